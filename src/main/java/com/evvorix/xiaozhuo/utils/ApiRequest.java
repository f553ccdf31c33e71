/*
 * Sends form POSTs through OkHttpUtils with the request JSON in a single parameter named "data",
 * and turns the server's reply into calls on a DataCallback or IndexedDataCallback. Each public
 * post method reads a status code from the body with JsonUtil.getCode; 200 leads to success
 * handling, and other codes go to getDataFail and, for some codes, to navigation on the activity
 * at the top of ActivityStack. postForObject parses the body into a caller-given class,
 * postForStatus reports only the code, and postAndDispatch hands the body to dispatchTaskData.
 * dispatchTaskData picks an entity class and an integer index from data.contentType and
 * data.contentSubType.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.util.Log;

import com.evvorix.xiaozhuo.PlatformQuery;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.H5WebTaskInfo;
import com.evvorix.xiaozhuo.bean.InviteTaskInfo;
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo;
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo;
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo;
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo;
import com.evvorix.xiaozhuo.bean.ValuableAdvertInfo;
import com.evvorix.xiaozhuo.bean.VoteTaskInfo;
import com.evvorix.xiaozhuo.bean.responseBean.PeckCombinedTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadErrMsg;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.callback.IndexedDataCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * Reached from postForObject when the status code is 602; the routing itself is done by
     * routeToLogin.
     */
    static void handleTokenInvalid() {
        routeToLogin();
    }

    /**
     * Reached from postForObject on code 1103; delegates to routeToRealNameAuth.
     */
    static void handleRealNameRequired() {
        routeToRealNameAuth();
    }

    /**
     * 根据后端返回的 contentType / contentSubType 分发到对应的 DataCallback 回调方法。
     */
    private static void dispatchTaskData(String responseJson, IndexedDataCallback callback) {
        // Both outcomes go to the callback. onDataLoaded carries an index telling the caller which
        // entity class its second argument is, and getDataFail uses code 0 for every failure
        // raised here. Exceptions other than JSONException, such as any thrown by
        // JsonUtil.parseObject or by the callback, are not caught here.
        try {
            JSONObject fullJson;
            // When PlatformQuery.isPlatformOnly() is true, the body goes through
            // AesCipherUtil.decrypt before it is read for routing. Either way, each typed entity
            // below is parsed by JsonUtil.parseObject from the responseJson string as received.
            if (PlatformQuery.isPlatformOnly()) {
                String decryptedStr = AesCipherUtil.decrypt(responseJson);
                fullJson = new JSONObject(decryptedStr);
            } else {
                fullJson = new JSONObject(responseJson);
            }
            // getJSONObject throws JSONException if "data" is missing or not an object, which ends
            // in the "解析错误" failure below.
            JSONObject dataJson = fullJson.getJSONObject("data");
            // An empty data object, e.g. {"data":{}}, is not an error: it is reported as index 100
            // with an empty string instead of an entity.
            if (dataJson.length() == 0) {
                callback.onDataLoaded(100, "");
                return;
            }

            // The outer switch selects on contentType, and most branches then read contentSubType;
            // a missing key makes getInt throw, and the request fails with "解析错误". Any pair not
            // listed, such as contentType 2 with subtype 4, reports "数据错误".
            int contentType = dataJson.getInt("contentType");
            switch (contentType) {
                case 1: {
                    int contentSubType = dataJson.getInt("contentSubType");
                    switch (contentSubType) {
                        // The index passed on is not always the subtype: contentType 1 with
                        // subtype 2 reports index 7, keeping it apart from contentType 2 with
                        // subtype 2, which is reported as index 2.
                        case 2:
                            callback.onDataLoaded(7, JsonUtil.parseObject(responseJson, H5ScreenShotTaskInfo.class));
                            break;
                        case 6:
                            callback.onDataLoaded(6, JsonUtil.parseObject(responseJson, H5WebTaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误", 0);
                            break;
                    }
                    break;
                }
                case 66: {
                    int contentSubType = dataJson.getInt("contentSubType");
                    if (contentSubType == 66) {
                        callback.onDataLoaded(66, JsonUtil.parseObject(responseJson, NewUserTaskInfo.class));
                    } else {
                        callback.getDataFail("数据错误", 0);
                    }
                    break;
                }
                case 2: {
                    int contentSubType = dataJson.getInt("contentSubType");
                    switch (contentSubType) {
                        case 1:
                            callback.onDataLoaded(1, JsonUtil.parseObject(responseJson, QuestionTaskInfo.class));
                            break;
                        case 2:
                            callback.onDataLoaded(2, JsonUtil.parseObject(responseJson, ScreenShotTaskInfo.class));
                            break;
                        case 3:
                            callback.onDataLoaded(3, JsonUtil.parseObject(responseJson, TryPlayTaskInfo.class));
                            break;
                        // Subtype 10 here and contentType 30 with subtype 30 below both deliver a
                        // plain TaskInfo, so the caller can tell them apart only by the index, 10
                        // or 30.
                        case 10:
                            callback.onDataLoaded(10, JsonUtil.parseObject(responseJson, TaskInfo.class));
                            break;
                        case 70:
                            callback.onDataLoaded(70, JsonUtil.parseObject(responseJson, PeckCombinedTaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误", 0);
                            break;
                    }
                    break;
                }
                case 30: {
                    int contentSubType = dataJson.getInt("contentSubType");
                    switch (contentSubType) {
                        case 30:
                            callback.onDataLoaded(30, JsonUtil.parseObject(responseJson, TaskInfo.class));
                            break;
                        case 61:
                            callback.onDataLoaded(61, JsonUtil.parseObject(responseJson, NewDailyTaskInfo.class));
                            break;
                        case 80:
                            callback.onDataLoaded(80, JsonUtil.parseObject(responseJson, InviteTaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误", 0);
                            break;
                    }
                    break;
                }
                // contentType 4 is the only branch that does not read contentSubType, so any
                // subtype, or none, yields index 4 with a VoteTaskInfo.
                case 4:
                    callback.onDataLoaded(4, JsonUtil.parseObject(responseJson, VoteTaskInfo.class));
                    break;
                case 500: {
                    int contentSubType = dataJson.getInt("contentSubType");
                    if (contentSubType == 500) {
                        callback.onDataLoaded(500, JsonUtil.parseObject(responseJson, ValuableAdvertInfo.class));
                    } else {
                        callback.getDataFail("数据错误", 0);
                    }
                    break;
                }
                default:
                    callback.getDataFail("数据错误", 0);
                    break;
            }
        } catch (JSONException e) {
            // Any JSONException from reading the body or from a missing or wrongly typed key lands
            // here.
            e.printStackTrace();
            callback.getDataFail("解析错误", 0);
        }
    }

    /**
     * POST 请求，根据 responseClass 参数自动将响应反序列化为对应的实体类，通过 DataCallback 回调返回。
     * @param url 请求地址
     * @param dataJson 请求参数 JSON
     * @param dataCallback 回调
     * @param responseClass 响应实体类的 Class 对象
     * @param <T> 响应实体类型
     */
    public static <T> void postForObject(final String url, String dataJson, final DataCallback dataCallback, final Class<T> responseClass) {
        // The request JSON is sent as a form parameter named "data"; the anonymous StringCallback
        // below receives either the raw body string or a transport error.
        OkHttpUtils.post().url(url)
                .addParams("data", dataJson)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String responseStr, int id) {
                                 // A null callback is allowed: the response is then read no
                                 // further, so neither the error upload nor the code-based routing
                                 // below takes place.
                                 if (dataCallback == null) {
                                     return;
                                 }
                                 // Only exactly 200 counts as success; every other code, including
                                 // other 2xx values, is treated as a failure carrying the server's
                                 // message.
                                 int code = JsonUtil.getCode(responseStr);
                                 if (code == 200) {
                                     // An IllegalStateException from parsing or from the callback
                                     // itself is logged and uploaded with the decrypted body and
                                     // url. The callback then receives a failure with code 0.
                                     try {
                                         dataCallback.onDataLoaded(JsonUtil.parseObject(responseStr, responseClass));
                                     } catch (IllegalStateException e) {
                                         Log.e("xxx", "asd:" + e.toString() + "    " + url);
                                         uploadErrorLog(AesCipherUtil.decrypt(responseStr) + "    " + url);
                                         dataCallback.getDataFail("解析错误", 0);
                                     }
                                 } else {
                                     String message = JsonUtil.getMessage(responseStr);
                                     // getDataFail runs before the code-specific routing, so the
                                     // caller sees the failure first and the navigation side
                                     // effect follows. For example, code 1103 delivers the server
                                     // message with 1103 and then calls handleRealNameRequired.
                                     dataCallback.getDataFail(message, code);
                                     switch (code) {
                                         case 602:
                                             handleTokenInvalid();
                                             break;
                                         case 1103:
                                             handleRealNameRequired();
                                             break;
                                         case 110110: // 需版本更新
                                             showVersionUpdate();
                                             break;
                                         default:
                                             break;
                                     }
                                 }
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 if (dataCallback == null) {
                                     return;
                                 }
                                 // Every transport error, whatever its cause, is reported with the
                                 // same timeout message and code 0.
                                 dataCallback.getDataFail("网络连接超时，请重试", 0);
                             }
                         }
                );
    }

    /**
     * POST 请求，仅通过 code 判断是否成功，成功时调用 DataCallback.onDataLoaded(code)，
     * 失败时调用 DataCallback.getDataFail(message, code)。
     * 适用于只需要知道请求是否成功、不需要解析响应 data 的场景。
     * @param url 请求地址
     * @param dataJson 请求参数 JSON
     * @param dataCallback 回调
     */
    public static void postForStatus(final String url, String dataJson, final DataCallback dataCallback) {
        // Same request shape and status test as postForObject, but no entity is parsed, and codes
        // 602, 1103 and 110110 trigger no navigation here.
        OkHttpUtils.post().url(url)
                .addParams("data", dataJson)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String responseStr, int id) {
                                 if (dataCallback == null) {
                                     return;
                                 }
                                 int code = JsonUtil.getCode(responseStr);
                                 if (code == 200) {
                                     try {
                                         // On success the callback receives the code itself, which
                                         // is always 200 at this point.
                                         dataCallback.onDataLoaded(code);
                                     } catch (IllegalStateException e) {
                                         // An IllegalStateException thrown by the callback is
                                         // uploaded along with the decrypted body and the url, and
                                         // the callback is not told of any failure.
                                         uploadErrorLog(AesCipherUtil.decrypt(responseStr) + "    " + url);
                                     }
                                 } else {
                                     String message = JsonUtil.getMessage(responseStr);
                                     dataCallback.getDataFail(message, code);
                                 }
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 if (dataCallback == null) {
                                     return;
                                 }
                                 dataCallback.getDataFail("网络连接超时，请重试", 0);
                             }
                         }
                );
    }

    /**
     * POST 请求，自动根据后端返回的 contentType / contentSubType 分发到对应的 DataCallback 回调方法。
     * @param url 请求地址
     * @param dataJson 请求参数 JSON
     * @param dataCallback 回调
     */
    public static void postAndDispatch(final String url, String dataJson, final IndexedDataCallback dataCallback) {
        // Unlike the other two post methods, this one dereferences dataCallback without a null
        // check, so callers must pass a non-null callback.
        OkHttpUtils.post().url(url)
                .addParams("data", dataJson)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String responseStr, int i) {
                                 int code = JsonUtil.getCode(responseStr);
                                 if (code == 200) {
                                     // Success handling, including decryption and the choice of
                                     // entity class, is delegated entirely to dispatchTaskData.
                                     dispatchTaskData(responseStr, dataCallback);
                                 } else {
                                     switch (code) {
                                         // For 602 and 605 the callback receives nothing. The only
                                         // effect is an event posted through EventDispatcher for
                                         // the top activity, and even that is skipped when
                                         // ActivityStack has none.
                                         case 602:
                                         {
                                             try {
                                                 Activity activity = ActivityStack.getTopActivity();
                                                 if (activity != null) {
                                                     EventDispatcher.postRedPackageAndOpenMain(activity);
                                                 }
                                             } catch (Exception ex) {
                                                 ex.printStackTrace();
                                             }
                                             break;
                                         }
                                         case 605:
                                         {
                                             try {
                                                 Activity activity = ActivityStack.getTopActivity();
                                                 if (activity != null) {
                                                     EventDispatcher.postShowSurpriseTaskDialogAndOpenMain(activity);
                                                 }
                                             } catch (Exception ex) {
                                                 ex.printStackTrace();
                                             }
                                             break;
                                         }
                                         // Every other failure code, e.g. 1103, reaches the
                                         // callback with the server message and the code, and
                                         // triggers no navigation; postForObject handles 1103
                                         // differently.
                                         default: {
                                             String message = JsonUtil.getMessage(responseStr);
                                             dataCallback.getDataFail(message, code);
                                             break;
                                         }
                                     }
                                 }
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Code 0 marks the transport failure, as in the other two
                                 // methods, though the message text here differs slightly from
                                 // theirs.
                                 dataCallback.getDataFail("网络超时，请重试", 0);
                             }
                         }
                );
    }

    /**
     * Hands the top activity to EventDispatcher.postRedPackageAndOpenMain, the same call
     * postAndDispatch makes for code 602. With no top activity nothing happens, and any exception
     * is printed rather than thrown.
     */
    private static void routeToLogin() {
        try {
            Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                EventDispatcher.postRedPackageAndOpenMain(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as routeToLogin, but posts postShowNewUserTaskDialogAndOpenMain.
     */
    private static void routeToRealNameAuth() {
        try {
            Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                EventDispatcher.postShowNewUserTaskDialogAndOpenMain(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本更新
     */
    public static void showVersionUpdate() {
        try {
            Activity activity = ActivityStack.getTopActivity();
            // The update runs only when the top activity is a BaseActivity; for any other
            // activity, or none, the call does nothing.
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).versionUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传错误日志到服务器。
     */
    public static void uploadErrorLog(String errMsg) {
        // The message is wrapped in UploadErrMsg and serialized into the "data" parameter. No
        // callback is passed, so this code never observes the outcome of the upload.
        OkHttpUtils.post().url(ApiUrls.errorLogUrl)
                .addParams("data", JsonUtil.toJsonString(new UploadErrMsg(errMsg)))
                .build()
                .execute(null);
    }
}

/*
 * Posts a single form field named data with OkHttpUtils and turns each reply into calls on a
 * SessionCallback or IndexedSessionCallback. Every reply handler reads the server code with
 * JsonUtil.getCode. Code 200 is parsed with JsonUtil into the caller's class, or, for task
 * requests, into a bean chosen by parseTaskContent. Other codes map to resetLogin, versionUpdate,
 * loginOut, bindPhone or getDataFail. Codes 602 and 605 post a dialog event for the top activity
 * from ActivityStack, and a parse failure on the data path is sent to the server through
 * reportErrorLog.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Activity;

import com.evvorix.xiaozhuo.PlatformQuery;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.H5WebTaskInfo;
import com.evvorix.xiaozhuo.bean.InviteTaskInfo;
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo;
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo;
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo;
import com.evvorix.xiaozhuo.bean.ValuableAdvertInfo;
import com.evvorix.xiaozhuo.bean.VoteTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadErrMsg;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.utils.view.ChannelUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHelper {


    /**
     * Called for code 602 by postDataRequest, postRequest and postTaskRequest; does nothing when
     * ActivityStack has no top activity.
     */
    static void redirectToUserTask(){
        showCurrentActivityAlert();
    }

    /**
     * The counterpart for code 605, with the same three callers and the same no-activity case.
     */
    static void redirectToSurpriseTask(){
        showCurrentActivityPrompt();
    }

    private static void showCurrentActivityAlert(){
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity != null) {
            EventDispatcher.postShowNewUserTaskDialogAndOpenMain(topActivity);
        }
    }

    private static void showCurrentActivityPrompt(){
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity != null) {
            EventDispatcher.postShowSurpriseTaskDialogAndOpenMain(topActivity);
        }
    }

    // Picks the task bean type from contentType / contentSubType of the response data
    private static void parseTaskContent(String response, IndexedSessionCallback callback){
        // On platform-only builds the body is decrypted before its data object is read, but each
        // JsonUtil.parseObject call below still receives the original response string.
        try {
            JSONObject tempJson;
            if (PlatformQuery.isPlatformOnly()) {
                String result = AesCipherUtil.decrypt(response);
                tempJson = new JSONObject(result);
            }
            else {
                tempJson = new JSONObject(response);
            }
            JSONObject dataObject = tempJson.getJSONObject("data");
            // An empty data object is reported as index 100 with an empty string payload, before
            // contentType is read.
            if (dataObject.length() == 0){
                callback.onDataLoaded(100, "");
                return;
            }
            // A missing contentType or contentSubType makes getInt throw JSONException, which ends
            // in getDataError rather than getDataFail.
            int contentType = dataObject.getInt("contentType");
            // The index passed to the callback tells the caller which bean it receives. It is
            // usually the subtype, or the type itself for types 4 and 600. For example,
            // contentType 2 with subtype 3 gives index 3 and a TryPlayTaskInfo.
            switch (contentType){
                case 4:
                    callback.onDataLoaded(4, JsonUtil.parseObject(response, VoteTaskInfo.class));
                    break;
                case 2:
                    int contentSubType = dataObject.getInt("contentSubType");
                    switch (contentSubType) {
                        case 1:
                            callback.onDataLoaded(1, JsonUtil.parseObject(response, QuestionTaskInfo.class));
                            break;
                        case 2:
                            callback.onDataLoaded(2, JsonUtil.parseObject(response, ScreenShotTaskInfo.class));
                            break;
                        case 3:
                            callback.onDataLoaded(3, JsonUtil.parseObject(response, TryPlayTaskInfo.class));
                            break;
                        // TaskInfo is produced for indexes 10, 30 and 66, so the index is the only
                        // thing that tells these three apart.
                        case 10:
                            callback.onDataLoaded(10, JsonUtil.parseObject(response, TaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误");
                    }
                    break;
                // Type 500 accepts only subtype 500, while type 600 below reads no subtype at all;
                // both produce ValuableAdvertInfo.
                case 500:
                    contentSubType = dataObject.getInt("contentSubType");
                    if (contentSubType == 500) {
                        callback.onDataLoaded(500, JsonUtil.parseObject(response, ValuableAdvertInfo.class));
                    }else{
                        callback.getDataFail("数据错误");
                    }
                    break;
                case 30:
                    contentSubType = dataObject.getInt("contentSubType");
                    switch (contentSubType) {
                        case 30:
                            callback.onDataLoaded(30, JsonUtil.parseObject(response, TaskInfo.class));
                            break;
                        case 61:
                            callback.onDataLoaded(61, JsonUtil.parseObject(response, NewDailyTaskInfo.class));
                            break;
                        case 66:
                            callback.onDataLoaded(66, JsonUtil.parseObject(response, TaskInfo.class));
                            break;
                        case 80:
                            callback.onDataLoaded(80, JsonUtil.parseObject(response, InviteTaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误");
                    }
                    break;
                case 600:
                    callback.onDataLoaded(600, JsonUtil.parseObject(response, ValuableAdvertInfo.class));
                    break;
                case 1:
                    contentSubType = dataObject.getInt("contentSubType");
                    switch (contentSubType) {
                        case 6:
                            callback.onDataLoaded(6, JsonUtil.parseObject(response, H5WebTaskInfo.class));
                            break;
                        case 2:
                            // Subtype 2 of type 1 is reported as index 7. This keeps it apart from
                            // type 2 subtype 2, which is index 2 with a ScreenShotTaskInfo.
                            callback.onDataLoaded(7, JsonUtil.parseObject(response, H5ScreenShotTaskInfo.class));
                            break;
                        default:
                            callback.getDataFail("数据错误");
                    }
                    break;
                // Unknown types go to getDataFail with a fixed message, not to getDataError.
                default:
                    callback.getDataFail("数据错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.getDataError("解析错误");
        }
    }

    /**
     * clazz is the bean type that JsonUtil.parseObject builds for code 200. callback has to be
     * non-null, since neither handler checks it.
     */
    public static void postDataRequest(final String url, String data, final SessionCallback callback, final Class clazz){
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Every transport failure gives the same fixed message; the exception and
                        // the call are not passed on.
                        callback.getDataError("网络连接超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        int status = JsonUtil.getCode(response);
                        switch (status){
                            case 200:
                                try {
                                    // An IllegalStateException from parsing sends the decrypted
                                    // body and the url to reportErrorLog. The callback then
                                    // receives getDataError.
                                    callback.onDataLoaded(JsonUtil.parseObject(response, clazz));
                                }
                                catch (IllegalStateException ie){
                                    String resp = AesCipherUtil.decrypt(response);
                                    reportErrorLog(resp + "    " + url);
                                    callback.getDataError("解析错误");
                                }
                                break;
                            // Both 20002 and 30001 go to resetLogin.
                            case 20002:
                            case 30001:
                                callback.resetLogin();
                                break;
                            case 110110:
                                callback.versionUpdate();
                                break;
                            case 180824999:
                                callback.loginOut(JsonUtil.getMessage(response));
                                break;
                            case 110119:
                                callback.bindPhone();
                                break;
                            // Codes 1208130 and 190705999 pass the code itself as the message, so
                            // the caller can match on it. These two are exempt from the trailing
                            // getDataFail.
                            case 1208130:
                                callback.getDataFail("1208130");
                                break;
                            case 602:
                                redirectToUserTask();
                                break;
                            case 605:
                                redirectToSurpriseTask();
                                break;
                            case 190705999:
                                callback.getDataFail("190705999");
                                break;
                            // Unlisted codes get only the trailing getDataFail below.
                            default:
                        }
                        // This runs after the switch, so routed codes also get the server message.
                        // For example, 30001 calls resetLogin and then getDataFail, and 602 opens
                        // the dialog and then calls getDataFail.
                        if (status != 200 && status != 190705999 && status != 1208130) {
                            callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }
                });
    }

    /**
     * Unlike postDataRequest, this is a single if-else chain, so each reply produces exactly one
     * callback. Codes 20002, 602 and 605 have no branch here and end in the final getDataFail with
     * the server message.
     */
    public static void postLoginRequest(final String url, String data, final SessionCallback callback, final Class clazz){
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callback.getDataError("网络连接超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        int status = JsonUtil.getCode(response);
                        // Code 200 alone is not success: JsonUtil.getStatus must also return 1.
                        // Otherwise the failure message carries the device description from
                        // DeviceUtils.
                        if (200 == status) {
                            if (1 == JsonUtil.getStatus(response)) {
                                callback.onDataLoaded(JsonUtil.parseObject(response, clazz));
                            }else {
                                callback.getDataFail("登录失败，不支持该设备" + DeviceUtils.getDeviceDescription(MyApplicationLike.getContext()));
                            }
                        } else if (30001 == status) {
                            callback.resetLogin();
                        } else if (110110 == status) {
                            callback.versionUpdate();
                        } else if (110119 == status) {
                            // 需先绑定手机号
                            callback.bindPhone();
                        } else if (status == 999807){
                            // These three codes are passed on as their own text, so the caller can
                            // match them.
                            callback.getDataFail("999807");
                        }else if (status == 999808){
                            callback.getDataFail("999808");
                        }else if (status == 19061101){
                            callback.getDataFail("19061101");
                        } else if (180824999 == status) {
                            callback.loginOut(JsonUtil.getMessage(response));
                        } else if((status == 999854 || status == 300000 || status == 19061001)){
                            if (ChannelUtils.isSpecialChannel()){
                                callback.getDataFail("300000");
                            }else{
                                callback.getDataFail(JsonUtil.getMessage(response));
                            }
                        } else {
                                callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }
                });
    }

    /**
     * callback may be null, in which case both handlers return without doing anything. Success
     * hands the int 200 to onDataLoaded instead of a parsed body.
     */
    public static void postRequest(final String url, String data, final SessionCallback callback){
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (callback == null){
                            return;
                        }
                        callback.getDataError("网络连接超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (callback == null) {
                            return;
                        }
                        int status = JsonUtil.getCode(response);
                        switch (status) {
                            case 200:
                                callback.onDataLoaded(status);
                                break;
                            case 20002:
                            case 30001:
                                callback.resetLogin();
                                break;
                            case 110110:
                                callback.versionUpdate();
                                break;
                            case 110119:
                                callback.bindPhone();
                                break;
                            case 602:
                                redirectToUserTask();
                                break;
                            case 605:
                                redirectToSurpriseTask();
                                break;
                            case 180824999:
                                callback.loginOut(JsonUtil.getMessage(response));
                                break;
                            // The code is appended to the server message, so message "x" becomes
                            // "x1800712999". This code also skips the trailing getDataFail.
                            case 1800712999:
                                callback.getDataFail(JsonUtil.getMessage(response) + status);
                                break;
                            default:
                                break;
                        }
                        // As in postDataRequest, every other non-200 code also gets getDataFail
                        // with the server message after its routed callback.
                        if (status != 200 && status != 1800712999) {
                            callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }
                });
    }

    /**
     * Success is delegated to parseTaskContent, which reports through onDataLoaded with an index,
     * through getDataFail or through getDataError.
     */
    public static void postTaskRequest(final String url, String data, final IndexedSessionCallback callback){
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Uses its own fixed timeout text rather than the one shared by the other
                        // request methods.
                        callback.getDataError("网络超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        int status = JsonUtil.getCode(response);
                        if (200 == status) {
                            parseTaskContent(response, callback);
                        } else if (20002 == status || 30001 == status) {
                            callback.resetLogin();
                        } else if (110110 == status) {
                            callback.versionUpdate();
                        } else if (180824999 == status) {
                            callback.loginOut(JsonUtil.getMessage(response));
                        } else if (110119 == status) {
                            callback.bindPhone();
                        } else if (status == 180613999){
                            callback.getDataFail("180613999");
                        }else if (status == 190624001){
                            callback.getDataFail("190624001");
                        } else if (status == 11261041){
                            callback.getDataFail("11261041");
                        }  else if (status == 602) {
                            redirectToUserTask();
                        } else if (605 == status) {
                            redirectToSurpriseTask();
                        }
                        // Only 200, 180613999 and 190624001 skip this call. 11261041 is not
                        // exempt, so it gets getDataFail("11261041") and then getDataFail with the
                        // server message.
                        if (status != 200 && status != 180613999 && status != 190624001) {
                            callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }
                });
    }

    /**
     * Wraps errMsg in UploadErrMsg, serializes it with JsonUtil.toJsonString and posts it to
     * ApiUrls.URL_SYSTEM_ERR.
     */
    public static void reportErrorLog(String errMsg){
        UploadErrMsg uploadErrMsg = new UploadErrMsg(errMsg);
        String postData = JsonUtil.toJsonString(uploadErrMsg);
        OkHttpUtils
                .post()
                .url(ApiUrls.URL_SYSTEM_ERR)
                .addParams("data", postData)
                .build()
                .execute(new StringCallback() {
                    // Both handlers are empty, so a failed upload is not retried and the reply is
                    // never read.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {

                    }
                });
    }

}

/*
 * Wraps the task and CPL endpoints. Each method serializes a small upload bean to JSON, posts it
 * as the single form field "data" through OkHttpUtils, and turns the string reply into calls on
 * the caller's callback. Replies are routed by the numeric code from JsonUtil.getCode: 200
 * normally parses a bean into onDataLoaded, 30001 and 20002 ask for a new login, 110110 asks for a
 * version update, and other codes report the server message through getDataFail. Some methods
 * forward specific codes as the failure text instead. In each method a transport failure becomes
 * getDataError with the same timeout text, and the class holds no state.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo;
import com.evvorix.xiaozhuo.bean.CPLStageListInfo;
import com.evvorix.xiaozhuo.bean.CPLTaskSyncAccountInfo;
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCplItemAwardInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCplSyncAccountInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadKeepTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskDataIdAndSevenRecordIdInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStartInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTopStageInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskRequest {

    public void getStageList(String stageId, String hasUserType, final SessionCallback callback) {

        // The stage id and user-type flag travel together in UploadTopStageInfo; on code 200 the
        // whole reply is parsed as CPLStageListInfo.
        OkHttpUtils.post().url(ApiUrls.CPL_STAGE_LIST_URL)
                .addParams("data", JsonUtil.toJsonString(new UploadTopStageInfo(stageId, hasUserType)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception is dropped, so callers learn only that the request failed, not
                // why.
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The code is read from the raw reply before any bean parsing, so error replies
                // never reach parseObject.
                int code = JsonUtil.getCode(response);
                if (200 == code) {
                    CPLStageListInfo info = JsonUtil.parseObject(response, CPLStageListInfo.class);
                    callback.onDataLoaded(info);
                } else if ("180423992".equals(String.valueOf(code)) || "180423991".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if (30001 == code || 20002 == code) {
                    // Either of these codes sends the caller to re-authenticate instead of
                    // receiving a failure message.
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    // Any remaining code, known or not, reports JsonUtil.getMessage of the reply,
                    // so the text the caller gets comes from the server.
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void checkTaskStatus(int taskId, final SessionCallback callback) {
        OkHttpUtils.post().url(ApiUrls.CHECK_TASK_STATUS_URL).addParams("data", JsonUtil.toJsonString(new UploadTaskStatusInfo(taskId))).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);
                if (200 == code) {
                    // Success carries no bean: the int 200 itself goes to onDataLoaded, so callers
                    // must not cast the result to a model class.
                    callback.onDataLoaded(code);
                } else if ("180423992".equals(String.valueOf(code)) || "180423991".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if ("180522999".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void keepTask(int taskId, final SessionCallback callback) {
        OkHttpUtils.post().url(ApiUrls.KEEP_TASK_URL)
                .addParams("data", JsonUtil.toJsonString(new UploadKeepTaskInfo(taskId)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    public void getCplItemAward(int id, int taskDataId, int dayUserRecordId, final SessionCallback callback) {
        // id, taskDataId and dayUserRecordId are sent together in UploadCplItemAwardInfo. Inside
        // the anonymous callback the parameter named id shadows the method's id, which is used
        // only when building the body.
        OkHttpUtils.post().url(ApiUrls.CPL_ITEM_AWARD_URL).addParams("data", JsonUtil.toJsonString(new UploadCplItemAwardInfo(id, taskDataId, dayUserRecordId))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);
                if (200 == code) {
                    // A 200 reply is parsed as CPLGetAwardInfo. The same extra raw-forwarded code
                    // as checkTaskStatus follows below.
                    CPLGetAwardInfo info = JsonUtil.parseObject(response, CPLGetAwardInfo.class);
                    callback.onDataLoaded(info);
                } else if ("180423992".equals(String.valueOf(code)) || "180423991".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if ("180522999".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void submitTaskRecord(int taskId, int taskDayRecordId, final SessionCallback callback) {
        // taskId and taskDayRecordId are sent together in UploadTaskDataIdAndSevenRecordIdInfo.
        OkHttpUtils.post().url(ApiUrls.SUBMIT_TASK_RECORD_URL).addParams("data", JsonUtil.toJsonString(new UploadTaskDataIdAndSevenRecordIdInfo(taskId, taskDayRecordId))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);
                if (200 == code) {
                } else if ("180423992".equals(String.valueOf(code)) || "180423991".equals(String.valueOf(code))) {
                    callback.getDataFail(String.valueOf(code));
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void queryTaskStatus(int taskDataId, final SessionCallback callback) {
        // taskDataId is posted inside UploadTaskStatusInfo, the same bean checkTaskStatus fills
        // with a task id.
        OkHttpUtils.post().url(ApiUrls.TASK_STATUS_URL).addParams("data", JsonUtil.toJsonString(new UploadTaskStatusInfo(taskDataId))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);
                // This method has no raw-code branches: a code other than 200, the login codes and
                // 110110 ends as the server message in getDataFail.
                if (200 == code) {
                    TaskStatusInfo info = JsonUtil.parseObject(response, TaskStatusInfo.class);
                    callback.onDataLoaded(info);
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void queryTaskStatusSafe(int taskDataId, final SessionCallback callback) {
        // Sends the same body as queryTaskStatus and routes the reply the same way, but against
        // TASK_STATUS_SAFE_URL. An exception thrown while building or dispatching the request is
        // caught and printed, and in that case the callback receives no call.
        try {
            OkHttpUtils.post()
                    .url(ApiUrls.TASK_STATUS_SAFE_URL)
                    .addParams("data", JsonUtil.toJsonString(new UploadTaskStatusInfo(taskDataId)))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.getDataError("网络超时，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            int code = JsonUtil.getCode(response);
                            if (200 == code) {
                                TaskStatusInfo info = JsonUtil.parseObject(response, TaskStatusInfo.class);
                                callback.onDataLoaded(info);
                            } else if (30001 == code || 20002 == code) {
                                callback.resetLogin();
                            } else if (110110 == code) {
                                callback.versionUpdate();
                            } else {
                                callback.getDataFail(JsonUtil.getMessage(response));
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void queryTaskInfo(int taskDataId, final SessionCallback callback) {
        // Posts the same UploadTaskStatusInfo body to the task-info endpoint and parses success
        // into the same TaskStatusInfo type as the status queries, with identical code routing.
        OkHttpUtils.post().url(ApiUrls.TASK_INFO_URL).addParams("data", JsonUtil.toJsonString(new UploadTaskStatusInfo(taskDataId))).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);

                if (200 == code) {
                    TaskStatusInfo info = JsonUtil.parseObject(response, TaskStatusInfo.class);
                    callback.onDataLoaded(info);
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }


            }
        });
    }

    public void startTask(int taskId, final int taskDayRecordId, String platformTaskId, final IndexedSessionCallback callback) {
        OkHttpUtils.post().url(ApiUrls.START_TASK_URL).addParams("data", JsonUtil.toJsonString(new UploadTaskStartInfo(taskId, taskDayRecordId, platformTaskId))).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                int code = JsonUtil.getCode(response);
                if (200 == code) {
                    // The status picks the callback index: 1 and 2 pass through and any other
                    // value becomes -1. All three cases parse the same TaskStartSuccessInfo, so
                    // the index is the only difference. Example: status 0 yields onDataLoaded(-1,
                    // info). getStatus reparses the reply on each check.
                    if (1 == JsonUtil.getStatus(response)) {
                        callback.onDataLoaded(1, JsonUtil.parseObject(response, TaskStartSuccessInfo.class));
                    } else if (2 == JsonUtil.getStatus(response)) {
                        callback.onDataLoaded(2, JsonUtil.parseObject(response, TaskStartSuccessInfo.class));
                    } else {
                        callback.onDataLoaded(-1, JsonUtil.parseObject(response, TaskStartSuccessInfo.class));
                    }

                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else if (110119 == code) {
                    callback.bindPhone();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }

    public void syncCplAccount(int taskId, String cplAccountName, final SessionCallback callback) {
        OkHttpUtils.post().url(ApiUrls.CPL_SYNC_ACCOUNT_URL).addParams("data", JsonUtil.toJsonString(new UploadCplSyncAccountInfo(taskId, cplAccountName))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.getDataError("网络超时，请重试");
            }

            @Override
            public void onResponse(String response, int id) {

                int code = JsonUtil.getCode(response);
                if (200 == code) {
                    // A 200 reply is parsed as CPLTaskSyncAccountInfo. The task id and CPL account
                    // name were sent together in UploadCplSyncAccountInfo.
                    callback.onDataLoaded(JsonUtil.parseObject(response, CPLTaskSyncAccountInfo.class));
                } else if (30001 == code || 20002 == code) {
                    callback.resetLogin();
                } else if (110110 == code) {
                    callback.versionUpdate();
                } else {
                    callback.getDataFail(JsonUtil.getMessage(response));
                }
            }
        });
    }
}

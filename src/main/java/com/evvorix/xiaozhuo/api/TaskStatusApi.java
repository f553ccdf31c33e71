/*
 * Starts a task and follows up on its status by posting JSON in the form field "data" and routing
 * each reply by its code to an IndexedSessionCallback. startTask builds the body from its
 * arguments, while queryTaskStatus takes a string the caller has already serialised. On code 200,
 * both methods choose index 1 or 0 from the status field. Other codes map to login, update,
 * phone-binding or failure callbacks, and queryTaskStatus uses its own narrower set.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStartInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskStatusApi {
    /**
     * Decodes replies the same way as TaskApi.startTask but posts to START_STATUS_TASK. Status 1
     * gives TaskStartSuccessInfo at index 1, and any other status gives TaskStatusInfo at index 0.
     */
    public void startTask(int type, int categoryId, int taskId, final IndexedSessionCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.START_STATUS_TASK)
                .addParams("data", JsonUtil.toJsonString(new UploadTaskStartInfo(type, categoryId, taskId)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);
                        if (200 == code) {
                            if (1 == JsonUtil.getStatus(response)) {
                                TaskStartSuccessInfo info = JsonUtil.parseObject(response, TaskStartSuccessInfo.class);
                                callback.onDataLoaded(1, info);
                            } else {
                                TaskStatusInfo info = JsonUtil.parseObject(response, TaskStatusInfo.class);
                                callback.onDataLoaded(0, info);

                            }

                        } else if (code == 30001 || code == 20002) {
                            callback.resetLogin();
                        } else if (code == 110110) {
                            callback.versionUpdate();
                        } else if (code == 110119){
                            callback.bindPhone();
                        } else {
                            callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.getDataError("网络超时，请重试");
                    }
                });
    }

    /*任务跟进*/
    public void queryTaskStatus(String uploadData, final IndexedSessionCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.QUERY_TASK_STATUS)
                .addParams("data", uploadData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);
                        if (200 == code) {
                            // Status 1 is parsed as TaskSuccessInfo, not TaskStartSuccessInfo, so
                            // index 1 here carries a different type than in startTask.
                            if(1 == JsonUtil.getStatus(response)) {
                                callback.onDataLoaded(1, JsonUtil.parseObject(response, TaskSuccessInfo.class));
                            }else {
                                callback.onDataLoaded(0, JsonUtil.parseObject(response, TaskStatusInfo.class));
                            }
                        } else if (code == 30001) {
                            callback.resetLogin();
                        } else if(code == 110110){
                            callback.versionUpdate();
                        } else if (code == 110119){
                            callback.bindPhone();
                        } else if(code == 180725999) {
                            // The int is concatenated before the server message, so a message "x"
                            // reaches getDataFail as "180725999x".
                            callback.getDataFail(180725999 + JsonUtil.getMessage(response));
                        }else {
                            // Any other non-200 code drops the server message and reports the
                            // fixed text 失败.
                            callback.getDataFail("失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures bypass the code checks and always report the same
                        // fixed timeout text through getDataError.
                        callback.getDataError("网络超时，请重试");
                    }
                });
    }

}

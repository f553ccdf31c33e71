/*
 * Starts a task and fetches its answer by posting a JSON body as the form field "data" and
 * decoding the reply in a StringCallback. The reply's code picks the callback method: 200 passes
 * data to onDataLoaded, 30001 or 20002 calls resetLogin, 110110 calls versionUpdate, 110119 calls
 * bindPhone, and any other code calls getDataFail with the server message. On 200, the status
 * field picks the index and the bean type handed to onDataLoaded.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo;
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadGetAnswerInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStartInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskApi {
    /**
     * type, categoryId and taskId go into UploadTaskStartInfo in that order. The reply arrives
     * asynchronously on the callback, so this method returns before any result exists.
     */
    public void startTask(int type, int categoryId, int taskId, final IndexedSessionCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.START_TASK)
                .addParams("data", JsonUtil.toJsonString(new UploadTaskStartInfo(type, categoryId, taskId)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);

                        if (200 == code) {
                            // Status 1 means the start succeeded and yields TaskStartSuccessInfo
                            // at index 1. Every other status value, for example 3, is parsed as
                            // TaskStatusInfo at index 0, so the caller cannot see which status it
                            // was.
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
                        // Request failures skip the code checks and report a fixed timeout message
                        // through getDataError, whatever the exception was.
                        callback.getDataError("网络超时，请重试");
                    }
                });
    }

    /**
     * Uses the same code routing as startTask, but posts an UploadGetAnswerInfo body to
     * GET_ANSWER.
     */
    public void getAnswer(int type, int categoryId, int taskId, final IndexedSessionCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.GET_ANSWER)
                .addParams("data", JsonUtil.toJsonString(new UploadGetAnswerInfo(type, categoryId, taskId)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);

                        if (200 == code) {
                            // In both branches the index passed to onDataLoaded equals the
                            // response status, and the body is always parsed as
                            // QuestionAnswerInfo. For example, status 5 arrives as index 5.
                            if (2 == JsonUtil.getStatus(response)) {
                                callback.onDataLoaded(2, JsonUtil.parseObject(response, QuestionAnswerInfo.class));
                            } else {
                                callback.onDataLoaded(JsonUtil.getStatus(response), JsonUtil.parseObject(response, QuestionAnswerInfo.class));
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
}

/*
 * Starts a task for submission and submits task data, posting JSON in the form field "data" and
 * reading the reply's code in a StringCallback. startTask reports through an
 * IndexedSessionCallback, with index 1 for TaskStartSuccessInfo and index 0 for TaskStatusInfo.
 * submitData reports a single TaskSuccessInfo through a plain SessionCallback. Only 200 and 110110
 * have their own branches in submitData, so every other code, login-related ones included, ends in
 * getDataFail.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStartInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * =================================
 * 任务提交接口
 * =================================
 */
public class TaskSubmitApi {

    /**
     * Posts to START_SUBMIT_TASK with the same body and the same code routing as the other
     * startTask methods.
     */
    public void startTask(int type, int categoryId, int taskId, final IndexedSessionCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.START_SUBMIT_TASK)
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
                        // Request failures here go to getDataFail, not getDataError, so the caller
                        // sees a timeout on the same path as a server failure message.
                        callback.getDataFail("网络超时，请重试");
                    }
                });
    }

    //任务提交
    public void submitData(final SessionCallback callback, String uploadInfo) {
        OkHttpUtils.post()
                .url(ApiUrls.SUBMIT_TASK)
                .addParams("data", uploadInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);
                        if (200 == code) {
                            TaskSuccessInfo info = JsonUtil.parseObject(response, TaskSuccessInfo.class);
                            callback.onDataLoaded(info);

                        } else if (code == 110110) {
                            callback.versionUpdate();
                        } else {
                            // Codes such as 30001 also land here and appear as a failure message;
                            // resetLogin is not called.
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

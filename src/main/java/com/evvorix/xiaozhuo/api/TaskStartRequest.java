/*
 * Starts a task through its own endpoint and reports which of two result shapes came back. The
 * task id, sync-count flag and login status are posted as JSON in the "data" form field. The reply
 * code is routed like the task calls, including the 110119 phone-binding case.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStartInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskStartRequest {
    public void startTaskWithResult(int taskId, int sycnCountFlag, int loginStatus, final IndexedSessionCallback callback) {

        OkHttpUtils.post()
                .url(ApiUrls.START_TASK_WITH_RESULT_URL)
                .addParams("data", JsonUtil.toJsonString(new UploadTaskStartInfo(taskId, sycnCountFlag, loginStatus)))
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
                            // With status 1 the reply is parsed as TaskStartSuccessInfo and sent
                            // with index 1. Any other status parses a TaskStatusInfo and sends
                            // index 0, so callers must check the index before casting the result.
                            if (1 == JsonUtil.getStatus(response)) {
                                TaskStartSuccessInfo info = JsonUtil.parseObject(response, TaskStartSuccessInfo.class);
                                callback.onDataLoaded(1,info);
                            } else {
                                TaskStatusInfo info = JsonUtil.parseObject(response, TaskStatusInfo.class);
                                callback.onDataLoaded(0,info);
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
}

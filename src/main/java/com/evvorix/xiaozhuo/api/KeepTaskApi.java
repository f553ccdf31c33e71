/*
 * Sends keep-task, task-status and vote requests for a task. Each one serialises an upload bean to
 * JSON and reports back through an IndexedSessionCallback. The keep and status calls hand the JSON
 * to NetworkHelper.postTaskRequest, and the endpoint depends on the method. voteTask instead posts
 * the JSON itself as the form field "data" and maps the reply's code to one callback method.
 * keepTask and keepTaskAlt send the same body to different URLs.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.VoteTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadKeepTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class KeepTaskApi {

    /*任务保留*/
    public void keepTask(String taskId, final IndexedSessionCallback callback) {
        // taskId must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // for null or text such as "12a", before any request is made.
        NetworkHelper.postTaskRequest(ApiUrls.KEEP_TASK,
                JsonUtil.toJsonString(new UploadKeepTaskInfo(Integer.parseInt(taskId))), callback);
    }

    /*任务保留*/
    public void keepTask(String taskId, String categoryId, final IndexedSessionCallback callback) {
        // Builds the same body as the one-argument form, with categoryId also passed into
        // UploadKeepTaskInfo.
        NetworkHelper.postTaskRequest(ApiUrls.KEEP_TASK,
                JsonUtil.toJsonString(new UploadKeepTaskInfo(Integer.parseInt(taskId), categoryId)), callback);
    }

    /*任务保留*/
    public void keepTaskAlt(String taskId, final IndexedSessionCallback callback) {
        NetworkHelper.postTaskRequest(ApiUrls.KEEP_TASK_ALT,
                JsonUtil.toJsonString(new UploadKeepTaskInfo(Integer.parseInt(taskId))), callback);
    }

    /*查询任务状态*/
    public void getTaskStatus(int id, final IndexedSessionCallback callback) {
        NetworkHelper.postTaskRequest(ApiUrls.TASK_STATUS,
                JsonUtil.toJsonString(new UploadTaskStatusInfo(id)), callback);
    }

    /*投票任务*/
    public void voteTask(int id, final IndexedSessionCallback callback){
        // Inside the anonymous callback, the parameter named id in onResponse and onError shadows
        // this method's task id, so the task id cannot be read there.
        OkHttpUtils.post()
                .url(ApiUrls.VOTE_TASK)
                .addParams("data", JsonUtil.toJsonString(new UploadTaskStatusInfo(id)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);
                        if (code == 200) {
                            VoteTaskInfo info = JsonUtil.parseObject(response, VoteTaskInfo.class);
                            // Index 4 tags the result as a VoteTaskInfo for the
                            // IndexedSessionCallback, which receives indexed results from several
                            // requests.
                            callback.onDataLoaded(4, info);

                        } else if (code == 30001 || code == 20002) {
                            // Either 30001 or 20002 leads to resetLogin. Any code not matched by
                            // these branches ends in getDataFail with the server's message.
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
                        // Transport failures never reach the code checks. The exception is dropped
                        // and a fixed timeout message goes to getDataError.
                        callback.getDataError("网络超时，请重试");
                    }
                });
    }
}

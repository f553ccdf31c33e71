/*
 * Reports task events to the server and passes the outcomes to the attached NewUserTaskView.
 * pushNewUserTask and pushTaskFinish post only a task id, and pushDailyTask adds a status. All
 * three parse the reply as PushNewUserTaskInfo and deliver it to the same pushTaskResult, so the
 * view cannot tell from that call alone which request answered. Session events reach the matching
 * view methods while a view is attached. reportPushUrl uses postRequest with no response class and
 * empty callbacks, so nothing it returns ever reaches the view.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.PushNewUserTaskInfo;
import com.evvorix.xiaozhuo.bean.UploadPushDailyTaskInfo;
import com.evvorix.xiaozhuo.bean.UploadPushUrlLocationInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskIdBean;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.NewUserTaskView;

/**
 * @Description: 任务上报
 */
public class PushTaskPresenter extends BasePresenter<NewUserTaskView> {

    /**
     * 任务上报
     *
     * @param taskId 任务id
     */
    public void pushNewUserTask(int taskId) {
        // The body is an UploadTaskIdBean holding only the task id; pushTaskFinish builds the same
        // bean and differs only in its URL.
        NetworkHelper.postDataRequest(ApiUrls.PUSH_NEW_USER_TASK_URL, JsonUtil.toJsonString(new UploadTaskIdBean(taskId)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            // There is no null check on data: a null payload is passed to
                            // pushTaskResult as null, because casting null never fails.
                            getView().pushTaskResult((PushNewUserTaskInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        // getDataError and getDataFail are forwarded separately, so the view
                        // decides how each kind of failure is shown.
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    // loginOut passes the server's message on; resetLogin, bindPhone and
                    // versionUpdate carry nothing to forward.
                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, PushNewUserTaskInfo.class);
    }

    /**
     * 完成任务
     *
     * @param taskId 任务id
     */
    public void pushTaskFinish(int taskId) {
        // It has the same callbacks and result type as pushNewUserTask, so a view that fires both
        // must track for itself which call each pushTaskResult answers.
        NetworkHelper.postDataRequest(ApiUrls.PUSH_TASK_FINISH_URL, JsonUtil.toJsonString(new UploadTaskIdBean(taskId)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            getView().pushTaskResult((PushNewUserTaskInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, PushNewUserTaskInfo.class);
    }

    /**
     * 每日任务上报
     *
     * @param taskId 任务id
     */
    public void pushDailyTask(int taskId, int status) {
        // taskId and status are packed in that order into UploadPushDailyTaskInfo; status is sent
        // as given and not checked here.
        NetworkHelper.postDataRequest(ApiUrls.PUSH_DAILY_TASK_URL, JsonUtil.toJsonString(new UploadPushDailyTaskInfo(taskId, status)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            // The reply is cast to PushNewUserTaskInfo like the other two reports,
                            // though the request bean differs.
                            getView().pushTaskResult((PushNewUserTaskInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, PushNewUserTaskInfo.class);
    }

    /** 上报推送链接位置，结果不作处理 */
    public void reportPushUrl(int pushType, String location) {
        // Unlike the other methods, this calls NetworkHelper.postRequest and passes no response
        // class, and no callback here reads data.
        NetworkHelper.postRequest(ApiUrls.PUSH_URL_LOCATION_URL, JsonUtil.toJsonString(new UploadPushUrlLocationInfo(pushType, location)),
                new SessionCallback() {
                    // Every callback is empty, including the session ones, so a failure, a logout
                    // or a version prompt from this request has no effect and the caller gets no
                    // feedback.
                    @Override
                    public void onDataLoaded(Object data) {

                    }

                    @Override
                    public void bindPhone() {

                    }

                    @Override
                    public void getDataError(String msg) {

                    }

                    @Override
                    public void getDataFail(String msg) {

                    }

                    @Override
                    public void loginOut(String msg) {

                    }

                    @Override
                    public void resetLogin() {

                    }

                    @Override
                    public void versionUpdate() {

                    }
                });
    }
}

/*
 * Drives three task requests for a CplTaskView: a JSON post through NetworkHelper that reads a
 * force-keep flag, and two calls on a ShareApi object keyed by an int id. The flag check turns the
 * response into a boolean and hands it back together with the caller's task id. The load call
 * gives the view an UnderwayCplTaskNewInfo, and the finish call reports only errors and session
 * outcomes. Every relay tests getView() for null first, so no reply reaches a detached view.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.ShareApi;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.bean.responseBean.CheckForceKeepTaskResponseBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.CplTaskView;

public class UnderwayTaskPresenter extends BasePresenter<CplTaskView> {
    /**
     * Created with the presenter and used by both loadUnderwayTask and finishUnderwayTask.
     */
    private ShareApi underwayModel = new ShareApi();

    /**
     * 检查是否强制保留任务
     */
    public void checkForceKeepTask(int tId) {

        // The body is a no-argument UploadBaseInfo, so tId is not sent; it is only carried into
        // the callback so the view can match the answer to its task.
        NetworkHelper.postDataRequest(ApiUrls.CHECK_FORCE_KEEP_TASK, JsonUtil.toJsonString(new UploadBaseInfo()), new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    CheckForceKeepTaskResponseBean responseBean = (CheckForceKeepTaskResponseBean) data;
                    // Only a value of exactly 1 counts as true; 0, 2 or any other number gives
                    // false. Example: getForceKeepTask() returning 1 leads to
                    // setCplTaskState(true, tId), and returning 0 leads to setCplTaskState(false,
                    // tId).
                    getView().setCplTaskState(responseBean.getData().getForceKeepTask() == 1, tId);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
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
        }, CheckForceKeepTaskResponseBean.class);

    }

    public void loadUnderwayTask(int priceId) {

        // priceId is handed to shareVote; on success data is cast to UnderwayCplTaskNewInfo, which
        // throws ClassCastException if another type comes back.
        underwayModel.shareVote(priceId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {

                    getView().setUnderwayCplTask((UnderwayCplTaskNewInfo) data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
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
        });

    }

    /**
     * Calls bindLabel with priceId. onDataLoaded has an empty body, so a successful reply produces
     * no view call, while errors and session outcomes are relayed as in the other methods.
     */
    public void finishUnderwayTask(final int priceId) {

        underwayModel.bindLabel(priceId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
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
        });

    }
}

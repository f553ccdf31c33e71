/*
 * Loads ranking history for a given date and passes it to the attached RankHistoryView.
 * loadDefaultHistory and loadHistory share one request path and differ only in the date string
 * placed in UploadHistoryRankInfo. The reply is parsed as RankHistoryInfo, and session events such
 * as loginOut or versionUpdate are forwarded while a view is attached.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.RankHistoryInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadHistoryRankInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.RankHistoryView;

/**
 * @Description: 排行榜历史
 */
public class RankHistoryPresenter extends BasePresenter<RankHistoryView> {

    /**
     * 加载历史记录(默认)
     */
    public void loadDefaultHistory() {
        // Sends an empty date through the same path as loadHistory, so the default and dated loads
        // share the URL, the callbacks and the result handler.
        loadHistory("");
    }

    /**
     * 加载历史记录
     *
     * @param date 日期
     */
    public void loadHistory(String date) {
        // date is wrapped as given, with no format or null check here, so whatever string the
        // caller passes becomes the request field.
        NetworkHelper.postDataRequest(ApiUrls.RANK_HISTORY_URL, JsonUtil.toJsonString(new UploadHistoryRankInfo(date)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            // A null payload is passed on as null; updateHistoryDatas receives
                            // default and dated results alike and cannot tell them apart by this
                            // call.
                            getView().updateHistoryDatas((RankHistoryInfo) data);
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
                }, RankHistoryInfo.class);
    }
}

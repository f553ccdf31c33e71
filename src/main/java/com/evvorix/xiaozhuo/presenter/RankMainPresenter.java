/*
 * Loads the ranking main page with a single request and passes it to the attached RankMainView.
 * The body is a default UploadBaseInfo with no page-specific fields, and the reply is parsed as
 * RankMainInfo. Each callback forwards to the view only while getView() returns one.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.RankMainInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.RankMainView;

/**
 * @Description: 排行榜首页
 */
public class RankMainPresenter extends BasePresenter<RankMainView> {

    /** 加载榜单首页数据 */
    public void loadMainData() {
        // The method takes no arguments, so every call posts a body built by the same no-argument
        // UploadBaseInfo constructor.
        NetworkHelper.postDataRequest(ApiUrls.RANK_MAIN_URL, JsonUtil.toJsonString(new UploadBaseInfo()),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // Unlike the other SessionCallback handlers in these presenters, this one
                        // filters out a null payload, so updateMainData is never handed null. The
                        // view gets no signal in that case, not even getDataFail.
                        if(getView() != null && data != null) {
                            getView().updateMainData((RankMainInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if(getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    // Errors and failures stay separate: getDataError and getDataFail each reach
                    // the view method of the same name with the server's message.
                    @Override
                    public void getDataError(String msg) {
                        if(getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if(getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    @Override
                    public void loginOut(String msg) {
                        if(getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if(getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if(getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, RankMainInfo.class);
    }
}

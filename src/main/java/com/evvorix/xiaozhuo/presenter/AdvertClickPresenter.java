/*
 * Sends one post id to a request object and relays its reply to the attached AdvertClickView. A
 * success hands the view an AdvertClickCountInfo, and each session outcome (phone binding, error,
 * failure, logout, re-login, version update) goes to the view method of the same name. Every relay
 * first checks getView() for null, so a reply that comes with no view attached is dropped.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.AdvertClickRequest;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.AdvertClickCountInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.AdvertClickView;

public class AdvertClickPresenter extends BasePresenter<AdvertClickView> {
    /**
     * One request object is created with each presenter and reused by every upload call it makes.
     */
    private AdvertClickRequest advertModel=new AdvertClickRequest();

    public void uploadAdvertClick(String postId) {

        advertModel.uploadAdvertClick(postId,new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    // The cast assumes the request layer delivers an AdvertClickCountInfo; any
                    // other type would throw ClassCastException here.
                    getView().uploadClickCount((AdvertClickCountInfo) data);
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

}

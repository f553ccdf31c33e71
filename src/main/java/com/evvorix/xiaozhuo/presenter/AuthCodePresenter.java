/*
 * Posts JSON bodies built by JsonUtil to three endpoints through NetworkHelper and routes each
 * reply to an IdentityAuthView. Two methods request a code for a mobile number from two different
 * URLs with identical handling, giving the view an AuthCodeInfo. The third submits identity
 * details and only signals success. Session outcomes pass straight to same-named view methods,
 * each guarded by a null check on getView(), so nothing reaches a detached view.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthCodeInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthIdentityInfo;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.IdentityAuthView;

public class AuthCodePresenter extends BasePresenter<IdentityAuthView> {

    public void uploadAuthCode(String mobile) {

        // The class argument names the type that onDataLoaded casts to; a reply of any other type
        // would fail at that cast.
        NetworkHelper.postDataRequest(ApiUrls.AUTH_CODE,JsonUtil.toJsonString(new UploadAuthCodeInfo(mobile)), new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // With no view attached the result is dropped silently, so the caller gets no
                // signal at all in that case.
                if (getView() != null) {
                    getView().setAuthCodeData((AuthCodeInfo) data);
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
                // getDataError and getDataFail stay separate view calls, and the message is passed
                // through unchanged.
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
        }, AuthCodeInfo.class);
    }

    /**
     * Same request body and the same callback handling as uploadAuthCode; only the URL differs
     * (ApiUrls.AUTH_CODE_ALT), so a view cannot tell which of the two produced a given
     * AuthCodeInfo.
     */
    public void uploadAuthCodeAlt(String mobile){
        NetworkHelper.postDataRequest(ApiUrls.AUTH_CODE_ALT,JsonUtil.toJsonString(new UploadAuthCodeInfo(mobile)), new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().setAuthCodeData((AuthCodeInfo) data);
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
        }, AuthCodeInfo.class);
    }

    /**
     * Shorthand for uploadAuthIdentityDetails that passes an empty string, not null, as
     * bankCardCode, keeping name, idCode and smsCode in the same order.
     */
    public void uploadAuthIdentity(String name, String idCode, String smsCode) {
        uploadAuthIdentityDetails(name,"",idCode,smsCode);
    }
    public void uploadAuthIdentityDetails(String name,String bankCardCode, String idCode, String smsCode) {

        // The literal 2 is fixed as the fifth constructor argument for every call from this class;
        // callers have no way to change it.
        String json=JsonUtil.toJsonString(new UploadAuthIdentityInfo(name, bankCardCode, idCode, smsCode,2));
        // Uses postRequest with no result class, unlike the two code requests, and onDataLoaded
        // ignores its data, so only the fact of success reaches the view through
        // AuthIdentitySuccess.
        NetworkHelper.postRequest(ApiUrls.AUTH_IDENTITY,json, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().AuthIdentitySuccess();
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

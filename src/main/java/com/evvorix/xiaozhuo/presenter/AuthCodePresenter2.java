/*
 * Drives the auth-code view's two server calls: asking for an SMS or voice verification code for a
 * mobile number, and submitting a change of mobile number. Both go through one CallbackDispatcher.
 * Each method serialises an upload bean to JSON and hands it over together with the current view.
 * The reply reaches the view only if the view is still attached when the callback runs.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthCodeInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadChangeMobileInfo;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.CallbackDispatcher;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.view.IdentityAuthCodeView;

public class AuthCodePresenter2 extends BasePresenter<IdentityAuthCodeView> {
    /**
     * One dispatcher serves both requests for the presenter's lifetime.
     */
    private CallbackDispatcher requestHelper=new CallbackDispatcher();


    /**
     * 请求验证码
     * @param mobile
     * @param type
     */
    public void requestAuthCode(String mobile,int type){

        String url;
        // Only exactly 0 picks the SMS URL. Every other value, for example 1 or 5, falls to the
        // voice URL.
        if (type==0){    //0为短信验证码。1为语音验证码
            url=ApiUrls.SMS_AUTH_CODE;
        }else{
            url=ApiUrls.VOICE_AUTH_CODE;
        }

        // Both URLs receive the same body, which carries only the mobile number.
        String body = JsonUtil.toJsonString(new UploadAuthCodeInfo(mobile));
        // The typed variant is given AuthCodeInfo.class, so the payload that reaches onDataLoaded
        // can be cast to AuthCodeInfo. The view is passed so the dispatcher can work with it.
        requestHelper.requestWithDispatchTyped(getView(), url, body, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // A null payload is dropped silently, so in that case the view gets neither data
                // nor a failure message.
                if (getView() == null||data==null) {
                    return;
                }

                getView().setAuthCodeData((AuthCodeInfo) data);
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView() == null) {
                    return;
                }
                getView().getDataFail(message);
            }
        },AuthCodeInfo.class);


    }

    /**
     * 换绑手机
     * @param oldMobile 原号码
     * @param newMobile 新号码
     * @param authCode 验证码
     * @param tempToken  token
     */
    public void changeMobile(String oldMobile,String newMobile,String authCode,String tempToken){
        UploadChangeMobileInfo bind=new UploadChangeMobileInfo(oldMobile,newMobile,authCode,tempToken);
        String body=JsonUtil.toJsonString(bind);
        // The untyped variant is used, so the reply's content is never read. Reaching onDataLoaded
        // alone counts as success.
        requestHelper.requestWithDispatch(getView(), ApiUrls.CHANGE_MOBILE, body, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null){
                    return;
                }
                getView().AuthIdentitySuccess();
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView() == null) {
                    return;
                }
                getView().getDataFail(message);
            }
        });
    }
}

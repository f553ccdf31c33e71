/*
 * Fetches account-setting data and logout-dialog data and delivers each to an AccountSettingView.
 * Both loaders post an empty UploadBaseInfo as JSON through the one CallbackDispatcher created in
 * the constructor. Each call passes the current view, the URL, a DataCallback and the class to
 * parse into. On success the result is cast to that class. On failure only the message is
 * forwarded to the view.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.AccountSettingInfo;
import com.evvorix.xiaozhuo.bean.LoginOutDataInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.view.AccountSettingView;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.CallbackDispatcher;
import com.evvorix.xiaozhuo.utils.JsonUtil;

public class SettingsPresenter extends BasePresenter<AccountSettingView> {

    /**
     * Created once and shared by both loaders.
     */
    private CallbackDispatcher requestHelper;


    public SettingsPresenter() {
        requestHelper = new CallbackDispatcher();
    }

    /**
     * 请求设置数据
     */
    public void loadAccountSettings() {
        String url = ApiUrls.accountSettingUrl;
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());

        // getView() is read once when the request starts and handed to the dispatcher. The
        // callbacks read it again when the reply arrives, because the view may have detached in
        // between.
        requestHelper.requestWithDispatchTyped(
                getView(),
                url,
                jsonStr,
                new DataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            getView().getSettingDataSuccess((AccountSettingInfo) data);
                        }

                    }

                    // The failure code is dropped, and only the message reaches the view.
                    @Override
                    public void getDataFail(String message, int code) {
                        if (getView() != null) {
                            getView().getDataFail(message);
                        }
                    }
                },
                AccountSettingInfo.class
        );
    }


    /**
     * 请求退出登录数据
     */
    public void loadLoginOutData() {
        String url = ApiUrls.loginOutDataUrl;
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());

        // Follows the same pattern as loadAccountSettings, but parses into LoginOutDataInfo and
        // calls loginOutDialog on success.
        requestHelper.requestWithDispatchTyped(
                getView(),
                url,
                jsonStr,
                new DataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            getView().loginOutDialog((LoginOutDataInfo) data);
                        }
                    }

                    @Override
                    public void getDataFail(String message, int code) {
                        if (getView() != null) {
                            getView().getDataFail(message);
                        }
                    }
                },
                LoginOutDataInfo.class
        );
    }

}

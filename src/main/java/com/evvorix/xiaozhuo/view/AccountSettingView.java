/*
 * Callback interface through which an account settings screen receives its loaded settings and the
 * data for a logout dialog.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AccountSettingInfo;
import com.evvorix.xiaozhuo.bean.LoginOutDataInfo;

public interface  AccountSettingView extends BaseView {

    void getSettingDataSuccess(AccountSettingInfo settingInfo);

    void loginOutDialog(LoginOutDataInfo dataInfo);
}

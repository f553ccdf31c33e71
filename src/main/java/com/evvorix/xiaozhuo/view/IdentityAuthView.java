/*
 * Declares the same two callbacks as IdentityAuthCodeView: auth code data and an identity
 * verification success signal.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;

public interface IdentityAuthView extends BaseView {

    void setAuthCodeData(AuthCodeInfo authCodeInfo);

    //实名认证成功
    void AuthIdentitySuccess();
}

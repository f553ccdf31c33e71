/*
 * Callback interface receiving auth code data and a signal that identity verification succeeded.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;

public interface IdentityAuthCodeView extends BaseView {

    void setAuthCodeData(AuthCodeInfo codeInfo);

    void AuthIdentitySuccess();
}

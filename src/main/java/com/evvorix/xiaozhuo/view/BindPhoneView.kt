/*
 * Extends BaseView with callbacks for phone binding, phone login, and text or voice auth codes;
 * every bean argument is nullable, so implementers must handle null.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.LoginSuccessInfo

interface BindPhoneView : BaseView {

    fun bindPhoneSuccess()
    fun loginByPhone(info: LoginSuccessInfo?)
    fun setAuthCodeData(info: AuthCodeInfo?)
    fun setVoiceCodeData(info: AuthCodeInfo?)
}

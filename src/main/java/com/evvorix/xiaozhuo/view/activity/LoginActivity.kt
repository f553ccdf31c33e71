/*
 * Drives every login path toward the same presenter callbacks. onCreate registers this screen in
 * the companion's current slot and asks DevicePresenter for the device's known account.
 * updateDeviceStatus caches that account in deviceData for the phone screen and the 微信 error
 * dialog. Device and 微信 login both go through deviceLogin, which records in isWxLogin whether a
 * code was given, while one-key login trades an operator token through uploadMobileToken. Replies
 * arrive in getUserInfo, getMobileResult, bindPhone or getDataFail, and loginSuccess stores the
 * profile and the isLogin flag before choosing between the invite-code dialog and MainActivity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EquipmentInfo
import com.evvorix.xiaozhuo.bean.UserDevicesInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.presenter.DevicePresenter
import com.evvorix.xiaozhuo.utils.DeviceUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.UserInfoView
import com.evvorix.xiaozhuo.view.dialog.LoginHelpDialogFragment
import com.evvorix.xiaozhuo.view.dialog.UserBindInviteCodeDialogFragment
import com.evvorix.xiaozhuo.view.dialog.WxLoginErrorFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 登录页：本机设备登录、微信登录、本机号码一键登录，或转到手机号验证码登录（LoginByPhoneActivity）。
 * Opened from the guide pages and, with type 1, from tourist mode (Back then returns there).
 * Success in every path sets isLogin and opens MainActivity.
 */
class LoginActivity : BaseActivity<UserInfoView, DevicePresenter>(), UserInfoView {

    // 设备状态（上次登录过的账号：头像、昵称、手机号）
    private var deviceData: UserDevicesInfo.DataBean? = null
    /**
     * Set by each deviceLogin call. getDataFail reads it to decide whether a failure came from a
     * 微信 attempt.
     */
    private var isWxLogin = false

    override fun getLayoutId() = R.layout.activity_login

    override fun createPresenter() = DevicePresenter()

    override fun createView(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first, so a 微信 authorization reply can reach this instance through
        // onWxAuthCode. onDestroy clears it.
        current = this
        // type 1: 游客模式进入，可返回
        if (intent.getIntExtra("type", 0) == 1) {
            findViewById<View>(R.id.icon_back).visibility = View.VISIBLE
            findViewById<View>(R.id.icon_back).setOnClickListener { finish() }
        }
        // Each login control checks the agreement box first. The help and agreement links work
        // without it.
        findViewById<View>(R.id.login_device_btn).setOnClickListener {
            if (checkAgree()) deviceLogin(null)
        }
        findViewById<View>(R.id.login_wx_btn).setOnClickListener {
            if (checkAgree()) wxLogin()
        }
        findViewById<View>(R.id.login_one_key_btn).setOnClickListener {
            if (checkAgree()) oneKeyLogin()
        }
        findViewById<View>(R.id.login_phone_tv).setOnClickListener {
            if (checkAgree()) loginByPhone()
        }
        findViewById<View>(R.id.login_help_tv).setOnClickListener {
            showDialogFragment(LoginHelpDialogFragment.newInstance(getString(R.string.login_help)))
        }
        findViewById<TextView>(R.id.login_service_text).setOnClickListener {
            FragmentHelper.openServiceAgreement(this)
        }
        // 设备状态上报，返回该设备登录过的账号
        presenter.uploadDeviceStatus()
    }

    private fun checkAgree(): Boolean {
        // An unchecked box shows a toast and returns false, so the caller's login action is
        // skipped.
        if (findViewById<CheckBox>(R.id.login_agree_cb).isChecked) return true
        Toast.makeText(this, R.string.login_agree_first, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * 设备登录；微信登录时 code 为微信授权码
     */
    fun deviceLogin(code: String?) {
        // A null code means device login. Any non-null code means 微信 login, and onWxAuthCode
        // filters out empty codes before calling this.
        isWxLogin = code != null
        // Both paths send the same EquipmentInfo shape with an empty list. Only type and code
        // differ, and the uuid comes from DeviceUtils.
        val info = EquipmentInfo(ArrayList())
        info.setType(if (isWxLogin) "wx" else "device")
        info.setCode(code)
        info.setUuid(DeviceUtils.getUuid())
        // The dialog opened here is closed by loginSuccess, bindPhone or getDataFail.
        showLoadingDialog2()
        presenter.queryUserInfo(info)
    }

    /**
     * 微信登录：拉起微信授权，授权码由 wxapi.WXEntryActivity 交回 onWxAuthCode
     */
    private fun wxLogin() {
        // An API object already held by the application is preferred; otherwise a new one is
        // created here.
        val api = MyApplicationLike.mWxApi ?: WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        // Without the 微信 app no request is sent. No loading dialog was opened, so nothing needs
        // closing.
        if (!api.isWXAppInstalled) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state value travels with the authorization request and comes back with its reply.
        req.state = "login"
        api.sendReq(req)
    }

    /**
     * 本机号码一键登录：运营商 token 交给服务端换登录
     */
    private fun oneKeyLogin() {
        // Closed by the login callbacks after the token is used, or in onTokenFailed before
        // falling back.
        showLoadingDialog2()
        OneKeyLoginHelper.login(object : OneKeyLoginManager.OneKeyLoginCallback {
            override fun onTokenSuccess(token: String) {
                // The callbacks may arrive off the main thread, so UI and presenter work is posted
                // to it.
                runOnUiThread {
                    OneKeyLoginManager.quitLoginPage()
                    presenter.uploadMobileToken(token)
                }
            }

            // 取号失败改用手机号验证码登录
            override fun onTokenFailed(result: String) {
                runOnUiThread {
                    hideLoadingDialog2()
                    OneKeyLoginManager.clearCurrentListener()
                    loginByPhone()
                }
            }
        })
    }

    /**
     * 手机号登录（WxLoginErrorFragment 也从这里进入）
     */
    fun loginByPhone() {
        // Mode 1, with the cached device mobile passed along. That number stays null until
        // updateDeviceStatus has stored an account.
        LoginByPhoneActivity.open(this, 1, deviceData?.mobile)
    }

    private fun loginSuccess(userInfo: UserInfo?) {
        hideLoadingDialog2()
        // Profile fields are stored only when the reply has data. A null nickname or avatar is
        // stored as an empty string.
        userInfo?.data?.let {
            SpUtil.put("nickName", it.nickName ?: "")
            SpUtil.put("headImgUrl", it.headImgUrl ?: "")
        }
        // isLogin is set before the new-user check, so a new user already counts as logged in
        // while the invite-code dialog is open.
        SpUtil.put("isLogin", true)
        // 新用户先填邀请码（弹窗的每个出口都进首页）
        if (userInfo?.data?.isNewUser == 1) {
            // This activity stays open under the dialog and is not finished here.
            showDialogFragment(UserBindInviteCodeDialogFragment.newInstance(""))
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun getUserInfo(userInfo: UserInfo?) {
        loginSuccess(userInfo)
    }

    override fun getMobileResult(info: UserInfo?) {
        // The one-key listener is dropped first, whatever the reply says.
        OneKeyLoginManager.clearCurrentListener()
        // 190703: 该手机号已绑定其他账号
        if (info?.data?.status == 190703) {
            hideLoadingDialog2()
            // The server's errmsg is shown and the user stays on this page. The dialog is closed
            // here because loginSuccess will not run.
            Toast.makeText(this, info.data.errmsg, Toast.LENGTH_SHORT).show()
            return
        }
        loginSuccess(info)
    }

    override fun updateDeviceStatus(info: UserDevicesInfo?) {
        // A reply without data leaves deviceData null. Phone login then gets no number, and 微信
        // failures fall back to the help dialog.
        val data = info?.data ?: return
        deviceData = data
        SpUtil.put("nickName", data.nickName ?: "")
        SpUtil.put("headImgUrl", data.headImgUrl ?: "")
        if (data.isShowCustomerServicePop == 1) {
            // The pop-up shows the reply's top-level message, not a field of data.
            showDialogFragment(LoginHelpDialogFragment.newInstance(info.message ?: ""))
        }
    }

    /**
     * 需要先绑定手机号
     */
    override fun bindPhone() {
        hideLoadingDialog2()
        // Mode 2 with no number, unlike the mode 1 that loginByPhone uses.
        LoginByPhoneActivity.open(this, 2, null)
    }

    override fun getDataFail(msg: String?) {
        hideLoadingDialog2()
        val data = deviceData
        // 微信登录失败而本机已有账号：提示用原账号（手机号）登录
        if (isWxLogin && data != null && !TextUtils.isEmpty(data.userId)) {
            showDialogFragment(WxLoginErrorFragment.newInstance(data.headImgUrl, data.nickName, data.mobile))
        } else if (!TextUtils.isEmpty(msg)) {
            showDialogFragment(LoginHelpDialogFragment.newInstance(msg!!))
        }
    }

    override fun onDestroy() {
        // Cleared only if it still points here, so a newer LoginActivity registered in between
        // keeps its slot.
        if (current === this) current = null
        super.onDestroy()
    }

    companion object {
        // 当前登录页，微信授权回调（WXEntryActivity）交回授权码
        private var current: LoginActivity? = null

        /**
         * Called with the authorization result. With no live login page, the code is dropped.
         */
        @JvmStatic
        fun onWxAuthCode(code: String?) {
            val activity = current ?: return
            // A null or empty code is reported through getDataFail, and isWxLogin keeps its last
            // value. E.g. on the first attempt it is still false, so the help dialog shows 微信授权失败
            // instead of WxLoginErrorFragment.
            if (TextUtils.isEmpty(code)) {
                activity.getDataFail("微信授权失败")
            } else {
                activity.deviceLogin(code)
            }
        }
    }
}

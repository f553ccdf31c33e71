/*
 * Logs a user in or binds a phone number with a code sent by SMS or voice call, and works as both
 * the screen and the view of a BindPhonePresenter. The launch extras set the mode: "type" chooses
 * the preset fields and which request the submit button sends, and "isSendNotify" chooses what
 * happens after a bind succeeds. Click handlers call submitBindRequest, which shows a loading
 * dialog and starts a presenter call. The presenter's callbacks hide the dialog, then navigate or
 * start the resend countdown. The countdown timer is the shared state that onDestroy must cancel.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.LoginSuccessInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.view.BindPhoneView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.BindPhonePresenter
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.VerifyCodeTextCountDownTimer
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.FragmentHelper

class LoginByPhoneActivity : BaseActivity<BindPhoneView, BindPhonePresenter>(), BindPhoneView {
    /**
     * Set only after a code request succeeds, and replaced on each later success.
     */
    private var countDownTimer: VerifyCodeTextCountDownTimer? = null
    /**
     * Read from the "isSendNotify" extra in onCreate; it decides between notifying and finishing,
     * or logging in, after a bind succeeds.
     */
    private var sendNotify: Boolean = false
    /**
     * Holds 0 only until onCreate runs, which reads "type" with a default of 1, so an intent
     * without "type" acts as login mode.
     */
    private var loginType: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone_layout
    }

    /**
     * Returns the activity itself, so createView hands the presenter this screen as its view.
     */
    protected fun initView(): LoginByPhoneActivity {
        return this
    }

    /**
     * Type 0 asks for an SMS code, type 1 asks for a voice code, and any other value submits the
     * entered code. The phone check needs exactly 11 characters with a leading "1": for example,
     * "13800000000" passes and "23800000000" is rejected before any request is made.
     */
    fun submitBindRequest(type: Int) {
        val phoneNumber = findViewById<EditText>(R.id.login_bind_phone).text.toString()
        if (phoneNumber == "" || phoneNumber.length != 11 || !phoneNumber.startsWith("1")) {
            ToastUtils.showLong("请输入格式正确的手机号")
            return
        }
        when (type) {
            0 -> {
                // The dialog shown here is hidden by whichever result or error callback the
                // presenter calls next.
                showLoadingDialog2()
                (presenter as BindPhonePresenter).sendSmsCode(phoneNumber)
            }
            1 -> {
                showLoadingDialog2()
                (presenter as BindPhonePresenter).sendVoiceCode(phoneNumber)
            }
            else -> {
                // Only the length is checked, so any six characters get through to the presenter.
                val securityCode = findViewById<EditText>(R.id.login_bind_code).text.toString()
                if (securityCode == "" || securityCode.length != 6) {
                    ToastUtils.showLong("请输入正确6位数字验证码!")
                    return
                }
                showLoadingDialog2()
                // Login mode calls loginByPhone. Every other type, such as 2, binds the number
                // instead.
                if (loginType == 1) {
                    (presenter as BindPhonePresenter).loginByPhone(phoneNumber, securityCode)
                } else {
                    (presenter as BindPhonePresenter).submitBindPhone(phoneNumber, securityCode)
                }
            }
        }
    }


    // 800ms 内的重复点击不响应（Checkable 控件除外）
    private fun initListener() {
        val iconBack = findViewById<ImageView>(R.id.icon_back)
        iconBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(iconBack) > 800L || iconBack is Checkable) {
                setLastClickTime(iconBack, currentTimeMillis)
                finish()
            }
        }
        val getCodeButton = findViewById<Button>(R.id.login_bind_code_get_code)
        getCodeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(getCodeButton) > 800L || getCodeButton is Checkable) {
                setLastClickTime(getCodeButton, currentTimeMillis)
                submitBindRequest(0)
            }
        }
        val voiceCodeText = findViewById<TextView>(R.id.login_bind_get_voice_code)
        voiceCodeText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(voiceCodeText) > 800L || voiceCodeText is Checkable) {
                setLastClickTime(voiceCodeText, currentTimeMillis)
                submitBindRequest(1)
            }
        }
        val serviceText = findViewById<TextView>(R.id.login_service_text)
        serviceText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(serviceText) > 800L || serviceText is Checkable) {
                setLastClickTime(serviceText, currentTimeMillis)
                FragmentHelper.openServiceAgreement(this@LoginByPhoneActivity)
            }
        }
        val loginButton = findViewById<Button>(R.id.login_bind_button)
        loginButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(loginButton) > 800L || loginButton is Checkable) {
                setLastClickTime(loginButton, currentTimeMillis)
                submitBindRequest(2)
            }
        }
    }

    /**
     * Built by BaseActivity; this screen then casts its presenter property back to this type
     * before each call.
     */
    override fun createPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    /**
     * With the notify flag set, the bind only posts the verification event and closes. Otherwise
     * it stores "isLogin" as true and opens MainActivity before closing.
     */
    override fun bindPhoneSuccess() {
        if (sendNotify) {
            EventDispatcher.postPhoneNumberVerifySuccess()
            this.finish()
        } else {
            SpUtil.put("isLogin", true)
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        }
    }

    override fun createView(): BaseView {
        return this.initView()
    }

    /**
     * super<BaseActivity> picks BaseActivity's implementation explicitly. Hiding the dialog
     * afterwards clears the one shown by submitBindRequest when a request fails.
     */
    override fun getDataError(errorMsg: String?) {
        super<BaseActivity>.getDataError(errorMsg)
        hideLoadingDialog2()
    }

    override fun getDataFail(errorMsg: String?) {
        super<BaseActivity>.getDataFail(errorMsg)
        hideLoadingDialog2()
    }

    /**
     * Both the seven-day case and the default case store "isLogin" and open MainActivity. Only a
     * user with isNeedIdentity == 1, outside the seven-day case, goes to AuthIdentityActivity
     * instead, and "isLogin" is not stored. This method does not finish the screen in any branch.
     */
    override fun loginByPhone(loginInfo: LoginSuccessInfo?) {
        hideLoadingDialog2()
        loginInfo?.let {
            it.data?.let {
                if (it.sevenMsg.days == 1 && it.sevenMsg.status == 1) {
                    startActivity(Intent(this, MainActivity::class.java))
                    SpUtil.put("isLogin", true)
                } else if (it.isNeedIdentity == 1) {
                    AuthIdentityActivity.open(this, it.mobile)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    SpUtil.put("isLogin", true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are attached before the intent is read, but they only use loginType when
        // clicked, and by then it is set.
        initListener()
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the flags are applied only
        // on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Panning keeps the focused input field visible when the keyboard opens, rather than
        // resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The same drawable serves as placeholder and error image, so an empty stored URL still
        // shows the default avatar.
        val requestOptions = RequestOptions().placeholder(R.drawable.login_bind_header_normal).error(R.drawable.login_bind_header_normal)
        val headImgUrl = SpUtil.get("headImgUrl", "") as String
        ImageLoader2.loadImageWithOptions(this, headImgUrl, findViewById<CircleImageView>(R.id.login_bind_header), requestOptions)
        val headerText = findViewById<TextView>(R.id.login_bind_header_text)
        val userName = SpUtil.get("nickName", "") as String
        headerText.text = userName
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line has
        // to turn anti-aliasing back on.
        findViewById<TextView>(R.id.login_bind_get_voice_code).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.login_bind_get_voice_code).paint.isAntiAlias = true

        sendNotify = intent.getBooleanExtra("isSendNotify", false)
        loginType = intent.getIntExtra("type", 1)
        val mobile = intent.getStringExtra("mobile")
        // In login mode with a known number, the field is filled in and locked, so only the code
        // has to be typed.
        if (loginType == 1 && !TextUtils.isEmpty(mobile)) {
            findViewById<EditText>(R.id.login_bind_phone).setText(mobile)
            findViewById<EditText>(R.id.login_bind_phone).isEnabled = false
        }

        if (loginType == 2) {
            findViewById<TextView>(R.id.login_bind_header_text_desc).visibility = View.GONE
            findViewById<Button>(R.id.login_bind_button).text = "绑定手机账号"
        } else if (loginType == 1) {
            findViewById<Button>(R.id.login_bind_button).text = "做任务赚钱"
        }

        (presenter as BindPhonePresenter).setCodeType(loginType)

    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the timer stops working on views of a destroyed
        // screen.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * A status of 1 marks both request triggers unclickable, greys the button and starts the timer
     * with both views, 60 * 1000 and 1000. Any other status only shows the server message.
     */
    override fun setAuthCodeData(authCodeInfo: AuthCodeInfo?) {
        hideLoadingDialog2()
        authCodeInfo?.let {
            it.data?.let {
                if (it.status == 1) {
                    ToastUtils.showLong(it.message)
                    findViewById<Button>(R.id.login_bind_code_get_code).isClickable = false
                    findViewById<Button>(R.id.login_bind_code_get_code).setTextColor(Color.parseColor("#acacac"))
                    findViewById<TextView>(R.id.login_bind_get_voice_code).isClickable = false
                    countDownTimer = VerifyCodeTextCountDownTimer(findViewById<Button>(R.id.login_bind_code_get_code), findViewById<TextView>(R.id.login_bind_get_voice_code), 60 * 1000, 1000)
                    countDownTimer?.start()
                } else {
                    ToastUtils.showLong(it.message)
                }
            }
        }
    }

    /**
     * Same handling as setAuthCodeData, for the voice-code request.
     */
    override fun setVoiceCodeData(authCodeInfo: AuthCodeInfo?) {
        hideLoadingDialog2()
        authCodeInfo?.let {
            it.data?.let {
                if (it.status == 1) {
                    ToastUtils.showLong(it.message)
                    findViewById<Button>(R.id.login_bind_code_get_code).isClickable = false
                    findViewById<Button>(R.id.login_bind_code_get_code).setTextColor(Color.parseColor("#acacac"))
                    findViewById<TextView>(R.id.login_bind_get_voice_code).isClickable = false
                    countDownTimer = VerifyCodeTextCountDownTimer(findViewById<Button>(R.id.login_bind_code_get_code), findViewById<TextView>(R.id.login_bind_get_voice_code), 60 * 1000, 1000)
                    countDownTimer?.start()
                } else {
                    ToastUtils.showLong(it.message)
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. A null mobile leaves the phone
         * field editable.
         */
        fun open(context: Context, type: Int, mobile: String?) {
            val intent = Intent(context, LoginByPhoneActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen. Passing
         * true makes a successful bind post the event instead of logging in.
         */
        fun openWithNotify(context: Context, type: Int, mobile: String, sendNotify: Boolean) {
            val intent = Intent(context, LoginByPhoneActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("mobile", mobile)
            intent.putExtra("isSendNotify", sendNotify)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * A dialog for binding a phone number: it asks the server for an auth code, runs a 60-second
 * countdown, then posts the phone and code to bind them. The field countDownTimer is shared state:
 * it is non-null only while a countdown runs, and while it is set, new code requests are refused.
 * onFinish clears it, and so does onDestroyView. After a successful bind, the dialog calls the
 * button callback's onTaskStart and dismisses itself.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthCodeInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileAndAuthCodeInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class NumbActiveBindMobileDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    // 倒计时
    private var countDownTimer: CountDownTimer? = null

    companion object {
        fun newInstance(): NumbActiveBindMobileDialogFragment {
            return NumbActiveBindMobileDialogFragment()
        }
    }

    /**
     * Cancelling and clearing the timer here stops ticks from writing to a destroyed view. If the
     * view is created again, a new countdown can start.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_numb_active_bind_mobile
    }

    override fun setupViews(view: View) {
        configureDialog()
        getView()!!.apply {
            //获取验证码
            val getCodeTv = findViewById<TextView>(R.id.dialog_get_code_tv)
            // Assigning flags replaces every flag on the paint, so underline ends up as the only
            // flag set.
            getCodeTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            getCodeTv.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // The last-click time is stored per view. A second tap 500 ms after the first is
                // ignored, and one 900 ms after it is handled.
                if (currentTimeMillis - getCodeTv.getLastClickTime() > 800L || getCodeTv is Checkable) {
                    getCodeTv.setLastClickTime(currentTimeMillis)
                    val phone = getView()!!.findViewById<EditText>(R.id.dialog_phone_et).text.toString()
                    // A non-null timer means a countdown is still running, so no request is sent
                    // until onFinish sets it back to null.
                    countDownTimer?.let {
                        ToastUtils.showLong("请倒计时结束后，再获取验证码")
                    } ?: kotlin.run {
                        when {
                            // Only the length is checked, so any 11 characters pass, digits or
                            // not.
                            phone == "" || phone.length != 11 -> ToastUtils.showLong("请输入正确的手机号码")
                            else -> requestAuthCode(phone)
                        }
                    }
                }
            }

            // 绑定手机号
            val actionTv = findViewById<TextView>(R.id.dialog_action_tv)
            actionTv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - actionTv.getLastClickTime() > 800L || actionTv is Checkable) {
                    actionTv.setLastClickTime(currentTimeMillis)
                    val phone = getView()!!.findViewById<EditText>(R.id.dialog_phone_et).text.toString()
                    val code = getView()!!.findViewById<EditText>(R.id.dialog_code_et).text.toString()
                    when {
                        // The phone is checked before the code, so when both are wrong only the
                        // phone message appears. The code must be exactly 6 characters.
                        phone == "" || phone.length != 11 -> ToastUtils.showLong("请输入正确的手机号码")
                        code == "" || code.length != 6 -> ToastUtils.showLong("请输入正确的验证码")
                        else -> bindMobile(phone, code)
                    }
                }
            }

            val closeIv = findViewById<ImageView>(R.id.dialog_close_iv)
            closeIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - closeIv.getLastClickTime() > 800L || closeIv is Checkable) {
                    closeIv.setLastClickTime(currentTimeMillis)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The phone is sent as JSON. On failure only the server message is shown and no countdown
     * starts, so the user can tap again right away.
     */
    private fun requestAuthCode(phone: String) {
        ApiRequest.postForObject(
            ApiUrls.GET_AUTH_CODE,
            JsonUtil.toJsonString(
                UploadAuthCodeInfo(
                    phone
                )
            ), object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // If data is null, nothing is shown and the countdown does not start.
                    data?.let {
                        ToastUtils.showLong((it as AuthCodeInfo).data.message)
                        startCountdown()
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    ToastUtils.showLong(msg)
                }
            }, AuthCodeInfo::class.java
        )
    }

    /**
     *  倒计时
     */
    private fun startCountdown() {
        // This guard keeps at most one timer running.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    view?.findViewById<TextView>(R.id.dialog_count_down_tv)?.text =
                        (millisUntilFinished / 1000 + 1).toString() + "s"
                }

                override fun onFinish() {
                    view?.findViewById<TextView>(R.id.dialog_count_down_tv)?.text = ""
                    // Clearing the field lets the get-code tap send a request again.
                    countDownTimer = null
                }
            }.start()
            // The button label changes to its "get again" text once the first countdown starts.
            view?.findViewById<TextView>(R.id.dialog_get_code_tv)?.text = getString(R.string.get_code_again)
        }
    }

    private fun bindMobile(phone: String, code: String) {
        ApiRequest.postForObject(
            ApiUrls.BIND_MOBILE,
            JsonUtil.toJsonString(
                UploadMobileAndAuthCodeInfo(
                    phone, code
                )
            ), object : DataCallback {
                // The response contents are not read. Any success callback counts as a bind, tells
                // the owner through onTaskStart if a callback is set, and closes the dialog.
                override fun onDataLoaded(data: Any?) {
                    ToastUtils.showLong("绑定成功")
                    buttonClickCallback?.onTaskStart()
                    dismissAllowingStateLoss()
                }

                // On failure the dialog stays open with the entered values, so the user can retry.
                override fun getDataFail(msg: String?, code: Int) {
                    ToastUtils.showLong(msg)
                }
            }, AuthCodeInfo::class.java
        )
    }
}

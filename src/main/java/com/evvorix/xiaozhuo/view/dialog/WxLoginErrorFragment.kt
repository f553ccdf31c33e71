/*
 * Shows a dialog when WeChat login fails, presenting the avatar, name and mobile passed to
 * newInstance and letting the user either close it or switch to phone login. onAttach keeps the
 * host as a LoginActivity, and setupViews fills the views from the arguments and wires both
 * buttons with an 800 ms repeat-click guard. The phone-login link and its tip are hidden when no
 * mobile is given. Tapping the link calls loginByPhone on the stored activity before dismissing.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.LoginActivity

/**
 * 微信登录异常弹窗，可改用手机号登录
 */
class WxLoginErrorFragment : BaseDialogFragment() {

    /**
     * Set in onAttach; the phone-login click does nothing while it is null.
     */
    private var loginActivity: LoginActivity? = null

    companion object {

        fun newInstance(headerUrl: String?, name: String?, mobile: String?):WxLoginErrorFragment {
            val dialog = WxLoginErrorFragment()
            val args = Bundle()
            args.putString("headerUrl", headerUrl)
            args.putString("name", name)
            args.putString("mobile", mobile)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a LoginActivity; the cast throws for any other context.
        loginActivity = context as LoginActivity
    }


    override fun setupViews(view: View) {
        val arguments = arguments
        if (arguments != null) {
            // Assigning flags replaces every paint flag, including anti-aliasing, so the next line
            // turns anti-aliasing back on after it.
            requireView().findViewById<TextView>(R.id.dialog_phone_login).paint.flags =
                Paint.UNDERLINE_TEXT_FLAG //下划线
            requireView().findViewById<TextView>(R.id.dialog_phone_login).paint.isAntiAlias = true //抗锯齿

            if(this.arguments != null){
                // TextUtils.isEmpty is true for both null and an empty value, so either one hides
                // the link and its tip.
                if(TextUtils.isEmpty(arguments.getString("mobile"))){
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_phone_login))
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_phone_login_tip))
                }
                val activity: Activity = getHostActivity()
                val headerUrl = arguments.getString("headerUrl")
                ImageLoader2.loadActivityImage(
                    activity,
                    headerUrl,
                    requireView().findViewById<ImageView>(R.id.dialog_user_avatar)
                )
                requireView().findViewById<TextView>(R.id.dialog_user_name).text = arguments.getString("name")
                val confirmView = requireView().findViewById<View>(R.id.dialog_confirm)
                confirmView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 800 毫秒内的重复点击不处理
                    if (currentTimeMillis - confirmView.getLastClickTime() > 800L || confirmView is Checkable) {
                        confirmView.setLastClickTime(currentTimeMillis)
                        dismissAllowingStateLoss()
                    }
                }
                val phoneLoginView = requireView().findViewById<View>(R.id.dialog_phone_login)
                phoneLoginView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - phoneLoginView.getLastClickTime() > 800L || phoneLoginView is Checkable) {
                        phoneLoginView.setLastClickTime(currentTimeMillis)
                        loginActivity?.run {
                            loginByPhone()
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wx_login_error
    }
}

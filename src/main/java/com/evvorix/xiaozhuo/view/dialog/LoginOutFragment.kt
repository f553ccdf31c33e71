/*
 * Logout confirmation dialog. newInstance stores the income string, and setupViews formats it into
 * the message. Cancel only closes the dialog. Confirm calls UserRequest.logout and then starts
 * LoginActivity as the root of a fresh task.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.api.UserRequest
import com.evvorix.xiaozhuo.view.activity.LoginActivity

/**
 * 退出登录确认弹窗：显示已赚金额；确认后通知服务端退出（isLogin 随之置 false）并回到登录页
 */
class LoginOutFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(income: String?): LoginOutFragment {
            return LoginOutFragment().apply {
                arguments = Bundle().apply { putString("income", income) }
            }
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        view.findViewById<TextView>(R.id.dialog_income_tv).text =
            getString(R.string.login_out_income, arguments?.getString("income") ?: "0")
        view.findViewById<View>(R.id.dialog_cancel_tv).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.dialog_confirm_tv).setOnClickListener {
            UserRequest().logout()
            val intent = Intent(mAttachActivity, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity of the current task. Back
            // from the login page therefore cannot return to the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId() = R.layout.dialog_login_out
}

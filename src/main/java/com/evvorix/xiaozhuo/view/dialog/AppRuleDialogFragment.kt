/*
 * Shows a rule text given as HTML in a dialog whose only exit is a throttled close button.
 * newInstance stores the text in the arguments under "appRule"; setupViews, which the base class
 * calls from onViewCreated, reads it back, renders it with Html.fromHtml and makes the text view
 * scroll.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class AppRuleDialogFragment : BaseDialogFragment() {


    override fun getLayoutId() = R.layout.dialog_app_rule

    override fun setupViews(view: View) {
        // 初始化 Dialog 属性
        configureDialog()

        val closeButton = requireView().findViewById<View>(R.id.dialog_iv_close)
        closeButton.setOnClickListener(
            ThrottledClickListener(
                closeButton,
                800,
                this@AppRuleDialogFragment
            )
        )

        // With no arguments the rule view keeps whatever text the layout gives it.
        arguments?.let { bundle ->

            requireView().findViewById<TextView>(R.id.dialog_tv_rule).movementMethod =
                ScrollingMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.dialog_tv_rule).text =
                Html.fromHtml(bundle.getString("appRule"))
        }
    }

    private class ThrottledClickListener(
        private val target: View,
        private val threshold: Long,
        private val fragment: AppRuleDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // A tap counts only if more than threshold ms have passed since the last accepted one
            // on this view. With 800, a tap 500 ms after the previous one is ignored. Checkable
            // views skip the check.
            if (now - target.getLastClickTime() > threshold || target is android.widget.Checkable) {
                target.setLastClickTime(now)
                // dismissAllowingStateLoss does not throw when the tap comes after the host has
                // saved its state.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        fun newInstance(appRule: String): AppRuleDialogFragment {
            val dialog = AppRuleDialogFragment()
            // 传入参数
            val bundle = Bundle()
            bundle.putString("appRule", appRule)
            dialog.arguments = bundle
            return dialog
        }
    }
}

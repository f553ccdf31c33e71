/*
 * Shows a reward dialog built from a ReceiveNewUserGiftBean.Data. newInstance puts the Data into
 * the arguments, and setupViews reads it back lazily to fill the title, amount, description and
 * button text. A throttled tap on the button calls the optional ConfirmCallback and then
 * dismisses. setConfirmCallback returns the fragment, so it can be chained after newInstance.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.ReceiveNewUserGiftBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar

class PeckNewUserFirstRewardDialogFragment : BaseDialogFragment() {

    // region Data & State
    private val rewardData: ReceiveNewUserGiftBean.Data? by lazy {
        // Resolved once, on first access from setupViews. It is null when arguments are absent or
        // hold nothing under ARG_DATA, and then the dialog closes itself.
        arguments?.getParcelable(ARG_DATA)
    }

    /**
     * Held only in this field and not in the arguments, so an instance recreated by the framework
     * has no callback until one is set again, and a confirm tap then only dismisses.
     */
    private var confirmCallback: ConfirmCallback? = null

    // endregion

    // region Lifecycle

    override fun getLayoutId() = R.layout.dialog_peck_new_user_first_reward

    override fun setupViews(view: View) {
        configureDialog()

        // The elvis branch runs only when rewardData is null, because the let block ends in a
        // Unit-returning call and never yields null.
        rewardData?.let { data ->
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = data.title
            // 设置金额文本
            val moneyText = getString(R.string.add_money_unit, data.rewardMoney)
            requireView().findViewById<TextView>(R.id.dialog_money_tv).text = moneyText.sizeLastChar(14)
            requireView().findViewById<TextView>(R.id.dialog_desc_tv).text = data.subTitle
            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).text = data.btnDesc
            
            // 设置确认按钮点击回调
            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).let { confirmButton ->
                confirmButton.setOnClickListener {
                    // Throttle example: with a recorded click at 10,000 ms, a tap at 10,500 ms
                    // gives 500, which does not exceed 800, so it is ignored; a tap at 10,900 ms
                    // gives 900 and goes through. A Checkable button skips the time check
                    // entirely.
                    val currentTimeMillis = System.currentTimeMillis()
                    // 800ms 内的重复点击不响应
                    if (currentTimeMillis - confirmButton.getLastClickTime() > 800L || confirmButton is Checkable) {
                        confirmButton.setLastClickTime(currentTimeMillis)
                        // The callback runs before the dismiss, while the fragment is still shown;
                        // with no callback set, the tap only dismisses.
                        confirmCallback?.onConfirm()
                        dismissAllowingStateLoss()
                    }
                }
            }
        } ?: dismissAllowingStateLoss()
    }

    // endregion

    // region Public API
    fun setConfirmCallback(callBack: ConfirmCallback): PeckNewUserFirstRewardDialogFragment {
        confirmCallback = callBack
        return this
    }
    // endregion

    // region Companion & Callback
    interface ConfirmCallback {
        fun onConfirm()
    }

    companion object Factory {
        private const val ARG_DATA = "data"

        fun newInstance(data: ReceiveNewUserGiftBean.Data) =
            PeckNewUserFirstRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, data)
                }
            }
    }

    // endregion
}

/*
 * Shows the subscribe-tomorrow dialog from a CanSignTipsDialogBean.Data carried in the fragment
 * arguments. newInstance puts the data under the "data" key, and setupViews reads it through a
 * cached lazy value. It fills the title, target and current money, sign time, subtitles and button
 * text, then sets a listener that closes the dialog on tap. When no data is found, the dialog
 * dismisses itself instead of showing empty views.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * 预约次日弹框
 */
class SubscribeTomorrowSignDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(data: CanSignTipsDialogBean.Data): SubscribeTomorrowSignDialogFragment {
            return SubscribeTomorrowSignDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_subscribe_tomorrow

    private val dataLazy: Lazy<CanSignTipsDialogBean.Data?> = lazy {
        arguments?.getParcelable("data")
    }

    private fun getSignData(): CanSignTipsDialogBean.Data? = dataLazy.value

    override fun setupViews(view: View) {
        getSignData()?.let {
            // The title string resource is formatted with it.title, and that same title is then
            // passed to colorLiteral with #333333.
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text =
                (getString(R.string.dialog_title, it.title).colorLiteral(
                    it.title,
                    Color.parseColor("#333333")
                ))
            // sizeLastChar with size 16 is applied only to the formatted target-money string. The
            // current money on the next view gets no such styling.
            requireView().findViewById<TextView>(R.id.dialog_new_price_tv).text = getString(R.string.add_money_unit, it.targetMoney).sizeLastChar(
                size = 16,
            )
            requireView().findViewById<TextView>(R.id.dialog_old_price_tv).text =
                getString(R.string.add_money_unit, it.nowMoney)
            requireView().findViewById<TextView>(R.id.dialog_request_tv).text = it.signTime
            requireView().findViewById<TextView>(R.id.dialog_help_tv).text = it.subTitle
            requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text = it.subTitleExtra
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).text =
                it.openLuckyBagTitle
            requireView().findViewById<Button>(R.id.dialog_button).text = it.btnText
            requireView().findViewById<Button>(R.id.dialog_button)?.also { button ->
                button.setOnClickListener(
                    SubscribeTomorrowClickListener(
                        button,
                        fragment = this,
                    )
                )
            }
        } ?: run {
            // This closes the dialog when the arguments carry no data, for example when it was
            // created without newInstance.
            this.dismissAllowingStateLoss()
        }
    }
}

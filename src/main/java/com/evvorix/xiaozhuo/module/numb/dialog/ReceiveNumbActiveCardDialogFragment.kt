/*
 * Shows a dialog about the cards the user received, picking the card label, icon and visible
 * buttons from values that newInstance packs into the arguments. setupViews runs configureDialog,
 * wires the buttons through bindActionButtons, then reads the arguments. If there are no arguments
 * it closes the dialog at once. Each click handler drops a repeat tap on the same view, using a
 * timestamp stored on that view. dialog_action_tv3 reports onTaskStart and leaves the dialog open,
 * while the other buttons and the close icon just dismiss it.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 领取数币激活卡弹框
 */
class ReceiveNumbActiveCardDialogFragment: BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * @param matching 数字匹配
         */
        fun newInstance(
            shakeCardNumb: Int,
            changeCardNumb: Int,
            matching: Boolean,
        ): ReceiveNumbActiveCardDialogFragment {
            val dialog = ReceiveNumbActiveCardDialogFragment()
            // The keys written here must match the ones setupViews reads back, and the Bundle
            // keeps the values if the fragment is recreated.
            val bundle = Bundle()
            bundle.putInt("shakeCardNumb", shakeCardNumb)
            bundle.putInt("changeCardNumb", changeCardNumb)
            bundle.putBoolean("matching", matching)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_with_receive_numb_activecard_layout
    }

    // 800ms 内的重复点击不响应
    fun bindActionButtons() {
        // requireView throws if the view does not exist yet, so this only works once the view is
        // created, as it is when setupViews calls it.
        val actionTv = requireView().findViewById<TextView>(R.id.dialog_action_tv)
        actionTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap at 1000 ms after one accepted at 500 ms gives a gap of 500, which is not above
            // 800, so it is dropped. The stored time only moves on accepted taps, and a Checkable
            // view skips the check.
            if (currentTimeMillis - actionTv.getLastClickTime() > 800L || actionTv is Checkable) {
                actionTv.setLastClickTime(currentTimeMillis)
                this.dismissAllowingStateLoss()
            }
        }
        val actionTv2 = requireView().findViewById<TextView>(R.id.dialog_action_tv2)
        actionTv2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - actionTv2.getLastClickTime() > 800L || actionTv2 is Checkable) {
                actionTv2.setLastClickTime(currentTimeMillis)
                this.dismissAllowingStateLoss()
            }
        }
        val actionTv3 = requireView().findViewById<TextView>(R.id.dialog_action_tv3)
        actionTv3.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - actionTv3.getLastClickTime() > 800L || actionTv3 is Checkable) {
                actionTv3.setLastClickTime(currentTimeMillis)
                // This button only notifies the listener, if one is set, and keeps the dialog
                // showing.
                listener?.onTaskStart()
            }
        }
        val closeIv = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
        closeIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeIv.getLastClickTime() > 800L || closeIv is Checkable) {
                closeIv.setLastClickTime(currentTimeMillis)
                this.dismissAllowingStateLoss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        bindActionButtons()

        arguments?.let { args ->
            val shakeCardNumb = args.getInt("shakeCardNumb", 0)
            val changeCardNumb = args.getInt("changeCardNumb", 0)

            if (shakeCardNumb != 0){
                val matching = args.getBoolean("matching")
                // A match shows the single dialog_action_tv, otherwise the pair tv2 and tv3 is
                // shown instead.
                if (matching){
                    requireView().findViewById<View>(R.id.dialog_action_tv).show()
                    requireView().findViewById<View>(R.id.dialog_action_tv2).hide()
                    requireView().findViewById<View>(R.id.dialog_action_tv3).hide()
                }else{
                    requireView().findViewById<View>(R.id.dialog_action_tv).hide()
                    requireView().findViewById<View>(R.id.dialog_action_tv2).show()
                    requireView().findViewById<View>(R.id.dialog_action_tv3).show()
                }

                requireView().findViewById<TextView>(R.id.dialog_card_numb_tv).text = "${shakeCardNumb}张 摇摇卡"
                requireView().findViewById<ImageView>(R.id.dialog_card_type_iv).setBackgroundResource(R.drawable.icon_yaoyao_card_without_numb_layout)
            }

            // This runs after the shake-card block, so it wins when both counts are non-zero. For
            // example, shake 3 and change 2 ends with "2张 换换卡" and only dialog_action_tv visible.
            // When both counts are 0, the layout keeps its defaults.
            if (changeCardNumb != 0){
                requireView().findViewById<View>(R.id.dialog_action_tv).show()
                requireView().findViewById<View>(R.id.dialog_action_tv2).hide()
                requireView().findViewById<View>(R.id.dialog_action_tv3).hide()
                requireView().findViewById<TextView>(R.id.dialog_card_numb_tv).text = "${changeCardNumb}张 换换卡"
                requireView().findViewById<ImageView>(R.id.dialog_card_type_iv).setBackgroundResource(R.drawable.icon_huanhuan_card_without_numb_layout)
            }

        } ?: dismissAllowingStateLoss()
    }

}

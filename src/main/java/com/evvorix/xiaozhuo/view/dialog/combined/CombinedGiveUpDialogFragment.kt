/*
 * Shows a give-up dialog in which the user must pick a reason from a radio group before the left
 * button reports it, while the right button only closes the dialog. setupViews runs the base
 * configureDialog, attaches a horizontal shake animation to the hand image, then wires both
 * buttons. Each button accepts at most one click per 800 ms, based on the time stored with
 * setLastClickTime. The reason reaches the caller only as the checked button's label text, passed
 * to onTaskMessage on the base class's listener.
 */
package com.evvorix.xiaozhuo.view.dialog.combined

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CombinedGiveUpDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments.
         */
        fun newInstance() = CombinedGiveUpDialogFragment()
    }

    override fun setupViews(view: View) {
        configureDialog()
        requireView().findViewById<ImageView>(R.id.dialog_give_up_task_hand_iv)
            .setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))

        setupButtons()
    }

    private fun setupButtons() {
        val btnRight = requireView().findViewById<Button>(R.id.dialog_give_up_task_right_btn)
        btnRight.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click goes through only if more than 800 ms have passed since the last accepted
            // one, or if the view is Checkable. For example, a tap 500 ms after the last is
            // dropped, and one at 900 ms proceeds.
            if (!(currentTimeMillis - btnRight.getLastClickTime() > 800 || btnRight is Checkable)) {
                return@setOnClickListener
            }
            btnRight.setLastClickTime(currentTimeMillis)
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved, where dismiss() would throw.
            dismissAllowingStateLoss()
        }
        val btnLeft = requireView().findViewById<Button>(R.id.dialog_give_up_task_left_btn)
        btnLeft.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (!(currentTimeMillis - btnLeft.getLastClickTime() > 800 || btnLeft is Checkable)) {
                return@setOnClickListener
            }
            // The timestamp is stored even when no reason is checked, so taps within 800 ms of the
            // warning toast are ignored as well.
            btnLeft.setLastClickTime(currentTimeMillis)
            val rb = requireView().findViewById<RadioGroup>(R.id.dialog_give_up_rg)
            // -1 is RadioGroup's value for no selection, so the dialog stays open and shows a
            // centred toast instead.
            if (rb.checkedRadioButtonId == -1) {
                val toast = ToastUtils.make()
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show("亲亲，选择一下你的放弃原因。")
            } else {
                //选择了放弃原因
                val selected = rb.findViewById<RadioButton>(rb.checkedRadioButtonId)
                // Only the label text is sent. With no listener the reason is dropped, but the
                // dialog still closes.
                getListener()?.onTaskMessage(selected.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_combined_give_up
}

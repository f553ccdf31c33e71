/*
 * Shows a dialog with a close button and an action button that opens WeekRankActivity, and reads
 * no arguments. setupViews wires both buttons to nested listeners that ignore taps within 800 ms
 * of the last tap recorded for the same view and then dismiss the dialog. The action listener also
 * starts the activity. Nothing is animated, so no teardown step is needed.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplGrabRedBagDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): CplGrabRedBagDialogFragment {
            return CplGrabRedBagDialogFragment()
        }
    }

    override fun setupViews(view: View) {
        configureDialog()

        val closeIv = requireView().findViewById<ImageView>(R.id.dialog_iv_close)
        closeIv.setOnClickListener(
            CloseClickListener(closeIv, 800L, this)
        )

        val actionIv = requireView().findViewById<ImageView>(R.id.dialog_iv_btn)
        actionIv.setOnClickListener(
            ActionClickListener(actionIv, 800L, this)
        )
    }

    override fun getLayoutId(): Int = R.layout.dialog_cpl_grab_red_bag


    class CloseClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: CplGrabRedBagDialogFragment
    ): View.OnClickListener {

        override fun onClick(p0: View?) {
            // A tap counts only if more than interval ms have passed since the stored time for
            // target, or if target is Checkable; the new time is stored before dismissing, so a
            // quick second tap is dropped.
            val currentClickTimeInMillis = System.currentTimeMillis()
            // 忽略间隔时间内的重复点击
            if (
                currentClickTimeInMillis - getLastClickTime(
                    target
                ) > interval ||
                (target is Checkable)
            ){
                setLastClickTime(target, currentClickTimeInMillis)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    class ActionClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: CplGrabRedBagDialogFragment
    ): View.OnClickListener {

        override fun onClick(p0: View?) {
            val currentClickTimeInMillis = System.currentTimeMillis()
            // 忽略间隔时间内的重复点击
            if (
                currentClickTimeInMillis - getLastClickTime(
                    target
                ) > interval ||
                (target is Checkable)
            ){
                setLastClickTime(target, currentClickTimeInMillis)
                // Here the dialog is dismissed first, and WeekRankActivity is then started with
                // dialog.getAttachActivity().
                dialog.dismissAllowingStateLoss()
                WeekRankActivity.start(dialog.getAttachActivity(), false)
            }
        }
    }
}

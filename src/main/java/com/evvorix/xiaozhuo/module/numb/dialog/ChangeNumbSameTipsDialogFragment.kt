/*
 * Shows a tip dialog that lists three numb strings, each with a finish icon whose visibility
 * follows a matching status flag, and offers left, right and close actions. newInstance packs the
 * six values into the arguments Bundle, and setupViews reads them back under the same keys, so the
 * keys in both places must stay in step. Each button gets its own click listener, and that
 * listener ignores repeat taps within 800 ms. Only the left button notifies the callback before it
 * dismisses the dialog.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ChangeNumbSameTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {


    companion object {

        /**
         * Passes the values through the arguments Bundle so they survive re-creation by the
         * fragment manager. Each key used here must match the key read in setupViews.
         */
        fun newInstance(
            numb1: String,
            numb1Status: Boolean,
            numb2: String,
            numb2Status: Boolean,
            numb3: String,
            numb3Status: Boolean
        ): ChangeNumbSameTipsDialogFragment {
            val args = Bundle()
            args.putString("numb1", numb1)
            args.putBoolean("numb1Status", numb1Status)
            args.putString("numb2", numb2)
            args.putBoolean("numb2Status", numb2Status)
            args.putString("numb3", numb3)
            args.putBoolean("numb3Status", numb3Status)
            val fragment = ChangeNumbSameTipsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_numb_dialog_change_numb_same_tips
    }

    /**
     * Fills the three text views and the finish icons from the arguments. With no arguments the
     * dialog is dismissed, but the code still runs past the if/else, so the button listeners below
     * are attached anyway.
     */
    override fun setupViews(view: View) {
        val bundle = arguments
        if (bundle != null) {
            // A missing key gives an empty string here. A missing status key gives false, so an
            // absent flag drives its finish icon as false.
            val numb1 = bundle.getString("numb1", "")
            val numb2 = bundle.getString("numb2", "")
            val numb3 = bundle.getString("numb3", "")
            requireView().findViewById<TextView>(R.id.dialog_numb1_tv).text = numb1
            requireView().findViewById<TextView>(R.id.dialog_numb2_tv).text = numb2
            requireView().findViewById<TextView>(R.id.dialog_numb3_tv).text = numb3
            val numb1Status = bundle.getBoolean("numb1Status", false)
            val numb2Status = bundle.getBoolean("numb2Status", false)
            val numb3Status = bundle.getBoolean("numb3Status", false)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb1_finish_iv), numb1Status)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb2_finish_iv), numb2Status)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb3_finish_iv), numb3Status)
        }else{
            dismissAllowingStateLoss()
        }

        // Each listener takes its own view as the target, so the 800 ms throttle is tracked per
        // button rather than shared.
        requireView().findViewById<View>(R.id.dialog_left_action_tv).apply {
            setOnClickListener(LeftClickListener(this,800L,this@ChangeNumbSameTipsDialogFragment))
        }

        requireView().findViewById<View>(R.id.dialog_right_action_tv).apply {
            setOnClickListener(RightClickListener(this,800L,this@ChangeNumbSameTipsDialogFragment))
        }

        requireView().findViewById<ImageView>(R.id.dialog_close_iv).apply {
            setOnClickListener(CloseClickListener(this,800L,this@ChangeNumbSameTipsDialogFragment))
        }

    }

    /**
     * Notifies the callback that a task should start, then dismisses. The safe call skips the
     * notification when no callback is set.
     */
    private class LeftClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSameTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // Acts only if more than delayMillis has passed since the time stamped on the target.
            // For example, with a stamp of 1000, a click at 1500 gives 500, which is not above
            // 800, so the tap is ignored. A click at 1900 gives 900 and passes. A Checkable target
            // skips the check.
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                // The stamp is updated before the action, so a second tap during dismissal falls
                // inside the window and is ignored.
                target.setLastClickTime(currentTimeMillis)

                fragment.getCallback()?.onTaskStart()

                fragment.dismissAllowingStateLoss()
            }
        }

    }

    private class RightClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSameTipsDialogFragment
    ) : View.OnClickListener {
        /**
         * Uses the same throttle as the left button but only dismisses, without notifying the
         * callback.
         */
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)


                fragment.dismissAllowingStateLoss()
            }
        }

    }

    private class CloseClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSameTipsDialogFragment
    ) : View.OnClickListener {
        /**
         * The close icon behaves like the right button: a throttled dismissal with no callback.
         */
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)


                fragment.dismissAllowingStateLoss()
            }
        }

    }


}

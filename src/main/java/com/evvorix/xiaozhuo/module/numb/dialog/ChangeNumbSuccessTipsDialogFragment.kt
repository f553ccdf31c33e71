/*
 * Shows a result dialog with a tips line, three numb strings and a banner ad placed in a dedicated
 * layout. For each numb, its status flag decides between a finish icon and a cover icon.
 * newInstance stores seven values in the arguments Bundle, which setupViews reads back under the
 * same keys. When all three flags are true only the center button is offered; otherwise the left
 * and right buttons are. Each button dismisses after an 800 ms per-button throttle, and only the
 * right one notifies the callback first.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ChangeNumbSuccessTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {


    companion object {

        /**
         * The tips string is the only argument beyond those of the same-tips dialog. Each key must
         * match the one read in setupViews.
         */
        fun newInstance(
            numb1: String,
            numb1Status: Boolean,
            numb2: String,
            numb2Status: Boolean,
            numb3: String,
            numb3Status: Boolean,
            tips: String
        ): ChangeNumbSuccessTipsDialogFragment {
            val args = Bundle()
            args.putString("numb1", numb1)
            args.putBoolean("numb1Status", numb1Status)
            args.putString("numb2", numb2)
            args.putBoolean("numb2Status", numb2Status)
            args.putString("numb3", numb3)
            args.putBoolean("numb3Status", numb3Status)
            args.putString("tips", tips)
            val fragment = ChangeNumbSuccessTipsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_numb_dialog_change_numb_success_tips
    }

    /**
     * Applies the zoom window animation after super.onStart. The safe calls skip it if the dialog
     * or its window is null.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.ZoomAnimation)

    }

    /**
     * configureDialog runs first, then the arguments fill the views and wire the buttons. The
     * banner request at the end runs even when arguments are missing and the dialog is being
     * dismissed.
     */
    override fun setupViews(view: View) {
        configureDialog()

        val bundle = arguments
        if (bundle != null) {
            val numb1 = bundle.getString("numb1", "")
            val numb1Status = bundle.getBoolean("numb1Status", false)
            val numb2 = bundle.getString("numb2", "")
            val numb2Status = bundle.getBoolean("numb2Status", false)
            val numb3 = bundle.getString("numb3", "")
            val numb3Status = bundle.getBoolean("numb3Status", false)
            // A missing key yields an empty string or false, so an absent status counts as not
            // finished.
            val tips = bundle.getString("tips", "")

            requireView().findViewById<TextView>(R.id.dialog_tips_tv).text = tips
            requireView().findViewById<TextView>(R.id.dialog_numb1_tv).text = numb1
            requireView().findViewById<TextView>(R.id.dialog_numb2_tv).text = numb2
            requireView().findViewById<TextView>(R.id.dialog_numb3_tv).text = numb3

            // Each finish icon and its cover icon get opposite flags. A finished numb has its
            // finish icon passed true and its cover passed false.
            ViewVisibilityUtils.setVisibleOrInvisible(requireView().findViewById(R.id.dialog_numb1_finish_iv), numb1Status)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb1_cover_iv), !numb1Status)
            ViewVisibilityUtils.setVisibleOrInvisible(requireView().findViewById(R.id.dialog_numb2_finish_iv), numb2Status)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb2_cover_iv), !numb2Status)
            ViewVisibilityUtils.setVisibleOrInvisible(requireView().findViewById(R.id.dialog_numb3_finish_iv), numb3Status)
            ViewVisibilityUtils.setVisibleOrGone(requireView().findViewById(R.id.dialog_numb3_cover_iv), !numb3Status)

            // For example, statuses true, true, false fall to the else branch, which hides the
            // center button and shows the left and right ones.
            if(numb1Status && numb2Status && numb3Status){
                //全部完成 只显示中间按钮
                ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_center_action_tv))
                ViewVisibilityUtils.setGone(requireView().findViewById(R.id.dialog_left_action_tv))
                ViewVisibilityUtils.setGone(requireView().findViewById(R.id.dialog_right_action_tv))
            }else{
                ViewVisibilityUtils.setGone(requireView().findViewById(R.id.dialog_center_action_tv))
                ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_left_action_tv))
                ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_right_action_tv))
            }

            // Listeners are set only when arguments exist, and each button is its own throttle
            // target.
            requireView().findViewById<View>(R.id.dialog_close_iv).apply {
                setOnClickListener(CloseClickListener(this,800L,this@ChangeNumbSuccessTipsDialogFragment))
            }

            requireView().findViewById<View>(R.id.dialog_left_action_tv).apply {
                setOnClickListener(LeftClickListener(this,800L,this@ChangeNumbSuccessTipsDialogFragment))
            }

            requireView().findViewById<View>(R.id.dialog_center_action_tv).apply {
                setOnClickListener(CenterClickListener(this,800L,this@ChangeNumbSuccessTipsDialogFragment))
            }

            requireView().findViewById<View>(R.id.dialog_right_action_tv).apply {
                setOnClickListener(RightClickListener(this,800L,this@ChangeNumbSuccessTipsDialogFragment))
            }

        }else{
            dismissAllowingStateLoss()
        }

        getHostActivity().let {
            // Asks AdRegistry to place a banner in dialog_banner_layout. If this.view is null,
            // null is passed as the container.
            AdRegistry.showBannerWithListener(
                it,
                37,
                290,
                73,
                this.view?.findViewById<ViewGroup>(R.id.dialog_banner_layout)
            ){
                // The callback adds a BannerAdvertLifecycle observer to this fragment's lifecycle,
                // so the observer follows this dialog rather than the host activity.
                lifecycle.addObserver(BannerAdvertLifecycle(it))
            }
        }

    }

    /**
     * The close icon gives a throttled dismissal only, with no callback.
     */
    private class CloseClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSuccessTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // The time since the target's stamp must exceed delayMillis. For example, a stamp of
            // 5000 and a click at 5800 give exactly 800, which is not greater, so the tap is
            // ignored. Checkable targets skip the check.
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)


                fragment.dismissAllowingStateLoss()
            }
        }

    }

    /**
     * The left button is shown only when some status is false, and it just dismisses.
     */
    private class LeftClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSuccessTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)


                fragment.dismissAllowingStateLoss()
            }
        }

    }

    /**
     * The center button is shown only when all three statuses are true, and it also just
     * dismisses.
     */
    private class CenterClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSuccessTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)


                fragment.dismissAllowingStateLoss()
            }
        }

    }

    /**
     * The right button is shown alongside the left one when not all numbs are finished. It is the
     * only button here that calls the callback's onTaskStart, which the safe call skips when no
     * callback is set.
     */
    private class RightClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: ChangeNumbSuccessTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - target.getLastClickTime() > delayMillis || target is Checkable) {
                // Stamping before acting means a repeated tap within 800 ms cannot fire
                // onTaskStart twice.
                target.setLastClickTime(currentTimeMillis)

                fragment.getCallback()?.onTaskStart()

                fragment.dismissAllowingStateLoss()
            }
        }

    }

}

/*
 * Shows a dialog with a light image that spins endlessly about its centre, plus a single button.
 * After the click guard, the button notifies the base class callback listener through onTaskStart
 * when one is set, then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class FiveYearsRedBagDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_five_year_red_bag_layout
    }

    override fun setupViews(view: View) {
        configureDialog()
        // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the middle of the image view,
        // so it turns in place from 0 to 360 degrees.
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        // Repeats forever; linear timing gives one steady turn every 3000 ms.
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 3000
        val imageFilterView = requireView().findViewById<ImageFilterView>(
            R.id.dialog_iv_light
        )
        imageFilterView.setAnimation(rotateAnimation)
        setupCloseButton()
    }

    private fun setupCloseButton() {
        val dialogViewBtn = requireView().findViewById<View>(R.id.dialog_view_btn)
        dialogViewBtn.setOnClickListener(RedBagConfirmClickListener(dialogViewBtn, 800, this))
    }

    companion object {
        /**
         * Builds the dialog with an empty arguments bundle; setupViews reads nothing from it.
         */
        fun newInstance(): FiveYearsRedBagDialogFragment {
            val fragment = FiveYearsRedBagDialogFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    class RedBagConfirmClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: FiveYearsRedBagDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            // A click counts only when more than intervalMillis (800 ms here) has passed since the
            // last accepted click on this view, unless the view is Checkable.
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            // The ?. call skips the callback when no listener is registered, and the dialog is
            // still dismissed; dismissAllowingStateLoss avoids the exception a plain dismiss
            // throws once the host's state has been saved.
            dialog.getListener()?.onTaskStart()
            dialog.dismissAllowingStateLoss()
        }
    }
}

/*
 * Shows a zoom-animated dialog with a number and a tips text read from its arguments, plus a
 * banner ad placed in the dialog's advert layout. newInstance packs the values into a Bundle, and
 * setupViews reads them back under the same keys once the layout is inflated. The isAllRight flag
 * chooses between a single centre button and a left/right pair. Each of the four click listeners
 * keeps an 800 ms repeat-tap guard and then dismisses the dialog. Only the right-hand action
 * notifies the base class's listener, through onTaskStart, before the dialog closes.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 摇一摇成功提示弹窗
 */
class ShakeNumbSuccessTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    /**
     * The animation is set after super.onStart(), once the dialog and its window exist; if either
     * is null the dialog opens without the custom zoom animation.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.ZoomAnimation) //自定义动画
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_shake_numb_success_tips

    /**
     * Runs on the inflated view, so requireView() is safe here. Every lookup below assumes these
     * ids exist in dialog_shake_numb_success_tips.
     */
    override fun setupViews(view: View) {
        configureDialog()
        // apply returns the non-null Bundle, so the elvis branch runs only when no arguments were
        // set, for example when the fragment was built without newInstance; the dialog then closes
        // instead of showing empty fields.
        arguments?.apply {
            val number = getString("numb", "")
            val tips = getString("tips", "")
            val isAllRight = getBoolean("isAllRight", false)
            requireView().findViewById<TextView>(R.id.dialog_numb1_tv).text = number
            requireView().findViewById<TextView>(R.id.dialog_tips_tv).text = tips
            val centerTv = requireView().findViewById<View>(R.id.dialog_center_action_tv)
            val leftTv = requireView().findViewById<View>(R.id.dialog_left_action_tv)
            val rightTv = requireView().findViewById<View>(R.id.dialog_right_action_tv)
            // The two layouts never mix: true leaves only the centre button visible, and false
            // shows the left and right buttons and hides the centre one.
            if (isAllRight) {
                ViewVisibilityUtils.show(centerTv)
                ViewVisibilityUtils.hide(leftTv)
                ViewVisibilityUtils.hide(rightTv)
            } else {
                ViewVisibilityUtils.hide(centerTv)
                ViewVisibilityUtils.show(leftTv)
                ViewVisibilityUtils.show(rightTv)
            }
            val closeIv = requireView().findViewById<View>(R.id.dialog_close_iv)
            // All listeners share the 800 ms interval. Each one keeps its own last-click time on
            // its own view, so a tap on one button does not block a quick tap on another.
            closeIv.setOnClickListener(CloseClickListener(closeIv, 800L, this@ShakeNumbSuccessTipsDialogFragment))
            leftTv.setOnClickListener(LeftActionClickListener(leftTv, 800L, this@ShakeNumbSuccessTipsDialogFragment))
            rightTv.setOnClickListener(RightActionClickListener(rightTv, 800L, this@ShakeNumbSuccessTipsDialogFragment))
            centerTv.setOnClickListener(CenterActionClickListener(centerTv, 800L, this@ShakeNumbSuccessTipsDialogFragment))
            val advertLayout = requireView().findViewById<ViewGroup>(R.id.dialog_advert_layout)
            // The banner is drawn into advertLayout. Whatever object the ad callback returns is
            // handed to BannerAdvertLifecycle, which observes this fragment's lifecycle.
            AdRegistry.showBannerWithListener(attachActivity, 37, 290, 73, advertLayout, object : ResultListener {
                override fun onResult(o: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(o))
                }
            })
        } ?: dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The Bundle keys here must match the ones read in setupViews; a renamed key would make
         * the read fall back to an empty string or false.
         */
        fun newInstance(numb: String, tips: String, isAllRight: Boolean): ShakeNumbSuccessTipsDialogFragment {
            val dialog = ShakeNumbSuccessTipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("numb", numb)
            bundle.putString("tips", tips)
            bundle.putBoolean("isAllRight", isAllRight)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Debounce sample: if the last accepted tap was at 1000 ms, a tap at 1500 ms (500 ≤ 800) is
     * ignored and a tap at 1900 ms (900 > 800) is accepted. A Checkable target skips this interval
     * check.
     */
    internal class CloseClickListener(private val onDoubleClickTarget: View, private val duration: Long, private val dialogFragment: ShakeNumbSuccessTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - onDoubleClickTarget.getLastClickTime() > duration || onDoubleClickTarget is Checkable)) {
                // The new time is stored before dismissing, so a second tap that arrives while the
                // dialog is closing still falls inside the interval.
                onDoubleClickTarget.setLastClickTime(currentTime)
                val target = onDoubleClickTarget as ImageView
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The left action only closes the dialog and sends nothing to the listener.
     */
    internal class LeftActionClickListener(private val onDoubleClickTarget: View, private val duration: Long, private val dialogFragment: ShakeNumbSuccessTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - onDoubleClickTarget.getLastClickTime() > duration || onDoubleClickTarget is Checkable)) {
                onDoubleClickTarget.setLastClickTime(currentTime)
                val target = onDoubleClickTarget as TextView
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The centre button is the only action shown when isAllRight is true, and it simply closes the
     * dialog.
     */
    internal class CenterActionClickListener(private val onDoubleClickTarget: View, private val duration: Long, private val dialogFragment: ShakeNumbSuccessTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - onDoubleClickTarget.getLastClickTime() > duration || onDoubleClickTarget is Checkable)) {
                onDoubleClickTarget.setLastClickTime(currentTime)
                val target = onDoubleClickTarget as TextView
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The right action is the only one that reaches the callback listener. A null listener is
     * skipped, and the dialog still closes.
     */
    internal class RightActionClickListener(private val onDoubleClickTarget: View, private val duration: Long, private val dialogFragment: ShakeNumbSuccessTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - onDoubleClickTarget.getLastClickTime() > duration || onDoubleClickTarget is Checkable)) {
                onDoubleClickTarget.setLastClickTime(currentTime)
                val target = onDoubleClickTarget as TextView
                // onTaskStart is called before dismissAllowingStateLoss, so the listener runs
                // while the fragment is still attached.
                dialogFragment.listener?.apply {
                    onTaskStart()
                }
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }
}

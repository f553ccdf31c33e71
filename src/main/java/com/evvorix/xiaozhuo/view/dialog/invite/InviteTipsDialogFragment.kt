/*
 * Shows an invite tips dialog with two share-target icons, a close icon and a hand image that
 * shakes. The icons report to the listener returned by getListener. The pyq icon calls onDismiss
 * and the wx icon calls onTaskClosed, each before dismissing, while the close icon only dismisses.
 * All three share an 800 ms per-view debounce. Because the listener is read with a safe call, a
 * tap with no listener set just closes the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.invite

import android.view.View
import android.view.animation.Animation
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class InviteTipsDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object Factory {
        /**
         * Takes no arguments, and setupViews reads nothing from a Bundle.
         */
        fun newInstance() = InviteTipsDialogFragment()
    }

    private class PyqClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // A Checkable target always passes. Otherwise a tap must come more than delayMillis
            // after the last one stored on the icon, so a double tap within 800 ms reports only
            // once.
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                // The callback runs before dismissAllowingStateLoss, so the listener hears of the
                // tap while the dialog is still showing.
                fragment.getListener()?.onDismiss()
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private class WxClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                // The wx icon reports through onTaskClosed, a different callback from the pyq
                // icon, so the receiver can tell the two taps apart.
                fragment.getListener()?.onTaskClosed()
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private class DismissClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteTipsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_invite_tips
    }

    override fun setupViews(view: View) {
        configureDialog()
        bindClickListeners()
        // The hand image gets a horizontal shake animation from AnimatorHelper, which is passed 2
        // and Animation.INFINITE.
        requireView().findViewById<ImageView>(R.id.dialog_iv_hand).setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, Animation.INFINITE))
    }
    private fun bindClickListeners() {
        requireView().run {
            // Each listener receives the icon it is set on as its target, so every icon keeps its
            // own debounce timestamp.
            findViewById<View>(R.id.dialog_iv_pyq).apply { setOnClickListener(PyqClickListener(this, 800L, this@InviteTipsDialogFragment)) }
            findViewById<View>(R.id.dialog_iv_wx).apply { setOnClickListener(WxClickListener(this, 800L, this@InviteTipsDialogFragment)) }
            findViewById<View>(R.id.dialog_iv_close).apply { setOnClickListener(DismissClickListener(this, 800L, this@InviteTipsDialogFragment)) }
        }
    }
}

/*
 * Shows a one-image invitation dialog whose picture URL arrives through the fragment arguments set
 * by the companion's newInstance. setupViews configures the dialog, loads the image into the
 * content view, then attaches two click listeners. The close icon only dismisses, while tapping
 * the image opens NewInviteActivity and then dismisses. Both listeners share the same 800 ms
 * per-view debounce, kept on the view through setLastClickTime.
 */
package com.evvorix.xiaozhuo.view.dialog.invite

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.invite.NewInviteActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class InviteFirstDialogFragment : BaseDialogFragment() {

    private class DismissClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteFirstDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // A click passes if the view is Checkable or if more than delayMillis have passed
            // since the time last stored on it. With 800 ms, clicks at 1000 and 1700 ms are 700
            // apart, so the second is dropped, while one at 1801 ms passes.
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }


    private class InviteClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteFirstDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                // Launches the invite screen before dismissing, so the host activity is read while
                // the dialog is still showing.
                NewInviteActivity.start(fragment.getHostActivity())
                fragment.dismissAllowingStateLoss()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_invite_first_task
    }

    override fun setupViews(view: View) {
        configureDialog()
         arguments?.let { args ->
            ImageLoader2.loadActivityImage(getHostActivity(), args.getString(ARG_IMG_URL), this.view?.findViewById<ImageView>(R.id.dialog_iv_content))
        }
        bindClickListeners()
    }
    private fun bindClickListeners() {
        requireView().run {
            // Each listener is given the view it is set on as its target, so the close icon and
            // the image each keep their own debounce time.
            findViewById<View>(R.id.dialog_iv_close).apply { setOnClickListener(DismissClickListener(this, 800L, this@InviteFirstDialogFragment)) }
            findViewById<View>(R.id.dialog_iv_content).apply { setOnClickListener(InviteClickListener(this, 800L, this@InviteFirstDialogFragment)) }
        }
    }
    companion object Factory {
        private const val ARG_IMG_URL = "imgUrl"

        fun newInstance(imgUrl: String) = InviteFirstDialogFragment().apply {
            // Keeping the URL in the arguments Bundle lets it survive fragment recreation, unlike
            // a constructor parameter.
            arguments = Bundle().apply { putString(ARG_IMG_URL, imgUrl) }
        }
    }
}

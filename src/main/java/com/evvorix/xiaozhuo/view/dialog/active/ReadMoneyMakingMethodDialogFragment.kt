/*
 * Shows an image dialog for the reading task, with the picture given by the "icon" argument. A
 * debounced button on it reports the task start to a registered listener and closes the dialog.
 * The listener comes from BaseDialogWithButtonClickCallbackFragment through getListener. In this
 * class all setup, including configureDialog and the click handler, runs only when arguments
 * exist.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ReadMoneyMakingMethodDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * The icon reference is stored in arguments so the fragment can rebuild its image after
         * recreation.
         */
        fun newInstance(icon: String): ReadMoneyMakingMethodDialogFragment {
            return ReadMoneyMakingMethodDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("icon", icon)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rm_method
    }

    override fun setupViews(view: View) {
        // Everything inside this block is skipped when arguments are null, which leaves the button
        // without a click handler.
        arguments?.let { args ->
            configureDialog()
            // ImageLoader2 receives the host activity, the icon string and the background image
            // view to fill.
            ImageLoader2.loadActivityImage(getAttachActivity(), args.getString("icon"), requireView().findViewById(R.id.dialog_iv_bg))

            requireView().findViewById<View>(R.id.dialog_iv_btn).apply {
                setOnClickListener(DebouncedClickListener(this, 800, this@ReadMoneyMakingMethodDialogFragment))
            }
        }
    }


    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(private val target: View, private val debounceTime: Long, private val dialog: ReadMoneyMakingMethodDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The per-view timestamp filters bursts. With 800 ms, taps at 100 and 700 count once,
            // and taps at 100 and 1000 count twice.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as ImageFilterView).let {
                    // The safe call means that, with no listener registered, the tap only closes
                    // the dialog. The callback runs before the dismiss.
                    dialog.getListener()?.onTaskStart()
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

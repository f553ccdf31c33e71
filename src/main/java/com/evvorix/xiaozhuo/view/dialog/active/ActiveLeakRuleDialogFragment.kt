/*
 * Shows a rules image loaded from the "imgUrl" argument and closes it through a close icon.
 * newInstance puts the URL into arguments. setupViews hands it, together with the host activity
 * and the rule image view, to ImageLoader2. A timestamp-based listener on the close icon dismisses
 * the fragment once enough time has passed since the last accepted tap.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ActiveLeakRuleDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The URL is stored as a fragment argument so the image can be reloaded after the fragment
         * is recreated.
         */
        fun newInstance(imgUrl: String): ActiveLeakRuleDialogFragment {
            return ActiveLeakRuleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("imgUrl", imgUrl)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_active_leak_rule
    }

    override fun setupViews(view: View) {
        // Without arguments no image is requested and the image view keeps its layout content.
        arguments?.let {
            ImageLoader2.loadActivityImage(getAttachActivity(), it.getString("imgUrl"), requireView().findViewById(R.id.dialog_iv_rule))
        }

        requireView().findViewById<View>(R.id.dialog_iv_close).apply {
            setOnClickListener(DebouncedClickListener(this, 800, this@ActiveLeakRuleDialogFragment))
        }
    }


    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(private val target: View, private val debounceTime: Long, private val dialog: ActiveLeakRuleDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Timestamps live on the close view itself. Taps at 0 and 500 ms yield one dismiss,
            // while taps at 0 and 1000 ms both pass the 800 ms check.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as ImageView).let {
                    // Dismissing with state loss allowed avoids an exception if the host activity
                    // has already saved its state.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

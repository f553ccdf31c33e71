/*
 * Shows a failure dialog whose message comes from the "desc" argument, and closes it when the
 * button is pressed. newInstance stores the text in the arguments Bundle. setupViews reads it back
 * into the layout and attaches a listener that dismisses the fragment once its per-view click-time
 * check passes.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ActiveLeakCheckFailDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Keeping the text in arguments rather than in a field lets the fragment framework restore
         * it when the fragment is recreated.
         */
        fun newInstance(desc: String): ActiveLeakCheckFailDialogFragment {
            return ActiveLeakCheckFailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("desc", desc)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_active_leak_check_fail
    }

    override fun setupViews(view: View) {
        configureDialog()
        // With no arguments the description keeps whatever text the layout defines.
        arguments?.let {
            requireView().findViewById<TextView>(R.id.dialog_fail_tv_des).text = it.getString("desc")
        }

        requireView().findViewById<View>(R.id.dialog_fail_btn).apply {
            setOnClickListener(DebouncedClickListener(this, 800, this@ActiveLeakCheckFailDialogFragment))
        }
    }

    // Ignores repeated clicks within debounceTime ms; checkable views always pass.
    class DebouncedClickListener(private val target: View, private val debounceTime: Long, private val dialog: ActiveLeakCheckFailDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored on the target view. With 800 ms, a click at 1500 after
            // one at 1000 (gap 500) is dropped, while one at 1900 (gap 900) passes.
            if (currentTime - target.getLastClickTime() > debounceTime || target is Checkable) {
                // The time is recorded before dismissing, so a second tap that arrives during the
                // dismiss sees a gap below the limit and is ignored.
                target.setLastClickTime(currentTime)
                (target as TextView).let {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

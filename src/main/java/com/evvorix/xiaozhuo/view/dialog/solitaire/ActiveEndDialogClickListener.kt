/*
 * Dismisses a SolitaireActiveEndDialogFragment on a tap, but ignores taps that come within
 * delayMillis of the last accepted tap on the same view.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ActiveEndDialogClickListener(private val view: View,
                                   private val delayMillis: Long,
                                   private val fragment: SolitaireActiveEndDialogFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // The test uses <=, so with 800 ms a tap exactly 800 ms later is still dropped and one at
        // 801 ms passes.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // Throws if the view is not a TextView.
        val textView = view as TextView

        fragment.dismissAllowingStateLoss()
    }
}

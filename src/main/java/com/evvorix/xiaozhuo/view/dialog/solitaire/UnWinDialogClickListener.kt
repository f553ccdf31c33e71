/*
 * Dismisses a SolitaireUnWinDialogFragment on a tap, ignoring taps on the same view that land
 * within delayMillis of the last accepted one.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class UnWinDialogClickListener(private val view: View,
                               private val delayMillis: Long,
                               private val fragment: SolitaireUnWinDialogFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // With 800 ms, a double tap 300 ms apart dismisses once, and the second tap returns here.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // Throws if the view is not a TextView, and the dialog then stays open.
        val textView = view as TextView

        fragment.dismissAllowingStateLoss()
    }
}

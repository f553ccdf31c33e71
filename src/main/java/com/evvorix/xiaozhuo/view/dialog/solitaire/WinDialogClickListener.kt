/*
 * Dismisses a SolitaireWinDialogFragment from its confirm button, dropping taps that come within
 * delayMillis of the last accepted tap on that view.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class WinDialogClickListener(private val view: View,
                              private val delayMillis: Long,
                              private val fragment: SolitaireWinDialogFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // For example, with 800 ms, a tap 200 ms after an accepted one returns here unless the
        // view is Checkable.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // There is no cast here, so any type of view works with this listener.
        fragment.dismissAllowingStateLoss()
    }
}

/*
 * Dismisses a SolitaireWinDialogFragment from its close icon, dropping taps that come within
 * delayMillis of the last accepted tap on that icon.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class WinDialogCloseListener(
    private val view: View,
    private val delayMillis: Long,
    private val fragment: SolitaireWinDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // With 800 ms, a second tap 600 ms later is dropped and the stored time stays at the first
        // tap.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // Throws if the view is not an ImageView.
        val imageView = view as ImageView
        fragment.dismissAllowingStateLoss()
    }
}

/*
 * Dismisses a SolitairePlayIntroduceDialogFragment on a tap, dropping repeats that fall within
 * delayMillis of the last accepted tap.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PlayIntroduceDialogClickListener(private val view: View,
                                       private val delayMillis: Long,
                                       private val fragment: SolitairePlayIntroduceDialogFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = getLastClickTime(view)
        // A dropped tap returns before the time is stored, so the window counts from the last
        // accepted tap, not the latest one.
        if ((currentTime - clickTime) <= delayMillis && view !is Checkable) return
        setLastClickTime(view, currentTime)
        // The view must be a TextView, or this cast throws.
        val textView = view as TextView

        fragment.dismissAllowingStateLoss()
    }
}

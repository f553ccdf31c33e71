/*
 * Throttled click listener that forwards TextView clicks to the fragment's dispatchClick,
 * recording each accepted click time against clickedView.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

internal class TextSelectClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
    private val fragment: NewTryPlayTaskFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // The difference must be strictly greater than the interval; a gap exactly equal to it is
        // still ignored, unless the view is Checkable.
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
            // Cast fails for any view that is not a TextView.
            clickedView as TextView
            fragment.dispatchClick(clickedView)
        }
    }
}

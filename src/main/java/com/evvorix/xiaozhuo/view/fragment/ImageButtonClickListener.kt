/*
 * Click listener that forwards clicks on clickedView to the fragment's dispatchClick. It ignores
 * repeats arriving within minIntervalMillis of the last stored time, except for Checkable views.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

internal class ImageButtonClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
    private val fragment: NewTryPlayTaskFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            // The time is stored only for accepted clicks, so dropped taps don't extend the wait.
            setLastClickTime(clickedView, currentTime)
            // Throws if clickedView is not an ImageView.
            clickedView as ImageView
            fragment.dispatchClick(clickedView)
        }
    }
}

/*
 * Debounces taps on an image view and then runs handleImageClick with the fragment as its
 * receiver, so the click's effect comes from that extension.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.handleImageClick

/* 图片类（ImageView） */
class DebouncedImageClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // As in the other listeners here, a repeat tap within intervalMillis is ignored unless the
        // view is Checkable.
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as ImageView
        with(fragment) {
            handleImageClick()
        }
    }
}

/*
 * Runnable that resizes rootView's view_tag so its height equals the fragment's
 * task_bottom_require_layout height minus 13dp, converted to pixels.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.RelativeLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.DensityUtils

/**
 * Bottom require 高度调整器
 * 将 view_tag 高度设为底部要求布局高度减去 13dp
 */
internal class BottomRequireHeightAdjuster(
    private val rootView: View,
    private val fragment: NewTryPlayTaskFragment
) : Runnable {

    override fun run() {
        val lp = rootView.findViewById<View>(R.id.view_tag)
            .layoutParams as RelativeLayout.LayoutParams
        // Needs the bottom layout already measured; a missing fragment view or missing layout
        // makes !! throw.
        lp.height = fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)?.height!! -
                DensityUtils.dpToPx(13F)
        // Setting layoutParams again makes the view lay out with the edited height.
        rootView.findViewById<View>(R.id.view_tag).layoutParams = lp
    }
}

/*
 * Sizes the view_tag view to the height of the bottom requirement layout minus 13 dp, and runs as
 * a posted task so that height is read after layout.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.RelativeLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.DensityUtils

internal class BottomLayoutHeightUpdater(
    private val rootView: View,
    private val fragment: NewH5ScreenShotTaskFragment
) : Runnable {
    override fun run() {
        val layoutParams = rootView.findViewById<View>(R.id.view_tag)
            .layoutParams as RelativeLayout.LayoutParams
        // If dpToPx(13f) gives 39, a 200 px bottom layout leaves 161 px for view_tag.
        layoutParams.height =
            fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!.height - DensityUtils.dpToPx(
                13f
            )
        rootView.findViewById<View>(R.id.view_tag).layoutParams = layoutParams
    }
}

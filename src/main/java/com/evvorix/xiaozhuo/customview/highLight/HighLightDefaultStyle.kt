package com.evvorix.xiaozhuo.customview.highLight

import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF

/**
 * 高亮区域的默认样式: the target's rect, grown by a few dp, with rounded corners.
 */
open class HighLightDefaultStyle {
    private val density = Resources.getSystem().displayMetrics.density
    private val padding = 4 * density
    private val radius = 8 * density

    /** Adds the hole for rect to path. */
    open fun addHole(path: Path, rect: RectF) {
        val hole = RectF(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding)
        path.addRoundRect(hole, radius, radius, Path.Direction.CW)
    }
}

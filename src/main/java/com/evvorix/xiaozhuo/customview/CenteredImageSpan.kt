/*
 * Image span that translates the canvas so the drawable's vertical middle lands on the middle of
 * the font's ascent-to-descent range around the baseline y, then restores the canvas.
 */
package com.evvorix.xiaozhuo.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    // Draws the drawable vertically centered on the text line
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // The midpoint of (y + ascent) and (y + descent), minus half the drawable height: descent
        // 10, ascent -40, y 100 gives 85, and bounds.bottom 30 gives a top of 70.
        val transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

}

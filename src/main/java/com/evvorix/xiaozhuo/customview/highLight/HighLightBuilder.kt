package com.evvorix.xiaozhuo.customview.highLight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * 新手引导高亮: dims the page except around the target views and shows each tip layout where its
 * OnPosCallback puts it. In step-by-step mode a tap shows the next highlight; the last tap calls the
 * button listener and removes the guide.
 */
class HighLightBuilder(private val activity: Activity) {

    /** Where a tip goes (px, within the page). */
    class MarginInfo {
        var topMargin = 0f
        var leftMargin = 0f
        var rightMargin = 0f
        var bottomMargin = 0f
    }

    /**
     * rightMargin/bottomMargin: space right of and below the target; rect: the target within the
     * page; marginInfo: set the tip's margins here.
     */
    fun interface OnPosCallback {
        fun getPos(rightMargin: Float, bottomMargin: Float, rect: RectF, marginInfo: MarginInfo?)
    }

    private class HighLight(val view: View, @LayoutRes val tipLayout: Int, val callback: OnPosCallback, val style: HighLightDefaultStyle)

    /** The guide as shown: decorLayoutView is the overlay, holding the tip views. */
    class HighLightController internal constructor(context: Context) {
        val decorLayoutView: FrameLayout = GuideLayout(context)
    }

    private val highLights = mutableListOf<HighLight>()
    private var btnClickListener: View.OnClickListener? = null
    private var delayMillis = 0L
    private var next = true
    private var saved = false
    private var step = 0

    val controller = HighLightController(activity)

    /** Steps through the highlights one by one (true) or shows them all at once (false). */
    fun enableNext(enable: Boolean) = apply { next = enable }

    /** The overlay appears delayMillis after show(). */
    fun delayDispatch(index: Int, delayMillis: Long) = apply { this.delayMillis = delayMillis }

    /** Remember that this guide has been shown (isSaved). */
    fun needSave() = apply { saved = true }

    fun isSaved() = saved

    fun addBtnOnClickListener(listener: View.OnClickListener) = apply { btnClickListener = listener }

    fun addHighLight(view: View, @LayoutRes tipLayout: Int, callback: OnPosCallback, style: HighLightDefaultStyle) = apply {
        highLights.add(HighLight(view, tipLayout, callback, style))
    }

    /** Builds the overlay now (so its tip views can be filled in) and puts it on the page. */
    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        val decor = activity.window.decorView as ViewGroup
        val layout = controller.decorLayoutView as GuideLayout
        val shown = if (next) highLights.drop(step).take(1) else highLights
        val tips = shown.map { light ->
            LayoutInflater.from(activity).inflate(light.tipLayout, layout, false).also { layout.addView(it) }
        }
        layout.setOnClickListener {
            if (next && ++step < highLights.size) {
                layout.removeAllViews()
                layout.holes.clear()
                show()
            } else {
                btnClickListener?.onClick(it)
                remove()
            }
        }
        // 延迟分发: the targets are measured when the overlay appears, after the page's own scroll
        decor.postDelayed({
            val decorLocation = IntArray(2).also { decor.getLocationInWindow(it) }
            shown.forEachIndexed { i, light ->
                val location = IntArray(2).also { light.view.getLocationInWindow(it) }
                val left = (location[0] - decorLocation[0]).toFloat()
                val top = (location[1] - decorLocation[1]).toFloat()
                val rect = RectF(left, top, left + light.view.width, top + light.view.height)
                layout.holes.add(rect to light.style)
                val marginInfo = MarginInfo()
                light.callback.getPos(decor.width - rect.right, decor.height - rect.bottom, rect, marginInfo)
                val lp = FrameLayout.LayoutParams(tips[i].layoutParams ?: FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                lp.leftMargin = marginInfo.leftMargin.toInt()
                lp.topMargin = marginInfo.topMargin.toInt()
                lp.rightMargin = marginInfo.rightMargin.toInt()
                lp.bottomMargin = marginInfo.bottomMargin.toInt()
                tips[i].layoutParams = lp
            }
            layout.invalidate()
            if (layout.parent == null) {
                decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }, delayMillis)
    }

    fun remove() {
        val layout = controller.decorLayoutView
        (layout.parent as? ViewGroup)?.removeView(layout)
    }

    /** Dim layer with a hole per highlight. */
    private class GuideLayout(context: Context) : FrameLayout(context) {
        val holes = mutableListOf<Pair<RectF, HighLightDefaultStyle>>()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B3000000") }
        private val path = Path()

        init {
            setWillNotDraw(false)
        }

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            holes.forEach { (rect, style) -> style.addHole(path, rect) }
            canvas.drawPath(path, paint)
            super.onDraw(canvas)
        }
    }
}

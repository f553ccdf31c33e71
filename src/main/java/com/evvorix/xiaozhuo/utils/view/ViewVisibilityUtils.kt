/*
 * Sets View visibility for callers that may hold a null view, and reads a view's vertical
 * position. Most methods are aliases that route to show, hide or the two-argument setVisible. The
 * one-argument setVisible only shows, while the two-argument form chooses between VISIBLE and
 * GONE. Both position readers return 0 for a null view.
 */
package com.evvorix.xiaozhuo.utils.view

import android.view.View

/**
 * 控件显示/隐藏. hide/gone/setGone = GONE, invisible = INVISIBLE; a null view is ignored.
 */
object ViewVisibilityUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /**
     * Unlike the two-argument overload, this one only ever shows the view.
     */
    @JvmStatic
    fun setVisible(view: View?) = show(view)

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun showProgress(view: View?) = show(view)

    /** true 显示, false GONE */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // GONE removes the view from layout, so siblings move into its space.
        // setVisibleOrInvisible keeps the space instead.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun visibleOrGone(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setShownIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleIf(view: View?, visible: Boolean) = setVisible(view, visible)

    /** true 显示, false INVISIBLE (仍占位) */
    @JvmStatic
    fun setVisibleOrInvisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** view 在父布局中的 top */
    @JvmStatic
    fun getViewTop(view: View?): Int = view?.top ?: 0

    /** view 在屏幕上的 y */
    @JvmStatic
    fun getLocationY(view: View?): Int {
        // A null view reports 0, the same value as a view at the very top of the screen.
        if (view == null) return 0
        val location = IntArray(2)
        // getLocationOnScreen fills x at index 0 and y at index 1, in absolute screen pixels.
        view.getLocationOnScreen(location)
        return location[1]
    }

    @JvmStatic
    fun getScreenY(view: View?): Int = getLocationY(view)
}

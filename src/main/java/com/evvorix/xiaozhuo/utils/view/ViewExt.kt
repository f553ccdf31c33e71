/*
 * Kotlin extension and top-level shortcuts over ViewVisibilityUtils. Each accepts a null receiver
 * or argument, which is ignored.
 */
package com.evvorix.xiaozhuo.utils.view

import android.view.View
import androidx.fragment.app.DialogFragment

// View 显示/隐藏扩展, same meaning as ViewVisibilityUtils (hide = GONE).

fun View?.show() = ViewVisibilityUtils.show(this)

fun View?.hide() = ViewVisibilityUtils.hide(this)

fun View?.gone() = ViewVisibilityUtils.gone(this)

fun View?.visible() = ViewVisibilityUtils.visible(this)

@JvmName("visibleView")
fun visible(view: View?) = ViewVisibilityUtils.visible(view)

@JvmName("goneView")
fun gone(view: View?) = ViewVisibilityUtils.gone(view)

fun View?.showView() = show()

fun View?.hideView() = hide()

fun View?.hideCompat() = hide()

/**
 * false means GONE, not INVISIBLE, so the view frees its space.
 */
fun View?.showIf(condition: Boolean) = ViewVisibilityUtils.setVisible(this, condition)

fun View?.setVisible(visible: Boolean) = ViewVisibilityUtils.setVisible(this, visible)

fun View?.visibleOrGone(visible: Boolean) = ViewVisibilityUtils.setVisible(this, visible)

/** 显示 (its one caller shows the combined row's two-icon slot) */
fun View?.changeVisibility() = show()

fun dismissFragment(fragment: DialogFragment?) {
    // Allowing state loss lets this run after the host saved its state. A null dialog is ignored.
    fragment?.dismissAllowingStateLoss()
}

/** INVISIBLE (仍占位) */
fun View?.invisible() = ViewVisibilityUtils.invisible(this)

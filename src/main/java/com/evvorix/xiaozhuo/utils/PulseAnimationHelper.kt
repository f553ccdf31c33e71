package com.evvorix.xiaozhuo.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import java.util.WeakHashMap

/**
 * 按钮呼吸动画: togglePulse(view, true) starts an endless scale pulse on the view, false stops it
 * and restores the scale. The running animator is kept per view.
 */
object PulseAnimationHelper {
    private val running = WeakHashMap<View, ObjectAnimator>()

    @JvmStatic
    fun togglePulse(view: View?, start: Boolean) {
        if (view == null) return
        running.remove(view)?.cancel()
        if (start) {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)
            )
            animator.duration = 1000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.start()
            running[view] = animator
        } else {
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
}

/*
 * Fades a view in by animating its alpha from the given starting value up to fully opaque, over
 * 300 ms at a constant rate, returned as a single animator.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * AlphaInAnimation
 */
class AlphaInAnimation(private val from: Float = 0f) : BaseAnimation {

    override fun animators(view: View): Array<Animator> {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", from, 1f)
        alpha.duration = 300
        alpha.interpolator = LinearInterpolator()
        return arrayOf(alpha)
    }
}

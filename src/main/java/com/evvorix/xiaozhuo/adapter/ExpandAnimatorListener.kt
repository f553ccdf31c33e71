/*
 * Makes the nested RecyclerView visible as soon as an expand animation starts, so its height can
 * be seen growing from zero.
 */
package com.evvorix.xiaozhuo.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExpandAnimatorListener(private val subRecyclerView: RecyclerView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        subRecyclerView.visibility = View.VISIBLE
    }
}

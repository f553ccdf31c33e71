/*
 * Hides the nested RecyclerView once a collapse animation ends, so the list stays shown while its
 * height shrinks to zero.
 */
package com.evvorix.xiaozhuo.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CollapseAnimatorListener(private val subRecyclerView: RecyclerView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        subRecyclerView.visibility = View.GONE
    }
}

/*
 * Runs when an animation on the number fragment ends. Type 0 shows the change tips. Types 1 to 3
 * show a success or fail tip for one of three number TextViews. Then the change button is made
 * clickable again.
 */
package com.evvorix.xiaozhuo.module.numb

import android.animation.Animator
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R

//动画结束后操作
class AnimationEndListener(private val type:Int,
                          private val fragment:NumbActiveFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }
    override fun onAnimationEnd(animation: Animator?) {
        when (type) {
            0 -> fragment.showChangeTips()
            1 -> showMyNumbTip(R.id.activity_numb_active_my_numb1_tv)
            2 -> showMyNumbTip(R.id.activity_numb_active_my_numb2_tv)
            3 -> showMyNumbTip(R.id.activity_numb_active_my_numb3_tv)
        }
        // This runs for every type, including values outside 0 to 3, which show no tip.
        fragment.view?.findViewById<ImageView>(R.id.activity_numb_active_change_button)?.isClickable=true
    }
    override fun onAnimationCancel(animation: Animator?) {
    }
    override fun onAnimationRepeat(animation: Animator?) {
    }

    private fun showMyNumbTip(viewId: Int) {
        fragment.view?.findViewById<TextView>(viewId)?.run {
            val text = this.text.toString()
            // The view's tag picks the tip; for example, type 2 with tag true calls
            // showSuccessTips with the numb2 view's text.
            if (this.tag as Boolean) {
                fragment.showSuccessTips(text)
            } else {
                fragment.showFailTips(text)
            }
        }
    }
}

/*
 * Shows a reward dialog that counts a number up from zero to the reward passed in its arguments,
 * and closes when the receive button is tapped. newInstance stores the reward as a string under
 * "reward". setupViews parses that string, starts the count animation and wires the button to a
 * listener that ignores taps within 800 ms of the last recorded one.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * 奖励领取对话框
 */
class WeekGrabReceiveRewardDialogFragment : BaseDialogFragment() {
    /**
     * 开始奖励数字动画
     * @param reward 要显示的奖励
     */
    private fun startRewardCountAnimation(reward: Float) {
        val animatorSet = AnimatorSet()
        // Each frame formats the current value to two decimals, so a reward of 12.5 ends on 12.50;
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        val rewardCountAnim = ValueAnimator.ofFloat(0f, reward)
        rewardCountAnim.addUpdateListener { valueAnimator: ValueAnimator ->
            val rewardString = String.format(
                "%.2f",
                valueAnimator.animatedValue as Float
            )
            // The safe call skips any frames that arrive after the fragment's view has been
            // destroyed.
            val rewardTv = view?.findViewById<TextView>(R.id.dialog_tv_reward)
            if (rewardTv != null) {
                rewardTv.text = rewardString
            }
        }
        animatorSet.playTogether(rewardCountAnim)
        // Because the duration is set on the AnimatorSet, the 1500 ms also applies to its single
        // child animator.
        animatorSet.duration = 1500
        animatorSet.start()
    }

    override fun setupViews(view: View) {
        configureDialog()
        val rewardBundle = arguments
        if (rewardBundle != null) {
            // A missing key falls back to "0.0"; a non-numeric string makes toFloat throw
            // NumberFormatException.
            startRewardCountAnimation(rewardBundle.getString("reward", "0.0").toFloat())
        }
        val receiveBtn = requireView().findViewById<ImageView>(R.id.dialog_receive_tv_btn)
        receiveBtn.setOnClickListener(
            ReceiveClickListener(receiveBtn, 800L, this)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_week_grab_receive_reward
    }

    class ReceiveClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: WeekGrabReceiveRewardDialogFragment
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentClickTimeInMillis = System.currentTimeMillis()
            // 忽略间隔时间内的重复点击
            if (currentClickTimeInMillis - getLastClickTime(target) > interval || (target is Checkable)) {
                setLastClickTime(target, currentClickTimeInMillis)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * 提供创建新fragment的方法
         * @return dialog fragment
         */
        fun newInstance(reward: String): WeekGrabReceiveRewardDialogFragment {
            val receiveRewardDialogFragment = WeekGrabReceiveRewardDialogFragment()
            val bundle = Bundle()
            bundle.putString("reward", reward)
            receiveRewardDialogFragment.arguments = bundle
            return receiveRewardDialogFragment
        }
    }
}

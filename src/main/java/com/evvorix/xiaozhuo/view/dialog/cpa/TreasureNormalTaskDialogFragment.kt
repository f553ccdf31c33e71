/*
 * Shows a one-button notice about a treasure task, with a title and text that depend on the "type"
 * argument set by newInstance. Only types 1, 2 and 3 change the layout's text. Any other value,
 * including the 0 read when the key is absent, leaves the text as the layout defines it. The
 * button only dismisses the dialog, behind an 800 ms double-tap guard.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class TreasureNormalTaskDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_treasure_normal_task

    /**
     * type: 1 抢到宝藏任务  2 已抢光  3 活动已结束
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        arguments?.let {
            val time = it.getLong("time")
            // Integer division by 3600 truncates toward zero: a time of 7200 gives 2 hours and
            // 5399 gives 1. A missing "time" key reads as 0.
            val hours = time / 60 / 60
            val type = it.getInt("type")
            if (type == 1) {
                view.findViewById<TextView>(R.id.dialog_tv_title).text = "恭喜抢到宝藏任务"
                // Colors the "N小时内" span. It matches the sentence built here because both strings
                // are formed from the same hours value.
                view.findViewById<TextView>(R.id.dialog_tv_des).text =
                    "宝藏任务数量有限\n请在${hours}小时内完成宝藏任务领取奖励".colorLiteral(
                    "${hours}小时内",
                    Color.parseColor("#FF3030")
                )
            } else if (type == 2) {
                view.findViewById<TextView>(R.id.dialog_tv_title).text = "宝藏任务已抢光"
                view.findViewById<TextView>(R.id.dialog_tv_des).text =
                    "宝藏任务数量有限\n下次不要忘记早点抢哦~"
            } else if (type == 3) {
                view.findViewById<TextView>(R.id.dialog_tv_title).text = "活动已结束"
                view.findViewById<TextView>(R.id.dialog_tv_des).text =
                    "今日宝藏任务活动已结束\n继续做任务可领取更多任务奖励~"
            }
        }
        val button = view.findViewById<View>(R.id.dialog_tv_btn)
        // 800ms 内的重复点击忽略
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap within 800 ms of the last accepted one is ignored unless the button is
            // Checkable.
            if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                button.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }

    }

    companion object {
        fun newInstance(type: Int, time: Long) = TreasureNormalTaskDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putLong("time", time)
            }
        }
    }

}

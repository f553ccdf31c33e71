/*
 * Switches the combined-task screen from the main task to the second task. It saves non-empty
 * input from the main task's extraType 3 rows into pendingNames, then rebinds the list to the
 * second task. Next it posts delayed FillSecondRulesRunnable calls to restore earlier second-task
 * input from pendingSizes, and finally selects tab 1.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskRuleAdapter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 切换到副任务的按钮点击监听器
 * @param clickedView 点击目标 View，用于时间判断
 * @param interval 防抖间隔毫秒
 * @param activity 持有 [CombinedTasksActivity] 引用，用于更新 UI
 */
class StartTaskClickListener2(
    private val clickedView: View,
    private val interval: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            // A repeat click while the second side is already selected stops here.
            if (activity.selectedSide == 1) return
            val data = activity.taskData ?: return
            activity.selectedSide = 1
            // 收集主任务中类型为 3 的规则输入内容并暂存
            val mains = data.mainAdvertInfo.taskRule.rules
            // For example, main rules with extraType values [1, 3, 3] and texts "", "a", "" store
            // only pendingNames[2] = "a", because keys are index + 1.
            for (i in mains.indices) {
                if (mains[i].extraType == 3) {
                    val parent = activity.findViewById<RecyclerView>(R.id.combined_task_play_rv)
                    // Rows without a view holder give null, become an empty string, and are not
                    // saved.
                    val vh = parent?.findViewHolderForAdapterPosition(i)
                    val etText = (vh as? CombinedTaskRuleAdapter.RuleViewHolder)
                        ?.editText?.text?.toString()?.trim().orEmpty()
                    if (!TextUtils.isEmpty(etText)) {
                        activity.pendingNames[i + 1] = etText
                    }
                }
            }
            // 副任务初始化
            activity.bindTaskInfo(data.secondAdvertInfo)
            val seconds = data.secondAdvertInfo.taskRule.rules.filter { it.extraType == 3 }
            // Restoration is skipped unless the second task has an extraType 3 rule and some saved
            // sizes exist.
            if (seconds.isNotEmpty() && activity.pendingSizes.isNotEmpty()) {
                for (i in data.secondAdvertInfo.taskRule.rules.indices) {
                    if (data.secondAdvertInfo.taskRule.rules[i].extraType == 3) {
                        // The 90 ms delay gives the list time to build holders for the rebound
                        // rules. Handler() posts on this click thread's looper.
                        Handler().postDelayed({
                            FillSecondRulesRunnable(activity, i).run()
                        }, 90)
                    }
                }
            }
            // The tab switches at once, before the delayed fills run.
            activity.selectTab(1)
        }
    }
}

/*
 * Writes text saved for main-task rules back into one row of the combined-task rule list. Keys in
 * pendingNames are 1-based, so adapter position 0 matches key 1.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskRuleAdapter

/**
 * 把暂存的主任务输入内容填回规则列表的任务
 * @param activity 持有 [CombinedTasksActivity] 引用
 * @param position 规则在列表中的位置
 */
internal class FillMainRulesRunnable(private val activity: CombinedTasksActivity, private val position: Int) : Runnable {
    /**
     * Scans every saved entry but applies only the one keyed position + 1. If the list or a
     * RuleViewHolder for this position is missing, nothing is written.
     */
    override fun run() {
        val vh = activity.findViewById<RecyclerView>(R.id.combined_task_play_rv)
            ?.findViewHolderForAdapterPosition(position)
        val holder = vh as? CombinedTaskRuleAdapter.RuleViewHolder
        for ((k, v) in activity.pendingNames) {
            if (k == position + 1 && holder != null) {
                holder.editText ?.setText(v)
            }
        }
    }
}

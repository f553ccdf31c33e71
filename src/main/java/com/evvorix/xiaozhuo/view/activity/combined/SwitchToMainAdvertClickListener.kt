/*
 * Switches from the second advert back to the main one. An accepted click saves the second side's
 * non-blank inputs into pendingSizes and binds the main advert's info. It then schedules refilling
 * of the main input rows and calls advanceFlowAsync.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskRuleAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 从副广告切回主广告：保存副广告已填写内容，并回填主广告的输入 */
class SwitchToMainAdvertClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            // If the main side is already selected or no task data exists yet, nothing changes
            // beyond the recorded click time.
            if (activity.selectedSide == 0) return
            val taskData = activity.taskData ?: return
            activity.selectedSide = 0
            val otherRules = taskData.secondAdvertInfo.taskRule.rules
            for (i in otherRules.indices) {
                if (otherRules[i].extraType == 3) {
                    val vh = (activity.findViewById<RecyclerView>(R.id.combined_task_play_rv))
                        ?.findViewHolderForAdapterPosition(i) as? CombinedTaskRuleAdapter.RuleViewHolder
                    // Text is trimmed and blank values are skipped, so clearing a field does not
                    // remove a value already stored for that row.
                    val text = vh?.editText?.text?.toString()?.trim()
                    if (!text.isNullOrEmpty()) {
                        activity.pendingSizes.put(i + 1, text)
                    }
                }
            }
            // Second-side inputs are collected before this call binds the main advert's info.
            activity.bindTaskInfo(taskData.mainAdvertInfo)
            val mainInputs = ArrayList<CombinedTaskData.Data.TaskInfo.TaskRule.Rule>()
            for (r in taskData.mainAdvertInfo.taskRule.rules) {
                if (r.extraType == 3) mainInputs.add(r)
            }
            if (mainInputs.isNotEmpty() && activity.pendingNames.isNotEmpty()) {
                val allRules = taskData.mainAdvertInfo.taskRule.rules
                for (i in allRules.indices) {
                    if (allRules[i].extraType == 3) {
                        // Posts one FillMainRulesRunnable per main input rule, each given its rule
                        // index and delayed by 90 ms. Refilling is skipped when pendingNames is
                        // empty.
                        Handler().postDelayed(FillMainRulesRunnable(activity, i), 90L)
                    }
                }
            }
            // Runs immediately, before the delayed fill runnables.
            activity.advanceFlowAsync()
        }
    }
}

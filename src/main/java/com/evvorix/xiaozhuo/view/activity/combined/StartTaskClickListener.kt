/*
 * Validates the inputs of both adverts and, if they are complete, starts submission. A click first
 * requires both sub statuses to be at least 5. It then copies each input rule (extraType 3) of the
 * selected side from the rules list into a map on the activity. Finally it checks that the other
 * side already has one stored value for each of its input rules.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskRuleAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 点击「开始任务」校验两侧任务填写信息后提交 */
class StartTaskClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            val tv = clickView as TextView
            val taskData = activity.taskData
            if (taskData == null) return
            // If either status is below 5 the click stops here. onTaskNotReady runs only if the
            // selected side's status is 5 or less. For example, main 3, second 7 and side 1
            // returns without calling it.
            if (activity.mainSubStatus < 5 || activity.secondSubStatus < 5) {
                if (activity.selectedSide == 0) {
                    if (activity.mainSubStatus <= 5) activity.onTaskNotReady()
                } else {
                    if (activity.secondSubStatus <= 5) activity.onTaskNotReady()
                }
                return
            }
            if (activity.selectedSide == 0) {
                val rulesMain = taskData.mainAdvertInfo.taskRule.rules
                // The rule index is used as the adapter position. A row that is not currently laid
                // out gives a null holder and is treated as empty.
                for (index in rulesMain.indices) {
                    if (rulesMain[index].extraType == 3) {
                        val vh = (activity.findViewById<RecyclerView>(R.id.combined_task_play_rv))
                            ?.findViewHolderForAdapterPosition(index) as? CombinedTaskRuleAdapter.RuleViewHolder
                        if (TextUtils.isEmpty(vh?.editText?.text?.toString())) {
                            ToastUtils.showLong("请查看" + taskData.mainAdvertInfo.advertInfo.itemName + "试玩任务要求填写相关信息")
                            return
                        }
                        // Keys are index + 1, so the rule at index 0 is stored under 1. Main-side
                        // inputs go into pendingNames.
                        activity.pendingNames.put(index + 1, vh?.editText?.text.toString())
                    }
                }
                val otherRules = taskData.secondAdvertInfo.taskRule.rules
                val otherInputs = ArrayList<CombinedTaskData.Data.TaskInfo.TaskRule.Rule>()
                for (other in otherRules) {
                    if (other.extraType == 3) otherInputs.add(other)
                }
                // Only counts are compared. With two second-side input rules and one value in
                // pendingSizes, the user is sent to the right tab.
                if (otherInputs.isNotEmpty() && activity.pendingSizes.size != otherInputs.size) {
                    ToastUtils.showLong("请查看" + taskData.secondAdvertInfo.advertInfo.itemName + "试玩任务要求填写相关信息")
                    activity.findViewById<View>(R.id.combined_right_task)?.callOnClick()
                    return
                }
            } else {
                val rulesSecond = taskData.secondAdvertInfo.taskRule.rules
                for (index in rulesSecond.indices) {
                    if (rulesSecond[index].extraType == 3) {
                        val vh = (activity.findViewById<RecyclerView>(R.id.combined_task_play_rv))
                            ?.findViewHolderForAdapterPosition(index) as? CombinedTaskRuleAdapter.RuleViewHolder
                        if (TextUtils.isEmpty(vh?.editText?.text?.toString())) {
                            ToastUtils.showLong("请查看试玩任务要求填写相关信息")
                            return
                        }
                        // Second-side inputs go into pendingSizes under index + 1, in the same way
                        // as the main side.
                        activity.pendingSizes.put(index + 1, vh?.editText?.text.toString())
                    }
                }
                val mainRules = taskData.mainAdvertInfo.taskRule.rules
                val mainInputs = ArrayList<CombinedTaskData.Data.TaskInfo.TaskRule.Rule>()
                for (main in mainRules) {
                    if (main.extraType == 3) mainInputs.add(main)
                }
                // Same check against pendingNames, except the left tab is clicked before the toast
                // is shown.
                if (mainInputs.isNotEmpty() && activity.pendingNames.size != mainInputs.size) {
                    activity.findViewById<View>(R.id.combined_left_task)?.callOnClick()
                    ToastUtils.showLong("请查看" + taskData.mainAdvertInfo.advertInfo.itemName + "试玩任务要求填写相关信息")
                    return
                }
            }
            activity.showLoadingDialog2()
            // Handler() binds to the calling thread's looper, so submission runs there 50 ms after
            // the loading dialog is requested.
            Handler().postDelayed(SubmitRulesRunnable(activity), 50L)
        }
    }
}

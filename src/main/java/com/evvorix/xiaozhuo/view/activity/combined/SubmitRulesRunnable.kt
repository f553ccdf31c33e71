/*
 * Builds the request data for claiming the combined-task reward. Each saved input map is turned
 * into a JSON array, and the presenter's receiveTaskReward is called with both user task ids.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvorix.xiaozhuo.presenter.CombinedTaskPresenter

/**
 * 最终提交规则数据的任务，调用P层接口
 * @param activity 持有 [CombinedTasksActivity] 引用
 */
internal class SubmitRulesRunnable(private val activity: CombinedTasksActivity) : Runnable {
    override fun run() {
        val secondSizes = JsonArray()
        if (activity.pendingSizes.isNotEmpty()) {
            for ((k, v) in activity.pendingSizes) {
                val obj = JsonObject()
                // Each entry becomes a one-key object, so {2: "abc"} turns into [{"2":"abc"}]. An
                // empty map is sent as "[]".
                obj.addProperty(k.toString(), v)
                secondSizes.add(obj)
            }
        }
        val mainNames = JsonArray()
        if (activity.pendingNames.isNotEmpty()) {
            for ((k, v) in activity.pendingNames) {
                val obj = JsonObject()
                obj.addProperty(k.toString(), v)
                mainNames.add(obj)
            }
        }
        // Throws ClassCastException unless the activity's presenter is a CombinedTaskPresenter.
        val p = activity.presenter as CombinedTaskPresenter
        p.receiveTaskReward(activity.mainUserTaskId, activity.secondUserTaskId, mainNames.toString(), secondSizes.toString())
    }
}

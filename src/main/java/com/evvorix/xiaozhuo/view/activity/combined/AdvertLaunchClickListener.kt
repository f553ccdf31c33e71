/*
 * Launches the installed app of the currently selected advert when the LinearLayout is clicked,
 * then reports the step to the presenter. A click passes the debounce gate only if more than
 * debounceMillis have passed since the time stored on clickView, or if clickView is Checkable. A
 * click that passes stores the current time. The selected side determines both the advert and the
 * user task id. If no launch intent exists for the package, the retry view is clicked instead.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.presenter.CombinedTaskPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 点击「打开应用」启动对应广告 App */
class AdvertLaunchClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            val tv = clickView as LinearLayout
            val taskData = activity.taskData
            if (taskData != null) {
                val advertInfo: CombinedTaskData.Data.TaskInfo
                val taskId: Int
                // selectedSide 0 picks the main advert and mainUserTaskId, and any other value
                // picks the second advert.
                if (activity.selectedSide == 0) {
                    advertInfo = taskData.mainAdvertInfo
                    taskId = activity.mainUserTaskId
                } else {
                    advertInfo = taskData.secondAdvertInfo
                    taskId = activity.secondUserTaskId
                }
                val launchIntent = AppHelper.getLaunchIntent(
                    activity,
                    advertInfo.advertInfo.packageName
                )
                if (launchIntent != null) {
                    // reportStep gets step 3 with the task id and side chosen above, and it runs
                    // only after the app has been started.
                    activity.startActivity(launchIntent)
                    (activity.presenter as CombinedTaskPresenter).reportStep(taskId, 3, activity.selectedSide)
                } else {
                    activity.findViewById<TextView>(R.id.combined_task_retry)?.callOnClick()
                }
            }
        }
    }
}

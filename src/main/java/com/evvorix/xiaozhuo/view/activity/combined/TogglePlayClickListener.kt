/*
 * Click handler for the selected task's action button. It pauses the download belonging to the
 * other side, then passes the selected side's sub status and advert info to activity.onTaskClick.
 * Because of this, a click on one side's task always pauses the other side's download first.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 暂停另一个任务的下载，并处理当前任务的点击
 * @param clickedView 点击目标 View（用于防抖检测）
 * @param interval 防抖间隔毫秒
 * @param activity 持有 [CombinedTasksActivity] 引用
 */
class TogglePlayClickListener(
    private val clickedView: View,
    private val interval: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // More than interval ms must pass since the time stored for clickedView; Checkable views
        // are not throttled.
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            // Throws ClassCastException unless clickedView is a TextView.
            val tv = clickedView as TextView
            val data = activity.taskData ?: return
            val mainTask = activity.mainDownloadTask
            val secondTask = activity.secondDownloadTask
            // Side 0 pauses the second download and handles the main task; any other value does
            // the reverse.
            if (activity.selectedSide == 0) {
                AppHelper.sendDownloadAction(activity, "ACTION_PAUSE", secondTask, data.secondAdvertInfo.advertInfo.packageName)
                // The sub status and the advert info always come from the same side.
                activity.onTaskClick(activity.mainSubStatus, data.mainAdvertInfo)
            } else {
                AppHelper.sendDownloadAction(activity, "ACTION_PAUSE", mainTask, data.mainAdvertInfo.advertInfo.packageName)
                activity.onTaskClick(activity.secondSubStatus, data.secondAdvertInfo)
            }
        }
    }
}

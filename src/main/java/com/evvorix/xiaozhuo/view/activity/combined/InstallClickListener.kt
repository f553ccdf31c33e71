/*
 * Click handler for the currently selected task's app. It reads activity.selectedSide to choose
 * the main or second advert. If the package can be launched, it only shows a toast. If not, it
 * pauses both downloads, deletes the item's saved package files, passes the advert to
 * onTaskStarted, and switches the start button to a progress label that reads 0%.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import java.io.File

/**
 * 检查当前任务的应用是否已安装，未安装时删除旧安装包并重新下载
 * @param clickedView 点击目标 View（用于防抖检测）
 * @param interval 防抖间隔毫秒
 * @param activity 持有 [CombinedTasksActivity] 引用
 */
class InstallClickListener(
    private val clickedView: View,
    private val interval: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - getLastClickTime(clickedView) > interval || clickedView is Checkable) {
            setLastClickTime(clickedView, now)
            val tv = clickedView as TextView
            // Without task data the click is ignored, but the debounce time has already been
            // recorded.
            val data = activity.taskData ?: return
            // Side 0 selects the main advert; any other value selects the second.
            val curData = if (activity.selectedSide == 0) data.mainAdvertInfo else data.secondAdvertInfo
            val pkg = curData.advertInfo.packageName
            // A non-null launch intent for the package is taken to mean the app is installed.
            val launched = AppHelper.getLaunchIntent(activity, pkg)
            if (launched != null) {
                ToastUtils.showLong("您已安装${curData.advertInfo.itemName}")
            } else {
                val mainTask = activity.mainDownloadTask
                val secondTask = activity.secondDownloadTask
                // Both sides are paused, not just the current one, before any files are deleted.
                AppHelper.sendDownloadAction(activity, "ACTION_PAUSE", mainTask, data.mainAdvertInfo.advertInfo.packageName)
                AppHelper.sendDownloadAction(activity, "ACTION_PAUSE", secondTask, data.secondAdvertInfo.advertInfo.packageName)
                // With itemName "Foo", this deletes downloadDir/Foo.apk, and the next line deletes
                // downloadDir/Foo.apk.temp.
                AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + curData.advertInfo.itemName + ".apk")
                AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + curData.advertInfo.itemName + ".apk.temp")
                activity.onTaskStarted(curData.advertInfo)
                ToastUtils.showLong("应用未安装或者已被卸载，即将重新下载")
                // Hides the start button and shows the progress label, resetting its text to 0%
                // for the fresh download.
                ViewVisibilityUtils.hide(activity.findViewById<TextView>(R.id.combined_task_start))
                ViewVisibilityUtils.show(activity.findViewById<TextView>(R.id.combined_task_download_progress))
                activity.findViewById<TextView>(R.id.combined_task_download_progress).text = "0%"
            }
        }
    }
}

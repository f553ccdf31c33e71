/*
 * Shows a CombinedTaskDetailDialogFragment built from the activity's current task data when the
 * TextView passes the debounce gate.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.combined.CombinedTaskDetailDialogFragment

/** 点击展示广告任务详情弹窗 */
class ShowTaskDetailClickListener(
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
            val taskData: CombinedTaskData.Data? = activity.taskData
            // The click time is already recorded at this point, so a click made while taskData is
            // still null shows nothing but still starts a new debounce window.
            if (taskData == null) return
            // The dialog gets the whole data object, which holds both the main and the second
            // advert.
            activity.showDialogFragment(CombinedTaskDetailDialogFragment.newInstance(taskData))
        }
    }
}

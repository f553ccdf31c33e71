/*
 * Forwards a tap on a task row to the adapter's listener with the task's id, and drops repeat taps
 * that arrive within the interval.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.bean.MainRecDiamondsTaskBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class DebouncedClickListener(
    private val target: View,
    private val clickInterval: Long,
    private val adapter: PeckChildRecDiamondsTaskAdapter,
    private val bean: MainRecDiamondsTaskBean.TaskBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // The last tap time is read from and written to the target view, so it survives rebinding;
        // with 800 ms, a tap at 1500 ms after one at 1000 ms is dropped and one at 1801 ms passes.
        // Checkable targets always pass.
        if (currentClickTime - lastClickTime > clickInterval || target is Checkable) {
            target.setLastClickTime(currentClickTime)
            PeckChildRecDiamondsTaskAdapter.getListener(adapter)?.onItemClick(bean.taskId)
        }
    }
}

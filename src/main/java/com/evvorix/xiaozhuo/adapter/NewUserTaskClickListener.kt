/*
 * Forwards taps on a new-user task button to the adapter's item listener. It passes along the
 * bound StepData and the holder's position at tap time, and ignores taps that come too soon after
 * the last accepted one.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NewUserTaskClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewUserTaskRecyclerViewAdapter,
    private val data: NewUserTaskMainDataBean.Data.StepData,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // Ignored taps leave the stored time alone, so the window is counted from the last
        // accepted tap. For example, with interval 800 and the last accepted tap at 1000, a tap at
        // 1500 is dropped and a tap at 1801 is handled.
        if (currentClickTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)  //每一次点击时将当前点击时间记录
            adapter.itemClickListener()?.onItemClick(data, holder.adapterPosition)
        }
    }
}

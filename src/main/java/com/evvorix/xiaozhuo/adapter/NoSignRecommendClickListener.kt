/*
 * Forwards taps on a recommendation row to NoSignRecommendRecyclerViewAdapter's listener, after a
 * repeat-tap throttle. The item and position are looked up when the tap happens.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NoSignRecommendClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: NoSignRecommendRecyclerViewAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)  //每一次点击时将当前点击时间记录
            // adapterPosition is -1 when the holder has no position, for example while its item is
            // being removed, and the tap is then dropped.
            if (holder.adapterPosition != -1) {
                adapter.getListener()
                    ?.onItemClick(adapter.mList[holder.adapterPosition], holder.adapterPosition)
            }

        }
    }
}

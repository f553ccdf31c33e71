package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * Drops repeat clicks within debounceMillis of the last accepted one. The time is stored on
 * targetView, so all listeners attached to that view share one window.
 */
abstract class DebouncedClickListener(
    private val targetView: View,
    private val debounceMillis: Long,
    private val viewHolder: WithDrawRedEnvelopAdapter.WithDrawRedEnvelopAdapterViewHolder,
    private val option: WithDrawaStepTwoActivity3Bean.Data.Option
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()

        // 检查是否在防抖动时间内
        if ((currentTime - lastClickTime > debounceMillis) || targetView is Checkable) {
            // The time is recorded before the position check, so a click on a detached holder
            // still starts a new window.
            targetView.setLastClickTime(currentTime)

            // 检查当前 View 是否仍然附加到 RecyclerView
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // 只有在 View 仍然附加到 RecyclerView 后，才执行点击事件
                onDebouncedClick(v, viewHolder, option)
            }
        }
    }

    protected abstract fun onDebouncedClick(v: View, holder: WithDrawRedEnvelopAdapter.WithDrawRedEnvelopAdapterViewHolder, option: WithDrawaStepTwoActivity3Bean.Data.Option)
}

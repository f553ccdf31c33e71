package com.evvorix.xiaozhuo.base

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * Click handler that BaseRecyclerAdapter attaches to each item row. A click must pass two checks
 * before it reaches the adapter's listener. First, the per-view time stored with setLastClickTime
 * must be more than delayMillis old, unless the view is Checkable. Second, the list must be
 * non-empty and the adapter-wide lastClickTime must be at least 249 ms old. The click then reports
 * the item and its index, taking the adapter position modulo the list size in loop mode. It
 * returns early when that index is -1.
 */
class ThrottledClickListener<D>(private val itemView: View, private val delayMillis: Long, val adapter: BaseRecyclerAdapter<D>, val holder: RecyclerView.ViewHolder) : View.OnClickListener {


    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - itemView.getLastClickTime() > delayMillis || itemView is Checkable) {
            itemView.setLastClickTime(currentTime)
            if (adapter.mList.size>0&&System.currentTimeMillis()-adapter.lastClickTime>=249L){
                adapter.lastClickTime=System.currentTimeMillis()
                if(adapter.loop){
                    if (holder.adapterPosition % adapter.mList.size === -1) {
                        return
                    }
                    adapter.listener?.onItemClick(
                        item = adapter.mList[holder.adapterPosition % adapter.mList.size],
                        position = holder.adapterPosition % adapter.mList.size
                    )
                }else{
                    if (holder.adapterPosition == -1) {
                        return
                    }
                    adapter.listener?.onItemClick(
                        item = adapter.mList[holder.adapterPosition],
                        position = holder.adapterPosition
                    )
                }
            }

        }
    }
}

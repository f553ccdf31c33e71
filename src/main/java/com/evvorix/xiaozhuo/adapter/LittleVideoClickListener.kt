/*
 * Debounced handler for the little-video row holder that reports the row's current adapter
 * position to the adapter's listener; clicks inside the interval are dropped, and Checkable views
 * are never throttled.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class LittleVideoClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 800 and a stored time of 10000, a click at 10500 is ignored and one at
        // 10801 is accepted and becomes the new stored time.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            val textView = view as TextView
            // Skipped for NO_POSITION, when the holder is not bound to a current item.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

}

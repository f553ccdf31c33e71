/*
 * Debounced handler for rows of NewSignDetailCPDBagsViewHolder that reports the row's position to
 * the adapter's listener once the quiet period has passed.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailCPDBagsViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CpdBagsClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailCPDBagsViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The stored click time is updated only for accepted clicks, so rapid taps keep measuring
        // from the last one that went through; Checkable views are never throttled.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // Position is read at click time, not bind time, and is skipped when the holder is
            // detached from the data.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

}

/*
 * Debounced handler for rows of NewSignDetailAwakeBagsViewHolder that forwards the row's current
 * adapter position to the adapter's listener, if one is set.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailAwakeBagsViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class AwakeBagsClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailAwakeBagsViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict, so with interval 300 and a stored time of 2000 a click at 2300
        // is still ignored; Checkable views skip the wait entirely.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // NO_POSITION means the holder has no current place in the adapter, so no callback is
            // made.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

}

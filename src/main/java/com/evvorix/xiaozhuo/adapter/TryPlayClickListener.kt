/*
 * Debounced handler for the try-play row holder that forwards the row's current position to the
 * adapter's item listener when more than interval ms have passed.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class TryPlayClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example with interval 400: a stored 7000 drops a click at 7400 but accepts 7401; a
        // Checkable view is never delayed.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // Holders without a current adapter slot report NO_POSITION and are ignored instead of
            // reported.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

}

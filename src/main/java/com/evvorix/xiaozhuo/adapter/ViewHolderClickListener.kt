/*
 * Debounced handler for the general row holder that reports the row's current adapter position to
 * the adapter's item listener.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ViewHolderClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapterViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 250 and a stored 4000, a click at 4200 is ignored and one at 4300 is
        // accepted; Checkable views pass immediately.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // The position is taken at click time, and NO_POSITION, meaning no current item, is
            // filtered out.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }
}

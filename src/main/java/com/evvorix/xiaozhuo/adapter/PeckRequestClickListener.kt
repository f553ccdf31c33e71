/*
 * Debounced handler for the Peck-request row holder that hands the holder's adapter position to
 * the adapter's listener once the interval check passes.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckRequestClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter,
    private val holder: NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only accepted clicks update the stored time, so a run of quick taps yields one callback;
        // Checkable views are exempt.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // Reads the live position when the click happens; nothing is called if no listener is
            // set.
            adapter.listener?.onItemClick(holder.adapterPosition)
        }
    }
}

/*
 * Debounced handler for the once-VIP-ticket row holder; after the interval check it passes the
 * holder's live adapter position to the adapter's item listener, and does nothing when that
 * listener is null.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ExchangeOnceVipTicketClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example with interval 1000: a stored time of 5000 lets a click at 6001 through but drops
        // one at 5900; a Checkable view passes regardless of timing.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // Guards against NO_POSITION so a row being removed or not yet laid out never reports
            // a position.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

}

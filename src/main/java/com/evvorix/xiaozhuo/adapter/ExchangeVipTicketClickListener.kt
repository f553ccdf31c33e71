/*
 * Debounced handler for the VIP-ticket row holder that forwards the holder's current adapter
 * position to the adapter's listener when enough time has passed since the last accepted click.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ExchangeVipTicketClickListener(
    private val view: View,
    private val interval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only accepted clicks refresh the stored time; the difference must exceed interval, so a
        // click exactly interval ms later is ignored.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // A NO_POSITION holder has no adapter slot, so the click is dropped instead of
            // reporting it.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }
    }
}

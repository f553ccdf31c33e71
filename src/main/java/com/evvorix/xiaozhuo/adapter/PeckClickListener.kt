/*
 * Debounced handler for the Peck row holder that sends the holder's adapter position to the
 * adapter's listener whenever the interval check passes.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterPeckViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter,
    private val holder: NewSignDetailBagsRecyclerViewAdapterPeckViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Strict comparison: a click exactly interval ms after the last accepted one is dropped;
        // Checkable views pass at once.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // The position is read at click time, and a null listener makes the click a no-op.
            adapter.listener?.onItemClick(holder.adapterPosition)
        }
    }
}

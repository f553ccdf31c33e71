/*
 * Debounced handler, also built on the Peck row holder, that forwards the holder's adapter
 * position to the adapter's listener after the interval check.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterPeckViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckRepeatClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter,
    private val holder: NewSignDetailBagsRecyclerViewAdapterPeckViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 600 and a stored 3000, a click at 3500 is ignored; one at 3700 passes and
        // updates the stored time.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // The listener is optional; the position is passed as it stands at click time.
            adapter.listener?.onItemClick(holder.adapterPosition)
        }
    }
}

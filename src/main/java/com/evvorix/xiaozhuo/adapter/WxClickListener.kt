/*
 * Debounced handler for the Wx row holder that sends the holder's adapter position to the
 * adapter's listener once enough time has passed.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.adapter.NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterWxViewHolder
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 点击微信入口
 */
class WxClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter,
    private val holder: NewSignDetailBagsRecyclerViewAdapterWxViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click exactly interval ms after the last accepted one is still rejected; Checkable
        // views skip the timing test.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // The position is read at click time; with no listener set, nothing happens.
            adapter.listener?.onItemClick(holder.adapterPosition)
        }
    }
}

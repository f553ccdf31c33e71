/*
 * Binds each string of the list directly into the single TextView of the waiting-content row
 * layout.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter

class StringAdapter(context: Context, list: List<String>) : BaseRecyclerAdapter<String>(context, list, R.layout.numb_dialog_numb_waiting_content, true) {
    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // No other state is kept; the text is replaced on every bind, so recycled rows never show
        // stale text.
        val textView = itemView.findViewById<TextView>(R.id.item_tv)
        textView.text = itemData
    }
}

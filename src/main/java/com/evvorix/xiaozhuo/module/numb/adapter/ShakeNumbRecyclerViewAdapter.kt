/*
 * Supplies the ten digit strings 0 to 9 to BaseRecyclerAdapter with the item_shake_numb row
 * layout, and writes each item's string into that row's item_tv.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter

/**
 * 摇数字滚轮: loops 0-9, so item i shows digit i % 10 (NumbActiveActivity.scrollNumbToPosition).
 */
class ShakeNumbRecyclerViewAdapter(context: Context) :
    BaseRecyclerAdapter<String>(context, (0..9).map { it.toString() }, R.layout.item_shake_numb, true) {
    override fun bindItem(item: String, holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.item_tv).text = item
    }
}

/*
 * Shows a list of tag strings, putting each string as the text of one item_tag_text row through
 * BaseRecyclerAdapter's bindItem hook.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter

/**
 * CPD任务详情中展示标签列表的adapter
 */
class CpdTagListAdapter(
    context: Context,
    list: List<String>,
) : BaseRecyclerAdapter<String>(context, list, R.layout.item_tag_text){
    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        val itemView: View = holder.itemView
        itemView.findViewById<TextView>(R.id.item_tv_tag).text = itemData
    }
}

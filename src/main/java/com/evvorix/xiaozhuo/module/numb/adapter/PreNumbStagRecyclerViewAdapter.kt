/*
 * Fills a list of stage labels, placing each string between fixed prefix and suffix text and
 * hiding the divider under the final row. stageList is the base adapter's list, kept only for its
 * size.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class PreNumbStagRecyclerViewAdapter(mContext: Context, mList:List<String>):BaseRecyclerAdapter<String>(mContext,mList, R.layout.item_pre_numb_stag) {
    private val stageList:List<String> =mList
    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        // The divider is hidden only when the position equals size - 1. For example, with 5
        // stages, position 4 has no line.
        ViewVisibilityUtils.setVisible(holder.itemView.findViewById(R.id.item_line_view),holder.adapterPosition!=stageList.size-1)
        holder.itemView.findViewById<TextView>(R.id.item_stag_tv).setText("第"+itemData+"期")
    }
}

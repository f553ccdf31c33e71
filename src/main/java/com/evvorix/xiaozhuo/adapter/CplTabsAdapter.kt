/*
 * Binds CPL task category tabs, setting each tab's text from tagName and marking it selected when
 * its adapter position equals selectedPosition.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean

/**
 * CPL进行中任务的分类tab adapter
 */
class CplTabsAdapter(
    context: Context,
    list: List<UnderWayTaskBean.TaskTabBean>,
) : BaseRecyclerAdapter<UnderWayTaskBean.TaskTabBean>(
    context, list, R.layout.item_cpl_task_tab
) {
    // 默认选中的item
    var selectedPosition = 0
    override fun bindItem(
        itemData: UnderWayTaskBean.TaskTabBean, holder: RecyclerView.ViewHolder
    ) {
        val itemView: View = holder.itemView
        itemView.findViewById<TextView>(R.id.cpl_task_tab).text = itemData.tagName
        // selectedPosition is only read while binding, so after it changes the affected rows have
        // to be rebound for the selection to move. Its default of 0 selects the first tab.
        itemView.findViewById<TextView>(R.id.cpl_task_tab).isSelected =
            selectedPosition == holder.adapterPosition
    }
}

/*
 * Binds String items through BaseRecyclerAdapter, built with null context and data and layout 0;
 * bindItem fills nothing.
 */
package com.evvorix.xiaozhuo.module.weekrank

import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter

/**
 * 任务列表adapter
 */
class TaskListRecyclerViewAdapter protected constructor() :
    BaseRecyclerAdapter<String>(null, null, 0, false, false) {
    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {}
}

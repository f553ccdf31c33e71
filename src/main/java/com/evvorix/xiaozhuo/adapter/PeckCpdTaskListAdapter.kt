/*
 * Supplies only the per-row binding for CPD task entries. BaseRecyclerAdapter receives the
 * context, the list and the item_peck_cpd_message layout, and bindItem fills a row's icon and name
 * from one CpdInfo.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

/**
 *des:CPD任务列表的adapter
 */
class PeckCpdTaskListAdapter(mContext: Context, list: MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>): BaseRecyclerAdapter<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>(mContext,list,R.layout.item_peck_cpd_message) {

    /**
     * Both views are found with findViewById on every bind. The icon goes through ImageLoader2
     * using the row view's own context.
     */
    override fun bindItem(
        itemData: PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo,
        holder: RecyclerView.ViewHolder
    ) {
        holder.itemView.let {
            ImageLoader2.loadImage(
                it.context, itemData.iconUrl,
                it.findViewById<ImageFilterView>(R.id.item_task_iv))
            it.findViewById<TextView>(R.id.item_task_name).text = itemData.itemName
        }
    }

}

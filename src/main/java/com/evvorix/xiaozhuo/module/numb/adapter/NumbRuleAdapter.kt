/*
 * Fills one activity rule row by writing the same title into two title views and the info into the
 * description. Which title view is visible depends on the row position. Both visibilities are set
 * on every bind so that recycled rows do not keep the previous row's state.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class NumbRuleAdapter(context: Context, list:List<NumbActiveMainDataResponseBean.Data.ActivityRule>): BaseRecyclerAdapter<NumbActiveMainDataResponseBean.Data.ActivityRule>(context,list, R.layout.item_numb_rule) {
    override fun bindItem(
        itemData: NumbActiveMainDataResponseBean.Data.ActivityRule,
        holder: RecyclerView.ViewHolder
    ) {
        holder.itemView.findViewById<TextView>(R.id.item_tv_title1).setText(itemData.title)
        holder.itemView.findViewById<TextView>(R.id.item_tv_title2).setText(itemData.title)
        holder.itemView.findViewById<TextView>(R.id.item_tv_desc).setText(itemData.info)
        // Positions 0, 1 and 2 show the first title view, and position 3 onward shows the second.
        // For example, position 2 uses title1 and position 3 uses title2.
        if(holder.adapterPosition<3){
            ViewVisibilityUtils.show(holder.itemView.findViewById<TextView>(R.id.item_tv_title1))
            ViewVisibilityUtils.hide(holder.itemView.findViewById<TextView>(R.id.item_tv_title2))

        } else {
            ViewVisibilityUtils.hide(holder.itemView.findViewById<TextView>(R.id.item_tv_title1))
            ViewVisibilityUtils.show(holder.itemView.findViewById<TextView>(R.id.item_tv_title2))


        }
    }
}

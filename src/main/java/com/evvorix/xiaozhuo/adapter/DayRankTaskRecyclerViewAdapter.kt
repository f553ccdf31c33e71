/*
 * Binds each day-rank task entry to a row showing its icon, name, rank date and reward. The base
 * adapter holds the list and inflates item_day_rank_info, and only bindItem is filled in here.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.DayRankDataBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class DayRankTaskRecyclerViewAdapter(private val context1: Context, list: MutableList<DayRankDataBean.Data.TaskData>) :
    BaseRecyclerAdapter<DayRankDataBean.Data.TaskData>(
        context1,
        list,
        R.layout.item_day_rank_info
    ) {
    override fun bindItem(itemData: DayRankDataBean.Data.TaskData, holder: RecyclerView.ViewHolder) {
        // The icon is loaded through ImageLoader2 with the context kept from the constructor.
        ImageLoader2.loadImage(context1, itemData.iconUrl, holder.itemView.findViewById<ImageFilterView>(R.id.item_icon_iv))
        holder.itemView.findViewById<TextView>(R.id.item_name_tv).text=itemData.itemName
        holder.itemView.findViewById<TextView>(R.id.item_date_tv).text = "日榜时间："+itemData.dateDesc
        // The reward amount is shown as given, followed by the yuan unit, with no number
        // formatting.
        holder.itemView.findViewById<TextView>(R.id.item_money_tv).text = "${itemData.rewardMoney}元"
    }

}

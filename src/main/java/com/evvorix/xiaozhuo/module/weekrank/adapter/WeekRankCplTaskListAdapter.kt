/*
 * Binds each recommended task entry of the week-rank data into an item_week_rank_cpl_task_list
 * row. The list and layout go to BaseRecyclerAdapter, and the bindItem override fills one row's
 * icon, name and reward from the item it is handed.
 */
package com.evvorix.xiaozhuo.module.weekrank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankCplRecommendBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.sizeRegex

class WeekRankCplTaskListAdapter(val mContext: Context, list: MutableList<WeekRankCplRecommendBean.Data.TaskListBean>) :
    BaseRecyclerAdapter<WeekRankCplRecommendBean.Data.TaskListBean>(mContext, list, R.layout.item_week_rank_cpl_task_list) {
    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: WeekRankCplRecommendBean.Data.TaskListBean, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            ImageLoader2.loadImage(mContext, itemData.iconUrl, findViewById<ImageFilterView>(R.id.item_iv_icon))
            findViewById<TextView>(R.id.item_tv_name).text = itemData.itemName
            // The reward text is the price with a "¥" prefix. The bare price and 12 are passed on
            // to sizeRegex along with that full string.
            findViewById<TextView>(R.id.item_tv_reward).text = ("¥" + itemData.price).sizeRegex(itemData.price, 12)
        }
    }
}

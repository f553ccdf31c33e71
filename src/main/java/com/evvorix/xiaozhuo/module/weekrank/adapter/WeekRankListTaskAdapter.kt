/*
 * Fills the two-column task grid inside an expanded week-rank row. WeekRankListAdapter creates one
 * of these over an entry's itemInfo on each bind, and bindItem sets each task's icon, name and
 * received amount.
 */
package com.evvorix.xiaozhuo.module.weekrank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.sizeRegex

class WeekRankListTaskAdapter(
    val mContext: Context,
    list: MutableList<WeekRankDataBean.Data.RankListBean.ItemInfoBean>
) : BaseRecyclerAdapter<WeekRankDataBean.Data.RankListBean.ItemInfoBean>(
    mContext,
    list,
    R.layout.item_week_rank_list_task
) {
    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: WeekRankDataBean.Data.RankListBean.ItemInfoBean, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            ImageLoader2.loadImage(mContext, itemData.iconUrl, findViewById<ImageFilterView>(R.id.item_task_iv))
            findViewById<TextView>(R.id.item_task_name).text = itemData.itemName
            // The amount gets a "¥" prefix, and that symbol plus a color are handed to sizeRegex.
            findViewById<TextView>(R.id.item_task_reward).text = ("¥" + itemData.reciveMoney).sizeRegex("¥", Color.parseColor("#FF7B00"))
        }
    }
}

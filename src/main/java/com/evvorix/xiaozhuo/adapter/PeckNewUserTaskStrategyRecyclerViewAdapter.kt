/*
 * Fills reward packet rows for the home new-user strategy dialog. BaseQuickAdapter inflates
 * layoutResId, which defaults to item_peck_new_user_strategy, and calls convert with each packet.
 */
package com.evvorix.xiaozhuo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.sizeLastChar

/**
 * @description  首页新手任务攻略dialog RecyclerView适配器
 */
class PeckNewUserTaskStrategyRecyclerViewAdapter(layoutResId: Int = R.layout.item_peck_new_user_strategy):
    BaseQuickAdapter<HomeDialogDataBean.Data.Packet, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HomeDialogDataBean.Data.Packet) {
        holder.itemView.run {
            // The reward is formatted into the reward_money_unit string and then passed through
            // sizeLastChar(9). The subtitle and button text are copied unchanged.
            findViewById<TextView>(R.id.item_price_tv).text = context.getString(R.string.reward_money_unit, item.reward).sizeLastChar(9)
            findViewById<TextView>(R.id.item_desc).text = item.subTitle
            findViewById<TextView>(R.id.item_status_tv).text = item.btnDesc

        }
    }
}

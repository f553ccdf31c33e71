/*
 * Fills each row of an in-progress list of diamond tasks. A row shows the reward as a three-part
 * SpecialNumberTextView, the reward count, a description, a name, a rounded icon, up to three
 * participant avatars and a label telling a task rule from a recharge rule. All binding happens in
 * bindItem, which the base adapter calls for each row. The constructor context is also kept so
 * that getContext can return it.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.ImageLoader2

/**
 * 钻石任务-进行中
 */
class DiamondsTaskUnderwayAdapter(context: Context, list: MutableList<UnderWayTaskBean.DiamondsTaskBean>) :
    BaseRecyclerAdapter<UnderWayTaskBean.DiamondsTaskBean>(context, list, R.layout.item_diamonds_task_underway_layout) {
    /**
     * Kept only so getContext can hand back the constructor's context.
     */
    private val context3 = context
    override fun bindItem(itemData: UnderWayTaskBean.DiamondsTaskBean, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            val priceSpecialNumberTextView = findViewById<SpecialNumberTextView>(R.id.item_price)
            // The reward reads as a bold plus sign, then the amount, then a bold yuan unit. For
            // example, a rewardMoney of 1.5 shows as +1.5元.
            priceSpecialNumberTextView.setLeftText("+")
            priceSpecialNumberTextView.makeLeftBold()
            val rewardMoney = itemData.rewardMoney
            priceSpecialNumberTextView.setCenterText(rewardMoney)
            priceSpecialNumberTextView.setRightText("元")
            priceSpecialNumberTextView.makeRightBold()
            findViewById<TextView>(R.id.item_reward_number).text = itemData.rewardCount
            findViewById<TextView>(R.id.item_task_desc).text = itemData.markWords
            findViewById<TextView>(R.id.item_name).text = itemData.itemName
            ImageLoader2.loadImageWithOptions(
                context, itemData.iconUrl, findViewById<ImageView>(R.id.item_icon),
                ImageLoader2.createRoundedOptions(context)
            )
            // The avatars are filled only when exactly three URLs arrive. A null list or any other
            // count clears the three image views.
            val headImgData = itemData.headImgData
            if (headImgData != null && headImgData.size == 3) {
                ImageLoader2.loadImage(context, headImgData[0], findViewById<CircleImageView>(R.id.item_icon_s_1))
                ImageLoader2.loadImage(context, headImgData[1], findViewById<CircleImageView>(R.id.item_icon_s_2))
                ImageLoader2.loadImage(context, headImgData[2], findViewById<CircleImageView>(R.id.item_icon_s_3))
            } else {
                // Passing null instead of skipping the load matters for recycled rows. Without it,
                // a reused row would keep the previous task's avatars.
                ImageLoader2.loadImage(context, null, findViewById<CircleImageView>(R.id.item_icon_s_1))
                ImageLoader2.loadImage(context, null, findViewById<CircleImageView>(R.id.item_icon_s_2))
                ImageLoader2.loadImage(context, null, findViewById<CircleImageView>(R.id.item_icon_s_3))
            }
            // Only ruleType 1 counts as a task. Every other value, including unknown ones, is
            // labelled as recharge and gets the recharge background.
            if (itemData.ruleType == 1) {
                findViewById<TextView>(R.id.item_type).text = "任务"
                findViewById<TextView>(R.id.item_type).setBackgroundResource(R.drawable.task_type_bg)
            } else {
                findViewById<TextView>(R.id.item_type).text = "充值"
                findViewById<TextView>(R.id.item_type).setBackgroundResource(R.drawable.task_type_bg_recharge)
            }
        }
    }

    /**
     * Returns the context given to the constructor.
     */
    fun getContext(): Context {
        return context3
    }
}

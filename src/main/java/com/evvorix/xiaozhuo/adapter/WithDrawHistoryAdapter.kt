/*
 * Fills one withdrawal-history row per item. Glide loads the status icon from iconUrl, and the row
 * also shows the title, process time, amount and status text. The status text is colored #027AF1
 * when it equals "审核中" and #333333 otherwise.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.WithdrawalHistoryInfo

class WithDrawHistoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<WithdrawalHistoryInfo.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: WithdrawalHistoryInfo.DataBean) {
        Glide.with(context)
            .load(item.iconUrl)
            .into(holder.getView<ImageView>(R.id.iv_cash_state_img))
        holder.setText(R.id.tv_cash_state_tip, item.title)
        holder.setText(R.id.tv_cash_state_time, item.processTime)
        // The amount gets a plus sign and the "元" suffix, so an encashMoney of 10 shows as "+10元".
        holder.setText(R.id.tv_cash_state_money, "+${item.encashMoney}元")
        holder.setText(R.id.tv_cash_state_text, item.statusText)
        // Both branches set a color because a recycled row would otherwise keep the color from its
        // previous item.
        if (item.statusText == "审核中") {
            holder.itemView.findViewById<TextView>(R.id.tv_cash_state_text).setTextColor(Color.parseColor("#027AF1"))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_cash_state_text).setTextColor(Color.parseColor("#333333"))
        }
    }

}

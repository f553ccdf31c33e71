/*
 * Lists withdrawal history records, each with an icon, time, title, amount and a status that sets
 * the status text colour, the arrow icon and a collapsible failure message. onBindViewHolder
 * chooses a status branch. Only failed records (status -1 or -2) get a click listener, which calls
 * toggleDetail. The expanded state is kept in each record's isOpen field, so it survives view
 * recycling and is reapplied on the next bind.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.WithdrawalHistoryInfo
import com.evvorix.xiaozhuo.customview.RoundImageView

class WithdrawalDetailAdapter(val context: Context,private val details: MutableList<WithdrawalHistoryInfo.DataBean>) :
    RecyclerView.Adapter<WithdrawalDetailAdapter.DetailViewHolder>() {

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_withdrawal_tbl_detail, parent, false)
        return DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val detail = details[position]
        // Glide loads the icon asynchronously into this row's image view.
        Glide.with(context).load(detail.iconUrl).into(holder.itemView.findViewById<RoundImageView>(R.id.item_icon))

        holder.itemView.findViewById<TextView>(R.id.item_create_time).text = detail.processTime
        holder.itemView.findViewById<TextView>(R.id.item_title).text = detail.title
        // Prefixes a plus sign and appends 元, so an encashMoney of 5 shows as "+5元".
        holder.itemView.findViewById<TextView>(R.id.item_price).text = "+" + detail.encashMoney + "元"

        // Each branch sets the icon, failure panel and click listener explicitly, because a
        // recycled holder may come from a row with another status.
        when (detail.status) {
            -1,-2 -> {
                holder.itemView.findViewById<ImageView>(R.id.item_status_icon).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "提现失败"
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(Color.parseColor("#FF4141"))
                // Both the panel and the arrow follow isOpen: open shows the panel at rotation 0,
                // closed hides it at rotation 180.
                holder.itemView.findViewById<LinearLayout>(R.id.item_fail_msg_layout).visibility = if (detail.isOpen) View.VISIBLE else View.GONE
                holder.itemView.findViewById<ImageView>(R.id.item_status_icon).rotation = if (detail.isOpen) 0f else 180f
                holder.itemView.findViewById<TextView>(R.id.item_fail_msg).text = detail.failMessage
                holder.itemView.setOnClickListener { toggleDetail(detail,holder, it )}

            }
            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.item_status_icon).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "审核中"
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<LinearLayout>(R.id.item_fail_msg_layout).visibility = View.GONE
                // Clearing the listener stops a failed row's toggle from surviving recycling onto
                // this record.
                holder.itemView.setOnClickListener(null)
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.item_status_icon).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "提现成功"
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(Color.parseColor("#00C800"))
                holder.itemView.findViewById<LinearLayout>(R.id.item_fail_msg_layout).visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount() = details.size

    /**
     * Updates the views directly for an immediate change without notifying the adapter, then flips
     * isOpen so that a later rebind shows the same state.
     */
    private fun toggleDetail(detail: WithdrawalHistoryInfo.DataBean, holder: DetailViewHolder, view: View) {
        if (detail.isOpen) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_fail_msg_layout).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_status_icon).rotation = 180f
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.item_fail_msg_layout).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_status_icon).rotation = 0f // 展开状态
        }
        detail.isOpen = !detail.isOpen
    }
}

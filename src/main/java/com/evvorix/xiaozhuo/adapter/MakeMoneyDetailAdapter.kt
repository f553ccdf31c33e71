/*
 * Lists earnings grouped by day: each row shows a day's date and total, and hosts a nested
 * vertical RecyclerView whose rows come from MakeMoneyDetailChildAdapter, fed with that day's
 * list.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MakeMoneyDetailInfo

class MakeMoneyDetailAdapter(
    val context: Context,
    private val mDatas: List<MakeMoneyDetailInfo.DataBean.DaylistBean>
) : RecyclerView.Adapter<MakeMoneyDetailAdapter.DetailViewHolder>() {
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.item_time).text = mDatas[position].createdDate
        /**
         * dayTotalMoney is placed between the fixed text shown, so a total of 12.5 renders as
         * 共12.5元.
         */
        holder.itemView.findViewById<TextView>(R.id.item_total_income).text =
            "共${mDatas[position].dayTotalMoney}元"
        /**
         * A new LinearLayoutManager and child adapter are set on every bind, so a recycled row
         * drops the previous day's entries instead of mixing them with the new day's.
         */
        holder.itemView.findViewById<RecyclerView>(R.id.item_recycler_view).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.item_recycler_view).adapter =
            MakeMoneyDetailChildAdapter(context, mDatas[position].list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
        DetailViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_make_money_detail, parent, false)
        )

    override fun getItemCount(): Int = mDatas.size
}

/*
 * Binds a list of days to rows that each show the day's date, a "共…元" total and a nested vertical
 * list of that day's entries. On every bind the row's inner RecyclerView gets a fresh
 * LinearLayoutManager and a new RedPackageDetailChildAdapter built from that day's list, so a
 * recycled row shows only the current day's entries.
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
import com.evvorix.xiaozhuo.bean.RedPackageDetailInfo

class RedPackageDetailAdapter(val context: Context, private val mDatas: List<RedPackageDetailInfo.DayBean>) : RecyclerView.Adapter<RedPackageDetailAdapter.DetailViewHolder>() {

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val dayBean = mDatas[position]
        holder.itemView.findViewById<TextView>(R.id.item_time).text = dayBean.date
        holder.itemView.findViewById<TextView>(R.id.item_total_income).text = "共" + dayBean.totalMoney + "元"
        holder.itemView.findViewById<RecyclerView>(R.id.item_recycler_view).layoutManager = LinearLayoutManager(context)
        // The day's list is an array, and asList turns it into the List that the child adapter
        // takes.
        holder.itemView.findViewById<RecyclerView>(R.id.item_recycler_view).adapter = RedPackageDetailChildAdapter(context, mDatas[position].list.asList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_red_package_detail, parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

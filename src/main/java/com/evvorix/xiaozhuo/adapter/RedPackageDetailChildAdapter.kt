/*
 * Binds one day's entries into rows, each with a rounded icon loaded through Glide, a title, a
 * send time, a "+…元" amount and an optional remark line. RedPackageDetailAdapter builds one of
 * these for each day row. It only reads the list it is given, so the rows show that list as it
 * stands at bind time.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailInfo
import com.evvorix.xiaozhuo.customview.RoundImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class RedPackageDetailChildAdapter(val context: Context, private val mDatas: List<RedPackageDetailInfo.DetailBean>) : RecyclerView.Adapter<RedPackageDetailChildAdapter.MakeMoneyDetailChildHolder>() {

    override fun onBindViewHolder(holder: MakeMoneyDetailChildHolder, position: Int) {
        val detailBean = mDatas[position]
        // Glide loads the icon asynchronously into the RoundImageView with ImageLoader2's rounded
        // options, and a new into() on a recycled view replaces that view's earlier request.
        Glide.with(context)
            .load(detailBean.icon)
            .apply(ImageLoader2.createRoundedOptions(context))
            .into(holder.itemView.findViewById<RoundImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_title).text = detailBean.title
        holder.itemView.findViewById<TextView>(R.id.item_create_time).text = detailBean.sendTime
        // The amount is joined to the text as it is, so money "5.00" reads "+5.00元" with no number
        // formatting.
        holder.itemView.findViewById<TextView>(R.id.item_price).text = "+" + detailBean.money + "元"
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the remark. The
        // GONE branch is needed because a recycled row may still be showing an earlier entry's
        // remark.
        if(!TextUtils.isEmpty(detailBean.remark)) {
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).text = detailBean.remark
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeMoneyDetailChildHolder {
        return MakeMoneyDetailChildHolder(LayoutInflater.from(context).inflate(R.layout.item_red_package_detail_child, parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    class MakeMoneyDetailChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

/*
 * Binds one earnings entry per row: a rounded icon, the title, the creation time, the amount and
 * an optional extra mark.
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
import com.evvorix.xiaozhuo.bean.MakeMoneyDetailInfo
import com.evvorix.xiaozhuo.customview.RoundImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class MakeMoneyDetailChildAdapter(
    val context: Context,
    private val mDatas: List<MakeMoneyDetailInfo.DataBean.DaylistBean.ListBean>
): RecyclerView.Adapter<MakeMoneyDetailChildAdapter.MakeMoneyDetailChildHolder>() {
    class MakeMoneyDetailChildHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MakeMoneyDetailChildHolder, position: Int) {
        val detailBean = mDatas[position]
        /**
         * Glide ties the request to context and replaces any earlier request on the same recycled
         * view, so fast scrolling doesn't leave a stale icon in the row.
         */
        Glide.with(context)
            .load(detailBean.iconUrl)
            .apply(ImageLoader2.createRoundedOptions(context))
            .into(holder.itemView.findViewById<RoundImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_title).text = detailBean.title
        holder.itemView.findViewById<TextView>(R.id.item_create_time).text = detailBean.createdTime
        /**
         * A money value of 3 shows as +3元.
         */
        holder.itemView.findViewById<TextView>(R.id.item_price).text = "+${detailBean.money}元"
        /**
         * TextUtils.isEmpty treats a null mark and an empty mark alike and hides the view with
         * GONE, so it takes no space. Both branches set visibility because a recycled row may
         * still show the previous row's mark.
         */
        if(!TextUtils.isEmpty(detailBean.vipRewarddMark)){
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).text = detailBean.vipRewarddMark
        }else{
            holder.itemView.findViewById<TextView>(R.id.item_extend_price).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeMoneyDetailChildHolder = MakeMoneyDetailChildHolder(
        LayoutInflater.from(context).inflate(R.layout.item_make_money_detail_item, parent, false)
    )

    override fun getItemCount(): Int = mDatas.size
}

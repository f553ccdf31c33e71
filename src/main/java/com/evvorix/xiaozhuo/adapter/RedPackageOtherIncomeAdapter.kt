/*
 * Feeds a repeating list of reward notices, each with a circular icon, a title and a time text.
 * The count is the list size times 1000, and each position is mapped back to a notice with a
 * modulo, so scrolling cycles through the same notices again and again.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class RedPackageOtherIncomeAdapter(private val datas: List<RedPackageDetailBean.RewardNoticeItem>, val context: Context) : RecyclerView.Adapter<RedPackageOtherIncomeAdapter.RedPackageOtherIncomeHolder>() {

    override fun onBindViewHolder(holder: RedPackageOtherIncomeHolder, position: Int) {
        // With 4 notices, position 9 shows notice 9 % 4 = 1. An empty list gives a count of 0, so
        // this method is never called for it.
        val item = datas[position % datas.size]
        Glide.with(context)
            .load(item.iconUrl)
            .apply(ImageLoader2.createRoundedOptions(context))
            .into(holder.itemView.findViewById<CircleImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_desc).text = item.title
        holder.itemView.findViewById<TextView>(R.id.item_create_time).text = item.timeDesc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageOtherIncomeHolder {
        return RedPackageOtherIncomeHolder(LayoutInflater.from(context).inflate(R.layout.item_red_package_other_income, parent, false))
    }

    /**
     * For example, 5 notices give 5000 positions, which is each notice repeated 1000 times.
     */
    override fun getItemCount(): Int {
        return datas.size * 1000
    }

    class RedPackageOtherIncomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

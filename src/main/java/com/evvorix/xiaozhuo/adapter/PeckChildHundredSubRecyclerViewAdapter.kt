/*
 * Binds a list of task entries into item views showing an icon, a name, a reward amount and an
 * optional stage label. A tap on an item is reported through ItemClickListener with that item's
 * current adapter position. The outer rank adapter creates one of these per row and passes its
 * taps upward.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener

class PeckChildHundredSubRecyclerViewAdapter(val context: Context, private val mList: List<PeckMainInfo.DataBean.TaskListBean>) : RecyclerView.Adapter<PeckChildHundredSubRecyclerViewAdapter.PeckChildHundredSubRecyclerViewAdapterViewHolder>() {

    var listener: ItemClickListener? = null
        private set

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    class PeckChildHundredSubRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stageText:TextView = itemView.findViewById(R.id.item_stage)
        val iconImage: ImageView = itemView.findViewById(R.id.item_icon_iv)
        val nameText: TextView = itemView.findViewById(R.id.item_name_tv)
        val priceText: TextView = itemView.findViewById(R.id.item_price_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeckChildHundredSubRecyclerViewAdapterViewHolder {
        // item layout of the task list
        val view = LayoutInflater.from(context).inflate(R.layout.item_peck_child_hundred_sub, parent, false)
        return PeckChildHundredSubRecyclerViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(viewHolder: PeckChildHundredSubRecyclerViewAdapterViewHolder, position: Int) {

        // default header icon as error image and placeholder
        val options = RequestOptions.errorOf(R.drawable.ic_peck_child_hundred_placeholder).placeholder(R.drawable.ic_peck_child_hundred_placeholder)
        Glide.with(context).load(mList[position].iconUrl).apply(options).into(viewHolder.iconImage)
        viewHolder.nameText.text = mList[position].appName
        // The reward is shown with a leading plus sign, for example "+0.50".
        viewHolder.priceText.text = "+${mList[position].totalRewardMoney}"

        // Rewards longer than six characters are shrunk to 11sp, so "1234.56" (7 chars) gets 11sp
        // and "12.50" gets 13sp. Both sizes are always set so recycled views do not keep the wrong
        // one.
        if(mList[position].totalRewardMoney.length > 6) {
            viewHolder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        } else {
            viewHolder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }

        // The click listener is replaced on every bind. The position is read when the tap happens,
        // not captured, and NO_POSITION taps are dropped.
        viewHolder.itemView.setOnClickListener {
            if(viewHolder.adapterPosition != RecyclerView.NO_POSITION)
                listener?.onItemClick(viewHolder.adapterPosition)
        }

        // A stage that is null or "0" hides the label. Any other value is shown inside the "第…期"
        // pattern, so stage "3" is shown as "第3期".
        if("0" == mList[position].stage || null == mList[position].stage) {
            viewHolder.stageText.visibility = View.GONE
        } else {
            viewHolder.stageText.visibility = View.VISIBLE
            viewHolder.stageText.text = "第${mList[position].stage}期"
        }
    }
}

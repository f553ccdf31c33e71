/*
 * Binds search-result task rows from a list of SearchCplTaskBean, each showing an icon, stage,
 * name, reward text, type badge and progress bar. Taps go two ways: new-user red packets open
 * RedPackageDetailActivity directly, and other tasks are forwarded to a listener set through
 * setItemClickListener. That listener reuses the DiamondsTaskClickListener interface of
 * UnderWayDiamondsTaskAdapter. Until a listener is set, taps on non-packet rows do nothing.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class SearchResultAdapter(val context: Context, private val list: List<UnderWayTaskBean.SearchCplTaskBean>) :
    RecyclerView.Adapter<SearchResultAdapter.UnderWayTaskHolder>() {

    private var itemClickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnderWayTaskHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false)
        return UnderWayTaskHolder(view)
    }

    override fun onBindViewHolder(holder: UnderWayTaskHolder, position: Int) {
        val bean = list[position]
        Glide.with(context).load(bean.iconUrl).into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_stage).text = bean.stageText
        // The stage label is removed from layout when stageText is null or empty, so a recycled
        // row does not keep an old stage.
        holder.itemView.findViewById<TextView>(R.id.item_stage).visibility =
            if (TextUtils.isEmpty(bean.stageText)) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_title).text = bean.itemName
        // The reward description template takes the current money formatted to two decimals and
        // the total money as given.
        holder.itemView.findViewById<TextView>(R.id.item_task_reward_desc).text = String.format(
            context.resources.getString(R.string.search_task_reward_desc),
            MiscUtils.formatPriceTwoDecimals(bean.currentMoney),
            bean.totalMoney
        )

        // New-user red packets show buttonMoney as it is. Other rows put a prefix in front of it,
        // chosen by rewardType (2 picks the first prefix), and append the currency character.
        if (bean.isNewUserRedPacket == 1) {
            holder.itemView.findViewById<TextView>(R.id.item_continue_btn)
                .setText(bean.buttonMoney)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_continue_btn)
                .setText((if (bean.rewardType == 2) "开始赚" else "继续赚") + bean.buttonMoney + "元")
        }

        // Ids 61 and 10 each get their own badge text and background; every other id shares the
        // third style.
        when (bean.taskTypeId) {
            61 -> {
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .setText("每日")
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .background = context.resources.getDrawable(R.drawable.search_daily_task_text_bg)
            }
            10 -> {
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .setText("钻石")
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .background = context.resources.getDrawable(R.drawable.search_diamonds_task_text_bg)
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .setText("黄金")
                holder.itemView.findViewById<TextView>(R.id.item_task_type)
                    .background = context.resources.getDrawable(R.drawable.search_golds_task_text_bg)
            }
        }

        // Progress is current money over total money as a percentage, cut to a whole number by
        // toInt, so 3.5 of 10 gives 35.
        var progress = (bean.currentMoney.toDouble() / bean.totalMoney.toDouble()) * 100
        holder.itemView.findViewById<ProgressBar>(R.id.item_task_progress).progress = progress.toInt()

        // The listener is set again on every bind, so it captures the bean at the row's current
        // position.
        holder.itemView.setOnClickListener {
            if (bean.isNewUserRedPacket == 1) {
                RedPackageDetailActivity.start(context, bean.newUserRedPacketType)
            } else {
                itemClickListener?.onItemClick(bean.taskDataId, bean.taskId, bean.allTask)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces any earlier listener; taps on non-packet rows reach only the most recent one.
     */
    fun setItemClickListener(clickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener) {
        itemClickListener = clickListener
    }

    class UnderWayTaskHolder(view: View) : RecyclerView.ViewHolder(view)
}

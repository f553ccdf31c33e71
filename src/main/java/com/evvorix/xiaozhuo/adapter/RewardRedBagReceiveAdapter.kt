/*
 * Shows one row per entry of a received-bounty-packet list, with avatar, nick name, the created
 * text and the reward amount. onCreateViewHolder inflates item_grab_red_bag_count, and
 * onBindViewHolder fills it by looking up each view with findViewById, since the holder caches
 * nothing.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils

/**
 * beanList is kept by reference, so the size reported and the entries bound follow any later
 * changes to that list.
 */
class RewardRedBagReceiveAdapter (
    val context: Context,
    private val beanList: MutableList<ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean.ReceiveListBean>)
    : RecyclerView.Adapter<RewardRedBagReceiveAdapter.GrabRedBagCountViewHolder>()
{
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrabRedBagCountViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_grab_red_bag_count, parent, false)
        return GrabRedBagCountViewHolder(itemView)
    }

    /**
     * Silences the lint check on the concatenated money string built below.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GrabRedBagCountViewHolder, position: Int) {
        // Reads the entry through holder.adapterPosition rather than the position parameter.
        val grabRedBagCountObj = beanList[holder.adapterPosition]
        holder.itemView.also {itemView ->
            ImageLoader2.loadImage(context, grabRedBagCountObj.headimgUrl, itemView.findViewById<ImageFilterView>(R.id.item_user_avatar))
            itemView.findViewById<TextView>(R.id.item_user_name).text = grabRedBagCountObj.nickName
            itemView.findViewById<TextView>(R.id.item_date).text = grabRedBagCountObj.created
            itemView.findViewById<TextView>(R.id.item_user_reward).also {
                // The reward gets a "￥" prefix before RewardTextUtils formats it, so the bean's
                // reward field carries only the number.
                RewardTextUtils.setMoneyText(it, "￥${grabRedBagCountObj.reward}")
            }
        }


    }

    override fun getItemCount(): Int {
        return beanList.size
    }

    class GrabRedBagCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

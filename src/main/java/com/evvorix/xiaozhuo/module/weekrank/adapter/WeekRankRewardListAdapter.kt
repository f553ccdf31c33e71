/*
 * Lists the week-rank reward tiers and styles each row by its position. The first three rows each
 * get their own cup, medal, background and text colors. Every later row shares one generic medal,
 * background and color set, with no cup. bindItem writes the title and a "¥"-prefixed amount, then
 * picks the style from holder.adapterPosition.
 */
package com.evvorix.xiaozhuo.module.weekrank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * The context is only handed to the base adapter. Unlike the other adapters here, this one keeps
 * no field of its own, since its rows load no images.
 */
class WeekRankRewardListAdapter(context: Context, list: MutableList<WeekRankDataBean.Data.RewardDetailBean.RewardDataBean>) :
    BaseRecyclerAdapter<WeekRankDataBean.Data.RewardDetailBean.RewardDataBean>(context, list, R.layout.item_week_rank_reward_list) {
    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: WeekRankDataBean.Data.RewardDetailBean.RewardDataBean, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.item_week_rank_desc).text = itemData.title
            findViewById<TextView>(R.id.item_week_rank_reward).text = "¥" + itemData.money
            // The cup shows only for positions 0 to 2. The else branch sets no cup image, so later
            // rows depend on this call rather than on their drawable.
            ViewVisibilityUtils.setShownIf(findViewById<ImageView>(R.id.item_week_rank_cup), holder.adapterPosition < 3)
            // Each branch sets the medal, the background and both text colors, so a recycled row
            // never keeps the previous position's styling; a new branch must do the same. Position
            // 5, for example, falls to else and gets ic_week_rank_reward_other with the generic
            // background.
            when (holder.adapterPosition) {
                0 -> {
                    findViewById<ImageView>(R.id.item_week_rank_cup).setImageResource(R.drawable.ic_week_rank_reward_cup_1)
                    findViewById<ImageView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_first_icon)
                    findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_week_rank_reward_item_1)
                    findViewById<TextView>(R.id.item_week_rank_desc).setTextColor(Color.parseColor("#FFD35000"))
                    findViewById<TextView>(R.id.item_week_rank_reward).setTextColor(Color.parseColor("#FFD35000"))
                }
                1 -> {
                    findViewById<ImageView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_second_icon)
                    findViewById<ImageView>(R.id.item_week_rank_cup).setImageResource(R.drawable.ic_week_rank_reward_cup_2)
                    findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_week_rank_reward_item_2)
                    findViewById<TextView>(R.id.item_week_rank_desc).setTextColor(Color.parseColor("#FF6275AA"))
                    findViewById<TextView>(R.id.item_week_rank_reward).setTextColor(Color.parseColor("#FF6275AA"))
                }
                2 -> {
                    findViewById<ImageView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_third_icon)
                    findViewById<ImageView>(R.id.item_week_rank_cup).setImageResource(R.drawable.ic_week_rank_reward_cup_3)
                    findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_week_rank_reward_item_3)
                    findViewById<TextView>(R.id.item_week_rank_desc).setTextColor(Color.parseColor("#FFBB532E"))
                    findViewById<TextView>(R.id.item_week_rank_reward).setTextColor(Color.parseColor("#FFBB532E"))
                }
                else -> {
                    findViewById<ImageView>(R.id.item_week_rank_iv).setImageResource(R.drawable.ic_week_rank_reward_other)
                    findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_fffae6_10dp)
                    findViewById<TextView>(R.id.item_week_rank_desc).setTextColor(Color.parseColor("#FF333333"))
                    // In the generic style only the description color differs. The amount keeps
                    // the same color as the first-place row.
                    findViewById<TextView>(R.id.item_week_rank_reward).setTextColor(Color.parseColor("#FFD35000"))
                }
            }
        }
    }
}

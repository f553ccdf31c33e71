/*
 * Adapts a list of rank entries to a RecyclerView and appends one footer row after the entries
 * whenever the list is non-empty. getItemCount and getItemViewType agree on where the footer sits.
 * onCreateViewHolder inflates either the footer layout or the normal row layout based on that view
 * type. onBindViewHolder fills only normal rows with medal or number, avatar, nickname and money
 * values; the footer shows its layout as inflated.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryResponseBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * 排行榜列表的adapter
 */
class RankListRecyclerViewAdapter(
    private val context: Context,
    private val rankList: List<CPLRankHistoryResponseBean.Data.Rank>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list shows nothing, not even the footer; otherwise the footer adds one row, so 5
     * ranks give 6 items.
     */
    override fun getItemCount(): Int = if (rankList.isEmpty()) 0 else rankList.size + 1

    override fun getItemViewType(position: Int): Int {
        // Type 2 marks the footer at index rankList.size; every other position falls back to the
        // default type, which is 0 from RecyclerView.Adapter.
        return if (position == rankList.size && rankList.isNotEmpty()) {
            2
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NormalViewHolder -> {
                val normalViewHolder = holder
                val itemView = normalViewHolder.itemView
                // Only normal holders reach this point, and they occupy positions below
                // rankList.size, so the index stays in range.
                val rank = rankList[normalViewHolder.adapterPosition]
                // Places 1 to 3 show a medal drawable and hide the number text. Each branch sets
                // the visibility of both views, because recycled rows keep whatever state earlier
                // binds left on them.
                when (rank.mySort) {
                    1 -> {
                        ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_numb_iv))
                        itemView.findViewById<ImageView>(R.id.item_numb_iv).setBackgroundResource(R.drawable.week_rank_first_icon)
                        ViewVisibilityUtils.hide(itemView.findViewById<TextView>(R.id.item_numb_tv))
                    }
                    2 -> {
                        ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_numb_iv))
                        itemView.findViewById<ImageView>(R.id.item_numb_iv).setBackgroundResource(R.drawable.week_rank_second_icon)
                        ViewVisibilityUtils.hide(itemView.findViewById<TextView>(R.id.item_numb_tv))
                    }
                    3 -> {
                        ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_numb_iv))
                        itemView.findViewById<ImageView>(R.id.item_numb_iv).setBackgroundResource(R.drawable.week_rank_third_icon)
                        ViewVisibilityUtils.hide(itemView.findViewById<TextView>(R.id.item_numb_tv))
                    }
                    else -> {
                        ViewVisibilityUtils.hide(itemView.findViewById<ImageView>(R.id.item_numb_iv))
                        ViewVisibilityUtils.show(itemView.findViewById<TextView>(R.id.item_numb_tv))
                        // Concatenating with an empty string turns the sort value into text, so 7
                        // becomes "7".
                        itemView.findViewById<TextView>(R.id.item_numb_tv).text = "" + rank.mySort
                    }
                }
                ImageLoader2.loadImage(context, rank.headimgUrl, itemView.findViewById<CircleImageView>(R.id.item_header_image_iv))
                itemView.findViewById<TextView>(R.id.item_nick_name_tv).text = rank.nickName
                itemView.findViewById<TextView>(R.id.item_reward_money_tv).text = rank.rewardMoney
                // reciveMoney fills the total-money column, while rewardMoney fills the reward
                // column.
                itemView.findViewById<TextView>(R.id.item_total_money_tv).text = rank.reciveMoney
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This value must match the one getItemViewType returns for the footer position.
        return if (viewType == 2) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rank_list_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false)
            NormalViewHolder(view)
        }
    }

    class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

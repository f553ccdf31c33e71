/*
 * Fills a previous-round ranking row with the nickname, the three number parts, the reward amount,
 * an avatar that depends on rewardType, and a badge background for ranks 1 to 3. The stored
 * context is used only to load the avatar image.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.PreNumbActiveResponseBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class PreNumbRankRecyclerViewAdapter : BaseRecyclerAdapter<PreNumbActiveResponseBean.Data.UserData.UserDataBean> {
    /**
     * Assigned in the only constructor, so it is set before any bind runs.
     */
    private lateinit var context: Context
    protected constructor(context: Context, list: List<PreNumbActiveResponseBean.Data.UserData.UserDataBean>) : super(context, list, 0, false, false) {
        this.context = context
    }
    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: PreNumbActiveResponseBean.Data.UserData.UserDataBean, holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.item_nick_name_tv).setText((itemData.nickName))
        // The three number parts are combined with + in the order number1, number2, number3.
        holder.itemView.findViewById<TextView>(R.id.item_reward_number_tv).setText((itemData.number1)+(itemData.number2)+(itemData.number3))
        // The reward amount is followed by a fixed suffix, with no formatting applied here.
        holder.itemView.findViewById<TextView>(R.id.item_reward_money_tv).setText(itemData.rewardMoney+"元")
        // rewardType is compared as the string "0", which hides the avatar. Any other value,
        // including an empty string, shows the avatar and loads headimgUrl into it.
        if(itemData.rewardType=="0"){
            ViewVisibilityUtils.hide(holder.itemView.findViewById<CircleImageView>(R.id.item_header_icon_iv))
        }
        else{
            ViewVisibilityUtils.show(holder.itemView.findViewById<CircleImageView>(R.id.item_header_icon_iv))
            ImageLoader2.loadImage(context,itemData.headimgUrl,holder.itemView.findViewById<CircleImageView>(R.id.item_header_icon_iv))
        }
        // Ranks 1, 2 and 3 each get their own badge background. Other rank values have their
        // background cleared.
        when(itemData.rank){
            1->{
                holder.itemView.findViewById<ImageView>(R.id.item_number_iv).setBackgroundResource(R.drawable.activity_pre_numb_rank_1)
            }
            2->{
                holder.itemView.findViewById<ImageView>(R.id.item_number_iv).setBackgroundResource(R.drawable.activity_pre_numb_rank_2)

            }
            3->{
                holder.itemView.findViewById<ImageView>(R.id.item_number_iv).setBackgroundResource(R.drawable.activity_pre_numb_rank_3)

            }
            else->{
                // Resource id 0 removes the background. Without this, a recycled row that
                // previously showed a top-three badge would keep it.
                holder.itemView.findViewById<ImageView>(R.id.item_number_iv).setBackgroundResource(0)
            }
        }
    }
}

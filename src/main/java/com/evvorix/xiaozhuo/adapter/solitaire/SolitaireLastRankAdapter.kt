/*
 * Binds the last-reward ranking entries into rows that show the reward number and the amount. A
 * row switches between a "no user" look and a user look with name and avatar, depending on
 * hasRewardUser.
 */
package com.evvorix.xiaozhuo.adapter.solitaire

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * 爆款接龙item的适配器
 */
class SolitaireLastRankAdapter(val context: Context, mList : List<SolitaireDetailBean.Data.LastReward>): BaseRecyclerAdapter<SolitaireDetailBean.Data.LastReward>(context,mList,R.layout.item_solitaire_last_rank,false) {


    override fun bindItem(itemData: SolitaireDetailBean.Data.LastReward, holder: RecyclerView.ViewHolder) {
      val view =holder.itemView
      // The Int is converted to a String first. setText with a bare Int would be taken as a string
      // resource id.
      view.findViewById<TextView>(R.id.item_solitaire_no).setText(itemData.rewardNumber.toString())
      view.findViewById<TextView>(R.id.item_solitaire_reward).setText(itemData.rewardMoney)
      // A value of 0 means no user holds this reward; any other value shows the user. Both
      // branches set the background and all three visibilities, so a recycled row is fully
      // switched either way.
      if (itemData.hasRewardUser ==0){
        view.findViewById<ConstraintLayout>(R.id.item_cl_container).setBackgroundResource(R.drawable.rec_solitaire_last_rank_no_user)
        ViewVisibilityUtils.show(view.findViewById<TextView>(R.id.item_no_user))
        ViewVisibilityUtils.hide(view.findViewById<TextView>(R.id.item_user_name))
        ViewVisibilityUtils.hide(view.findViewById<CircleImageView>(R.id.item_user_avatar))

      }else{
        view.findViewById<ConstraintLayout>(R.id.item_cl_container).setBackgroundResource(R.drawable.rec_solitaire_last_rank_user)
        ViewVisibilityUtils.hide(view.findViewById<TextView>(R.id.item_no_user))
        ViewVisibilityUtils.show(view.findViewById<TextView>(R.id.item_user_name))
        ViewVisibilityUtils.show(view.findViewById<CircleImageView>(R.id.item_user_avatar))
        // The name and avatar are loaded only in the user branch. In the no-user branch they keep
        // stale content but stay hidden.
        view.findViewById<TextView>(R.id.item_user_name).setText(itemData.nickName)
        ImageLoader2.loadImage(view.context,itemData.headImgUrl,view.findViewById<CircleImageView>(R.id.item_user_avatar))
      }
    }
}

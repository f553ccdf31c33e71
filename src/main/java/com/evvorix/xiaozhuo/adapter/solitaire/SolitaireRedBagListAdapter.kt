/*
 * Shows the activity's red-bag reward rules, one row per rule. A rule with more than one reward
 * shows a number range and how many are drawn; otherwise it shows the single reward number in a
 * group of views.
 */
package com.evvorix.xiaozhuo.adapter.solitaire

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class SolitaireRedBagListAdapter(context: Context, mList: List<SolitaireDetailBean.Data.AlipayActivityRule>):
  RecyclerView.Adapter<SolitaireRedBagListAdapter.SolitaireRedBagViewHolder>() {
  class SolitaireRedBagViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

  val context = context
  private val rules = mList

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: SolitaireRedBagViewHolder, position: Int) {
    // adapterPosition is used instead of the position argument, so the row reads the rule at the
    // holder's current adapter position.
    val item = rules[holder.adapterPosition]
    val itemView = holder.itemView
    RewardTextUtils.setRewardText(
      itemView.findViewById<TextView>(R.id.item_solitaire_red_bag_reward), item.rewardMoney,
    )
    // With limitStartNumber 1, limitEndNumber 50 and rewardCount 3, the description reads "1~50号"
    // and "随机抽3个" on two lines. A rewardCount of 0 or 1 takes the else branch.
    if (item.rewardCount > 1) {
      // 大于一个奖励
      ViewVisibilityUtils.hide(itemView.findViewById<Group>(R.id.item_solitaire_red_bag_group))
      ViewVisibilityUtils.show(itemView.findViewById<TextView>(R.id.item_solitaire_red_bag_desc))
      itemView.findViewById<TextView>(R.id.item_solitaire_red_bag_desc)
        .setText("${item.limitStartNumber}~${item.limitEndNumber}号\n随机抽${item.rewardCount}个")
    } else {
      // 只有一个的情况
      itemView.findViewById<TextView>(R.id.item_solitaire_red_bag_no)
        .text = "${item.rewardNumber[0].toInt()}"
      ViewVisibilityUtils.hide(itemView.findViewById<TextView>(R.id.item_solitaire_red_bag_desc))
      ViewVisibilityUtils.show(itemView.findViewById<Group>(R.id.item_solitaire_red_bag_group))
    }
  }

  /**
   * Every row uses the same item_solitaire_red_bag_list layout; viewType is ignored.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolitaireRedBagViewHolder {
    val itemView = LayoutInflater.from(context).inflate(R.layout.item_solitaire_red_bag_list,parent,false)
    return SolitaireRedBagViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return rules.size
  }

}

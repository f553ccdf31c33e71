/*
 * Renders each newcomer reward card and the list of sub-tasks inside it. bindItem fills in the
 * title and reward amount and switches the card's widgets by status. It forwards debounced clicks
 * to the base adapter's listener. It also builds a fresh ItemTaskListAdapter for the nested list,
 * with mode set to the card's status, so a claimed card (status 2) shows its sub-tasks without
 * actions.
 */
package com.evvorix.xiaozhuo.adapter.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * 新手赠金 父Item
 */
class NewComerTaskListAdapter(
    val mContext: Context,
    list: MutableList<RespGiftData.Data.RuleData>
):BaseRecyclerAdapter<RespGiftData.Data.RuleData>(mContext,list,R.layout.item_gift_task_list){


    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemData: RespGiftData.Data.RuleData,
        holder: RecyclerView.ViewHolder
    ) {
        val itemView :View = holder.itemView
        itemView.findViewById<TextView>(R.id.item_tv_title).text = itemData.title
        // rewardMoney is joined as text, so a value of "5" shows as "5元" here and as "领5元" on the
        // receive button.
        itemView.findViewById<TextView>(R.id.item_task_reward).text = itemData.rewardMoney +"元" //奖励金额
        itemView.findViewById<TextView>(R.id.item_task_receive_btn).text = "领${itemData.rewardMoney}元"
        // Status 0 shows the progress group with the small reward bag. Status 1 swaps the group
        // for the receive button. Status 2 shows the received stamp with the got-reward bag. Any
        // other status leaves these views as they already were.
        when(itemData.status){
                0->{
                    val mIvReceived = itemView.findViewById<ImageView>(R.id.item_task_received)
                    ViewVisibilityUtils.hide(mIvReceived)
                    val mStatus1Group = itemView.findViewById<Group>(R.id.item_task_status1_group)
                    ViewVisibilityUtils.show(mStatus1Group)
                    val mTvReceiveBtn = itemView.findViewById<TextView>(R.id.item_task_receive_btn)
                    ViewVisibilityUtils.hide(mTvReceiveBtn)
                    itemView.findViewById<ImageView>(R.id.item_task_bag).setImageResource(R.mipmap.img_reward_small)
                }
                1->{
                    val mIvReceived = itemView.findViewById<ImageView>(R.id.item_task_received)
                    ViewVisibilityUtils.hide(mIvReceived)
                    val mStatus1Group = itemView.findViewById<Group>(R.id.item_task_status1_group)
                    ViewVisibilityUtils.hide(mStatus1Group)
                    val mTvReceiveBtn = itemView.findViewById<TextView>(R.id.item_task_receive_btn)
                    ViewVisibilityUtils.show(mTvReceiveBtn)
                }
                2->{
                    val mIvReceived = itemView.findViewById<ImageView>(R.id.item_task_received)
                    ViewVisibilityUtils.show(mIvReceived)
                    val mStatus1Group = itemView.findViewById<Group>(R.id.item_task_status1_group)
                    ViewVisibilityUtils.show(mStatus1Group)
                    val mTvReceiveBtn = itemView.findViewById<TextView>(R.id.item_task_receive_btn)
                    ViewVisibilityUtils.hide(mTvReceiveBtn)
                    itemView.findViewById<ImageView>(R.id.item_task_bag).setImageResource(R.mipmap.img_got_reward)
                }





        }

        // 点击，800ms 内的重复点击忽略
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemView.getLastClickTime() > 800L || itemView is Checkable) {
                itemView.setLastClickTime(currentTimeMillis)
                // The position is read when the click happens rather than captured at bind time.
                // The call is skipped when no listener is set.
                listener?.onItemClick(itemData, holder.adapterPosition)
            }
        }


        val adapterItem = itemView.findViewById<RecyclerView>(R.id.item_task_list)
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        adapterItem.layoutManager  = object :LinearLayoutManager(mContext){
            override fun canScrollVertically(): Boolean = false
        }
        // A new child adapter over a copy of subRules is made on every bind. mode is assigned
        // before the adapter is attached, so its rows bind with the card's status.
        val additionAdapter = ItemTaskListAdapter(mContext,itemData.subRules.toMutableList())
        additionAdapter.mode = itemData.status
        itemView.findViewById<RecyclerView>(R.id.item_task_list).adapter = additionAdapter

    }

}

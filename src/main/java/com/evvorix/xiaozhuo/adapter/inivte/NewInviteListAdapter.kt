/*
 * Binds invite records into item_invite_list rows, showing each record's avatar, nickname,
 * description and reward. The reward goes into a SpecialNumberTextView as three separate parts.
 */
package com.evvorix.xiaozhuo.adapter.inivte

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteDataBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class NewInviteListAdapter(val mContext: Context,mList:List<NewInviteDataBean.Data.InviteRecord>): BaseRecyclerAdapter<NewInviteDataBean.Data.InviteRecord>(mContext,mList,R.layout.item_invite_list) {

    override fun bindItem(
        itemData: NewInviteDataBean.Data.InviteRecord,
        holder: RecyclerView.ViewHolder
    ) {
        // Every field is rewritten on each bind, so a recycled row cannot keep the previous
        // record's name, text or avatar.
        val view = holder.itemView
        ImageLoader2.loadImage(mContext,itemData.headImgUrl,
            view.findViewById<CircleImageView>(R.id.item_iv_avatar))
        view.findViewById<TextView>(R.id.item_name_tv).text = itemData.nickName
        view.findViewById<TextView>(R.id.item_tv_desc).text = itemData.description
        val specialTv = view.findViewById<SpecialNumberTextView>(R.id.item_reward_tv)
        // All three parts are set on every bind: the "+ " prefix, the record's rewardMoney in the
        // centre and the " 元" suffix.
        specialTv.setLeftText("+ ")
        specialTv.setCenterText(itemData.rewardMoney)
        specialTv.setRightText(" 元")
    }

}

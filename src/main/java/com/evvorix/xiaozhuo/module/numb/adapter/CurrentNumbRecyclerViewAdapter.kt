/*
 * Fills one user row with an avatar, nickname and estimated share amount, and hides the divider
 * under the last row. userList is the same list given to the base adapter and is read only for its
 * size.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CurrentNumbResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class CurrentNumbRecyclerViewAdapter (mContext: Context,mList: List<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>):BaseRecyclerAdapter<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>(mContext,mList, R.layout.item_current_numb) {
    private val context=mContext
    private val userList=mList
    override fun bindItem(data: CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean, holder: RecyclerView.ViewHolder) {
        ImageLoader2.loadImage(context,data.headimgUrl,holder.itemView.findViewById(R.id.item_header_image_iv))
        holder.itemView.findViewById<TextView>(R.id.item_nick_name_tv).setText(data.nickName)
        // The amount is joined as-is between fixed prefix and suffix text, with no number
        // formatting applied here.
        holder.itemView.findViewById<TextView>(R.id.item_reward_money_tv).setText("瓜分"+data.estimateMoney+"元")
       // The divider is visible unless this holder's position equals size - 1. For example, with 3
       // users, position 2 has no line.
       ViewVisibilityUtils.setVisible(holder.itemView.findViewById(R.id.item_line_view),holder.adapterPosition!=userList.size-1)
    }
}

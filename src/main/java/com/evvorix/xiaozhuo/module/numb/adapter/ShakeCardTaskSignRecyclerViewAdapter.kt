/*
 * Binds each SignTask to a sign-in row, showing its card count, a signed or unsigned status image
 * chosen from signStatus, and its title.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean.Data.SignTask

/**
 * 摇一摇签到任务
 */
class ShakeCardTaskSignRecyclerViewAdapter(mContext: Context, mList: List<SignTask>) :
    BaseRecyclerAdapter<SignTask>(mContext, mList, R.layout.layout_item_numb_active_shake_card_task_sign) {

    override fun bindItem(itemData: SignTask, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // cardNum is turned into a String first, because an Int passed to setText would be taken
        // as a string resource id.
        itemView.findViewById<TextView>(R.id.item_shake_card_numb_tv).setText(itemData.cardNum.toString())
        // Both branches set the image so a recycled row always shows this item's status.
        if (itemData.signStatus) {
            itemView.findViewById<ImageView>(R.id.item_shake_card_sign_status_iv).setBackgroundResource(R.drawable.ic_already_sign)
        } else {
            itemView.findViewById<ImageView>(R.id.item_shake_card_sign_status_iv).setBackgroundResource(R.drawable.ic_no_sign)
        }
        itemView.findViewById<TextView>(R.id.item_shake_card_sign_title_tv).setText(itemData.title)
    }
}

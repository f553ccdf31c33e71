/*
 * Binds each horse-list entry from the invite data into an item_invite_horse_list row, loading the
 * avatar through ImageLoader2 and showing the entry's description text.
 */
package com.evvorix.xiaozhuo.adapter.inivte

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteDataBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class InviteHorseListAdapter(val mContext: Context,list: List<NewInviteDataBean.Data.HorseListBean>):BaseRecyclerAdapter<NewInviteDataBean.Data.HorseListBean>(mContext,list, R.layout.item_invite_horse_list,true) {

    /**
     * Views are looked up by id on every bind, and both the avatar and the description are
     * rewritten each time, so a recycled row never shows the previous entry's values.
     */
    override fun bindItem(itemData: NewInviteDataBean.Data.HorseListBean, holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        ImageLoader2.loadImage(mContext,itemData.headImgUrl,
            view.findViewById<CircleImageView>(R.id.item_iv_avatar))
        view.findViewById<TextView>(R.id.item_tv_desc).text = itemData.description
    }
}

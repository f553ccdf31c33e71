/*
 * Binds each running-history entry from ActiveLeakData to a row showing the user's avatar and
 * description, with the list itself handled by BaseRecyclerAdapter.
 */
package com.evvorix.xiaozhuo.adapter.active

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakData
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class ActiveLeakHistoryAdapter(
    private val mContext: Context,
    list: List<ActiveLeakData.DataBean.RunHorseList>,
) :
    BaseRecyclerAdapter<ActiveLeakData.DataBean.RunHorseList>(mContext, list, R.layout.item_active_leak_history, true) {

    /**
     * The avatar image comes from headImgUrl through ImageLoader2, and the text comes from
     * description.
     */
    override fun bindItem(itemData: ActiveLeakData.DataBean.RunHorseList, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView

        ImageLoader2.loadImage(mContext, itemData.headImgUrl, itemView.findViewById<CircleImageView>(R.id.item_user_avatar))
        itemView.findViewById<TextView>(R.id.item_tv_des).text = itemData.description
    }

}

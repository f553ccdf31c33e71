/*
 * Binds each main-page live entry into item_main_live_dy by loading author_pic into the icon view
 * and setting author_name as its text.
 */
package com.evvorix.xiaozhuo.adapter.dy

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespMainLiveData
import com.evvorix.xiaozhuo.utils.ImageLoader2

class DyLiveMainAdapter(val mContext: Context, list:List<RespMainLiveData.Data.ListBean>): BaseRecyclerAdapter<RespMainLiveData.Data.ListBean>(
    mContext, list ,R.layout.item_main_live_dy
) {
    override fun bindItem(
        itemData: RespMainLiveData.Data.ListBean,
        holder: RecyclerView.ViewHolder
    ) {
        val view = holder.itemView
        // Loaded without any transformation, unlike the rounded-corner avatar in
        // DyLiveListAdapter.
        ImageLoader2.loadImage(mContext,itemData.author_pic,view.findViewById<ImageFilterView>(R.id.item_iv_live_icon))
        view.findViewById<TextView>(R.id.item_tv_live_name).text = itemData.author_name //主播昵称
    }
}

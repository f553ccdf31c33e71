/*
 * Binds each live-room product into item_dy_live_index_child by showing a ￥ price label and
 * loading the product cover into the small icon view. DyLiveListAdapter creates this adapter for
 * its three-column nested grid, and only does so when none of a room's products carries an
 * available coupon.
 */
package com.evvorix.xiaozhuo.adapter.dy

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.sizeRegex

class DyLiveChildListAdapter(val mContext: Context, list:List<RespLiveIndexBean.Data.LiveData.Products>): BaseRecyclerAdapter<RespLiveIndexBean.Data.LiveData.Products>(
    mContext, list ,R.layout.item_dy_live_index_child
) {
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemData: RespLiveIndexBean.Data.LiveData.Products,
        holder: RecyclerView.ViewHolder
    ) {
        // The price is coupon_price divided by 100, prefixed with ￥. sizeRegex is called with the
        // ￥ marker and 8, and its return value, not the raw string, becomes the price view's text.
        val view = holder.itemView
        "￥${itemData.coupon_price/100}".sizeRegex("￥"
            ,8
        ).also {
            view.findViewById<TextView>(
                R.id.item_tv_price
            ).text = it
        }
        ImageLoader2.loadImage(mContext,itemData.cover,view.findViewById<ImageFilterView>(R.id.item_iv_small_icon))
    }
}

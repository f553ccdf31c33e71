/*
 * Binds bounty packet items into item_bounty_packet rows: the texts and the avatar come straight
 * from each BountyPacketBean, and the row background follows the item's status.
 */
package com.evvorix.xiaozhuo.module.redpacketgroup

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class BountyPacketRecyclerViewAdapter(mContext: Context, mList: List<BountyPacketBean>) : BaseRecyclerAdapter<BountyPacketBean>(mContext, mList, R.layout.item_bounty_packet, false) {
    private val context: Context
    /**
     * The views are looked up on each bind with no cached holder fields. The avatar is loaded
     * through ImageLoader2 with the context saved in init.
     */
    override fun bindItem(itemData: BountyPacketBean, holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        (view.findViewById<View>(R.id.item_packet_title_tv) as TextView).text = itemData.title
        (view.findViewById<View>(R.id.item_packet_subtitle_tv) as TextView).text = itemData.subtitle
        (view.findViewById<View>(R.id.item_packet_status_tv) as TextView).text = itemData.text
        ImageLoader2.loadImage(context, itemData.headimgUrl, view.findViewById<ImageFilterView>(R.id.item_user_header_iv))
        // Only status 0 gets the unreceived background; every other value, including unexpected
        // ones, gets the received background.
        if (itemData.status == 0) {
            view.findViewById<RelativeLayout>(R.id.item_packet_layout).setBackgroundResource(R.drawable.activity_bounty_packet_item_bg)
        } else {
            view.findViewById<RelativeLayout>(R.id.item_packet_layout).setBackgroundResource(R.drawable.activity_bounty_packet_item_received_bg)
        }
    }

    init {
        context = mContext
    }
}

/*
 * Binds each entry of the new-user gift dialog's scrolling list to a row that shows a rounded
 * header image and the entry's text.
 */
package com.evvorix.xiaozhuo.adapter.gift

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class NewGiftDialogMarqueeAdapter(private val mContext:Context, mList: MutableList<NewUserAlipayPacketBean.AlipayPacketBean.ListBean>):BaseRecyclerAdapter<NewUserAlipayPacketBean.AlipayPacketBean.ListBean>(mContext,mList,
    R.layout.item_new_gift_dialog_marquee,true){


    override fun bindItem(
        itemData: NewUserAlipayPacketBean.AlipayPacketBean.ListBean,
        holder: RecyclerView.ViewHolder
    ) {
        val itemView = holder.itemView
        // The header image goes through ImageLoader2's rounded variant with the adapter's context,
        // and the text is set straight from the entry's text field.
        ImageLoader2.loadRoundedImage(mContext,itemData.headimgUrl,itemView.findViewById<ImageView>(R.id.item_header_icon_iv))
        itemView.findViewById<TextView>(R.id.item_content_tv).text = itemData.text

    }

}

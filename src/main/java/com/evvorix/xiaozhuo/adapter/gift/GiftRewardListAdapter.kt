/*
 * Binds each reward record to a row of the item_gift_reward_anim layout, showing the user's avatar
 * image and the record's description text.
 */
package com.evvorix.xiaozhuo.adapter.gift

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class GiftRewardListAdapter(
    val mContext: Context,
    list: MutableList<RespGiftData.Data.RunHorseData>
):BaseRecyclerAdapter<RespGiftData.Data.RunHorseData>(mContext,list,
    R.layout.item_gift_reward_anim,true){


    override fun bindItem(
        itemData: RespGiftData.Data.RunHorseData,
        holder: RecyclerView.ViewHolder
    ) {
        val rootView = holder.itemView
        // The avatar view is looked up in the row on every bind and handed to ImageLoader2
        // together with the record's head image URL.
        ImageLoader2.loadImage(
            mContext,itemData.headImgUrl,
            rootView.findViewById<CircleImageView>(R.id.item_user_avatar))
       rootView.findViewById<TextView>(R.id.item_tv_des)  .text = itemData.description
    }

}

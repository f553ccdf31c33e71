/*
 * Binds each user record into item_dy_live_user_info and switches between two states based on
 * status. One state shows only a plain text view. The other shows the completion tag and the
 * avatar loaded from author_pic.
 */
package com.evvorix.xiaozhuo.adapter.dy

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

class DyLiveUserDataAdapter(val mContext: Context, list:List<RespLiveIndexBean.Data.DyUserData>):BaseRecyclerAdapter<RespLiveIndexBean.Data.DyUserData>(
    mContext, list ,R.layout.item_dy_live_user_info
) {
    override fun bindItem(
        itemData: RespLiveIndexBean.Data.DyUserData,
        holder: RecyclerView.ViewHolder
    ) {
        val view = holder.itemView
        // Only status 0 selects the plain state. Any other value, including negatives, is treated
        // as complete.
        if(itemData.status == 0){
            view.findViewById<TextView>(R.id.item_normal_tv).show()
            view.findViewById<CircleImageView>(R.id.item_complete_iv).hide()
            view.findViewById<ImageView>(R.id.item_complete_tag).hide()
        }else {
            view.findViewById<TextView>(R.id.item_normal_tv).hide()
            view.findViewById<ImageView>(R.id.item_complete_tag).show()
            view.findViewById<CircleImageView>(R.id.item_complete_iv).show()
            // The avatar is loaded only in this branch, so a status-0 bind leaves the hidden image
            // view holding whatever it last showed.
            ImageLoader2.loadImage(mContext,itemData.author_pic,view.findViewById<CircleImageView>(R.id.item_complete_iv))
        }
    }
}

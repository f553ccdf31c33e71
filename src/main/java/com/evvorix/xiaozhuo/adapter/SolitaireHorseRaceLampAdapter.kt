/*
 * Binds announcement entries into rows of item_icon_des. Each row gets an avatar and a
 * congratulation line. BaseRecyclerAdapter owns the list and the inflation, and calls bindItem
 * once per bound row.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceLampBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class SolitaireHorseRaceLampAdapter(context: Context, list: MutableList<HorseRaceLampBean.HorseRaceLamp>) :
    BaseRecyclerAdapter<HorseRaceLampBean.HorseRaceLamp>(context, list, R.layout.item_icon_des, true) {
    val context = context

    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: HorseRaceLampBean.HorseRaceLamp, holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            // Inside with(holder.itemView), the bare name context resolves to the row view's own
            // context, because the innermost receiver wins over the class property. The avatar
            // view is cast to CircleImageView, so the layout must use that type for this id.
            ImageLoader2.loadImage(
                context,
                itemData.headImgUrl,
                findViewById(R.id.item_user_avatar) as CircleImageView
            )
            // The fixed prefix is joined to the description by plain concatenation, which is why
            // the SetTextI18n warning is suppressed above.
            findViewById<TextView>(R.id.item_tv_des).text = "恭喜" + itemData.description
        }


    }


}

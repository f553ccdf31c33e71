/*
 * Lists tip strings for the newbie task. The first row shows its text plainly and hides the icon.
 * Every later row shows the icon, and its text is passed through colorLiteral with highLightStr
 * and the color #FF3548.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.colorLiteral

class UnderwayNewbieTaskTipsRecyclerViewAdapter(layoutResId: Int = R.layout.item_newbie_task_wrap_welfare, private val highLightStr: String) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val contentTv = holder.itemView.findViewById<TextView>(R.id.item_content_tv)
        // Only the row at position 0 skips the icon and the colorLiteral styling.
        if (holder.adapterPosition > 0) {
            holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.VISIBLE
            contentTv.text = item.colorLiteral(highLightStr, Color.parseColor("#FF3548"))
        } else {
            // The icon is hidden explicitly because a recycled holder may still show it from a
            // later row.
            holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.GONE
            contentTv.text = item
        }
    }

}

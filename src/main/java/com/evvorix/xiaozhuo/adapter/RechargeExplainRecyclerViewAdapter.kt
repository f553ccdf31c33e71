/*
 * Shows each string of a recharge explanation list as one row. Text is passed through colorLiteral
 * with the highLight value and red (#ff0000), and BaseRecyclerAdapter supplies inflation and list
 * handling.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.utils.colorLiteral

class RechargeExplainRecyclerViewAdapter(
    mContext: Context,
    mList: ArrayList<String>
) :
    BaseRecyclerAdapter<String>(
        mContext,
        mList,
        R.layout.item_home_recharge_explain
    ) {

    /**
     * Starts empty until setHighLight is called. Each bind reads the current value.
     */
    private var highLight = ""

    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.item_content_tv).text =
            itemData.colorLiteral(highLight, Color.parseColor("#ff0000"))
    }

    /**
     * Rows already bound keep their old styling until they are bound again.
     */
    fun setHighLight(highLight: String) {
        this.highLight = highLight
    }
}

/*
 * Binds each packet's subTitle and btnDesc into the title and status text of an
 * item_new_task_dialog row. Inflation, the list and the holder come from BaseRecyclerAdapter, and
 * this class supplies only bindItem.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean

class PeckStrategyRecyclerViewAdapter(context: Context, list: MutableList<HomeDialogDataBean.Data.Packet>):
    BaseRecyclerAdapter<HomeDialogDataBean.Data.Packet>(context,list,R.layout.item_new_task_dialog) {

    /**
     * Both text views are set on every bind, so a recycled row never keeps another packet's text.
     */
    override fun bindItem(itemData:  HomeDialogDataBean.Data.Packet, holder: RecyclerView.ViewHolder) {
        holder.itemView.run {
            //攻略标题
            findViewById<TextView>(R.id.item_tv_title).text = itemData.subTitle
            //按钮
            findViewById<TextView>(R.id.item_status_tv).text = itemData.btnDesc
        }
    }

}

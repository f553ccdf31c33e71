/*
 * Lists the reward packets of the newbie task and picks each row's layout from its packetStatus.
 * Status 0 uses the closed layout, 1 the waiting-to-claim layout, and any other value the open
 * layout. Every layout gets the same two values: the money amount followed by "元" and passed
 * through sizeLastChar(8), and the packet name. The closed holder looks up its text views on every
 * bind, while the other two holders look them up once when they are built.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.utils.sizeLastChar

class UnderwayNewbieTaskGiftRecyclerViewAdapter(val context: Context, private val items: List<NewUserTaskInfo.DataBean.PacketLineBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The raw packetStatus is used as the view type, so onCreateViewHolder receives it directly
     * and maps it to one of the three layouts.
     */
    override fun getItemViewType(position: Int): Int = items[position].packetStatus

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder's class decides which branch runs, and that class was fixed by the item's
        // view type when the holder was created.
        when (holder) {
            is ItemCloseViewHolder -> {
                // For a money value of 2, the text is "2元" before sizeLastChar(8) is applied.
                holder.itemView.findViewById<TextView>(R.id.item_price_tv).text = "${item.money}元".sizeLastChar(8)
                holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = item.linePacketName
            }
            is ItemWaitReceiveViewHolder -> {
                holder.priceTv.text = "${item.money}元".sizeLastChar(8)
                holder.titleTv.text = item.linePacketName
            }
            is ItemOpenViewHolder -> {
                holder.priceTv.text = "${item.money}元".sizeLastChar(8)
                holder.titleTv.text = item.linePacketName
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder = when(viewType) {
            // Status 0 selects the closed packet layout.
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_underway_newbie_task_close_gift_recycler_view, parent, false)
                ItemCloseViewHolder(view)
            }
            1 -> {
                // 待领取
                val view = LayoutInflater.from(context).inflate(R.layout.item_underway_newbie_task_wait_receive_gift_recycler_view, parent, false)
                ItemWaitReceiveViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_underway_newbie_task_open_gift_recycler_view, parent, false)
                ItemOpenViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Holds no view references, so the closed branch of onBindViewHolder calls findViewById on
     * every bind.
     */
    class ItemCloseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The price and title views are found once here and reused on every later bind of this holder.
     */
    class ItemWaitReceiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceTv: TextView = itemView.findViewById<TextView>(R.id.item_price_tv)
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.item_title_tv)
    }

    class ItemOpenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceTv: TextView = itemView.findViewById<TextView>(R.id.item_price_tv)
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.item_title_tv)
    }

}

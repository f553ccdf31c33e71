/*
 * Shows a row of red packets. Each has a money label, a name and images chosen by two things:
 * whether its packetType equals the type set through setPacketType, and its packetStatus. A packet
 * of the matching type gets larger text and the wait-open images. Other packets show closed images
 * and take clicks (status 0 or 1), or show open images (status 2). Clicks pass the position to the
 * OnItemClickListener stored by setListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.OnItemClickListener

class RedPackageHeaderListAdapter(private val datas: List<RedPackageDetailBean.RedPackageItem>, val context: Context) : RecyclerView.Adapter<RedPackageHeaderListAdapter.RedPackageHeaderListHolder>() {

    /**
     * This starts at 0, so before setPacketType is called any packet of type 0 is drawn as the
     * matching one.
     */
    private var packetType: Int = 0
    private var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: RedPackageHeaderListHolder, position: Int) {
        val item = datas[position]
        holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).text = item.packetMoney
        holder.itemView.findViewById<TextView>(R.id.item_red_package_name).text = item.packetName
        if (!TextUtils.isEmpty(item.packetMoney)) {
            // For example, type 5 with money "25" and status 1 shows the reward tag, while status
            // 2 or money "19.5" hides it. toFloat throws NumberFormatException if the text is not
            // a number.
            if (item.packetType == 5 &&
                item.packetMoney.toFloat() >= 20f &&
                !(item.packetStatus == 2)) {
                holder.itemView.findViewById<ImageView>(R.id.item_reward_tag).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_reward_tag).visibility = View.GONE
            }
        }

        // A packet of the matching type skips the status switch below, so this branch gives it no
        // click listener.
        if (packetType == item.packetType) {
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 10f
            holder.itemView.findViewById<ImageView>(R.id.item_red_package_tag).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_red_package_tag).setImageResource(R.drawable.icon_red_package_tag_wait_open_2)
            holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.icon_red_package_wait_open1)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 8f
            when(item.packetStatus) {
                // Statuses 0 and 1 show the closed image with the tag hidden, and they are the
                // only rows this method gives a click listener.
                0, 1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_tag).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.icon_red_package_close1)

                    holder.itemView.setOnClickListener {
                        notifyItemClick(position, it)
                    }
                }
                2 -> {
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_tag).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_tag).setImageResource(R.drawable.icon_red_package_tag_open)
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.icon_red_package_open)
                }
                else -> {

                }
            }
        }
    }

    private fun notifyItemClick(position: Int, view: View) {
        listener?.onItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageHeaderListHolder {
        return RedPackageHeaderListHolder(LayoutInflater.from(context).inflate(R.layout.item_red_package_header_list, parent, false))
    }

    /**
     * This only sets the field, so rows show the new type after they are bound again.
     */
    fun setPacketType(type: Int) {
        packetType = type
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class RedPackageHeaderListHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

/*
 * Fills the rows of the home red packet detail dialog. Each row gets a name and an amount, plus a
 * divider that only the last row hides. packetStatus 1 selects the received artwork and larger
 * text, and any other status selects the waiting artwork. The tag image shows the received tag, or
 * the streak tag when hasTag is set and packetType is 5; otherwise it is made INVISIBLE so it
 * still keeps its space.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean

/**
 * 首页红包详情dialog
 */
class PeckRedPackageDialogAdapter(
    private val datas: MutableList<RedPackageDetailBean.RedPackageItem>,
    val context: Context,
    private val hasTag: Boolean
) : RecyclerView.Adapter<PeckRedPackageDialogAdapter.RedPackageHeaderListHolder>() {


    override fun onBindViewHolder(
        holder: RedPackageHeaderListHolder,
        position: Int
    ) {
        // Marks the holder as not recyclable, so rows are not reused from the pool while they are
        // in this state.
        holder.setIsRecyclable(false)
        val data = datas[position]
        holder.itemView.findViewById<TextView>(R.id.item_name).text = data.packetName
        holder.itemView.findViewById<TextView>(R.id.item_money).text = data.packetMoney

        // Only the row whose position equals the last index loses its divider; every other row
        // shows it explicitly.
        if (holder.adapterPosition == datas.size - 1) {
            holder.itemView.findViewById<ImageView>(R.id.item_line).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_line).visibility = View.VISIBLE
        }

        if (data.packetStatus == 1) {
            //已领取
            holder.itemView.findViewById<TextView>(R.id.item_money_unit).textSize = 5f
            holder.itemView.findViewById<TextView>(R.id.item_money).textSize = 9f
            holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_tag)
                .setImageResource(R.drawable.ic_red_package_tag_received)
            holder.itemView.findViewById<ImageView>(R.id.item_image)
                .setImageResource(R.drawable.bg_red_package_normal_received)
        } else {
            //设置默认值
            holder.itemView.findViewById<TextView>(R.id.item_money_unit).textSize = 4f
            holder.itemView.findViewById<TextView>(R.id.item_money).textSize = 7f
            holder.itemView.findViewById<ImageView>(R.id.item_image)
                .setImageResource(R.drawable.bg_red_package_normal_wait_receive)

            // Both conditions are needed. A type 5 packet shown with hasTag false falls to the
            // invisible placeholder, as does any other type.
            if (hasTag && data.packetType == 5) {

                //是否显示标签,并且是连胜类型
                holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_tag)
                    .setImageResource(R.drawable.ic_red_package_tag_conn_win)
            } else {

                //占位
                holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.INVISIBLE
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RedPackageHeaderListHolder {
        return RedPackageHeaderListHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_red_package_dialog,
                parent,
                false
            )
        )
    }

    /**
     * One row per packet, with no header or footer rows.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    class RedPackageHeaderListHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }


}

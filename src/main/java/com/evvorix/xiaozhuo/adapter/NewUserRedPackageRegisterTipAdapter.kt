/*
 * Lists red packets, one row each with amount, name and a status image. The divider is hidden on
 * the last row, a reward tag appears for type 5 packets worth at least 20 that are not in status
 * 2, and packetStatus 0, 1 or 2 picks the corner tag, text sizes and packet image.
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

//新手红包
class NewUserRedPackageRegisterTipAdapter(
    mDatas: MutableList<RedPackageDetailBean.RedPackageItem>,
    val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list passed in is kept as is, so the adapter and caller share one list.
     */
    private var items: MutableList<RedPackageDetailBean.RedPackageItem> = mDatas


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val redPackageItem = items[position]

        holder.itemView.findViewById<TextView>(R.id.item_red_package_reward)
            .setText(redPackageItem.packetMoney)

        holder.itemView.findViewById<TextView>(R.id.item_red_package_name)
            .setText(redPackageItem.packetName)

        // With three items, the row at position 2 hides its divider and rows 0 and 1 show it.
        if (holder.adapterPosition == (items.size - 1)) {
            holder.itemView.findViewById<ImageView>(R.id.item_line).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_line).visibility = View.VISIBLE
        }

        // A null or empty packetMoney hides the tag. A non-numeric value makes toFloat throw
        // NumberFormatException. Example: type 5, status 1, "20" shows the tag, while "19.9" hides
        // it.
        if (!TextUtils.isEmpty(redPackageItem.packetMoney)) {
            //packetType为5、金额不少于20且packetStatus不为2时才显示奖励标签
            if (redPackageItem.packetType == 5 && redPackageItem.packetMoney!!.toFloat() >= 20
                && redPackageItem.packetStatus != 2
            ) {
                holder.itemView.findViewById<ImageView>(R.id.item_reward_tag).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_reward_tag).visibility = View.GONE
            }

        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_reward_tag).visibility = View.GONE
        }

        // Any status other than 0, 1 or 2 changes none of these views, so a recycled row keeps
        // whatever the previous item set.
        when (redPackageItem.packetStatus) {
            0 -> {
                // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift
                // between statuses.
                holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.INVISIBLE
                // Assigning textSize sets scaled pixels, so 12F is 12sp; each status sets both
                // sizes because a recycled row may still carry the larger status 1 sizes.
                holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 12F
                holder.itemView.findViewById<TextView>(R.id.item_money_unit).textSize = 8F

                holder.itemView.findViewById<ImageView>(R.id.item_red_package_image)
                    .setImageResource(R.drawable.icon_red_package_close1)
            }

            // Status 1 shows the current tag and enlarges the amount to 13 and the unit to 9, one
            // step above statuses 0 and 2.
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.VISIBLE

                holder.itemView.findViewById<ImageView>(R.id.item_tag)
                    .setImageResource(R.drawable.icon_peck_red_package_cur_tag)

                holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 13F
                holder.itemView.findViewById<TextView>(R.id.item_money_unit).textSize = 9F

                holder.itemView.findViewById<ImageView>(R.id.item_red_package_image)
                    .setImageResource(R.drawable.icon_red_package_close2)
            }

            // Status 2 shows the opened tag and image and returns to sizes 12 and 8.
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.item_tag).visibility = View.VISIBLE

                holder.itemView.findViewById<ImageView>(R.id.item_tag)
                    .setImageResource(R.drawable.icon_red_package_tag_open)

                holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 12F
                holder.itemView.findViewById<TextView>(R.id.item_money_unit).textSize = 8F

                holder.itemView.findViewById<ImageView>(R.id.item_red_package_image)
                    .setImageResource(R.drawable.icon_red_package_open)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_new_user_red_package_register_tip, parent ,false)

        // RedPackageViewHolder stores nothing extra, so every child view is looked up again with
        // findViewById on each bind.
        return RedPackageViewHolder(view)
    }

    // holder,每一项布局
    class RedPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}

/*
 * Shows red packets in three layouts chosen by packetRunType: 1 gets the open layout, 2 the
 * waiting layout, and anything else the closed layout. getItemViewType maps the run type to view
 * types 17, 18 and 19, and onCreateViewHolder turns those back into layouts, falling back to the
 * waiting layout for an unknown type. onBindViewHolder then tells holders apart by their class,
 * filling the texts and choosing the click behavior. Open rows show a toast, waiting rows navigate
 * according to packetType, and closed rows report their position to the registered
 * OnRedPackageActionListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageDetail
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class PeckChildRedPackageAdapter(
    private val mDatas: MutableList<PeckOneRedPackageDetail.DataBean>,
    val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnRedPackageActionListener? = null

    fun setOnRedPackageActionListener(listener: OnRedPackageActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Example: packetRunType 2 yields 18, which onCreateViewHolder inflates as the waiting layout;
     * any value other than 1 or 2 yields 19, the closed layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDatas[position].packetRunType == 1) {
            // 开启
            17
        } else if (mDatas[position].packetRunType == 2) {
            // 等待开启
            18
        } else {
            // 关闭
            19
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RedPackageCloseHolder) {
            holder.typeDesc.text = mDatas[position].packetTypeDesc
            holder.statusDesc.text = mDatas[position].title

            // The talent flag is read from SpUtil with a default of 0, so a missing key gives the
            // ordinary background. The cast to Int throws if the stored value is not an Int.
            if (SpUtil.get("isTalent", 0) as Int == 1) {
                holder.itemView.findViewById<RelativeLayout>(R.id.item_root_view)
                    .setBackgroundResource(R.drawable.peck_child_red_package_item_talent_bg)

            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.item_root_view)
                    .setBackgroundResource(R.drawable.peck_child_red_package_item_bg)
            }


            // Packet types 2, 3 and 7 hide the title and show the amount instead. For example,
            // money "5" becomes "5元", which is passed to sizeRegex with "元" and 10.
            if (mDatas[position].packetType == 2 || mDatas[position].packetType == 3 || mDatas[position].packetType == 7) {
                holder.statusDesc.visibility = View.GONE
                holder.rewardView.visibility = View.VISIBLE
                holder.rewardView.text = "${mDatas[position].money}元".sizeRegex("元", 10)
            } else {
                holder.statusDesc.visibility = View.VISIBLE
                holder.rewardView.visibility = View.GONE
            }

            // Closed rows only report the position, and the listener decides what happens; with no
            // listener registered, the click does nothing.
            holder.itemView.setOnClickListener {
                listener?.onPositionClick(position)
            }
        } else if (holder is RedPackageOpenHolder) {
            holder.typeDesc.text = mDatas[position].packetTypeDesc
            holder.statusDesc.text = mDatas[position].title
            holder.priceView.text = mDatas[position].money
            // Open rows do not navigate; a click only shows the packet's toast text at the bottom.
            holder.rootView.setOnClickListener {
                ToastHelper.showBottomToast(mDatas[position].toast)
            }
        } else if (holder is RedPackageWaitOpenHolder) {
            holder.typeDesc.text = mDatas[position].packetTypeDesc
            holder.statusDesc.text = mDatas[position].title
            holder.priceView.text = mDatas[position].money

            holder.itemView.setOnClickListener {
                // Packet types 4 and 5 call EventDispatcher.postPeckSignAndOpenMain, type 10
                // starts NewUserTaskRedPacketActivity, and every other type starts
                // RedPackageDetailActivity with the type as its argument.
                when (mDatas[position].packetType) {
                    4, 5 -> {
                        EventDispatcher.postPeckSignAndOpenMain(context)
                    }

                    10 -> {
                        NewUserTaskRedPacketActivity.start(context)
                    }

                    else -> {
                        RedPackageDetailActivity.start(
                            context, mDatas[position].packetType
                        )
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            17 -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_peck_child_red_package_open, parent, false)
                RedPackageOpenHolder(view)
            }

            18 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_peck_child_red_package_wait_open, parent, false)
                RedPackageWaitOpenHolder(view)
            }

            19 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_peck_child_red_package_close, parent, false)
                RedPackageCloseHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_peck_child_red_package_wait_open, parent, false)
                RedPackageWaitOpenHolder(view)
            }
        }
        return holder
    }

    class RedPackageOpenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: RelativeLayout = itemView.findViewById(R.id.item_root_view)
        val typeDesc: TextView = itemView.findViewById(R.id.item_type_desc)
        val statusDesc: TextView = itemView.findViewById(R.id.item_status_desc)
        val priceView: TextView = itemView.findViewById(R.id.item_price)
    }

    class RedPackageWaitOpenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeDesc: TextView = itemView.findViewById(R.id.item_type_desc)
        val statusDesc: TextView = itemView.findViewById(R.id.item_status_desc)
        val priceView: TextView = itemView.findViewById(R.id.item_price)
    }

    class RedPackageCloseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeDesc: TextView = itemView.findViewById(R.id.item_type_desc)
        val statusDesc: TextView = itemView.findViewById(R.id.item_status_desc)
        val rewardView: TextView = itemView.findViewById(R.id.item_task_status_reward)
    }

    /**
     * Only closed rows call this, passing the row's bind-time position.
     */
    interface OnRedPackageActionListener {
        fun onPositionClick(position: Int)
    }
}

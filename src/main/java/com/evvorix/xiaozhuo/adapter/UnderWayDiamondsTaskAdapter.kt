/*
 * Feeds a RecyclerView list of diamond tasks, with every row using one layout and one holder type.
 * onBindViewHolder highlights rows that are claimable or first in the list, then loads the icon,
 * the texts, three small avatars or blanks, and a type badge before setting a click handler.
 * Clicks on new-user red packet rows open RedPackageDetailActivity; all other rows go to the
 * DiamondsTaskClickListener given through setListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class UnderWayDiamondsTaskAdapter(
    private val activity: Activity,
    private val dataList: List<UnderWayTaskBean.DiamondsTaskBean>
) : RecyclerView.Adapter<UnderWayDiamondsTaskAdapter.UnderWayTaskHolder>() {

    /**
     * This is null until setListener is called, so until then clicks on rows that are not red
     * packets do nothing.
     */
    private var listener: DiamondsTaskClickListener? = null

    interface DiamondsTaskClickListener {
        fun onItemClick(
            taskDataId: Int, taskId: Int,
            allTaskBean: UnderWayTaskBean.DailyTaskBean?,
        )

        /**
         * Has an empty default body, so implementers only need to override onItemClick.
         */
        fun onResetTaskClick(
            taskDataId: Int,
            taskId: Int,
            allTaskBean: UnderWayTaskBean.DailyTaskBean?
        ) {
        }
    }

    /**
     * Holds no view references; onBindViewHolder finds each view by id on every bind.
     */
    class UnderWayTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    fun getContext(): Activity {
        return activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnderWayTaskHolder {
        return UnderWayTaskHolder(
            LayoutInflater.from(
                activity
            ).inflate(R.layout.item_under_way_diamonds_task, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: UnderWayTaskHolder, position: Int) {
        val bean = dataList[position]
        // The bottom layout, reward count and border are activated when the row is claimable
        // (rewardType 1) or is the first row, so position 0 is always highlighted. Example:
        // rewardType 3 is highlighted at position 0 but not at position 2.
        holder.itemView.findViewById<FrameLayout>(R.id.item_bottom_layout)
            .isActivated = bean.rewardType == 1 || position == 0
        holder.itemView.findViewById<TextView>(R.id.item_reward_number)
            .isActivated = bean.rewardType == 1 || position == 0
        holder.itemView.findViewById<FrameLayout>(R.id.item_view_border)
            .isActivated = bean.rewardType == 1 || position == 0
        // The main icon uses rounded options built from the activity, unlike the avatars below.
        ImageLoader2.loadImageWithOptions(
            getContext(),
            bean.iconUrl,
            holder.itemView.findViewById(R.id.item_icon),
            ImageLoader2.createRoundedOptions(getContext())
        )
        holder.itemView.findViewById<TextView>(R.id.item_name).text = bean.itemName
        holder.itemView.findViewById<TextView>(R.id.item_task_desc).text = bean.markWords
        holder.itemView.findViewById<TextView>(R.id.item_reward_price).text = bean.rewardMoney
        holder.itemView.findViewById<TextView>(R.id.item_reward_number).text = bean.rewardCount
        // The three small avatars are loaded only when headImgData has exactly three entries.
        // Otherwise those image views are cleared.
        if (bean.headImgData != null && bean.headImgData!!.size == 3) {
            ImageLoader2.loadActivityImage(
                getContext(),
                bean.headImgData!![0],
                holder.itemView.findViewById(R.id.item_icon_s_1)
            )
            ImageLoader2.loadActivityImage(
                getContext(),
                bean.headImgData!![1],
                holder.itemView.findViewById(R.id.item_icon_s_2)
            )
            ImageLoader2.loadActivityImage(
                getContext(),
                bean.headImgData!![2],
                holder.itemView.findViewById(R.id.item_icon_s_3)
            )
        } else {
            // Loading null also cancels a load still running for the earlier item.
            ImageLoader2.loadActivityImage(getContext(), null, holder.itemView.findViewById(R.id.item_icon_s_1))
            ImageLoader2.loadActivityImage(getContext(), null, holder.itemView.findViewById(R.id.item_icon_s_2))
            ImageLoader2.loadActivityImage(getContext(), null, holder.itemView.findViewById(R.id.item_icon_s_3))
        }
        // ruleType 1 gets the daily badge; every other value, including 0, gets the new-user
        // badge.
        if (bean.ruleType == 1) {
            holder.itemView.findViewById<ImageView>(R.id.item_type)
                .setImageResource(R.drawable.daily_card_diamond)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_type)
                .setImageResource(R.drawable.new_user_card_diamond)
        }
        // The status label shows only for rewardType 1, which matches the highlight above except
        // for the position 0 case.
        holder.itemView.findViewById<TextView>(R.id.item_task_status)
            .visibility = if (bean.rewardType != 1) View.GONE else View.VISIBLE
        // isNewUserRedPacket 1 opens RedPackageDetailActivity with newUserRedPacketType and skips
        // the listener. Other rows pass taskDataId and taskId, always with a null allTask.
        holder.itemView.setOnClickListener {
            if (bean.isNewUserRedPacket == 1) { // 新手红包
                RedPackageDetailActivity.start(getContext(), bean.newUserRedPacketType)
            } else {
                listener?.onItemClick(bean.taskDataId, bean.taskId, null)
            }
        }
    }

    fun setListener(listener: DiamondsTaskClickListener) {
        this.listener = listener
    }
}

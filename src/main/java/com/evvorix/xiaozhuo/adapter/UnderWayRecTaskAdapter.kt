/*
 * Binds a list of recommended task records into one of three row layouts, picked per row from its
 * taskTypeId. getItemViewType maps the type to a view-type number, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the row according to the holder's class.
 * The daily and gold rows share setTaskButtonText for the status button, and the daily rows also
 * use bindDailyTaskIcons. A row click either opens the red packet detail screen or goes to the
 * listener given to setItemClickListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

/**
 * dataList is read by position on every bind and every click, so a row shows whatever the list
 * holds when RecyclerView binds it.
 */
class UnderWayRecTaskAdapter(
    val context: Context,
    val dataList: MutableList<UnderWayRecTaskBean.DataBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setItemClickListener is called, and while it is null, clicks on rows that
     * are not new-user red packets do nothing.
     */
    private var itemClickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener? = null

    fun setItemClickListener(listener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The returned numbers must match the cases in onCreateViewHolder. Any other taskTypeId falls
     * through to the base adapter, which returns 0. For example, taskTypeId 5 gives 0 and gets the
     * gold layout through the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        // taskTypeId 61 uses the daily task layout, 10 the diamonds task layout
        return when (dataList[position].taskTypeId) {
            61 -> 17
            10 -> 18
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the holder's class, so each row is bound the same way its layout was
        // created in onCreateViewHolder.
        when (holder) {
            is UnderWayGoldTaskHolder -> {
                // The gold holder caches no views, so each view is looked up by id on every bind.
                val dataBean = dataList[position]
                Glide.with(context).load(dataBean.iconUrl).into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
                holder.itemView.findViewById<TextView>(R.id.item_name).text = dataBean.itemName
                // Both branches set the prefix visibility and the price text, because a reused row
                // may still carry the other case's state.
                if (dataBean.isNewUserRedPacket == 1) {
                    holder.itemView.findViewById<TextView>(R.id.item_reward_price_prefix).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.item_reward_price).text = "新手红包"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_reward_price_prefix).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_reward_price).text = dataBean.rewardMoney
                }
                holder.itemView.findViewById<TextView>(R.id.item_task_desc).text = dataBean.markWords
                // The row is activated on rewardType 1, the same value that setTaskButtonText
                // turns into an activated button.
                holder.itemView.findViewById<RelativeLayout>(R.id.item_root_view).isActivated = dataBean.rewardType == 1
                setTaskButtonText(
                    dataBean.rewardType,
                    holder.itemView.findViewById(R.id.item_task_btn)
                )

            }
            is UnderWayDailyTaskHolder -> {
                val dataBean = dataList[position]
                Glide.with(context).load(dataBean.iconUrl).into(holder.iconView)
                holder.rootView.isActivated = dataBean.rewardType == 1
                holder.rewardPriceView.text = dataBean.rewardMoney
                holder.nameView.text = dataBean.itemName
                holder.taskDescView.text = dataBean.markWords
                setTaskButtonText(
                    dataBean.rewardType,
                    holder.taskBtnView
                )
                // allTask supplies the small icon group shown below the daily task.
                val allTask = dataBean.allTask
                bindDailyTaskIcons(allTask, holder)
            }
            is UnderWayDiamondsTaskHolder -> {
                val dataBean = dataList[position]
                Glide.with(context).load(dataBean.iconUrl).into(holder.iconView)
                holder.nameView.text = dataBean.itemName
                holder.rewardPriceView.text = dataBean.rewardMoney
                holder.taskDescView.text = dataBean.markWords
                // The price prefix shows only when the row is not a new-user red packet, the same
                // rule the gold rows follow.
                holder.rewardPricePrefixView.visibility =
                    if (dataBean.isNewUserRedPacket != 1) View.VISIBLE else View.GONE
                // ruleType 1 gets one tag image, and every other value, including 0, gets the
                // other.
                if (dataBean.ruleType == 1) {
                    holder.itemTypeView.setImageResource(R.drawable.under_way_task_tag)
                } else {
                    holder.itemTypeView.setImageResource(R.drawable.under_way_task_type_rechange_tag)
                }
                val headImgData = dataBean.headImgData
                // Images load only when there are exactly three. With any other count, including
                // null, the three views are cleared.
                if (headImgData != null && headImgData.size == 3) {
                    Glide.with(context).load(dataBean.headImgData[0]).into(holder.iconS1View)
                    Glide.with(context).load(dataBean.headImgData[1]).into(holder.iconS2View)
                    Glide.with(context).load(dataBean.headImgData[2]).into(holder.iconS3View)
                } else {
                    Glide.with(context).clear(holder.iconS1View)
                    Glide.with(context).clear(holder.iconS2View)
                    Glide.with(context).clear(holder.iconS3View)
                }
                // This is always activated, unlike the other layouts, where activation follows
                // rewardType.
                holder.bottomLayout.isActivated = true
                holder.rewardNumberView.text = dataBean.rewardCount
            }
        }
        // The listener is set on every bind and replaces the one from the row's previous use. A
        // new-user red packet opens RedPackageDetailActivity with its packet type. Any other row
        // passes taskDataId, taskId and allTask to the item click listener.
        holder.itemView.setOnClickListener {
            if (dataList[position].isNewUserRedPacket == 1) {
                RedPackageDetailActivity.start(context, dataList[position].newUserRedPacketType)
            } else
                itemClickListener?.onItemClick(
                    dataList[position].taskDataId,
                    dataList[position].taskId,
                    dataList[position].allTask
                )
        }
    }

    /**
     * Number 17 inflates the daily layout and 18 the diamonds layout. Every other number,
     * including the 0 that getItemViewType returns for unknown types, gets the gold layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            17 -> {
                val root: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_rec_daily_task, parent, false)
                UnderWayDailyTaskHolder(root)
            }
            18 -> {
                val root: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_rec_diamonds_task, parent, false)
                UnderWayDiamondsTaskHolder(root)
            }
            else -> {
                val root: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_rec_gold_task, parent, false)
                UnderWayGoldTaskHolder(root)
            }
        }
    }

    /**
     * Shows at most one of three icon groups, chosen by how many task ids the daily bean holds.
     * iconUrl is read at the same indices, so it needs at least as many entries as taskId. With 2
     * task ids, iconUrl[0] and iconUrl[1] go to the two icons of layout2.
     */
    private fun bindDailyTaskIcons(
        dailyTaskBean: UnderWayTaskBean.DailyTaskBean,
        holder: UnderWayDailyTaskHolder
    ) {
        // All groups are hidden first because holders are reused. With 0 task ids, or more than 3,
        // no group is shown.
        holder.layout1.visibility = View.GONE
        holder.layout2.visibility = View.GONE
        holder.layout3.visibility = View.GONE
        when (dailyTaskBean.taskId.size) {
            1 -> {
                holder.layout1.visibility = View.VISIBLE
                Glide.with(context).load(dailyTaskBean.iconUrl[0]).into(holder.icon11)
            }
            2 -> {
                holder.layout2.visibility = View.VISIBLE
                Glide.with(context).load(dailyTaskBean.iconUrl[0]).into(holder.icon21)
                Glide.with(context).load(dailyTaskBean.iconUrl[1]).into(holder.icon22)
            }
            3 -> {
                holder.layout3.visibility = View.VISIBLE
                Glide.with(context).load(dailyTaskBean.iconUrl[0]).into(holder.icon31)
                Glide.with(context).load(dailyTaskBean.iconUrl[1]).into(holder.icon32)
                Glide.with(context).load(dailyTaskBean.iconUrl[2]).into(holder.icon33)
            }
        }
    }

    /**
     * Maps a reward status to the button label and its activated and selected flags. Status 1 is
     * the only activated state and 3 the only selected one. A status outside 0 to 3 leaves the
     * text and flags as the row's previous binding set them.
     */
    private fun setTaskButtonText(status: Int, view: TextView) {
        when (status) {
            0 -> {
                view.text = "继续赚"
                view.isActivated = false
                view.isSelected = false
            }
            1 -> {
                view.text = "待领取"
                view.isActivated = true
                view.isSelected = false
            }
            2 -> {
                view.text = "开始赚"
                view.isActivated = false
                view.isSelected = false
            }
            3 -> {
                view.text = "待审核"
                view.isActivated = false
                view.isSelected = true
            }

        }
    }

    class UnderWayGoldTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Looks up every view once, when the holder is created, so each bind reuses the references.
     */
    class UnderWayDailyTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.item_icon)
        val rootView: RelativeLayout = itemView.findViewById(R.id.item_root_view)
        val taskBtnView: TextView = itemView.findViewById(R.id.item_task_btn)
        val rewardPriceView: TextView = itemView.findViewById(R.id.item_reward_price)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val taskDescView: TextView = itemView.findViewById(R.id.item_task_desc)
        /**
         * Each layoutN group holds N circular icons, and bindDailyTaskIcons shows only one group
         * per row.
         */
        val layout1: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_1)
        val icon11: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_1_1)
        val layout2: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_2)
        val icon21: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_2_1)
        val icon22: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_2_2)
        val layout3: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_3)
        val icon31: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_1)
        val icon32: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_2)
        val icon33: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_3)
    }

    /**
     * Caches the diamonds row views, including three small head images that are loaded only when
     * headImgData has exactly three entries.
     */
    class UnderWayDiamondsTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTypeView: ImageView = itemView.findViewById(R.id.item_type)
        val iconView: ImageView = itemView.findViewById(R.id.item_icon)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val rewardPriceView: TextView = itemView.findViewById(R.id.item_reward_price)
        val rewardPricePrefixView: TextView = itemView.findViewById(R.id.item_reward_price_prefix)
        val taskDescView: TextView = itemView.findViewById(R.id.item_task_desc)
        val iconS1View: ImageView = itemView.findViewById(R.id.item_icon_s_1)
        val iconS2View: ImageView = itemView.findViewById(R.id.item_icon_s_2)
        val iconS3View: ImageView = itemView.findViewById(R.id.item_icon_s_3)
        val bottomLayout: FrameLayout = itemView.findViewById(R.id.item_bottom_layout)
        val rewardNumberView: TextView = itemView.findViewById(R.id.item_reward_number)
    }

}

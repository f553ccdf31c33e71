/*
 * Shows recommended reward tasks in a RecyclerView, using one of three row layouts chosen from
 * each item's task type id. getItemViewType turns type id 61 into view type 17 and 10 into 18,
 * onCreateViewHolder inflates the matching layout and holder for that number, and onBindViewHolder
 * fills the row by checking which holder class it received. All three row kinds share
 * setRewardButtonState for the button text and its activated/selected flags, and daily rows also
 * get setDailyTaskIcons. A row click opens RedPackageDetailActivity for new-user red packets and
 * otherwise goes to the listener given to setItemClickListener.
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
 * dataList is read by index on every bind and click and is not copied, so it must hold an entry
 * for every position up to getItemCount.
 */
class RewardRecTaskAdapter(val context: Context, val dataList: List<UnderWayRecTaskBean.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setItemClickListener is called; while null, clicks on rows that are not
     * new-user red packets do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    companion object {
        /**
         * Compared against taskTypeId after toInt(); any id other than these two falls through to
         * the gold layout.
         */
        private const val REC_TASK_TYPE_DAILY = 61//每日必做
        private const val REC_TASK_TYPE_DIAMONDS = 10

    }

    /**
     * Example: taskTypeId 61 gives 17, 10 gives 18, and any other id gives the base adapter's
     * default of 0, which onCreateViewHolder sends to its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position].taskTypeId.toInt()) {
            REC_TASK_TYPE_DAILY -> 17
            REC_TASK_TYPE_DIAMONDS -> 18
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The numbers 17 and 18 here must match the ones returned by getItemViewType; any other view
     * type inflates the gold layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        when (viewType) {
            17 -> {
                // attachToRoot is false because RecyclerView adds the item view to its parent
                // itself.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_under_way_daily_task_2, parent, false)
                return UnderWayDailyTaskHolder(itemView)
            }
            18 -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_under_way_diamonds_task_2, parent, false)
                return UnderWayDiamondsTaskHolder(itemView)
            }
            else -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_under_way_gold_task_2, parent, false)
                return UnderWayGoldTaskHolder(itemView)
            }
        }
    }

    /**
     * State 1 sets activated and state 3 sets selected so the layout's drawables can tell them
     * apart, while 0 and 2 clear both flags and differ only in text; any other rewardType leaves
     * text and flags unchanged.
     */
    private fun setRewardButtonState(rewardType: Int, view: TextView) {
        when (rewardType) {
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

    /**
     * Chooses what to fill by the holder's runtime class, which onCreateViewHolder fixed from the
     * view type, so each branch only touches views its layout has.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.also {
            // The gold holder caches no views, so every view in this branch is looked up with
            // findViewById on each bind.
            if (it is UnderWayGoldTaskHolder) {
                dataList[position].also { bean ->

                    Glide.with(context).load(bean.iconUrl).into(it.itemView.findViewById<ImageView>(R.id.item_icon))

                    it.itemView.findViewById<TextView>(R.id.item_name).text = bean.itemName

                    // New-user red packets hide the price prefix and show a fixed label in place
                    // of the money; the else branch restores the prefix, because a reused holder
                    // may have hidden it.
                    if (bean.isNewUserRedPacket == 1) {
                        it.itemView.findViewById<TextView>(R.id.item_reward_price_prefix).visibility = View.GONE
                        it.itemView.findViewById<TextView>(R.id.item_reward_price).text = "新手红包"
                    }
                    else {
                        it.itemView.findViewById<TextView>(R.id.item_reward_price_prefix).visibility = View.VISIBLE
                        it.itemView.findViewById<TextView>(R.id.item_reward_price).text = bean.rewardMoney
                    }

                    it.itemView.findViewById<TextView>(R.id.item_task_desc).text = bean.markWords

                    // The row background is activated only for rewardType 1, the same state in
                    // which setRewardButtonState activates the button.
                    it.itemView.findViewById<RelativeLayout>(R.id.item_root_view).isActivated = bean.rewardType == 1

                    setRewardButtonState(bean.rewardType, it.itemView.findViewById(R.id.item_task_btn))
                }
            }
            else if (it is UnderWayDailyTaskHolder) {

                // Daily rows use the views cached in their holder instead of looking them up.
                dataList[position].also { bean ->
                    Glide.with(context).load(bean.iconUrl).into(it.iconView)

                    it.rootView.isActivated = bean.rewardType == 1

                    it.rewardPriceView.text = bean.rewardMoney

                    it.nameView.text = bean.itemName

                    it.descView.text = bean.markWords

                    setRewardButtonState(bean.rewardType, it.taskButton)

                    // Fills the one-, two- or three-icon group from bean.allTask.
                    setDailyTaskIcons(bean.allTask, it)
                }
            }
            else if (it is UnderWayDiamondsTaskHolder) {
                // Unlike gold rows, the price text is always rewardMoney here; only the prefix
                // visibility depends on isNewUserRedPacket.
                dataList[position].also { bean ->

                    Glide.with(context).load(bean.iconUrl).into(it.getIconView())

                    it.nameView.text = bean.itemName

                    it.rewardPriceView.text = bean.rewardMoney

                    it.descView.text = bean.markWords

                    it.rewardPricePrefixView.visibility = if (bean.isNewUserRedPacket == 1) View.GONE else View.VISIBLE

                    // ruleType 1 picks the ad badge; any other value, including 0, picks the task
                    // badge.
                    if (bean.ruleType == 1) {
                        it.getTypeView().setImageResource(R.mipmap.ic_jz_recommend_task_type_ad)
                    }
                    else {
                        it.getTypeView().setImageResource(R.mipmap.ic_jz_recommend_task_type_task)
                    }

                    // A reused holder may still show the small avatars of an earlier item.
                    Glide.with(context).load(null as String?).into(it.smallIcon1)
                    Glide.with(context).load(null as String?).into(it.smallIcon2)
                    Glide.with(context).load(null as String?).into(it.smallIcon3)

                    // The avatars are loaded only when headImgData has exactly three entries; when
                    // it is null or of any other size, they keep the empty state set just above.
                    // The labelled return leaves only this run block, so the lines after it still
                    // run.
                    bean.headImgData?.run Unit@{
                        if (this.size != 3) {
                            return@Unit
                        }

                        Glide.with(context).load(bean.headImgData[0]).into(it.smallIcon1)
                        Glide.with(context).load(bean.headImgData[1]).into(it.smallIcon2)
                        Glide.with(context).load(bean.headImgData[2]).into(it.smallIcon3)
                    }

                    // Always activated for diamond rows, whatever the item's rewardType.
                    it.bottomLayout.isActivated = true
                    it.rewardNumberView.text = bean.rewardCount
                }
            }
        }

        // Each bind installs a new listener that replaces the old one and reads dataList at the
        // position given to this bind.
        holder.itemView.setOnClickListener{
            // New-user red packets skip itemClickListener and open the detail screen with the
            // packet's type.
            if (dataList[position].isNewUserRedPacket == 1) {
                RedPackageDetailActivity.start(context, dataList[position].newUserRedPacketType)
            }
            else {
                itemClickListener?.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Receives the position that was bound to the clicked row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Has no cached fields; gold rows look up their views in onBindViewHolder.
     */
    class UnderWayGoldTaskHolder(view: View) : RecyclerView.ViewHolder(view) {


    }

    /**
     * All three groups are hidden first so a reused row never shows two of them, then the group
     * matching the size of taskId is shown. Example: taskId with 2 entries shows layout2 and loads
     * iconUrl[0] and iconUrl[1]. A size of 0 or more than 3 leaves all groups hidden. The count
     * comes from taskId while the images come from iconUrl, so iconUrl needs at least as many
     * entries as taskId.
     */
    private fun setDailyTaskIcons(bean: UnderWayTaskBean.DailyTaskBean, holder: UnderWayDailyTaskHolder) {
        holder.layout1.visibility = View.GONE
        holder.layout2.visibility = View.GONE
        holder.layout3.visibility = View.GONE

        when (bean.taskId.size) {
            1 -> {
                holder.layout1.visibility = View.VISIBLE
                Glide.with(context).load(bean.iconUrl[0]).into(holder.getIcon11View())
            }
            2 -> {
                holder.layout2.visibility = View.VISIBLE
                Glide.with(context).load(bean.iconUrl[0]).into(holder.getIcon21View())
                Glide.with(context).load(bean.iconUrl[1]).into(holder.getIcon22View())
            }
            3 -> {
                holder.layout3.visibility = View.VISIBLE
                Glide.with(context).load(bean.iconUrl[0]).into(holder.getIcon31View())
                Glide.with(context).load(bean.iconUrl[1]).into(holder.getIcon32View())
                Glide.with(context).load(bean.iconUrl[2]).into(holder.getIcon33View())
            }
        }
    }

    /**
     * Looks up every view once when the holder is created, so binding a daily row needs no
     * findViewById calls.
     */
    class UnderWayDailyTaskHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView = view.findViewById<ImageView>(R.id.item_icon)
        val rootView = view.findViewById<RelativeLayout>(R.id.item_root_view)
        val taskButton = view.findViewById<TextView>(R.id.item_task_btn)
        val rewardPriceView = view.findViewById<TextView>(R.id.item_reward_price)
        val nameView = view.findViewById<TextView>(R.id.item_name)
        val descView = view.findViewById<TextView>(R.id.item_task_desc)

        //layout holders
        val layout1 = view.findViewById<FrameLayout>(R.id.item_daily_task_layout_1)
        /**
         * The icon views are private and read through getters, while the groups stay public so
         * setDailyTaskIcons can toggle them.
         */
        private val icon11 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_1_1)
        fun getIcon11View() = icon11

        //layout holders
        val layout2 = view.findViewById<FrameLayout>(R.id.item_daily_task_layout_2)
        private val icon21 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_1)
        fun getIcon21View() = icon21
        private val icon22 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_2)
        fun getIcon22View() = icon22

        //layout holders
        val layout3 = view.findViewById<FrameLayout>(R.id.item_daily_task_layout_3)
        private val icon31 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_1)
        fun getIcon31View() = icon31
        private val icon32 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_2)
        fun getIcon32View() = icon32
        private val icon33 = view.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_3)
        fun getIcon33View() = icon33
    }

    /**
     * Caches the views of the diamond layout, including the three small avatar slots and the
     * bottom reward bar.
     */
    class UnderWayDiamondsTaskHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val typeImage = view.findViewById<ImageView>(R.id.item_type)
        fun getTypeView() = typeImage

        val nameView = view.findViewById<TextView>(R.id.item_name)
        val rewardPriceView = view.findViewById<TextView>(R.id.item_reward_price)
        val rewardPricePrefixView = view.findViewById<TextView>(R.id.item_reward_price_prefix)
        val descView = view.findViewById<TextView>(R.id.item_task_desc)
        private val iconImage = view.findViewById<ImageView>(R.id.item_icon)
        fun getIconView() = iconImage

        val smallIcon1 = view.findViewById<ImageView>(R.id.item_icon_s_1)
        val smallIcon2 = view.findViewById<ImageView>(R.id.item_icon_s_2)
        val smallIcon3 = view.findViewById<ImageView>(R.id.item_icon_s_3)
        val bottomLayout = view.findViewById<FrameLayout>(R.id.item_bottom_layout)
        val rewardNumberView = view.findViewById<TextView>(R.id.item_reward_number)
    }
}

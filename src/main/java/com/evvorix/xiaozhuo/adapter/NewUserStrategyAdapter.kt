/*
 * Shows a list of new-user reward entries in a RecyclerView, where each entry's status picks both
 * its layout and its holder class. getItemViewType returns the status, onCreateViewHolder turns
 * that status into a holder, and onBindViewHolder fills the holder according to its class.
 * Finished rows read two flags kept statically on NewUserStrategyActivity: one decides whether the
 * row animates, the other decides whether it collapses or expands, and the animator clears the
 * first flag when it ends. Clicks lead to EventDispatcher events, bottom toasts, or
 * RedPackageDetailActivity, which also finishes the host activity.
 */
package com.evvorix.xiaozhuo.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.talentProcess.TalentUnlockQuickTaskAdapter
import com.evvorix.xiaozhuo.bean.NewUserStrategyInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.NewUserStrategyActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

/**
 * The activity is used for inflating layouts, for the nested lists' layout managers and for
 * navigation; mDatas is read by position on every bind and getItemCount, so it must match what the
 * adapter was last told about.
 */
class NewUserStrategyAdapter(
    val activity: NewUserStrategyActivity,
    val mDatas: List<NewUserStrategyInfo.RewardBean>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Looks up its views once at creation, so binds reuse them; the two axle lines form a timeline
     * whose height and color bindUnderWayViewHolder sets.
     */
    class UnderWayViewHolder(itemView: View) : ViewHolder(itemView) {
        val leftTopTitle: TextView = itemView.findViewById(R.id.item_left_top_title)//左侧上面的文本
        val leftBottomTitle: TextView = itemView.findViewById(R.id.item_left_bottom_title)//坐侧下面的文本
        val leftBottomLine: View = itemView.findViewById(R.id.item_left_bottom_line)//左边下面的底线
        val axleTopLine: View = itemView.findViewById(R.id.item_axle_top_line)//轴上面的线
        val axleBottomLine: View = itemView.findViewById(R.id.item_axle_bottom_line)//轴下面的线
        val rewardMoneyText: TextView = itemView.findViewById(R.id.item_reward_money_tv)//奖励金额
        val rewardTypeIcon: ImageView = itemView.findViewById(R.id.item_reward_type_iv)//奖励的标签
        val vipRedEnvelopeDesc: TextView = itemView.findViewById(R.id.item_vip_red_envelope_desc_tv)//vip红包描述，没有的时候隐藏
        val curRedEnvelope: TextView = itemView.findViewById(R.id.item_user_cur_red_envelope_tv)//当前红包，没有隐藏
        val taskDesc: TextView = itemView.findViewById(R.id.item_task_desc_tv)//任务描述，没有的话隐藏
        val nextActionButton: TextView = itemView.findViewById(R.id.dialog_next_action_btn)//根据类型展示不同的actions
    }

    /**
     * rootView is kept so that bind can set the row height directly.
     */
    class WaitFinishViewHolder(itemView: View) : ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(R.id.root_view)
        val titleText: TextView = itemView.findViewById(R.id.item_title_tv)
        val rewardMoneyText: TextView = itemView.findViewById(R.id.dialog_reward_money_tv)
        val rewardDescText: TextView = itemView.findViewById(R.id.dialog_reward_desc_tv)
        val rewardUpIcon: ImageView = itemView.findViewById(R.id.dialog_reward_up_icon)
        val extraRewardText: TextView = itemView.findViewById(R.id.item_extra_reward_tv)
    }

    /**
     * Caches no views, so its bind branch calls findViewById for each text on every bind.
     */
    class AlreadyFinishViewHolder(itemView: View) : ViewHolder(itemView)
    /**
     * Holds a nested task list together with an unlock button and a background that shows the lock
     * toast.
     */
    class HasNotStartedViewHolder(itemView: View) : ViewHolder(itemView) {
        val childRecyclerView: RecyclerView = itemView.findViewById(R.id.item_has_not_started_rv)
        val titleText: TextView = itemView.findViewById(R.id.item_has_not_started_title)
        val actionButton: TextView = itemView.findViewById(R.id.item_has_not_started_btn)
        val unlockBackground: View = itemView.findViewById(R.id.item_has_not_started_unlock_bg)
        val finishTaskCountText: TextView = itemView.findViewById(R.id.item_new_user_finish_task_count)
    }
    /**
     * Caches no views; bind finds the title, money and button by id.
     */
    class LockNewUserTaskViewHolder(itemView: View) : ViewHolder(itemView)
    class NotStartedViewHolder(itemView: View) : ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * Counts every entry, whatever its status; a status without its own layout falls back to
         * the finished row in onCreateViewHolder.
         */
        return mDatas.size
    }

    /**
     * The status doubles as the view type, so rows of equal status share recycled holders; for
     * example status 888 gives a HasNotStartedViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mDatas[position].status
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Branches on the holder class rather than on the status, so each branch trusts that
        // mDatas[position] still has the status that built the holder.
        when (holder) {
            is AlreadyFinishViewHolder -> {
                // The height animation runs only while the activity's toggle flag is set; every
                // animator clears that flag when it ends, so later rebinds draw the row without
                // animating.
                if (NewUserStrategyActivity.isDetailToggled())
                    animateItemHeight(holder)
                val rewardBean = mDatas[position]
                holder.itemView.findViewById<TextView>(R.id.item_title_tv).text =
                    rewardBean.title
                holder.itemView.findViewById<TextView>(R.id.item_reward_money_tv).text =
                    "+${rewardBean.money}元"
                holder.itemView.findViewById<TextView>(R.id.item_reward_type_tv).text =
                    rewardBean.typeDesc
                holder.itemView.findViewById<TextView>(R.id.item_reward_desc_tv).text =
                    rewardBean.subTitle
                holder.itemView.findViewById<TextView>(R.id.item_extra_reward_desc_tv).text =
                    rewardBean.upTitle
                // TextUtils.isEmpty is true for both null and "", so a missing upTitle hides the
                // extra description.
                holder.itemView.findViewById<TextView>(R.id.item_extra_reward_desc_tv).visibility =
                    if (TextUtils.isEmpty(rewardBean.upTitle)) View.GONE else View.VISIBLE
            }

            is UnderWayViewHolder -> {
                bindUnderWayViewHolder(holder, position)
            }

            is WaitFinishViewHolder -> {
                val rewardBean = mDatas[position]
                holder.titleText.text = rewardBean.title
                holder.rewardMoneyText.text = "+${rewardBean.money}元"
                holder.rewardDescText.text = rewardBean.typeDesc
                // The up icon appears only for reward type 4.
                holder.rewardUpIcon.visibility =
                    if (rewardBean.type == 4) View.VISIBLE else View.GONE
                // Both branches set the height, so a recycled holder never keeps an earlier row's
                // height: 75dp without the extra reward line and 90dp with it.
                if (TextUtils.isEmpty(rewardBean.upTitle)) {
                    holder.extraRewardText.visibility = View.GONE
                    holder.rootView.layoutParams.height = DensityUtils.dpToPx(75f)
                } else {
                    holder.extraRewardText.visibility = View.VISIBLE
                    holder.extraRewardText.text = rewardBean.upTitle
                    holder.rootView.layoutParams.height = DensityUtils.dpToPx(90f)
                }
            }

            is HasNotStartedViewHolder -> {
                val rewardBean = mDatas[position]
                holder.actionButton.text = rewardBean.lockPop.buttonText
                // Stacks the lock popup's top title above its title on two lines.
                holder.titleText.text =
                    "${rewardBean.lockPop.topTitle}\n${rewardBean.lockPop.title}"
                // A new layout manager and a new child adapter are made on every bind, replacing
                // whatever a recycled holder showed before.
                holder.childRecyclerView.layoutManager = LinearLayoutManager(activity)
                holder.childRecyclerView.adapter = TalentUnlockQuickTaskAdapter(
                    activity,
                    rewardBean.rewardListChild
                )
                holder.finishTaskCountText.text = rewardBean.lockPop.bottomTitle
                // The button posts the event that opens the main screen, while a tap on the
                // background only shows the lock toast from the same bean.
                holder.actionButton.setOnClickListener {
                    onUnlockButtonClick(it)
                }
                holder.unlockBackground.setOnClickListener {
                    onLockToastClick(rewardBean, it)
                }
            }

            is NotStartedViewHolder -> {
                // Fills the same view ids as the 888 row, but looks them up on every bind, and its
                // title shows only lockPop.title without the top title.
                val rewardBean = mDatas[position]
                holder.itemView.findViewById<TextView>(R.id.item_has_not_started_title).text =
                    rewardBean.lockPop.title
                holder.itemView.findViewById<TextView>(R.id.item_new_user_finish_task_count).text =
                    rewardBean.lockPop.bottomTitle
                holder.itemView.findViewById<TextView>(R.id.item_has_not_started_btn).text =
                    rewardBean.lockPop.buttonText

                holder.itemView.findViewById<RecyclerView>(R.id.item_has_not_started_rv)
                    .layoutManager = LinearLayoutManager(activity)
                holder.itemView.findViewById<RecyclerView>(R.id.item_has_not_started_rv).adapter =
                    TalentUnlockQuickTaskAdapter(activity, rewardBean.rewardListChild)

                holder.itemView.findViewById<TextView>(R.id.item_has_not_started_btn)
                    .setOnClickListener {
                        onNotStartedButtonClick(it)
                    }
                holder.itemView.findViewById<View>(R.id.item_has_not_started_unlock_bg)
                    .setOnClickListener {
                        onNotStartedUnlockClick(rewardBean, it)
                    }
            }
            is LockNewUserTaskViewHolder-> {
                val rewardBean = mDatas[position]
                holder.itemView.findViewById<TextView>(R.id.item_title_tv).text =
                    rewardBean.title
                holder.itemView.findViewById<TextView>(R.id.dialog_reward_money_tv).text =
                    "+${rewardBean.money}元"
                val lockTaskButton = holder.itemView.findViewById<TextView>(R.id.lock_task_btn)
                lockTaskButton.setOnClickListener {
                    //800毫秒内的重复点击不响应
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click counts only when more than 800 ms have passed since the last
                    // accepted click on this button; with clicks at 1000, 1500 and 1900 ms, the
                    // one at 1500 is dropped and the one at 1900 passes (900 > 800). A Checkable
                    // view skips this check.
                    if (currentTimeMillis - lockTaskButton.getLastClickTime() > 800L || lockTaskButton is Checkable) {
                        // The time is saved before dispatching, so quick repeats are blocked even
                        // while the event is being handled.
                        lockTaskButton.setLastClickTime(currentTimeMillis)
                        //解锁新手任务
                        EventDispatcher.postRedPackageAndOpenMain(activity)
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindUnderWayViewHolder(holder: UnderWayViewHolder, position: Int) {
        val rewardBean = mDatas[position]
        // Only the first two parts of a split on line breaks are used; any third line is dropped.
        val titleStr = rewardBean.title.split("\n")
        // Only a title containing a line break fills the two left texts and sizes the underline.
        // With no break, the whole title goes on top and the bottom text and underline are cleared.
        if (titleStr.size >= 2) {
            holder.leftTopTitle.text = titleStr[0]
            holder.leftBottomTitle.text = titleStr[1]
            val paint = holder.leftBottomTitle.paint
            // The underline takes the measured pixel width of the bottom text, cut down by toInt,
            // so 120.7 px becomes 120 px.
            val rect = paint.measureText(titleStr[1])
            holder.leftBottomLine.layoutParams.width = rect.toInt()
        } else {
            holder.leftTopTitle.text = titleStr[0]
            holder.leftBottomTitle.text = ""
            holder.leftBottomLine.layoutParams.width = 0
        }
        holder.rewardMoneyText.text = "+${rewardBean.money}"
        holder.nextActionButton.text = rewardBean.btnDesc
        setStatusIcon(holder, rewardBean.type)
        //计算底下的高度
        var increaseLineCount = 0
        // The listener is set again on every bind, so a recycled button always acts on this row's
        // bean.
        holder.nextActionButton.setOnClickListener {
            onRewardButtonClick(rewardBean, it)
        }
        if (TextUtils.isEmpty(rewardBean.upTitle)) {
            holder.vipRedEnvelopeDesc.visibility = View.GONE
        } else {
            holder.vipRedEnvelopeDesc.text = rewardBean.upTitle
            holder.vipRedEnvelopeDesc.visibility = View.VISIBLE
            increaseLineCount += 1
        }

        if (TextUtils.isEmpty(rewardBean.subTitle)) {
            holder.curRedEnvelope.visibility = View.GONE
        } else {
            holder.curRedEnvelope.visibility = View.VISIBLE
            holder.curRedEnvelope.text =
                rewardBean.subTitle.colorLiteral(rewardBean.subTitleHighlight, Color.parseColor("#FF1D43"))
            increaseLineCount += 1
        }
        if (TextUtils.isEmpty(rewardBean.subTitleExtra)) {
            holder.taskDesc.visibility = View.GONE
        } else {
            holder.taskDesc.visibility = View.VISIBLE
            holder.taskDesc.text =
                rewardBean.subTitleExtra.colorLiteral(rewardBean.subTitleExtraHighlight, Color.parseColor("#FF1D43"))
            increaseLineCount += 1
        }
        // The axle grows by 15dp for each optional line shown above a 100dp base, so two lines
        // give 130dp.
        val totalHeight = increaseLineCount * 15 + 100
        holder.axleBottomLine.layoutParams.height = DensityUtils.dpToPx(totalHeight.toFloat())
        // The first row hides its upper axle segment; INVISIBLE still keeps its space, so the
        // row's layout stays the same.
        holder.axleTopLine.visibility =
            if (position == 0) View.INVISIBLE else View.VISIBLE

        // Only positions from 2 up to size minus 3 look at the next row's status, which also keeps
        // position + 1 inside the list; with six entries that is positions 2 and 3. A next status
        // of 2 picks the stronger color, and every other case gets the pale one.
        if (position > 1 && position < mDatas.size - 2) {
            when (mDatas[position + 1].status) {
                2 -> {
                    holder.axleBottomLine.setBackgroundColor(Color.parseColor("#FF650F"))
                }
                else -> {
                    holder.axleBottomLine.setBackgroundColor(Color.parseColor("#FEDCCA"))
                }
            }
        } else {
            holder.axleBottomLine.setBackgroundColor(Color.parseColor("#FEDCCA"))
        }
    }


    /**
     * Type 1 has its own icon, types 2, 3 and 7 share a second icon, and any other type gets the
     * fallback icon.
     */
    private fun setStatusIcon(holder: UnderWayViewHolder, type: Int) {
        when (type) {
            1 -> {
                holder.rewardTypeIcon.setImageResource(R.drawable.icon_checkpoint_xinshourenwu)
            }
            2, 3, 7 -> {
                holder.rewardTypeIcon.setImageResource(R.drawable.icon_checkpoint_tiantianzhuan)
            }
            else -> {
                holder.rewardTypeIcon.setImageResource(R.drawable.icon_checkpoint_xinshourenwu_others)
            }
        }
    }

    /**
     * Posts the same event as the not-started button and the lock-task button.
     */
    private fun onUnlockButtonClick(view: View) {
        EventDispatcher.postRedPackageAndOpenMain(activity)
    }

    /**
     * Shows the lock popup's toast text from the tapped row's bean.
     */
    private fun onLockToastClick(rewardBean: NewUserStrategyInfo.RewardBean, it: View?) {
        ToastHelper.showBottomToast(rewardBean.lockPop.toast)
    }

    private fun onNotStartedButtonClick(view: View?) {
        EventDispatcher.postRedPackageAndOpenMain(activity)
    }

    private fun onNotStartedUnlockClick(rewardBean: NewUserStrategyInfo.RewardBean, view: View?) {
        ToastHelper.showBottomToast(rewardBean.lockPop.toast)
    }

    /**
     * Types 1, 2, 3 and 7 open the red package detail for that type and close this screen; any
     * other type posts the sign event and opens the main screen instead.
     */
    private fun onRewardButtonClick(rewardBean: NewUserStrategyInfo.RewardBean, view: View?) {
        val type = rewardBean.type
        when (type) {
            1, 2, 3, 7 -> {
                RedPackageDetailActivity.start(activity,  type)
                activity.finish()
            }
            else -> {
                EventDispatcher.postPeckSignAndOpenMain(activity)
            }
        }
    }


    /**
     * Turns each status into its layout: 1 gives the under-way row, 0 the waiting row (built from
     * the not_start layout), -2 the locked task, 888 and 999 the two not-started forms, and any
     * other value the finished row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                UnderWayViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_new_user_strategy_under_way, parent, false)
                )
            }
            0 -> {
                WaitFinishViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_new_user_strategy_not_start, parent, false)
                )
            }
            -2 -> {
                LockNewUserTaskViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_lock_new_user_task_layout, parent, false)
                )
            }
            888 -> {
                HasNotStartedViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_new_user_has_not_started_layout, parent, false)
                )
            }
            999 -> {
                NotStartedViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_new_user_not_started_layout, parent, false)
                )
            }
            else -> {
                AlreadyFinishViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_new_user_strategy_already_finish, parent, false)
                )
            }
        }
    }

    /**
     * Collapses from the current layout height to 0 when the hide flag is set, and otherwise
     * expands from 0 to 75dp, over 500 ms in both cases.
     */
    private fun animateItemHeight(holder: AlreadyFinishViewHolder) {
        val startHeight: Int
        val targetHeight: Int
        if (NewUserStrategyActivity.isHideAlreadyFinishItem()) {
            startHeight = holder.itemView.layoutParams.height
            targetHeight = 0
        } else {
            //展开动画
            startHeight = 0
            targetHeight = DensityUtils.dpToPx(75f)
        }

        ValueAnimator.ofInt(startHeight, targetHeight).apply {
            addUpdateListener { animator ->
                updateAnimatedHeight(holder, animator)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Clearing the shared flag here, and not when the animation starts, keeps
                    // binds during the animation animating too.
                    NewUserStrategyActivity.setDetailToggled(false)
                }
            })
            duration = 500
            start()
        }
    }

    /**
     * Reassigning the layout params asks for a new layout pass, so the row height follows every
     * animation frame.
     */
    private fun updateAnimatedHeight(holder: AlreadyFinishViewHolder, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = animatedValue
        holder.itemView.layoutParams = layoutParams
    }
}

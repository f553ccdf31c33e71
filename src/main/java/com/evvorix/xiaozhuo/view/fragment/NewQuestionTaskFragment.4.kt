package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    private lateinit var mActivity: Activity
    private lateinit var mTodayDate: String
    private var pastTaskCount = 0
    private var isAnimating2 = false
    private var bubbleMode = 0
    private val rewardList = ArrayList<CpaTaskRewardBean>()

    private var isTimeout = false
    private var hasHighlight = false
    private var highlightIndex = 0

    private var questionTaskInfo: QuestionTaskInfo? = null
    private lateinit var mContentDatas: QuestionTaskInfo.DataBean.ContentDataBean

    // Fills the task header and builds the daily reward list; an earlier, still highlighted day leads to showNoData2()
    private fun bindTaskView() {
        if (bubbleMode != 0) {
            ViewVisibilityUtils.show(view?.findViewById<View>(R.id.task_reward_bubble)!!)
            view?.findViewById<ImageView>(R.id.task_reward_bubble)!!.setImageResource(2131166448)
            ViewVisibilityUtils.hide(view?.findViewById<View>(R.id.task_reward_icon)!!)
            ViewVisibilityUtils.show(view?.findViewById<View>(R.id.iv_surprise_icon)!!)
        }

        questionTaskInfo?.data?.apply {
            contentData?.app?.apply {
                Glide.with(mActivity).load(iconUrl)
                    .apply(ImageLoader2.requestOptions(context))
                    .into(view?.findViewById<ImageView>(R.id.task_icon)!!)

                view?.findViewById<TextView>(R.id.task_title)!!.text = appName
                view?.findViewById<TextView>(R.id.task_sub_title)!!.text = subtitle
                view?.findViewById<TextView>(R.id.cpa_task_desc)!!.text =
                    "版本：${version}  |  大小：${packageSize}MB  |  开发者：$developUser"

            }
        }

        // The start time is stored in epoch seconds and is filled in before startCountDown() so
        // the countdown has a start point.
        if (mContentDatas.userStartTime == 0L) {
            mContentDatas.userStartTime = System.currentTimeMillis() / 1000
        }


        startCountDown()


        val taskList = questionTaskInfo?.data?.taskList
        // Missing values show as "0" rather than "null".
        val hasRewardMoney = taskList?.hasRewardMoney ?: "0"
        val hasTryplayDays = taskList?.hasTryplayDays ?: "0"
        val cashTotalReward = MiscUtils.formatMoney(taskList?.cashTotalReward)
        val taskListSize = taskList?.taskList?.size ?: 0

        view?.findViewById<TextView>(R.id.task_has_reward_money)?.text = "已领${hasRewardMoney}元"
        view?.findViewById<TextView>(R.id.task_total_reward_money)?.text = "${cashTotalReward}元"
        view?.findViewById<TextView>(R.id.task_has_try_day)?.text = "${hasTryplayDays}天"

        when (mContentDatas.isMainTask) {
            2 -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "青铜任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(hostActivity, 2131167954)
            }
            61 -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "每日任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(hostActivity, 2131167920)
            }
            else -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "黄金任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(hostActivity, 2131167954)
            }
        }

        view?.findViewById<TextView>(R.id.task_award_guide_desc)!!.text = java.lang.String.format(mActivity.resources.getString(2131690044), cashTotalReward, taskList?.taskList?.size)

        // Reset before rebuilding so a second bind does not keep an old highlight or add duplicate
        // rows.
        hasHighlight = false
        highlightIndex = 0
        rewardList.clear()
        var past = 0
        for (i in 0 until taskListSize) {
            val reward = CpaTaskRewardBean()

            // For example, a dateDesc of "2日" becomes "2再奖". Today's entry is relabelled just
            // below.
            reward.date = taskList?.taskList!![i].dateDesc.replace("日", "").trim() + "再奖"
            reward.reward = taskList.taskList!![i].priceDesc
            reward.status = taskList.taskList!![i].statusNew.toInt()
            // Only subStatus 6 counts as received.
            reward.receiver = taskList.taskList!![i].subStatus == 6


            reward.taskId = taskList.taskList!![i].taskId

            if (!TextUtils.isEmpty(taskList.taskList!![i].taskLimitDesc)) {
                reward.taskLimitDesc = taskList.taskList!![i].taskLimitDesc
            }

            // Date strings compare by character order, which matches calendar order only when both
            // use the same zero-padded layout. Zero means today, and below zero means the entry's
            // date sorts after today.
            val ret = mTodayDate.compareTo(taskList.taskList!![i].date)
            reward.isToday = ret == 0
            if (reward.isToday) {
                reward.date = "今天奖励"
            }

            // Only the first entry dated today or later whose subStatus is 0 to 3, -3 or 5 is
            // highlighted. If none qualifies, highlightIndex stays 0.
            if (ret <= 0 && !hasHighlight) {
                val status = taskList.taskList!![i].subStatus
                if (status in 0..3 || status == -3 || status == 5) {
                    reward.isHighlight = true
                    hasHighlight = true
                    highlightIndex = i
                }
            }
            reward.isToday = ret == 0
            rewardList.add(reward)


            if (reward.isToday) {
                if (taskList.taskList!![i].subStatus == -2) {
                    // isTimeout is only ever set to true here, never cleared, so it persists
                    // across rebinds.
                    isTimeout = true
                }
            }

            // This counts entries dated after mTodayDate, even though the counter is named past.
            if (ret < 0) {
                past++
            }
        }
        pastTaskCount = past
        view?.findViewById<TextView>(R.id.task_award_step_desc)!!.text = if (pastTaskCount == 0) "本任务领奖步骤" else "本任务今天领奖步骤"
        view?.findViewById<TextView>(R.id.task_award_guide_desc)!!.visibility = if (pastTaskCount == 0) View.GONE else View.VISIBLE

        val lifanListAdapter = CpaTaskRewardAdapter(rewardList)
        lifanListAdapter.isReceiverEnabled = isAnimating2
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.adapter = lifanListAdapter
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.scrollToPosition(highlightIndex)


        // A highlighted entry that is not today returns early through showNoData2(), so the guide
        // text and reward info are never bound.
        for (item in rewardList) {
            if (item.isHighlight && !item.isToday) {
                showNoData2()
                return
            }
        }


        setRealTimeCardGuideDesc()
        bindRewardInfo()
    }

    /**
     * This needs at least three children and a selectedIndex from 0 to 2; otherwise getChildAt
     * returns null and this throws. Exactly one child ends up activated.
     */
    private fun updateRadioActivation(radioGroup: RadioGroup, selectedIndex: Int) {
        radioGroup.getChildAt(0).isActivated = false
        radioGroup.getChildAt(1).isActivated = false
        radioGroup.getChildAt(2).isActivated = false
        radioGroup.getChildAt(selectedIndex).isActivated = true
    }
}

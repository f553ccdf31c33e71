package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.underlineAll
import kotlinx.android.synthetic.main.fragment_new_screen_shot_task.*
import kotlinx.android.synthetic.main.fragment_new_screen_shot_task.view.*

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    private lateinit var mActivity: Activity
    private val rewardList: MutableList<CpaTaskRewardBean> = mutableListOf()
    private var hasHighlight = false
    private var pastRewardCount = 0
    private var isTimeout = false
    private var hasPendingRefresh = false
    var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean
    var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private var lastRequestId: String = ""

    companion object {
        /**
         * Kept in the companion object, so this map is shared by every instance of this fragment
         * and outlives any single one.
         */
        private var screenshotStatusMap = LinkedHashMap<Int, Int>()
    }

    private fun initRewardLists() {
        view?.task_reward_rv?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        view?.task_reward_rv?.adapter = getTaskRewardAdapter()
        bottom_reward_task_rv.layoutManager = LinearLayoutManager(mActivity)
        bottom_reward_task_rv.adapter = getBottomRewardAdapter()
    }

    private fun bindBottomReward() {
        ImageLoader2.loadActivityImage(mActivity, mContentDatas.app.iconUrl, view?.bottom_reward_task_icon)
        bottom_reward_task_name.text = mContentDatas.app.appName
        // The list is rebuilt on each bind. Today's entry always comes first, followed by the
        // merge list if it is non-empty.
        getBottomRewardList().clear()
        val currentBean = MergeTaskListBean()
        currentBean.title = "今天奖励"
        currentBean.money = MiscUtils.keepOnePoint(mContentDatas.price)
        getBottomRewardList().add(currentBean)
        taskInfo?.data?.mergeTaskList?.let {
            if (it.isNotEmpty()) {
                getBottomRewardList().addAll(it)
            }
        }
        // The extra amount is passed to the adapter only when the flag is 1.
        if (mContentDatas.isNewUserAddMoney == 1) {
            getBottomRewardAdapter().setAddMoney(mContentDatas.newUserAddMoney)
        }
        getBottomRewardAdapter().notifyDataSetChanged()
    }

    private var highlightIndex = 0
    var taskStatus = 0
    private fun isScreenshotsComplete(): Boolean {
        var allDownload = false
        var imgCount = 0
        if (mContentDatas.screenshotsRule.size > 0) {
            (0 until mContentDatas.screenshotsRule.size).forEach { index ->
                mContentDatas.screenshotsRule[index].let {
                    if (it.isUserScreenshot == 1) {
                        imgCount += 1
                    }
                }
            }
        }
        // With no rules flagged isUserScreenshot == 1 and an empty map, 0 == 0 gives true. Any
        // size mismatch in either direction gives false.
        if (imgCount == screenshotStatusMap.size) {
            allDownload = true
        }
        return allDownload
    }

    private fun bindTaskInfo() {
        task_permission.text = "应用权限".underlineAll()
        task_privacy.text = "隐私政策".underlineAll()
        cpa_see_task_info.text = "查看详情".underlineAll()
        taskInfo?.data?.contentData?.app?.let { app ->
            view?.task_icon?.let {
                Glide.with(mActivity)
                    .load(app.iconUrl)
                    .apply(ImageLoader2.createRoundedOptions(context))
                    .into(it)
            }
            view?.task_title?.text = app.appName
            view?.task_sub_title?.text = app.subtitle
            cpa_task_desc.text = "版本：" + app.version + "  |  大小：" + app.packageSize + "MB  |  开发者：" + app.developUser
        }
        val taskListBean = taskInfo?.data?.taskList
        val hasRewardMoney = taskListBean?.hasRewardMoney ?: "0"
        val hasTryplayDays = taskListBean?.hasTryplayDays ?: "0"
        val cashTotalReward = MiscUtils.keepOnePoint(taskListBean?.cashTotalReward)
        val taskCount = taskListBean?.taskList?.size ?: 0
        view?.task_has_reward_money?.text = "已领$hasRewardMoney" + "元"
        view?.task_total_reward_money?.text = "${cashTotalReward}元"
        view?.task_has_try_day?.text = "${hasTryplayDays}天"
        when (mContentDatas.isMainTask) {
            2 -> {
                task_type.text = "青铜任务"
                task_type.background = ContextCompat.getDrawable(hostActivity, 2131167954)
            }
            61 -> {
                task_type.text = "每日任务"
                task_type.background = ContextCompat.getDrawable(hostActivity, 2131167920)
            }
            else -> {
                task_type.text = "黄金任务"
                task_type.background = ContextCompat.getDrawable(hostActivity, 2131167954)
            }
        }

        view?.task_award_guide_desc?.let {
            it.text = String.format(mActivity.resources.getString(2131690044), cashTotalReward, taskListBean?.taskList?.size)
        }
        // These are reset before the rebuild, so binding again does not add a second set of
        // rewards or keep an old highlight.
        hasHighlight = false
        highlightIndex = 0
        rewardList.clear()
        pastRewardCount = 0
        if (taskCount > 0) {
            for (index in 0 until taskCount) {
                val taskRewardBean = CpaTaskRewardBean()
                // taskCount > 0 is only possible when taskList is non-null, so the assertion
                // cannot fail here.
                val currentTaskBean = taskListBean?.taskList!!
                currentTaskBean[index].let { bean ->
                    taskRewardBean.date = bean.dateDesc.replace("日", "").trim() + "再奖"
                    taskRewardBean.reward = bean.priceDesc
                    // This throws NumberFormatException if statusNew is not an integer string.
                    taskRewardBean.status = bean.statusNew.toInt()
                    taskRewardBean.receiver = bean.subStatus == 6
                    taskRewardBean.taskId = bean.taskId
                    if (!TextUtils.isEmpty(bean.taskLimitDesc)) {
                        taskRewardBean.taskLimitDesc = bean.taskLimitDesc
                    }
                    // This is a plain String.compareTo, not a date comparison. 0 means the strings
                    // are equal, which marks today. A negative value means lastRequestId sorts
                    // before bean.date.
                    val dateCompare = lastRequestId.compareTo(bean.date)
                    taskRewardBean.isToday = dateCompare == 0
                    taskRewardBean.dateCompare = dateCompare
                    if (taskRewardBean.isToday) {
                        if (hasPendingRefresh) {
                            taskRewardBean.date = "入账微信"
                        } else {
                            taskRewardBean.date = "今天奖励"
                        }
                    }
                    // Only the first entry with subStatus 0..3, -3 or 5 is highlighted. Later
                    // matches are skipped once hasHighlight is set.
                    if (!hasHighlight && (bean.subStatus in 0..3 || bean.subStatus == -3 || bean.subStatus == 5)) {
                        taskRewardBean.isHighlight = true
                        highlightIndex = index
                        hasHighlight = true
                    }
                    rewardList.add(taskRewardBean)
                    if (taskRewardBean.isToday) {
                        if (bean.subStatus == -2) {
                            // isTimeout is only ever set to true here.
                            isTimeout = true
                        }
                    }
                    // Entries with dateCompare < 0 are counted. Any such entry switches the step
                    // title and shows the guide text.
                    if (dateCompare < 0) {
                        ++pastRewardCount
                    }
                }
            }
        }
        view?.task_award_step_desc?.text = if (pastRewardCount == 0) "本任务领奖步骤" else "本任务今天领奖步骤"
        view?.task_award_guide_desc?.visibility = if (pastRewardCount == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        getTaskRewardAdapter().setPendingRefresh(hasPendingRefresh)
        getTaskRewardAdapter().notifyDataSetChanged()
        // If nothing was highlighted, highlightIndex stays 0 and the list scrolls to the start.
        view?.task_reward_rv?.scrollToPosition(highlightIndex)
        if (mContentDatas.userStartTime == 0L) {
            // This is stored in seconds. Integer division drops the milliseconds, so 12_345 ms
            // becomes 12.
            mContentDatas.userStartTime = System.currentTimeMillis() / 1000
        }

        // A sub-status of 5 shows a zero countdown instead of starting one.
        if (mContentDatas.userTaskSubStatus == 5) {
            view?.task_count_down?.time = 0
        } else {
            startCountDown()
        }
        if (taskStatus < 2) {
            task_bottom_btn.text = "开始安装"
        } else {
            task_bottom_btn.text = "打开${getOpenAppName()}"
        }

        // A highlighted reward whose date is still ahead stops the normal binding
        (0 until rewardList.size).forEach { index ->
            if (rewardList[index].isHighlight && rewardList[index].dateCompare < 0) {
                onHighlightedTaskNotReached()
                return
            }
        }
        // This only runs when the loop above did not return.
        updateRewardAndTag()
        bindBottomReward()
    }
}

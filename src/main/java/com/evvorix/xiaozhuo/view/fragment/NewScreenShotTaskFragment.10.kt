package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.KeepDataBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessFailDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureNormalTaskDialogFragment
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    private var isHeaderExpandedFlag = false
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private var adFlag: Boolean = false
    private lateinit var activity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var isTimeout = false
    private val rewardList: MutableList<CpaTaskRewardBean> = ArrayList()

    /**
     * 0-领取
     * 1-开始
     * 2-提交
     * 3-已完成
     * */
    private var taskStatus = 0
    private var taskType:Int = 0

    companion object {
        /**
         * These maps live in the companion object, so every instance of this fragment shares them
         * and they last for the whole process, not just one screen.
         */
        val screenShotFiles: LinkedHashMap<Int, File> = LinkedHashMap()
        val taskStepCounts: LinkedHashMap<Int, Int> = LinkedHashMap()
        val taskStartTimes: HashMap<Int, Long> = HashMap()

        /**
         * The task info is kept only in a field, not in the empty arguments Bundle, so a fragment
         * the system recreates starts with taskInfo null.
         */
        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            val fragment = NewScreenShotTaskFragment()
            fragment.arguments = Bundle()
            fragment.taskInfo = taskInfo
            return fragment
        }
    }

    override fun showScreenShotSubmit(bean: ScreenShotAutoSubmitBean?) {
        // Open child dialogs are closed first, so the result dialog is not stacked on top of an
        // older one.
        hideChildDialogFragments()
        if (bean == null || bean.data == null) return
        val data = bean.data
        if (data.status == 1) {//成功
            val successDialog = ScreenShotProcessSuccessDialogFragment.newInstance(data)
            successDialog.setCallback(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    (presenter as TaskUploadPresenter).finishTask(
                        contentData.userTaskDataId,
                        taskType
                    )
                    triggerTaskAction()
                }
            })
            showChildDialogFragment(successDialog)
        } else {
            // Sub-status 4 opens the submit screen and passes the merged keep data only when the
            // merge list has entries; other failures refresh the task detail and show the fail
            // dialog.
            if (data.subStatus == 4) {
                val mergeTaskList = taskInfo?.data?.mergeTaskList
                if (mergeTaskList != null && mergeTaskList.isNotEmpty()) {
                    val keepData = KeepDataBean().apply {
                        icon = contentData.app.iconUrl
                        name = contentData.app.appName
                        // One reward entry is not counted as a keep day: 4 entries give days = 3,
                        // and an empty list gives -1.
                        days = rewardList.size - 1
                        dataList = mergeTaskList
                    }
                    SubmitScreenShotActivity.start(
                        activity,
                        data.userSubStatusLabel,
                        true,
                        keepData
                    )
                } else {
                    SubmitScreenShotActivity.start(
                        activity,
                        data.userSubStatusLabel,
                        true,
                        null
                    )
                }
            } else {
                (hostActivity as CpaTaskActivity).getTaskDetailByTaskId()
                val failDialog = ScreenShotProcessFailDialogFragment.newInstance(data)
                failDialog.setCallback(CacheClearCallback())
                showChildDialogFragment(failDialog)
            }
        }
    }

    class CacheClearCallback : TaskActionListener

    /**
     * 结束任务页面
     */
    fun finishTask(source: String) {
        for (index in rewardList.indices) {
            val bean = rewardList[index]
            if (bean.isHighlight) {
                break
            }
        }
        activity.finish()
    }

    override fun createPresenter(): TaskUploadPresenter {
        return TaskUploadPresenter()
    }

    /**
     * 高亮当天的奖励项并刷新列表
     */
    fun refreshRewardList() {
        // Every flag is reset first, so only today's entries stay highlighted after repeated
        // calls.
        for (index in rewardList.indices) {
            rewardList[index].isHighlight = false
            if (rewardList[index].isToday) {
                rewardList[index].isHighlight = true
            }
        }
        //刷新列表
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)?.adapter?.notifyDataSetChanged()
        refreshTaskView()
    }

    override fun showTaskStatusStart(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info == null || info.data.status != 1) return
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
        countDownTimer?.cancel()
        // The fail dialog gets "timeout" only when the countdown ran out, and "keep" otherwise.
        val timeout = if (isTimeout) "timeout" else "keep"
        val fragment = TaskFailFragment().apply {
            arguments = Bundle().apply {
                putString("timeout", timeout)
            }
        }
        // If the fragment is detached, getActivity() is null and no fail dialog appears;
        // commitAllowingStateLoss also lets the commit run after the state is saved, without
        // throwing.
        val transaction = getActivity()?.supportFragmentManager?.beginTransaction()
        transaction?.add(fragment, "fail")
        transaction?.commitAllowingStateLoss()
    }

    override fun showTaskStatusEnd(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info == null || info.data == null) return
        // Status 1 marks the task done (3) and switches picking to single mode.
        if (info.data.status == 1) {
            NewScreenShotAdapter.setPickMode(NewScreenShotAdapter.TYPE_SINGLE)
            isHeaderExpandedFlag = true
            taskStatus = 3
            updateBottomButtons()
        } else {
            (presenter as TaskUploadPresenter).reportErrorMessage(
                info.data.errmsg,
                "截图任务打开接口调用失败"
            )
        }
    }

    fun updateTaskInfo(taskInfo: ScreenShotTaskInfo?) {
        this.taskInfo = taskInfo
        initTaskData()
    }

    override fun showTaskStatusPending(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info != null && info.data != null) {
            if (info.data.status == 1) {
                contentData.userTaskStatus = 1
                taskStatus = 1
                updateBottomButtons()
            } else {
                ToastHelper.showBottomToast(info.data.errmsg)
            }
        }
    }

    override fun checkReceiveKeepTask(info: ReceiveKeepTaskInfo?) {
        if (info != null) {
            // When keep-task info is returned, the retained-tasks screen opens instead of
            // finishing the task here.
            CpaRetainedTasksActivity.startFromFragment(this@NewScreenShotTaskFragment, info.data, contentData.userTaskDataId, 0, 2,0, 10003)
        } else {
            // With no ad code, the task is finished straight away; otherwise the reward ad runs
            // first.
            if (videoContent?.adCode.isNullOrEmpty()) {
                (presenter as TaskUploadPresenter).finishTask(
                    contentData.userTaskDataId,
                    taskType
                )
                showLoadingDialog()
            } else {
                showRewardAd()
            }
        }
    }

    override fun showTaskStatusDone(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info != null && info.data != null) {
            if (info.data.status == 1) {
                NewScreenShotAdapter.setPickMode(NewScreenShotAdapter.TYPE_NONE)
                taskStatus = 2
                // Cache files are cleared on the worker executor so file deletion stays off the
                // main thread.
                getWorkExecutor().execute {
                    clearCacheFiles(this)
                }
                updateBottomButtons()
            } else {
                ToastHelper.showBottomToast(info.data.errmsg)
            }
        }
    }

    override fun showOperationResult(operateType: Int, result: Any, isWifiConnected: Boolean) {
        hideLoadingDialog()
        // Only operateType 1 with a non-null app counts as a successful start; any other result is
        // cast to TaskStatusInfo and its errmsg is shown.
        if (1 == operateType && contentData.app != null) {
            val info = result as TaskStartSuccessInfo
            // The server-assigned id and start time are written to contentData before the
            // countdown and download begin.
            contentData.userTaskSubStatus = 0
            contentData.userTaskDataId = info.data.userTaskDataId
            contentData.userStartTime = info.data.userStartTime
            startCountDown()
            NewScreenShotAdapter.setPickMode(NewScreenShotAdapter.TYPE_NONE)
            startDownload(isWifiConnected)
            if((hostActivity as CpaTaskActivity).mIsTreasureTask){
                val treasureTaskPopType = info.data.treasureTaskPopType
                showChildDialogFragment(TreasureNormalTaskDialogFragment.newInstance(treasureTaskPopType,contentData.timeOutLimit))
                (hostActivity as CpaTaskActivity).getTaskDetailByTaskId()
            }
            return
        }
        ToastUtils.showLong((result as TaskStatusInfo).data.errmsg)
    }

    override fun getMobileResult(userInfo: UserInfo?) {
        hideLoadingDialog()
        userInfo?.let {
            // This status stops here: the identity dialog is shown, the bind-mobile flag stays as
            // it was, and no keep task is requested.
            if (it.data.status == 190703) {
                ToastHelper.showBottomToast(it.data.errmsg)
                showIdentityAuthDialog()
                return
            }
            SpUtil.put("isNeedBindMobile", false)
            (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
        }
    }

    /**
     * 判断引导弹窗是否展示
     */
    fun isGuideShowing(): Boolean {
        val guideView = view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)
        // A view that is not yet created counts as not showing.
        return guideView != null && guideView.visibility == View.VISIBLE
    }

    /**
     * This parameter hides the taskStatus field; a value of 1 asks the user to install the app as
     * well as open it.
     */
    fun showOpenAppToast(taskStatus: Int) {
        if (taskStatus == 1) {
            ToastUtils.showLong("请先安装并打开${contentData.app.appName}")
        } else {
            ToastUtils.showLong("请先打开${contentData.app.appName}")
        }
        refreshInstallLayout()
    }
}

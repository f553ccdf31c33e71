package com.evvorix.xiaozhuo.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity
import com.evvorix.xiaozhuo.view.activity.WxWithdrawFailActivity
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment2
import com.evvorix.xiaozhuo.view.dialog.WrongAnswerFragment
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment
import java.io.File

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment<TaskDetailView, TaskPresenter5>(), TaskDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {

    private var questionTaskInfo: QuestionTaskInfo? = null  //页面上显示的任务信息

    private lateinit var popupWindow: PopupWindow
    private lateinit var mActivity: Activity
    private lateinit var mContentDatas: QuestionTaskInfo.DataBean.ContentDataBean
    private var videoContent: QuestionTaskInfo.DataBean.VideoContent? = null
    private var downloadState = 0
    private var installing = false
    private var bubbleMode = -1
    private var hasHighlight = false
    private val guideStep = 0

    // 倒计时相关
    private var giveUpTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var isTimeout = false
    private var downloadTask: FileInfo? = null

    private var highlightIndex = 0

    private var isAppOpened = false

    private var canSubmitAnswer = false

    private var isAnimating = false
    private var isAnimating2 = false

    private var isAnswerConfirmed = false

    private var isDelayFinished = false

    private var bubbleAnimator: ObjectAnimator? = null

    private var keepTaskLevel = 0

    private var rewardTaskLevel = 0

    private var canExit = false

    // 奖励列表
    private val rewardList = mutableListOf<CpaTaskRewardBean>()

    companion object Factory {
        fun newInstance(QuestionTaskInfo: QuestionTaskInfo?): NewQuestionTaskFragment {
            val fragment = NewQuestionTaskFragment()
            fragment.arguments = Bundle()
            // The task info is held only in this field; the Bundle set as arguments stays empty,
            // so it carries none of it.
            fragment.questionTaskInfo = QuestionTaskInfo
            return fragment
        }
    }

    // 统一处理所有点击事件
    private fun handleViewClick(view: View) {
        when (view.id) {
            R.id.task_details -> {
                val taskDetailFragment = AppDetailInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("type", "questionTaskFragment")
                bundle.putParcelable("taskInfo", questionTaskInfo)
                taskDetailFragment.arguments = bundle
                val fragmentTransaction =
                    requireActivity().supportFragmentManager.beginTransaction()
                fragmentTransaction.add(taskDetailFragment, "detail")
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state.
                fragmentTransaction.commitAllowingStateLoss()
            }

            R.id.task_open4 -> {
                val launchIntent = AppHelper.getLaunchIntent(
                    activity, mContentDatas.app.packageName
                )    // 立即检查APP启动
                // A state of -3 shows the first guide and returns, so the launch intent found
                // above goes unused in that case.
                if (downloadState == -3) {
                    isDelayFinished = false
                    updateGuideSteps()
                    requireView().findViewById<View>(R.id.task_guide_1).visibility =
                        View.VISIBLE
                    AnimatorHelper.shake(requireView().findViewById(R.id.task_guide_1))
                    return
                }
                // The cover is removed only when both hold: the state has reached 3 or more and
                // the package has a launch intent.
                if (downloadState >= 3 && launchIntent != null) {
                    requireView().findViewById<Button>(R.id.radio_group_cover).visibility =
                        View.GONE
                } else {
                    isDelayFinished = false
                    updateGuideSteps()
                }
            }

            R.id.task_open5, R.id.task_open3 -> { //重新下载
                ToastUtils.showLong("应用未安装或者已被卸载，即将重新下载")
                getCycleProgress().setProgress(0f)
                // Both the finished .apk and the partial .apk.temp file are deleted before
                // switching to downloading, so neither remains when the download restarts.
                AppHelper.deleteFile(
                    MyDownloadService.downloadDir.toString() + File.separator + mContentDatas.app.appName + ".apk"
                )
                AppHelper.deleteFile(
                    MyDownloadService.downloadDir.toString() + File.separator + mContentDatas.app.appName + ".apk.temp"
                )
                switchToDownloading()
            }

            R.id.task_open2 -> {  //暂停与开始下载的切换
                if (installing) {
                //暂停下载
                    AppHelper.sendDownloadAction(
                        activity, "ACTION_PAUSE", downloadTask, mContentDatas.app.packageName
                    )
                } else {
                    onDownloadButtonClick()  //点击开始下载
                }
                // The flag flips after the action, so the branch below sees the new state: true
                // right after a start, false right after a pause.
                installing = !installing
                // 切换图标
                if (installing) {
                    getCycleProgress().setPaused(true)
                    requireView().findViewById<ImageView>(R.id.task_cycle_progress_continue_btn).visibility =
                        View.GONE
                } else {
                    getCycleProgress().setPaused(false)
                    requireView().findViewById<ImageView>(R.id.task_cycle_progress_continue_btn).visibility =
                        View.VISIBLE
                }
            }

            R.id.task_open_giveup -> {
                popupWindow.showAsDropDown(
                    view?.findViewById<View>(R.id.icon_more), -DensityUtils.dpToPx(70f), -DensityUtils.dpToPx(5f)
                )
            }

            R.id.close_activity_question_task -> {
                mActivity.finish()
            }

            R.id.task_guide_4-> {
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.GONE
            }

            R.id.task_open_submit -> { //点击提交按钮
                isAnimating = true
                isAnswerConfirmed = true
                // 检查提交按钮是否已激活
                val submitBtn = requireView().findViewById<TextView>(R.id.task_submit_btn)
                // An activated submit button wins over any download state; it is set in the
                // errorCode 2 branch of showQuestionAnswer.
                if (submitBtn.isActivated) {
                    showRemainingRewardGuide()
                } else if (downloadState <= 2) {
                    isDelayFinished = false
                    updateGuideSteps()
                } else if (downloadState == 3) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.VISIBLE
                    // guideStep is a constant 0, so this always scrolls to position 0.
                    scrollToPosition2(guideStep)
                    requireView().findViewById<FrameLayout>(R.id.task_guide_5)
                        .setOnClickListener {
                            // 点击引导后显示快捷入口并隐藏引导
                            requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.GONE
                        }
                }
            }

            R.id.task_open_open -> {//点击启动
                val launchIntent = AppHelper.getLaunchIntent(
                    mActivity, mContentDatas.app.packageName
                )    // 立即检查APP启动
                if (launchIntent != null) {
                    mActivity.startActivity(launchIntent)
                    // The status request follows the launch; its result arrives through
                    // showTaskStatusEnd or the other TaskDetailView callbacks.
                    getPresenter().loadTaskStatusAlt(mContentDatas.userTaskDataId)
                } else {
                    isDelayFinished = false
                    updateGuideSteps()
                }
            }

            R.id.task_open_reward -> {
                EventDispatcher.dispatch(mActivity)
            }

            R.id.task_open8 -> {
                if (downloadState == -3) {
                    showBubbleGuide()
                    return
                }
                // The apk is looked up by appName, the same name used for the file paths in the
                // re-download branch.
                if (!AppHelper.isApkExists(context, mContentDatas.app.appName)) {
                    ToastHelper.showBottomToast("应用正在下载中,请稍等....")
                    onDownloadButtonClick()
                    return
                }
                installApp()
            }
        }
    }

    // 刷新奖励列表的高亮状态并通知适配器更新
    fun refreshRewardState() {
        // Every entry is cleared before isToday is checked, so each entry marked today is
        // highlighted, not just the first. On an empty list only the adapter is notified.
        var i = 0
        val size = rewardList.size
        if (size > 0) {
            do {
                val index = i
                i++
                rewardList[index].setHighlight(false)
                val reward = rewardList[index]
                if (reward.isToday) {
                    rewardList[index].setHighlight(true)
                }
            } while (i < size)
        }
        requireView().findViewById<RecyclerView>(R.id.task_reward_rv).adapter?.notifyDataSetChanged()
        showNoData2()
    }

    //初始化任务数据属性
    fun setTaskInfo(taskInfo: QuestionTaskInfo?) {
        if (taskInfo != null) {
            this.questionTaskInfo = taskInfo
            // 初始化界面
            initTaskData()
        }
    }


    override fun hideLoading() {
        //延迟1.5s执行
        Handler().postDelayed({this.finishActivity(this) }, 1500)
    }

    override fun showTaskStatus(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            when (taskList.data.status) {
                1 -> {//成功
                    val giveUpFailFragment = GiveUpSuccessFragment()
                    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    fragmentTransaction.add(giveUpFailFragment, "fail")
                    fragmentTransaction.commitAllowingStateLoss()
                    // A running download is paused once the give-up succeeds, so it does not
                    // continue for a task that was dropped.
                    if (installing) {
                        AppHelper.sendDownloadAction(
                            activity, "ACTION_PAUSE", downloadTask, mContentDatas.app.packageName
                        )
                    }
                    // The guide flag is stored per task: for taskId 42 the key is
                    // "show_cpa_task_guide42", reset to 0.
                    SpUtil.put("show_cpa_task_guide" + mContentDatas.taskId, 0)
                }

                else -> {
                    ToastUtils.showLong("放弃失败，请重试")
                }
            }
        }
    }

    override fun showNoData() {
        hideLoadingDialog()
        // When canExit is set, the page closes instead of reporting the failure.
        if (canExit) {
            mActivity.finish()
        } else {
            ToastHelper.showBottomToast("任务放弃失败，请稍后重试")
        }
    }

    override fun showPromptError(errorMsg: String, errorCode: Int) {
        hideLoadingDialog()
        // This one error code opens the withdraw-failure screen in place of the toast.
        if (errorCode == 1911149991) {
            var intent= Intent(hostActivity,WxWithdrawFailActivity::class.java)
            hostActivity.startActivity(intent)
            return
        } else {
            ToastHelper.showBottomToast(errorMsg)
        }
    }

    override fun createPresenter(): TaskPresenter5 {
        return TaskPresenter5()
    }

    /**
     * Unless canExit is set, this runs the same steps as status 1 in showTaskStatus: success
     * dialog, download pause, guide flag reset.
     */
    override fun showRetry() {
        hideLoadingDialog()
        if (canExit) {
            mActivity.finish()
        } else {
            val giveUpFailFragment = GiveUpSuccessFragment()
            val fragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.add(giveUpFailFragment, "fail")
            fragmentTransaction.commitAllowingStateLoss()
            if (installing) {
                AppHelper.sendDownloadAction(
                    activity,
                    "ACTION_PAUSE",
                    downloadTask, mContentDatas.app.packageName
                )
            }
            SpUtil.put("show_cpa_task_guide" + mContentDatas.taskId, 0)
        }
    }

    override fun showTaskStatusStart(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            when (taskList.data.status) {
                1 -> {
                    // The countdown display is set to 0 and both timers are cancelled before the
                    // fail dialog, so no tick runs after it appears.
                    view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    if (giveUpTimer != null) {
                        giveUpTimer!!.cancel()
                    }
                    var timeout = "keep"
                    // The dialog gets "timeout" when isTimeout is set and "keep" otherwise.
                    if (isTimeout) {
                        timeout = "timeout"
                    }
                    val fragment = TaskFailFragment().apply {
                        arguments = Bundle().apply {
                            putString("timeout", timeout)
                        }
                    }
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        add(fragment, "fail")
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun showSurprise(dataBean: RespSurPriseDataBean.DataBean) {
        hideLoadingDialog()
        showChildDialogFragment(SurPriseDialogFragment.factory.create(2, dataBean))
    }

    override fun showQuestionAnswer(errorCode: Int, questionAnswerInfo: QuestionAnswerInfo?) {
        hideLoadingDialog()
        if (questionAnswerInfo == null) return

        when (errorCode) {
            -2 -> { // 答题失败
                val taskFailFragment = TaskFailFragment2.newInstance(
                    "答题失败",
                    getString(R.string.question_task_dialog_fail_content),
                    "questionFail"
                )
                val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                fragmentTransaction.add(taskFailFragment, "fail")
                fragmentTransaction.commitAllowingStateLoss()
                canSubmitAnswer=false
            }

            // State 5 marks the answers as done. Activating the submit button makes the next
            // submit click go straight to showRemainingRewardGuide.
            2 -> {
                downloadState = 5
                val submitBtn =
                    requireView().findViewById<TextView>(R.id.task_submit_btn)
                submitBtn.isActivated = true
                requireView().findViewById<Button>(R.id.radio_group_cover)
                    .setVisibility(View.GONE)
                canSubmitAnswer = false
                showRemainingRewardGuide()
                // With an ad code present, the button reads as a claim button and the extra icon
                // is shown.
                if (!TextUtils.isEmpty(videoContent?.adCode)) {
                    requireView().findViewById<TextView>(R.id.task_submit_btn)
                        .setText("立即领奖")
                    val taskBtnIv = requireView().findViewById<View>(R.id.task_btn_iv)
                    ViewVisibilityUtils.show(taskBtnIv)
                }
            }

            1 -> { // 进入下一题
                // The tag is marked for the current page before the pager advances; swapping these
                // lines would mark the next question instead.
                setAnswerTagActivated(getViewPager().currentItem)
                getViewPager().currentItem = getViewPager().currentItem + 1
            }

            0 -> { // 提示错误信息
                ToastHelper.showBottomToast(questionAnswerInfo.data.errmsg)
            }

            -1 -> { // 当前题目答错
                val wrongAnswerFragment = WrongAnswerFragment.factory.create(questionAnswerInfo.data.errorCount)
                showChildDialogFragment(wrongAnswerFragment)
            }
        }
    }

    /**
     * 放弃任务
     *
     * giveUpReason:放弃任务理由
     * */
    fun giveUp(giveUpReason: String) {
        showLoadingDialog()
        // A nonzero keepTaskLevel sends the give-up through the surprise path, otherwise it is
        // reported as a task failure.
        if (keepTaskLevel != 0) {
            getPresenter().giveUpSurprise(keepTaskLevel, giveUpReason)
        } else {
            getPresenter().reportTaskFailure(mContentDatas.userTaskDataId.toString(), giveUpReason)
        }
    }

    override fun showTaskStatusEnd(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        // Status 1 sets state 3, which the task_open4 branch needs, together with a launch intent,
        // to hide the cover.
        if (taskList != null && taskList.data != null && taskList.data.status == 1) {
            isAppOpened = true
            downloadState = 3
            val viewCover = requireView().findViewById<Button>(R.id.radio_group_cover)
            viewCover.visibility = View.GONE
            updateTaskViewVisibility()
        }
    }

    @SuppressLint("ResourceType")
    override fun showTaskStatusPending(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            if (taskList.data != null) {
                when (taskList.data.status) {
                    1 -> {
                        // Status 1 moves both the task status and the local download state to 1
                        // before the views are refreshed.
                        mContentDatas.userTaskStatus = 1
                        downloadState = 1
                        updateTaskViewVisibility()
                    }

                    else -> {
                        ToastHelper.showBottomToast(taskList.data.errmsg)
                    }
                }
            }
        }
    }

    override fun checkReceiveKeepTask(receiveKeepTaskInfo: ReceiveKeepTaskInfo?) {
        hideLoadingDialog()
        // Retained-task data comes first, then the ad, then the direct reward request; 10003 is
        // the request code passed to the retained-tasks page.
        if (receiveKeepTaskInfo != null) {//如果不为空，那么跳转到保留页面
            val retainedTaskList =receiveKeepTaskInfo.data
            CpaRetainedTasksActivity.startFromFragment(this, retainedTaskList, mContentDatas.userTaskDataId,0,1,0,10003)
        } else if (!TextUtils.isEmpty(videoContent?.adCode)) {//广告非空
            showVideoAd()
        } else {//领奖
            getPresenter().reportTaskReward(mContentDatas.userTaskDataId, rewardTaskLevel)
            showLoadingDialog()
        }
    }


}

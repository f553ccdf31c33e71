package com.evvorix.xiaozhuo.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureNormalTaskDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements TaskDetailView for presenter callbacks and the one-key login callback; createView
 * hands this same instance back as the view.
 */
@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    private var bubbleMode = 0
    private var authDeviceStatusInfo: AuthDeviceStatusInfo? = null
    private var videoContent: QuestionTaskInfo.DataBean.VideoContent? = null

    private var canExit = false
    private var bubbleAnimator: ObjectAnimator? = null
    private var mUnbinder: Unbinder? = null
    private lateinit var mRootView: View
    private lateinit var contentData: QuestionTaskInfo.DataBean.ContentDataBean

    private lateinit var activity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var giveUpTimer: CountDownTimer? = null
    private lateinit var mDateText: String
    private var downloadTask: FileInfo? = null
    private var installing = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val rewardList = mutableListOf<CpaTaskRewardBean>()
    private var downloadState = 0
    private val installedReceiver = MyInstalledReceiver()
    private var keepTaskLevel = 0
    private var taskFlag = false

    /**
     * resultCode 1 carries a TaskSuccessInfo and any other code a TaskStatusInfo; the casts depend
     * on that pairing.
     */
    override fun getTaskRewardResult(resultCode: Int, result: Any?) {
        hideLoadingDialog()
        if (result == null) {
            return
        }
        if (1 == resultCode) {
            val sucInfo = result as TaskSuccessInfo
            downloadState = 4
            // keepTaskLevel 1 opens the reward screen for the kept task instead of the in-page
            // popup.
            if (keepTaskLevel == 1) {
                NewCpaTaskRewardActivity.startForUserTask(
                    activity,
                    sucInfo.data,
                    -1,
                    contentData.userTaskDataId
                )
            } else {
                showRewardPopup(sucInfo.data)
            }
        } else {
            val resp = result as TaskStatusInfo
            ToastHelper.showBottomToast(resp.data.errmsg)
        }
    }

    /**
     * Status 1 moves downloadState to 2 and waits for the install on the executor, so the wait
     * stays off the UI thread.
     */
    override fun showTaskStatusDone(resp: TaskStatusInfo?) {
        hideLoadingDialog()
        if (resp == null) {
            return
        }
        val dataBean = resp.data
        if (dataBean == null) {
            // do nothing
        } else if (dataBean.status == 1) {
            downloadState = 2
            executorService.execute {
                waitForAppInstall()
            }
            updateTaskViewVisibility()
        } else {
            ToastHelper.showBottomToast(dataBean.errmsg)
        }
    }

    override fun getMobileResult(info: UserInfo?) {
        hideLoadingDialog()
        if (info == null) {
            return
        }
        // Status 190703 stops here and asks for mobile binding; any other status clears the flag
        // and resumes the pending request.
        if (info.data.status == 190703) {
            ToastHelper.showBottomToast(info.data.errmsg)
            showBindMobileDialog()
            return
        }
        SpUtil.put("isNeedBindMobile", false)
        // A non-zero bubbleMode means the surprise flow, which is fetched instead of receiving the
        // kept task.
        if (bubbleMode != 0) {
            (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
        } else {
            (presenter as TaskPresenter5).receiveKeepTask(contentData.userTaskDataId)
        }
        showLoadingDialog()
    }

    fun isGuideLayoutShowing(): Boolean {
        val layout = view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout?
        return layout != null && layout.visibility == View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result pair continues; a non-empty adCode plays the video ad
        // first, otherwise the reward is reported right away.
        if (requestCode == 10003 && resultCode == 10001) {
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                showVideoAd()
            } else {
                (presenter as TaskPresenter5).reportTaskReward(contentData.userTaskDataId, keepTaskLevel)
                showLoadingDialog()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an Activity; later steps use this reference
        // for the receiver, launches and finishing.
        activity = context as Activity
    }

    override fun showOperationResult(resultCode: Int, result: Any, nowExe: Boolean) {
        hideLoadingDialog()
        var errMsg = ""
        // Server values replace the local task id and start time before the countdown and download
        // start.
        if (1 == resultCode && contentData.app != null) {
            result as TaskStartSuccessInfo
            contentData.userTaskSubStatus = 0
            contentData.userTaskDataId = result.data.userTaskDataId
            contentData.userStartTime = result.data.userStartTime
            startCountDown()
            startDownloadTask(nowExe)
            // Treasure tasks also show their dialog and reload the task detail from the host
            // activity.
            if ((hostActivity as CpaTaskActivity).mIsTreasureTask) {
                showChildDialogFragment(TreasureNormalTaskDialogFragment.newInstance(result.data.treasureTaskPopType, contentData.timeOutLimit))
                (hostActivity as CpaTaskActivity).getTaskDetailByTaskId()
            }
        } else {
            errMsg = (result as TaskStatusInfo).data.errmsg
            ToastUtils.showLong(errMsg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Pinned to Asia/Shanghai so mDateText follows that calendar day whatever the device zone;
        // a device clock at 20:00 UTC already formats as the next day.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        mDateText = dateFormat.format(Date(System.currentTimeMillis()))
        mRootView = inflater.inflate(2131427692, container, false)
        mUnbinder = ButterKnife.bind(this, mRootView)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // contentData is lateinit and may still be unset if the view goes away before data loads;
        // reading it then would throw.
        if (this::contentData.isInitialized) {
            AppHelper.sendDownloadAction(getActivity(), "ACTION_PAUSE", downloadTask, contentData.app.packageName)
        }
        countDownTimer?.cancel()
        giveUpTimer?.cancel()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
        mUnbinder?.unbind()
        activity.unregisterReceiver(installedReceiver)
        bubbleAnimator?.cancel()
        bubbleAnimator = null
    }

    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(bean: EventBusEntity) {
        when (bean.msg) {
            "continue_get_reward" -> {
                handleAuthResult()
                showLoadingDialog()
            }

            "guide_install_apk" -> {
                // A launch intent exists only when the package is installed; otherwise the
                // download is shown again.
                val intent = AppHelper.getLaunchIntent(activity, contentData.app.packageName)
                if (intent != null) {
                    activity.startActivity(intent)
                } else {
                    switchToDownloading()
                }
            }

            "continue_install_app" -> {
                AppHelper.installApkIfExists(activity, contentData.app.appName)
            }

            "app_is_open" -> if (downloadState < 3) {
                (presenter as TaskPresenter5).loadTaskStatusAlt(contentData.userTaskDataId)
            }

            "download_pause" -> {
                installing = false
                (view?.findViewById<View>(R.id.task_cycle_progress_continue_btn) as ImageView).visibility = View.VISIBLE
                cycle_progress.setDownloading(installing)
            }

            "package_added" -> {
                val added = bean.data.getString("add_package")
                // The broadcast gives the package as "package:<name>", so the prefix is part of
                // the comparison.
                if (!TextUtils.isEmpty(added) && added == "package:${contentData.app.packageName}") {
                    (presenter as TaskPresenter5).loadTaskStatus(contentData.userTaskDataId)
                    downloadState = 2
                    updateTaskViewVisibility()
                }
            }

            "phone_number_verify_success" -> {
                if (bubbleMode != 0) {
                    (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
                } else {
                    (presenter as TaskPresenter5).receiveKeepTask(contentData.userTaskDataId)
                }
                showLoadingDialog()
            }

            "download_finish" -> {
                installing = false
                (presenter as TaskPresenter5).queryTaskStatus(contentData.userTaskDataId)
                // Install starts at once unless the guide is due, in which case the guide comes
                // first.
                if (!shouldShowCpaGuide()) {
                    installApp()
                }
            }

            "load_next_cpa_task" -> {
                finishWithSource("reward_back")
            }

            "isOurDownload1" -> {
                // package size is given in MB; convert to bytes
                val size = if ("" != contentData.app.packageSize) {
                    (java.lang.Float.parseFloat(contentData.app.packageSize.trim { it <= ' ' }) * 1024 * 1024).toLong()
                } else {
                    // An empty size gives 0; "12.5" gives 12.5 × 1024 × 1024 = 13107200 bytes.
                    0L
                }
                val url = bean.data.getString("downloadUrl")
                (presenter as TaskPresenter5).uploadTaskUrl(contentData.itemId, url, contentData.app.downloadUrl)
                // The chosen URL is stored under the package name as its key.
                SpUtil.put(contentData.app.packageName, url)
                downloadTask = FileInfo(contentData.taskId, url, contentData.app.appName, 3, 0, size, 0)
                AppHelper.sendDownloadAction(getActivity(), "ACTION_START", downloadTask, contentData.app.packageName)
                (view?.findViewById<View>(R.id.task_start_install) as TextView).text = "开始安装"
            }

            "upload_progress" -> {
                // Progress events mark the download active and swap the start button for the
                // progress ring.
                installing = true
                (view?.findViewById<View>(R.id.task_start_install_layout) as LinearLayout).visibility = View.GONE
                (view?.findViewById<View>(R.id.task_install_cycle_progress_layout) as LinearLayout).visibility = View.VISIBLE
                (view?.findViewById<View>(R.id.task_cycle_progress_continue_btn) as ImageView).visibility = View.GONE
                cycle_progress.setDownloading(installing)
                cycle_progress.updateProgress(bean.data.getInt("progress"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideLoadingDialog()
        checkAndStartTask()
    }

    override fun onTokenFailed(result: String) {
        // Posted to the UI thread so the handler runs on the main thread.
        activity.runOnUiThread {
            handleMobileAuthResult(this, result)
        }
    }

    override fun onTokenSuccess(token: String) {
        activity.runOnUiThread {
            submitToken(this, token)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    protected fun asTaskView(): TaskDetailView {
        return this@NewQuestionTaskFragment
    }

    override fun createView(): BaseView {
        return asTaskView()
    }

    override fun updateMobileStatus(resp: AuthDeviceStatusInfo?) {
        hideLoadingDialog()
        resp?.run {
            this@NewQuestionTaskFragment.authDeviceStatusInfo = resp
        }
    }

    fun finishWithSource(source: String) {
        val mMaxSize = rewardList.size
        if (mMaxSize > 0) {
            for (i in 0 until mMaxSize) {
                rewardList[i].isHighlight
            }
        }
        // In the surprise flow the give-up request is sent and canExit is set; otherwise the
        // activity finishes directly.
        if (bubbleMode != 0) {
            canExit = true
            (presenter as TaskPresenter5).giveUpSurprise(bubbleMode, "答题失败")
        } else {
            activity.finish()
        }
    }

    companion object {

        /**
         * The argument bundle stays empty; taskInfo is set on the instance itself.
         */
        fun newInstance(dataBean: QuestionTaskInfo?): NewQuestionTaskFragment {
            val fragment = NewQuestionTaskFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.taskInfo = dataBean
            return fragment
        }
    }
}

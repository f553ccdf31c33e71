/*
 * Drives the detail screen of a screenshot trial task. It takes a ScreenShotTaskInfo, binds the
 * app header, the dated reward list and the bottom bar, and prepares a FileInfo for the APK
 * download. It then walks the user through download and install, opening the app, uploading
 * screenshots and claiming the reward. The integer taskStatus decides which bottom layout, button
 * label and NewScreenShotAdapter.pickMode are shown; it is seeded from the task's
 * userTaskSubStatus and moved by presenter callbacks. Clicks funnel into btnClickWatcher, server
 * replies arrive through the TaskSubmitDetailView overrides, and download and install progress
 * arrives as EventBus messages in onEvent. onAttach must run first because nearly every method
 * uses mActivity; onViewCreated registers EventBus and the install receiver and resets the
 * companion's shared screenshot maps before it calls initTaskData, and onDestroyView undoes those
 * registrations.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaBottomRewardListAdapter
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.absoluteValue
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import kotlinx.android.synthetic.main.fragment_new_screen_shot_task.*
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import android.os.Handler
import android.os.SystemClock
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.MobileAuthInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ResultCodeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.checkApkMd5
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2
import com.evvorix.xiaozhuo.utils.getVerifiedApkMd5
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.MD5CheckFailDialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.view.dialog.normal.CommonDialogFragment
import java.util.concurrent.ExecutorService
import android.os.Build
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.InstallTipFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.OpenSpecialPermissionDialogFragment
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity
import com.evvorix.xiaozhuo.view.dialog.FailMessageFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpTaskFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.CpaTaskSubmitWaitDialogFragment
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.underlineAll
import kotlinx.android.synthetic.main.fragment_new_screen_shot_task.view.*
import android.graphics.Paint
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo.DataBean.ContentDataBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean
import com.evvorix.xiaozhuo.bean.SubmitTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.responseBean.KeepDataBean
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessFailDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureNormalTaskDialogFragment
import android.content.Context
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.utils.ForResultCode
import com.evvorix.xiaozhuo.utils.ErrorLogger
import com.evvorix.xiaozhuo.utils.FilePathResolver
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.TimeZone
import android.widget.Checkable
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment

// 截图任务详情页
@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment<TaskSubmitDetailView, TaskUploadPresenter>(), TaskSubmitDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {

    /**
     * Position in rewardList of the first entry that bindTaskInfo marks as highlighted. The reward
     * RecyclerView scrolls there after each bind, and the value stays 0 when no entry qualifies.
     */
    private var highlightIndex = 0
    private var isHeaderExpandedFlag = false
    /**
     * True once the AppBarLayout offset has moved at least the header's full height.
     * updateHeaderCollapsed sets it from a posted callback, and scrollToEmptyInput reads it to add
     * the header height back into its scroll target.
     */
    private var isHeaderCollapsed = false
    /**
     * Copied from the task's isTreasureTask flag in initTaskData. It relabels today's reward
     * entry, turns on receiving in the reward adapter, and is the last fallback that shows the
     * real-time-card tag in updateRewardAndTag.
     */
    private var hasPendingRefresh = false
    private var isCpaTask = false
    /**
     * Set only when the user picks the browser route on the reset-download link. Once it is set
     * and expectedMd5 is known, updateBottomButton checks the installed package against
     * expectedMd5 alone.
     */
    private var hasOpenedDownloadLink = false
    /**
     * Passed into RewardAdvertHelper.showRewardAdvert on every reward ad; the ad's onResult
     * callback overwrites it through setUploading.
     */
    private var adFlag = false
    /**
     * Counts the reward ad's onResult callbacks. The third callback resets it to 0 and calls
     * finishTask instead of showing the loading dialog again.
     */
    private var currentStep: Int = 0
    /**
     * Scroll request that the next NestedScrollView scroll event consumes. 0 means none,
     * modeScrollTop (17) jumps to the top and modeScrollBottom (18) scrolls to
     * UiConstants.guideSize; onScrollChanged resets it to 0 after every event.
     */
    private var pendingScrollMode: Int = 0
    /**
     * Set by updateMobileStatus after getDeviceAuthStatus. While it is null, checkAuthStatus skips
     * the identity and phone checks and asks the presenter for the retained task straight away.
     */
    private var authDeviceInfo: AuthDeviceStatusInfo? = null
    /**
     * Source data for the whole screen. newInstance sets it before the view exists, and
     * updateTaskInfo replaces it and reruns initTaskData.
     */
    private var taskInfo: ScreenShotTaskInfo? = null
    /**
     * Same object as contentData, because initTaskData assigns both in one statement, so either
     * name reads the same task. Code that can run before the data arrives checks isInitialized
     * first.
     */
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean
    /**
     * Only tested for null in shouldShowGeneralGuide, so the first-run guide can appear only after
     * task list data has arrived.
     */
    private var taskListBean: ScreenShotTaskInfo.DataBean.TaskListBeanX? = null
    /**
     * Kept only when the server sends a non-empty adCode, so a non-null value means the reward
     * step goes through showRewardAd.
     */
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private lateinit var mActivity: Activity
    private var countDownTimer: CountDownTimer? = null
    /**
     * End of the task time limit on the SystemClock.elapsedRealtime clock. It is fixed the first
     * time startCountDown runs and reused each time the timer is rebuilt.
     */
    private var countDownDeadline: Long = 0L
    /**
     * Download descriptor handed to every start and pause action. initTaskStatus, startDownload
     * and the isOurDownload2 event each rebuild it, so it carries the latest URL and size they
     * saw.
     */
    private var downloadTask: FileInfo? = null
    /**
     * Built by showTaskPopupMenu inside setupScreenShotList, so the more-icon click and the popup
     * handlers need that setup to have run first; as a lateinit it throws if it is read earlier.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * True while download progress events arrive and false after a pause or a finished download. A
     * successful give-up pauses the download only while it is true.
     */
    private var isLoading: Boolean = false
    private var hasHighlight: Boolean = false
    /**
     * Chooses between the timeout and keep arguments given to TaskFailFragment. It is set when
     * today's reward entry has subStatus -2 and whenever queryTaskStatus runs.
     */
    private var isTimeout: Boolean = false
    /**
     * Counts reward entries whose dateCompare is negative, that is, entries whose date string
     * sorts after today's. Zero hides the award guide description and picks the step title that
     * does not mention today.
     */
    private var pastRewardCount: Int = 0
    private var isAtBottom: Boolean = false
    /**
     * Set once a reward claim succeeds in openRewardView. After that, checkAuthStatus returns at
     * once, so the claim button cannot start a second claim.
     */
    private var isExpanded: Boolean = false
    /**
     * Rebuilt from scratch in bindTaskInfo. The reward adapter holds this same list, so changes
     * appear after notifyDataSetChanged.
     */
    private val rewardList: MutableList<CpaTaskRewardBean> = mutableListOf()
    private val rewardAdapter: CpaTaskRewardAdapter by lazy {
        CpaTaskRewardAdapter(rewardList)
    }
    /**
     * Built with the default locale; onCreateView sets its time zone to Asia/Shanghai before
     * today's date is formatted.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Today's date as yyyy-MM-dd, formatted in onCreateView. bindTaskInfo compares it as a string
     * with each reward entry's date to find today's entry and the later ones.
     */
    private var lastRequestId: String = ""
    /**
     * Points at contentData.screenshotsRule after setupScreenShotList, so an index here is also
     * the screenshot adapter position that submitScreenShots reads text from.
     */
    private var screenshotRules: MutableList<ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean> = mutableListOf()
    /**
     * Local step of the task, seeded from userTaskSubStatus and then moved by this fragment. As
     * the branches below treat it: -3 is not yet started, 0 and 1 are download and install, 2 and
     * 3 come after the app is installed, 4 is under review and 5 is ready to claim.
     */
    private var taskStatus: Int = -3
    /**
     * Registered for package-added broadcasts in registerInstallReceiver and unregistered in
     * onDestroyView.
     */
    private val installReceiver: MyInstalledReceiver = MyInstalledReceiver()
    private val singleThreadExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Passed to every finishTask call. openRewardView opens NewCpaTaskRewardActivity when it is 1
     * and shows the reward popup otherwise.
     */
    private var taskType: Int = 1
    /**
     * Backs bottomRewardAdapter. bindBottomReward refills it with a today entry first, followed by
     * the server's merge list.
     */
    private val mergeTaskList by lazy { mutableListOf<MergeTaskListBean>() }
    private val bottomRewardAdapter: CpaBottomRewardListAdapter by lazy {
        // Lazy because mActivity is only set in onAttach; the adapter keeps this same list
        // instance.
        CpaBottomRewardListAdapter(mActivity,mergeTaskList)
    }
    /**
     * Server-provided package MD5, set in initTaskData. When it is empty, the MD5 comparisons that
     * depend on it are skipped, and so is the label swap in the upload_progress event.
     */
    private var expectedMd5: String = ""
    /**
     * Label the reset-download link gets after a pause or a finished download. onEvent compares
     * the link text with it to decide whether to switch to downloadingText.
     */
    private val installFailMessage: String = "无法安装?重新下载"
    private val downloadingText: String = "下载太慢?试试浏览器下载"
    /**
     * MD5 of the downloaded APK file, computed when the download finishes. updateBottomButton
     * accepts the installed app if it matches this value.
     */
    private var apkMd5 = ""
    /**
     * True while the AppBarLayout is scrolled less than 180dp; written by onAppBarOffsetChanged.
     */
    private var isHeaderExpanded = true
    /**
     * pendingScrollMode value that makes the next scroll event jump to the top; modeScrollBottom
     * (18) scrolls to UiConstants.guideSize instead.
     */
    private val modeScrollTop: Int = 17
    private val modeScrollBottom: Int = 18
    /**
     * Queue of reward popups for showRewardPopup. Each call appends the server's items, then shows
     * and removes at most the head.
     */
    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = mutableListOf<TaskSuccessInfo.PopItemData>()


    /**
     * Sets the bottom bar for the claim, submit and open steps. It changes nothing while content
     * data is missing, the user task status is -1, the no-data page is visible, a child dialog is
     * open or the guide overlay is showing. That lets callers run it at any time.
     */
    private fun updateBottomButtons() {
        // mContentDatas 未初始化时直接返回
        if (!this::mContentDatas.isInitialized) {
            return
        }

        // 任务状态为-1时不处理底部按钮
        if(mContentDatas.userTaskStatus == -1){
            return
        }
        // 判断页面状态
        val findViewById = view?.findViewById<FrameLayout>(R.id.task_no_data_layout)
        // A missing no-data view counts as hidden, so this check blocks only when the view exists
        // and is visible.
        val isNoDataVisible = findViewById != null && findViewById.visibility == View.VISIBLE
        val isDialogShowing = hasChildDialogFragment()
        val isIssueShowing = isGuideShowing()

        // 页面异常/弹窗显示时，不更新底部布局
        if (isNoDataVisible || isDialogShowing || isIssueShowing) {
            return
        }

        // === 已完成状态（任务状态为5），领取奖励===
        if (taskStatus == 5) {
            view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.show(
                it
            ) }
            view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.hide(
                it
            ) }
            view?.findViewById<TextView>(R.id.task_receive_reward_btn)!!.text = "领取奖励"
            return
        }

        if (taskStatus == 3) {
            // In status 3 the bar depends on uploads. Once every required screenshot has a status
            // entry, the reward bar switches to the submit label and refreshes the bottom reward
            // list; otherwise the requirement bar asks the user to open the app again.
            if(isScreenshotsComplete()){
                // 显示奖励区域
                view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.show(
                    it
                ) }
                // 隐藏需求区域
                view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.hide(
                    it
                ) }
                view?.findViewById<TextView>(R.id.task_receive_reward_btn)!!.text = "提交任务"
                bindBottomReward()
            }else{
                // 隐藏奖励区域
                view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.hide(
                    it
                ) }
                // 显示需求区域
                view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.show(
                    it
                ) }
                view?.findViewById<TextView>(R.id.task_bottom_btn)!!.text = "打开"+getShortAppName()
            }
            return
        }

        // Status 2 only relabels the open button and toggles neither layout; other statuses keep
        // whatever refreshInstallLayout set.
        if (taskStatus == 2){
            view?.findViewById<TextView>(R.id.task_bottom_btn)!!.text = "打开"+getShortAppName()
        }
    }

    // 根据任务子状态设置截图模式并准备下载信息
    private fun initTaskStatus() {
        taskStatus = mContentDatas.userTaskSubStatus
        // Sets the screenshot adapter's static pick mode: TYPE_NONE for -3 and 3, TYPE_MULTI for
        // -2, 1, 2 and 5. Any other value leaves the shared mode as it was.
        when (taskStatus) {
            -3 -> {
                NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_NONE
                // A task that has not started goes through checkInstallAndLaunch without
                // committing. That call either shows the first-run guide, sends the start request,
                // or runs the install step when the app is launchable.
                checkInstallAndLaunch(false)
            }
            -2 -> {
                NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_MULTI
                // Status -2 returns right after setting the mode, so no layout refresh, FileInfo
                // or automatic download happens for it.
                return
            }
            1 -> NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_MULTI
            2 -> NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_MULTI
            3 -> NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_NONE
            5 -> NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_MULTI
        }
        refreshInstallLayout()
        // URL stored under the package name once the browser captured a real download link (the
        // isOurDownload2 event). It is empty when none was captured or when resetAndStartDownload
        // cleared it.
        val savedUrl = SpUtil.get(mContentDatas.app.packageName, "") as String
        // Only browser-captured downloads (method 1) swap the task's download URL for the stored
        // one.
        if (mContentDatas.app.downloadMethod == 1 && !TextUtils.isEmpty(savedUrl)) {
            mContentDatas.app.downloadUrl = savedUrl
        }
        if ("" != mContentDatas.app.packageSize) {
            // The size string is in megabytes: "12.5" becomes 12.5 × 1024 × 1024 = 13107200 bytes.
            // An empty size takes the 0-byte branches below.
            val packageSize = (mContentDatas.app.packageSize.trim { it <= ' ' }.toFloat() * 1024.0f * 1024.0f).toLong()
            // The four FileInfo branches differ only in size (parsed or 0) and URL (stored or the
            // task's own). The type argument is always 3 and the last argument always starts at 0.
            downloadTask = if ("" == savedUrl) {
                FileInfo(
                    mContentDatas.taskId,
                    mContentDatas.app.downloadUrl,
                    mContentDatas.app.appName,
                    3,
                    mContentDatas.userTaskDataId,
                    packageSize,
                    0L
                )
            } else {
                FileInfo(
                    mContentDatas.taskId,
                    savedUrl,
                    mContentDatas.app.appName,
                    3,
                    mContentDatas.userTaskDataId,
                    packageSize,
                    0L
                )
            }
        } else if ("" == savedUrl) {
            downloadTask = FileInfo(
                mContentDatas.taskId,
                mContentDatas.app.downloadUrl,
                mContentDatas.app.appName,
                3,
                mContentDatas.userTaskDataId,
                0L,
                0L
            )
        } else {
            downloadTask = FileInfo(
                mContentDatas.taskId,
                savedUrl,
                mContentDatas.app.appName,
                3,
                mContentDatas.userTaskDataId,
                0L,
                0L
            )
        }
        val launchIntent: Intent? = AppHelper.getLaunchIntent(activity, mContentDatas.app.packageName)
        // Installation is judged here by app name, while the launch intent above uses the package
        // name; both feed the decisions below.
        val isInstalled = AppHelper.isAppInstalled(activity, mContentDatas.app.appName)
        if (isInstalled) {
            // An installed app lifts any status from -2 to 1 up to 1; -3 and statuses of 2 or more
            // stay as they are.
            if (taskStatus <= 1 && taskStatus > -3) {
                taskStatus = 1
            }
        }
        if (mContentDatas.userTaskStatus != -1) {
            if (mContentDatas.app.downloadMethod == 0) {
                // Downloads automatically only for direct downloads (method 0) of a task that has
                // started and is not completed, and only when the app is neither launchable nor
                // installed.
                if (taskStatus != -3 && launchIntent == null && !isInstalled && taskStatus != 5) {
                    downloadOrOpenApp()
                }
            }
        }
    }
    /**
     * Same object as mContentDatas; both are assigned together in initTaskData.
     */
    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean


    /**
     * Switches the install section, the success section and the two bottom bars by taskStatus.
     * Statuses not listed, such as -2 and -1, leave every view as it was.
     */
    private fun refreshInstallLayout() {
        when (taskStatus) {
            -3, 0 -> {
                ViewVisibilityUtils.visible(rl_install_layout1)
                ViewVisibilityUtils.gone(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                ViewVisibilityUtils.visible(task_reset_download)
                // Only -3 and 0 reset the button label; status 1 keeps whatever download progress
                // or an earlier step last wrote there.
                task_bottom_btn.text = "开始安装"
                task_bottom_require_tv.text = buildString {
                    append("任务指引：请下载安装《")
                    append(contentData.app?.appName)
                    append('》')
                }
            }

            1 -> {
                ViewVisibilityUtils.visible(rl_install_layout1)
                ViewVisibilityUtils.gone(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                ViewVisibilityUtils.visible(task_reset_download)
                task_bottom_require_tv.text = buildString {
                    append("任务指引：请下载安装《")
                    append(contentData.app?.appName)
                    append('》')
                }
            }

            2, 3 -> {
                ViewVisibilityUtils.gone(rl_install_layout1)
                ViewVisibilityUtils.visible(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                // Invisible rather than gone, so the link keeps its space in the layout once the
                // app is installed.
                ViewVisibilityUtils.invisible(task_reset_download)
                task_bottom_require_tv.text = "任务指引：请在截图页面查看要求，并上传相应截图"
            }

            // Statuses 4 and 5 show only the reward bar and leave its button label to
            // updateBottomButtons.
            4, 5 -> {
                ViewVisibilityUtils.gone(rl_install_layout1)
                ViewVisibilityUtils.visible(install_success_layout)
                ViewVisibilityUtils.visible(task_bottom_reward_layout)
                ViewVisibilityUtils.gone(task_bottom_require_layout)
            }
        }
    }

    /**
     * Gate before claiming a reward. Identity verification comes first and one-key phone binding
     * second; only when neither is needed does it call the presenter's receiveKeepTask, whose
     * reply arrives in checkReceiveKeepTask.
     */
    private fun checkAuthStatus() {
        if (isExpanded) return
        if (authDeviceInfo == null) {
            (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
            return
        }
        authDeviceInfo?.let {
            if (it.data?.isNeedIdentity == 1) {
                showIdentityAuthDialog()
            } else {
                if (authDeviceInfo?.data?.isNeedBindPhone == 1) {
                    // The loading dialog stays up until onTokenSuccess or onTokenFailed hides it
                    // on the UI thread.
                    showLoadingDialog()
                    OneKeyLoginHelper.startOneKeyLogin(this)
                    OneKeyLoginManager.handleAuthInfo(it)
                } else {
                    (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
                }
            }
        }
    }

    /**
     * No launch intent means the app cannot be started yet. In that case a first-time task shows
     * the guide, and otherwise the start request goes to the presenter with the commit flag and
     * the host's treasure flag. A launchable app goes to launchTargetApp.
     */
    private fun checkInstallAndLaunch(isCommit: Boolean) {
        if (AppHelper.getLaunchIntent(mActivity, (contentData.app.packageName)) == null) {
            if (shouldShowGeneralGuide()) {
                showGeneralGuide()
            } else {
                (presenter as TaskUploadPresenter).submitTask(
                    contentData.sevenRecordId,
                    contentData.peckId, isCommit,
                    (requireActivity() as CpaTaskActivity).mIsTreasureTask
                )
            }
        } else {
            launchTargetApp()
        }
    }
    private var loading = false

    /**
     * Text compared with the reset-download link's label. Equal text deletes the finished and
     * partial APK and downloads again; any other text pauses the in-app download and opens the URL
     * in the default browser.
     */
    private val configReset = "使用默认浏览器下载"
    private val scrollMode = 0
    /**
     * Value passed to TaskFailFragment under the key "timeout" when isTimeout is set; the other
     * value is "keep".
     */
    private val uploadGuide = "timeout"

    /**
     * Single dispatcher for the back, more, detail, bottom, reset-download, failed and reward
     * buttons; any other id does nothing.
     */
    private fun btnClickWatcher(view: View) {
        when (view.id) {
            R.id.icon_back -> {
                mActivity.finish()
            }

            R.id.icon_more -> {
                popupWindow.showAsDropDown(
                    this.view?.findViewById(R.id.icon_more),
                    -DensityUtils.dpToPx(70f),
                    -DensityUtils.dpToPx(5f)
                )
            }

            // The detail dialog receives the whole taskInfo as a Parcelable. It is added with
            // commitAllowingStateLoss, so a click after state has been saved still commits.
            R.id.task_detail -> {
                val taskDetailDialog = AppDetailInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("type", "screenShotTaskFragment")
                bundle.putParcelable("taskInfo", taskInfo)
                taskDetailDialog.arguments = bundle
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.add(taskDetailDialog, "detail")
                ft.commitAllowingStateLoss()
            }

            R.id.task_bottom_btn -> {
                if (loading) return
                // A task that has not started goes through the same start path as initTaskStatus,
                // but with commit set to true.
                if (taskStatus == -3) {
                    checkInstallAndLaunch(true)
                    return
                }
                // Before the open step, a missing APK restarts the download and shows a toast,
                // while an APK already on disk goes to the install step.
                if (taskStatus < 2) {
                    if (!AppHelper.isApkExists(mActivity, contentData.app.appName)) {
                        ToastHelper.showBottomToast("应用正在下载中,请稍等....")
                        downloadOrOpenApp()
                    } else {
                        launchTargetApp()
                    }
                } else if (taskStatus >= 2) { //跳转到指定应用
                    val intent: Intent? = AppHelper.getLaunchIntent(
                        mActivity, contentData.app.packageName
                    )
                    if (intent != null) {
                        mActivity.startActivity(intent)
                        (presenter as TaskUploadPresenter).fetchTaskState(contentData.userTaskDataId)
                        // 监听应用打开 (app_is_open), 之后才能选截图
                        AppHelper.startDownloadListener(mActivity, MyDownloadService2::class.java, contentData.app.packageName, contentData.userStartTime)
                    } else {
                        resetAndStartDownload()
                    }
                }

            }

            R.id.task_reset_download -> {
                // The link's label doubles as its mode; see configReset.
                if (this.view!!.findViewById<TextView>(R.id.task_reset_download).text == configReset) {
                    ToastUtils.showLong("应用未安装或者已被卸载，即将重新下载")
                    //删除之前apk，重新下载
                    AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk")
                    AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk.temp")
                    resetAndStartDownload()
                } else {
                    ToastUtils.showLong("已使用默认浏览器打开下载链接，请前往查看，下载安装完成后返回该界面确认。")
                    AppHelper.sendDownloadAction(mActivity, "ACTION_PAUSE", downloadTask, contentData.app.packageName)
                    AppHelper.openUrl(requireContext(), contentData.app.downloadUrl)
                    // Marks that the install may come from the browser copy, so updateBottomButton
                    // compares against the server MD5 rather than a local file.
                    hasOpenedDownloadLink = true
                }
            }

            R.id.task_detail_failed -> {
                EventDispatcher.postPeckOneAndOpenMain(mActivity)
            }

            R.id.task_receive_reward_btn -> {
                // Status 4 (under review) and status 5 (ready to claim) both stop here, before any
                // screenshot counting.
                if (taskStatus == 4) {
                    ToastHelper.showBottomToast("任务审核中,请稍后")
                    return
                }
                if (taskStatus == 5) {
                    checkAuthStatus()
                    return
                }
                // Counts the rules the user must upload; rules flagged 1, 0, 1 give takeCount 2.
                var takeCount = 0
                for (i in 0 until contentData.screenshotsRule.size) {
                    val screenshotsRule = contentData.screenshotsRule[i]
                    if (screenshotsRule.isUserScreenshot == 1) {
                        takeCount++
                    }
                }
                // Fewer status entries than required screenshots sends the user back to the app,
                // or to a fresh download. Fewer files than required means compression is still
                // running. Only when both maps reach the count are the screenshots submitted.
                if (screenshotStatusMap.size < takeCount) {
                    //先跳转应用
                    val launchIntent = AppHelper.getLaunchIntent(
                        mActivity, contentData.app.packageName
                    )
                    if (launchIntent == null) {
                        resetAndStartDownload()
                    } else {
                        launchTargetApp()
                    }
                } else if (screenShotFiles.size < takeCount) {
                    ToastHelper.showBottomToast("图片压缩中，请稍候...")
                } else {
                    submitScreenShots()
                }
            }
        }
    }

    /**
     * Verifies an installed app before letting the user open it, only while the status is 0 or 1
     * and the package is launchable. Checks run in order: server MD5 (browser route),
     * getVerifiedApkMd5, server MD5 again, the local APK's MD5, then automatic acceptance for
     * download method 2. A passing check relabels the button and reports the install; a failure
     * shows MD5CheckFailDialogFragment.
     */
    private fun updateBottomButton() {
        if (!(::contentData.isInitialized)) return
        if (AppHelper.getLaunchIntent(activity, contentData.app.packageName) != null) {
            when (taskStatus) {
                0, 1 -> {
                    if(hasOpenedDownloadLink && expectedMd5.isNotEmpty()){

                        // A result of 1 means the installed package matches the given MD5.
                        when(requireContext().checkApkMd5(contentData.app.packageName, expectedMd5)){
                            //相等，说明安装的和下载的一致
                            1->{
                                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getShortAppName()}"
                                (presenter as TaskUploadPresenter).reportInstallStatus(contentData.userTaskDataId, installStatus = 1)
                            }
                            //安装的apk md5 <> 下载的apk md5
                            else ->{
                                val cpDialog = MD5CheckFailDialogFragment.newInstance(contentData.app.iconUrl)
                                // On this path the dialog's button still opens the app, through
                                // OpenAppListener.
                                cpDialog.setButtonClickCallback(OpenAppListener(cpDialog, this))
                                showChildDialogFragment(cpDialog)
                            }
                        }
                    }else{
                        // A non-empty result both passes the check and is the value reported to
                        // the presenter.
                        val apkPath = requireContext().getVerifiedApkMd5(contentData.app.packageName, contentData.app.appName)

                        if ("" != apkPath){
                            view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getShortAppName()}"
                            (presenter as TaskUploadPresenter).reportInstallStatus(contentData.userTaskDataId, apkPath)
                        }else{
                            //不符合，checkApkMd5一下和接口返回的值一致
                            when(requireContext().checkApkMd5(contentData.app.packageName, expectedMd5)){
                                //相等，说明安装的和下载的一致
                                1->{
                                    view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getShortAppName()}"
                                    (presenter as TaskUploadPresenter).reportInstallStatus(contentData.userTaskDataId, apkPath)
                                }
                                //安装的apk md5 <> 下载的apk md5
                                else ->{
                                    // Falls back to the MD5 of the file downloaded in this
                                    // session, when download_finish computed one.
                                    if("" != apkMd5){
                                        when(requireContext().checkApkMd5(contentData.app.packageName, apkMd5)){
                                            1->{
                                                //如果是 真APK md5 对上了,则直接打开
                                                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getShortAppName()}"
                                                (presenter as TaskUploadPresenter).reportInstallStatus(contentData.userTaskDataId, apkMd5)
                                                return
                                            }
                                        }
                                    }
                                    // Download method 2 opens the link outside the app, so there
                                    // is no local file to compare and the install is accepted.
                                    if (contentData.app.downloadMethod == 2) {
                                        view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getShortAppName()}"
                                        (presenter as TaskUploadPresenter).reportInstallStatus(contentData.userTaskDataId, apkMd5)
                                    } else {
                                        val cpDialog = MD5CheckFailDialogFragment.newInstance(contentData.app.iconUrl)
                                        // On this last failure the dialog's button uninstalls the
                                        // app, through OpenAppAfterMd5FailRetryCallback.
                                        cpDialog.setButtonClickCallback(OpenAppAfterMd5FailRetryCallback(cpDialog, this))
                                        showChildDialogFragment(cpDialog)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs on every resume. It shows the permission prompt and checks the install; while phone
     * binding is still flagged it also requests device-auth status; and it refreshes the bottom
     * bar 300 ms later.
     */
    private fun onTaskStart() {
        if (!isAdded) {
            return
        }
        requestSpecialPermission()
        updateBottomButton()
        // getMobileResult sets this flag to false after a successful bind, which stops these
        // status requests.
        val needBind = SpUtil.get("isNeedBindMobile", false) as Boolean
        if (needBind) {
            //获取状态
            val taskUploadPresenter: TaskUploadPresenter = presenter as TaskUploadPresenter
            taskUploadPresenter.getDeviceAuthStatus()
        }
        // The delayed refresh goes through refreshDelayed, which drops it if the activity is gone
        // or finishing by then.
        Handler().postDelayed({
            refreshDelayed()
        }, 300L)
    }

    /**
     * Target of posted refreshes. The host check stops the refresh when the activity is null,
     * finishing or destroyed, which a delayed callback can run into.
     */
    private fun refreshDelayed() {
        val host = getActivity()
        if (host == null || host.isFinishing || host.isDestroyed) {
            return
        }
        updateBottomButtons()
    }

    private fun queryTaskStatus() {
        if (mActivity.isFinishing) return
        // Sets the timeout flag before asking, so a resulting fail dialog receives the timeout
        // argument.
        isTimeout = true
        (presenter as TaskUploadPresenter).fetchTaskState(contentData.userTaskDataId)
    }

    /**
     * Zeroes the countdown. A task whose user status is not -1 is queried again after 2 seconds;
     * status -1 shows TaskFailFragment at once.
     */
    private fun showTaskResult() {
        val timer = view?.findViewById<CpaCountDownText>(R.id.task_count_down)
        timer?.setTime(0L)
        if (contentData.userTaskStatus != -1) {
            Handler().postDelayed({ queryTaskStatus() }, 2000L)
        } else {
            val timeout = if (isTimeout) uploadGuide else "keep"
            val fail = TaskFailFragment()
            val bundle = Bundle()
            bundle.putString("timeout", timeout)
            fail.arguments = bundle
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.add(fail, "fail")
            ft.commitAllowingStateLoss()
        }
    }

    // Handles the one-key login result: closes the auth page and shows the identity dialog unless the result code is successful.
    private fun handleMobileAuthResult(result: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.closeAuthPage()
            val info = JsonUtil.fromJson(result, MobileAuthInfo::class.java)!!
            // The identity dialog opens when the code counts as normal, and also from the catch
            // block when parsing or the non-null assertion throws. Other codes only close the
            // login page.
            if (ResultCodeUtils.isNormalCode(info.code)) {
                showIdentityAuthDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showIdentityAuthDialog()
        }
    }
    private var isAppInstalled = false

    /**
     * Single worker that deletes screenshot files off the main thread in showTaskStatusDone. It is
     * shut down in onDestroy, after which an ExecutorService rejects new work.
     */
    private val executorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private var isHeader = false

    /**
     * Marks the guide as shown before building it, so a later shouldShowGeneralGuide returns false
     * even if the user leaves midway. The overlay has three steps: button 1 swaps to step 2,
     * button 2 swaps to step 3 and sizes its tag, and button 3 closes the overlay and clicks the
     * bottom button.
     */
    private fun showGeneralGuide() {
        SpUtil.put(UiConstants.cpaShownGuideKey, true)
        // Old guide views are removed first, so repeated calls do not stack overlays.
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
        val guideLayout = view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
        ViewVisibilityUtils.visible(guideLayout)
        val inflater = LayoutInflater.from(mActivity)
        val guideView = inflater.inflate(
            R.layout.cpa_task_general_guide_1,
            view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout),
            false
        )
        guideView.setOnClickListener(
            DebouncedClickListener(
                guideView,
                800L
            )
        )
        val btn1 = guideView.findViewById<TextView>(R.id.cpa_guide_btn1)
        btn1.setOnClickListener(
            ShowSecondGuideStepListener(
                btn1,
                800L,
                guideView
            )
        )
        val btn2 = guideView.findViewById<TextView>(R.id.cpa_guide_btn2)
        btn2.setOnClickListener(
            ShowThirdGuideStepListener(
                btn2,
                800L,
                guideView,
                this
            )
        )
        val btn3 = guideView.findViewById<TextView>(R.id.cpa_guide_btn3)
        btn3.setOnClickListener(
            CloseGuideAndStartTaskListener(
                btn3,
                800L,
                this
            )
        )
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!
            .addView(guideView)
    }

    /**
     * Closes the login page and sends the one-key token to the presenter; exceptions are printed
     * and dropped.
     */
    private fun bindMobileTokenSafely(token: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.quitLoginPage()
            (presenter as TaskUploadPresenter).bindMobileToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Names longer than 6 characters keep their first 7 plus an ellipsis, so "ABCDEFGH" becomes
     * "ABCDEFG..." and a 7-character name is kept whole with "..." appended.
     */
    private fun getShortAppName() : String{
        return if (mContentDatas.app.appName.length > 6){
            val shortName = mContentDatas.app.appName.substring(0, 7)
            shortName + "..."
        } else {
            mContentDatas.app.appName
        }
    }

    private fun finishActivity() {
        mActivity.finish()
    }

    // Checks once a second whether the app is installed; once it is, queries the task status.
    private fun pollInstallStatus() {
        // Sleeps between checks, so it must run off the main thread; the loop also ends once
        // taskStatus rises above 2.
        while (!isAppInstalled && taskStatus <= 2) {
            Thread.sleep(1000)
            isAppInstalled = AppHelper.hasExternalDataDir(taskInfo?.data?.contentData?.app?.packageName)
            if (isAppInstalled) {
                (presenter as TaskUploadPresenter).queryTaskStatus(mContentDatas.userTaskDataId)
            }
        }
    }

    // Resets the task status and the stored value for the package, then starts the download again.
    private fun resetAndStartDownload() {
        taskStatus = 0
        // Set to 0 first, so the layout shows the install state and the button reads
        // start-install.
        refreshInstallLayout()
        // Clearing the stored URL makes downloadOrOpenApp send a method-1 download back through
        // BrowserActivity instead of the in-app download.
        SpUtil.put(mContentDatas.app.packageName, "")
        downloadOrOpenApp()
    }

    private fun mergeTaskListValue(): List<MergeTaskListBean> = mergeTaskList

    /**
     * Scrolls the detail view to UiConstants.guideSize. When isHeader is set, it first collapses
     * the app bar and scrolls after layout through post. Both paths record the mode so the next
     * scroll event can finish the move.
     */
    private fun scrollToTaskPosition(mode: Int) {
        if (!isHeader) {
            view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    ?.smoothScrollTo(0, UiConstants.guideSize)
            if (isAtBottom) {
                view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                        ?.smoothScrollTo(0, UiConstants.guideSize)
            }
            pendingScrollMode = mode
        } else {
            val appBar = view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
            appBar?.setExpanded(false, true)
            view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    ?.post { scrollToPendingPosition(mode) }
        }
    }

    private fun bottomRewardAdapterValue(): CpaBottomRewardListAdapter = bottomRewardAdapter

    /**
     * Posted after the app bar collapses, so the scroll uses the new layout.
     */
    private fun scrollToPendingPosition(mode: Int) {
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                ?.smoothScrollTo(0, UiConstants.guideSize)
        pendingScrollMode = mode
    }

    private fun rewardAdapterValue(): CpaTaskRewardAdapter = rewardAdapter

    /**
     * Shows the finished-task overlay with a submit label. The message depends on whether the
     * server sent a non-empty merge list, and tapping anywhere closes the overlay through
     * CloseGeneralGuideListener.
     */
    private fun showTaskFinishedGuide() {
        if (mActivity.isFinishing) return
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
        val guideLayout = view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
        ViewVisibilityUtils.visible(guideLayout)
        val inflater = LayoutInflater.from(mActivity)
        val guideView = inflater.inflate(
            R.layout.cpa_task_finished_guide_layout,
            view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout),
            false
        )
        val guideRewardLayout = guideView.findViewById<RelativeLayout>(R.id.guide_reward_layout1)
        ViewVisibilityUtils.visible(guideRewardLayout)
        guideView.findViewById<TextView>(R.id.guide_receive_reward_btn).text = "提交任务"
        if (taskInfo?.data?.mergeTaskList != null) {
            if (taskInfo?.data!!.mergeTaskList.isNotEmpty()) {
                guideView.findViewById<TextView>(R.id.guide_tv1).text = "恭喜您已完成今日任务，不要忘记每天\n回来领取后续任务奖励哦！"
            } else {
                guideView.findViewById<TextView>(R.id.guide_tv1).text = "恭喜您已完成今日任务！提交任务后\n待平台审核通过即可领取奖励！"
            }
        } else {
            guideView.findViewById<TextView>(R.id.guide_tv1).text = "恭喜您已完成今日任务！提交任务后\n待平台审核通过即可领取奖励！"
        }
        val app = mContentDatas.app
        if (app != null) {
            guideView.findViewById<TextView>(R.id.guide_reward_name).text = app.appName
            ImageLoader2.loadActivityImage(
                mActivity,
                app.iconUrl,
                guideView.findViewById<ImageFilterView>(R.id.guide_reward_icon)
            )
        }
        val rv = guideView.findViewById<RecyclerView>(R.id.guide_reward_task_rv)
        rv.layoutManager = LinearLayoutManager(mActivity)
        val list = mergeTaskListValue()
        // A new adapter over the same mergeTaskList instance, so it shows the entries
        // bindBottomReward built.
        val adapter = CpaBottomRewardListAdapter(mActivity, list)
        guideView.findViewById<RecyclerView>(R.id.guide_reward_task_rv).adapter = adapter

        if (mContentDatas.isNewUserAddMoney == 1) {
            adapter.addMoney = (mContentDatas.newUserAddMoney)
        }
        adapter.notifyDataSetChanged()
        guideView.setOnClickListener(
            CloseGeneralGuideListener(
                guideView,
                800L, this
            )
        )
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.addView(guideView)
    }

    private fun executorServiceValue(): ExecutorService = executorService

    /**
     * Page for tasks the user cannot do. It hides both bottom bars and the scroll content, shows
     * the no-data layout and a zeroed countdown, and cancels the timer so no tick overwrites the
     * zero.
     */
    private fun showNoDataView() {
        ViewVisibilityUtils.gone(view?.findViewById<View>(R.id.task_bottom_require_layout)!!)
        ViewVisibilityUtils.gone(view?.findViewById<View>(R.id.task_bottom_require_layout)!!)
        view?.findViewById<View>(R.id.task_bottom_reward_layout)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.task_no_data_layout)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.icon_more)?.visibility = View.GONE
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.visibility = View.VISIBLE
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
        countDownTimer?.cancel()
    }

    // True when the general guide has not been shown yet and the task is in a state that needs it.
    private fun shouldShowGeneralGuide(): Boolean {
        if (taskListBean != null && this::mContentDatas.isInitialized) {
            // The stored flag matters only for sub status -3; any other status counts as already
            // shown, so only tasks that have not started can get the guide.
            val guideShown = if (mContentDatas.userTaskSubStatus == -3) {
                SpUtil.get(UiConstants.cpaShownGuideKey, false) as Boolean
            } else {
                true
            }
            // Tasks with isMainTask 2 never show the guide, and neither do tasks whose user status
            // is -1.
            if (mContentDatas.isMainTask != 2 && mContentDatas.userTaskStatus != -1 && !guideShown) {
                return true
            }
        }
        return false
    }

    /**
     * Sends the duplicate-install check to the presenter and, at the same time, shows a notice
     * whose action tag is peck_one.
     */
    private fun showAlreadyInstalledDialog() {
        (presenter as TaskUploadPresenter).checkExcludeRepeat(
            mContentDatas.app.appName,
            mContentDatas.app.packageName
        )
        showChildDialogFragment(
            CommonDialogFragment.newInstance(
                "温馨提示",
                "检测到您之前已经注册安装过该应用不支持试玩赚钱！",
                "继续啄一下",
                "peck_one"
            )
        )
    }
    /**
     * Shadows Fragment.getActivity() inside this class; onAttach sets it to the same object as
     * mActivity. Code that must notice a detached fragment calls getActivity() explicitly.
     */
    private lateinit var activity: Activity
    private var extraInfo: String? = null

    /**
     * Runs on every initTaskData. setOnClickListener keeps only one listener, so earlier ones are
     * replaced rather than added to. Some views go straight to btnClickWatcher; the rest use the
     * debounce classes below with 800 ms windows.
     */
    private fun bindClickListeners() {
        view?.findViewById<ImageView>(R.id.icon_back)?.setOnClickListener { btnClickWatcher(it) }
        view?.findViewById<TextView>(R.id.task_bottom_btn)?.setOnClickListener { btnClickWatcher(it) }
        view?.findViewById<ImageView>(R.id.icon_more)?.setOnClickListener { btnClickWatcher(it) }
        view?.findViewById<TextView>(R.id.task_reset_download)?.setOnClickListener { btnClickWatcher(it) }
        view?.findViewById<TextView>(R.id.task_receive_reward_btn)?.setOnClickListener { btnClickWatcher(it) }
        view?.findViewById<TextView>(R.id.task_peck_one)?.setOnClickListener { btnClickWatcher(it) }
        val cpaSeeTaskInfoView : View = requireView().findViewById(R.id.cpa_see_task_info)
        cpaSeeTaskInfoView.setOnClickListener(ShowRuleDialogListener(cpaSeeTaskInfoView,800,this))

        val taskBottomRequireLayout : View = requireView().findViewById(R.id.task_bottom_require_layout)
        taskBottomRequireLayout.setOnClickListener(ThrottledClickListener(taskBottomRequireLayout,800))

        val taskBottomRewardLayout : View = requireView().findViewById(R.id.task_bottom_reward_layout)
        taskBottomRewardLayout.setOnClickListener(DebouncedClickListener(taskBottomRewardLayout,800))

        val taskPermissionTextView : View = requireView().findViewById(R.id.task_permission)
        taskPermissionTextView.setOnClickListener(ShowRuleDialogListener(taskPermissionTextView,800,this))

        val taskPrivacyTextView : View = requireView().findViewById(R.id.task_privacy)
        taskPrivacyTextView.setOnClickListener(OpenPrivacyLinkListener(taskPrivacyTextView,800,this))
    }

    private fun showIdentityAuthDialog() {
        showChildDialogFragment(NewUserIdentityAuthDialog.newInstanceForDeviceStatus(authDeviceInfo, contentData.price))
    }

    /**华为、vivo、oppo 机型弹出安装提示，其他机型直接处理安装包*/
    private fun launchTargetApp(){
        // Build.MANUFACTURER is compared ignoring case, so a match does not depend on the letter
        // case the device reports.
        if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "vivo".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ) || "oppo".equals(Build.MANUFACTURER, ignoreCase = true)
        )
            showChildDialogFragment(InstallTipFragment.newInstance())
        else
            AppHelper.installApkIfExists(activity, contentData.app.appName)
    }

    /**
     * Rebinds everything from taskInfo and does nothing when taskInfo or its data is null. Order
     * matters: contentData must exist before bindTaskInfo; startDownload(false) sets status 0 and
     * refreshes the layout; then initTaskStatus replaces that status with the real sub status.
     */
    private fun initTaskData() {
        taskInfo?.data?.let {
            isCpaTask = it.isScreenshotCertification
            hasPendingRefresh = it.isTreasureTask
            expectedMd5 = it.packageMd5
            if (it.contentData != null) {
                // Both content fields are assigned together, and every call below reads them, so
                // content data is required on this path.
                this.contentData = it.contentData.also { c -> mContentDatas = c }
            }
            if (it.taskList != null) {
                taskListBean = it.taskList
            }
            if (it.videoContent != null && !TextUtils.isEmpty(it.videoContent.adCode)) {
                videoContent = it.videoContent
            }
            bindTaskInfo()
            startDownload(false)
            initTaskStatus()
            bindClickListeners()
            // notCanDo 1 shows the no-data page instead of building the screenshot list.
            if (it.notCanDo == 1)
                showNoDataView()
            else
                setupScreenShotList()
        }
    }

    /**未开启特殊权限且任务强制要求时，弹出开启权限弹窗*/
    private fun requestSpecialPermission() {
        // The permission check runs only on API 22 (LOLLIPOP_MR1) and above; older devices never
        // get the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                if (AppHelper.hasUsageStatsPermission() || taskInfo == null) return
                if (contentData.isForce == 1) {
                    val fragment = OpenSpecialPermissionDialogFragment()
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    // The tag lookup keeps repeated resumes from adding a second copy of the
                    // dialog.
                    if (requireActivity().supportFragmentManager.findFragmentByTag("special") == null) {
                        transaction.add(fragment, "special")
                        transaction.commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                // Exceptions are printed and ignored, so a failed prompt does not interrupt
                // onTaskStart.
                e.printStackTrace()
            }
        }
    }

    /**
     * Appends the server's popups, then shows the head only when its popType is 26, and removes
     * the head either way. Items left in the queue wait for the next call.
     */
    private fun showRewardPopup(bean: TaskSuccessInfo.DataBean) {
        popItemList.addAll(bean.rewardPopData)
        if (popItemList.size == 0) return
        val popItemData: TaskSuccessInfo.PopItemData = popItemList[0]
        if (popItemData.popType == 26)
            showChildDialogFragment(CpaRewardNormalDialogFragment.newInstance(popItemData, 2))
        popItemList.removeAt(0)
    }
    private fun showRewardAd() {
        // Shows a loading dialog and the reward ad, passing 1000 and the current adFlag. onError
        // hides loading and finishes the task, onFinish shows loading, and onResult counts steps
        // toward the third-result finish.
        if (videoContent != null && !TextUtils.isEmpty(videoContent!!.adCode)) {
            showLoadingDialog()
            RewardAdvertHelper.showRewardAdvert(requireActivity(),videoContent!!.adPlatform,videoContent!!.adCode, 1000,adFlag,false, object :
                UiCallback {
                override fun onError(ecpm: String) {
                    triggerTaskAction(this@NewScreenShotTaskFragment)
                    (this@NewScreenShotTaskFragment.presenter as TaskUploadPresenter).finishTask(getContentData(this@NewScreenShotTaskFragment).userTaskDataId, getTaskType(this@NewScreenShotTaskFragment))
                }

                override fun onFinish() {
                    triggerRefresh(this@NewScreenShotTaskFragment)
                }

                override fun onResult(message: String?, isUploading: Boolean) {
                    setUploading(this@NewScreenShotTaskFragment,isUploading)
                    setCurrentStep(this@NewScreenShotTaskFragment,getCurrentStep(this@NewScreenShotTaskFragment)+1)
                    // 累计达到 3 次后计数清零并直接提交任务
                    if (getCurrentStep(this@NewScreenShotTaskFragment) >= 3) {
                        setCurrentStep(this@NewScreenShotTaskFragment,0)
                        (this@NewScreenShotTaskFragment.presenter as TaskUploadPresenter).finishTask(getContentData(this@NewScreenShotTaskFragment).userTaskDataId, getTaskType(this@NewScreenShotTaskFragment))
                    } else {
                        triggerRefresh(this@NewScreenShotTaskFragment)
                        ToastHelper.showBottomToast(message)
                    }
                }
            })
        }
    }

    /**初始化倒计时文本*/
    private fun startCountDown() {
        // Also reseeds taskStatus from the sub status; a -3 task has no countdown yet.
        taskStatus = contentData.userTaskSubStatus
        if (taskStatus == -3) return
        if (countDownTimer == null) {
            // Runs only while no timer exists, so the deadline is computed once. A server time of
            // 0 falls back to the device clock in seconds.
            var serverTime = contentData.serverTime
            if (serverTime == 0L) serverTime = System.currentTimeMillis() / 1000
            val timeOutLimit = contentData.timeOutLimit
            // Seconds left times 1000, plus a 2-second margin. For example, limit 1800, start 1000
            // and server time 1600 give (1800 + 1000 − 1600) × 1000 + 2000 = 1202000 ms.
            val remainSeconds = (timeOutLimit+contentData.userStartTime-
                    serverTime) *1000+2000
            countDownDeadline = SystemClock.elapsedRealtime() + remainSeconds
        }
        // CountDownTimer.start() would restart from the full duration fixed when the timer was
        // built, so each call builds a timer for the time left until the first deadline.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(countDownDeadline - SystemClock.elapsedRealtime(),1000) {
            // On finish it only shows a loading dialog. Each tick looks the view up again, so it
            // does nothing once the view is gone.
            override fun onFinish() {
                triggerRefresh(this@NewScreenShotTaskFragment)
            }

            override fun onTick(l: Long) {
                val countDownView: CpaCountDownText? = view?.findViewById(R.id.task_count_down)
                countDownView?.setTime(l)
            }
        }
        countDownTimer!!.start()
    }

    private fun startDownload(autoDownload: Boolean) {
        // Status 0 is set first and becomes 1 only on the automatic path. initTaskData calls this
        // with false, so there it only resets the status and layout.
        taskStatus = 0
        if (contentData.app.downloadMethod == 0 && autoDownload) {
            //初始化FileInfo对象
            val fileInfo: FileInfo = if ("" != contentData.app.packageSize) {
                val fileSizeMb = contentData.app.packageSize.trim { it <= ' ' }.toFloat() //单位是mb
                val bytes = (fileSizeMb * 1024 *1024).toLong()  // convert to bytes
                FileInfo(contentData.taskId, contentData.app.downloadUrl, contentData.app.appName, 3, contentData.userTaskDataId,bytes,0)
            }else FileInfo(contentData.taskId, contentData.app.downloadUrl, contentData.app.appName, 3, contentData.userTaskDataId,0,0)
            downloadTask = fileInfo
            val apkExists = AppHelper.isApkExists(getActivity(), contentData.app.appName) //检测本地是否有安装包
            taskStatus = 1
            // An APK already on disk skips the download; the user starts the install from the
            // bottom button.
            if (!apkExists) {
                downloadOrOpenApp()
            }
        }
        refreshInstallLayout()
        // One second later the bottom bar is refreshed, unless the host activity is null,
        // finishing or destroyed by then.
        Handler().postDelayed({
            val host = getActivity()
            if (host == null || host.isFinishing || host.isDestroyed) {
                return@postDelayed
            }
            updateBottomButtons()
        },1000)
    }
    private var isInsertCodeTask = false
    private var viewListenersAdded = false

    /**
     * 提交截图
     */
    private fun submitScreenShots() {
        // Builds one JSON object per text-input rule (extraType 3), keyed by the 1-based rule
        // index, so rule index 2 gives key "3". It then hands files, sizes and texts to the
        // presenter.
        hideLoadingDialog()
        val uploadContentArray =
            JsonArray() // eg. [{ "1": "30W用户" }, { "2": "99元回本" }, { "3": "预计8000" }, { "4": "3~5张截图" }]
        if (screenshotRules.isNotEmpty()) {
            for (index in screenshotRules.indices) { // 获取上传内容
                if (screenshotRules[index].extraType == 3) {
                    // Only rows that are currently bound have a view holder. An off-screen row
                    // yields null, and its empty text stops the submission just like a blank
                    // field.
                    val holder =
                        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)
                            ?.findViewHolderForAdapterPosition(index) as? NewScreenShotAdapter.ScreenShotHolder
                    val inputText = holder?.contentEdit?.text?.trim()
                    if (TextUtils.isEmpty(inputText)) {
                        // Posted to the scroll view's queue, so the jump to the empty field runs
                        // after the current layout pass.
                        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)!!.post {
                            scrollToEmptyInput(this, holder)
                        }
                        ToastHelper.showBottomToast("请先填写 ${holder?.titleView?.text} 相关数据")
                        return
                    }
                    uploadContentArray.add(JsonObject().apply {
                        this.addProperty((index + 1).toString(), holder?.contentEdit?.text.toString())
                    })
                }
            }
        }
        // Picks the upload call: uploadScreenShot behind a waiting dialog, or submitScreenShot
        // followed by the loading dialog. Replies come back through showScreenShotSubmit or
        // submitTaskResult.
        if (isInsertCodeTask) {
            showChildDialogFragment(CpaTaskSubmitWaitDialogFragment.newInstance())
            (getPresenter() as TaskUploadPresenter).uploadScreenShot(
                mContentDatas.userTaskDataId,
                screenShotFiles,
                downloadSizes,
                uploadContentArray
            )
        } else {
            (getPresenter() as TaskUploadPresenter).submitScreenShot(
                mContentDatas.userTaskDataId,
                screenShotFiles,
                downloadSizes,
                uploadContentArray
            )
            showLoadingDialog()
        }
    }

    /**
     * Scroll target is the row's on-screen Y minus the app bar and title heights, with the header
     * height added back when the header is collapsed. For y 1200, app bar 300, title 100 and
     * header 400, that gives 1200 collapsed and 800 expanded; afterwards the app bar is collapsed.
     */
    private fun scrollToEmptyInput(fragment: NewScreenShotTaskFragment, holder: NewScreenShotAdapter.ScreenShotHolder?) {
        val appBarLayout = fragment.view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
        if (appBarLayout != null) {
            val y = holder?.infoLayout?.let {
                ViewVisibilityUtils.getLocationY(it)
            } ?: 0
            if (fragment.isHeaderCollapsed) {
                fragment.requireView()
                    .findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .scrollTo(0, (y.toInt() - appBarLayout.height) - fragment.requireView()
                        .findViewById<View>(R.id.task_title_layout).height + fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.task_header_view_layout).height
                    )
            } else {
                fragment.requireView()
                    .findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .scrollTo(
                        0,
                        (y.toInt() - appBarLayout.height) - fragment.requireView()
                            .findViewById<View>(R.id.task_title_layout).height
                    )
            }
            fragment.requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
                .setExpanded(false, true)
        }
    }

    private fun downloadOrOpenApp() {
        // Three routes. Method 2 opens the URL with ACTION_VIEW. Method 1 without a captured URL
        // opens BrowserActivity, whose captured link comes back as isOurDownload2. Everything else
        // starts the in-app download with downloadTask. The reset-download link is made visible
        // afterwards.
        val savePath = SpUtil.get(mContentDatas.app.packageName, "") as? String
        when {
            mContentDatas.app.downloadMethod == 2 -> {
                val uri: Uri = Uri.parse(mContentDatas.app.downloadUrl)
                mActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            TextUtils.isEmpty(savePath) &&
                    mContentDatas.app.downloadMethod == 1 -> {
                startActivity(
                    Intent(activity, BrowserActivity::class.java).apply {
                        putExtra("url", mContentDatas.app.downloadUrl)
                        putExtra("type", 2)
                        putExtra("isOurDownload", true)
                    })
            }
            else -> {
                AppHelper.sendDownloadAction(
                    activity,
                    "ACTION_START",
                    downloadTask,
                    mContentDatas.app.packageName
                )
            }
        }
        if (view?.findViewById<TextView>(R.id.task_reset_download)!!.visibility != View.VISIBLE)
            ViewVisibilityUtils.visible(view?.findViewById<TextView>(R.id.task_reset_download)!!)
    }

    /**
     * Before the task starts (-3) it shows the give-up dialog. Otherwise it pauses a running
     * download (status 0) and opens the failure-report dialog with the task data id and content
     * types. Both paths close the popup.
     */
    private fun handlePopupOption(fragment: NewScreenShotTaskFragment, view: View) {
        if (fragment.taskStatus == -3) {
            // 放弃任务
            GiveUpTaskFragment().apply {
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .add(this, "giveUp")
                    .commitAllowingStateLoss()
            }
        } else {
            // 暂停下载
            if (fragment.taskStatus == 0) {
                AppHelper.sendDownloadAction(
                    fragment.mActivity,
                    "ACTION_PAUSE",
                    fragment.downloadTask,
                    fragment.mContentDatas.app.packageName
                )
            }
            FailMessageFragment().apply {
                arguments = Bundle().apply {
                    putString("taskDataId", fragment.mContentDatas.userTaskDataId.toString())
                    // Non-null asserted, so contentType and contentSubType must be present in the
                    // task data.
                    putInt("contentType", fragment.taskInfo?.data?.contentType!!)
                    putInt("contentSubType", fragment.taskInfo?.data?.contentSubType!!)
                }
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .add(this, "failMessage")
                    .commitAllowingStateLoss()
            }
        }
        fragment.popupWindow.dismiss()
    }

    private fun onPopupTutorialClick(fragment: NewScreenShotTaskFragment, view: View) {
        fragment.startActivity(Intent(fragment.context, VideoPlayerActivity::class.java).apply {
            putExtra("type", "peckSkill")
        })
        fragment.popupWindow.dismiss()
    }

    private fun onPopupCancelClick(fragment: NewScreenShotTaskFragment, view: View) {
        FragmentHelper.cancelTask(fragment)
        fragment.popupWindow.dismiss()
    }

    /**
     * Inflates the help menu into a 98 × 108 dp popup. Its three rows go to the tutorial video,
     * task cancel and handlePopupOption; btnClickWatcher shows the popup under the more icon.
     */
    private fun showTaskPopupMenu() {
        // 实例化一个PopupWindow
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.view_popup_window_help_menu, requireActivity().window.decorView as ViewGroup,
                false)
        popupWindow = PopupWindow(popupView, DensityUtils.dpToPx(98f), DensityUtils.dpToPx(108f))
        popupWindow.contentView = popupView
        popupWindow.isOutsideTouchable = true
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(resources, BitmapFactory.decodeFile(""))
        )
        popupView.run {
            val tutorial = findViewById<RelativeLayout>(R.id.popup_window_ll_tutorial)
            val cancel = findViewById<RelativeLayout>(R.id.popup_window_task_cancel)
            val giveUp = findViewById<RelativeLayout>(R.id.popup_window_give_up)
            giveUp.setOnClickListener { handlePopupOption(this@NewScreenShotTaskFragment, it) }
            cancel.setOnClickListener { onPopupCancelClick(this@NewScreenShotTaskFragment, it) }
            tutorial.setOnClickListener { onPopupTutorialClick(this@NewScreenShotTaskFragment, it) }
        }
    }

    private fun registerInstallReceiver() {
        // Listens for newly added packages; package broadcasts need the "package" data scheme to
        // match. It also attaches a keyboard observer that hides both bottom bars while the
        // keyboard height changes and restores one of them when the keyboard hides.
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addDataScheme("package")
        mActivity.registerReceiver(installReceiver, intentFilter)
        KeyboardHeightObserver(mActivity, object : KeyboardHeightObserver.KeyboardListener {
            // 当键盘高度改变时执行
            override fun onKeyboardHeightChanged(height: Int) {
                view?.findViewById<View>(R.id.task_bottom_reward_layout)
                    ?.let { ViewVisibilityUtils.gone(it) }
                view?.findViewById<View>(R.id.task_bottom_require_layout)
                    ?.let { ViewVisibilityUtils.gone(it) }
            }

            // 当键盘隐藏时执行
            override fun onKeyboardHidden() {
                // While the no-data page is showing, both bars stay hidden.
                if (view?.findViewById<NestedScrollView>(R.id.task_no_data_layout)?.visibility == View.VISIBLE)
                    return
                // Exactly one bottom bar is made visible, depending on isScreenshotsComplete().
                if (isScreenshotsComplete()) {
                    // 完成任务
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)
                        ?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_require_layout)
                        ?.let { ViewVisibilityUtils.gone(it) }
                } else {
                    // 继续完成任务
                    view?.findViewById<View>(R.id.task_bottom_require_layout)
                        ?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)
                        ?.let { ViewVisibilityUtils.gone(it) }
                }
            }
        })
    }

    /**
     * Requests three banner ads with the given slot and size arguments, and ties each loaded
     * banner to this fragment's lifecycle through BannerAdvertLifecycle. setupScreenShotList calls
     * this once per view.
     */
    private fun loadBannerAds() {
        AdRegistry.showBannerWithListener(
            activity,
            31,
            330,
            50,
            view?.findViewById<ViewGroup>(R.id.task_center_banner_layout)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
        AdRegistry.showBannerWithListener(
            mActivity,
            94,
            360,
            200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
        AdRegistry.showBannerWithListener(
            mActivity,
            94,
            360,
            200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain_2)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
    }

    private fun initRewardLists() {
        // The reward list scrolls horizontally and the bottom reward list vertically.
        view?.task_reward_rv?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        view?.task_reward_rv?.adapter = rewardAdapterValue()
        bottom_reward_task_rv.layoutManager = LinearLayoutManager(mActivity)
        bottom_reward_task_rv.adapter = bottomRewardAdapterValue()
    }

    /**
     * Rebuilds the bottom reward list: a today entry priced to one decimal place, then any merge
     * entries from the server, plus the new-user bonus when that flag is 1.
     */
    private fun bindBottomReward() {
        ImageLoader2.loadActivityImage(mActivity, mContentDatas.app.iconUrl, view?.bottom_reward_task_icon)
        bottom_reward_task_name.text = mContentDatas.app.appName
        mergeTaskList.clear()
        val currentBean = MergeTaskListBean()
        currentBean.title = "今天奖励"
        currentBean.money = MiscUtils.formatPriceOneDecimal(mContentDatas.price)
        mergeTaskList.add(currentBean)
        taskInfo?.data?.mergeTaskList?.let {
            if (it.isNotEmpty()) {
                mergeTaskList.addAll(it)
            }
        }
        if (mContentDatas.isNewUserAddMoney == 1) {
            bottomRewardAdapterValue().addMoney = mContentDatas.newUserAddMoney
        }
        bottomRewardAdapterValue().notifyDataSetChanged()
    }
    /**
     * Counts rules flagged isUserScreenshot 1 and requires exactly that many status entries. With
     * 2 required, 2 entries return true and 3 return false; no required rules and an empty map
     * also return true.
     */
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
        if (imgCount == screenshotStatusMap.size) {
            allDownload = true
        }
        return allDownload
    }

    /**
     * Fills the header, reward history and status from taskInfo and starts the countdown. A
     * highlighted reward with a negative dateCompare makes it return early, so the today tag and
     * the bottom reward are not bound.
     */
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
        // Missing task-list values fall back to "0".
        val hasRewardMoney = taskListBean?.hasRewardMoney ?: "0"
        val hasTryplayDays = taskListBean?.hasTryplayDays ?: "0"
        val cashTotalReward = MiscUtils.formatPriceOneDecimal(taskListBean?.cashTotalReward)
        val taskCount = taskListBean?.taskList?.size ?: 0
        view?.task_has_reward_money?.text = "已领$hasRewardMoney" + "元"
        view?.task_total_reward_money?.text = "${cashTotalReward}元"
        view?.task_has_try_day?.text = "${hasTryplayDays}天"
        // isMainTask 2 and 61 get their own labels and colours; every other value gets the third
        // label.
        when (mContentDatas.isMainTask) {
            2 -> {
                task_type.text = "青铜任务"
                task_type.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_ffc422_9dp)
            }
            61 -> {
                task_type.text = "每日任务"
                task_type.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_5195ff_9dp)
            }
            else -> {
                task_type.text = "黄金任务"
                task_type.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_ffc422_9dp)
            }
        }

        view?.task_award_guide_desc?.let {
            it.text = String.format(mActivity.resources.getString(R.string.task_award_guide_desc), cashTotalReward, taskListBean?.taskList?.size)
        }
        // Highlight state and counters are reset, so repeated binds start from zero.
        hasHighlight = false
        highlightIndex = 0
        rewardList.clear()
        pastRewardCount = 0
        if (taskCount > 0) {
            for (index in 0 until taskCount) {
                val taskRewardBean = CpaTaskRewardBean()
                val currentTaskBean = taskListBean?.taskList!!
                // The date label drops the day character and gets a suffix appended; today's entry
                // is relabelled further down.
                currentTaskBean[index].let { bean ->
                    taskRewardBean.date = bean.dateDesc.replace("日", "").trim() + "再奖"
                    taskRewardBean.reward = bean.priceDesc
                    taskRewardBean.status = bean.statusNew.toInt()
                    taskRewardBean.receiver = bean.subStatus == 6
                    taskRewardBean.taskId = bean.taskId
                    if (!TextUtils.isEmpty(bean.taskLimitDesc)) {
                        taskRewardBean.taskLimitDesc = bean.taskLimitDesc
                    }
                    // Plain string comparison with today's date: 0 marks today, and a negative
                    // value marks an entry whose date sorts after today.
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
                    // Only the first entry whose subStatus is 0 to 3, -3 or 5 is highlighted; once
                    // hasHighlight is set, later matches are ignored.
                    if (!hasHighlight && (bean.subStatus in 0..3 || bean.subStatus == -3 || bean.subStatus == 5)) {
                        taskRewardBean.isHighlight = true
                        highlightIndex = index
                        hasHighlight = true
                    }
                    rewardList.add(taskRewardBean)
                    // Today's entry with subStatus -2 marks the task as timed out.
                    if (taskRewardBean.isToday) {
                        if (bean.subStatus == -2) {
                            isTimeout = true
                        }
                    }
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
        rewardAdapterValue().receiverEnabled = hasPendingRefresh
        rewardAdapterValue().notifyDataSetChanged()
        view?.task_reward_rv?.scrollToPosition(highlightIndex)
        // A missing start time is replaced by the device time in seconds, which gives the
        // countdown a base.
        if (mContentDatas.userStartTime == 0L) {
            mContentDatas.userStartTime = System.currentTimeMillis() / 1000
        }

        // Sub status 5 shows a zero countdown instead of starting the timer.
        if (mContentDatas.userTaskSubStatus == 5) {
            view?.task_count_down?.setTime(0)
        } else {
            startCountDown()
        }
        // startCountDown has just set taskStatus from the sub status, except on the sub-status-5
        // path, where the earlier value remains.
        if (taskStatus < 2) {
            task_bottom_btn.text = "开始安装"
        } else {
            task_bottom_btn.text = "打开${getShortAppName()}"
        }

        // A highlighted reward whose date is still ahead stops the normal binding
        (0 until rewardList.size).forEach { index ->
            if (rewardList[index].isHighlight && rewardList[index].dateCompare < 0) {
                refreshDelayed()
                return
            }
        }
        updateRewardAndTag()
        bindBottomReward()
    }

    private fun updateRewardAndTag() {
        // Today's reward text uses the price formatted to one decimal place.
        val taskPriceOneDecimal = MiscUtils.formatPriceOneDecimal(contentData.price)
        view?.findViewById<TextView>(R.id.task_reward_desc)?.text = "今天奖励+" + taskPriceOneDecimal + "元"

        // 优先级：新用户标签 > 实时赏卡标签 > hasPendingRefresh，都不满足时隐藏标签
        if (contentData.isNewUserAddMoney == 1) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.xml_task_tag_new_user)
        } else if (contentData.isHadRealTimeCard == 1) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.task_reward_tag_real_card)
        } else if (hasPendingRefresh) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.task_reward_tag_real_card)
        } else {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).hide()
        }
    }

    /**
     * 设置截图列表
     */
    private fun setupScreenShotList() {
        // Non-null asserted, so the server's rule list is required. The method builds the
        // screenshot adapter over it (read-only once sub status is 5), sets the step texts, builds
        // the popup menu and adds a scroll listener. The AppBar listener and banners are added
        // once per view, since only onDestroyView clears viewListenersAdded.
        screenshotRules = taskInfo?.data?.contentData?.screenshotsRule!!

        val adapter = NewScreenShotAdapter(screenshotRules!!, activity, this)
        adapter.setPackageName(contentData.app.packageName)
        adapter.readOnly = (contentData.userTaskSubStatus == 5)

        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)?.layoutManager =
            LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)?.adapter = adapter
        view?.findViewById<TextView>(R.id.task_reset_download)?.paint?.flags =
            Paint.UNDERLINE_TEXT_FLAG
        view?.findViewById<TextView>(R.id.task_reset_download)?.paint?.isAntiAlias = true
        view?.findViewById<TextView>(R.id.task_install_step_title)?.text =
            "安装" + contentData.app.appName+"App"
        view?.findViewById<TextView>(R.id.task_install_step_desc)?.text =
            contentData.installCountMsg
        // Counts the screenshots the user must upload for the step title; rules flagged 1, 1, 0
        // give 2.
        var needUserUpLoadScreenshot = 0

        for (i in contentData.screenshotsRule.indices) {
            if (contentData.screenshotsRule[i].isUserScreenshot == 1) {
                needUserUpLoadScreenshot += 1
            }
        }
        view?.findViewById<TextView>(R.id.task_try_play_step_title)?.text = String.format(
            Locale.CHINA,
            resources.getString(R.string.new_screen_shot_desc),
            needUserUpLoadScreenshot
        )

        // The popup must exist before the more icon is tapped, because popupWindow is lateinit.
        showTaskPopupMenu()

        // 添加滚动监听（基于NestedScrollView）
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)?.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                ) {
                    onScrollChanged(this@NewScreenShotTaskFragment, v, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            })

        // 添加AppBarLayout偏移监听
        if (!viewListenersAdded) {
            viewListenersAdded = true
            view!!.findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    onAppBarOffsetChanged(this, appBarLayout, verticalOffset)
                })
            loadBannerAds()
        }
    }

    /**
     * Presenter hook that hides nothing itself: it refreshes the bottom bar 1.5 seconds later,
     * with the same host checks as the other delayed refreshes.
     */
    override fun hideLoading() {

        // 延迟1.5秒后刷新
        android.os.Handler().postDelayed({ refreshDelayed() }, 1500)

    }

    /**
     * Give-up result. Status 1 shows the success dialog, pauses an active download and clears this
     * task's stored guide marker; any other status shows a retry toast.
     */
    override fun showTaskStatus(info: TaskStatusInfo?) {
        hideLoadingDialog()
        info?.let {
            if (it.data.status == 1) {
                val dialog = GiveUpSuccessFragment()
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.add(dialog, "fail")
                ft.commitAllowingStateLoss()

                // 暂停下载任务
                if (isLoading) {
                    AppHelper.sendDownloadAction(
                        getActivity(), "ACTION_PAUSE",
                        downloadTask, contentData.app.packageName
                    )
                }

                // 放弃成功，重置cpa任务引导标记
                SpUtil.put("show_cpa_task_guide" + contentData.taskId, 0)
            } else {
                ToastUtils.showLong("放弃失败，请重试")
            }
        }
    }

    /**
     * On success the shared screenshot maps are emptied before moving to SubmitScreenShotActivity.
     * With a non-empty merge list it passes a KeepDataBean whose days is the reward count minus
     * one.
     */
    override fun submitTaskResult(resultCode: Int, info: SubmitTaskInfo?) {
        hideLoadingDialog()
        info?.data?.let { data ->
            if (1 == resultCode) {
                screenShotFiles.clear()
                downloadSizes.clear()
                screenshotStatusMap.clear()
                val userSubStatusLabel = data.userSubStatusLabel
                if (taskInfo?.data?.mergeTaskList != null && !taskInfo!!.data.mergeTaskList.isEmpty()) {
                    val bean = KeepDataBean()
                    bean.icon = contentData.app.iconUrl
                    bean.name = contentData.app.appName
                    bean.days = rewardList.size -1
                    bean.dataList = (taskInfo?.data?.mergeTaskList as MutableList<MergeTaskListBean>?)!!
                    SubmitScreenShotActivity.start(activity, userSubStatusLabel, false, bean)
                } else {
                    SubmitScreenShotActivity.start(activity, userSubStatusLabel, false, null)
                }
            } else {
                ToastHelper.showBottomToast(data.errmsg)
            }
        }
    }

    override fun showScreenShotSubmit(bean: ScreenShotAutoSubmitBean?) {
        // Closes the wait dialog first. Status 1 shows a success dialog whose button finishes the
        // task; subStatus 4 opens the submission page flagged true; any other result reloads the
        // task through the host activity and shows the failure dialog.
        hideChildDialogFragments()
        if (bean == null || bean.data == null) return
        val data = bean.data
        if (data.status == 1) {//成功
            val successDialog = ScreenShotProcessSuccessDialogFragment.newInstance(data)
            successDialog.setButtonClickCallback(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    (presenter as TaskUploadPresenter).finishTask(
                        contentData.userTaskDataId,
                        taskType
                    )
                    triggerTaskAction(this@NewScreenShotTaskFragment)
                }
            })
            showChildDialogFragment(successDialog)
        } else {
            if (data.subStatus == 4) {
                val mergeTaskList = taskInfo?.data?.mergeTaskList
                if (mergeTaskList != null && mergeTaskList.isNotEmpty()) {
                    val keepData = KeepDataBean().apply {
                        icon = contentData.app.iconUrl
                        name = contentData.app.appName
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
                (requireActivity() as CpaTaskActivity).getTaskDetailByTaskId()
                val failDialog = ScreenShotProcessFailDialogFragment.newInstance(data)
                failDialog.setButtonClickCallback(CacheClearCallback())
                showChildDialogFragment(failDialog)
            }
        }
    }

    /**
     * Overrides nothing, so it keeps TaskActionListener's default callbacks.
     */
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
        // Closes the host activity; the load_next_cpa_task event leads here.
        activity.finish()
    }

    override fun createPresenter(): TaskUploadPresenter {
        return TaskUploadPresenter()
    }

    /**
     * 高亮当天的奖励项并刷新列表
     */
    fun refreshRewardList() {
        // Rebinds everything through updateTaskInfo, then moves the highlight to today's entry;
        // every entry not dated today loses its highlight.
        updateTaskInfo(taskInfo)
        for (index in rewardList.indices) {
            rewardList[index].isHighlight = false
            if (rewardList[index].isToday) {
                rewardList[index].isHighlight = true
            }
        }
        //刷新列表
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Status 1 stops and zeroes the countdown and shows TaskFailFragment with timeout or keep;
     * null or any other status only hides loading.
     */
    override fun showTaskStatusStart(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info == null || info.data.status != 1) return
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
        countDownTimer?.cancel()
        val timeout = if (isTimeout) "timeout" else "keep"
        val fragment = TaskFailFragment().apply {
            arguments = Bundle().apply {
                putString("timeout", timeout)
            }
        }
        val transaction = getActivity()?.supportFragmentManager?.beginTransaction()
        transaction?.add(fragment, "fail")
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Status 1 means the open step succeeded: screenshots are then picked one at a time and
     * taskStatus moves to 3. A failure is sent back to the presenter with a fixed label.
     */
    override fun showTaskStatusEnd(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info == null || info.data == null) return
        if (info.data.status == 1) {
            NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_SINGLE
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

    /**
     * Public refresh entry: replaces the data and reruns the whole initTaskData sequence.
     */
    fun updateTaskInfo(taskInfo: ScreenShotTaskInfo?) {
        this.taskInfo = taskInfo
        initTaskData()
    }

    /**
     * Status 1 moves both the stored user status and the local step to 1; any other status shows
     * the server's error text.
     */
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

    /**
     * A non-null retained-task reply opens CpaRetainedTasksActivity for a result that
     * onActivityResult handles. A null reply finishes the task directly, going through the reward
     * ad when an adCode exists.
     */
    override fun checkReceiveKeepTask(info: ReceiveKeepTaskInfo?) {
        if (info != null) {
            CpaRetainedTasksActivity.startFromFragment(this@NewScreenShotTaskFragment, info.data, contentData.userTaskDataId, 0, 2,0, ForResultCode.CPA_KEEP_TASK_REQUEST_CODE)
        } else {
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

    /**
     * Status 1 moves the step to 2, turns off picking and deletes the cached screenshot files on
     * the background executor; the map entries themselves remain.
     */
    override fun showTaskStatusDone(info: TaskStatusInfo?) {
        hideLoadingDialog()
        if (info != null && info.data != null) {
            if (info.data.status == 1) {
                NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_NONE
                taskStatus = 2
                executorServiceValue().execute {
                    getFileMap().values.forEach { it.delete() }
                }
                updateBottomButtons()
            } else {
                ToastHelper.showBottomToast(info.data.errmsg)
            }
        }
    }

    /**
     * operateType 1 is the task-start reply. It resets the sub status to 0, stores the new data id
     * and start time, starts the countdown, and starts the download, automatically only when
     * isWifiConnected is true. Treasure tasks also get a dialog and a task reload. Any other type
     * is read as a TaskStatusInfo error.
     */
    override fun showOperationResult(operateType: Int, result: Any?, isWifiConnected: Boolean) {
        hideLoadingDialog()
        if (1 == operateType && contentData.app != null) {
            val info = result as TaskStartSuccessInfo
            contentData.userTaskSubStatus = 0
            contentData.userTaskDataId = info.data.userTaskDataId
            contentData.userStartTime = info.data.userStartTime
            startCountDown()
            NewScreenShotAdapter.pickMode = NewScreenShotAdapter.TYPE_NONE
            startDownload(isWifiConnected)
            if((requireActivity() as CpaTaskActivity).mIsTreasureTask){
                val treasureTaskPopType = info.data.treasureTaskPopType
                showChildDialogFragment(TreasureNormalTaskDialogFragment.newInstance(treasureTaskPopType,contentData.timeOutLimit))
                (requireActivity() as CpaTaskActivity).getTaskDetailByTaskId()
            }
            return
        }
        ToastUtils.showLong((result as TaskStatusInfo).data.errmsg)
    }

    /**
     * Status 190703 shows the error and falls back to identity verification; any other reply
     * clears the bind flag and continues to receiveKeepTask.
     */
    override fun getMobileResult(userInfo: UserInfo?) {
        hideLoadingDialog()
        userInfo?.let {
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
        // The overlay counts as showing only while its container is visible; the close handlers
        // hide it and remove its children.
        val guideView = view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)
        return guideView != null && guideView.visibility == View.VISIBLE
    }

    /**
     * Status 1 asks the user to install and open the app, any other status only to open it; the
     * install section is refreshed afterwards.
     */
    fun showOpenAppToast(taskStatus: Int) {
        if (taskStatus == 1) {
            ToastUtils.showLong("请先安装并打开${contentData.app.appName}")
        } else {
            ToastUtils.showLong("请先打开${contentData.app.appName}")
        }
        refreshInstallLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both activity fields are set here, before any view code runs.
        mActivity = context as Activity; activity = mActivity
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Today's date is taken in the Asia/Shanghai zone once per view creation and kept for the
        // reward date comparisons.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val now = Date(System.currentTimeMillis())
        lastRequestId = dateFormat.format(now)
        return inflater.inflate(R.layout.fragment_new_screen_shot_task, group, false)
    }

    /**
     * Pauses the download for this package, stops the timer, and unregisters EventBus and the
     * install receiver. It also clears viewListenersAdded, so the next view adds its AppBar
     * listener and banners again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::contentData.isInitialized) {
            AppHelper.sendBroadcastAction(activity, "ACTION_PAUSE", downloadTask, contentData.app.packageName)
        }
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        mActivity.unregisterReceiver(installReceiver)
        viewListenersAdded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        executorServiceValue().shutdown()
    }

    /**
     * Request 2 returns a picked image: the MediaStore DATA column is tried first, then
     * FilePathResolver, and the resulting path goes to the screenshot adapter. The keep-task
     * result continues to the reward ad or to finishTask.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && data != null) {
            try {
                val uri = data.data ?: return
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = mActivity.contentResolver.query(uri, filePathColumn, null, null, null) ?: return
                // use closes the cursor however the block exits.
                cursor.use { c ->
                    val picturePath = if (c.moveToFirst()) c.getString(c.getColumnIndex(filePathColumn[0])) else null
                    val adapter = view!!.findViewById<RecyclerView>(R.id.task_screen_shot_rv).adapter as? NewScreenShotAdapter
                    if (picturePath != null) {
                        adapter?.setImagePath(picturePath)
                    } else {
                        val realPath = FilePathResolver.resolveFilePath(uri, mActivity)
                        if (!TextUtils.isEmpty(realPath)) {
                            adapter?.setImagePath(realPath)
                        } else {
                            ToastHelper.showBottomToast("图片获取异常，请联系客服处理")
                            ErrorLogger.log("系统相册的uri无法转化为path Uri = " + data.data)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (requestCode == ForResultCode.CPA_KEEP_TASK_REQUEST_CODE && resultCode == ForResultCode.KEEP_TASK_RESULT_CODE) {
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                showRewardAd()
            } else {
                (presenter as TaskUploadPresenter).finishTask(contentData.userTaskDataId, taskType)
                showLoadingDialog()
            }
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, and these handlers touch views, so the
     * events are expected from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "upload_progress" -> {
                val resetDownloadBtn = view!!.findViewById<TextView>(R.id.task_reset_download)
                // When progress resumes after the failure label, the link switches to the
                // slow-download hint, but only if a server MD5 exists.
                if (resetDownloadBtn.text.toString() == installFailMessage && expectedMd5 != "") {
                    view!!.findViewById<TextView>(R.id.task_reset_download).text = downloadingText
                }
                isLoading = true
                val progress = entity.data.getInt("progress")
                val bottomBtn = view?.findViewById<TextView>(R.id.task_bottom_btn) ?: return
                // Progress is shown as a percentage on the bottom button; 42 gives "下载中42%...".
                bottomBtn.text = "下载中${progress}%..."
            }
            "download_pause" -> {
                view!!.findViewById<TextView>(R.id.task_reset_download).text = installFailMessage
                isLoading = false
                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "开始安装"
            }
            "package_added" -> {
            }
            "download_finish" -> {
                // Stores the finished APK's MD5 for updateBottomButton and requests the status
                // again. The install starts only when the app is not already launchable.
                val apkPath = MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk"
                apkMd5 = FileUtils.getFileMD5ToString(File(apkPath))
                view!!.findViewById<TextView>(R.id.task_reset_download).text = installFailMessage
                isLoading = false
                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "开始安装"
                (presenter as TaskUploadPresenter).getTaskStatus(contentData.userTaskDataId)
                // The install step runs only when the app is not installed yet.
                if (AppHelper.getLaunchIntent(mActivity, contentData.app.packageName) == null) launchTargetApp()
            }
            "app_is_open" -> {
                // Ignored once the step is 3 or higher.
                if (taskStatus >= 3) return
                (presenter as TaskUploadPresenter).queryTaskStatus(contentData.userTaskDataId)
            }
            "continue_get_reward" -> {
                checkAuthStatus()
                showLoadingDialog()
            }
            "continue_install_app" -> {
                AppHelper.installApkIfExists(mActivity, contentData.app.appName)
            }
            "phone_number_verify_success" -> {
                (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
            }
            "guide_install_apk" -> {
                val intent = AppHelper.getLaunchIntent(mActivity, contentData.app.packageName)
                if (intent != null) mActivity.startActivity(intent)
                else {
                    showGeneralGuide()
                }
            }
            "isOurDownload2" -> {
                // BrowserActivity reports the captured URL. It is uploaded, stored under the
                // package name for initTaskStatus and downloadOrOpenApp, wrapped in a fresh
                // FileInfo with data id 0, and downloaded in the app.
                val apkSize = if ("" == contentData.app.packageSize) 0L
                else (contentData.app.packageSize.trim { it <= ' ' }.toFloat() * 1024.0f * 1024.0f).toLong()
                val downloadUrl = entity.data.getString("downloadUrl")
                (presenter as TaskUploadPresenter).uploadTaskUrl(contentData.itemId, downloadUrl, contentData.app.downloadUrl)
                SpUtil.put(contentData.app.packageName, downloadUrl)
                downloadTask = FileInfo(contentData.taskId, downloadUrl, contentData.app.appName,
                    3, 0, apkSize, 0L)
                downloadOrOpenApp()
                val bottomBtn = view?.findViewById<TextView>(R.id.task_bottom_btn) ?: return
                bottomBtn.text = "开始安装"
            }
            "load_next_cpa_task" -> finishTask("reward_back")
        }
    }

    /**
     * Every resume hides any leftover loading dialog and reruns the onTaskStart checks.
     */
    override fun onResume() {
        super.onResume()
        hideLoadingDialog()
        onTaskStart()
    }

    override fun onTokenSuccess(token: String) {
        // Both login results are moved to the UI thread before they touch dialogs or the
        // presenter.
        mActivity.runOnUiThread { bindMobileTokenSafely(token) }
    }

    override fun onTokenFailed(result: String) {
        mActivity.runOnUiThread { handleMobileAuthResult(result) }
    }

    /**
     * Order matters: EventBus and the receiver are registered, the reward lists get adapters, the
     * shared screenshot maps are replaced with empty ones, and only then is the data bound.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)
        registerInstallReceiver()
        initRewardLists()
        screenShotFiles = LinkedHashMap()
        downloadSizes = HashMap()
        screenshotStatusMap = LinkedHashMap()
        initTaskData()
    }

    /**
     * Success marks the claim as done through isExpanded and, for task type 1, opens the reward
     * activity; other types show queued popups.
     */
    override fun openRewardView(info: TaskSuccessInfo?) {
        if (info != null) {
            if (info.data.status == 1) {
                isExpanded = true
                if (taskType == 1) {
                    NewCpaTaskRewardActivity.startForUserTask(
                        mActivity, info.data, -1,
                        contentData.userTaskDataId
                    )
                } else {
                    showRewardPopup(info.data)
                }
            } else {
                ToastHelper.showBottomToast(info.data.errmsg)
            }
        }
    }

    override fun createView(): BaseView {
        return getPresenter2()
    }

    protected fun getPresenter2(): TaskSubmitDetailView {
        return this
    }

    fun giveUpTask(giveUpReason: String) {
        showLoadingDialog()
        if (this::contentData.isInitialized) {
            (presenter as TaskUploadPresenter).reportTaskFailure(contentData.userTaskDataId.toString(), giveUpReason)
        }
    }

    /**
     * A null reply keeps the previous auth info.
     */
    override fun updateMobileStatus(info: AuthDeviceStatusInfo?) {
        hideLoadingDialog()
        if (info != null) authDeviceInfo = info
    }



    // 引导、规则、隐私链接和 MD5 校验失败弹窗的点击 (from the other version of this screen)
    class OpenAppListener(
        private val dialog: MD5CheckFailDialogFragment,
        private val fragment: NewScreenShotTaskFragment
    ) : TaskActionListener {
        /**
         * Opens the app despite the MD5 mismatch.
         */
        override fun onTaskStart() {
            super.onTaskStart()
            AppHelper.openApp(dialog.requireContext(), fragment.mContentDatas.app.packageName)
        }
    }

    // MD5 仍不一致: 卸载已装的应用, 让用户重新下载安装任务包
    class OpenAppAfterMd5FailRetryCallback(
        private val dialog: MD5CheckFailDialogFragment,
        private val fragment: NewScreenShotTaskFragment
    ) : TaskActionListener {
        override fun onTaskStart() {
            super.onTaskStart()
            // Uninstalls the package, so the user can install the task's own APK again.
            AppHelper.uninstallApp(dialog.requireContext(), fragment.contentData.app.packageName)
        }
    }

    class DebouncedClickListener(
        private val targetView: View,
        private val debounceMillis: Long
    ) : View.OnClickListener {
        /**
         * Records the click time only when more than debounceMillis have passed since the last
         * recorded one, or always for Checkable views; nothing else happens on click.
         */
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            // 连续点击多次unable的，不触发点击事件
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
            }
        }
    }

    /**
     * Moves the general guide from step 1 to step 2, debounced like the other listeners.
     */
    class ShowSecondGuideStepListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val guideView: View
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                ViewVisibilityUtils.hide(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout1))
                ViewVisibilityUtils.show(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2))
            }
        }
    }

    /**
     * Moves from step 2 to step 3; the tag height is set after the bottom bar has laid out,
     * through GuideTagHeightRunnable.
     */
    class ShowThirdGuideStepListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val guideView: View,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                ViewVisibilityUtils.hide(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2))
                ViewVisibilityUtils.show(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout3))
                fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!
                    .post(GuideTagHeightRunnable(guideView, fragment))
            }
        }
    }

    /**
     * Last step: hides and empties the overlay, then clicks the bottom button so the task start
     * runs as if the user had tapped it.
     */
    class CloseGuideAndStartTaskListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                ViewVisibilityUtils.hide(fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!)
                fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
                fragment.view?.findViewById<TextView>(R.id.task_bottom_btn)?.callOnClick()
            }
        }
    }

    // Sizes the guide's tag view to the bottom requirement layout, minus 13dp.
    private class GuideTagHeightRunnable(
        private val guideView: View,
        private val fragment: NewScreenShotTaskFragment
    ) : Runnable {
        /**
         * Example: a 150 px bar, with DensityUtils.dpToPx(13.0f) returning 39, gives a 111 px tag.
         */
        override fun run() {
            val params = guideView.findViewById<View>(R.id.view_tag).layoutParams as RelativeLayout.LayoutParams
            params.height = fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!.height -
                    DensityUtils.dpToPx(13.0f)
            guideView.findViewById<View>(R.id.view_tag).layoutParams = params
        }
    }

    /**
     * Debounced wrapper that forwards the click to btnClickWatcher.
     */
    class BottomBtnClickListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                fragment.btnClickWatcher(targetView as TextView)
            }
        }
    }

    /**
     * Shows the app rule dialog; both the permission link and the see-details link use it.
     */
    class ShowRuleDialogListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                fragment.showChildDialogFragment(AppRuleDialogFragment.newInstance(fragment.mContentDatas.app.appRule))
            }
        }
    }

    /**
     * Opens the app's privacy link in BrowserActivity with isOurUrl set to true.
     */
    class OpenPrivacyLinkListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                val intent = Intent(fragment.requireContext(), BrowserActivity::class.java).putExtra("isOurUrl", true)
                fragment.startActivity(intent.putExtra("url", fragment.mContentDatas.app.privacyLink))
            }
        }
    }

    /**
     * Closes the finished-task overlay by hiding the container and removing its children.
     */
    class CloseGeneralGuideListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                ViewVisibilityUtils.hide(fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!)
                fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
            }
        }
    }

    /**
     * Static state shared by every instance of this fragment; the getters return the same map
     * objects, not copies.
     */
    companion object {

        fun getFileMap(): LinkedHashMap<Int, File>
        {
            return screenShotFiles
        }

        fun getIntMap(): LinkedHashMap<Int, Int>
        {
            return screenshotStatusMap
        }

        fun getLongMap(): HashMap<Int, Long>
        {
            return downloadSizes
        }

        /**
         * Integer-keyed maps for compressed screenshot files, per-key Long values and per-key
         * status entries. onViewCreated replaces them, a successful submit clears them, and
         * isScreenshotsComplete counts the status map.
         */
        private var screenShotFiles = LinkedHashMap<Int, File>()
        private var downloadSizes = hashMapOf<Int, Long>()
        private var screenshotStatusMap = LinkedHashMap<Int, Int>()

        /**
         * 根据任务信息创建实例的工厂方法
         */
        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            // taskInfo is set on the field directly; the arguments bundle stays empty.
            val fragment = NewScreenShotTaskFragment()
            fragment.arguments = Bundle().apply { }
            fragment.taskInfo = taskInfo
            return fragment
        }

        /**
         * Runs on every scroll change. The view counts as at the bottom when the offset equals
         * content height minus view height (2000 − 800 = 1200), and then it is nudged up by 1dp. A
         * pending mode is applied, and the mode is always reset to 0.
         */
        private fun onScrollChanged(self : NewScreenShotTaskFragment, v: NestedScrollView?, x: Int, y: Int, oldX: Int, oldY: Int){
            val findViewById = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
            val contentChild = v?.getChildAt(0)!!
            if (y == contentChild.measuredHeight - v!!.measuredHeight) {
                self.isAtBottom = true
                findViewById?.smoothScrollBy(0,-DensityUtils.dpToPx(1f).toInt())
            } else {
                // 偏离底部
                self.isAtBottom = false
            }
            when(self.pendingScrollMode)
            {
                0 -> { }

                self.modeScrollTop -> {
                    val view4 = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    view4?.fullScroll(View.FOCUS_UP)
                }

                self.modeScrollBottom -> {
                    val view4 = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)

                    view4?.smoothScrollTo(0, UiConstants.guideSize)
                }
            }
            self.pendingScrollMode = 0
        }


        /**
         * isHeaderExpanded is true while the offset is under 180dp. The collapsed check is posted
         * so it reads the header's laid-out height.
         */
        private fun onAppBarOffsetChanged(self:NewScreenShotTaskFragment, appBarLayout: AppBarLayout, verticalOffset: Int){
            val i = DensityUtils.dpToPx(180f).toInt()
            self.isHeaderExpanded = verticalOffset.absoluteValue < i

            // view 可能为 null，需判空
            val headerView = self.view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)
            headerView?.post {
                updateHeaderCollapsed(self, verticalOffset)
            }
        }

        /**
         * The header counts as collapsed when it is no taller than the offset's absolute value:
         * height 400 with offset -400 is collapsed, -399 is not.
         */
        private fun updateHeaderCollapsed(self: NewScreenShotTaskFragment, verticalOffset: Int){
            val headerLayout = self.view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)
            headerLayout?.let { header ->
                self.isHeaderCollapsed = header.height <= abs(verticalOffset)
            }
        }
        /**
         * Accessors that let companion and callback code read or set one instance's private state.
         */
        fun getContentData(instance: NewScreenShotTaskFragment) = instance.contentData
        fun getRewardList(instance: NewScreenShotTaskFragment) = instance.rewardList
        fun getCurrentStep(instance: NewScreenShotTaskFragment) = instance.currentStep
        fun setCurrentStep(instance: NewScreenShotTaskFragment, value:  Int) {
            instance.currentStep = value
        }
        fun getTaskType(instance: NewScreenShotTaskFragment) = instance.taskType
        fun setUploading(instance: NewScreenShotTaskFragment, value:  Boolean) {
            instance.adFlag = value
        }
        fun setTaskInfo(instance: NewScreenShotTaskFragment, value:  ScreenShotTaskInfo?) {
            instance.taskInfo = value
        }
        /**
         * Only hides the loading dialog.
         */
        fun triggerTaskAction(instance: NewScreenShotTaskFragment) {
            instance.hideLoadingDialog()
        }

        /**
         * Only shows the loading dialog.
         */
        fun triggerRefresh(instance: NewScreenShotTaskFragment) {
            instance.showLoadingDialog()
        }
        /**
         * Same map objects that getFileMap, getIntMap and getLongMap return.
         */
        fun getScreenShotFiles() = screenShotFiles
        fun getTaskStepCounts() = screenshotStatusMap
        fun getTaskStartTimes() = downloadSizes
        fun canProceed(instance: NewScreenShotTaskFragment) = instance.isScreenshotsComplete()
        fun handleClick(instance: NewScreenShotTaskFragment, view: View) {
            instance.btnClickWatcher(view)
        }
    }
}

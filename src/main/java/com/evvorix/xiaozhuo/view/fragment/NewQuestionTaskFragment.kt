/*
 * Drives a question-answer task detail screen: it shows the target app, a countdown, a strip of
 * daily rewards and a quiz spread over several pages, and leads the user through download,
 * install, opening the app and answering, using overlay guides. Task data arrives through
 * newInstance or setTaskInfo; initTaskData then binds the header, prepares the download, wires the
 * clicks and builds the quiz pages. One integer, downloadState, is changed by clicks, EventBus
 * events and TaskPresenter5 callbacks, and it decides what updateTaskViewVisibility and
 * updateGuideSteps show. Each presenter callback hides the loading dialog and then advances that
 * state. Progress through the per-task guide is saved in SpUtil under "show_cpa_task_guide" plus
 * the task id.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.Unbinder
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.MobileAuthInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo.DataBean.ContentDataBean
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo.DataBean.TaskListBeanX
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo.DataBean.VideoContent
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.customview.CycleProgress
import com.evvorix.xiaozhuo.customview.NotScrollViewPager
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.ResultCodeUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity
import com.evvorix.xiaozhuo.view.dialog.FailMessageFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpTaskFragment
import java.text.SimpleDateFormat
import java.util.Locale
import android.os.Build
import android.widget.Button
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.InstallTipFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.OpenSpecialPermissionDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.normal.CommonDialogFragment
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import androidx.core.content.ContextCompat
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import android.graphics.Paint
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.adapter.TaskViewPagerAdapter
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.presenter.TaskPresenter
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.view.hideCompat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import androidx.fragment.app.Fragment
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.view.dialog.HuaweiTipsFragment
import java.io.File
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity
import com.evvorix.xiaozhuo.view.activity.WxWithdrawFailActivity
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment2
import com.evvorix.xiaozhuo.view.dialog.WrongAnswerFragment
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment
import android.content.Context
import butterknife.ButterKnife
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.utils.ForResultCode
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureNormalTaskDialogFragment
import java.util.Date
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment

// 问答任务详情页
@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment<TaskDetailView, TaskPresenter5>(), TaskDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {
    /**
     * Full task response. It is set by newInstance or setTaskInfo, and when it is null
     * initTaskData returns without binding anything.
     */
    private var questionTaskInfo: QuestionTaskInfo? = null
    private var mUnbinder: Unbinder? = null
    private lateinit var rootView: View
    /**
     * mContentDatas and contentData (declared further down) are assigned the same object in
     * initTaskData, so methods read either name and see the same state.
     */
    lateinit var mContentDatas: ContentDataBean
    /**
     * Holds the same object as mTaskListBean; both are assigned together in initTaskData.
     */
    private lateinit var taskList: TaskListBeanX
    private var videoContent: VideoContent? = null
    private lateinit var mActivity: Activity
    /**
     * Created only once, by startCountDown; later calls restart this same instance rather than
     * building a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    private var giveUpTimer: CountDownTimer? = null
    /**
     * Formats with the pattern yyyy-MM-dd so that plain string comparison in bindTaskView orders
     * dates correctly; its time zone is set in onCreateView.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var mDateText: String? = null
    /**
     * Rebuilt by bindTaskView and shared by the reward strip adapter and the reward guide adapter,
     * so changing an item's flags shows up in both.
     */
    private val rewardList: MutableList<CpaTaskRewardBean> = ArrayList()
    private var questionRuleBean: List<QuestionsRuleBean> = ArrayList()
    private val viewPager: NotScrollViewPager by lazy {
        rootView.findViewById(R.id.new_question_view_pager)
    }
    private val pageViews: MutableList<View> = ArrayList()
    /**
     * Step state that drives the screen. -3 hides every install layout, 0 shows the start button
     * or the progress ring, 1 shows the install button, 2, 3 and 5 show the install-success area,
     * and 4 is set after a reward result. It starts at -3 and is overwritten by
     * prepareDownloadTask.
     */
    private var downloadState: Int = -3
    private var downloadTask: FileInfo? = null
    private lateinit var popupWindow: PopupWindow
    /**
     * Nullable and lazy because the ring is looked up in rootView on first use; callers use ?. or
     * !! on it.
     */
    private val cycleProgress: CycleProgress? by lazy {
        rootView.findViewById(R.id.cycle_progress)
    }
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; those two calls must stay
     * paired.
     */
    private val installedReceiver: MyInstalledReceiver = MyInstalledReceiver()
    /**
     * True while the download ring is running. In state 0 it chooses between the progress layout
     * and the start layout, and tapping the ring toggles it.
     */
    private var installing: Boolean = false
    private var isInstallChecked: Boolean = false
    private var isGuideShowing: Boolean = false
    private var guideStep: Int = 0
    private var scrollOffset: Int = 0
    private var atScrollBottom: Boolean = false
    private var isRewardReceived: Boolean = false
    /**
     * Copied from surprisePacketId. Any non-zero value sends the reward and give-up paths through
     * the presenter's surprise calls instead of the keep-task ones.
     */
    private var bubbleMode: Int = 0
    private var isRefreshing: Boolean = false
    private var guideAnimator: ObjectAnimator? = null
    private var isAnimating2: Boolean = false
    private var radioGroup: RadioGroup? = null
    /**
     * Scroll request left by scrollToPosition2; the next scroll event in onTaskScrollChanged reads
     * it and then clears it to 0.
     */
    private var pendingScrollMode: Int = 0
    private var authDeviceStatusInfo: AuthDeviceStatusInfo? = null
    private var isAuthChecked: Boolean = false
    private var retryCount: Int = 0
    private var isFirstResume: Boolean = true
    /**
     * Starts at -1, and updateGuideSteps does nothing while it stays -1. Value 0 makes
     * showRemainingRewardGuide ask the server directly, and value 2 makes guide 1 closable.
     */
    private var cpaGuideType: Int = -1
    private var isFirstShow: Boolean = true
    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var canShowGuide: Boolean = true
    private var canShowDialog: Boolean = true
    private var currentPage: Int = 1
    // 激励视频回调次数, 每三次上报一次奖励
    private var stepCount: Int = 0
    /**
     * Queue of reward pop-ups; each showRewardPopup call adds the new items and then handles at
     * most one from the front.
     */
    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = ArrayList()
    /**
     * Kept up to date by onAppBarOffsetChanged; scrollToPosition2 reads it to decide whether to
     * collapse the app bar first.
     */
    private var isAppBarExpanded: Boolean = true
    private val permissionRequestCode: Int = 17
    private val settingsRequestCode: Int = 18
    private var canRefresh: Boolean = true
    /**
     * Set to false by taps that open guides, so that in state 2 updateGuideSteps shows guide 4
     * instead of guide 3; checkAndStartTask sets it back to true after its delay.
     */
    private var isDelayFinished: Boolean = true

    /**
     * Turns questionTaskInfo into the screen. The order matters: bindTaskView starts the countdown
     * and builds the reward list, prepareDownloadTask fixes downloadState, bindClickListeners
     * wires the buttons, and then either the no-data screen or the quiz pages follow. If
     * contentData is missing it returns before any lateinit field is set, and the isInitialized
     * checks elsewhere depend on that. It can run more than once: from onViewCreated, from
     * setTaskInfo and from the ad error callback.
     */
    private fun initTaskData() {
        val dataBean = questionTaskInfo?.data
        bubbleMode = dataBean?.surprisePacketId ?: 0
        val contentDataBean = dataBean?.contentData
        if (contentDataBean != null) {
            mContentDatas = contentDataBean
            contentData = contentDataBean
        } else {
            return
        }
        // Both !! calls throw if the response has contentData but no taskList or no cpaGuideType.
        taskList = dataBean?.taskList!!
        mTaskListBean = taskList
        cpaGuideType = dataBean?.cpaGuideType!!
        val video = dataBean?.videoContent
        if (video != null && !TextUtils.isEmpty(video.adCode)) {
            videoContent = video
        }

        // 适配下载和宝藏任务的显示
        if (dataBean?.isTreasureTask == true) {
            // Must be set before bindTaskView, which passes it to the reward adapter as
            // receiverEnabled.
            isAnimating2 = true
            view!!.findViewById<ImageView>(R.id.task_reward_icon).setImageResource(R.mipmap.task_go_wechat)
            view!!.findViewById<TextView>(R.id.task_reward_left_tv).text = "入账微信"
        }
        bindTaskView()
        prepareDownloadTask()
        bindClickListeners()

        // When notCanDo is 1 the quiz pages are never built, so popupWindow, lastRadioGroup and
        // the bubble animator stay unset for this screen.
        if (dataBean?.notCanDo == 1) {
            showNoData2()
        } else {
            initQuestionPages()
            if (shouldShowCpaGuide()) {
                showTaskGuide()
            }
        }
    }

    /**
     * Runs on every onResume. It stops early while the general guide still has to show, so the
     * permission dialog and the step guides never appear on top of it.
     */
    private fun checkAndStartTask() {
        if (shouldShowCpaGuide()) {
            return
        }
        showSpecialPermissionDialog()
        updateSubmitButton()

        // 没有手机号就上报下手机号
        if (SpUtil.get("isNeedBindMobile", false) as Boolean) {
            (getPresenter() as TaskPresenter5).uploadBaseInfo()
        }

        // 在任务开始前检查是否需要显示引导
        Handler().postDelayed({
            // Runs 300 ms later on the calling thread's looper. The isAdded and activity checks
            // skip the work if the fragment was detached or the activity finished in the meantime.
            isDelayFinished = true
            if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                updateGuideSteps()
            }
        }, 300)
    }

    /**
     * Package broadcasts carry a package: URI, so the filter needs the "package" data scheme or
     * ACTION_PACKAGE_ADDED never matches.
     */
    private fun registerPackageReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        mActivity.registerReceiver(installedReceiver, filter)
    }

    /**
     * 处理运营商联网结果
     */
    private fun handleMobileAuthResult(result: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.quitLoginPage()
            val info = JsonUtil.parseObject(result, MobileAuthInfo::class.java)!!
            if (ResultCodeUtils.isNormalCode(info.code)) {
                showIdentityAuthDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showIdentityAuthDialog()
        }
    }

    /**
     * Builds the 98 × 108 dp "more" menu that handleViewClick anchors under icon_more. It is built
     * only from initQuestionPages, so the popup exists only when the quiz pages were built.
     */
    private fun initPopupWindow() {
        val inflater = LayoutInflater.from(context)
        val decorView = requireActivity().window.decorView as ViewGroup
        val contentView = inflater.inflate(R.layout.layout_new_task_more_parts, decorView, false)
        popupWindow = PopupWindow(contentView, DensityUtils.dpToPx(98f), DensityUtils.dpToPx(108f))
        popupWindow.contentView = contentView
        // Outside touches dismiss the popup; the background drawable set next is what lets
        // PopupWindow react to them.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, BitmapFactory.decodeFile("")))
        val btnGivenUp = contentView.findViewById<RelativeLayout>(R.id.btn_given_up)
        val btnExample = contentView.findViewById<RelativeLayout>(R.id.btn_ask_example)
        val btnWatchVideo = contentView.findViewById<RelativeLayout>(R.id.btn_example)

        // 失败反馈
        btnExample.setOnClickListener(View.OnClickListener {
            // Before the task has started (state -3) the feedback entry opens the give-up dialog.
            // Otherwise it first pauses a download in state 0 and then opens the fail-message
            // dialog with the task ids and whether a surprise packet is involved.
            if (downloadState == -3) {
                val giveUpTaskFragment = GiveUpTaskFragment()
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.add(giveUpTaskFragment, "giveUp")
                transaction.commitAllowingStateLoss()
            } else {
                if (downloadState == 0) {
                    AppHelper.sendDownloadAction(mActivity, "ACTION_PAUSE",
                            downloadTask, mContentDatas.app.packageName)
                }
                val failMessageFragment = FailMessageFragment()
                val dataBean = Bundle()
                dataBean.putString("taskDataId", mContentDatas.userTaskDataId.toString())
                // Both !! calls throw if contentType or contentSubType is absent from the
                // response.
                dataBean.putInt("contentType", questionTaskInfo?.data?.contentType!!)
                dataBean.putInt("contentSubType", questionTaskInfo?.data?.contentSubType!!)
                dataBean.putBoolean("isFromSurprise", bubbleMode != 0)
                failMessageFragment.arguments = dataBean
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.add(failMessageFragment, "failMessage")
                transaction.commitAllowingStateLoss()
            }
            popupWindow.dismiss()
        })

        // 跳过
        btnGivenUp.setOnClickListener(View.OnClickListener {
            // The skip entry closes this fragment through FragmentHelper and then dismisses the
            // menu.
            FragmentHelper.closeFragment(this)
            popupWindow.dismiss()
        })

        // 技巧视频
        btnWatchVideo.setOnClickListener {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("type", "peckSkill")
            startActivity(intent)
            popupWindow.dismiss()
        }
    }

    /**
     * 提交Token
     *
     * @param token token
     */
    private fun submitToken(token: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.quitLoginPage()
            (getPresenter() as TaskPresenter5).uploadMobileToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 统一下载和打开浏览器的方法
    private fun openDownloadOrBrowser() {
        // Method 2 hands the URL to any app that can view it. Method 1 opens the in-app browser
        // only when nothing is saved under the package name yet; the isOurDownload1 event saves a
        // URL there. Method 0, or a saved value, does nothing here.
        if (mContentDatas.app.downloadMethod == 2) {
            val uri = Uri.parse(mContentDatas.app.downloadUrl)
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        val path = SpUtil.get(mContentDatas.app.packageName, "") as? String
        if (TextUtils.isEmpty(path)) {
            if (mContentDatas.app.downloadMethod == 1) {
                val intent = Intent(getActivity(), BrowserActivity::class.java)
                intent.putExtra("url", mContentDatas.app.downloadUrl)
                intent.putExtra("type", 1)
                intent.putExtra("isOurDownload", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Setting state 0 before the layout refresh makes updateTaskViewVisibility show the start or
     * progress layout before the download request is sent.
     */
    private fun switchToDownloading() {
        // 标记为下载中
        downloadState = 0
        // 更新视图可见性
        updateTaskViewVisibility()
        // 开始下载
        onDownloadButtonClick()
    }

    /**
     * 滚动到指定步骤位置
     *
     * @param step 步骤编号
     */
    private fun scrollToPosition2(step: Int) {
        // When the app bar is expanded, collapses it with animation and posts the scroll so it
        // runs after the layout pass; an immediate scroll would be measured against the expanded
        // bar.
        if (isAppBarExpanded) {
            view!!.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
            val scrollView = view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
            scrollView?.post(Runnable {
                view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                        ?.smoothScrollTo(0, UiConstants.guideMargin)
                // Stored only after the posted scroll has been issued, so the scroll event it
                // triggers finds the request.
                pendingScrollMode = step
            })
        } else {
            view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollTo(0, UiConstants.guideMargin)
            // A first smooth scroll from the very bottom is followed by a second one with the same
            // target.
            if (atScrollBottom) {
                // 在底部 再次滚动一次
                view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollTo(0, UiConstants.guideMargin)
            }
            pendingScrollMode = step
        }
    }

    // 显示无数据页面
    private fun showNoData2() {
        // Replaces the scroll content with the no-data layout, hides every guide and the more
        // icon, and cancels both timers so that onTaskFinished can no longer fire. Callers are
        // initTaskData, prepareDownloadTask in state -3, bindTaskView and refreshRewardState.
        hideAllGuides()
        view!!.findViewById<FrameLayout>(R.id.task_guide_6).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.task_bottom_reward_layout).visibility = View.GONE
        view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).visibility = View.GONE
        view!!.findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.icon_more).visibility = View.GONE
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
        countDownTimer?.cancel()
        giveUpTimer?.cancel()
    }

    companion object {
        /**
         * The task info is kept in a field, not in the arguments bundle. An instance that the
         * system recreates from the empty bundle therefore has null info until setTaskInfo is
         * called.
         */
        fun newInstance(questionTaskInfo: QuestionTaskInfo?): NewQuestionTaskFragment {
            val fragment = NewQuestionTaskFragment()
            fragment.arguments = Bundle()
            fragment.questionTaskInfo = questionTaskInfo
            return fragment
        }
    }
    private var isTimeout: Boolean = false
    private var adFlag: Boolean = false
    private lateinit var contentData: QuestionTaskInfo.DataBean.ContentDataBean
    private lateinit var activity: Activity
    private var questionRules: MutableList<QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean> = ArrayList()
    private val requestManager by lazy { Glide.with(this) }

    /**
     * Reports the app name and package through uploadExcludeRepeat, then tells the user that an
     * existing install does not qualify.
     */
    private fun showAlreadyInstalledDialog() {
        val taskPresenter = presenter as TaskPresenter5
        taskPresenter.uploadExcludeRepeat(contentData.app.appName, contentData.app.packageName)
        showChildDialogFragment(
            CommonDialogFragment.newInstance(
                "温馨提示", "检测到您之前已经注册安装过该应用不支持试玩赚钱！", "继续啄一下", "peck_one"
            )
        )
    }

    /**
     * Runs on the "continue_get_reward" event. Identity verification comes first, then phone
     * binding through one-key login, whose result comes back through onTokenSuccess or
     * onTokenFailed. Only when neither is needed is the reward requested, via fetchSurprise or
     * receiveKeepTask.
     */
    private fun handleAuthResult() {
        if (authDeviceStatusInfo?.data?.isNeedIdentity == 1) {
            showIdentityAuthDialog()
        } else if (authDeviceStatusInfo?.data?.isNeedBindPhone == 1) {
            showLoadingDialog()
            // Registers this fragment for the login callbacks before the token request, so the
            // callback has somewhere to go.
            OneKeyLoginHelper.register(this)
            authDeviceStatusInfo?.let { OneKeyLoginManager.requestLoginToken(it) }
        } else {
            showLoadingDialog()
            if (bubbleMode != 0) {
                (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
            } else (presenter as TaskPresenter5).receiveKeepTask(contentData.userTaskDataId)
        }
    }

    /**
     * Passes the stored device status and the task price; the status may be null if
     * updateMobileStatus has not delivered one yet.
     */
    private fun showIdentityAuthDialog() {
        showChildDialogFragment(
            NewUserIdentityAuthDialog.newInstanceForDeviceStatus(
                authDeviceStatusInfo, contentData.price
            )
        )
    }

    /**
     * Acts only in state -3. If the app has no launch intent, task data is requested with the
     * treasure flag read from the host, and the cast fails unless the host is a CpaTaskActivity.
     * If the app is already launchable, the already-installed dialog is shown.
     */
    private fun submitInstallResult(installSuccess: Boolean = false) {
        when (downloadState) {
            -3 -> {
                val packageName = contentData.app.packageName
                val intent = AppHelper.getLaunchIntent(activity, packageName)
                if (intent == null) {
                    val taskPresenter = presenter as TaskPresenter5
                    taskPresenter.fetchTaskData(
                        contentData.sevenRecordId,
                        contentData.peckId,
                        installSuccess,
                        (requireActivity() as CpaTaskActivity).mIsTreasureTask
                    )
                } else {
                    showAlreadyInstalledDialog()
                }
            }
        }
    }

    /**
     * The usage-stats check needs API 22 or later. The dialog appears only when isForce is 1 and
     * the permission is missing.
     */
    private fun showSpecialPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                if (!AppHelper.hasUsageStatsPermission() && questionTaskInfo != null) {
                    if (contentData.isForce == 1) {
                        val dialogFragment = OpenSpecialPermissionDialogFragment()
                        val ft = requireActivity().supportFragmentManager.beginTransaction()
                        // Looking up the "special" tag stops repeated onResume calls from stacking
                        // several copies of the dialog.
                        if (requireActivity().supportFragmentManager.findFragmentByTag("special") == null) {
                            ft.add(dialogFragment, "special")
                            ft.commitAllowingStateLoss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Devices whose Build.MANUFACTURER matches one of the three names, ignoring case, get an
     * instruction dialog; all others go straight to installApkIfExists.
     */
    private fun installApp() {
        if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "vivo".equals(
                Build.MANUFACTURER, ignoreCase = true
            ) || "oppo".equals(
                Build.MANUFACTURER, ignoreCase = true
            )
        ) {
            showChildDialogFragment(InstallTipFragment.newInstance())
        } else {
            AppHelper.installApkIfExists(activity, contentData.app.appName)
        }
    }

    /**
     * Makes two independent checks. If the app is launchable while in state 0 or 1, it asks for
     * the task status. If the app is not launchable and the submit button is not yet activated, it
     * shows the cover button, so taps on the quiz reach handleViewClick instead of selecting
     * answers.
     */
    private fun updateSubmitButton() {
        if (::contentData.isInitialized) {
            val intent = AppHelper.getLaunchIntent(getActivity(), contentData.app.packageName)
            if (intent != null) {
                if (downloadState == 0 || downloadState == 1) {
                    (presenter as TaskPresenter5).loadTaskStatus(contentData.userTaskDataId)
                }
            }
        }
        if (::contentData.isInitialized) {
            val intent = AppHelper.getLaunchIntent(getActivity(), contentData.app.packageName)
            if (intent == null) {
                val activated = requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated
                if (!activated) {
                    requireView().findViewById<Button>(R.id.radio_group_cover).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Appends every item from the response, then handles only the first. It opens a dialog only
     * when popType is 26, but removes the item whatever its type. For example, three queued items
     * show at most one dialog and leave two for a later call.
     */
    private fun showRewardPopup(bean: TaskSuccessInfo.DataBean) {
        popItemList.addAll(bean.rewardPopData.asList())
        if (popItemList.size == 0) return
        val data = popItemList[0]
        if (data.popType == 26) {
            showChildDialogFragment(CpaRewardNormalDialogFragment.newInstance(data, 2))
        }
        popItemList.removeAt(0)
    }

    /**
     * Reached from the countdown's onFinish and from guide 6. Status -1 shows the fail dialog at
     * once with "timeout" or "keep". Any status other than 4 waits two seconds, marks isTimeout
     * and reports the status. Status 4 only zeroes the countdown.
     */
    private fun onTaskFinished() {
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)

        if (contentData.userTaskStatus == -1) {
            val timeout = if (isTimeout) "timeout" else "keep"
            val dialogFragment = TaskFailFragment()
            val args = Bundle()
            args.putString("timeout", timeout)
            dialogFragment.arguments = args
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.add(dialogFragment, "fail")
            ft.commitAllowingStateLoss()
        } else if (contentData.userTaskStatus != 4) {
            // The finishing check skips the report if the activity is closing during the
            // two-second wait.
            Handler().postDelayed({
                if (!activity.isFinishing) {
                    isTimeout = true
                    (presenter as TaskPresenter5).reportTaskStatus(contentData.userTaskDataId)
                }
            }, 2000)
        }
    }

    /**
     * Copies the server sub-status into downloadState and stops before any timer when it is -3. A
     * timer is built only on the first call; later calls restart it, and CountDownTimer.start
     * restarts from its full original duration.
     */
    private fun startCountDown() {
        val sub: Int = contentData.userTaskSubStatus
        downloadState = sub
        if (downloadState == -3) return
        if (countDownTimer == null) {
            var serviceTime = contentData.serverTime
            // A missing server time falls back to the device clock in seconds.
            if (serviceTime == 0L) {
                serviceTime = System.currentTimeMillis() / 1000
            }
            val timeOutLimit: Long = contentData.timeOutLimit
            // remaining seconds converted to milliseconds, plus a 2 second margin
            val countDown = (timeOutLimit + contentData.userStartTime - serviceTime) * 1000 + 2000
            // Example: timeOutLimit 1800, userStartTime 1000 and serverTime 1600 give (1800 + 1000
            // − 1600) × 1000 + 2000 = 1,202,000 ms. If the deadline has passed and the result is 0
            // or less, CountDownTimer calls onFinish right after start.
            countDownTimer = object : CountDownTimer(countDown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    view?.findViewById<CpaCountDownText>(R.id.task_count_down)
                        ?.setTime(millisUntilFinished)
                }

                override fun onFinish() {
                    onTaskFinished()
                }
            }
            if (downloadState != -3) {
                countDownTimer?.start()
            } else {
                view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(countDown)
            }

        } else {
            countDownTimer?.start()
        }
    }

    /**
     * Does nothing unless videoContent is set, which happens only when its adCode is non-empty.
     * The previous adFlag is passed in, and each result replaces it.
     */
    private fun showVideoAd() {
        videoContent?.let {
            showLoadingDialog()
            RewardAdvertHelper.showRewardAdvert(
                requireActivity(),
                it.adPlatform,
                it.adCode,
                1000,
                this.adFlag,
                false,
                object : UiCallback {
                    override fun onResult(message: String, success: Boolean) {
                        adFlag = success
                        // Every result callback counts up. The third one resets the count and
                        // reports the reward for page currentPage, which is the field and always
                        // 1. The first and second only hide the loading dialog and show the
                        // message.
                        stepCount++
                        if (stepCount >= 3) {
                            stepCount = 0
                            (presenter as TaskPresenter5).reportTaskReward(
                                contentData.userTaskDataId, currentPage
                            )

                        } else {
                            hideLoading()
                            ToastHelper.showBottomToast(message)
                        }
                    }

                    override fun onFinish() {
                        hideLoading()
                    }

                    // On an ad error the task data is bound again and the reward is reported at
                    // once, without waiting for three results.
                    override fun onError(ecpm: String) {
                        initTaskData()
                        (presenter as TaskPresenter5).reportTaskReward(
                            contentData.userTaskDataId, currentPage
                        )
                    }
                })
        }
    }

    /**
     * Clears the guide host and adds the page for the saved step: 0 and 1 show the general page, 2
     * the reward page, 3 the description page. Each page saves the next step when tapped and calls
     * back here, so the sequence is 0 → 2 → 3 → -1.
     */
    private fun showTaskGuide() {
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).visibility = View.VISIBLE
        // saved guide step per task; -1 hides the guide
        val guideStep = SpUtil.get("show_cpa_task_guide" + contentData.taskId, 0) as Int
        when (guideStep) {
            -1 -> requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).visibility = View.GONE
            0, 1 -> showGeneralGuide()
            2 -> showRewardGuide()
            3 -> showCpaDescGuide()
        }
    }

    /**
     * 开始显示下载进度
     */
    private fun startDownloadTask(isStart: Boolean) {
        downloadState = 0
        if (contentData.app.downloadMethod == 0 && isStart) {
            // packageSize is in MB. For example, "12.5" becomes 12.5 × 1024 × 1024 = 13,107,200
            // bytes; an empty size passes 0.
            downloadTask = if ("" != contentData.app.packageSize) {
                FileInfo(
                        contentData.taskId,
                        contentData.app.downloadUrl,
                        contentData.app.appName,
                        3, contentData.userTaskDataId,
                        (contentData.app.packageSize.trim { it <= ' ' }.toFloat() * 1024 * 1024).toLong(), 0)
            } else {
                FileInfo(
                        contentData.taskId, contentData.app.downloadUrl,
                        contentData.app.appName, 3, contentData.userTaskDataId,
                        0, 0)
            }

            val isExistsApk = AppHelper.isApkExists(activity, contentData.app.appName)
            downloadState = 1
            if (!isExistsApk) {
                AppHelper.sendDownloadAction(
                        activity, "ACTION_START", downloadTask, contentData.app.packageName)
            }
            cycleProgress?.setAnimator(0f)
        }

        // Refreshes the layouts for the new state, then gives the layout a second before
        // recomputing the guides.
        updateTaskViewVisibility()

        Handler().postDelayed({
            if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                updateGuideSteps()
            }
        }, 1000)
    }

    //新手引导-页面信息
    private fun showGeneralGuide() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_general_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        contentView.setOnClickListener {
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", 2)
            showTaskGuide()
        }
    }

    //下载按钮操作
    private fun onDownloadButtonClick() {

        val packageName = SpUtil.get(contentData.app.packageName, "") as? String
        if (contentData.app.downloadMethod == 2) {
            val uri = Uri.parse(contentData.app.downloadUrl)
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (TextUtils.isEmpty(packageName) && contentData.app.downloadMethod == 1) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra("url", contentData.app.downloadUrl)
            intent.putExtra("type", 1)
            intent.putExtra("isOurDownload", true)
            startActivity(intent)
        } else {
            AppHelper.sendDownloadAction(
                    activity, "ACTION_START", downloadTask, contentData.app.packageName)
        }
    }

    //新手引导-奖励剩馀天数
    private fun showRewardGuide() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_reward_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        // Missing values fall back to "0". The total number of days is the count of day entries in
        // the reward list.
        val hasRewardMoney = questionTaskInfo?.data?.taskList?.hasRewardMoney ?: "0"
        val hasTryPlayDay = questionTaskInfo?.data?.taskList?.hasTryplayDays ?: "0"
        val totalRewardMoney = MiscUtils.formatPriceOneDecimal(questionTaskInfo?.data?.taskList?.cashTotalReward)
        val totalTryPlayDay = (questionTaskInfo?.data?.taskList?.taskList?.size
                ?: 0).toString()
        val span02 = "${hasRewardMoney}元"
        val span04 = "${totalRewardMoney}元"
        // Each figure is shown with its unit, and the number part is highlighted through SpanUtil.
        contentView.findViewById<TextView>(R.id.task_has_reward_money)
                ?.text = SpanUtil.highlightRegexStyled(span02,
                hasRewardMoney,
                "#222222",
                1.8f,
                true)
        contentView.findViewById<TextView>(R.id.task_total_reward_money)
                ?.text = SpanUtil.highlightRegexStyled(span04,
                totalRewardMoney,
                "#222222",
                1.8f,
                true)

        val span11 = "${hasTryPlayDay}天"
        val span12 = "${totalTryPlayDay}天"
        contentView.findViewById<TextView>(R.id.task_has_try_day)
                ?.text = SpanUtil.highlightRegexStyled(
                span11,
                hasTryPlayDay,
                "#222222",
                1.8f,
                true
        )
        contentView.findViewById<TextView>(R.id.task_total_try_day)
                ?.text = SpanUtil.highlightRegexStyled(
                span12,
                totalTryPlayDay,
                "#222222",
                1.8f,
                true
        )
        //每日奖励提示文字
        val adapter = CpaTaskRewardAdapter(rewardList)
        // Uses a new adapter over the same rewardList as the main strip and scrolls to the day
        // that bindTaskView highlighted.
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv).layoutManager =
                LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv)
                .scrollToPosition(highlightIndex)

        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        // Tapping the page saves step 3, the description page.
        contentView.setOnClickListener {
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", 3)
            showTaskGuide()
        }
    }

    /**
     * Index of the highlighted day, set by bindTaskView and used as the scroll target by both
     * reward strips; 0 when no day is highlighted.
     */
    private var highlightIndex = 0

    /**
     * 根据类型激活答题标签
     */
    private fun setAnswerTagActivated(type: Int) {
        // Question index 0 activates the second tag and indexes 1 and 2 activate the third tag;
        // initQuestionPages always activates the first tag. Other indexes change nothing.
        when (type) {
            0 -> view!!.findViewById<TextView>(R.id.task_answer_tag_2).isActivated = true
            1, 2 -> view!!.findViewById<TextView>(R.id.task_answer_tag_3).isActivated = true
        }
    }

    /**
     * 添加cpa任务新手引导
     */
    private fun showCpaDescGuide() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_desc_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        val appInitInfo = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
        appInitInfo?.let {
            contentView.findViewById<TextView>(R.id.cpa_task_guide_desc)
                    .apply {
                        text = it.data.cpaGuideDesc.colorLiteral(it.data.cpaGuideDescLight,
                                Color.parseColor("#FFEC19")
                        )
                    }
        }
        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        // Saving -1 ends the general guide for this task, so shouldShowCpaGuide becomes false.
        // Half a second later the step guides are computed, once the guide host has hidden.
        contentView.setOnClickListener {
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", -1)
            showTaskGuide()
            Handler().postDelayed({
                if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    updateGuideSteps()
                }
            }, 500)
        }
    }

    // 加载横幅广告
    private fun loadBannerAds() {
        AdRegistry.showBannerWithListener(
                activity, 31, 330, 50,
                view?.findViewById<ViewGroup>(R.id.task_center_banner_layout),
                object : ResultListener {
                    override fun onResult(`object`: Any?) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
        AdRegistry.showBannerWithListener(
                requireActivity(), 94, 360, 200,
                view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain),
                object : ResultListener {
                    override fun onResult(`object`: Any?) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
        AdRegistry.showBannerWithListener(
                requireActivity(), 94, 360, 200,
                view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain_2),
                object : ResultListener {
                    override fun onResult(`object`: Any?) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
    }

    /**
     * 赚钱卡详情页文案
     */
    private fun setRealTimeCardGuideDesc() {
        // When the guide text is null, the three guide labels keep their layout text. Otherwise
        // the same highlighted text goes to guides 2, 3 and 5.
        contentData.realTimeCardAdDetailGuide?.let {
            val spannableString = it.colorLiteral(contentData.realTimeCardAdDetailGuideHighlight,Color.parseColor("#FFDB49"))
            view!!.findViewById<TextView>(R.id.guide_2_reward_desc).text = spannableString
            view!!.findViewById<TextView>(R.id.guide_3_reward_desc).text = spannableString
            view!!.findViewById<TextView>(R.id.guide_5_reward_desc).text = spannableString
        }
    }
    /**
     * Today's date in yyyy-MM-dd, set in onCreateView before any binding; bindTaskView compares it
     * with each day's date.
     */
    private lateinit var mTodayDate: String
    /**
     * Number of reward days dated after today, counted in bindTaskView; showRemainingRewardGuide
     * shows it to the user.
     */
    private var pastTaskCount = 0
    private var hasHighlight = false

    // Fills the task header and builds the daily reward list; an earlier, still highlighted day leads to showNoData2()
    private fun bindTaskView() {
        // A surprise packet replaces the reward icon with the bubble and the surprise icon.
        if (bubbleMode != 0) {
            ViewVisibilityUtils.show(view?.findViewById<View>(R.id.task_reward_bubble)!!)
            view?.findViewById<ImageView>(R.id.task_reward_bubble)!!.setImageResource(R.drawable.ic_task_reward_bubble)
            ViewVisibilityUtils.hide(view?.findViewById<View>(R.id.task_reward_icon)!!)
            ViewVisibilityUtils.show(view?.findViewById<View>(R.id.iv_surprise_icon)!!)
        }

        // Nothing here is drawn when the response has no app entry.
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

        // A zero start time is replaced with the current time in seconds before startCountDown, so
        // a task that has not started counts down its full limit.
        if (mContentDatas.userStartTime == 0L) {
            mContentDatas.userStartTime = System.currentTimeMillis() / 1000
        }


        startCountDown()


        val taskList = questionTaskInfo?.data?.taskList
        val hasRewardMoney = taskList?.hasRewardMoney ?: "0"
        val hasTryplayDays = taskList?.hasTryplayDays ?: "0"
        val cashTotalReward = MiscUtils.formatPriceTwoDecimals(taskList?.cashTotalReward)
        val taskListSize = taskList?.taskList?.size ?: 0

        view?.findViewById<TextView>(R.id.task_has_reward_money)?.text = "已领${hasRewardMoney}元"
        view?.findViewById<TextView>(R.id.task_total_reward_money)?.text = "${cashTotalReward}元"
        view?.findViewById<TextView>(R.id.task_has_try_day)?.text = "${hasTryplayDays}天"

        // isMainTask 2 and 61 each have their own label and background; every other value falls to
        // the third label.
        when (mContentDatas.isMainTask) {
            2 -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "青铜任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_ffc422_9dp)
            }
            61 -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "每日任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_5195ff_9dp)
            }
            else -> {
                view?.findViewById<TextView>(R.id.task_type)!!.text = "黄金任务"
                view?.findViewById<TextView>(R.id.task_type)!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.text_bg_ffc422_9dp)
            }
        }

        // Fills the template with the formatted total and the number of days; the count is null
        // when the response has no day list.
        view?.findViewById<TextView>(R.id.task_award_guide_desc)!!.text = java.lang.String.format(mActivity.resources.getString(R.string.task_award_guide_desc), cashTotalReward, taskList?.taskList?.size)

        // Resets the highlight state before rebuilding, so repeated binds start clean.
        hasHighlight = false
        highlightIndex = 0
        rewardList.clear()
        var past = 0
        for (i in 0 until taskListSize) {
            val reward = CpaTaskRewardBean()

            // The date text drops the "日" character and gets a suffix appended; a today entry is
            // renamed a few lines below.
            reward.date = taskList?.taskList!![i].dateDesc.replace("日", "").trim() + "再奖"
            reward.reward = taskList.taskList!![i].priceDesc
            reward.status = taskList.taskList!![i].statusNew.toInt()
            reward.receiver = taskList.taskList!![i].subStatus == 6


            reward.taskId = taskList.taskList!![i].taskId

            if (!TextUtils.isEmpty(taskList.taskList!![i].taskLimitDesc)) {
                reward.taskLimitDesc = taskList.taskList!![i].taskLimitDesc
            }

            // Works only because both strings are yyyy-MM-dd: 0 means today, below 0 means the
            // entry is later than today, above 0 means it is earlier.
            val ret = mTodayDate.compareTo(taskList.taskList!![i].date)
            reward.isToday = ret == 0
            if (reward.isToday) {
                reward.date = "今天奖励"
            }

            // Only the first entry dated today or later whose subStatus is 0–3, -3 or 5 is
            // highlighted. For example, with yesterday at status 1, today at 6 and tomorrow at 0,
            // tomorrow is highlighted with index 2.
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


            // A today entry with subStatus -2 sets isTimeout, so the later fail dialogs pass
            // "timeout" instead of "keep".
            if (reward.isToday) {
                if (taskList.taskList!![i].subStatus == -2) {
                    isTimeout = true
                }
            }

            // Counts entries dated after today; this is the number behind the "remaining days"
            // text.
            if (ret < 0) {
                past++
            }
        }
        pastTaskCount = past
        // With no later days the step title drops the word for "today" and the award guide text is
        // hidden.
        view?.findViewById<TextView>(R.id.task_award_step_desc)!!.text = if (pastTaskCount == 0) "本任务领奖步骤" else "本任务今天领奖步骤"
        view?.findViewById<TextView>(R.id.task_award_guide_desc)!!.visibility = if (pastTaskCount == 0) View.GONE else View.VISIBLE

        val lifanListAdapter = CpaTaskRewardAdapter(rewardList)
        lifanListAdapter.receiverEnabled = isAnimating2
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.adapter = lifanListAdapter
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)!!.scrollToPosition(highlightIndex)


        // A highlighted entry that is not today means the active day is still ahead. The screen
        // then switches to no data and the reward info is never bound.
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
     * Assumes the group has at least three children and that selectedIndex is 0–2. It marks the
     * choice through activation, not through the checked state.
     */
    private fun updateRadioActivation(radioGroup: RadioGroup, selectedIndex: Int) {
        radioGroup.getChildAt(0).isActivated = false
        radioGroup.getChildAt(1).isActivated = false
        radioGroup.getChildAt(2).isActivated = false
        radioGroup.getChildAt(selectedIndex).isActivated = true
    }
    /**
     * Set to the radio group of the last question page while initQuestionPages builds them.
     */
    private lateinit var lastRadioGroup: RadioGroup
    private var questionsRules: List<QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean> = ArrayList()
    private var bubbleAnimator: ObjectAnimator? = null
    private var isAppOpened = false
    /**
     * Answers reach the server only while this is true. showTaskStatusEnd sets it, and a failed
     * quiz, a finished quiz or an already-answered quiz clear it.
     */
    private var canSubmitAnswer = false
    /**
     * Stays 0 in this screen. A non-zero value would replace the reward options with a single
     * description and send giveUp to the surprise call.
     */
    private var keepTaskLevel = 0
    /**
     * Reward way read from the tag of the checked option button.
     */
    private var selectedRewardWay = 0

    /**
     * Shows the price with one decimal. The double-card note appears only when isNewUserAddMoney
     * is 1.
     */
    private fun bindRewardInfo() {
        val reward = MiscUtils.formatPriceOneDecimal(mContentDatas.price)
        requireView().findViewById<TextView>(R.id.task_reward_desc).text = "+" + reward
        if (mContentDatas.isNewUserAddMoney == 1) {
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).visibility = View.VISIBLE
            val doubleCard = mActivity.resources.getString(R.string.TASK_REWARD_DOUBLE_CARD_DESC_TEMPLATE)
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).text =
                String.format(doubleCard, mContentDatas.newUserAddMoney)
        } else {
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).visibility = View.GONE
        }
        if (keepTaskLevel != 0) {
            (requireView().findViewById<ConstraintLayout>(R.id.task_detail_reward_method_layout)).visibility = View.GONE
            (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.VISIBLE
            (requireView().findViewById<TextView>(R.id.task_detail_reward_tv)).text = mContentDatas.priceDesc.colorLiteral(mContentDatas.priceDescLight, Color.parseColor("#FFEC19")
            )
        } else {
            // A radio pair appears only with two or more options, and only the first two are used.
            val isShowOption = (mContentDatas.luckyBagsRewardOptions != null
                    && mContentDatas.luckyBagsRewardOptions.size >= 2)
            if (isShowOption) {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.GONE
                (requireView().findViewById<ConstraintLayout>(R.id.task_detail_reward_method_layout)).visibility = View.VISIBLE
                (requireView().findViewById<RadioGroup>(R.id.task_detail_reward_radio_group)).setOnCheckedChangeListener { 
                    group, checkedId -> onRewardMethodChecked(group, checkedId) 
                }
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).text =
                    mContentDatas.luckyBagsRewardOptions[0].desc
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).tag =
                    mContentDatas.luckyBagsRewardOptions[0].rewardWay
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).text =
                    mContentDatas.luckyBagsRewardOptions[1].desc
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).tag =
                    mContentDatas.luckyBagsRewardOptions[1].rewardWay

                // The listener is attached before one button is checked, so this default check
                // already stores the matching selectedRewardWay. The right option is the default
                // when the host CpaTaskActivity reports isFromSign.
                if (mActivity is CpaTaskActivity && (mActivity as CpaTaskActivity).isFromSign()) {
                    (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).isChecked = true
                } else {
                    (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).isChecked = true
                }
            } else if (!TextUtils.isEmpty(mContentDatas.priceDesc)) {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.VISIBLE
                (requireView().findViewById<TextView>(R.id.task_detail_reward_tv)).text = mContentDatas.priceDesc.colorLiteral(mContentDatas.priceDescLight, Color.parseColor("#FFEC19")
                )
            } else {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.GONE
            }
        }

        // A real-time card shows the bubble and swaps the reward icon.
        val isShowBubble = (mContentDatas.isHadRealTimeCard == 1)
        if (isShowBubble) {
            (requireView().findViewById<ImageView>(R.id.task_reward_bubble)).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.task_reward_icon)).setImageResource(R.drawable.ic_real_time_bubble_5)
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    // The checked button's tag holds the reward way of that option
    private fun onRewardMethodChecked(group: RadioGroup, checkedId: Int) {
        // Copies the tag of the checked button; both tags were set from the options' rewardWay in
        // bindRewardInfo.
        when (checkedId) {
            R.id.task_detail_reward_radio_btn_left -> selectedRewardWay =
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).tag as Int
            R.id.task_detail_reward_radio_btn_right -> selectedRewardWay =
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).tag as Int
        }
    }

    /**
     * Builds one pager page per question rule and throws when the rule list is absent.
     */
    private fun initQuestionPages() {
        questionsRules = questionTaskInfo?.data?.contentData?.questionsRule!!

        for (i in 0 until questionsRules.size) {
            val view = View.inflate(mActivity, R.layout.layout_question_page_item, null)
            (view.findViewById<TextView>(R.id.item_index)).text = (i + 1).toString()
            (view.findViewById<TextView>(R.id.item_title)).text = questionsRules[i].title

            val radioGroup = view.findViewById<RadioGroup>(R.id.item_questions_group)
            // The number of radio buttons in the layout decides how many options are read, so
            // every rule needs at least that many options.
            val radioButtonNum = radioGroup.childCount
            for (j in 0 until radioButtonNum) {
                (radioGroup.getChildAt(j) as RadioButton).text = questionsRules[i].options[j].optionContent
            }

            // Each page's listener is given its own group, so onOptionChecked marks activation on
            // the right page.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onOptionChecked(
                    radioGroup,
                    group,
                    checkedId
                )
            }
            pageViews.add(view)

            if (i == questionsRules.size - 1) {
                lastRadioGroup = radioGroup
            }
        }
        // The pager is a NotScrollViewPager, so pages change only when showQuestionAnswer advances
        // currentItem.
        viewPager.adapter = TaskViewPagerAdapter(pageViews)

        requireView().findViewById<TextView>(R.id.task_answer_tag_1).isActivated = true
        // Stops at the first unanswered question and activates the tags of the answered ones. For
        // example, answered flags [1, 1, 0] activate tags 2 and 3 and open page 2. If every
        // question is answered, the last page opens, the submit button is activated and answering
        // is locked.
        for (i in questionsRules.indices) {
            val hasAnswered = questionsRules[i].answered == 1
            if (!hasAnswered) {
                viewPager.currentItem = i
                break
            } else {
                setAnswerTagActivated(i)
            }
            if (i == questionsRules.size - 1) {
                viewPager.currentItem = i
                requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated = true
                canSubmitAnswer = false
            }
        }
        // A local copy that hides the currentPage field. It is used to mark the option that was
        // chosen earlier on the opened page.
        val currentPage = viewPager.currentItem
        val optionSize = questionsRules[currentPage].options.size
        for (i in 0 until optionSize) {
            val optionId1 = questionsRules[currentPage].options[i].optionId
            if (optionId1 == questionsRules[currentPage].optionIdChoice) {
                updateRadioActivation(pageViews[currentPage].findViewById<RadioGroup>(R.id.item_questions_group), i)
            }
        }

        requireView().findViewById<TextView>(R.id.task_install_step_title).text =
            "安装" + mContentDatas.app.appName + "App"
        requireView().findViewById<TextView>(R.id.task_install_step_desc).text =
            mContentDatas.installCountMsg
        // Moves the bubble between its current offset and 20 px and back every 500 ms without end;
        // onDestroyView cancels it.
        val height = (requireView().findViewById<ImageView>(R.id.task_open_bubble)).translationY
        bubbleAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById(R.id.task_open_bubble), "translationY", height, 20f, height)
        bubbleAnimator!!.duration = 500
        bubbleAnimator!!.repeatCount = ObjectAnimator.INFINITE
        bubbleAnimator!!.start()
        // Assigning flags replaces every paint flag, so anti-aliasing is switched on again right
        // after.
        requireView().findViewById<TextView>(R.id.task_reset_download).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.task_reset_download).paint.isAntiAlias = true
        (requireView().findViewById<TextView>(R.id.task_reset_download_0)).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.task_reset_download_0).paint.isAntiAlias = true

        Glide.with(mActivity).load(mContentDatas.app.iconUrl).into(
            requireView().findViewById<ImageView>(R.id.task_open_quick_enter_image)
        )
        (requireView().findViewById<MarqueTextView>(R.id.task_open_quick_enter_desc)).text =
            "打开【" + mContentDatas.app.appName + "】找答案"

        // The scroll listener tracks the bottom state and consumes pending scroll requests; the
        // app bar listener keeps isAppBarExpanded current.
        requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onTaskScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )
        // The popup and the banners are built last, only on the path where the quiz exists.
        initPopupWindow()
        loadBannerAds()
    }

    // Checks once a second whether the task app has been opened and, if so, reports it
    private fun waitForAppInstall() {
        // Runs on an executor thread started by showTaskStatusDone. It polls every second until
        // the app's external data folder exists or downloadState goes above 2, and asks for the
        // task status once when the folder appears.
        while (!isAppOpened && downloadState <= 2) {
            Thread.sleep(1000)
            val packageName = questionTaskInfo?.data?.contentData?.app?.packageName
            // AppHelper.hasExternalDataDir is used as the signal that the app has been opened.
            isAppOpened = AppHelper.hasExternalDataDir(packageName)
            if (isAppOpened) {
                val presenter = presenter as TaskPresenter5
                presenter.loadTaskStatusAlt(mContentDatas.userTaskDataId)
            }
            Logger.error("是否打开了App:$isAppOpened")
        }
    }
    private lateinit var mTaskListBean: QuestionTaskInfo.DataBean.TaskListBeanX
    private var isReady: Boolean = false
    private var isFirstLoad: Boolean = false
    /**
     * Created on first use by showTaskStatusDone; onDestroy calls shutdownNow, which interrupts
     * the polling sleep.
     */
    private val mExecutorService: ExecutorService by lazy { Executors.newCachedThreadPool() }
    private var showInstallGuide: Boolean = false
    /**
     * Set by the submit tap; in state 2 it decides whether guide 3 appears.
     */
    private var isAnswerConfirmed: Boolean = false
    /**
     * Used as a scroll mode value passed to scrollToPosition2; it is 0.
     */
    private val resultCodeLogin: Int = 0
    /**
     * One-shot permission for guide 2's confirm button to open the download link. updateGuideSteps
     * sets it and the first use clears it.
     */
    private var canStartDownload: Boolean = false

    /**
     * 选项选中后提交所选答案
     */
    private fun onOptionChecked(radioGroup: RadioGroup, group: RadioGroup, checkedId: Int) {
        // Option ids map to option indexes 0, 1 and 2 on the current page. The answer is sent and
        // the choice is marked only while canSubmitAnswer is true; otherwise the button changes
        // but nothing is sent. The result comes back in showQuestionAnswer.
        when (checkedId) {
            R.id.task_answer_option_1 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).fetchQuestionAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[0].optionId
                )
                updateRadioActivation(radioGroup, 0)
            }
            R.id.task_answer_option_2 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).fetchQuestionAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[1].optionId
                )
                updateRadioActivation(radioGroup, 1)
            }
            R.id.task_answer_option_3 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).fetchQuestionAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[2].optionId
                )
                updateRadioActivation(radioGroup, 2)
            }
        }
    }

    /**
     * 详情页滚动监听
     */
    private fun onTaskScrollChanged(
        view: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The bottom is reached when scrollY equals the child height minus the view height; the !!
        // throws if the child is missing. At the bottom the view moves back up by 1 dp and
        // atScrollBottom is set.
        val contentHeight = view?.getChildAt(0)?.measuredHeight
        atScrollBottom = if (scrollY == contentHeight!! - view!!.measuredHeight) {
            // 到达底部时回退一点
            requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollBy(
                0,
                -DensityUtils.dpToPx(
                    1f
                )
            )
            true
        } else {
            false
        }
        // 此处是检测是否有待执行的滚动
        if (pendingScrollMode != 0) {
            if (pendingScrollMode == resultCodeLogin) {
                requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).fullScroll(View.FOCUS_UP)
            } else if (pendingScrollMode == guideStep) {
                requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollTo(
                    0,
                    UiConstants.guideMargin
                )
            }
            // A pending scroll request is used at most once, by the first scroll event that sees
            // it.
            pendingScrollMode = 0
        }
    }

    /**
     * AppBarLayout 偏移监听
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // The bar counts as expanded until it has collapsed by 180 dp. For example, an offset of
        // −200 dp sets it to false.
        val threshold = DensityUtils.dpToPx(180f)
        isAppBarExpanded = abs(verticalOffset) < threshold
    }

    /**
     * With cpaGuideType 0 it asks the server straight away. Otherwise, if later reward days
     * remain, it shows guide 6 with their count, for example "还有3天". With none left it ends the
     * task through onTaskFinished.
     */
    private fun showRemainingRewardGuide() {
        if (cpaGuideType == 0) {
            showLoadingDialog()
            if (bubbleMode != 0) {
                (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
            } else {
                (presenter as TaskPresenter5).loadTaskStatus(mContentDatas.userTaskDataId)
            }
        } else if (pastTaskCount != 0) {
            requireView().findViewById<FrameLayout>(R.id.task_guide_6).visibility = View.VISIBLE
            scrollToPosition2(resultCodeLogin)
            requireView().findViewById<TextView>(R.id.guide_6_desc).text = "本任务还有" + pastTaskCount + "天奖励可领取"
            // When a reward video is configured, the button reads as an instant claim and its icon
            // is hidden.
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                requireView().findViewById<FrameLayout>(R.id.guide_6_count_time_desc)
                    .setBackgroundResource(R.drawable.ic_task_guide_count_time_bg)
                requireView().findViewById<View>(R.id.task_btn_iv).hideCompat()
                requireView().findViewById<TextView>(R.id.task_submit_btn).text = "立即领奖"
            }
            requireView().findViewById<FrameLayout>(R.id.task_guide_6).setOnClickListener {
                onGuide6CountTimeClick(it)
            }
            requireView().findViewById<FrameLayout>(R.id.guide_6_count_time_desc).setOnClickListener {
                onGuide6CountTimeClick(it)
            }
        } else {
            onTaskFinished()
        }
    }

    /**
     * 根据下载状态决定要显示的引导层
     */
    private fun updateGuideSteps() {
        // Returns before the task data is bound, for a task with status -1, and while cpaGuideType
        // is still -1.
        if (!this::mContentDatas.isInitialized) {
            return
        }
        if (mContentDatas.userTaskStatus == -1 || cpaGuideType == -1) {
            return
        }
        // Gives up while the no-data screen, a child dialog or the general guide is showing.
        if (requireView().findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility == View.VISIBLE ||
            hasChildDialogFragment() || shouldShowCpaGuide()
        ) {
            return
        }
        // Guide type 2 swaps guide 1's plain text for a closable version whose close button sets
        // cpaGuideType to 0.
        if (cpaGuideType == 2) {
            requireView().findViewById<ImageView>(R.id.guide_1_desc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.guide_1_desc_can_close).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.guide_1_desc_can_close).setOnClickListener {
                onGuide1CloseClick(it)
            }
        }
        // Starts from hidden guides so that only the guide chosen below is visible.
        hideAllGuides()
        val intent = AppHelper.getLaunchIntent(activity, mContentDatas.app.packageName)
        // If the app is not installed and the submit button is not activated, any state of 0 or
        // above is forced back to 0. This shows the install guide whatever download progress was
        // recorded, then returns.
        if (downloadState >= 0 && intent == null) {
            if (!requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated) {
                downloadState = 0
                canStartDownload = true
                updateSubmitButton()
                scrollToPosition2(resultCodeLogin)
                requireView().findViewById<FrameLayout>(R.id.task_guide_2).setOnClickListener {
                    onGuide2ConfirmClick(it)
                }
                // Guide 2 itself becomes visible only when showInstallGuide is true; the buttons
                // and texts are prepared either way.
                if (showInstallGuide) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.VISIBLE
                }
                if (mContentDatas.app.downloadMethod == 0) {
                    requireView().findViewById<TextView>(R.id.guide_2_desc_2).text =
                        "下载完成后安装【${mContentDatas.app.appName}】"
                } else {
                    requireView().findViewById<TextView>(R.id.guide_2_desc_2).text =
                        "点击按钮下载并安装【${mContentDatas.app.appName}】"
                    // For link methods, with no URL saved under the package name the button reads
                    // "打开链接" until the isOurDownload1 event saves one.
                    val savedLink = SpUtil.get(mContentDatas.app.packageName, "")
                    if (TextUtils.isEmpty(savedLink as? String)) {
                        requireView().findViewById<TextView>(R.id.task_start_install).text = "打开链接"
                    }
                }
                requireView().findViewById<ImageView>(R.id.guide_2_confirm_btn).setOnClickListener {
                    onGuide2ConfirmClick(it)
                }
                requireView().findViewById<ImageView>(R.id.guide_2_close_icon).setOnClickListener {
                    onGuide2CloseClick(it)
                }
                return
            }
        }
        // Reached only when the app is installed or the answer is already submitted.
        when (downloadState) {
            // In state 2 a finished delay shows guide 3 when the answer was confirmed; a
            // click-driven call, with isDelayFinished false, shows guide 4 and the quick-open
            // entry instead.
            2 -> if (isDelayFinished) {
                if (isAnswerConfirmed) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.VISIBLE
                }
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).setOnClickListener {
                    onGuide3Click(it)
                }
                requireView().findViewById<ImageView>(R.id.guide_3_close_icon).setOnClickListener {
                    onGuide2CloseClick(it)
                }
                scrollToPosition2(guideStep)
            } else {
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.guide_4_desc).text =
                    "点此打开【${mContentDatas.app.appName}】,寻找答案"
                requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).setOnClickListener {
                    onGuide3Click(it)
                }
            }
            // In state 3 guide 3 appears only while isFirstLoad is true; onGuide3Click clears it.
            3 -> if (isFirstLoad) {
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).setOnClickListener {
                    onGuide3Click(it)
                }
                scrollToPosition2(guideStep)
            }
        }
    }

    /**
     * Setting type 0 makes showRemainingRewardGuide go straight to the server request.
     */
    private fun onGuide1CloseClick(view: View) {
        cpaGuideType = 0
    }

    /**
     * Ends the task the same way the countdown does, then hides guide 6.
     */
    private fun onGuide6CountTimeClick(view: View) {
        onTaskFinished()
        this.view?.findViewById<FrameLayout>(R.id.task_guide_6)?.visibility = View.GONE
    }

    /**
     * An installed app restarts the task checks. Otherwise a link method may open the link once,
     * consuming canStartDownload. The guide is hidden in every case.
     */
    private fun onGuide2ConfirmClick(view: View) {
        if (AppHelper.checkAppInstalled(mActivity, mContentDatas.app.appName)) {
            checkAndStartTask()
        } else if (mContentDatas.app.downloadMethod != 0 && canStartDownload) {
            openDownloadOrBrowser()
            canStartDownload = false
        }
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
    }

    /**
     * False until both lateinit fields are set. True only when vipCpaGuide is 1, isMainTask is not
     * 2, the task status is not -1 and the saved guide step is not -1.
     */
    private fun shouldShowCpaGuide(): Boolean {
        if (!this::mTaskListBean.isInitialized || !this::mContentDatas.isInitialized) {
            return false
        }

        val isShowGuide = SpUtil.get("show_cpa_task_guide" + mContentDatas.taskId, 0) as Int

        return mTaskListBean.vipData.vipCpaGuide == 1 &&
            mContentDatas.isMainTask != 2 &&
            mContentDatas.userTaskStatus != -1 &&
            isShowGuide != -1
    }

    /**
     * Hides guide 2 and turns the install guide off for later updateGuideSteps calls.
     */
    private fun onGuide2CloseClick(view: View) {
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
        showInstallGuide = false
    }

    /**
     * 隐藏所有引导
     */
    private fun hideAllGuides() {
        // Hides guides 1–5 only; guide 6 is handled separately, for example by showNoData2.
        requireView().findViewById<View>(R.id.task_guide_1).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.GONE
    }

    /**
     * Moves from guide 3 to guide 4 and shows the quick-open entry. A tap on guide 4 then resets
     * cpaGuideType to 0. Clearing isFirstLoad stops state 3 from showing guide 3 again.
     */
    private fun onGuide3Click(view: View) {
        requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.guide_4_desc).text =
            "点此打开【${mContentDatas.app.appName}】,寻找答案"
        requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).setOnClickListener {
            onGuide1CloseClick(it)
        }
        isFirstLoad = false
    }





























    /**
     * Most wrappers forward to handleViewClick, which switches on the view's id, so each handler
     * passes the clicked view on unchanged.
     */
    private fun bindClickListeners() {
        val view = requireView()
        view.findViewById<ImageView>(R.id.icon_back).setOnClickListener { this.onBackClick(it) }
        view.findViewById<TextView>(R.id.task_start_install)
            .setOnClickListener { this.onStartInstallClick(it) }
        view.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout)
            .setOnClickListener { this.onInstallProgressClick(it) }
        view.findViewById<Button>(R.id.radio_group_cover).setOnClickListener { this.onCoverClick(it) }
        view.findViewById<ImageView>(R.id.icon_more).setOnClickListener { this.onMoreClick(it) }
        view.findViewById<TextView>(R.id.task_reset_download)
            .setOnClickListener { this@NewQuestionTaskFragment.handleViewClick(it) }
        view.findViewById<TextView>(R.id.task_reset_download_0)
            .setOnClickListener { this.onResetDownloadAltClick(it) }
        view.findViewById<TextView>(R.id.task_submit_btn)
            .setOnClickListener { this.onSubmitBtnClick(it) }
        view.findViewById<FrameLayout>(R.id.task_submit_btn_layout)
            .setOnClickListener { this.onSubmitLayoutClick(it) }
        view.findViewById<TextView>(R.id.task_peck_one).setOnClickListener { this.onPeckOneClick(it) }
        view.findViewById<TextView>(R.id.cpa_see_task_info)
            .setOnClickListener { this.onSeeTaskInfoClick(it) }
        view.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout)
            .setOnClickListener { this.onQuickEnterClick(it) }


        // The rule and privacy links use click listeners that ignore repeat taps within 800 ms.
        val permissionTextView = view.findViewById<View>(R.id.task_permission)
        permissionTextView.setOnClickListener(
            AppRuleClickListener(
                permissionTextView, 800L, this
            )
        )
        val privacyTextView = view.findViewById<View>(R.id.task_privacy)
        privacyTextView.setOnClickListener(
            PrivacyLinkClickListener(
                privacyTextView, 800L, this
            )
        )
    }

    private fun onPermissionTaskClick(v: View) {
        handleViewClick(v)
    }

    private fun onResetDownloadAltClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Hides guide 3 and clears the answer-confirmed flag, so state 2 does not show guide 3 again.
     */
    private fun dismissPrivacyGuide(v: View) {
        requireView().findViewById<View>(R.id.task_guide_3).visibility = View.GONE
        isAnswerConfirmed = false
    }

    private fun onSubmitBtnClick(v: View) {
        handleViewClick(v)
    }

    private fun onPrivacyTaskClick(v: View) {
        handleViewClick(v)
    }

    private fun onSubmitLayoutClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Hides guide 3 and clears isFirstLoad, so state 3 does not show guide 3 again.
     */
    private fun dismissPermissionGuide(v: View) {
        requireView().findViewById<View>(R.id.task_guide_3).visibility = View.GONE
        isFirstLoad = false
    }

    private fun onPeckOneClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Sets downloadState from the server sub-status and prepares the download record. State -3
     * switches to no data but still continues below. State -2 returns before the record is built,
     * so downloadTask stays null.
     */
    private fun prepareDownloadTask() {
        var filePath: String?
        downloadState = contentData.userTaskSubStatus
        when (downloadState) {
            -3 -> {

                showNoData2()
            }

            -2 -> {
                return
            }

            1 -> {

                // In state 1, on one manufacturer, a tips dialog gets the expected APK file path.
                if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    filePath =
                        (MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk")
                    val file = File(filePath)
                    val tipsFragment: Fragment = HuaweiTipsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("file", file)
                    tipsFragment.arguments = bundle
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.add(tipsFragment, "huawei")
                    transaction.commitAllowingStateLoss()
                }
            }
        }

        // Value stored under the download URL, empty if none
        filePath = SpUtil.get(contentData.app.downloadUrl, "") as String
        // For method 1, a value saved under the download URL replaces the URL used for the task.
        if (contentData.app.downloadMethod == 1 && !TextUtils.isEmpty(filePath)) {
            contentData.app.downloadUrl = filePath
        }

        // packageSize is given in MB, converted to bytes
        var size: Long = 0
        // packageSize is in MB. For example, "3" becomes 3,145,728 bytes; an empty size stays 0.
        if (contentData.app.packageSize != "") {
            size =
                (contentData.app.packageSize.trim { it <= ' ' }
                    .toFloat() * 1024.0f * 1024.0f).toLong()
        }
        val fileInfo = FileInfo(
            contentData.taskId,
            filePath.ifEmpty { contentData.app.downloadUrl },
            contentData.app.appName,
            3,
            contentData.userTaskDataId,
            size,
            0
        )
        downloadTask = fileInfo

        val launcherIntent =
            AppHelper.getLaunchIntent(activity, contentData.app.packageName)

        // An APK already on disk raises states 0 and 1 to 1, the install state; -3 and states
        // above 1 keep their value.
        val isApkExists = AppHelper.isApkExists(activity, contentData.app.appName)
        if (isApkExists) {
            if ((downloadState <= 1 && downloadState != -3)) downloadState = 1
        }


        if (contentData.userTaskStatus != -1) {
            // Starts the download on its own only for an active task using method 0, when the app
            // is not installed, the state is not -3 and no APK is on disk.
            if ((contentData.app.downloadMethod == 0 && launcherIntent == null && downloadState != -3) && !isApkExists) {
                AppHelper.sendDownloadAction(
                    activity,
                    "ACTION_START",
                    downloadTask,
                    contentData.app.packageName
                )
            }
        }
        updateTaskViewVisibility()
    }

    private fun onQuickEnterClick(v: View) {

        handleViewClick(v)
    }

    private fun onBackClick(v: View) {
        handleViewClick(v)
    }

    private fun onStartInstallClick(v: View) {
        handleViewClick(v)
    }

    private fun onInstallProgressClick(v: View) {
        handleViewClick(v)
    }

    private fun onCoverClick(v: View) {
        handleViewClick(v)
    }

    private fun onMoreClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Shows the layouts that match downloadState. States -2 and 4 fall to the empty branch and
     * leave the views as they are.
     */
    private fun updateTaskViewVisibility() {
        val root = requireView()
        when (downloadState) {
            -3 -> {
                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
            }

            0 -> {
                // In state 0, a running download shows the progress ring in place of the start
                // button.
                if (installing) {

                    root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                        View.GONE
                    root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                        View.VISIBLE
                } else {
                    root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                        View.VISIBLE
                    root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                        View.GONE
                }

                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
                root.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                    View.GONE
            }

            1 -> {

                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.VISIBLE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
            }

            // States 3 and 5 also show the quick-open entry and remove the quiz cover; state 2
            // only shows the install-success area.
            2, 3, 5 -> {
                if (downloadState != 2) {
                    root.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                        View.VISIBLE
                    root.findViewById<Button>(R.id.radio_group_cover).visibility = View.GONE
                }
                root.findViewById<TextView>(R.id.task_install_step_desc).visibility = View.VISIBLE


                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.VISIBLE
                // State 5 means the quiz is done; the remaining-reward guide follows and, when an
                // ad is configured, the claim label appears.
                if (downloadState == 5) {

                    showRemainingRewardGuide()

                    if (!TextUtils.isEmpty(videoContent?.adCode)) {
                        root.findViewById<TextView>(R.id.task_submit_btn).text = "立即领奖"
                        ViewVisibilityUtils.show(root.findViewById(R.id.task_btn_iv))
                    }
                }
            }

            else -> {}
        }
    }

    private fun onSeeTaskInfoClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Set by the submit tap.
     */
    private var isAnimating = false

    /**
     * Level passed to reportTaskReward when no keep-task data or ad applies; it stays 0.
     */
    private var rewardTaskLevel = 0

    /**
     * Set by finishWithSource for surprise tasks, so that showNoData and showRetry close the
     * activity instead of showing a toast or a dialog.
     */
    private var canExit = false

    // 统一处理所有点击事件
    private fun handleViewClick(view: View) {
        when (view.id) {
            // Sends the whole task info to the detail dialog as a parcelable.
            R.id.cpa_see_task_info -> {
                val taskDetailFragment = AppDetailInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("type", "questionTaskFragment")
                bundle.putParcelable("taskInfo", questionTaskInfo)
                taskDetailFragment.arguments = bundle
                val fragmentTransaction =
                    requireActivity().supportFragmentManager.beginTransaction()
                fragmentTransaction.add(taskDetailFragment, "detail")
                fragmentTransaction.commitAllowingStateLoss()
            }

            // Taps on the quiz cover. Before the task starts, guide 1 is shown and shaken. From
            // state 3 on, with the app launchable, the cover is removed. Otherwise the guides are
            // recomputed with isDelayFinished false.
            R.id.radio_group_cover -> {
                val launchIntent = AppHelper.getLaunchIntent(
                    activity, mContentDatas.app.packageName
                )    // 立即检查APP启动
                if (downloadState == -3) {
                    isDelayFinished = false
                    updateGuideSteps()
                    requireView().findViewById<View>(R.id.task_guide_1).visibility =
                        View.VISIBLE
                    AnimatorHelper.shake(requireView().findViewById(R.id.task_guide_1))
                    return
                }
                if (downloadState >= 3 && launchIntent != null) {
                    requireView().findViewById<Button>(R.id.radio_group_cover).visibility =
                        View.GONE
                } else {
                    isDelayFinished = false
                    updateGuideSteps()
                }
            }

            // Deletes both the finished APK and its .temp file before downloading again, so that
            // the existing-APK checks no longer find the old file.
            R.id.task_reset_download, R.id.task_reset_download_0 -> { //重新下载
                ToastUtils.showLong("应用未安装或者已被卸载，即将重新下载")
                cycleProgress!!.setProgress(0f)
                AppHelper.deleteFile(
                    MyDownloadService.downloadDir.toString() + File.separator + mContentDatas.app.appName + ".apk"
                )
                AppHelper.deleteFile(
                    MyDownloadService.downloadDir.toString() + File.separator + mContentDatas.app.appName + ".apk.temp"
                )
                switchToDownloading()
            }

            // Pauses a running download or starts a stopped one, then flips installing. While the
            // download runs the ring hides its text and the continue icon; while paused both show.
            R.id.task_install_cycle_progress_layout -> {  //暂停与开始下载的切换
                if (installing) {
                //暂停下载
                    AppHelper.sendDownloadAction(
                        activity, "ACTION_PAUSE", downloadTask, mContentDatas.app.packageName
                    )
                } else {
                    onDownloadButtonClick()  //点击开始下载
                }
                installing = !installing
                // 切换图标
                if (installing) {
                    cycleProgress!!.setShowText(!true)
                    requireView().findViewById<ImageView>(R.id.task_cycle_progress_continue_btn).visibility =
                        View.GONE
                } else {
                    cycleProgress!!.setShowText(!false)
                    requireView().findViewById<ImageView>(R.id.task_cycle_progress_continue_btn).visibility =
                        View.VISIBLE
                }
            }

            // Opens the menu built in initPopupWindow, shifted 70 dp left and 5 dp up from the
            // icon.
            R.id.icon_more -> {
                popupWindow.showAsDropDown(
                    view?.findViewById<View>(R.id.icon_more), -DensityUtils.dpToPx(70f), -DensityUtils.dpToPx(5f)
                )
            }

            R.id.icon_back -> {
                mActivity.finish()
            }

            R.id.task_guide_4-> {
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.GONE
            }

            // An activated submit button leads to the remaining-reward guide. States up to 2
            // recompute the guides. State 3 shows guide 5, which reveals the quick-open entry when
            // tapped. Other states do nothing.
            R.id.task_submit_btn, R.id.task_submit_btn_layout -> { //点击提交按钮
                isAnimating = true
                isAnswerConfirmed = true
                // 检查提交按钮是否已激活
                val submitBtn = requireView().findViewById<TextView>(R.id.task_submit_btn)
                if (submitBtn.isActivated) {
                    showRemainingRewardGuide()
                } else if (downloadState <= 2) {
                    isDelayFinished = false
                    updateGuideSteps()
                } else if (downloadState == 3) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.VISIBLE
                    scrollToPosition2(guideStep)
                    requireView().findViewById<FrameLayout>(R.id.task_guide_5)
                        .setOnClickListener {
                            // 点击引导后显示快捷入口并隐藏引导
                            requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.GONE
                        }
                }
            }

            // Launches the task app when it is installed and asks for the alternate task status;
            // otherwise the guides are recomputed.
            R.id.task_open_quick_enter_layout -> {//点击启动
                val launchIntent = AppHelper.getLaunchIntent(
                    mActivity, mContentDatas.app.packageName
                )    // 立即检查APP启动
                if (launchIntent != null) {
                    mActivity.startActivity(launchIntent)
                    getPresenter().loadTaskStatusAlt(mContentDatas.userTaskDataId)
                } else {
                    isDelayFinished = false
                    updateGuideSteps()
                }
            }

            R.id.task_peck_one -> {
                EventDispatcher.postPeckOneAndOpenMain(mActivity)
            }

            // Before the task starts it shows the general guide. Without an APK on disk it starts
            // the download and returns. Only with the file present does it install.
            R.id.task_start_install -> {
                if (downloadState == -3) {
                    showTaskGuide()
                    return
                }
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
        // Clears every highlight, then highlights the today entry. For example, flags [false,
        // true, false] with today at index 0 become [true, false, false].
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
        // The no-data screen follows every refresh.
        showNoData2()
    }

    //初始化任务数据属性
    fun setTaskInfo(taskInfo: QuestionTaskInfo?) {
        // A null argument is ignored. The view must already exist, because initTaskData and
        // bindTaskView read views with !!.
        if (taskInfo != null) {
            this.questionTaskInfo = taskInfo
            // 初始化界面
            initTaskData()
        }
    }


    override fun hideLoading() {
        //隐藏加载状态
        hideLoadingDialog()
    }

    /**
     * Status 1 means the give-up succeeded: the success dialog opens, a running download is paused
     * and the guide step is reset to 0 so the guide runs again next time. Other statuses show a
     * retry toast.
     */
    override fun showTaskStatus(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            when (taskList.data.status) {
                1 -> {//成功
                    val giveUpFailFragment = GiveUpSuccessFragment()
                    val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    fragmentTransaction.add(giveUpFailFragment, "fail")
                    fragmentTransaction.commitAllowingStateLoss()
                    if (installing) {
                        AppHelper.sendDownloadAction(
                            activity, "ACTION_PAUSE", downloadTask, mContentDatas.app.packageName
                        )
                    }
                    SpUtil.put("show_cpa_task_guide" + mContentDatas.taskId, 0)
                }

                else -> {
                    ToastUtils.showLong("放弃失败，请重试")
                }
            }
        }
    }

    /**
     * For a surprise task that is exiting (canExit) the activity closes; otherwise the give-up
     * failure is shown.
     */
    override fun showNoData() {
        hideLoadingDialog()
        if (canExit) {
            mActivity.finish()
        } else {
            ToastHelper.showBottomToast("任务放弃失败，请稍后重试")
        }
    }

    override fun showPromptError(errorMsg: String, errorCode: Int) {
        hideLoadingDialog()
        // One specific error code opens WxWithdrawFailActivity; all other errors show their
        // message.
        if (errorCode == 1911149991) {
            var intent= Intent(requireActivity(),WxWithdrawFailActivity::class.java)
            requireActivity().startActivity(intent)
            return
        } else {
            ToastHelper.showBottomToast(errorMsg)
        }
    }

    override fun createPresenter(): TaskPresenter5 {
        return TaskPresenter5()
    }

    /**
     * When not exiting, repeats the give-up success path of showTaskStatus: dialog, paused
     * download and reset guide step.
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

    /**
     * Status 1 stops the countdown and the give-up timer and opens the fail dialog, passing
     * "timeout" or "keep" from isTimeout.
     */
    override fun showTaskStatusStart(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            when (taskList.data.status) {
                1 -> {
                    view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    if (giveUpTimer != null) {
                        giveUpTimer!!.cancel()
                    }
                    var timeout = "keep"
                    if (isTimeout) {
                        timeout = "timeout"
                    }
                    val fragment = TaskFailFragment().apply {
                        arguments = Bundle().apply {
                            putString("timeout", timeout)
                        }
                    }
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        add(fragment, "fail")
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun showSurpriseData(dataBean: RespSurPriseDataBean.DataBean?) {
        // A null payload returns at once.
        dataBean ?: return
        hideLoadingDialog()
        showChildDialogFragment(SurPriseDialogFragment.newInstance(2, dataBean))
    }

    /**
     * Maps the answer result code. -2 locks answering and shows the fail dialog. 2 completes the
     * quiz. 1 moves to the next question. 0 shows the server message. -1 opens the wrong-answer
     * dialog with the error count. A null info returns before any of this.
     */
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

            2 -> {
                // Completion sets state 5, activates submit, removes the cover and locks answering
                // before the remaining-reward guide is shown.
                downloadState = 5
                val submitBtn =
                    requireView().findViewById<TextView>(R.id.task_submit_btn)
                submitBtn.isActivated = true
                requireView().findViewById<Button>(R.id.radio_group_cover)
                    .setVisibility(View.GONE)
                canSubmitAnswer = false
                showRemainingRewardGuide()
                if (!TextUtils.isEmpty(videoContent?.adCode)) {
                    requireView().findViewById<TextView>(R.id.task_submit_btn)
                        .setText("立即领奖")
                    val taskBtnIv = requireView().findViewById<View>(R.id.task_btn_iv)
                    ViewVisibilityUtils.show(taskBtnIv)
                }
            }

            1 -> { // 进入下一题
                // Activates the tag of the question just answered, then moves to the next page;
                // for example, from page 0 the second tag lights up and page 1 opens.
                setAnswerTagActivated(viewPager!!.currentItem)
                viewPager!!.currentItem = viewPager!!.currentItem + 1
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
        // A keep-task level sends the give-up as a surprise give-up; otherwise the task id is sent
        // as a string with the reason.
        showLoadingDialog()
        if (keepTaskLevel != 0) {
            getPresenter().giveUpSurprise(keepTaskLevel, giveUpReason)
        } else {
            getPresenter().reportTaskFailure(mContentDatas.userTaskDataId.toString(), giveUpReason)
        }
    }

    override fun showTaskStatusEnd(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        // Status 1 sets state 3, which the radio_group_cover branch needs, together with a launch intent,
        // to hide the cover.
        if (taskList != null && taskList.data != null && taskList.data.status == 1) {
            isAppOpened = true
            canSubmitAnswer = true
            downloadState = 3
            val viewCover = requireView().findViewById<Button>(R.id.radio_group_cover)
            viewCover.visibility = View.GONE
            updateTaskViewVisibility()
        }
    }

    /**
     * Status 1 marks the task as started with status 1 and moves to the install state 1; any other
     * status shows the server message.
     */
    @SuppressLint("ResourceType")
    override fun showTaskStatusPending(taskList: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskList != null) {
            if (taskList.data != null) {
                when (taskList.data.status) {
                    1 -> {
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
        // Retained-task data comes first, then the ad, then the direct reward request;
        // CPA_KEEP_TASK_REQUEST_CODE is the request code passed to the retained-tasks page.
        if (receiveKeepTaskInfo != null) {//如果不为空，那么跳转到保留页面
            // Passes the retained-task data to the retained-tasks page; its result returns in
            // onActivityResult.
            val retainedTaskList =receiveKeepTaskInfo.data
            CpaRetainedTasksActivity.startFromFragment(this, retainedTaskList, mContentDatas.userTaskDataId,0,1,0,ForResultCode.CPA_KEEP_TASK_REQUEST_CODE)
        } else if (!TextUtils.isEmpty(videoContent?.adCode)) {//广告非空
            showVideoAd()
        } else {//领奖
            getPresenter().reportTaskReward(mContentDatas.userTaskDataId, rewardTaskLevel)
            showLoadingDialog()
        }
    }
    /**
     * Same view as rootView, assigned together in onCreateView.
     */
    private lateinit var mRootView: View
    private var taskFlag = false

    override fun getTaskRewardResult(resultCode: Int, result: Any?) {
        hideLoadingDialog()
        if (result == null) {
            return
        }
        // Code 1 carries a TaskSuccessInfo and sets state 4. Keep level 1 opens the reward
        // activity; otherwise the first queued pop-up is shown. Any other code is read as a
        // TaskStatusInfo and its message is shown.
        if (1 == resultCode) {
            val sucInfo = result as TaskSuccessInfo
            downloadState = 4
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

    override fun showTaskStatusDone(resp: TaskStatusInfo?) {
        hideLoadingDialog()
        if (resp == null) {
            return
        }
        val dataBean = resp.data
        if (dataBean == null) {
            // do nothing
        } else if (dataBean.status == 1) {
            // Status 1 moves to state 2 and starts the background poll, which waits for the task
            // app to be opened.
            downloadState = 2
            mExecutorService.execute {
                try {
                    waitForAppInstall()
                } catch (e: InterruptedException) {
                    // stopped when the fragment is destroyed
                }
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
        // One specific status shows the message and asks for identity verification. Any other
        // status clears the bind-mobile flag and continues the reward flow.
        if (info.data.status == 190703) {
            ToastHelper.showBottomToast(info.data.errmsg)
            showIdentityAuthDialog()
            return
        }
        SpUtil.put("isNeedBindMobile", false)
        if (bubbleMode != 0) {
            (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
        } else {
            (presenter as TaskPresenter5).receiveKeepTask(contentData.userTaskDataId)
        }
        showLoadingDialog()
    }

    /**
     * True only when the guide host exists and is visible.
     */
    fun isGuideLayoutShowing(): Boolean {
        val layout = view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout?
        return layout != null && layout.visibility == View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a keep result from the retained-tasks page continues: the ad when one is
        // configured, otherwise a direct reward report at keepTaskLevel.
        if (requestCode == ForResultCode.CPA_KEEP_TASK_REQUEST_CODE && resultCode == ForResultCode.KEEP_TASK_RESULT_CODE) {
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
        // Both activity fields get the attaching context here, before any view code runs.
        activity = context as Activity
        mActivity = activity
    }

    override fun showOperationResult(resultCode: Int, result: Any?, nowExe: Boolean) {
        hideLoadingDialog()
        var errMsg: String
        // Code 1 takes the new task id and start time and resets the sub-status to 0, then starts
        // the countdown and the download. If a timer already exists, startCountDown restarts it
        // instead of using the new start time.
        if (1 == resultCode && contentData.app != null) {
            result as TaskStartSuccessInfo
            contentData.userTaskSubStatus = 0
            contentData.userTaskDataId = result.data.userTaskDataId
            contentData.userStartTime = result.data.userStartTime
            startCountDown()
            startDownloadTask(nowExe)
            // A treasure-task host gets its dialog and is asked to reload the task detail.
            if ((requireActivity() as CpaTaskActivity).mIsTreasureTask) {
                showChildDialogFragment(TreasureNormalTaskDialogFragment.newInstance(result.data.treasureTaskPopType, contentData.timeOutLimit))
                (requireActivity() as CpaTaskActivity).getTaskDetailByTaskId()
            }
        } else {
            // Any other code must carry a TaskStatusInfo; its message is shown as a toast.
            errMsg = (result as TaskStatusInfo).data.errmsg
            ToastUtils.showLong(errMsg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Today's date is fixed in the Asia/Shanghai zone before the layout inflates, because
        // bindTaskView compares against mTodayDate.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        mDateText = dateFormat.format(Date(System.currentTimeMillis()))
        mTodayDate = mDateText!!
        mRootView = inflater.inflate(R.layout.fragment_new_question_task, container, false)
        rootView = mRootView
        // The binding is released through mUnbinder in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pauses the download only when task data was bound, because the pause needs the package
        // name.
        if (this::contentData.isInitialized) {
            AppHelper.sendDownloadAction(getActivity(), "ACTION_PAUSE", downloadTask, contentData.app.packageName)
        }
        countDownTimer?.cancel()
        giveUpTimer?.cancel()
        // Unregisters what onViewCreated registered, so no events or package broadcasts reach a
        // destroyed view.
        EventBus.getDefault().unregister(this)
        mUnbinder?.unbind()
        activity.unregisterReceiver(installedReceiver)
        bubbleAnimator?.cancel()
        bubbleAnimator = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Interrupts the polling thread; its Thread.sleep throws InterruptedException, which
        // showTaskStatusDone's task catches.
        mExecutorService.shutdownNow()
    }

    /**
     * POSTING delivers each event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(bean: EventBusEntity) {
        when (bean.msg) {
            "continue_get_reward" -> {
                // Continues the reward flow after a dialog asks for it, starting with the identity
                // and phone checks.
                handleAuthResult()
                showLoadingDialog()
            }

            "guide_install_apk" -> {
                // Opens the app when it is installed, otherwise starts the download again.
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
                // A paused download shows the continue icon and turns off the ring's text.
                installing = false
                (view?.findViewById<View>(R.id.task_cycle_progress_continue_btn) as ImageView).visibility = View.VISIBLE
                cycleProgress?.setShowText(installing)
            }

            "package_added" -> {
                // Matches the broadcast data against "package:" plus the task package. A match
                // requests the status and moves to state 2.
                val added = bean.data.getString("add_package")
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
                // The install starts right away unless the general guide is still showing.
                installing = false
                (presenter as TaskPresenter5).queryTaskStatus(contentData.userTaskDataId)
                if (!shouldShowCpaGuide()) {
                    installApp()
                }
            }

            "load_next_cpa_task" -> {
                // The next-task event reuses finishWithSource.
                finishWithSource("reward_back")
            }

            "isOurDownload1" -> {
                // package size is given in MB; convert to bytes
                val size = if ("" != contentData.app.packageSize) {
                    (java.lang.Float.parseFloat(contentData.app.packageSize.trim { it <= ' ' }) * 1024 * 1024).toLong()
                } else {
                    0L
                }
                // Saves the resolved URL under the package name. The link checks in
                // openDownloadOrBrowser, onDownloadButtonClick and updateGuideSteps then skip the
                // browser.
                val url = bean.data.getString("downloadUrl")
                (presenter as TaskPresenter5).uploadTaskUrl(contentData.itemId, url, contentData.app.downloadUrl)
                SpUtil.put(contentData.app.packageName, url)
                // The new record uses 0 as the task data id and the size in bytes; for example,
                // "20" MB becomes 20,971,520.
                downloadTask = FileInfo(contentData.taskId, url, contentData.app.appName, 3, 0, size, 0)
                AppHelper.sendDownloadAction(getActivity(), "ACTION_START", downloadTask, contentData.app.packageName)
                (view?.findViewById<View>(R.id.task_start_install) as TextView).text = "开始安装"
            }

            "upload_progress" -> {
                // Progress events switch to the running ring and pass on the reported progress
                // value.
                installing = true
                (view?.findViewById<View>(R.id.task_start_install_layout) as LinearLayout).visibility = View.GONE
                (view?.findViewById<View>(R.id.task_install_cycle_progress_layout) as LinearLayout).visibility = View.VISIBLE
                (view?.findViewById<View>(R.id.task_cycle_progress_continue_btn) as ImageView).visibility = View.GONE
                cycleProgress?.setShowText(installing)
                cycleProgress?.setProgress(bean.data.getInt("progress").toFloat())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideLoadingDialog()
        // Resuming reruns the task checks; checkAndStartTask returns early while the general guide
        // should show.
        checkAndStartTask()
    }

    override fun onTokenFailed(result: String) {
        // The login callbacks switch to the UI thread before any dialog or view is touched.
        activity.runOnUiThread {
            handleMobileAuthResult(result)
        }
    }

    override fun onTokenSuccess(token: String) {
        activity.runOnUiThread {
            submitToken(token)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus and the package receiver are registered before initTaskData, so events that
        // fire during binding are already delivered.
        EventBus.getDefault().register(this)
        registerPackageReceiver()
        initTaskData() // binds the task view once mContentDatas is set
    }

    /**
     * Returns this fragment as TaskDetailView; createView below uses it.
     */
    protected fun asTaskView(): TaskDetailView {
        return this@NewQuestionTaskFragment
    }

    override fun createView(): BaseView {
        return asTaskView()
    }

    override fun updateMobileStatus(resp: AuthDeviceStatusInfo?) {
        hideLoadingDialog()
        // A null response keeps the previously stored status.
        resp?.run {
            this@NewQuestionTaskFragment.authDeviceStatusInfo = resp
        }
    }

    /**
     * A surprise task sets canExit and gives up the surprise first, so the closing happens in
     * showNoData or showRetry; any other task closes the activity at once.
     */
    fun finishWithSource(source: String) {
        val mMaxSize = rewardList.size
        if (mMaxSize > 0) {
            for (i in 0 until mMaxSize) {
                rewardList[i].isHighlight
            }
        }
        if (bubbleMode != 0) {
            canExit = true
            (presenter as TaskPresenter5).giveUpSurprise(bubbleMode, "答题失败")
        } else {
            activity.finish()
        }
    }

    /**
     * 应用规则弹窗
     */
    class AppRuleClickListener(
        private val target: View,
        private val minInterval: Long,
        private val fragment: NewQuestionTaskFragment,
    ) : View.OnClickListener {
        /**
         * Taps are accepted only when more than minInterval has passed since the last click stored
         * on target, or when target is Checkable. For example, with 800 ms, taps at 1000 and 1500
         * open the rule dialog only once.
         */
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > minInterval || target is Checkable) {
                target.setLastClickTime(currentTime)
                val tv = target as TextView
                // The dialog shows the app rule text from the task data.
                val title = fragment.mContentDatas.app.appRule
                fragment.showChildDialogFragment(
                    AppRuleDialogFragment.newInstance(title)
                )
            }
        }
    }

}

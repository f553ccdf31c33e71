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

// 问答任务详情页
@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private var questionTaskInfo: QuestionTaskInfo? = null
    private var mUnbinder: Unbinder? = null
    private lateinit var rootView: View
    private lateinit var mContentDatas: ContentDataBean
    private lateinit var taskList: TaskListBeanX
    private var videoContent: VideoContent? = null
    private lateinit var mActivity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var giveUpTimer: CountDownTimer? = null
    /**
     * The default locale is used only for digits; the pattern fixes the field order.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var mDateText: String? = null
    private val rewardList: MutableList<CpaTaskRewardBean> = ArrayList()
    private var questionRuleBean: List<QuestionsRuleBean> = ArrayList()
    private val viewPager: NotScrollViewPager? by lazy {
        rootView.findViewById(R.id.new_question_view_pager)
    }
    private val pageViews: List<View> = ArrayList()
    private var downloadState: Int = -3
    private var downloadTask: FileInfo? = null
    private lateinit var popupWindow: PopupWindow
    private val cycleProgress: CycleProgress? by lazy {
        rootView.findViewById(R.id.cycle_progress)
    }
    private val installedReceiver: MyInstalledReceiver = MyInstalledReceiver()
    private var installing: Boolean = false
    private var isInstallChecked: Boolean = false
    private var isGuideShowing: Boolean = false
    private var guideStep: Int = 0
    private var scrollOffset: Int = 0
    private var atScrollBottom: Boolean = false
    private var isRewardReceived: Boolean = false
    private var bubbleMode: Int = 0
    private var isRefreshing: Boolean = false
    private var guideAnimator: ObjectAnimator? = null
    private var isAnimating2: Boolean = false
    private var radioGroup: RadioGroup? = null
    private var pendingScrollMode: Int = 0
    private var authDeviceStatusInfo: AuthDeviceStatusInfo? = null
    private var isAuthChecked: Boolean = false
    private var retryCount: Int = 0
    private var isFirstResume: Boolean = true
    private var cpaGuideType: Int = -1
    private var isFirstShow: Boolean = true
    private val uiHandler: Handler by lazy {
        // Posts always run on the main thread, whatever thread calls them.
        Handler(Looper.getMainLooper())
    }
    private var canShowGuide: Boolean = true
    private var canShowDialog: Boolean = true
    private var currentPage: Int = 1
    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = ArrayList()
    private var isAppBarExpanded: Boolean = true
    private val permissionRequestCode: Int = 17
    private val settingsRequestCode: Int = 18
    private var canRefresh: Boolean = true
    private var isDelayFinished: Boolean = true

    private fun initTaskData() {
        val dataBean = questionTaskInfo?.data
        // 0 means no surprise packet; bubbleMode also defaults to 0 when data is missing.
        bubbleMode = dataBean?.surprisePacketId ?: 0
        val contentDataBean = dataBean?.contentData
        if (contentDataBean != null) {
            mContentDatas = contentDataBean
        } else {
            // With no contentData, mContentDatas and taskList stay uninitialised. Any later read
            // of them throws UninitializedPropertyAccessException, so nothing below may run.
            return
        }
        // Once contentData is present, taskList and cpaGuideType are required: a null in either
        // throws NullPointerException here, before any view is bound.
        taskList = dataBean?.taskList!!
        cpaGuideType = dataBean?.cpaGuideType!!
        val video = dataBean?.videoContent
        // A video without an adCode is ignored, so videoContent stays null.
        if (video != null && !TextUtils.isEmpty(video.adCode)) {
            videoContent = video
        }

        // 适配下载和宝藏任务的显示
        if (dataBean?.isTreasureTask == true) {
            isAnimating2 = true
            // view!! throws if this runs before onCreateView or after onDestroyView.
            view!!.findViewById<ImageView>(R.id.task_reward_icon).setImageResource(R.mipmap.task_go_wechat)
            view!!.findViewById<TextView>(R.id.task_reward_left_tv).text = "入账微信"
        }
        bindTaskView()
        prepareDownloadTask()
        bindClickListeners()

        // notCanDo == 1 shows the no-data page instead of the questions, and no guide is shown.
        if (dataBean?.notCanDo == 1) {
            showNoData2()
        } else {
            initQuestionPages()
            if (shouldShowCpaGuide()) {
                showGuide()
            }
        }
    }

    private fun checkAndStartTask() {
        // While the CPA guide should show, starting the task is deferred entirely.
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
            isDelayFinished = true
            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                updateGuideSteps()
            }
        }, 300)
    }

    private fun registerPackageReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        // ACTION_PACKAGE_ADDED intents carry a package: data URI, so without this scheme the
        // filter never matches.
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
            // A null result or a parse error throws and is caught below, which still opens the
            // identity dialog. Only a parsed response with a non-normal code skips it.
            val info = JsonUtil.parseObject(result, MobileAuthInfo::class.java)!!
            if (ResultCodeUtils.isNormalCode(info.code)) {
                showIdentityAuthDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showIdentityAuthDialog()
        }
    }

    private fun initPopupWindow() {
        val inflater = LayoutInflater.from(context)
        val decorView = requireActivity().window.decorView as ViewGroup
        val contentView = inflater.inflate(R.layout.layout_new_task_more_parts, decorView, false)
        popupWindow = PopupWindow(contentView, DensityUtils.dpToPx(98f), DensityUtils.dpToPx(108f))
        popupWindow.contentView = contentView
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, BitmapFactory.decodeFile("")))
        val btnGivenUp = contentView.findViewById<RelativeLayout>(R.id.btn_given_up)
        val btnExample = contentView.findViewById<RelativeLayout>(R.id.btn_ask_example)
        val btnWatchVideo = contentView.findViewById<RelativeLayout>(R.id.btn_example)

        // 失败反馈
        btnExample.setOnClickListener(View.OnClickListener {
            // -3 is the initial state, before any download. Here the menu entry opens the give-up
            // dialog; in every other state it opens failure feedback.
            if (downloadState == -3) {
                val giveUpTaskFragment = GiveUpTaskFragment()
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.add(giveUpTaskFragment, "giveUp")
                // commitAllowingStateLoss avoids IllegalStateException after onSaveInstanceState,
                // but the dialog may be dropped if state is restored.
                transaction.commitAllowingStateLoss()
            } else {
                // State 0 is set by switchToDownloading. A running download is paused before the
                // feedback dialog opens.
                if (downloadState == 0) {
                    AppHelper.sendDownloadAction(mActivity, "ACTION_PAUSE",
                            downloadTask, mContentDatas.app.packageName)
                }
                val failMessageFragment = FailMessageFragment()
                val dataBean = Bundle()
                dataBean.putString("taskDataId", mContentDatas.userTaskDataId.toString())
                // contentType and contentSubType must be non-null here or the click throws.
                dataBean.putInt("contentType", questionTaskInfo?.data?.contentType!!)
                dataBean.putInt("contentSubType", questionTaskInfo?.data?.contentSubType!!)
                // A non-zero surprisePacketId from initTaskData marks the task as coming from a
                // surprise packet.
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
            // The popup is dismissed after the fragment is closed, so it does not stay on screen.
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
        // Method 2 hands the URL to an external app and stops. Method 1 opens the in-app browser
        // only when no path is stored for the package. Any other case does nothing.
        if (mContentDatas.app.downloadMethod == 2) {
            val uri = Uri.parse(mContentDatas.app.downloadUrl)
            hostActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        // A stored value that is not a String becomes null and counts as empty.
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
        // When the app bar is expanded it is collapsed first, and the scroll is posted so it runs
        // after that layout change. In this branch pendingScrollMode is set only once the posted
        // scroll runs.
        if (isAppBarExpanded) {
            view!!.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
            val scrollView = view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
            scrollView?.post(Runnable {
                view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                        ?.smoothScrollTo(0, UiConstants.guideMargin)
                pendingScrollMode = step
            })
        } else {
            view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollTo(0, UiConstants.guideMargin)
            if (atScrollBottom) {
                // 在底部 再次滚动一次
                view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollTo(0, UiConstants.guideMargin)
            }
            pendingScrollMode = step
        }
    }

    // 显示无数据页面
    private fun showNoData2() {
        hideAllGuides()
        view!!.findViewById<FrameLayout>(R.id.task_guide_6).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.task_bottom_reward_layout).visibility = View.GONE
        view!!.findViewById<NestedScrollView>(R.id.task_detail_scroll).visibility = View.GONE
        view!!.findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.icon_more).visibility = View.GONE
        // Zeroing the countdown and cancelling both timers stops anything ticking behind the
        // no-data page.
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
        countDownTimer?.cancel()
        giveUpTimer?.cancel()
    }

    companion object {
        /**
         * The arguments Bundle is left empty and the task info lives only in the field. A fragment
         * the system recreates from its arguments comes back with questionTaskInfo null, and
         * initTaskData then returns early.
         */
        fun newInstance(questionTaskInfo: QuestionTaskInfo?): NewQuestionTaskFragment {
            val fragment = NewQuestionTaskFragment()
            fragment.arguments = Bundle()
            fragment.questionTaskInfo = questionTaskInfo
            return fragment
        }
    }

}

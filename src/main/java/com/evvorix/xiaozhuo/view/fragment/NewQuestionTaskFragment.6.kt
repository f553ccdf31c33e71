package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.customview.NotScrollViewPager
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.view.hideCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment :
    BaseFragment(),
    TaskDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {

    private var pastTaskCount: Int = 0
    private var atScrollBottom: Boolean = false
    private var bubbleMode: Int = 0
    private var pendingScrollMode: Int = 0
    private lateinit var mContentDatas: QuestionTaskInfo.DataBean.ContentDataBean
    private lateinit var mTaskListBean: QuestionTaskInfo.DataBean.TaskListBeanX
    private var videoContent: QuestionTaskInfo.DataBean.VideoContent? = null
    private lateinit var mActivity: Activity
    private var isReady: Boolean = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var questionsRules: MutableList<QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean> =
        mutableListOf()
    private val viewPager by lazy { requireView().findViewById<NotScrollViewPager>(R.id.view_pager) }
    private var downloadState: Int = 0
    private var canSubmitAnswer: Boolean = false
    private var cpaGuideType: Int = 0
    private var isFirstLoad: Boolean = false
    private val mExecutorService: ExecutorService by lazy { Executors.newCachedThreadPool() }
    private var showInstallGuide: Boolean = false
    private var isAnswerConfirmed: Boolean = false
    private var isAppBarExpanded: Boolean = false
    private val resultCodeLogin: Int
    private val guideStep: Int
    private var canStartDownload: Boolean = false
    private var isDelayFinished: Boolean = false

    /**
     * 选项选中后提交所选答案
     */
    private fun onOptionChecked(radioGroup: RadioGroup, group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Each branch submits the option at index 0, 1 or 2 of the question on the current
            // page. questionsRules must therefore be in pager order, and the question must have
            // that many options. Nothing is sent or selected while canSubmitAnswer is false.
            2131235006 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).submitAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[0].optionId
                )
                onOptionSelected(radioGroup, 0)
            }
            2131235007 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).submitAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[1].optionId
                )
                onOptionSelected(radioGroup, 1)
            }
            2131235008 -> if (canSubmitAnswer) {
                (presenter as TaskPresenter5).submitAnswer(
                    mContentDatas.userTaskDataId,
                    questionsRules[viewPager.currentItem].questionId,
                    questionsRules[viewPager.currentItem].options[2].optionId
                )
                onOptionSelected(radioGroup, 2)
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
        val contentHeight = view?.getChildAt(0)?.measuredHeight
        // The bottom is reached when scrollY equals the child's height minus the viewport's; for
        // example, 2400px of content in a 1600px view gives 800. The 1dp nudge back means the view
        // does not rest exactly at that value. Either view or its child being null throws here.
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
            pendingScrollMode = 0
        }
    }

    /**
     * AppBarLayout 偏移监听
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val threshold = DensityUtils.dpToPx(180f)
        // AppBarLayout offsets are zero or negative, so abs gives the distance collapsed. At
        // density 3 the threshold is 540px, so an offset of -300 still counts as expanded.
        isAppBarExpanded = abs(verticalOffset) < threshold
    }

    private fun showRemainingRewardGuide() {
        // A guide type of 0 asks the presenter for the task status instead; a nonzero bubbleMode
        // selects the bubble request. Otherwise, remaining days show guide 6, and with none left
        // the reward is claimed directly.
        if (cpaGuideType == 0) {
            showLoadingDialog()
            if (bubbleMode != 0) {
                (presenter as TaskPresenter5).requestBubbleTaskStatus(bubbleMode)
            } else {
                (presenter as TaskPresenter5).requestTaskStatus(mContentDatas.userTaskDataId)
            }
        } else if (pastTaskCount != 0) {
            requireView().findViewById<FrameLayout>(R.id.task_guide_6).visibility = View.VISIBLE
            scrollToGuide(resultCodeLogin)
            requireView().findViewById<TextView>(R.id.guide_6_desc).text = "本任务还有" + pastTaskCount + "天奖励可领取"
            // Only video content with a non-empty ad code changes the count-time background, hides
            // the button icon and relabels the submit button.
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                requireView().findViewById<FrameLayout>(R.id.guide_6_count_time_desc)
                    .setBackgroundResource(2131166465)
                requireView().findViewById<View>(R.id.task_btn_iv).hideCompat()
                requireView().findViewById<TextView>(R.id.task_submit_btn).text = "立即领奖"
            }
            requireView().findViewById<FrameLayout>(R.id.task_guide_6).setOnClickListener {
                onGuide6Click(it)
            }
            requireView().findViewById<FrameLayout>(R.id.guide_6_count_time_desc).setOnClickListener {
                onGuide6CountTimeClick(it)
            }
        } else {
            claimReward()
        }
    }

    /**
     * 根据下载状态决定要显示的引导层
     */
    private fun updateGuideSteps() {
        // These guards run before any guide view changes. Data must be loaded, neither the task
        // status nor the guide type may be -1, and no empty layout, child dialog or CPA guide may
        // be showing.
        if (!this::mContentDatas.isInitialized) {
            return
        }
        if (mContentDatas.userTaskStatus == -1 || cpaGuideType == -1) {
            return
        }
        if (requireView().findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility == View.VISIBLE ||
            hasChildDialogFragment() || shouldShowCpaGuide()
        ) {
            return
        }
        if (cpaGuideType == 2) {
            requireView().findViewById<ImageView>(R.id.guide_1_desc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.guide_1_desc_can_close).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.guide_1_desc_can_close).setOnClickListener {
                onGuide1CloseClick(it)
            }
        }
        // Guides 1 to 5 are hidden first, so only the one chosen below ends up visible. Guide 6 is
        // not touched here.
        hideAllGuides()
        val intent = AppHelper.getLaunchIntent(activity, mContentDatas.app.packageName)
        // With no launch intent the app is treated as not installed. Unless the submit button is
        // activated, the state is reset to 0 and the install guide is wired up. The early return
        // skips the download-state branches below.
        if (downloadState >= 0 && intent == null) {
            if (!requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated) {
                downloadState = 0
                updateTaskButton()
                scrollToGuide(resultCodeLogin)
                requireView().findViewById<FrameLayout>(R.id.task_guide_2).setOnClickListener {
                    onGuide2Click(it)
                }
                // The install guide is visible only while showInstallGuide is set, and closing the
                // guide clears that flag.
                if (showInstallGuide) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.VISIBLE
                }
                if (mContentDatas.app.downloadMethod == 0) {
                    requireView().findViewById<TextView>(R.id.guide_2_desc_2).text =
                        "下载完成后安装【${mContentDatas.app.appName}】"
                } else {
                    requireView().findViewById<TextView>(R.id.guide_2_desc_2).text =
                        "点击按钮下载并安装【${mContentDatas.app.appName}】"
                    // A link saved under the package name is looked up. When it is empty or not a
                    // String, the install button reads "打开链接".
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
        // In state 2 after the delay, guide 3 is wired up but shown only once the answer is
        // confirmed. Before the delay, guide 4 and the quick-open entry are shown. State 3 shows
        // guide 3 only on first load, and other states show nothing.
        when (downloadState) {
            2 -> if (isDelayFinished) {
                if (isAnswerConfirmed) {
                    requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.VISIBLE
                }
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).setOnClickListener {
                    onGuide3Click(it)
                }
                requireView().findViewById<ImageView>(R.id.guide_3_close_icon).setOnClickListener {
                    onGuide3CloseClick(it)
                }
                scrollToGuide(guideStep)
            } else {
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.guide_4_desc).text =
                    "点此打开【${mContentDatas.app.appName}】,寻找答案"
                requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.task_guide_4).setOnClickListener {
                    onGuide4Click(it)
                }
            }
            3 -> if (isFirstLoad) {
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.task_guide_3).setOnClickListener {
                    onGuide3ConfirmClick(it)
                }
                scrollToGuide(guideStep)
            }
        }
    }

    private fun onGuide1CloseClick(view: View) {
        cpaGuideType = 0
    }

    private fun onGuide6CountTimeClick(view: View) {
        claimReward()
        // The safe call does nothing if the fragment's view is already gone.
        this.view?.findViewById<FrameLayout>(R.id.task_guide_6)?.visibility = View.GONE
    }

    private fun onGuide2ConfirmClick(view: View) {
        // If the app is installed it is opened. Otherwise the download starts only once, because
        // canStartDownload is cleared after the first start.
        if (AppHelper.checkAppInstalled(mActivity, mContentDatas.app.appName)) {
            openTaskApp()
        } else if (mContentDatas.app.downloadMethod != 0 && canStartDownload) {
            startDownload()
            canStartDownload = false
        }
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
    }

    private fun shouldShowCpaGuide(): Boolean {
        if (!this::mTaskListBean.isInitialized || !this::mContentDatas.isInitialized) {
            return false
        }

        // This is a per-task preference that reads 0 when unset; -1 turns the CPA guide off for
        // this task.
        val isShowGuide = SpUtil.get("show_cpa_task_guide" + mContentDatas.taskId, 0) as Int

        return mTaskListBean.vipData.vipCpaGuide == 1 &&
            mContentDatas.isMainTask != 2 &&
            mContentDatas.userTaskStatus != -1 &&
            isShowGuide != -1
    }

    private fun onGuide2CloseClick(view: View) {
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
        showInstallGuide = false
    }

    /**
     * 隐藏所有引导
     */
    private fun hideAllGuides() {
        requireView().findViewById<View>(R.id.task_guide_1).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_5).visibility = View.GONE
    }

    private fun onGuide3Click(view: View) {
        requireView().findViewById<FrameLayout>(R.id.task_guide_3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.guide_4_desc).text =
            "点此打开【${mContentDatas.app.appName}】,寻找答案"
        requireView().findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.task_guide_4).setOnClickListener {
            onSwitchedGuide4Click(it)
        }
        // Clearing isFirstLoad stops state 3 from showing guide 3 again on later updates.
        isFirstLoad = false
    }

}

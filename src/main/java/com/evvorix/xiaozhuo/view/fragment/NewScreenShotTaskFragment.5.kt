package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaBottomRewardListAdapter
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.normal.CommonDialogFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Part of the screenshot task screen: the guide overlays, the reward lists, scrolling,
// the no-data state and the installed-app checks.
// Members declared in other parts and used here:
//   private fun refreshInstallLayout()
//   private fun downloadOrOpenApp()
@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(),
    TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private var isAppInstalled = false
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var taskListBean: ScreenShotTaskInfo.DataBean.TaskListBeanX? = null
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private lateinit var mActivity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var pendingScrollMode = 0
    private var pastRewardCount = 0
    private var isAtBottom = true
    /**
     * Lazy because mActivity is lateinit: the first access must come after mActivity is assigned,
     * or it throws UninitializedPropertyAccessException.
     */
    private val rewardAdapter by lazy {
        CpaTaskRewardAdapter(mActivity)
    }
    private var taskStatus = 0

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    private val executorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private val mergeTaskList by lazy {
        mutableListOf<MergeTaskListBean>()
    }
    /**
     * Same rule as rewardAdapter: mActivity must be assigned before first use. The adapter is
     * built over mergeTaskList, the same list mergeTaskListValue returns.
     */
    private val bottomRewardAdapter by lazy {
        CpaBottomRewardListAdapter(mActivity, mergeTaskList)
    }
    private var lastRequestId: String? = null
    private var isHeader = false

    private fun showGeneralGuide() {
        // The flag is stored before the overlay is built, so the guide counts as shown even if the
        // user leaves mid-guide.
        SpUtil.put(UiConstants.cpaShownGuideKey, true)
        // Old overlays are cleared first so repeated calls do not stack guide views in the
        // container.
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
        val guideLayout = view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!
        ViewVisibilityUtils.visible(guideLayout)
        val inflater = LayoutInflater.from(mActivity)
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand at the end.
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
            ShowGuideLayout2Listener(
                btn1,
                800L,
                guideView
            )
        )
        val btn2 = guideView.findViewById<TextView>(R.id.cpa_guide_btn2)
        btn2.setOnClickListener(
            ShowGuideLayout3Listener(
                btn2,
                800L,
                guideView,
                this
            )
        )
        val btn3 = guideView.findViewById<TextView>(R.id.cpa_guide_btn3)
        btn3.setOnClickListener(
            ClearGeneralGuideAndClickListener(
                btn3,
                800L,
                this
            )
        )
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!
            .addView(guideView)
    }

    private fun bindMobileTokenSafely(token: String) {
        try {
            // The loading dialog and login page are closed before binding. Any exception,
            // including a failed presenter cast, is printed and swallowed.
            hideLoadingDialog()
            OneKeyLoginManager.quitLoginPage()
            (presenter as TaskUploadPresenter).bindMobileToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getShortAppName() : String{
        // For example, a 10-character name keeps its first 7 characters plus "...". Names of 6 or
        // fewer characters are returned whole.
        return if (mContentDatas.app.appName.length > 6){
            val shortName = mContentDatas.app.appName.substring(0, 7)
            shortName + "..."
        } else {
            mContentDatas.app.appName
        }
    }

    private fun finishActivity() {
        mAttachActivity.finish()
    }

    // Checks once a second whether the app is installed; once it is, queries the task status.
    private fun pollInstallStatus() {
        // Blocks its thread with a one-second sleep per check, so it must never run on the main
        // thread. The loop ends once the app is detected or taskStatus rises above 2, so
        // queryTaskStatus is sent at most once per call.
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
        refreshInstallLayout()
        SpUtil.put(mContentDatas.app.packageName, "")
        downloadOrOpenApp()
    }

    private fun mergeTaskListValue(): List<MergeTaskListBean> = mergeTaskList

    private fun scrollToTaskPosition(mode: Int) {
        if (!isHeader) {
            view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    ?.smoothScrollTo(0, UiConstants.guideSize)
            if (isAtBottom) {
                view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                        ?.smoothScrollTo(0, UiConstants.guideSize)
            }
            // The requested mode is kept in pendingScrollMode alongside the scroll.
            pendingScrollMode = mode
        } else {
            val appBar = view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
            // Collapses the app bar with animation. The scroll is posted so it runs after this
            // frame's work rather than against the still-expanded layout.
            appBar?.setExpanded(false, true)
            view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    ?.post { scrollToPendingPosition(mode) }
        }
    }

    private fun bottomRewardAdapterValue(): CpaBottomRewardListAdapter = bottomRewardAdapter

    private fun scrollToPendingPosition(mode: Int) {
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                ?.smoothScrollTo(0, UiConstants.guideSize)
        pendingScrollMode = mode
    }

    private fun rewardAdapterValue(): CpaTaskRewardAdapter = rewardAdapter

    private fun showTaskFinishedGuide() {
        // Returns early so nothing is inflated into an activity that is closing.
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
        // The message depends only on whether mergeTaskList is non-empty. Both a null list and an
        // empty list get the same text.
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
                mAttachActivity,
                app.iconUrl,
                guideView.findViewById<ImageFilterView>(R.id.guide_reward_icon)
            )
        }
        val rv = guideView.findViewById<RecyclerView>(R.id.guide_reward_task_rv)
        rv.layoutManager = LinearLayoutManager(mAttachActivity)
        val list = mergeTaskListValue()
        // A separate adapter from bottomRewardAdapter, built over the same mergeTaskList.
        val adapter = CpaBottomRewardListAdapter(mAttachActivity, list)
        guideView.findViewById<RecyclerView>(R.id.guide_reward_task_rv).adapter = adapter

        // The extra amount is passed only when isNewUserAddMoney is exactly 1.
        if (mContentDatas.isNewUserAddMoney == 1) {
            adapter.setAddMoney(mContentDatas.newUserAddMoney)
        }
        // Refreshes once after the optional setAddMoney so the rows reflect it.
        adapter.notifyDataSetChanged()
        guideView.setOnClickListener(
            ClearGeneralGuideListener(
                guideView,
                800L, this
            )
        )
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.addView(guideView)
    }

    private fun executorServiceValue(): ExecutorService = executorService

    private fun showNoDataView() {
        ViewVisibilityUtils.gone(view?.findViewById<View>(R.id.task_bottom_require_layout)!!)
        ViewVisibilityUtils.gone(view?.findViewById<View>(R.id.task_bottom_require_layout)!!)
        view?.findViewById<View>(R.id.task_bottom_reward_layout)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.task_no_data_layout)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.icon_more)?.visibility = View.GONE
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.visibility = View.VISIBLE
        // The countdown shows zero and the timer is cancelled, so no later tick updates the hidden
        // views.
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
        countDownTimer?.cancel()
    }

    // True when the general guide has not been shown yet and the task is in a state that needs it.
    private fun shouldShowGeneralGuide(): Boolean {
        // The isInitialized check avoids an exception when this runs before the content data has
        // arrived.
        if (taskListBean != null && this::mContentDatas.isInitialized) {
            // Only sub status -3 reads the stored flag. Any other sub status counts as already
            // shown, so the guide never appears for it.
            val guideShown = if (mContentDatas.userTaskSubStatus == -3) {
                SpUtil.get(UiConstants.cpaShownGuideKey, false) as Boolean
            } else {
                true
            }
            if (mContentDatas.isMainTask != 2 && mContentDatas.userTaskStatus != -1 && !guideShown) {
                return true
            }
        }
        return false
    }

    /**
     * The installed app is reported to the presenter before the dialog is shown.
     */
    private fun showAlreadyInstalledDialog() {
        (presenter as TaskUploadPresenter).reportInstalledApp(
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
}

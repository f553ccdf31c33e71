/*
 * Runs one H5 screenshot task: the user starts it, opens a web link, picks the required
 * screenshots and fills text answers, submits them, and later claims the reward through keep-task,
 * identity, phone-binding and ad steps. applyTaskData binds taskInfo into the header, a per-day
 * reward strip, a countdown and the screenshot list. The presenter's replies come back through the
 * TaskSubmitView overrides, which move userTaskSubStatus forward and reset the shared adapter mode
 * and the bottom bars. Picked and uploaded screenshots are read from maps held by
 * NewScreenShotTaskFragment, which this fragment clears when its view is created and after a
 * submit. applyTaskData needs the view, so it runs from onViewCreated and from
 * setTaskInfoAndRefresh.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaBottomRewardListAdapter
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.adapter.NewH5ScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo.DataBean.ContentDataBean
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo.DataBean.TaskListBeanX
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo.DataBean.VideoContent
import com.evvorix.xiaozhuo.bean.MobileAuthInfo
import com.evvorix.xiaozhuo.bean.SubmitTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.KeepDataBean
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.bean.utils.ForResultCode
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.TaskSubmitView
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.presenter.TaskPresenter3
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ErrorLogger
import com.evvorix.xiaozhuo.utils.FilePathResolver
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.ResultCodeUtils
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.FailMessageFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpTaskFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.CpaTaskSubmitWaitDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessFailDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.ScreenShotProcessSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureNormalTaskDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * H5 截图任务详情
 */
@SuppressLint("SetTextI18n")
class NewH5ScreenShotTaskFragment : BaseFragment<TaskSubmitView, TaskPresenter3>(), TaskSubmitView, OneKeyLoginManager.OneKeyLoginCallback {
    /**
     * Held in a field, not in the arguments bundle, by newInstance and setTaskInfoAndRefresh;
     * applyTaskData returns early while it or its data is null.
     */
    private var taskInfo: H5ScreenShotTaskInfo? = null

    /**
     * Set only when the task data carries content data. Most handlers read it without checking, so
     * they rely on applyTaskData having run; refreshBottomButtons checks isInitialized before
     * touching it.
     */
    private lateinit var contentData: ContentDataBean
    private lateinit var taskListBean: TaskListBeanX
    /**
     * Kept only when the incoming value has a non-empty adCode, so a later refresh without one
     * leaves the earlier value in place. While null, claiming skips the reward video and goes
     * straight to openTaskReward.
     */
    private var videoContent: VideoContent? = null
    private lateinit var activity: Activity

    /**
     * A "yyyy-MM-dd" date in Asia/Shanghai time, set in onCreateView and compared with each day's
     * date in bindTaskDetails to mark today's reward.
     */
    private lateinit var todayDate: String
    private var countDownTimer: CountDownTimer? = null
    /**
     * Deadline on the elapsedRealtime clock, so the time left stays right when the timer is
     * rebuilt and is not moved by changes to the wall clock.
     */
    private var countDownDeadline: Long = 0L
    /**
     * Reset in onDestroyView so a new view gets its app bar listener and banners again.
     */
    private var viewListenersAdded = false
    private lateinit var popupWindow: PopupWindow
    /**
     * True once bindTaskDetails has highlighted a day in the reward strip; it is reset at the
     * start of each bind, so only the first qualifying day is highlighted.
     */
    private var hasHighlight: Boolean = false
    /**
     * Set when any day in the task list has sub status 4. Nothing here sets it back to false, and
     * while it is true onTaskTimeout skips its delayed status query.
     */
    private var hasSubStatusFour: Boolean = false
    /**
     * True when the header view's height is no more than the app bar's offset; scrollToHolder uses
     * it to pick its offset formula.
     */
    private var isHeaderCollapsed = false

    /**
     * True while the scroll view sits at its exact bottom, as measured by onScrollChanged.
     */
    private var isAtBottom = false
    private var isTreasureTask = false
    private var isScreenshotCertification = false
    private val rewardList: MutableList<CpaTaskRewardBean> = mutableListOf()
    private val rewardAdapter by lazy { CpaTaskRewardAdapter(rewardList) }
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var screenshotsRules: List<ScreenshotsRuleBean> = listOf()
    /**
     * The user's sub status for this task, starting at -3. The values used here are -3 (not
     * started), -2 (failed on timeout), 0 (started), 3 (link opened, screenshots can be picked), 4
     * (under review) and 5 (reward can be claimed).
     */
    private var userTaskSubStatus: Int = -3
    /**
     * Passed to the reward ad helper on each show and updated from its onFail callback.
     */
    private var adRewarded: Boolean = false
    /**
     * Sent to openTaskReward. In openRewardView, 1 opens the reward screen and any other value
     * feeds the popup queue.
     */
    private var rewardType = 1
    /**
     * Counts failed reward ad shows. The third failure resets it to 0 and requests the reward
     * without the ad.
     */
    private var adRetryCount = 0


    /**
     * Rows for the bottom reward list. The first row is today's price and the server's merge task
     * list follows; bindBottomRewardView rebuilds it.
     */
    private val mergeTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }

    private val bottomRewardAdapter by lazy { CpaBottomRewardListAdapter(activity, mergeTaskList) }

    /**
     * Updated from the app bar offset. While it is true, scrollToPosition collapses the app bar
     * before scrolling.
     */
    private var isAppBarExpanded = true

    /**
     * Scroll to run on the next scroll change: 0 for none, or one of the two action codes below.
     * onScrollChanged runs it once and sets it back to 0.
     */
    private var pendingScrollAction = 0
    private val scrollToTopAction = 17
    private val scrollToTargetAction = 18

    private var authDeviceStatus: AuthDeviceStatusInfo? = null

    /**
     * Queue of reward popups. showRewardPopup appends a whole batch but takes off only the head on
     * each call.
     */
    private val popItemList = mutableListOf<TaskSuccessInfo.PopItemData>()

    companion object {
        // The arguments bundle stays empty and the info is kept in a field. A null info leaves the
        // fragment without data until setTaskInfoAndRefresh gets a non-null one.
        fun newInstance(info: H5ScreenShotTaskInfo?): NewH5ScreenShotTaskFragment {
            val args = Bundle()
            val fragment = NewH5ScreenShotTaskFragment()
            fragment.arguments = args
            fragment.taskInfo = info
            return fragment
        }

    }



    /**
     * Click handler for the header, the bottom bars and the popup trigger. The bottom button
     * reaches it through TaskBottomButtonClickListener and so is debounced; the other views call
     * it directly.
     */
    private fun onClick(v: View) {
        when (v.id) {
            R.id.icon_back -> activity.finish()
            R.id.cpa_see_task_info -> {
                val bottomDialog = AppDetailInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("type", "h5screenShotTaskFragment")
                bundle.putParcelable("taskInfo", taskInfo)
                bottomDialog.arguments = bundle
                val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
                beginTransaction.add(bottomDialog, "detail")
                beginTransaction.commitAllowingStateLoss()
            }

            R.id.icon_more -> {
                val xOffset = -DensityUtils.dpToPx(70f)
                val yOffset = -DensityUtils.dpToPx(5f)
                popupWindow.showAsDropDown(view?.findViewById<View>(R.id.icon_more), xOffset, yOffset)
            }

            // Not started (-3): the button starts the task through submitReward. Otherwise it
            // opens the task link with ACTION_VIEW and, unless the reward is already claimable
            // (5), asks the server for the task result.
            R.id.task_bottom_btn -> {
                if (userTaskSubStatus == -3) {
                    val taskPresenter = getPresenter() as TaskPresenter3
                    taskPresenter.submitReward(
                        contentData.sevenRecordId,
                        contentData.peckId,
                        (requireActivity() as CpaTaskActivity).mIsTreasureTask
                    )
                    return
                }
                contentData.webpage?.let { webpage ->
                    try {
                        val link: String = webpage.urlLink
                        val uri = Uri.parse(link)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                        if (userTaskSubStatus != 5) {
                            val taskPresenter = getPresenter() as TaskPresenter3
                            taskPresenter.queryTaskResult(contentData.userTaskDataId)
                        }
                    } catch (e: Exception) {
                        // startActivity throws when no app can handle the link, and the user is
                        // then told to install the app first.
                        ToastUtils.showLong("请先下载对应应用，再点击打开")
                    }
                }
            }

            R.id.task_peck_one -> EventDispatcher.postPeckOneAndOpenMain(activity)

            // Under review (4) shows a toast and claimable (5) starts the reward chain. Any other
            // sub status submits the screenshots, but only once all required ones are picked and
            // uploaded.
            R.id.task_receive_reward_btn -> {
                when (userTaskSubStatus) {
                    4 -> {
                        ToastHelper.showBottomToast("任务审核中,请稍后")
                    }

                    5 -> handleGetReward()
                    else -> {
                        // Example: three rules need a user screenshot. With two picked entries the
                        // page scrolls to the list; with three picked but two files ready it waits
                        // for compression; with three of each it submits.
                        val size = getPickedImageCount()
                        if (getAllImages().size < size) {
                            scrollToPosition(scrollToTargetAction)
                        } else if (getUploadedImages().size < size) {
                            ToastHelper.showBottomToast("图片压缩中，请稍候...")
                        } else {
                            submitScreenshots()
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the rules the user must fill with a screenshot, those whose isUserScreenshot is 1.
     */
    private fun getPickedImageCount(): Int {
        return contentData.screenshotsRule.count { it.isUserScreenshot == 1 }
    }

    /**
     * File map held by NewScreenShotTaskFragment and passed to the presenter on submit; this
     * fragment only reads and clears it.
     */
    private fun getUploadedImages(): Map<Int, File> {
        return NewScreenShotTaskFragment.getFileMap()
    }

    /**
     * Int map held by NewScreenShotTaskFragment; its size is taken as the number of picked
     * screenshots.
     */
    private fun getAllImages(): Map<Int, Int> {
        return NewScreenShotTaskFragment.getIntMap()
    }

    /**
     * With the app bar expanded, it collapses the bar first and scrolls after the scroll view's
     * next pass. When the bar is collapsed, it scrolls to UiConstants.guideSize now and leaves the
     * action code for onScrollChanged to repeat once the scroll moves.
     */
    private fun scrollToPosition(position: Int) {
        fun scroll1() {
            view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)?.post {
                scrollToPendingPosition(position)
            }
        }
        if (isAppBarExpanded) {
            requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
            scroll1()
        } else {
            requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll)
                .smoothScrollTo(0, UiConstants.guideSize)
            if (isAtBottom) {
                requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .smoothScrollTo(0, UiConstants.guideSize)
            }
            pendingScrollAction = position
        }

    }

    /**
     * Scrolls to UiConstants.guideSize and stores the action, so onScrollChanged repeats it on the
     * next scroll change after the app bar collapse has shifted the content.
     */
    private fun scrollToPendingPosition(position: Int) {
        requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll)
            .smoothScrollTo(0, UiConstants.guideSize)
        pendingScrollAction = position
    }

    /**
     * Overlay shown when sub status 3 has every screenshot picked, prompting a submit. Its text
     * depends on whether the server sent follow-up merge tasks. Its list shows the rows of the
     * field mergeTaskList, which the local val of the same name shadows inside this method.
     */
    private fun showSubmitTaskGuide() {
        if (activity.isFinishing) return

        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).removeAllViews()
        ViewVisibilityUtils.visible(requireView().findViewById(R.id.cpa_task_general_guide_layout))

        val inflate = LayoutInflater.from(activity)
            .inflate(
                R.layout.cpa_task_receive_reward_guide_layout,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout),
                false
            )

        ViewVisibilityUtils.visible(inflate.findViewById(R.id.guide_reward_layout1))
        inflate.findViewById<TextView>(R.id.guide_receive_reward_btn).text = "提交任务"

        val mergeTaskList = taskInfo?.data?.mergeTaskList
        if (mergeTaskList != null) {
            // A non-empty merge list means later days still carry rewards, so the text reminds the
            // user to come back. An empty or null list uses the submit-and-wait text.
            inflate.findViewById<TextView>(R.id.guide_tv1).text = if (mergeTaskList.isNotEmpty()) {
                "恭喜您已完成今日任务，不要忘记每天\n回来领取后续任务奖励哦！"
            } else {
                "恭喜您已完成今日任务！提交任务后\n待平台审核通过即可领取奖励！"
            }
        } else {
            inflate.findViewById<TextView>(R.id.guide_tv1).text = "恭喜您已完成今日任务！提交任务后\n待平台审核通过即可领取奖励！"
        }

        contentData.webpage?.let { webpage ->
            inflate.findViewById<TextView>(R.id.guide_reward_name).text = webpage.title
            val iconView = inflate.findViewById<ImageFilterView>(R.id.guide_reward_icon)
            ImageLoader2.loadActivityImage(requireActivity(), webpage.iconUrl, iconView)
        }

        val rv = inflate.findViewById<RecyclerView>(R.id.guide_reward_task_rv)
        rv.layoutManager = LinearLayoutManager(requireActivity())
        // this.mergeTaskList is the field built by bindBottomRewardView, not the server list read
        // above.
        val adapter = CpaBottomRewardListAdapter(requireActivity(), this.mergeTaskList)
        inflate.findViewById<RecyclerView>(R.id.guide_reward_task_rv).adapter = adapter

        if (contentData.isNewUserAddMoney == 1) {
            adapter.addMoney = contentData.newUserAddMoney
        }
        adapter.notifyDataSetChanged()

        // Any tap on the overlay, debounced to 800 ms, removes it.
        inflate.setOnClickListener(GeneralGuideRemoveClickListener(inflate, 800L, this))
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).addView(inflate)
    }


    /**
     * Runs when the countdown ends. A task still at status -1 shows the timeout failure dialog.
     * Otherwise, unless a day is under review, the task status is queried after 2 s.
     */
    private fun onTaskTimeout() {
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
        if (contentData.userTaskStatus == -1) {
            val taskFailFragment = TaskFailFragment()
            val bundle = Bundle()
            bundle.putString("timeout", "timeout")
            taskFailFragment.arguments = bundle
            val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
            beginTransaction.add(taskFailFragment, "fail")
            beginTransaction.commitAllowingStateLoss()
        } else {
            // The delayed block checks isFinishing because the activity may be closing by the time
            // it runs.
            if (!hasSubStatusFour) Handler().postDelayed({
                val activity1 = activity
                if (activity1.isFinishing) return@postDelayed
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.queryTaskStatus(contentData.userTaskDataId)
            }, 2000)
        }
    }

    /**
     * Hides the content and both bottom bars, shows the empty layout and clears the countdown.
     * After this, refreshBottomButtons and the keyboard listener leave the bars hidden.
     */
    private fun showNoDataLayout() {
        ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_require_layout))
        ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_reward_layout))
        requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.icon_more).visibility = View.GONE
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
    }

    /**
     * Stores -1 under the per-task guide key, which showTaskResult reads to tell whether the guide
     * has been seen, and opens the main screen.
     */
    fun markCpaGuideShown() {
        EventDispatcher.postPeckOneAndOpenMain(activity)
        SpUtil.put("show_cpa_task_guide" + contentData.taskId, -1)
    }


    /**
     * First-time guide overlay. The flag is stored before the overlay shows, so it appears at most
     * once. Buttons one and two step through the overlay's children, and button three closes it.
     */
    private fun showGeneralGuideDialog() {
        SpUtil.put(UiConstants.cpaShownGuideKey, true)
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).removeAllViews()
        ViewVisibilityUtils.visible(requireView().findViewById(R.id.cpa_task_general_guide_layout))
        val bannerLayout = LayoutInflater.from(activity)
            .inflate(
                R.layout.cpa_task_general_guide_layout,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout),
                false
            )
        // The base listener does nothing, so a tap on the overlay background is only swallowed and
        // does not reach the page behind.
        bannerLayout.setOnClickListener(DebouncedClickListener(bannerLayout, 800L))

        val guideBtn1 = bannerLayout.findViewById<TextView>(R.id.cpa_guide_btn1)
        guideBtn1.setOnClickListener(GuideStepOneClickListener(guideBtn1, 800L, bannerLayout))

        val guideBtn2 = bannerLayout.findViewById<TextView>(R.id.cpa_guide_btn2)
        guideBtn2.setOnClickListener(GuideStepTwoClickListener(guideBtn2, 800L, bannerLayout, this))

        val guideBtn3 = bannerLayout.findViewById<TextView>(R.id.cpa_guide_btn3)
        guideBtn3.setOnClickListener(GeneralGuideDismissClickListener(guideBtn3, 800L, this))

        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).addView(bannerLayout)
    }

    /**
     * Null-safe on the view, since guide listeners can fire after the view is gone.
     */
    private fun hideGeneralGuide() {
        view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)?.let {
            it.removeAllViews()
            ViewVisibilityUtils.gone(it)
        }
    }

    private fun showIdentityAuthDialog() {
        showChildDialogFragment(NewUserIdentityAuthDialog.newInstanceForDeviceStatus(authDeviceStatus, contentData.price))
    }

    /**
     * Appends the batch, then shows the head only if its popType is 26 and drops the head either
     * way. Entries after the first wait for later calls; example: a batch with types [26, 9] shows
     * the first and leaves [9] queued.
     */
    private fun showRewardPopup(data: TaskSuccessInfo.DataBean) {
        popItemList.addAll(data.rewardPopData.toList())
        if (popItemList.size == 0) return
        val show = popItemList[0]
        if (show.popType == 26) {
            showChildDialogFragment(
                CpaRewardNormalDialogFragment.newInstance(show, 2)
            )
        }
        popItemList.removeAt(0)
    }

    /**
     * Shows the reward ad for this task and claims the reward from onReward. With no ad code it
     * returns without showing the loading dialog.
     */
    private fun showRewardVideoAd() {
        val videoContent = videoContent
        if (videoContent == null || TextUtils.isEmpty(videoContent.adCode)) return
        showLoadingDialog()
        val adPlatform: Int = videoContent.adPlatform
        val adCode: String = videoContent.adCode


        RewardAdvertHelper.showRewardAdvert(requireActivity(), adPlatform, adCode, 1000, adRewarded, false, object : UiCallback {
            override fun onReward(ecpm: String) {
                showLoadingDialog()
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.openTaskReward(contentData.userTaskDataId, rewardType)
            }

            override fun onClose() {
                hideLoadingDialog()
            }

            // Example: the first and second failures toast the message and hide loading; the third
            // resets the count and claims the reward without the ad.
            override fun onFail(msg: String?, success: Boolean) {
                adRewarded = success
                if (++adRetryCount >= 3) {
                    adRetryCount = 0
                    val taskPresenter = getPresenter() as TaskPresenter3
                    taskPresenter.openTaskReward(contentData.userTaskDataId, rewardType)
                } else {
                    hideLoadingDialog()
                    ToastHelper.showBottomToast(msg)
                }
            }
        })
    }

    /**
     * Handling is posted to the UI thread because it touches dialogs and the presenter, and the
     * login callbacks may arrive on another thread.
     */
    override fun onTokenSuccess(token: String) {
        activity.runOnUiThread { submitTokenToServer(token) }
    }

    override fun onTokenFailed(result: String) {
        activity.runOnUiThread { handleTokenFailed(result) }
    }

    /**
     * Closes the one-key login page and sends the token to bindMobile. Exceptions are printed and
     * otherwise ignored.
     */
    private fun submitTokenToServer(token: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.close()
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.bindMobile(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back to the identity dialog when the result parses with a non-normal code or fails to
     * parse; a null parse result throws at the !! and lands in the catch. A normal code does
     * nothing further.
     */
    private fun handleTokenFailed(result: String) {
        try {
            hideLoadingDialog()
            OneKeyLoginManager.close()
            val info = JsonUtil.fromJson(result, MobileAuthInfo::class.java)
            if (!ResultCodeUtils.isNormalCode(info!!.code)) {
                showIdentityAuthDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showIdentityAuthDialog()
        }
    }

    /**
     * Reward claim chain: the identity check comes first, then phone binding through one-key
     * login, then receiveKeepTask. With no device status yet it goes straight to receiveKeepTask;
     * updateMobileStatus supplies the device status.
     */
    private fun handleGetReward() {
        val deviceStatus = authDeviceStatus
        if (deviceStatus != null) {
            if (deviceStatus.data?.isNeedIdentity == 1) {
                showIdentityAuthDialog()
            } else if (deviceStatus.data?.isNeedBindPhone == 1) {
                showLoadingDialog()
                OneKeyLoginHelper.setCallback(this)
                OneKeyLoginManager.login(deviceStatus)
            } else {
                showLoadingDialog()
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.receiveKeepTask(contentData.userTaskDataId)
            }
        } else {
            showLoadingDialog()
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.receiveKeepTask(contentData.userTaskDataId)
        }
    }

    /**
     * A null info is ignored, so the current data stays on screen.
     */
    fun setTaskInfoAndRefresh(info: H5ScreenShotTaskInfo?) {
        if (info != null) {
            taskInfo = info
            applyTaskData()
        }
    }

    /**
     * Binds the whole screen from taskInfo. bindTaskDetails runs before updateTaskStatus, and its
     * countdown start also copies the content data's sub status into userTaskSubStatus.
     */
    private fun applyTaskData() {
        val info = taskInfo ?: return
        val dataBean = info.data ?: return

        isScreenshotCertification = dataBean.isScreenshotCertification
        isTreasureTask = dataBean.isTreasureTask
        dataBean.contentData?.let { contentData = it }
        dataBean.taskList?.let { taskListBean = it }
        dataBean.videoContent?.takeIf {
            !TextUtils.isEmpty(it.adCode)
        }?.let { videoContent = it }

        ViewVisibilityUtils.invisible(requireView().findViewById(R.id.task_reset_download))

        bindTaskDetails()
        updateTaskStatus()
        setupClickListeners()

        // notCanDo equal to 1 shows the empty layout instead of the screenshot list and guide.
        val noData = taskInfo?.data?.notCanDo == 1
        if (noData) {
            showNoDataLayout()
        } else {
            bindScreenshotList()
            val hasShownGuide = SpUtil.get(UiConstants.cpaShownGuideKey, false) as Boolean
            if (!hasShownGuide) {
                showGeneralGuideDialog()
            }
        }
    }

    /**
     * Chooses which bottom bar shows for sub statuses 5 and 3 and leaves the bars alone for other
     * statuses. It is skipped before content data is set, for status -1, while the empty layout
     * shows and while a child dialog is open.
     */
    private fun refreshBottomButtons() {
        if (!this::contentData.isInitialized) return
        if (contentData.userTaskStatus == -1) return
        if (requireView().findViewById<NestedScrollView>(R.id.task_no_data_layout).visibility == View.VISIBLE) return
        if (hasChildDialogFragment()) return

        when (userTaskSubStatus) {
            5 -> {
                ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_reward_layout))
                ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_require_layout))
                requireView().findViewById<TextView>(R.id.task_receive_reward_btn).text = "领取奖励"
            }

            3 -> {
                // At 3 with every required screenshot picked it shows the submit bar and the
                // submit guide; otherwise it shows the open-link bar.
                if (hasAllScreenshotsUploaded()) {
                    ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_reward_layout))
                    ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_require_layout))
                    requireView().findViewById<TextView>(R.id.task_receive_reward_btn).text = "提交任务"
                    showSubmitTaskGuide()
                } else {
                    ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_reward_layout))
                    ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_require_layout))
                    requireView().findViewById<TextView>(R.id.task_bottom_btn).text = "打开链接"
                }
            }
        }
    }

    /**
     * Compares counts only: picked entries against rules that need a user screenshot. Example: two
     * required and two picked gives true, and zero required with zero picked is also true.
     */
    private fun hasAllScreenshotsUploaded(): Boolean {
        return getPickedImageCount() == getAllImages().size
    }

    /**
     * Hides both bottom bars whenever the keyboard height changes and brings one back when the
     * keyboard hides, unless the empty layout is showing.
     */
    private fun setupKeyboardListener() {
        KeyboardHeightObserver(activity, object : KeyboardHeightObserver.KeyboardListener {
            override fun onKeyboardHeightChanged(height: Int) {
                view?.findViewById<View>(R.id.task_bottom_reward_layout)?.let { ViewVisibilityUtils.gone(it) }
                view?.findViewById<View>(R.id.task_bottom_require_layout)?.let { ViewVisibilityUtils.gone(it) }
            }

            override fun onKeyboardHidden() {
                if (view?.findViewById<NestedScrollView>(R.id.task_no_data_layout)?.visibility == View.VISIBLE) return

                if (hasAllScreenshotsUploaded()) {
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_require_layout)?.let { ViewVisibilityUtils.gone(it) }
                } else {
                    view?.findViewById<View>(R.id.task_bottom_require_layout)?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)?.let { ViewVisibilityUtils.gone(it) }
                }
            }
        })
    }


    /**
     * Copies the sub status from content data and sets the shared adapter mode. Not started (-3)
     * also calls submitReward at once; 3 and 4 allow picking and 5 is view only.
     */
    private fun updateTaskStatus() {
        userTaskSubStatus = contentData.userTaskSubStatus
        when (userTaskSubStatus) {
            -3 -> {
                NewH5ScreenShotAdapter.setMode(NewH5ScreenShotAdapter.MODE_DEFAULT)
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.submitReward(
                    contentData.sevenRecordId,
                    contentData.peckId,
                    (requireActivity() as CpaTaskActivity).mIsTreasureTask
                )
            }

            3, 4 -> NewH5ScreenShotAdapter.setMode(NewH5ScreenShotAdapter.MODE_PICK)
            5 -> NewH5ScreenShotAdapter.setMode(NewH5ScreenShotAdapter.MODE_VIEW)
            else -> {}
        }
        updateWaitLayouts()
    }

    /**
     * Below 3 the wait layout is shown. From 3 up it is hidden and the success layout is shown;
     * lower values never hide the success layout.
     */
    private fun updateWaitLayouts() {
        if (userTaskSubStatus < 3) {
            ViewVisibilityUtils.visible(requireView().findViewById(R.id.open_wait_layout))
        } else {
            ViewVisibilityUtils.gone(requireView().findViewById(R.id.open_wait_layout))
            ViewVisibilityUtils.visible(requireView().findViewById(R.id.open_success_layout))
        }
    }

    /**
     * Runs on each applyTaskData; setOnClickListener replaces earlier listeners, so repeat calls
     * do not stack them.
     */
    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.icon_back).setOnClickListener { onClick(it) }
        requireView().findViewById<TextView>(R.id.cpa_see_task_info).setOnClickListener { onClick(it) }
        requireView().findViewById<ImageView>(R.id.icon_more).setOnClickListener { onClick(it) }
        val bottomBtn = requireView().findViewById<View>(R.id.task_bottom_btn)
        bottomBtn.setOnClickListener(TaskBottomButtonClickListener(bottomBtn, 800L, this))
        requireView().findViewById<TextView>(R.id.task_receive_reward_btn).setOnClickListener { onClick(it) }
        requireView().findViewById<TextView>(R.id.task_peck_one).setOnClickListener { onClick(it) }
        val requireLayout = requireView().findViewById<View>(R.id.task_bottom_require_layout)
        // Both bars get a debounced listener that does nothing, so taps on them are consumed and
        // do not fall through.
        requireLayout.setOnClickListener(DebouncedClickListener(requireLayout, 800L))
        val rewardLayout = requireView().findViewById<View>(R.id.task_bottom_reward_layout)
        rewardLayout.setOnClickListener(DebouncedClickListener(rewardLayout, 800L))
    }

    /**
     * Builds the "more" popup with close, give-up and tutorial rows; outside taps dismiss it. It
     * is rebuilt on each bindScreenshotList.
     */
    private fun initPopupWindow() {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_task_more_popup, requireActivity().window.decorView as ViewGroup, false)
        popupWindow = PopupWindow(inflate, DensityUtils.dpToPx(98f), DensityUtils.dpToPx(108f))
        popupWindow.contentView = inflate
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                resources,
                BitmapFactory.decodeFile("")
            )
        )
        inflate.apply {
            val back = findViewById<RelativeLayout>(R.id.pop_close)
            val giveUp = findViewById<RelativeLayout>(R.id.pop_give_up)
            val peckSkill = findViewById<RelativeLayout>(R.id.pop_peck_skill)

            giveUp.setOnClickListener { onGiveUpClick(it) }
            back.setOnClickListener { onCloseClick(it) }
            peckSkill.setOnClickListener { onPeckSkillClick(it) }
        }
    }

    /**
     * Before the task starts (-3) the give-up dialog is shown; otherwise FailMessageFragment is
     * shown.
     */
    private fun onGiveUpClick(v: View) {
        if (userTaskSubStatus == -3) {
            val giveUpTaskFragment = GiveUpTaskFragment()
            val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
            beginTransaction.add(giveUpTaskFragment, "giveUp")
            beginTransaction.commitAllowingStateLoss()
        } else {
            val failMessageFragment = FailMessageFragment()
            val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
            beginTransaction.add(failMessageFragment, "fail")
            beginTransaction.commitAllowingStateLoss()
        }
        popupWindow.dismiss()
    }

    private fun onCloseClick(v: View) {
        FragmentHelper.closeTask(this)
        popupWindow.dismiss()
    }

    private fun onPeckSkillClick(v: View) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("type", "peckSkill")
        startActivity(intent)
        popupWindow.dismiss()
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.task_reward_rv).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = rewardAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.bottom_reward_task_rv).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = bottomRewardAdapter
        }
    }

    /**
     * Today's date is taken in Asia/Shanghai time whatever the device's zone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        todayDate = dateFormat.format(Date(System.currentTimeMillis()))
        return inflater.inflate(R.layout.fragment_new_h5_screen_shot, container, false)
    }

    /**
     * Unregisters from the EventBus that onViewCreated registered and stops the timer.
     * countDownTimer is cancelled but not cleared, so the deadline is not computed again for a new
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        viewListenersAdded = false
    }

    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(eventBusEntity: EventBusEntity) {
        when (eventBusEntity.msg) {
            "phone_number_verify_success" -> {
                showLoadingDialog()
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.receiveKeepTask(contentData.userTaskDataId)
            }
            "continue_get_reward" -> {
                // handleGetReward may already show loading; the dialog is shown again after the
                // chain starts.
                handleGetReward()
                showLoadingDialog()
            }
            "load_next_cpa_task" -> {
                activity.finish()
            }
        }
    }

    /**
     * Checks device auth again when an earlier step stored that a phone must be bound, then
     * refreshes the bottom buttons after 300 ms.
     */
    override fun onResume() {
        super.onResume()
        hideLoadingDialog()
        if (SpUtil.get("isNeedBindMobile", false) as Boolean) {
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.checkDeviceAuth()
        }
        Handler().postDelayed({ refreshTaskStatusDelayed() }, 300)
    }

    /**
     * The fragment may be detached, or its view gone, by the time the delayed call runs, so it
     * returns early in that case.
     */
    private fun refreshTaskStatusDelayed() {
        val activity1 = getActivity()
        if (activity1 == null || view == null || activity1.isFinishing || activity1.isDestroyed) return
        refreshBottomButtons()
    }

    override fun createPresenter(): TaskPresenter3 {
        return TaskPresenter3()
    }

    override fun createView(): TaskSubmitView {
        return this
    }

    /**
     * Status 1 opens the reward screen for rewardType 1 or feeds the popup queue otherwise; any
     * other status shows the server message.
     */
    override fun openRewardView(data: TaskSuccessInfo?) {
        data?.let {
            if (it.data.status == 1) {
                if (rewardType == 1) {
                    NewCpaTaskRewardActivity.startForUserTask(activity, it.data, -1, contentData.userTaskDataId)
                } else {
                    showRewardPopup(it.data)
                }
            } else {
                ToastHelper.showBottomToast(it.data.errmsg)
            }
        }
    }

    override fun getDataFail(msg: String?) {
        super<BaseFragment>.getDataFail(msg)
        hideChildDialogFragments()
    }

    /**
     * Status 190703 shows the message and sends the user to the identity dialog. Any other reply
     * clears the bind flag and continues with receiveKeepTask.
     */
    override fun getMobileResult(mobileAuthInfo: UserInfo?) {
        hideLoadingDialog()
        mobileAuthInfo?.let {
            if (it.data.status == 190703) {
                ToastHelper.showBottomToast(it.data.errmsg)
                showIdentityAuthDialog()
                return
            }
            SpUtil.put("isNeedBindMobile", false)
            showLoadingDialog()
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.receiveKeepTask(contentData.userTaskDataId)
        }
    }

    /**
     * A keep task opens the retained tasks screen with request CPA_KEEP_TASK_REQUEST_CODE. A
     * result of KEEP_TASK_RESULT_CODE comes back to the ad or reward step in onActivityResult.
     */
    override fun checkReceiveKeepTask(keepTaskInfo: ReceiveKeepTaskInfo?) {
        hideLoadingDialog()
        // A null reply means there is no keep task, so claiming goes on to the reward ad or
        // straight to openTaskReward.
        if (keepTaskInfo != null) {
            val data = keepTaskInfo.data
            CpaRetainedTasksActivity.startFromFragment(this, data, contentData.userTaskDataId, 0, 7, 0, ForResultCode.CPA_KEEP_TASK_REQUEST_CODE)
        } else {
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                showRewardVideoAd()
            } else {
                showLoadingDialog()
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.openTaskReward(contentData.userTaskDataId, rewardType)
            }
        }
    }

    /**
     * Request code 2 returns a picked gallery image. Its path is read from the "_data" column, or
     * resolved from the uri when that gives nothing, and then handed to the screenshot adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && data != null) {
            val selectedImage = data.data
            val filePathColumn = arrayOf("_data")
            if (selectedImage != null) {
                // A null cursor returns from the whole method, which also skips the keep-task
                // check below.
                val cursor = activity.contentResolver.query(selectedImage, filePathColumn, null, null, null) ?: return
                cursor.use {
                    // A cursor with no rows gives a null path, which takes the uri-resolving
                    // branch.
                    val picturePath = if (it.moveToFirst()) it.getString(it.getColumnIndex(filePathColumn[0])) else null
                    val screenshotAdapter = requireView().findViewById<RecyclerView>(R.id.task_screen_shot_rv)
                        .adapter as? NewH5ScreenShotAdapter
                    if (picturePath != null) {
                        screenshotAdapter?.showUploadedPhoto(picturePath)
                    } else {
                        // 相册返回的 uri 查不到路径时再按 uri 解析
                        val path = FilePathResolver.resolveFilePath(selectedImage, activity)
                        if (!TextUtils.isEmpty(path)) {
                            screenshotAdapter?.showUploadedPhoto(path)
                        } else {
                            ToastHelper.showBottomToast("图片获取异常，请联系客服处理")
                            ErrorLogger.log("系统相册的uri无法转化为path Uri = " + data.data)
                        }
                    }
                }
            }
        }
        // Returning from the retained tasks screen continues the reward chain the same way as the
        // null case of checkReceiveKeepTask.
        if (requestCode == ForResultCode.CPA_KEEP_TASK_REQUEST_CODE && resultCode == ForResultCode.KEEP_TASK_RESULT_CODE) {
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                showRewardVideoAd()
            } else {
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.openTaskReward(contentData.userTaskDataId, rewardType)
                showLoadingDialog()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be an Activity. The field is set here, before any view
        // exists, and the handlers below use it.
        activity = context as Activity
    }

    /**
     * A null reply keeps the previous device status.
     */
    override fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?) {
        hideLoadingDialog()
        authDeviceStatusInfo?.let { authDeviceStatus = it }
    }

    /**
     * Clears the three NewScreenShotTaskFragment maps before binding, so picks from an earlier
     * task are neither counted nor submitted. The recycler views are set up before applyTaskData,
     * which fills their adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        NewScreenShotTaskFragment.getFileMap().clear()
        NewScreenShotTaskFragment.getLongMap().clear()
        NewScreenShotTaskFragment.getIntMap().clear()
        setupKeyboardListener()
        setupRecyclerViews()
        applyTaskData()
    }

    /**
     * Status 1 means the task has failed: the countdown is cleared, the sub status becomes -2 and
     * the timeout dialog shows. Otherwise only a higher server sub status is taken; a lower or
     * equal one is ignored.
     */
    override fun showTaskStatusStart(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskStatusInfo != null && taskStatusInfo.data.status == 1) {
            view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)
            userTaskSubStatus = -2
            countDownTimer?.cancel()
            val taskFailFragment = TaskFailFragment()
            val bundle = Bundle()
            bundle.putString("timeout", "timeout")
            taskFailFragment.arguments = bundle
            val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
            beginTransaction.add(taskFailFragment, "fail")
            beginTransaction.commitAllowingStateLoss()
        } else if (taskStatusInfo != null && taskStatusInfo.data.userTaskSubStatus > userTaskSubStatus) {
            // 链接已打开: the record's sub status (3) turns picking on
            contentData.userTaskSubStatus = taskStatusInfo.data.userTaskSubStatus
            updateTaskStatus()
        }
    }

    fun isGuideVisible(): Boolean {
        val layout = view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)
        return layout != null && layout.visibility == View.VISIBLE
    }

    /**
     * Status 1 marks the link as opened: picking is enabled and the sub status becomes 3. Other
     * statuses send the error message to the server.
     */
    override fun showTaskStatusEnd(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        taskStatusInfo?.data?.let { data ->
            if (data.status == 1) {
                NewH5ScreenShotAdapter.setMode(NewH5ScreenShotAdapter.MODE_PICK)
                userTaskSubStatus = 3
                updateWaitLayouts()
            } else {
                val taskPresenter = getPresenter() as TaskPresenter3
                taskPresenter.uploadErrorMessage(data.errmsg, "截图任务打开接口调用失败")
            }
        }
    }

    /**
     * Type 1 is a task start. It stores the new user task id and start time, sets sub status 0,
     * starts the countdown and refreshes the bottom buttons unless the VIP guide is due. Treasure
     * tasks also show their dialog and reload the task detail. Other types show the server
     * message.
     */
    override fun showTaskResult(type: Int, data: Any?) {
        hideLoadingDialog()
        if (1 == type) {
            val success = data as TaskStartSuccessInfo
            NewH5ScreenShotAdapter.setMode(NewH5ScreenShotAdapter.MODE_PICK)
            userTaskSubStatus = 0
            contentData.userTaskSubStatus = 0
            contentData.userTaskDataId = success.data.userTaskDataId
            contentData.userStartTime = success.data.userStartTime
            startCountDown()
            updateWaitLayouts()
            val hasShownGuide = SpUtil.get("show_cpa_task_guide" + contentData.taskId, 0) as Int
            // With the VIP guide flag set and the guide not yet marked -1, only main task type 2
            // refreshes the buttons here.
            if (taskListBean.vipData.vipCpaGuide == 1 && hasShownGuide != -1) {
                if (contentData.isMainTask == 2) {
                    refreshBottomButtons()
                }
            } else {
                refreshBottomButtons()
            }
            if ((requireActivity() as CpaTaskActivity).mIsTreasureTask) {
                showChildDialogFragment(
                    TreasureNormalTaskDialogFragment.newInstance(success.data.treasureTaskPopType, contentData.timeOutLimit)
                )
                (requireActivity() as CpaTaskActivity).getTaskDetailByTaskId()
            }
        } else {
            val status = data as? TaskStatusInfo
            status?.let { ToastHelper.showBottomToast(it.data.errmsg) }
        }
    }

    /**
     * Reply to a give-up: success shows the confirmation and resets the per-task guide key to 0.
     */
    override fun showTaskStatus(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        if (taskStatusInfo != null) {
            if (taskStatusInfo.data.status == 1) {
                val giveUpSuccessFragment = GiveUpSuccessFragment()
                val beginTransaction = requireActivity().supportFragmentManager.beginTransaction()
                beginTransaction.add(giveUpSuccessFragment, "fail")
                beginTransaction.commitAllowingStateLoss()
                SpUtil.put("show_cpa_task_guide" + contentData.taskId, 0)
            } else {
                ToastUtils.showLong("放弃失败，请重试")
            }
        }
    }

    /**
     * Closes child dialogs, such as the wait dialog from submitScreenshots. Status 1 offers to
     * claim the reward, and sub status 4 (under review) opens the submitted screen. Anything else
     * reloads the task and shows the failure dialog, whose retry clears the picked images and
     * shows the open-link bar.
     */
    override fun showScreenShotSubmit(screenShotAutoSubmitBean: ScreenShotAutoSubmitBean?) {
        hideChildDialogFragments()
        screenShotAutoSubmitBean?.data?.let { data ->
            if (data.status == 1) {
                val successDialog = ScreenShotProcessSuccessDialogFragment.newInstance(data)
                successDialog.setListener(object : TaskActionListener {
                    override fun onTaskStart() {
                        super.onTaskStart()
                        val taskPresenter = getPresenter() as TaskPresenter3
                        taskPresenter.openTaskReward(contentData.userTaskDataId, rewardType)
                        showLoadingDialog()
                    }
                })
                showChildDialogFragment(successDialog)
            } else {
                if (data.subStatus == 4) {
                    val mergeTaskList = taskInfo?.data?.mergeTaskList
                    if (mergeTaskList != null) {
                        if (mergeTaskList.isNotEmpty()) {
                            val keepData = KeepDataBean()
                            keepData.icon = contentData.webpage.iconUrl
                            keepData.name = contentData.webpage.title
                            // The days count is one less than the number of reward strip entries;
                            // example: seven entries give 6.
                            keepData.days = rewardList.size - 1
                            keepData.dataList = mergeTaskList
                            SubmitScreenShotActivity.start(activity, data.userSubStatusLabel, true, keepData)
                        } else {
                            SubmitScreenShotActivity.start(activity, data.userSubStatusLabel, true, null)
                        }
                    } else {
                        SubmitScreenShotActivity.start(activity, data.userSubStatusLabel, true, null)
                    }
                } else {
                    (requireActivity() as CpaTaskActivity).getTaskDetailByTaskId()
                    val failDialog = ScreenShotProcessFailDialogFragment.newInstance(data)
                    failDialog.setListener(object : TaskActionListener {
                        override fun onTaskStart() {
                            super.onTaskStart()
                            NewScreenShotTaskFragment.getFileMap().clear()
                            NewScreenShotTaskFragment.getLongMap().clear()
                            NewScreenShotTaskFragment.getIntMap().clear()
                            ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_require_layout))
                            ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_reward_layout))
                        }
                    })
                    showChildDialogFragment(failDialog)
                }
            }
        }
    }

    /**
     * Type 1 is a successful upload: the picked images are cleared and the submitted screen opens,
     * with keep data only when merge tasks exist. Other types show the server message.
     */
    override fun submitTaskResult(type: Int, data: SubmitTaskInfo?) {
        hideLoadingDialog()
        val dataBean = data?.data
        if (dataBean != null) {
            if (1 == type) {
                NewScreenShotTaskFragment.getFileMap().clear()
                NewScreenShotTaskFragment.getLongMap().clear()
                NewScreenShotTaskFragment.getIntMap().clear()
                val mergeTaskList = taskInfo?.data?.mergeTaskList
                if (mergeTaskList != null) {
                    if (mergeTaskList.isNotEmpty()) {
                        val keepTaskBean = KeepDataBean()
                        keepTaskBean.icon = contentData.webpage.iconUrl
                        keepTaskBean.name = contentData.webpage.title
                        keepTaskBean.days = rewardList.size - 1
                        keepTaskBean.dataList = mergeTaskList
                        SubmitScreenShotActivity.start(activity, dataBean.userSubStatusLabel, false, keepTaskBean)
                    } else {
                        SubmitScreenShotActivity.start(activity, dataBean.userSubStatusLabel, false, null)
                    }
                } else {
                    SubmitScreenShotActivity.start(activity, dataBean.userSubStatusLabel, false, null)
                }
            } else {
                ToastHelper.showBottomToast(dataBean.errmsg)
            }
        }
    }

    fun showOpenLinkFirstTip() {
        ToastUtils.showLong("请先点击下方按钮打开链接")
        refreshBottomButtons()
    }

    /**
     * Sends the reason together with the user task id as a string.
     */
    fun giveUpTask(giveUpReason: String) {
        showLoadingDialog()
        val taskPresenter = getPresenter() as TaskPresenter3
        taskPresenter.reportTaskFailure(contentData.userTaskDataId.toString(), giveUpReason)
    }

    /**
     * Fills the header, the reward counts and the reward strip from taskInfo, then starts or
     * clears the countdown.
     */
    private fun bindTaskDetails() {
        taskInfo?.data?.contentData?.webpage?.let { webpage ->
            requireView().findViewById<TextView>(R.id.task_bottom_require_tv).text =
                "任务指引：打开《${webpage.title}》,在截图页面查看要求并上传截图"
            Glide.with(activity)
                .load(webpage.iconUrl)
                .apply(ImageLoader2.createRoundedOptions(context))
                .into(requireView().findViewById<ImageView>(R.id.task_icon))
            requireView().findViewById<TextView>(R.id.task_title).text = webpage.title
            requireView().findViewById<TextView>(R.id.task_sub_title).text = webpage.subtitle
            ViewVisibilityUtils.gone(requireView().findViewById(R.id.cpa_info_layout))
            requireView().findViewById<TextView>(R.id.cpa_task_desc).text =
                "${webpage.categoryName}  |  0M"
        }
        requireView().findViewById<TextView>(R.id.task_bottom_btn).text = "打开链接"

        val listBean = taskInfo?.data?.taskList
        // Missing task list values fall back to "0" for money and days and to 0 for the task
        // count.
        val rewardMoney = listBean?.hasRewardMoney ?: "0"
        val tryDay = listBean?.hasTryplayDays ?: "0"
        val formattedTotal = MiscUtils.formatPriceOneDecimal(listBean?.cashTotalReward)
        val taskCount = listBean?.taskList?.size ?: 0

        view?.findViewById<TextView>(R.id.task_has_reward_money)?.text = "已领${rewardMoney}元"
        view?.findViewById<TextView>(R.id.task_total_reward_money)?.text = "${formattedTotal}元"
        view?.findViewById<TextView>(R.id.task_has_try_day)?.text = "${tryDay}天"


        // Task type label: 2 and 61 have their own label and badge, and every other value shows
        // the gold label with the copper badge.
        when (contentData.isMainTask) {
            2 -> {
                requireView().findViewById<TextView>(R.id.task_type).apply {
                    text = "青铜任务"
                    background = ContextCompat.getDrawable(requireActivity(), R.mipmap.task_type_copper)
                }
            }
            61 -> {
                requireView().findViewById<TextView>(R.id.task_type).apply {
                    text = "每日任务"
                    background = ContextCompat.getDrawable(requireActivity(), R.mipmap.task_type_one_time)
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.task_type).apply {
                    text = "黄金任务"
                    background = ContextCompat.getDrawable(requireActivity(), R.mipmap.task_type_copper)
                }
            }
        }

        hasHighlight = false
        rewardList.clear()
        if (taskCount > 0) {
            for (i in 0 until taskCount) {
                val reward = CpaTaskRewardBean()
                // The day label drops "日" and adds "奖励"; today's entry is relabelled just below.
                reward.date = listBean?.taskList!![i].dateDesc.replace("日", "").trim() + "奖励"
                reward.reward = listBean!!.taskList[i].priceDesc
                reward.status = listBean.taskList[i].statusNew.toInt()
                reward.isReceiver = listBean.taskList[i].subStatus == 6
                // Today means the entry's date string equals todayDate exactly, so it must use the
                // same "yyyy-MM-dd" form.
                reward.isToday = todayDate.compareTo(listBean.taskList[i].date) == 0

                if (reward.isToday) reward.date = if (isTreasureTask) "入账微信" else "今天奖励"

                // Only the first day with sub status 0 to 3, -3 or 5 is highlighted. Example: sub
                // statuses [6, 4, 3, 0] highlight the third day only.
                if (!hasHighlight) {
                    val subStatus = listBean.taskList[i].subStatus
                    if (subStatus in 0..3 || listBean.taskList[i].subStatus == -3 || listBean.taskList[i].subStatus == 5) {
                        reward.isHighlight = true
                        hasHighlight = true
                    }
                }

                rewardList.add(reward)
                if (listBean.taskList[i].subStatus == 4) hasSubStatusFour = true
            }
        }

        rewardAdapter.receiverEnabled = isTreasureTask
        rewardAdapter.notifyDataSetChanged()

        // A missing start time (0) is taken as now in seconds, so if serverTime is also missing,
        // the countdown runs the full timeOutLimit from now.
        if (contentData.userStartTime == 0L) {
            contentData.userStartTime = System.currentTimeMillis() / 1000
        }
        // Sub status 4 or higher (under review or claimable) shows a zero countdown instead of a
        // running one.
        if (contentData.userTaskSubStatus < 4) {
            startCountDown()
        } else {
            view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0)
        }

        bindRewardDesc()
        bindBottomRewardView()
    }

    /**
     * The first matching case sets the tag: new user bonus, then real time card, then treasure
     * task. If none matches, the tag is hidden.
     */
    private fun bindRewardDesc() {
        val priceStr = MiscUtils.formatPriceOneDecimal(contentData.price)
        requireView().findViewById<TextView>(R.id.task_reward_desc).text = "今天奖励+${priceStr}元"

        when {
            contentData.isNewUserAddMoney == 1 -> {
                ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_require_tag))
                requireView().findViewById<ImageView>(R.id.task_bottom_require_tag)
                    .setImageResource(R.mipmap.icon_shang_tips)
            }

            contentData.isHadRealTimeCard == 1 -> {
                ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_require_tag))
                requireView().findViewById<ImageView>(R.id.task_bottom_require_tag)
                    .setImageResource(R.mipmap.icon_shou_tips)
            }

            isTreasureTask -> {
                ViewVisibilityUtils.visible(requireView().findViewById(R.id.task_bottom_require_tag))
                requireView().findViewById<ImageView>(R.id.task_bottom_require_tag)
                    .setImageResource(R.mipmap.icon_shou_tips)
            }

            else -> ViewVisibilityUtils.gone(requireView().findViewById(R.id.task_bottom_require_tag))
        }
    }


    /**
     * Requires screenshotsRule to be non-null, because a null value throws at the !!. The adapter
     * is locked when the reward is already claimable (5).
     */
    private fun bindScreenshotList() {
        screenshotsRules = taskInfo?.data?.contentData?.screenshotsRule!!

        val screenshotAdapter = NewH5ScreenShotAdapter(screenshotsRules.toMutableList(), activity, this).apply {
            setLocked(contentData.userTaskSubStatus == 5)
        }
        requireView().findViewById<RecyclerView>(R.id.task_screen_shot_rv).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = screenshotAdapter
        }
        requireView().findViewById<TextView>(R.id.task_install_step_title).text =
            "打开${contentData.webpage.title}"

        // Number of user screenshots shown in the step title; it is the same count as
        // getPickedImageCount.
        var uploadCount = 0
        contentData.screenshotsRule.forEach {
            if (it.isUserScreenshot == 1) uploadCount++
        }
        requireView().findViewById<TextView>(R.id.task_try_play_step_title).text =
            "${taskInfo?.data?.contentData?.taskStepTitle}\n完成截图(共${uploadCount}张)"

        initPopupWindow()
        // setOnScrollChangeListener replaces any previous listener, so setting it on every refresh
        // leaves just one.
        requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, _ ->
                onScrollChanged(scrollView, scrollY)
            })
        // Once per view: a refresh with new task data must not add another listener and banners.
        if (viewListenersAdded) return
        viewListenersAdded = true
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset) })
        loadBannerAds()
    }


    /**
     * Detects the exact bottom and runs any pending scroll action once. It reads the first child's
     * measuredHeight, and the !! throws if the scroll view has no child.
     */
    private fun onScrollChanged(scrollView: NestedScrollView, scrollY: Int) {
        val childHeight = scrollView.getChildAt(0)?.measuredHeight

        // At the exact bottom the view is scrolled back up by 1 dp and isAtBottom is set.
        if (scrollY == childHeight!! - scrollView.measuredHeight) {
            requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).smoothScrollBy(0, -DensityUtils.dpToPx(1f))
            isAtBottom = true
        } else {
            isAtBottom = false
        }

        if (pendingScrollAction != 0) {
            when (pendingScrollAction) {
                scrollToTopAction -> requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).fullScroll(View.FOCUS_UP)
                scrollToTargetAction -> requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .smoothScrollTo(0, UiConstants.guideSize)
            }
            pendingScrollAction = 0
        }
    }

    /**
     * The bar counts as expanded while the offset is smaller than 180 dp. Example: at 3x density
     * the threshold is 540 px, so an offset of -300 counts as expanded and -600 does not.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val threshold = DensityUtils.dpToPx(180f)
        isAppBarExpanded = abs(verticalOffset) < threshold

        // Posted so that the header height is read after layout.
        view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)?.post {
            updateHeaderState(verticalOffset)
        }
    }

    private fun updateHeaderState(verticalOffset: Int) {
        view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)?.let { header ->
            isHeaderCollapsed = header.height <= abs(verticalOffset)
        }
    }


    /**
     * Rebuilds the bottom reward list with today's price first and any merge tasks after it. The
     * new user bonus goes to the adapter when isNewUserAddMoney is 1.
     */
    private fun bindBottomRewardView() {
        val taskIcon = view?.findViewById<ImageView>(R.id.bottom_reward_task_icon)
        ImageLoader2.loadActivityImage(activity, contentData.webpage.iconUrl, taskIcon)
        requireView().findViewById<TextView>(R.id.bottom_reward_task_name).apply {
            text = contentData.webpage.title
        }
        mergeTaskList.clear()
        mergeTaskList.add(MergeTaskListBean().apply {
            title = "今天奖励"
            money = MiscUtils.formatPriceOneDecimal(contentData.price)
        })

        taskInfo?.data?.mergeTaskList?.takeIf { it.isNotEmpty() }?.let {
            mergeTaskList.addAll(it)
        }
        when (contentData.isNewUserAddMoney == 1) {
            true -> bottomRewardAdapter.addMoney = contentData.newUserAddMoney
            else -> {}
        }
        bottomRewardAdapter.notifyDataSetChanged()
    }

    /**
     * Starts or restarts the one-second countdown shown in task_count_down. Returns for
     * not-started (-3) tasks.
     */
    private fun startCountDown() {
        userTaskSubStatus = contentData.userTaskSubStatus
        if (userTaskSubStatus == -3) return
        // The deadline is computed only once per fragment. Each call builds a timer for the time
        // left until it.
        if (countDownTimer == null) {
            var serverTime: Long = contentData.serverTime
            if (serverTime == 0L) {
                serverTime = System.currentTimeMillis() / 1000
            }
            // Seconds left by server time, plus 2 s. Example: timeOutLimit 1800, userStartTime
            // 1000 and serverTime 1600 give (1800 + 1000 - 1600) * 1000 + 2000 = 1,202,000 ms.
            val duration = ((contentData.timeOutLimit + contentData.userStartTime - serverTime) * 1000) + 2000
            countDownDeadline = SystemClock.elapsedRealtime() + duration
        }
        countDownTimer?.cancel()
        // Rebuilt from the stored deadline, so a second call keeps the same end time. A deadline
        // already passed makes CountDownTimer finish at once, which calls onTaskTimeout.
        countDownTimer = object : CountDownTimer(countDownDeadline - SystemClock.elapsedRealtime(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                (view?.findViewById<CpaCountDownText>(R.id.task_count_down))?.setTime(millisUntilFinished)
            }

            override fun onFinish() {
                onTaskTimeout()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Builds a JSON array of text answers for rules with extraType 3 and sends it to the presenter
     * with the picked files. updateScreenShot runs behind a wait dialog when certification
     * applies; otherwise uploadScreenShot runs behind a loading dialog.
     */
    private fun submitScreenshots() {
        hideLoadingDialog()
        val jsonArray = JsonArray()
        val rulesCount = screenshotsRules.size
        for (i in 0 until rulesCount) {
            val rule = screenshotsRules[i]
            if (rule.extraType == 3) {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)
                // Only laid-out rows have a holder. An off-screen row gives null, which counts as
                // an empty answer.
                val holder = recyclerView?.findViewHolderForAdapterPosition(i) as? NewH5ScreenShotAdapter.ScreenShotHolder
                val content = holder?.getContentEditText()?.text?.trim()
                if (TextUtils.isEmpty(content)) {
                    requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).post {
                        scrollToHolder(holder)
                    }
                    ToastHelper.showBottomToast("请先填写 " + holder?.getTitleView()?.text + " 相关数据")
                    return
                }
                val obj = JsonObject()
                // Keys are 1-based rule positions; example: the answer for the rule at index 2 is
                // added as {"3": text}.
                obj.addProperty((i + 1).toString(), holder?.getContentEditText()?.text.toString())
                jsonArray.add(obj)
            }
        }
        if (isScreenshotCertification) {
            showChildDialogFragment(CpaTaskSubmitWaitDialogFragment.newInstance())
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.updateScreenShot(
                contentData.userTaskDataId,
                NewScreenShotTaskFragment.getFileMap(),
                NewScreenShotTaskFragment.getLongMap(),
                jsonArray
            )
        } else {
            val taskPresenter = getPresenter() as TaskPresenter3
            taskPresenter.uploadScreenShot(
                contentData.userTaskDataId,
                NewScreenShotTaskFragment.getFileMap(),
                NewScreenShotTaskFragment.getLongMap(),
                jsonArray
            )
            showLoadingDialog()
        }
    }

    /**
     * Scrolls so the holder's info layout sits under the header, then collapses the app bar.
     * Example, expanded: an info layout at screen Y 1500 with a 600 px app bar and a 150 px title
     * gives 750; the collapsed case adds the header view's height.
     */
    private fun scrollToHolder(holder: NewH5ScreenShotAdapter.ScreenShotHolder?) {
        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.let { appBarLayout ->
            val titleHeight: Number = holder?.getInfoLayout()?.let { ViewVisibilityUtils.getScreenY(it) } ?: 0

            val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll)
            if (isHeaderCollapsed) {
                val collapsedHeaderHeight = appBarLayout.height
                val adjustedScrollY = titleHeight.toInt() - collapsedHeaderHeight -
                        requireView().findViewById<View>(R.id.task_title_layout).height +
                        requireView().findViewById<RelativeLayout>(R.id.task_header_view_layout).height
                nestedScrollView.scrollTo(0, adjustedScrollY)
            } else {
                val adjustedScrollY = titleHeight.toInt() - appBarLayout.height -
                        requireView().findViewById<View>(R.id.task_title_layout).height
                nestedScrollView.scrollTo(0, adjustedScrollY)
            }
            appBarLayout.setExpanded(false, true)
        }
    }

    /**
     * Loads two banners, and each result is wrapped in BannerAdvertLifecycle and observed on this
     * fragment's lifecycle. The guard in bindScreenshotList makes this run once per view.
     */
    private fun loadBannerAds() {
        AdRegistry.showBannerWithListener(
            getActivity(),
            31,
            330,
            50,
            view?.findViewById<ViewGroup>(R.id.task_center_banner_layout),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })

        AdRegistry.showBannerWithListener(
            requireActivity(),
            94,
            360,
            200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    override fun hideLoading() {
        Handler().postDelayed({
            requireActivity().finish()
        }, 1500)
    }

    /** 间隔内只响应一次点击 */
    private open class DebouncedClickListener(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        /**
         * Kept per listener, so each view is debounced on its own.
         */
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Example with 800 ms: of clicks at 1000 and 1500 ms only the first passes, and a
            // later click at 1900 passes.
            if (now - lastClickTime < interval) return
            lastClickTime = now
            // Passes on the target given at construction, not the clicked view; in every use here
            // they are the same view.
            onDebouncedClick(target)
        }

        /**
         * The default does nothing, so a plain instance only consumes clicks.
         */
        open fun onDebouncedClick(view: View) {}
    }

    private class TaskBottomButtonClickListener(
        target: View,
        interval: Long,
        private val fragment: NewH5ScreenShotTaskFragment
    ) : DebouncedClickListener(target, interval) {
        /**
         * onClick sees the target's id, which is task_bottom_btn.
         */
        override fun onDebouncedClick(view: View) {
            fragment.onClick(view)
        }
    }

    private class GuideStepOneClickListener(
        target: View,
        interval: Long,
        private val guideView: View
    ) : DebouncedClickListener(target, interval) {
        override fun onDebouncedClick(view: View) {
            showNextGuideStep(guideView, view)
        }
    }

    private class GuideStepTwoClickListener(
        target: View,
        interval: Long,
        private val guideView: View,
        private val fragment: NewH5ScreenShotTaskFragment
    ) : DebouncedClickListener(target, interval) {
        override fun onDebouncedClick(view: View) {
            // When there is no next step, the guide is closed.
            if (!showNextGuideStep(guideView, view)) {
                fragment.hideGeneralGuide()
            }
        }
    }

    private class GeneralGuideDismissClickListener(
        target: View,
        interval: Long,
        private val fragment: NewH5ScreenShotTaskFragment
    ) : DebouncedClickListener(target, interval) {
        override fun onDebouncedClick(view: View) {
            fragment.hideGeneralGuide()
        }
    }

    private class GeneralGuideRemoveClickListener(
        target: View,
        interval: Long,
        private val fragment: NewH5ScreenShotTaskFragment
    ) : DebouncedClickListener(target, interval) {
        override fun onDebouncedClick(view: View) {
            fragment.hideGeneralGuide()
        }
    }

}

/**
 * 隐藏按钮所在的引导步骤并显示下一步，没有下一步时返回 false
 */
private fun showNextGuideStep(guideView: View, button: View): Boolean {
    // Walks up from the button to the direct child of guideView that holds it, hides that step and
    // shows the next sibling. Example: with steps [A, B, C], a button in B shows C and returns
    // true; a button in C finds no child at index 3 and returns false.
    val steps = guideView as? ViewGroup ?: return false
    var step: View = button
    while (step.parent !== steps) {
        step = step.parent as? View ?: return false
    }
    val next = steps.getChildAt(steps.indexOfChild(step) + 1) ?: return false
    ViewVisibilityUtils.gone(step)
    ViewVisibilityUtils.visible(next)
    return true
}

/*
 * Runs a home screen made of several stacked sections: a rotating header, a red packet gallery,
 * three horizontal or vertical ranking lists, a live grid, a recommended task grid, a weekly
 * diamonds rank, and daily and treasure task cards. The fragment asks PeckPresenter for data, and
 * the presenter answers through the PeckChildContract callbacks, which copy results into the
 * mutable lists behind each adapter and show or hide whole sections. Sticky EventBusEntity
 * messages from other screens reach onEvent and become presenter requests, child dialogs or scroll
 * moves. Most requests open the shared loading dialog first, and the matching callback closes it.
 * Fields such as currentRecTab, makeMoneyTab, lastPacketType and countDownTimer carry state
 * between click handlers and later callbacks, and the timers are stopped in onDestroyView.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.HomeRecAllAdapter
import com.evvorix.xiaozhuo.adapter.PeckChildHundredRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.PeckChildMakeMoneyRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.PeckChildRedPackageAdapter
import com.evvorix.xiaozhuo.adapter.PeckChildWithdrawalRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.PeckRecTaskAdapter
import com.evvorix.xiaozhuo.adapter.dy.DyLiveMainAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.bean.InstallApkInfo
import com.evvorix.xiaozhuo.bean.MainRecDiamondsWeekBean
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageBean
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageDetail
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean
import com.evvorix.xiaozhuo.bean.responseBean.OldUserBackReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.RespMainLiveData
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardPopData
import com.evvorix.xiaozhuo.bean.uploadBean.UploadInstallApkInfo
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.customview.NestRecyclerView
import com.evvorix.xiaozhuo.customview.ObservableScrollView
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.GalleryRecyclerView
import com.evvorix.xiaozhuo.view.PeckChildContract
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.presenter.PeckPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.NotificationHelper
import com.evvorix.xiaozhuo.utils.RedPackageHelper
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ChannelUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.DyLiveActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.activity.TaskActivity
import com.evvorix.xiaozhuo.view.activity.WxWithdrawFailActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity
import com.evvorix.xiaozhuo.view.dialog.GiveUpSignTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpTaskFragment2
import com.evvorix.xiaozhuo.view.dialog.PeckRedPackageFragment
import com.evvorix.xiaozhuo.view.dialog.PeckRedPackageUnderWayFragment
import com.evvorix.xiaozhuo.view.dialog.PeckRedPackageWaitRewardFragment
import com.evvorix.xiaozhuo.view.dialog.QuitTaskFragment
import com.evvorix.xiaozhuo.view.dialog.UnderWayCplTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.UnderWayTipDialogFragment
import com.evvorix.xiaozhuo.view.dialog.active.ThrowBackReceiveRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.active.ThrowBackUserDialogFragment
import com.evvorix.xiaozhuo.view.dialog.combined.CombinedGiveUpDialogFragment
import com.evvorix.xiaozhuo.view.dialog.combined.CombinedUnderWayTipDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpd.CPDVideoTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdDoTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdReceiveRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.double_.DoubleCardRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSingleDialogFragment
import com.evvorix.xiaozhuo.view.dialog.peck.PeckNewUserTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.peck.PeckTaskDialogFragment2
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment
import com.evvorix.xiaozhuo.view.dialog.talentProcess.TalentProcessOtherTaskDialogFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts every home section and acts as the presenter's view, the click listener for the tab and
 * peck buttons, and the red packet and recommended task callback. Adapters are lazy, so they are
 * first built inside initRecyclerViews, after the view and host activity exist.
 */
@SuppressLint("SetTextI18n")
class PeckChildFragment : BaseFragment<PeckChildContract, PeckPresenter>(), PeckChildContract, View.OnClickListener,
    PeckChildRedPackageAdapter.OnRedPackageActionListener, PeckRecTaskAdapter.TaskClickCallback {
    /**
     * Mirrors the last onHiddenChanged value. showTaskDetail returns early while it is true, and
     * onResume skips its refresh.
     */
    private var hiddenFlag = false
    /**
     * Time the fragment was last un-hidden. onResume skips its own refresh when it runs within 500
     * ms of this time, so an un-hide followed by a resume loads the data only once.
     */
    private var lastShowTime = 0L
    /**
     * Copied from the main data on every updateMainData, so it always holds the value from the
     * latest response.
     */
    var rewardSurprisePacketId = 0
    /**
     * Copied from the main data together with rewardSurprisePacketId.
     */
    var surpriseTaskDataId = 0
    /**
     * Set to true on the first onScrolling call of a gesture, so the float event is posted once
     * per scroll rather than on every scroll step. onScrollIdle sets it back to false.
     */
    private var scrollFloatShown = false
    /**
     * showVideoRewardPop shows the double card dialog only while this is below 2.
     * showDoubleCardReward sets it back to 0.
     */
    var doubleCardCount = 0

    //宝藏任务信息
    var treasureTask: PeckMainInfo.DataBean.TreasureTask? = null

    //红包的类型
    private var lastPacketType = 0

    //定时器
    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancelled and set to null in onDestroyView together with the red packet timer.
     */
    private var pendingTimer: CountDownTimer? = null

    /**
     * Passed as the position argument whenever an UnderWayTipDialogFragment is built.
     */
    private var taskDialogPosition = 0

    //赚钱tab的位置
    private var makeMoneyTab = 0

    /**
     * A single task dialog instance, created on the first showTaskDetail and then reused. If it is
     * already added, new data is bound into it instead of showing it again. Close events dismiss
     * it, and getDataFail re-enables its buttons.
     */
    private var taskDialogFragment: PeckTaskDialogFragment2? = null

    //分享用的handler和数据
    private lateinit var handler: WeakActivityHandler
    /**
     * Share payload taken from the latest main data and also put into the session cache. The
     * handler reads it when a bitmap arrives for sharing, and any of its fields may be null.
     */
    private var shareData: PeckMainInfo.ShareDatas? = null

    //红包主页相关配置
    private val redPackageList = mutableListOf<PeckOneRedPackageDetail.DataBean>()
    /**
     * The adapter holds the same list object, so updateRedPacketList must change this list in
     * place and then notify the adapter. Replacing the list would leave the adapter showing the
     * old items.
     */
    private val redPackageAdapter by lazy { PeckChildRedPackageAdapter(redPackageList, mAttachActivity) }

    /**
     * Hundred-packet entries. updateHundredList replaces them, and the item click callback indexes
     * into them.
     */
    private val hundredList = mutableListOf<PeckMainInfo.DataBean.TimeRankBean>()
    private val hundredAdapter by lazy { PeckChildHundredRecyclerViewAdapter(mAttachActivity, hundredList) }

    /**
     * Withdrawal rank entries. The pair callback checks both of its indices against this list
     * before it reads an entry.
     */
    private val withdrawalList = mutableListOf<PeckMainInfo.DataBean.EncashRankBean>()
    private val withdrawalAdapter by lazy { PeckChildWithdrawalRecyclerViewAdapter(mAttachActivity, withdrawalList) }

    /**
     * Make money rank entries. updateMakeMoneyList replaces them only when the new data is
     * non-empty.
     */
    private val makeMoneyList = mutableListOf<PeckMainInfo.InComeRankBean>()
    private val makeMoneyAdapter by lazy { PeckChildMakeMoneyRecyclerViewAdapter(mAttachActivity, makeMoneyList) }

    /**
     * Live rooms, filled by updateLiveList. Every item click opens the same live activity.
     */
    private val liveList by lazy { mutableListOf<RespMainLiveData.Data.ListBean>() }
    private val liveAdapter by lazy { DyLiveMainAdapter(mAttachActivity, liveList) }

    /**
     * Recommended tasks for the tab in currentRecTab. updateHomeRecList clears it before it adds
     * the new items.
     */
    private val homeRecList by lazy { mutableListOf<HomeRecDataBean.Data>() }
    private val homeRecAdapter by lazy { HomeRecAllAdapter(mAttachActivity, homeRecList) }

    /**
     * Rebuilt on every checkInstallApkList call from the packages in the main data, each marked
     * with whether it is installed.
     */
    private val installApkList = mutableListOf<InstallApkInfo>()
    /**
     * Passed to requestPeckOne on task list refreshes and to the CPL underway dialog.
     */
    private var currentTaskType: String = "0"

    /**
     * Length in milliseconds of the make money tab switch, shared by the slide and both color
     * animations.
     */
    private val animDuration = 250

    // 首次加载标记
    private var firstPackageLoad = true

    // 首次onResume时不刷新
    private var skipResumeRefresh = true

    /**
     * Set in onTaskResult and written to the "rec_task_id" preference. showTaskDetail writes it
     * again when the returned task is already underway.
     */
    private var recTaskId = ""

    // 推荐tab的位置
    var currentRecTab = 1

    /**
     * JvmStatic makes these members plain static members when called from Java code.
     */
    companion object {
        @JvmStatic
        fun ignoreFlag(ignoreFlag: Boolean) {
        }

        // 啄一下任务弹窗是否在显示, PeckTaskDialogFragment clears it when it closes
        @JvmStatic
        var isDialogShowing = false
    }

    //切换tab时指示器位移和文字颜色变化
    private fun animateTabSwitch(
        fromTab: TextView, toTab: TextView
    ) {
        // Three animators run together for animDuration. The indicator view slides from the old
        // tab's x to the new tab's x, and the two tab text colors swap. For example, going from x
        // 0 to x 240, the indicator's left edge is at 120 halfway through.
        val animatorSet = AnimatorSet()

        // 背景位移动画
        val slideAnimator = ValueAnimator.ofInt(
            fromTab.x.toInt(),   // 直接取 X 坐标
            toTab.x.toInt()
        ).apply {
            // The indicator is looked up on every frame through view?, so a frame that runs after
            // the view is gone does nothing. layout() sets the bounds directly and keeps the
            // width, so the move lasts until the parent lays the indicator out again.
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val indicator = view?.findViewById<View>(R.id.peck_child_make_money_tab_indicator_view)
                if (indicator != null) {
                    indicator.layout(
                        value,
                        indicator.top,
                        value + indicator.width,
                        indicator.bottom
                    )
                }
            }
        }

        // The old tab goes from the first color to the second, and the new tab goes the other way,
        // so the selected and unselected colors swap.
        val oldTabTextColor = ObjectAnimator.ofInt(
            fromTab, "textColor",
            Color.parseColor("#ffffff"),
            Color.parseColor("#ff7800")
        ).apply {
            // Without ArgbEvaluator, the packed color ints would be interpolated as plain numbers,
            // and the middle frames would mix the channels into unrelated colors.
            setEvaluator(ArgbEvaluator())  // 确保颜色平滑过渡
        }

        val newTabTextColor = ObjectAnimator.ofInt(
            toTab, "textColor",
            Color.parseColor("#ff7800"),
            Color.parseColor("#ffffff")
        ).apply {
            setEvaluator(ArgbEvaluator())  // 确保颜色平滑过渡
        }

        animatorSet.apply {
            playTogether(
                slideAnimator,
                oldTabTextColor,
                newTabTextColor
            )

            // Setting the duration on the set overrides the duration of each child animator, so
            // all three end together.
            duration = animDuration.toLong()
            start()
        }
    }

    /**
     * Supplies this fragment as the presenter's view. The helper it calls only returns this.
     */
    override fun createView(): BaseView {
        asPresenterViewInternal()
        return this
    }

    /**
     * Builds a new presenter each time it is called. BaseFragment decides when that happens.
     */
    override fun createPresenter(): PeckPresenter {
        return PeckPresenter()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_peck_child, container, false)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Flipping, the pending timer, the red packet countdown and the treasure countdown are
     * stopped here so none of them touch a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop arriving once the views
        // they use with requireView are gone.
        EventBus.getDefault().unregister(this)
        view?.findViewById<ViewFlipper>(R.id.peck_child_view_flipper)?.stopFlipping()
        pendingTimer?.cancel()
        pendingTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
        // The treasure countdown lives inside the CountDownTv view, so it is stopped there instead
        // of through a field.
        view?.findViewById<CountDownTv>(R.id.treasure_count_down)?.cancelTimer()
    }

    /**
     * Sticky delivery means the latest EventBusEntity posted before register is handed over as
     * soon as register is called. All messages share one event class, so only the most recent one
     * is replayed. MAIN mode runs every branch on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(entity: EventBusEntity) {
        // Dispatches on the message string. A string that matches no branch is ignored.
        when (entity.msg) {
            "old_back_float" -> {
                // The bundle may be absent, in which case let skips the update. reward falls back
                // to an empty string.
                entity.data?.let {
                    val isShow = it.getBoolean("isShow")
                    val leftTime = it.getInt("leftTime")
                    val reward = it.getString("reward", "")
                    updateOldUserBackFloat(isShow, leftTime, reward)
                }
            }

            "close_peck_dialog_fragment" -> {
                taskDialogFragment?.dismissAllowingStateLoss()
                hideChildDialogFragments()
            }

            "pop_peck_red_package" -> presenter.requestRedPackage(0)
            "open_red_package_detail" -> {
                // rewardType 1 waits and then collects the packet, 10 opens the new user packet
                // page, and any other value opens the detail page for that type. For example, 3
                // leads to RedPackageDetailActivity.start(activity, 3).
                val rewardType: Int = entity.data?.getInt("rewardType")!!
                if (rewardType == 1) {
                    showCollectDialogDelayed()
                } else if (rewardType == 10) {
                    NewUserTaskRedPacketActivity.launch(mAttachActivity)
                } else {
                    RedPackageDetailActivity.start(mAttachActivity, rewardType)
                }
            }

            "scrollPeckChild" -> {
                // Scrolls so that the daily task card's top edge, plus the given offset, is at the
                // top of the page. For example, a card top of 400 and an offset of -50 scrolls to
                // y 350.
                val top = entity.data.getInt("top", 0)
                view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)
                    ?.scrollTo(0, requireView().findViewById<View>(R.id.peck_daily_layout).top + top)
            }

            "close_surprise_float" -> {
                // The float is hidden right away, and the main info request that follows decides
                // again whether it should appear.
                hideSurpriseFloat()
                //重新请求首页数据
                presenter.requestPeckMainInfo()
            }

            "start_task_dialog_fragment" -> {
                // Both ids default to 0. taskTypeId is used as the content subtype in
                // startTaskActivity, so a missing value of 0 ends in the unsupported type toast.
                val taskId = entity.data.getInt("taskId", 0)
                val taskTypeId = entity.data.getInt("taskTypeId", 0)
                val sonTaskId = entity.data.getString("sonTaskId", "")
                startTaskActivity(taskId, taskTypeId, sonTaskId)
            }

            "show_surprise_task_dialog" -> {
                presenter.requestSurprise()
            }

            "give_up_surprise_task" -> {
                entity.data?.let {
                    val fragment = GiveUpTaskFragment2.newInstance(
                        it.getInt("mTaskDataId"),
                        it.getInt("mTaskId"),
                        it.getInt("surpriseId")
                    )
                    // Shown as a child dialog, so it belongs to this fragment's child fragment
                    // manager.
                    showChildDialogFragment(fragment)
                }
            }

            "pop_peck_one" -> {
                // Fixed arguments (0, 4, "1") for the presenter's peck request.
                presenter.requestPeckOne(0, 4, "1")
            }

            "scroll_peck_child_to_top" -> {
                //将滚动位置设置为顶部
                view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)?.scrollTo(0, 0)
            }

            "peck_gold_red_package" -> {
                // as? gives null when the cache has no entry or holds another type, and then the
                // event does nothing.
                val initBean = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
                if (initBean != null) {
                    // Red packet data is checked and requested only when isCanStartTask is 2 and
                    // the fragment is currently visible.
                    if (initBean.data.isCanStartTask == 2 && isVisible) {
                        presenter.checkAndRequestRedPackage()
                    }
                }
            }

            "give_up_sign_task" -> {
                entity.data.let {
                    // The loading dialog stays open until the presenter answers through
                    // showSignTaskResult, which hides it.
                    presenter.updateTaskStatus(it.getInt("mTaskDataId"))
                    showLoadingDialog()
                }
            }

            "give_up_underWay_task" -> {
                entity.data?.let {
                    val fragment =
                        GiveUpTaskFragment2.newInstance(
                            it.getInt("mTaskDataId"),
                            it.getInt("mTaskId"), it.getInt("surpriseId")
                        )
                    showChildDialogFragment(fragment)
                }
            }

            "quit_underWay_task" -> {
                entity.data.let {
                    // Reports the task status for the given task data id. The loading dialog
                    // opened next waits for the presenter's answer.
                    presenter.postTaskStatus(it.getInt("mTaskDataId"))
                    //开启loading
                    showLoadingDialog()
                }
            }

            "quit_new_task" -> {
                // Needs the host activity because the presenter's task change works with an
                // activity.
                presenter.changeTask(mAttachActivity)
            }

            "quit_new_daily_task" -> {
                entity.data.let {
                    // Starts the daily task with the id carried in the event and the host
                    // activity.
                    presenter.startDailyTask(it.getInt("mTaskDataId"), mAttachActivity)
                }
            }

            "show_new_user_task_dialog" -> {
                presenter.requestNewUserTask()
            }

            "close_loading_dialog" -> hideLoadingDialog()
            "peck_one" -> {
                // Does nothing unless the host is MainActivity. Otherwise it first switches the
                // host to the peck tab.
                if (activity !is MainActivity) {
                    return
                }
                (activity as MainActivity).setSelectFragment(MainActivity.SELECT_PECK)
                // The preference value is cast to Boolean and defaults to false. The peck request
                // below runs only while the guide has not been shown.
                val isHadShowNewUserGuide =
                    SpUtil.get("gift_has_show_new_user_guide", false) as Boolean
                if (!isHadShowNewUserGuide) {
                    // After 300 ms the arguments are chosen as follows. A tagId and a taskId give
                    // (tagId, taskId, "1"). A tagId with a zero taskId gives (0, tagId, "1"). No
                    // tagId or no bundle gives (0, 0, "0"). For example, tagId 5 and taskId 0
                    // request (0, 5, "1").
                    Handler().postDelayed({
                        val data = entity.data
                        if (data != null) {
                            val tagId = data.getInt("tagId", 0)
                            if (tagId != 0) {

                                val taskId = data.getInt("taskId", 0)
                                if (taskId != 0) {
                                    presenter.requestPeckOne(tagId, taskId, "1")
                                } else {
                                    presenter.requestPeckOne(0, tagId, "1")
                                }
                            } else {
                                presenter.requestPeckOne(0, 0, "0")
                            }
                        } else {
                            presenter.requestPeckOne(0, 0, "0")
                        }

                    }, 300)
                    //开启loading
                    showLoadingDialog()
                }
            }

            "peck_daily_task" -> {
                // 引导用户做每日任务
                presenter.requestPeckOne(4, 1, "0")
            }

            "signPeckRecommendTask" -> {
                // Goes through the same force-keep check as a click on a recommended task.
                val taskId = entity.data.getString("taskId", "")
                onItemClick(taskId)
            }

            "refresh_task_dialog_fragment" -> {
                //重新请求任务tab列表
                val taskLabelId = entity.data.getInt("mTaskLabelId")
                // Asks for the task list again for the label in the event, using the current task
                // type string.
                presenter.requestPeckOne(taskLabelId, 1, currentTaskType)
            }

            "sign_peck_red_package" -> {
                presenter.requestRedPackage(1)
            }

            "peck_red_package" -> {
                //延迟300ms
                Handler().postDelayed({
                    // Without a bundle, fromType is 0. With a bundle, a missing key also gives 0.
                    if (entity.data == null) {
                        requestPeckByTag()
                    } else {
                        val fromType = entity.data.getInt("fromType", 0)
                        requestPeckByTag(fromType)
                    }

                    if (NewPeckFragment.getLifecycleState() == 19) {
                        (activity as MainActivity).setSelectFragment(MainActivity.SELECT_PECK)
                    }
                }, 300)
            }


            "show_peck_child_fragment_banner" -> {
                //Banner广告位展示
                showAdvertBanners()
            }

            "bottom_tab_click_0" -> {
                presenter.requestHomeDialog()
            }

            "showQuickMakeMoneyGuide" -> {
                // Posting waits until the scroll view has been laid out. 235 dp becomes pixels,
                // for example 705 px at density 3.
                view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)?.post {
                    view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)
                        ?.smoothScrollTo(0, DensityUtils.dpToPx(235F))
                }
            }

            "talent_task_dialog" -> {
                presenter.requestTalentUnStartTask()
            }

            "scroll_peck_main_data" -> {
                //再次请求首页数据
                presenter.requestPeckMainInfo()
            }

            "peck_child_scroll_top" -> {
                // Waits 50 ms before scrolling, as scrollToTopDelayed does.
                scrollToTopDelayed()
            }

        }
    }

    /**
     * Records the hidden state for onResume and showTaskDetail. On becoming shown, it stamps the
     * time first, so a resume right after sees the stamp and does not reload again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hiddenFlag = hidden
        if (!hidden) {
            this.lastShowTime = System.currentTimeMillis()
            refreshPeckData()
        }
    }

    protected fun asPresenterViewInternal(): PeckChildContract {
        return this
    }

    override fun onResume() {
        super.onResume()
        // Counted on every resume, whether or not the data is refreshed below.
        MobclickAgent.onEvent(
            context,
            "main_view_show_count"
        )
        // A refresh needs all of these: the fragment is visible, not hidden, not the first resume,
        // and more than 500 ms after the last un-hide. For example, if it is shown at t and
        // resumed at t+300 ms, only the refresh from onHiddenChanged runs.
        if (userVisibleHint && !hiddenFlag &&
            !this.skipResumeRefresh && System.currentTimeMillis() - lastShowTime > 500
        ) {
            refreshPeckData()
        }
        // Cleared after the check, so only the first resume is skipped.
        this.skipResumeRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // register hands over any stored sticky EventBusEntity within this call, before the lists
        // and listeners below are set up.
        super.onViewCreated(view, savedInstanceState)
        //初始化eventbus
        EventBus.getDefault().register(this)
        //控件初始化，点击事件初始化
        initRecyclerViews()
        // Applies the style for the default tab 1 before any data arrives.
        updateRecTabStyles()
        initListeners()
        initHandler()

        //请求接口
        presenter.requestPeckMainInfo()
        presenter.requestHomeRec(currentRecTab)
        presenter.requestMainLive()

        // Audit mode never requests or shows the diamonds rank.
        if (!ChannelUtils.isAuditMode()) {
            presenter.requestMainRecDiamondsWeek()
        }

        //延后1.5秒请求红包数据
        Handler().postDelayed({
            presenter.requestRedPackageDetail()
        }, 1500)

        // For this exact channel string, the withdrawal, hundred and make money sections are
        // hidden for the life of the view.
        if ("220118001" == ChannelUtils.getChannel(mAttachActivity)) {
            ViewVisibilityUtils.gone(requireView().findViewById(R.id.peck_child_withdrawal_layout))
            ViewVisibilityUtils.gone(requireView().findViewById(R.id.peck_child_hundred_layout))
            ViewVisibilityUtils.gone(requireView().findViewById(R.id.peck_child_make_money_layout))
        }
    }

    /**
     * The presenter != null guard skips the calls when the hint is set before a presenter exists.
     * Unlike refreshPeckData, this path requests neither the live list nor the red packet detail.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && presenter != null) {
            MobclickAgent.onEvent(context, "main_view_show_count")
            showLoadingDialog()
            presenter.requestPeckMainInfo()
            if (!ChannelUtils.isAuditMode()) {
                presenter.requestMainRecDiamondsWeek()
            }

            presenter.requestHomeRec(currentRecTab)
        }
    }

    /**
     * Refresh is passed on as two app-wide events. This fragment reloads nothing itself.
     */
    override fun onUserInfoRefresh() {
        hideLoadingDialog()
        EventDispatcher.postRefreshAppInitParams()
        EventDispatcher.postRefreshUnderWayTaskDialog()
    }

    /**
     * The red packet gallery scrolls sideways. Its page change listener keeps the description text
     * under it in step with the centered packet.
     */
    private fun initRecyclerViews() {
        // 红包RecyclerView设置
        view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)
            ?.setLayoutManager(LinearLayoutManager(mAttachActivity, RecyclerView.HORIZONTAL, false))
        view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)?.setAdapter(redPackageAdapter)
        redPackageAdapter.setOnRedPackageActionListener(this)
        // The position passed in may be -1, and updateRedPacketDesc returns early in that case.
        view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)?.scrollManager?.setOnPageChangedListener { position: Int ->
            updateRedPacketDesc(position)
        }

        // 百元红包RecyclerView设置
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Nested scrolling is off, so vertical drags go to the outer ObservableScrollView. The
        // snap helper then settles each horizontal swipe on the item nearest the center.
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_hundred_recycler_view).layoutManager = layoutManager
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_hundred_recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_hundred_recycler_view).isNestedScrollingEnabled = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_hundred_recycler_view).adapter = hundredAdapter
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.peck_child_hundred_recycler_view))

        // 提现排行榜RecyclerView设置
        val layoutManager2 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Set up the same way as the hundred list, with its own layout manager and snap helper. A
        // layout manager can serve only one RecyclerView.
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_withdrawal_recycler_view).layoutManager = layoutManager2
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_withdrawal_recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_withdrawal_recycler_view).isNestedScrollingEnabled = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_withdrawal_recycler_view).adapter = withdrawalAdapter
        val snapHelper2 = LinearSnapHelper()
        snapHelper2.attachToRecyclerView(
            view?.findViewById<RecyclerView>(R.id.peck_child_withdrawal_recycler_view)
        )

        // 赚钱排行榜RecyclerView设置
        val layoutManager3 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A vertical list with nested scrolling off, so it moves with the outer page and does not
        // scroll on its own.
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).layoutManager = layoutManager3
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).isNestedScrollingEnabled = false
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).adapter = makeMoneyAdapter

        //直播中
        requireView().findViewById<RecyclerView>(R.id.peck_child_live_rv).layoutManager =
            GridLayoutManager(mAttachActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.peck_child_live_rv).adapter = liveAdapter
        //热门推荐-全部
        requireView().findViewById<RecyclerView>(R.id.peck_child_rec_all_rv).layoutManager =
            object : GridLayoutManager(mAttachActivity, 2){
                // Returning false makes the grid lay out every row and leave vertical scrolling to
                // the outer scroll view.
                override fun canScrollVertically() = false
            }
        requireView().findViewById<RecyclerView>(R.id.peck_child_rec_all_rv).adapter = homeRecAdapter
    }

    private fun initListeners() {
        // These four views all share onClick, which branches on the view id.
        requireView().findViewById<LottieAnimationView>(R.id.peck_child_peck_one).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.peck_child_make_money_tab1_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.peck_child_make_money_tab2_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.peck_child_make_money_tab3_tv).setOnClickListener(this)

        // Both indices are checked against the list first, so a stale index after a reload is
        // ignored. advertTypeId 1, 2 and 3 refresh the red packet check, 10 opens the task, and
        // any other value does nothing.
        withdrawalAdapter.setPairCallback { itemIndex, taskIndex ->
            if (withdrawalList.size > itemIndex && withdrawalList[itemIndex].taskList.size > taskIndex) {
                when (withdrawalList[itemIndex].taskList[taskIndex].advertTypeId) {
                    1, 2, 3 -> refreshTaskList()
                    10 -> handleTaskListClick(withdrawalList[itemIndex].taskList[taskIndex])
                }
            }
        }
        // Same rule as the withdrawal callback, applied to the make money list.
        makeMoneyAdapter.setOnItemClickListener { itemIndex, taskIndex ->
            if (makeMoneyList.size > itemIndex && makeMoneyList[itemIndex].taskList.size > taskIndex) {
                when (makeMoneyList[itemIndex].taskList[taskIndex].advertTypeId) {
                    1, 2, 3 -> refreshTaskList()
                    10 -> handleTaskListClick(makeMoneyList[itemIndex].taskList[taskIndex])
                }
            }
        }
        // Same rule again, applied to the hundred list.
        hundredAdapter.setOnItemClickListener { itemIndex, taskIndex ->
            if (hundredList.size > itemIndex && hundredList[itemIndex].taskList.size > taskIndex) {
                when (hundredList[itemIndex].taskList[taskIndex].advertTypeId) {
                    1, 2, 3 -> refreshTaskList()
                    10 -> handleTaskListClick(hundredList[itemIndex].taskList[taskIndex])
                }
            }
        }

        // 滑动时同步指示器
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_hundred_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        // findFirstCompletelyVisibleItemPosition returns -1 while no item is fully
                        // shown, for example in the middle of a swipe. In that case the indicator
                        // keeps its last dot.
                        if (manager.findFirstCompletelyVisibleItemPosition() != -1 && hundredList.size != 0) {
                            requireView().findViewById<CustomIndicatorView>(R.id.peck_child_hundred_recycler_view_indicator_layout)
                                .setSelected(manager.findFirstCompletelyVisibleItemPosition())
                        }
                    }
                }
            })
        requireView().findViewById<NestRecyclerView>(R.id.peck_child_withdrawal_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        if (manager.findFirstCompletelyVisibleItemPosition() != -1 && withdrawalList.size != 0) {
                            requireView().findViewById<CustomIndicatorView>(R.id.peck_child_withdrawal_recycler_view_indicator_layout)
                                .setSelected(manager.findFirstCompletelyVisibleItemPosition())
                        }
                    }
                }
            })

        // 滚动时收起惊喜红包浮窗，停止后展开
        requireView().findViewById<ObservableScrollView>(R.id.nest_scroll_view)
            .setOnScrollStatusListener(object : ObservableScrollView.ScrollStatusListener {
                override fun onScrolling() {
                    // While scrolling, the surprise float slides out by 84 dp. It slides back in
                    // onScrollIdle, and the red packet float event follows the same show and hide
                    // rule.
                    val distance = DensityUtils.dpToPx(84F)
                    AnimatorHelper.slideViews(
                        true, distance,
                        this@PeckChildFragment.view?.findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv)
                    )
                    if (!scrollFloatShown) {
                        scrollFloatShown = true
                        EventDispatcher.postShowOrHideRedPacketFloat(scrollFloatShown)
                    }
                }

                override fun onScrollIdle() {
                    val distance = DensityUtils.dpToPx(84F)
                    AnimatorHelper.slideViews(
                        false, distance,
                        this@PeckChildFragment.view?.findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv)
                    )
                    scrollFloatShown = false
                    // Posted on every idle, even if no scrolling event set the flag first.
                    EventDispatcher.postShowOrHideRedPacketFloat(scrollFloatShown)
                }
            })

        val surpriseFloat = requireView().findViewById<View>(R.id.fragment_peck_child_surprise_float_iv)
        // Each card listener gets its view, 800L and this fragment, and does its work outside this
        // class.
        surpriseFloat.setOnClickListener(SurpriseFloatClickListener(surpriseFloat, 800L, this))
        val dailyLayout = requireView().findViewById<View>(R.id.peck_daily_layout)
        dailyLayout.setOnClickListener(DailyTaskClickListener(dailyLayout, 800L, this))
        val treasureLayout = requireView().findViewById<View>(R.id.peck_treasure_layout)
        treasureLayout.setOnClickListener(TreasureTaskClickListener(treasureLayout, 800L, this))
        val throwBackLayout = requireView().findViewById<View>(R.id.peck_home_throw_back_layout)
        throwBackLayout.setOnClickListener(ThrowBackClickListener(throwBackLayout, 800L, this))

        liveAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<RespMainLiveData.Data.ListBean> {
            // Opens the same live activity for every item. The item data and position are not
            // used.
            override fun onItemClick(data: RespMainLiveData.Data.ListBean, position: Int) {
                DyLiveActivity.start(mAttachActivity)
            }
        })

        val recAllTv = requireView().findViewById<View>(R.id.home_rec_all_tv)
        // The four recommendation tabs each have their own listener class and get the same
        // arguments.
        recAllTv.setOnClickListener(RecAllTabClickListener(recAllTv, 800L, this))
        val recCpaTv = requireView().findViewById<View>(R.id.home_rec_cpa_tv)
        recCpaTv.setOnClickListener(RecCpaTabClickListener(recCpaTv, 800L, this))
        val recCplTv = requireView().findViewById<View>(R.id.home_rec_cpl_tv)
        recCplTv.setOnClickListener(RecCplTabClickListener(recCplTv, 800L, this))
        val recCpdTv = requireView().findViewById<View>(R.id.home_rec_cpd_tv)
        recCpdTv.setOnClickListener(RecCpdTabClickListener(recCpdTv, 800L, this))

        homeRecAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<HomeRecDataBean.Data> {
            override fun onItemClick(data: HomeRecDataBean.Data, position: Int) {
                // Tab 4 opens the video task dialog built from the item. Every other tab goes
                // through onItemClick and the presenter's force-keep check.
                if (currentRecTab != 4) {
                    //点击任务
                    this@PeckChildFragment.onItemClick(data.taskId)
                } else {
                    showCpdVideoTaskDialog(data)
                }
            }
        })
    }

    /**
     * A null item makes platfrom null, which matches no branch, so the !! below runs only for a
     * non-null item. Platforms 0 and 1 open the task only while itemStatus is 1, and platform 2 is
     * always refused.
     */
    private fun handleTaskListClick(item: PeckMainInfo.DataBean.TaskListBean?) {
        when (item?.platfrom) {
            0, 1 -> {
                if (item!!.itemStatus == 1) {
                    showLoadingDialog()
                    presenter.requestDiscoverTotal(item.taskId)
                } else {
                    // A task that has run out also reloads the peck data with (0, 3, "1") before
                    // the toast.
                    presenter.requestPeckOne(0, 3, "1")
                    ToastHelper.showBottomToast("来晚了，任务已抢光")
                }
            }

            2 -> {
                presenter.requestPeckOne(0, 3, "1")
                ToastHelper.showBottomToast("安卓设备不支持试玩该任务")
            }
        }
    }

    /**
     * Replaces the list in place, then resets the indicator to the new count with the first dot
     * selected, since the list starts again at item 0.
     */
    private fun updateWithdrawalList(list: List<PeckMainInfo.DataBean.EncashRankBean>) {
        withdrawalList.clear()
        withdrawalList.addAll(list)
        withdrawalAdapter.notifyDataSetChanged()
        requireView().findViewById<CustomIndicatorView>(R.id.peck_child_withdrawal_recycler_view_indicator_layout)
            .setCount(withdrawalList.size)
        requireView().findViewById<CustomIndicatorView>(R.id.peck_child_withdrawal_recycler_view_indicator_layout)
            .setSelected(0)
    }


    // 刷新任务列表
    private fun refreshTaskList() {
        // Only this path opens the loading dialog. The presenter's later callback closes it.
        presenter.checkAndRequestRedPackage()
        showLoadingDialog()
    }

    /**
     * Copies the recommended item into the AppBean that the video dialog expects. Starting the
     * task claims it by package name, and the reward comes back through showRushReward. Finishing
     * the task reloads the current recommendation tab.
     */
    private fun showCpdVideoTaskDialog(item: HomeRecDataBean.Data) {
        val position = item.position
        val b = NewUserTaskMainDataBean.Data.AppBean()
        b.apply {
            this.packageName = item.packageName
            this.packageSize = item.packageSize
            this.status = item.status
            this.cpdPlatform = item.cpdPlatform
            this.downloadUrl = item.downloadUrl
            this.iconUrl = item.iconUrl
            this.rewardMoney = item.rewardMoney
            this.itemName = item.itemName
        }
        val fragment = CPDVideoTaskDialogFragment.newInstance(b, position, 0)
        val listener = object : TaskActionListener {

            override fun onTaskStart() {
                super.onTaskStart()
                showLoadingDialog()
                presenter.receiveRushTask(b.packageName)
            }

            override fun onTaskFinished() {
                super.onTaskFinished()
                showLoadingDialog()
                presenter.requestHomeRec(currentRecTab)
            }
        }
        fragment.setOnButtonClickCallback(listener)
        this.showChildDialogFragment(fragment)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.peck_child_make_money_tab1_tv -> {
                // switchMakeMoneyTab reads makeMoneyTab as the old tab to choose the animation, so
                // makeMoneyTab has to be updated only after the call.
                switchMakeMoneyTab(0)
                makeMoneyTab = 0
            }

            R.id.peck_child_make_money_tab2_tv -> {
                switchMakeMoneyTab(1)
                makeMoneyTab = 1
            }

            R.id.peck_child_make_money_tab3_tv -> {
                switchMakeMoneyTab(2)
                makeMoneyTab = 2
            }

            R.id.peck_child_peck_one -> {
                // Uses the default fromType 0, so loading is shown and the session flags choose
                // the request.
                requestPeckByTag()
            }
        }
    }

    /**
     * makeMoneyTab is still the old tab here. An animation plays only when the old tab differs
     * from the new one, but the list is always reloaded. Tab index i requests list i+1. For
     * example, switching from index 2 to 0 animates tab 3 into tab 1 and requests list 1.
     */
    private fun switchMakeMoneyTab(newTabIndex: Int) {
        when (newTabIndex) {
            0 -> {
                when (makeMoneyTab) {
                    1 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab2_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab1_tv)
                        )
                    }

                    2 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab3_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab1_tv)
                        )
                    }
                }

                showLoadingDialog()
                presenter.requestMakeMoneyList(1)
            }

            1 -> {
                when (makeMoneyTab) {
                    0 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab1_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab2_tv)
                        )
                    }

                    2 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab3_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab2_tv)
                        )
                    }
                }

                showLoadingDialog()
                presenter.requestMakeMoneyList(2)
            }

            2 -> {
                when (makeMoneyTab) {
                    0 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab1_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab3_tv)
                        )
                    }

                    1 -> {
                        animateTabSwitch(
                            requireView().findViewById(R.id.peck_child_make_money_tab2_tv),
                            requireView().findViewById(R.id.peck_child_make_money_tab3_tv)
                        )
                    }
                }

                showLoadingDialog()
                presenter.requestMakeMoneyList(3)
            }
        }
    }

    /**
     * The presenter decides what happens next. Its answer arrives through a later callback, which
     * also closes the loading dialog.
     */
    override fun onItemClick(taskId: String) {
        showLoadingDialog()
        presenter.checkForceKeepTask(taskId)
    }

    /**
     * Puts all four tabs back to 12 sp, normal weight and the grey color. updateRecTabStyles then
     * enlarges only the selected tab.
     */
    private fun resetRecTabStyles() {
        requireView().findViewById<TextView>(R.id.home_rec_all_tv).setTextSize(12F)
        requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).setTextSize(12F)
        requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).setTextSize(12F)
        requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).setTextSize(12F)
        requireView().findViewById<TextView>(R.id.home_rec_all_tv).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.home_rec_all_tv).setTextColor(Color.parseColor("#666666"))
        requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).setTextColor(Color.parseColor("#666666"))
        requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).setTextColor(Color.parseColor("#666666"))
        requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).setTextColor(Color.parseColor("#666666"))
    }

    /**
     * The selected tab becomes 15 sp, bold and darker. A currentRecTab outside 1 to 4 leaves all
     * four tabs in the reset style.
     */
    fun updateRecTabStyles() {
        resetRecTabStyles()
        when (currentRecTab) {
            1 -> {
                //全部
                requireView().findViewById<TextView>(R.id.home_rec_all_tv).setTextSize(15F)
                requireView().findViewById<TextView>(R.id.home_rec_all_tv).typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.home_rec_all_tv).setTextColor(Color.parseColor("#333333"))
            }

            2 -> {
                //cpa
                requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).setTextSize(15F)
                requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.home_rec_cpa_tv).setTextColor(Color.parseColor("#333333"))
            }

            3 -> {
                //cpl
                requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).setTextSize(15F)
                requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.home_rec_cpl_tv).setTextColor(Color.parseColor("#333333"))
            }

            4 -> {
                //cpd
                requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).setTextSize(15F)
                requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.home_rec_cpd_tv).setTextColor(Color.parseColor("#333333"))
            }

        }
    }

    //----------------------

    private fun initHandler() {
        // The callback acts only on messages with what 1 whose obj is a Bitmap, and shares it with
        // the title, link and description from shareData. Any other message is passed over.
        handler = WeakActivityHandler(mAttachActivity) {
            if (it.what == 1) {
                val bitmap = it.obj as? Bitmap
                if (bitmap != null) {
                    val linkUrl = shareData?.linkUrl
                    val title = shareData?.title
                    ShareUtils.shareWebToFriend(
                        "分享至好友",
                        linkUrl,
                        title,
                        shareData?.description,
                        bitmap
                    )
                }
            }
        }

        //10秒后发送延时消息
        handler.sendEmptyMessageDelayed(2, 10000L)
    }

    /**
     * After 50 ms, fling(0) ends any fling still running, so the smooth scroll to the top is not
     * cancelled out by leftover momentum.
     */
    private fun scrollToTopDelayed() {
        view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)?.postDelayed({
            view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)?.fling(0)
            view?.findViewById<ObservableScrollView>(R.id.nest_scroll_view)?.smoothScrollTo(0, 0)
        }, 50)
    }

    /**
     * A task that is already underway goes to showUnderWayTaskDialog. Otherwise the shared task
     * dialog gets the data, either by binding it into the open dialog or through its arguments
     * when it is first shown. A hidden fragment shows nothing, but it still closes the loading
     * dialog and scrolls to the top.
     */
    override fun showTaskDetail(data: PeckOneResponseBean.DataBean, fromType: String) {

        hideLoadingDialog()

        // 滚动到顶部
        scrollToTopDelayed()
        data.taskTypeId

        // 页面隐藏时不处理
        if (hiddenFlag) {
            return
        }

        // 进行中的任务
        if (data.isUnderway) {
            SpUtil.put("rec_task_id", recTaskId)
            this.showUnderWayTaskDialog(data)
            return
        }

        // Created once and reused, so the isAdded check below can see whether it is already on
        // screen.
        if (taskDialogFragment == null) {
            taskDialogFragment = PeckTaskDialogFragment2()
        }

        // 如果已打开任务弹窗，直接刷新数据
        if (taskDialogFragment!!.isAdded) {
            taskDialogFragment?.bindData(data)

        } else {
            taskDialogFragment?.let {
                val bundle = Bundle()
                // The data travels as a Parcelable in the arguments. bindData is used instead once
                // the dialog is added, because its arguments are already set.
                bundle.putParcelable("data", data)
                it.arguments = bundle
                showChildDialogFragment(it)
            }
        }
    }

    /**
     * Subtype 0 chooses a dialog by taskTypeId: 12 opens the CPD dialog, 10 the CPL dialog, 70 the
     * combined tip, and anything else the general tip. Subtype 66 closes the task dialog and opens
     * the general tip. Any other subtype shows nothing.
     */
    private fun showUnderWayTaskDialog(b: PeckOneResponseBean.DataBean) {
        when (b.contentSubType) {
            0 -> {
                when (b.taskTypeId) {
                    12 -> {
                        val fragment = CpdDoTaskDialogFragment.newInstance(b.isUnderway, b.cpdData)
                        this.showChildDialogFragment(fragment)
                    }

                    10 -> {
                        // An exception from building or showing the CPL dialog is logged, and no
                        // dialog is shown.
                        try {
                            val fragment = UnderWayCplTaskDialogFragment.newInstance(b, currentTaskType)
                            this.showChildDialogFragment(fragment)
                        } catch (e: Exception) {
                            Log.e("xxx", "!$e")
                        }
                    }

                    70 -> {
                        val tipFragment = CombinedUnderWayTipDialogFragment.newInstance(b)
                        // Start opens the combined task screen with both peck and task id pairs.
                        // Finish opens the give-up dialog, whose submit callback gets this
                        // fragment and the same data.
                        tipFragment.setOnButtonClickCallback(object : TaskActionListener {
                            override fun onTaskStart() {
                                super.onTaskStart()
                                CombinedTasksActivity.start(
                                    mAttachActivity,
                                    b.mainPeckId,
                                    b.mainTaskId,
                                    b.secondPeckId,
                                    b.secondTaskId
                                )
                            }

                            override fun onTaskFinished() {
                                super.onTaskFinished()
                                CombinedGiveUpDialogFragment.newInstance().apply {
                                    setOnButtonClickCallback(TaskSubmitCallback(this@PeckChildFragment, b))
                                }.also {
                                    this@PeckChildFragment.showChildDialogFragment(it)
                                }
                            }
                        })
                        this.showChildDialogFragment(tipFragment)
                    }

                    else -> {
                        //显示开始任务界面
                        val fragment = UnderWayTipDialogFragment.newInstance(b, taskDialogPosition, this)
                        this.showChildDialogFragment(fragment)
                    }
                }
            }

            66 -> {
                taskDialogFragment?.dismissAllowingStateLoss()
                val fragment = UnderWayTipDialogFragment.newInstance(b, taskDialogPosition, this)
                this.showChildDialogFragment(fragment)
            }
        }
    }

    //-------------------------------红包部分
    // 记录红包类型
    private fun recordPacketType(packetType: Int) {
        // The latest non-zero type is remembered. A later call with a different type cancels and
        // drops the running timer, so the next startRedPacketCountDown builds a fresh one for the
        // new time. With the same type the running timer is kept.
        if (lastPacketType == 0) {
            // When no type has been stored yet, the type is recorded and any existing timer is
            // left alone.
            lastPacketType = packetType
        } else {
            if (lastPacketType != packetType) {
                lastPacketType = packetType
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }
    }

    /**
     * Decides which of the two description TextViews shows under the centered packet, and what
     * they say. An empty list or a position of -1 leaves both untouched.
     */
    private fun updateRedPacketDesc(position: Int) {
        if (redPackageList.size == 0 || position == -1) {
            return
        }

        val packetRunType = redPackageList[position].packetRunType

        // For a user with isTalent 0, only a packet with run type 2 gets a description. Any other
        // run type hides both views.
        if (SpUtil.get("isTalent", 0) == 0) {
            if (packetRunType != 2) {
                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility = View.GONE
                return
            }
        }

        val packetType = redPackageList[position].packetType
        when {
            // The timed types are 2, 3 and 7 plus the inclusive ranges 10000 to 30000 and 40000 to
            // 60000. For example, 15000 counts as timed and 35000 falls to the else branch.
            packetType == 2
                    || packetType == 3
                    || packetType == 7
                    || packetType in 10000..30000
                    || packetType in 40000..60000 -> {
                if (redPackageList[position].canReceive == 1) {
                    requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).text =
                        redPackageList[position].popTitle
                } else {
                    val validTime = redPackageList[position].validTime
                    val startTime = redPackageList[position].startTime
                    val serverTime = redPackageList[position].serverTime
                    // The three fields are treated as seconds and the result as milliseconds. For
                    // example, validTime 600, startTime 1000 and serverTime 1300 give 300 s left,
                    // so downTime is 300000 ms.
                    val downTime = (validTime + startTime - serverTime) * 1000

                    // Expired packets show popExpireTitle for isTalent 0. Otherwise they show
                    // popTitle in the second view, or hide both views when it is empty.
                    if (downTime <= 0) {
                        if (SpUtil.get("isTalent", 0) == 0) {
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).text =
                                redPackageList[position].popExpireTitle
                        } else {
                            if (!TextUtils.isEmpty(redPackageList[position].popTitle)) {
                                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).text =
                                    redPackageList[position].popTitle
                            } else {
                                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility =
                                    View.GONE
                            }
                        }
                    } else {
                        // Still running. Only run type 2 gets the countdown text, and other run
                        // types hide both views.
                        if (packetRunType != 2) {
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                                View.GONE

                            //设置倒计时时间
                            recordPacketType(packetType)
                            startRedPacketCountDown(downTime)
                        }
                    }
                }
            }

            else -> {
                // Other types show popTitle, with the popTitleBigger part set to size 16 and bold
                // through the sizeRegex and boldTarget extensions. The view is hidden when
                // popTitle is empty.
                val popTitle = redPackageList[position].popTitle
                val popTitleBigger = redPackageList[position].popTitleBigger

                if (TextUtils.isEmpty(popTitleBigger)) {
                    requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).text =
                        popTitle
                } else {
                    val spannableString = popTitle.sizeRegex(popTitleBigger, 16)
                    requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).text =
                        spannableString.boldTarget(popTitleBigger)
                }

                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc).visibility =
                    if (TextUtils.isEmpty(popTitle)) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.peck_child_red_package_type_desc2).visibility = View.GONE
            }
        }
    }

    //点击红包
    override fun onPositionClick(position: Int) {
        // A user with isTalent 1 who taps type 2, 3 or 7 makes no request. The tap only shows
        // popTitle as a toast, when the run type is 3 and the title is not empty.
        val data = redPackageList[position]

        val isTalent = SpUtil.get("isTalent", 0)

        if (isTalent == 1) {
            if (data.packetType == 2 || data.packetType == 3|| data.packetType == 7) {
                if (data.packetRunType == 3) {
                    if (data.popTitle != "") {
                        ToastHelper.showBottomToast(data.popTitle)
                    }
                }
                return
            }
        }

        // Type 5 with exactly this title requests the packet with argument 1. Every other tap uses
        // 2.
        if (data.packetType == 5 && data.title == "立即领取") {
            presenter.requestRedPackage(1)
        } else {
            presenter.requestRedPackage(2)
        }
    }

    /**
     * Returns the index of the first packet with run type 2, or 1 when there is none. For example,
     * run types [1, 1, 2] give 2, and [1, 3] give 1. It is called only after the list is known to
     * be non-empty.
     */
    private fun findWaitRewardIndex(bean: PeckOneRedPackageDetail): Int {
        var index = 1
        for (i in 0..bean.data.size - 1) {
            if (bean.data[i].packetRunType == 2) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * A null bean or empty data hides the whole module. Otherwise the list is replaced in place
     * and the gallery moves to the packet from findWaitRewardIndex.
     */
    override fun updateRedPacketList(bean: PeckOneRedPackageDetail?) {
        hideLoadingDialog()

        // 有可能返回null
        if (bean == null) {
            val module = requireView().findViewById<LinearLayout>(R.id.peck_child_new_user_layout)
            module.visibility = View.GONE
            return
        }

        // 没有红包数据时隐藏红包模块
        if (bean.data.isEmpty()) {
            val module = requireView().findViewById<LinearLayout>(R.id.peck_child_new_user_layout)
            module.visibility = View.GONE
        } else {
            val module = requireView().findViewById<LinearLayout>(R.id.peck_child_new_user_layout)
            ViewVisibilityUtils.visible(module)

            redPackageList.clear()
            redPackageList.addAll(bean.data.toList())
            redPackageAdapter.notifyDataSetChanged()

            val scrollToIndex = findWaitRewardIndex(bean)

            // The first load jumps straight there and sets up the gallery position. Later loads
            // animate the move.
            if (firstPackageLoad) {
                view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)?.scrollToItem(scrollToIndex)
                view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)?.initPosition()
                firstPackageLoad = false
            } else {
                val recyclerView = view?.findViewById<GalleryRecyclerView>(R.id.peck_child_red_package_rv)
                if (recyclerView != null) {
                    recyclerView.smoothScrollToItem(scrollToIndex)
                } else {
                    // Without a gallery view, the module is hidden instead of showing packets that
                    // cannot be scrolled.
                    requireView().findViewById<LinearLayout>(R.id.peck_child_new_user_layout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a timer only when none is running, so repeated calls keep the first countdown. The
     * timer runs 200 ms longer than downTime and ticks every 1000 ms, writing minutes and seconds
     * into the second description.
     */
    private fun startRedPacketCountDown(downTime: Long) {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(downTime + 200, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val downTime = TimeUtils.toMinutesSeconds(millisUntilFinished)
                    //更新动态时间
                    view?.findViewById<TextView>(R.id.peck_child_red_package_type_desc2)?.text =
                        "剩余时间: " + downTime.min + "分" + downTime.second + "秒"
                }

                override fun onFinish() {
                    // Setting the field to null lets the next startRedPacketCountDown build a new
                    // timer. The expiry text is shown in the first view.
                    countDownTimer?.cancel()
                    countDownTimer = null

                    view?.findViewById<TextView>(R.id.peck_child_red_package_type_desc2)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.peck_child_red_package_type_desc)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.peck_child_red_package_type_desc)?.text = "时间不多了，快戳我！"
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * A null result falls back to the peck request (0, 0, "0"). Status 1 opens the underway
     * dialog, 2 opens the waiting reward dialog, and any other status opens the normal red packet
     * dialog.
     */
    override fun handleRedPacketResult(position: Int, data: PeckOneRedPackageBean?) {
        hideLoadingDialog()

        if (data == null) {
            presenter.requestPeckOne(0, 0, "0")
            showLoadingDialog()
            return
        }

        when (data.data.packetStatus) {
            //进行中
            1 -> {
                val fragment = PeckRedPackageUnderWayFragment.newInstance(data, position)
                showChildDialogFragment(fragment)
            }
            //等待提现
            2 -> {
                val fragment = PeckRedPackageWaitRewardFragment.newInstance(
                    data.data.packetTitle,
                    data.data.bigText,
                    data.data.packetMoney,
                    data.data.packetType
                )
                showChildDialogFragment(fragment)
            }

            else -> {
                // Packet type 1 also posts an event that pauses pre-download before its dialog or
                // guide.
                if (data.data.packetType == 1) {
                    EventBus.getDefault().post(EventBusEntity("pause_pre_download_action", Bundle()))
                }

                //需要引导时发送引导事件
                if (!TextUtils.isEmpty(data.data.isShowGuide) && data.data.isShowGuide == "1") {
                    postGuideToPeck(data)
                    return
                }

                val fragment = PeckRedPackageFragment.newInstance(
                    data.data.packetTitle, data.data.bigText, data.data.packetMoney,
                    data.data.packetType
                )
                showChildDialogFragment(fragment)
            }
        }
    }

    /**
     * Passes the four title strings under fixed keys to whoever handles "guideToPeck".
     */
    private fun postGuideToPeck(bean: PeckOneRedPackageBean) {
        val bundle = Bundle()
        bundle.putString("topTitle", bean.data.topTitle)
        bundle.putString("topTitleHighlight", bean.data.topTitleHighlight)
        bundle.putString("title", bean.data.title)
        bundle.putString("subTitle", bean.data.subTitle)
        EventBus.getDefault().post(
            EventBusEntity(
                "guideToPeck",
                bundle
            )
        )
    }

    //------------------------
    // 请求红包
    fun requestPeckByTag(fromType: Int = 0) {
        // fromType -2 skips the loading dialog. Without session init params, the red packet
        // request is made directly. With them, isNeedPeckPacket 1 or fromType -1 requests the red
        // packet, and anything else resolves a recommended task. For example, fromType 0 with
        // isNeedPeckPacket 0 calls resolveRecTask("0").
        MobclickAgent.onEvent(mAttachActivity, "peck_main_peck")

        if (fromType != -2) {
            //正在请求时，开启loading
            showLoadingDialog()
        }

        val initBean = MiscUtils.getSessionCache(
            "app_init_params"
        ) as? AppInitBean

        //初始化参数为空时，走原来的逻辑
        if (initBean == null) {
            presenter.requestRedPackage(fromType)
            return
        }

        if (initBean.data.isNeedPeckPacket == 1 || fromType == -1) {
            presenter.requestRedPackage(fromType)
        } else {
            presenter.resolveRecTask(fromType.toString())
        }
    }

    //更新首页数据
    override fun updateMainData(data: PeckMainInfo.DataBean?) {
        // Closes the loading dialog even when the data is null. Then it stores flags in
        // preferences and redraws the header, rank lists, float and task cards from this response.
        hideLoadingDialog()
        if (data == null) {
            return
        }

        SpUtil.put("isGrabActive", data.isShowCplUserPacket)
        SpUtil.put("isNeedBindMobile", data.isNeedBindPhone == 1)
        if (!TextUtils.isEmpty(data.mobile)) {
            SpUtil.put("cachePhoneNumber", data.mobile)
        }
        SpUtil.put("inviteNormalText", data.inviteNormalText)

        //是否显示排行榜
        val showCplRank = "true" == data.cplRankTag
        SpUtil.put("isShowCplRank", showCplRank)
        SpUtil.put("cpl_rank_first_award_money", data.cplRankAward)

        NotificationHelper.showNotification(0, mAttachActivity)

        //缓存用户id
        if (data.userId != null && "" != data.userId) {
            SpUtil.put("user_id_cache", data.userId)
        }

        setupHeaderFlipper(data)
        checkInstallApkList(data.checkInstallTask)

        updateHundredList(data.timeRank)
        updateWithdrawalList(data.encashRank)
        // Always resets to the first make money tab. That opens the loading dialog and requests
        // list 1, animating back when another tab was selected.
        resetMakeMoneyTab()

        shareData = data.shareDate
        MiscUtils.putSessionCache(
            "wx_share_data",
            shareData
        )
        val surprisePacketFloat: Int = data.isShowSurprisePacketFloat
        // The float is set up only when it is not already visible, so repeated updates do not
        // restart its animation.
        if (surprisePacketFloat == 1) {
            if (requireView().findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv).visibility !=
                View.VISIBLE
            ) {
                ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.fragment_peck_child_surprise_float_iv))
                requireView().findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv).clearAnimation()
                if (requireView().findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv).animation == null) {
                    requireView().findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv).animation = AnimationUtils.loadAnimation(
                        mAttachActivity,
                        R.anim.anim_surprise_float
                    )
                }
            }
        } else {
            hideSurpriseFloat()
        }
        this.rewardSurprisePacketId = data.rewardSurprisePacketId
        this.surpriseTaskDataId = data.surpriseTaskDataId
        //每日任务
        val keepTaskData = data.keepTaskData
        // The daily card needs both task data and a non-empty title. Otherwise it is hidden.
        if (keepTaskData == null) {
            ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.peck_daily_layout))
        } else {
            if (!TextUtils.isEmpty(keepTaskData.keepTaskTitle)) {
                ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.peck_daily_layout))
                val url = keepTaskData.keepTaskIcon
                ImageLoader2.loadActivityImage(
                    this@PeckChildFragment.mAttachActivity,
                    url,
                    requireView().findViewById<ImageView>(R.id.iv_peck_daily)
                )
                requireView().findViewById<TextView>(R.id.peck_daily_title).text = keepTaskData.keepTaskTitle
                requireView().findViewById<TextView>(R.id.peck_daily_desc).text = keepTaskData.keepTaskDescription
            } else {
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.peck_daily_layout))
            }
        }

        //宝藏任务
        val treasureTask = data.treasureTask

        if (treasureTask == null) {
            ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.peck_treasure_layout))
        } else {
            // The treasure card is shown only when itemName is not empty. Each time it is shown,
            // it logs an exposure event and starts a countdown from leftTime.
            if (!TextUtils.isEmpty(treasureTask.itemName)) {
                this.treasureTask = treasureTask
                ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.peck_treasure_layout))

                //宝藏曝光统计
                val event = "main_page_treasure_exposure"
                MobclickAgent.onEvent(mAttachActivity, event)

                //设置动画
                requireView().findViewById<ImageFilterView>(R.id.treasure_btn).setAnimation(
                    AnimationUtils.loadAnimation(
                        mAttachActivity,
                        R.anim.anim_battery_charging
                    )
                )
                requireView().findViewById<TextView>(R.id.treasure_tv2).text = "剩余${treasureTask.leftLimit}名额"
                requireView().findViewById<CountDownTv>(R.id.treasure_count_down).startCountDown(
                    treasureTask.leftTime,
                    object : CountDownTv.OnCountDownListener {
                        override fun onTick(leftTime: Long) {
                            super.onTick(leftTime)
                            val v = TimeUtils.toHoursMinutesSeconds(leftTime)
                            // Shows the remaining time as hours, minutes and seconds. When it
                            // finishes, the timer is cancelled and the card hidden, and both steps
                            // use view?, so nothing happens after the view is gone.
                            view?.findViewById<CountDownTv>(R.id.treasure_count_down)?.setText("宝藏剩余时间：" + v.hours + ":" + v.minutes + ":" + v.seconds)
                        }

                        override fun onFinish() {
                            super.onFinish()
                            //结束时取消定时器并隐藏宝藏模块
                            view?.findViewById<CountDownTv>(R.id.treasure_count_down)?.cancelTimer()
                            view?.findViewById<ConstraintLayout>(R.id.peck_treasure_layout)?.let {
                                ViewVisibilityUtils.gone(it)
                            }
                        }
                    })
            } else {
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.peck_treasure_layout))
            }
        }
    }

    private fun resetMakeMoneyTab() {
        // switchMakeMoneyTab reads the old makeMoneyTab before it is set to 0 below.
        switchMakeMoneyTab(0)
        this.makeMoneyTab = 0
    }

    // 更新百元红包
    private fun updateHundredList(list: List<PeckMainInfo.DataBean.TimeRankBean>) {
        // Replaces the list in place and resets the indicator count, with the first dot selected.
        hundredList.clear()
        hundredList.addAll(list)
        hundredAdapter.notifyDataSetChanged()
        requireView().findViewById<CustomIndicatorView>(R.id.peck_child_hundred_recycler_view_indicator_layout)
            .setCount(hundredList.size)
        requireView().findViewById<CustomIndicatorView>(R.id.peck_child_hundred_recycler_view_indicator_layout)
            .setSelected(0)
    }


    // 隐藏浮窗
    private fun hideSurpriseFloat() {
        // The animation is cleared first, because a view with a running view animation can keep
        // being drawn after it is set to GONE.
        view?.findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv)?.clearAnimation()
        view?.findViewById<ImageView>(R.id.fragment_peck_child_surprise_float_iv)?.let {
            ViewVisibilityUtils.gone(it)
        }
    }

    /**
     * leftTime is in seconds, and under 10 hides the float. Otherwise the shown hour count is the
     * hour part of leftTime minus 5 seconds, plus one. For example, 7200 becomes 7195 s, which is
     * 1 h 59 min 55 s, so the text says 2 hours. The reward text is set whenever isShow is true.
     */
    private fun updateOldUserBackFloat(isShow: Boolean, leftTime: Int, reward: String) {
        if (isShow) {
            requireView().findViewById<TextView>(R.id.peck_home_reward_tv).text = reward
            if (leftTime < 10) {
                view?.findViewById<ConstraintLayout>(R.id.peck_home_throw_back_layout)?.let {
                    ViewVisibilityUtils.gone(it)
                }
            } else {
                view?.findViewById<ConstraintLayout>(R.id.peck_home_throw_back_layout)?.let {
                    ViewVisibilityUtils.visible(it)
                }
                val time = TimeUtils.toHoursMinutesSeconds(((leftTime - 5) * 1000).toLong())
                view?.findViewById<TextView>(R.id.peck_home_reward_left_time)?.text =
                    "剩余" + (time.hours.toInt() + 1) + "小时"
            }
        } else {
            view?.findViewById<ConstraintLayout>(R.id.peck_home_throw_back_layout)?.let {
                ViewVisibilityUtils.gone(it)
            }
        }
    }

    private fun showAdvertBanners() {
        // Two banner slots are filled with fixed ids and sizes. Each result is wrapped in a
        // BannerAdvertLifecycle observer on this fragment's lifecycle, and every call adds new
        // observers.
        AdRegistry.showBannerWithListener(
            activity, 30, 330, 83,
            view?.findViewById<ViewGroup>(R.id.peck_child_advert_layout),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    this@PeckChildFragment.lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
        AdRegistry.showBannerWithListener(
            mAttachActivity, 94, 360, 200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    this@PeckChildFragment.lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    /**
     * When all tasks are done, the peck request is made without a loading dialog. Otherwise the
     * task id is kept, saved, and used to request the recommended task while loading shows.
     */
    override fun onTaskResult(isAllOver: Boolean, taskId: String) {
        hideLoadingDialog()
        if (isAllOver) {
            presenter.requestPeckOne(0, 0, "0")
        } else {
            recTaskId = taskId
            SpUtil.put("rec_task_id", recTaskId)
            presenter.requestRecTask(recTaskId)
            showLoadingDialog()
        }
    }

    //----------------------header部分
    @SuppressLint("InflateParams")
    private fun setupHeaderFlipper(info: PeckMainInfo.DataBean) {
        // The flipper is stopped and emptied first, so each main data update rebuilds exactly two
        // pages instead of adding more.
        view?.findViewById<ViewFlipper>(R.id.peck_child_view_flipper)?.stopFlipping()
        view?.findViewById<ViewFlipper>(R.id.peck_child_view_flipper)?.removeAllViews()

        // Page 1 shows three guide lines and needs peckGuide to have at least three entries. Page
        // 2 shows the balance, and its click starts the withdrawal flow.
        listOf(1, 2).forEach { type ->
            val headerView =
                LayoutInflater.from(mAttachActivity).inflate(R.layout.layout_peck_child_header, null)

            when (type) {
                1 -> {
                    headerView.findViewById<LinearLayout>(R.id.peck_child_header_top_layout).let {
                        ViewVisibilityUtils.visible(it)
                    }
                    headerView.findViewById<ConstraintLayout>(R.id.peck_child_header_balance_layout).let {
                        ViewVisibilityUtils.gone(it)
                    }

                    headerView.findViewById<TextView>(R.id.peck_child_guide_1).text = info.peckGuide[0]
                    headerView.findViewById<TextView>(R.id.peck_child_guide_2).text = info.peckGuide[1]
                    headerView.findViewById<TextView>(R.id.peck_child_guide_3).text = info.peckGuide[2]
                }

                else -> {
                    headerView.findViewById<LinearLayout>(R.id.peck_child_header_top_layout).let {
                        ViewVisibilityUtils.gone(it)
                    }
                    headerView.findViewById<ConstraintLayout>(R.id.peck_child_header_balance_layout).let {
                        ViewVisibilityUtils.visible(it)
                    }

                    headerView.findViewById<TextView>(R.id.peck_child_header_balance).text = info.balance

                    headerView.findViewById<ConstraintLayout>(R.id.peck_child_header_balance_layout).apply {
                        setOnClickListener(WithdrawalClickListener(this, 800L, this@PeckChildFragment))
                    }
                }
            }

            requireView().findViewById<ViewFlipper>(R.id.peck_child_view_flipper).addView(headerView)
        }

        requireView().findViewById<ViewFlipper>(R.id.peck_child_view_flipper).apply {
            setInAnimation(mAttachActivity, R.anim.anim_flipper_in)
            setOutAnimation(mAttachActivity, R.anim.anim_flipper_out)
            // Pages rotate every 5000 ms with the in and out animations, until onDestroyView or
            // the next rebuild stops them.
            setFlipInterval(5000)
            startFlipping()
        }
    }

    override fun showNewUserTask(data: NewUserTaskInfo) {
        // Opens the new user task dialog with the task info from the presenter.
        this.showChildDialogFragment(PeckNewUserTaskDialogFragment.newInstance(data))
    }

    override fun showQuitTask() {
        this.hideLoadingDialog()
        // Closes the loading dialog before showing the quit confirmation.
        this.showChildDialogFragment(QuitTaskFragment.newInstance())
    }

    //提交任务
    override fun onSubmitTask(taskDataId: Int, taskId: Int, formType: String) {
        showLoadingDialog()
        // Same request as submitTask. This one is reached through the contract.
        presenter.requestVideoReward(taskDataId, taskId, formType)
    }

    fun requestTaskReward(taskDataId: Int, taskId: Int, formType: String) {
        showLoadingDialog()
        // Asks whether a reward pop should show. The answer comes back through showVideoRewardPop.
        presenter.requestVideoRewardPop(taskDataId, formType, taskId)
    }

    fun submitTask(taskDataId: Int, taskId: Int, formType: String) {
        showLoadingDialog()
        presenter.requestVideoReward(taskDataId, taskId, formType)
    }

    override fun showSignTaskResult(data: BaseInfo?) {
        this.hideLoadingDialog()
        // Only the exact string "true" in data opens the give-up dialog. Any other answer just
        // closes the loading dialog.
        if (data != null && "true" == data.data) {
            this.showChildDialogFragment(GiveUpSignTaskDialogFragment.newInstance())
        }
    }

    override fun updateTalentUnStartTask(data: TalentUnStartTaskBean?) {
        if (data != null) {
            // Start runs a peck request and closes the dialog. Finish switches the host to the
            // sign tab and closes it.
            var mFragment = TalentProcessOtherTaskDialogFragment.newInstance(data.data)
            mFragment.setOnButtonClickCallback(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    requestPeckByTag()
                    mFragment.dismissAllowingStateLoss()
                }

                override fun onTaskFinished() {
                    super.onTaskFinished()
                    (mAttachActivity as MainActivity).setSelectFragment(MainActivity.SELECT_SIGN)
                    mFragment.dismissAllowingStateLoss()
                }

            })
            showChildDialogFragment(mFragment)
        }
    }

    override fun refreshPeckTab() {
        // Shows loading, then requests through requestPeckByTag, which shows it again for the
        // default fromType.
        this.showLoadingDialog()
        requestPeckByTag()
    }

    /**
     * Shared by un-hiding and resuming. It asks for the same sections as onViewCreated, with the
     * red packet detail again 1500 ms later.
     */
    private fun refreshPeckData() {
        presenter.requestPeckMainInfo()
        presenter.requestMainLive()
        if (!ChannelUtils.isAuditMode()) {
            presenter.requestMainRecDiamondsWeek()
        }
        presenter.requestHomeRec(currentRecTab)
        Handler().postDelayed({
            presenter.requestRedPackageDetail()
        }, 1500)
        showLoadingDialog()
    }

    override fun showRequestError(errMsg: String) {
        hideLoadingDialog()
        ToastHelper.showBottomToast(errMsg)
        // 重新请求首页数据
        presenter.requestPeckMainInfo()
    }

    override fun updateMakeMoneyList(datas: List<PeckMainInfo.InComeRankBean>) {
        hideLoadingDialog()

        // On empty data the empty-state group replaces the list, and the previous entries stay in
        // the adapter unchanged.
        if (datas.isEmpty()) {
            // 显示空数据提示
            requireView().findViewById<Group>(R.id.peck_child_make_money_null_group).let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).let {
                it.visibility = View.GONE
            }
        } else {
            // 隐藏空数据提示
            requireView().findViewById<Group>(R.id.peck_child_make_money_null_group).let {
                it.visibility = View.GONE
            }
            requireView().findViewById<NestRecyclerView>(R.id.peck_child_make_money_recycler_view).let {
                it.visibility = View.VISIBLE
            }
            makeMoneyList.clear()
            makeMoneyList.addAll(datas)
            makeMoneyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Loading shows for 1000 ms. Then RedPackageHelper collects the packet, and any error code and
     * text are shown in a single-button dialog.
     */
    private fun showCollectDialogDelayed() {
        showLoadingDialog()
        Handler().postDelayed({
            hideLoadingDialog()
            RedPackageHelper.receiveRedPackage(
                mAttachActivity,
                this,
                object : RedPackageHelper.RedPackageReceiveCallback {
                    override fun dismissLoading() {
                        hideLoadingDialog()
                    }

                    override fun showError(code: Int, content: String) {
                        val fragment = CommonSingleDialogFragment.newInstance(code, content)
                        this@PeckChildFragment.showChildDialogFragment(fragment)
                    }
                }
            )
        }, 1000)
    }

    override fun showWxWithdrawFail() {
        hideLoadingDialog()
        // 跳转微信提现失败页
        val intent = Intent(mAttachActivity, WxWithdrawFailActivity::class.java)
        mAttachActivity.startActivity(intent)
    }

    override fun showToastAndRefresh(msg: String?) {
        // Shows a long toast, then reloads the task list for label 1 with the current task type.
        ToastUtils.showLong(msg)
        presenter.requestPeckOne(1, 1, currentTaskType)
    }

    override fun getDataFail(failMsg: String) {
        this.hideLoadingDialog()
        // Re-enables the task dialog's buttons so the user can try again after the failure.
        taskDialogFragment?.resetClickables()
        ToastHelper.showBottomToast(failMsg)
    }

    override fun showRushReward(data: RushTaskReceiveData.Data) {
        hideLoadingDialog()

        // 展示cpd领取奖励弹窗
        val fragment = CpdReceiveRewardDialogFragment.newInstance(data.rewardMoney)
        // Confirming the reward reloads the current recommendation tab.
        fragment.setOnButtonClickCallback(object : TaskActionListener {
            override fun onTaskStart() {
                super.onTaskStart()
                showLoadingDialog()
                presenter.requestHomeRec(currentRecTab)
            }
        })
        showChildDialogFragment(fragment)
    }

    override fun updateLiveList(data: RespMainLiveData.Data) {
        // A null or empty list hides the live section and keeps the old entries.
        if (!data.list.isNullOrEmpty()) {
            ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.fl_live_layout))
            liveList.clear()
            liveList.addAll(data.list)
            liveAdapter.notifyDataSetChanged()
        } else {
            ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.fl_live_layout))
        }
    }

    override fun showSurPriseFloat(data: RespSurPriseDataBean) {
        hideLoadingDialog()
        hideSurpriseFloat()
        // Mode 2 is used when the float was tapped, and the float is hidden first.
        // showSurPriseDialog uses mode 1 and leaves the float alone.
        SurPriseDialogFragment.newInstance(2, data.data).let {
            showChildDialogFragment(it)
        }
    }

    override fun showSurPriseDialog(data: RespSurPriseDataBean) {
        hideLoadingDialog()
        SurPriseDialogFragment.newInstance(1, data.data).let {
            showChildDialogFragment(it)
        }
    }

    override fun handleTaskDetail(data: PeckOneResponseBean.DataBean) {
        hideLoadingDialog()
        data.isUnderway
        data.taskTypeId
        // Subtype 0 routes by taskTypeId, and subtype 61 routes by the subtype itself, which opens
        // the son task screen. Any other subtype opens nothing.
        if (data.contentSubType == 0) {
            startTaskActivity(data.taskId, data.taskTypeId, data.sonTaskIdStr)
        } else if (data.contentSubType == 61) {
            startTaskActivity(data.taskId, data.contentSubType, data.sonTaskIdStr)
        }
    }

    /**
     * Types 1, 2, 3 and 7 open the CPA screen, 10 the task screen, 61 the CPA screen with a son
     * task, and 66 the new user screen. Any other value, including 0, only shows a toast naming
     * it.
     */
    fun startTaskActivity(taskId: Int, contentSubType: Int, sonTaskId: String) {
        when (contentSubType) {
            1, 2, 3, 7 -> {
                CpaTaskActivity.launch(mAttachActivity, taskId)
            }

            10 -> {
                TaskActivity.launch(mAttachActivity, -5, taskId)
            }

            61 -> {
                CpaTaskActivity.launchWithSonTask(mAttachActivity, taskId, sonTaskId)
            }

            66 -> {
                // Fragment.startActivity is used here, while the other branches go through the
                // host activity.
                startActivity(Intent(mAttachActivity, NewUserTaskActivity::class.java))
            }


            else -> {
                ToastHelper.showBottomToast("不支持当前的任务类型：$contentSubType")
            }
        }
    }

    override fun showOldUserReceive(data: OldUserBackReceiveBean.Data) {
        hideLoadingDialog()
        // Shows the reward dialog for the data that came back from requestOldUserBack.
        ThrowBackReceiveRewardDialogFragment.newInstance(data)
            .also { showChildDialogFragment(it) }
    }

    override fun openDiscoverTask(data: DiscoverTotalInfo.DiscoverDataBean, gtId: Int) {
        this.hideLoadingDialog()
        // A new user packet opens the detail page for its type. Anything else starts the underway
        // task upload with the task data id and gtId.
        if (data.isNewUserRedPacket == 1) {
            // 跳转到详情页
            RedPackageDetailActivity.start(mAttachActivity, data.newUserRedPacketType)
        } else {
            UnderWayTaskLauncher.uploadUnderWayTask(mAttachActivity, data.taskDataId, gtId, "")
        }
    }

    override fun showThrowBackUserDialog(data: HomeDialogDataBean.Data) {
        this.hideLoadingDialog()
        ThrowBackUserDialogFragment.newInstance(data)
            .also {
                it.setOnButtonClickCallback(object : TaskActionListener {
                    override fun onTaskFinished() {
                        super.onTaskFinished()
                        this@PeckChildFragment.view?.findViewById<ConstraintLayout>(R.id.peck_home_throw_back_layout)
                            ?.let { layout -> ViewVisibilityUtils.gone(layout) }
                    }

                    // sign 1 switches to the sign tab, and 4 acts as a tap on the peck button,
                    // which runs onClick and requestPeckByTag. 66 requests the old user reward,
                    // which is shown in showOldUserReceive. Other signs do nothing.
                    override fun onButtonClick(sign: Int) {
                        super.onButtonClick(sign)
                        when (sign) {
                            1 -> (mAttachActivity as MainActivity).setSelectFragment(MainActivity.SELECT_SIGN)

                            4 -> {
                                this@PeckChildFragment.view?.findViewById<LottieAnimationView>(R.id.peck_child_peck_one)
                                    ?.callOnClick()
                            }
                            //开启loading
                            66 -> {
                                showLoadingDialog()
                                presenter.requestOldUserBack()
                            }
                        }
                    }
                })
                this.showChildDialogFragment(it)
            }
    }

    override fun showDoubleCardReward(
        data: VideoRewardPopData,
        gtId: Int,
        itemType: Int,
        formType: String
    ) {
        this.hideLoadingDialog()
        // Confirming resets the double card count, closes the dialog, and submits the task with
        // the same ids.
        val polymerizeFragment = DoubleCardRewardDialogFragment.create2(data.data, 1)
        polymerizeFragment.setOnButtonClickCallback(object : TaskActionListener {
            override fun onTaskStart() {
                //重置双倍卡次数
                doubleCardCount = 0
                polymerizeFragment.dismissAllowingStateLoss()
                this@PeckChildFragment.submitTask(gtId, itemType, formType)
            }
        })
        this.showChildDialogFragment(polymerizeFragment)
    }

    override fun showVideoRewardPop(data: VideoRewardPopData, taskDataId: Int, taskId: Int, formType: String) {
        val popData = data.data
        // The pop is shown only when the server asks with showPop 1 and fewer than two double
        // cards have been counted. For example, a count of 2 submits straight away with no dialog.
        if (popData.showPop == 1 && doubleCardCount < 2) {
            hideLoadingDialog()
            val fragment = DoubleCardRewardDialogFragment.create2(popData)
            fragment.setOnButtonClickCallback(DoubleRewardDialogListener(fragment, this, taskDataId, taskId, formType))
            showChildDialogFragment(fragment)
        } else {
            submitTask(taskDataId, taskId, formType)
        }
    }

    /**
     * Places 2 and 3 are filled only when the list has them. Each place also reads moneyList at
     * the same index. A null bean hides the section.
     */
    override fun updateDiamondsRank(bean: MainRecDiamondsWeekBean?) {
        if (bean != null) {
            ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.peck_child_diamonds_rec_layout))
            requireView().findViewById<TextView>(R.id.tv_main_rank_desc).text = bean.data.description
            if (!bean.data.list.isNullOrEmpty()) {
                //第一名
                requireView().findViewById<TextView>(R.id.diamonds_rank_user_reward1).text =
                    getString(
                        R.string.diamonds_rank_user_reward,
                        bean.data.moneyList[0]
                    )
                val url1: String = bean.data.list[0].headImg
                ImageLoader2.loadActivityImage(
                    mAttachActivity,
                    url1,
                    requireView().findViewById<ImageView>(R.id.diamonds_rank_user_avatar1)
                )
                requireView().findViewById<TextView>(R.id.diamonds_rank_user_name1).text =
                    bean.data.list[0].nickName
                requireView().findViewById<TextView>(R.id.diamonds_rank_desc1).text =
                    bean.data.list[0].description

                //第二名（当第二名数据存在）
                if (bean.data.list.size > 1) {
                    requireView().findViewById<TextView>(R.id.diamonds_rank_user_reward2).text =
                        getString(
                            R.string.diamonds_rank_user_reward,
                            bean.data.moneyList[1]
                        )
                    val url2: String = bean.data.list[1].headImg
                    ImageLoader2.loadActivityImage(
                        mAttachActivity,
                        url2,
                        requireView().findViewById<ImageView>(R.id.diamonds_rank_user_avatar2)
                    )
                    requireView().findViewById<TextView>(R.id.diamonds_rank_user_name2).text =
                        bean.data.list[1].nickName
                    requireView().findViewById<TextView>(R.id.diamonds_rank_desc2).text =
                        bean.data.list[1].description
                }

                //第三名（当第三名数据存在）
                if (bean.data.list.size > 2) {
                    requireView().findViewById<TextView>(R.id.diamonds_rank_user_reward3).text =
                        getString(
                            R.string.diamonds_rank_user_reward,
                            bean.data.moneyList[2]
                        )
                    val url3: String = bean.data.list[2].headImg
                    ImageLoader2.loadActivityImage(
                        mAttachActivity,
                        url3,
                        requireView().findViewById<ImageView>(R.id.diamonds_rank_user_avatar3)
                    )
                    requireView().findViewById<TextView>(R.id.diamonds_rank_user_name3).text =
                        bean.data.list[2].nickName
                    requireView().findViewById<TextView>(R.id.diamonds_rank_desc3).text =
                        bean.data.list[2].description
                }
            }

            // The click listener is set again on every update and replaces the previous one.
            val rankEnter = requireView().findViewById<View>(R.id.peck_child_diamonds_rank_enter1)
            rankEnter.setOnClickListener(
                WeekRankClickListener(
                    rankEnter,
                    800L,
                    this
                )
            )
        } else {
            //空数据，不显示钻石排行模块
            ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.peck_child_diamonds_rec_layout))
        }
    }

    override fun updateHomeRecList(bean: HomeRecDataBean) {
        hideLoadingDialog()
        // Cleared before the check, so an empty answer leaves the list empty.
        homeRecList.clear()
        if (!bean.data.isNullOrEmpty()) {
            homeRecList.addAll(bean.data)
            homeRecAdapter.setMode(currentRecTab)
            homeRecAdapter.notifyDataSetChanged()
        } else {
            // An empty typed tab hides its own button, so it cannot be chosen again until its view
            // is shown somewhere else.
            when (currentRecTab) {
                2 -> {
                    ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.home_rec_cpa_tv))
                }

                3 -> {
                    ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.home_rec_cpl_tv))
                }

                4 -> {
                    ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.home_rec_cpd_tv))
                }

            }
            // 当前tab的推荐任务已被抢完，切换到全部tab
            ToastUtils.showLong("当前任务已被抢光")
            // The reload runs only when coming from a typed tab. An empty "all" tab therefore
            // stops here instead of requesting itself over and over.
            val wasTypedTab = currentRecTab != 1
            currentRecTab = 1
            updateRecTabStyles()
            if (wasTypedTab) {
                showLoadingDialog()
                presenter.requestHomeRec(currentRecTab)
            }
        }
    }

    /**
     * Marks each listed package 1 or 0 depending on whether it is installed on the device,
     * changing the beans from the main data. The list is uploaded as JSON only when it has
     * entries, and a null list does nothing.
     */
    private fun checkInstallApkList(list: List<InstallApkInfo>?) {
        if (list == null) {
            return
        }

        installApkList.clear()

        for (bean in list) {
            val isWeeInstall = AppHelper.isPackageInstalled(mAttachActivity, bean.packageName)
            bean.install = if (isWeeInstall) 1 else 0
            installApkList.add(bean)
        }

        // 有数据时上传安装情况
        if (installApkList.size == 0) {
            return
        } else {
            val bean = UploadInstallApkInfo(installApkList)
            presenter.uploadData(JsonUtil.gsonToString(bean))
        }

    }
}

/*
 * Drives a screen of quick trial-app tasks: it loads task detail through RushTaskPresenter, shows
 * reward progress and a three-column grid of apps, and moves each app through download, install,
 * open and reward. A list tap picks an action from the app's status. Download events arrive over
 * EventBus and install results arrive through an activity-result launcher, and both lead into the
 * same open-task dialog. Each stage is reported back through changeRushStatus with upType 1 to 4.
 * The fields currentApp and currentPosition tie async callbacks to the selected item, while
 * awaitingInstallReturn and openStartTime time how long the user stays in the opened app before
 * onResume requests the reward.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RushTaskListAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskDataBean.Data.App
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CPDTaskButton
import com.evvorix.xiaozhuo.view.RushTaskView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.RushTaskPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.TextFormatUtils
import com.evvorix.xiaozhuo.utils.colorAndSize
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdTaskOpenTimeDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserPacketOpenTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.rush.RushReceiveRewardDialogFragment

import kotlinx.android.synthetic.main.activity_rush_task.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements RushTaskView so the presenter can push detail data, reward results, status changes
 * and refresh requests back into this screen.
 */
@SuppressLint("SetTextI18n", "InflateParams")
class RushTaskActivity : BaseActivity<RushTaskView, RushTaskPresenter>(), RushTaskView {

    // 当前页面的安装结果启动器
    private var installLauncher: ActivityResultLauncher<Intent>? = null
    // 当前正在进行任务的列表位置
    private var currentPosition = -1
    // 当前位置下载时暂停当前下载的位置
    private var downloadPosition = -1
    // 当前状态是否在下载
    private var isDownloading = false
    // 是否可以领取奖励
    private var canClaimReward = true
    // 当前详情信息
    private var detailData: RushTaskDataBean.Data? = null
    // 当前应用信息
    private var currentApp: RushTaskDataBean.Data.App? = null
    // 是否正在展示打开应用弹窗
    private var isOpeningPacket = false
    /**
     * 数据源列表
     */
    private val appList by lazy { mutableListOf<App>() }

    /**
     * 任务列表适配器
     */
    private val adapter: RushTaskListAdapter by lazy {
        // The adapter is built around appList itself, so getDetailData refills that same list in
        // place and then only needs notifyDataSetChanged.
        RushTaskListAdapter(
            this, appList
        )
    }

    // 是否等待从试玩应用返回
    private var awaitingInstallReturn = false
    // 记录用户打开应用的时间（秒）
    private var openStartTime = 0L

    // ==================== 生命周期 ====================
    override fun createPresenter(): RushTaskPresenter = RushTaskPresenter()

    /**
     * The activity is its own view; self() just returns this so the base class receives it as a
     * BaseView.
     */
    override fun createView(): BaseView = self()

    protected fun self(): RushTaskActivity = this

    override fun getLayoutId(): Int = R.layout.activity_rush_task

    /**
     * The install launcher is registered here, before the activity reaches STARTED, as the
     * activity result API requires; the EventBus subscriber registered here is removed again in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerInstallResult()
        EventBus.getDefault().register(this)
        initView()
        initListener()
        showLoadingDialog2()
        (presenter as RushTaskPresenter).loadRushTaskDetail()
        AdRegistry.showBannerWithListener(this,
            37,
            330,
            83,
            banner_ad_contain,
            object : ResultListener {
                override fun onResult(banner: Any?) {
                    // When the banner arrives, its object is wrapped in BannerAdvertLifecycle and
                    // added as an observer, so it follows this activity's lifecycle.
                    lifecycle.addObserver(BannerAdvertLifecycle(banner))
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses whatever currentApp points to; nothing is sent if no app was ever selected.
        pauseDownload()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 延迟检查安装状态
        Handler().postDelayed({
            // Runs 333 ms after resume and returns at once unless currentApp is installed and
            // still at status 2.
            checkInstallAndOpen()
        }, 333)
        // 处理从试玩应用返回的情况
        if (awaitingInstallReturn) {
            // The elvis return leaves onResume entirely, which only skips this block because
            // nothing follows it.
            val app = currentApp ?: return
            val currentTime = System.currentTimeMillis() / 1000
            // Both values are epoch seconds. For example, openStartTime 1000, now 1045 and
            // needOpenTime 60 give 45, so the dialog reports 45 of 60 seconds; at 1060 or later
            // the reward is requested instead.
            val guardianSeconds = currentTime - openStartTime
            if (guardianSeconds >= app.needOpenTime) {
                // 已满足监测时长，发放奖励
                hideDialogFragment()
                // Clearing the flag and start time before the request stops a later resume from
                // asking for the same reward again.
                awaitingInstallReturn = false
                openStartTime = 0L
                // 后端校验并领取奖励
                (presenter as RushTaskPresenter).receiveRushRewardByPackage(app.packageName)
            } else {
                // 未满足监测时长，显示提示弹窗
                val openTimeDialogFragment = CpdTaskOpenTimeDialogFragment.newInstance(
                    app.itemName,
                    app.iconUrl,
                    app.rewardMoney,
                    app.needOpenTime,
                    guardianSeconds
                )
                openTimeDialogFragment.setListener(object : TaskActionListener {
                    override fun onTaskStart() {
                        super.onTaskStart()
                        // Reopens the app from the dialog; openStartTime and awaitingInstallReturn
                        // are left as they were, so the timer keeps counting from the first open.
                        AppInstallUtils.openAppByFragment(
                            openTimeDialogFragment, app.packageName
                        )
                        openTimeDialogFragment.dismissAllowingStateLoss()
                    }
                })
                showDialogFragment(openTimeDialogFragment)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only posts the tab switch; the key event still goes on to the default handling.
            EventDispatcher.postSelectTab(0)
        }
        return super.onKeyDown(keyCode, event)
    }

    // ==================== EventBus ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEntity) {
        // Events are matched by their msg string; any other message is ignored.
        when (event.msg) {
            "upload_progress" -> {
                isDownloading = true
                // Progress always updates the row at currentPosition, the item most recently
                // selected.
                updateDownloadProgress(
                    1,
                    event.data.getInt("progress"),
                    currentPosition
                )
            }

            "download_pause" -> {
                isDownloading = false
                // Pause updates downloadPosition, the row that was downloading when another item
                // was tapped, not the newly selected currentPosition.
                updateDownloadProgress(
                    4,
                    0,
                    downloadPosition
                )
            }

            "download_finish" -> {
                isDownloading = false
                updateDownloadProgress(
                    3,
                    0,
                    currentPosition
                )
                // When a download finishes, upType 2 is reported for currentApp and the system
                // installer opens; its result comes back through installLauncher.
                currentApp?.let {
                    (presenter as RushTaskPresenter).changeRushStatus(
                        UploadRushStatusBean(
                            upType = 2,
                            packageName = it.packageName,
                            position = 1,
                            itemName = it.itemName,
                            iconUrl = it.iconUrl,
                            cpdPlatform = it.cpdPlatform
                        )
                    )
                    launchInstallIntent()
                }
            }
        }
    }

    private fun initView() {
        // Three columns; this first access also creates the lazy adapter.
        rush_task_list_rv.layoutManager = GridLayoutManager(this, 3)
        rush_task_list_rv.adapter = adapter
    }

    private fun initListener() {
        val backView = rush_task_iv_back
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Shared debounce used by every click handler here: a click counts only if more than
            // 800 ms passed since the last accepted click on that view, or if the view is
            // Checkable, which skips the check.
            if (currentTimeMillis - backView.getLastClickTime() > 800L || backView is Checkable) {
                backView.setLastClickTime(currentTimeMillis)
                EventDispatcher.postSelectTab(0)
                finish()
            }
        }
        // Once scrolled past 64 dp, the top bar gets a solid color and the title appears; above
        // that, the bar turns transparent and the title is hidden.
        rush_Task_scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > DensityUtils.dpToPx(64f)) {
                findViewById<RelativeLayout>(R.id.rush_task_rl_top_layout).setBackgroundColor(Color.parseColor("#ff572a"))
                ViewVisibilityUtils.visible(rush_task_title)
            } else {
                findViewById<RelativeLayout>(R.id.rush_task_rl_top_layout).setBackgroundColor(Color.TRANSPARENT)
                ViewVisibilityUtils.gone(rush_task_title)
            }
        })
        val progressView = progress_bar
        // Tapping the progress bar opens the guide overlay, which shows nothing until detail data
        // has loaded.
        progressView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - progressView.getLastClickTime() > 800L || progressView is Checkable) {
                progressView.setLastClickTime(currentTimeMillis)
                showGuideOverlay()
            }
        }
        val receiveView = rush_task_receive_layout
        receiveView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - receiveView.getLastClickTime() > 800L || receiveView is Checkable) {
                receiveView.setLastClickTime(currentTimeMillis)
                // canClaimReward mirrors extendRewardStatus from the last detail load.
                if (canClaimReward) {
                    showLoadingDialog2()
                    (presenter as RushTaskPresenter).receiveRushReward()
                } else {
                    ToastUtils.showLong("奖励已经领取过了！")
                }
            }
        }
        adapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<App> {
            override fun onItemClick(data: App, position: Int) {
                // 每次点击任务列表时，先重置等待返回标志
                awaitingInstallReturn = false
                openStartTime = 0L
                isOpeningPacket = false
                // Status 6 and above is treated as already credited, so the tap only shows a
                // toast.
                if (data.status >= 6) {
                    ToastUtils.showLong("已入账余额，再去试玩其他应用吧")
                    return
                }
                // 当前下载位置和下载中的位置相同则提示用户正在下载中...
                if (currentPosition == position && isDownloading) {
                    ToastUtils.showLong("正在下载中...")
                    return
                }
                // When the user switches items mid-download, the downloading row is saved in
                // downloadPosition and paused here, before currentApp changes, because
                // pauseDownload acts on currentApp.
                if (isDownloading) {
                    downloadPosition = currentPosition
                    pauseDownload()
                }
                // Statuses 3 and 4 check the install, 2 installs or downloads, -3 reports upType
                // 1, and -2 to 1 start a delayed download; 5 and values below -3 do nothing.
                when (data.status) {
                    3, 4 -> {
                        currentApp = data
                        currentPosition = position
                        // A launch intent for the package is taken as proof that the app is
                        // installed.
                        if (AppHelper.getLaunchIntent(
                                this@RushTaskActivity, data.packageName
                            ) != null
                        ) {
                            // 应用已安装，检查打开时长
                            val isInstance = System.currentTimeMillis() / 1000 - data.openTime
                            // data.openTime is compared in epoch seconds. For example, openTime
                            // 500, now 620 and needOpenTime 100 give 120, which is enough to
                            // request the reward directly.
                            if (isInstance >= data.needOpenTime) {
                                // 已满足时长，直接调用接口发放奖励
                                (presenter as RushTaskPresenter).receiveRushRewardByPackage(data.packageName)
                            } else {
                                // 未满足时长，展示提示
                                val userPacketOpenTaskFragment = NewUserPacketOpenTaskDialogFragment.newInstance(
                                    data.itemName,
                                    data.iconUrl,
                                    "",
                                    data.rewardMoney,
                                    1,
                                    data.needOpenTime
                                )
                                // Starting the task from the dialog reports upType 4, opens the
                                // app and arms the return timer through markTaskOpening.
                                userPacketOpenTaskFragment.setListener(object : TaskActionListener {
                                    override fun onTaskStart() {
                                        super.onTaskStart()
                                        markTaskOpening()
                                        userPacketOpenTaskFragment.dismissAllowingStateLoss()
                                    }
                                })
                                showDialogFragment(userPacketOpenTaskFragment)
                            }
                        } else {
                            // 应用未安装，重新开始下载流程
                            startDownload()
                        }
                    }

                    2 -> {
                        currentApp = data
                        currentPosition = position
                        // For status 2, an APK found by item name goes straight to the installer;
                        // otherwise the download starts again.
                        if (AppInstallUtils.isApkDownloaded(data.itemName)) {
                            launchInstallIntent()
                        } else {
                            startDownload()
                        }
                    }

                    -3 -> {
                        // 上报 status=1
                        currentApp = data
                        // No download starts here; changeTaskStatus starts one only when the
                        // presenter passes status 1.
                        currentPosition = position
                        (presenter as RushTaskPresenter).changeRushStatus(
                            UploadRushStatusBean(
                                upType = 1,
                                packageName = data.packageName,
                                position = 1,
                                itemName = data.itemName,
                                iconUrl = data.iconUrl,
                                cpdPlatform = data.cpdPlatform
                            )
                        )
                    }

                    in (-3..1) -> {
                        // The range includes -3, but the branch above catches that value first, so
                        // this branch covers -2 to 1.
                        currentApp = data
                        currentPosition = position
                        startDownloadDelayed()
                    }
                }
            }
        })
    }

    private fun checkInstallAndOpen() {
        val app = currentApp ?: return
        // Requires status 2, so an installed app at any other status does not bring the dialog
        // back on resume.
        if (AppInstallUtils.isAppInstalled(this, app.packageName) && app.status == 2) {
            showOpenPacketDialog()
        }
    }

    private fun showOpenPacketDialog() {
        // This guard stops the dialog from opening twice, since both the delayed check in onResume
        // and the install result callback can call this method. It is cleared when the user
        // starts the task from the dialog or taps a list item.
        if (isOpeningPacket) return
        isOpeningPacket = true
        // State 5 is pushed to the selected row's button before upType 3 is reported and the
        // open-task dialog is shown.
        updateDownloadProgress(
            5,
            0,
            currentPosition
        )

        currentApp?.let { app ->
            (presenter as RushTaskPresenter).changeRushStatus(
                UploadRushStatusBean(
                    upType = 3,
                    packageName = app.packageName,
                    position = 1,
                    itemName = app.itemName,
                    iconUrl = app.iconUrl,
                    cpdPlatform = app.cpdPlatform
                )
            )

            val userPacketOpenTaskFragment =
                NewUserPacketOpenTaskDialogFragment.newInstance(
                    app.itemName,
                    app.iconUrl,
                    "",
                    app.rewardMoney,
                    1,
                    app.needOpenTime
                )
            userPacketOpenTaskFragment.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    // Clearing the guard here lets the dialog appear again for the next install.
                    isOpeningPacket = false
                    markTaskOpening()
                    userPacketOpenTaskFragment.dismissAllowingStateLoss()
                }
            })
            showDialogFragment(userPacketOpenTaskFragment)
        }
    }

    // ==================== View 接口实现 ====================

    override fun changeTaskStatus(status: Int) {
        // Does nothing without a selected app. Otherwise both currentApp and the list entry at
        // currentPosition take the new status, which requires currentPosition to be a valid index
        // into appList.
        currentApp?.let {
            it.status = status
            appList[currentPosition].status = status
            if (status == 1) {
                // Status 1 from the presenter is what starts the download after the upType 1
                // report made for a -3 item.
                startDownload()
            }
        }
    }

    // ==================== 私有方法 ====================

    private fun registerInstallResult() {
        // Fires when the installer returns. Either RESULT_OK or the package already being
        // installed leads to the open-task dialog, and isOpeningPacket keeps it from showing twice
        // alongside the onResume check.
        installLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // 安装界面返回后的回调事件
            result?.let {
                val app = currentApp ?: return@let
                if (it.resultCode == RESULT_OK || AppInstallUtils.isAppInstalled(
                        this@RushTaskActivity,
                        app.packageName
                    )
                ) {
                    showOpenPacketDialog()
                }
            }
        }
    }

    // ==================== 引导占位 ====================

    private fun showGuideOverlay() {
        // Does nothing until detail has loaded; post defers adding the overlay to the scroll
        // view's message queue.
        detailData?.let { data ->
            rush_Task_scroll.post {
                addGuideView(data)
            }
        }
    }

    /**
     * Reports upType 4, launches the app and arms the return check in onResume. openStartTime is
     * kept if it is already set, so opening again does not restart the timer.
     */
    private fun markTaskOpening() {
        currentApp?.let { app ->
            (presenter as RushTaskPresenter).changeRushStatus(
                UploadRushStatusBean(
                    upType = 4,
                    packageName = app.packageName,
                    position = 1,
                    itemName = app.itemName,
                    iconUrl = app.iconUrl,
                    cpdPlatform = app.cpdPlatform
                )
            )
            AppInstallUtils.openApp(this@RushTaskActivity, app.packageName)
            awaitingInstallReturn = true
            if (openStartTime == 0L) {
                openStartTime = System.currentTimeMillis() / 1000
            }
        }
    }

    //获取详情数据
    override fun getDetailData(data: RushTaskDataBean.Data) {
        ViewVisibilityUtils.visible(rush_Task_scroll)
        hideLoadingDialog2()
        detailData = data
        // This flag decides both the claim button text below and whether tapping it sends a claim
        // request.
        canClaimReward = data.extendRewardStatus
        rush_task_single_reward.text = "${data.perTaskPrice}元"
        rush_task_reward.text = "${data.extendCanReward}元"

        //第一个任务的信息
        rush_task_reward1_tv2.text = data.extendRewardTitle
        rush_task_reward1_tv_subtitle.text = data.extendRewardDesc
        // The target amount is truncated here, so 10.0 shows as 10, while the progress text below
        // prints the raw value.
        val tip = "累计获得${data.extendNeedTillReward.toInt()}元极速试玩奖励，"
        rush_task_reward1_tv1.text = tip

        //获取进度条数据
        progress_bar_tv.text = "已领${data.hasRewardMoney}元/${data.extendNeedTillReward}元奖励"
        // For example, 3.0 earned of 10.0 gives 30, so the bar shows 30; at 10.0 or more the value
        // reaches 100 and the bar group is replaced by the claim button.
        val progressBarInt = data.hasRewardMoney / data.extendNeedTillReward * 100
        if (progressBarInt >= 100f) {
            ViewVisibilityUtils.gone(pb_group)
            ViewVisibilityUtils.visible(rush_task_receive_layout)
            if (!canClaimReward) {
                // 不可领取 - 显示已领取
                ViewVisibilityUtils.visible(rush_task_receive_check)
                rush_task_receive_tv.text = "${data.extendCanReward}元奖励已领取"
            } else {
                // 可领取
                ViewVisibilityUtils.gone(rush_task_receive_check)
                rush_task_receive_tv.text = "领取${data.extendCanReward}元奖励"
            }
        } else {
            ViewVisibilityUtils.visible(pb_group)
            progress_bar.setProgress(progressBarInt.toInt())
        }

        //获取第二个任务的数据
        rush_task_reward2_tv2.text = "+${data.perTaskPrice}元"
        rush_task_reward2_tv_subtitle.text = data.appListDesc

        //更新列表数据
        appList.clear()
        // The list is cleared first, so an empty result leaves no stale rows and the empty group
        // is shown instead of the grid.
        if (data.appList.isEmpty()) {
            ViewVisibilityUtils.gone(rush_task_list_rv)
            ViewVisibilityUtils.visible(rush_task_empty_group)
        } else {
            appList.addAll(data.appList)
            ViewVisibilityUtils.visible(rush_task_list_rv)
            ViewVisibilityUtils.gone(rush_task_empty_group)
        }
        adapter.notifyDataSetChanged()
    }

    override fun receiveReward(data: RushTaskReceiveData.Data) {
        // 刷新详情
        (presenter as RushTaskPresenter).loadRushTaskDetail()
        // Clearing these stops onResume from requesting the same reward again after the reward
        // dialog closes.
        awaitingInstallReturn = false
        openStartTime = 0L
        RushReceiveRewardDialogFragment.newInstance(data).let {
            showDialogFragment(it)
        }
    }

    private fun addGuideView(data: RushTaskDataBean.Data) {
        // Scrolls to the top before the overlay is added, so it lines up with the unscrolled
        // layout.
        rush_Task_scroll.scrollTo(0, 0)
        // Inflated with no parent because it is added straight to the window's decor view at the
        // end.
        val guideView = LayoutInflater.from(this)
            .inflate(R.layout.rush_task_guide, null)
        val handView = guideView.findViewById<ImageView>(R.id.guide_hand_iv)
        handView.setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))
        val tv = guideView.findViewById<TextView>(R.id.rush_task_guide_tv)
        // The remaining amount is need minus earned; for example, 10 minus 6.5 passes 3.5 to
        // formatOneDecimal, while the bonus amount is truncated with toInt.
        val content =
            "再获得" + TextFormatUtils.formatOneDecimal(data.extendNeedTillReward - data.hasRewardMoney) + "元极速试玩奖励\n就可领取${data.extendCanReward.toInt()}元额外奖励了！"
        //改变指定文本颜色
        val target = "${data.extendCanReward.toInt()}元额外奖励"
        // The root only records its click time, but having a listener makes it take taps, so
        // touches do not reach the screen underneath.
        guideView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - guideView.getLastClickTime() > 800L || guideView is Checkable) {
                guideView.setLastClickTime(currentTimeMillis)
            }
        }
        // Colors and sizes the bonus phrase, which is built from the same toInt value as the
        // content text.
        tv.text = content.colorAndSize(target, Color.parseColor("#FFE556"), 18)
        val guideBtn = guideView.findViewById<TextView>(R.id.guide_btn)
        // Both the button and the tag_view mask remove the overlay from the decor view.
        guideBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - guideBtn.getLastClickTime() > 800L || guideBtn is Checkable) {
                guideBtn.setLastClickTime(currentTimeMillis)
                (window?.decorView as ViewGroup).removeView(
                    guideView
                )
            }
        }
        // 点击遮罩区域关闭引导
        val groupView = guideView.findViewById<View>(R.id.tag_view)
        groupView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - groupView.getLastClickTime() > 800L || groupView is Checkable) {
                groupView.setLastClickTime(currentTimeMillis)
                (window?.decorView as ViewGroup).removeView(
                    guideView
                )
            }
        }
        // 将内容动态添加到根布局
        if (!guideView.isAttachedToWindow) {
            (window?.decorView as ViewGroup).addView(guideView)
        }
    }

    /** 开始下载 */
    private fun startDownload() {
        // Builds a FileInfo from currentApp's URL, name and size and sends ACTION_START with the
        // package name; nothing is sent without a selected app.
        currentApp?.let {
            AppHelper.sendDownloadAction(
                this,
                "ACTION_START",
                FileInfo(
                    0,
                    it.downloadUrl,
                    it.itemName,
                    0,
                    0,
                    it.packageSize,
                    0L
                ),
                it.packageName
            )
        }
    }

    /** 暂停下载 */
    private fun pauseDownload() {
        // Uses the same FileInfo as startDownload but sends ACTION_PAUSE, so it acts on whichever
        // app currentApp points to at call time.
        currentApp?.let {
            AppHelper.sendDownloadAction(
                this,
                "ACTION_PAUSE",
                FileInfo(
                    0,
                    it.downloadUrl,
                    it.itemName,
                    0,
                    0,
                    it.packageSize,
                    0L
                ),
                it.packageName
            )
        }
    }

    /** 延迟启动下载 */
    private fun startDownloadDelayed() {
        // Waits 100 ms and then downloads whatever currentApp is at that moment, which may differ
        // if another item was tapped in between.
        Handler().postDelayed({
            startDownload()
        }, 100)
    }

    /** 共用：更新指定位置的按钮状态 */
    private fun updateDownloadProgress(state: Int, progress: Int, position: Int) {
        // 页面结束且位置无效时跳过
        if (position == -1 && isFinishing) return
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // off-screen items are skipped without an update.
        rush_task_list_rv?.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<CPDTaskButton>(R.id.item_rush_task_bt)
            ?.updateState(state, progress)
    }

    /** 调用系统安装界面 */
    private fun launchInstallIntent() {
        // Returns without action if no app is selected or no install intent is available; the
        // installer's result goes to the launcher registered in onCreate.
        val app = currentApp ?: return
        val intent = AppInstallUtils.getInstallIntent(
            this,
            app.itemName, app.packageName
        )
        intent?.let {
            installLauncher?.launch(it)
        }
    }

    /**
     * Called by the presenter to reload: pauses the selected download, shows loading and fetches
     * detail again, which rebuilds appList.
     */
    override fun refreshDetail() {
        pauseDownload()
        showLoadingDialog2()
        (presenter as RushTaskPresenter).loadRushTaskDetail()
    }

    companion object {
        /**
         * Starts the screen with no extras; all of its data comes from the detail load.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RushTaskActivity::class.java))
        }
    }

}

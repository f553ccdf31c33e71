/*
 * Runs the new-user packet screen: it lists tasks in a horizontal RecyclerView and moves the
 * selected task through start, download, install, open and reward. The presenter sends requests
 * and reports statuses, and its answers come back through the RedPacketView2 callbacks, which move
 * the flow on. Download progress and completion arrive as EventBus events in onEvent. Install
 * results come through the activity-result launcher, and onResume checks installation again when
 * the user returns. selectedTask, itemId and rewardMode are shared state: the selection callback
 * and TaskClickListener set selectedTask, and submitReward sends whatever itemId and rewardMode
 * were assigned last.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewUserPacketTaskAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.NewUserPacketResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.view.RedPacketView2
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.presenter.RedPacketPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.CalendarHelper
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.SizeUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserInstallTipDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserPacketOpenTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserPacketReward2DialogFragment
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserPacketRewardDialogFragment
import kotlinx.android.synthetic.main.activity_new_user_packet.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity implements RedPacketView2 itself, so createView hands this instance to the base
 * class and the presenter's results land on the overrides below.
 */
@SuppressLint("")
class NewUserPacketActivity : BaseActivity<RedPacketView2, RedPacketPresenter>(), RedPacketView2 {

    /**
     * Inflated from the ViewStub by showGuide and null until then, so hideGuide does nothing
     * before the guide has first been shown.
     */
    private var guideView: View? = null


    /**
     * Registered in onCreate; launchInstall starts the installer through it, and the result is
     * handled by onActivityResultHandled.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * True while progress is being reported, by real progress events or by the simulated
     * animation. While it is set, startDownload pauses instead of starting, and a selection change
     * pauses the old task's download.
     */
    private var uploading: Boolean = false

    /**
     * The task the start, download, install and open flow acts on. The adapter selection callback
     * and TaskClickListener set it, and presenter callbacks read it when they arrive, so a later
     * selection change redirects them.
     */
    internal var selectedTask: NewUserPacketResponseBean.Data.Task? = null

    /**
     * Set by startTaskWithId from whether the task's package is installed. While it is true and no
     * multi-day reward dialog has appeared, every onResume submits a reward.
     */
    private var installed = false

    /**
     * True while the simulated download animation runs; TaskClickListener ignores taps during that
     * time.
     */
    internal var animating = false

    /**
     * Set once the multi-day reward dialog has been shown. After that, reward results go straight
     * to NewCpaTaskRewardActivity, and onResume stops submitting rewards.
     */
    private var rewardShown = false

    /**
     * Copied from the server data; when it is false the brand install tip is skipped and install
     * starts at once.
     */
    private var showInstallGuide = false
    /**
     * Limits showOpenTaskDialog to one run per activity instance, since both the install result
     * and onResume can call it.
     */
    private var openTaskDialogShown = false

    /**
     * Sent with itemId by submitReward. doVideo sets it to 1, handleTaskClick and onResume set it
     * to 0, and receiveNewUserPacketData copies the completed task's isVideo value.
     */
    private var rewardMode: Int = 0
    /**
     * Keeps showGuide to a single run, so data reloads after a video ad do not show the guide
     * again.
     */
    private var guideShown = false

    /**
     * This same list backs the adapter, so receiveNewUserPacketData clears and refills it in place
     * and then notifies the adapter instead of replacing it.
     */
    internal val taskList by lazy { mutableListOf<NewUserPacketResponseBean.Data.Task>() }
    internal val adapter by lazy { NewUserPacketTaskAdapter(this, taskList) }

    /**
     * Package last handed to the installer. It stays empty until launchInstall runs, and onResume
     * only checks installation when it is non-empty.
     */
    internal var installPackageName = ""
    /**
     * Server packet amount; non-video tasks show it, and it is passed to the adapter, the guide
     * text and the open dialog.
     */
    private var packetMoney = ""

    /**
     * Item sent with reward and receive requests, set by whichever path picked a task last.
     */
    private var itemId: String = ""


    companion object {
        
        /**
         * Passed as the source argument whenever NewCpaTaskRewardActivity.startFrom is called from
         * this screen.
         */
        const val FROM_NEW_USER_PACKET = 1111
        
        /**
         * Uses a plain intent with no extras; the screen loads everything through the presenter.
         */
        fun start(context: Context) {
            val intent = Intent(context, NewUserPacketActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_user_packet
    }

    override fun createPresenter(): RedPacketPresenter {
        return RedPacketPresenter()
    }

    override fun createView(): BaseView {
        return bindView()
    }

    protected fun bindView(): RedPacketView2 = this


    /**
     * The base class handles the failure first. Only code 1003 then closes the screen; other codes
     * leave it open.
     */
    override fun getDataFail(msg: String?, code: Int) {
        super<BaseActivity>.getDataFail(msg, code)
        if (code == 1003) {
            finish()
        }
    }

    /**
     * The result launcher must be registered before the activity reaches STARTED, so it comes
     * first. initView then sends the data request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultLauncher()
        initView()
        initListener()
        AdRegistry.showBannerWithListener(this, 37, 320, 80, banner_layout, null)
    }


    /**
     * Also subscribes this activity to EventBus so onEvent receives download events; onDestroy
     * unsubscribes it.
     */
    private fun registerResultLauncher() {
        EventBus.getDefault().register(this)
        resultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult? ->
            onActivityResultHandled(result)
        }
    }

    /**
     * If the installer returns RESULT_OK or the recorded package now reports installed, the open
     * dialog is shown for selectedTask. Otherwise a file-provider tip toast appears, and a null
     * result does nothing.
     */
    private fun onActivityResultHandled(result: ActivityResult?) {
        result?.let {
            if (it.resultCode == Activity.RESULT_OK || AppInstallUtils.isInstalled(this, installPackageName)) {
                selectedTask?.let { task -> showOpenTaskDialog(task) }
            } else {
                ToastUtils.showLong(getString(R.string.auth_file_provider_tip_msg))
            }
        }
    }
    

    /**
     * Binds the shared adapter with nested scrolling off. It then requests packet data and shows a
     * loading dialog, which receiveNewUserPacketData hides.
     */
    private fun initView() {
        activity_new_user_packet_content_rv.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        activity_new_user_packet_content_rv.adapter = adapter
        activity_new_user_packet_content_rv.isNestedScrollingEnabled = false
        (presenter as RedPacketPresenter).requestNewUserPacket()
        showLoadingDialog2()
    }

    private fun initListener() {
        // On a real selection change, the new item becomes selectedTask, a running download of the
        // old item is paused, and the reward area is redrawn. A change where either position is -1
        // is ignored.
        adapter.listener2 = object : NewUserPacketTaskAdapter.OnItemSelectedListener {
            override fun onSelectionChanged(oldPosition: Int, newPosition: Int) {
                if (oldPosition != -1 && newPosition != -1) {
                    selectedTask = taskList[newPosition]
                    if (uploading) {
                        pauseDownload(taskList[oldPosition])
                    }
                    refreshRewardView()
                }
            }
        }

        // All three listeners drop taps that come within 800 ms of the previous tap on the same
        // view.
        val backIv = findViewById<ImageView>(R.id.activity_new_user_packet_back_iv)
        backIv.setOnClickListener(BackClickListener(backIv, 800L, this))

        val serviceIv = findViewById<ImageView>(R.id.activity_new_user_packet_service_iv)
        serviceIv.setOnClickListener(ServiceClickListener(serviceIv, 800L, this))

        val progressView = findViewById<TextView>(R.id.activity_new_user_packet_progress_bar_tv)
        progressView.setOnClickListener(TaskClickListener(progressView, 800L, this))
    }

    /**
     * Fills the header texts and the list, then draws the reward area for the adapter's selected
     * task. Finally it either submits a reward for the first already-completed task or shows the
     * guide.
     */
    override fun receiveNewUserPacketData(data: NewUserPacketResponseBean.Data) {
        hideLoadingDialog2()
        packetMoney = data.packetMoney
        showInstallGuide = data.isShowInstallGuide
        activity_new_user_packet_content_title_tv.text = data.taskTitle
        activity_new_user_packet_tip_tv.text = data.tips
        activity_new_user_packet_desc_tv.text = data.description
        taskList.clear()
        taskList.addAll(data.taskList)
        adapter.packetMoney = packetMoney
        adapter.notifyDataSetChanged()
        // For a video task, the pop label shows the remaining count only partway through. For
        // example, needFinishTimes 3 with hasFinishTimes 1 shows 2 plus the fixed suffix, while 0
        // or 3 hides it.
        val task = taskList[adapter.selectedPosition]
        if (task.isVideo == 1) {
            if (task.hasFinishTimes > 0 && task.hasFinishTimes < task.needFinishTimes) {
                ViewVisibilityUtils.show(
                    activity_new_user_packet_btn_pop
                )
                activity_new_user_packet_btn_pop.text = (task.needFinishTimes
                    .minus(task.hasFinishTimes)).toString() + "次视频即可领奖"
            } else {
                ViewVisibilityUtils.hide(
                    activity_new_user_packet_btn_pop
                )
            }
            // Video tasks show their own money on the progress button; other tasks show the shared
            // packetMoney.
            val moneyRes = "" + task.money + ""
            activity_new_user_packet_progress_bar_tv.text = moneyRes
            RewardTextUtils.setRewardText(activity_new_user_packet_reward_tv, task.money)
        } else {
            activity_new_user_packet_progress_bar_tv.text = "" + packetMoney + ""
            RewardTextUtils.setRewardText(activity_new_user_packet_reward_tv, packetMoney)
        }
        
        // A task counts as completed when subStatus is 3 or more, or when it is a video task whose
        // finished count equals the needed count. Only the first match in list order is used.
        val firstCompletedTask = taskList.firstOrNull {
            if (it.subStatus >= 3 || (it.isVideo == 1 && it.hasFinishTimes == it.needFinishTimes)) {
                return@firstOrNull true
            }
            return@firstOrNull false
        }
        
        if (firstCompletedTask != null) {
            itemId = firstCompletedTask.itemId
            // rewardMode takes the task's isVideo value directly, so a completed video task is
            // submitted with mode 1.
            rewardMode = firstCompletedTask.isVideo
            submitReward()
        } else {
            // Reached only when nothing can be claimed yet; guideShown keeps it to one appearance.
            showGuide()
        }
    }

    /**
     * With subStatus -3 and the package already installed, the task goes to checkRepeatApp and
     * returns. That happens for every non-CPL task (isCpl 0), and for CPL tasks only when
     * isNeedNewAccount is not the string "0".
     */
    internal fun handleTaskClick(task: NewUserPacketResponseBean.Data.Task) {
        if (task.subStatus == -3) {
            if (task.isCpl == 0) {
                if (AppHelper.isPackageInstalled(this, task.packageName)) {
                    (presenter as RedPacketPresenter).checkRepeatApp(task.itemName, task.packageName)
                    return
                }
            } else if (AppHelper.isPackageInstalled(this, task.packageName)) {
                if (task.isNeedNewAccount != "0") {
                    (presenter as RedPacketPresenter).checkRepeatApp(task.itemName, task.packageName)
                    return
                }
            }
        }

        // subStatus 3 submits a reward with mode 0. Any other status asks the presenter to start
        // the task, and the answer arrives in receiveStartTaskData.
        if (task.subStatus == 3) {
            itemId = task.itemId
            rewardMode = 0
            submitReward()
        } else {
            (presenter as RedPacketPresenter).requestRedPacketTask(task.taskId.toInt())
        }
    }

    /**
     * Stores the new taskDataId on selectedTask and resets its subStatus to 0, then picks a path.
     * An installed package starts the task at once, and an APK already on disk goes to the
     * animation or to install. Anything else starts a real download.
     */
    override fun receiveStartTaskData(data: RedPackageTaskStatusBean.DataBean) {
        selectedTask?.let { task ->
            task.taskDataId = data.taskDataId
            task.subStatus = 0

            if (AppHelper.isPackageInstalled(this, task.packageName)) {
                startTaskWithId(task)
                return
            }

            if (AppHelper.isApkExists(this, task.itemName)) {
                // The installed path returns before the flag is cleared. Otherwise only the first
                // start on this device with an existing APK plays the animation, and later starts
                // go straight to the install tip.
                val isFirstDownloadNewUserPacket = SpUtil.get("isFirstStartDownloadNewUserPacket", true) as Boolean
                if (isFirstDownloadNewUserPacket) {
                    startDownloadAnimation()
                } else {
                    showInstallTipThenInstall(task)
                }
            } else {
                startDownload(task)
            }
            SpUtil.put("isFirstStartDownloadNewUserPacket", false)
        }
    }

    /**
     * Records the reported status on selectedTask; handleTaskClick and onResume read subStatus
     * later.
     */
    override fun receiveTaskStatusData(data: RedPackageTaskStatusBean.DataBean, status: Int) {
        selectedTask?.subStatus = status
    }

    /**
     * Copies receiveMoney into userPrice and sets the subsidy guide flag before any dialog. After
     * the first multi-day dialog, every later result opens NewCpaTaskRewardActivity directly.
     */
    override fun receiveTaskRewardData(data: TaskSuccessInfo.DataBean) {
        hideLoadingDialog2()
        data.userPrice = data.receiveMoney
        SpUtil.put(UiConstants.subsidyGuideKey, true)
        if (rewardShown) {
            NewCpaTaskRewardActivity.startFrom(this, data, FROM_NEW_USER_PACKET)
            return
        }
        // A non-empty allTaskDaysList selects the multi-day dialog and marks rewardShown.
        // Otherwise the single reward dialog is shown, and its start action opens the reward
        // activity and finishes this one.
        if (data.allTaskDaysList.isNotEmpty()) {
            rewardShown = true
            val dialog = NewUserPacketReward2DialogFragment.newInstance(data)
            dialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    // Either permission outcome sends the same type-1 receive request. Calendar
                    // events for data.onDay and the success toast happen only when both calendar
                    // permissions are granted.
                    PermissionX.init(this@NewUserPacketActivity)
                        .permissions("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR")
                        .request { allGranted, _, _ ->
                            run {
                                if (allGranted) {
                                    CalendarHelper.addEventsForDays(
                                        this@NewUserPacketActivity,
                                        "打开示例应用领0.5元奖励",
                                        "打开示例应用领0.5元奖励",
                                        data.onDay
                                    )
                                    ToastUtils.showLong("提醒设置成功，不要忘记回来领奖哦")
                                    showLoadingDialog2()
                                    (presenter as RedPacketPresenter).receiveNewUserPacketTask(1, itemId)
                                } else {
                                    showLoadingDialog2()
                                    (presenter as RedPacketPresenter).receiveNewUserPacketTask(1, itemId)
                                }
                            }
                        }
                }

                // Sends the same type-1 receive request without touching the calendar.
                override fun onTaskFinished() {
                    super.onTaskFinished()
                    showLoadingDialog2()
                    (presenter as RedPacketPresenter).receiveNewUserPacketTask(1, itemId)
                }
            })
            showDialogFragment(dialog)
        } else {
            val userPrice = data.receiveMoney
            val receiveMethod = data.receiveMethod
            val dialogFragment = NewUserPacketRewardDialogFragment.newInstance(userPrice, receiveMethod)
            dialogFragment.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    NewCpaTaskRewardActivity.startFrom(this@NewUserPacketActivity, data, FROM_NEW_USER_PACKET)
                    finish()
                }
            })
            showDialogFragment(dialogFragment)
        }
    }

    /**
     * Returns early when the activity is finishing or destroyed, or when the dialog has already
     * been shown once. It reports status 2 for the task before showing the dialog and a toast.
     */
    internal fun showOpenTaskDialog(task: NewUserPacketResponseBean.Data.Task) {
        if (isFinishingOrDestroyed()) {
            return
        }

        if (openTaskDialogShown) {
            return
        }
        openTaskDialogShown = true

        (presenter as RedPacketPresenter).reportRedPacketTaskStatus(2, task.taskDataId)

        val dialogFragment = NewUserPacketOpenTaskDialogFragment.newInstance(
            task.itemName, task.iconUrl, task.subtitle, packetMoney
        )
        dialogFragment.setListener(object : TaskActionListener {
            override fun onTaskStart() {
                super.onTaskStart()
                // Passing null makes startTaskWithId use selectedTask rather than the task this
                // dialog was built for.
                startTaskWithId(null)
            }
        })
        showDialogFragment(dialogFragment)
        ToastUtils.showLong(getString(R.string.task_open_tip_msg2))
    }

    /**
     * With null it uses selectedTask, and does nothing if that is also null; otherwise it uses the
     * given task. Either way it records itemId and the installed state and reports status 3, and
     * onResume later submits the reward once installed is true.
     */
    private fun startTaskWithId(task: NewUserPacketResponseBean.Data.Task?) {
        if (task == null) {
            selectedTask?.let { selected ->
                itemId = selected.itemId
                installed = AppInstallUtils.isInstalledPackage(this, selected.packageName)
                (presenter as RedPacketPresenter).reportRedPacketTaskStatus(3, selected.taskDataId)
            }
        } else {
            itemId = task.itemId
            installed = AppInstallUtils.isInstalledPackage(this, task.packageName)
            (presenter as RedPacketPresenter).reportRedPacketTaskStatus(3, task.taskDataId)
        }
    }

    /**
     * Acts only on an actual change: activating clears the background, deactivating restores the
     * red point drawable. A repeat call with the current state does nothing.
     */
    private fun setProgressActivated(activated: Boolean) {
        activity_new_user_packet_progress_bar_tv?.let {
            if (activated && !it.isActivated) {
                it.isActivated = true
                it.setBackgroundResource(0)
            }
            if (!activated && it.isActivated) {
                it.isActivated = false
                it.setBackgroundResource(R.drawable.point_red)
            }
        }
    }

    /**
     * Works as a toggle: while uploading is set, a start request pauses instead. A new start
     * zeroes the progress bar, activates the button and sends ACTION_START; onEvent then handles
     * the progress, pause and finish events.
     */
    private fun startDownload(task: NewUserPacketResponseBean.Data.Task) {
        if (uploading) {
            pauseDownload(task)
        } else {
            resetProgressBar()
            setProgressActivated(true)
            AppHelper.sendDownloadAction(
                this, "ACTION_START",
                FileInfo(
                    task.taskId.toInt(), task.downloadUrl, task.itemName, 0, 0, 
                    SizeUtils.formatSize(task.packageSize), 0L
                ), task.packageName
            )
        }
    }

    /**
     * Sends ACTION_PAUSE with the same FileInfo fields startDownload builds for this task.
     */
    private fun pauseDownload(task: NewUserPacketResponseBean.Data.Task) {
        AppHelper.sendDownloadAction(
            this, "ACTION_PAUSE", FileInfo(task.taskId.toInt(), task.downloadUrl, task.itemName, 0, 0, SizeUtils.formatSize(task.packageSize), 0L), task.packageName
        )
    }

    /**
     * The brand install tip is shown first only when getBrandType is non-zero and the server
     * enabled showInstallGuide. The dialog's start action, or the else branch directly, launches
     * install.
     */
    private fun showInstallTipThenInstall(task: NewUserPacketResponseBean.Data.Task) {
        if (NewUserInstallTipDialogFragment.getBrandType() != 0 && showInstallGuide) {
            val dialog = NewUserInstallTipDialogFragment.newInstance(NewUserInstallTipDialogFragment.getBrandType(), task)
            dialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    launchInstall(task)
                }
            })
            showDialogFragment(dialog)
        } else {
            launchInstall(task)
        }
    }

    /**
     * Records the package before launching, so onActivityResultHandled and onResume can check it.
     * If getInstallIntent returns null, nothing is launched.
     */
    private fun launchInstall(task: NewUserPacketResponseBean.Data.Task) {
        installPackageName = task.packageName
        AppInstallUtils.getInstallIntent(this, task.itemName, task.packageName)?.let {
            resultLauncher?.launch(it)
        }
    }

    /**
     * When all required views are done, it submits a reward with mode 1. Otherwise it shows a
     * reward ad. On success it reports status 2 and reloads packet data after 100 ms; the reload
     * redraws the counts and claims any task that is now complete.
     */
    internal fun doVideo(b: NewUserPacketResponseBean.Data.Task) {
        if (b.hasFinishTimes == b.needFinishTimes) {
            itemId = b.itemId
            rewardMode = 1
            submitReward()
        } else {
            showLoadingDialog2()
            RewardAdvertHelper.showRewardAdvert(
                this, b.adInfo.advertPlatform, b.adInfo.advertCode, b.adInfo.position,
                false,
                false,
                object : UiCallback {
                    override fun adSuccess(s: String) {
                        super.adSuccess(s)
                        (presenter as RedPacketPresenter).sendSignAdvertStatus(b.adInfo.position, b.adInfo.itemId, b.adInfo.taskId, 2)
                        showLoadingDialog2()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(100L)
                            (presenter as RedPacketPresenter).requestNewUserPacket()
                        }
                    }

                    // Hides the loading dialog and reports status 1 for the ad position.
                    override fun onFinish() {
                        super.onFinish()
                        hideLoadingDialog2()
                        (presenter as RedPacketPresenter).sendSignAdvertStatus(b.adInfo.position, b.adInfo.itemId, b.adInfo.taskId, 1)
                    }

                    // Hides the loading dialog and shows the returned message as a toast.
                    override fun onResult(s: String, isExposure: Boolean) {
                        super.onResult(s, isExposure)
                        hideLoadingDialog2()
                        ToastUtils.showLong(s)
                    }
                })
        }
    }
    
    /**
     * Simulates a download: progress runs from 0 to 100 linearly over 3000 ms. At the end it posts
     * download_finish, so the same onEvent branch as a real download reports status 1 and moves to
     * install.
     */
    private fun startDownloadAnimation() {
        animating = true
        setProgressActivated(true)
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 3000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            onAnimationUpdate(animation)
        }
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                animating = false
                EventBus.getDefault().post(
                    EventBusEntity("download_finish", Bundle())
                )
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        animator.start()
    }

    /**
     * Each frame sets uploading, so a selection change during the animation sends a pause for the
     * old task. The download_finish handler clears it again.
     */
    private fun onAnimationUpdate(animation: ValueAnimator) {
        animating = true
        val progress = animation.animatedValue as Int
        uploading = true
        activity_new_user_packet_progress_bar_tv?.text = "$progress%"
        activity_new_user_packet_action_progress_bar?.progress = progress
    }


    /**
     * Redraws the same reward area as receiveNewUserPacketData, but for selectedTask and with
     * null-safe view access; it does nothing when no task is selected.
     */
    private fun refreshRewardView() {
        selectedTask?.let { task ->
            if (task.isVideo == 1) {
                activity_new_user_packet_reward_tv?.let { RewardTextUtils.setRewardText(it, task.money) }
                if (task.hasFinishTimes > 0 && task.hasFinishTimes < task.needFinishTimes) {
                    activity_new_user_packet_btn_pop?.let { ViewVisibilityUtils.show(it) }
                    activity_new_user_packet_btn_pop?.text = (task.needFinishTimes
                        .minus(task.hasFinishTimes)).toString() + "次视频即可领奖"
                } else {
                    activity_new_user_packet_btn_pop?.let { ViewVisibilityUtils.hide(it) }
                }
                activity_new_user_packet_progress_bar_tv?.text = "" + task.money + ""
            } else {
                activity_new_user_packet_btn_pop?.let { ViewVisibilityUtils.hide(it) }
                activity_new_user_packet_reward_tv?.let { RewardTextUtils.setRewardText(it, packetMoney) }
                activity_new_user_packet_progress_bar_tv?.text = "" + packetMoney + ""
            }
        }
    }

    /**
     * Sends type 0 with the itemId and rewardMode the caller set last. The answer arrives in
     * receiveTaskRewardData, which hides the loading dialog.
     */
    private fun submitReward() {
        showLoadingDialog2()
        (presenter as RedPacketPresenter).receiveNewUserPacketTask(0, itemId, rewardMode)
    }


    private fun resetProgressBar() {
        activity_new_user_packet_action_progress_bar?.progress = 0
    }

    internal fun hideGuide() {
        guideView?.let { ViewVisibilityUtils.hide(it) }
    }

    /**
     * Inflating replaces the ViewStub in the layout, so later lookups of the stub fail. The
     * inflated view is therefore kept in guideView, and the stub is used only while guideView is
     * null.
     */
    private fun showGuide() {
        if (guideShown) return
        guideShown = true
        if (guideView == null) {
            val viewStubView = findViewById<ViewStub>(R.id.activity_new_user_packet_view_stub)
            guideView = viewStubView?.inflate()
        }
        guideView?.let {
            ViewVisibilityUtils.show(it)

            it.findViewById<TextView>(R.id.activity_new_user_packet_guide_content_tv).setText(
                SpanUtil.colorRegex("完成任意1个任务立即领取微信红包\n" + "最高可领${packetMoney}", "${packetMoney}", Color.parseColor("#FF493E"))
            )

            val imageView = it.findViewById<ImageView>(R.id.activity_new_user_packet_guide_hand_iv)
            // The hand icon shakes sideways, and tapping the target view hides the guide through
            // the debounced GuideClickListener.
            imageView.animation = AnimatorHelper.createHorizontalShakeAnimation(2, -1)

            val guideTargetView = it.findViewById<ImageView>(R.id.activity_new_user_packet_guide_target_view)
            guideTargetView.setOnClickListener(GuideClickListener(guideTargetView, 800L, this))

            val guideBannerView = it.findViewById<CustomBannerLayout?>(R.id.guide_banner_layout)
            AdRegistry.showBannerWithListener(this, 31, 330, 50, guideBannerView, null)
        }
    }


    /**
     * Waits 200 ms and opens the task dialog when the recorded package is now installed and
     * selectedTask's subStatus is between -3 and 1 inclusive. Separately, each resume submits a
     * mode-0 reward while installed is true and rewardShown is false.
     */
    override fun onResume() {
        super.onResume()
        selectedTask?.let { task ->
            if (task.subStatus in -3..1 && installPackageName != "") {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(200L)
                    if (AppInstallUtils.isInstalled(this@NewUserPacketActivity, installPackageName)) {
                        showOpenTaskDialog(task)
                    }
                }
            }
        }

        if (installed && !rewardShown) {
            rewardMode = 0
            submitReward()
        }
    }

    /**
     * Matches the EventBus registration made in registerResultLauncher.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEntity) {
        when (event.msg) {
            "download_finish" -> {
                // Ends the running state, redraws the reward area, then reports status 1 for the
                // selected task and moves to the install step.
                uploading = false
                setProgressActivated(false)
                refreshRewardView()
                selectedTask?.let { task ->
                    (presenter as RedPacketPresenter).reportRedPacketTaskStatus(1, task.taskDataId)
                    showInstallTipThenInstall(task)
                }
            }

            "download_pause" -> {
                // Clears the running state so the next start request starts again instead of
                // pausing.
                uploading = false
                refreshRewardView()
                setProgressActivated(false)
            }

            "upload_progress" -> {
                // Progress comes from the event bundle under "progress"; Bundle.getInt returns 0
                // when the key is missing.
                uploading = true
                setProgressActivated(true)
                val progress = event.data.getInt("progress")
                activity_new_user_packet_progress_bar_tv?.text = "$progress%"
                activity_new_user_packet_action_progress_bar?.progress = progress
            }
        }
    }

}

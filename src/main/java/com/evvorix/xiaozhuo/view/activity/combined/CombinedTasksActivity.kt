/*
 * Runs a screen where the user downloads, installs and plays two apps within one shared countdown,
 * then claims a single reward for the pair; the main app is on the left tab and the second on the
 * right. Each side keeps its own sub status, user task id, download FileInfo and downloading flag,
 * and selectedSide decides which side's fields a handler, event or report uses. Data arrives
 * through the presenter callbacks (getCombinedTasksData, getReportStartData, changeTaskSubStatus),
 * download and app events arrive over EventBus in onEvent, and onResume rechecks play time and
 * install state. advanceFlow reads both statuses to pick the next guide overlay, which stays on
 * screen and holds guideShowing true until it is tapped. onCreate registers the result launcher
 * and EventBus before loading, and onDestroy pauses both downloads, unregisters, cancels the timer
 * and shuts down the polling executor.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskAllDaysAdapter
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskRuleAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.CombinedReportStartBean
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData.Data.TaskInfo.AdvertInfo
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedReportBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.CombinedCountdownTextView
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.view.CombinedTaskView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.CombinedTaskPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import com.evvorix.xiaozhuo.view.dialog.OpenSpecialPermissionDialogFragment
import com.evvorix.xiaozhuo.view.dialog.combined.CombinedGiveUpDialogFragment
import com.evvorix.xiaozhuo.view.dialog.combined.CombinedTaskTimeOutDialogFragment
import com.evvorix.xiaozhuo.view.dialog.normal.CommonDialogFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own CombinedTaskView, so the presenter from createPresenter calls back into
 * the override methods below. InflateParams is suppressed because the guide overlays are inflated
 * with a null parent and attached by hand later.
 */
@SuppressLint("InflateParams")
class CombinedTasksActivity : BaseActivity<CombinedTaskView, CombinedTaskPresenter>(), CombinedTaskView {


    companion object {
        /**
         * Puts both pack ids and both task ids into int extras. onCreate reads them back under the
         * same keys with a default of 0, and it finishes at once when either task id is 0.
         */
        fun start(
            context: Context,
            mainPeckId: Int,
            mainTaskId: Int,
            secondPeckId: Int,
            secondTaskId: Int
        ) {
            val intent = Intent(context, CombinedTasksActivity::class.java)
            intent.putExtra("mainPeckId", mainPeckId)
            intent.putExtra("mainTaskId", mainTaskId)
            intent.putExtra("secondPeckId", secondPeckId)
            intent.putExtra("secondTaskId", secondTaskId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_combined_task_layout
    }

    override fun createView(): CombinedTaskView {
        return this
    }

    override fun createPresenter(): CombinedTaskPresenter {
        return CombinedTaskPresenter()
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the launcher is
     * registered first. EventBus is registered before the first load so that no download event is
     * lost in between.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultLauncher()
        EventBus.getDefault().register(this)
        intent?.let {
            mainPeckId = it.getIntExtra("mainPeckId", 0)
            mainTaskId = it.getIntExtra("mainTaskId", 0)
            secondPeckId = it.getIntExtra("secondPeckId", 0)
            secondTaskId = it.getIntExtra("secondTaskId", 0)
        }
        initListener()
        initRecyclerViews()
        initPopupWindow()
        // selectTab() with its default of 0 highlights the left tab. leftFirstSelect is still true
        // on this first call, so it neither redraws the task views nor pauses the second download.
        selectedSide = 0
        selectTab()

        // Without both task ids there is nothing to request, so the screen closes before any
        // presenter call and before any banner is loaded.
        if (mainTaskId == 0 || secondTaskId == 0) {
            finish()
            return
        }
        presenter.getCombinedTasks(mainTaskId, secondTaskId)

        // Two banner slots are filled. Each listener wraps its result in a BannerAdvertLifecycle
        // observer so the banner follows this activity's lifecycle.
        AdRegistry.showBannerWithListener(
            this,
            31,
            310,
            47,
            findViewById<CustomBannerLayout>(R.id.combined_banner_ad_content),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
        AdRegistry.showBannerWithListener(
            this,
            94,
            310,
            172,
            findViewById<CustomBannerLayout>(R.id.combined_banner_ad_content1),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    /**
     * Both places that open the installer (onTaskClick and the download_finish event) go through
     * this launcher, so every install result lands in onInstallResult.
     */
    private fun registerResultLauncher(){
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onInstallResult(it)
        }
    }
    /**
     * The installer's result code is not the only test: RESULT_OK, or a launchable
     * pendingPackageName, counts as installed, and then step 2 is reported for the selected side's
     * user task. Only the download_finish branch of onEvent assigns pendingPackageName, so a
     * launch from onTaskClick is checked against whatever package that branch last stored.
     */
    private fun onInstallResult(result: ActivityResult?) {
        result?.run {
            if (resultCode == RESULT_OK || AppInstallUtils.isAppInstalled(this@CombinedTasksActivity, pendingPackageName)){
                val useTaskId = if (selectedSide == 0) mainUserTaskId else secondUserTaskId
                presenter.reportStep(useTaskId, 2, selectedSide)
            }else{
                ToastUtils.showLong("请安装完成后再来试玩")
            }

        }
    }

    /**
     * True while a guide overlay is on screen. While it is true, advanceFlow returns early, the
     * back key is swallowed, and a finished download does not open the installer.
     */
    var guideShowing = false
    /**
     * Last response from getCombinedTasksData, and null until it arrives. The handlers that read
     * it return or skip their work while it is null.
     */
    var taskData: CombinedTaskData.Data? = null

    /**
     * Set once the app is seen as installed, either by changeTaskSubStatus with 3 or by the
     * install poll. Setting it is one of the conditions that end the poll loop.
     */
    private var mainInstalled = false
    private var secondInstalled = false
    /**
     * 0 means the main (left) side and 1 means the second (right) side. Each per-side branch here
     * tests only for 0, so any other value is treated as the second side.
     */
    var selectedSide = 0
    private var mainPeckId = 0
    private var mainTaskId = 0
    private var secondPeckId = 0
    private var secondTaskId = 0
    /**
     * Server user-task record ids used in every reportStep, reportTaskFail and receiveReward call.
     * They are first copied from the loaded data and later replaced by the ids returned from the
     * start report.
     */
    var mainUserTaskId = 0
    var secondUserTaskId = 0
    /**
     * Seconds since the side's taskOpenTime. They are recomputed on each fallback play-time check.
     */
    private var mainElapsedSeconds = 0L
    private var secondElapsedSeconds = 0L
    /**
     * upload_progress sets the selected side's flag, download_finish clears it, and download_pause
     * clears both flags. At status 0, updateTaskViews uses the flag to choose between the progress
     * text and the start button.
     */
    private var mainDownloading = false
    private var secondDownloading = false

    /**
     * Descriptors passed to AppHelper.sendDownloadAction. prepareDownloadTask builds them from the
     * task data, and the isOurDownload3 event rebuilds the selected side's one with the new URL;
     * each stays null until one of these runs.
     */
    var mainDownloadTask: FileInfo? = null
    var secondDownloadTask: FileInfo? = null
    /**
     * Set when the usage-access dialog is added and cleared once access is found. While it is
     * true, the download_finish event does not open the installer.
     */
    private var permissionDialogShown = false


    /**
     * There is only one thread, so the main and second install polls never run at the same time. A
     * poll queued while another is looping waits until that loop ends.
     */
    private val executorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Built by initPopupWindow during onCreate, before the more button can be tapped to show it.
     */
    lateinit var popupWindow: PopupWindow
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Package checked by onInstallResult when the installer comes back without RESULT_OK.
     */
    private var pendingPackageName = ""
    // 规则输入暂存，key 为从 1 开始的规则位置
    val pendingNames = HashMap<Int, String>()
    /**
     * Companion to pendingNames and keyed the same way, by rule position.
     */
    val pendingSizes = HashMap<Int, String>()

    // 当前任务还未完成试玩时的提示
    fun onTaskNotReady() = ToastUtils.showLong("请先完成试玩任务")

    /**
     * Inflates the more menu once at 150 by 156 dp, and isOutsideTouchable lets a tap outside
     * close it. Each row's handler closes the window after its action; the pause row does so only
     * when its status check passes.
     */
    private fun initPopupWindow() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.layout_combined_pop, window.decorView as ViewGroup, false)

        // 创建PopupWindow
        popupWindow = PopupWindow(
            popupView,
            DensityUtils.dpToPx(150F),
            DensityUtils.dpToPx(156F)
        ).apply {
            contentView = popupView
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable(resources, BitmapFactory.decodeFile("")))
        }

        val xiaTiPop = popupView.findViewById<RelativeLayout>(R.id.rl_xia_ti_popup)
        val paiSong =  popupView.findViewById<RelativeLayout>(R.id.rl_pai_song_popup)
        val openVideo = popupView.findViewById<RelativeLayout>(R.id.rl_open_video_popup)

        paiSong.setOnClickListener { onPauseClick(it) }
        xiaTiPop.setOnClickListener { onCloseClick(it) }
        openVideo.setOnClickListener { onOpenVideoClick(it) }
    }

    /**
     * Acts only once the main side has left -3, that is after the start has been reported. It
     * pauses both downloads using the item names and then opens the give-up dialog; nothing
     * happens while taskData is null.
     */
    private fun onPauseClick(view: View) {
        if(mainSubStatus > -3){
            //暂停两个任务的下载后弹出放弃确认
            taskData?.run {
                AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", mainDownloadTask, mainAdvertInfo.advertInfo.itemName)
                AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", secondDownloadTask, secondAdvertInfo.advertInfo.itemName)
                showGiveUpDialog()
                popupWindow.dismiss()
            }
        }


    }


    /**
     * Calls FragmentHelper.dismissAll for this activity and then closes the menu.
     */
    private fun onCloseClick(view: View) {
        FragmentHelper.dismissAll(this)
        popupWindow.dismiss()
    }

    /**
     * Opens VideoPlayerActivity with the type extra peckSkill.
     */
    private fun onOpenVideoClick(view: View) {
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("type", "peckSkill")
        startActivity(intent)
        popupWindow.dismiss()
    }

    /**
     * Shortcuts to each side's AdvertInfo. They are null while taskData is null, and then the
     * retry and open-app buttons return without acting.
     */
    private val mainAdvert: AdvertInfo? get() = taskData?.mainAdvertInfo?.advertInfo
    private val secondAdvert: AdvertInfo? get() = taskData?.secondAdvertInfo?.advertInfo

    /**
     * startCountdown creates this timer once. Later calls restart the same timer rather than
     * building a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Makes the first onResume, which follows onCreate before any data has loaded, skip the
     * play-time, permission and install checks.
     */
    private var firstResume = true

    /**
     * Backing list shared with allDaysAdapter. It is refilled in place so the adapter keeps the
     * same list reference.
     */
    private val allDaysList by lazy { mutableListOf<CombinedTaskData.Data.AllTaskDays>() }




    /**
     * Lazily created on first access in initRecyclerViews, bound to allDaysList.
     */
    private val allDaysAdapter by lazy {
        CombinedTaskAllDaysAdapter(
            this@CombinedTasksActivity,
            allDaysList
        )
    }


    /**
     * Backing list for ruleAdapter. bindTaskInfo refills it in place with the selected side's
     * rules.
     */
    private val ruleList by lazy {
        mutableListOf<CombinedTaskData.Data.TaskInfo.TaskRule.Rule>()
    }
    private val ruleAdapter by lazy {
        CombinedTaskRuleAdapter(
            this@CombinedTasksActivity,
            ruleList
        )

    }



    /**
     * The day strip scrolls horizontally and the rule list uses the default vertical layout. This
     * is the first access to both lazy adapters.
     */
    private fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.rv_day).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = allDaysAdapter
        }
        findViewById<RecyclerView>(R.id.combined_task_play_rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ruleAdapter
        }


    }

    /**
     * Statuses are derived first because bindTaskInfo, refreshTasks and startCountdown all read
     * mainSubStatus and secondSubStatus. The user task ids are copied from the response only after
     * refreshTasks and startCountdown have run.
     */
    override fun getCombinedTasksData(response: CombinedTaskData.Data) {
        findViewById<LinearLayout>(R.id.loading_layout).hide()
        hideLoadingDialog2()
        this.taskData = response
        refreshSubStatus(response)
        // Only the selected side's texts and rules fill the shared panel. Clicking a tab rebinds
        // that tab's side.
        if (selectedSide == 0) bindTaskInfo(response.mainAdvertInfo) else bindTaskInfo(response.secondAdvertInfo)
        refreshTasks()
        startCountdown()

        // Taken from the loaded data here. getReportStartData later overwrites both with the ids
        // from the start report.
        mainUserTaskId = response.mainAdvertInfo.userTaskDataId
        secondUserTaskId = response.secondAdvertInfo.userTaskDataId

        // The retry link calls onTaskStarted, which resets the selected side to 0 and restarts its
        // download.
        findViewById<TextView>(R.id.combined_task_retry).text = "无法安装？重新安装".underlineAll()

        ImageLoader2.loadActivityImage(
            this,
            response.mainAdvertInfo.advertInfo.iconUrl,
            findViewById<ImageFilterView>(R.id.combined_left_task_icon)
        )
        ImageLoader2.loadActivityImage(
            this, response.secondAdvertInfo.advertInfo.iconUrl,
            findViewById<ImageFilterView>(R.id.combined_right_task_icon)
        )
        ImageLoader2.loadActivityImage(
            this, response.mainAdvertInfo.advertInfo.iconUrl,
            findViewById<ImageFilterView>(R.id.combined_icon1)
        )
        ImageLoader2.loadActivityImage(
            this, response.secondAdvertInfo.advertInfo.iconUrl,
            findViewById<ImageFilterView>(R.id.combined_icon2)
        )

        findViewById<TextView>(R.id.combined_left_task_name).text =
            response.mainAdvertInfo.advertInfo.itemName
        findViewById<TextView>(R.id.combined_right_task_name).text =
            response.secondAdvertInfo.advertInfo.itemName
        findViewById<TextView>(R.id.combined_name1).text =
            response.mainAdvertInfo.advertInfo.itemName
        findViewById<TextView>(R.id.combined_name2).text =
            response.secondAdvertInfo.advertInfo.itemName
        // The progress texts are written with a fixed 0 over the response totals; for example, an
        // allTaskDays of 7 shows 0/7.
        findViewById<TextView>(R.id.combined_reward_tv2).text = "0/${response.allUserPrice}"
        findViewById<TextView>(R.id.combined_reward_tv4).text = "0/${response.allTaskDays}"
        // An empty day list leaves the days already on screen instead of clearing them.
        if (response.allTaskDaysList.isNotEmpty()) {
            allDaysList.clear()
            allDaysList.addAll(response.allTaskDaysList)
            allDaysAdapter.notifyDataSetChanged()
        }
        // Builds the reward line from three parts: a bold prefix, the current price in the centre
        // and a bold unit.
        findViewById<SpecialNumberTextView>(R.id.combined_current_reward).let {
            it.makeLeftBold()
            it.setLeftText("今日组合奖励+")
            it.setCenterText(response.currentUserPrice)
            it.makeRightBold()
            it.setRightText("元")
        }


        findViewById<TextView>(R.id.bottom_reward_desc).text = response.rewardExp

    }

    /**
     * On a load failure the message is shown, a refresh of the in-progress task dialog is posted
     * through EventDispatcher, and the screen closes.
     */
    override fun getTaskDetailError(e: String?) {
        ToastUtils.showLong(e)
        EventDispatcher.postRefreshUnderWayTaskDialog()
        finish()
    }

    /**
     * Runs once the start report succeeds. Both sides move from -3 to 0, the new user task ids go
     * into the fields and into taskData, and taskStartTime becomes the server start time that the
     * countdown measures from.
     */
    override fun getReportStartData(response: CombinedReportStartBean.DataBean) {
        this.mainUserTaskId = response.mainUserTaskDataId
        this.secondUserTaskId = response.secondUserTaskDataId
        this.mainSubStatus = 0
        this.secondSubStatus = 0
        taskData?.run {
            mainAdvertInfo.userTaskDataId = response.mainUserTaskDataId
            secondAdvertInfo.userTaskDataId = response.secondUserTaskDataId
            taskStartTime = response.userStartTime
        }

        // The first time the preference is unset, the two-step guide is shown instead of
        // advanceFlow. The guide's last tap calls advanceFlow itself.
        if(SpUtil.get("IsShownCombinedTaskGuide1",false) as Boolean) advanceFlow()
        else{
            SpUtil.put("IsShownCombinedTaskGuide1",true)
            showGuideLayout()
        }
        // startCountdown now passes its -3 guard because mainSubStatus was just set to 0.
        startCountdown()
    }

    /**
     * Passes the reward data, -1 and the main user task id to the reward screen, then closes this
     * one.
     */
    override fun getReceiveData(response: TaskSuccessInfo.DataBean) {
        hideLoadingDialog2()
        NewCpaTaskRewardActivity.startForUserTask(this,response,-1,mainUserTaskId)
        finish()
    }

    /**
     * Launching on Dispatchers.Main keeps the toast and finish on the main thread whatever thread
     * calls this. lifecycleScope cancels the coroutine if the activity is destroyed first.
     */
    override fun startTaskFail(msg: String) {
        hideLoadingDialog2()
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showLong(msg)
            finish()
        }
    }

    /**
     * Returns at once if the activity is already finishing. Reason 1 opens the timeout dialog,
     * whose start action posts a task-dialog refresh and closes the screen; any other reason adds
     * GiveUpSuccessFragment.
     */
    override fun taskFail(reason: Int) {
        if(isFinishing) return
        hideLoadingDialog2()
        if(reason == 1){
            val dialog = CombinedTaskTimeOutDialogFragment.newInstance()
            dialog.setListener(object : TaskActionListener{
                override fun onTaskStart() {
                    super.onTaskStart()
                    EventDispatcher.postRefreshUnderWayTaskDialog()
                    finish()
                }
            })
            showDialogFragment(dialog)
        }else{
            val dialog = GiveUpSuccessFragment()
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // onSaveInstanceState.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, "fail")
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * Progress code for each side. -3 is the value before the start is reported, and
     * getReportStartData sets 0. The code reports step 1 when a download finishes, 2 after an
     * install and 3 when the app is opened or found installed, and it treats 5 or more as done.
     */
    var mainSubStatus = -3
    var secondSubStatus = -3

    /**
     * True only until the first selectTab call, so the initial left selection from onCreate skips
     * the redraw and the pause of the second download.
     */
    private var leftFirstSelect: Boolean = true


    /**
     * 强制统计时长的任务，若前台时长未达标则退回到状态3
     */
    private fun refreshSubStatus(response: CombinedTaskData.Data) {
        // Foreground time is divided by 1000 and then by 60 with integer division. For example,
        // 599,999 gives 9 minutes, so a side with needPlayMinute 10 drops from 5 back to 3. If
        // reading the time throws, the server status is kept.
        val mainTaskData = response.mainAdvertInfo
        val secondTaskData = response.secondAdvertInfo
        mainTaskData.let {
            if (it.taskRule.isForce == 1) {
                if (it.taskSubStatus == 5) {
                    mainSubStatus =
                        try {
                            if (AppHelper.getForegroundTime(it.advertInfo.packageName) / 1000 / 60 >= it.taskRule.needPlayMinute) {
                                it.taskSubStatus
                            } else {
                                3
                            }
                        } catch (e: Exception) {
                            it.taskSubStatus
                        }
                } else mainSubStatus = it.taskSubStatus
            } else mainSubStatus = it.taskSubStatus
        }
        // Same rule as the main side, applied to the second side's package and play minutes.
        secondTaskData.let {
            if (it.taskRule.isForce == 1) {
                if (it.taskSubStatus == 5) {
                    secondSubStatus =
                        try {
                            if (AppHelper.getForegroundTime(it.advertInfo.packageName) / 1000 / 60 >= it.taskRule.needPlayMinute) {
                                it.taskSubStatus
                            } else {
                                3
                            }
                        } catch (e: Exception) {
                            it.taskSubStatus
                        }
                } else  secondSubStatus =  it.taskSubStatus
            } else  secondSubStatus = it.taskSubStatus
        }
    }



    /**
     * Fills the shared install and play panel from one side's data, both when the data loads and
     * on each tab click. An empty rule list leaves the rules already shown.
     */
    fun bindTaskInfo(data: CombinedTaskData.Data.TaskInfo) {
        ImageLoader2.loadActivityImage(
            this,
            data.advertInfo.iconUrl,
            findViewById<CircleImageView>(R.id.combined_task_open_quick_enter_image)
        )
        findViewById<MarqueTextView>(R.id.combined_task_open_quick_enter_desc).text =
            "打开【${data.advertInfo.itemName}】去试玩"
        findViewById<TextView>(R.id.combined_install_app_name).text =
            "安装${data.advertInfo.itemName}APP"
        findViewById<TextView>(R.id.install_app_count).text = data.hasInstallExp
        findViewById<TextView>(R.id.tv_request_try_play_time).text =
            "试玩时间>${data.taskRule.needPlayMinute}分钟"
        if (data.taskRule.rules.isNotEmpty()) {
            ruleList.clear()
            ruleList.addAll(data.taskRule.rules)
            ruleAdapter.notifyDataSetChanged()
        }
    }



    /**
     * position is the selected side's status, so a side at -3 or lower does nothing. If the
     * package is missing, the download starts. Otherwise the install intent from AppInstallUtils,
     * if there is one, is launched through resultLauncher.
     */
    fun onTaskClick(position: Int,info: CombinedTaskData.Data.TaskInfo) {
        if (position > -3) {
            if (!AppHelper.isPackageInstalled(this,info.advertInfo.packageName)) {
                ToastHelper.showBottomToast("应用正在下载中,请稍等....")
                startDownload(info.advertInfo)
            } else {
                if(selectedSide == 0){
                    val intent =
                        AppInstallUtils.getInstallIntent(this@CombinedTasksActivity,info.advertInfo.itemName,info.advertInfo.packageName)
                    if (intent != null) {
                        resultLauncher?.launch(intent)
                    } }else{
                    val intent =
                        AppInstallUtils.getInstallIntent(this@CombinedTasksActivity,info.advertInfo.itemName,info.advertInfo.packageName)
                    if (intent != null) {
                        resultLauncher?.launch(intent)
                    }
                }}
        }
    }

    /**
     * Retry path: the selected side goes back to status 0 and the views are redrawn before
     * startDownload runs again.
     */
    fun onTaskStarted(advert: AdvertInfo) {
        if (selectedSide == 0) mainSubStatus = 0
        else secondSubStatus = 0
        updateTaskViews()
        startDownload(advert)
    }

    /**
     * Chooses by downloadMethod. Method 2 opens downloadUrl with ACTION_VIEW. Method 1 with no URL
     * saved under the package name opens BrowserActivity with type 3 and isOurDownload. In every
     * other case, including method 1 with a saved URL, the selected side's FileInfo is started;
     * the isOurDownload3 branch of onEvent is what saves a URL under the package name.
     */
    private fun startDownload(advert: AdvertInfo) {
        val downloadUrl = SpUtil.get(advert.packageName, "") as? String
        //跳转浏览器下载
        if (advert.downloadMethod == 2) startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(advert.downloadUrl)
            )
        )
        //app内下载
        else if (TextUtils.isEmpty(downloadUrl) && advert.downloadMethod == 1) {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", advert.downloadUrl)
            intent.putExtra("type", 3)
            intent.putExtra("isOurDownload", true)
            startActivity(intent)
        }
        else  if(selectedSide == 0) AppHelper.sendDownloadAction(this,"ACTION_START",mainDownloadTask,advert.packageName)
        else AppHelper.sendDownloadAction(this,"ACTION_START",secondDownloadTask,advert.packageName)
    }


    //准备下载任务
    private fun prepareDownloadTask(
        pos: Int,
        downloadUrl: String,
        taskData: CombinedTaskData.Data.TaskInfo
    ) {
        // For in-app downloads, a saved URL overwrites the advert's downloadUrl in the task data
        // itself. The FileInfo then takes the saved URL when there is one, and the advert URL
        // otherwise.
        if (taskData.advertInfo.downloadMethod == 1 && !TextUtils.isEmpty(downloadUrl))
            taskData.advertInfo.downloadUrl = downloadUrl
        var task: FileInfo
        if (taskData.advertInfo.packageSize != "") {
            // packageSize is read as megabytes, so 12.5 becomes 12.5 × 1024 × 1024 = 13,107,200
            // bytes. An empty size gives 0, and a value that is not a number makes toFloat throw
            // NumberFormatException.
            val size =
                taskData.advertInfo.packageSize.toString().trim().toFloat() * 1024 * 1024
            val fileSize = size.toLong()
            task = if ("" == downloadUrl) {
                FileInfo(
                    taskData.taskId, taskData.advertInfo.downloadUrl,
                    taskData.advertInfo.itemName,
                    3, taskData.userTaskDataId, fileSize, 0L
                )
            } else {
                FileInfo(
                    taskData.taskId, downloadUrl,
                    taskData.advertInfo.itemName,
                    3, taskData.userTaskDataId, fileSize, 0L
                )
            }
        } else {
            task = if ("" == downloadUrl) {
                FileInfo(
                    taskData.taskId, taskData.advertInfo.downloadUrl,
                    taskData.advertInfo.itemName,
                    3, taskData.userTaskDataId, 0L, 0L
                )
            } else {
                FileInfo(
                    taskData.taskId, downloadUrl,
                    taskData.advertInfo.itemName,
                    3, taskData.userTaskDataId, 0L, 0L
                )
            }
        }
        // pos 0 fills the main slot and any other value fills the second slot.
        if (pos == 0) mainDownloadTask = task
        else secondDownloadTask = task
    }

    /**
     * Returns while a guide is up; otherwise it scrolls to the top and redraws. If both sides are
     * at 5 or more, the receive guide is shown. Otherwise the selected side decides: -3 or lower
     * shows nothing, below 2 the install guide, 2 to 4 the play guide, and 5 or more moves to the
     * other tab and guides that side.
     */
    fun advanceFlow() {
        if(guideShowing) return
        findViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
        updateTaskViews()

        taskData?.run {
            when {
                //同时领取提示
                mainSubStatus >= 5 && secondSubStatus >= 5 -> {
                    showReceiveGuide()
                }

                // Main side selected. Note that a status of -2 or -1 is below 2, so it also gets
                // the install guide.
                selectedSide == 0 -> {
                    when {
                        mainSubStatus <= -3 -> {}

                        mainSubStatus < 2 -> {
                            buildMainGuideView(mainAdvertInfo)
                        }
                        mainSubStatus < 5 && mainSubStatus >= 2 -> {
                            showPlayGuide(mainAdvertInfo)
                        }
                        // The main side is done. callOnClick runs the right tab's listener, which
                        // sets selectedSide to 1 and rebinds; that listener's 800 ms guard drops
                        // the click if the tab was tapped less than 800 ms earlier.
                        mainSubStatus >= 5 -> {
                            findViewById<View>(R.id.combined_right_task)?.callOnClick()
                            // The flag defaults to true, and showChangeTabGuide sets it to false,
                            // so this guide appears only once. Its tap calls advanceFlow again,
                            // which then runs with the tab just selected; for example, with main 5
                            // and second 3, the next pass shows the play guide for the second
                            // side.
                            if(SpUtil.get("isFirstChangeCombinedTask",true) as Boolean) {
                              showChangeTabGuide()
                            } else when {
                                secondSubStatus < 2 -> {
                                    showContinueGuide()
                                }
                                secondSubStatus < 5 -> {
                                    showPlayGuide(secondAdvertInfo)
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Mirror of the main branch for the second side. When the second side is done,
                    // the left tab is clicked and the change guide is shifted to point from the
                    // right.
                    when {
                        secondSubStatus <= -3 -> {}

                        secondSubStatus < 2 -> {
                            buildMainGuideView(secondAdvertInfo)
                        }
                        secondSubStatus < 5 && secondSubStatus >= 2 -> {
                            showPlayGuide(secondAdvertInfo)
                        }
                        secondSubStatus >= 5 -> {
                            findViewById<View>(R.id.combined_left_task)?.callOnClick()
                            if(SpUtil.get("isFirstChangeCombinedTask",true) as Boolean) showChangeTabGuide(true) else when {
                                mainSubStatus < 2 -> {
                                    showContinueGuide()
                                }
                                mainSubStatus < 5 -> {
                                    showPlayGuide(mainAdvertInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Two-step first-run guide added straight onto the decor view. The first tap swaps layout 1
     * for layout 2; the second tap removes the overlay, clears guideShowing and calls advanceFlow.
     */
    private fun showGuideLayout() {
        guideShowing = true
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_task_guide_view, null, false)
        view.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout1).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // Debounce shared by the listeners here: a tap counts only if more than 800 ms
                // have passed since the last recorded tap on this view, so taps at 1000 and 1500
                // ms run once. A Checkable view always passes.
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    view.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout1).hide()
                    view.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout2).show()
                }
            }
        }
        view.findViewById<CustomGuideHelpLayout>(R.id.rl_guide_layout2).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    guideShowing = false
                    (window.decorView as ViewGroup).removeView(view)
                    advanceFlow()
                }
            }
        }
        // A view inflated with a null parent is not yet attached, so the overlay is added here.
        if (!view.isAttachedToWindow) (window?.decorView as ViewGroup).addView(view)
    }

    /** 切换侧边栏引导 */
    private fun showChangeTabGuide(isAtRight:Boolean = false) {
        // The flag is cleared as soon as the guide is built, so the guide does not return even if
        // the screen closes before the tap. With isAtRight, the outline and the arrow get right
        // margins of 180 and 240 dp.
        SpUtil.put("isFirstChangeCombinedTask",false)
        guideShowing = true
        findViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
        val view =
            LayoutInflater.from(this).inflate(R.layout.combined_guide_change_tab, null, false)
        if(isAtRight){
            val layoutParams = view.findViewById<View>(R.id.out_view).layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtils.dpToPx(180.0f)
            view.findViewById<View>(R.id.out_view).layoutParams = layoutParams
            val layoutParams2 = view.findViewById<ImageView>(R.id.iv_arrow_down).layoutParams as RelativeLayout.LayoutParams
            layoutParams2.rightMargin = DensityUtils.dpToPx(240.0f)
            view.findViewById<ImageView>(R.id.iv_arrow_down).layoutParams = layoutParams2
        }
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(view) > 800L || view is Checkable) {
                setLastClickTime(view, currentTime)
                guideShowing = false
                // Removed from the content frame, which is the same parent it is added to below.
                window.decorView.findViewById<FrameLayout>(android.R.id.content).removeView(view)
                advanceFlow()
            }
        }
        if (!view.isAttachedToWindow)
            (window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(view)
    }

    /**
     * guideShowing is set at once, but the overlay is built in a post on the scroll view so that
     * the tops it reads come from a finished layout.
     */
    private fun showContinueGuide() {
        guideShowing = true
        findViewById<NestedScrollView>(R.id.scroll_view)?.let {
            it.post {
                buildContinueGuideView(
                    this
                )
            }
        }
    }

    /**
     * Scrolls to the top, then places the tag at the start button's top plus the tops of
     * ll_bottom_layout and the install layout. A tap clicks the start button, which runs
     * onTaskClick for the selected side, and removes the overlay.
     */
    private fun buildContinueGuideView(context: CombinedTasksActivity) {
        context.findViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_continue_guide_view, null, false)
        view.findViewById<ImageView>(R.id.continue_hand).animation =
            AnimatorHelper.createHorizontalShakeAnimation(2, -1)
        view.findViewById<View>(R.id.continue_tag_view).layoutParams =
            (view.findViewById<View>(R.id.continue_tag_view).layoutParams as RelativeLayout.LayoutParams)
                .apply {
                    topMargin =
                        context.findViewById<TextView>(R.id.combined_task_start).top + context.findViewById<LinearLayout>(
                            R.id.ll_bottom_layout
                        ).top + context.findViewById<ConstraintLayout>(R.id.combined_task_install_layout ).top
                }
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(view) > 800L || view is Checkable) {
                setLastClickTime(view, currentTime)
                guideShowing = false
                context.findViewById<TextView>(R.id.combined_task_start)?.callOnClick()
                (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                    .removeView(view)
            }
        }
        if (!view.isAttachedToWindow)
            (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(view)
    }

    /**
     * The overlay's own listener only records taps, so touches outside the tag are consumed and do
     * nothing. Only the tag removes the overlay and clicks the receive button, which shows loading
     * and calls receiveReward.
     */
    private fun showReceiveGuide() {
        guideShowing = true
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_you_return_guide_tip, null, false)
        view.findViewById<ImageView>(R.id.receive_reward_hand).animation =
            AnimatorHelper.createHorizontalShakeAnimation(2, -1)
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(view) > 800L || view is Checkable) {
                setLastClickTime(view, currentTime)
            }
        }
        view.findViewById<View>(R.id.receive_tag_view).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    guideShowing = false
                    window.decorView.findViewById<FrameLayout>(android.R.id.content).removeView(view)
                    findViewById<TextView>(R.id.combined_btn_receive).callOnClick()
                }
            }
        }
        if (!view.isAttachedToWindow)
            (window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(view)
    }

    /**
     * Skipped entirely when the main status is -2. Main -3 runs reportOrFinish, main 3 checks both
     * play times, and any other value advances the guide flow. Download descriptors are then
     * prepared for both sides from URLs saved under their package names.
     */
    private fun refreshTasks() {
        taskData?.run {
            if (mainSubStatus != -2) {
                when (mainSubStatus) {
                    -3 -> reportOrFinish(this)
                    3 -> checkBothTimes()
                    else -> advanceFlow()
                }
                updateTaskViews()

                // The as String cast throws ClassCastException if the value stored under the
                // package name is not a String.
                val mainUrl = SpUtil.get(mainAdvertInfo.advertInfo.packageName, "") as String
                prepareDownloadTask(0, mainUrl, mainAdvertInfo)
                val secondUrl = SpUtil.get(secondAdvertInfo.advertInfo.packageName, "") as String
                prepareDownloadTask(1, secondUrl, secondAdvertInfo)
            }
        }
    }

    /**
     * A non-null launch intent counts as installed. The start is reported only when neither app is
     * installed. Otherwise each installed app is passed to excludeRepeatApp and a notice dialog is
     * shown, with no start report.
     */
    private fun reportOrFinish(data: CombinedTaskData.Data) {
        val mainInstalled =
            AppHelper.getLaunchIntent(this, data.mainAdvertInfo.advertInfo.packageName) != null
        val secondInstalled =
            AppHelper.getLaunchIntent(this, data.secondAdvertInfo.advertInfo.packageName) != null

        if (!mainInstalled && !secondInstalled) {
            presenter.reportStart(ReqCombinedReportBean(mainTaskId, secondTaskId,mainPeckId,secondPeckId))
        } else {
            if (mainInstalled) presenter.excludeRepeatApp(
                data.mainAdvertInfo.advertInfo.itemName,
                data.mainAdvertInfo.advertInfo.packageName
            )
            if (secondInstalled) presenter.excludeRepeatApp(
                data.secondAdvertInfo.advertInfo.itemName,
                data.secondAdvertInfo.advertInfo.packageName
            )
            showCommonNoticeDialog()
        }
    }

    /**
     * Notice with a title, a message and one button, added with the tag peck_one.
     */
    private fun showCommonNoticeDialog() {
        showDialogFragment(
            CommonDialogFragment.newInstance(
                "温馨提示",
                "检测到您之前已经注册安装过该应用不支持试玩赚钱！",
                "继续啄一下",
                "peck_one"
            )
        )
    }

    /**
     * The done marks follow each side's own status, while the button area follows only the
     * selected side. This method never resets the done marks or the receive label. Statuses
     * outside -3, 0, 1, 2, 3 and 5, such as 4 or -1, leave the button area as it was.
     */
    private fun updateTaskViews() {
        val newSubStatus = if(selectedSide == 0 )mainSubStatus else  secondSubStatus
        val newDowning = if(selectedSide == 0 )mainDownloading else  secondDownloading
        if (mainSubStatus >= 5) {
            findViewById<ImageView>(R.id.combined_left_task_status_check).show()
            findViewById<TextView>(R.id.combined_left_task_status).text = "已完成"
        }
        if (secondSubStatus >= 5) {
            findViewById<ImageView>(R.id.combined_right_task_status_check).show()
            findViewById<TextView>(R.id.combined_right_task_status).text = "已完成"
        }
        // The label changes only when main is at least 5 and second is exactly 5.
        if (mainSubStatus >= 5 && secondSubStatus == 5)
            findViewById<TextView>(R.id.combined_btn_receive).text = "立即领奖"
        when (newSubStatus) {
            -3 -> {
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).hide()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_task_start).show()
            }
            // At 0 the side's downloading flag decides whether the progress text or the start
            // button shows.
            0 -> {
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).hide()
                if (newDowning) {
                    findViewById<TextView>(R.id.combined_task_start).hide()
                    findViewById<TextView>(R.id.combined_task_download_progress).show()
                } else {
                findViewById<TextView>(R.id.combined_task_start).show()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                }
            }
            1 -> {
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).hide()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_task_start).show()
            }
            2 -> {
                findViewById<TextView>(R.id.combined_task_start).hide()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).show()
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).show()
            }
            // At 3 and 5 the panel shows the open-app row and the installed text instead of the
            // start button.
            3, 5 -> {
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).show()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).show()
                findViewById<TextView>(R.id.combined_task_start).hide()
            }
        }
    }

    /**
     * When the dialog sends a message, loading is shown and failure is reported for both user
     * tasks with code 2 and that message.
     */
    private fun showGiveUpDialog() {
        val seeVideoFragment = CombinedGiveUpDialogFragment.newInstance()
        seeVideoFragment.setListener(object : TaskActionListener{
            override fun onTaskMessage(msg: String) {
                showLoadingDialog2()
                presenter.reportTaskFail(mainUserTaskId, secondUserTaskId, 2,msg)
            }
        })
        showDialogFragment(seeVideoFragment)
    }


    /**
     * Skipped before the start is reported. Remaining time is limit plus start minus server time,
     * in seconds, plus 2 s; for example, 3600 + 1000 − 1600 gives 2000 + 3000 × 1000 = 3,002,000
     * ms. A serverTime of 0 falls back to the device clock in seconds.
     */
    private fun startCountdown() {
        if (mainSubStatus == -3) return
        this.taskData?.run {
            var serverTime = this.serverTime
            if (serverTime == 0L) serverTime = System.currentTimeMillis() / 1000

            val task = countDownTimer
            if (task == null) {
                /** 增加两秒缓冲时间 */
                val mil =   2000 + (taskLimitSecond + taskStartTime - serverTime) * 1000
                // Built only once. Later calls restart this same timer from its first length, with
                // no new computation. If mil is zero or less, CountDownTimer calls onFinish right
                // after start.
                countDownTimer = object : CountDownTimer(mil, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<CombinedCountdownTextView>(R.id.combined_task_countdown)?.setTime(
                            millisUntilFinished
                        )
                    }

                    override fun onFinish() {
                        countDownTimer?.cancel()
                        onCountdownFinish()
                    }
                }
                if (mainSubStatus != -3) countDownTimer?.start()
                else findViewById<CombinedCountdownTextView>(R.id.combined_task_countdown)?.setTime(
                    mil
                )
            } else {
                task.start()
            }
        }
    }

    /**
     * Reports reason 1 for both user tasks unless the activity is already closing.
     */
    private fun refreshTaskOnUi() {
        if(isFinishing) return
        presenter.reportTaskFail(mainUserTaskId, secondUserTaskId, 1)
    }

    /**
     * Shows zero first. Unless main is at -1, the timeout report follows one second later through
     * a Handler created here.
     */
    private fun onCountdownFinish() {
        findViewById<CombinedCountdownTextView>(R.id.combined_task_countdown)?.setTime(0)
        if(mainSubStatus == -1) return
        Handler().postDelayed({refreshTaskOnUi()},1000)
    }


    /**
     * Runs both play-time checks. Each one acts only when its side is at 3.
     */
    private fun checkBothTimes() {
        taskData?.run {
            checkMainPlayTime(mainAdvertInfo)
            checkSecondPlayTime(secondAdvertInfo)
        }
    }

    /**
     * 切换左右任务标签的选中样式
     */
    fun selectTab(position: Int = 0) {
        // Both tabs are reset first, then one is highlighted. Choosing the right tab always pauses
        // the main download and redraws; choosing the left tab pauses the second download and
        // redraws on every call but the first. selectedSide is not changed here, because the tab
        // listeners set it before calling.
        resetTaskTabs()
        if (position == 0) {
            findViewById<View>(R.id.combined_left_task1).show()
            findViewById<TextView>(R.id.combined_left_task_name).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.combined_left_task_name).setTextColor(
                ContextCompat.getColor(this, R.color.color_FF3B3B)
            )
            findViewById<TextView>(R.id.combined_left_task_status).isSelected = true
            findViewById<View>(R.id.combined_left_task_status_view).isSelected = true
            findViewById<ImageView>(R.id.combined_left_task_status_check).setImageResource(R.drawable.icon_task_selected)
            if(!leftFirstSelect) {
                updateTaskViews()
                taskData?.run {
                    AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", secondDownloadTask, secondAdvertInfo.advertInfo.packageName)
                }
            }
            leftFirstSelect = false
        } else {
            taskData?.run {
                AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", mainDownloadTask, mainAdvertInfo.advertInfo.packageName)
            }
            findViewById<View>(R.id.combined_right_task1).show()
            findViewById<TextView>(R.id.combined_right_task_name).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.combined_right_task_name).setTextColor(
                ContextCompat.getColor(this, R.color.color_FF3B3B)
            )
            findViewById<TextView>(R.id.combined_right_task_status).isSelected = true
            findViewById<View>(R.id.combined_right_task_status_view).isSelected = true
            findViewById<ImageView>(R.id.combined_right_task_status_check).setImageResource(R.drawable.icon_task_selected)
            leftFirstSelect = false
            updateTaskViews()
        }
    }

    /**
     * Returns both tabs to the unselected look: indicator hidden, plain grey name, selection
     * cleared and the unselected check icon.
     */
    private fun resetTaskTabs() {
        findViewById<View>(R.id.combined_left_task1).hide()
        findViewById<TextView>(R.id.combined_left_task_name).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.combined_left_task_name).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.combined_left_task_status).isSelected = false
        findViewById<View>(R.id.combined_left_task_status_view).isSelected = false
        findViewById<ImageView>(R.id.combined_left_task_status_check).setImageResource(R.drawable.icon_task_un_selected)

        findViewById<View>(R.id.combined_right_task1).hide()
        findViewById<TextView>(R.id.combined_right_task_name).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.combined_right_task_name).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.combined_right_task_status).isSelected = false
        findViewById<View>(R.id.combined_right_task_status_view).isSelected = false
        findViewById<ImageView>(R.id.combined_right_task_status_check).setImageResource(R.drawable.icon_task_un_selected)
    }

    /**
     * The new status goes to whichever side is selected when the call arrives. At 3 the side's
     * open time is stamped and its installed flag is set. At 2 the guide advances and an install
     * poll is queued on the executor.
     */
    override fun changeTaskSubStatus(subStatus: Int, position: Int) {
        taskData?.run {
            if (selectedSide == 0) {
                mainSubStatus = subStatus
                when (subStatus) {
                    3 -> {
                        // taskOpenTime, in epoch seconds, is set only while it is 0, so reopening
                        // the app keeps the first time. The fallback timer measures from this
                        // value.
                        if (mainAdvertInfo.taskOpenTime == 0L) mainAdvertInfo.taskOpenTime = System.currentTimeMillis()/1000
                        mainInstalled = true

                    }
                    2 -> {
                        advanceFlow()
                        executorService.execute {
                            pollMainInstall(this)
                        }
                    }
                    else -> {}
                }
            } else {
                secondSubStatus = subStatus
                when (subStatus) {
                    3 -> {
                        if (secondAdvertInfo.taskOpenTime == 0L) secondAdvertInfo.taskOpenTime = System.currentTimeMillis()/1000
                        secondInstalled = true
                    }
                    2 -> {
                        advanceFlow()
                        executorService.execute {
                            pollSecondInstall(this)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs on the executor thread and checks once a second. It stops when the app is found, when
     * the status rises above 2 or when the executor has been shut down. On finding the app it
     * reports step 3 with the side selected at that moment.
     */
    private fun pollMainInstall(data: CombinedTaskData.Data) {
        while (!mainInstalled && mainSubStatus <= 2 && !executorService.isShutdown) {
            Thread.sleep(1000)
            mainInstalled =
                AppHelper.isApkExists(data.mainAdvertInfo.advertInfo.packageName)
            if (mainInstalled) presenter.reportStep(mainUserTaskId, 3, selectedSide)
        }
    }


    /**
     * Same loop for the second side's package, flag and user task id.
     */
    private fun pollSecondInstall(data: CombinedTaskData.Data) {
        while (!secondInstalled && secondSubStatus <= 2 && !executorService.isShutdown) {
            Thread.sleep(1000)
            secondInstalled =
                AppHelper.isApkExists(data.secondAdvertInfo.advertInfo.packageName)
            if (secondInstalled)
                presenter.reportStep(secondUserTaskId, 3, selectedSide)
        }
    }


    /**
     * Each listener set here uses the 800 ms guard. bottom_layout and loading_layout only record
     * the tap, so touches on them are consumed and do not reach the views beneath.
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    finish()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_right_more).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // 计算PopupWindow显示位置
                    val popupView = LayoutInflater.from(this.context).inflate(R.layout.layout_combined_pop, null)
                    // The popup layout is inflated again only to be measured, since the shown
                    // window's content has not been measured before its first display.
                    popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                    // Lines up the popup's right edge with the button's right edge, shifted 4 dp
                    // to the left. For example, a 450 px popup under a 96 px button with 4 dp
                    // equal to 12 px gives −450 + 96 − 12 = −366.
                    val xOffset = - popupView.measuredWidth +  width -  DensityUtils.dpToPx(4f) // 向左偏移
                    val yOffset = height + DensityUtils.dpToPx(1f) // 向下显示
                    popupWindow.showAsDropDown(this, xOffset, yOffset)
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.bottom_layout)
            .apply {
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                        setLastClickTime(this, currentTime)
                    }
                }
            }
        findViewById<LinearLayout>(R.id.loading_layout).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                }
            }
        }
        findViewById<TextView>(R.id.combined_look_detail).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // Opens the first banner good's url, or passes null when the list is empty or
                    // missing.
                    EventDispatcher.jump(this@CombinedTasksActivity,0,taskData?.bannerGoods?.getOrNull(0)?.url,"2")
                }
            }
        }

        //左侧tab切换
        findViewById<View>(R.id.combined_left_task).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // selectedSide is set before bindTaskInfo and selectTab because the redraw
                    // inside selectTab reads it.
                    selectedSide = 0
                    taskData?.let { bindTaskInfo(it.mainAdvertInfo) }
                    selectTab(0)
                }
            }
        }
        findViewById<View>(R.id.combined_right_task).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    selectedSide = 1
                    taskData?.let { bindTaskInfo(it.secondAdvertInfo) }
                    selectTab(1)
                }
            }
        }
        findViewById<TextView>(R.id.combined_task_start).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // Returns without acting until the data has loaded.
                    val info = (if (selectedSide == 0) taskData?.mainAdvertInfo else taskData?.secondAdvertInfo)
                        ?: return@setOnClickListener
                    // The selected side's status is passed as position, so onTaskClick ignores a
                    // side still at -3.
                    onTaskClick(if (selectedSide == 0) mainSubStatus else secondSubStatus, info)
                }
            }
        }
        findViewById<TextView>(R.id.combined_task_retry).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // Returns without acting while taskData is null. Otherwise it resets the
                    // selected side to 0 and restarts its download.
                    onTaskStarted(
                        (if (selectedSide == 0) mainAdvert else secondAdvert) ?: return@setOnClickListener
                    )
                }
            }
        }
        findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    // Starts the selected side's app when a launch intent exists for it.
                    openApp(
                        (if (selectedSide == 0) mainAdvert else secondAdvert) ?: return@setOnClickListener
                    )
                }
            }
        }
        findViewById<TextView>(R.id.combined_btn_receive).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTime)
                    showLoadingDialog2()
                    // Claims the reward for both user tasks at once; the result returns through
                    // getReceiveData.
                    presenter.receiveReward(mainUserTaskId, secondUserTaskId)
                }
            }
        }
    }

    /**
     * Posts the build on the scroll view for the same reason as showContinueGuide: the positions
     * it reads must come from a finished layout.
     */
    private fun showPlayGuide(taskData: CombinedTaskData.Data.TaskInfo) {
        guideShowing = true
        findViewById<NestedScrollView>(R.id.scroll_view)?.let {
            it.post {
                buildPlayGuideView(
                    this,
                    taskData
                )
            }
        }
    }

    /**
     * Same deferred pattern as the play guide, building the install guide after layout.
     */
    private fun buildMainGuideView(taskData: CombinedTaskData.Data.TaskInfo) {
        guideShowing = true
        findViewById<NestedScrollView>(R.id.scroll_view)?.let {
            it.post {
                buildMainGuideViewNow(
                    this,
                    taskData
                )
            }
        }
    }

    private fun buildMainGuideViewNow(
        context: CombinedTasksActivity,
        taskData: CombinedTaskData.Data.TaskInfo
    ) {
        // Scrolls so ll_bottom_layout sits 74 dp below the top. The tag is then placed at the
        // start button's top plus the install layout's top plus the same 74 dp, lining it up with
        // the scrolled button.
        context.findViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
        context.findViewById<NestedScrollView>(R.id.scroll_view).scrollBy(
            0,
            context.findViewById<LinearLayout>(R.id.ll_bottom_layout).top - DensityUtils.dpToPx(74F)
        )
        val view = LayoutInflater.from(context).inflate(R.layout.layout_main_guide_view, null, false)
        view.findViewById<View>(R.id.tag_view).layoutParams =
            (view.findViewById<View>(R.id.tag_view).layoutParams as RelativeLayout.LayoutParams)
                .apply {
                    topMargin =
                        context.findViewById<TextView>(R.id.combined_task_start).top + context.findViewById<ConstraintLayout>(
                            R.id.combined_task_install_layout
                        ).top + DensityUtils.dpToPx(74F)
                }
        view.findViewById<TextView>(R.id.tv_require_time).text =
            "注册试玩${taskData.taskRule.needPlayMinute}分钟"
        view.findViewById<TextView>(R.id.tv_task_desc).text =
            "点击按钮下载并安装【${taskData.advertInfo.itemName}】"

        view.findViewById<ImageView>(R.id.install_hand).animation =
            AnimatorHelper.createHorizontalShakeAnimation(2, -1)
        // When the other side is already at 5 or more, the guide's final label changes to the
        // reward text.
        if (selectedSide == 0 && secondSubStatus >= 5) view.findViewById<TextView>(
            R.id.tv_guide
        ).text = "领取奖励"
        if (selectedSide == 1 && mainSubStatus >= 5) view.findViewById<TextView>(
            R.id.tv_guide
        ).text = "领取奖励"

        // A tap clicks the start button for the selected side and then removes the overlay.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(view) > 800 || view is Checkable) {
                    setLastClickTime(view, currentTime)
                    context.findViewById<TextView>(R.id.combined_task_start)?.callOnClick()
                    guideShowing = false
                    (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                        .removeView(view)
                }
            }
        })
        if (!view.isAttachedToWindow)
            (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(view)
    }

    private fun buildPlayGuideView(
        context: CombinedTasksActivity,
        taskData: CombinedTaskData.Data.TaskInfo
    ) {
        // Uses the same scroll as the install guide, but anchors on try_play_title within the
        // try-play layout with a 72 dp offset.
        context.findViewById<NestedScrollView>(R.id.scroll_view).scrollTo(0, 0)
        context.findViewById<NestedScrollView>(R.id.scroll_view).scrollBy(
            0,
            context.findViewById<LinearLayout>(R.id.ll_bottom_layout).top - DensityUtils.dpToPx(74F)
        )
        val view = LayoutInflater.from(context).inflate(R.layout.layout_play_guide_view, null, false)
        view.findViewById<View>(R.id.play_tag_view).layoutParams =
            (view.findViewById<View>(R.id.play_tag_view).layoutParams as RelativeLayout.LayoutParams)
                .apply {
                    topMargin =
                        context.findViewById<TextView>(R.id.try_play_title).top + context.findViewById<ConstraintLayout>(
                            R.id.combined_task_try_play_layout
                        ).top + DensityUtils.dpToPx(72F)
                }
        view.findViewById<ImageView>(R.id.try_play_hand).animation =
            AnimatorHelper.createHorizontalShakeAnimation(2, -1)
        view.findViewById<TextView>(R.id.tv_try_play_require_time).text =
            "注册试玩${taskData.taskRule.needPlayMinute}分钟"
        if (selectedSide == 0 && secondSubStatus >= 5) view.findViewById<TextView>(
            R.id.tv_reward
        ).text = "领取奖励"
        if (selectedSide == 1 && mainSubStatus >= 5) view.findViewById<TextView>(
            R.id.tv_reward
        ).text = "领取奖励"
        // Unlike the install guide, a tap here only removes the overlay and clicks nothing.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(view) > 800 || view is Checkable) {
                    setLastClickTime(view, currentTime)
                guideShowing = false
                (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                    .removeView(view)
                }
            }
        })
        if (!view.isAttachedToWindow)
            (context.window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(view)
    }

    /**
     * With ThreadMode.POSTING, each branch runs on the thread that posted the event. Each branch
     * acts on the side that is selected when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(eb: EventBusEntity) {
        when (eb.msg) {
            "isOurDownload3" -> {
                // Saves the URL under the package name so later startDownload and refreshTasks
                // calls find it, and sends it to uploadTaskUrl along with the advert URL. It then
                // builds a new FileInfo for the selected side with user task id 0 and starts it.
                val data = taskData ?: return
                val task = if (selectedSide == 0) data.mainAdvertInfo else data.secondAdvertInfo
                val fileSize =
                    if (task.advertInfo.packageSize != "") {
                        val size =
                            task.advertInfo.packageSize.toString().trim().toFloat() * 1024 * 1024
                        size.toLong()
                    } else 0L
                val downloadUrl = eb.data.getString("downloadUrl")
                presenter.uploadTaskUrl(
                    task.advertInfo.itemId,
                    downloadUrl,
                    task.advertInfo.downloadUrl
                )
                SpUtil.put(task.advertInfo.packageName, downloadUrl)
                if(selectedSide == 0){
                    mainDownloadTask = FileInfo(
                        task.taskId, downloadUrl, task.advertInfo.itemName,
                        3, 0, fileSize, 0L
                    )
                    AppHelper.sendDownloadAction(this,"ACTION_START",mainDownloadTask, task.advertInfo.itemName)
                }else{
                    secondDownloadTask = FileInfo(
                        task.taskId, downloadUrl, task.advertInfo.itemName,
                        3, 0, fileSize, 0L
                    )
                    AppHelper.sendDownloadAction(this,"ACTION_START",secondDownloadTask, task.advertInfo.itemName)
                }
            }
            "upload_progress" -> {
                // Marks the selected side as downloading and shows the percent; for example,
                // progress 42 shows 42%.
                if (selectedSide == 0) mainDownloading = true
                else secondDownloading = true
                findViewById<TextView>(R.id.combined_task_start).hide()
                findViewById<TextView>(R.id.combined_task_download_progress).show()
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).hide()
                val progress =
                    eb.data.getInt("progress").toString() + "%"
                findViewById<TextView>(R.id.combined_task_download_progress).text = progress
            }
            "app_is_open" -> {
                // Step 3 is reported only while the side is at 3 or below, so a side at 5 is not
                // reported again.
                val subStatus = if(selectedSide == 0 )mainSubStatus else  secondSubStatus
                val useTaskId =if(selectedSide == 0 ) mainUserTaskId else secondUserTaskId
                if (subStatus <= 3) presenter.reportStep(
                    useTaskId,
                    3,
                    selectedSide
                )
            }
            "download_pause" -> {
                // Both downloading flags are cleared whichever side is selected, then the button
                // area is reset and redrawn from the selected side's status.
                mainDownloading = false
                secondDownloading = false
                findViewById<LinearLayout>(R.id.combined_task_open_quick_enter_layout).hide()
                findViewById<TextView>(R.id.combined_Task_install_success_tv).hide()
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_task_start).show()
                updateTaskViews()

            }
            "download_finish" -> {
                // Step 1 is reported every time. The installer opens only when the data has loaded
                // and no guide or permission dialog is up.
                if (selectedSide == 0) mainDownloading = false
                else secondDownloading = false
                val useTaskId =if(selectedSide == 0 ) mainUserTaskId else secondUserTaskId
                findViewById<TextView>(R.id.combined_task_download_progress).hide()
                findViewById<TextView>(R.id.combined_task_start).show()
                presenter.reportStep(useTaskId, 1, selectedSide)
                val data = taskData
                if(data == null || guideShowing || permissionDialogShown) return
                if(selectedSide == 0){
                    // Stored before launching so that onInstallResult can check this package if
                    // the installer returns without RESULT_OK.
                    pendingPackageName = data.mainAdvertInfo.advertInfo.packageName
                    val intent = AppInstallUtils.getInstallIntent(this@CombinedTasksActivity,data.mainAdvertInfo.advertInfo.itemName,data.mainAdvertInfo.advertInfo.packageName)?: return
                    resultLauncher?.launch(intent)
                }else{
                    pendingPackageName = data.secondAdvertInfo.advertInfo.packageName
                    val intent = AppInstallUtils.getInstallIntent(this@CombinedTasksActivity,data.secondAdvertInfo.advertInfo.itemName,data.secondAdvertInfo.advertInfo.packageName)?: return
                    resultLauncher?.launch(intent)
                }
            }
        }
    }

    private fun openApp(info: AdvertInfo) {
        // Returns silently when the app has no launch intent.
        val intent = AppHelper.getLaunchIntent(this, info.packageName) ?: return
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 引导层显示时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && guideShowing) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * From the second resume on, the play times are rechecked and the permission dialog may be
     * added. After a 230 ms delay, tryAutoLaunch checks the install state.
     */
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            checkBothTimes()
            checkSpecialPermission()

            Handler().postDelayed({ onResumeDelayed()},230)
        }
        firstResume = false
    }

    /**
     * Only a side with a forced duration needs usage access. The dialog is added only when no
     * fragment tagged special exists, so repeated resumes do not stack it. Once access is granted,
     * permissionDialogShown is cleared, so finished downloads can open the installer again.
     */
    private fun checkSpecialPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            taskData?.run {
                try {
                    val taskData =
                        if (selectedSide == 0) mainAdvertInfo else secondAdvertInfo
                    if (!AppHelper.hasUsageStatsPermission()) {
                        if (taskData.taskRule.isForce == 1) {
                            val newFragment = OpenSpecialPermissionDialogFragment()
                            val transaction = supportFragmentManager.beginTransaction()
                            val prev =
                                supportFragmentManager.findFragmentByTag("special")
                            if (prev == null) {
                                transaction.add(newFragment, "special")
                                transaction.commitAllowingStateLoss()
                                permissionDialogShown = true
                            }
                        }
                    }else{

                        permissionDialogShown = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only a side at 3 is checked. A forced side on API 22 or above uses foreground time in whole
     * minutes, and a shortfall there changes nothing. The wall-clock fallback runs only after an
     * exception, on an older API, or for a side without a forced duration.
     */
    private fun checkMainPlayTime(taskData: CombinedTaskData.Data.TaskInfo) {
        if (mainSubStatus == 3) {
            if (taskData.taskRule.isForce == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        if (AppHelper.getForegroundTime(taskData.advertInfo.packageName) / 1000 / 60 >= taskData.taskRule.needPlayMinute) {
                            mainSubStatus = 5
                            // runOnUiThread runs the block at once when it is called on the main
                            // thread, and posts it otherwise.
                            if(selectedSide == 0) runOnUiThread {  advanceFlowAsync()   }
                        }
                    } catch (e: Exception) {
                        checkMainTimeFallback(taskData)
                    }
                } else {
                    checkMainTimeFallback(taskData)

                }
            } else {
                checkMainTimeFallback(taskData)
            }
        }
    }
    /**
     * Seconds since taskOpenTime are compared against needPlayMinute × 60; for example, 3 minutes
     * needs 180 s. On success the side becomes 5, and the guide advances if the main side is
     * selected.
     */
    private fun checkMainTimeFallback(taskData: CombinedTaskData.Data.TaskInfo) {
        mainElapsedSeconds = System.currentTimeMillis() / 1000 - taskData.taskOpenTime
        if (mainElapsedSeconds >= taskData.taskRule.needPlayMinute * 60){ mainSubStatus = 5
            if(selectedSide == 0) runOnUiThread{  advanceFlowOnUi() }}
    }
    fun advanceFlowAsync() {
        advanceFlow()
    }

    private fun advanceFlowOnUi() {
        advanceFlow()
    }
    /**
     * Mirror of the main check for the second side, except that advanceFlow is called directly
     * instead of through runOnUiThread.
     */
    private fun checkSecondPlayTime(taskData: CombinedTaskData.Data.TaskInfo) {
        if (secondSubStatus == 3) {
            if (taskData.taskRule.isForce == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        if (AppHelper.getForegroundTime(taskData.advertInfo.packageName) / 1000 / 60 >= taskData.taskRule.needPlayMinute) {
                            secondSubStatus = 5
                            if(selectedSide == 1)  advanceFlow()
                        }
                    } catch (e: Exception) {
                        checkSecondTimeFallback(taskData)
                    }
                } else {
                    checkSecondTimeFallback(taskData)
                }
            } else {
                checkSecondTimeFallback(taskData

                )
            }
        }
    }

    /**
     * Same wall-clock rule for the second side, using secondElapsedSeconds.
     */
    private fun checkSecondTimeFallback(taskData: CombinedTaskData.Data.TaskInfo) {
        secondElapsedSeconds = System.currentTimeMillis() / 1000 - taskData.taskOpenTime
        if (secondElapsedSeconds >= taskData.taskRule.needPlayMinute * 60) {
            secondSubStatus = 5
            if(selectedSide == 1) advanceFlow()
        }
    }

    /**
     * If the selected side's app has a launch intent while that side is at 0 or 1, it is treated
     * as installed: status 2 locally, views redrawn and step 2 reported. This covers a return from
     * an install that did not go through the result launcher.
     */
    private fun tryAutoLaunch() {
        val data = taskData
        if (data != null) {
            if (selectedSide == 0) {
                if (AppHelper.getLaunchIntent(
                        this,
                        data.mainAdvertInfo.advertInfo.packageName
                    ) != null && (mainSubStatus == 0 || mainSubStatus == 1)
                ) {
                    mainSubStatus = 2
                    updateTaskViews()
                    presenter.reportStep(mainUserTaskId, 2, selectedSide)
                }
            } else {
                if (AppHelper.getLaunchIntent(
                        this,
                        data.secondAdvertInfo.advertInfo.packageName
                    ) != null && (secondSubStatus == 0 || secondSubStatus == 1)
                ) {
                    secondSubStatus = 2
                    updateTaskViews()
                    presenter.reportStep(secondUserTaskId, 2, selectedSide)
                }
            }
        }
    }
    /**
     * Runs 230 ms after onResume, through the Handler posted there.
     */
    private fun onResumeDelayed() {
        tryAutoLaunch()
    }
    override fun onDestroy() {
        // Both sides' downloads are paused by package name before EventBus is unregistered and the
        // timer is cancelled.
        super.onDestroy()
        taskData?.run {
            AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", mainDownloadTask, mainAdvertInfo.advertInfo.packageName)
            AppHelper.sendDownloadAction(this@CombinedTasksActivity,"ACTION_PAUSE", secondDownloadTask, secondAdvertInfo.advertInfo.packageName)
        }
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        // shutdown refuses new polls. A loop that is already running ends at its next check.
        executorService.shutdown()
    }

}

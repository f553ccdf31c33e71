/*
 * Shows a list of retained tasks passed in as JSON and lets the user complete each one by
 * launching an app, downloading an APK, or watching a rewarded or interstitial ad, while a
 * KeepTaskPresenter records progress on the server. onCreate registers on EventBus, wires the
 * click handlers, and then parses the intent data into taskData, filling the task list that the
 * adapter wraps. Row taps, the bottom button and dialog buttons all end in dispatchTask, which
 * chooses a presenter request, an ad, or startTaskAction from taskTypeId and status. Presenter
 * callbacks change task status or reload the whole list, and EventBus download events update the
 * row at clickedPosition. downloadState, isDownloading and clickedPosition are shared by these
 * paths, and onResume reads downloadState to decide whether to refresh.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CPARetainedTaskAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.Data
import com.evvorix.xiaozhuo.bean.responseBean.KeepTaskData
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.Task
import com.evvorix.xiaozhuo.bean.uploadBean.UpReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.utils.ForResultCode
import com.evvorix.xiaozhuo.callback.AdCallback
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.KeepTaskView
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration
import com.evvorix.xiaozhuo.presenter.KeepTaskPresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.SizeUtils
import com.evvorix.xiaozhuo.utils.view.visible
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.CpaRetainedTasksDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class CpaRetainedTasksActivity : BaseActivity<KeepTaskView, KeepTaskPresenter>(), KeepTaskView {
    /**
     * Taken from the separate intent extra and written onto taskData each time taskData is
     * replaced, so it overrides any value carried in the JSON or in server reloads.
     */
    private var userTaskDataId = 0
    private var taskType = 0
    private var ruleId = 0
    /**
     * Set only when the "taskList" extra is present; the bottom button, onResume and the presenter
     * callbacks all read it, so callers must always supply that extra.
     */
    private lateinit var taskData: com.evvorix.xiaozhuo.bean.responseBean.Data
    /**
     * The FileInfo last handed to the download service; onActivityResult swaps in a resolved URL
     * and restarts it.
     */
    private var currentDownloadTask: FileInfo? = null
    /**
     * 0 means nothing to refresh; progress sets 1, launching an installed app sets 2, finishing
     * sets 3 and pausing sets 7. Any nonzero value makes onResume reload the list, and only
     * onTaskItemClick puts it back to 0.
     */
    private var downloadState = 0
    /**
     * True from the first progress event until finish or pause; while true, startTaskAction sends
     * a pause instead of starting anything and onTaskItemClick ignores taps.
     */
    private var isDownloading = false
    private var packetType = 0
    /**
     * Counts consecutive video errors and play failures: at 2 the next showVideoAd switches
     * platform, and the third failure resets it to 0.
     */
    private var adFailCount = 0
    /**
     * Both are lazy delegates, and the adapter wraps this same list instance, so rows refresh by
     * mutating getTaskList2() and then calling notifyDataSetChanged.
     */
    private var taskListLazy = lazy { mutableListOf<Task>() }
    private var adapterLazy = lazy { CPARetainedTaskAdapter(getTaskList2()) }
    /**
     * -1 means no row chosen. startTaskAction sets it; the download events use it to find the
     * row's view holder, and the button and row logic use it to reopen that task's dialog.
     */
    private var clickedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_cpa_retained_task
    }

    override fun createPresenter(): KeepTaskPresenter {
        return KeepTaskPresenter()
    }

    /**
     * Returns the activity itself, so the presenter's view callbacks land in the overrides below.
     */
    protected val viewImpl: KeepTaskView
        protected get() = this

    override fun createView(): BaseView {
        return viewImpl
    }

    /**
     * Reads the launch extras; when the JSON is present, it builds taskData, attaches the adapter
     * and spacing decoration, loads the rows and fills the header, tip, button and progress texts.
     */
    private fun loadIntentData() {
        if (intent != null) {
            val stringExtra = intent.getStringExtra("taskList")
            userTaskDataId = intent.getIntExtra("userTaskDataId", 0)
            intent.getIntExtra("rewardMethod", 0)
            taskType = intent.getIntExtra("taskType", 0)
            ruleId = intent.getIntExtra("ruleId", 0)
            packetType = intent.getIntExtra("packetType", 0)
            if (stringExtra != null) {
                taskData = JsonUtil.fromJson(
                    stringExtra,
                    com.evvorix.xiaozhuo.bean.responseBean.Data::class.java
                )
                // Overrides any id inside the JSON with the value from the separate extra.
                taskData.userTaskDataId = userTaskDataId
                Logger.debug("mtask")
                val map = HashMap<String, Int>()
                // Adds 10dp of spacing under the "bottom_decoration" key that
                // RecyclerViewSpacesItemDecoration receives.
                map["bottom_decoration"] = DensityUtils.dpToPx(10f)
                val recyclerView = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                // Reading the adapter here creates it lazily if initClickListeners has not already
                // done so; both paths yield the same instance.
                recyclerView.adapter = getAdapter()
                recyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
                getTaskList2().addAll(taskData.taskList)
                adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.cpa_retained_task_head_title).setText(
                    "${taskData.price}元奖励待领取"
                )
                findViewById<TextView>(R.id.cpa_retained_task_head_reward_tip).text =
                    taskData.price.toString()
                findViewById<TextView>(R.id.cpa_retained_task_content_tip1).setText(
                    taskData.title.colorLiteral(taskData.titleHighLight, Color.parseColor("#FF4C0D"))
                )
                findViewById<TextView>(R.id.cpa_retained_task_bottom_reward_btn).text =
                    taskData.buttonText
                findViewById<TextView>(R.id.cpa_retained_task_done_bg).text = taskData.popText
                findViewById<TextView>(R.id.cpa_retained_task_content_count).text =
                    "已完成${taskData.hasFinishTaskCount}/${taskData.needFinishTaskCount}个"

                // When the finished count equals the required count, the done banner is shown and
                // shaken; the same check runs again in checkReceiveKeepTask after each reload.
                if (taskData.hasFinishTaskCount == taskData.needFinishTaskCount) {
                    findViewById<TextView>(R.id.cpa_retained_task_done_bg).visible()
                    findViewById<TextView>(R.id.cpa_retained_task_done_bg)
                        .setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))
                }
            }
        }
    }

    /**
     * Each callback checks the help icon's current visibility first, so the header colour and icon
     * change only on the transition between top and middle, not on every scroll event.
     */
    private fun initListener() {
        findViewById<MyScrollView>(R.id.activity_cpl_retained_task_scroll_view).setScanScrollChangedListener(object :
            MyScrollView.ScrollStateListener {
            override fun onScrollMiddle() {
                if (findViewById<ImageView>(R.id.activity_cpl_retained_task_help_view).visibility == View.INVISIBLE) {
                    findViewById<FrameLayout>(R.id.cpa_retained_task_head)?.let {
                        it.setBackgroundColor(Color.parseColor("#ff7800"))
                    }
                    findViewById<ImageView>(R.id.activity_cpl_retained_task_help_view).visibility = View.VISIBLE
                }
            }

            override fun onReachTop() {
                if (findViewById<ImageView>(R.id.activity_cpl_retained_task_help_view).visibility == View.VISIBLE) {
                    findViewById<FrameLayout>(R.id.cpa_retained_task_head)?.let {
                        it.setBackgroundColor(Color.TRANSPARENT)
                    }
                    findViewById<ImageView>(R.id.activity_cpl_retained_task_help_view).visibility = View.INVISIBLE
                }
            }

            override fun onReachBottom() {
            }
        })
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Requests a banner into dialog_advert_layout; whatever the listener returns is wrapped in
        // a BannerAdvertLifecycle observer bound to this activity's lifecycle.
        AdRegistry.showBannerWithListener(
            this,
            37,
            332,
            67,
            findViewById<CustomBannerLayout>(R.id.dialog_advert_layout),
            object : ResultListener {
                override fun onResult(data: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(data))
                }
            })
    }

    /**
     * Runs before loadIntentData in onCreate; touching adapter here creates it lazily, so the
     * listener set below stays on the instance that is later attached to the RecyclerView.
     */
    private fun initClickListeners() {
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.cpa_retained_task_bottom_reward_btn).setOnClickListener {
            // Once every required task is finished, the button returns KEEP_TASK_RESULT_CODE to the
            // caller instead of opening a task.
            if (taskData.hasFinishTaskCount == taskData.needFinishTaskCount) {
                setResult(ForResultCode.KEEP_TASK_RESULT_CODE)
                finish()
            } else {
                // Order of preference: the first task with status 1 opens as started; otherwise
                // the last clicked row opens as started; otherwise the first task with status 0 or
                // 1 opens as not started. If no task matches, the tap does nothing. Example:
                // statuses [2,0,1] open the dialog for index 2 with isStarted true.
                var index = 0
                var hasStarted = false // 是否存在任务列表点击记录
                for ((intX, task) in getTaskList2().withIndex()) {
                    if (task.status == 1) {
                        index = intX
                        hasStarted = true
                        break
                    }
                }
                if (hasStarted) {
                    val task = getTaskList2()[index]
                    showTaskDialog(task, true, index)
                } else if (clickedPosition != -1) {
                    showTaskDialog(getTaskList2()[clickedPosition], true, clickedPosition)
                } else {
                    for ((pos, task) in getTaskList2().withIndex()) {
                        if (task.status == 0 || task.status == 1) {
                            showTaskDialog(task, false, pos)
                            break
                        }
                    }
                }
            }
        }

        // Rows with status 2 get a toast only; other row taps go through onTaskRowClick, while
        // taps on the download button go to onTaskItemClick.
        adapter.setListener(object : CPARetainedTaskAdapter.TaskActionListener {
            override fun onTaskClick(task: Task, position: Int) {
                if (task.status == 2) {
                    ToastHelper.showBottomToast("您已完成啦，看看其他的吧~")
                    return
                }
                onTaskRowClick(position, task)
            }

            override fun onDownloadClick(task: Task, position: Int) {
                onTaskItemClick(task, position);
            }
        })
        findViewById<TextView>(R.id.cpa_retained_task_head_service)
            .setOnClickListener { FragmentHelper.openCustomerService(this@CpaRetainedTasksActivity) }
    }

    /**
     * A status of 1 opens the reward screen; any other status shows the server's errmsg, and null
     * data is ignored.
     */
    fun openRewardView(data: TaskSuccessInfo?) {
        if (data != null) {
            if (data.data.status == 1) {
                NewCpaTaskRewardActivity.startInterpret(this, data.data, -1, true)
            } else {
                ToastHelper.showBottomToast(data.data.errmsg)
            }
        }
    }

    /**
     * Redirects the user to the task already in progress. If some task has status 1, or a row was
     * clicked earlier, and the tapped row is neither of those, the dialog for the earlier task
     * opens instead. Example: statuses [0,1,0] with clickedPosition -1; tapping 2 opens task 1's
     * dialog, and tapping 1 dispatches it directly. With no status-1 task, index stays -1 and
     * never equals position.
     */
    private fun onTaskRowClick(position: Int, task: Task) {
        var index = -1
        var hasStarted = false // 是否存在任务列表点击记录
        for ((intX, data) in getTaskList2().withIndex()) {
            if (data.status == 1) {
                index = intX
                hasStarted = true
                break
            }
        }
        if (index != position && clickedPosition != position && (hasStarted || clickedPosition != -1)) {
            if (hasStarted) {
                val conditionsBean = getTaskList2()[index]
                showTaskDialog(conditionsBean, true, index)
            } else if (clickedPosition != -1) {
                showTaskDialog(getTaskList2()[clickedPosition], true, clickedPosition)
            } else {
                for ((pos, taskItemBean) in getTaskList2().withIndex()) {
                    if (taskItemBean.status == 0 || taskItemBean.status == 1) {
                        showTaskDialog(taskItemBean, false, pos)
                        break
                    }
                }
            }
        } else {
            dispatchTask(task, position)
        }
    }

    /**
     * The dialog's reward button sends its task and position back into dispatchTask, so a
     * confirmed dialog behaves like a direct row tap.
     */
    private fun showTaskDialog(task: Task, isStarted: Boolean, pos: Int) {
        val baseDialog: BaseDialogWithButtonClickCallbackFragment =
            CpaRetainedTasksDialogFragment.newInstance(task, isStarted, pos)
        baseDialog.setButtonClickCallback(object : TaskActionListener {
            override fun onTaskReward(task: Task, pos: Int) {
                super.onTaskReward(task, pos)
                dispatchTask(task, pos)
            }
        })
        showDialogFragment(baseDialog)
    }

    private fun getAdapter(): CPARetainedTaskAdapter {
        return adapter
    }

    private fun getTaskList2(): MutableList<Task> {
        return taskList
    }

    private val taskList: MutableList<Task> by taskListLazy
    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * explicit getAdapter() method above.
     */
    @get:JvmName("adapterOf")
    private val adapter: CPARetainedTaskAdapter by adapterLazy


    /**
     * EventBus is registered before anything else so that download events can reach onEvent; the
     * matching unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initClickListeners()
        loadIntentData()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases download resources tied to this activity before the EventBus subscription is
        // dropped.
        AppHelper.releaseDownload(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Coming back after launching or downloading (downloadState nonzero) reloads the list from
        // the server; the reply arrives in checkReceiveKeepTask. The state is not cleared here, so
        // every later resume reloads as well.
        if (downloadState != 0) {
            showLoadingDialog2()
            (getPresenter() as KeepTaskPresenter).loadReceiveKeepTask(
                taskData.userTaskDataId,
                taskType,
                ruleId,
                packetType
            )
        }
    }

    /**
     * Presenter callback after requestKeepTask succeeds: it marks the task as started and stores
     * its keepDataId, which the ad paths later parse as an Int. Tasks other than type "3" are
     * dispatched again and now take the status-1 branch; type "3" instead clears clickedPosition.
     */
    override fun startReceiveKeepTask(task: Task, keepData: KeepTaskData, position: Int) {
        task.status = 1
        task.keepDataId = keepData.data.keepDataId
        getAdapter().notifyDataSetChanged()
        if (task.taskTypeId != "3") {
            dispatchTask(task, position)
        }else{
            clickedPosition = -1
        }
    }

    /**
     * Type "13" uses a rewarded video and "999" an interstitial, and both first register the task
     * through requestKeepTask when its status is 0. Example: a type "13" task with status 0 goes
     * to requestKeepTask, then to startReceiveKeepTask, where its status becomes 1 and dispatch
     * runs again, and then to showVideoAd. Other types run startTaskAction for status 0 or 1.
     * Every other status shows the "already completed" toast.
     */
    private fun dispatchTask(task: Task, position: Int) {
        val taskTypeId = task.taskTypeId
        if (taskTypeId == "13") {
            when (task.status) {
                0 ->
                    (getPresenter() as KeepTaskPresenter).requestKeepTask(
                        taskData.userTaskDataId,
                        task,
                        taskType,
                        ruleId,
                        position,
                        packetType
                    )

                1 -> showVideoAd(task)
                else -> ToastHelper.showBottomToast("您已完成啦，看看其他的吧~")
            }

        } else if (taskTypeId == "999") {
            when (task.status) {
                0 ->
                    (getPresenter() as KeepTaskPresenter).requestKeepTask(
                        taskData.userTaskDataId,
                        task,
                        taskType,
                        ruleId,
                        position,
                        packetType
                    )

                1 -> showInterstitialAd(task)
                else -> ToastHelper.showBottomToast("您已完成啦，看看其他的吧~")
            }
        } else {
            when (task.status) {
                0 -> startTaskAction(task, position)
                1 -> startTaskAction(task, position)
                else -> ToastHelper.showBottomToast("您已完成啦，看看其他的吧~")
            }
        }
    }

    /**
     * 插屏广告
     *
     * @param task 任务相关信息
     */
    private fun showInterstitialAd(task: Task) {
        // The loading dialog stays up until the ad loads, closes or rewards. On an error, the keep
        // task is updated with status 2 and the reload happens in upReceiveKeepTask.
        // task.keepDataId must hold a numeric string, or parseInt throws.
        showLoadingDialog2()
        AdManager.loadInterstitialAd(this, "", "YOUR_INTERSTITIAL_AD_CODE", object : AdCallback {
            override fun onAdError(ecpm: String) {
                showLoadingDialog2()
                (getPresenter() as KeepTaskPresenter).updateKeepTask(
                    UpReceiveKeepTaskBean(Integer.parseInt(task.keepDataId), 2)
                )
            }

            override fun onAdLoad() {
                hideLoadingDialog2()
            }

            override fun onAdClose() {
                hideLoadingDialog2()
            }

            override fun onAdReward() {
                hideLoadingDialog2()
            }

            override fun onAdShow() {}
        })
    }

    /**
     * 视频广告（通用）
     *
     * @param task 任务相关信息
     */
    private fun showVideoAd(task: Task) {
        val platform: Int
        val code: String
        // 连续失败两次后改用 gro_more 广告位
        if (adFailCount == 2) {
            platform = 7
            // Reads the fallback ad code from SpUtil under "gro_more_advert_code", with the given
            // default.
            code = SpUtil.get("gro_more_advert_code", "YOUR_GROMORE_AD_CODE") as String
        } else {
            platform = task.advertPlatform
            code = task.advertCode
        }
        showLoadingDialog2()
        AdManager.loadRewardVideo(
            platform,
            this,
            code,
            1005,
            object : AdvertListener {
                // Local to each showVideoAd call: reset when the ad is shown, set by
                // onRewardVerify, and checked in onRewardEcpm so that only a verified reward
                // reports the task.
                var isRewardVerify = false
                override fun onError(error: String?) {
                    // Errors and play failures share one counter. Example: starting from 0, the
                    // first two failures only show a toast; the next showVideoAd uses platform 7;
                    // a third failure resets the count to 0 and sends the status-2 update.
                    adFailCount++
                    if (adFailCount >= 3) {
                        adFailCount = 0
                        (presenter as KeepTaskPresenter).updateKeepTask(
                            UpReceiveKeepTaskBean(
                                Integer.parseInt(task.keepDataId),
                                2
                            )
                        )
                    }
                    hideLoadingDialog2()
                    ToastHelper.showBottomToast(error)
                }

                override fun onAdShow() {
                    hideLoadingDialog2()
                    isRewardVerify = false
                }

                override fun onRewardVerify(rewardVerify: Boolean) {
                    isRewardVerify = rewardVerify
                }

                override fun onRewardEcpm(ecpm: String) {
                    // A reward resets the failure count. The status-2 update is sent only when the
                    // reward was verified, and its reply reaches upReceiveKeepTask, which reloads
                    // the list.
                    adFailCount = 0
                    hideLoadingDialog2()
                    if (isRewardVerify) {
                        showLoadingDialog2()
                        (presenter as KeepTaskPresenter).updateKeepTask(
                            UpReceiveKeepTaskBean(
                                Integer.parseInt(task.keepDataId),
                                2
                            )
                        )
                    }
                }

                override fun onAdClosed() {
                    hideLoadingDialog2()
                    // Preloads the next rewarded video once this one closes.
                    AdManager.preloadRewardVideo(this@CpaRetainedTasksActivity)
                }

                override fun onPlayFailed() {
                    adFailCount++
                    if (adFailCount >= 3) {
                        adFailCount = 0
                        (presenter as KeepTaskPresenter).updateKeepTask(
                            UpReceiveKeepTaskBean(
                                    Integer.parseInt(task.keepDataId),
                                    2
                                )
                        )
                    }
                    hideLoadingDialog2()
                    ToastHelper.showBottomToast("当前视频观看人数较多，请稍后重试")
                }

                override fun onAdLoaded() {
                }

                override fun onAdVideoBarClick() {
                }

                override fun onVideoComplete() {
                }
            }
        )
    }

    /**
     * Records clickedPosition so that later download events update this row. While a download
     * runs, a second tap pauses it. Otherwise it launches the installed app and reports the task,
     * installs an APK that is already downloaded, or downloads one. For downloadMethod 1, a URL
     * cached under the original URL is downloaded directly, and without one
     * GetDownloadUrlBrowserActivity resolves it first. Any other method opens the browser.
     */
    private fun startTaskAction(task: Task, position: Int) {
        clickedPosition = position
        if (isDownloading) {
            AppHelper.sendDownloadAction(
                this, "ACTION_PAUSE", currentDownloadTask,
                task.packageName
            )
        } else {
            if (AppHelper.launchApp(this, task.packageName)) {
                downloadState = 2
                (presenter as KeepTaskPresenter).requestKeepTask(
                    taskData.userTaskDataId,
                    task, taskType, ruleId, position, packetType
                )
            } else {
                // 安装
                if (AppHelper.installApkIfExists(this, task.itemName)) {
                    Logger.debug("log")
                } else if (task.downloadMethod == 0) {
                    //直链下载
                    currentDownloadTask = FileInfo(
                        task.taskId.toInt(),
                        task.downloadUrl,
                        task.itemName,
                        3, 0,
                        SizeUtils.parseSize(task.packageSize),
                        0L
                    )

                    AppHelper.sendDownloadAction(
                        this,
                        "ACTION_START",
                        currentDownloadTask,
                        task.packageName
                    )
                } else if (task.downloadMethod == 1) {
                    //浏览器下载
                    val downloadUrl = SpUtil.get(task.downloadUrl, "") as String
                    // A non-empty value is a resolved URL that onActivityResult saved earlier
                    // under the original URL.
                    if (downloadUrl != "") {
                        currentDownloadTask = FileInfo(
                            task.taskId.toInt(),
                            downloadUrl,
                            task.itemName,
                            3, 0,
                            SizeUtils.parseSize(task.packageSize),
                            0L
                        )
                        AppHelper.sendDownloadAction(
                            this,
                            "ACTION_START",
                            currentDownloadTask,
                            task.packageName
                        )
                    } else {
                        // Built with the unresolved URL so that onActivityResult can replace it
                        // with the resolved one before starting.
                        currentDownloadTask = FileInfo(
                            task.taskId.toInt(),
                            task.downloadUrl,
                            task.itemName,
                            3, 0,
                            SizeUtils.parseSize(task.packageSize),
                            0L
                        )
                        // Request code 111 must match the check in onActivityResult.
                        GetDownloadUrlBrowserActivity.launch(
                            this,
                            task.downloadUrl,
                            task.packageName,
                            111
                        )
                    }
                } else {
                    AppHelper.openBrowser(this, task.downloadUrl)
                }
            }
        }
    }

    /**
     * Acts only on a started task while no download is running; it resets the item's download
     * state and clears downloadState, so onResume won't reload, and then dispatches again.
     */
    private fun onTaskItemClick(task: Task, position: Int) {
        if (task.status == 1) {
            if (!isDownloading) {
                AppHelper.resetDownloadState(task.itemName)
                downloadState = 0
                dispatchTask(task, position)
            }
        }
    }

    /**
     * Whatever status the update returns, the list is reloaded from the server.
     */
    override fun upReceiveKeepTask(status: Int) {
        hideLoadingDialog2()
        (getPresenter() as KeepTaskPresenter).loadReceiveKeepTask(
            taskData.userTaskDataId, taskType,
            ruleId, packetType
        )
    }

    /**
     * 完成任务
     *
     * @param status 状态
     * @param data   任务数据
     */
    fun submitTask(status: Int, data: Any?) {
        // Only status 1 with data does anything, and data must then be a TaskSuccessInfo; other
        // statuses are dropped silently.
        hideLoadingDialog2()
        if (data != null) {
            if (1 == status) {
                NewCpaTaskRewardActivity.startInterpret(
                    this,
                    (data as TaskSuccessInfo).data, -1, true
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the browser URL resolver started from startTaskAction, but only with result code
        // 101 and data. The resolved URL is saved under oldUrl so that the next downloadMethod-1
        // tap finds it, and the pending FileInfo is then started with it.
        if (requestCode == 111 && resultCode == 101 && data != null) {
            val downloadUrl = data.getStringExtra("downloadUrl")
            val oldUrl = data.getStringExtra("oldUrl")
            val packageName = data.getStringExtra("packageName")
            SpUtil.put(oldUrl, downloadUrl)
            currentDownloadTask?.setUrl(downloadUrl)
            AppHelper.sendDownloadAction(this, "ACTION_START", currentDownloadTask, packageName)
        }
    }

    /**
     * 任务结果
     *
     * @param status 任务状态
     * @param data   任务数据
     */
    fun getTaskRewardResult(status: Int, data: Any?) {
        // The cast depends on status: TaskSuccessInfo for 1, TaskStatusInfo for anything else.
        hideLoadingDialog2()
        if (data != null) {
            if (1 == status) {
                NewCpaTaskRewardActivity.startInterpret(
                    this,
                    (data as TaskSuccessInfo).data,
                    -1, true
                )
            } else {
                ToastHelper.showBottomToast((data as TaskStatusInfo).data.errmsg)
            }
        }
    }


    /**
     * 检出领取已领取任务列表任务列表
     *
     * @param data 任务数据
     */
    override fun checkReceiveKeepTask(data: Any?) {
        hideLoadingDialog2()
        if (data != null) {
            // data must be a ReceiveKeepTaskInfo, or the cast throws.
            val data1 = (data as ReceiveKeepTaskInfo).data
            //任务列表
            findViewById<TextView>(R.id.cpa_retained_task_content_tip1).setText(
                data1.title.colorLiteral(
                    data1.titleHighLight, Color.parseColor("#FF4C0D")
                )
            )
            // Clearing and refilling in place keeps the list instance the adapter holds; assigning
            // a new list would leave the adapter showing the old rows.
            getTaskList2().clear()
            getTaskList2().addAll(data1.taskList)
            adapter.notifyDataSetChanged()
            // Replacing taskData updates the checks used by the bottom button; the separate id is
            // reapplied because the reload is written over the old object.
            taskData = data1
            taskData.userTaskDataId = userTaskDataId

            findViewById<TextView>(R.id.cpa_retained_task_content_count).text =
                "已完成${data.data.hasFinishTaskCount}/" + "${data.data.needFinishTaskCount}个"
            // The done banner is only ever shown here, never hidden, so it stays visible once the
            // counts have matched.
            if (data.data.hasFinishTaskCount == data.data.needFinishTaskCount) {
                findViewById<TextView>(R.id.cpa_retained_task_done_bg).visible()
                findViewById<TextView>(R.id.cpa_retained_task_done_bg)
                    .setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))
            }
        }
    }

    /**
     * POSTING delivers events on the poster's thread, so the view updates here rely on those
     * events being posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(eventBusEntity: EventBusEntity) {
        when (eventBusEntity.msg) {
            "upload_progress" -> {
                // A progress event marks a download as running. The holder is null when the row is
                // off screen, and then that update is skipped.
                downloadState = 1;
                isDownloading = true
                val data = eventBusEntity.data
                val progress = data.getInt("progress")
                val holder = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                    .findViewHolderForAdapterPosition(clickedPosition)
                holder?.let {
                    val textView = it.itemView.findViewById<TextView>(R.id.item_task_btn_download)
                    textView?.let { tv ->
                        tv.text = "下载中$progress%"
                        tv.setTextColor(android.graphics.Color.WHITE)
                    }
                }
                val it2 = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                    .findViewHolderForAdapterPosition(clickedPosition)
                it2?.let {
                    val progressBar = it.itemView.findViewById<ProgressBar>(R.id.item_progress_bar)
                    progressBar?.progress = progress
                }
            }

            "download_finish" -> {
                // Marks the download finished, fills the bar to 100 and calls startTaskAction
                // again for the same row. Since isDownloading is now false, that call tries a
                // launch and then an install. clickedPosition must be a valid index here.
                isDownloading = false;
                downloadState = 3
                val holder = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                    .findViewHolderForAdapterPosition(clickedPosition)
                holder?.let {
                    val textView = it.itemView.findViewById<TextView>(R.id.item_task_btn_download)
                    textView?.let { tv ->
                        tv.text = "继续试玩"
                        tv.setTextColor(android.graphics.Color.WHITE)
                    }
                }
                val it2 = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                    .findViewHolderForAdapterPosition(clickedPosition)
                it2?.let {
                    val progressBar = it.itemView.findViewById<ProgressBar>(R.id.item_progress_bar)
                    progressBar?.progress = 100
                }
                startTaskAction(getTaskList2()[clickedPosition], clickedPosition)
            }

            "download_pause" -> {
                // Pausing changes only the button text; the progress bar keeps its last value.
                isDownloading = false;
                downloadState = 7
                val holder = findViewById<RecyclerView>(R.id.cpa_retained_task_content_recycle)
                    .findViewHolderForAdapterPosition(clickedPosition)
                holder?.let {
                    val textView = it.itemView.findViewById<TextView>(R.id.item_task_btn_download)
                    textView?.let { tv ->
                        tv.text = "继续下载"
                        tv.setTextColor(android.graphics.Color.WHITE)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reuses an instance already on top via CLEAR_TOP and SINGLE_TOP. packetType is passed as
         * the request code and not as an extra, so loadIntentData reads 0 for it.
         */
        fun startFromFragment(
            fragment: Fragment,
            data: com.evvorix.xiaozhuo.bean.responseBean.Data,
            id: Int,
            way: Int,
            type: Int,
            ruleId: Int,
            packetType: Int
        ) {
            val intent = Intent(fragment.requireContext(), CpaRetainedTasksActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("taskList", JsonUtil.toJsonString(data))
            intent.putExtra("userTaskDataId", id)
            intent.putExtra("rewardMethod", way)
            intent.putExtra("taskType", type)
            intent.putExtra("ruleId", ruleId)
            fragment.startActivityForResult(intent, packetType)
        }

        /**
         * Sets every extra, including packetType; the caller sees
         * ForResultCode.KEEP_TASK_RESULT_CODE when the bottom button is pressed with all tasks
         * finished.
         */
        fun start(
            activity: Activity,
            data: com.evvorix.xiaozhuo.bean.responseBean.Data,
            id: Int,
            way: Int,
            type: Int,
            ruleId: Int,
            packetType: Int,
            requestCode: Int
        ) {
            val intent = Intent(activity, CpaRetainedTasksActivity::class.java)
            intent.putExtra("taskList", JsonUtil.toJsonString(data))
            intent.putExtra("userTaskDataId", id)
            intent.putExtra("rewardMethod", way)
            intent.putExtra("taskType", type)
            intent.putExtra("ruleId", ruleId)
            intent.putExtra("packetType", packetType)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

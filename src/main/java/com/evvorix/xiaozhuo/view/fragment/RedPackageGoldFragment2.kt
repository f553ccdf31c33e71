/*
 * Runs a red-packet task page where the user downloads, installs and opens the apps its tasks
 * name, and reports each step through RedPackagePresenter. Task data comes in through newInstance
 * or updateDetail, is kept in detail, and is bound either to a single-task card or to a
 * three-column grid. The task being worked on is tracked in currentTask and, in the grid,
 * currentIndex. startTask and onItemClick send download actions, and EventBus events delivered to
 * onEvent bring back progress, finished downloads and added packages, which lead on to
 * checkDownloadedFile and checkAndInstall. setTaskDetail handles status replies, and for status 2
 * it polls on a single background thread until the app is detected or the fragment is destroyed.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RedPackageGoldTaskAdapter
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean.TaskItem
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.RedPackagePresenter
import com.evvorix.xiaozhuo.view.RedPackageView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OnItemClickListener
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.download.MyDownloadService3
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.concurrent.Executors

@SuppressLint("SetTextI18n")
class RedPackageGoldFragment2 : BaseFragment<BaseView, RedPackagePresenter>(), RedPackageView, OnItemClickListener {

    /**
     * Set by newInstance or updateDetail; every binder returns early while it is null.
     */
    private var detail: RedPackageDetailBean? = null
    /**
     * The last FileInfo sent with ACTION_START, reused so ACTION_PAUSE in onItemClick and
     * onDestroy targets that download.
     */
    private var downloadTask: FileInfo? = null
    /**
     * Task currently being downloaded or installed; replaced by the matching fresh item in
     * updateDetail, so writes to it such as downloadProgress land on the current bean.
     */
    private var currentTask: TaskItem? = null
    /**
     * Counts consecutive failed checks in checkAndInstall; at 3 startTask refuses to start, and a
     * successful check resets it to 0.
     */
    private var failCount = 0
    /**
     * Volatile because the polling loop in setTaskDetail reads and writes it on the executor
     * thread while status replies set it on another.
     */
    @Volatile
    private var installDone = false
    /**
     * Volatile for the same reason: onDestroy sets it and the executor loop reads it.
     */
    @Volatile
    private var destroyed = false
    /**
     * Grid position of currentTask; -1 means no grid row is tracked, and updateDownloadProgress
     * then updates nothing in the grid.
     */
    private var currentIndex = -1
    /**
     * Shared list instance handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private val taskItems = mutableListOf<TaskItem>()
    private val adapter by lazy { RedPackageGoldTaskAdapter(taskItems, mAttachActivity) }
    /**
     * One thread, so a second status-2 reply queues its polling loop behind the first instead of
     * running both at once.
     */
    private val mExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /** Returns true if a fresh download is needed */
    private fun handleTaskAction(task: TaskItem): Boolean {
        val intent = AppHelper.getLaunchIntent(mAttachActivity, task.packageName)
        if (intent != null) {
            mAttachActivity.startActivity(intent)
            (presenter as RedPackagePresenter).updateTaskStatus(3, task.taskDataId)
            return false
        }
        if (task.taskDataId == 0) {
            AppHelper.deleteApkFiles(task.itemName)
            return true
        }
        if (isNewUserGuideShown()) return !AppHelper.isApkExists(mAttachActivity, task.itemName)
        if (AppHelper.isApkExists(mAttachActivity, task.itemName)) {
            if (checkAndInstall(task.itemName, task.packageName, false)) {
                (presenter as RedPackagePresenter).loadBaseInfo()
                return false
            }
            return true
        }
        return true
    }

    /** Whether the parent activity is currently showing the new-user guide */
    private fun isNewUserGuideShown(): Boolean {
        val activity = mAttachActivity
        if (activity is RedPackageDetailActivity) {
            return activity.hasShowNewUserGuide()
        }
        return false
    }

    private fun hideGuide() {
        val activity = mAttachActivity
        if (activity is RedPackageDetailActivity) {
            activity.hideNewUserGuide()
        }
    }

    /**
     * Same call refreshTaskDetail makes after restarting a task, so the detail page reloads
     * through one event.
     */
    override fun refreshDetail() = EventDispatcher.postRefreshRedPackageDetail()

    /** Binds task data to UI — handles both single-task and multi-task layouts */
    private fun bindTaskViews() {
        // The single-card layout is used only when there is exactly one task; an empty list takes
        // the grid branch and shows an empty grid.
        val task = detail ?: return
        val isSingle = task.data.taskList.size == 1

        requireView().findViewById<ConstraintLayout>(R.id.task_div_1).visibility =
            if (isSingle) VISIBLE else GONE
        requireView().findViewById<ConstraintLayout>(R.id.task_div_2).visibility =
            if (isSingle) GONE else VISIBLE

        if (isSingle) {
            // In the single layout currentTask is always the only task, so the status button and
            // later progress updates act on it.
            currentTask = task.data.taskList[0]
            requireView().findViewById<TextView>(R.id.task_root_title).text = task.data.taskTitle

            val item = currentTask
            ImageLoader2.loadRoundedActivityImage(
                mAttachActivity, item?.iconUrl,
                requireView().findViewById(R.id.new_user_task_icon), 8
            )
            requireView().findViewById<TextView>(R.id.new_user_task_name).text = item?.itemName
            requireView().findViewById<TextView>(R.id.new_user_task_reward).text =
                "+${task.data.packetMoney}元"

            // The highlight text is coloured grey and then made bold inside the description.
            val desc = item?.taskDescription?.let {
                it.colorLiteral(item.taskDescriptionHighLight, Color.parseColor("#666666"))
            }
            requireView().findViewById<TextView>(R.id.new_user_task_desc).text =
                desc?.let { it.boldTarget(item?.taskDescriptionHighLight!!) }

            requireView().findViewById<TextView>(R.id.new_user_task_status).text = item?.buttonMsg
            requireView().findViewById<TextView>(R.id.new_user_task_status).setOnClickListener {
                startTask(currentTask)
            }
        } else {
            requireView().findViewById<TextView>(R.id.task_div_2_title).text =
                task.data.taskTitle?.let {
                    // Colours the total count wherever it appears in the title, e.g. totalCount 5
                    // colours "5" orange.
                    it.colorLiteral(task.data.totalCount.toString(), Color.parseColor("#ff7800"))
                }
            taskItems.clear()
            taskItems.addAll(task.data.taskList)
            // A full rebind is needed because the list was replaced wholesale.
            adapter.notifyDataSetChanged()
        }

        showRewardBubbleIfReady()
        requireView().findViewById<TextView>(R.id.red_package_next_package_title).text =
            task.data.nextPacketTitle
        bindNextPacket(task.data.nextPacketData)
    }

    /** Shows the reward bubble on the parent activity if any task is ready to claim */
    private fun showRewardBubbleIfReady() {
        val task = detail ?: return
        val isSingle = task.data.taskList.size == 1
        val parent = mAttachActivity

        if (parent is RedPackageDetailActivity) {
            if (isSingle) {
                // The bubble is only turned on here, never off; status 2 on any task is enough.
                if (task.data.taskList[0].status == 2) parent.showGetRewardBubble(true)
            } else {
                if (task.data.taskList.any { it.status == 2 }) parent.showGetRewardBubble(true)
            }
        }
    }

    /** Guides new user through first task, or shows the bottom description toast once */
    private fun showNewUserGuideIfNeeded() {
        val task = detail ?: return
        if (mAttachActivity !is RedPackageDetailActivity) return
        val isSingle = task.data.taskList.size == 1

        if (isSingle) {
            val item = task.data.taskList[0]
            // subStatus below 2 shows the guide, or the toast when there is a bottom description,
            // and then starts the only task unless it is -3, whose status must be fetched first.
            if (item.subStatus < 2) {
                if (TextUtils.isEmpty(task.data.bottomDescription)) {
                    (mAttachActivity as RedPackageDetailActivity).createNewUserGuide()
                } else if (!(SpUtil.get("shownToast", false) as Boolean)) {
                    // The flag is stored before showing, so the toast appears at most once across
                    // launches.
                    SpUtil.put("shownToast", true)
                    ToastHelper.makeStyledToast(
                        MyApplicationLike.sApplication,
                        task.data.bottomDescription, 5000
                    ).show()
                }
                if (item.subStatus != -3) startTask(item)
            }
        } else if (task.data.taskList.none { it.subStatus >= 2 }) {
            if (TextUtils.isEmpty(task.data.bottomDescription)) {
                (mAttachActivity as RedPackageDetailActivity).createNewUserGuide()
            } else if (!(SpUtil.get("shownToast", false) as Boolean)) {
                SpUtil.put("shownToast", true)
                ToastHelper.makeStyledToast(
                    MyApplicationLike.sApplication,
                    task.data.bottomDescription, 5000
                ).show()
            }
        }
    }

    /** Validates downloaded APK size and triggers installation */
    private fun checkDownloadedFile() {
        (MiscUtils.getSessionCache("app_init_params") as? AppInitBean)?.let { app ->
            if (app.data.isNeedStartFileCheck == 1) {
                val apkFile = File(
                    MyDownloadService.downloadDir + File.separator + currentTask?.itemName + ".apk"
                )
                // Integer division truncates, e.g. 1,900,000 bytes gives 1855 KB and then 1 MB,
                // which is below 2, so the file is deleted and the task restarted.
                val sizeMB = apkFile.length() / 1024 / 1024
                when {
                    sizeMB < 2 -> {
                        AppHelper.deleteApkFiles(currentTask?.itemName)
                        startTask(currentTask)
                    }
                    else -> currentTask?.let { checkAndInstall(it.itemName, it.packageName) }
                }
            } else currentTask?.let { checkAndInstall(it.itemName, it.packageName) }
        } ?: currentTask?.let { checkAndInstall(it.itemName, it.packageName) }

        (presenter as RedPackagePresenter).loadBaseInfo()
    }

    /** Updates download progress bar — handles both single and multi layouts */
    private fun updateDownloadProgress(progress: Int) {
        // A null detail or task list makes isSingle false, so only the grid branch can run.
        val isSingle = detail?.data?.taskList?.size == 1
        when {
            isSingle -> {
                // 99 serves as the hide signal: updateDetail and setTaskDetail pass it to remove
                // the bar, and it is also hidden while the new-user guide shows.
                if (progress != 99 && !isNewUserGuideShown()) {
                    requireView().findViewById<RelativeLayout>(R.id.new_user_task_progress_layout).visibility = VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.new_user_task_progress).progress = progress
                    // Storing the value lets startTask restore the bar at the same point when the
                    // task restarts.
                    currentTask?.downloadProgress = progress
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.new_user_task_progress_layout).visibility = GONE
                }
            }
            currentIndex != -1 -> {
                val rv = view?.findViewById<RecyclerView>(R.id.task_div_2_rv)
                // The holder is null when the row is off screen; the stored progress still reaches
                // it through notifyItemChanged.
                val holder = rv?.findViewHolderForAdapterPosition(currentIndex)
                    as? RedPackageGoldTaskAdapter.RedPackageGoldTaskHolder
                if (progress != 99 && !isNewUserGuideShown()) {
                    holder?.progressLayout?.visibility = VISIBLE
                    holder?.progressBar?.progress = progress
                    currentTask?.downloadProgress = progress
                } else {
                    holder?.progressLayout?.visibility = GONE
                }
                adapter.notifyItemChanged(currentIndex)
            }
        }
    }

    /** Binds the "next red packet" section */
    private fun bindNextPacket(nextPacket: RedPackageDetailBean.NextPacketData) {
        if (nextPacket.packetName != "") {
            ViewVisibilityUtils.show(requireView().findViewById(R.id.red_package_next_package_layout))
            ImageLoader2.loadActivityImage(
                mAttachActivity, nextPacket.packetIconUrl,
                requireView().findViewById<ImageView>(R.id.red_package_next_package_icon)
            )
            requireView().findViewById<TextView>(R.id.red_package_next_package_name).text =
                nextPacket.packetName
            requireView().findViewById<TextView>(R.id.red_package_next_package_price).text =
                "+${nextPacket.packetMoney}元".sizeRegex("+", 10).sizeMatches("元", 12)
            requireView().findViewById<TextView>(R.id.red_package_next_package_action_btn).text =
                nextPacket.buttonMsg

            requireView().findViewById<FrameLayout>(R.id.red_package_next_package_action_layout)
                .setOnClickListener {
                    // packetType 4 goes on to sign-in and the main screen; every other type only
                    // shows alertMsg.
                    if (nextPacket.packetType == 4) {
                        EventDispatcher.postPeckSignAndOpenMain(mAttachActivity)
                    } else {
                        ToastHelper.showBottomToast(nextPacket.alertMsg)
                    }
                }
        } else {
            ViewVisibilityUtils.hide(requireView().findViewById(R.id.red_package_next_package_layout))
        }
    }

    private fun onPackageAdded(packageName: String) = detail?.let { data ->
        for (item in data.data.taskList) {
            // Package-added broadcasts carry a "package:" prefix, e.g. "package:com.example.app"
            // matches a task whose packageName is com.example.app; every matching task is reported
            // with status 2.
            if (packageName == "package:${item.packageName}") {
                (presenter as RedPackagePresenter).updateTaskStatus(2, item.taskDataId)
            }
        }
    } ?: Unit

    /** Installs the downloaded APK; on a failed download check deletes it and counts the failure. */
    private fun checkAndInstall(itemName: String, packageName: String, showToast: Boolean = true): Boolean {
        // The result of installApp decides between installing and counting a failure; on success
        // the returned value is that of AppHelper.installApk.
        val downloaded = AppInstallUtils.installApp(this, itemName, packageName)
        if (downloaded) {
            failCount = 0
            return AppHelper.installApk(mAttachActivity, itemName)
        } else {
            failCount++
            AppHelper.deleteApkFiles(itemName)
            if (showToast) ToastHelper.showBottomToast("下载出错，请点击重新下载")
        }
        return false
    }

    override fun createPresenter() = RedPackagePresenter()

    /** Opens the pop app, or the current task's app when none is set */
    fun launchPopApp() {
        // Ignored while the fragment is detached or before any detail has arrived.
        if (!isAdded || detail == null) return

        if (!TextUtils.isEmpty(detail?.data?.popPackageName)) {
            val intent = AppHelper.getLaunchIntent(mAttachActivity, detail?.data?.popPackageName) ?: return
            startActivity(intent)
            // Each task whose package equals the pop package is reported with status 4, so
            // duplicate entries are all reported.
            for (task in detail?.data?.taskList!!) {
                if (task.packageName == detail?.data?.popPackageName) {
                    (presenter as RedPackagePresenter).updateTaskStatus(4, task.taskDataId)
                }
            }
        } else if (currentTask != null) {
            // Without a launch intent for the current task nothing is started and nothing is
            // reported.
            val intent = AppHelper.getLaunchIntent(mAttachActivity, currentTask?.packageName) ?: return
            startActivity(intent)
            val ct = currentTask
            (presenter as RedPackagePresenter).updateTaskStatus(4, ct?.taskDataId!!)
        }
    }

    /** Takes new task detail data and rebinds the UI */
    fun updateDetail(bean: RedPackageDetailBean?) {
        bean?.let {
            detail = it
            // Matches by taskId rather than by index, because the new list may order tasks
            // differently.
            for (i in it.data.taskList.indices) {
                if (it.data.taskList[i].taskId == currentTask?.taskId) {
                    // Called before currentIndex moves, so the progress bar at the old grid
                    // position, or on the single card, is hidden.
                    if (currentIndex != i) updateDownloadProgress(99)
                    currentIndex = i
                    currentTask = it.data.taskList[i]
                }
            }
            // Rebinds even when no task matched, so currentTask and currentIndex keep their
            // previous values in that case.
            bindTaskViews()
        }
    }

    /** Initiates download or opens browser depending on download method */
    fun startTask(task: TaskItem?) {
        // Checked before the null test, so after 3 failed checks every call only shows the toast.
        if (failCount >= 3) {
            ToastHelper.showBottomToast("请在--我的--界面中点击--清理缓存--后再重新下载，或联系客服处理")
            return
        }
        if (task == null) return

        when {
            // Status -3 fetches the task status first. refreshTaskDetail then restarts the task.
            task.subStatus == -3 -> {
                (presenter as RedPackagePresenter).fetchRedPackageStatus(
                    RedPackageDetailActivity.mRedPackageType, task.taskId
                )
            }
            else -> {
                // Stops here when the app was launched or an existing APK was installed.
                if (!handleTaskAction(task)) return

                if (task.downloadMethod == 1) {
                    val intent = Intent(mAttachActivity, BrowserActivity::class.java).apply {
                        putExtra("url", task.downloadUrl)
                        putExtra("type", 5)
                        putExtra("isOurDownload", true)
                    }
                    startActivity(intent)
                } else {
                    // Parses packageSize as megabytes into bytes, e.g. " 12.5 " trims to "12.5"
                    // and gives 12.5 × 1024 × 1024 = 13,107,200; an empty size gives 0.
                    val fileSize = if (!TextUtils.isEmpty(task.packageSize)) {
                        val s = task.packageSize
                        // trim leading and trailing characters up to the space code
                        var start = 0
                        var end = s.length - 1
                        var found = false
                        while (start <= end) {
                            val ch = if (!found) s[start].code else s[end].code
                            // Any code at or below 32 counts as blank, covering spaces and control
                            // characters, the same test String.trim uses.
                            val blank = ch <= 32
                            if (!found) { if (blank) start++ else found = true }
                            else { if (blank) end-- else break }
                        }
                        (s.subSequence(start, end + 1).toString().toFloat() * 1024f * 1024f).toLong()
                    } else 0L

                    // downloadTask is replaced before sending, so later pause actions target this
                    // download.
                    downloadTask = FileInfo(task.taskId, task.downloadUrl, task.itemName, 61, 0, fileSize, 0)
                    AppHelper.sendDownloadAction(mAttachActivity, "ACTION_START", downloadTask, task.packageName)
                    // Shows the bar at the task's stored progress, 0 for a fresh task.
                    updateDownloadProgress(task.downloadProgress)
                }
            }
        }
    }

    override fun refreshTaskDetail(bean: RedPackageTaskStatusBean?, source: String) {
        bean?.let {
            // A taskDataId of 0 ends handling, with no restart and no refresh.
            if (it.data.taskDataId == 0) return
            // Clearing subStatus stops the following startTask from taking the -3 branch again,
            // which would fetch the status once more.
            currentTask?.subStatus = 0
            currentTask?.taskDataId = it.data.taskDataId

            // An APK already on disk is reported with status 1 before the restart.
            if (AppHelper.isApkExists(mAttachActivity, currentTask?.itemName)) {
                (presenter as RedPackagePresenter).updateTaskStatus(1, currentTask!!.taskDataId)
            }
            startTask(currentTask)
            EventDispatcher.postRefreshRedPackageDetail()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_red_package_gold2, container, false)

    /**
     * Unregistered with the view, so no event reaches findViewById or requireView once the view is
     * gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses whatever download downloadTask names; downloadTask can still be null if none was
        // started.
        AppHelper.sendDownloadAction(mAttachActivity, "ACTION_PAUSE", downloadTask, currentTask?.packageName)
        // This flag stops the install-polling loop in setTaskDetail.
        destroyed = true
        // shutdown lets a running polling loop finish; it exits at its next check once destroyed
        // is true.
        mExecutorService.shutdown()
        MyDownloadService3.serviceRunning = false
    }

    /**
     * POSTING delivers on the thread that posted the event, so view updates here depend on events
     * being posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: EventBusEntity) {
        when (event.msg) {
            "package_added" -> {
                val pkg = event.data.getString("add_package")
                if (!TextUtils.isEmpty(pkg)) onPackageAdded(pkg!!)
                DeviceUtils2.bringToFrontOnXiaomi(mAttachActivity)
            }
            "download_pause" -> {}
            "upload_progress" -> updateDownloadProgress(event.data.getInt("progress"))
            "download_finish" -> {
                (presenter as RedPackagePresenter).updateTaskStatus(1, currentTask?.taskDataId!!)
                // Checking the file is skipped while the activity is finishing or the guide shows;
                // the status-1 report is sent either way.
                if (!mAttachActivity.isFinishing && !isNewUserGuideShown()) checkDownloadedFile()
            }
            "app_is_open" -> {
                // A subStatus of 3 or more means the open is already recorded, so no second status
                // 3 is sent.
                if (currentTask?.subStatus!! < 3) {
                    (presenter as RedPackagePresenter).updateTaskStatus(3, currentTask?.taskDataId!!)
                }
            }
            "isOurDownload5" -> {
                val url = event.data.getString("downloadUrl")
                currentTask?.let {
                    // Starts a download from the URL in the event with size 0, under the current
                    // task's id and name.
                    downloadTask = FileInfo(it.taskId, url, it.itemName, 3, 0, 0, 0)
                    AppHelper.sendDownloadAction(mAttachActivity, "ACTION_START", downloadTask, it.packageName)
                }
            }
            "mGoldFragment" -> {
                updateDetail(event.data.getSerializable("data") as RedPackageDetailBean)
            }
        }
    }

    /**
     * Any grid click first hides the new-user guide.
     */
    override fun onItemClick(position: Int) {
        hideGuide()
        val task = taskItems[position]
        val intent = AppHelper.getLaunchIntent(mAttachActivity, task.packageName)
        when {
            intent != null -> {
                mAttachActivity.startActivity(intent)
                // An installed app is always launched, but status 3 is reported only when the
                // task's status is not 2.
                if (task.status != 2) {
                    (presenter as RedPackagePresenter).updateTaskStatus(3, task.taskDataId)
                }
            }
            // Tasks with subStatus 6 or -1 react only through the launch branch above.
            task.subStatus != 6 && task.subStatus != -1 -> {
                if (!handleTaskAction(task)) return
                // Clicking the task already in progress only shows the downloading toast.
                if (currentTask?.let { task.taskId == it.taskId } == true) {
                    ToastHelper.showBottomToast("下载中,请稍后....")
                } else {
                    AppHelper.sendDownloadAction(
                        mAttachActivity, "ACTION_PAUSE", downloadTask, currentTask?.packageName
                    )
                    // The current download is paused first, and the switch to the clicked task and
                    // its start run 50 ms later.
                    Handler().postDelayed({
                        currentIndex = position
                        currentTask = task
                        startTask(currentTask)
                    }, 50L)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events stop with the view.
        EventBus.getDefault().register(this)

        // Three columns; the grid is used only when there is more than one task.
        requireView().findViewById<RecyclerView>(R.id.task_div_2_rv).layoutManager =
            GridLayoutManager(mAttachActivity, 3)
        requireView().findViewById<RecyclerView>(R.id.task_div_2_rv).adapter = adapter
        // No item animator, so the repeated notifyItemChanged calls from progress updates rebind
        // rows without change animations.
        requireView().findViewById<RecyclerView>(R.id.task_div_2_rv).itemAnimator = null
        adapter.setListener(this)

        // Binds whatever detail newInstance set, then may start the single task through the guide
        // logic.
        bindTaskViews()
        showNewUserGuideIfNeeded()

        AdRegistry.showBannerWithListener(
            mAttachActivity, 31, 330, 50,
            requireView().findViewById<ViewGroup>(R.id.red_package_banner_layout),
            object : ResultListener {
                // The banner result is wrapped in an observer on this fragment's lifecycle.
                override fun onResult(result: Any?) {
                    this@RedPackageGoldFragment2.getLifecycle()
                        .addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    override fun createView(): BaseView {
        getTaskView()
        return this
    }

    protected fun getTaskView() = this as RedPackageView

    override fun setTaskDetail(bean: RedPackageTaskStatusBean?, status: Int) {
        // Status 3 stops a running polling loop at its next check.
        if (status == 3) installDone = true

        if (status == 2) {
            refreshDetail()
            // Reset before the loop starts; otherwise an earlier status 3 would end the new loop
            // at once.
            installDone = false
            // Polls until the installed app is detected or the fragment is destroyed
            mExecutorService.execute {
                while (!installDone && !destroyed) {
                    Thread.sleep(1000L)
                    // Once the app is detected the loop reports status 3 for the task current at
                    // that moment and then exits.
                    installDone = AppHelper.hasExternalDataDir(currentTask?.packageName)
                    val ct = currentTask
                    if (installDone && ct != null) {
                        (presenter as RedPackagePresenter).updateTaskStatus(3, ct.taskDataId)
                    }
                }
            }
        }

        // Any status from 2 upward hides the progress bar.
        if (status >= 2) updateDownloadProgress(99)

        // Status 4 only turns the reward bubble on; it never turns it off.
        if (status == 4) {
            val activity = mAttachActivity
            if (activity is RedPackageDetailActivity) {
                activity.showGetRewardBubble(true)
            }
        }
    }

    companion object {
        /**
         * The task data is kept in detail and the arguments bundle stays empty.
         */
        fun newInstance(taskInfo: RedPackageDetailBean) = RedPackageGoldFragment2().apply {
            arguments = Bundle()
            detail = taskInfo
        }
    }
}

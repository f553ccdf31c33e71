/*
 * Runs a chain of app-download tasks for the CpdDataBean passed in the arguments, showing them in
 * a horizontal list with a countdown and a combined progress bar. setupViews either resumes an
 * underway task, waiting for a click on the download layout, or extends the time limit, uploads
 * the task list and starts the chain when the upload succeeds. startDownloadChain picks the next
 * task and sends a start-download action. EventBus "upload_progress" events then move the bar, and
 * "download_finish" reports status 2 for the task. A successful status-2 report restarts the chain
 * until no task is left, and then the install-and-open dialog replaces this one. The steps share
 * cpdInfoList, whose status fields the reports change, along with currentIndex, totalCount and
 * taskActive.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RecommendCPDRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EmptyDataBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadStartPeckCPDBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.customview.PeckCPDCountDownText
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class CpdDoTaskDialogFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_cpd_do_task
    }

    companion object {
        /**
         * The bundle keys must match the ones setupViews reads; isAutoStart is only acted on when
         * isUnderway is true.
         */
        fun newInstance(
            isUnderway: Boolean,
            data: PeckOneResponseBean.DataBean.CpdDataBean,
            isAutoStart: Boolean = false
        ): CpdDoTaskDialogFragment {
            val fragment = CpdDoTaskDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            args.putBoolean("isUnderway", isUnderway)
            args.putBoolean("isAutoStart", isAutoStart)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gates the download layout: it is set true only in the underway branch and cleared by the
     * first accepted click, so a click starts the chain at most once.
     */
    private var taskActive: Boolean = false// 任务是否开启
    private var isUnderway: Boolean = false
    private var cpdData: PeckOneResponseBean.DataBean.CpdDataBean? = null
    /**
     * Divisor for the combined progress; when it is zero, progress events are ignored.
     */
    private var totalCount: Int = 0
    /**
     * Position of the task being downloaded, used to offset the combined progress; indexOf sets it
     * to -1 when no task is found.
     */
    private var currentIndex: Int = 0
    private val cpdInfoList = ArrayList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>()

    override fun setupViews(view: View) {

        // Registered before the argument check; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        val data = arguments?.getParcelable<PeckOneResponseBean.DataBean.CpdDataBean>("data")
        if (arguments == null || data == null) {
            dismissAllowingStateLoss()
            return
        }
        cpdData = data
        isUnderway = arguments?.getBoolean("isUnderway", false) ?: false
        val isAutoStart = arguments?.getBoolean("isAutoStart", false) ?: false
        cpdInfoList.clear()
        // The adapter and the finder methods share these same objects, so status changes made in
        // reportTaskStatus affect which task is picked next.
        cpdInfoList.addAll(data.list)
        this.view?.findViewById<RecyclerView>(R.id.dialog_rv_task_list)!!.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        this.view?.findViewById<RecyclerView>(R.id.dialog_rv_task_list)!!.adapter =
            RecommendCPDRecyclerViewAdapter(requireContext(), cpdInfoList)

        totalCount = cpdInfoList.size

        configureDialog()

        val downloadLayout = this.view?.findViewById<RelativeLayout>(R.id.dialog_download_layout)!!
        downloadLayout.setOnClickListener {
            // 800ms 内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted only if more than 800 ms have passed since the last accepted
            // one, or if the view is Checkable.
            if (currentTimeMillis - downloadLayout.getLastClickTime() > 800L || downloadLayout is Checkable) {
                downloadLayout.setLastClickTime(currentTimeMillis)
                if (taskActive) {// 任务开启了
                    // A positive timeOutLimit means time remains; zero or less sends the user to
                    // the timeout dialog instead.
                    if (data.timeOutLimit > 0) {
                        taskActive = false
                        showCountdown(data)
                        startDownloadChain()
                    } else {// 已经超时
                        dismissAllowingStateLoss()
                        (requireActivity() as? BaseActivity<*, *>)?.showDialogFragment(CpdTaskTimeOutDialogFragment.newInstance())
                    }
                }
            }
        }

        // Resumed task: the bar shows 100 and the chain waits for a click or for the posted auto
        // click.
        if (isUnderway) {// 正在玩
            this.view?.findViewById<TextView>(R.id.dialog_tv_title)!!.text = "正在玩的任务"
            this.view?.findViewById<View>(R.id.dialog_tv_count_down)!!.show()
            this.view?.findViewById<TextView>(R.id.dialog_progress_bar_tv)!!.text = "继续赚钱"
            this.view?.findViewById<ProgressBar>(R.id.dialog_progress_bar)!!.progress = 100
            taskActive = true
            if (isAutoStart) {
                // This runs after taskActive is set, so the simulated click passes the same
                // debounce and flag checks as a real one. Posted: this dialog is shown with showNow,
                // and a chain that shows the next dialog inside that transaction would throw.
                downloadLayout.post { downloadLayout.callOnClick() }// 自动触发
            }
        } else {// 未玩
            // Adds 600 (10 * 60) to timeOutLimit on the bean read from the arguments before the
            // countdown starts, so a limit of 300 becomes 900.
            data.timeOutLimit += (10 * 60).toLong()
            // In this branch the chain starts from the upload's success callback, not from a
            // click.
            uploadTaskList(cpdInfoList)
            showCountdown(data)
        }
        this.view?.findViewById<TextView>(R.id.dialog_tv_reward)!!.text = data.price
    }

    /**
     * Matches the first task with status 3 whose package AppInstallUtils does not report as
     * installed.
     */
    private fun findInstalledTask(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        return cpdInfoList.find { it.status == 3 && !AppInstallUtils.isAppInstalled(requireContext(), it.packageName) }
    }

    /**
     * Status 1 or lower: tasks not yet reported, or already reported as started.
     */
    private fun findPendingTask(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        return cpdInfoList.find { (it.status <= 1) }
    }

    private fun findNamedTask(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        // Picks a task below status 2 with a non-blank name; tasks already downloaded are skipped.
        return cpdInfoList.find { !AppInstallUtils.isNameBlank(it.itemName) && it.status < 2  }
    }

    /**
     * Does nothing if cpdData is null; otherwise it shows the next dialog before dismissing this
     * one.
     */
    private fun showInstallAndOpenDialog() {
        val data = cpdData ?: return
        (requireActivity() as? BaseActivity<*, *>)?.showDialogFragment(CpdInstallAndOpenTaskDialogFragment.newInstance(data))
        dismissAllowingStateLoss()
    }

    /**
     * 显示倒计时
     */
    private fun showCountdown(bean: PeckOneResponseBean.DataBean.CpdDataBean) {
        // Each call restarts the countdown from the bean's current timeOutLimit.
        view?.findViewById<TextView>(R.id.dialog_tv_title)?.text = "应用下载中"
        view?.findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down)?.show()
        view?.findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down)?.setTexts("请在：", "分", "秒内完成任务")
        view?.findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down)?.startCountDown(
            bean.timeOutLimit,
            object : PeckCPDCountDownText.CountDownListener {
                // On expiry, this dialog is replaced by the timeout dialog.
                override fun onCountDownFinished() {
                    dismissAllowingStateLoss()
                    (getHostActivity() as? BaseActivity<*, *>)?.showDialogFragment(CpdTaskTimeOutDialogFragment.newInstance())
                }
            })
    }

    private fun startDownloadChain() {
        // Network callbacks can call this after the fragment is detached, and requireContext would
        // then throw.
        if (!isAdded) return
        if (cpdInfoList.isNotEmpty()) {
            // Finders are tried in order: pending (status ≤ 1), then named (status < 2 with a
            // non-blank name), then status 3 and not installed. For statuses [2, 0, 3], the
            // pending finder returns index 1.
            val pendingTask = findPendingTask()
            currentIndex = cpdInfoList.indexOf(pendingTask)
            pendingTask?.let { task ->
                if (task.status != 1) {
                    reportTaskStatus(1, task)
                }
                // A packageSize that is not numeric becomes 0; the file name gets the "-cpd"
                // suffix.
                AppHelper.sendDownloadAction(
                    requireContext(),
                    "ACTION_START",
                    FileInfo(0, task.downloadUrl, task.itemName + "-cpd", 0, 0, task.packageSize.toLongOrNull() ?: 0L, 0),
                    task.packageName
                )
                (requireActivity() as? BaseActivity<*, *>)?.showLoadingDialog2()
            } ?: run {
                // 查找其它下载链处理
                findNamedTask()?.let { task ->
                    currentIndex = cpdInfoList.indexOf(task)
                    AppHelper.sendDownloadAction(
                        requireContext(),
                        "ACTION_START",
                        FileInfo(0, task.downloadUrl, task.itemName + "-cpd", 0, 0, task.packageSize.toLongOrNull() ?: 0L, 0),
                        task.packageName
                    )
                    (requireActivity() as? BaseActivity<*, *>)?.showLoadingDialog2()
                } ?: run {
                    // 查找已下载未安装的应用
                    findInstalledTask()?.let { task ->
                        currentIndex = cpdInfoList.indexOf(task)
                        AppHelper.sendDownloadAction(
                            requireContext(),
                            "ACTION_START",
                            FileInfo(0, task.downloadUrl, task.itemName + "-cpd", 0, 0, task.packageSize.toLongOrNull() ?: 0L, 0),
                            task.packageName
                        )
                        (requireActivity() as? BaseActivity<*, *>)?.showLoadingDialog2()
                    } ?: run { // 都安装了
                        // 展示已安装了
                        showInstallAndOpenDialog()
                    }
                }
            }
        }
    }

    /**
     * 提交任务列表
     */
    private fun uploadTaskList(peckCPDInfoList: List<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>) {
        val url = ApiUrls.uploadStartPeckCpdUrl
        // The list is serialized separately with Gson and embedded as a string field of the upload
        // bean.
        val cpdListString = Gson().toJson(peckCPDInfoList)
        ApiRequest.postForObject(
            url,
            JsonUtil.toJsonString(UploadStartPeckCPDBean(cpdListString)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Starting the chain only after the server accepts the list means tasks are
                    // reported only after the list is uploaded.
                    startDownloadChain()
                }

                override fun getDataFail(message: String, code: Int) {
                    ToastUtils.showLong(message)
                }
            },
            EmptyDataBean::class.java
        )
    }

    /**
     * Status 7 and 0 are fixed fields of the report; their meaning is not stated here.
     */
    private fun reportTaskStatus(status: Int, task: PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo) {
        val url = ApiUrls.uploadRushStatusUrl
        val uploadRushStatusBean = UploadRushStatusBean(
            status,
            task.packageName,
            7,
            task.itemName,
            task.iconUrl,
            0,
            task.cpdPlatform
        )
        ApiRequest.postForObject(url, JsonUtil.toJsonString(uploadRushStatusBean), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                Log.e("xxx", "?")
                // The local status changes only after the server accepts it; on failure only a
                // toast is shown, so a failed status-2 report stops the chain.
                task.status = status
                if (status == 2) {// 下载状态
                    // This is what continues the loop: each finished download leads to the next
                    // task being picked.
                    startDownloadChain()
                }
            }

            override fun getDataFail(message: String, code: Int) {
                ToastUtils.showLong(message)
            }
        }, EmptyDataBean::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onCountDownFinished from dismissing or opening a dialog after the view
        // is gone.
        view?.findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down)?.cancelCountDown()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "upload_progress" -> {
                if (totalCount > 0) {
                    (requireActivity() as? BaseActivity<*, *>)?.hideLoadingDialog2()
                    val progress = entity.data.getInt("progress")
                    // Per-task progress is scaled by 1/totalCount and offset by the share of the
                    // earlier tasks, with integer division for the offset. With totalCount 3,
                    // currentIndex 1 and progress 50, this gives 16.67 + 33 = 49.67, shown as 49%.
                    val totalProgress = progress / totalCount.toFloat() + currentIndex * 100 / totalCount
                    view?.findViewById<TextView>(R.id.dialog_progress_bar_tv)?.text =
                        "正在下载${totalProgress.toInt()}%"
                    view?.findViewById<ProgressBar>(R.id.dialog_progress_bar)?.progress = totalProgress.toInt()
                }
            }

            "download_finish" -> {// 下载完成更新状态；未下载完不会触发这个
                // Uses the same finder order as startDownloadChain, so it normally reports the
                // task that was just started.
                val task = findPendingTask()
                if (task != null) {
                    reportTaskStatus(2, task)
                } else {
                    val task = findNamedTask()
                    if (task != null) {
                        reportTaskStatus(2, task)
                    } else {
                        val installedTask = findInstalledTask()
                        // A matched status-3 task is also reported as 2, which restarts the chain.
                        if (installedTask != null) {
                            reportTaskStatus(2, installedTask)
                        } else { // 都安装了
                            // 展示已安装了
                            showInstallAndOpenDialog()
                        }
                    }
                }
            }
        }
    }
}

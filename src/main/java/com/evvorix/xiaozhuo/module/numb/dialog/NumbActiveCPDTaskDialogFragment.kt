/*
 * Shows a dialog that takes the user through an app task: download the app, install it, keep it
 * open for a set number of seconds, then claim a reward. Taps go through handleTaskClick, which
 * branches on the task's cpdStatus. Each step is reported with uploadRushStatus, and a successful
 * report copies the new upType into both currentStatus and task.cpdStatus, so the next tap takes a
 * different branch. EventBus messages from the download side update the button text and the
 * isDownloading flag. onResume checks the install and the elapsed time when the user comes back
 * from the installer or the launched app.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The suppression covers the text built by string templates and set on views throughout this
 * class.
 */
@SuppressLint("SetTextI18n")
class NumbActiveCPDTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Set true by progress events and false on finish or pause; while true, handleTaskClick
     * ignores taps.
     */
    private var isDownloading = false
    /**
     * The first onResume follows dialog creation, so only later resumes, such as returning from
     * the installer, check the install state.
     */
    private var isFirstResume = true

    /**
     * Read from the arguments; its cpdStatus is overwritten after each successful upload.
     */
    private var task: Task? = null
    /**
     * Holds 2 when the argument is absent, matching the default passed to getInt.
     */
    private var fromType = 0
    private var redPacketId = 0
    /**
     * Last upType the server accepted; it is handed to the listener on close and gates the timer
     * check in onResume.
     */
    private var currentStatus = 0
    /**
     * Seconds since the epoch; 0 means the usage timer has not started.
     */
    private var startTime = 0L
    /**
     * Becomes true in onResume once the elapsed time reaches needOpenTime, or again after a failed
     * claim upload; a claim tap consumes it.
     */
    private var canClaimReward = false

    override fun getLayoutId(): Int = R.layout.num_dialog_active_cpd_app

    override fun setupViews(view: View) {
        configureDialog()
        EventBus.getDefault().register(this)

        // EventBus is registered before this check, so an early dismiss still relies on onDestroy
        // to unregister.
        val arguments = arguments ?: return dismissAllowingStateLoss()
        task = arguments.getParcelable("data")
        fromType = arguments.getInt("fromType", 2)
        redPacketId = arguments.getInt("redPacketId")

        val currentTask = task ?: return dismissAllowingStateLoss()
        currentStatus = currentTask.cpdStatus
        ImageLoader2.loadImage(requireContext(), currentTask.iconUrl, requireView().findViewById(
            R.id.dialog_app_icon_iv))
        requireView().findViewById<TextView>(R.id.dialog_app_name_tv).text = currentTask.cpdAppName
        requireView().findViewById<TextView>(R.id.dialog_app_content_tv).text =
            "体验${currentTask.needOpenTime}秒应用即可获得奖励"

        val actionButton = requireView().findViewById<Button>(R.id.dialog_app_center_btn)
        // Both listeners keep the last click time on their own view, so a second tap within 800 ms
        // of the previous accepted one is dropped.
        actionButton.setOnClickListener(DebouncedClickListener(actionButton, 800L, this, currentTask))

        val closeButton = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
        closeButton.setOnClickListener(CloseClickListener(closeButton, 800L, this))
    }

    // Ignores repeated clicks within the given delay
    private class DebouncedClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: NumbActiveCPDTaskDialogFragment,
        private val task: Task,
    ) : View.OnClickListener {

        /**
         * Example: accepted taps at 1000 ms and 1500 ms differ by 500, which is not above 800, so
         * the second tap is ignored. A Checkable target skips the check.
         */
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > delay || target is Checkable) {
                target.setLastClickTime(currentTime)
                val button = target as Button
                // fromType and redPacketId are read from the fragment at tap time, not captured
                // when the listener is built.
                fragment.handleTaskClick(task, fragment.fromType, fragment.redPacketId)
            }
        }
    }

    private class CloseClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: NumbActiveCPDTaskDialogFragment,
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > delay || target is Checkable) {
                target.setLastClickTime(currentTime)
                val imageView = target as ImageView
                // Any running download is paused before the listener receives currentStatus and
                // the dialog closes.
                AppHelper.pauseDownload(fragment.requireContext())
                fragment.getListener()?.onButtonClick(fragment.currentStatus)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The caller can reach here before any status upload has succeeded, because cpdStatus only
     * changes in uploadRushStatus's success path.
     */
    private fun handleTaskClick(task: Task, type: Int, packetId: Int) {
        if (isDownloading) return

        when (task.cpdStatus) {
            -3 -> {
                // Reports upType 1 and starts the download at once, without waiting for the
                // server's answer.
                uploadRushStatus(
                    UploadRushStatusBean(
                        1,
                        task.packageName,
                        type,
                        task.cpdAppName,
                        task.iconUrl,
                        packetId,
                        task.cpdPlatform
                    )
                )
                // A packageSize that is not numeric becomes 0. The loading dialog shown next is
                // hidden by the first progress event or by the finish event.
                AppHelper.sendDownloadAction(
                    requireContext(),
                    "ACTION_START",
                    FileInfo(
                        0,
                        task.downloadUrl,
                        task.cpdAppName,
                        0,
                        0,
                        task.packageSize.toLongOrNull() ?: 0L,
                        0L
                    ),
                    task.packageName
                )
                (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
            }

            // Status 4 has two phases: a claim once canClaimReward is set, or otherwise
            // relaunching or downloading the app.
            4 -> {
                if (canClaimReward) {
                    // The flag is cleared before the upload so a second tap cannot send a second
                    // claim; getDataFail sets it back.
                    canClaimReward = false
                    AppHelper.pauseDownload(requireContext())
                    uploadRushStatus(
                        UploadRushStatusBean(
                            5,
                            task.packageName,
                            type,
                            task.cpdAppName,
                            task.iconUrl,
                            packetId,
                            task.cpdPlatform
                        )
                    )
                } else {
                    // The first start time is kept, so launching the app again does not restart
                    // the count.
                    if (startTime == 0L) {
                        startTime = System.currentTimeMillis() / 1000
                    }
                    if (AppInstallUtils.isAppInstalled(
                            requireContext(),
                            task.packageName
                        )
                    ) {
                        startActivity(
                            requireContext().packageManager.getLaunchIntentForPackage(task.packageName)
                        )
                    } else {
                        AppHelper.sendDownloadAction(
                            requireContext(),
                            "ACTION_START",
                            FileInfo(
                                0,
                                task.downloadUrl,
                                task.cpdAppName,
                                0,
                                0,
                                task.packageSize.toLongOrNull() ?: 0L,
                                0L
                            ),
                            task.packageName
                        )
                        (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
                    }
                }
            }

            else -> {
                // Any other status: if the app is installed, the timer starts and upType 4 is
                // sent. If it is not, a saved APK found by app name is installed; only when none
                // is found does a download start.
                if (AppHelper.isPackageInstalled(requireContext(), task.packageName)) {
                    // Unlike the status-4 branch, this always resets the start time.
                    startTime = System.currentTimeMillis() / 1000
                    AppInstallUtils.startAppUsageTracking(this, task.packageName)
                    uploadRushStatus(
                        UploadRushStatusBean(
                            4,
                            task.packageName,
                            type,
                            task.cpdAppName,
                            task.iconUrl,
                            packetId,
                            task.cpdPlatform
                        )
                    )
                } else if (!AppHelper.installApkIfExists(
                        requireContext(),
                        task.cpdAppName
                    )
                ) {
                    AppHelper.sendDownloadAction(
                        requireContext(),
                        "ACTION_START",
                        FileInfo(
                            0,
                            task.downloadUrl,
                            task.cpdAppName,
                            0,
                            0,
                            task.packageSize.toLongOrNull() ?: 0L,
                            0L
                        ),
                        task.packageName
                    )
                    (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
                }
            }
        }
    }

    private fun uploadRushStatus(statusBean: UploadRushStatusBean) {
        // On success, upType 3 changes the texts to the installed state and upType 5 notifies
        // onTaskStart and closes; other types only update the status fields.
        ApiRequest.postForObject(
            ApiUrls.UPLOAD_RUSH_STATUS,
            JsonUtil.toJsonString(statusBean),
            object : DataCallback {

                override fun onDataLoaded(data: Any) {
                    currentStatus = statusBean.upType
                    task?.cpdStatus = statusBean.upType
                    if (statusBean.upType == 3) {
                        view?.findViewById<TextView>(R.id.dialog_app_content_tv)?.text =
                            "已成功安装《${statusBean.itemName}》"
                        view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "体验${task?.needOpenTime}秒领奖"
                    } else if (statusBean.upType == 5) {
                        getListener()?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }

                override fun getDataFail(errorMsg: String, errorCode: Int) {
                    // A failed claim can be retried on the next tap; all failures show the
                    // server's message if the fragment still has a context.
                    if (statusBean.upType == 5) {
                        canClaimReward = true
                    }
                    context?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show() }
                }
            },
            BaseInfo::class.java
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setupViews.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the view updates below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "download_finish" -> {
                // Reports upType 2, then tries to install the downloaded APK found by app name.
                task?.let { currentTask ->
                    uploadRushStatus(
                        UploadRushStatusBean(
                            2,
                            currentTask.packageName,
                            fromType,
                            currentTask.cpdAppName,
                            currentTask.iconUrl,
                            redPacketId,
                            currentTask.cpdPlatform
                        )
                    )
                    AppHelper.installApkIfExists(
                        requireContext(),
                        currentTask.cpdAppName
                    )
                }
                (requireActivity() as? BaseActivity<*, *>)?.hideLoadingDialog2()
                isDownloading = false
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "立即安装"
            }

            "download_pause" -> {
                isDownloading = false
                // A paused download resets the button so the next tap can start again.
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "立即体验领奖"
            }

            "upload_progress" -> {
                (requireActivity() as? BaseActivity<*, *>)?.hideLoadingDialog2()
                isDownloading = true
                // The percentage is read from the event's data and shown on the button.
                val progress = entity.data.getInt("progress")
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "体验准备中${progress}%"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the install with upType 3 only while cpdStatus is below 3, so it is not sent
        // again once the status has reached 3.
        if (!isFirstResume) {
            task?.let { currentTask ->
                if (AppHelper.isPackageInstalled(
                        requireContext(),
                        currentTask.packageName
                    ) && currentTask.cpdStatus < 3
                ) {
                    uploadRushStatus(
                        UploadRushStatusBean(
                            3,
                            currentTask.packageName,
                            fromType,
                            currentTask.cpdAppName,
                            currentTask.iconUrl,
                            redPacketId,
                            currentTask.cpdPlatform
                        )
                    )
                }
            }
        }
        // Example: startTime 100 and now 130 with needOpenTime 30 gives elapsed 30, which is at
        // least 30, so the claim is enabled. At now 120 the button shows 20 seconds.
        task?.let { task ->
            if (currentStatus == 4 && startTime != 0L) {
                val elapsedTime = System.currentTimeMillis() / 1000 - startTime
                if (elapsedTime >= task.needOpenTime) {
                    canClaimReward = true
                    view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "返回领奖"
                    view?.findViewById<TextView>(R.id.dialog_title_tv)?.text = "恭喜完成体验应用"
                    view?.findViewById<TextView>(R.id.dialog_app_content_tv)?.text =
                        "已成功体验《${task.cpdAppName}》"
                } else {
                    canClaimReward = false
                    view?.findViewById<TextView>(R.id.dialog_title_tv)?.text = "体验应用"
                    view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text =
                        "应用已体验${System.currentTimeMillis() / 1000 - startTime}秒"
                }
            }
        }
        // From this point, later resumes run the install check above.
        isFirstResume = false
    }

    companion object{
        /**
         * The argument keys must match those read in setupViews; redPacketId defaults to 0.
         */
        fun newInstance(data: Task, fromType: Int, redPacketId: Int = 0): NumbActiveCPDTaskDialogFragment =
                NumbActiveCPDTaskDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("data", data)
                        putInt("fromType", fromType)
                        putInt("redPacketId", redPacketId)
                    }
                }
    }
}

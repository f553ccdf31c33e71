package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AdStats
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.FilePathResolver
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment, TaskSubmitDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {

    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean
    private lateinit var mActivity: Activity
    private var taskType = 0
    private var taskStatus = 0
    private var authDeviceInfo: AuthDeviceStatusInfo? = null
    private val installReceiver = MyInstalledReceiver()
    private var downloadTask: FileInfo? = null
    private var expectedMd5: String? = null
    private var apkMd5: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var lastRequestId: String? = null
    private val dateFormat: SimpleDateFormat
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private var isLoading = false
    private var isExpanded = false
    private val installFailMessage: String
    private val downloadingText: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The zone is fixed before formatting, so lastRequestId holds Asia/Shanghai wall-clock
        // time whatever the device's own zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val now = Date(System.currentTimeMillis())
        lastRequestId = dateFormat.format(now)
        return inflater.inflate(R.layout.fragment_new_screen_shot, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // contentData is lateinit and may not be set if the view is destroyed early. Reading it
        // unset would throw UninitializedPropertyAccessException.
        if (this::contentData.isInitialized) {
            AppHelper.sendBroadcastAction(activity, "ACTION_PAUSE", downloadTask, contentData.app.packageName)
        }
        countDownTimer?.cancel()
        // This undoes the EventBus and receiver registration from onViewCreated, so each view
        // creation is matched by one release.
        EventBus.getDefault().unregister(this)
        mActivity.unregisterReceiver(installReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The MediaStore DATA column can be null for some URIs. In that case FilePathResolver is
        // tried, and if that also fails the user is told and the URI is reported.
        if (requestCode == 2 && data != null) {
            try {
                val uri = data.data ?: return
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = mActivity.contentResolver.query(uri, filePathColumn, null, null, null) ?: return
                cursor.use { c ->
                    c.moveToFirst()
                    val picturePath = c.getString(c.getColumnIndex(filePathColumn[0]))
                    val adapter = view!!.findViewById<RecyclerView>(R.id.task_screen_shot_rv).adapter as? NewScreenShotAdapter
                    if (picturePath != null) {
                        adapter?.setImagePath(picturePath)
                    } else {
                        val realPath = FilePathResolver.resolveFilePath(uri, mActivity)
                        if (!TextUtils.isEmpty(realPath)) {
                            adapter?.setImagePath(realPath)
                        } else {
                            ToastHelper.showBottomToast("图片获取异常，请联系客服处理")
                            AdStats.log.reportError("系统相册的uri无法转化为path Uri = " + data.data)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With an ad code set, the reward ad is shown first. Without one, the task is finished
        // directly and a loading dialog covers the request.
        if (requestCode == 10003 && resultCode == 10001) {
            if (!TextUtils.isEmpty(videoContent?.adCode)) {
                showRewardAd()
            } else {
                (presenter as TaskUploadPresenter).finishTask(contentData.userTaskDataId, taskType)
                showLoadingDialog()
            }
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event. Most branches touch views, so
     * these events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "upload_progress" -> {
                val resetDownloadBtn = view!!.findViewById<TextView>(R.id.task_reset_download)
                // The text goes back to the downloading label only while it shows the install-fail
                // message. A null expectedMd5 also passes the check, because only an empty string
                // stops it.
                if (resetDownloadBtn.text.toString() == installFailMessage && expectedMd5 != "") {
                    view!!.findViewById<TextView>(R.id.task_reset_download).text = downloadingText
                }
                // isLoading is set before the view check, so it becomes true even when the view is
                // already gone.
                isLoading = true
                val progress = entity.data.getInt("progress")
                val bottomBtn = view?.findViewById<TextView>(R.id.task_bottom_btn) ?: return
                bottomBtn.text = "下载中${progress}%..."
            }
            "download_pause" -> {
                view!!.findViewById<TextView>(R.id.task_reset_download).text = installFailMessage
                isLoading = false
                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "开始安装"
            }
            "package_added" -> {
            }
            "download_finish" -> {
                // The path must match where the download service saves the file. For example,
                // appName "Foo" gives "<downloadDir>/Foo.apk". Its MD5 is kept in apkMd5.
                val apkPath = MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk"
                apkMd5 = FileUtils.getFileMD5ToString(File(apkPath))
                view!!.findViewById<TextView>(R.id.task_reset_download).text = installFailMessage
                isLoading = false
                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "开始安装"
                (presenter as TaskUploadPresenter).getTaskStatus(contentData.userTaskDataId)
                // The target app is launched only when no install is pending.
                if (!hasPendingInstall()) launchTargetApp()
            }
            "app_is_open" -> {
                // Once taskStatus reaches 3 or more, opening the app no longer triggers a status
                // query.
                if (taskStatus >= 3) return
                (presenter as TaskUploadPresenter).queryTaskStatus(contentData.userTaskDataId)
            }
            "continue_get_reward" -> {
                checkAuthStatus()
                showLoadingDialog()
            }
            "continue_install_app" -> {
                AppHelper.installApkIfExists(mActivity, contentData.app.appName)
            }
            "phone_number_verify_success" -> {
                (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
            }
            "guide_install_apk" -> {
                val intent = AppHelper.getLaunchIntent(mActivity, contentData.app.packageName)
                if (intent != null) mActivity.startActivity(intent)
                else {
                    showInstallGuide()
                }
            }
            "isOurDownload2" -> {
                // packageSize is a megabyte count turned into bytes. For example, "12.5" gives
                // 12.5 × 1024 × 1024 = 13107200. An empty string gives 0, and text that is not a
                // number throws NumberFormatException.
                val apkSize = if ("" == contentData.app.packageSize) 0L
                else (contentData.app.packageSize.trim { it <= ' ' }.toFloat() * 1024.0f * 1024.0f).toLong()
                val downloadUrl = entity.data.getString("downloadUrl")
                (presenter as TaskUploadPresenter).uploadTaskUrl(contentData.itemId, downloadUrl, contentData.app.downloadUrl)
                // The chosen download URL is stored under the package name so it can be looked up
                // again by package.
                SpUtil.put(contentData.app.packageName, downloadUrl)
                downloadTask = FileInfo(contentData.taskId, downloadUrl, contentData.app.appName,
                    3, 0, apkSize, 0L)
                downloadOrOpenApp()
                val bottomBtn = view?.findViewById<TextView>(R.id.task_bottom_btn) ?: return
                bottomBtn.text = "开始安装"
            }
            "load_next_cpa_task" -> finishTask("reward_back")
        }
    }

    override fun onResume() {
        super.onResume()
        // Dialogs shown before leaving this screen are dismissed when it returns.
        hideLoadingDialog()
        onTaskStart()
    }

    override fun onTokenSuccess(token: String) {
        // Token callbacks may arrive off the main thread, so the handling is moved to the UI
        // thread.
        mActivity.runOnUiThread { handleMobileTokenResult(this@NewScreenShotTaskFragment, token) }
    }

    override fun onTokenFailed(result: String) {
        mActivity.runOnUiThread { handleMobileAuthResult(this@NewScreenShotTaskFragment, result) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)
        registerInstallReceiver()
        initRewardLists()
        // These maps live in the companion object and are shared by every instance. New maps are
        // made on each view creation, so entries from an earlier task are dropped. The fileMap,
        // intMap and longMap getters return whichever map is current.
        screenShotFiles = LinkedHashMap()
        downloadSizes = HashMap()
        screenshotStatusMap = LinkedHashMap()
        initTaskData()
    }

    override fun openRewardView(info: TaskSuccessInfo?) {
        if (info != null) {
            // Only status 1 opens a reward. taskType 1 uses the reward activity, and other types
            // use a popup. Any other status shows the server's errmsg.
            if (info.data.status == 1) {
                isExpanded = true
                if (taskType == 1) {
                    NewCpaTaskRewardActivity.startForUserTask(
                        mActivity, info.data, -1,
                        contentData.userTaskDataId
                    )
                } else {
                    showRewardPopup(info.data)
                }
            } else {
                ToastHelper.showBottomToast(info.data.errmsg)
            }
        }
    }

    override fun createView(): BaseView {
        return getPresenter2()
    }

    /**
     * The fragment is its own view for the presenter.
     */
    protected fun getPresenter2(): TaskSubmitDetailView {
        return this
    }

    fun giveUpTask(giveUpReason: String) {
        showLoadingDialog()
        // The failure is reported only once contentData has been set.
        if (this::contentData.isInitialized) {
            (presenter as TaskUploadPresenter).reportTaskFailure(contentData.userTaskDataId.toString(), giveUpReason)
        }
    }

    override fun updateMobileStatus(info: AuthDeviceStatusInfo?) {
        hideLoadingDialog()
        // A null result keeps the previous authDeviceInfo.
        if (info != null) authDeviceInfo = info
    }

    companion object {
        private var screenShotFiles = LinkedHashMap<Int, File>()
        private var downloadSizes = HashMap<Int, Long>()
        private var screenshotStatusMap = LinkedHashMap<Int, Int>()

        /** Screenshot files keyed by step. */
        val fileMap: LinkedHashMap<Int, File>
            get() = screenShotFiles

        val intMap: LinkedHashMap<Int, Int>
            get() = screenshotStatusMap

        val longMap: HashMap<Int, Long>
            get() = downloadSizes

        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            val fragment = NewScreenShotTaskFragment()
            // taskInfo is set as a property, while arguments get an empty Bundle.
            fragment.arguments = Bundle()
            fragment.taskInfo = taskInfo
            return fragment
        }
    }

}

/*
 * Runs an app-trial reward task inside a dialog: it shows an app's icon, name and required run
 * time, and each press of the center button moves the task on according to the app's status, by
 * starting a download, installing, launching the app or claiming the reward. Download progress
 * arrives as EventBus events. Status changes are posted to the server through uploadRushStatus,
 * whose success callback writes the new status into currentStatus and appBean.status. onResume
 * measures elapsed trial time when the user comes back from the other app. The fragment should be
 * built with newInstance so that setupViews finds its arguments; without them it dismisses itself.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class CPDVideoTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    
    // 使用伴生对象实现静态工厂方法
    companion object Factory {
        /**
         * Packs the bean, fromType and redPacketId into the arguments bundle under the same keys
         * that setupViews reads back.
         */
        fun newInstance(
            data: NewUserTaskMainDataBean.Data.AppBean,
            fromType: Int,
            redPacketId: Int = 0
        ): CPDVideoTaskDialogFragment {
            val fragment = CPDVideoTaskDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            args.putInt("fromType", fromType)
            args.putInt("redPacketId", redPacketId)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun getLayoutId(): Int = R.layout.dialog_cpd_video_task
    
    /**
     * Null only until setupViews reads the arguments; when it stays null the dialog dismisses, so
     * later code reaches it through safe calls.
     */
    private var appBean: NewUserTaskMainDataBean.Data.AppBean? = null
    private var fromType: Int = 0
    private var redPacketId: Int = 0
    /**
     * Mirrors the last upType the server accepted; onResume only acts on it when it equals 4, the
     * trial-in-progress state.
     */
    private var currentStatus = 0
    /**
     * Trial start in epoch seconds; 0 means the timer has not started yet.
     */
    private var downloadStartTime: Long = 0
    /**
     * Set when the required run time has passed, or when a status-5 upload failed, so that the
     * next click in status 4 retries the claim instead of relaunching the app.
     */
    private var readyReward = false
    /**
     * Lets the first onResume skip the install check; only later resumes come back from another
     * app or the installer.
     */
    private var isFirstLaunch = true
    /**
     * Set by progress events and cleared by pause or finish events; while it is true,
     * processAppStatus ignores clicks.
     */
    private var isDownloading = false
    
    override fun setupViews(view: View) {
        configureDialog()
        
        // Registration is tied to the view setup here and undone in onDestroy, so download events
        // reach the dialog for its whole lifetime.
        EventBus.getDefault().register(this)
        
        arguments?.let { bundle ->
            appBean = bundle.getParcelable("data")
            fromType = bundle.getInt("fromType", 2)
            redPacketId = bundle.getInt("redPacketId", 0)
            
            appBean?.let { app ->
                ImageLoader2.loadImage(requireContext(), app.iconUrl, 
                    requireView().findViewById(R.id.dialog_app_icon_iv))
                requireView().findViewById<TextView>(R.id.dialog_app_name_tv).text = app.itemName
                requireView().findViewById<TextView>(R.id.dialog_app_content_tv).text = 
                    "体验${app.needOpenTime}秒应用即可获得奖励"
                
                // 单击前往应用使用页避免连击
                requireView().findViewById<View>(R.id.dialog_app_center_btn).apply {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val currentTime = System.currentTimeMillis()
                            val lastClickTime = getLastClickTime(this@apply)
                            // A click passes only if more than 800 ms have passed since the last
                            // recorded click on the same view, e.g. clicks at 1000 and 1500 ms:
                            // the second is dropped because 500 is not above 800.
                            if (currentTime - lastClickTime > 800 || this@apply is Checkable) {
                                setLastClickTime(this@apply, currentTime)
                                processAppStatus(app, fromType, redPacketId)
                            }
                        }
                    })
                }

                // 点击关闭按钮
                requireView().findViewById<ImageView>(R.id.dialog_close_iv).apply {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val currentTime = System.currentTimeMillis()
                            val lastClickTime = getLastClickTime(this@apply)
                            if (currentTime - lastClickTime > 800 || this@apply is Checkable) {
                                setLastClickTime(this@apply, currentTime)
                                // 关闭dialog时把当前正在下载安装包停止掉
                                AppHelper.pauseDownload(requireContext())
                                getListener()?.onTaskFinished()
                                dismissAllowingStateLoss()
                            }
                        }
                    })
                }
            } ?: dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
    }
    
    /**
     * Picks the next step from app.status: -3 reports status 1 and starts a download; 4 either
     * claims the reward or launches or downloads the app; any other value starts the trial if the
     * package is installed, and otherwise installs a stored APK or downloads one if none is found.
     */
    private fun processAppStatus(app: NewUserTaskMainDataBean.Data.AppBean, fromType: Int, redPackId: Int) {
        if (isDownloading) {
            // 下载中不响应点击
            return
        }
        when (app.status) {
            -3 -> {
                uploadRushStatus(UploadRushStatusBean(1, app.packageName, fromType, app.itemName,
                    app.iconUrl, redPackId, app.cpdPlatform))
                AppHelper.sendDownloadAction(requireContext(), "ACTION_START",
                    com.evvorix.xiaozhuo.utils.download.FileInfo(
                        0, app.downloadUrl, app.itemName, 0,
                        0, if (!TextUtils.isEmpty(app.packageSize)) app.packageSize.toLong() else 0L, 0
                    ), app.packageName)
                // 下载或者安装应用显示loading状态
                (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
            }
            4 -> {
                // 开始使用
                if (readyReward) {
                    // 当前正在下载安装包停止掉
                    readyReward = false
                    AppHelper.pauseDownload(requireContext())
                    uploadRushStatus(UploadRushStatusBean(5, app.packageName, fromType, app.itemName,
                        app.iconUrl, redPackId, app.cpdPlatform))
                } else {
                    // Keeps an earlier start time, so pressing again while in status 4 does not
                    // restart the trial clock.
                    if (downloadStartTime == 0L) {
                        downloadStartTime = System.currentTimeMillis() / 1000
                    }
                    // 前往体验
                    if (AppInstallUtils.isAppInstalled(requireContext(), app.packageName)) {
                        startActivity(requireContext().packageManager.getLaunchIntentForPackage(app.packageName))
                    } else {
                        AppHelper.sendDownloadAction(requireContext(), "ACTION_START",
                            com.evvorix.xiaozhuo.utils.download.FileInfo(
                                0, app.downloadUrl, app.itemName, 0,
                                0, if (!TextUtils.isEmpty(app.packageSize)) app.packageSize.toLong() else 0L, 0
                            ), app.packageName)
                        // 下载或者安装应用显示loading状态
                        (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
                    }
                }
            }
            else -> {
                if (AppHelper.isPackageInstalled(requireContext(), app.packageName)) {
                    // 前往体验开始计时
                    downloadStartTime = System.currentTimeMillis() / 1000
                    AppInstallUtils.trackInstallStart(this, app.packageName)
                    // 上报状态4，开始体验
                    uploadRushStatus(UploadRushStatusBean(4, app.packageName, this.fromType, app.itemName,
                        app.iconUrl, redPacketId, app.cpdPlatform))
                } else if (!AppHelper.installApkIfExists(requireContext(), app.itemName)) {
                    AppHelper.sendDownloadAction(
                        requireContext(), "ACTION_START",
                        com.evvorix.xiaozhuo.utils.download.FileInfo(
                            0, app.downloadUrl, app.itemName, 0,
                            0, if (!TextUtils.isEmpty(app.packageSize)) app.packageSize.toLong() else 0L, 0
                        ), app.packageName)
                    // 下载或者安装应用显示loading状态
                    (requireActivity() as BaseActivity<*, *>).showLoadingDialog2()
                }
            }
        }
    }
    
    /**
     * Posts the bean as JSON. Only on success do the local status fields take upType, so a failed
     * upload leaves the status unchanged and the next click repeats the same step. For example,
     * once upType 4 succeeds, the next click takes the status-4 branch and onResume starts
     * checking trial time.
     */
    private fun uploadRushStatus(bean: UploadRushStatusBean) {
        ApiRequest.postForObject(
            ApiUrls.UPLOAD_RUSH_STATUS,
            JsonUtil.toJsonString(bean),
            object : DataCallback {
                override fun onDataLoaded(data: Any) {
                    // 获取到status后同步到全局变量
                    currentStatus = bean.upType
                    appBean?.status = bean.upType
                    
                    // 更新信息
                    if (bean.upType == 3) { // 只要安装成功
                        // Status 3 means the app is installed: the text changes to ask the user to
                        // run it for needOpenTime seconds.
                        view?.findViewById<TextView>(R.id.dialog_app_content_tv)?.text = "已成功安装《${bean.itemName}》"
                        view?.findViewById<Button>(R.id.dialog_app_center_btn)?.apply {
                            text = "体验${appBean?.needOpenTime}秒领奖"
                        }
                    } else if (bean.upType == 5) { // 体验完成后关闭弹窗+回调
                        // Status 5 is the reward claim; once the server accepts it, the listener
                        // is told and the dialog closes.
                        getListener()?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }

                override fun getDataFail(msg: String, errorCode: Int) {
                    if (bean.upType == 5) {
                        // A failed claim turns readyReward back on, because processAppStatus
                        // cleared it before sending, and so the user can press again to retry.
                        readyReward = true
                    }
                    ToastUtils.showLong(msg)
                }

            },
            BaseInfo::class.java
        )
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in setupViews so that the destroyed fragment no longer
        // receives events.
        EventBus.getDefault().unregister(this)
    }
    
    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: EventBusEntity) {
        when (messageEvent.msg) {
            "upload_progress" -> {
                (requireActivity() as? BaseActivity<*, *>)?.hideLoadingDialog2()
                // 下载中
                isDownloading = true
                // The percentage is read from the event's data bundle under the key "progress".
                val getProgress = messageEvent.data.getInt("progress")
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "体验准备中$getProgress%"
            }
            "download_pause" -> {
                // 下载暂停，恢复按钮文本并允许再次点击
                isDownloading = false
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "立即体验领奖"
            }
            "download_finish" -> {
                // When the download ends, status 2 is reported and the downloaded APK, looked up
                // by itemName, is handed to the installer.
                appBean?.let { app ->
                    // 下载完成上报状态2并尝试安装
                    uploadRushStatus(UploadRushStatusBean(2, app.packageName, fromType, app.itemName,
                        app.iconUrl, redPacketId, app.cpdPlatform))
                    AppHelper.installApkIfExists(requireContext(), app.itemName)
                }
                (requireActivity() as? BaseActivity<*, *>)?.hideLoadingDialog2()
                // 下载完成后按钮改为立即安装，并修改状态
                isDownloading = false
                view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "立即安装"
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        
        // 从其他应用返回时检测是否已安装
        if (!isFirstLaunch) {
            appBean?.let { app ->
                if (AppHelper.isPackageInstalled(requireContext(), app.packageName) && app.status < 3) {
                    uploadRushStatus(UploadRushStatusBean(3, app.packageName, fromType, app.itemName,
                        app.iconUrl, redPacketId, app.cpdPlatform))
                }
            }
        }
        
        // 处于体验状态时检测体验时长
        appBean?.let { app ->
            if (currentStatus == 4) {
                // Worked example: needOpenTime 30 and a start at 1000 s. A resume at 1035 gives 35
                // ≥ 30, so readyReward is set; a resume at 1020 shows "应用已体验20秒" instead.
                if ((System.currentTimeMillis() / 1000) - downloadStartTime >= app.needOpenTime) {
                    readyReward = true
                    view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "返回领奖"
                    view?.findViewById<TextView>(R.id.dialog_title_tv)?.text = "恭喜已完成体验应用"
                    view?.findViewById<TextView>(R.id.dialog_app_content_tv)?.text = "已成功体验《${app.itemName}》"
                } else {
                    readyReward = false
                    view?.findViewById<TextView>(R.id.dialog_title_tv)?.text = "体验应用"
                    val checkTime = (System.currentTimeMillis() / 1000) - downloadStartTime
                    view?.findViewById<Button>(R.id.dialog_app_center_btn)?.text = "应用已体验${checkTime}秒"
                }
            }
        }
        
        // Cleared after the first resume, so the install check above runs only on later resumes.
        isFirstLaunch = false
    }
}

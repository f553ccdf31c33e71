package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.MobileAuthInfo
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.ResultCodeUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.checkApkMd5
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.getVerifiedApkMd5
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.MD5CheckFailDialogFragment
import java.io.File
import java.util.LinkedHashMap

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {
    companion object {
        /**
         * Both maps live in the companion object, so every instance of this fragment reads and
         * writes the same two maps.
         */
        private var screenShotFiles = LinkedHashMap<Int, File>()
        private var screenshotStatusMap = LinkedHashMap<Int, Int>()
    }
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var downloadTask: FileInfo? = null
    private var hasOpenedDownloadLink: Boolean = false
    private var expectedMd5: String = ""
    private var apkMd5: String = ""
    private lateinit var mActivity: Activity
    private lateinit var popupWindow: PopupWindow
    private var loading = false
    private var isTimeout = false
    private var taskStatus = 0

    private val configReset = "使用默认浏览器下载"
    private val scrollMode = 0
    private val uploadGuide = "timeout"

    private fun btnClickWatcher(view: View) {
        when (view.id) {
            R.id.icon_back -> {
                mActivity.finish()
            }

            R.id.icon_more -> {
                popupWindow.showAsDropDown(
                    this.view?.findViewById(R.id.icon_more),
                    -DensityUtils.dpToPx(70f),
                    -DensityUtils.dpToPx(5f)
                )
            }

            R.id.task_detail -> {
                val taskDetailDialog = AppDetailInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("type", "screenShotTaskFragment")
                bundle.putParcelable("taskInfo", taskInfo)
                taskDetailDialog.arguments = bundle
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the dialog be added after state was saved, but it
                // may not be restored after recreation.
                ft.add(taskDetailDialog, "detail")
                ft.commitAllowingStateLoss()
            }

            R.id.task_bottom_btn -> {
                // While loading, taps on the bottom button are ignored.
                if (loading) return
                // Status -3 must be checked first, because -3 is also below 2 and would otherwise
                // take the download branch.
                if (taskStatus == -3) {
                    checkInstallAndLaunch(true)
                    return
                }
                if (taskStatus < 2) {
                    if (!AppHelper.isApkExists(mActivity, contentData.app.appName)) {
                        ToastHelper.showBottomToast("应用正在下载中,请稍等....")
                        downloadOrOpenApp()
                    } else {
                        launchTargetApp()
                    }
                } else if (taskStatus >= 2) { //跳转到指定应用
                    val intent: Intent? = AppHelper.getLaunchIntent(
                        mActivity, contentData.app.packageName
                    )
                    if (intent != null) {
                        mActivity.startActivity(intent)
                        (presenter as TaskUploadPresenter).notifyAppOpened(contentData.userTaskDataId)
                    } else {
                        restartDownload()
                    }
                }

            }

            R.id.task_reset_download -> {
                // The button text picks the action: the configReset text deletes the local files
                // and restarts the download, any other text pauses the in-app download and opens
                // the URL in the browser.
                if (this.view!!.findViewById<TextView>(R.id.task_reset_download).text == configReset) {
                    ToastUtils.showLong("应用未安装或者已被卸载，即将重新下载")
                    //删除之前apk，重新下载
                    AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk")
                    AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk.temp")
                    restartDownload()
                } else {
                    ToastUtils.showLong("已使用默认浏览器打开下载链接，请前往查看，下载安装完成后返回该界面确认。")
                    AppHelper.sendDownloadAction(mActivity, "ACTION_PAUSE", downloadTask, contentData.app.packageName)
                    AppHelper.openUrl(requireContext(), contentData.app.downloadUrl)
                    // This flag makes updateBottomButton compare the installed package against
                    // expectedMd5.
                    hasOpenedDownloadLink = true
                }
            }

            R.id.task_detail_failed -> {
                EventDispatcher.postPeckOneAndOpenMain(mActivity)
            }

            R.id.task_submit -> {
                // Status 4 means the task is under review, and status 5 goes to the auth check, so
                // neither reaches screenshot submission.
                if (taskStatus == 4) {
                    ToastHelper.showBottomToast("任务审核中,请稍后")
                    return
                }
                if (taskStatus == 5) {
                    checkAuthStatus()
                    return
                }
                // Only rules with isUserScreenshot == 1 count towards the number of screenshots
                // the user must take.
                var takeCount = 0
                for (i in 0 until contentData.screenshotsRule.size) {
                    val screenshotsRule = contentData.screenshotsRule[i]
                    if (screenshotsRule.isUserScreenshot == 1) {
                        takeCount++
                    }
                }
                // Screenshots count as taken once screenshotStatusMap holds takeCount entries, and
                // as ready once screenShotFiles does too. For example, with 3 required shots, a
                // status map of 3 and a file map of 2 shows the compression toast, and only 3 and
                // 3 submits.
                if (screenshotStatusMap.size < takeCount) {
                    //先跳转应用
                    val launchIntent = AppHelper.getLaunchIntent(
                        mActivity, contentData.app.packageName
                    )
                    if (launchIntent == null) {
                        restartDownload()
                    } else {
                        openTargetAppForScreenshot(scrollMode)
                    }
                } else if (screenShotFiles.size < takeCount) {
                    ToastHelper.showBottomToast("图片压缩中，请稍候...")
                } else {
                    submitScreenShots()
                }
            }
        }
    }

    private fun updateBottomButton() {
        // contentData is lateinit, and reading it before assignment would throw.
        if (!(::contentData.isInitialized)) return
        // The button only changes when a launch intent exists for the package, meaning the app is
        // installed.
        if (AppHelper.getLaunchIntent(activity, contentData.app.packageName) != null) {
            when (taskStatus) {
                0, 1 -> {
                    // After the browser download link was opened, the installed package must match
                    // expectedMd5, and any other result shows the MD5 failure dialog.
                    if(hasOpenedDownloadLink && expectedMd5.isNotEmpty()){

                        when(checkApkMd5(requireContext(),contentData.app.packageName, expectedMd5)){
                            //相等，说明安装的和下载的一致
                            1->{
                                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getTaskAppName()}"
                                (presenter as TaskUploadPresenter).startAppTask(contentData.userTaskDataId, checkType = 1)
                            }
                            //安装的apk md5 <> 下载的apk md5
                            else ->{
                                val cpDialog = MD5CheckFailDialogFragment.newInstance(contentData.app.iconUrl)
                                cpDialog.setCallback(OpenAppAfterMd5FailCallback(cpDialog, this))
                                showChildDialogFragment(cpDialog)
                            }
                        }
                    }else{
                        // A non-empty result here is passed straight to startAppTask, and no MD5
                        // comparison is made in that case.
                        val apkPath = getVerifiedApkMd5(requireContext(), contentData.app.packageName, contentData.app.appName)

                        if ("" != apkPath){
                            view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getTaskAppName()}"
                            (presenter as TaskUploadPresenter).startAppTask(contentData.userTaskDataId, apkPath)
                        }else{
                            //不符合，checkApkMd5一下和接口返回的值一致
                            when(checkApkMd5(requireContext(),contentData.app.packageName, expectedMd5)){
                                //相等，说明安装的和下载的一致
                                1->{
                                    view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getTaskAppName()}"
                                    (presenter as TaskUploadPresenter).startAppTask(contentData.userTaskDataId, apkPath)
                                }
                                //安装的apk md5 <> 下载的apk md5
                                else ->{
                                    // Fallback order when expectedMd5 does not match: try apkMd5,
                                    // then let downloadMethod 2 open the app without a match,
                                    // otherwise show the retry dialog.
                                    if("" != apkMd5){
                                        when(checkApkMd5(requireContext(),contentData.app.packageName, apkMd5)){
                                            1->{
                                                //如果是 真APK md5 对上了,则直接打开
                                                view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getTaskAppName()}"
                                                (presenter as TaskUploadPresenter).startAppTask(contentData.userTaskDataId, apkMd5)
                                                // Returning here skips the downloadMethod check
                                                // below, so a matching apkMd5 never shows the
                                                // failure dialog.
                                                return
                                            }
                                        }
                                    }
                                    if (contentData.app.downloadMethod == 2) {
                                        view!!.findViewById<TextView>(R.id.task_bottom_btn).text = "打开${getTaskAppName()}"
                                        (presenter as TaskUploadPresenter).startAppTask(contentData.userTaskDataId, apkMd5)
                                    } else {
                                        val cpDialog = MD5CheckFailDialogFragment.newInstance(contentData.app.iconUrl)
                                        cpDialog.setCallback(OpenAppAfterMd5FailRetryCallback(cpDialog, this))
                                        showChildDialogFragment(cpDialog)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private fun onTaskStart() {
        if (isPageClosed()) {
            return
        }
        requestSpecialPermission()
        updateBottomButton()
        val needBind = SpUtil.get("isNeedBindMobile", false) as Boolean
        if (needBind) {
            //获取状态
            val taskUploadPresenter: TaskUploadPresenter = presenter as TaskUploadPresenter
            taskUploadPresenter.checkDeviceAuthStatus()
        }
        Handler().postDelayed({
            refreshDelayed()
        }, 300L)
    }

    private fun refreshDelayed() {
        // This runs 300 ms later, so the host may already be finishing or destroyed by then.
        if (hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }
        updateBottomButtons()
    }

    private fun queryTaskStatus() {
        if (mActivity.isFinishing) return
        // isTimeout is set before fetching, so a later failure dialog receives uploadGuide instead
        // of "keep".
        isTimeout = true
        (presenter as TaskUploadPresenter).fetchTaskState(contentData.userTaskDataId)
    }

    private fun showTaskResult() {
        val timer = view?.findViewById<CpaCountDownText>(R.id.task_count_down)
        timer?.setTime(0L)
        // Any status other than -1 queries the task state again after 2 seconds, while -1 shows
        // the failure dialog.
        if (contentData.userTaskStatus != -1) {
            Handler().postDelayed({ queryTaskStatus() }, 2000L)
        } else {
            val timeout = if (isTimeout) uploadGuide else "keep"
            val fail = TaskFailFragment()
            val bundle = Bundle()
            bundle.putString("timeout", timeout)
            fail.arguments = bundle
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.add(fail, "fail")
            ft.commitAllowingStateLoss()
        }
    }

    // Handles the one-key login result: closes the auth page and shows the identity dialog unless the result code is successful.
    private fun handleMobileAuthResult(result: String) {
        try {
            hideLoading()
            OneKeyLoginManager.closeAuthPage()
            // A null parse result throws here, and the catch still shows the identity dialog.
            val info = JsonUtil.fromJson(result, MobileAuthInfo::class.java)!!
            if (ResultCodeUtils.isSuccess(info.code)) {
                showIdentityAuthDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while handling the result also shows the identity dialog.
            showIdentityAuthDialog()
        }
    }
}

package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.InstallTipFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.OpenSpecialPermissionDialogFragment

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var activity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var taskListBean: ScreenShotTaskInfo.DataBean.TaskListBeanX? = null
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var taskStatus = 0
    private var hasPendingRefresh = false
    private var isCpaTask = false
    private lateinit var expectedMd5: String
    private var downloadTask: FileInfo? = null
    private var authDeviceInfo: AuthDeviceStatusInfo? = null
    private var extraInfo: String? = null

    private fun bindClickListeners() {
        view?.findViewById<ImageView>(R.id.icon_back)?.setOnClickListener { viewClick(it) }
        view?.findViewById<TextView>(R.id.task_bottom_btn)?.setOnClickListener { viewClick(it) }
        view?.findViewById<ImageView>(R.id.icon_more)?.setOnClickListener { viewClick(it) }
        view?.findViewById<TextView>(R.id.task_reset_download)?.setOnClickListener { viewClick(it) }
        view?.findViewById<TextView>(R.id.task_receive_reward_btn)?.setOnClickListener { viewClick(it) }
        view?.findViewById<TextView>(R.id.task_peck_one)?.setOnClickListener { viewClick(it) }
        val cpaSeeTaskInfoView : View = requireView().findViewById(R.id.cpa_see_task_info)
        cpaSeeTaskInfoView.setOnClickListener(ShowRuleDialogListener(cpaSeeTaskInfoView,800,this))

        val taskBottomRequireLayout : View = requireView().findViewById(R.id.task_bottom_require_layout)
        taskBottomRequireLayout.setOnClickListener(ThrottledClickListener(taskBottomRequireLayout,800))

        val taskBottomRewardLayout : View = requireView().findViewById(R.id.task_bottom_reward_layout)
        taskBottomRewardLayout.setOnClickListener(ThrottledClickListener2(taskBottomRewardLayout,800))

        val taskPermissionTextView : View = requireView().findViewById(R.id.task_permission)
        taskPermissionTextView.setOnClickListener(ShowAppRuleDialogListener(taskPermissionTextView,800,this))

        val taskPrivacyTextView : View = requireView().findViewById(R.id.task_privacy)
        taskPrivacyTextView.setOnClickListener(OpenPrivacyLinkListener(taskPrivacyTextView,800,this))
    }

    private fun showIdentityAuthDialog() {
        showChildDialogFragment(NewUserIdentityAuthDialog.newInstanceForDeviceStatus(authDeviceInfo, contentData.price))
    }

    /**华为、vivo、oppo 机型弹出安装提示，其他机型直接处理安装包*/
    private fun launchTargetApp(){
        // Manufacturer names are matched case-insensitively.
        if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "vivo".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ) || "oppo".equals(Build.MANUFACTURER, ignoreCase = true)
        )
            showChildDialogFragment(InstallTipFragment.newInstance())
        else
            AppHelper.installApkIfExists(activity, contentData.app.appName)
    }

    private fun initTaskData() {
        taskInfo?.data?.let {
            isCpaTask = it.isScreenshotCertification
            hasPendingRefresh = it.isTreasureTask
            // expectedMd5 and contentData are lateinit. contentData is assigned only when the
            // server sends it, and reading it unassigned throws
            // UninitializedPropertyAccessException.
            expectedMd5 = it.packageMd5
            if (it.contentData != null) {
                this.contentData = it.contentData
            }
            if (it.taskList != null) {
                taskListBean = it.taskList
            }
            // Video content is kept only with a non-empty adCode, which showRewardAd checks again.
            if (it.videoContent != null && !TextUtils.isEmpty(it.videoContent.adCode)) {
                videoContent = it.videoContent
            }
            bindTaskInfo()
            initDownloadTask()
            bindClickListeners()
            // notCanDo == 1 shows the blocked state instead of the screenshot list.
            if (it.notCanDo == 1)
                handleNotCanDo()
            else
                setupScreenShotList()
        }
    }

    /**未开启特殊权限且任务强制要求时，弹出开启权限弹窗*/
    private fun requestSpecialPermission() {
        // Below API 22 the permission prompt is skipped entirely.
        if (Build.VERSION.SDK_INT >= 22) {
            try {
                // Nothing is shown when usage-stats access is already granted or there is no task
                // info.
                if (AppHelper.hasUsageStatsPermission() || taskInfo == null) return
                if (contentData.isForce == 1) {
                    val fragment = OpenSpecialPermissionDialogFragment()
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    // The "special" tag check stops a second permission dialog from stacking.
                    // commitAllowingStateLoss still commits after the activity state is saved.
                    if (requireActivity().supportFragmentManager.findFragmentByTag("special") == null) {
                        transaction.add(fragment, "special")
                        transaction.commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = ArrayList()

    private fun showRewardPopup(bean: TaskSuccessInfo.DataBean) {
        // Items left over from earlier calls stay queued, so new items go behind them.
        popItemList.addAll(bean.rewardPopData)
        if (popItemList.size == 0) return
        // Each call handles only the head of the queue, and it is removed even when its popType is
        // not 26 and no dialog is shown.
        val popItemData: TaskSuccessInfo.PopItemData = popItemList[0]
        if (popItemData.popType == 26)
            showChildDialogFragment(CpaRewardNormalDialogFragment.newInstance(popItemData, 2))
        popItemList.removeAt(0)
    }

    private var adFlag = false
    private fun showRewardAd() {
        if (videoContent != null && !TextUtils.isEmpty(videoContent!!.adCode)) {
            showLoadingDialog()
            RewardAdvertHelper.showRewardAdvert(hostActivity,videoContent!!.adPlatform,videoContent!!.adCode, 1000,adFlag,false, object :
                UiCallback {
                override fun onError(ecpm: String) {
                    triggerTaskAction(this@NewScreenShotTaskFragment)
                    (this@NewScreenShotTaskFragment.presenter as TaskUploadPresenter).finishTask(getContentData(this@NewScreenShotTaskFragment).userTaskDataId, getTaskType(this@NewScreenShotTaskFragment))
                }

                override fun onFinish() {
                    triggerRefresh(this@NewScreenShotTaskFragment)
                }

                override fun onResult(message: String?, isUploading: Boolean) {
                    setUploading(this@NewScreenShotTaskFragment,isUploading)
                    setCurrentStep(this@NewScreenShotTaskFragment,getCurrentStep(this@NewScreenShotTaskFragment)+1)
                    // 累计达到 3 次后计数清零并直接提交任务
                    if (getCurrentStep(this@NewScreenShotTaskFragment) >= 3) {
                        setCurrentStep(this@NewScreenShotTaskFragment,0)
                        (this@NewScreenShotTaskFragment.presenter as TaskUploadPresenter).finishTask(getContentData(this@NewScreenShotTaskFragment).userTaskDataId, getTaskType(this@NewScreenShotTaskFragment))
                    } else {
                        triggerRefresh(this@NewScreenShotTaskFragment)
                        ToastHelper.showBottomToast(message)
                    }
                }
            })
        }
    }

    /**初始化倒计时文本*/
    private fun startCountDown() {
        taskStatus = contentData.userTaskSubStatus
        // A task with sub-status -3 never gets a countdown.
        if (taskStatus == -3) return
        if (countDownTimer == null) {
            var serverTime = contentData.serverTime
            if (serverTime == 0L) serverTime = System.currentTimeMillis()
            val timeOutLimit = contentData.timeOutLimit
            // The value is in milliseconds, as CountDownTimer expects. Example: timeOutLimit 600,
            // userStartTime 1000 and serverTime 1300 give (600+1000-1300)*1000+2000 = 302000 ms.
            // The extra 2000 ms makes onFinish fire two seconds after the nominal deadline.
            val remainSeconds = (timeOutLimit+contentData.userStartTime-
                    serverTime) *1000+2000
            countDownTimer = object : CountDownTimer(remainSeconds,1000) {
                override fun onFinish() {
                    refreshTaskStatus(this@NewScreenShotTaskFragment)
                }

                override fun onTick(l: Long) {
                    val countDownView: CpaCountDownText? = view?.findViewById(R.id.task_count_down)
                    countDownView?.setTime(l)
                }
            }
            if (taskStatus != -3) {
                countDownTimer!!.start()
            } else {
                val countDownText: CpaCountDownText? = view?.findViewById(R.id.task_count_down)
                countDownText?.setTime(remainSeconds)
            }
        } else {
            // CountDownTimer.start() restarts from the full duration fixed when the timer was
            // built; it does not resume.
            countDownTimer!!.start()
        }
    }

    private fun startDownload(autoDownload: Boolean) {
        taskStatus = 0
        if (contentData.app.downloadMethod == 0 && autoDownload) {
            //初始化FileInfo对象
            val fileInfo: FileInfo = if ("" != contentData.app.packageSize) {
                // packageSize is a string of megabytes, e.g. "12.5" gives 12.5*1024*1024 =
                // 13107200 bytes. An empty string gives size 0, and a non-numeric value makes
                // toFloat throw NumberFormatException.
                val fileSizeMb = contentData.app.packageSize.trim { it <= ' ' }.toFloat() //单位是mb
                val bytes = (fileSizeMb * 1024 *1024).toLong()  // convert to bytes
                FileInfo(contentData.taskId, contentData.app.downloadUrl, contentData.app.appName, 3, contentData.userTaskDataId,bytes,0)
            }else FileInfo(contentData.taskId, contentData.app.downloadUrl, contentData.app.appName, 3, contentData.userTaskDataId,0,0)
            downloadTask = fileInfo
            val apkExists = AppHelper.isApkExists(getActivity(), contentData.app.appName) //检测本地是否有安装包
            // Status 1 is set whether or not the package already exists; only a missing package
            // starts downloadOrOpenApp.
            taskStatus = 1
            if (!apkExists) {
                downloadOrOpenApp()
            }
        }
        refreshInstallLayout()
        // The button update waits one second and is skipped if the host activity is null,
        // finishing or destroyed by then.
        Handler().postDelayed({
            if (hostActivity == null || hostActivity!!.isFinishing || hostActivity!!.isDestroyed) {
                return@postDelayed
            }
            updateBottomButtons()
        },1000)
    }
    companion object {
         fun getFileMap() = getScreenShotFiles()
         fun getIntMap() = getTaskStepCounts()
         fun getLongMap() = getTaskStartTimes()

        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            val fragment = NewScreenShotTaskFragment()
            val bundle = Bundle()
            // The bundle carries nothing; taskInfo is held only in the field.
            fragment.taskInfo = taskInfo
            fragment.arguments = bundle
            return fragment
        }
    }
}

package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import kotlinx.android.synthetic.main.fragment_new_screen_shot_task.*
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {
    private lateinit var mActivity: Activity

    private var currentStep = 0// 当前任务步骤
    private var taskType = 0   //任务类型
    private var adFlag = false
    private var isExpanded: Boolean = false
    private var taskStatus = 0
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var contentData: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var authDeviceInfo: AuthDeviceStatusInfo? = null
    private val rewardList: MutableList<CpaTaskRewardBean> = ArrayList()
    companion object {
        // These maps live in the companion object, so every fragment instance shares them and they
        // outlive a recreated fragment; entries stay until something removes them.
        private var screenShotFiles = LinkedHashMap<Int, File?>() // 截图文件存储
        private var downloadSizes = HashMap<Int, Long>()
        private var screenshotStatusMap = LinkedHashMap<Int, Int>() // 存储每个任务的步骤状态
        fun getContentData(instance: NewScreenShotTaskFragment) = instance.contentData
        fun getRewardList(instance: NewScreenShotTaskFragment) = instance.rewardList
        fun getCurrentStep(instance: NewScreenShotTaskFragment) = instance.currentStep
        fun setCurrentStep(instance: NewScreenShotTaskFragment, value:  Int) {
            instance.currentStep = value
        }
        fun getTaskType(instance: NewScreenShotTaskFragment) = instance.taskType
        // Writes adFlag, not a field named for uploading.
        fun setUploading(instance: NewScreenShotTaskFragment, value:  Boolean) {
            instance.adFlag = value
        }
        fun setTaskInfo(instance: NewScreenShotTaskFragment, value:  ScreenShotTaskInfo?) {
            instance.taskInfo = value
        }
        // Only hides the loading dialog; triggerRefresh only shows it.
        fun triggerTaskAction(instance: NewScreenShotTaskFragment) {
            instance.hideLoadingDialog()
        }

        fun triggerRefresh(instance: NewScreenShotTaskFragment) {
            instance.showLoadingDialog()
        }
        fun getScreenShotFiles() = screenShotFiles
        fun getTaskStepCounts() = screenshotStatusMap
        // Returns downloadSizes.
        fun getTaskStartTimes() = downloadSizes
        fun canProceed(instance: NewScreenShotTaskFragment) = instance.isScreenshotsComplete()
        fun handleClick(instance: NewScreenShotTaskFragment, view: View) {
            instance.handleClick(view)
        }

    }


    /**
     * Status values outside -3..5 leave every view as it was. Statuses -3, 0 and 1 read
     * contentData, so it must be set before this runs.
     */
    private fun refreshInstallLayout() {
        when (taskStatus) {
            -3, 0 -> {
                ViewVisibilityUtils.visible(rl_install_layout1)
                ViewVisibilityUtils.gone(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                ViewVisibilityUtils.visible(task_reset_download)
                task_bottom_btn.text = "开始安装"
                task_bottom_require_tv.text = buildString {
                    append("任务指引：请下载安装《")
                    // A null app or appName appends the text "null" to the guide.
                    append(contentData.app?.appName)
                    append('》')
                }
            }

            // Same as -3/0, except the bottom button text is left as it was.
            1 -> {
                ViewVisibilityUtils.visible(rl_install_layout1)
                ViewVisibilityUtils.gone(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                ViewVisibilityUtils.visible(task_reset_download)
                task_bottom_require_tv.text = buildString {
                    append("任务指引：请下载安装《")
                    append(contentData.app?.appName)
                    append('》')
                }
            }

            2, 3 -> {
                ViewVisibilityUtils.gone(rl_install_layout1)
                ViewVisibilityUtils.visible(install_success_layout)
                ViewVisibilityUtils.gone(task_bottom_reward_layout)
                ViewVisibilityUtils.visible(task_bottom_require_layout)
                // Invisible rather than gone, so the reset button still takes up its space.
                ViewVisibilityUtils.invisible(task_reset_download)
                task_bottom_require_tv.text = "任务指引：请在截图页面查看要求，并上传相应截图"
            }

            // task_reset_download is not touched here and keeps whatever visibility an earlier
            // status gave it.
            4, 5 -> {
                ViewVisibilityUtils.gone(rl_install_layout1)
                ViewVisibilityUtils.visible(install_success_layout)
                ViewVisibilityUtils.visible(task_bottom_reward_layout)
                ViewVisibilityUtils.gone(task_bottom_require_layout)
            }
        }
    }

    private fun checkAuthStatus() {
        // While isExpanded is true, no auth check or task request is made.
        if (isExpanded) return
        // With no auth info loaded yet, the task is requested without identity or phone checks.
        if (authDeviceInfo == null) {
            (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
            return
        }
        authDeviceInfo?.let {
            // Identity verification is checked before phone binding, so a user needing both sees
            // only the identity dialog here.
            if (it.data?.isNeedIdentity == 1) {
                showIdentityAuthDialog()
            } else {
                if (authDeviceInfo?.data?.isNeedBindPhone == 1) {
                    showLoadingDialog()
                    OneKeyLoginHelper.startOneKeyLogin(this)
                    OneKeyLoginManager.handleAuthInfo(it)
                } else {
                    (presenter as TaskUploadPresenter).receiveKeepTask(contentData.userTaskDataId)
                }
            }
        }
    }

    private fun checkInstallAndLaunch(isCommit: Boolean) {
        // A null launch intent is treated as the app not being installed.
        if (AppHelper.getLaunchIntent(mActivity, (contentData.app.packageName)) == null) {
            if (needsInstallGuide()) {
                showInstallGuide()
            } else {
                (presenter as TaskUploadPresenter).submitTask(
                    contentData.sevenRecordId,
                    contentData.peckId, isCommit,
                    (hostActivity as CpaTaskActivity).mIsTreasureTask
                )
            }
        } else {
            openInstalledApp()
        }
    }



}

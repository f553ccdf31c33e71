package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.customview.CpaCountDownText
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.InstallTipFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.OpenSpecialPermissionDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskFailFragment
import com.evvorix.xiaozhuo.view.dialog.normal.CommonDialogFragment

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private var isTimeout: Boolean = false
    private var bubbleMode: Int = 0
    private var authDeviceStatusInfo: AuthDeviceStatusInfo? = null
    private var adFlag: Boolean = false
    private var questionTaskInfo: QuestionTaskInfo? = null
    private lateinit var contentData: QuestionTaskInfo.DataBean.ContentDataBean
    private var videoContent: QuestionTaskInfo.DataBean.VideoContent? = null
    private lateinit var activity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var installing: Boolean = false
    private var questionRules: MutableList<QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean> = ArrayList()
    private val requestManager by lazy { Glide.with(this) }
    private var downloadState = 0
    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = ArrayList()

    companion object {
        fun newInstance(info: QuestionTaskInfo): NewQuestionTaskFragment {
            val fragment = NewQuestionTaskFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.questionTaskInfo = info
            return fragment
        }
    }

    private fun showAlreadyInstalledDialog() {
        val taskPresenter = presenter as TaskPresenter5
        taskPresenter.uploadExcludeRepeat(contentData.app.appName, contentData.app.packageName)
        showChildDialogFragment(
            CommonDialogFragment.newInstance(
                "温馨提示", "检测到您之前已经注册安装过该应用不支持试玩赚钱！", "继续啄一下", "peck_one"
            )
        )
    }

    private fun handleAuthResult() {
        // Identity comes before phone binding, and the task is only claimed when neither is
        // required. A null status object also falls through to claiming.
        if (authDeviceStatusInfo?.data?.isNeedIdentity == 1) {
            showIdentityAuthDialog()
        } else if (authDeviceStatusInfo?.data?.isNeedBindPhone == 1) {
            showLoadingDialog()
            OneKeyLoginHelper.register(this)
            authDeviceStatusInfo?.let { OneKeyLoginManager.requestLoginToken(it) }
        } else {
            showLoadingDialog()
            // A non-zero bubbleMode fetches a surprise instead of receiving the keep task.
            if (bubbleMode != 0) {
                (presenter as TaskPresenter5).fetchSurprise(bubbleMode)
            } else (presenter as TaskPresenter5).receiveKeepTask(contentData.userTaskDataId)
        }
    }

    private fun showIdentityAuthDialog() {
        showChildDialogFragment(
            NewUserIdentityAuthDialog.newInstanceForDeviceStatus(
                authDeviceStatusInfo, contentData.price
            )
        )
    }

    private fun submitInstallResult(installSuccess: Boolean = false) {
        // Only state -3 is handled; every other download state is ignored.
        when (downloadState) {
            -3 -> {
                val packageName = contentData.app.packageName
                val intent = AppHelper.getLaunchIntent(activity, packageName)
                // No launch intent means the app is not installed, so task data is fetched; an
                // installed app is treated as a repeat.
                if (intent == null) {
                    val taskPresenter = presenter as TaskPresenter5
                    taskPresenter.fetchTaskData(
                        contentData.sevenRecordId,
                        contentData.peckId,
                        installSuccess,
                        (hostActivity as CpaTaskActivity).mIsTreasureTask
                    )
                } else {
                    showAlreadyInstalledDialog()
                }
            }
        }
    }

    private fun showSpecialPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // Only asks when usage access is missing, task info is present and the task is
                // forced (isForce == 1).
                if (!AppHelper.hasUsageStatsPermission() && questionTaskInfo != null) {
                    if (contentData.isForce == 1) {
                        val dialogFragment = OpenSpecialPermissionDialogFragment()
                        val ft = requireActivity().supportFragmentManager.beginTransaction()
                        // The tag check keeps a second permission dialog from stacking; if one
                        // exists, the open transaction is never committed.
                        if (requireActivity().supportFragmentManager.findFragmentByTag("special") == null) {
                            ft.add(dialogFragment, "special")
                            // Lets the commit run after onSaveInstanceState without an
                            // IllegalStateException; the dialog may then be lost on restore.
                            ft.commitAllowingStateLoss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun installApp() {
        // These manufacturers, compared case-insensitively, get an install tip dialog instead of a
        // direct install.
        if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "vivo".equals(
                Build.MANUFACTURER, ignoreCase = true
            ) || "oppo".equals(
                Build.MANUFACTURER, ignoreCase = true
            )
        ) {
            showChildDialogFragment(InstallTipFragment.newInstance())
        } else {
            AppHelper.installApkIfExists(activity, contentData.app.appName)
        }
    }

    private fun updateSubmitButton() {
        // Both checks wait until contentData is set, since reading an unset lateinit property
        // throws.
        if (::contentData.isInitialized) {
            val intent = AppHelper.getLaunchIntent(getActivity(), contentData.app.packageName)
            if (intent != null) {
                // Installed app in state 0 or 1: ask for the current task status.
                if (downloadState == 0 || downloadState == 1) {
                    (presenter as TaskPresenter5).loadTaskStatus(contentData.userTaskDataId)
                }
            }
        }
        if (::contentData.isInitialized) {
            val intent = AppHelper.getLaunchIntent(getActivity(), contentData.app.packageName)
            if (intent == null) {
                val activated = requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated
                // Not installed and submit not yet activated: show the cover over the radio group.
                if (!activated) {
                    requireView().findViewById<Button>(R.id.radio_group_cover).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showRewardPopup(bean: TaskSuccessInfo.DataBean) {
        popItemList.addAll(bean.rewardPopData.asList())
        // New items queue behind any left from earlier calls; an empty queue shows nothing.
        if (popItemList.size == 0) return
        val data = popItemList[0]
        if (data.popType == 26) {
            showChildDialogFragment(CpaRewardNormalDialogFragment.newInstance(data, 2))
        }
        // The head is dropped whether or not it was shown, so items other than type 26 are passed
        // over; the rest wait for the next call.
        popItemList.removeAt(0)
    }

    private fun onTaskFinished() {
        // The display is zeroed first, whatever the outcome below.
        view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(0L)

        if (contentData.userTaskStatus == -1) {
            val timeout = if (isTimeout) "timeout" else "keep"
            val dialogFragment = TaskFailFragment()
            val args = Bundle()
            args.putString("timeout", timeout)
            dialogFragment.arguments = args
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.add(dialogFragment, "fail")
            ft.commitAllowingStateLoss()
        } else if (contentData.userTaskStatus != 4) {
            // Status 4 needs nothing more; any other status besides -1 is rechecked after 2
            // seconds unless the activity is finishing.
            Handler().postDelayed({
                if (!activity.isFinishing) {
                    // Set before the check so that a later status of -1 reports "timeout" rather
                    // than "keep".
                    isTimeout = true
                    (presenter as TaskPresenter5).checkTaskTimeout(contentData.userTaskDataId)
                }
            }, 2000)
        }
    }

    private fun startCountDown() {
        val sub: Int = contentData.userTaskSubStatus
        downloadState = sub
        // State -3 returns before any timer is created or started.
        if (downloadState == -3) return
        if (countDownTimer == null) {
            var serviceTime = contentData.serverTime
            // A zero server time means none was sent, so the device clock is used instead.
            if (serviceTime == 0L) {
                serviceTime = System.currentTimeMillis()
            }
            // For example, timeOutLimit 600, userStartTime 1000 and serverTime 1300 give (600 +
            // 1000 - 1300) * 1000 + 2000 = 302000 ms.
            val timeOutLimit: Long = contentData.timeOutLimit
            // remaining seconds converted to milliseconds, plus a 2 second margin
            val countDown = (timeOutLimit + contentData.userStartTime - serviceTime) * 1000 + 2000
            countDownTimer = object : CountDownTimer(countDown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    view?.findViewById<CpaCountDownText>(R.id.task_count_down)
                        ?.setTime(millisUntilFinished)
                }

                override fun onFinish() {
                    refreshTask()
                }
            }
            if (downloadState != -3) {
                countDownTimer?.start()
            } else {
                view?.findViewById<CpaCountDownText>(R.id.task_count_down)?.setTime(countDown)
            }

        } else {
            // Reuses the timer built on the first call; CountDownTimer.start() runs the full
            // original duration again, not the time that was left.
            countDownTimer?.start()
        }
    }

    private fun showVideoAd() {
        videoContent?.let {
            showLoadingDialog()
            RewardAdvertHelper.showRewardAdvert(
                hostActivity,
                it.adPlatform,
                it.adCode,
                1000,
                this.adFlag,
                false,
                object : UiCallback {
                    override fun onResult(message: String, success: Boolean) {
                        // Kept and passed to the next showRewardAdvert call.
                        adFlag = success
                        // Every third result reports the reward and resets the counter; the first
                        // two only hide loading and show the message.
                        stepCount++
                        if (stepCount >= 3) {
                            stepCount = 0
                            (presenter as TaskPresenter5).reportTaskReward(
                                contentData.userTaskDataId, pageIndex
                            )

                        } else {
                            hideLoading()
                            ToastHelper.showBottomToast(message)
                        }
                    }

                    override fun onFinish() {
                        hideLoading()
                    }

                    override fun onError(ecpm: String) {
                        // On error the reward is reported at once, without waiting for the third
                        // result.
                        reloadTask()
                        (presenter as TaskPresenter5).reportTaskReward(
                            contentData.userTaskDataId, pageIndex
                        )
                    }
                })
        }
    }

    private fun showTaskGuide() {
        // Cleared first so views from an earlier guide step do not pile up.
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).visibility = View.VISIBLE
        // saved guide step per task; -1 hides the guide
        val guideStep = SpUtil.get("show_cpa_task_guide" + contentData.taskId, 0) as Int
        // 0 (the default when nothing is saved) and 1 both show the first guide; values outside
        // -1..3 leave the emptied layout visible.
        when (guideStep) {
            -1 -> requireView().findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout).visibility = View.GONE
            0, 1 -> showFirstGuide()
            2 -> showSecondGuide()
            3 -> showThirdGuide()
        }
    }

}

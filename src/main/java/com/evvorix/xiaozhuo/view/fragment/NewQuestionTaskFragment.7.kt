package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.HuaweiTipsFragment
import java.io.File

/**
 * SetTextI18n is suppressed for the literal button text set in updateTaskViewVisibility.
 */
@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private val viewPager by lazy {

    }
    private var videoContent: QuestionTaskInfo.DataBean.VideoContent? = null
    private lateinit var contentData: QuestionTaskInfo.DataBean.ContentDataBean
    private var downloadTask: FileInfo? = null
    private var downloadState = 0
    private var isAnswerConfirmed = false


    private var installing = false

    private var isFirstLoad = false





























    private fun bindClickListeners() {
        // requireView() throws if the fragment's view isn't created yet, so this must run after
        // onCreateView.
        val view = requireView()
        view.findViewById<ImageView>(R.id.icon_back).setOnClickListener { this.onBackClick(it) }
        view.findViewById<TextView>(R.id.task_start_install)
            .setOnClickListener { this.onStartInstallClick(it) }
        view.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout)
            .setOnClickListener { this.onInstallProgressClick(it) }
        view.findViewById<Button>(R.id.radio_group_cover).setOnClickListener { this.onCoverClick(it) }
        view.findViewById<ImageView>(R.id.icon_more).setOnClickListener { this.onMoreClick(it) }
        // This button goes through dispatchViewClick, unlike the others, which call
        // handleViewClick.
        view.findViewById<TextView>(R.id.task_reset_download)
            .setOnClickListener { this@NewQuestionTaskFragment.dispatchViewClick(it) }
        view.findViewById<TextView>(R.id.task_reset_download_0)
            .setOnClickListener { this.onResetDownloadAltClick(it) }
        view.findViewById<TextView>(R.id.task_submit_btn)
            .setOnClickListener { this.onSubmitBtnClick(it) }
        view.findViewById<FrameLayout>(R.id.task_submit_btn_layout)
            .setOnClickListener { this.onSubmitLayoutClick(it) }
        view.findViewById<TextView>(R.id.task_peck_one).setOnClickListener { this.onPeckOneClick(it) }
        view.findViewById<TextView>(R.id.cpa_see_task_info)
            .setOnClickListener { this.onSeeTaskInfoClick(it) }
        view.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout)
            .setOnClickListener { this.onQuickEnterClick(it) }


        val permissionTextView = view.findViewById<View>(R.id.task_permission)
        permissionTextView.setOnClickListener(
            AppRuleClickListener(
                permissionTextView, 800L, this
            )
        )
        val privacyTextView = view.findViewById<View>(R.id.task_privacy)
        privacyTextView.setOnClickListener(
            PrivacyLinkClickListener(
                privacyTextView, 800L, this
            )
        )
    }

    private fun onPermissionTaskClick(v: View) {
        handleViewClick(v)
    }

    private fun onResetDownloadAltClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Hides the same task_guide_3 view as dismissPermissionGuide but clears isAnswerConfirmed
     * instead of isFirstLoad.
     */
    private fun dismissPrivacyGuide(v: View) {
        requireView().findViewById<View>(R.id.task_guide_3).visibility = View.GONE
        isAnswerConfirmed = false
    }

    private fun onSubmitBtnClick(v: View) {
        handleViewClick(v)
    }

    private fun onPrivacyTaskClick(v: View) {
        handleViewClick(v)
    }

    private fun onSubmitLayoutClick(v: View) {
        handleViewClick(v)
    }

    private fun dismissPermissionGuide(v: View) {
        requireView().findViewById<View>(R.id.task_guide_3).visibility = View.GONE
        isFirstLoad = false
    }

    private fun onPeckOneClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Maps the server sub-status onto the view state. -2 returns before any download task is built
     * or views change; -3 runs the invalid handler and then falls through to the shared setup.
     */
    private fun prepareDownloadTask() {
        var filePath: String?
        downloadState = contentData.userTaskSubStatus
        when (downloadState) {
            -3 -> {

                onTaskSubStatusInvalid()
            }

            -2 -> {
                return
            }

            1 -> {

                // Huawei devices get a tips dialog pointing at the expected APK,
                // downloadDir/appName.apk.
                if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    filePath =
                        (MyDownloadService.downloadDir + File.separator + contentData.app.appName + ".apk")
                    val file = File(filePath)
                    val tipsFragment: Fragment = HuaweiTipsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("file", file)
                    tipsFragment.arguments = bundle
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.add(tipsFragment, "huawei")
                    // commitAllowingStateLoss lets this run after the activity state is saved
                    // without throwing; the dialog may then be lost on restore.
                    transaction.commitAllowingStateLoss()
                }
            }
        }

        // Value stored under the download URL, empty if none
        filePath = SpUtil.get(contentData.app.downloadUrl, "") as String
        // For downloadMethod 1, a path saved under the original URL replaces that URL.
        if (contentData.app.downloadMethod == 1 && !TextUtils.isEmpty(filePath)) {
            contentData.app.downloadUrl = filePath
        }

        // packageSize is given in MB, converted to bytes
        var size: Long = 0
        if (contentData.app.packageSize != "") {
            size =
                (contentData.app.packageSize.trim { it <= ' ' }
                    .toFloat() * 1024.0f * 1024.0f).toLong()
        }
        // Uses the stored path when present, otherwise the download URL.
        val fileInfo = FileInfo(
            contentData.taskId,
            filePath.ifEmpty { contentData.app.downloadUrl },
            contentData.app.appName,
            3,
            contentData.userTaskDataId,
            size,
            0
        )
        downloadTask = fileInfo

        val launcherIntent =
            AppHelper.getLaunchIntent(activity, contentData.app.packageName)

        val isApkExists = AppHelper.isApkExists(activity, contentData.app.appName)
        // An APK already on disk moves any state at or below 1 to 1 (start install), except -3.
        // States above 1 are kept.
        if (isApkExists) {
            if ((downloadState <= 1 && downloadState != -3)) downloadState = 1
        }


        // Auto-start runs only when the task status isn't -1, downloadMethod is 0, the package has
        // no launch intent, the state isn't -3 and no APK exists yet.
        if (contentData.userTaskStatus != -1) {
            if ((contentData.app.downloadMethod == 0 && launcherIntent == null && downloadState != -3) && !isApkExists) {
                AppHelper.sendDownloadAction(
                    activity,
                    "ACTION_START",
                    downloadTask,
                    contentData.app.packageName
                )
            }
        }
        // Must follow the state changes above, since visibility is derived from downloadState.
        updateTaskViewVisibility()
    }

    private fun onQuickEnterClick(v: View) {

        handleViewClick(v)
    }

    private fun onBackClick(v: View) {
        handleViewClick(v)
    }

    private fun onStartInstallClick(v: View) {
        handleViewClick(v)
    }

    private fun onInstallProgressClick(v: View) {
        handleViewClick(v)
    }

    private fun onCoverClick(v: View) {
        handleViewClick(v)
    }

    private fun onMoreClick(v: View) {
        handleViewClick(v)
    }

    /**
     * Only states -3, 0, 1, 2, 3 and 5 touch views; any other value leaves the layout as it was.
     */
    private fun updateTaskViewVisibility() {
        val root = requireView()
        when (downloadState) {
            -3 -> {
                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
            }

            0 -> {
                // In state 0, the installing flag picks between the progress ring and the start
                // button.
                if (installing) {

                    root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                        View.GONE
                    root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                        View.VISIBLE
                } else {
                    root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                        View.VISIBLE
                    root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                        View.GONE
                }

                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
                root.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                    View.GONE
            }

            1 -> {

                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.VISIBLE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.GONE
                root.findViewById<ImageView>(R.id.task_open_bubble).visibility = View.GONE
            }

            2, 3, 5 -> {
                // States 3 and 5 also show the quick-enter entry and hide the radio_group_cover
                // button; state 2 leaves both as they were.
                if (downloadState != 2) {
                    root.findViewById<LinearLayout>(R.id.task_open_quick_enter_layout).visibility =
                        View.VISIBLE
                    root.findViewById<Button>(R.id.radio_group_cover).visibility = View.GONE
                }
                root.findViewById<TextView>(R.id.task_install_step_desc).visibility = View.VISIBLE


                root.findViewById<LinearLayout>(R.id.task_start_install_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_cycle_progress_layout).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.task_install_success_layout).visibility =
                    View.VISIBLE
                if (downloadState == 5) {

                    showRemainingRewardGuide()

                    // The button text and icon change only when the video content has a non-empty
                    // adCode; a null videoContent counts as empty.
                    if (!TextUtils.isEmpty(videoContent?.adCode)) {
                        root.findViewById<TextView>(R.id.task_submit_btn).text = "立即领奖"
                        ViewVisibilityUtils.show(root.findViewById(R.id.task_btn_iv))
                    }
                }
            }

            else -> {}
        }
    }

    private fun onSeeTaskInfoClick(v: View) {
        handleViewClick(v)
    }






}

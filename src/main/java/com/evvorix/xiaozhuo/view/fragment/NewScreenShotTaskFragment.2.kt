package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaBottomRewardListAdapter
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.MergeTaskListBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.absoluteValue

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView,
    OneKeyLoginManager.OneKeyLoginCallback {

    private var highlightIndex = 0
    private var isHeaderExpandedFlag = false
    private var isHeaderCollapsed = false
    private var hasPendingRefresh = false
    private var isCpaTask = false
    private var hasOpenedDownloadLink = false
    private var adFlag = false
    private var currentStep: Int = 0
    private var pendingScrollMode: Int = 0
    private var authDeviceInfo: AuthDeviceStatusInfo? = null
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var taskListBean: ScreenShotTaskInfo.DataBean.TaskListBeanX? = null
    private var videoContent: ScreenShotTaskInfo.DataBean.VideoContent? = null
    private lateinit var mActivity: Activity
    private var countDownTimer: CountDownTimer? = null
    private var downloadTask: FileInfo? = null
    private var popupWindow: PopupWindow? = null
    private var isLoading: Boolean = false
    private var hasHighlight: Boolean = false
    private var isTimeout: Boolean = false
    private var pastRewardCount: Int = 0
    private var isAtBottom: Boolean = false
    private var isExpanded: Boolean = false
    private val rewardList: MutableList<CpaTaskRewardBean> = mutableListOf()
    private val rewardAdapter: CpaTaskRewardAdapter by lazy {
        CpaTaskRewardAdapter(rewardList)
    }
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var lastRequestId: String = ""
    private var screenshotRules: MutableList<ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean> = mutableListOf()
    /**
     * The starting value -3 matches the not-started mode chosen in initTaskStatus.
     */
    private var taskStatus: Int = -3
    private val installReceiver: MyInstalledReceiver = MyInstalledReceiver()
    private val singleThreadExecutor by lazy { Executors.newSingleThreadExecutor() }

    private var taskType: Int = 1
    private val mergeTaskList by lazy { mutableListOf<MergeTaskListBean>() }
    private val bottomRewardAdapter: CpaBottomRewardListAdapter by lazy {
        // Built on first access. mActivity must already be set by then, or the lateinit read
        // throws.
        CpaBottomRewardListAdapter(mActivity,getBottomRewardList())
    }
    private var expectedMd5: String = ""
    private val installFailMessage: String = "无法安装?重新下载"
    private val downloadingText: String = "下载太慢?试试浏览器下载"
    private var apkMd5 = ""
    private var isHeaderExpanded = true
    private val modeScrollTop: Int = 17
    private val modeScrollBottom: Int = 18
    private val popItemList: List<TaskSuccessInfo.PopItemData> = mutableListOf<TaskSuccessInfo.PopItemData>()


    private fun updateBottomButtons() {
        // mContentDatas 未初始化时直接返回
        if (!this::mContentDatas.isInitialized) {
            return
        }

        // 任务状态为-1时不处理底部按钮
        if(mContentDatas.userTaskStatus == -1){
            return
        }
        // 判断页面状态
        val findViewById = view?.findViewById<FrameLayout>(R.id.task_no_data_layout)
        val isNoDataVisible = findViewById != null && findViewById.visibility == View.VISIBLE
        val isDialogShowing = hasChildDialogFragment()
        val isIssueShowing = isIssueLayoutShowing()

        // 页面异常/弹窗显示时，不更新底部布局
        if (isNoDataVisible || isDialogShowing || isIssueShowing) {
            return
        }

        // === 已完成状态（任务状态为5），领取奖励===
        if (taskStatus == 5) {
            // The !! lookups require a created view. After the guards above, calling this method
            // before onCreateView or after onDestroyView throws.
            view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.show(
                it
            ) }
            view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.hide(
                it
            ) }
            view?.findViewById<TextView>(R.id.task_receive_reward_btn)!!.text = "领取奖励"
            return
        }

        // For status 3, the submit button appears only once the screenshots are complete. Until
        // then the open-app button shows instead.
        if (taskStatus == 3) {
            if(isScreenshotsComplete()){
                // 显示奖励区域
                view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.show(
                    it
                ) }
                // 隐藏需求区域
                view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.hide(
                    it
                ) }
                view?.findViewById<TextView>(R.id.task_receive_reward_btn)!!.text = "提交任务"
                updateBottomRewardLayout()
            }else{
                // 隐藏奖励区域
                view?.findViewById<View>(R.id.task_bottom_reward_layout)!!.let { ViewVisibilityUtils.hide(
                    it
                ) }
                // 显示需求区域
                view?.findViewById<View>(R.id.task_bottom_require_layout)!!.let { ViewVisibilityUtils.show(
                    it
                ) }
                view?.findViewById<TextView>(R.id.task_bottom_btn)!!.text = "打开"+getAppLabel()
            }
            return
        }

        // Status 2 only relabels the open button. Any other status leaves the bottom layout as it
        // is.
        if (taskStatus == 2){
            view?.findViewById<TextView>(R.id.task_bottom_btn)!!.text = "打开"+getAppLabel()
        }
    }

    // 根据任务子状态设置截图模式并准备下载信息
    private fun initTaskStatus() {
        taskStatus = mContentDatas.userTaskSubStatus
        when (taskStatus) {
            -3 -> {
                NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getNotStartedMode())
                checkInstallAndLaunch(false)
            }
            -2 -> {
                NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getDefaultMode())
                // Status -2 stops here, so no download info is built and downloadTask keeps its
                // previous value.
                return
            }
            1 -> NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getDefaultMode())
            2 -> NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getDefaultMode())
            3 -> NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getSubmitMode())
            5 -> NewScreenShotAdapter.setItemMode(NewScreenShotAdapter.getDefaultMode())
        }
        refreshInstallLayout()
        // SpUtil is given "" as the default, so this String cast holds when nothing is saved.
        val savedUrl = SpUtil.get(mContentDatas.app.packageName, "") as String
        if (mContentDatas.app.downloadMethod == 1 && !TextUtils.isEmpty(savedUrl)) {
            mContentDatas.app.downloadUrl = savedUrl
        }
        if ("" != mContentDatas.app.packageSize) {
            // packageSize is a number of megabytes held as a string. Trimming drops spaces and
            // control characters, then it is converted to bytes, so "12.5" becomes 13107200. A
            // non-numeric value throws NumberFormatException.
            val packageSize = (mContentDatas.app.packageSize.trim { it <= ' ' }.toFloat() * 1024.0f * 1024.0f).toLong()
            // A URL saved under the package name wins over the server URL. When the package size
            // is empty, the size is recorded as 0.
            downloadTask = if ("" == savedUrl) {
                FileInfo(
                    mContentDatas.taskId,
                    mContentDatas.app.downloadUrl,
                    mContentDatas.app.appName,
                    3,
                    mContentDatas.userTaskDataId,
                    packageSize,
                    0L
                )
            } else {
                FileInfo(
                    mContentDatas.taskId,
                    savedUrl,
                    mContentDatas.app.appName,
                    3,
                    mContentDatas.userTaskDataId,
                    packageSize,
                    0L
                )
            }
        } else if ("" == savedUrl) {
            downloadTask = FileInfo(
                mContentDatas.taskId,
                mContentDatas.app.downloadUrl,
                mContentDatas.app.appName,
                3,
                mContentDatas.userTaskDataId,
                0L,
                0L
            )
        } else {
            downloadTask = FileInfo(
                mContentDatas.taskId,
                savedUrl,
                mContentDatas.app.appName,
                3,
                mContentDatas.userTaskDataId,
                0L,
                0L
            )
        }
        val launchIntent: Intent? = AppHelper.getLaunchIntent(activity, mContentDatas.app.packageName)
        val isInstalled = AppHelper.isAppInstalled(activity, mContentDatas.app.appName)
        if (isInstalled) {
            // An installed app moves statuses -1, 0 and 1 up to 1. This runs after the adapter
            // mode and the install layout are set, so those still reflect the earlier status.
            if (taskStatus <= 1 && taskStatus > -3) {
                taskStatus = 1
            }
        }
        if (mContentDatas.userTaskStatus != -1) {
            if (mContentDatas.app.downloadMethod == 0) {
                // Download or open starts here only when the method is 0, the task has started but
                // is not finished, and there is neither a launch intent nor an installed app.
                if (taskStatus != -3 && launchIntent == null && !isInstalled && taskStatus != 5) {
                    downloadOrOpenApp()
                }
            }
        }
    }

    companion object {

        fun getFileMap(): LinkedHashMap<Int, File>
        {
            return screenShotFiles
        }

        fun getIntMap(): LinkedHashMap<Int, Int>
        {
            return screenshotStatusMap
        }

        fun getLongMap(): HashMap<Int, Long>
        {
            return downloadSizes
        }

        /**
         * These maps belong to the class, not to an instance. Every fragment shares them, and they
         * outlive any single fragment. The getters return the live maps, so changes made through
         * them are seen everywhere.
         */
        private var screenShotFiles = LinkedHashMap<Int, File>()
        private var downloadSizes = hashMapOf<Int, Long>()
        private var screenshotStatusMap = LinkedHashMap<Int, Int>()

        /**
         * 根据任务信息创建实例的工厂方法
         */
        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            val fragment = NewScreenShotTaskFragment()
            // The arguments bundle carries nothing, and taskInfo lives only in the field. A
            // fragment that the system re-creates from saved state therefore starts with taskInfo
            // null.
            fragment.arguments = Bundle().apply { }
            fragment.taskInfo = taskInfo
            return fragment
        }

        private fun onScrollChanged(self : NewScreenShotTaskFragment, v: NestedScrollView?, x: Int, y: Int, oldX: Int, oldY: Int){
            val findViewById = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
            // Throws if the callback supplies no view or the view has no child.
            val contentChild = v?.getChildAt(0)!!
            // This matches only the exact bottom offset. The 1dp nudge back up scrolls again,
            // which fires this callback a second time.
            if (y == contentChild.measuredHeight - v!!.measuredHeight) {
                self.isAtBottom = true
                findViewById?.smoothScrollBy(0,-DensityUtils.dpToPx(1f).toInt())
            } else {
                // 偏离底部
                self.isAtBottom = false
            }
            when(self.pendingScrollMode)
            {
                0 -> { }

                self.modeScrollTop -> {
                    val view4 = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    view4?.fullScroll(View.FOCUS_UP)
                }

                self.modeScrollBottom -> {
                    val view4 = self.view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)

                    view4?.smoothScrollTo(0, UiConstants.guideSize)
                }
            }
            // A pending scroll request is used once, on the next scroll event, and then cleared
            // whatever its mode was.
            self.pendingScrollMode = 0
        }


        private fun onAppBarOffsetChanged(self:NewScreenShotTaskFragment, appBarLayout: AppBarLayout, verticalOffset: Int){
            val i = DensityUtils.dpToPx(180f).toInt()
            // The header counts as expanded while the app bar has moved less than 180dp.
            self.isHeaderExpanded = verticalOffset.absoluteValue < i

            // view 可能为 null，需判空
            val headerView = self.view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)
            // Posting defers the check until the header has been laid out, so its height is
            // measured. The header counts as collapsed once the offset magnitude reaches that
            // height.
            headerView?.post {
                updateHeaderCollapsed(self, verticalOffset)
            }
        }

        private fun updateHeaderCollapsed(self: NewScreenShotTaskFragment, verticalOffset: Int){
            val headerLayout = self.view?.findViewById<RelativeLayout>(R.id.task_header_view_layout)
            headerLayout?.let { header ->
                self.isHeaderCollapsed = header.height <= abs(verticalOffset)
            }
        }
    }

}

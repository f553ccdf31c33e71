/*
 * Screen that shows one daily task from a NewDailyTaskInfo and drives it through TaskPresenter2.
 * The info comes from newInstance or setDataAndLoad and is drawn by showTaskInfo, which also
 * copies the content into mContentDatas for the click and reload paths. The bottom button opens
 * the download URL when the app is missing. Otherwise it launches the app and calls
 * startDailyTask; the showLoadingError callback then calls loadNewDailyTasks, and showDailyTask
 * redraws the screen. Most other MobileTaskView callbacks only hide the loading dialog or show a
 * toast.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.StartTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.presenter.TaskPresenter2
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.MobileTaskView
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity

/**
 * 日常任务详情页 (CpaTaskActivity taskType 61): 应用信息与每日奖励; 底部按钮下载/打开应用并开始当天的
 * 任务 (TaskPresenter2), 开始后重新加载任务数据。DebouncedClickListener, AppRuleClickListener,
 * PrivacyClickListener and VideoTaskClickListener of this package call back into it.
 */
@SuppressLint("SetTextI18n")
class NewDailyTaskFragment : BaseFragment<MobileTaskView, TaskPresenter2>(), MobileTaskView {

    companion object {
        /**
         * The info is kept only in the field; the Bundle set here is empty and carries none of it.
         */
        fun newInstance(taskInfo: NewDailyTaskInfo?): NewDailyTaskFragment {
            val fragment = NewDailyTaskFragment()
            fragment.arguments = Bundle()
            fragment.taskInfo = taskInfo
            return fragment
        }
    }

    private var taskInfo: NewDailyTaskInfo? = null
    /**
     * lateinit, and assigned only when showTaskInfo finds content. onClick and refreshRewardList
     * check taskInfo's contentData before they read it.
     */
    lateinit var mContentDatas: NewDailyTaskInfo.DataBean.ContentDataBean

    /**
     * Exposes the presenter to the click listeners of this package.
     */
    val mPresenter: TaskPresenter2
        get() = presenter

    override fun createPresenter(): TaskPresenter2 = TaskPresenter2()

    override fun createView(): BaseView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_daily_task, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomBtn = view.findViewById<TextView>(R.id.task_bottom_btn)
        // The bottom button, permission link and privacy link each drop repeat taps within 800 ms.
        bottomBtn.setOnClickListener(DebouncedClickListener(bottomBtn, 800L, this))
        view.findViewById<View>(R.id.icon_back).setOnClickListener { requireActivity().finish() }
        val permission = view.findViewById<TextView>(R.id.task_permission)
        permission.setOnClickListener(AppRuleClickListener(permission, 800L, this))
        val privacy = view.findViewById<TextView>(R.id.task_privacy)
        privacy.setOnClickListener(PrivacyClickListener(privacy, 800L, this))
        // showTaskInfo needs the view. A setDataAndLoad call made before the view exists only
        // stores the info, which is drawn here.
        showTaskInfo()
    }

    fun getTaskInfoOf(): NewDailyTaskInfo? = taskInfo

    fun setDataAndLoad(info: NewDailyTaskInfo?) {
        taskInfo = info
        showTaskInfo()
    }

    private fun showTaskInfo() {
        // Returns silently while there is no view; the info stays stored for onViewCreated.
        val root = view ?: return
        val content = taskInfo?.data?.contentData
        // Without content, the no-data layout is shown and mContentDatas keeps its earlier value
        // or stays unset.
        if (content == null) {
            root.findViewById<View>(R.id.task_no_data_layout).visibility = View.VISIBLE
            return
        }
        mContentDatas = content
        root.findViewById<View>(R.id.task_no_data_layout).visibility = View.GONE
        root.findViewById<TextView>(R.id.task_app_name).text = content.app.appName
        // For example, a price of 1.5 shows as "+1.5元".
        root.findViewById<TextView>(R.id.task_price).text = "+" + content.price + "元"
        root.findViewById<TextView>(R.id.task_desc).text = content.app.introduction ?: ""
        // The label reflects whether the app is installed at the moment showTaskInfo runs. It
        // changes only when the task is drawn again.
        root.findViewById<TextView>(R.id.task_bottom_btn).text =
            if (AppHelper.isPackageInstalled(requireContext(), content.app.packageName)) "打开${content.app.appName}，开始今日任务"
            else "下载${content.app.appName}"
    }

    // 底部按钮 (DebouncedClickListener 转到这里)
    fun onClick(view: TextView) {
        // Returning here keeps the lateinit mContentDatas from being read before showTaskInfo has
        // set it.
        if (taskInfo?.data?.contentData == null) return
        val app = mContentDatas.app
        // When the app is missing, only the download URL is opened and no task is started.
        if (!AppHelper.isPackageInstalled(requireContext(), app.packageName)) {
            AppHelper.openUrl(requireContext(), app.downloadUrl)
            return
        }
        // The app is launched first, and the start request follows. The loading dialog stays up
        // until a presenter callback hides it.
        AppHelper.launchApp(requireContext(), app.packageName)
        showLoadingDialog()
        presenter.startDailyTask(mContentDatas.taskId)
    }

    // 奖励领取后刷新任务数据
    fun refreshRewardList() {
        // Does nothing when no content has been shown yet.
        if (taskInfo?.data?.contentData != null) presenter.loadNewDailyTasks(mContentDatas.taskId)
    }

    // DailyGetRewardFailFragment2 的按钮: 1 关闭页面, 2 刷新, 3 留在本页
    fun onTaskStatusAction(action: Int) {
        // Any action other than 1 or 2, such as 3, leaves the page as it is.
        when (action) {
            1 -> requireActivity().finish()
            2 -> refreshRewardList()
        }
    }

    /**
     * Closes the host only when it is a CpaTaskActivity; any other host stays open.
     */
    fun finishWithSource(source: String) {
        (activity as? CpaTaskActivity)?.finish()
    }

    override fun showCPDList(cpdBean: CPDListResponseBean?, taskId: Int) {}

    override fun showTaskError(msg: String, taskId: Int) {
        hideLoadingDialog()
        ToastHelper.showBottomToast(msg)
    }

    override fun getMobileResult(userInfo: UserInfo?) {}

    override fun startTaskResult(startTaskInfo: StartTaskInfo?) {
        hideLoadingDialog()
    }

    /**
     * Only code 1 hands on to the host's peckOneAction, and only when the host is a
     * CpaTaskActivity. Other codes just hide the dialog.
     */
    override fun getTaskRewardResult(code: Int, data: Any?) {
        hideLoadingDialog()
        if (code == 1) (activity as? CpaTaskActivity)?.peckOneAction()
    }

    override fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?) {}

    override fun updateTaskStatus(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        // A missing or empty errmsg shows no toast.
        taskStatusInfo?.data?.errmsg?.let { if (it.isNotEmpty()) ToastHelper.showBottomToast(it) }
    }

    override fun showEmptyTask() {
        hideLoadingDialog()
    }

    // startDailyTask 成功: 重新加载当天的任务
    override fun showLoadingError() {
        hideLoadingDialog()
        // Reloads with the task id stored by the last showTaskInfo that found content.
        presenter.loadNewDailyTasks(mContentDatas.taskId)
    }

    override fun showDailyTask(newDailyTaskInfo: NewDailyTaskInfo?) {
        hideLoadingDialog()
        // A null response leaves the current display unchanged.
        if (newDailyTaskInfo != null) setDataAndLoad(newDailyTaskInfo)
    }
}

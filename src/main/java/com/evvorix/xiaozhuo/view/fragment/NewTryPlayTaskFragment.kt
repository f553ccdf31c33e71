/*
 * Shows a trial-play task's app details, play requirements and per-day reward chips, and drives
 * one bottom button from download, to launching the app, to a status query, to claiming the
 * reward. newInstance or setTaskInfo stores the task info. updateTaskView copies its content into
 * mContentDatas, refills the two lists the RecyclerView adapters hold, and picks the button text
 * from whether the package is installed. dispatchClick either opens the download URL or launches
 * the app and asks TaskPresenter5 for the status; showTaskStatusPending then requests the reward,
 * and getTaskRewardResult opens NewCpaTaskRewardActivity. mContentDatas must be set by
 * updateTaskView before any listener or callback reads it.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.adapter.NewTryPlayAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.QuestionAnswerInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.presenter.TaskPresenter5
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment
import android.content.Intent
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

/**
 * 试玩任务详情页 (CpaTaskActivity taskType 3): 应用信息、试玩要求和每日奖励。底部按钮: 未安装时下载,
 * 安装后打开应用试玩, 试玩够时长后查询状态并领取奖励。The listener classes of this package
 * (TextLinkClickListener, GeneralGuideDismissListener, MD5FailLaunchAppListener, ...) call back into it.
 */
@SuppressLint("SetTextI18n")
class NewTryPlayTaskFragment : BaseFragment<TaskDetailView, TaskPresenter5>(), TaskDetailView {

    companion object {
        /**
         * The arguments Bundle stays empty; the task info is kept only in the taskInfo field.
         */
        fun newInstance(taskInfo: TryPlayTaskInfo?): NewTryPlayTaskFragment {
            val fragment = NewTryPlayTaskFragment()
            fragment.arguments = Bundle()
            fragment.taskInfo = taskInfo
            return fragment
        }
    }

    /**
     * Stays null until newInstance or setTaskInfo supplies it; updateTaskView treats null, or a
     * null data or contentData, as no data.
     */
    private var taskInfo: TryPlayTaskInfo? = null
    /**
     * Assigned only in updateTaskView. dispatchClick checks isInitialized first, but giveUp, the
     * presenter callbacks and the link listeners read it directly and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var mContentDatas: TryPlayTaskInfo.DataBean.ContentDataBean
    /**
     * CpaTaskRewardAdapter holds this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    private val rewardList = mutableListOf<CpaTaskRewardBean>()
    /**
     * NewTryPlayAdapter holds this list by reference, so updateTaskView refills it in place.
     */
    private val demandList = mutableListOf<TryPlayTaskInfo.DataBean.ContentDataBean.TryplayRuleBean.PlayDemandBean>()

    // 引导层显示时 CpaTaskActivity 拦截返回键
    val isGuideLayoutShowing: Boolean
        get() = view?.findViewById<View>(R.id.cpa_task_general_guide_layout)?.visibility == View.VISIBLE

    override fun createPresenter(): TaskPresenter5 = TaskPresenter5()

    override fun createView(): BaseView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_try_play_task, container, false)

    /**
     * The adapters are bound before updateTaskView runs, so its notifyDataSetChanged calls reach
     * them; each link listener drops repeat clicks within 800 ms.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.task_reward_rv).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.task_reward_rv).adapter = CpaTaskRewardAdapter(rewardList)
        view.findViewById<RecyclerView>(R.id.task_try_play_rv).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.task_try_play_rv).adapter = NewTryPlayAdapter(requireContext(), demandList, this)
        val bottomBtn = view.findViewById<TextView>(R.id.task_bottom_btn)
        bottomBtn.setOnClickListener(TextLinkClickListener(bottomBtn, 800L, this))
        val backIv = view.findViewById<View>(R.id.icon_back)
        backIv.setOnClickListener { requireActivity().finish() }
        val permission = view.findViewById<TextView>(R.id.task_permission)
        permission.setOnClickListener(AppRuleClickListener(permission, 800L, this))
        val privacy = view.findViewById<TextView>(R.id.task_privacy)
        privacy.setOnClickListener(PrivacyLinkClickListener(privacy, 800L, this))
        // Renders any task info set before the view existed; info that arrives later goes through
        // setTaskInfo.
        updateTaskView()
    }

    /**
     * Before the view exists the info is only stored, and onViewCreated renders it.
     */
    fun setTaskInfo(info: TryPlayTaskInfo?) {
        taskInfo = info
        if (view != null) updateTaskView()
    }

    // 没有奖励弹窗: 关闭引导后直接走底部按钮
    fun hasRewardPopup(): Boolean = false

    fun updateTaskView() {
        val root = view ?: return
        val info = taskInfo
        // A null anywhere in the chain shows the empty layout and leaves mContentDatas and both
        // lists as they were.
        if (info?.data?.contentData == null) {
            showNoData()
            return
        }
        mContentDatas = info.data.contentData
        root.findViewById<View>(R.id.task_no_data_layout)?.visibility = View.GONE
        root.findViewById<TextView>(R.id.task_app_name).text = mContentDatas.app.appName
        // For a price of 1.5 the label reads "+1.5元".
        root.findViewById<TextView>(R.id.task_price).text = "+" + mContentDatas.price + "元"
        root.findViewById<TextView>(R.id.task_desc).text = mContentDatas.app.introduction ?: ""
        demandList.clear()
        // A null rule or demand list leaves demandList empty.
        mContentDatas.tryplayRule?.playDemand?.let { demandList.addAll(it) }
        root.findViewById<RecyclerView>(R.id.task_try_play_rv).adapter?.notifyDataSetChanged()
        rewardList.clear()
        // Each entry becomes one chip: 日 is removed from dateDesc and 再奖 appended, so "2日" becomes
        // "2再奖"; receiver is true only when subStatus is 6.
        info.data.taskList?.taskList?.forEach {
            val reward = CpaTaskRewardBean()
            reward.date = it.dateDesc.replace("日", "").trim() + "再奖"
            reward.reward = it.priceDesc
            reward.status = it.status
            reward.receiver = it.subStatus == 6
            reward.taskId = it.taskId
            rewardList.add(reward)
        }
        root.findViewById<RecyclerView>(R.id.task_reward_rv).adapter?.notifyDataSetChanged()
        // Not installed shows 下载 plus the app name; installed shows the play time in minutes, or 0
        // when the rule or playTime is null.
        root.findViewById<TextView>(R.id.task_bottom_btn).text = when {
            !AppHelper.isPackageInstalled(requireContext(), mContentDatas.app.packageName) -> "下载${mContentDatas.app.appName}"
            else -> "试玩${mContentDatas.tryplayRule?.playTime ?: 0}分钟后领取奖励"
        }
    }

    // 底部按钮等的点击 (TextLinkClickListener 等转到这里)
    fun dispatchClick(view: View) {
        // Ignores every other view, and any click that arrives before task info and content are
        // set.
        if (view.id != R.id.task_bottom_btn || taskInfo == null || !::mContentDatas.isInitialized) return
        val app = mContentDatas.app
        // After the download URL opens, the button text stays as it was until updateTaskView runs
        // again.
        if (!AppHelper.isPackageInstalled(requireContext(), app.packageName)) {
            AppHelper.openUrl(requireContext(), app.downloadUrl)
            return
        }
        // 已安装: 打开应用试玩, 再查询试玩是否达标
        AppHelper.launchApp(requireContext(), app.packageName)
        // The loading dialog stays up until one of the view callbacks below calls
        // hideLoadingDialog.
        showLoadingDialog()
        presenter.queryTaskStatus(mContentDatas.userTaskDataId)
    }

    /**
     * When the view is gone, the flags are still cleared but nothing is redrawn.
     */
    fun onPeckOneAction() {
        rewardList.forEach { it.isHighlight = false }
        view?.findViewById<RecyclerView>(R.id.task_reward_rv)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Sends userTaskDataId as a string; the reply arrives in showTaskStatus.
     */
    fun giveUp(reason: String) {
        presenter.reportTaskFailure(mContentDatas.userTaskDataId.toString(), reason)
    }

    /**
     * Finishes only when the host is a CpaTaskActivity; otherwise nothing happens.
     */
    fun finishWithSource(source: String) {
        (activity as? CpaTaskActivity)?.finish()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    // 放弃任务的结果
    override fun showTaskStatus(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        // Only status 1 closes the page; any other status, or a missing response or data, shows
        // errmsg, which is null in the missing cases.
        if (taskStatusInfo?.data?.status == 1) requireActivity().finish()
        else ToastHelper.showBottomToast(taskStatusInfo?.data?.errmsg)
    }

    // 试玩是否达标: 达标即领奖
    override fun showTaskStatusPending(taskStatusInfo: TaskStatusInfo?) {
        hideLoadingDialog()
        // Only status 1 moves on to the reward request, which sends both userTaskDataId and
        // taskId.
        if (taskStatusInfo?.data?.status == 1) {
            presenter.reportTaskReward(mContentDatas.userTaskDataId, mContentDatas.taskId)
        } else {
            ToastHelper.showBottomToast(taskStatusInfo?.data?.errmsg)
        }
    }

    /**
     * On code 1, data is cast without a check, so anything other than a TaskSuccessInfo throws
     * ClassCastException; on other codes the safe cast gives a null message for any other type.
     */
    override fun getTaskRewardResult(code: Int, data: Any?) {
        hideLoadingDialog()
        if (code == 1) {
            // 领奖成功: the reward page, as the other CPA task pages open it
            NewCpaTaskRewardActivity.startForUserTask(requireActivity(), (data as TaskSuccessInfo).data, -1, mContentDatas.userTaskDataId)
            (activity as? CpaTaskActivity)?.peckOneAction()
        } else {
            ToastHelper.showBottomToast((data as? TaskStatusInfo)?.data?.errmsg)
        }
    }

    /**
     * These TaskDetailView callbacks are not used by this page and do nothing.
     */
    override fun showOperationResult(code: Int, data: Any?, isAnswer: Boolean) {}

    override fun showQuestionAnswer(code: Int, answerInfo: QuestionAnswerInfo?) {}

    override fun showTaskStatusStart(taskStatusInfo: TaskStatusInfo?) {}

    override fun showTaskStatusEnd(taskStatusInfo: TaskStatusInfo?) {}

    override fun showTaskStatusDone(taskStatusInfo: TaskStatusInfo?) {}

    override fun checkReceiveKeepTask(data: ReceiveKeepTaskInfo?) {}

    override fun getMobileResult(userInfo: UserInfo?) {}

    override fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?) {}

    override fun showSurpriseData(data: RespSurPriseDataBean.DataBean?) {}

    /**
     * Also hides the loading dialog, so it can end the wait that dispatchClick started.
     */
    override fun showNoData() {
        hideLoadingDialog()
        view?.findViewById<View>(R.id.task_no_data_layout)?.visibility = View.VISIBLE
    }

    override fun showPromptError(message: String, code: Int) {
        hideLoadingDialog()
        ToastHelper.showBottomToast(message)
    }

    /**
     * Only hides the loading dialog; no retry is offered.
     */
    override fun showRetry() {
        hideLoadingDialog()
    }

    /**
     * Throttles on clickedView, not on the view passed to onClick: with 800 ms, a click 500 ms
     * after the last accepted one is dropped, while one 900 ms after it passes and records the new
     * time.
     */
    class AppRuleClickListener(
        private val clickedView: View,
        private val minIntervalMillis: Long,
        private val fragment: NewTryPlayTaskFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            // A Checkable view always passes the throttle.
            if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
                setLastClickTime(clickedView, currentTime)
                // clickedView must be a TextView, or this cast throws.
                clickedView as TextView
                // Shows AppRuleDialogFragment for the appRule of the current task content.
                fragment.showChildDialogFragment(
                    AppRuleDialogFragment.newInstance(
                        fragment.mContentDatas.app.appRule
                    )
                )
            }
        }
    }


    /**
     * Uses the same throttle as AppRuleClickListener, keyed on clickedView.
     */
    class PrivacyLinkClickListener(
        private val clickedView: View,
        private val minIntervalMillis: Long,
        private val fragment: NewTryPlayTaskFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
                setLastClickTime(clickedView, currentTime)
                // clickedView must be a TextView, or this cast throws.
                clickedView as TextView
                // Opens BrowserActivity with the privacy link. requireContext throws if the fragment
                // is detached, and the extra keys must match what BrowserActivity reads.
                fragment.startActivity(
                    Intent(fragment.requireContext(), BrowserActivity::class.java)
                        .putExtra("isOurUrl", true)
                        .putExtra("url", fragment.mContentDatas.app.privacyLink)
                )
            }
        }
    }


    /**
     * CPA 指导引导第一步
     */
    class GuideStepOneClickListener(
        private val clickedView: View,
        private val minIntervalMillis: Long,
        private val rootView: View
    ) : View.OnClickListener {

        /**
         * rootView is the view that holds the guide layouts, looked up directly without going
         * through the fragment.
         */
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
                setLastClickTime(clickedView, currentTime)
                // clickedView must be a TextView, or this cast throws ClassCastException.
                clickedView as TextView
                // Shows guide layout 1 and hides layout 2. Both ids must exist under rootView.
                rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout1)
                    .show()
                rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2)
                    .hide()
            }
        }
    }


    /**
     * CPA 指导引导第二步
     */
    class GuideStepTwoClickListener(
        private val clickedView: View,
        private val minIntervalMillis: Long,
        private val rootView: View,
        private val fragment: NewTryPlayTaskFragment
    ) : View.OnClickListener {

        /**
         * Unlike step one, it also needs the fragment, for the fragment's own view and for the
         * height adjuster.
         */
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
                setLastClickTime(clickedView, currentTime)
                // clickedView must be a TextView, or this cast throws ClassCastException.
                clickedView as TextView
                // Shows guide layout 2 and hides layout 3 within rootView.
                rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2)
                    .show()
                rootView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout3)
                    .hide()
                // The fragment view must exist. Posting lets the bottom layout be laid out before the
                // adjuster reads its height.
                fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!
                    .post(BottomRequireHeightAdjuster(rootView, fragment))
            }
        }
    }

}

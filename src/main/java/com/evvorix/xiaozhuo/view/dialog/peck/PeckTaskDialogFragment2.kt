/*
 * Shows a full-screen task dialog built from a PeckOneResponseBean.DataBean passed in the "data"
 * argument, and rebinds it whenever newer data is pushed in. setupViews reads that argument, wires
 * the three horizontal lists and the click listeners, binds the label tabs and the task body, then
 * starts the bottom banner. Picking a label disables the five action buttons and posts a refresh
 * event with the label id; bindData later re-enables them and runs the same binding steps on the
 * new data. bindTaskInfo picks which layout is visible from contentSubType and taskTypeId and
 * switches the header between subsidy packets, treasure and a plain title. Two CountDownTv views,
 * for the CPD task and the treasure, have cancelTimer called on rebind, dismiss and view
 * destruction.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.adapter.CpdTagListAdapter
import com.evvorix.xiaozhuo.adapter.PeckCpdTaskListAdapter
import com.evvorix.xiaozhuo.adapter.peck.PeckTaskLabelAdapter
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean.DataBean
import com.evvorix.xiaozhuo.bean.responseBean.RespSubsidyReceiveBean
import com.evvorix.xiaozhuo.bean.uploadBean.RepeatTask
import com.evvorix.xiaozhuo.bean.uploadBean.ReqSubsidyReceive
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.customview.NoScrollLinearLayoutManager
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.utils.view.showIf
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.SubsidyReceiveDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdDoTaskDialogFragment
import com.evvorix.xiaozhuo.view.fragment.PeckChildFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 点点抽任务弹框
 */
@SuppressLint("SetTextI18n")
class PeckTaskDialogFragment2 : BaseDialogWithButtonClickCallbackFragment() {
    // 当前任务类型
    private var currentTaskType = 0

    // 当前选中标签id
    var labelId: Int = 0

    //当前页面数据
    var taskData: PeckOneResponseBean.DataBean? = null

    /**
     * Backing list for the label tabs; labelAdapter is built on this same instance, so it must be
     * changed in place with clear/addAll and then notified, not replaced.
     */
    private val labelList: MutableList<PeckOneResponseBean.DataBean.PeckLabelBean> by lazy {
        mutableListOf()
    }
    /**
     * Lazy, so the adapter is only built on first use, after attachActivity is available, which
     * happens in setupRecyclerViews.
     */
    private val labelAdapter: PeckTaskLabelAdapter by lazy {
        PeckTaskLabelAdapter(attachActivity, labelList)
    }

    /**
     * Items for the horizontal CPD showcase; cpdAdapter shares this instance, and bindCpdTask
     * refills it in place.
     */
    private val cpdInfoList: MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo> by lazy {
        mutableListOf()
    }
    private val cpdAdapter: PeckCpdTaskListAdapter by lazy {
        PeckCpdTaskListAdapter(attachActivity, cpdInfoList)
    }
    /**
     * Tag strings for the CPD task; tagAdapter shares this instance, and bindCpdTask refills it in
     * place.
     */
    private val tagList: MutableList<String> by lazy {
        mutableListOf()
    }
    private val tagAdapter: CpdTagListAdapter by lazy {
        CpdTagListAdapter(attachActivity, tagList)
    }

    /**
     * Copied from DataBean.toast on every bindTaskInfo; while it is non-empty, label clicks only
     * show this text and do not switch labels.
     */
    private var toastText = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_peck_task2
    }

    /**
     * Every binding step depends on taskData: without a parcelable "data" argument no lists,
     * listeners or content are set up, yet the banner loop still starts.
     */
    override fun setupViews(view: View) {
        arguments?.let {
             taskData = it.getParcelable("data")
            taskData?.let {
                setupRecyclerViews()
                bindClickListeners()
                bindLabels(it)
                bindTaskInfo(it)
            }
        }
        startLeftTimeLoop()
    }

    /**
     * 设置标签和点点抽标签橱窗的RecyclerView
     */
    private fun setupRecyclerViews() {
        // Each list gets a horizontal NoScrollLinearLayoutManager; the adapters are attached here
        // once and are later refreshed only with notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.dialog_peck_tab_rv).layoutManager =
            NoScrollLinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.dialog_peck_tab_rv).adapter = labelAdapter
        requireView().findViewById<RecyclerView>(R.id.peck_cpd_rv).layoutManager =
            NoScrollLinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.peck_cpd_rv).adapter = cpdAdapter
        requireView().findViewById<RecyclerView>(R.id.peck_cpd_tag_rv).layoutManager =
            NoScrollLinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.peck_cpd_tag_rv).adapter = tagAdapter
    }


    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        // Every listener is its own class, built with its view and 800L, and most also get this
        // fragment; the public members bindData, resetClickables, handleTaskClick, receiveSubsidy
        // and repeatTask are not called within this class.
        requireView().findViewById<View>(R.id.dialog_peck_task_close).setOnClickListener(
            CloseImageClickListener(
                requireView().findViewById<View>(R.id.dialog_peck_task_close), 800L, this
            )
        )
        requireView().findViewById<View>(R.id.dialog_root_layout)
            .setOnClickListener(
                CloseFrameClickListener(
                    requireView().findViewById<View>(R.id.dialog_root_layout), 800L, this
                )
            )
        requireView().findViewById<View>(R.id.dialog_content_layout).setOnClickListener(
            LinearLayoutClickListener(
                requireView().findViewById<View>(R.id.dialog_content_layout), 800L
            )
        )
        requireView().findViewById<View>(R.id.dialog_combined_left_btn).setOnClickListener(
            DisableCombinedButtonsClickListener(
                requireView().findViewById<View>(R.id.dialog_combined_left_btn), 800L, this
            )
        )
        requireView().findViewById<View>(R.id.dialog_combined_right_btn).setOnClickListener(
            OpenCombinedTasksClickListener(
                requireView().findViewById<View>(R.id.dialog_combined_right_btn), 800L, this
            )
        )
        requireView().findViewById<View>(R.id.dialog_left_btn).setOnClickListener(
            DisableDialogButtonsClickListener(
                requireView().findViewById<View>(R.id.dialog_left_btn), 800L, this
            )
        )
        requireView().findViewById<View>(R.id.dialog_right_btn).setOnClickListener(
            RefreshAndDismissSecondClickListener(
                requireView().findViewById<View>(R.id.dialog_right_btn), 800L, this
            )
        )
        requireView().findViewById<View>(R.id.dialog_single_task_btn).setOnClickListener(
            RefreshAndDismissThirdClickListener(
                requireView().findViewById<View>(R.id.dialog_single_task_btn), 800L, this
            )
        )
        // A label tap does not rebind the dialog itself; it posts a refresh event, and the new
        // content is expected to arrive through bindData.
        labelAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<PeckOneResponseBean.DataBean.PeckLabelBean> {
            override fun onItemClick(data: PeckOneResponseBean.DataBean.PeckLabelBean, position: Int) {
                // A non-empty server toast blocks label switching: the text is shown centred and
                // nothing else happens.
                if (toastText != "") {
                    ToastHelper.showCenterToast(toastText)
                    return
                }
                // Label id 5 also logs an exposure analytics event before the refresh request.
                if (data.labelId == 5) {
                    MobclickAgent.onEvent(attachActivity, "peck_one_cpd_exposure")
                }
                // All five action buttons become unclickable while the refresh is pending, so a
                // tap cannot act on the old taskData; resetClickables, called from bindData, turns
                // them back on.
                requireView().findViewById<TextView>(R.id.dialog_left_btn).isClickable = false
                requireView().findViewById<TextView>(R.id.dialog_right_btn).isClickable = false
                requireView().findViewById<TextView>(R.id.dialog_combined_left_btn).isClickable = false
                requireView().findViewById<TextView>(R.id.dialog_combined_right_btn).isClickable = false
                requireView().findViewById<TextView>(R.id.dialog_single_task_btn).isClickable = false
                EventDispatcher.postRefreshTaskDialog(data.labelId)
            }
        })
        // The three packet images each get their own claim listener, matching the three packet
        // slots filled in showSubsidy.
        requireView().findViewById<View>(R.id.dialog_iv_peck_bag1).setOnClickListener(
            ClaimFirstPacketClickListener(requireView().findViewById<View>(R.id.dialog_iv_peck_bag1), 800L, this)
        )
        requireView().findViewById<View>(R.id.dialog_iv_peck_bag2).setOnClickListener(
            ClaimSecondPacketClickListener(requireView().findViewById<View>(R.id.dialog_iv_peck_bag2), 800L, this)
        )
        requireView().findViewById<View>(R.id.dialog_iv_peck_bag3).setOnClickListener(
            ClaimThirdPacketClickListener(requireView().findViewById<View>(R.id.dialog_iv_peck_bag3), 800L, this)
        )
        requireView().findViewById<View>(R.id.ask_about_btn1).setOnClickListener(
            ClaimAppRewardClickListener(requireView().findViewById<View>(R.id.ask_about_btn1), 800L, this)
        )
        requireView().findViewById<View>(R.id.ask_about_btn2).setOnClickListener(
            RefreshAndDismissClickListener(requireView().findViewById<View>(R.id.ask_about_btn2), 800L, this)
        )
    }

    /**
     * 绑定新的任务数据
     */
    fun bindData(data: PeckOneResponseBean.DataBean) {
        // Uses a lookup of dialog_left_btn as a check that the view exists; data that arrives
        // before onCreateView or after onDestroyView is dropped without being stored in taskData.
        if (view?.findViewById<TextView>(R.id.dialog_left_btn) == null) {
            return
        }
        // taskData is replaced before rebinding so that handleTaskClick acts on the new task.
        taskData = data
        resetClickables()
        bindLabels(data)
        bindTaskInfo(data)
    }

    /**
     * 重置点击状态
     */
    fun resetClickables() {
        // Safe-call lookups make this a no-op when the view is gone; it undoes the disabling done
        // by label clicks and by the CPD countdown's onFinish.
        view?.findViewById<TextView>(R.id.dialog_left_btn)?.isClickable = true
        view?.findViewById<TextView>(R.id.dialog_right_btn)?.isClickable = true
        view?.findViewById<TextView>(R.id.dialog_combined_left_btn)?.isClickable = true
        view?.findViewById<TextView>(R.id.dialog_combined_right_btn)?.isClickable = true
        view?.findViewById<TextView>(R.id.dialog_single_task_btn)?.isClickable = true
    }

    /**
     * 在销毁时取消倒计时并重置状态
     */
    override fun onDestroyView() {
        // Clears the flag on PeckChildFragment and stops both countdowns; onDismiss does the same
        // for the flag but stops only the CPD countdown.
        super.onDestroyView()
        PeckChildFragment.ignoreFlag(false)
        view?.findViewById<CountDownTv>(R.id.peck_cpd_task_title)?.cancelTimer()
        view?.findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)?.cancelTimer()
    }

    /**
     * 在对话框解散时取消点点抽任务的倒计时并重置状态
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        view?.findViewById<CountDownTv>(R.id.peck_cpd_task_title)?.cancelTimer()
        PeckChildFragment.ignoreFlag(false)
    }

    /**
     * 在对话框开始时全屏显示
     */
    override fun onStart() {
        // The dialog window is stretched to MATCH_PARENT in both directions each time the fragment
        // starts; without a dialog nothing is changed.
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * 填充任务数据
     */
    private fun bindTaskInfo(data: DataBean) {
        // The CPA question row is hidden first and only shown again by bindOneTask for task types
        // 1, 2 and 3, so it cannot linger from a previous task.
        requireView().findViewById<View>(R.id.dialog_cpa_ask_about_layout).gone()
        // With no subsidy packets the header falls back to the plain title image; otherwise
        // showSubsidy fills the packet row.
        if (data.subsidyPacket.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.dialog_peck_subsidy_layout).gone()
            requireView().findViewById<View>(R.id.peck_treasure_layout).gone()
            requireView().findViewById<View>(R.id.peck_top_iv_title).show()
        } else {
            showSubsidy(data.subsidyPacket, data.subsidyPacketTaskNum, data.subsidyPacketTotalMoney)
        }
        // The treasure countdown is cancelled before a possible restart, so after a rebind only a
        // countdown for the new treasure can update this view.
        view?.findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)?.cancelTimer()
        // The treasure is bound after the subsidy block and bindTreasure hides the subsidy layout,
        // so when both exist the treasure header is what shows.
        if (data.treasureTask.itemName != "") {
            bindTreasure(data.treasureTask)
        }
        toastText = data.toast
        // The CPD countdown is cancelled here for every task type; only the taskTypeId 12 branch
        // starts it again, through bindCpdTask.
        view?.findViewById<CountDownTv>(R.id.peck_cpd_task_title)?.cancelTimer()
        // With contentSubType 0 the layout is chosen by taskTypeId: 61 and the default case use
        // the single-task layout, 70 the combined layout, 12 the CPD layout. contentSubType 66 has
        // its own branch, and any other value leaves the body as the previous binding left it.
        if (data.contentSubType == 0) {
            when (data.taskTypeId) {
                // For type 61 the info row is always hidden and the extra reward text shown;
                // isForce only switches between the single button and the two-button bottom group.
                61 -> {
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.gone()
                    requireView().findViewById<View>(R.id.peck_task_reward_tv).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_one_layout).show()
                    requireView().findViewById<View>(R.id.dialog_peck_combined_task_layout).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group1).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_cpd_task_layout).gone()
                    // isForce shows the single full-width button instead of bottom group 2, in
                    // this branch and in the default branch.
                    if (data.isForce) {
                        requireView().findViewById<View>(R.id.dialog_single_task_btn).show()
                        requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_task_info).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_other_task_reward).show()
                    } else {
                        requireView().findViewById<View>(R.id.dialog_single_task_btn).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).show()
                        requireView().findViewById<View>(R.id.dialog_peck_task_info).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_other_task_reward).show()
                    }
                    bindOneTask(data)
                }
                // The combined task uses bottom group 1, whose buttons have the combined
                // listeners, and hides all single-task views.
                70 -> {
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.gone()
                    requireView().findViewById<View>(R.id.peck_task_reward_tv).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_combined_task_layout).show()
                    requireView().findViewById<View>(R.id.dialog_peck_one_layout).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group1).show()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).gone()
                    requireView().findViewById<View>(R.id.dialog_single_task_btn).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_cpd_task_layout).gone()
                    bindCombinedTask(data)
                }
                // The CPD task reuses bottom group 2 and shows the CPD layout with its list, tags
                // and countdown.
                12 -> {
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.gone()
                    requireView().findViewById<View>(R.id.peck_task_reward_tv).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_combined_task_layout).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_one_layout).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group1).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).show()
                    requireView().findViewById<View>(R.id.dialog_single_task_btn).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_cpd_task_layout).show()
                    bindCpdTask(data)
                }
                else -> {
                    // Unlike type 61, the non-forced case here shows the current/total reward info
                    // row and hides the extra reward text; the forced case is the reverse.
                    requireView().findViewById<View>(R.id.dialog_peck_one_layout).show()
                    requireView().findViewById<View>(R.id.dialog_peck_combined_task_layout).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_bottom_group1).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_cpd_task_layout).gone()
                    // currentTaskType is compared with 66 as an extra way to force the
                    // single-button layout.
                    if (data.isForce || currentTaskType == 66) {
                        requireView().findViewById<View>(R.id.dialog_single_task_btn).show()
                        requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_task_info).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_other_task_reward).show()
                    } else {
                        requireView().findViewById<View>(R.id.dialog_single_task_btn).gone()
                        requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).show()
                        requireView().findViewById<View>(R.id.dialog_peck_task_info).show()
                        requireView().findViewById<View>(R.id.dialog_peck_other_task_reward).gone()
                    }
                    bindOneTask(data)
                }
            }
        } else if (data.contentSubType == 66) {
            // The contentSubType 66 layout is always single-button, and it is filled inline with
            // title, description and taskRewardMoney instead of going through bindOneTask.
            requireView().findViewById<View>(R.id.dialog_peck_cpd_task_layout).gone()
            requireView().findViewById<View>(R.id.dialog_peck_one_layout).show()
            requireView().findViewById<View>(R.id.dialog_peck_combined_task_layout).gone()
            requireView().findViewById<View>(R.id.dialog_peck_bottom_group1).gone()
            requireView().findViewById<View>(R.id.dialog_single_task_btn).show()
            requireView().findViewById<View>(R.id.dialog_peck_bottom_group2).gone()
            requireView().findViewById<View>(R.id.dialog_peck_task_info).gone()
            requireView().findViewById<View>(R.id.dialog_peck_other_task_reward).show()
            ImageLoader2.loadActivityImage(
                attachActivity,
                data.iconUrl,
                view?.findViewById<ImageView>(R.id.dialog_peck_one_task_iv)
            )
            requireView().findViewById<TextView>(R.id.dialog_peck_one_task_name).text = data.title
            requireView().findViewById<TextView>(R.id.dialog_peck_one_task_desc).text = data.description
            // The reward is shown as "+" followed by taskRewardMoney with no unit, e.g. "+3" for a
            // value of 3.
            requireView().findViewById<TextView>(R.id.dialog_peck_other_task_reward).text =
                "+${data.taskRewardMoney}"
        }
    }

    /**
     * 处理任务点击事件
     */
    fun handleTaskClick() {
        // Does nothing when no data has been bound; the branches mirror bindTaskInfo so the
        // started action matches the layout on screen.
        taskData?.let {
            if (it.contentSubType == 0) {
                // A CPD task opens CpdDoTaskDialogFragment on MainActivity with the running state
                // and CPD data; this cast fails if the host activity is not MainActivity.
                if (it.taskTypeId == 12) {
                    (attachActivity as MainActivity).showDialogFragment(
                        CpdDoTaskDialogFragment.newInstance(it.isUnderway, it.cpdData),
                    )
                } else {
                    // Other subtype 0 tasks post a start event with their taskTypeId as the type.
                    EventDispatcher.postStartTaskDialog(
                        it.taskId,
                        it.taskTypeId,
                        it.sonTaskIdStr
                    )
                }
            } else if (it.contentSubType == 66) {
                // For contentSubType 66 the subtype itself is sent in the type position, not
                // taskTypeId; other subtypes start nothing.
                EventDispatcher.postStartTaskDialog(
                    it.taskId,
                    it.contentSubType,
                    it.sonTaskIdStr
                )
            }
        }
    }


    /**
     * 绑定单任务数据
     */
    private fun bindOneTask(data: DataBean) {
            // Icon, name and subtitle are skipped when currentTaskType is 61, so the previous
            // values stay on screen in that case.
            if (currentTaskType != 61) {
                ImageLoader2.loadActivityImage(
                    attachActivity,
                    data.iconUrl,
                    view?.findViewById<ImageView>(R.id.dialog_peck_one_task_iv)
                )
                requireView().findViewById<TextView>(R.id.dialog_peck_one_task_name).text = data.itemName
                requireView().findViewById<TextView>(R.id.dialog_peck_one_task_desc).text = data.subTitle
            }
            // The cast is unchecked: it throws if tv_reward_tip is missing or its parent is not a
            // ConstraintLayout. The params are edited below and written back after the branches.
            val layoutParams: ConstraintLayout.LayoutParams =
                view?.findViewById<TextView>(R.id.tv_reward_tip)?.layoutParams as ConstraintLayout.LayoutParams
            // taskAddMoney is compared as a string, so only the exact text "0" counts as no bonus;
            // "0.0" or an empty string take the bonus branch.
            if (data.taskAddMoney != "0") {
                // With a bonus, type 61 shows the second tip view and hides the first, while other
                // types show the doubled-reward tag at 16dp right margin and 58dp width.
                if (data.taskTypeId == 61) {
                    view?.findViewById<TextView>(R.id.tv_reward_tip2)?.show()
                    requireView().findViewById<View>(R.id.peck_task_reward_tv).gone()
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.gone()
                } else {
                    view?.findViewById<TextView>(R.id.tv_reward_tip2)?.gone()
                    requireView().findViewById<View>(R.id.peck_task_reward_tv).show()
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.show()
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.text = "奖励已翻倍"
                    view?.findViewById<TextView>(R.id.tv_reward_tip)
                        ?.setBackgroundResource(R.drawable.double_reward_tag_bg_dark)
                    layoutParams.rightMargin = DensityUtils.dpToPx(16f)
                    layoutParams.width = DensityUtils.dpToPx(58f)
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_reward_tip2)?.gone()
                // Without a bonus, the red-packet tag is shown only for type 10 with non-empty
                // cplUserPacketText, and it is wider (74dp) with a 20dp right margin to fit its
                // longer text.
                if (data.taskTypeId == 10 && !TextUtils.isEmpty(data.cplUserPacketText)) {
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.show()
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.text = "注册领万元红包"
                    view?.findViewById<TextView>(R.id.tv_reward_tip)
                        ?.setBackgroundResource(R.drawable.red_packet_tag_bg)
                    layoutParams.rightMargin = DensityUtils.dpToPx(20f)
                    layoutParams.width = DensityUtils.dpToPx(74f)
                } else {
                    view?.findViewById<TextView>(R.id.tv_reward_tip)?.gone()
                }
                view?.findViewById<TextView>(R.id.peck_task_reward_tv)?.gone()
            }

        // The edited params are set back on the view, so the width and margin changes above take
        // effect.
        view?.findViewById<TextView>(R.id.tv_reward_tip)?.layoutParams = layoutParams
        // Type 10 leaves the extra reward text unset; other types write the same "+price元" there
        // and in the current reward text, e.g. price 1.5 gives "+1.5元".
        if (data.taskTypeId == 10) {
            requireView().findViewById<TextView>(R.id.dialog_peck_task_current_reward).text =
                "+${data.price}元"
            requireView().findViewById<TextView>(R.id.dialog_peck_task_total_reward).text =
                "+${data.totalPrice}元"
        } else {
            requireView().findViewById<TextView>(R.id.dialog_peck_other_task_reward).text =
                "+${data.price}元"
            requireView().findViewById<TextView>(R.id.dialog_peck_task_current_reward).text =
                "+${data.price}元"
            requireView().findViewById<TextView>(R.id.dialog_peck_task_total_reward).text =
                "+${data.totalPrice}元"
        }
        // The corner tag image depends on the type: the CPL icon for 10, one of two action icons
        // chosen by advertLabelType for 1 to 3, hidden for the rest.
        when (data.taskTypeId) {
            10 -> {
                requireView().findViewById<View>(R.id.task_tag).show()
                requireView().findViewById<ImageView>(R.id.task_tag)
                    .setImageResource(R.drawable.ic_cpl)
            }
            // Types 1, 2 and 3 also show the question row, whose two underlined choices go to
            // ClaimAppRewardClickListener and RefreshAndDismissClickListener.
            1, 2, 3 -> {
                requireView().findViewById<View>(R.id.dialog_cpa_ask_about_layout).show()
                requireView().findViewById<TextView>(R.id.ask_about_btn1).text =
                    "没注册过".underlineAll()
                requireView().findViewById<TextView>(R.id.ask_about_btn2).text =
                    "注册过".underlineAll()
                if (data.advertLabelType == 1) {
                    requireView().findViewById<View>(R.id.task_tag).show()
                    requireView().findViewById<ImageView>(R.id.task_tag)
                        .setImageResource(R.drawable.icon_task_action_1)
                } else {
                    requireView().findViewById<View>(R.id.task_tag).show()
                    requireView().findViewById<ImageView>(R.id.task_tag)
                        .setImageResource(R.drawable.icon_task_action_2)
                }
            }
            else -> requireView().findViewById<View>(R.id.task_tag).gone()
        }
    }

    /**
     * 绑定组合任务数据
     */
    private fun bindCombinedTask(data: DataBean) {
        // Fills the combined layout from the main and second app fields; the corner tag always
        // shows the apk_active image.
        ImageLoader2.loadActivityImage(
            attachActivity,
            data.mainIconUrl,
            view?.findViewById<ImageView>(R.id.dialog_combined_task_iv1)
        )
        requireView().findViewById<View>(R.id.task_tag).show()
        requireView().findViewById<ImageView>(R.id.task_tag)
            .setImageResource(R.drawable.apk_active)
        ImageLoader2.loadActivityImage(
            attachActivity,
            data.mainIconUrl,
            view?.findViewById<ImageView>(R.id.dialog_combined_task_iv1)
        )
        ImageLoader2.loadActivityImage(
            attachActivity,
            data.secondIconUrl,
            view?.findViewById<ImageView>(R.id.dialog_combined_task_iv2)
        )
        // Each app name is cut to its first five characters: a seven-character name keeps
        // characters 0 to 4, and the two are joined with "+".
        val appName1 =
            if (data.mainAppName.length > 5) data.mainAppName.substring(0, 5) else data.mainAppName
        val appName2 =
            if (data.secondAppName.length > 5) data.secondAppName.substring(
                0,
                5
            ) else data.secondAppName
        requireView().findViewById<TextView>(R.id.dialog_combined_task_name).text =
            "$appName1+$appName2"
        requireView().findViewById<TextView>(R.id.dialog_combined_current_reward).text =
            "+${data.combinedPrice}元"
        requireView().findViewById<TextView>(R.id.dialog_combined_total_reward).text =
            "+${data.combinedPriceTotal}元"

        requireView().findViewById<TextView>(R.id.combined_promote_tv).text = data.topText
        requireView().findViewById<TextView>(R.id.dialog_peck_combined_desc).text = data.bottomText
        requireView().findViewById<TextView>(R.id.dialog_limit_count).text = data.combinedMsg
    }

    /**
     * 绑定点点抽任务数据
     */
    private fun bindCpdTask(data: DataBean) {
        // An empty CPD price ends binding early, leaving the lists, reward text and countdown as
        // they were; the countdown was already cancelled by bindTaskInfo.
        if (data.cpdData.price == "") return
        // Lists are replaced only when the new one is non-empty; an empty list keeps the items
        // from the previous CPD binding.
        if (data.cpdData.list.isNotEmpty()) {
            cpdInfoList.clear()
            cpdInfoList.addAll(data.cpdData.list)
            cpdAdapter.notifyDataSetChanged()
        }
        if (data.cpdData.cpdLable.isNotEmpty()) {
            tagList.clear()
            tagList.addAll(data.cpdData.cpdLable)
            tagAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<TextView>(R.id.peck_cpd_reward_tv).text =
            data.cpdData.price
        requireView().findViewById<View>(R.id.task_tag).show()
        requireView().findViewById<ImageView>(R.id.task_tag).setImageResource(R.drawable.icon_cpd_2)
        // timeOutLimit is passed to the countdown, and each tick writes the remaining minutes and
        // seconds into the title view itself.
        requireView().findViewById<CountDownTv>(R.id.peck_cpd_task_title).startCountDown(
            data.cpdData.timeOutLimit,
            object : CountDownTv.OnCountDownListener {
                // When the CPD task expires, the action buttons are disabled and a refresh is
                // requested for the first label; nothing happens if the label list is empty.
                override fun onFinish() {
                    super.onFinish()
                    view?.findViewById<CountDownTv>(R.id.peck_cpd_task_title)?.cancelTimer()
                    view?.findViewById<TextView>(R.id.dialog_left_btn)?.isClickable = false
                    view?.findViewById<TextView>(R.id.dialog_right_btn)?.isClickable = false
                    view?.findViewById<TextView>(R.id.dialog_combined_left_btn)?.isClickable =
                        false
                    view?.findViewById<TextView>(R.id.dialog_combined_right_btn)?.isClickable =
                        false
                    view?.findViewById<TextView>(R.id.dialog_single_task_btn)?.isClickable =
                        false
                    // labelList[0] is used instead of the current labelId, so expiry always moves
                    // back to the first tab.
                    if (labelList.isNotEmpty()) {
                        EventDispatcher.postRefreshTaskDialog(labelList[0].labelId)
                    }
                }

                // Lookups use view?. because ticks may fire after the view is destroyed; the text
                // is then left unset.
                override fun onTick(timeLeft: Long) {
                    super.onTick(timeLeft)
                    // TimeUtils.toMinutesSeconds splits timeLeft into min and second parts, which
                    // fill the expiry sentence.
                    val takeMdhms = TimeUtils.toMinutesSeconds(timeLeft)
                    view?.findViewById<CountDownTv>(R.id.peck_cpd_task_title)?.text =
                        "任务预计在${takeMdhms.min}分${takeMdhms.second}秒后失效"
                }
            })
    }


    /**
     * 绑定标签列表
     */
    private fun bindLabels(data: DataBean) {
        // labelId is updated even when the new label list is empty, so refresh callbacks use the
        // new id while the old tabs stay on screen.
        try {
            labelId = data.labelId
            // The labels are copied into a new list first so an empty response can be found before
            // labelList is cleared.
            val newList: MutableList<PeckOneResponseBean.DataBean.PeckLabelBean> = ArrayList()
            newList.addAll(data.peckLabelList)

            // 防止接口没数据情况下全部标签都不显示了
            if (newList.isNullOrEmpty()) return

            // labelList is filled in place because labelAdapter holds the same instance; the
            // selected id is set before the notify so the redraw highlights the right tab.
            labelList.clear()
            labelList.addAll(newList)
            labelAdapter.selectedLabelId = labelId
            labelAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 按广告位配置展示底部横幅广告，类型为8时按缓存的间隔循环刷新
    private fun startLeftTimeLoop(){
        // The stored value is multiplied by 1000, so it is read as seconds: the default of 10
        // gives a 10000 ms pause between banner loads. The cast throws if the stored value is not
        // an Int.
        val day: Int =
            SpUtil.get(UiConstants.adLoopLeftTimeKey, 10) as Int
        val time = day.toLong() * 1000
        // Only ad slot 88 is used; with no config for it no banner is shown at all.
        val advertConfig3: AdRegistry.AdSlotConfig? = AdRegistry.getAdSlots()[88]

        advertConfig3?.let {
            when (it.adType) {
                // adType 8 reloads the banner repeatedly; any other type loads it once.
                8 -> {
                    // The loop runs on the IO dispatcher and has no exit condition, so it ends
                    // only when lifecycleScope is cancelled as the fragment's lifecycle is
                    // destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        do {
                            // The banner touches views, so every load is posted to the main
                            // dispatcher as a child coroutine; the IO loop does not wait for it
                            // before delaying.
                            launch(Dispatchers.Main) {
                                showBannerAd()
                            }
                            delay(time)
                        } while (true)
                    }
                }
                else -> {
                    showBannerAd()
                }
            }
        }
    }

    /**
     * Claims the subsidy packet with the given id: a loading dialog is shown, the request is
     * posted, and the loading dialog is hidden in both callbacks. All of this needs MainActivity
     * as the host.
     */
    fun receiveSubsidy(packetId: Int) {
        (attachActivity as MainActivity).showLoadingDialog2()
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_SUBSIDY,
            JsonUtil.toJsonString(ReqSubsidyReceive(packetId)),
            object : DataCallback {
                override fun onDataLoaded(response: Any?) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    // A null response only hides the loading dialog; otherwise the result dialog
                    // is shown, and its start callback refreshes the current labelId so the packet
                    // states are reloaded.
                    response?.let {
                        (attachActivity as MainActivity).showDialogFragment(
                            SubsidyReceiveDialogFragment.newInstance((response as RespSubsidyReceiveBean).data)
                                .apply {
                                    setButtonClickCallback(object :
                                        TaskActionListener {
                                        override fun onTaskStart() {
                                            EventDispatcher.postRefreshTaskDialog(labelId)
                                        }
                                    })
                                })
                    }
                }

                // Failure only hides the loading dialog; no message is shown, unlike repeatTask.
                override fun getDataFail(msg: String?, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                }
            },
            RespSubsidyReceiveBean::class.java
        )
    }


    /**
     * Posts a repeat request for taskId; success refreshes the dialog for the current labelId and
     * failure shows the server message as a long toast.
     */
    fun repeatTask(taskId: Int) {
        ApiRequest.postForObject(
            ApiUrls.REPEAT_TASK,
            JsonUtil.toJsonString(RepeatTask(taskId)),
            object : DataCallback {
                override fun onDataLoaded(response: Any?) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    response.let {
                        EventDispatcher.postRefreshTaskDialog(labelId)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastUtils.showLong(msg)
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * Loads the slot 88 banner into dialog_banner_layout; each result is wrapped in a
     * BannerAdvertLifecycle observer on this fragment's lifecycle, so under the adType 8 loop
     * every reload adds another observer.
     */
    fun showBannerAd() {
        AdRegistry.showBannerWithListener(
            attachActivity,
            88,
            0,
            0,
            view?.findViewById<ViewGroup>(R.id.dialog_banner_layout),
            object : ResultListener{
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            }
        )
    }

    /**
     * Shows the packet row in the header and fills up to three slots from the list, marking each
     * packet as open, unopened or received from packetStatus and its task progress.
     */
    private fun showSubsidy(
        subsidyPacket: List<DataBean.SubsidyPacket>,
        taskNum: Int,
        totalMoney: Int,
    ) {
        // 是否需要显示引导，只显示一次
        val showGuide: Boolean =
            SpUtil.get(UiConstants.subsidyGuideKey, false) as Boolean
        // The guide is offered only while the stored flag is true, and only when the first packet
        // is status 1 with fewer finished tasks than needed; subsidyPacket[0] is safe because the
        // caller passes only non-empty lists.
        if (showGuide) {
            if (subsidyPacket[0].packetStatus == 1 &&
                subsidyPacket[0].hasFinishTaskNum < subsidyPacket[0].needFinishTaskNum
            ) {
                // The flag is cleared as soon as the guide shows, so it appears at most once until
                // the flag is set to true again.
                SpUtil.put(UiConstants.subsidyGuideKey, false)
                requireView().findViewById<View>(R.id.peck_task_subsidy_guide)
                    .show()
                // The guide is placed after a post to the content layout so that layout has been
                // laid out and its top value is valid when showSubsidyGuide reads it.
                requireView().findViewById<LinearLayout>(R.id.dialog_content_layout).post(
                    Runnable { showSubsidyGuide(taskNum, totalMoney) },
                )
            }
        }
        // The guide overlay and its button get their listeners on every call, even when the guide
        // stays hidden.
        requireView().findViewById<View>(R.id.peck_task_subsidy_guide)
            .setOnClickListener(SubsidyGuideClickListener(requireView().findViewById<View>(R.id.peck_task_subsidy_guide), 800L))
        requireView().findViewById<View>(R.id.guide_tv_btn).setOnClickListener(
            ShowSubsidyGuideClickListener(requireView().findViewById<View>(R.id.guide_tv_btn), 800L, this),
        )
        // The subsidy row replaces both the treasure header and the plain title; bindTreasure may
        // hide it again right after.
        requireView().findViewById<View>(R.id.dialog_peck_subsidy_layout).show()
        requireView().findViewById<View>(R.id.peck_treasure_layout).gone()
        requireView().findViewById<View>(R.id.peck_top_iv_title).gone()
        // Index 0 and 1 fill slots 1 and 2; every later index falls into the else branch and
        // writes slot 3, so with four packets the fourth overwrites the third.
        for ((i, subsidyPacketData) in subsidyPacket.withIndex()) {
            when (i) {
                // The received tag is hidden first and the pop bubble shown only for a non-empty
                // popTitle, so each slot is reset before its status is applied.
                0 -> {
                    requireView().findViewById<View>(R.id.dialog_iv_receive_tag1).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_tv_pop1).showIf(
                        subsidyPacketData.popTitle != "",
                    )
                    requireView().findViewById<TextView>(R.id.dialog_peck_tv_pop1).text =
                        subsidyPacketData.popTitle
                    // sizeRegex is given the money text and 14 for slots 1 and 2 but 19 for slot
                    // 3, e.g. packetMoney 5 gives the text "5元" with "5" passed as the target.
                    requireView().findViewById<TextView>(R.id.dialog_bag_reward1).text =
                        "${subsidyPacketData.packetMoney}元".sizeRegex(
                            subsidyPacketData.packetMoney,
                            14,
                        )
                    // Status 1 shows the open image once hasFinishTaskNum reaches
                    // needFinishTaskNum (3 of 3 opens, 2 of 3 does not); status 2 is the received
                    // state. Other statuses change neither the image nor the colour.
                    if (subsidyPacketData.packetStatus == 1) {
                        if (subsidyPacketData.hasFinishTaskNum >=
                            subsidyPacketData.needFinishTaskNum
                        ) {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag1)
                                .setImageResource(R.drawable.icon_hb_open2)
                        } else {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag1)
                                .setImageResource(R.drawable.icon_hb_unopen2)
                        }
                    } else if (subsidyPacketData.packetStatus == 2) {
                        // Received packets show the tag, recolour the money text and use the
                        // received image; the colour is not reset in the other branches, so it
                        // stays on a slot that later changes status.
                        requireView().findViewById<View>(R.id.dialog_iv_receive_tag1).show()
                        requireView().findViewById<TextView>(R.id.dialog_bag_reward1)
                            .setTextColor(Color.parseColor("#F62D3B"))
                        requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag1)
                            .setImageResource(R.drawable.icon_hb_received2)
                    }
                }
                1 -> {
                    requireView().findViewById<View>(R.id.dialog_iv_receive_tag2).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_tv_pop2).showIf(
                        subsidyPacketData.popTitle != "",
                    )
                    requireView().findViewById<TextView>(R.id.dialog_peck_tv_pop2).text =
                        subsidyPacketData.popTitle
                    requireView().findViewById<TextView>(R.id.dialog_bag_reward2).text =
                        "${subsidyPacketData.packetMoney}元".sizeRegex(
                            subsidyPacketData.packetMoney,
                            14,
                        )
                    if (subsidyPacketData.packetStatus == 1) {
                        if (subsidyPacketData.hasFinishTaskNum >=
                            subsidyPacketData.needFinishTaskNum
                        ) {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag2)
                                .setImageResource(R.drawable.icon_hb_open2)
                        } else {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag2)
                                .setImageResource(R.drawable.icon_hb_unopen2)
                        }
                    } else if (subsidyPacketData.packetStatus == 2) {
                        requireView().findViewById<View>(R.id.dialog_iv_receive_tag2).show()
                        requireView().findViewById<TextView>(R.id.dialog_bag_reward2)
                            .setTextColor(Color.parseColor("#F62D3B"))
                        requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag2)
                            .setImageResource(R.drawable.icon_hb_received2)
                    }
                }
                else -> {
                    // Slot 3 uses its own image set (open3, unopen3, received3) and the larger
                    // size value, otherwise the same status rules as slots 1 and 2.
                    requireView().findViewById<View>(R.id.dialog_iv_receive_tag3).gone()
                    requireView().findViewById<View>(R.id.dialog_peck_tv_pop3).showIf(
                        subsidyPacketData.popTitle != "",
                    )
                    requireView().findViewById<TextView>(R.id.dialog_peck_tv_pop3).text =
                        subsidyPacketData.popTitle
                    requireView().findViewById<TextView>(R.id.dialog_bag_reward3).text =
                        "${subsidyPacketData.packetMoney}元".sizeRegex(
                            subsidyPacketData.packetMoney,
                            19,
                        )
                    if (subsidyPacketData.packetStatus == 1) {
                        if (subsidyPacketData.hasFinishTaskNum >=
                            subsidyPacketData.needFinishTaskNum
                        ) {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag3)
                                .setImageResource(R.drawable.icon_hb_open3)
                        } else {
                            requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag3)
                                .setImageResource(R.drawable.icon_hb_unopen3)
                        }
                    } else if (subsidyPacketData.packetStatus == 2) {
                        requireView().findViewById<View>(R.id.dialog_iv_receive_tag3).show()
                        requireView().findViewById<TextView>(R.id.dialog_bag_reward3)
                            .setTextColor(Color.parseColor("#F62D3B"))
                        requireView().findViewById<ImageView>(R.id.dialog_iv_peck_bag3)
                            .setImageResource(R.drawable.icon_hb_received3)
                    }
                }
            }
        }
    }

    /**
     * 将补贴引导图对齐到内容区域顶部并显示引导文案
     */
    private fun showSubsidyGuide(taskNum: Int, totalMoney: Int) {
        // The cast throws if the guide image is missing or its parent is not a RelativeLayout; the
        // params are edited and written back.
        val layoutParams: RelativeLayout.LayoutParams =
            view?.findViewById<ImageView>(R.id.dialog_iv_subsidy_guide)?.layoutParams as RelativeLayout.LayoutParams
        // topMargin is set to the content layout's top within its parent, e.g. 240 px, which lines
        // the guide image up with the content card when both share the same origin.
        layoutParams.topMargin =
            requireView().findViewById<LinearLayout>(R.id.dialog_content_layout).top
        view?.findViewById<ImageView>(R.id.dialog_iv_subsidy_guide)?.layoutParams = layoutParams
        // The text names the task count and amount, and colorLiteral highlights only the amount
        // phrase: taskNum 3 and totalMoney 10 give a sentence about any 3 tasks with "10元现金红包"
        // coloured.
        view?.findViewById<TextView>(R.id.dialog_subsidy_guide_tv)?.text =
            "恭喜你获得新手福利\n完成任意${taskNum}个任务可额外领取${totalMoney}元现金红包".colorLiteral(
                "${totalMoney}元现金红包",
                Color.parseColor("#FFE556"),
            )
    }

    /**
     * Runs only when treasureTask.itemName is non-empty; it logs an exposure event and replaces
     * the subsidy row and title with the treasure header.
     */
    private fun bindTreasure(task: DataBean.TreasureTask) {
        MobclickAgent.onEvent(attachActivity, "peck_one_treasure_exposure")
        requireView().findViewById<View>(R.id.peck_treasure_layout).show()
        requireView().findViewById<View>(R.id.dialog_peck_subsidy_layout).gone()
        requireView().findViewById<View>(R.id.peck_top_iv_title).gone()
        requireView().findViewById<TextView>(R.id.peck_treasure_tv2).text =
            "剩余${task.leftLimit}名额"
        // The chest image gets a wobble animation from AnimatorHelper with 10 passed as its
        // argument.
        requireView().findViewById<ImageFilterView>(R.id.peck_treasure_box)
            .setAnimation(
                AnimatorHelper.createWobbleAnimation(10),
            )
        // task.leftTime is passed to the countdown; bindTaskInfo has already cancelled the
        // previous treasure countdown.
        requireView().findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)
            .startCountDown(
                task.leftTime,
                object : CountDownTv.OnCountDownListener {
                    // When the treasure expires the header falls back to the plain title, and the
                    // subsidy row is hidden too even if packets were bound.
                    override fun onFinish() {
                        super.onFinish()
                        view?.findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)
                            ?.cancelTimer()
                        view?.findViewById<ConstraintLayout>(R.id.peck_treasure_layout)
                            ?.gone()
                        view?.findViewById<View>(R.id.dialog_peck_subsidy_layout)?.gone()
                        view?.findViewById<ImageFilterView>(R.id.peck_top_iv_title)
                            ?.show()
                    }

                    // Ticks write the remaining time as min:second into the countdown view; the
                    // view?. lookups skip the update once the view is gone.
                    override fun onTick(timeLeft: Long) {
                        super.onTick(timeLeft)
                        val takeMdhms = TimeUtils.toMinutesSeconds(timeLeft)
                        view?.findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)?.text =
                            "宝藏剩余时间：${takeMdhms.min}:${takeMdhms.second}"
                    }
                },
            )
        // The treasure button gets its listener with the fragment and the task, so the treasure
        // task data is available at click time.
        requireView().findViewById<View>(R.id.peck_treasure_btn).setOnClickListener(
            OpenCpaTaskClickListener(requireView().findViewById<View>(R.id.peck_treasure_btn), 800L, this, task),
        )
    }
}

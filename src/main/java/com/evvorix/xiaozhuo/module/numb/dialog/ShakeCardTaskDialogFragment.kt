/*
 * Shows a bottom-anchored dialog of shake-card tasks: a horizontal sign-in row and three vertical
 * task sections (new user, task area, return). Each section's adapter shares its mutable list, so
 * renderTaskData refills the list and notifies the adapter. Data arrives once through the "data"
 * argument in setupViews and can be pushed again through setTaskData. A tap on any task item goes
 * to the callback's onShakeCardTask. Taps on the root layout and on the new-user help layout are
 * throttled to 800 ms per view, and destroying the view reports onDismiss to the callback.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean.Data
import com.evvorix.xiaozhuo.module.numb.adapter.ShakeCardCommonRecyclerViewAdapter
import com.evvorix.xiaozhuo.module.numb.adapter.ShakeCardTaskSignRecyclerViewAdapter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.utils.view.showIf
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

@SuppressLint("SetTextI18n")
class ShakeCardTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        /**
         * Only data and cardCount are written to the arguments bundle, under the keys that
         * setupViews reads back.
         */
        fun newInstance(
            data: Data,
            activityId: Int,
            matchId: Int,
            cardCount: Int
        ) = ShakeCardTaskDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
                putInt("cardCount", cardCount)
            }
        }
    }

    // 新用户任务数据源
    private val newUserTaskList by lazy { mutableListOf<Data.TaskList.Task>() }

    /**
     * The adapter holds the same list instance as newUserTaskList, so clearing and refilling that
     * list and then notifying is enough to redraw it; the task-area and return adapters below work
     * the same way.
     */
    private val newUserTaskAdapter by lazy {
        ShakeCardCommonRecyclerViewAdapter(requireContext(), newUserTaskList)
    }

    // 任务区数据源
    private val taskAreaList by lazy { mutableListOf<Data.TaskList.Task>() }

    private val taskAreaAdapter by lazy {
        ShakeCardCommonRecyclerViewAdapter(requireContext(), taskAreaList)
    }

    // 回访任务数据源
    private val returnTaskList by lazy { mutableListOf<Data.TaskList.Task>() }

    private val returnTaskAdapter by lazy {
        ShakeCardCommonRecyclerViewAdapter(requireContext(), returnTaskList)
    }

    // 签到任务数据源
    private val signTaskList by lazy { mutableListOf<Data.SignTask>() }

    private val signTaskAdapter by lazy {
        ShakeCardTaskSignRecyclerViewAdapter(requireContext(), signTaskList)
    }

    // 是否是弹窗打开后第一次加载数据
    private var isFirstLoad = true

    /**
     * The help label's text is the only record of the expand state. "展开" means the list is
     * collapsed, so this expands it to wrap_content; any other text collapses it to 69dp. The
     * layoutParams are assigned back because that assignment is what makes the RecyclerView
     * request a new layout for the new height.
     */
    private fun toggleNewUserTaskSection() {
        val helpTextView = requireView().findViewById<TextView>(R.id.dialog_shake_card_new_user_task_help_tv)
        if (helpTextView.text == "展开") {
            helpTextView.text = "收起"
            requireView().findViewById<ImageView>(R.id.dialog_shake_card_new_user_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_up)
            // 将高度修改为wrap_content
            val params = requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_new_user_task_rv).layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_new_user_task_rv).layoutParams = params
        } else {
            helpTextView.text = "展开"
            requireView().findViewById<ImageView>(R.id.dialog_shake_card_new_user_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_down)
            // 将高度修改为69dp
            val params = requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_new_user_task_rv).layoutParams
            params.height = DensityUtils.dpToPx(69f)
            requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_new_user_task_rv).layoutParams = params
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_shake_card_task
    }

    /**
     * Adapters and item listeners are attached before renderTaskData runs, so the first data set
     * fills lists that are already bound to their RecyclerViews.
     */
    override fun setupViews(view: View) {
        // 签到区初始化
        requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_sign_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = signTaskAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        // 新手任务区初始化
        requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_new_user_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = newUserTaskAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        // 任务区初始化
        requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = taskAreaAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        // 回访任务区初始化
        requireView().findViewById<RecyclerView>(R.id.dialog_shake_card_return_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = returnTaskAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        // 点击事件注册
        requireView().findViewById<View>(R.id.root_layout).setOnClickListener(
            DismissClickListener(requireView().findViewById<View>(R.id.root_layout), 800, this)
        )
        requireView().findViewById<View>(R.id.dialog_shake_card_new_user_task_help_layout).setOnClickListener(
            ToggleClickListener(
                requireView().findViewById(R.id.dialog_shake_card_new_user_task_help_layout),
                800L,
                this
            )
        )
        newUserTaskAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<Data.TaskList.Task> {
            override fun onItemClick(data: Data.TaskList.Task, position: Int) {
                getCallback()?.onShakeCardTask(data)
            }
        })
        taskAreaAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<Data.TaskList.Task> {
            override fun onItemClick(data: Data.TaskList.Task, position: Int) {
                getCallback()?.onShakeCardTask(data)
            }
        })
        returnTaskAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<Data.TaskList.Task> {
            override fun onItemClick(data: Data.TaskList.Task, position: Int) {
                getCallback()?.onShakeCardTask(data)
            }
        })
        // 加载数据
        arguments?.getParcelable<Data>("data")?.let {
            renderTaskData(it)
            requireView().findViewById<TextView>(R.id.dialog_card_count).text = "当前摇摇卡数量：${requireArguments().getInt("cardCount")}张"
        } ?: run {
            dismissAllowingStateLoss()
        }
        // 设置广告
        val dialogAdLayout = requireView().findViewById<ViewGroup>(R.id.dialog_advert_layout)// 弹窗，广告位
        AdRegistry.showBannerWithListener(
            attachActivity,
            31,
            320,
            48,
            dialogAdLayout,
            object : ResultListener {
                // The result delivered for the banner is wrapped in BannerAdvertLifecycle and
                // observed on this fragment's lifecycle.
                override fun onResult(t: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(t))
                }
            }
        )
    }

    /**
     * The window is configured in onStart, after the dialog window exists: it sits at the bottom,
     * spans the full width, wraps its content height and uses the bottom animation style.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.DialogBottomAnimation)
    }

    private fun renderTaskData(data: Data) {
        // The return-task tips view serves as a probe for a live view hierarchy. If setTaskData
        // runs before the view exists or after it is destroyed, nothing is touched and isFirstLoad
        // stays true.
        if (view?.findViewById<TextView>(R.id.dialog_shake_card_return_task_tips_tv) == null) {
            return
        }
        signTaskList.clear()
        signTaskList.addAll(data.signList)
        signTaskAdapter.notifyDataSetChanged()
        // An empty section is only hidden. Its list is not cleared, so earlier items stay in the
        // adapter behind the hidden layout.
        if (data.taskList.newUserArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_shake_card_new_user_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_shake_card_new_user_task_layout).show()
            newUserTaskList.clear()
            newUserTaskList.addAll(data.taskList.newUserArea.taskList)
            newUserTaskAdapter.notifyDataSetChanged()
            // 如果新手任务区任务数量大于1，则显示入口
            requireView().findViewById<View>(R.id.dialog_shake_card_new_user_task_help_layout).showIf(data.taskList.newUserArea.taskList.size > 1)
        }
        if (data.taskList.taskArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_shake_card_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_shake_card_task_layout).show()
            taskAreaList.clear()
            taskAreaList.addAll(data.taskList.taskArea.taskList)
            taskAreaAdapter.notifyDataSetChanged()
        }
        if (data.taskList.feedbackArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_shake_card_return_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_shake_card_return_task_layout).show()
            returnTaskList.clear()
            returnTaskList.addAll(data.taskList.feedbackArea.taskList)
            returnTaskAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.dialog_shake_card_return_task_tips_tv).text = data.taskList.feedbackArea.description
        }
        // The toggle runs only on the first render that passes the guard, even when the new-user
        // section is hidden. Whether the list ends up expanded or at 69dp depends on the help
        // label's initial text from the layout.
        if (isFirstLoad) {
            // 首次加载时切换新人任务区的展开状态
            toggleNewUserTaskSection()
        }
        isFirstLoad = false
    }

    /**
     * Public entry for refreshing the dialog while it is open; it goes through the same view guard
     * and the same first-load handling as the initial render.
     */
    fun setTaskData(data: Data) {
        // 加载数据
        renderTaskData(data)
    }

    /**
     * onDismiss is sent whenever the view is torn down, not only after a tap on the root layout.
     */
    override fun onDestroyView() {
        getCallback()?.onDismiss()
        super.onDestroyView()
    }

    /**
     * Throttles dismissal with a last-click time stored on the view v. For example, with a stored
     * time of 1000 ms, a click at 1500 ms is ignored (500 ≤ 800), while one at 1900 ms dismisses
     * (900 > 800) and stores 1900 as the new time. A Checkable view skips the interval check.
     */
    private class DismissClickListener(
        private val v: View,
        private val delay: Long,
        private val dialog: ShakeCardTaskDialogFragment,
    ) : View.OnClickListener {
        override fun onClick(clickedView: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - v.getLastClickTime() > delay
                // 可选中的控件不受点击间隔限制
                || v is Checkable
            ) {
                v.setLastClickTime(currentTime)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Uses the same timing rule as DismissClickListener, but calls the outer fragment's private
     * toggleNewUserTaskSection. A nested class may reach that private member through the dialog
     * reference.
     */
    private class ToggleClickListener(
        private val v: View,
        private val delay: Long,
        private val dialog: ShakeCardTaskDialogFragment,
    ) : View.OnClickListener {
        override fun onClick(clickedView: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - v.getLastClickTime() > delay
                // 可选中的控件不受点击间隔限制
                || v is Checkable
            ) {
                v.setLastClickTime(currentTime)
                dialog.toggleNewUserTaskSection()
            }
        }
    }
}

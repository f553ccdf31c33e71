/*
 * Shows a bottom-sheet dialog listing change-card tasks in four sections, each a RecyclerView
 * backed by its own mutable list and adapter. setupViews wires the lists and click handlers, then
 * renders the parcelled data and the card count from the arguments; updateData can re-render later
 * through the same renderTasks path. Tapping a task forwards it to the callback listener, and the
 * three help rows toggle their list between full height and a fixed collapsed height. Dismissal
 * reports onTaskFinished from onDestroyView.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.module.numb.adapter.ChangeCardCommonRecyclerViewAdapter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.setVisible
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ChangeCardTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Each task list is shared by reference with its adapter, so renderTasks refills the list in
     * place and then notifies the adapter instead of creating a new one.
     */
    private val dailyTasks by lazy { mutableListOf<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>() }
    /**
     * The adapter is lazy because requireContext() throws before the fragment is attached; its
     * first access comes from setupViews, once a context exists.
     */
    private val dailyAdapter by lazy { ChangeCardCommonRecyclerViewAdapter(requireContext(), dailyTasks) }
    private val easyTasks by lazy { mutableListOf<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>() }
    private val easyAdapter by lazy { ChangeCardCommonRecyclerViewAdapter(requireContext(), easyTasks) }
    private val giftTasks by lazy { mutableListOf<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>() }
    private val giftAdapter by lazy { ChangeCardCommonRecyclerViewAdapter(requireContext(), giftTasks) }
    private val cplTasks by lazy { mutableListOf<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>() }
    private val cplAdapter by lazy { ChangeCardCommonRecyclerViewAdapter(requireContext(), cplTasks) }

    /**
     * True until the first successful renderTasks, which then sets each help toggle's starting
     * state once; later renders leave the user's expand or collapse choice alone.
     */
    private var firstBind = true

    companion object {
        /**
         * lastChangeCardTime and cardNum are accepted, but only data and cardCount go into the
         * arguments bundle read by setupViews.
         */
        fun newInstance(
            data: NumbActiveChangeCardTaskResponseBean.Data,
            lastChangeCardTime: Int,
            cardNum: Int,
            cardCount: Int
        ) = ChangeCardTaskDialogFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable("data", data)
                putInt("cardCount", cardCount)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_change_card_task

    override fun onDestroyView() {
        // The listener is told before the base teardown runs, on every dismissal path, including
        // the early dismiss when arguments are missing.
        getListener()?.onTaskFinished()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Nested scrolling is off on all four lists, so they lay out at their set height inside
        // the dialog rather than scrolling on their own.
        requireView().findViewById<RecyclerView>(R.id.dialog_change_card_daily_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = dailyAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        requireView().findViewById<RecyclerView>(R.id.dialog_change_card_easy_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = easyAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        requireView().findViewById<RecyclerView>(R.id.dialog_change_card_gift_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = giftAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        requireView().findViewById<RecyclerView>(R.id.dialog_change_card_cpl_task_rv).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = cplAdapter
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
        // Listeners are bound before renderTasks, because renderTasks may call the help toggles,
        // which read the same views.
        bindClickListeners()
        val arguments = arguments
        val data = arguments?.getParcelable<NumbActiveChangeCardTaskResponseBean.Data>("data")
        // Without the parcelled data the dialog dismisses itself and skips rendering, but it still
        // goes on to request the banner below.
        if (arguments == null || data == null) {
            dismissAllowingStateLoss()
        }else{
            renderTasks(data)
            // getInt returns 0 when the key is absent, so a missing count shows as 0.
            requireView().findViewById<TextView>(R.id.dialog_card_count).text = "当前换位卡数量：${arguments.getInt("cardCount")}张"
        }
        // The numeric arguments are passed through unchanged; the banner result is wrapped in a
        // lifecycle observer so it follows this fragment's lifecycle.
        AdRegistry.showBannerWithListener(
            attachActivity,
            31,
            320,
            48,
            requireView().findViewById(R.id.dialog_advert_layout),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart because the dialog window exists by then; it is
        // pinned to the bottom, full width, with height wrapping the content.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.DialogBottomAnimation)
    }

    /**
     * Every clickable view here uses the same debounce, keeping its last accepted time on the view
     * itself.
     */
    private fun bindClickListeners() {
        // 800ms 内的重复点击不响应
        val rootLayout = requireView().findViewById<RelativeLayout>(R.id.root_layout)
        rootLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: an accepted click at 1000 ms stores 1000; a click at 1500 (500 ms later) is
            // ignored and does not update the stored time; a click at 1900 (900 ms later) is
            // accepted. A Checkable view skips the time check.
            if (currentTimeMillis - rootLayout.getLastClickTime() > 800L || rootLayout is Checkable) {
                rootLayout.setLastClickTime(currentTimeMillis)
                // Tapping the root layout closes the dialog, which in turn fires onTaskFinished
                // through onDestroyView.
                dismissAllowingStateLoss()
            }
        }
        // All four adapters forward the tapped task unchanged and ignore the position; with no
        // listener set, the tap does nothing.
        dailyAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task> {
            override fun onItemClick(data: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task, position: Int) {
                getListener()?.onChangeCardTask(data)
            }
        })
        easyAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task> {
            override fun onItemClick(data: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task, position: Int) {
                getListener()?.onChangeCardTask(data)
            }
        })
        giftAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task> {
            override fun onItemClick(data: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task, position: Int) {
                getListener()?.onChangeCardTask(data)
            }
        })
        cplAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task> {
            override fun onItemClick(data: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task, position: Int) {
                getListener()?.onChangeCardTask(data)
            }
        })
        // Only the daily, easy and gift sections have a help toggle; the cpl section shows a
        // description instead.
        val dailyHelpLayout = requireView().findViewById<LinearLayout>(R.id.dialog_change_card_daily_task_help_layout)
        dailyHelpLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - dailyHelpLayout.getLastClickTime() > 800L || dailyHelpLayout is Checkable) {
                dailyHelpLayout.setLastClickTime(currentTimeMillis)
                onDailyHelpClicked()
            }
        }
        val easyHelpLayout = requireView().findViewById<LinearLayout>(R.id.dialog_change_card_easy_task_help_layout)
        easyHelpLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - easyHelpLayout.getLastClickTime() > 800L || easyHelpLayout is Checkable) {
                easyHelpLayout.setLastClickTime(currentTimeMillis)
                onEasyHelpClicked()
            }
        }
        val giftHelpLayout = requireView().findViewById<LinearLayout>(R.id.dialog_change_card_gift_task_help_layout)
        giftHelpLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - giftHelpLayout.getLastClickTime() > 800L || giftHelpLayout is Checkable) {
                giftHelpLayout.setLastClickTime(currentTimeMillis)
                onGiftHelpClicked()
            }
        }
    }

    /**
     * Each section maps to one area of the data: daily to everydayArea, easy to cpdArea, gift to
     * goldArea, cpl to cplArea.
     */
    private fun renderTasks(data: NumbActiveChangeCardTaskResponseBean.Data) {
        // Data passed before the view exists is dropped rather than kept, so an early updateData
        // call has no later effect.
        if (view?.findViewById<LinearLayout>(R.id.dialog_change_card_daily_task_layout) == null) {
            return // 布局尚未创建时不更新
        }
        if (data.taskList.everydayArea.taskList.isEmpty()) {
            // An empty area only hides its section; the backing list is not cleared, so the
            // adapter keeps its earlier tasks while hidden.
            requireView().findViewById<View>(R.id.dialog_change_card_daily_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_change_card_daily_task_layout).show()
            dailyTasks.clear()
            dailyTasks.addAll(data.taskList.everydayArea.taskList)
            dailyAdapter.notifyDataSetChanged()
            // The toggle appears only when there is more than one task: with 1 task it is hidden,
            // with 2 it is shown, since one row fits the collapsed height.
            requireView().findViewById<View>(R.id.dialog_change_card_daily_task_help_layout).
            setVisible(data.taskList.everydayArea.taskList.size > 1 )
        }
        if (data.taskList.cpdArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_change_card_easy_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_change_card_easy_task_layout).show()
            easyTasks.clear()
            easyTasks.addAll(data.taskList.cpdArea.taskList)
            easyAdapter.notifyDataSetChanged()
            requireView().findViewById<View>(R.id.dialog_change_card_easy_task_help_layout)
                .setVisible(data.taskList.cpdArea.taskList.size > 1 )
        }
        if (data.taskList.goldArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_change_card_gift_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_change_card_gift_task_layout).show()
            giftTasks.clear()
            giftTasks.addAll(data.taskList.goldArea.taskList)
            giftAdapter.notifyDataSetChanged()
            requireView().findViewById<View>(R.id.dialog_change_card_gift_task_help_layout)
                .setVisible(data.taskList.goldArea.taskList.size > 1 )
        }
        if (data.taskList.cplArea.taskList.isEmpty()) {
            requireView().findViewById<View>(R.id.dialog_change_card_cpl_task_layout).hide()
        } else {
            requireView().findViewById<View>(R.id.dialog_change_card_cpl_task_layout).show()
            cplTasks.clear()
            cplTasks.addAll(data.taskList.cplArea.taskList)
            cplAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.dialog_change_card_cpl_task_tips_tv).text = data.taskList.cplArea.description
        }
        // The toggles run even for sections that were just hidden, so every section starts in a
        // known state before it can be shown.
        if (firstBind) {
            onDailyHelpClicked()
            onEasyHelpClicked()
            onGiftHelpClicked()
        }
        firstBind = false
    }

    /**
     * Public entry for the host to refresh an open dialog; it goes through the same view guard and
     * first-bind logic as setupViews.
     */
    fun updateData(data: NumbActiveChangeCardTaskResponseBean.Data) {
        renderTasks(data)
    }

    /**
     * The label text itself holds the expand state: "展开" means currently collapsed, so this call
     * expands; any other text is treated as expanded, and the call collapses.
     */
    private fun onDailyHelpClicked() {
        if (requireView().findViewById<TextView>(R.id.dialog_change_card_daily_task_help_tv).text == "展开") {
            requireView().findViewById<TextView>(R.id.dialog_change_card_daily_task_help_tv).text = "收起"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_daily_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_up)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_daily_task_rv).also {
                // The params are assigned back because setLayoutParams triggers a relayout, while
                // only changing height on the existing object would not redraw the list.
                it.layoutParams = it.layoutParams.apply {
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.dialog_change_card_daily_task_help_tv).text = "展开"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_daily_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_down)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_daily_task_rv).also {
                it.layoutParams = it.layoutParams.apply {
                    // When collapsed, the list is clipped to 69 dp converted to pixels, so extra
                    // rows are hidden until it is expanded again.
                    height = DensityUtils.dpToPx(69.0f)
                }
            }
        }
    }

    /**
     * Same toggle as onDailyHelpClicked, applied to the easy-task label, arrow and list.
     */
    private fun onEasyHelpClicked() {
        if (requireView().findViewById<TextView>(R.id.dialog_change_card_easy_task_help_tv).text == "展开") {
            requireView().findViewById<TextView>(R.id.dialog_change_card_easy_task_help_tv).text = "收起"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_easy_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_up)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_easy_task_rv).also {
                it.layoutParams = it.layoutParams.apply {
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.dialog_change_card_easy_task_help_tv).text = "展开"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_easy_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_down)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_easy_task_rv).also {
                it.layoutParams = it.layoutParams.apply {
                    height = DensityUtils.dpToPx(69.0f)
                }
            }
        }
    }

    /**
     * Same toggle as onDailyHelpClicked, applied to the gift-task label, arrow and list.
     */
    private fun onGiftHelpClicked() {
        if (requireView().findViewById<TextView>(R.id.dialog_change_card_gift_task_help_tv).text == "展开") {
            requireView().findViewById<TextView>(R.id.dialog_change_card_gift_task_help_tv).text = "收起"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_gift_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_up)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_gift_task_rv).also {
                it.layoutParams = it.layoutParams.apply {
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.dialog_change_card_gift_task_help_tv).text = "展开"
            requireView().findViewById<ImageView>(R.id.dialog_change_card_gift_task_help_iv).setBackgroundResource(R.drawable.dialog_numb_card_help_arrow_down)
            requireView().findViewById<RecyclerView>(R.id.dialog_change_card_gift_task_rv).also {
                it.layoutParams = it.layoutParams.apply {
                    height = DensityUtils.dpToPx(69.0f)
                }
            }
        }
    }
}

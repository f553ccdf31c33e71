/*
 * Shows one red packet's detail page: task progress, a self-scrolling ticker of other users'
 * reward notices, a card for the next packet and a banner ad. Data comes in through newInstance,
 * updateTaskInfo or an EventBus event tagged "mTaskFragment2", and each path ends in bindTaskInfo.
 * bindTaskInfo refills the two adapters' backing lists in place and rewrites the views, so it
 * needs the view to exist. onViewCreated registers with EventBus, wires both RecyclerViews, binds
 * once and starts the ticker. onDestroyView undoes the registration and drops the pending ticker
 * message.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RedPackageOtherIncomeAdapter
import com.evvorix.xiaozhuo.adapter.RedPackageTaskAdapter2
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class RedPackageTaskFragment2 : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Assigned in initScrollHandler and read in onDestroyView, so initScrollHandler must have run
     * before the view is destroyed, or the lateinit access throws.
     */
    private lateinit var handler: WeakActivityHandler
    /**
     * Null until newInstance or updateTaskInfo sets it; while null, bindTaskInfo skips all content
     * and only requests the banner.
     */
    private var taskInfo: RedPackageDetailBean? = null
    /**
     * Index the ticker last scrolled to; it is not reset when the notices change, and the next
     * tick wraps it to 0 if it has run past the new item count.
     */
    private var scrollPosition = 0
    /**
     * Shared by reference with taskAdapter, so bindTaskItems edits it in place with clear and
     * addAll rather than replacing it.
     */
    private var taskItems: MutableList<RedPackageDetailBean.TaskItem> = mutableListOf()
    /**
     * Created on first use, which in onViewCreated is the notifyDataSetChanged inside
     * bindTaskItems, before the adapter is attached to detail_task_rv.
     */
    private val taskAdapter by lazy { RedPackageTaskAdapter2(taskItems, mAttachActivity) }
    /**
     * Shared by reference with otherIncomeAdapter and refilled in place by setRewardNotices.
     */
    private var rewardNoticeItems: MutableList<RedPackageDetailBean.RewardNoticeItem> =
        mutableListOf()
    private val otherIncomeAdapter by lazy {
        RedPackageOtherIncomeAdapter(
            rewardNoticeItems,
            mAttachActivity
        )
    }

    companion object {
        fun newInstance(taskInfo: RedPackageDetailBean) =
            RedPackageTaskFragment2().apply {
                // The Bundle stays empty; the detail is held only in the taskInfo field.
                arguments = Bundle()
                this.taskInfo = taskInfo
            }
    }

    //显示拆红包的小气泡
    private fun showRewardBubbleIfComplete() {
        // The bubble appears only when there are exactly 3 tasks, and only if the host is a
        // RedPackageDetailActivity; otherwise nothing happens.
        if (taskInfo?.data?.taskList?.size == 3) {
            mAttachActivity.run {
                if (this is RedPackageDetailActivity) {
                    this.showGetRewardBubble(true)
                }
            }
        }
    }

    private fun initScrollHandler() {
        // Message 1 drives the ticker: each tick scrolls one item further and posts the next tick
        // 3000 ms later. Example with 4 notices: at position 3 it goes to 4, which is not below 4,
        // so it wraps to 0.
        handler = WeakActivityHandler(mAttachActivity) {
            when (it.what) {
                1 -> {
                    // Returning here posts no next message, so the loop ends for this view, and a
                    // later non-empty list does not restart it, because initScrollHandler runs
                    // only from onViewCreated.
                    if (rewardNoticeItems.size == 0 || mAttachActivity.isFinishing) {
                        return@WeakActivityHandler
                    }
                    scrollPosition++
                    if (scrollPosition >= otherIncomeAdapter.itemCount) {
                        scrollPosition = 0
                    }
                    view!!.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv)
                        .smoothScrollToPosition(scrollPosition)
                    // Posting the next tick from inside the callback keeps the loop going until
                    // the check above stops it or onDestroyView removes the message.
                    handler.sendEmptyMessageDelayed(1, 3000)
                }
            }
        }
        // Starts the loop, so the first scroll comes 3000 ms after setup.
        handler.sendEmptyMessageDelayed(1, 3000)
    }

    @SuppressLint("SetTextI18n")
    private fun bindTaskInfo() {
        taskInfo?.run {
            //其他用户的拆红包记录
            setRewardNotices(this.data.rewardList.toList())

            // An empty task list shows the peck-one layout in place of the task row, so
            // bindTaskItems is only reached with a non-empty list.
            if (this.data.taskList.isEmpty()) {
                view!!.findViewById<FrameLayout>(R.id.peck_child_peck_one_layout).visibility =
                    View.VISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.detail_task_rv_layout).visibility =
                    View.GONE
            } else {
                view!!.findViewById<ConstraintLayout>(R.id.detail_task_rv_layout).visibility =
                    View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.peck_child_peck_one_layout).visibility =
                    View.GONE
                bindTaskItems(this.data.taskList.toList())
            }

            showRewardBubbleIfComplete()


            view!!.findViewById<TextView>(R.id.red_package_next_package_title).text =
                this.data.nextPacketTitle
            bindNextPacket(this.data.nextPacketData)
            // Shows the total count as a plain number.
            view!!.findViewById<TextView>(R.id.detail_task_total_count).text =
                this.data.totalCount.toString()
        }
        // Runs on every bind, even with no taskInfo, so each update requests a banner again;
        // container is null if the view is gone.
        val container = view?.findViewById<ViewGroup>(R.id.red_package_banner_layout)
        AdRegistry.showBannerWithListener(
            mAttachActivity,
            31,
            330,
            50,
            container,
            object : ResultListener {
                override fun onResult(result: Any?) {
                    // Each result is wrapped in a BannerAdvertLifecycle observer on this
                    // fragment's lifecycle.
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })

    }

    private fun bindNextPacket(data: RedPackageDetailBean.NextPacketData) {
        // An empty packetName hides the whole next-packet card.
        if (data.packetName != "") {
            view!!.findViewById<View>(R.id.red_package_next_package_layout).show()
            ImageLoader2.loadActivityImage(
                mAttachActivity,
                data.packetIconUrl,
                view!!.findViewById<ImageView>(R.id.red_package_next_package_icon)
            )

            view!!.findViewById<TextView>(R.id.red_package_next_package_name).text = data.packetName
            // Builds "+<money>元", e.g. "+5元" for a packetMoney of 5, then passes it through
            // SpanUtil.sizeRegex twice: first for "+" with 10, then for "元" with 12.
            view!!.findViewById<TextView>(R.id.red_package_next_package_price).text =
                SpanUtil.sizeRegex(
                    SpanUtil.sizeRegex("+${data.packetMoney}元", "+", 10),
                    "元",
                    12
                )
            view!!.findViewById<TextView>(R.id.red_package_next_package_action_btn).text =
                data.buttonMsg
            view!!.findViewById<FrameLayout>(R.id.red_package_next_package_action_layout)
                .setOnClickListener {
                    // Only packetType 4 dispatches the event and opens main; any other type just
                    // shows alertMsg as a toast.
                    if (data.packetType == 4) {
                        EventDispatcher.postPeckSignAndOpenMain(mAttachActivity)
                    } else {
                        ToastHelper.showBottomToast(data.alertMsg)
                    }
                }
        } else {
            view!!.findViewById<View>(R.id.red_package_next_package_layout).hide()
        }

    }

    private fun setRewardNotices(list: List<RedPackageDetailBean.RewardNoticeItem>) {
        rewardNoticeItems.clear()
        rewardNoticeItems.addAll(list)
        otherIncomeAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the task list, then sets the progress bar and three point views from the count.
     */
    private fun bindTaskItems(list: List<RedPackageDetailBean.TaskItem>) {
        taskItems.clear()
        taskItems.addAll(list)
        taskAdapter.notifyDataSetChanged()

        // Progress goes 1 → 33, 2 → 66, 3 → 100. Sizes above 3 match no branch and change nothing.
        // Points up to the count are activated and the points beyond it are cleared.
        when (list.size) {
            // Not reached from bindTaskInfo, which sends an empty list to the peck-one layout
            // instead.
            0 -> {
                view!!.findViewById<ProgressBar>(R.id.detail_task_progress).progress = 0
                view!!.findViewById<TextView>(R.id.detail_progress_point_1).isActivated = false
                view!!.findViewById<TextView>(R.id.detail_progress_point_2).isActivated = false
                view!!.findViewById<TextView>(R.id.detail_progress_point_3).isActivated = false
            }
            1 -> {
                view!!.findViewById<ProgressBar>(R.id.detail_task_progress).progress = 33
                view!!.findViewById<TextView>(R.id.detail_progress_point_1).isActivated = true
                view!!.findViewById<TextView>(R.id.detail_progress_point_2).isActivated = false
                view!!.findViewById<TextView>(R.id.detail_progress_point_3).isActivated = false
            }
            2 -> {
                view!!.findViewById<ProgressBar>(R.id.detail_task_progress).progress = 66
                view!!.findViewById<TextView>(R.id.detail_progress_point_1).isActivated = true
                view!!.findViewById<TextView>(R.id.detail_progress_point_2).isActivated = true
                view!!.findViewById<TextView>(R.id.detail_progress_point_3).isActivated = false
            }
            3 -> {
                view!!.findViewById<ProgressBar>(R.id.detail_task_progress).progress = 100
                view!!.findViewById<TextView>(R.id.detail_progress_point_1).isActivated = true
                view!!.findViewById<TextView>(R.id.detail_progress_point_2).isActivated = true
                view!!.findViewById<TextView>(R.id.detail_progress_point_3).isActivated = true
            }
        }
    }

    /**
     * Needs a created view, because bindTaskInfo dereferences view with !!.
     */
    fun updateTaskInfo(taskInfo: RedPackageDetailBean) {
        this.taskInfo = taskInfo
        bindTaskInfo()
    }

    override fun createView(): BaseView {
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_rp_task2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending tick keeps the callback from dereferencing the view after it is
        // destroyed.
        handler.removeMessages(1)
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs this on the poster's thread, and updateTaskInfo touches views, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: EventBusEntity) {
        if (entity.msg == "mTaskFragment2") {
            val detailBean: RedPackageDetailBean =
                entity.data.getSerializable("data") as RedPackageDetailBean
            updateTaskInfo(detailBean)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        view.findViewById<LottieAnimationView>(R.id.peck_child_peck_one)
            .setOnClickListener {
                EventDispatcher.postPeckOneAndOpenMain(mAttachActivity)
            }

        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).layoutManager =
            ScrollLinearLayoutManager(mAttachActivity, 1500F)
        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).adapter =
            otherIncomeAdapter
        // Returning true consumes every touch, so users cannot scroll the ticker; only the handler
        // moves it.
        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv)
            .setOnTouchListener { _, _ -> true }

        // Binding runs before detail_task_rv gets its layout manager and adapter, so the adapter
        // is attached with its list already filled.
        bindTaskInfo()
        initScrollHandler()

        view.findViewById<RecyclerView>(R.id.detail_task_rv).layoutManager =
            LinearLayoutManager(mAttachActivity, RecyclerView.HORIZONTAL, false)
        val map = HashMap<String, Int>()
        // The only spacing entry is a right decoration of 0 dp.
        map["right_decoration"] = DensityUtils.dpToPx(0F)
        view.findViewById<RecyclerView>(R.id.detail_task_rv).addItemDecoration(
            RecyclerViewSpacesItemDecoration(map)
        )
        view.findViewById<RecyclerView>(R.id.detail_task_rv).adapter = taskAdapter
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }
}

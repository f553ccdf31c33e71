/*
 * Shows a red-packet task detail: a horizontal task list with a two-step progress bar, another
 * users' rewards feed that scrolls by itself, a next-packet card, a total count and a banner ad.
 * The detail comes in through newInstance, which stores it in a field, or later through an
 * EventBus event with msg "mTaskFragment". Both paths reach renderDetail, which refills the
 * adapters' backing lists and sets the views. onViewCreated registers for events, wires the lists,
 * renders and starts the scroll handler; onDestroyView stops pending scroll messages and
 * unregisters.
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
import com.evvorix.xiaozhuo.adapter.RedPackageTaskAdapter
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
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedPackageTaskFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Stays null until newInstance or updateTaskInfo sets it; while it is null, renderDetail binds
     * only the banner.
     */
    private var detailBean: RedPackageDetailBean? = null //红包任务详情信息

    /**
     * Index the reward feed last scrolled to; it wraps back to 0 at the adapter's item count.
     */
    private var scrollPosition = 0 //自动滚动当前位置
    /**
     * Assigned in startAutoScroll, which onViewCreated calls, and read again in onDestroyView to
     * cancel what=1 messages.
     */
    private lateinit var handler: WeakActivityHandler //自动滚动handler

    /**
     * Shared with taskAdapter as its data source; updateTaskItems changes it in place and then
     * notifies the adapter.
     */
    private val taskItems = mutableListOf<RedPackageDetailBean.TaskItem>()
    /**
     * Lazy, so hostActivity is first read when renderDetail or onViewCreated first touches the
     * adapter.
     */
    private val taskAdapter : RedPackageTaskAdapter by lazy{
        RedPackageTaskAdapter(taskItems,hostActivity)
    }

    /**
     * Shared with otherIncomeAdapter in the same way; refilled in place by updateRewardNotices.
     */
    private val rewardNotices = mutableListOf<RedPackageDetailBean.RewardNoticeItem>()
    private val otherIncomeAdapter : RedPackageOtherIncomeAdapter by lazy{
        RedPackageOtherIncomeAdapter(rewardNotices,hostActivity)
    }

    companion object TaskFragmentFactory{
        /**
         * The new fragment gets an empty arguments Bundle; the bean is held only in detailBean.
         */
        fun newInstance(taskInfo: RedPackageDetailBean) : RedPackageTaskFragment{
            return RedPackageTaskFragment().apply {

                arguments = Bundle()

                this.detailBean = taskInfo
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.red_package_sub_fragment,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending scroll message so the handler no longer calls requireView after the
        // view is destroyed.
        handler.removeMessages(1)
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's thread, so renderDetail changes views on whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun onEvent(entity: EventBusEntity) {
        when(entity.msg){
            "mTaskFragment" -> {
                // The bean is read from the event's Bundle under key "data" and cast; events with
                // any other msg are ignored.
                val taskInfo = entity.data.getSerializable("data")
                updateTaskInfo(taskInfo as RedPackageDetailBean)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        view.findViewById<LottieAnimationView>(R.id.peck_child_peck_one).setOnClickListener {
            EventDispatcher.postPeckOneAndOpenMain(hostActivity)
        }

        //配置领取其他用户奖励的recycleView
        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).layoutManager = ScrollLinearLayoutManager(hostActivity,1500f)
        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).adapter = otherIncomeAdapter
        // Returning true consumes every touch, so users cannot scroll the feed; only the handler
        // moves it.
        view.findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).setOnTouchListener { v, event -> true }

        // Runs before detail_task_rv gets its layout manager and adapter; updateTaskItems only
        // needs the adapter object and the progress views.
        renderDetail() //配置红包详情信息
        startAutoScroll()

        //配置任务列表
        view.findViewById<RecyclerView>(R.id.detail_task_rv).layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL,false)
        val spaceParamMap = hashMapOf<String, Int>()
        // 35 dp of right spacing between task cards.
        spaceParamMap["right_decoration"] = DensityUtils.dpToPx(35f)
        view.findViewById<RecyclerView>(R.id.detail_task_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(spaceParamMap))
        view.findViewById<RecyclerView>(R.id.detail_task_rv).adapter = taskAdapter
    }

    /**
     * 检测是否需要显示获得奖励气泡
     */
    private fun checkGetRewardBubble(){
        // The bubble is shown only when the task list has exactly two entries, the same count that
        // fills progress to 100; nothing here hides it again.
        var isShowGetRewardBubble = false
        detailBean?.let {
            if (it.data?.taskList?.count() == 2){
                isShowGetRewardBubble = true
            }
        }

        if (isShowGetRewardBubble){
            if (hostActivity is RedPackageDetailActivity){
                (hostActivity as RedPackageDetailActivity).showGetRewardBubble(true)
            }
        }
    }

    /**
     * 开始自动滚动
     */
    private fun startAutoScroll() {
        //自动滚动奖励实现
        handler = WeakActivityHandler(hostActivity) {
            if (it.what == 1){

                // The loop reschedules only while rewards exist and the activity is running; once
                // it stops, only startAutoScroll restarts it, and a later renderDetail does not.
                if (rewardNotices.size != 0 && !hostActivity.isFinishing){
                    // Example: with 5 items at position 4, the pre-increment gives 5, which is at
                    // least 5, so the feed returns to item 0.
                    if (++scrollPosition >= otherIncomeAdapter.itemCount){
                        scrollPosition = 0
                    }
                    requireView().findViewById<RecyclerView>(R.id.other_user_get_red_package_rv).smoothScrollToPosition(scrollPosition)
                    handler.sendEmptyMessageDelayed(1,3000)
                }
            }
        }
        // The first tick comes 3000 ms after the view is created; each tick schedules the next
        // one.
        handler.sendEmptyMessageDelayed(1,3000)
    }

    /**
     * 进行界面渲染
     */
    @SuppressLint("SetTextI18n")
    private fun renderDetail(){

        detailBean?.let {
            // toList passes a copy, so clearing the backing list cannot empty the bean's own list
            // if they are the same instance.
            updateRewardNotices(it.data.rewardList.toList()) //奖励列表

            val taskList = it.data.taskList //任务列表
            // With no tasks, the peck-one prompt replaces the task list and updateTaskItems is
            // skipped, so the progress views keep their last state.
            if (taskList.isEmpty()){
                requireView().findViewById<FrameLayout>(R.id.peck_child_peck_one_layout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.detail_task_rv_layout).visibility = View.GONE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.detail_task_rv_layout).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.peck_child_peck_one_layout).visibility = View.GONE
                updateTaskItems(taskList.toList())
            }

            checkGetRewardBubble() //检测是否需要展示获得奖励气泡

            requireView().findViewById<TextView>(R.id.red_package_next_package_title).text = it.data.nextPacketTitle //下一个红包标题
            bindNextPacket(it.data.nextPacketData,) //下一个红包详情

            requireView().findViewById<TextView>(R.id.detail_task_total_count).text = it.data.totalCount.toString() //任务累计数量
        }

        //创建红包页面banner广告
        AdRegistry.showBannerWithListener(hostActivity,31,330,50,view?.findViewById<ViewGroup>(R.id.red_package_banner_layout),object :
            ResultListener {
            // Runs on every renderDetail call, so each event update adds one more banner lifecycle
            // observer.
            override fun onResult(result: Any?) {
                //添加banner的生命周期
                lifecycle.addObserver(BannerAdvertLifecycle(result))
            }
        })
    }

    /**
     * 显示下一个红包详情
     */
    private fun bindNextPacket(data: RedPackageDetailBean.NextPacketData,){
        // An empty packetName hides the whole next-packet card.
        if (data.packetName != ""){
            ViewVisibilityUtils.show(requireView().findViewById<View>(R.id.red_package_next_package_layout))

            ImageLoader2.loadActivityImage(hostActivity,data.packetIconUrl,requireView().findViewById<ImageView>(R.id.red_package_next_package_icon))
            requireView().findViewById<TextView>(R.id.red_package_next_package_name).text = data.packetName
            // Example: packetMoney "0.3" builds "+0.3元" before the two size helpers are applied to
            // "+" and "元".
            requireView().findViewById<TextView>(R.id.red_package_next_package_price).text = ("+" + data.packetMoney + "元").sizeRegex("+",10).sizeMatches("元",12)
            requireView().findViewById<TextView>(R.id.red_package_next_package_action_btn).text = data.buttonMsg
            requireView().findViewById<FrameLayout>(R.id.red_package_next_package_action_layout).setOnClickListener {
                // Type 4 posts the sign event and opens the main screen; any other type shows
                // alertMsg as a bottom toast.
                if (data.packetType == 4){
                    EventDispatcher.postPeckSignAndOpenMain(hostActivity)
                }else{
                    ToastHelper.showBottomToast(data.alertMsg)
                }
            }
        }else{
            ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.red_package_next_package_layout))
        }
    }

    /**
     * 更新奖励列表
     */
    private fun updateRewardNotices(rewardNotices: List<RedPackageDetailBean.RewardNoticeItem>) {
        // The list is cleared and refilled in place because the adapter holds this same list
        // instance.
        this.rewardNotices.clear()
        this.rewardNotices.addAll(rewardNotices)

        otherIncomeAdapter.notifyDataSetChanged()
    }

    /**
     * 更新任务列表
     */
    private fun updateTaskItems(newTaskItems : List<RedPackageDetailBean.TaskItem>){
        taskItems.clear()
        taskItems.addAll(newTaskItems)

        taskAdapter.notifyDataSetChanged()

        // Progress steps 0/50/100 for zero, one or two tasks, and the points beyond the count are
        // cleared. Larger sizes leave progress and the point states as they were.
        when(newTaskItems.size){
            0 -> {
                requireView().findViewById<ProgressBar>(R.id.detail_task_progress).progress = 0
                requireView().findViewById<TextView>(R.id.detail_progress_point_1).isActivated = false
                requireView().findViewById<TextView>(R.id.detail_progress_point_2).isActivated = false
            }
            1 -> {
                requireView().findViewById<ProgressBar>(R.id.detail_task_progress).progress = 50
                requireView().findViewById<TextView>(R.id.detail_progress_point_1).isActivated = true
                requireView().findViewById<TextView>(R.id.detail_progress_point_2).isActivated = false
            }
            2 -> {
                requireView().findViewById<ProgressBar>(R.id.detail_task_progress).progress = 100
                requireView().findViewById<TextView>(R.id.detail_progress_point_1).isActivated = true
                requireView().findViewById<TextView>(R.id.detail_progress_point_2).isActivated = true
            }
        }
    }

    /**
     * Called from onEvent and open to callers; renderDetail uses requireView, so the view must
     * already exist.
     */
    fun updateTaskInfo(taskInfo: RedPackageDetailBean) {
        this.detailBean = taskInfo
        renderDetail()
    }

    /**
     * A plain BasePresenter; createView hands back this fragment as its BaseView.
     */
    override fun createPresenter() = BasePresenter<BaseView>()

    override fun createView() = this
}

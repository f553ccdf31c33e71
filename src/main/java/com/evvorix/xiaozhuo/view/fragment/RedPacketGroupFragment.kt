/*
 * Shows a live feed of bounty packets in a RecyclerView, fed by a timed loop that drains a queue
 * filled from the presenter. onResume and onHiddenChanged ask the presenter for the main data, and
 * the first getPacketMainData seeds packetList and starts the looper. Every 3 seconds the looper
 * moves one queued packet into the visible list when the user is at the bottom, or into
 * unreadPackets when they have scrolled up, and asks for more messages when the queue runs low.
 * Tapping a packet routes by its status to the grab dialog, the emptied-packet detail or a receive
 * call; a successful open either receives at once or first runs Alipay authorization and submits
 * the code.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean
import com.evvorix.xiaozhuo.callback.OpenBountyCallback
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.redpacketgroup.BountyPacketPresenter
import com.evvorix.xiaozhuo.module.redpacketgroup.BountyPacketRecyclerViewAdapter
import com.evvorix.xiaozhuo.module.redpacketgroup.BountyPacketView
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ListUtils
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.GetBountyGoldActivity
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketGroupActivity2
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.CrazyGrabPackageRuleDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.GrabRedPacketDialogFragment

import kotlinx.android.synthetic.main.activity_red_packet_group.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.LinkedList
import java.util.Queue

/**
 * Acts as its own BountyPacketView, so presenter results arrive through the overridden view
 * methods below.
 */
class RedPacketGroupFragment :
    BaseFragment<BountyPacketPresenter, BountyPacketView>(),
    BountyPacketView {

    companion object Factory {
        fun newInstance(): RedPacketGroupFragment {
            return RedPacketGroupFragment()
        }
    }

    // 红包列表（只保存最新的100条红包）
    private val packetList: MutableList<BountyPacketBean> by lazy {
        mutableListOf()
    }
    // 用户向下拉浏览消息的时候，保存在该列表中
    private val unreadPackets: MutableList<BountyPacketBean> by lazy {
        mutableListOf()
    }
    /**
     * Lazy, so it is first built in setupViews, after onAttach has set mActivity.
     */
    private val packetAdapter: BountyPacketRecyclerViewAdapter by lazy {
        BountyPacketRecyclerViewAdapter(mActivity, packetList)
    }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Set in onAttach; getPacketMainData further casts it to RedPacketGroupActivity2.
     */
    private lateinit var mActivity: Activity

    // 是否已经绑定支付宝
    private var bindAlipay = false

    /**
     * FIFO buffer between network batches and the display: getNewMessageListData appends whole
     * batches, and processQueue takes one packet per looper tick.
     */
    private val pendingQueue: Queue<BountyPacketBean> by lazy {
        LinkedList<BountyPacketBean>()
    }

    // 列表是否还能向下滚动（用户不在底部）
    private var canScrollDown = false
    /**
     * Cleared in onDestroy so the looper's while loop ends on its next check.
     */
    private var looping = true

    // 是否正在向服务器请求红包列表
    private var requestingPackets = false
    // 是否已经开始轮询队列
    private var messageLooperStarted = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    /**
     * Filled from interactionData when the float advert is shown, and opened when it is clicked.
     */
    private var linkUrl = ""

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        activity_red_packet_group_packet_rv.layoutManager = layoutManager
        activity_red_packet_group_packet_rv.adapter = packetAdapter
        activity_red_packet_group_refresh_layout.setEnableRefresh(false)
        activity_red_packet_group_refresh_layout.setEnableLoadMore(false)

        // The rule dialog shows only on the first visit, because the flag is written straight
        // after showing it, even if the user never starts from it.
        val isFirst = SpUtil.get("isFirstEnterPacketGroup", true) as Boolean
        if (isFirst){
            // 展示规则
            val dialog = CrazyGrabPackageRuleDialogFragment.newInstance()
            dialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    openFirstUnopenedPacketNow()
                }
            })
            showChildDialogFragment(dialog)

            SpUtil.put("isFirstEnterPacketGroup", false)
        }

        // When the banner fails to play or reports an error, its container is hidden; a loaded
        // banner's result is tied to this fragment's lifecycle through BannerAdvertLifecycle.
        AdRegistry.showBanner(
            mActivity,
            25,
            360,
            54,
            activity_red_packet_group_banner_layout,

            object : AdvertListener {
                override fun onPlayFailed() {
                    activity_red_packet_group_banner_layout?.hide()
                }

                override fun onError(msg: String?) {
                    activity_red_packet_group_banner_layout?.hide()
                }

                override fun onAdLoaded() {
                }

                override fun onVideoComplete() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShow() {
                }

                override fun onAdVideoBarClick() {
                }

                override fun onRewardVerify(verify: Boolean) {
                }

                override fun onRewardEcpm(ecpm: String) {
                }


            },

            object : ResultListener {
                override fun onResult(result: Any?) {
                    // 关联生命周期
                    lifecycle.addObserver(
                        BannerAdvertLifecycle(
                            result
                        )
                    )
                }
            }
        )
    }

    /**
     * Scans from the oldest entry and opens the grab dialog for the first packet with status 0; if
     * none is unopened, nothing happens.
     */
    private fun openFirstUnopenedPacketNow() {
        val size = packetList.size
        if (size>0){
            for (i in packetList.indices){
                if (packetList[i].status == 0){
                    showGrabDialog(packetList[i])
                    return
                }
            }
        }
    }

    /**
     * Reloads the main data only while the fragment is visible; onHiddenChanged covers the case
     * where it is shown again without a resume.
     */
    override fun onResume() {
        super.onResume()
        if (!hidden){
            showLoadingDialog()
            presenter.requestPacketMain()
        }
    }

    /**
     * Mirrors the last onHiddenChanged value so onResume can skip work while hidden.
     */
    private var hidden = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden){
            showLoadingDialog()
            presenter.requestPacketMain()
        }
    }

    /**
     * Cap on the visible list; unreadPackets is capped separately at maxUnreadCount.
     */
    private val maxPacketCount = 100
    private val maxUnreadCount = 99

    private fun setupListeners() {
        // 防止 800 毫秒内重复点击
        val unreadMessageTv = activity_red_packet_group_unread_message_tv
        // A click acts only when more than 800 ms have passed since the last recorded click on
        // this view, or when the view is Checkable.
        unreadMessageTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - unreadMessageTv.getLastClickTime() > 800L || unreadMessageTv is Checkable) {
                unreadMessageTv.setLastClickTime(currentTimeMillis)
                flushUnreadMessages()
            }
        }
        activity_red_packet_group_packet_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false once the list is at its bottom.
                canScrollDown = recyclerView.canScrollVertically(1)
                // State 0 is the idle state, so unread packets are merged only after scrolling
                // stops at the bottom.
                if (newState == 0 && !canScrollDown){
                    flushUnreadMessages()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                 canScrollDown = recyclerView.canScrollVertically(1)
            }
        })
        activity_red_packet_group_refresh_layout.E {
        }
        val floatAdvert = red_packet_float_advert
        floatAdvert.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - floatAdvert.getLastClickTime() > 800L || floatAdvert is Checkable) {
                floatAdvert.setLastClickTime(currentTimeMillis)
                Navigator.openBrowser(mActivity, linkUrl)
            }
        }
        // Status 0 is openable and gets the grab dialog, 1 fetches the emptied-packet detail, 2
        // asks to receive with flag 0; any other status is ignored.
        packetAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<BountyPacketBean> {
            override fun onItemClick(data: BountyPacketBean, pos: Int) {
                when (data.status) {
                    0 -> {
                        // 可拆开
                        showGrabDialog(data)
                    }
                    1 -> {
                        // 被抢光
                        presenter.requestEmptyPacket(data.redPacketId)
                    }
                    2 -> {
                        // 已领取
                        presenter.receivePacket(data.redPacketId, 0)
                    }
                }
            }
        })
    }

    /**
     * The loop runs on the IO dispatcher but hops to Main for processQueue because it touches
     * views and the adapter's list; with the 3 s delay, at most one packet is shown per tick.
     */
    private fun startMessageLooper() {
        // 防止多次启动 looper
        if (messageLooperStarted) return
        messageLooperStarted = true

        lifecycleScope.launch(Dispatchers.IO) {
            while (looping) {
                // 切主线程处理业务
                withContext(Dispatchers.Main) {
                    processQueue()
                }
                delay(3000)
            }
        }
    }

    /**
     * Handles one packet per call, then refills: with 3 queued, one is taken, 2 remain, and a new
     * list request is made; an empty queue also requests.
     */
    private fun processQueue() {

        // 优先处理红包
        if (pendingQueue.isNotEmpty()) {
            val data = pendingQueue.poll() ?: return

            if (!canScrollDown) {
                // 用户在底部，正常显示
                addBountyPacket(data)
            } else {
                // 滚动状态时，保存在未读消息中
                // 防止未读消息列表过大
                // 保留最近 99 条未读消息
                if (unreadPackets.size >= maxUnreadCount) {
                    // Drops the oldest unread packet so the list stays at 99: 99 entries, remove
                    // one, add one, still 99.
                    unreadPackets.removeFirst()
                }
                unreadPackets.add(data)
                activity_red_packet_group_unread_message_tv?.show()
                // The label reads 99+ once the unread count reaches 99.
                activity_red_packet_group_unread_message_tv?.text =
                    "您还有${if (unreadPackets.size >= 99) "99+" else unreadPackets.size}个可领取红包↓"
            }

            // 队列低于阈值，触发加载
            if (pendingQueue.size <= 2) {
                requestPacketMessageList(0)
            }
            return
        }

        // 消息没有了，同样触发加载
        requestPacketMessageList(0)
    }


    // 刷新按钮
    // 将未读消息存入原列表
    private fun flushUnreadMessages() {
        // 需要减去的未读消息数量
        val delCount = (unreadPackets.size + packetList.size) - maxPacketCount

        if (delCount > 0) {
            // With nothing unread the method returns before the clear and hide steps, leaving the
            // label as it is.
            if (unreadPackets.isEmpty())return
            packetList.addAll(unreadPackets)
            ListUtils.trimFront(packetList,delCount)
            packetAdapter.notifyDataSetChanged()
            scrollToLatest()
        }else{
            if (unreadPackets.isEmpty())return
            packetList.addAll(unreadPackets)
            packetAdapter.notifyDataSetChanged()
            scrollToLatest()
        }
        // Runs only after a merge, so the unread label is hidden just when its packets are now in
        // the list.
        unreadPackets.clear()
        activity_red_packet_group_unread_message_tv?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        looping = false
    }


    // 添加一条数据
    private fun addBountyPacket(data: BountyPacketBean?) {
        if (data == null) return
        // At the cap the oldest row is removed and notified before appending, so the size stays at
        // 100 and adapter positions match the list at each notify.
        if (packetList.size >= maxPacketCount) {
            packetList.removeFirst()
            packetAdapter.notifyItemRemoved(0)
            packetList.add(data)
            packetAdapter.notifyItemInserted(packetList.size - 1)
        } else {
            packetList.add(data)
            packetAdapter.notifyItemInserted(packetList.size - 1)
        }
        scrollToLatest()
    }

    // 滚动到最新消息处
    private fun scrollToLatest() {
        // Nothing to scroll to in an empty list.
        if (packetList.size - 1 < 0) return
        layoutManager.scrollToPosition(packetList.size - 1)
    }

    override fun createView(): BountyPacketView = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.activity_red_packet_group, container, false)

    // 发起向服务器请求下一页的消息列表请求
    private fun requestPacketMessageList(delay: Long) {
        // 防止重复请求
        if (requestingPackets) return
        requestingPackets = true

        lifecycleScope.launch(Dispatchers.IO) {
            // 防刷延迟
            if (delay != 0L) delay(delay)

            presenter.requestNewMessageList()
        }
    }

    override fun getNewMessageListData(data: Array<BountyPacketBean>) {
        // Cleared first so the retry below can pass the guard in requestPacketMessageList.
        requestingPackets = false

        // While the 10 s retry waits, the flag stays set, so looper ticks with an empty queue add
        // no further requests.
        if (data.isNotEmpty()) {
            // 有数据才加入队列
            pendingQueue.addAll(data.toMutableList())
        } else {
            // 没数据 → 加重试机制（10 秒）
            requestPacketMessageList(10000L)
        }
    }

    /**
     * Each load refreshes the reward shown by the host activity and the Alipay binding flag.
     */
    override fun getPacketMainData(data: BountyPacketMainResponseBean) {
        hideLoadingDialog()

        (mActivity as RedPacketGroupActivity2).setReward(data.receiveReward, true)

        bindAlipay = data.isBindAlipay

        // 首次初始化列表
        if (packetList.isEmpty()) {

            if (data.redPacketList.isNotEmpty()) {
                // 有数据先展示
                packetList.addAll(data.redPacketList)
                packetAdapter.notifyDataSetChanged()
                scrollToLatest()
            } else {
                // 没数据，触发请求
                requestPacketMessageList(10000)
            }
            // 启动消息轮询
            startMessageLooper()
        }


        // Status 1 shows the float advert and stores its link; any other status hides it.
        if (data.interactionData.status == 1) {
            red_packet_float_advert.show()
            linkUrl = data.interactionData.linkUrl
        } else
            red_packet_float_advert.hide()
    }

    /**
     * Clearing the flag lets the next looper tick request messages again.
     */
    override fun getPacketMainError() {
        hideLoadingDialog()
        requestingPackets = false
    }

    /**
     * The dialog reports back through OpenBountyCallback: openPacket forwards to the presenter
     * with the dialog's callbacks, onOpenStart marks the row locally, and onSuccess either
     * receives the packet or starts Alipay binding.
     */
    private fun showGrabDialog(data: BountyPacketBean) {
        val dialog =
            GrabRedPacketDialogFragment.newInstance(
                data.headimgUrl,
                data.nickName,
                data.detailTitle,
                data.detailText,
                data.redPacketId,
                data.status,
            )
        dialog.setListener(
            object : OpenBountyCallback {
                override fun openPacket(
                    id: Int,
                    callback: (OpenBountyPacketResponseBean) -> Unit,
                    failCallback: () -> Unit,
                ) {
                    super.openPacket(id, callback, failCallback)
                    presenter.openPacket(id, callback, failCallback)
                }

                // 红包拆开成功
                override fun onSuccess(openBountyId: Int) {
                    super.onSuccess(openBountyId)

                    // With Alipay already bound, the packet is received with flag 1 and its row is
                    // marked received right away, without waiting for the result.
                    if (bindAlipay) {
                        // 已经绑定了支付宝，此时请求用户领取接口

                        showLoadingDialog()

                        // 领取红包
                        presenter.receivePacket(openBountyId, 1)
                        // 更新本地显示
                        updatePacketStatus(openBountyId, 2)
                    } else {
                        // 未绑定支付宝，弹出绑定弹窗
                        val dialog = BindAlipayDialogFragment.newInstance()
                        dialog.setListener(
                            object : TaskActionListener {
                                override fun onTaskStart() {
                                    super.onTaskStart()

                                    AliPayAuthHelper.authorize(
                                        mActivity,
                                        object : AliPayAuthHelper.AliPayAuthListener {
                                            override fun onAuthSuccess(authCode: String) {
                                                // An auth code equal to the literal text null is
                                                // handled as a cancelled authorization.
                                                if (authCode == "null") {
                                                    //取消授权
                                                    hideLoadingDialog()
                                                } else {
                                                    // The bind result comes back through
                                                    // onCodeSubmitted, which then receives the packet.
                                                    presenter.submitCode(
                                                        authCode,
                                                        openBountyId,
                                                        2,
                                                    )
                                                    // 等待提交绑定支付宝结果

                                                    dialog.dismissAllowingStateLoss()
                                                }
                                            }

                                            override fun onAuthFailed() {
                                                super.onAuthFailed()
                                                hideLoadingDialog()
                                                ToastHelper.showBottomToast("授权失败，请重试")
                                            }
                                        },
                                    )
                                }
                            },
                        )
                        showChildDialogFragment(dialog)
                    }
                }

                // Runs when opening begins, setting the row to status 1 before the open result is
                // known.
                override fun onOpenStart(openBountyId: Int) {
                    super.onOpenStart(openBountyId)
                    // 标记当前红包为被抢光状态
                    updatePacketStatus(openBountyId, 1)
                }
            },
        )
        showChildDialogFragment(dialog)
    }

    // 提交完成支付宝授权
    // 支付宝绑定成功
    override fun onCodeSubmitted(openBountyId: Int) {
        // 领取红包
        presenter.receivePacket(openBountyId, 1)
        updatePacketStatus(openBountyId, 2)
        bindAlipay = true
    }

    // 展示被抢光的红包详情
    override fun getEmptyPacketData(data: OpenBountyPacketResponseBean) {

        showChildDialogFragment(
            GrabRedPacketDialogFragment.newInstance(
                data.sendUser.headimgUrl,
                data.sendUser.nickName,
                data.title,
                data.text,
                data.redPacketId,


                data.status,
            ),
        )
    }

    /**
     * Hides the loader shown before receiving and opens GetBountyGoldActivity with the result and
     * packet id.
     */
    override fun receivePacketResult(data: ReceiveBountyPacketResponseBean, openBountyId: Int) {
        hideLoadingDialog()
        GetBountyGoldActivity.start(mActivity, data, openBountyId)
    }

    // 更新当前红包的红包状态
    private fun updatePacketStatus(openBountyId: Int, status: Int) {
        val index =
            packetList.indexOfFirst {
                it.redPacketId == openBountyId
            }
        if (index != -1) {
            packetList[index].apply {
                this.status = status
                text = if (status == 2) "已领取" else "红包被抢光"
            }
            packetAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Supplies the presenter that BaseFragment exposes as presenter.
     */
    override fun createPresenter(): BountyPacketPresenter = BountyPacketPresenter()

    /**
     * The context is cast to Activity and kept for the adapter, layout manager, navigation and
     * activity launches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }
}

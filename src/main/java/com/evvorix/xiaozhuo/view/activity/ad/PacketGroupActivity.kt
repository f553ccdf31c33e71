/*
 * Shows a live feed of bounty red packets and lets the user open and claim them. Each resume asks
 * the presenter for main data. The first non-empty packet list fills packetList, and a coroutine
 * loop then moves one packet every 3 seconds out of messageQueue. That packet goes into the feed,
 * or into unreadList while the user is scrolled up. When the queue runs low, more packets are
 * fetched, and isRequesting stops a second fetch until a presenter callback clears it. Taps pick
 * an action from the packet's status, and the grab dialog's callbacks update that status and claim
 * the reward.
 */
package com.evvorix.xiaozhuo.view.activity.ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean
import com.evvorix.xiaozhuo.callback.OpenBountyCallback
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.redpacketgroup.BountyPacketRecyclerViewAdapter
import com.evvorix.xiaozhuo.view.BountyPacketView
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.presenter.BountyPacketPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.utils.view.trimOverflow
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.GetBountyGoldActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.advert.CrazyGrabPackageRuleDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.GrabRedPacketDialogFragment
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PacketGroupActivity : BaseActivity<BaseView, BountyPacketPresenter>(), BountyPacketView {
    /**
     * Lets lazy initializers and anonymous listeners refer to the activity, where a bare this
     * would mean the listener object.
     */
    private val self: PacketGroupActivity
        get() = this
    /**
     * False when the list is at its bottom; dispatchNextMessage then appends new packets directly
     * instead of holding them in unreadList.
     */
    private var canScrollDown: Boolean = false
    /**
     * Set only when interactionData.status is 1; opened in a browser when the floating advert is
     * tapped.
     */
    private var floatAdLink: String = ""

    /**
     * Keeps startMessageLooper to a single loop per activity instance, although main data arrives
     * on every resume.
     */
    private var isLooperStarted = false
    /**
     * Set when a fetch is scheduled; cleared only by getNewMessageListData or getPacketMainError,
     * so a fetch with neither callback would block all later fetches.
     */
    private var isRequesting = false
    /**
     * Backs the adapter; every change here is followed by a matching notify call.
     */
    private val packetList: MutableList<BountyPacketBean> by lazy {
        mutableListOf()
    }
    private val unreadList: MutableList<BountyPacketBean> by lazy {
        mutableListOf()
    }
    private val adapter: BountyPacketRecyclerViewAdapter by lazy {
        BountyPacketRecyclerViewAdapter(self, packetList)
    }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(self, RecyclerView.VERTICAL, false)
    }
    /**
     * Caps unreadList, while maxPackets caps the visible feed; remainingDraws keeps 10 until main
     * data supplies surplusNum.
     */
    private val maxUnread = 99
    private val maxPackets = 100
    private var remainingDraws = 10
    /**
     * Cleared in onDestroy so the while loop in startMessageLooper ends.
     */
    internal var isRunning = true
    /**
     * FIFO of fetched packets not yet shown; one is polled per loop tick.
     */
    private val messageQueue: Queue<BountyPacketBean> by lazy {
        LinkedList()
    }

    override fun createPresenter(): BountyPacketPresenter {
        return BountyPacketPresenter()
    }

    override fun createView(): BaseView {
        return self
    }

    override fun getLayoutId(): Int {
        // 布局资源 id
        return R.layout.activity_packet_group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    /**
     * Runs on every resume, so the remaining draw count is refreshed after returning from
     * GetBountyGoldActivity, while packetList is only seeded the first time.
     */
    override fun onResume() {
        super.onResume()
        showLoadingDialog2()
        presenter.loadPacketMain()
    }

    @SuppressLint("SetTextI18n")
    override fun getPacketMainData(data: BountyPacketMainResponseBean) {
        hideLoadingDialog2()
        remainingDraws = data.surplusNum
        findViewById<TextView>(R.id.activity_red_packet_group_count_tv).text = "今日可抢红包次数：${data.surplusNum}次"
        // 初始化红包列表
        if (packetList.isEmpty()) {
            if (data.redPacketList.isNotEmpty()) {
                packetList.addAll(data.redPacketList)
                adapter.notifyDataSetChanged()
                scrollToBottom()
            } else {
                requestPacketMessageList(10000L)
            }
            startMessageLooper()
        }
        // Status 1 shows the floating advert and stores its link; any other status hides it.
        if (data.interactionData.status == 1) {
            findViewById<LottieAnimationView>(R.id.red_packet_float_advert).show()
            floatAdLink = data.interactionData.linkUrl
        } else {
            findViewById<LottieAnimationView>(R.id.red_packet_float_advert).hide()
        }
    }

    /**
     * Clearing isRequesting here lets the next loop tick request packets again.
     */
    override fun getPacketMainError() {
        hideLoadingDialog2()
        isRequesting = false
    }

    override fun getEmptyPacketData(data: OpenBountyPacketResponseBean) {
        // 打开空红包回调
        showDialogFragment(
            GrabRedPacketDialogFragment.newInstance(
                data.sendUser.headimgUrl,
                data.sendUser.nickName,
                data.title,
                data.text,
                data.redPacketId,
                data.status
            )
        )
    }

    override fun receivePacketResult(data: ReceiveBountyPacketResponseBean, rpId: Int) {
        hideLoadingDialog2()
        GetBountyGoldActivity.start(this, data, rpId)
    }

    /**
     * A non-empty batch is queued for the looper; an empty one schedules a retry 10 seconds later.
     */
    override fun getNewMessageListData(data: Array<BountyPacketBean>) {
        isRequesting = false
        if (data.isNotEmpty()) {
            messageQueue.addAll(data.asList())
        } else {
            requestPacketMessageList(10000L)
        }
    }

    /**
     * The dialog drives the grab. openPacket forwards the dialog's own callbacks to the presenter,
     * onOpenStart marks the packet status 1, and onSuccess marks it 2 and claims it with a second
     * argument of 1. A status-2 tap in the list passes 0 instead.
     */
    private fun showRedPacketDialog(data: BountyPacketBean) {
        val rpDialog = GrabRedPacketDialogFragment.newInstance(
            data.headimgUrl,
            data.nickName,
            data.detailTitle,
            data.detailText,
            data.redPacketId,
            data.status
        )
        rpDialog.setListener(object : OpenBountyCallback {
            override fun openPacket(
                rpId: Int,
                callback: (OpenBountyPacketResponseBean) -> Unit,
                failCallback: () -> Unit
            ) {
                super.openPacket(rpId, callback, failCallback)
                presenter.loadOpenBountyPacket(rpId, callback, failCallback)
            }

            override fun onOpenStart(rpId: Int) {
                super.onOpenStart(rpId)
                updatePacketStatus(rpId, 1)
            }

            override fun onSuccess(rpId: Int) {
                super.onSuccess(rpId)
                showLoadingDialog2()
                presenter.receiveBountyPacket(rpId, 1)
                updatePacketStatus(rpId, 2)
            }
        })
        showDialogFragment(rpDialog)
    }

    /**
     * Updates only the first packet with a matching id. Status 2 sets the text to "received" and
     * any other status sets "all grabbed". An id that is absent changes nothing and sends no
     * notify.
     */
    private fun updatePacketStatus(rpId: Int, status: Int) {
        var position = -1
        for ((index, bean) in packetList.withIndex()) {
            if (bean.redPacketId == rpId) {
                position = index
                bean.status = status
                if (status == 2) {
                    bean.text = "已领取"
                } else {
                    bean.text = "红包被抢光"
                }
                break // 找到后立即退出循环
            }
        }

        if (position != -1) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Keeps the feed at no more than maxPackets. At size 100, item 0 is removed (99 left) and the
     * new packet is appended at index 99, giving 100 again.
     */
    private fun addPacketToList(newPacket: BountyPacketBean?) {
        if (newPacket == null) return
        if (packetList.size >= maxPackets) {
            packetList.removeFirst()
            adapter.notifyItemRemoved(0)
            packetList.add(newPacket)
            adapter.notifyItemInserted(packetList.size - 1)
        } else {
            packetList.add(newPacket)
            adapter.notifyItemInserted(packetList.size - 1)
        }
        scrollToBottom()
    }

    private fun initListener() {
        // Each clickable view ignores taps within 800 ms of its last accepted tap, unless the view
        // is Checkable.
        val backView = findViewById<ImageView>(R.id.activity_red_packet_group_back_iv)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 防止 800ms 内重复点击
            if (currentTimeMillis - backView.getLastClickTime() > 800L || backView is Checkable) {
                backView.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
        val unreadView = findViewById<TextView>(R.id.activity_red_packet_group_unread_message_tv)
        unreadView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - unreadView.getLastClickTime() > 800L || unreadView is Checkable) {
                unreadView.setLastClickTime(currentTimeMillis)
                showUnreadMessages()
            }
        }
        // canScrollVertically(1) is false at the bottom, so when a scroll settles at the bottom
        // the held packets are flushed into the feed.
        findViewById<RecyclerView>(R.id.activity_red_packet_group_packet_rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                canScrollDown = recyclerView.canScrollVertically(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollDown) {
                    showUnreadMessages()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                canScrollDown = recyclerView.canScrollVertically(1)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.activity_red_packet_group_refresh_layout).setOnRefreshListener {
        }
        val floatAdvertView = findViewById<LottieAnimationView>(R.id.red_packet_float_advert)
        floatAdvertView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - floatAdvertView.getLastClickTime() > 800L || floatAdvertView is Checkable) {
                floatAdvertView.setLastClickTime(currentTimeMillis)
                Navigator.openBrowser(self, floatAdLink)
            }
        }
        // Status 0 opens the grab dialog only while draws remain. Status 1 loads the empty-packet
        // details, and status 2 reopens the claim. Any other status does nothing.
        adapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<BountyPacketBean> {
            override fun onItemClick(data: BountyPacketBean, position: Int) {
                // 点击事件回调
                when (data.status) {
                    0 -> {
                        if (remainingDraws <= 0) {
                            ToastUtils.showLong("今天抢红包机会已经用光啦，请明日再来！")
                        } else {
                            showRedPacketDialog(data)
                        }
                    }

                    1 -> {
                        presenter.loadEmptyPacket(data.redPacketId)
                    }

                    2 -> {
                        presenter.receiveBountyPacket(data.redPacketId, 0)
                    }
                }
            }
        })
    }

    private fun initView() {
        // The same RecyclerView is looked up on each line, and both refresh and load-more are
        // turned off.
        findViewById<RecyclerView>(R.id.activity_red_packet_group_packet_rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.activity_red_packet_group_packet_rv).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.activity_red_packet_group_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.activity_red_packet_group_refresh_layout).setEnableLoadMore(false)

        // 判断用户是不是第一次进来，如果是，展示规则
        val isFirstEnter = SpUtil["isFirstEnterPacketGroup", true] as Boolean
        if (isFirstEnter) {
            val ruleDialog: BaseDialogWithButtonClickCallbackFragment = CrazyGrabPackageRuleDialogFragment.newInstance()
            // The button scans packetList when it is pressed, so it finds packets only if main
            // data has arrived by then.
            ruleDialog.setButtonClickCallback(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    openFirstPendingPacket()
                }
            })
            showDialogFragment(ruleDialog)
            SpUtil.put("isFirstEnterPacketGroup", false)
        }
        // The banner layout is hidden on a load error or playback failure. The ecpm result
        // attaches a BannerAdvertLifecycle observer to this activity.
        AdRegistry.showBanner(
            this,
            25,
            360,
            54,
            findViewById<RelativeLayout>(R.id.activity_red_packet_group_banner_layout),
            object : AdvertListener {
                override fun onAdShow() {}
                override fun onAdClosed() {}
                override fun onAdVideoBarClick() {}
                override fun onError(errMsg: String?) {
                    findViewById<RelativeLayout>(R.id.activity_red_packet_group_banner_layout)?.hide()
                }

                override fun onPlayFailed() {
                    findViewById<RelativeLayout>(R.id.activity_red_packet_group_banner_layout)?.hide()
                }

                override fun onAdLoaded() {}
                override fun onRewardVerify(result: Boolean) {}
                override fun onRewardEcpm(ecpm: String) {}
                override fun onVideoComplete() {}
            },
            object : ResultListener {
                override fun onResult(ecpm: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(ecpm))
                }
            }
        )
    }

    /**
     * Handles one packet per call. For example, with 3 queued, poll leaves 2, and since 2 is at
     * most 2 a fetch is started at once. An empty queue also starts a fetch.
     */
    @SuppressLint("SetTextI18n")
    internal fun dispatchNextMessage() {
        if (messageQueue.isNotEmpty()) {
            val newPacket = messageQueue.poll() ?: return
            if (!canScrollDown) {
                addPacketToList(newPacket)
            } else {
                // At 99 held packets the oldest is dropped before adding, so the list stays at 99
                // and the label shows "99+".
                if (unreadList.size >= maxUnread) {
                    unreadList.removeFirst()
                }
                unreadList.add(newPacket)
                findViewById<TextView>(R.id.activity_red_packet_group_unread_message_tv)?.show()
                findViewById<TextView>(R.id.activity_red_packet_group_unread_message_tv)?.text =
                    "您还有${if (unreadList.size >= 99) "99+" else unreadList.size}个可领取红包↓"
            }
            if (messageQueue.size <= 2) {
                requestPacketMessageList(0)
            }
        } else {
            requestPacketMessageList(0)
        }
    }

    /**
     * The loop waits on the IO dispatcher but runs each dispatch on Main, because
     * dispatchNextMessage touches views and adapter data. It stops when isRunning turns false or
     * lifecycleScope is cancelled.
     */
    private fun startMessageLooper() {
        if (isLooperStarted) return
        isLooperStarted = true

        lifecycleScope.launch(Dispatchers.IO) {
            while (isRunning) {
                withContext(Dispatchers.Main) {
                    dispatchNextMessage()
                }
                delay(3000L)
            }
        }
    }

    private fun scrollToBottom() {
        // Guards the empty feed, where the last index would be -1.
        if (packetList.size - 1 < 0) return
        layoutManager.scrollToPosition(packetList.size - 1)
    }

    private fun openFirstPendingPacket() {
        val size = packetList.size
        if (size > 0) {
            for (i in 0 until size) {
                if (packetList[i].status == 0) {
                    showRedPacketDialog(packetList[i])
                    break
                }
            }
        }
    }

    /**
     * A delay of 0 fetches at once. Calls made while a fetch is pending are dropped rather than
     * queued.
     */
    private fun requestPacketMessageList(delayTime: Long) {
        if (isRequesting) return
        isRequesting = true
        lifecycleScope.launch(Dispatchers.IO) {
            if (delayTime != 0L) {
                delay(delayTime)
            }
            presenter.loadNewPacketList()
        }
    }

    /**
     * count is how far the merged lists would exceed maxPackets. For example, 95 shown and 10 held
     * gives 5, which trimOverflow receives after the merge. With nothing held, either branch
     * returns early, leaving the label as it is.
     */
    internal fun showUnreadMessages() {
        // 显示未读消息
        val count = unreadList.size + packetList.size - maxPackets
        if (count > 0) {
            if (unreadList.isEmpty()) return
            packetList.addAll(unreadList)
            packetList.trimOverflow(count)
            adapter.notifyDataSetChanged()
            scrollToBottom()
        } else {
            if (unreadList.isEmpty()) return
            packetList.addAll(unreadList)
            adapter.notifyDataSetChanged()
            scrollToBottom()
        }
        unreadList.clear()
        findViewById<TextView>(R.id.activity_red_packet_group_unread_message_tv)?.hide()
    }

    companion object {
        /**
         * Starts the screen from any Context; it takes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PacketGroupActivity::class.java))
        }
    }
}

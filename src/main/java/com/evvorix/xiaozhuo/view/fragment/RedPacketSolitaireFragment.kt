/*
 * Drives a red-packet chain screen in which the user watches a reward video to join the current
 * round, and scrolling barrage messages show other users' entries. Data arrives through presenter
 * callbacks: getSolitaireDetailData sets up the round, countdown, cooldown and barrage, while
 * getNewBarrageMsgData fills a pending queue. A three-second loop drains that queue one message at
 * a time, either into the visible list or into an unread buffer when the user has scrolled up. Two
 * CountDownTimers share view state: one counts down to the next detail refresh, the other is a
 * per-user cooldown between entries. The shared isActive flag keeps both coroutine loops alive and
 * is cleared when a round ends or the fragment is destroyed.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireBarrageListAdapter
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireLastRankAdapter
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireRedBagListAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceLampBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.SolitaireCountDownTxt
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.StartAndEndItemDecoration
import com.evvorix.xiaozhuo.view.SolitaireDetailView
import com.evvorix.xiaozhuo.presenter.SolitairePresenter2
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.dipToPixels
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.view.showNotification
import com.evvorix.xiaozhuo.utils.view.ListUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketGroupActivity2
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitaireActiveEndDialogFragment
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitairePlayIntroduceDialogFragment
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitaireUnWinDialogFragment
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitaireWinDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

@SuppressLint("SetTextI18n")
class RedPacketSolitaireFragment : BaseFragment<BaseView, SolitairePresenter2>(), SolitaireDetailView {

    companion object {
        /**
         * Builds an instance with no arguments, so every instance starts in the same state. The
         * round data is loaded later in onResume and onHiddenChanged.
         */
        fun create(): RedPacketSolitaireFragment {
            val fragment = RedPacketSolitaireFragment()
            return fragment
        }
    }

    /**
     * Assigned in onAttach and later cast to RedPacketGroupActivity2, so the host activity must be
     * that type or those casts throw.
     */
    private lateinit var mActivity: Activity
    /**
     * Per instance only, so the intro dialog appears once for each fragment instance, not once per
     * install.
     */
    private var hasShownIntro = false

    /**
     * Gates the join button: cleared after a successful report and while the cooldown runs, and
     * set again when the wait timer finishes.
     */
    private var canReceive = true
    /**
     * Cooldown length in seconds from the latest detail data; it is used again after each
     * successful report.
     */
    private var receiveTimeLimit: Long = 0
    private var bindAlipay = false
    private var waitTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Null until the first detail response arrives, and showVideoAd does nothing while it is null.
     */
    private var adInfo: SolitaireDetailBean.Data.AdInfo? = null

    /**
     * True when the barrage list can still scroll down, meaning the user is not at the bottom; new
     * messages then go to receiveList instead of the visible list.
     */
    private var canScrollDown = false
    var activityRule = ""
        private set

    /**
     * Cleared when the reward ad's onFinish runs, so the next onResume skips refetching details;
     * set again by onResult or shortly after onError.
     */
    private var shouldRefresh = true
    private var rewardVerified = false
    private var money = ""

    /**
     * Condition for both coroutine loops; they are launched without importing the coroutine
     * isActive extension, so `while (isActive)` reads this field.
     */
    private var isActive = true

    /**
     * Cap on visible barrage rows; appendBarrage and flushBarrageList trim the oldest rows to stay
     * within it.
     */
    private val MAX_BARRAGE_SIZE = 100
    /**
     * Cap on buffered unread messages; at this size the label reads "99+" and the oldest buffered
     * message is dropped.
     */
    private val MAX_UNREAD_DISPLAY = 99

    /**
     * Replaced as a whole by showHorseRaceLamp, and readable from outside this class.
     */
    val horseRaceLamps: MutableList<HorseRaceLampBean.HorseRaceLamp> by lazy { mutableListOf() }


    private val alipayRules: MutableList<SolitaireDetailBean.Data.AlipayActivityRule> by lazy {
        mutableListOf()
    }
    private val redBagAdapter: SolitaireRedBagListAdapter by lazy {
        SolitaireRedBagListAdapter(mActivity, alipayRules)
    }

    private val receiveList: MutableList<SolitaireDetailBean.Data.UserReceiveList> by lazy {
        mutableListOf()
    }

    //    最后接龙列表
    private val lastRewardList: MutableList<SolitaireDetailBean.Data.LastReward> by lazy {
        mutableListOf()
    }

    private val lastRankAdapter: SolitaireLastRankAdapter by lazy {
        SolitaireLastRankAdapter(mActivity, lastRewardList)
    }

    private val barrageList: MutableList<SolitaireDetailBean.Data.UserReceiveList> by lazy {
        mutableListOf()
    }
    private val barrageAdapter: SolitaireBarrageListAdapter by lazy {
        SolitaireBarrageListAdapter(mActivity, barrageList)
    }


    /**
     * Messages fetched but not yet shown. getNewBarrageMsgData adds to the tail and
     * consumePendingMessage polls from the head.
     */
    private val pendingQueue: LinkedList<SolitaireDetailBean.Data.UserReceiveList> by lazy {
        LinkedList()
    }
    private var dotAnimator: ValueAnimator? = null

    private val barrageLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mActivity)
    }

    /**
     * Keeps startMessageLoop from launching a second loop; it is reset when a round ends so the
     * loop can be started again.
     */
    private var messageLoopStarted = false
    /**
     * Allows only one barrage request at a time. It is set in requestPacketMessageList and cleared
     * in getNewBarrageMsgData or when a round ends.
     */
    private var messageRequestPending = false

    /**
     * Null messages are ignored. At the cap, the first row is removed before the new one is
     * appended, so 100 rows stay 100 with the oldest replaced. Each change is reported to the
     * adapter separately, then the list scrolls to the newest row.
     */
    private fun appendBarrage(msg: SolitaireDetailBean.Data.UserReceiveList?) {
        if (msg == null) return
        if (barrageList.size >= MAX_BARRAGE_SIZE) {
            barrageList.removeAt(0)
            barrageAdapter.notifyItemRemoved(0)
            barrageList.add(msg)
            barrageAdapter.notifyItemInserted(barrageList.size - 1)
        } else {
            barrageList.add(msg)
            barrageAdapter.notifyItemInserted(barrageList.size - 1)
        }
        scrollToBottom()
    }

    /**
     * timeOut is in seconds. Any running timer is cancelled and nulled first, so the null check
     * always passes and a new timer replaces the old one.
     */
    private fun startWaitTimer(timeOut: Long) {
        cancelWaitTimerTask()
        if (waitTimer == null) {
            val millisInFuture = timeOut * 1000L
            val countDownInterval = 1000L
            waitTimer = object :
                CountDownTimer(millisInFuture, countDownInterval) {
                // When the wait ends, the user may join again: the waiting group is hidden and the
                // animated join button comes back.
                override fun onFinish() {
                    cancelWaitTimerTask()
                    canReceive = true
                    view
                        ?.findViewById<Group>(R.id.solitaire_group2)?.let {
                            ViewVisibilityUtils.hide(it)
                        }

                    view
                        ?.findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn)?.let {
                            ViewVisibilityUtils.show(it)
                        }
                }

                // Each tick shows the remaining whole seconds. For example, 42,300 ms remaining
                // displays 42.
                override fun onTick(millisUntilFinished: Long) {
                    view
                        ?.findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn)?.let {
                            ViewVisibilityUtils.hide(it)
                        }
                    view
                        ?.findViewById<Group>(R.id.solitaire_group2)?.let {
                            ViewVisibilityUtils.show(it)
                        }
                    view
                        ?.findViewById<TextView>(R.id.fragment_red_packet_solitaire_btn_tv)?.let {
                            it.text = "体力恢复中(" + millisUntilFinished / 1000 + "s)"
                        }

                }
            }.start()
        }
    }


    override fun createPresenter(): SolitairePresenter2 {
        return SolitairePresenter2()
    }

    /**
     * Empty arrays leave the previous list untouched. The host's reward display is refreshed only
     * while this fragment is visible and the round is running.
     */
    override fun showHorseRaceLamp(data: Array<HorseRaceLampBean.HorseRaceLamp>) {
        if (data.isNotEmpty()) {
            horseRaceLamps.clear()
            horseRaceLamps.addAll(data)
            if (!hidden && isActive) (mActivity as RedPacketGroupActivity2).setReward(money, false)
        }
    }

    /**
     * Used as the callback after binding succeeds: it marks the account as bound so the next
     * button press goes straight to the video ad.
     */
    override fun showNoDataView() {
        ToastHelper.showBottomToast("绑定成功，请点击按钮参与接龙活动！")
        bindAlipay = true
    }

    override fun createView(): BaseView {
        return this
    }

    /**
     * Runs the base handling, then also shows the message and closes any loading dialog.
     */
    override fun getDataFail(msg: String?) {
        super<BaseFragment>.getDataFail(msg)
        ToastHelper.showBottomToast(msg)
        hideLoadingDialog()
    }

    /**
     * Every response clears the request gate, so consumePendingMessage can ask again.
     */
    override fun getNewBarrageMsgData(userReceiveList: List<SolitaireDetailBean.Data.UserReceiveList>) {
        //请求完成标志重置
        messageRequestPending = false

        if (userReceiveList.isNotEmpty()) {
            // The batch is added in reverse, so the last element of the response is polled and
            // shown first.
            pendingQueue.addAll(userReceiveList.reversed())
        } else {
            //如果没有获取到数据 延迟10秒再获取
            requestPacketMessageList(delayTime = 10 * 1000L)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun consumePendingMessage() {
        // With an empty queue this only requests more. After polling, a queue of two or fewer also
        // starts a prefetch, so 3 queued → poll → 2 left → request.
        if (pendingQueue.isNotEmpty()) {
            val msg = pendingQueue.poll() ?: return
            if (!canScrollDown) {
                appendBarrage(msg)
            } else {
                // Drops the oldest buffered message before adding, so the buffer never holds more
                // than 99.
                if (receiveList.size >= MAX_UNREAD_DISPLAY) receiveList.removeAt(0)
                receiveList.add(msg)
                view
                    ?.findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)
                    ?.let {
                        ViewVisibilityUtils.show(it)
                    }
                view
                    ?.findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)
                    ?.text =
                    "已有${if (receiveList.size >= MAX_UNREAD_DISPLAY) "${MAX_UNREAD_DISPLAY}+" else receiveList.size}条接龙弹幕↓"
            }
            if (pendingQueue.size <= 2) requestPacketMessageList()
        } else requestPacketMessageList()
    }

    /**
     * Runs in onViewCreated after initRecyclerViews, because requireView needs the inflated
     * layout.
     */
    private fun initListeners() {
        val solitaireBtn = requireView().findViewById<View>(R.id.solitaire_lottie_btn)
        solitaireBtn.setOnClickListener {
            //800毫秒内防重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores taps within 800 ms of the last recorded tap on this view; Checkable views
            // skip the check. With the button enabled, an unbound account gets the bind dialog and
            // a bound one gets the video ad.
            if (currentTimeMillis - getLastClickTime(solitaireBtn) > 800L || solitaireBtn is Checkable) {
                setLastClickTime(solitaireBtn, currentTimeMillis)
                if (canReceive) {
                    if (bindAlipay) showVideoAd()
                    else showBindAlipay()
                }
            }
        }
        val unreadMessageTv =  requireView().findViewById<View>(R.id.fragment_red_packet_solitaire_unread_message_tv)
        unreadMessageTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Same 800 ms guard. A tap moves all buffered unread messages into the visible list.
            if (currentTimeMillis - getLastClickTime(unreadMessageTv) > 800L || unreadMessageTv is Checkable) {
                setLastClickTime(unreadMessageTv, currentTimeMillis)
                flushBarrageList()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.solitaire_barrage_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false at the bottom, so this flag tracks whether
                    // new messages can be appended without moving the user's scroll position.
                    canScrollDown = recyclerView.canScrollVertically(1)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    canScrollDown = recyclerView.canScrollVertically(1)
                    // When scrolling stops at the bottom, any unread messages are merged in
                    // automatically.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!canScrollDown) flushBarrageList()
                    }
                }
            })
    }

    /**
     * Every three seconds it moves one message from the pending queue to the screen on the main
     * thread. It runs until isActive is false or lifecycleScope is cancelled.
     */
    private fun startMessageLoop() {
        if (messageLoopStarted) return
        messageLoopStarted = true
        lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    consumePendingMessage()
                }
                delay(3000)
            }
        }
    }

    /**
     * The red-packet list scrolls horizontally with 10 dp spacing at its ends. The barrage list
     * uses the shared barrageLayoutManager so scrollToBottom can address it.
     */
    private fun initRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.red_packet_list)
            .layoutManager = LinearLayoutManager(
            mActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val blank = DensityUtils.dpToPx(10f)
        requireView().findViewById<RecyclerView>(R.id.red_packet_list)
            .addItemDecoration(StartAndEndItemDecoration(blank))
        requireView().findViewById<RecyclerView>(R.id.red_packet_list)
            .adapter = redBagAdapter

        requireView().findViewById<RecyclerView>(R.id.last_solitaire_list)
            .layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.last_solitaire_list)
            .adapter = lastRankAdapter

        requireView().findViewById<RecyclerView>(R.id.solitaire_barrage_list).layoutManager =
            barrageLayoutManager
        requireView().findViewById<RecyclerView>(R.id.solitaire_barrage_list)
            .adapter = barrageAdapter
    }

    //自动滚到底部
    private fun scrollToBottom() {
        // For an empty list last is -1, and the early return avoids scrolling to an invalid
        // position.
        val last = barrageList.size - 1
        if (last < 0) return
        barrageLayoutManager.scrollToPosition(last)
    }


    /**
     * Refreshes the scrolling banner data every 200 seconds; the first fetch waits a full interval
     * because onResume already fetches once. The loop is started again from getSolitaireDetailData
     * when a round resumes.
     */
    private fun startLoopReceiveList() {
        lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                //定时刷新数据 200s
                delay(200 * 1000L)
                getPresenter().fetchHorseRaceLamp()
            }
        }
    }

    /**
     * Returns at once while a request is in flight. delayTime is in milliseconds, and the default
     * 0 skips the delay.
     */
    private fun requestPacketMessageList(delayTime: Long = 0) {
        if (messageRequestPending) return
        messageRequestPending = true
        lifecycleScope.launch(Dispatchers.IO) {
            if (delayTime != 0L) delay(delayTime)
            getPresenter().fetchNewBarrageMsg()
        }
    }


    private fun flushBarrageList() {
        // extra is how far the merged size would exceed the cap. For example, 30 buffered plus 90
        // shown gives extra 20: after appending there are 120 rows, and removing the first 20
        // leaves 100.
        val extra = receiveList.size + barrageList.size - MAX_BARRAGE_SIZE
        if (extra > 0) {
            // With nothing buffered there is nothing to merge, and the unread label is left as it
            // is.
            if (receiveList.isEmpty()) return
            barrageList.addAll(receiveList)
            ListUtils.removeFirstItems(barrageList, extra)
            barrageAdapter.notifyDataSetChanged()
            scrollToBottom()
        } else {
            if (receiveList.isEmpty()) return
            barrageList.addAll(receiveList)
            barrageAdapter.notifyDataSetChanged()
            scrollToBottom()
        }
        // The buffer is emptied only after a merge, then the unread label is hidden.
        receiveList.clear()
        view
            ?.findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)
            ?.let {
                ViewVisibilityUtils.hide(it)
            }
    }

    /**
     * Opens the bind dialog. Starting its task runs Alipay authorization, and a valid auth code is
     * sent to the presenter before the dialog closes.
     */
    private fun showBindAlipay() {
        val dialogFragment: BindAlipayDialogFragment = BindAlipayDialogFragment.create()
        dialogFragment.callback = object : TaskActionListener {
            override fun onTaskStart() {
                super.onTaskStart()
                AliPayAuthHelper.authorize(
                    mActivity,
                    object : AliPayAuthHelper.AliPayAuthListener {
                        override fun onAuthFailed() {
                            super.onAuthFailed()
                            hideLoadingDialog()
                            ToastHelper.showBottomToast("授权失败，请重试")
                        }

                        override fun onAuthSuccess(authCode: String) {
                            // The literal string "null" is treated as a declined authorization,
                            // and the dialog stays open so the user can try again.
                            if (authCode == "null") {
                                ToastHelper.showBottomToast("请同意支付宝授权后，再来参与活动")
                            } else {
                                getPresenter().submitSolitaireCode(authCode, 3)
                                dialogFragment.dismissAllowingStateLoss()
                            }
                        }
                    })
            }
        }
        showChildDialogFragment(dialogFragment)
    }

    /**
     * timeOut is in seconds and isNext is passed through to the countdown view on each tick. Any
     * earlier timer is cancelled first, so each detail response restarts the countdown.
     */
    private fun startCountDown(timeOut: Long, isNext: Int) {
        cancelCountDown()
        view?.findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)?.let {
            ViewVisibilityUtils.show(it)
        }
        if (countDownTimer == null) {
            val millisInFuture = timeOut * 1000L
            val countDownInterval = 1000L
            countDownTimer = object :
                CountDownTimer(millisInFuture, countDownInterval) {

                // At zero it hides the countdown, stops the cooldown timer and reloads details.
                // The response calls startCountDown again, which continues the cycle.
                override fun onFinish() {
                    view?.findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)?.let {
                        ViewVisibilityUtils.hide(it)
                    }
                    cancelWaitTimerTask()
                    showLoadingDialog()
                    getPresenter().fetchSolitaireDetail()
                }

                override fun onTick(millisUntilFinished: Long) {
                    view?.findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)
                        ?.setCountDown(millisUntilFinished, isNext)
                }
            }.start()

        }
    }

    /**
     * Plays the reward video with the ad settings from the latest detail data. The previous
     * verification result is passed in and replaced by the verify value from onResult.
     */
    private fun showVideoAd() {
        val adInfo = adInfo ?: return
        showLoadingDialog()
        RewardAdvertHelper.showRewardAdvert(
            mActivity,
            adInfo.advertPlatform,
            adInfo.advertCode,
            adInfo.position,
            rewardVerified,
            1 == adInfo.isNeedClick,
            object : UiCallback {
                override fun onResult(msg: String?, verify: Boolean) {
                    hideLoadingDialog()
                    rewardVerified = verify
                    shouldRefresh = true
                    ToastHelper.showBottomToast(msg)
                }

                // Shows loading and asks the presenter to report the video. shouldRefresh is set
                // again only after 300 ms.
                override fun onError(ecpm: String) {
                    showLoadingDialog()
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(300)
                        shouldRefresh = true
                    }
                    getPresenter()
                        .reportSolitaireVideo()
                }

                // Clearing shouldRefresh stops the onResume that follows the ad from refetching
                // details and overwriting the report result.
                override fun onFinish() {
                    shouldRefresh = false
                    hideLoadingDialog()
                }
            }
        )
    }

    /**
     * Nulling the reference lets startWaitTimer create a fresh timer.
     */
    private fun cancelWaitTimerTask() {
        waitTimer?.let {
            it.cancel()
            waitTimer = null
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    @SuppressLint("Recycle")
    private fun startLoadingAnimation() {
        // ofInt(0, 3) can produce 3, and updateLoadingText takes the value modulo the three
        // strings, so 3 shows the first string again.
        val dotText = arrayOf(" . ", " . . ", " . . .")
        // Created once and repeats forever until onDestroy cancels it.
        if (dotAnimator == null) {
            dotAnimator = ValueAnimator.ofInt(0, 3).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animator ->
                    updateLoadingText(dotText, animator)
                }
                start()
            }
        }
    }

    private fun updateLoadingText(
        dotText: Array<String>,
        animator: ValueAnimator
    ) {
        // animatedValue is an Int because the animator was built with ofInt; for example 3 % 3 = 0
        // selects the shortest dot string.
        val dotIndex = animator.animatedValue as Int
        val displayText = dotText[dotIndex % dotText.size]
        view?.findViewById<TextView>(R.id.fragment_red_packet_solitaire_btn_tv_loading)
            ?.text = displayText
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    /**
     * The banner data is always refetched here. Details are reloaded only when shouldRefresh
     * allows it and the fragment is not hidden.
     */
    override fun onResume() {
        super.onResume()
        getPresenter().fetchHorseRaceLamp()
        //更新数据
        if (shouldRefresh && !hidden) {
            showLoadingDialog()
            getPresenter().fetchSolitaireDetail()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_red_packet_solitaire, container, false)
    }

    /**
     * Order matters here: adapters and listeners must exist before the loops and the banner start
     * updating views. A banner that errors or fails to play has its container hidden, and the
     * loaded banner object is tied to this lifecycle through BannerAdvertLifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        initListeners()
        startLoopReceiveList()
        startLoadingAnimation()
        AdRegistry.showBanner(
            activity = mActivity,
            slotId = 25,
            imgWidth = 360,
            imgHeight = 54,
            adContainer = requireView()
                .findViewById<ViewGroup>(R.id.fragment_red_packet_solitaire_banner_layout),
            advertListener = object : AdvertListener {
                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdShow() {
                    super.onAdShow()
                }

                override fun onError(msg: String?) {
                    this@RedPacketSolitaireFragment.view
                        ?.findViewById<RelativeLayout>(R.id.fragment_red_packet_solitaire_banner_layout)
                        ?.let {
                            ViewVisibilityUtils.hide(it)
                        }
                }

                override fun onRewardEcpm(ecpm: String?) {
                    super.onRewardEcpm(ecpm)
                }

                override fun onRewardVerify(verify: Boolean) {
                    super.onRewardVerify(verify)
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                }

                override fun onAdVideoBarClick() {
                    super.onAdVideoBarClick()
                }

                override fun onPlayFailed() {
                    this@RedPacketSolitaireFragment.view
                        ?.findViewById<RelativeLayout>(R.id.fragment_red_packet_solitaire_banner_layout)
                        ?.let {
                            ViewVisibilityUtils.hide(it)
                        }
                }
            }
        ) { obj ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(
                    obj
                )
            )
        }

    }

    @SuppressLint("InflateParams")
    override fun solitaireReportSuccess(data: SolitaireVideoSuccessBean.DataBean) {
        hideLoadingDialog()
        requestPacketMessageList()
        SpUtil.put("solitaire_interval_time", System.currentTimeMillis())

        if (receiveTimeLimit > 0) startWaitTimer(receiveTimeLimit)
        canReceive = false
        // A rewardMoney of exactly "0" means no prize and shows the unwin dialog. Any other value
        // shows the win dialog plus a delayed payment notification.
        if (!TextUtils.equals("0", data.rewardMoney)) {
            val dialogFragment = SolitaireWinDialogFragment.create(data)
            showChildDialogFragment(dialogFragment)
            getPresenter().fetchHorseRaceLamp()
            // The 500 ms delay shows the notification after the win dialog. Tapping the
            // notification opens the Alipay app.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val view = LayoutInflater.from(mActivity).inflate(R.layout.layout_pay_notification, null)
                view.findViewById<TextView>(R.id.tv_title).apply {
                    this.text = "您已成功收款${data.rewardMoney}元"
                }
                view.findViewById<TextView>(R.id.tv_content).apply {
                    this.text = "已转入余额，可在账单明细查看"
                }
                view.findViewById<TextView>(R.id.tv_button).apply {
                    this.text = "刚刚"
                }
                showNotification(
                    mActivity,
                    view,
                    margin = dipToPixels(68f).toInt(),
                    autoDismissDelay = dipToPixels(10f).toInt()
                ) {
                    AppHelper.launchApp(mActivity, "com.eg.android.AlipayGphone")
                }
            }
        } else {
            showChildDialogFragment(
                SolitaireUnWinDialogFragment.create(data)
            )
        }

    }

    /**
     * Shows the activity-end dialog and reloads details so the screen switches to the ended-round
     * state.
     */
    override fun solitaireTimeOut() {
        showChildDialogFragment(SolitaireActiveEndDialogFragment.create())
        getPresenter().fetchSolitaireDetail()
        hideLoadingDialog()
    }

    /**
     * Keeps a local copy of the hidden state for showHorseRaceLamp and onResume. Showing the
     * fragment again always reloads the banner data and details.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden) {
            getPresenter().fetchHorseRaceLamp()
            showLoadingDialog()
            getPresenter().fetchSolitaireDetail()
        }
    }

    private var hidden = false

    /**
     * Updates all round state from one response. When isNext is 1, the round has ended: loops
     * stop, the barrage is cleared and the last-rank list is shown. Otherwise the round is live:
     * loops restart if needed, the barrage is seeded, and the join button or cooldown is set up.
     */
    override fun getSolitaireDetailData(data: SolitaireDetailBean.Data) {

        hideLoadingDialog()

        if (!hasShownIntro) {
            val dialogFragment: SolitairePlayIntroduceDialogFragment
            dialogFragment = SolitairePlayIntroduceDialogFragment.create()
            showChildDialogFragment(dialogFragment)
            hasShownIntro = true
        }

        startCountDown(data.countdown, data.isNext)

        // An empty rule list keeps the cards already shown.
        if (data.alipayActivityRules.isNotEmpty()) {
            alipayRules.clear()
            alipayRules.addAll(data.alipayActivityRules)
            redBagAdapter.notifyDataSetChanged()
        }
        //绑定支付宝
        bindAlipay = data.isBindAlipay

        adInfo = data.adInfo
        receiveTimeLimit = data.receiveTimeLimit

        (mActivity as RedPacketGroupActivity2).showTimeClock(data.hour)

        this.activityRule = data.activityRule
        this.money = data.money
        if (data.isNext == 1) {
            (mActivity as RedPacketGroupActivity2).setReward(data.money, true)
            // Clearing isActive ends both loops, and the reset flags let startMessageLoop and
            // requestPacketMessageList run again in the next live round.
            isActive = false
            messageLoopStarted = false
            messageRequestPending = false
            barrageList.clear()
            receiveList.clear()
            pendingQueue.clear()
            barrageAdapter.notifyDataSetChanged()
            requireView().findViewById<View>(R.id.fragment_red_packet_solitaire_unread_message_tv).let {
                ViewVisibilityUtils.hide(it)
            }
            requireView().findViewById<View>(R.id.solitaire_group1).let {
                ViewVisibilityUtils.hide(it)
            }
            requireView().findViewById<View>(R.id.solitaire_group2).let {
                ViewVisibilityUtils.hide(it)
            }
            requireView().findViewById<View>(R.id.solitaire_lottie_btn).let {
                ViewVisibilityUtils.hide(it)
            }
            requireView().findViewById<View>(R.id.last_solitaire_list_layout).let {
                ViewVisibilityUtils.show(it)
            }
            val des = "${data.hour}:00场接龙号"
            requireView().findViewById<TextView>(R.id.solitaire_title).text = des
            // An empty last-reward list keeps the previous ranking.
            if (data.lastRewardList.isNotEmpty()) {
                lastRewardList.clear()
                lastRewardList.addAll(data.lastRewardList)
                lastRankAdapter.notifyDataSetChanged()
            }
        } else {
            // After an ended round, the banner data loop is started again. The message loop
            // restarts below because barrageList was cleared.
            if (!isActive) {
                isActive = true
                startLoopReceiveList()
            }
            (mActivity as RedPacketGroupActivity2).setReward(money, false)
            // Only the first live response seeds the list, starting with a type 1 item. With no
            // initial messages, the first fetch waits 10 seconds.
            if (barrageList.isEmpty()) {
                if (data.userReceiveList.isNotEmpty()) {
                    barrageList.add(SolitaireDetailBean.Data.UserReceiveList().apply { type = 1 })
                    barrageList.addAll(data.userReceiveList)
                    barrageAdapter.notifyDataSetChanged()
                    scrollToBottom()
                } else {
                    barrageList.add(SolitaireDetailBean.Data.UserReceiveList().apply { type = 1 })
                    barrageAdapter.notifyDataSetChanged()
                    requestPacketMessageList(delayTime = 10 * 1000L)
                }
                startMessageLoop()
            }
            requireView().findViewById<View>(R.id.last_solitaire_list_layout).let {
                ViewVisibilityUtils.hide(it)
            }
            requireView().findViewById<View>(R.id.solitaire_group1).let {
                ViewVisibilityUtils.show(it)
            }
            requireView().findViewById<TextView>(R.id.solitaire_title).text = "本场接龙号"

            // Reads the time saved by solitaireReportSuccess; 0 when the user has never joined,
            // which makes the interval large enough to allow joining.
            val lastOperateReceive = SpUtil.get(
                "solitaire_interval_time",
                0L
            ) as Long

            // Seconds since the last entry. For example, a limit of 60 with the last entry 20 s
            // ago gives a 40 s wait; after 60 s or more the button is shown at once.
            val interval = (System.currentTimeMillis() - lastOperateReceive) / 1000
            if (interval < data.receiveTimeLimit) {
                canReceive = false
                startWaitTimer(
                    data.receiveTimeLimit - interval
                )
            } else {
                requireView().findViewById<View>(R.id.solitaire_group2).let {
                    ViewVisibilityUtils.hide(it)
                }
                requireView().findViewById<View>(R.id.solitaire_lottie_btn).let {
                    ViewVisibilityUtils.show(it)
                }
                canReceive = true
            }
        }
    }

    /**
     * Stops both timers and both animations, and clears isActive so the loops end at their next
     * check.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelWaitTimerTask()
        cancelCountDown()
        barrageAdapter.stopAnimator()
        dotAnimator?.cancel()
        dotAnimator = null
        isActive = false
    }

}

/*
 * Runs a timed red-packet chain round on one screen: it loads round details, shows a countdown and
 * a scrolling feed of other users' entries, and lets the user play by watching an ad. Presenter
 * callbacks drive it: getSolitaireDetailData sets up either the live round or the last-reward
 * ranking, getAdvertInfo leads to showAd, and a reported ad view returns through
 * solitaireReportSuccess, which starts a cooldown. Feed items flow from loadNewBarrageMsg into
 * receiveQueue, then one at a time into barrageList, or into pendingList while the list is not at
 * its bottom. Coroutine loops keep running only while loopRunning is true, and looperStarted and
 * packetRequestPending stop duplicate loops and requests.
 */
package com.evvorix.xiaozhuo.view.activity.ad

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireBarrageListAdapter
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireLastRankAdapter
import com.evvorix.xiaozhuo.adapter.solitaire.SolitaireRedBagListAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceDataBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean.Data.AlipayActivityRule
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean.Data.LastReward
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean.Data.UserReceiveList
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.callback.AdListener
import com.evvorix.xiaozhuo.view.HorseRaceView
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.customview.SolitaireCountDownTxt
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.StartAndEndItemDecoration
import com.evvorix.xiaozhuo.presenter.SolitairePresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.toast
import com.evvorix.xiaozhuo.utils.advert.AdvertReporter
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ListUtils
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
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
class RedPacketSolitaireActivity : BaseActivity<BaseView, SolitairePresenter>(), HorseRaceView {

    /**
     * 页面恢复时是否重新请求详情
     */
    var adReady = true
    /**
     * Gates the play button; false during the cooldown after a play, true again when the recover
     * timer ends.
     */
    var solitaireEnabled = true
    /**
     * Copy of the round's isNext; the polling loop and the horse-race display only act while it is
     * 0.
     */
    var nextStatus = 0
    /**
     * Cooldown length in seconds from the last detail response, reused after a successful play.
     */
    private var receiveTimeLimit = 0L
    private var looperStarted = false
    private var countDownTimer: CountDownTimer? = null
    private var recoverTimer: CountDownTimer? = null
    /**
     * True whenever the feed can still scroll down, i.e. the user is not at the bottom; new items
     * then go to pendingList instead of the visible list.
     */
    private var userScrolling = false
    /**
     * Set when a feed request is scheduled and cleared in getNewBarrageMsgData, so at most one
     * request is in flight.
     */
    private var packetRequestPending = false
    private var dotAnimator: ValueAnimator? = null
    private var introShown = false
    private var adSkipped = false
    var loopRunning = false

    /**
     * The lazy lists below are passed by reference to their adapters, so every change to them must
     * be followed by a notify call on the matching adapter.
     */
    private val alipayRules by lazy { mutableListOf<AlipayActivityRule>() }
    private val redBagAdapter by lazy { SolitaireRedBagListAdapter(this, alipayRules) }

    private val lastRewardList by lazy { mutableListOf<LastReward>() }
    private val lastRankAdapter by lazy { SolitaireLastRankAdapter(this, lastRewardList) }

    private val barrageList by lazy { mutableListOf<UserReceiveList>() }
    private val barrageAdapter by lazy { SolitaireBarrageListAdapter(this, barrageList) }
    /**
     * Items fetched but not yet shown; the message looper takes one from the head every 3 s.
     */
    private val receiveQueue by lazy { LinkedList<UserReceiveList>() }
    private val pendingList by lazy { mutableListOf<UserReceiveList>() }

    private val barrageLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Visible feed is capped at 100 items and the unread backlog at 99, oldest dropped first.
     */
    private val maxBarrageSize = 100
    private val maxUnreadCount = 99

    companion object {
        fun start2(context: Context) {
            context.startActivity(Intent(context, RedPacketSolitaireActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_solitaire
    }

    protected fun asActivity(): RedPacketSolitaireActivity {
        return this
    }

    override fun createPresenter(): SolitairePresenter {
        return SolitairePresenter()
    }

    override fun createView(): BaseView {
        return asActivity()
    }

    // 800ms 内的重复点击不响应
    private inline fun <T : View> T.setOnSingleClickListener(crossinline block: (T) -> Unit) {
        // The last click time is stored per view, so each view is throttled on its own; Checkable
        // views skip the 800 ms check so their state is never left out of step.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.activity_red_packet_group_back_iv).setOnSingleClickListener {
            finish()
        }

        findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn).setOnSingleClickListener {
            if (!solitaireEnabled) {
                return@setOnSingleClickListener
            }
            // Shows the loading dialog before the ad info request; the result arrives in
            // getAdvertInfo, which opens the ad.
            showLoadingDialog2()
            presenter.loadAdvertInfo()
        }

        findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv).setOnSingleClickListener {
            flushPendingBarrage()
        }

        findViewById<RecyclerView>(R.id.solitaire_barrage_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputed on every state change so that reaching the bottom and stopping
                // flushes the backlog into the list at once.
                userScrolling = recyclerView.canScrollVertically(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !userScrolling) {
                    flushPendingBarrage()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                userScrolling = recyclerView.canScrollVertically(1)
            }
        })
    }

    private fun initRecyclerViews() {
        // Horizontal list of packet rules with edge spacing of 10 dp converted to pixels.
        findViewById<RecyclerView>(R.id.red_packet_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.red_packet_list).addItemDecoration(StartAndEndItemDecoration(DensityUtils.dpToPx(10F)))
        findViewById<RecyclerView>(R.id.red_packet_list).adapter = redBagAdapter

        findViewById<RecyclerView>(R.id.last_solitaire_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.last_solitaire_list).adapter = lastRankAdapter

        // The feed keeps its own layout manager field so scrollToBottom can scroll it directly.
        findViewById<RecyclerView>(R.id.solitaire_barrage_list).layoutManager = barrageLayoutManager
        findViewById<RecyclerView>(R.id.solitaire_barrage_list).adapter = barrageAdapter
    }

    private fun startLoopReceiveList() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Polls the horse-race lamp every 5 s; the loop ends at the next check once
            // loopRunning is false or the round moves on (nextStatus not 0).
            while (loopRunning && nextStatus == 0) {
                delay(5000)
                presenter.loadHorseRaceLamp()
            }
        }
    }

    private fun requestPacketMessages(delayTime: Long) {
        // Drops the call if a request is already scheduled, so repeated triggers from the looper
        // don't stack requests.
        if (packetRequestPending) {
            return
        }
        packetRequestPending = true
        lifecycleScope.launch(Dispatchers.IO) {
            // A delay of 0 requests at once; 10000 is used when the server had nothing, to wait 10
            // s before asking again.
            if (delayTime != 0L) {
                delay(delayTime)
            }
            presenter.loadNewBarrageMsg()
        }
    }

    private fun processNextReceive() {
        // An empty queue triggers a fetch and shows nothing this tick.
        if (receiveQueue.isEmpty()) {
            requestPacketMessages(0)
            return
        }
        val next = receiveQueue.poll() ?: return
        if (!userScrolling) {
            addBarrageItem(next)
        } else {
            // Keeps the backlog at most 99: with 99 pending the oldest is removed before adding,
            // so the label reads "99+".
            if (pendingList.size >= maxUnreadCount) {
                pendingList.removeAt(0)
            }
            pendingList.add(next)
            findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)?.show()
            findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)?.text =
                "已有${if (pendingList.size >= maxUnreadCount) "99+" else pendingList.size}条接龙弹幕↓"
        }
        // Prefetches while 2 or fewer items are left, so the queue seldom runs dry between 3 s
        // ticks.
        if (receiveQueue.size <= 2) {
            requestPacketMessages(0)
        }
    }

    private fun addBarrageItem(entry: UserReceiveList?) {
        if (entry == null) {
            return
        }
        // At 100 items the oldest is removed and the new one appended, with separate remove and
        // insert notifications so the list keeps its size at 100.
        if (barrageList.size >= maxBarrageSize) {
            barrageList.removeAt(0)
            barrageAdapter.notifyItemRemoved(0)
            barrageList.add(entry)
            barrageAdapter.notifyItemInserted(barrageList.size - 1)
        } else {
            barrageList.add(entry)
            barrageAdapter.notifyItemInserted(barrageList.size - 1)
        }
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // Guards an empty list, where the last index would be -1.
        if (barrageList.size - 1 < 0) {
            return
        }
        barrageLayoutManager.scrollToPosition(barrageList.size - 1)
    }

    private fun startMessageLooper() {
        // looperStarted stops a second loop; it is reset when the round ends so a later round can
        // start a new one.
        if (looperStarted) {
            return
        }
        looperStarted = true
        lifecycleScope.launch(Dispatchers.IO) {
            while (loopRunning) {
                // Each tick touches views and adapters, so the work is switched to the main thread
                // while the delay stays on IO.
                withContext(Dispatchers.Main) {
                    processNextReceive()
                }
                delay(3000)
            }
        }
    }

    private fun flushPendingBarrage() {
        // Items over the cap if the whole backlog is added, e.g. 30 pending plus 90 shown with a
        // cap of 100 gives 20, passed to ListUtils.dropFirst after adding.
        val overflow = pendingList.size + barrageList.size - maxBarrageSize
        if (overflow > 0) {
            if (pendingList.isEmpty()) {
                return
            }
            barrageList.addAll(pendingList)
            ListUtils.dropFirst(barrageList, overflow)
            barrageAdapter.notifyDataSetChanged()
            scrollToBottom()
        } else {
            if (pendingList.isEmpty()) {
                return
            }
            barrageList.addAll(pendingList)
            barrageAdapter.notifyDataSetChanged()
            scrollToBottom()
        }
        // The backlog is cleared and the unread label hidden only after a flush that had items.
        pendingList.clear()
        findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv)?.hide()
    }

    private fun startCountDown(second: Long, status: Int) {
        // Any running countdown is cancelled first so a fresh detail response replaces it instead
        // of running beside it.
        cancelCountDown()
        findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)?.show()
        if (countDownTimer == null) {
            // Converts seconds to milliseconds and ticks once a second; each tick passes the
            // remaining time and round status to the countdown view.
            countDownTimer = object : CountDownTimer(second * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)?.setCountDown(
                        millisUntilFinished,
                        status
                    )
                }

                // When the countdown ends the cooldown timer is dropped and details are reloaded,
                // which switches the page to the next round state.
                override fun onFinish() {
                    findViewById<SolitaireCountDownTxt>(R.id.count_down_txt)?.hide()
                    cancelRecoverTimer()
                    showLoadingDialog2()
                    presenter.loadSolitaireDetail()
                }
            }.start()
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // adReady is false while an ad is on screen, so returning from the ad does not reload
        // details until the ad flow sets it back.
        if (adReady) {
            showLoadingDialog2()
            presenter.loadSolitaireDetail()
        }
    }

    override fun getSolitaireDetailData(data: SolitaireDetailBean.Data) {
        hideLoadingDialog2()
        // The play introduction dialog is shown once per activity instance, on the first detail
        // response.
        if (!introShown) {
            showDialogFragment(SolitairePlayIntroduceDialogFragment.newInstance())
            introShown = true
        }
        nextStatus = data.isNext
        startCountDown(data.countdown, data.isNext)
        // An empty rule list leaves the previous rules shown.
        if (data.alipayActivityRules.isNotEmpty()) {
            alipayRules.clear()
            alipayRules.addAll(data.alipayActivityRules)
            redBagAdapter.notifyDataSetChanged()
        }
        data.adInfo
        receiveTimeLimit = data.receiveTimeLimit
        findViewById<TextView>(R.id.activity_red_packet_solitaire_title).text = "${data.hour}:00场接龙奖金"
        // isNext 1 means the live round is over: loops are stopped, all feed state is cleared,
        // play controls are hidden and the last-reward ranking is shown.
        if (data.isNext == 1) {
            // Resetting looperStarted and packetRequestPending with loopRunning lets the looper
            // and fetches start cleanly on the next live round.
            loopRunning = false
            looperStarted = false
            packetRequestPending = false
            barrageList.clear()
            pendingList.clear()
            receiveQueue.clear()
            barrageAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.fragment_red_packet_solitaire_unread_message_tv).hide()
            findViewById<LinearLayout>(R.id.activity_solitaire_history_layout).hide()
            findViewById<Group>(R.id.solitaire_group1).hide()
            findViewById<Group>(R.id.solitaire_group2).hide()
            findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn).hide()
            findViewById<ConstraintLayout>(R.id.last_solitaire_list_layout).show()
            if (data.lastRewardList.isNotEmpty()) {
                lastRewardList.clear()
                lastRewardList.addAll(data.lastRewardList)
                lastRankAdapter.notifyDataSetChanged()
            }
        } else {
            // Starts horse-race polling only once per live round.
            if (!loopRunning) {
                loopRunning = true
                startLoopReceiveList()
            }
            // The feed is seeded only when empty, so a reload on resume doesn't duplicate items.
            if (barrageList.isEmpty()) {
                if (data.userReceiveList.isNotEmpty()) {
                    // The first item always has type 1, placed ahead of any user entries.
                    barrageList.add(UserReceiveList().apply { type = 1 })
                    barrageList.addAll(data.userReceiveList)
                    barrageAdapter.notifyDataSetChanged()
                    scrollToBottom()
                } else {
                    barrageList.add(UserReceiveList().apply { type = 1 })
                    barrageAdapter.notifyDataSetChanged()
                    // With no initial entries the first fetch waits 10 s.
                    requestPacketMessages(10000)
                }
                startMessageLooper()
            }
            findViewById<ConstraintLayout>(R.id.last_solitaire_list_layout).hide()
            findViewById<Group>(R.id.solitaire_group1).show()
            // Cooldown check against the time of the last successful play: with a 60 s limit and a
            // play 25 s ago, elapsed is 25, so the button is disabled and the recover timer runs
            // for 35 s.
            val lastClickTime = SpUtil.get("solitaire_interval_time", 0L) as Long
            val timeLimit = (System.currentTimeMillis() - lastClickTime) / 1000
            if (timeLimit < data.receiveTimeLimit) {
                solitaireEnabled = false
                startRecoverTimer(data.receiveTimeLimit - timeLimit)
            } else {
                findViewById<Group>(R.id.solitaire_group2).hide()
                findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn).show()
                solitaireEnabled = true
            }
        }
    }

    private fun showAd(adInfo: SolitaireDetailBean.Data.AdInfo) {
        // advertType 4 plays a full-screen video through AdManager; every other type goes through
        // RewardAdvertHelper.
        if (adInfo.advertType == 4) {
            AdManager.loadFullScreenVideoAd2(this, adInfo.advertCode, adInfo.position, object :
                AdListener {
                override fun onSuccess(expectedAmount: Boolean) {
                    showLoadingDialog2()
                    // adReady turns true only after 300 ms, so it stays false for that short
                    // window after the ad succeeds.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(300)
                        adReady = true
                    }
                    // Reports the watched video; the result comes back in solitaireReportSuccess.
                    presenter.reportSolitaireVideoSuccess()
                }

                override fun onAdResult(info: String?, isReward: Boolean?) {
                    adReady = true
                    hideLoadingDialog2()
                    ToastUtils.showLong(info)
                }

                override fun onAdShow() {
                    super.onAdShow()
                    hideLoadingDialog2()
                    // Marks the ad as on screen so onResume skips the detail reload.
                    adReady = false
                }
            })
        } else {
            RewardAdvertHelper.showRewardAdvert(this,
                adInfo.advertPlatform,
                adInfo.advertCode,
                adInfo.position,
                adSkipped,
                adInfo.isNeedClick == 1,
                object : UiCallback {
                    override fun onResult(result: String?, isSuccess: Boolean) {
                        hideLoadingDialog2()
                        // The success flag is kept and passed back as the skip argument on the
                        // next reward ad.
                        adSkipped = isSuccess
                        adReady = true
                        result.toast()
                    }

                    override fun onFinish() {
                        adReady = false
                        hideLoadingDialog2()
                        // Reports status 1 for the position, item and task when the ad finishes.
                        AdvertReporter.uploadAdvertStatus(
                            adInfo.position, 1, adInfo.itemId,
                            adInfo.taskId
                        )
                    }

                    // This path reports status 2 and then reports the video to the server as the
                    // success path does.
                    override fun onError(ecpm: String) {
                        showLoadingDialog2()
                        lifecycleScope.launch(Dispatchers.IO) {
                            delay(300)
                            adReady = true
                        }
                        AdvertReporter.uploadAdvertStatus(
                            adInfo.position, 2, adInfo.itemId,
                            adInfo.taskId
                        )
                        presenter.reportSolitaireVideoSuccess()
                    }
                })
        }
    }

    private fun startRecoverTimer(second: Long) {
        // Replaces any running cooldown timer before starting the new one.
        cancelRecoverTimer()
        if (recoverTimer == null) {
            recoverTimer = object : CountDownTimer(second * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Every second the play button stays hidden and the label shows the seconds
                    // left, e.g. 35000 ms gives "体力恢复中(35s)".
                    findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn)?.hide()
                    findViewById<Group>(R.id.solitaire_group2)?.show()
                    findViewById<TextView>(R.id.fragment_red_packet_solitaire_btn_tv)?.text =
                        "体力恢复中(${millisUntilFinished / 1000}s)"
                }

                // At the end play is enabled again and the button returns.
                override fun onFinish() {
                    cancelRecoverTimer()
                    solitaireEnabled = true
                    findViewById<Group>(R.id.solitaire_group2)?.hide()
                    findViewById<LottieAnimationView>(R.id.solitaire_lottie_btn)?.show()
                }
            }.start()
        }
    }

    private fun cancelRecoverTimer() {
        recoverTimer?.cancel()
        recoverTimer = null
    }

    override fun getNewBarrageMsgData(userReceiveList: List<UserReceiveList>) {
        // Clears the in-flight flag so the looper can request again; an empty answer schedules a
        // retry in 10 s.
        packetRequestPending = false
        if (userReceiveList.isNotEmpty()) {
            // The response is reversed before queueing, so its last element is shown first.
            receiveQueue.addAll(userReceiveList.reversed())
        } else {
            requestPacketMessages(10000)
        }
    }

    /**
     * The round has ended: the end dialog is shown and details reloaded to move the page to its
     * new state.
     */
    override fun solitaireTimeOut() {
        showDialogFragment(SolitaireActiveEndDialogFragment.newInstance())
        presenter.loadSolitaireDetail()
        hideLoadingDialog2()
    }

    @SuppressLint("InflateParams")
    override fun solitaireReportSuccess(data: SolitaireVideoSuccessBean.DataBean) {
        hideLoadingDialog2()
        requestPacketMessages(0)
        // Stores the play time that getSolitaireDetailData reads to work out the remaining
        // cooldown.
        SpUtil.put("solitaire_interval_time", System.currentTimeMillis())
        if (receiveTimeLimit > 0L) {
            startRecoverTimer(receiveTimeLimit)
        }
        solitaireEnabled = false
        // rewardMoney is compared as the text "0"; any other value shows the win dialog and
        // refreshes the horse-race lamp.
        if (!TextUtils.equals("0", data.rewardMoney)) {
            showDialogFragment(SolitaireWinDialogFragment.newInstance(data))
            presenter.loadHorseRaceLamp()
        } else {
            showDialogFragment(SolitaireUnWinDialogFragment.newInstance(data))
        }
    }

    /**
     * Setting loopRunning false here ends both coroutine loops at their next check.
     */
    private fun cancelAnimator() {
        barrageAdapter.stopAnimator()
        dotAnimator?.cancel()
        dotAnimator = null
        loopRunning = false
    }

    private fun startDotAnimation() {
        val dotText = arrayOf(" . ", " . . ", " . . .") // 动画文本
        if (dotAnimator == null) {
            // Animates 0 to 3 over one second, repeating; progress % 3 maps 0,1,2,3 to indexes
            // 0,1,2,0, so the dots cycle through three states.
            dotAnimator = ValueAnimator.ofInt(0, dotText.size).setDuration(1000)
            dotAnimator?.repeatCount = ValueAnimator.INFINITE // 无限循环
            dotAnimator?.addUpdateListener {
                updateDotText(dotText, it)
            }
            dotAnimator?.start()
        }
    }

    private fun updateDotText(dotText: Array<String>, animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        val currentText = dotText[progress % dotText.size] // 根据进度选择文本
        findViewById<TextView>(R.id.fragment_red_packet_solitaire_btn_tv_loading)?.text =
            currentText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerViews()
        initListener()
        startDotAnimation()
        // Loads the banner into its layout; on error or failed play the layout is hidden so it
        // takes no space.
        AdRegistry.showBanner(this,
            25,
            360,
            54,
            findViewById<RelativeLayout>(R.id.fragment_red_packet_solitaire_banner_layout),
            object : AdvertListener {
                override fun onError(info: String?) {
                    findViewById<RelativeLayout>(R.id.fragment_red_packet_solitaire_banner_layout)?.hide()
                }

                override fun onPlayFailed() {
                    findViewById<RelativeLayout>(R.id.fragment_red_packet_solitaire_banner_layout)?.hide()
                }
            },
            object : ResultListener {
                override fun onResult(value: Any?) {
                    // The value returned by the banner load is tied to this activity's lifecycle
                    // through BannerAdvertLifecycle.
                    lifecycle.addObserver(BannerAdvertLifecycle(value))
                }
            })
    }

    override fun getAdvertInfo(data: SolitaireDetailBean.Data) {
        showAd(data.adInfo)
    }

    override fun getHorseRaceLamp(data: HorseRaceDataBean.DataBean) {
        // An empty description means there is nothing to show.
        if (data.description == "") {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Hides the previous entry, waits 1 s, then shows the new one unless the activity is
            // finishing or the round has ended in the meantime.
            findViewById<LinearLayout>(R.id.activity_solitaire_history_layout)?.hide()
            delay(1000)
            if (isFinishing || nextStatus != 0) {
                return@launch
            }
            ImageLoader2.loadActivityImage(
                this@RedPacketSolitaireActivity,
                data.headImgUrl,
                findViewById<CircleImageView>(R.id.history_user_avatar)
            )
            // Highlights the reward amount inside the description in colour and bold.
            findViewById<MarqueTextView>(R.id.history_tv_des)?.text =
                data.description.colorLiteral(data.rewardMoney, Color.parseColor("#FFE25D")).boldTarget(
                    data.rewardMoney
                )
            findViewById<LinearLayout>(R.id.activity_solitaire_history_layout).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both timers and the animations so no callback touches views after destruction.
        cancelRecoverTimer()
        cancelCountDown()
        cancelAnimator()
    }

    override fun getDataFail(errorMsg: String?) {
        super<BaseActivity>.getDataFail(errorMsg)
        // Shows the error text and closes any loading dialog left open by the failed request.
        errorMsg.toast()
        hideLoadingDialog2()
    }
}

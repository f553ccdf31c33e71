/*
 * A screen for a newcomer gift campaign that loads gift data, shows a countdown, a scrolling
 * reward marquee and a task list, and lets the user claim rewards. onCreate sets up the views,
 * shows a loading dialog and asks GiftPresenter for data; results come back through the GiftView
 * overrides getGiftData, getRewardData and getDataFail. A claim, whether from a task row with
 * status 1 or from the reward guide, calls loadRewardRule, and getRewardData then reloads the gift
 * data and shows the reward dialog. The guideShowing flag is shared by the two one-time overlay
 * guides and onKeyDown. The countdown timer, the marquee animator and the EventBus registration
 * are all released in onDestroy.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.gift.GiftRewardListAdapter
import com.evvorix.xiaozhuo.adapter.gift.NewComerTaskListAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.GiftRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.view.GiftView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.GiftPresenter
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.first.GiftRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.first.GiftTimeOutDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新人礼
 */
@SuppressLint("SetTextI18n")
class NewComerGiftActivity : BaseActivity<GiftView, GiftPresenter>(), GiftView {

    /**
     * Shared with taskAdapter by reference. getGiftData changes it in place with clear/addAll, so
     * the adapter keeps seeing the same list; assigning a new list would leave the adapter on the
     * old one.
     */
    private val ruleList: MutableList<RespGiftData.Data.RuleData> by lazy { ArrayList() }
    private val taskAdapter by lazy { NewComerTaskListAdapter(this, ruleList) }
    /**
     * Holds the marquee items for rewardAdapter and follows the same in-place update rule as
     * ruleList.
     */
    private val runHorseList: MutableList<RespGiftData.Data.RunHorseData> by lazy { ArrayList() }
    private val rewardAdapter by lazy { GiftRewardListAdapter(this, runHorseList) }

    /**
     * True while a guide overlay is attached to the decor view. onKeyDown checks it to skip the
     * default key handling until the guide is dismissed.
     */
    var guideShowing = false
    /**
     * Drives the marquee scroll. It is null when stopped, so startRewardScroll can tell whether a
     * new one is needed.
     */
    private var animator: ValueAnimator? = null
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NewComerGiftActivity::class.java))
        }
    }

    /**
     * Copied from isShowNewUserGuideType in getGiftData. getRewardData uses a value of 1 to choose
     * the navigation event posted from the reward dialog button.
     */
    private var newUserGuideType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_new_comer_gift
    }

    fun getSelf(): NewComerGiftActivity {
        return this
    }

    override fun createPresenter(): GiftPresenter {
        return GiftPresenter()
    }

    override fun createView(): BaseView {
        getSelf()
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any data is requested, so a "gift" message can close the screen at any
        // point. onDestroy unregisters it.
        EventBus.getDefault().register(this)
        initTopBar()
        initRecyclerViews()
        initListener()
        // This dialog is hidden by getGiftData on success or by getDataFail on error.
        showLoadingDialog2()
        presenter.loadGiftData()
        MobclickAgent.onEvent(this, "enter_new_comer_gift")
    }

    override fun onDestroy() {
        // The countdown and the marquee animator keep calling findViewById on this activity, so
        // both are stopped before teardown.
        findViewById<CountDownTv>(R.id.count_down_tx)?.cancelTimer()
        stopRewardScroll()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        // Only the message "gift" closes the screen; any other message is ignored.
        if (TextUtils.equals("gift", entity.getMsg())) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a guide overlay is up, key events return false without reaching super, so keys do
        // not act on the screen beneath it.
        return if (guideShowing) {
            false
        } else super.onKeyDown(keyCode, event)
    }

    @SuppressLint("InflateParams")
    private fun showNewUserGuide() {
        val hasShow =
            SpUtil.get("gift_new_user_guide_is_show", false) as Boolean
        if (!hasShow) {
            guideShowing = true
            SpUtil.put("gift_new_user_guide_is_show", true)
            val inflater = LayoutInflater.from(this)
            val guideGiftView =
                inflater.inflate(R.layout.layout_gift_guide, null, false)
            val guide1: ConstraintLayout = guideGiftView.findViewById(R.id.gift_guide_layout1)
            ViewVisibilityUtils.visible(guide1)
            // 过滤连点操作
            guideGiftView.findViewById<ConstraintLayout>(R.id.gift_guide_layout1)
                .setThrottledClickListener { }
            // Spins the light image behind the first step for as long as the overlay is shown.
            val lightIv: ImageView = guideGiftView.findViewById(R.id.iv_light)
            val spinAnim = AnimatorHelper.createSpinAnimation()
            lightIv.setAnimation(spinAnim)
            // Step one's button hides layout1 and reveals layout2 inside the same inflated view;
            // the overlay stays attached.
            guideGiftView.findViewById<TextView>(R.id.gift_guide_btn1)
                .setThrottledClickListener {
                    ViewVisibilityUtils.gone(guide1)
                    val guide2: CustomGuideHelpLayout =
                        guideGiftView.findViewById(R.id.gift_guide_layout2)
                    ViewVisibilityUtils.visible(guide2)
                }
            // 过滤连点操作
            guideGiftView.findViewById<CustomGuideHelpLayout>(R.id.gift_guide_layout2)
                .setThrottledClickListener { }
            // Step two's button is the only exit. It detaches the whole overlay and clears
            // guideShowing, so keys work again.
            guideGiftView.findViewById<TextView>(R.id.guide2_btn)
                .setThrottledClickListener {
                    val guide2: CustomGuideHelpLayout =
                        guideGiftView.findViewById(R.id.gift_guide_layout2)
                    ViewVisibilityUtils.gone(guide2)
                    guideShowing = false
                    (window?.decorView as ViewGroup).removeView(guideGiftView)
                }
            if (!guideGiftView.isAttachedToWindow) {
                // 防止重复添加
                (window?.decorView as? ViewGroup)?.let {
                    it.addView(guideGiftView)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showRewardGuide() {
        val hasShow =
            SpUtil.get("gift_guide_reward_is_show", false) as Boolean
        if (!hasShow) {
            guideShowing = true
            SpUtil.put("gift_guide_reward_is_show", true)
            val inflater = LayoutInflater.from(this)
            val guideGiftView =
                inflater.inflate(R.layout.layout_gift_guide, null, false)
            val guide4: CustomGuideHelpLayout =
                guideGiftView.findViewById(R.id.gift_guide_layout4)
            ViewVisibilityUtils.visible(guide4)
            val handIv: ImageView = guideGiftView.findViewById(R.id.guid4_hand)
            handIv.setAnimation(
                AnimatorHelper.createHorizontalShakeAnimation(
                    2,
                    -1
                )
            )
            // 过滤连点操作
            guideGiftView.findViewById<CustomGuideHelpLayout>(R.id.gift_guide_layout4)
                .setThrottledClickListener { }
            val giftBtn: View = guideGiftView.findViewById(R.id.guide4_view)
            giftBtn.setThrottledClickListener {
                (window?.decorView as ViewGroup).removeView(guideGiftView)
                // 这个时候再去刷新数据
                showLoadingDialog2()
                // ruleList is non-empty here because this guide is reached only from getGiftData
                // after filling the list. Later reloads replace it only with non-empty data.
                presenter.loadRewardRule(ruleList[0].ruleId)
                guideShowing = false
            }
            if (!guideGiftView.isAttachedToWindow) {
                // 防止重复添加
                (window?.decorView as? ViewGroup)?.let {
                    it.addView(guideGiftView)
                }
            }
        }
    }

    /**
     * Always hides the loading dialog. Only when code equals 70001 does it also show the timeout
     * dialog, and it skips that while the activity is finishing.
     */
    override fun getDataFail(msg: String?, code: Int) {
        super<BaseActivity>.getDataFail(msg)
        hideLoadingDialog2()
        if (code == 70001) {
            if (!isFinishing) {
                this.showDialogFragment(GiftTimeOutDialogFragment.newInstance())
            }
        }
    }

    override fun getGiftData(iconData: RespGiftData.Data) {
        hideLoadingDialog2()
        ViewVisibilityUtils.visible(findViewById<CountDownTv>(R.id.count_down_tx))
        // Any running timer is cancelled before a new one starts, because getRewardData reloads
        // the data and would otherwise stack a second countdown. Zero or negative time shows a
        // fixed all-zero text and no timer.
        if (iconData.leftSeconds > 0) {
            findViewById<CountDownTv>(R.id.count_down_tx)?.cancelTimer()
            startCountDown(iconData.leftSeconds)
        } else {
            findViewById<CountDownTv>(R.id.count_down_tx).text = "活动倒计时 00:00:00"
        }
        // Empty marquee data leaves the previous items and the running animator untouched.
        if (iconData.runHorseData.isNotEmpty()) {
            // 跑马灯
            runHorseList.clear()
            runHorseList.addAll(iconData.runHorseData)
            rewardAdapter.notifyDataSetChanged()
            // This does nothing if the animator is already running, so repeated reloads do not
            // start extra animators.
            startRewardScroll()
        }
        newUserGuideType = iconData.isShowNewUserGuideType
        // Stores whether the guide type equals 1 as a boolean under this key.
        SpUtil.put(
            "gift_has_show_new_user_guide",
            iconData.isShowNewUserGuideType == 1
        )
        ImageLoader2.loadActivityImage(
            this,
            iconData.topImg,
            findViewById<ImageView>(R.id.iv_gift_title)
        )
        if (iconData.ruleData.isNotEmpty()) {
            // 任务列表
            ruleList.clear()
            ruleList.addAll(iconData.ruleData)
            taskAdapter.notifyDataSetChanged()
            // The first task's status chooses the guide: 0 shows the new-user guide, 1 shows the
            // reward guide, and any other value shows none. Each guide still appears at most once
            // because of its SpUtil flag.
            if (ruleList[0].status == 0) {
                showNewUserGuide()
            } else if (ruleList[0].status == 1) {
                showRewardGuide()
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.top_navigation_bar_back_iv).setThrottledClickListener {
            // 返回
            finish()
        }
        // At the top, the bar becomes transparent with no divider; in the middle, it turns white
        // with a divider. The visibility checks skip the work when the bar is already in the right
        // state, since these callbacks fire repeatedly while scrolling.
        findViewById<MyScrollView>(R.id.my_scroll).setScanScrollChangedListener(
            object : MyScrollView.ScrollStateListener {
                override fun onReachTop() {
                    // 滚动到最上边
                    if (findViewById<View>(R.id.top_navigation_bar_line_view)?.visibility != View.GONE
                    ) {
                        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl)?.setBackgroundColor(
                            Color.TRANSPARENT
                        )
                        findViewById<View>(R.id.top_navigation_bar_line_view)?.let {
                            ViewVisibilityUtils.gone(it)
                        }
                    }
                }

                override fun onReachBottom() {
                    // 滚动到最下方
                }

                override fun onScrollMiddle() {
                    // 滚动到中间
                    if (findViewById<View>(R.id.top_navigation_bar_line_view)?.visibility != View.VISIBLE
                    ) {
                        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl)?.setBackgroundColor(
                            Color.WHITE
                        )
                        findViewById<View>(R.id.top_navigation_bar_line_view)?.let {
                            ViewVisibilityUtils.visible(it)
                        }
                    }
                }

            }
        )
        // Only rows with status 1 start a claim; taps on rows with any other status do nothing.
        taskAdapter.setListener(object :
            BaseRecyclerAdapter.OnItemClickListener<RespGiftData.Data.RuleData> {
            override fun onItemClick(data: RespGiftData.Data.RuleData, position: Int) {
                // 去执行操作
                if (data.status == 1) {
                    showLoadingDialog2()
                    presenter.loadRewardRule(data.ruleId)
                }
            }

        })
    }

    /**
     * The timer is started with seconds, but onTick receives milliseconds, which is why onTick
     * divides by 1000.
     */
    private fun startCountDown(leftSecond: Long) {
        findViewById<CountDownTv>(R.id.count_down_tx).startCountDown(leftSecond, object :
            CountDownTv.OnCountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                super.onTick(millisUntilFinished)
                // 倒计时
                val second = millisUntilFinished / 1000
                val minute = second / 60
                val hour = minute / 60
                val day = hour / 24
                val countDownTime =
                    TimeUtils.toHoursMinutesSeconds(millisUntilFinished - day * 24 * 60 * 60 * 1000)
                if (day > 0) {
                    findViewById<CountDownTv>(R.id.count_down_tx)?.setText(
                        """
                    活动倒计时：${day}天${countDownTime.hours}：${countDownTime.minutes}：${countDownTime.seconds}
                    """.trimIndent()
                    )
                } else {
                    findViewById<CountDownTv>(R.id.count_down_tx)?.setText(
                        """
                    活动倒计时：${countDownTime.hours}：${countDownTime.minutes}：${countDownTime.seconds}
                    """.trimIndent()
                    )
                }
            }

            // When the countdown ends, the timer is cancelled and the timeout dialog is shown,
            // unless the activity is finishing.
            override fun onFinish() {
                super.onFinish()
                findViewById<CountDownTv>(R.id.count_down_tx)?.cancelTimer()
                if (!isFinishing) {
                    this@NewComerGiftActivity.showDialogFragment(
                        GiftTimeOutDialogFragment.newInstance()
                    )
                }
            }

        })
    }


    private fun initRecyclerViews() {
        // The task list scrolls vertically. The reward list is laid out horizontally so the
        // marquee can scroll it sideways.
        findViewById<RecyclerView>(R.id.rv_task_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_task_list).adapter = taskAdapter
        findViewById<RecyclerView>(R.id.rv_reward_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_reward_list).adapter = rewardAdapter
    }

    /**
     * The bar starts transparent with a white title and white back icon and no divider, matching
     * the state that onReachTop sets.
     */
    private fun initTopBar() {
        StatusBarUtils.setStatusBar(this)
        ViewVisibilityUtils.gone(findViewById(R.id.top_navigation_bar_line_view))
        findViewById<ImageView>(R.id.top_navigation_bar_right_icon_iv)?.let {
            ViewVisibilityUtils.gone(
                it
            )
        }
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).text = "小啄新人礼"
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).setTextColor(
            ContextCompat.getColor(
                this, R.color.white
            )
        )
        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl).setBackgroundColor(Color.TRANSPARENT)
        findViewById<ImageView>(R.id.top_navigation_bar_back_iv).setImageResource(R.drawable.back_iv_white)
    }

    private fun startRewardScroll() {
        // A new animator is built only when none exists or the old one has stopped.
        if (animator == null || !animator!!.isRunning) {
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator!!.addUpdateListener { animation ->
                scrollRewardList(
                    this@NewComerGiftActivity,
                    animation
                )
            }
            // With a Long.MAX_VALUE duration and infinite repeats the animation never ends. The
            // animated value is ignored, and each update frame just scrolls the list, so the
            // marquee speed depends on the frame rate.
            animator!!.duration = Long.MAX_VALUE
            animator!!.interpolator = LinearInterpolator()
            animator!!.repeatMode = ValueAnimator.RESTART
            animator!!.repeatCount = ValueAnimator.INFINITE
            animator!!.start()
        }
    }

    private fun scrollRewardList(
        activity: NewComerGiftActivity,
        animation: ValueAnimator
    ) {
        // Each frame moves the reward list 3 px horizontally.
        activity.findViewById<RecyclerView>(R.id.rv_reward_list)?.scrollBy(3, 0)
    }

    /**
     * Cancelling and then nulling the field makes the next startRewardScroll build a fresh
     * animator.
     */
    private fun stopRewardScroll() {
        if (animator != null) {
            animator!!.cancel()
        }
        animator = null
    }

    /**
     * Reloads the gift data so task statuses and the countdown refresh, then shows the reward
     * dialog. The dialog's button posts the main-guide event when newUserGuideType is 1, and the
     * peck-one event otherwise.
     */
    override fun getRewardData(rewardBean: GiftRewardBean.Data) {
        hideLoadingDialog2()
        presenter.loadGiftData()
        val dialogFragment: BaseDialogWithButtonClickCallbackFragment = GiftRewardDialogFragment.newInstance(
            rewardBean
        )
        dialogFragment.setButtonClickCallback(object : TaskActionListener {
            override fun onTaskStart() {
                if (newUserGuideType == 1) {
                    EventDispatcher.postGiftMainGuideAndOpenMain(this@NewComerGiftActivity)
                } else {
                    EventDispatcher.postPeckOneAndOpenMain(this@NewComerGiftActivity)
                }
            }
        })
        this.showDialogFragment(dialogFragment)
    }

    /**
     * 点击监听，800 毫秒内的重复点击被忽略（Checkable 视图除外）
     */
    private fun <T : View> T.setThrottledClickListener(block: (T) -> Unit) {
        // A rejected click does not update the stored time. For example, with clicks at 1000, 1500
        // and 1900 ms, the one at 1500 is dropped (500 ≤ 800), and the one at 1900 fires because
        // 900 > 800.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        }
    }

}

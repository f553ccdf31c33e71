/*
 * Runs the page of a three-digit number activity as a fragment that is also its own
 * NumbActiveView. NumbActivePresenter loads data and answers through the override methods, which
 * fill the page, open dialogs and start animations. Main data is reloaded on resume and whenever
 * the page is unhidden, and it stores the quarter and period that later reward and task requests
 * send back. Each digit appears twice, as a TextView and as a snapping RecyclerView reel. A
 * single-digit change scrolls that digit's reel, while a position swap copies the digits onto an
 * overlay in the activity's decor view and animates it.
 */
package com.evvorix.xiaozhuo.module.numb

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.lottie.LottieAnimationView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveCardRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UseCardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.DialogButtonClickCallback
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.customview.NotAllowTouchRecyclerView
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager
import com.evvorix.xiaozhuo.module.numb.adapter.ShakeNumbRecyclerViewAdapter
import com.evvorix.xiaozhuo.module.numb.adapter.StringAdapter
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbFailTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbSuccessTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindIdentityDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveGuideDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveSignSuccessDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ReceiveNumbActiveCardDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbFailTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbSuccessTipsDialogFragment
import com.evvorix.xiaozhuo.navigation.PageNavigator
import com.evvorix.xiaozhuo.utils.AdvertUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.RewardVideoAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.VoiceAdvertHelper
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.invisible
import com.evvorix.xiaozhuo.utils.view.setVisible
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.AdvertCallback
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.view.activity.AdvertBrowserActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Boolean tags written by bindNumbStatus carry each digit's finished state between callbacks. The
 * dialog fields act as open-once guards, and sticky EventBus events resume tasks that were
 * finished in other screens. Methods that look up views with !! need the view to exist, while the
 * ?. lookups quietly skip once onDestroyView has run.
 */
@SuppressLint("SetTextI18n")
class NumbActiveFragment : BaseFragment<NumbActiveView, NumbActivePresenter>(), NumbActiveView {

    /**
     * Both values come from the last setMainData and are sent with every reward and task request,
     * so they stay 0 until main data has loaded.
     */
    private var quarter = 0//季度

    private var period = 0//第几期

    /**
     * Set to 5 when the browse-page task opens AdvertBrowserActivity. The sticky
     * finishShakeCardTask event later claims the reward with this value, so it must be set before
     * that event arrives.
     */
    private var rewardPosition = 0

    /**
     * Set to 6 by the shake task at rewardPosition 6 just before presenter.chat is called. The
     * confirm button of the dialog in getAliPayRewardSuccess sends it to presenter.reward, and it
     * stays 0 if that task never ran.
     */
    private var rewardCode = 0

    /**
     * Last payload received by setMainData; other classes in the module can read it, but only this
     * class writes it.
     */
    internal var mainData: NumbActiveMainDataResponseBean.Data? = null
        private set

    //激励视频弹框
    private var videoRewardDialog: VideoRewardDialogFragment? = null

    //绑定支付宝弹框
    internal var bindAlipayDialog: BindAlipayDialogFragment? = null

    /**
     * Non-null while the shake-card task dialog is open. setShakeCardTaskData then refreshes that
     * dialog instead of opening a second one, and the dialog's onClose clears the field.
     */
    private var shakeCardTaskDialog: ShakeCardTaskDialogFragment? = null

    /**
     * Same open-once guard for the change-card task dialog. Nothing in this class sets it back to
     * null, so while it holds a dialog, setChangeCardTaskData only refreshes that dialog.
     */
    internal var changeCardTaskDialog: ChangeCardTaskDialogFragment? = null

    /**
     * Endless animator that drives the history ticker. It is null when stopped, which is how
     * startHistoryScroll knows it must build a new one.
     */
    private var scrollAnimator: ValueAnimator? = null

    /**
     * Card counts from the last main data, handed only to newly created task dialogs.
     * setReceiveCardTaskReward and useCardResponse rewrite the on-screen labels but leave these
     * fields as they are.
     */
    private var shakeCardNum = 0 //摇数卡卡数

    private var changeCardNum = 0 //换数卡卡数

    /**
     * Ticker entries. setMainData clears and refills this same list, then notifies historyAdapter,
     * which was constructed with it.
     */
    private val horseRaceList: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * Built on first access, which happens in initView when it is set as rv_history's adapter.
     */
    private val historyAdapter: StringAdapter by lazy {
        StringAdapter(
            mAttachActivity,
            horseRaceList
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the page layout from a raw resource id without attaching it; the fragment
        // framework adds the returned view to container itself.
        return inflater.inflate(2131427701, container, false)
    }

    /**
     * Order matters here. initView creates the reels and their adapters, then bindClickListeners
     * adds scroll listeners to those same reels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        // 默认进来关闭首页浮层上浮按钮
        (mAttachActivity as? MainActivity)?.showUnderWayTaskFloat(false)
    }

    /**
     * Registration is guarded by isRegistered because onViewCreated runs again each time the view
     * is rebuilt, while unregistering happens only in onDestroy. EventBus throws if the same
     * subscriber registers twice. Registering also delivers any pending sticky event at once.
     */
    private fun initView() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // 初始化RecyclerView
        view?.findViewById<RecyclerView>(R.id.rv_history)!!.layoutManager =
            LinearLayoutManager(mAttachActivity, RecyclerView.HORIZONTAL, false)
        // Horizontal history ticker. startHistoryScroll moves it programmatically with scrollBy.
        view?.findViewById<RecyclerView>(R.id.rv_history)!!.adapter = historyAdapter
        // Each of the three digit reels gets its own ScrollLinearLayoutManager, its own
        // ShakeNumbRecyclerViewAdapter and its own PagerSnapHelper. The snap helper makes every
        // scroll end on one whole item, which smoothScroll later reads back with
        // findFirstCompletelyVisibleItemPosition.
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)!!.layoutManager =
            ScrollLinearLayoutManager(requireContext(), 120f)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)!!.adapter =
            ShakeNumbRecyclerViewAdapter(requireContext())
        val numb1Helper: SnapHelper = PagerSnapHelper()
        numb1Helper.attachToRecyclerView(view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv))
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)!!.layoutManager =
            ScrollLinearLayoutManager(requireContext(), 120f)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)!!.adapter =
            ShakeNumbRecyclerViewAdapter(requireContext())
        val numb2Helper: SnapHelper = PagerSnapHelper()
        numb2Helper.attachToRecyclerView(view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv))
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)!!.layoutManager =
            ScrollLinearLayoutManager(requireContext(), 120f)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)!!.adapter =
            ShakeNumbRecyclerViewAdapter(requireContext())
        val numb3Helper: SnapHelper = PagerSnapHelper()
        numb3Helper.attachToRecyclerView(view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv))
        // 加载横幅广告
        AdvertUtils.loadBannerAdvert(
            mAttachActivity,
            31,
            330,
            50,
            view?.findViewById<ViewGroup>(R.id.dialog_advert_layout),
            object : AdvertCallback {
                // As soon as the banner arrives, BannerAdvertLifecycle is attached as an observer
                // of this fragment's lifecycle, so the banner follows the fragment's lifecycle
                // events from then on.
                override fun onAdvertLoaded(advert: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(advert))
                }
            })
    }

    // 手势指向第一个未完成的数字，4秒后隐藏
    private fun showHandClickHint() {
        // Tip dialogs call this from their confirm button, so every open dialog is closed before
        // the hand is placed and shown.
        dismissAllDialogs()
        val param = view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)!!.layoutParams as ConstraintLayout.LayoutParams
        // These are the Booleans that bindNumbStatus writes (true when that digit's status is 1).
        // The casts therefore need main data or a card response to have been bound first.
        val param1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag as Boolean
        val param2 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag as Boolean
        val param3 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag as Boolean
        // The hand goes to the first unfinished digit: under digit 1's shake button, centred in
        // the parent, or from digit 3's shake button to the parent's right edge. For example, tags
        // false, true, false put it at digit 1. If all three tags are true, no branch runs and the
        // hand shows at its previous constraints.
        when {
            !param1 -> {
                param.leftToLeft = R.id.activity_numb_active_numb1_shake_tv
                param.rightToRight = R.id.activity_numb_active_numb1_shake_tv
                view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)!!.layoutParams = param
            }

            !param2 -> {
                param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                param.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)!!.layoutParams = param
            }

            !param3 -> {
                param.leftToLeft = R.id.activity_numb_active_numb3_shake_tv
                param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)!!.layoutParams = param
            }
        }
        // Handler() uses the calling thread's looper, here the main thread. The delayed hide uses
        // ?., so it does nothing if the view is gone before the 4000 ms have passed.
        view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)!!.show()
        // 4秒后隐藏手势
        Handler().postDelayed({
            hideHandClickHint()
        }, 4000)
    }

    // 显示引导遮罩层
    @SuppressLint("InflateParams")
    internal fun showGuideOverlay() {
        // The block runs on a later main-loop turn, after pending layout. The 10-pixel scroll
        // moves the page slightly before the overlay is laid on top.
        view?.findViewById<MyScrollView>(R.id.scroll_view)!!.post {
            view?.findViewById<MyScrollView>(R.id.scroll_view)!!.scrollBy(0, 10)
            // Inflated with no parent and then added to the activity's content FrameLayout, so the
            // overlay covers the whole content area, not only this fragment.
            val guideView = LayoutInflater.from(mAttachActivity).inflate(2131428241, null, false)
            // 拦截遮罩层上的点击
            guideView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // This uses the same 800 ms throttle as the tag view below, but the body only
                // records the time. Having a listener at all makes the overlay clickable, so taps
                // on it are consumed instead of reaching the page underneath.
                if (currentTimeMillis - guideView.lastClickTime > 800L || guideView is Checkable) {
                    guideView.lastClickTime = currentTimeMillis
                }
            }
            val tagView = guideView.findViewById<View>(R.id.tag_view)
            tagView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap counts only if more than 800 ms have passed since the last counted tap.
                // For example, taps at 1000 ms and 1500 ms are 500 ms apart, so the second is
                // ignored. Views that are Checkable always pass.
                if (currentTimeMillis - tagView.lastClickTime > 800L || tagView is Checkable) {
                    tagView.lastClickTime = currentTimeMillis
                    val decorView = activity?.window?.decorView as ViewGroup
                    // Removes the overlay from the same content frame it was added to and records
                    // the completion event. It then calls callOnClick on the middle digit's shake
                    // button, which runs that button's listener as if the user had tapped it.
                    decorView.findViewById<FrameLayout>(android.R.id.content).removeView(guideView)
                    MobclickAgent.onEvent(mAttachActivity, "numb_active_guide_complete_count")
                    view?.findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv)?.callOnClick()
                }
            }
            // Casting a nullable expression with as ViewGroup requires the activity to still be
            // attached when this posted block runs.
            val decorView = activity?.window?.decorView as ViewGroup
            decorView.findViewById<FrameLayout>(android.R.id.content).addView(guideView)
        }
    }

    /**
     * Safe to call after the view is gone, because both the lookup and hide use ?.; it is also
     * reached from a delayed runnable.
     */
    private fun hideHandClickHint() {
        view?.findViewById<LottieAnimationView>(R.id.numb_hand_click)?.hide()
    }

    // 显示摇数失败tips
    internal fun showShakeFailTips(price: String) {
        // Returns early when the page view no longer exists; everything after this line needs it.
        if (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv) == null) return
        // Confirming the fail tip closes all dialogs and points the hand at the next unfinished
        // digit.
        val changeTips = ShakeNumbFailTipsDialogFragment.create(price)
        changeTips.setCallback(object : DialogButtonClickCallback {
            override fun onConfirm() {
                super.onConfirm()
                showHandClickHint()
            }
        })
        showDialog(changeTips)
    }

    //显示摇数tips
    internal fun showShakeSuccessTips(price: String) {
        if (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv) == null) return
        // True only when all three digit tags are true. The dialog receives this flag together
        // with the current congratulation text.
        val showFinish = (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag as Boolean)
                && (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag as Boolean)
                && (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag as Boolean)
        val changeTips = ShakeNumbSuccessTipsDialogFragment.create(
            price,
            (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv)!!.text.toString()),
            showFinish
        )
        changeTips.setCallback(object : DialogButtonClickCallback {
            override fun onConfirm() {
                super.onConfirm()
                showHandClickHint()
            }
        })
        showDialog(changeTips)
    }

    // 按位置列表依次移动三个数字
    internal fun showChangeAnimatorOld(
        animatorView: View,
        oldNotChangedPosition: List<Int>
    ) {
        // If the view is gone, the page digits are made visible again and nothing is animated.
        val x1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.x
            ?: return setNumbViewsHidden(false)
        // x2 is the horizontal gap between digit 1 and digit 2 in the page layout; each overlay
        // digit moves by at most one gap sideways.
        val x2 = x1 - view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.x
        val numberX = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x
        val nubmer3X = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).x
        val nubmer2Y = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y
        // One animator runs from 0 to three gaps and is split into three equal thirds. Each third
        // moves one overlay digit, in the order 3, 2, 1, and reads the matching entry of
        // oldNotChangedPosition. The list therefore needs at least three entries.
        val animator = ValueAnimator.ofFloat(0f, x2 * 3)
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            // Within a third, an entry of 1 moves the digit left of numberX, 2 moves it straight
            // down, and any other value moves it right. In every case y grows by 1.2 times the
            // progress. Example: with a gap of 100, an animated value of 150 falls in the second
            // third with value 50, so an entry of 1 puts digit 2 at numberX − 50 and nubmer2Y +
            // 60.
            if (animatedValue < x2) {
                // 分三段，每段移动一个数字
                if (oldNotChangedPosition.first() == 1) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x = numberX - animatedValue
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y = nubmer2Y + animatedValue * scaleFactor
                } else if (oldNotChangedPosition.first() == 2) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y = nubmer2Y + animatedValue * scaleFactor
                } else {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x = numberX + animatedValue
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y = nubmer2Y + animatedValue * scaleFactor
                }
            } else if (animatedValue < x2 * 2) {
                val value = animatedValue - x2
                if (oldNotChangedPosition[1] == 1) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.x = numberX - value
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y = nubmer2Y + value * scaleFactor
                } else if (oldNotChangedPosition[1] == 2) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y = nubmer2Y + value * scaleFactor
                } else {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.x = numberX + value
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y = nubmer2Y + value * scaleFactor
                }
            } else {
                val value = animatedValue - x2 * 2
                if (oldNotChangedPosition[2] == 1) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x = numberX - value
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y = nubmer2Y + value * scaleFactor
                } else if (oldNotChangedPosition[2] == 2) {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y = nubmer2Y + value * scaleFactor
                } else {
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x = numberX + value
                    animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y = nubmer2Y + value * scaleFactor
                }
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // When the animation ends, the page digits reappear, the overlay is removed from the
            // decor view it was added to, and all three page digits pulse together (value 0).
            override fun onAnimationEnd(animation: Animator) {
                setNumbViewsHidden(false)
                val decorView = activity?.window?.decorView as ViewGroup
                decorView.removeView(animatorView)
                playChangeSuccessAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Runs for 1000 ms after a 300 ms delay at constant speed, so each third takes about 333
        // ms.
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.startDelay = 300
        animator.start()
    }

    /**
     * Vertical pixels moved per horizontal pixel in both change animations. It is declared below
     * its first use, but it is only read inside animator callbacks, which run after the fragment's
     * properties are initialised.
     */
    private val scaleFactor = 1.2f

    // 三个数字依次上移
    private fun showChangeAnimator(
        animatorView: View, oldNumber2: String, oldNumber3: String,
        newNumber1: String, newNumber2: String
    ) {
        // baseX is the gap between digit 1 and digit 2 in the page layout. It sets how far digits
        // 1 and 3 slide sideways, and, multiplied by 1.2, how far all three digits rise.
        val x1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.x
        val baseX = x1 - view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.x
        val currentNumber1X = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x
        val currentNumber3X = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).x
        val currentNumber2Y = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y
        // 第一个数字动画
        val anim1 = ValueAnimator.ofFloat(0f, baseX).apply {
            // Digit 1 moves right by one gap and up by 1.2 gaps, digit 2 only rises, and digit 3
            // moves left by one gap, so all three end in the middle column. Example: a gap of 100
            // moves digit 1 to x + 100 and y − 120. Every y is measured from digit 2's starting y,
            // so digits 1 and 3 jump to that row on the first frame if their rows differ.
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x = currentNumber1X + animatedValue
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y = currentNumber2Y - (animatedValue * scaleFactor)
            }
            duration = 300
            interpolator = LinearInterpolator()
        }
        // 第二个数字动画
        val anim2 = ValueAnimator.ofFloat(0f, baseX).apply {
            // The middle digit keeps its x and rises by 1.2 gaps during the second 300 ms step.
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y = currentNumber2Y - (animatedValue * scaleFactor)
            }
            duration = 300
            interpolator = LinearInterpolator()
        }
        // 第三个数字动画
        val anim3 = ValueAnimator.ofFloat(0f, baseX).apply {
            // The last step slides digit 3 left into the middle column. Its end listener fires
            // once, after the whole sequence, and receives the old and new numbers, this fragment
            // and the overlay view.
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x = currentNumber3X - animatedValue
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y = currentNumber2Y - (animatedValue * scaleFactor)
            }
            addListener(
                ChangeAnimatorEndListener(
                    oldNumber3,
                    newNumber1,
                    newNumber2,
                    oldNumber2,
                    this@NumbActiveFragment,
                    animatorView
                )
            )
            duration = 300
            interpolator = LinearInterpolator()
        }
        // 序列播放三个动画
        val animatorSet = AnimatorSet()
        // playSequentially starts each 300 ms animator when the previous one ends, giving 900 ms
        // in total.
        animatorSet.playSequentially(anim1, anim2, anim3)
        animatorSet.start()

    }

    private fun startChangeAnimator(
        animatorView: View, oldNumber2: String, oldNumber3: String,
        newNumber1: String, newNumber2: String
    ) {
        showChangeAnimator(animatorView, oldNumber2, oldNumber3, newNumber1, newNumber2)
    }

    // 播放缩放抖动动画，0 表示三个数字一起
    private fun playChangeSuccessAnimation(value: Int = 0) {
        // 缩放动画
        val scaleAnim = ValueAnimator.ofFloat(1f, 1.15f, 1f).apply {
            // The scale goes 1 → 1.15 → 1 over 700 ms and applies to the page TextViews, not the
            // reels. Value 0 pulses all three digits and 1 to 3 pulse one digit. Any other value
            // pulses nothing, though the end listener is still attached.
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                when (value) {
                    0 -> {
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleY = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleY = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleY = scale
                    }

                    1 -> {
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleY = scale
                    }

                    2 -> {
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleY = scale
                    }

                    3 -> {
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleX = scale
                        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleY = scale
                    }
                }
            }
            // ScaleAnimatorEndListener receives the same value and this fragment when the pulse
            // finishes.
            addListener(ScaleAnimatorEndListener(value, this@NumbActiveFragment))
            duration = 700
        }
        // 开始动画
        scaleAnim.start()
    }

    // 开始无缝滚动动画
    private fun startHistoryScroll() {
        // A new animator is built only when none exists or the old one has stopped, so repeated
        // setMainData calls do not stack extra scrolling.
        if (scrollAnimator == null || !scrollAnimator!!.isRunning) {
            scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                // Only the update callback matters here. Every frame scrolls the ticker 2 px
                // further along, so speed follows the frame rate; for example, 60 frames per
                // second gives 120 px per second.
                addUpdateListener {
                    // 每帧滚动的距离
                    val scrollDistance = 2
                    // 滚动RecyclerView
                    view?.findViewById<RecyclerView>(R.id.rv_history)?.scrollBy(scrollDistance, 0)
                }
                // With a Long.MAX_VALUE duration and infinite repeats, the animator never finishes
                // by itself; only stopHistoryScroll cancels it.
                duration = Long.MAX_VALUE // 设置一个足够大的值，足够永久动画
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            scrollAnimator?.start()
        }
    }

    //数字滚动
    private fun smoothScrollNumb(position: Int, to: Int, to1: Int) {
        // Maps digit positions 1 to 3 onto their reels and scrolls that reel to the new digit to1.
        // Any other position does nothing.
        when (position) {
            1 -> {
                smoothScroll(R.id.activity_numb_active_my_numb1_scroll_rv, to1)
            }

            2 -> {
                smoothScroll(R.id.activity_numb_active_my_numb2_scroll_rv, to1)
            }

            3 -> {
                smoothScroll(R.id.activity_numb_active_my_numb3_scroll_rv, to1)
            }
        }
    }

    private fun smoothScroll(scrollViewId: Int, position: Int) {
        // Treats the adapter position modulo 10 as the digit on the reel and always scrolls
        // forward by 7 to 16 items. When the direct forward distance is under 7, one extra lap of
        // 10 is added so the reel visibly spins.
        val layoutManager =
            view?.findViewById<NotAllowTouchRecyclerView>(scrollViewId)!!.layoutManager as LinearLayoutManager
        val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val itemCount = 10
        // state is the digit currently settled in view, taken from the item PagerSnapHelper left
        // fully visible.
        val state = firstItem % itemCount
        // 至少滚动的格数，不够时多转一圈
        val offsize = 7
        // 滚动
        if (position > state) {
            // The target is ahead of the current digit, so the distance is position − state.
            // Example: firstItem 23 (digit 3) and target 5 give a distance of 2, which is under 7,
            // so i = 23 + 2 + 10 = 35, twelve items forward.
            val i = if (position - state >= offsize) {
                (firstItem + position - state)
            } else {
                (firstItem + position - state + itemCount)
            }
            view?.findViewById<NotAllowTouchRecyclerView>(scrollViewId)!!.smoothScrollToPosition(i)
        } else {
            // The target is at or behind the current digit, so the scroll wraps through the next
            // lap and the distance is position + 10 − state. Example: firstItem 23 and target 1
            // give 8, which is at least 7, so i = 31. Target 3 gives 10, a full lap to 33.
            val i = if ((position + itemCount) - state >= offsize) {
                (firstItem + itemCount + position - state)
            } else {
                (firstItem + position - state + itemCount + itemCount)
            }
            view?.findViewById<NotAllowTouchRecyclerView>(scrollViewId)!!.smoothScrollToPosition(i)
        }

    }

    // 停止无缝滚动动画
    private fun stopHistoryScroll() {
        // Setting the field to null after cancel lets startHistoryScroll build a fresh animator
        // next time.
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    // 修改动画View文本数据
    private fun setTextValues(
        animatorView: View,
        number1: String,
        number2: String,
        number3: String
    ) {
        // Puts the pre-change numbers on the overlay, so the animation starts from what the page
        // showed before the swap.
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).text = number1
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).text = number2
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).text = number3
    }

    // 修改动画View位置
    private fun setViewPosition(animatorView: View) {
        // Screen coordinates are used because the overlay is a child of the decor view, not of
        // this fragment's layout. Each overlay digit is placed on its page twin, and the title
        // image is aligned only on the y axis.
        val number1Location = intArrayOf(0, 0)
        setViewLocation(R.id.activity_numb_active_my_numb1_tv, number1Location)
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x = number1Location[0].toFloat()
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).y = number1Location[1].toFloat()

        val number2Location = intArrayOf(0, 0)
        setViewLocation(R.id.activity_numb_active_my_numb2_tv, number2Location)
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).x = number2Location[0].toFloat()
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y = number2Location[1].toFloat()

        val number3Location = intArrayOf(0, 0)
        setViewLocation(R.id.activity_numb_active_my_numb3_tv, number3Location)
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).x = number3Location[0].toFloat()
        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).y = number3Location[1].toFloat()

        val numberTitle = intArrayOf(0, 0)
        setViewLocation(R.id.activity_numb_active_current_numb_title_tv, numberTitle)
        animatorView.findViewById<ImageView>(R.id.numb_animator_title_tv).y = numberTitle[1].toFloat()
    }

    // 获取View坐标
    private fun setViewLocation(viewResId: Int, location: IntArray) {
        val tvCurrentNumbTitle =
            view?.findViewById<TextView>(viewResId)
        // Despite its name, this only reads positions: getLocationOnScreen writes the view's x and
        // y into location.
        tvCurrentNumbTitle!!.getLocationOnScreen(location)
    }

    private fun bindClickListeners() {
        // 摇数按钮
        val numb1ShakeView = view?.findViewById<View>(R.id.activity_numb_active_numb1_shake_tv)!!
        // Each listener class receives its view, the value 800L and this fragment; what a tap
        // actually does is handled inside those classes.
        numb1ShakeView.setOnClickListener(
            ShakeNumb1ClickListener(
                numb1ShakeView,
                800L,
                this
            )
        )
        val numb2ShakeView = view?.findViewById<View>(R.id.activity_numb_active_numb2_shake_tv)!!
        numb2ShakeView.setOnClickListener(
            ShakeNumb2ClickListener(
                numb2ShakeView,
                800L,
                this
            )
        )
        val numb3ShakeView = view?.findViewById<View>(R.id.activity_numb_active_numb3_shake_tv)!!
        numb3ShakeView.setOnClickListener(
            ShakeNumb3ClickListener(
                numb3ShakeView,
                800L,
                this
            )
        )
        //换数
        val changeButton = view?.findViewById<View>(R.id.activity_numb_active_change_button)!!
        changeButton.setOnClickListener(
            ChangeNumbClickListener(
                changeButton,
                800L,
                this
            )
        )
        //当前数字
        val currentNumbView = view?.findViewById<View>(R.id.activity_numb_active_current_numb_tv)!!
        currentNumbView.setOnClickListener(
            CurrentNumbClickListener(
                currentNumbView,
                800L,
                this
            )
        )
        //摇数卡
        val shakeCardView = view?.findViewById<View>(R.id.activity_numb_active_shake_iv)!!
        shakeCardView.setOnClickListener(
            NumbFirstActionClickListener(
                shakeCardView,
                800L,
                this
            )
        )
        //换位卡
        val changeCardView = view?.findViewById<View>(R.id.activity_numb_active_change_iv)!!
        changeCardView.setOnClickListener(
            NumbSecondActionClickListener(
                changeCardView,
                800L,
                this
            )
        )
        val ruleView = view?.findViewById<View>(R.id.activity_numb_active_rule_tv)!!
        ruleView.setOnClickListener(
            NumbRuleClickListener(
                ruleView,
                800L,
                this
            )
        )
        val wayView = view?.findViewById<View>(R.id.activity_numb_active_way_tv)!!
        wayView.setOnClickListener(
            NumbWayClickListener(
                wayView,
                800L,
                this
            )
        )

        // 滚动时隐藏数字，停止后显示并播放缩放动画
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)!!
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // smoothScrollToPosition puts the reel into SETTLING. The static digit and its
                // finish icon hide, and the shake button stops taking taps. When the reel is IDLE
                // again they return and that digit pulses. DRAGGING is not handled.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb1_shake_tv)!!.isClickable = true
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.show()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.show()
                            playChangeSuccessAnimation(1)
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb1_shake_tv)!!.isClickable = false
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.invisible()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.invisible()
                        }
                    }
                }
            })
        // Same hide-then-pulse cycle as the first reel, applied to the middle digit and its shake
        // button.
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)!!
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv)!!.isClickable = true
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.show()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.show()
                            playChangeSuccessAnimation(2)
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv)!!.isClickable = false
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.invisible()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.invisible()
                        }
                    }
                }
            })
        // Same cycle again for the third digit, its finish icon and its shake button.
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)!!
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb3_shake_tv)!!.isClickable = true
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.show()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.show()
                            playChangeSuccessAnimation(3)
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            view?.findViewById<TextView>(R.id.activity_numb_active_numb3_shake_tv)!!.isClickable = false
                            view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.invisible()
                            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.invisible()
                        }
                    }
                }
            })

    }

    // 动画期间隐藏页面上的数字
    private fun setNumbViewsHidden(hidden: Boolean) {
        // Digits, finish icons and reels are hidden while the overlay animates, so only the
        // overlay copies are visible. They are shown again when the animation ends or cannot
        // start.
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.setVisible(!hidden)
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.setVisible(!hidden)
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.setVisible(!hidden)
        view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.setVisible(!hidden)
        view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.setVisible(!hidden)
        view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.setVisible(!hidden)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)?.setVisible(!hidden)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)?.setVisible(!hidden)
        view?.findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)?.setVisible(!hidden)
    }

    override fun setMainData(data: NumbActiveMainDataResponseBean.Data) {
        // Closes the loading dialog that onResume, onHiddenChanged or noCard opened. It then
        // stores the counts, quarter and period that later requests reuse.
        closeLoadingDialog()
        mainData = data
        shakeCardNum = data.userInfo.userShakeCardNum
        changeCardNum = data.userInfo.userChangeCardNum
        quarter = data.activityInfo.quarter
        period = data.activityInfo.period
        // 设置历史记录数据
        val horseRaceLamp = data.horseRaceLamp
        // An empty list leaves the ticker layout and its previous entries untouched. A non-empty
        // list replaces them and starts scrolling if scrolling is not already running.
        if (horseRaceLamp.isNotEmpty()) {
            view?.findViewById<View>(R.id.ll_history_layout)!!.show()
            horseRaceList.clear()
            horseRaceList.addAll(horseRaceLamp)
            historyAdapter.notifyDataSetChanged()
            // 开始无缝滚动动画
            startHistoryScroll()
        }
        // 累积奖金
        view?.findViewById<TextView>(R.id.activity_numb_active_money_tv)!!.text =
            SpanUtil.sizeLastChar("${data.activityInfo.sumMoney}元", 18)
        // 设置当前大标题
        view?.findViewById<TextView>(R.id.activity_numb_active_stag_tv)!!.text = data.activityInfo.quarterTitle
        // 小标题栏
        view?.findViewById<TextView>(R.id.activity_numb_active_tips_tv)!!.text = data.activityInfo.smallTitle
        // 开奖时间
        view?.findViewById<TextView>(R.id.activity_numb_active_send_reward_time_tv)!!.text =
            data.activityInfo.periodTitle + "·" + data.activityInfo.sendRewardTitle
        // 当前开奖数字
        view?.findViewById<TextView>(R.id.activity_numb_active_current_numb1_tv)!!.text = data.activityInfo.correctNumber1
        view?.findViewById<TextView>(R.id.activity_numb_active_current_numb2_tv)!!.text = data.activityInfo.correctNumber2
        view?.findViewById<TextView>(R.id.activity_numb_active_current_numb3_tv)!!.text = data.activityInfo.correctNumber3
        // 是否中奖
        showCongratulation(data.userInfo.userLuckText, data.userInfo.lotteryLevel)

        // Numbers are converted with toString here, whereas useCardResponse passes its string
        // fields straight through.
        bindNumbStatus(
            data.userInfo.userNumber1.toString(), data.userInfo.number1Status,
            data.userInfo.userNumber2.toString(), data.userInfo.number2Status,
            data.userInfo.userNumber3.toString(), data.userInfo.number3Status
        )
        view?.findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv)!!.text =
            "剩${data.userInfo.userShakeCardNum}张"
        view?.findViewById<TextView>(R.id.activity_numb_active_change_numb_tv)!!.text =
            "剩${data.userInfo.userChangeCardNum}张"
        // colorRegex colours the highlight text red inside each sentence. The two sentences live
        // in separate TextViews, and the second one starts with a comma.
        view?.findViewById<TextView>(R.id.activity_numb_active_shake_card_tips_tv)!!.text = SpanUtil.colorRegex(
            "换数字需消耗${data.activityInfo.shakeHighlight}",
            data.activityInfo.shakeHighlight,
            Color.parseColor("#ff0000")
        )
        view?.findViewById<TextView>(R.id.activity_numb_active_change_card_tips_tv)!!.text =
            SpanUtil.colorRegex(
                "，换位置需消耗${data.activityInfo.changeHighlight}",
                data.activityInfo.changeHighlight,
                Color.parseColor("#ff0000")
            )

        // 是否显示新手引导
        val isFirstEnter = SpUtil.get("isFirstEnterNumbActive", true) as Boolean
        // The guide, the sign-in tip and the lucky pop-up are mutually exclusive and checked in
        // that order. The first-enter flag is saved as false before the guide opens, so the guide
        // shows only once. The other two can appear again on every reload as long as their title
        // or reward type is non-empty.
        if (isFirstEnter) {
            SpUtil.put("isFirstEnterNumbActive", false)
            val guideDialog = NumbActiveGuideDialogFragment.create()
            guideDialog.setCallback(GuideDialogCallback(data, this))
            showDialog(guideDialog)
        } else if (data.signData.title != "") {
            val signSuccessTipsDialogFragment =
                NumbActiveSignSuccessDialogFragment.create(data.signData)
            signSuccessTipsDialogFragment.setCallback(SignSuccessDialogCallback(data, this))
            showDialog(signSuccessTipsDialogFragment)
        } else if (data.luckPop.userRewardType != "") {
            showDialog(OpenPreNumbDialogFragment.create(data.luckPop))
        }

    }

    /**
     * Each digit TextView's tag becomes true only for status 1, and then its finish icon gets a
     * background; any other status clears the background with 0. The hand hints and tip dialogs
     * read these tags as the finished state.
     */
    private fun bindNumbStatus(
        userNumber1: String?, number1Status: Int,
        userNumber2: String?, number2Status: Int,
        userNumber3: String?, number3Status: Int
    ) {
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.text = userNumber1
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag = number1Status == 1
        if (number1Status == 1) {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)!!.setBackgroundResource(2131165350)
        } else {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)!!.setBackgroundResource(0)
        }
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.text = userNumber2
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag = number2Status == 1
        if (number2Status == 1) {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)!!.setBackgroundResource(2131165350)
        } else {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)!!.setBackgroundResource(0)
        }
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.text = userNumber3
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag = number3Status == 1
        if (number3Status == 1) {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)!!.setBackgroundResource(2131165350)
        } else {
            view?.findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)!!.setBackgroundResource(0)
        }
    }

    override fun setShakeCardTaskData(
        shakeCardTaskResponseBean: NumbActiveShakeCardTaskResponseBean.Data,
        status: Int,
        reward: Int
    ) {
        // If the dialog is already open, only its task data is refreshed. status, reward and the
        // card count are used only when the dialog is created.
        closeLoadingDialog()
        val currentDialog = shakeCardTaskDialog
        if (currentDialog == null) {
            val dialog = ShakeCardTaskDialogFragment.create(
                shakeCardTaskResponseBean,
                status,
                reward,
                this.shakeCardNum
            )
            dialog.setCallback(object : DialogButtonClickCallback {
                override fun onTaskClick(task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task) {
                    // rewardStatus 0 runs the task chosen by rewardPosition, and 1 claims that
                    // task's reward with the stored quarter and period. Any other status does
                    // nothing.
                    when (task.rewardStatus) {
                        0 -> {
                            when (task.rewardPosition) {
                                // 绑定手机
                                1 -> {
                                    // Requests a one-key login token. ShakeTaskTokenListener
                                    // receives the dialog, this fragment and the task so it can
                                    // handle the token result.
                                    showLoadingDialog()
                                    OneKeyLoginManager.setTokenListener(
                                        ShakeTaskTokenListener(dialog, this@NumbActiveFragment, task)
                                    )
                                    OneKeyLoginHelper.getLoginToken()
                                }

                                // 实名认证
                                2 -> {
                                    val bindIdentityDialogFragment =
                                        NumbActiveBindIdentityDialogFragment.create()
                                    bindIdentityDialogFragment.setCallback(
                                        BindIdentityCallback(this@NumbActiveFragment, task)
                                    )
                                    showDialog(bindIdentityDialogFragment)
                                }

                                // 激励视频
                                3 -> {
                                    showLoadingDialog()
                                    // Starts a reward video from the dialog's activity using the
                                    // task's platform, code and position. VideoAdvertCallback
                                    // receives this fragment and the task.
                                    RewardVideoAdvertHelper.show(
                                        dialog.requireActivity(), task.adPlatform, task.adCode,
                                        task.adPosition, false, false,
                                        VideoAdvertCallback(this@NumbActiveFragment, task)
                                    )
                                }

                                // 语音广告
                                4 -> {
                                    showLoadingDialog()
                                    VoiceAdvertHelper.show(
                                        dialog.requireActivity(),
                                        "", task.voiceId,
                                        VoiceAdvertCallback(this@NumbActiveFragment, task)
                                    )
                                }

                                // 浏览页
                                5 -> {
                                    // Stored before the browser opens, so the sticky
                                    // finishShakeCardTask event handled in onEvent claims the
                                    // reward for position 5.
                                    rewardPosition = 5
                                    val intent =
                                        Intent(dialog.requireContext(), AdvertBrowserActivity::class.java)
                                    intent.putExtra("url", task.openUrl)
                                    intent.putExtra("matchingText", task.keyWord)
                                    dialog.startActivity(intent)
                                }

                                6 -> {
                                    // rewardCode must be set before presenter.chat, because the
                                    // confirm button in getAliPayRewardSuccess sends it later.
                                    rewardCode = 6
                                    showLoadingDialog()
                                    presenter.chat(4)
                                }

                                else -> {
                                    // Any unknown position closes the dialog and navigates to the
                                    // main page.
                                    dialog.dismissAllowingStateLoss()
                                    PageNavigator.toMainPage()
                                }
                            }
                        }

                        // 领取奖励
                        1 -> {
                            presenter.reward(quarter, period, task.rewardPosition)
                        }
                    }
                }

                override fun onClose() {
                    // Clearing the guard lets the next setShakeCardTaskData call open a new
                    // dialog.
                    shakeCardTaskDialog = null
                }
            })
            shakeCardTaskDialog = dialog
            showDialog(dialog)
        } else {
            // The dialog already exists, so it is refreshed with updateData instead of being shown
            // again.
            currentDialog.updateData(shakeCardTaskResponseBean)
        }
    }

    override fun setChangeCardTaskData(
        changeCardTaskResponseBean: NumbActiveChangeCardTaskResponseBean.Data,
        status: Int,
        reward: Int
    ) {
        closeLoadingDialog()
        val currentDialog = changeCardTaskDialog
        if (currentDialog == null) {
            val dialog = ChangeCardTaskDialogFragment.create(
                changeCardTaskResponseBean,
                status,
                reward,
                this.changeCardNum
            )
            // ChangeCardTaskCallback receives both the dialog and this fragment; the change-card
            // task handling lives in that class.
            dialog.setCallback(ChangeCardTaskCallback(dialog, this))
            changeCardTaskDialog = dialog
            showDialog(dialog)
        } else {
            currentDialog.updateData(changeCardTaskResponseBean)
        }
    }

    override fun getAdDataSuccess(response: RespAllAdBean.DataBean) {
        closeLoadingDialog()
        // Only ad data with type 1 opens the video reward dialog; any other type just ends the
        // loading state.
        if (response.type == 1) {
            showVideoRewardDialog(response)
        }
    }

    override fun getAliPayRewardSuccess(response: VideoRewardSuccessBean.DataBean) {
        closeLoadingDialog()
        val successDialog = VideoRewardSuccessDialogFragment.create(response)
        successDialog.setCallback(object : DialogButtonClickCallback {
            override fun onConfirm() {
                super.onConfirm()
                // Claims the reward with rewardCode: 6 after the chat task, or 0 if that task
                // never ran in this fragment.
                presenter.reward(quarter, period, rewardCode)
            }
        })
        showDialog(successDialog)
    }

    private fun showBindAlipayDialog() {
        // Opens at most once while bindAlipayDialog is set; uploadCodeSuccess clears the field.
        if (bindAlipayDialog == null) {
            val dialog = BindAlipayDialogFragment.create()
            bindAlipayDialog = dialog
            dialog?.setCallback(BindAlipayCallback(dialog, this))
            showDialog(dialog)
        }
    }

    override fun uploadCodeSuccess() {
        // After a successful code upload, the video dialog gets updateCodeStatus(false), and the
        // bind dialog is closed and its guard cleared so it can open again.
        videoRewardDialog?.updateCodeStatus(false)
        bindAlipayDialog?.dismissAllowingStateLoss()
        bindAlipayDialog = null
        closeLoadingDialog()
    }

    private fun showVideoRewardDialog(response: RespAllAdBean.DataBean) {
        // Opened at most once. Both onClose and onComplete clear the field, so a later ad response
        // can open a new dialog.
        if (videoRewardDialog == null) {
            val popData = TaskSuccessInfo.PopItemData()
            popData.price = response.popData.price
            // The Boolean from the ad response is stored as 1 or 0 in PopItemData.
            popData.isNeedAlipayAuth = if (response.isNeedAlipayAuth) 1 else 0
            popData.adPlat = response.adInfo.advertPlatform
            popData.adCode = response.adInfo.advertCode
            popData.title = "随机金额红包"
            val dialog = VideoRewardDialogFragment.create(popData)
            dialog.setCallback(object : DialogButtonClickCallback {
                override fun onClose() {
                    dialog.dismissAllowingStateLoss()
                    videoRewardDialog = null
                }

                override fun onConfirm() {
                    // Confirm opens the bind dialog, which is itself open-once.
                    showBindAlipayDialog()
                }

                override fun onComplete() {
                    showLoadingDialog()
                    // Completion shows loading and calls presenter.getAliPayReward; a success
                    // response comes back through getAliPayRewardSuccess.
                    presenter.getAliPayReward()
                    dialog.dismissAllowingStateLoss()
                    videoRewardDialog = null
                }
            })
            this.videoRewardDialog = dialog
            showDialog(dialog)
        }
    }

    override fun setReceiveCardTaskReward(receiveCardRewardBean: ReceiveCardRewardBean.Data) {

        // The same all-finished flag as in showShakeSuccessTips, passed to the card reward dialog.
        val showFinish = (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag as Boolean)
                && (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag as Boolean)
                && (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag as Boolean)
        val dialog = ReceiveNumbActiveCardDialogFragment.create(
            receiveCardRewardBean.shakeCardNum,
            receiveCardRewardBean.changeCardNum,
            showFinish
        )
        dialog.setCallback(object : DialogButtonClickCallback {
            override fun onConfirm() {
                super.onConfirm()
                showHandClickHint()
                dialog.dismissAllowingStateLoss()
            }
        })
        showDialog(dialog)
        // Refreshes only one task list. Shake cards take priority when both counts are non-zero,
        // and nothing is fetched when both are 0.
        if (receiveCardRewardBean.shakeCardNum != 0) {
            presenter.getShakeCardTask(quarter, period)
        } else if (receiveCardRewardBean.changeCardNum != 0) {
            presenter.getChangeCardTask(quarter, period)
        }
        // The labels show the totals from this response, while the shakeCardNum and changeCardNum
        // fields keep their values until the next setMainData.
        view?.findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv)!!.text =
            "剩${receiveCardRewardBean.totalShakeCardNum}张"
        view?.findViewById<TextView>(R.id.activity_numb_active_change_numb_tv)!!.text =
            "剩${receiveCardRewardBean.totalChangeCardNum}张"
    }

    override fun useCardResponse(data: UseCardResponseBean.Data, changePosition: String) {
        // type == 1 为换单个数字，否则为换位置
        if (data.type == 1) {
            // changeNum selects the digit to update; any other value skips the direct update. The
            // reel then scrolls to the new digit. If the old or new value is not numeric, only the
            // scroll is skipped and the text still changes.
            when (data.changeNum) {
                "1" -> {
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.text = data.successChangeNum
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag = data.number1Status == 1
                    try {
                        smoothScrollNumb(1, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                    } catch (e: Exception) {
                        // 数字无法解析时不滚动
                    }
                }

                "2" -> {
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.text = data.successChangeNum
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag = data.number2Status == 1
                    try {
                        smoothScrollNumb(2, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                    } catch (e: Exception) {
                        // 数字无法解析时不滚动
                    }
                }

                "3" -> {
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.text = data.successChangeNum
                    view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag = data.number3Status == 1
                    try {
                        smoothScrollNumb(3, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                    } catch (e: Exception) {
                        // 数字无法解析时不滚动
                    }
                }
            }
            // bindNumbStatus then rewrites all three digits and tags from userNumber1 to
            // userNumber3, after the single-digit update above.
            bindNumbStatus(
                data.userNumber1, data.number1Status,
                data.userNumber2, data.number2Status,
                data.userNumber3, data.number3Status
            )
        } else {
            bindNumbStatus(
                data.userNumber1, data.number1Status,
                data.userNumber2, data.number2Status,
                data.userNumber3, data.number3Status
            )
            // The change button stops taking taps before the swap animation starts.
            view?.findViewById<ImageView>(R.id.activity_numb_active_change_button)?.isClickable = false
            // 换位置动画
            showChangeSuccessAnimation(
                data.oldChangeNum1, data.oldChangeNum2, data.oldChangeNum3,
                data.successChangeNum1, data.successChangeNum2, data.successChangeNum3
            )
        }
        // Card labels and the congratulation text are refreshed for both kinds of change.
        view?.findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv)!!.text = "剩${data.userShakeCardNum}张"
        view?.findViewById<TextView>(R.id.activity_numb_active_change_numb_tv)!!.text = "剩${data.userChangeCardNum}张"
        showCongratulation(data.userLuckText, data.lotteryLevel)
    }

    private fun showChangeSuccessAnimation(
        oldNumber1: String,
        oldNumber2: String,
        oldNumber3: String,
        newNumber1: String,
        newNumber2: String,
        newNumber3: String
    ) {

        // The overlay is added directly to the decor view, above the whole window. Its click
        // listener makes it clickable, so it absorbs taps while the animation plays.
        val animatorView =
            LayoutInflater.from(requireContext()).inflate(2131427428, null, false)
        val decorView = activity?.window?.decorView as ViewGroup
        decorView.addView(animatorView)
        animatorView.setOnClickListener(
            ClickThrottleListener(
                animatorView,
                800L
            )
        )
        // 设置数字文本
        setTextValues(animatorView, oldNumber1, oldNumber2, oldNumber3)
        // 对齐页面上数字的位置
        setViewPosition(animatorView)
        // The texts and positions are set on the overlay before the page digits hide, so the swap
        // starts from the old layout.
        setNumbViewsHidden(true)
        startChangeAnimator(animatorView, oldNumber2, oldNumber3, newNumber1, newNumber2)
    }

    override fun noCard(number: Int) {
        // Codes 110003 and 110004 call callOnClick on the shake-card and change-card icons, which
        // runs their listeners. Any other code reloads main data behind a loading dialog.
        when (number) {
            110003 -> {
                view?.findViewById<ImageView>(R.id.activity_numb_active_shake_iv)!!.callOnClick()
            }

            110004 -> {
                view?.findViewById<ImageView>(R.id.activity_numb_active_change_iv)!!.callOnClick()
            }
            else -> {
                showLoadingDialog()
                presenter.getMainData()
            }
        }
    }

    // 显示第二个手势引导，4秒后隐藏
    private fun showHandClickHint2() {
        // Unlike showHandClickHint, this does not re-anchor the hand; numb_hand_click2 appears
        // wherever its layout places it.
        dismissAllDialogs()
        view?.findViewById<LottieAnimationView>(R.id.numb_hand_click2)!!.show()
        Handler().postDelayed({
            hideHandClickHint2()
        }, 4000)
    }

    private fun hideHandClickHint2() {
        view?.findViewById<LottieAnimationView>(R.id.numb_hand_click2)?.hide()
    }

    internal fun showChangeTips() {
        if (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv) == null) return
        // noneFinished is true only when all three tags are false, and then the fail dialog shows
        // the three numbers. Example: tags false, true, false make it false, so the success dialog
        // with a flag for each digit opens instead.
        val noneFinished = !(view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag as Boolean)
                && !(view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag as Boolean)
                && !(view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag as Boolean)
        if (noneFinished) {
            val numb1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.text.toString()
            val numb2 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.text.toString()
            val numb3 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.text.toString()
            val changeTips = ChangeNumbFailTipsDialogFragment.create(
                numb1,
                numb2,
                numb3
            )
            changeTips.setCallback(object : DialogButtonClickCallback {
                // Confirming either tip dialog closes all dialogs and shows the second hand hint
                // for 4000 ms.
                override fun onConfirm() {
                    super.onConfirm()
                    showHandClickHint2()
                }
            })
            showDialog(changeTips)
            return
        }
        val numb1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.text.toString()
        val showFinish1 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)!!.tag as Boolean
        val numb2 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.text.toString()
        val showFinish2 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)!!.tag as Boolean
        val numb3 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.text.toString()
        val showFinish3 = view?.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)!!.tag as Boolean
        val changeTips = ChangeNumbSuccessTipsDialogFragment.create(
            numb1,
            showFinish1,
            numb2,
            showFinish2,
            numb3,
            showFinish3,
            (view?.findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv)!!.text.toString())
        )
        changeTips.setCallback(object : DialogButtonClickCallback {
            override fun onConfirm() {
                super.onConfirm()
                showHandClickHint2()
            }
        })
        showDialog(changeTips)
    }

    /**
     * Gives BaseFragment a new NumbActivePresenter and, through createView, this fragment as its
     * NumbActiveView.
     */
    override fun createPresenter(): NumbActivePresenter {
        return NumbActivePresenter()
    }

    override fun createView(): NumbActiveView {
        return this
    }

    override fun setMobileResult(code: Int) {
        // The result code is sent as the reward position for the current quarter and period.
        presenter.reward(quarter, period, code)
    }

    /**
     * Sticky, so the last posted event is delivered as soon as this fragment registers in
     * onViewCreated; the two handled events are removed here so a new instance does not receive
     * them again. It is unregistered only in onDestroy.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "finishShakeCardTask" -> {
                // Claims the reward with rewardPosition: 5 if the browse task was the last one
                // opened here, otherwise an earlier value or 0.
                EventBus.getDefault().removeStickyEvent(entity)
                presenter.reward(quarter, period, rewardPosition)
            }

            "doNumbActiveBindMobileTask" -> {
                EventBus.getDefault().removeStickyEvent(entity)
                showLoadingDialog()
                // Token callbacks switch to the main dispatcher through lifecycleScope, so they
                // run on the main thread and are dropped once the fragment's lifecycle is
                // destroyed.
                OneKeyLoginManager.setTokenListener(object : OneKeyLoginHelper.TokenListener {
                    override fun onTokenSuccess(token: String) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            presenter.bindMobileTask(token)
                        }
                    }

                    override fun onTokenFailed(result: String) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            closeLoadingDialog()
                        }
                    }
                })
                OneKeyLoginHelper.getLoginToken()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCongratulation(numberTitle: String?, lotteryLevel: Int) {
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv)!!.text = numberTitle
        view?.findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv1)!!.text = numberTitle
        // A positive level hides the plain text and shows the prize layout. Levels 1 to 3 get a
        // label (for example, 2 becomes 二等奖), while higher levels keep whatever label was there
        // before. Zero or a negative level shows only the plain text.
        if (lotteryLevel > 0) {
            view?.findViewById<View>(R.id.activity_numb_active_my_numb_congratulation_tv)!!.invisible()
            view?.findViewById<View>(R.id.activity_numb_active_my_numb_congratulation_layout)!!.show()
            val levelString = when (lotteryLevel) {
                1 -> "一等奖"
                2 -> "二等奖"
                3 -> "三等奖"
                else -> null
            }
            if (levelString != null) {
                view?.findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_no)!!.text = levelString
            }
        } else {
            view?.findViewById<View>(R.id.activity_numb_active_my_numb_congratulation_tv)!!.show()
            view?.findViewById<View>(R.id.activity_numb_active_my_numb_congratulation_layout)!!.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden, so a hidden page does not reload on
        // resume; onHiddenChanged handles the moment it is shown.
        if (isVisible) {
            showLoadingDialog()
            presenter.getMainData()
        }
    }

    /**
     * Passing hidden shows the activity's ongoing-task button while this page is hidden and hides
     * it when the page returns. Each return also reloads main data behind a loading dialog.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (mAttachActivity as? MainActivity)?.showUnderWayTaskFloat(hidden)
        if (!hidden) {
            showLoadingDialog()
            presenter.getMainData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless ticker together with the view; the next setMainData on a new view
        // starts a fresh one.
        stopHistoryScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only here, so events still reach the fragment between onDestroyView and a
        // rebuilt view; initView's isRegistered check covers the rebuild.
        EventBus.getDefault().unregister(this)
    }

}

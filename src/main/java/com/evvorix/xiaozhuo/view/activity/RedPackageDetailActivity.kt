/*
 * Runs the red-packet detail screen for the packet type given in the launching intent. Each resume
 * asks the presenter for fresh detail and device status. When the detail arrives, updateMainView
 * fills the header, the reward row, the countdown and the type-specific task fragment. The receive
 * button goes through presenter callbacks: checkReceiveReward asks for keep-task info,
 * checkReceiveKeepTask either opens the retained-tasks page or requests the packet, and
 * goRewardView opens the reward page and closes this one. Rewarded video ads are loaded through
 * AdManager, with failures counted across attempts. State shared between callbacks lives in
 * detailBean, packetMoney, authStatus and the companion's mRedPackageType.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RedPackageHeaderListAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.MobileAuthInfo
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.utils.ForResultCode
import com.evvorix.xiaozhuo.customview.highLight.HighLightBuilder
import com.evvorix.xiaozhuo.customview.highLight.HighLightDefaultStyle
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.LinearSmoothScrollerHelper
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.PeckRedPackageItemDecoration
import com.evvorix.xiaozhuo.view.RedPackageDetailView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.RedPacketPresenter3
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ClickThrottle
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.GaoDeLocationHelper
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.ResultCodeUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.boldPattern
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.GoldRedPackageRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog
import com.evvorix.xiaozhuo.view.dialog.NewUserRedPackageRegisterTipDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskPackageVideoTaskDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskRedPackageTimeOutDialogFragment
import com.evvorix.xiaozhuo.view.dialog.VideoAdvertNeedClickTipsDialogFragment
import com.evvorix.xiaozhuo.view.fragment.RedPackageGoldFragment2
import com.evvorix.xiaozhuo.view.fragment.RedPackageTaskFragment
import com.evvorix.xiaozhuo.view.fragment.RedPackageTaskFragment2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 红包详情页
 */
@SuppressLint("SetTextI18n")
class RedPackageDetailActivity : BaseActivity<RedPackageDetailView, RedPacketPresenter3>(),
    RedPackageDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    /**
     * Counts ad load and play failures across attempts. onAdShow and onAdClosed set it back to 0,
     * and so does the third failure, which also sends a failure report. While it is 0,
     * setAdvertData hides the loading dialog. At 2, setAdvertData switches to the alternate
     * platform and code.
     */
    private var adFailCount: Int = 0

    /**
     * Set when the ad's bar is clicked. Passed into every reportAdvert call. Cleared again when an
     * ad shows and when it closes.
     */
    private var adBarClicked: Boolean = false

    /**
     * True from onAdShow until onAdClosed. Only while it is true does closing the ad send the
     * completion report (type 2), so a close without a show reports nothing.
     */
    private var adCallbackActive: Boolean = false

    /**
     * The three task fragments are created on first use in showTaskFragment and reused after that.
     * At most one is visible, chosen by mRedPackageType.
     */
    private var taskFragment: RedPackageTaskFragment? = null
    private var taskFragment2: RedPackageTaskFragment2? = null
    /**
     * Also used by the single-task guide touch and by openOtherAppAndUpload. Both do nothing until
     * this fragment exists, which happens only for type 1.
     */
    private var goldFragment: com.evvorix.xiaozhuo.view.fragment.RedPackageGoldFragment2? = null


    // 攻略是否已展开
    private var strategyExpanded = false

    /**
     * Lays the new-user guide overlay into detail_guide_layout, unless the overlay is already
     * visible. With one task the overlay is sized for a single card, and tapping its target closes
     * the overlay and starts that task in goldFragment. With more tasks the target and title are
     * enlarged, and touches pass through the target. The two placeholder views close the overlay
     * the same way hideNewUserGuide does.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createNewUserGuide() {
        if (hasShowNewUserGuide()) return
        // A null detail or task list counts as "not one task", so the multi-task layout is used.
        val hasOnlyOneTask = detailBean?.data?.taskList?.size == 1
        // Posted so the scroll runs after the scroll view has been laid out.
        findViewById<NestedScrollView>(R.id.detail_root_scroll)?.post {
            scrollRootToTop(hasOnlyOneTask)
        }
        findViewById<FrameLayout>(R.id.detail_guide_layout).visibility = View.VISIBLE
        val guideRootView = LayoutInflater.from(this).inflate(
            R.layout.layout_red_package_guide, findViewById<FrameLayout>(R.id.detail_guide_layout), false
        )
        // Multi-task sizing: the target becomes 263dp tall and the title moves 180dp down.
        if (!hasOnlyOneTask) {
            (guideRootView.findViewById<ImageView>(R.id.guide_target_view).layoutParams as RelativeLayout.LayoutParams).height =
                DensityUtils.dpToPx(263.0f)

            (guideRootView.findViewById<ImageView>(R.id.guide_title_image).layoutParams as RelativeLayout.LayoutParams).topMargin =
                DensityUtils.dpToPx(180.0f)

        }

        guideRootView.findViewById<TextView>(R.id.guide_desc_1).isSelected = true
        // Bolds the highlight text inside the description. The next step then colours
        // "<totalCount>个" red.
        val guideDescText = detailBean?.data?.guideDescription.toString().boldPattern(
            detailBean?.data?.guideDescriptionHighLight.toString()
        )
        guideRootView.findViewById<TextView>(R.id.guide_desc_1).text =
            guideDescText.colorMatches("${detailBean?.data?.totalCount}个", Color.parseColor("#F62B3D"))


        // Only the money figure inside the sentence is coloured red.
        guideRootView.findViewById<TextView>(R.id.guide_desc_2).text =
            ("即可领取" + detailBean?.data?.packetMoney + "元红包喔～").colorLiteral(
                detailBean?.data?.packetMoney,
                Color.parseColor("#F62B3D")
            )


        findViewById<FrameLayout>(R.id.detail_guide_layout).addView(guideRootView)

        // Both placeholders close the overlay without starting any task.
        guideRootView.findViewById<TextView>(R.id.guide_place_holder_view).setOnClickListener {
            findViewById<FrameLayout>(R.id.detail_guide_layout).removeAllViews()
            findViewById<FrameLayout>(R.id.detail_guide_layout).visibility = View.GONE
        }

        guideRootView.findViewById<TextView>(R.id.guide_place_holder_view_2).setOnClickListener {
            findViewById<FrameLayout>(R.id.detail_guide_layout).removeAllViews()
            findViewById<FrameLayout>(R.id.detail_guide_layout).visibility = View.GONE
        }
        // Returning false leaves the touch unconsumed. In multi-task mode, or before detailBean
        // has loaded, the target never handles touches itself.
        guideRootView.findViewById<ImageView>(R.id.guide_target_view).setOnTouchListener { _, event ->
            event?.let {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    detailBean?.let {
                        if (!hasOnlyOneTask) {
                            return@setOnTouchListener false
                        }
                        findViewById<FrameLayout>(R.id.detail_guide_layout).removeAllViews()
                        findViewById<FrameLayout>(R.id.detail_guide_layout).visibility = View.GONE
                        // Only reached when the list has exactly one entry, so index 0 exists.
                        val task = it.data.taskList[0]
                        goldFragment?.startTask(task)
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Single task scrolls back to the top. Otherwise the page scrolls 100dp down so the larger
     * guide target lines up with the content.
     */
    private fun scrollRootToTop(hasOnlyOneTask: Boolean) {
        if (hasOnlyOneTask) {
            findViewById<NestedScrollView>(R.id.detail_root_scroll)?.smoothScrollTo(0, 0)
            return
        }
        findViewById<NestedScrollView>(R.id.detail_root_scroll)?.smoothScrollTo(
            0,
            DensityUtils.dpToPx(100f)
        )
    }

    /**
     * The vertical shake animation is attached only when showing. Hiding just sets the bubble to
     * GONE.
     */
    fun showGetRewardBubble(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.red_package_get_reward_bubble_layout).animation =
                AnimatorHelper.createVerticalShakeAnimation(2, 2)
        }
        findViewById<LinearLayout>(R.id.red_package_get_reward_bubble_layout).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Closes the overlay the same way its placeholder views do. Once the container is GONE,
     * hasShowNewUserGuide returns false again.
     */
    fun hideNewUserGuide() {
        findViewById<FrameLayout>(R.id.detail_guide_layout).removeAllViews()
        findViewById<FrameLayout>(R.id.detail_guide_layout).visibility = View.GONE
    }

    /**
     * Overwritten in updateTaskTips according to the type. updateMainView calls that before it
     * uses this name in the title.
     */
    private var packageTypeName: String = "新手红包"

    /**
     * mRedPackageType can be read from outside but is written only in onCreate, from the "type"
     * extra. Since it lives in the companion, it keeps the type of the most recently created
     * instance.
     */
    companion object {
        // 进入的红包类型
        var mRedPackageType = 0
            private set

        /**
         * The extra key "type" must match the key onCreate reads.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, RedPackageDetailActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * countDownTimer drives the task time-limit display. countDownTimer2 is only cancelled in
     * onDestroy here.
     */
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null

    /**
     * Filled by updateMobileStatus. checkIdentityAuth and the identity dialogs read it, and
     * checkIdentityAuth does nothing while it is null.
     */
    private var authStatus: AuthDeviceStatusInfo? = null


    /**
     * Null until the first successful updateMainView. The guide, video, dialog and code-4003 paths
     * all skip their work while it is null.
     */
    private var detailBean: RedPackageDetailBean? = null

    /**
     * Set back to false by updateMainView, getDataFail and showTipAndFinish. While it is true,
     * refreshData skips the type-1 detail request.
     */
    internal var loading = false

    /**
     * True after an ad shows. A bar click sends a type-3 report only while it is true, then clears
     * it, so one show yields at most one click report.
     */
    private var adShowed = false

    /**
     * 监听应用安装广播
     */
    private val installReceiver = MyInstalledReceiver()


    /**
     * The same list instance is handed to headerAdapter. updateRewardList changes its contents in
     * place rather than replacing it.
     */
    private val packetItems = mutableListOf<RedPackageDetailBean.RedPackageItem>()

    private val headerAdapter = RedPackageHeaderListAdapter(packetItems, this)

    override fun createPresenter(): RedPacketPresenter3 = RedPacketPresenter3()
    private var packetMoney = ""

    /**
     * The activity itself implements RedPackageDetailView, so the presenter calls back into this
     * class.
     */
    override fun createView(): RedPackageDetailView {
        return asDetailView()
    }

    protected fun asDetailView(): RedPackageDetailView = this

    /**
     * Taken from the detail and passed to the dialog shown for error code 1000.
     */
    private var bindPhoneLine = ""

    /**
     * Reverses the EventBus and receiver registrations made in onCreate. Cancelling the timers
     * stops onFinish from opening a dialog or calling the presenter after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(installReceiver)
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer2?.cancel()
        countDownTimer2 = null
        hideLoadingDialog2()
    }

    /**
     * With super skipped, a recreated activity gets none of this instance's view or fragment state
     * back and rebuilds from the refresh in onResume.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类实现，不保存状态
    }

    /**
     * Type 1 calls finish and opens NewUserPacketActivity, but execution carries on: initView runs
     * for every non-zero type, and onResume still refreshes whatever the type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtils.setup(this)
        registerInstallReceiver()
        mRedPackageType = intent.getIntExtra("type", 0)
        if (mRedPackageType == 1) {
            finish()
            NewUserPacketActivity.start(this)
        }
        if (mRedPackageType != 0) {
            initView()
        }
        intent.getIntExtra("source", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_red_package_detail


    /**
     * Wires the static parts of the page: the loading GIF, the horizontal reward row with its item
     * spacing, the back and more icons, the strategy toggle, and the receive button. The strategy
     * panel is sized to the screen height minus 64dp.
     */
    private fun initView() {
        Glide.with(this).asGif().load(R.mipmap.bg_redpackage_loading).into(findViewById<ImageView>(R.id.loading_img))
        headerAdapter.setPacketType(mRedPackageType)
        findViewById<RecyclerView>(R.id.detail_red_package_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.detail_red_package_rv).adapter = headerAdapter
        findViewById<RecyclerView>(R.id.detail_red_package_rv).addItemDecoration(
            PeckRedPackageItemDecoration(
                this, 0, R.dimen.red_package_item_margin_left, DensityUtils.dpToPx(8.0f)
            )
        )
        // Same pop event as the hardware back key in onKeyDown, and also not sent for type 1.
        findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            finish()
            if (mRedPackageType != 1) {
                EventDispatcher.postPopPeckRedPackage()
            }
        }
        findViewById<ImageView>(R.id.icon_more).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.icon_more).setImageResource(R.mipmap.icon_red_package_detail_more)
        findViewById<ImageView>(R.id.icon_more).setOnClickListener {
            FragmentHelper.showMore(this)
        }

        findViewById<ImageView>(R.id.task_red_package_strategy).setOnClickListener {
            toggleStrategy()
        }

        findViewById<View>(R.id.task_red_package_strategy_layout).setOnClickListener {
            toggleStrategy()
        }
        (findViewById<View>(R.id.task_red_package_strategy_layout).layoutParams as RelativeLayout.LayoutParams).height =
            DeviceUtils2.getScreenHeight() - DensityUtils.dpToPx(64f)
        (findViewById<ConstraintLayout>(R.id.detail_receive_reward_btn).setOnClickListener {
            // A fast repeat tap is dropped so checkReceive is not sent twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Taps are ignored while the new-user guide overlay covers the page.
            if (findViewById<FrameLayout>(R.id.detail_guide_layout).visibility == View.VISIBLE) return@setOnClickListener
            presenter.checkReceive(mRedPackageType)
            showLoadingDialog2()
        })
    }

    /**
     * 展开或收起攻略
     */
    private fun toggleStrategy() {
        // Expanding shows the panel and slides the icon 220dp left. Collapsing hides the panel and
        // slides the icon back. Both take 200ms at a constant speed, and the panel visibility
        // changes at once rather than animating.
        if (strategyExpanded) {
            findViewById<View>(R.id.task_red_package_strategy_layout).visibility = View.GONE
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.task_red_package_strategy),
                "translationX", -DensityUtils.dpToPx(220f).toFloat(), 0f
            ).apply {
                duration = 200L
                interpolator = LinearInterpolator()
            }.start()
        } else {
            findViewById<View>(R.id.task_red_package_strategy_layout).visibility = View.VISIBLE
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.task_red_package_strategy),
                "translationX", 0f, -DensityUtils.dpToPx(220f).toFloat()
            ).apply {
                duration = 200L
                interpolator = LinearInterpolator()
            }.start()
        }
        // Flipped only after the animation starts, so the branch above reads the state from before
        // this tap.
        strategyExpanded = !strategyExpanded
    }

    /**
     * onResume 时是否刷新数据
     */
    private var shouldRefreshOnResume = true

    /**
     * Refreshes on every resume, including the first one after onCreate, until onActivityResult
     * turns shouldRefreshOnResume off.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            refreshData()
        }
    }


    /**
     * 第一次刷新
     */
    private var firstLoad = true

    /**
     * 刷新页面数据
     */
    private fun refreshData() {
        // The first load relies on the full-page loading layout. Later refreshes show the loading
        // dialog instead.
        if (!firstLoad) {
            showLoadingDialog2()
        }
        firstLoad = false
        // Type 1 first needs an area code. The cached value under "gd_area_code" is used when
        // present; otherwise a location lookup supplies adCode. A thrown exception resumes with
        // null, and the request then goes out with an empty area code.
        if (mRedPackageType == 1) {
            if (!loading) {
                // The work runs on the IO dispatcher, so the presenter request for type 1 is made
                // off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    var areaCode: String = ""
                    suspendCoroutine<String?> { cont ->
                        val cachedAreaCode = SpUtil.getString("gd_area_code")
                        if (cachedAreaCode != null) {
                            cont.resume(cachedAreaCode)
                            return@suspendCoroutine
                        }
                        try {
                            GaoDeLocationHelper.getLocation(this@RedPackageDetailActivity) { gdLocation ->
                                cont.resume(gdLocation.adCode)
                            }
                        } catch (e: Exception) {
                            cont.resume(null)
                        }
                    }.let {
                        it?.let {
                            areaCode = it
                        }
                    }
                    presenter.getRedPackageDetail(mRedPackageType, areaCode)
                }
            }
        } else {
            // Other types request the detail without an area code, and the loading flag is not
            // checked.
            presenter.getRedPackageDetail(mRedPackageType)
        }
        // Requested on every refresh. The result arrives through updateMobileStatus.
        presenter.getMobileStatus()
    }

    /**
     * Hides the dialog, lets the base class show the message, then closes the page 1.5 seconds
     * later. The pop event is posted whatever the type.
     */
    override fun getDataFail(errMsg: String?) {
        hideLoadingDialog2()
        loading = false
        super<BaseActivity>.getDataFail(errMsg)
        Handler().postDelayed({
            finish()
            EventDispatcher.postPopPeckRedPackage()
        }, 1500)
    }

    /**
     * Takes the same path as getDataFail, but with the tip text as the message.
     */
    override fun showTipAndFinish(tip: String?) {
        hideLoadingDialog2()
        loading = false
        super<BaseActivity>.getDataFail(tip)
        Handler().postDelayed({
            finish()
            EventDispatcher.postPopPeckRedPackage()
        }, 1500)
    }


    /**
     * The loading layout is hidden even when bean is null. In that case the content stays as it
     * was and no state changes.
     */
    @SuppressLint("SetTextI18n")
    override fun updateMainView(bean: RedPackageDetailBean?) {
        loading = false
        hideLoadingDialog2()
        val loadingView = findViewById<LinearLayout>(R.id.loading_layout)
        ViewVisibilityUtils.gone(loadingView)
        bean ?: return
        findViewById<NestedScrollView>(R.id.detail_root_scroll).run {
            ViewVisibilityUtils.visible(this)
        }
        this.detailBean = bean
        // Must come before the title lines, because it sets packageTypeName. For example, type 2
        // with packetMoney "5.00" makes the title "金币红包5.00元".
        updateTaskTips(bean)
        // 详情数据
        packetMoney = bean.data.packetMoney
        findViewById<TextView>(R.id.detail_reward_btn).text = "立即领取红包${bean.data.packetMoney}元"
        findViewById<TextView>(R.id.status_bar_title).text =
            "${packageTypeName}${bean.data.packetMoney}元"
        // The large amount is formatted to two decimal places. The button and title use the raw
        // string.
        findViewById<TextView>(R.id.detail_reward_tv).text = MiscUtils.formatPriceTwoDecimals(bean.data.packetMoney)
        findViewById<TextView>(R.id.detail_red_package_name).text = packageTypeName
        findViewById<TextView>(R.id.detail_reward_condition_desc).text = bean.data.rewardMsg

        findViewById<TextView>(R.id.detail_reward_condition_desc).isSelected = true

        // 领取奖励ICON
        updateRewardList(bean.data.packetList.toList())
        // 提示
        setWarnTip(bean.data.packetNotice)
        // 任务气泡
        findViewById<TextView>(R.id.red_package_get_reward_bubble).text =
            bean.data.popReceivePacketDesc

        showTaskFragment(bean)

        bindPhoneLine = bean.data.bindPhonePacketLine
        // Pop flag 1 opens the code-730 dialog, unless another dialog is already showing.
        if (bean.data.isShowPop == 1) {
            if (isDialogShowing()) return
            showErrorTip(730)
        }
    }

    /**
     * 显示新手引导弹窗
     */
    private fun showGuideBubble() {
        // Highlights task_expand_tv inside the current task fragment and shows the tip layout over
        // it. Nothing happens if the fragment or its view is not there yet. The page is flung to a
        // stop and scrolled to y=500 after 50ms.
        val targetView = when (mRedPackageType) {
            1 -> goldFragment?.view?.findViewById<LinearLayout>(R.id.task_expand_tv)
            2 -> taskFragment?.view?.findViewById<LinearLayout>(R.id.task_expand_tv)
            else -> taskFragment2?.view?.findViewById<LinearLayout>(R.id.task_expand_tv)
        }
        // Type 1 uses tip layout option 1. Every other type uses option 2.
        val guideTipsLayoutRes = if (mRedPackageType == 1) R.layout.cpa_guide_dialog_option_1 else R.layout.cpa_guide_dialog_option_2
        targetView ?: return
        findViewById<NestedScrollView>(R.id.detail_root_scroll).postDelayed({
            findViewById<NestedScrollView>(R.id.detail_root_scroll).fling(0)
            findViewById<NestedScrollView>(R.id.detail_root_scroll).smoothScrollTo(
                0,
                500
            )
        }, 50)
        val builder = HighLightBuilder(this)
        builder.enableNext(false)
        builder.delayDispatch(0, 500)
        builder.needSave()
        builder.addBtnOnClickListener {
            EventDispatcher.onGuideButtonClick(this)
        }
        builder.addHighLight(
            targetView,
            guideTipsLayoutRes,
            { _, _, rect, marginInfo ->
                // rect is measured after the 500 px scroll (delayDispatch), so no scroll offset here
                marginInfo?.topMargin = rect.top.minus(DensityUtils.dpToPx(130.0f))
                // Centres a 270dp-wide tip over the target. Example at density 3: rect left 100,
                // right 700, 270dp = 810px, so left = 100 + (600 - 810) / 2 = -5.
                marginInfo?.leftMargin = rect.left.plus(
                    rect.right
                        .minus(
                            rect.left
                        ).minus(
                            DensityUtils.dpToPx(270f)
                        ) / 2
                )
            }, HighLightDefaultStyle()
        )
        // The tip's text views are filled after show() through the controller's decor view, so
        // both tip layouts need notice_first and notice_second.
        builder.show()
        val tipView = builder.controller.decorLayoutView
        val textView = tipView.findViewById<TextView>(R.id.notice_first)
        val textView2 = tipView.findViewById<TextView>(R.id.notice_second)
        // Type 1 asks for any one option. Type 2 asks for 2 gold/diamond task rewards first, and
        // other types ask for 3.
        when (mRedPackageType) {
            1 -> {
                textView.text = "以下任选一种方式参与完成"
                textView2.text = "即可领取${packetMoney}元红包喔~"
            }
            2 -> {
                textView.text = "任意2次黄金/钻石任务领奖后"
                textView2.text = "再来领取${packetMoney}元红包喔~"
            }
            else -> {
                textView.text = "任意3次黄金/钻石任务领奖后"
                textView2.text = "再来领取${packetMoney}元红包喔~"
            }
        }
    }

    /**
     * Hides every created fragment, then shows the one for mRedPackageType. A fragment that
     * already exists is reused, so the new bean reaches it through an EventBus event keyed by
     * fragment name. A new one is built with the bean and its reference stored.
     */
    private fun showTaskFragment(detailBean: RedPackageDetailBean) {
        val trans = supportFragmentManager.beginTransaction()
        // 隐藏Fragment
        hideFragments(trans)
        if (mRedPackageType == 1) {
            // 显示黄金红包fragment
            if (goldFragment != null) {
                trans.show(goldFragment!!)
                // The receiving fragment must listen for "mGoldFragment". The other branches use
                // "mTaskFragment" and "mTaskFragment2".
                EventBus.getDefault().post(EventBusEntity("mGoldFragment", Bundle().apply {
                    putSerializable("data", detailBean)
                }))
            } else {
                trans.add(
                    R.id.detail_fragment_container_view,
                    RedPackageGoldFragment2.newInstance(detailBean).also { goldFragment = it },
                    "RedPackageGoldFragment"
                )
            }
        } else if (mRedPackageType == 2) {
            // 显示任务fragment
            if (taskFragment != null) {
                Log.e("xxx", "2")
                trans.show(taskFragment!!)
                EventBus.getDefault().post(EventBusEntity("mTaskFragment", Bundle().apply {
                    putSerializable("data", detailBean)
                }))
            } else {
                trans.add(
                    R.id.detail_fragment_container_view,
                    RedPackageTaskFragment.newInstance(detailBean).also { taskFragment = it },
                    "RedPackageTaskFragment"
                )
            }
        } else {
            // 显示任务fragment
            if (taskFragment2 != null) {
                trans.show(taskFragment2!!)
                EventBus.getDefault().post(EventBusEntity("mTaskFragment2", Bundle().apply {
                    putSerializable("data", detailBean)
                }))
            } else {
                trans.add(
                    R.id.detail_fragment_container_view,
                    RedPackageTaskFragment2.newInstance(detailBean).also { taskFragment2 = it },
                    "RedPackageTaskFragment2"
                )
            }
        }
        // commitAllowingStateLoss does not throw if the transaction runs after state saving.
        trans.commitAllowingStateLoss()
    }


    /**
     * 显示红包倒计时
     */
    private fun startCountDown(
        validTime: Long, startTime: Long, serviceTime: Long
    ) {
        // Remaining milliseconds = (validTime + startTime - serviceTime) * 1000. Example: 1800 +
        // 1000 - 2000 = 800s, which is 800000ms, and 200ms is added when the timer is built.
        val time = (validTime + startTime - serviceTime) * 1000

        // Only one countdown runs at a time. refreshTaskTime and each detail load restart it
        // through this method.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        countDownTimer = object : CountDownTimer(time + 200, 1000) {
            // On expiry, shows the timeout dialog and, 500ms later, asks for the task time again.
            // refreshTaskTime is the view method that restarts the countdown from a bean.
            override fun onFinish() {
                countDownTimer?.cancel()
                countDownTimer = null
                showDialogFragment(TaskRedPackageTimeOutDialogFragment.newInstance())
                Handler().postDelayed({
                    presenter.getTaskTime(
                        mRedPackageType
                    )
                }, 500)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into padded minute and second strings for the two
                // labels.
                val timeBean = TimeUtils.toMinutesSecondsPadded(millisUntilFinished)
                findViewById<TextView>(R.id.task_time_limit_min).text = timeBean.min
                findViewById<TextView>(R.id.task_time_limit_second).text = timeBean.second
            }
        }
        countDownTimer?.start()

    }

    /**
     * 红包说明
     */
    private fun setWarnTip(tip: String?) {
        findViewById<TextView>(R.id.detail_red_package_warn_tip).text = "红包说明:$tip"
    }

    /**
     * 更新领取奖励的列表
     */
    private fun updateRewardList(list: List<RedPackageDetailBean.RedPackageItem>?) {
        // A null list leaves the current items in place. clear and addAll keep the instance shared
        // with the adapter.
        list ?: return
        packetItems.clear()
        packetItems.addAll(list)
        headerAdapter.notifyDataSetChanged()
        // Every item with packetType 0 or 1 posts a scroll to its index. The posted scrolls run in
        // list order.
        for (i in list.indices) {
            if (list[i].packetType == 0 || list[i].packetType == 1) {
                // 高亮指示
                findViewById<RecyclerView>(R.id.detail_red_package_rv).post {
                    scrollToItem(i)
                }
            }
        }
    }

    /**
     * Built on first use in scrollToItem. Each scroll sets a new target on this one instance.
     */
    private val smoothScrollerLazy = lazy {
        LinearSmoothScrollerHelper(
            this
        )
    }
    private val smoothScroller: LinearSmoothScrollerHelper by smoothScrollerLazy

    private fun scrollToItem(position: Int) {
        smoothScroller.targetPosition = position
        findViewById<RecyclerView>(R.id.detail_red_package_rv).layoutManager?.startSmoothScroll(
            smoothScroller
        )
    }

    /**
     * 更新任务提示和倒计时
     */
    private fun updateTaskTips(bean: RedPackageDetailBean) {
        // Type 1 shows a plain description, hides the countdown row and the strategy icon, and
        // starts no timer. Other types show the countdown, pick a strategy image by type, and
        // start the timer from the bean's times.
        if (mRedPackageType == 1) {
            findViewById<TextView>(R.id.task_time_limit_tip).text = bean.data.description
            findViewById<TextView>(R.id.task_time_limit_tip).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.task_time_limit_tip_2).visibility = View.GONE
            packageTypeName = "新手红包"
            findViewById<ImageView>(R.id.task_red_package_strategy).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.task_time_limit_tip).visibility = View.GONE
            findViewById<LinearLayout>(R.id.task_time_limit_tip_2).visibility = View.VISIBLE
            packageTypeName = if (mRedPackageType == 2) "金币红包" else "任务红包"
            findViewById<ImageView>(R.id.task_red_package_strategy).visibility = View.VISIBLE
            if (mRedPackageType == 2) {
                findViewById<ImageView>(R.id.task_red_package_strategy).setImageResource(R.mipmap.icon_red_package_task_strategy)
            } else {
                findViewById<ImageView>(R.id.task_red_package_strategy).setImageResource(R.mipmap.icon_red_package_task_strategy2)
            }
            startCountDown(bean.data.validTime, bean.data.startTime, bean.data.serviceTime)
        }
    }

    /**
     * Hides only fragments that have been created. Uncreated ones are null and skipped.
     */
    private fun hideFragments(trans: FragmentTransaction) {
        if (goldFragment != null) {
            trans.hide(goldFragment!!)
        }
        if (taskFragment != null) {
            trans.hide(taskFragment!!)
        }
        if (taskFragment2 != null) {
            trans.hide(taskFragment2!!)
        }
    }

    /**
     * 监听应用安装广播
     */
    private fun registerInstallReceiver() {
        // Package-added broadcasts carry a package: data URI, so the filter needs the "package"
        // scheme to match them.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        registerReceiver(installReceiver, filter)
    }

    /**
     * Requests advert data for the detail's video slot and shows the loading dialog. If the
     * detail, its data or videoPosition is null, nothing happens.
     */
    fun openVideo() {
        detailBean?.let {
            it.data?.let {
                it.videoPosition?.let {
                    presenter.getAdvertData(it.toInt())
                    showLoadingDialog2()
                }
            }
        }
    }

    /**
     * Only advertType 5, the rewarded video path, is handled. After two counted failures
     * (adFailCount == 2), the platform is forced to 7 and the code is read from SpUtil key
     * "gro_more_advert_code". A null result or another type does nothing beyond the dialog
     * handling.
     */
    override fun setAdvertData(data: AdvertBean.Data?, advertSlot: Int) {
        if (adFailCount == 0) hideLoadingDialog2()
        data ?: return
        var platform = data.advertPlatform
        var codeId = data.advertCode
        if (adFailCount == 2) {
            platform = 7
            codeId = SpUtil.get(
                "gro_more_advert_code",
                "YOUR_GROMORE_ADVERT_CODE"
            ) as String
        }
        if (data.advertType == 5) {
            showLoadingDialog2()
            AdManager.loadRewardVideo(platform, this, codeId, advertSlot, object : AdvertListener {
                // The reward-verify flag for this load. onAdShow resets it, and with isAsyncCheck
                // 1 the close report is sent only when it is true.
                private var rntv = false

                // The ad is shown as soon as it has loaded.
                override fun onAdLoaded() {
                    hideLoadingDialog2()
                    AdManager.showRewardVideoAd(this@RedPackageDetailActivity)
                }

                // Failures 1 and 2 show a toast and wait for the user to retry. The third sends a
                // type-2 report and resets the count. onError counts the same way.
                override fun onPlayFailed() {
                    adFailCount++
                    if (adFailCount >= 3) {
                        adFailCount = 0
                        presenter.reportAdvert(
                            advertSlot,
                            data.itemId,
                            data.taskId,
                            2,
                            data.isNeedClick,
                            adBarClicked,
                            data.needClickMsg
                        )
                    } else {
                        hideLoadingDialog2()
                        ToastHelper.showBottomToast("当前视频观看人数较多，请稍后重试")
                    }
                }

                override fun onAdVideoBarClick() {
                    adBarClicked = true
                    if (adShowed) presenter.reportAdvert(advertSlot,
                         data.itemId,
                        data.taskId,
                        3, data.isNeedClick, adBarClicked)
                    adShowed = false
                }

                // Sends the completion report only for an ad that actually showed. With async
                // checking it also needs the reward verified. All per-ad flags and the failure
                // count are then reset.
                override fun onAdClosed() {
                    if (adCallbackActive) {
                        if (1 == data.isAsyncCheck) {
                            if (rntv) {
                                presenter.reportAdvert(
                                    advertSlot,
                                    data.itemId,
                                    data.taskId,
                                    2,
                                    data.isNeedClick,
                                    adBarClicked,
                                    data.needClickMsg
                                )
                            }
                        } else {
                            presenter.reportAdvert(
                                advertSlot,
                                data.itemId,
                                data.taskId,
                                2,
                                data.isNeedClick,
                                adBarClicked,
                                data.needClickMsg
                            )
                        }
                    }
                    adCallbackActive = false
                    adBarClicked = false
                    adFailCount = 0
                }

                // A successful show clears the failure count and per-ad flags and sends a type-1
                // report. When a click is required, the user is told so.
                override fun onAdShow() {
                    adFailCount = 0
                    hideLoadingDialog2()
                    adShowed = true
                    adCallbackActive = true
                    adBarClicked = false
                    rntv = false
                    presenter.reportAdvert(advertSlot,
                         data.itemId,
                        data.taskId,
                        1, data.isNeedClick, adBarClicked)
                    if (data.isNeedClick == 1) {
                        ToastHelper.showCenterToast(data.needClickMsg)
                    }
                }

                override fun onError(errMsg: String?) {
                    adFailCount++
                    if (adFailCount >= 3) {
                        adFailCount = 0
                        presenter.reportAdvert(
                            advertSlot,
                            data.itemId,
                            data.taskId ,
                            2,
                            data.isNeedClick,
                            adBarClicked,
                            data.needClickMsg
                        )
                    } else {
                        hideLoadingDialog2()
                        ToastHelper.showBottomToast(errMsg)
                    }
                }

                // Stored on the listener and read in onAdClosed. That is why onAdShow must reset
                // it first.
                override fun onRewardVerify(rntv: Boolean) {
                    this.rntv = rntv
                }

                // Completion toast: the need-click message, or the app-init viewVideoToast from
                // the session cache. A missing or wrongly typed cache gives a null text.
                override fun onVideoComplete() {
                    if (data.isNeedClick == 1) {
                        ToastHelper.showCenterToast(data.needClickMsg)
                    } else {
                        val initBean = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
                        ToastHelper.showCenterToast(initBean?.data?.viewVideoToast)
                    }
                }

                fun onAdSkipped() {

                }

            })
        }
    }

    /**
     * If a click was required but not made, a tips dialog appears whose retry requests advert data
     * for the same slot again. Otherwise a success toast is shown and the detail reloads.
     */
    override fun setAdReportSuccess(
        advertSlot: Int,
        needClick: Boolean,
        isNeedClick: Boolean,
        needClickMsg: String
    ) {
        if (needClick && !isNeedClick) {
            val dialogFragment = VideoAdvertNeedClickTipsDialogFragment.newInstance(needClickMsg).apply {
                setRetryListener(object : VideoAdvertNeedClickTipsDialogFragment.RetryPlayListener {
                    override fun onRetry() {
                        presenter.getAdvertData(advertSlot)
                    }
                })
            }
            showDialogFragment(dialogFragment)
        } else {
            // 重新获取红包详情
            ToastHelper.showBottomToast("视频观看成功")
            showLoadingDialog2()
            presenter.getRedPackageDetail(mRedPackageType)
        }

    }

    /**
     * 根据错误码显示对应提示
     */
    override fun showErrorTip(code: Int) {
        // Code 730 opens the register tip, 1000 the gold reward dialog, 1004 a guide, and 4003 the
        // video task dialog. Any other code only hides the loading dialog.
        hideLoadingDialog2()
        when (code) {
            730 -> showDialogFragment(
                NewUserRedPackageRegisterTipDialogFragment.newInstance(
                    detailBean
                )
            )
            1000 -> showDialogFragment(
                GoldRedPackageRewardDialogFragment.newInstance(
                    bindPhoneLine
                )
            )
            // Type 1 gets the full-page overlay. Other types get the highlight bubble on their
            // task fragment.
            1004 -> {
                if (mRedPackageType != 1) {
                    showGuideBubble()
                } else {
                    createNewUserGuide()
                }
            }
            4003 -> {
                detailBean?.let {
                    showDialogFragment(TaskPackageVideoTaskDialogFragment.newInstance(it))
                }
            }
        }
    }

    /**
     * A null bean leaves the current timer running. Otherwise the countdown restarts from the new
     * times.
     */
    override fun refreshTaskTime(bean: RedPackageDetailBean?) {
        bean ?: return
        startCountDown(bean.data.validTime, bean.data.startTime, bean.data.serviceTime)
    }

    /**
     * Status 190703 shows its message and stops. Any other status clears "isNeedBindMobile" and
     * checks the receive again. A null bean only hides the dialog.
     */
    override fun getMobileResult(bean: UserInfo?) {
        hideLoadingDialog2()
        bean?.let {
            if (it.data.status == 190703) {
                ToastHelper.showBottomToast(it.data.errmsg)
                return
            }
            SpUtil.put("isNeedBindMobile", false)
            presenter.checkReceive(mRedPackageType)
            showLoadingDialog2()
        }
    }

    /**
     * 处理 EventBus 消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(eventBusEntity: EventBusEntity) {
        // POSTING mode runs the handler on whichever thread posted the event.
        when (eventBusEntity.getMsg()) {
            "refresh_red_package_detail" -> {
                refreshData()
            }

            "phone_number_verify_success" -> {
                presenter.checkReceive(mRedPackageType)
                showLoadingDialog2()
            }
        }
    }

    override fun checkReceiveKeepTask(bean: ReceiveKeepTaskInfo?) {
        // Non-null keep-task info sends the user to the retained-tasks page with request code
        // RED_PACKET_TASK_REQUEST_CODE. Null info goes straight to receiving the packet.
        bean?.let {
            CpaRetainedTasksActivity.start(
                this,
                bean.data,
                0,
                0,
                777,
                0,
                mRedPackageType,
                ForResultCode.RED_PACKET_TASK_REQUEST_CODE
            )
            return
        }
        showLoadingDialog2()
        presenter.receiveRedPackage(mRedPackageType)
    }

    /**
     * Opens the reward page and closes this one. A null bean leaves the page open with the dialog
     * hidden.
     */
    override fun goRewardView(bean: RedPackageReceiveBean?) {
        hideLoadingDialog2()
        bean ?: return
        RedPackageTaskRewardActivity.start(this, bean, mRedPackageType)
        finish()
    }

    /**
     * The next step after a receive check: ask whether keep-task info exists, which ends in
     * checkReceiveKeepTask.
     */
    override fun checkReceiveReward() {
        presenter.checkReceiveKeepTask(mRedPackageType)
    }

    /**
     * Posts the pop event for every type except 1, then leaves the default back handling to close
     * the page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRedPackageType != 1) EventDispatcher.postPopPeckRedPackage()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null result keeps the previous status.
     */
    override fun updateMobileStatus(info: AuthDeviceStatusInfo?) {
        info?.let { authStatus = it }
    }

    /**
     * Does nothing until updateMobileStatus has stored a status. Needing identity wins over
     * needing a bound phone. A bound phone starts one-key login, whose results come back through
     * onTokenFailed or onTokenSuccess. Otherwise the receive check runs at once.
     */
    fun checkIdentityAuth() {
        val status = authStatus ?: return
        when {
            status.data?.isNeedIdentity == 1 -> {
                showDialogFragment(
                    NewUserIdentityAuthDialog.newInstanceForDeviceStatus(
                        authStatus,
                        packetMoney
                    )
                )
            }
            status.data?.isNeedBindPhone == 1 -> {
                showLoadingDialog2()
                OneKeyLoginHelper.prepare(this)
                OneKeyLoginManager.startLogin(status)
            }
            else -> {
                showLoadingDialog2()
                presenter.checkReceive(mRedPackageType)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RED_PACKET_TASK_REQUEST_CODE is the request code passed to CpaRetainedTasksActivity in
        // checkReceiveKeepTask. On result KEEP_TASK_RESULT_CODE the packet is received directly. Refresh-on-resume is switched off for the
        // rest of this activity's life, so the onResume that follows the return does not reload
        // the page during the receive.
        if (requestCode == ForResultCode.RED_PACKET_TASK_REQUEST_CODE && resultCode == ForResultCode.KEEP_TASK_RESULT_CODE) {
            shouldRefreshOnResume = false
            showLoadingDialog2()
            presenter.receiveRedPackage(mRedPackageType)
        }
    }

    /**
     * Runs on the UI thread. If the result parses with a normal code, the identity dialog opens.
     * If parsing throws, including the !! on a null bean, the catch opens the same dialog. Any
     * other code just closes the login page.
     */
    override fun onTokenFailed(result: String) {
        runOnUiThread {
            try {
                hideLoadingDialog2()
                OneKeyLoginManager.quitLoginPage()
                val bean = JsonUtil.parseObject(result, MobileAuthInfo::class.java)
                if (ResultCodeUtils.isNormalCode(bean!!.code)) {
                    showDialogFragment(
                        NewUserIdentityAuthDialog.newInstanceForDeviceStatus(
                            authStatus,
                            packetMoney
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showDialogFragment(
                    NewUserIdentityAuthDialog.newInstanceForDeviceStatus(
                        authStatus,
                        packetMoney
                    )
                )
            }
        }
    }

    /**
     * Closes the login page and passes the token to presenter.loginByToken.
     */
    override fun onTokenSuccess(token: String) {
        runOnUiThread {
            try {
                hideLoadingDialog2()
                OneKeyLoginManager.quitLoginPage()
                presenter.loginByToken(token)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the same dialog as error code 730.
     */
    fun showOpenTipDialog() {
        showDialogFragment(NewUserRedPackageRegisterTipDialogFragment.newInstance(detailBean))
    }

    /**
     * Shown state is the overlay container's visibility. createNewUserGuide uses it to avoid
     * adding a second overlay, and the receive button uses it to ignore taps.
     */
    fun hasShowNewUserGuide(): Boolean {
        return findViewById<FrameLayout>(R.id.detail_guide_layout).visibility == View.VISIBLE
    }

    /**
     * Works only once the gold fragment exists, which is only for type 1.
     */
    fun openOtherAppAndUpload() {
        goldFragment?.launchPopApp()
    }
}

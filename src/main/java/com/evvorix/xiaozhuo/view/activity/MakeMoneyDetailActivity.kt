/*
 * Runs a tabbed detail screen, an auto-paging bottom ad carousel and a reward-video flow that may
 * first require Alipay binding. The cached master flag decides the layout: masters get four pages
 * and see the first tab header, while other users get three pages under headers 1 to 3. onCreate
 * builds the pager, selects the requested tab, wires the carousel, starts a repeating 10-second
 * page turn and attaches click handlers, then asks the presenter for ad data. Presenter callbacks
 * then open dialogs and fill the carousel list, which the adapter and the indicator share. Tab
 * indices start at 1 and pager positions start at 0.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CollectionViewPagerAdapter
import com.evvorix.xiaozhuo.adapter.MakeMoneyDetailBottomAdAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.AdRewardView
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.HorizontalRecyclerView
import com.evvorix.xiaozhuo.presenter.AdRewardPresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment
import com.evvorix.xiaozhuo.view.fragment.MakeMoneyDetailFragment
import com.evvorix.xiaozhuo.view.fragment.RedPackageDetailFragment
import com.evvorix.xiaozhuo.view.fragment.TalentTaskDetailFragment
import com.evvorix.xiaozhuo.view.fragment.WithdrawalDetailFragment
import java.util.ArrayList

class MakeMoneyDetailActivity : BaseActivity<AdRewardView, AdRewardPresenter>(),
    AdRewardView {

    /**
     * Read once when the activity is constructed, so later changes to the cached value do not
     * affect this screen. The stored value must be an Int, and only 1 counts as master.
     */
    private val isMasterUser = (SpUtil.get("isAMaster", 0) as Int) == 1
    /**
     * Passed into every showRewardAdvert call and overwritten from onResult, so each request
     * carries the load state reported by the previous one.
     */
    private var isAdLoaded = false

    /**
     * Non-null while a video reward dialog exists, which stops showVideoRewardDialog from creating
     * a second one. Both dialog listener exits reset it to null, and uploadCodeSuccess uses it to
     * tell an open dialog that auth is no longer needed.
     */
    private var rewardVideoDialog: VideoRewardDialogFragment? = null

    /**
     * Same guard role for the binding dialog. It is cleared by that dialog's onTaskFinished or by
     * uploadCodeSuccess.
     */
    private var bindAlipayDialog: BindAlipayDialogFragment? = null

    /**
     * Assigned in setupHandler during onCreate. onDestroy reads it, so setupHandler must keep
     * running in onCreate.
     */
    private lateinit var handler: WeakActivityHandler

    /**
     * The adapter below holds this same list. getAdDataSuccess edits it in place rather than
     * replacing it, so the adapter sees the new items. Its size also sets the indicator count.
     */
    private val bottomCarousels by lazy { mutableListOf<RespAllAdBean.DataBean.BottomCarousel>() }

    private val bottomAdAdapterHolder by lazy {
        MakeMoneyDetailBottomAdAdapter(this, bottomCarousels)
    }

    /**
     * Used by the carousel setup, by the page listener and by the handler's smoothNextPage calls,
     * so all three act on one paging state.
     */
    val pagerGridLayoutManager = PagerGridLayoutManager(1, 1, 1)

    // --------------------- 核心业务逻辑 ---------------------

    private fun requestRewardAd(adPlatform: Int, adCode: String) {
        // Defaults to false when nothing is cached. While true, a carousel tap opens the binding
        // dialog instead of loading an ad.
        val isNeedAlipayAuth: Boolean = SpUtil.get("isNeedBindAlipay", false) as Boolean
        if (isNeedAlipayAuth) {
            showBindAlipayDialog()
        } else {
            // The lambda is built and then run at once below, so it behaves like an inline call.
            val showVideoRewardDialog = {
                showLoadingDialog2()
                RewardAdvertHelper.showRewardAdvert(
                    this@MakeMoneyDetailActivity,
                    adPlatform,
                    adCode,
                    1001,
                    isAdLoaded,
                    false,
                    object : UiCallback {
                        // The parameter is ignored. On error the presenter is asked for the video
                        // reward and the loading dialog stays up; getAliPayRewardSuccess is what
                        // hides it.
                        override fun onError(ecpm: String) {
                            presenter.requestVideoReward()
                        }

                        // Hides the loader and shows the message. It also stores isLoaded so the
                        // next showRewardAdvert call receives it.
                        override fun onResult(message: String, isLoaded: Boolean) {
                            hideLoadingDialog2()
                            ToastHelper.showBottomToast(message)
                            this@MakeMoneyDetailActivity.isAdLoaded = isLoaded
                        }

                        override fun onClose() {}
                    }
                )
            }
            showVideoRewardDialog()
        }
    }

    /**
     * 显示绑定支付宝弹窗
     */
    private fun showBindAlipayDialog() {
        // While a binding dialog is still referenced, repeated requests do nothing.
        if (bindAlipayDialog == null) {
            bindAlipayDialog = BindAlipayDialogFragment.newInstance().apply {
                setListener(object : TaskActionListener {
                    override fun onTaskStart() {
                        // 调用支付宝授权
                        val activity = this@MakeMoneyDetailActivity
                        AliPayAuthHelper.authorize(
                            activity,
                            object : AliPayAuthHelper.AliPayAuthListener {
                                override fun onAuthSuccess(authCode: String) {
                                    // Only a code other than the literal text "null" is uploaded.
                                    // That literal text instead gets a toast asking the user to
                                    // accept authorization.
                                    if (authCode != "null") {
                                        // 上传支付宝授权码
                                        activity.uploadAuthCode(authCode)
                                    } else {
                                        ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
                                    }
                                }
                            }
                        )

                    }

                    // Dropping the reference lets the next request create a new dialog.
                    override fun onTaskFinished() {
                        super.onTaskFinished()
                        bindAlipayDialog = null
                    }
                })
            }.also { showDialogFragment(it) }
        }
    }

    /**
     * Maps the response into popup data: the boolean auth flag becomes 1 or 0, the platform and
     * code come from adInfo, and the title is fixed.
     */
    private fun showVideoRewardDialog(bean: RespAllAdBean.DataBean) {
        if (rewardVideoDialog == null) {
            rewardVideoDialog = VideoRewardDialogFragment.newInstance(
                TaskSuccessInfo.PopItemData().apply {
                    price = bean.popData.price
                    isNeedAlipayAuth = if (bean.isNeedAlipayAuth) 1 else 0
                    adPlat = bean.adInfo.advertPlatform
                    adCode = bean.adInfo.advertCode
                    title = "随机金额红包"
                }
            ).apply {
                setListener(object : TaskActionListener {
                    override fun onTaskStart() {
                        // Goes through the guarded method, so an already open binding dialog is
                        // not duplicated.
                        showBindAlipayDialog()
                    }

                    override fun onTaskClosed() {
                        // The loader is shown before the reward request, and
                        // getAliPayRewardSuccess hides it later. dismissAllowingStateLoss does not
                        // throw if the activity state has already been saved.
                        showLoadingDialog2()
                        presenter.requestVideoReward()
                        dismissAllowingStateLoss()
                        rewardVideoDialog = null  // 清空 Dialog 引用
                    }

                    override fun onTaskFinished() {
                        // Closes the dialog without a reward request and clears the guard.
                        dismissAllowingStateLoss()
                        rewardVideoDialog = null  // 清空 Dialog 引用
                    }
                })
            }.also { showDialogFragment(it) }
        }
    }

    /**
     * 更新顶部标签状态
     */
    private fun updateNavigationTabs(tabIndex: Int) {

        // First all four headers are reset to 14sp normal text with hidden underlines, then only
        // the chosen one is highlighted. Any index outside the handled range leaves every header
        // plain and the page unchanged.
        findViewById<TextView>(R.id.navigation_title_0).let {
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        findViewById<View>(R.id.navigation_line_0).visibility = View.GONE
        findViewById<TextView>(R.id.navigation_title_1).let {
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        findViewById<View>(R.id.navigation_line_1).visibility = View.GONE
        findViewById<TextView>(R.id.navigation_title_2).let {
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        findViewById<View>(R.id.navigation_line_2).visibility = View.GONE
        findViewById<TextView>(R.id.navigation_title_3).let {
            it.textSize = 14f
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        findViewById<View>(R.id.navigation_line_3).visibility = View.GONE


        // For masters, tab n highlights header n-1 and selects page n-1. For other users, tab n
        // highlights header n and also selects page n-1; for example, tab 2 bolds
        // navigation_title_2 and shows page 1. Setting the page that is already current does not
        // fire onPageSelected, so the listener calling back into this method does not loop.
        if (isMasterUser) {
            // 高级用户：任务→赚钱→提现→红包 (4个Tab)
            when (tabIndex) {
                1 -> {
                    findViewById<TextView>(R.id.navigation_title_0).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_0).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
                }

                2 -> {
                    findViewById<TextView>(R.id.navigation_title_1).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_1).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                }

                3 -> {
                    findViewById<TextView>(R.id.navigation_title_2).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_2).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2)
                }

                4 -> {
                    findViewById<TextView>(R.id.navigation_title_3).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_3).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(3)
                }
            }
        } else {
            // 普通用户：赚钱→提现→红包 (3个Tab)，对应标签 1~3
            when (tabIndex) {
                1 -> {
                    findViewById<TextView>(R.id.navigation_title_1).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_1).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
                }

                2 -> {
                    findViewById<TextView>(R.id.navigation_title_2).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_2).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                }

                3 -> {
                    findViewById<TextView>(R.id.navigation_title_3).let {
                        it.textSize = 16f
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    findViewById<View>(R.id.navigation_line_3).visibility = View.VISIBLE
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2)
                }
            }
        }
    }

    /**
     * 切换到指定 Tab
     */
    private fun switchToTab(tabIndex: Int) {
        // 1. 更新顶部导航栏UI
        updateNavigationTabs(tabIndex)

        // 2. 切换 ViewPager 到对应 Fragment
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(tabIndex - 1)
    }

    /**
     * 上传支付宝授权码
     */
    internal fun uploadAuthCode(authCode: String) {
        // Called from the binding dialog's auth success. The loader stays up until
        // uploadCodeSuccess hides it.
        showLoadingDialog2()
        presenter.uploadAuthCode(authCode)
    }

    // --------------------- 初始化与 UI 设置 ---------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setupStatusBar(this)

        findViewById<TextView>(R.id.status_bar_title).setText(getString(R.string.make_money_tab_tittle))

        val layout1 = findViewById<LinearLayout>(R.id.navigation_layout_0)
        // The first header is shown only to masters, matching the extra task page.
        ViewVisibilityUtils.setVisible(layout1, isMasterUser)

        // Tab 1 is used when the caller passes no tabIndex.
        val tabIndex = intent.getIntExtra("tabIndex", 1)

        // The adapter must be set before updateNavigationTabs, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        setupViewPager()
        updateNavigationTabs(tabIndex)
        setupAdCarousel()
        // Must run before onDestroy can happen, because onDestroy uses the lateinit handler.
        setupHandler()
        setupClickListeners()

        presenter.loadAds(0)
    }

    private fun setupViewPager() {
        // 创建 Fragment 实例
        val fragments: MutableList<Fragment> = ArrayList()
        // All four fragments are created, but regular users only receive three of them.
        val talentTaskFragment = TalentTaskDetailFragment()   // 任务Fragment
        val makeMoneyFragment = MakeMoneyDetailFragment()     // 赚钱Fragment
        val withdrawalFragment = WithdrawalDetailFragment()   // 提现Fragment
        val redPackageFragment = RedPackageDetailFragment()   // 红包Fragment

        // 根据用户类型决定添加哪些 Fragment
        if (isMasterUser) {
            // 【高级用户】拥有：任务(0) → 赚钱(1) → 提现(2) → 红包(3)
            fragments.add(talentTaskFragment)
            fragments.add(makeMoneyFragment)
            fragments.add(withdrawalFragment)
            fragments.add(redPackageFragment)
        } else {
            // 【普通用户】拥有：赚钱(0) → 提现(1) → 红包(2)
            // 普通用户的 ViewPager 索引会从 0 开始
            fragments.add(makeMoneyFragment)
            fragments.add(withdrawalFragment)
            fragments.add(redPackageFragment)
        }

        // 预加载所有 Fragment
        if (isMasterUser) {
            // The limit is at least the page count, so every page stays retained and none is
            // rebuilt when switching tabs.
            findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 4
        } else {
            findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        }

        findViewById<ViewPager>(R.id.view_pager).adapter =
            CollectionViewPagerAdapter(supportFragmentManager, fragments)

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The +1 makes swipes go through the same tab mapping that header taps use.
            override fun onPageSelected(position: Int) {
                // ViewPager 的 position 从 0 开始，Tab 索引从 1 开始，所以 +1 转换为 Tab 索引
                updateNavigationTabs(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun getBottomAdAdapter() = bottomAdAdapterHolder

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { this.finish() }
        // Only reachable by masters, since this header is hidden for everyone else.
        findViewById<LinearLayout>(R.id.navigation_layout_0).setOnClickListener {
            switchToTab(1)  // 点击时直接切换本地页面
        }
        findViewById<LinearLayout>(R.id.navigation_layout_1).setOnClickListener {
            // Example: a regular user taps this header, which maps to tab 1 and shows page 0, the
            // earn page.
            switchToTab(if (isMasterUser) 2 else 1)  // 点击时直接切换本地页面
        }
        findViewById<LinearLayout>(R.id.navigation_layout_2).setOnClickListener {
            switchToTab(if (isMasterUser) 3 else 2)  // 点击时直接切换本地页面
        }
        findViewById<LinearLayout>(R.id.navigation_layout_3).setOnClickListener {
            switchToTab(if (isMasterUser) 4 else 3)  // 点击时直接切换本地页面
        }


        getBottomAdAdapter().setListener(object :
            BaseRecyclerAdapter.OnItemClickListener<RespAllAdBean.DataBean.BottomCarousel> {
            override fun onItemClick(data: RespAllAdBean.DataBean.BottomCarousel, position: Int) {
                // Only type 1 items start the reward flow. Taps on items of other types do nothing
                // here.
                if (data.type == 1) {
                    requestRewardAd(data.adPlatform, data.adCode)
                }
            }
        })

    }

    /**
     * 每 10 秒自动翻到广告轮播的下一页
     */
    private fun setupHandler() {
        handler = WeakActivityHandler(this) { msg ->
            if (msg.what == 1) {
                val layout = pagerGridLayoutManager
                layout.smoothNextPage()
                // Pending messages are removed before re-posting, so only one page-turn stays
                // queued and the 10-second delays never stack up.
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 10000)
            }
        }
        // The first page turn starts the loop, and the handler re-arms it after each turn.
        handler.sendEmptyMessageDelayed(1, 10000)
    }

    private fun setupAdCarousel() {
        pagerGridLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(i: Int) {
                // This early return avoids a division by zero before any carousel data arrives.
                if (bottomCarousels.size == 0) return
                // The page number is wrapped into the indicator range. For example, page 4 with 3
                // items selects indicator 1.
                val selectedIndex = i % bottomCarousels.size
                findViewById<CustomIndicatorView>(R.id.ad_indicator).setSelected(selectedIndex)
            }

            override fun onPageSizeChanged(i: Int) {
                // Page sizes 0 and 1 are skipped, so indicators are built only when there are more
                // pages.
                if (i != 0 && i != 1) {
                    if (bottomCarousels.size == 0) return
                    // After a 200 ms delay the indicators are rebuilt to match the list size and
                    // reset to the first one. The ?. calls skip this when the view lookup returns
                    // null.
                    Handler().postDelayed({
                        findViewById<CustomIndicatorView>(R.id.ad_indicator)?.setIndicators(
                            bottomCarousels.size,
                            R.drawable.banner_indicator_drawable
                        )
                        findViewById<CustomIndicatorView>(R.id.ad_indicator)?.setSelected(0)
                    }, 200)
                }
            }
        })

        findViewById<HorizontalRecyclerView>(R.id.ad_rv).setLayoutManager(pagerGridLayoutManager)
        findViewById<HorizontalRecyclerView>(R.id.ad_rv).setFocusableInTouchMode(false)
        findViewById<HorizontalRecyclerView>(R.id.ad_rv).setNestedScrollingEnabled(false)
        findViewById<HorizontalRecyclerView>(R.id.ad_rv).setAdapter(getBottomAdAdapter())
        // Makes swipes and smoothNextPage settle on whole pages.
        PagerGridSnapHelper().attachToRecyclerView(findViewById<HorizontalRecyclerView>(R.id.ad_rv))
    }

    // --------------------- View 实现 (BaseView回调) ---------------------

    override fun getLayoutId() = R.layout.activity_make_money_detail

    override fun getAdDataSuccess(dataBean: RespAllAdBean.DataBean) {
        // Type 1 opens the reward popup and type 2 plays a full-screen video with adInfo.adCode.
        // Every other type only updates the carousel.
        when (dataBean.type) {
            1 -> showVideoRewardDialog(dataBean) // 显示视频弹窗
            2 -> AdManager.loadFullScreenVideoAd2(
                this,
                dataBean.adInfo.adCode,
                1017
            )

            else -> {
            }
        }

        // If the response has an empty list, the previous carousel items are kept.
        if (dataBean.bottomCarousel.isNotEmpty()) {
            bottomCarousels.clear()
            bottomCarousels.addAll(dataBean.bottomCarousel)
            getBottomAdAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Hides the loader left by onTaskClosed or onError, then shows the reward result.
     */
    override fun getAliPayRewardSuccess(rewardDataBean: VideoRewardSuccessBean.DataBean) {
        hideLoadingDialog2()
        showDialogFragment(VideoRewardSuccessDialogFragment.newInstance(rewardDataBean))
    }

    override fun uploadCodeSuccess() {
        // With the cached flag cleared, later carousel taps go straight to the ad. The open video
        // dialog is told the same, and the binding dialog is closed and released.
        SpUtil.put("isNeedBindAlipay", false)  // 更新缓存
        rewardVideoDialog?.setNeedAlipayAuth(false)
        bindAlipayDialog?.dismissAllowingStateLoss() // 关闭 Dialog
        bindAlipayDialog = null
        hideLoadingDialog2()
    }

    override fun createPresenter() = AdRewardPresenter()

    override fun createView() = asMakeMoneyView()

    override fun onDestroy() {
        // Queued page-turn messages are cleared so none of them runs after the activity is
        // destroyed.
        super.onDestroy()
        // 清理Handler中的消息
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The tabIndex starts at 1 and is read according to the target user's layout. For example,
         * 1 means the task page for masters and the earn page for everyone else.
         */
        fun start(context: Context, tabIndex: Int) {
            val intent = Intent(context, MakeMoneyDetailActivity::class.java).apply {
                putExtra("tabIndex", tabIndex)
            }
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showUserTaskCount(taskCount: Int = 0) {
        if (taskCount > 0) {
            ViewVisibilityUtils.show(findViewById(R.id.ll_task_count_layout))
            findViewById<TextView>(R.id.task_count_tv).text = "您已累计完成任务个数：${taskCount}个，继续加油！".sizeRegex(taskCount.toString(), 16).boldTarget(
                taskCount.toString()
            )
            // Further styling of the reward text is applied after the text is set.
            RewardTextUtils.setupRewardText(findViewById<TextView>(R.id.task_count_tv))
        } else {
            ViewVisibilityUtils.hide(findViewById(R.id.ll_task_count_layout))
        }
    }

    /**
     * Returned from createView, so the presenter's view is this activity.
     */
    protected fun asMakeMoneyView(): AdRewardView {
        return this@MakeMoneyDetailActivity
    }
}

/*
 * Builds a screen for users who are not logged in: a horizontal strip of top tabs, a paged
 * recommendation list with a page indicator, and a three-tab ranking list. onCreate sets up the
 * views and click handlers, then asks the presenter for data. The presenter answers through
 * getDetailData and getMakeMoneyData, which refill lists that the adapters hold and then notify
 * those adapters. Almost every tap leads to checkAgreementOrLogin, so the user must accept the
 * stored agreement and then log in. selectTab reads currentTab as the tab being left, so callers
 * must update currentTab only after calling it.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.gcssloop.widget.PagerConfig
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.check.CheckPeckChildMakeMoneyRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.check.CheckPeckModuleTabAdapter
import com.evvorix.xiaozhuo.adapter.check.CheckPeckRecTaskAdapter
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.NewPeckTabBean
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.bean.TouristsModeMainData
import com.evvorix.xiaozhuo.bean.TouristsModeMakeMoneyData
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.TouristsModeView
import com.evvorix.xiaozhuo.presenter.TouristsModePresenter
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ChannelUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.check.CheckPeckRedPackageWaitRewardFragment
import com.evvorix.xiaozhuo.view.dialog.check.CheckPersonInfoProtectDialogFragment
import com.evvorix.xiaozhuo.view.dialog.check.CheckPersonRetainDialogFragment

import kotlinx.android.synthetic.main.activity_new_tourists_mode_main.*

class TouristsModeMainActivity : BaseActivity<TouristsModeView, TouristsModePresenter>(), TouristsModeView {

    // Stays null until getDetailData runs, so the two reward-dialog taps do nothing before the
    // first detail response arrives.
    var packetData: TouristsModeMainData.MainData.PacketData? = null

    // The adapter keeps this same list instance, so getDetailData clears and refills it in place
    // instead of replacing it.
    private val tabItems: MutableList<NewPeckTabBean.TabItem> = mutableListOf()
    private val moduleTabAdapter: CheckPeckModuleTabAdapter by lazy {
        CheckPeckModuleTabAdapter(tabItems, this)
    }

    private val recommendList: MutableList<TouristsModeMainData.MainData.RecommendData> =
        mutableListOf()

    private val recTaskAdapter: CheckPeckRecTaskAdapter by lazy {
        CheckPeckRecTaskAdapter(recommendList, this)
    }

    // Used both as the recommendation list's layout manager and as the source of the page
    // callbacks that drive the indicator.
    private val pagerLayoutManager: PagerGridLayoutManager = PagerGridLayoutManager(1, 1, 1)

    private val incomeRankList: MutableList<PeckMainInfo.InComeRankBean> = mutableListOf()

    private val makeMoneyAdapter: CheckPeckChildMakeMoneyRecyclerViewAdapter by lazy {
        CheckPeckChildMakeMoneyRecyclerViewAdapter(this, incomeRankList)
    }

    // Index, from 0 to 2, of the ranking tab that is highlighted. selectTab reads it as the
    // starting tab for the animation, so the click handlers assign it after calling selectTab.
    private var currentTab = 0

    // Branches on the stored agreement flag. If the user has agreed, LoginActivity opens with type
    // 1. If not, the protection dialog is shown. Closing that dialog saves the flag and starts the
    // privacy-dependent SDK initialisation, but it does not open login; the next guarded tap does.
    // Dismissing it shows the retain dialog.
    private fun checkAgreementOrLogin() {
        // The `as Boolean` cast throws ClassCastException if the stored value under this key is
        // not a Boolean.
        val agreement = SpUtil.get("isAgreeUserAgreement", false) as Boolean

        if (agreement) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        } else {
            val dialog = CheckPersonInfoProtectDialogFragment()

            dialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    // NO OP
                }

                override fun onTaskFinished() {
                    // NO OP
                }

                override fun onTaskClosed() {
                    SpUtil.put("isAgreeUserAgreement", true)
                    MyApplicationLike.sApplication.actionInitPrivacySDK()
                }

                override fun onDismiss() {
                    showDialogFragment(CheckPersonRetainDialogFragment.newInstance(0))
                }
            })

            showDialogFragment(dialog)
        }
    }

    // Every handler here goes through setOnSafeClickListener, so rapid repeat taps are dropped
    // before they can open a second dialog or login screen.
    private fun initListener() {
        main_rb_invite.setOnSafeClickListener {
            ToastHelper.showCenterToast("正在玩模块需要登录哦")
            checkAgreementOrLogin()
        }

        main_rb_real_invite.setOnSafeClickListener {
            checkAgreementOrLogin()
        }

        main_rb_find.setOnSafeClickListener {
            ToastHelper.showCenterToast("摇摇乐模块需要登录哦")
            checkAgreementOrLogin()
        }

        main_rb_wallet.setOnSafeClickListener {
            ToastHelper.showCenterToast("个人中心需要登录哦")
            checkAgreementOrLogin()
        }

        invite_select_layout.setOnSafeClickListener {
            ToastHelper.showCenterToast("登录后才可以签到哦")
            checkAgreementOrLogin()
        }

        // Tapping the tab that is already selected matches no inner branch in selectTab, so
        // nothing animates, but page 1 is still requested again.
        peck_child_make_money_tab1_tv.setOnSafeClickListener {
            selectTab(0)
            currentTab = 0
        }

        peck_child_make_money_tab2_tv.setOnSafeClickListener {
            selectTab(1)
            currentTab = 1
        }

        peck_child_make_money_tab3_tv.setOnSafeClickListener {
            selectTab(2)
            currentTab = 2
        }

        // Does nothing until packetData is loaded, because the let block is skipped while it is
        // null.
        peck_child_peck_one_layout.setOnSafeClickListener {
            packetData?.let {
                showDialogFragment(
                    CheckPeckRedPackageWaitRewardFragment.newInstance(it.title, it.price)
                )
            }
        }

        // The first-run guide overlay is hidden on any tap. A tap on the overlay itself also opens
        // the same reward dialog as the packet layout, while the close icon below only hides it.
        activity_tourists_guide_layout.setOnSafeClickListener {
            activity_tourists_guide_layout.visibility = View.GONE
            packetData?.let {
                showDialogFragment(
                    CheckPeckRedPackageWaitRewardFragment.newInstance(it.title, it.price)
                )
            }
        }

        activity_tourists_guide_close_iv.setOnSafeClickListener {
            activity_tourists_guide_layout.visibility = View.GONE
        }

        recTaskAdapter.setListener(object : CheckPeckRecTaskAdapter.OnTaskClickListener {
            override fun onTaskClick() {
                checkAgreementOrLogin()
            }
        })

        moduleTabAdapter.setOnItemClickListener(
            object : CheckPeckModuleTabAdapter.OnItemClickListener {
                override fun onItemClick(tabType: String) {
                    checkAgreementOrLogin()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_tourists_mode_main
    }

    private fun initView() {
        peck_top_tab_rv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        peck_top_tab_rv.adapter = moduleTabAdapter

        // This is called on the class itself, so it changes a library-wide scroll-speed setting
        // rather than a setting of this one list.
        PagerConfig.setMillisecondsPreInch(500f)

        peck_child_rec_task_rv?.layoutManager = pagerLayoutManager
        peck_child_rec_task_rv?.isFocusableInTouchMode = false
        peck_child_rec_task_rv?.isNestedScrollingEnabled = false
        peck_child_rec_task_rv?.adapter = recTaskAdapter
        val horizontalSnap = PagerGridSnapHelper()
        horizontalSnap.attachToRecyclerView(peck_child_rec_task_rv)
        pagerLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            // Maps the page index into the indicator's range. For example, with 5 items, page 7
            // gives 7 % 5 = 2. The size check avoids a division by zero while the list is empty.
            override fun onPageSelect(i: Int) {
                if (recommendList.size != 0) {
                    val newPosition = i % recommendList.size
                    peck_child_rec_task_indicator?.setSelected(newPosition)
                }
            }

            // When there are 0 or 1 pages, or no items, the indicator is left unchanged. Otherwise
            // the count is reset after 200 ms to the item count (not to i) and the first dot is
            // selected. The delay lets the list settle after the data change.
            override fun onPageSizeChanged(i: Int) {
                if (i == 0 || i == 1) {
                    return
                }

                if (recommendList.size == 0) {
                    return
                }

                // Handler() with no argument binds to the looper of the calling thread, here the
                // main thread, so the posted block can touch views.
                Handler().postDelayed({
                    peck_child_rec_task_indicator?.setCount(recommendList.size)
                    peck_child_rec_task_indicator?.setSelected(0)
                }, 200)
            }
        })

        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        peck_child_make_money_recycler_view.layoutManager = layoutManager
        peck_child_make_money_recycler_view.isFocusableInTouchMode = false
        peck_child_make_money_recycler_view.isNestedScrollingEnabled = false
        peck_child_make_money_recycler_view.adapter = makeMoneyAdapter

        // The bottom-tab labels and the ranking section depend on these exact channel strings. Any
        // other channel keeps the layout's defaults.
        val channel = ChannelUtils.getChannel(this)
        if (channel == "12345") {
            main_rb_invite.text = "正在玩"
            main_rb_find.text = "摇摇乐"
        }

        if (channel == "220118001") {
            ViewVisibilityUtils.hide(peck_child_make_money_layout)
        }
    }

    // Moves the indicator view on each frame by calling layout() with the animated left edge, from
    // startTab.x to endTab.x, both truncated to Int. At the same time the tab being left fades
    // from white to orange and the tab being entered fades from orange to white, so the selected
    // tab ends with white text.
    private fun animateTabSwitch(startTab: TextView, endTab: TextView) {
        val animatorSet = AnimatorSet()

        // 移动动画
        val moveAnimator =
            ValueAnimator.ofInt(startTab.x.toInt(), endTab.x.toInt()).apply {
                // The indicator's top, width and bottom are read again on every frame, so only its
                // horizontal position changes.
                addUpdateListener { animator ->
                    val currentLeft = animator.animatedValue as Int
                    peck_child_make_money_tab_indicator_view?.layout(
                        currentLeft,
                        peck_child_make_money_tab_indicator_view.top,
                        currentLeft + peck_child_make_money_tab_indicator_view.width,
                        peck_child_make_money_tab_indicator_view.bottom
                    )
                }
            }

        // 颜色变化动画
        val startColorAnim =
            ObjectAnimator.ofInt(
                startTab,
                "textColor",
                Color.parseColor("#ffffff"),
                Color.parseColor("#ff7800")
            ).apply {
                // Without ArgbEvaluator, the packed colour ints would be interpolated as plain
                // numbers and the intermediate frames would show unrelated colours. The
                // "textColor" property resolves to TextView.setTextColor(int).
                setEvaluator(ArgbEvaluator())
            }

        val endColorAnim =
            ObjectAnimator.ofInt(
                endTab,
                "textColor",
                Color.parseColor("#ff7800"),
                Color.parseColor("#ffffff")
            ).apply {
                setEvaluator(ArgbEvaluator())
            }

        // 组合动画
        animatorSet.playTogether(moveAnimator, startColorAnim, endColorAnim)
        // All three animators run in parallel for animDuration, which is 250 ms.
        animatorSet.duration = animDuration.toLong()
        animatorSet.start()
    }

    private val animDuration: Int = 250
    // Maps tab index 0, 1 or 2 to presenter page 1, 2 or 3. Any other index does nothing. The
    // animation is chosen from the pair (currentTab, index), so the caller must not update
    // currentTab before this call.
    fun selectTab(index: Int) {
        when (index) {
            0 -> {
                when (currentTab) {
                    1 -> {
                        val startTab: TextView = peck_child_make_money_tab2_tv
                        val endTab: TextView = peck_child_make_money_tab1_tv
                        animateTabSwitch(startTab, endTab)
                    }

                    2 -> {
                        val startTab: TextView = peck_child_make_money_tab3_tv
                        val endTab: TextView = peck_child_make_money_tab1_tv
                        animateTabSwitch(startTab, endTab)
                    }
                }

                // The loading dialog opened here is closed in getMakeMoneyData, including when the
                // result is empty.
                showLoadingDialog2()
                presenter.loadMakeMoneyData(1)
            }

            1 -> {
                when (currentTab) {
                    0 -> {
                        val startTab: TextView = peck_child_make_money_tab1_tv
                        val endTab: TextView = peck_child_make_money_tab2_tv
                        animateTabSwitch(
                            startTab,
                            endTab
                        )
                    }

                    2 -> {
                        val startTab: TextView = peck_child_make_money_tab3_tv
                        val endTab: TextView = peck_child_make_money_tab2_tv
                        animateTabSwitch(
                            startTab,
                            endTab
                        )
                    }
                }

                showLoadingDialog2()
                presenter.loadMakeMoneyData(2)
            }

            2 -> {
                when (currentTab) {
                    0 -> {
                        val startTab: TextView = peck_child_make_money_tab1_tv
                        val endTab: TextView = peck_child_make_money_tab3_tv
                        animateTabSwitch(
                            startTab,
                            endTab
                        )
                    }

                    1 -> {
                        val startTab: TextView = peck_child_make_money_tab2_tv
                        val endTab: TextView = peck_child_make_money_tab3_tv
                        animateTabSwitch(
                            startTab,
                            endTab
                        )
                    }
                }

                showLoadingDialog2()
                presenter.loadMakeMoneyData(3)
            }
        }
    }

    override fun createPresenter(): TouristsModePresenter {
        return TouristsModePresenter()
    }

    // The activity itself implements TouristsModeView, so the presenter's callbacks land on
    // getDetailData and getMakeMoneyData below.
    protected fun getTouristsModeView(): TouristsModeView {
        return this
    }

    override fun createView(): BaseView {
        return getTouristsModeView()
    }

    // Presenter callback for loadDetailData. It stores the packet for the reward dialogs, then
    // replaces the top-tab and recommendation lists in place. The indicator count is updated
    // afterwards by onPageSizeChanged, not here.
    override fun getDetailData(data: TouristsModeMainData) {
        packetData = data.data.packet

        tabItems.apply {
            clear()
            addAll(data.data.topMenu)
        }
        moduleTabAdapter.notifyDataSetChanged()

        recommendList.apply {
            clear()
            addAll(data.data.todayRecommend)
        }
        recTaskAdapter.notifyDataSetChanged()
    }

    // Presenter callback for loadMakeMoneyData. On an empty result it shows the placeholder group
    // and returns without clearing incomeRankList, so the earlier rows stay in the hidden list.
    override fun getMakeMoneyData(data: TouristsModeMakeMoneyData) {
        hideLoadingDialog2()

        if (data.data.isEmpty()) {
            peck_child_make_money_null_group.visibility = View.VISIBLE
            peck_child_make_money_recycler_view.visibility = View.GONE
            return
        }
        peck_child_make_money_null_group.visibility = View.GONE
        peck_child_make_money_recycler_view.visibility = View.VISIBLE
        // Cleared and refilled in place because makeMoneyAdapter holds this list instance.
        incomeRankList.clear()
        incomeRankList.addAll(data.data)

        makeMoneyAdapter.notifyDataSetChanged()
    }

    // The adapters must be attached in initView before any presenter callback notifies them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()

        // The guide overlay appears only on the first launch: the flag is written as soon as the
        // overlay is shown, whether or not the user interacts with it.
        val isShowTourists = SpUtil.get("isShowTourists", false) as Boolean
        if (isShowTourists) {
            activity_tourists_guide_layout.visibility = View.GONE
        } else {
            activity_tourists_guide_layout.visibility = View.VISIBLE
            SpUtil.put("isShowTourists", true)
        }

        presenter.loadDetailData()
        // Requests page 1 directly, which matches the initial currentTab of 0, so no tab animation
        // runs.
        presenter.loadMakeMoneyData(1)
    }
}

// Ignores repeated clicks within [delay] ms, except on checkable views.
private inline fun <T : View> T.setOnSafeClickListener(
    delay: Long = 800L,
    crossinline block: (T) -> Unit
) {
    // Inside this lambda, `this` is the receiver view T, not the listener. block must be
    // crossinline because it is called from this non-inlined lambda.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime() > delay || this is Checkable) {
            // The timestamp is updated only when a click is accepted, so taps that are ignored do
            // not extend the waiting window.
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}

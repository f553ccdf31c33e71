/*
 * Shows a day-rank tab and a week-rank tab on one screen, plus a horizontal strip of recommended
 * tasks and a banner ad. onCreate wires the adapters and click handlers, reads the starting tab
 * from the intent and sends four presenter requests. The presenter answers through the
 * WeekRankView callbacks. Each callback hides the shared loading dialog and refills one of the
 * lazy lists, which the matching adapter holds by reference. isDayRankTab and hasMoreDayRank
 * decide whether reaching the bottom of the scroll view loads another day-rank page, and the
 * cached weekRankData feeds the rule dialog and the week tips.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.DayRankTaskRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.DayRankDataBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAllRankRewardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankCplRecommendBean
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.module.weekrank.adapter.WeekRankCplTaskListAdapter
import com.evvorix.xiaozhuo.module.weekrank.adapter.WeekRankListAdapter
import com.evvorix.xiaozhuo.module.weekrank.adapter.WeekRankRewardListAdapter
import com.evvorix.xiaozhuo.module.weekrank.dialog.ReceiveAllRewardSuccessDialogFragment
import com.evvorix.xiaozhuo.module.weekrank.dialog.WeekRankRuleDialogFragment
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.TaskActivity

@SuppressLint("SetTextI18n")
class WeekRankActivity : BaseActivity<WeekRankView, WeekRankPresenter>(), WeekRankView {

    companion object {
        /**
         * Puts the tab choice into the "isDayRank" extra. onCreate reads it back with a default of
         * true, so an intent without the extra opens on the day tab.
         */
        fun start(context: Context, isDayRank: Boolean) {
            val starter = Intent(context, WeekRankActivity::class.java)
            starter.putExtra("isDayRank", isDayRank)
            context.startActivity(starter)
        }
    }


    override fun getLayoutId(): Int {
        // layout resource of this screen
        return R.layout.activity_week_rank
    }

    protected fun getSelf(): WeekRankActivity {
        return this
    }

    /**
     * The activity itself is the WeekRankView the presenter reports to.
     */
    override fun createView() = getSelf()

    override fun createPresenter() = WeekRankPresenter()

    /**
     * Stays null until getWeekRankData stores it. Until then the rule button does nothing and
     * switching to the week tab leaves the tips text unchanged. getChangeMenuView binds week data
     * without setting this field.
     */
    private var weekRankData: WeekRankDataBean.Data ?= null
    private val rankList by lazy { arrayListOf<WeekRankDataBean.Data.RankListBean>() }
    /**
     * The adapter keeps this same list instance, so callers must change rankList and then call
     * notifyDataSetChanged rather than replace the list.
     */
    private val rankAdapter by lazy { WeekRankListAdapter(getSelf(), getRankList()) }
    /**
     * JvmName gives this function a JVM name distinct from the getter generated for the delegated
     * rankAdapter property, which would otherwise clash. getDayTaskAdapter needs none because its
     * property is called taskAdapter.
     */
    @JvmName("getRankAdapterFn") private fun getRankAdapter() = rankAdapter

    private val rewardList by lazy { arrayListOf<WeekRankDataBean.Data.RewardDetailBean.RewardDataBean>() }
    private val rewardAdapter by lazy { WeekRankRewardListAdapter(getSelf(), getRewardList()) }
    @JvmName("getRewardAdapterFn") private fun getRewardAdapter() = rewardAdapter

    private val cplTaskList by lazy { arrayListOf<WeekRankCplRecommendBean.Data.TaskListBean>() }
    private val cplTaskAdapter by lazy { WeekRankCplTaskListAdapter(getSelf(), getCplTaskList()) }
    @JvmName("getCplTaskAdapterFn") private fun getCplTaskAdapter() = cplTaskAdapter


    private val dayTaskList by lazy { arrayListOf<DayRankDataBean.Data.TaskData>() }
    private val taskAdapter by lazy { DayRankTaskRecyclerViewAdapter(getSelf(), getDayTaskList()) }

    private fun getDayTaskAdapter() = taskAdapter
    @JvmName("getDayTaskListFn") private fun getDayTaskList() = dayTaskList



    @JvmName("getRankListFn") private fun getRankList() = rankList
    @JvmName("getRewardListFn") private fun getRewardList() = rewardList

    @JvmName("getCplTaskListFn") private fun getCplTaskList() = cplTaskList

    /**
     * Defaults to true but is overwritten from the intent in onCreate and on every tab switch. It
     * gates bottom-of-scroll paging and whether week tips are written.
     */
    private var isDayRankTab = true
    /**
     * Cleared when a day-rank page returns fewer than 15 items, which stops further
     * bottom-of-scroll loads until a later page has 15 or more.
     */
    private var hasMoreDayRank = true

    private fun initListener() {
        // each click handler ignores repeated clicks within 800 ms
        val backIv = findViewById<ImageView>(R.id.week_rank_back_iv)
        backIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that is Checkable skips the time test and handles every click.
            if (currentTimeMillis - backIv.getLastClickTime() > 800L || backIv is Checkable) {
                backIv.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
        val historyTv = findViewById<TextView>(R.id.week_rank_history_tv)
        historyTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - historyTv.getLastClickTime() > 800L || historyTv is Checkable) {
                historyTv.setLastClickTime(currentTimeMillis)
                WeekHistoryRankActivity.start(getSelf())
            }
        }
        val ruleTv = findViewById<TextView>(R.id.week_rank_rule_tv)
        ruleTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ruleTv.getLastClickTime() > 800L || ruleTv is Checkable) {
                ruleTv.setLastClickTime(currentTimeMillis)
                // The rule dialog needs activityTime from the cached week data, so clicks before
                // that data arrives are dropped.
                if (weekRankData != null) {
                    showDialogFragment(WeekRankRuleDialogFragment.newInstance(weekRankData!!.activityIntroduce.activityTime))
                }
            }
        }

        val cplRefreshTv = findViewById<TextView>(R.id.week_rank_cpl_refresh)
        cplRefreshTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cplRefreshTv.getLastClickTime() > 800L || cplRefreshTv is Checkable) {
                cplRefreshTv.setLastClickTime(currentTimeMillis)
                // The loading dialog shown here is dismissed by getCplRecommendTaskData, or by
                // getDataFail if the request fails.
                showLoadingDialog2()
                presenter.requestCplRecommend()
            }
        }

        // Day-rank tasks and recommended tasks open TaskActivity the same way, passing -5 and the
        // task's taskId.
        getDayTaskAdapter().setListener(object : BaseRecyclerAdapter.OnItemClickListener<DayRankDataBean.Data.TaskData> { override fun onItemClick(data: DayRankDataBean.Data.TaskData, position: Int) {
            TaskActivity.launch(getSelf(), -5, data.taskId)
        }})

        getCplTaskAdapter().setListener(object : BaseRecyclerAdapter.OnItemClickListener<WeekRankCplRecommendBean.Data.TaskListBean> { override fun onItemClick(data: WeekRankCplRecommendBean.Data.TaskListBean, position: Int) {
            TaskActivity.launch(getSelf(), -5, data.taskId)
        }})

        val dayRankTab = findViewById<TextView>(R.id.day_rank_tab)
        dayRankTab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - dayRankTab.getLastClickTime() > 800L || dayRankTab is Checkable) {
                dayRankTab.setLastClickTime(currentTimeMillis)
                switchRankTab(true)
            }
        }
        val weekRankTab = findViewById<TextView>(R.id.week_rank_tab)
        weekRankTab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - weekRankTab.getLastClickTime() > 800L || weekRankTab is Checkable) {
                weekRankTab.setLastClickTime(currentTimeMillis)
                switchRankTab(false)
            }
        }
        val receiveTv = findViewById<TextView>(R.id.day_rank_receive_tv)
        receiveTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - receiveTv.getLastClickTime() > 800L || receiveTv is Checkable) {
                receiveTv.setLastClickTime(currentTimeMillis)
                showLoadingDialog2()
                presenter.requestReceiveAllReward()
            }
        }
        findViewById<MyScrollView>(R.id.nest_scroll_view).setScanScrollChangedListener(object : MyScrollView.ScrollStateListener {
            override fun onReachTop() {

            }

            // Each time the scroll view hits bottom on the day tab, the next page is requested
            // with isRefresh false, so setDayRankData appends instead of clearing.
            override fun onReachBottom() {
                if (isDayRankTab && hasMoreDayRank) {
                    presenter.requestDayRank(false)
                }
            }

            override fun onScrollMiddle() {

            }

        })

        val playButton = findViewById<ImageView>(R.id.play_button)
        playButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - playButton.getLastClickTime() > 800L || playButton is Checkable) {
                playButton.setLastClickTime(currentTimeMillis)
                // Posts the event to open the main screen, then closes this one.
                EventDispatcher.postSelectTab0_1AndOpenMain(getSelf())
                finish()
            }
        }
    }

    private fun initView() {
        // Runs before any list is bound. getDayTaskAdapter and getCplTaskAdapter are first called
        // inside it, which creates those lazy adapters.
        initListener()
        // With nested scrolling off, the day list scrolls with the outer MyScrollView, whose
        // reach-bottom callback drives paging.
        findViewById<RecyclerView>(R.id.day_rank_game_rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.day_rank_game_rv).adapter = getDayTaskAdapter()


        findViewById<RecyclerView>(R.id.week_rank_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.week_rank_list_rv).adapter = getRankAdapter()

        findViewById<RecyclerView>(R.id.week_rank_reward_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.week_rank_reward_list).adapter = getRewardAdapter()

        findViewById<RecyclerView>(R.id.cpl_task_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.cpl_task_rv).adapter = getCplTaskAdapter()
    }


    override fun getChangeMenuView(data: WeekRankDataBean.Data) {
        hideLoadingDialog2()
        // Fills the week views from this response but leaves weekRankData unchanged.
        bindWeekRankData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // One loading dialog covers all four requests below. Every response callback hides it, so
        // the first reply to arrive dismisses it.
        showLoadingDialog2()
        isDayRankTab = intent.getBooleanExtra("isDayRank", true)
        // Runs after initView so the views and day task list it reads already exist. It runs
        // before any data arrives, so the day tab shows its empty layout at first.
        switchRankTab(isDayRankTab)
        presenter.requestDayRank(true)
        presenter.requestChangeMenu(2)
        presenter.requestWeekRank()
        presenter.requestCplRecommend()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the page flag to 0 when the screen goes away.
        EventDispatcher.setPageFlag(0)
    }

    override fun getCplRecommendTaskData(data: WeekRankCplRecommendBean.Data?) {
        hideLoadingDialog2()
        // A null or empty response keeps the tasks already shown instead of clearing the strip.
        if (data != null && data.taskList.isNotEmpty()) {
            getCplTaskList().clear()
            getCplTaskList().addAll(data.taskList)
            getCplTaskAdapter().notifyDataSetChanged()
        }
    }

    override fun getDataFail(message: String?) {
        // Runs BaseActivity's failure handling explicitly, then also dismisses the loading dialog.
        super<BaseActivity>.getDataFail(message)
        hideLoadingDialog2()
    }


    /**
     * Rebuilds both week lists in place and fills the user's own row. It can run twice per load,
     * from getChangeMenuView and from getWeekRankData, and the second call overwrites the first.
     */
    private fun bindWeekRankData(data: WeekRankDataBean.Data) {
        findViewById<TextView>(R.id.week_rank_reward_desc).text = data.rewardDetail.description
        getRankList().clear()
        // The list is cleared first, so an empty response leaves no stale rows behind the empty
        // image.
        if (data.rankList.isEmpty()) {
            //list为空
            findViewById<ImageView>(R.id.week_rank_list_empty).show()
        } else {
            findViewById<ImageView>(R.id.week_rank_list_empty).hide()
            getRankList().addAll(data.rankList)
        }
        getRankAdapter().notifyDataSetChanged()

        // Any mySort below 1 counts as unranked. For example, -1, -2 and 0 all show "100+", while
        // 7 shows "7".
        if (data.myRank.mySort < 1) {
            //未上榜
            findViewById<TextView>(R.id.week_rank_owner_rank_tv).text = "100+"
        } else {
            findViewById<TextView>(R.id.week_rank_owner_rank_tv).text = "${data.myRank.mySort}"
        }

        ImageLoader2.loadActivityImage(getSelf(), data.myRank.headimgUrl,
            findViewById<CircleImageView>(R.id.week_rank_owner_avatar))

        findViewById<TextView>(R.id.week_rank_owner_name).text = data.myRank.nickName


        //小于1 未上榜
        if (data.myRank.mySort < 1) {
            findViewById<TextView>(R.id.week_rank_owner_reward).text = "未上榜"
        } else {
            findViewById<TextView>(R.id.week_rank_owner_reward).text = data.myRank.rewardMoney
        }




        // The branches pick the top and bottom text by sentinel. -2 shows a fixed label in 10sp
        // regular with the bottom hint visible. -1 shows reciveMoney in 12sp bold plus the gap in
        // difference. Anything else, including 0, shows reciveMoney and hides the bottom line.
        when (data.myRank.mySort) {
            -2 -> {
                //不符合条件
                findViewById<TextView>(R.id.week_rank_owner_top_tv).text = "不符合"
                // Font size and typeface are set in every branch because a rebind can move the
                // view from one case to another.
                findViewById<TextView>(R.id.week_rank_owner_top_tv).textSize = 10.0f
                findViewById<TextView>(R.id.week_rank_owner_top_tv).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.week_rank_owner_bottom_tv).show()
                findViewById<TextView>(R.id.week_rank_owner_bottom_tv).text = "参与条件"
            }
            -1 -> {
                findViewById<TextView>(R.id.week_rank_owner_top_tv).text = data.myRank.reciveMoney
                findViewById<TextView>(R.id.week_rank_owner_top_tv).textSize = 12.0f
                findViewById<TextView>(R.id.week_rank_owner_top_tv).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.week_rank_owner_bottom_tv).show()
                findViewById<TextView>(R.id.week_rank_owner_bottom_tv).text = "(距离上榜${data.myRank.difference}元)"
            }
            else -> {
                findViewById<TextView>(R.id.week_rank_owner_top_tv).text = data.myRank.reciveMoney
                findViewById<TextView>(R.id.week_rank_owner_top_tv).textSize = 12.0f
                findViewById<TextView>(R.id.week_rank_owner_top_tv).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.week_rank_owner_bottom_tv).hide()
            }
        }


        // The reward list is always cleared and notified, so an empty rewardData empties the
        // reward table.
        getRewardList().clear()
        if (data.rewardDetail.rewardData.isNotEmpty()) {
            getRewardList().addAll(data.rewardDetail.rewardData)
        }

        getRewardAdapter().notifyDataSetChanged()
    }


    override fun getWeekRankData(data: WeekRankDataBean.Data) {
        hideLoadingDialog2()
        // Cached for the rule dialog and for switchRankTab, which rebuilds the week tips from
        // periodTimeDesc.
        weekRankData = data
        // Tips are written only while the week tab is showing. Otherwise the day-tab tips stay,
        // and switchRankTab(false) writes the week tips later from the cache.
        if (!isDayRankTab) {
            findViewById<TextView>(R.id.rank_tips_tv).text = "${data.periodTimeDesc}\n活动时间内玩钻石任务，上榜领额外奖励"
        }
        bindWeekRankData(data)
        // The banner starts out GONE and is shown here, so only the first week-rank response
        // requests an ad. Later refreshes, such as from startWeekRank, skip it.
        if (findViewById<CustomBannerLayout>(R.id.banner_layout).visibility == View.GONE) {
            findViewById<CustomBannerLayout>(R.id.banner_layout).show()

            AdRegistry.showBannerWithListener(this, 37, 330, 52,
                findViewById<CustomBannerLayout>(R.id.banner_layout), object : ResultListener {
                    override fun onResult(o: Any?) {
                        // The result from the ad call is wrapped in a lifecycle observer tied to
                        // this activity.
                        lifecycle.addObserver(BannerAdvertLifecycle(o))
                    }
                }
            )

        }
    }

    override fun setDayRankData(data: DayRankDataBean.Data, isRefresh: Boolean) {
        hideLoadingDialog2()
        // A refresh (first load or after receiving rewards) clears the list. A bottom-of-scroll
        // page (false) appends to it.
        if (isRefresh) {
            getDayTaskList().clear()
        }
        getDayTaskList().addAll(data.list)
        getDayTaskAdapter().notifyDataSetChanged()
        // Checks the combined list, not the page, so an empty later page keeps the earlier rows
        // and hides the empty layout.
        if (getDayTaskList().isNotEmpty()) {
            findViewById<LinearLayout>(R.id.day_rank_empty_layout).hide()
        } else {
            findViewById<LinearLayout>(R.id.day_rank_empty_layout).show()
        }

        // With 15 items the flag stays true and another page can be requested. With 12 it turns
        // false.
        hasMoreDayRank = data.list.size >= 15

        // colorLiteral colours the waitRewardCount text inside the label, for example the "3" in a
        // count of 3, with the given red.
        findViewById<TextView>(R.id.wait_receive_day_tv).text = "待领日榜奖：${data.waitRewardCount}条".colorLiteral(
            "${data.waitRewardCount}", Color.parseColor("#FF3953"))
    }

    override fun setReceiveAllRankRewardData(data: ReceiveAllRankRewardResponseBean.Data) {
        hideLoadingDialog2()
        showDialogFragment(ReceiveAllRewardSuccessDialogFragment.newInstance(data.successCount))
        // Reloads the first day-rank page so the claimed tasks and the waiting count are
        // refreshed.
        presenter.requestDayRank(true)
    }


    /**
     * Stores the choice and then shows one tab's views and hides the other's. The history, rule
     * and play controls appear only on the week tab, and the wait-receive block only on the day
     * tab.
     */
    private fun switchRankTab(isDayRank: Boolean) {
        isDayRankTab = isDayRank
        if (isDayRank) {
            findViewById<TextView>(R.id.day_rank_tab).isSelected = true
            findViewById<TextView>(R.id.week_rank_tab).isSelected = false
            findViewById<TextView>(R.id.day_rank_tips_tv).show()
            findViewById<RelativeLayout>(R.id.day_rank_wait_receive_layout).show()
            findViewById<TextView>(R.id.rank_tips_tv).text = "日榜奖励领取截止至当期活动结束，过期无法领取"

            findViewById<RecyclerView>(R.id.day_rank_game_rv).show()
            // The empty layout follows the current list, since data may have arrived while the
            // week tab was showing.
            if (getDayTaskList().isEmpty()) {
                findViewById<LinearLayout>(R.id.day_rank_empty_layout).show()
            } else {
                findViewById<LinearLayout>(R.id.day_rank_empty_layout).hide()
            }

            findViewById<FrameLayout>(R.id.week_rank_play_layout).hide()
            findViewById<RelativeLayout>(R.id.play_button_layout).hide()
            findViewById<TextView>(R.id.week_rank_history_tv).hide()
            findViewById<TextView>(R.id.week_rank_rule_tv).hide()

        } else {
            findViewById<TextView>(R.id.day_rank_tab).isSelected = false
            findViewById<TextView>(R.id.week_rank_tab).isSelected = true
            findViewById<TextView>(R.id.day_rank_tips_tv).hide()
            findViewById<RelativeLayout>(R.id.day_rank_wait_receive_layout).hide()
            findViewById<RecyclerView>(R.id.day_rank_game_rv).hide()
            // The day empty layout is hidden explicitly because setDayRankData can show it even
            // while the week tab is active.
            findViewById<LinearLayout>(R.id.day_rank_empty_layout).hide()
            findViewById<FrameLayout>(R.id.week_rank_play_layout).show()
            // Skipped until week data is cached, in which case getWeekRankData fills the tips when
            // it arrives.
            weekRankData?.let {
                findViewById<TextView>(R.id.rank_tips_tv).text = "${it.periodTimeDesc}\n活动时间内玩钻石任务，上榜领额外奖励"
            }

            findViewById<RelativeLayout>(R.id.play_button_layout).show()
            findViewById<TextView>(R.id.week_rank_history_tv).show()
            findViewById<TextView>(R.id.week_rank_rule_tv).show()
        }
    }
    /**
     * Public entry that only re-requests week data. The reply goes through getWeekRankData and
     * rebinds the lists, but it does not request the banner again.
     */
    fun startWeekRank() {
        presenter.requestWeekRank()
    }
}

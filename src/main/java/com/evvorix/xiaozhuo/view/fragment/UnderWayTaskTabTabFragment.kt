/*
 * Runs the "under way" task screen inside MainActivity. The presenter loads data, and its view
 * callbacks (updateTaskList, updateTask, updateGoldTask, updateResetTask, updateRecTaskView) copy
 * it into in-place lists that back several RecyclerViews, then notify their adapters. A
 * WeakActivityHandler keeps three auto-scroll loops going, one each for the diamonds pages, the
 * gold pages and the search tickers. Every handled message reschedules itself through
 * scheduleMessage, and hiding the fragment clears them all. The call order matters: onAttach must
 * set activity before any lazy adapter is built, and onViewCreated wires views, handler and clicks
 * before the loads in onResume or onHiddenChanged return data.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.UnderWayDiamondsTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayGoldTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayMoreTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayRecTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWaySearchAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayTaskTabAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.ExamineFailInfo
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import com.evvorix.xiaozhuo.view.UnderWayTaskView
import com.evvorix.xiaozhuo.presenter.UnderWayTaskPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.CplRankActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity
import com.evvorix.xiaozhuo.view.dialog.ExamineFailListDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the click target for the task adapters. The diamonds, gold,
 * more and recommended adapters are all handed this fragment, so onItemClick and onResetTaskClick
 * serve clicks from all four.
 */
class UnderWayTaskTabTabFragment : BaseFragment<UnderWayTaskView, UnderWayTaskPresenter>(), UnderWayTaskView, UnderWayTaskTabAdapter.OnTabSelectListener,UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener {
    private lateinit var rootView: View
    /**
     * Assigned by casting the context in onAttach. Every lazy adapter below reads it, so none of
     * them may be touched before the fragment is attached.
     */
    private lateinit var activity: MainActivity
    private val tabList = ArrayList<UnderWayTaskBean.TaskTabBean>()
    /**
     * The adapter holds tabList itself, and bindDiamondsTasks refills that list in place before
     * calling notifyDataSetChanged, so the list must never be reassigned.
     */
    private val tabAdapter: UnderWayTaskTabAdapter by lazy {
        UnderWayTaskTabAdapter(activity, tabList, 1)
    }
    /**
     * Backing list for diamondsAdapter, cleared and refilled in bindDiamondsTasks.
     */
    private val diamondsTaskList = ArrayList<UnderWayTaskBean.DiamondsTaskBean>()
    private val diamondsAdapter :UnderWayDiamondsTaskAdapter by lazy{
        UnderWayDiamondsTaskAdapter(activity, diamondsTaskList)
    }
    //钻石任务滚动页
    private val diamondsLayoutManager = PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL)
    //金币任务滚动页
    private var currentGoldLayoutManager:PagerGridLayoutManager?=null
    /**
     * Backing list for goldAdapter, refilled in bindGoldTasks.
     */
    private val goldTaskList = ArrayList<UnderWayTaskBean.GoldTaskDetailBean>()
    private val goldAdapter: UnderWayGoldTaskAdapter by lazy {
        UnderWayGoldTaskAdapter(activity, goldTaskList)
    }
    /**
     * Two rows of three give six items per page, which matches the ceilDivide(size, 6) page count
     * used for the gold indicator.
     */
    private val goldLayoutManager = PagerGridLayoutManager(2, 3, PagerGridLayoutManager.HORIZONTAL)
    //金币任务太少时的布局
    private val goldSingleLayoutManager = PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL)
    /**
     * Starts false, so the first tap on the load-more layout expands the section. onClick flips it
     * after every tap.
     */
    private var moreTaskExpanded = false
    /**
     * Backing list for moreAdapter, refilled in bindMoreTasks. The indicator counts three items
     * per page of this list.
     */
    private val moreTaskList = ArrayList<UnderWayTaskBean.ResetTaskDetailBean>()
    private val moreAdapter by lazy {
        UnderWayMoreTaskAdapter(activity,moreTaskList)
    }
    /**
     * The lazy lookups need rootView, so they are valid only after onCreateView. Both search
     * recyclers show the same searchAdapter.
     */
    private val searchRecycler by lazy {
        rootView.findViewById<RecyclerView>(R.id.search_recycle_view)
    }
    private val searchRecycler2 by lazy {
        rootView.findViewById<RecyclerView>(R.id.search_recycle_view_2)
    }
    /**
     * Shared by both search recyclers through one adapter. Once bindSearchList has run, it holds
     * at least one entry, because an empty result is replaced by a placeholder.
     */
    private val searchList = ArrayList<UnderWayTaskBean.SearchCplTaskBean>()
    private val searchAdapter:UnderWaySearchAdapter by lazy {
        UnderWaySearchAdapter(searchList,activity)
    }
    /**
     * Created in initHandler from onViewCreated. scheduleMessage and onHiddenChanged use it, so it
     * has to exist before either runs.
     */
    private lateinit var handler: WeakActivityHandler
    /**
     * Position both search recyclers scroll to next. bindSearchList resets it to 0, and the
     * MSG_SEARCH_SCROLL handler wraps it back to 0.
     */
    private var searchIndex = 0
    private val recTaskList = ArrayList<UnderWayRecTaskBean.DataBean>()
    /**
     * Set only in updateTaskList and sent to the presenter when the wait-reward layout is tapped.
     */
    private lateinit var failCheckIds: String
    /**
     * At most one timer runs at a time: startCountDown cancels the previous one before creating a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from isShowGiveUpOrFinish in updateTaskList. A value of 1 makes bindMoreTasks show
     * the load-more layout even when there is no list.
     */
    private var giveUpOrFinishState = 0

    /**
     * Set in updateTaskList before the gold tasks are bound, because bindGoldTasks reads it to
     * decide whether to show the floating reward label.
     */
    private var tomorrowTotalMoney: String? = null
    protected val viewContract: UnderWayTaskView
        get() = this

    override fun createPresenter(): UnderWayTaskPresenter {
        return UnderWayTaskPresenter()
    }

    override fun createView(): BaseView {
        return viewContract
    }

    /**
     * Puts the failed-review list in the temp cache under "examineFailList", then opens
     * ExamineFailListDialog, which is created without arguments. It also hides the wait-reward
     * entry. A null result only dismisses the loading dialog.
     */
    override fun showExamineFail(examineFailInfo: ExamineFailInfo?) {
        hideLoadingDialog()
        if (examineFailInfo != null) {
            val bean = examineFailInfo.data
            MiscUtils.putTempCache("examineFailList",bean.toList())
            showChildDialogFragment(ExamineFailListDialog.newInstance())
            rootView.findViewById<LinearLayout>(R.id.under_way_wait_reward_layout).visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not MainActivity. Every later use of activity
        // relies on this cast.
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ButterKnife binds against this view, while the rest of the class looks views up through
        // rootView with findViewById.
        rootView = inflater.inflate(R.layout.fragment_under_way_task, container, false)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Sticky, so a "close_loading_dialog" event posted before registration in onViewCreated is
     * still delivered once registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(bus: EventBusEntity) {
        if ("close_loading_dialog" == bus.msg) {
            hideLoadingDialog()
        }
    }

    /**
     * A hidden fragment stops the tomorrow-reward animation and removes every pending auto-scroll
     * message. When it is shown again, it reloads the data, resets the tab state and restarts all
     * three loops.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            StatusBarUtils.hideWindow(activity)
            AnimatorHelper.cancelTomorrow()
            handler.removeCallbacksAndMessages(null)
        } else {
            StatusBarUtils.showWindow(activity)

            presenter.loadUnderWayTask()
            refreshTabStatus()

            // scheduleMessage removes any pending copy first, so showing the fragment again never
            // leaves two loops of the same kind running.
            scheduleMessage(MSG_DIAMONDS_SCROLL)
            scheduleMessage(MSG_GOLD_SCROLL)
            scheduleMessage(MSG_SEARCH_SCROLL)

            (searchRecycler.layoutManager as? ScrollLinearLayoutManager)?.setScrollSpeedFactor(1500f)
            (searchRecycler2.layoutManager as? ScrollLinearLayoutManager)?.setScrollSpeedFactor(1500f)
        }
        // The floating view is hidden or shown together with this fragment.
        if (mAttachActivity is MainActivity) {
            (mAttachActivity as MainActivity).showUnderWayTaskFloat(hidden)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the fragment is actually showing. Unlike onHiddenChanged, this path
        // also shows the loading dialog, which updateTaskList later hides.
        if (isVisible) {
            presenter.loadUnderWayTask()
            showLoadingDialog()

            refreshTabStatus()
        }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes first so that a sticky close-loading event can dismiss a dialog
        // opened by the first load.
        EventBus.getDefault().register(this@UnderWayTaskTabTabFragment)
        StatusBarUtils.showWindow(activity)
        // PagerConfig is static library configuration, so this milliseconds-per-inch value sets
        // the smoothNextPage scroll speed for every pager grid in the process, not just this one.
        com.gcssloop.widget.PagerConfig.setMillisecondsPreInch(500f)
        // Marks the first gold tab active from the start, which matches the tab indicator's
        // initial position at translation 0.
        rootView.findViewById<TextView>(R.id.gold_tab_tv_1).isActivated = true
        // initRecyclers runs before initHandler. Scheduling only happens in page callbacks and
        // data binding, which come after the handler exists.
        initRecyclers()
        initHandler()
        bindClickListeners()
        initBannerAds()
    }

    /**
     * Resets all three tab groups to their first entry. switchGoldTab(0) also requests gold tasks
     * whenever the first gold tab already carries a tag id. The give-up and ended toggle is only
     * flipped back visually, with no request sent.
     */
    private fun refreshTabStatus() {
        tabAdapter.resetSelection()
        switchGoldTab(0)
        if (!rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated) {
            rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated = true
            rootView.findViewById<TextView>(R.id.already_end_task_btn).isActivated = false
        }
    }

    private fun initRecyclers() {
        rootView.findViewById<RecyclerView>(R.id.diamonds_tab_rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The diamonds tab strip scrolls horizontally, and taps come back through onTabSelected.
        rootView.findViewById<RecyclerView>(R.id.diamonds_tab_rv).adapter = tabAdapter
        tabAdapter.setListener(this)

        rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).layoutManager = diamondsLayoutManager
        rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).adapter = diamondsAdapter
        diamondsAdapter.setListener(this)
        // Snaps the diamonds list to whole pages of three.
        PagerGridSnapHelper().attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv))
        diamondsLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(i: Int) {
                // 切换新页
                scheduleMessage(MSG_DIAMONDS_SCROLL)
                view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setSelected(i)
            }

            override fun onPageSizeChanged(i: Int) {
                // Page counts of 0 and 1 leave the indicator unchanged. Any other count is applied
                // 200 ms later and resets the selection to the first dot.
                if (i != 0 && i != 1) {

                    Handler().postDelayed({
                        view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setCount(i)
                        view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setSelected(0)
                    }, 200)
                }
            }
        })

        // No layout manager is set here. bindGoldTasks installs one of the two gold managers once
        // it knows how many tasks there are.
        rootView.findViewById<RecyclerView>(R.id.gold_task_rv).adapter = goldAdapter
        goldAdapter.setItemClickListener(this)
        PagerGridSnapHelper().attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.gold_task_rv))
        currentGoldLayoutManager = goldLayoutManager
        // The listener is attached only to goldLayoutManager. While the single-row manager is
        // active (three tasks or fewer), no gold page callbacks fire.
        goldLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSelect(i: Int) {
                // 切换新页
                scheduleMessage(MSG_GOLD_SCROLL)
                rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setSelected(i)
            }

            override fun onPageSizeChanged(i: Int) {
                if (i != 0 && i != 1) {

                    Handler().postDelayed({
                        rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setCount(i)
                        rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setSelected(0)
                    }, 200)
                }
            }
        })

        // The give-up tab starts out active, matching the state refreshTabStatus restores.
        rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated = true

        rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).adapter = moreAdapter
        moreAdapter.setItemClickListener(this)
        // This list is a plain horizontal list rather than a pager, so its indicator page is
        // worked out from scroll position when scrolling stops.
        rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager: LinearLayoutManager = rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).layoutManager as LinearLayoutManager

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //显示的是子项中的第几个来确定显示到了第几页

                    val position = manager.findLastCompletelyVisibleItemPosition()
                    //更新点

                    rootView.findViewById<CustomIndicatorView>(R.id.under_way_more_task_indicator).setSelected(position / 3)
                }
            }
        })

        rootView.findViewById<RecyclerView>(R.id.rec_task_rv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // This adapter is kept only by the RecyclerView. updateRecTaskView reaches it through
        // rec_task_rv to notify it.
        val adapter = UnderWayRecTaskAdapter(activity, recTaskList)
        adapter.setItemClickListener(this)
        rootView.findViewById<RecyclerView>(R.id.rec_task_rv).adapter = adapter
        // Shows the floating view as soon as the lists are set up.
        if (mAttachActivity is MainActivity) {
            (mAttachActivity as MainActivity).showUnderWayTaskFloat(false)
        }
    }

    private fun initHandler() {
        // Each message type performs one step and then queues itself again, which forms an endless
        // loop until onHiddenChanged removes the messages.
        handler = WeakActivityHandler(activity,
            WeakActivityHandler.MessageListener { msg ->
                when (msg.what) {
                    MSG_DIAMONDS_SCROLL -> {
                        diamondsLayoutManager.smoothNextPage()
                        scheduleMessage(MSG_DIAMONDS_SCROLL)
                    }
                    MSG_GOLD_SCROLL -> {
                        currentGoldLayoutManager?.smoothNextPage()
                        scheduleMessage(MSG_GOLD_SCROLL)
                    }
                    // This loop stops (no resend) while searchList is empty, that is, before the
                    // first bindSearchList. bindSearchList starts it again.
                    MSG_SEARCH_SCROLL -> if (searchList.size != 0) {
                        // Wraps at the adapter's item count. With 3 items the index goes 1, 2, 0,
                        // 1, and so on.
                        searchIndex++
                        if (searchIndex >= searchAdapter.itemCount) {
                            searchIndex = 0
                        }
                        // Both search tickers scroll to the same index, so they stay in step.
                        searchRecycler.smoothScrollToPosition(searchIndex)
                        searchRecycler2.smoothScrollToPosition(searchIndex)
                        // Sent directly rather than through scheduleMessage. The message being
                        // handled is no longer in the queue, so this leaves exactly one pending
                        // message.
                        handler.sendEmptyMessageDelayed(MSG_SEARCH_SCROLL, 3000)
                    }
                }
            })
    }

    /**
     * Removes before sending, so each message type has at most one pending copy. Diamonds pages
     * every 5 s, gold every 8 s and search every 3 s. Any other code is ignored.
     */
    private fun scheduleMessage(what: Int) {
        when (what) {
            MSG_DIAMONDS_SCROLL -> {
                handler.removeMessages(MSG_DIAMONDS_SCROLL)
                handler.sendEmptyMessageDelayed(MSG_DIAMONDS_SCROLL, 5000)
            }
            MSG_GOLD_SCROLL -> {
                handler.removeMessages(MSG_GOLD_SCROLL)
                handler.sendEmptyMessageDelayed(MSG_GOLD_SCROLL, 8000)
            }
            MSG_SEARCH_SCROLL -> {
                handler.removeMessages(MSG_SEARCH_SCROLL)
                handler.sendEmptyMessageDelayed(MSG_SEARCH_SCROLL, 3000)
            }
        }
    }

    /**
     * Requests two banners with identical size arguments, one per container. Each banner object
     * that comes back is tied to the fragment's lifecycle through a BannerAdvertLifecycle
     * observer.
     */
    private fun initBannerAds() {
        AdRegistry.showBannerWithListener(mAttachActivity, 96, 360, 200,
            rootView.findViewById<ViewGroup>(R.id.reward_banner_ad_contain), object : ResultListener {
                override fun onResult(o: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(o))
                }
            })
        AdRegistry.showBannerWithListener(mAttachActivity, 96, 360, 200,
            rootView.findViewById<ViewGroup>(R.id.reward_banner_ad_contain_2), object : ResultListener {
                override fun onResult(o: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(o))
                }
            })
    }

    /**
     * Called by the diamonds tab adapter, and also from this class with type 3 for the give-up and
     * ended toggle and type 2 for the gold tabs. The presenter sends the result back through one
     * of the update callbacks.
     */
    override fun onTabSelected(taskType: Int, taskId: Int) {
        presenter.requestTaskByType(taskType, taskId)
        showLoadingDialog()
    }

    /**
     * Uploads the task together with the daily-task ids joined into a string by
     * UnderWayTaskLauncher, then waits under the loading dialog.
     */
    override fun onItemClick(taskDateId: Int, taskId: Int, dailyTask: UnderWayTaskBean.DailyTaskBean) {
        UnderWayTaskLauncher.uploadUnderWayTask(activity, taskDateId, taskId, UnderWayTaskLauncher.dailyTaskIdsToString(dailyTask))
        showLoadingDialog()
    }

    /**
     * Same shape as onItemClick, but it reports a status change instead of uploading.
     */
    override fun onResetTaskClick(taskDateId: Int, taskId: Int, dailyTask: UnderWayTaskBean.DailyTaskBean) {
        UnderWayTaskLauncher.reportUnderWayTaskStatus(activity, taskDateId, taskId, UnderWayTaskLauncher.dailyTaskIdsToString(
            dailyTask
        ))
        showLoadingDialog()
    }

    override fun updateTaskList(bean: UnderWayTaskBean?) {
        hideLoadingDialog()
        if (bean != null) {
            val data = bean.data
            // These fields are stored before any binding, because bindMoreTasks reads
            // giveUpOrFinishState, bindGoldTasks reads tomorrowTotalMoney and onClick reads
            // failCheckIds.
            this.giveUpOrFinishState = data.isShowGiveUpOrFinish
            tomorrowTotalMoney = data.tomorrowTotalMoney
            this.failCheckIds = data.failCheckIdStr
            val failCheckCount = bean.data.failCheckCount
            val failCheckIcon = bean.data.failCheckIcon
            // The wait-reward strip and the top section are refreshed even when the empty page is
            // shown next.
            bindWaitReward(failCheckCount, failCheckIcon)
            bindTopTaskInfo(bean)
            // When isShowEmptyPage is 1, the empty page with recommended tasks replaces the task
            // lists. The early return skips list binding and the week-rank check, so the loading
            // dialog stays up until updateRecTaskView hides it.
            if (bean.data.isShowEmptyPage== 1) {
                rootView.findViewById<NestedScrollView>(R.id.under_way_empty_task_layout).visibility = View.VISIBLE
                rootView.findViewById<CustomBannerLayout>(R.id.reward_banner_ad_contain).visibility = View.GONE
                presenter.loadRecTask()
                showLoadingDialog()
                return
            }
            rootView.findViewById<CustomBannerLayout>(R.id.reward_banner_ad_contain).visibility = View.VISIBLE
            rootView.findViewById<NestedScrollView>(R.id.under_way_empty_task_layout).visibility = View.GONE


            // cpl feeds the diamonds section, cpa the gold section, and giveUpOrFinish the
            // more-tasks section.
            bindDiamondsTasks(bean.data.cpl)
            bindGoldTasks(bean.data.cpa)
            bindMoreTasks(bean.data.giveUpOrFinish)
            val scrollView = view?.findViewById<NestedScrollView>(R.id.under_way_scroll_view)
            // Posted so the scroll to the top happens after the new list contents have been laid
            // out.
            scrollView?.post(Runnable { view?.findViewById<NestedScrollView>(R.id.under_way_scroll_view)?.smoothScrollTo(0, 0) })
           // The week-rank entry follows a locally stored flag rather than this response.
           val  isShowWeekRank = SpUtil.get("isShowWeekRank", false) as Boolean
            if (isShowWeekRank) {
                rootView.findViewById<ImageView>(R.id.fragment_underway_week_rank_iv).visibility = View.VISIBLE
            } else {
                rootView.findViewById<ImageView>(R.id.fragment_underway_week_rank_iv).visibility = View.GONE
            }
        }
    }

    override fun updateTask(task: UnderWayTaskBean.TaskBean?) {
        hideLoadingDialog()
        // Answer to a diamonds tab request. A null task switches the section to its empty layout.
        bindDiamondsTasks(task)
    }

    override fun updateGoldTask(task: UnderWayTaskBean.GoldTaskBean?) {
        // Binds only while the fragment's view exists. Otherwise the result is dropped and the
        // loading dialog is left as it is.
        if (view?.findViewById<View>(R.id.gold_wait_reward_tv) != null) {
            // Stops the current float animation first, because bindGoldTasks may start it again.
            AnimatorHelper.cancelTomorrow()
            hideLoadingDialog()
            bindGoldTasks(task)
        }
    }

    override fun updateResetTask(bean: UnderWayTaskBean.ResetTaskBean?) {
        hideLoadingDialog()
        // Answer to the give-up or ended toggle request.
        bindMoreTasks(bean)
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopTaskInfo(bean: UnderWayTaskBean) {
        // Shadows the searchList field. A null list leaves the previous search entries and
        // visibility unchanged.
        val searchList = bean.data.searchCplData
        if (searchList != null) {
            if (searchList.isEmpty()) {
                rootView.findViewById<LinearLayout>(R.id.search_layout).visibility = View.INVISIBLE
                rootView.findViewById<LinearLayout>(R.id.search_layout_2).visibility = View.INVISIBLE
            } else {
                rootView.findViewById<LinearLayout>(R.id.search_layout).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.search_layout_2).visibility = View.VISIBLE
            }
            // An empty list still gets bound, where bindSearchList swaps in a placeholder row,
            // while both search layouts stay INVISIBLE so they keep their space.
            bindSearchList(searchList.toList())
        }
        if (bean.data.topDesc != "") {
            // An empty topDesc hides the rush-task strip.
            ViewVisibilityUtils.show(rootView.findViewById(R.id.rush_task_layout))
            rootView.findViewById<TextView>(R.id.rush_task_tv).text = bean.data.topDesc
        } else {
            ViewVisibilityUtils.hide(rootView.findViewById(R.id.rush_task_layout))
        }
        val task = bean.data.underwayTask
        // With an active task, the plain title bar is replaced by the second status-bar child and
        // the in-progress card. Without one, the reverse.
        if (task != null) {
            rootView.findViewById<View>(R.id.under_way_normal_title_layout_divide_line).visibility =
                View.GONE
            rootView.findViewById<LinearLayout>(R.id.status_bar_layout_child_1).visibility =
                View.GONE
            rootView.findViewById<LinearLayout>(R.id.status_bar_layout_child_2).visibility =
                View.VISIBLE
            rootView.findViewById<FrameLayout>(R.id.under_way_tab_under_way_div_layout).visibility =
                View.VISIBLE
            // Type id 70 shows two app names joined by "+" with a fixed icon. Every other type
            // loads the task's own icon and item name.
            if (task.taskTypeId == 70) {
                rootView.findViewById<CircleImageView>(R.id.under_way_tab_top_div_image).setImageResource(R.drawable.fragment_under_way_joint_task)
                rootView.findViewById<TextView>(R.id.under_way_tab_top_div_task_name).text =
                    task.mainAppName + "+" + task.secondAppName
                rootView.findViewById<TextView>(R.id.under_way_tab_top_div_task_reward).text =
                    sizeMatches(sizeRegex("+" + task.price + "元", "+", 12), "元", 12)
            } else {
                val imageView = rootView.findViewById<ImageView>(R.id.under_way_tab_top_div_image)

                ImageLoader2.loadActivityImage(activity, task.iconUrl, imageView)
                rootView.findViewById<TextView>(R.id.under_way_tab_top_div_task_name).text =
                    task.itemName
                rootView.findViewById<TextView>(R.id.under_way_tab_top_div_task_reward).text =
                    sizeMatches(
                        sizeRegex("+" + task.price + "元", "+", 12),
                        "元",
                        12
                    )
            }
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_task_desc).text =
                task.description
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_confirm_btn).text =
                task.buttonMsg
            // Replaced on each bind, so the button always acts on the task from the latest
            // response.
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_confirm_btn).setOnClickListener { handleUnderwayTaskClick(task) }
            // Both times are in seconds. startCountDown turns their difference into milliseconds.
            startCountDown(task.expireTime, task.serverTime)
        } else {
            rootView.findViewById<View>(R.id.under_way_normal_title_layout_divide_line).visibility =
                View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.status_bar_layout_child_1).visibility =
                View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.status_bar_layout_child_2).visibility =
                View.GONE
            rootView.findViewById<FrameLayout>(R.id.under_way_tab_under_way_div_layout).visibility =
                View.GONE
        }
    }

    /**
     * Type id 70 opens CombinedTasksActivity with the main and second task ids. Otherwise
     * packetType chooses the target.
     */
    private fun handleUnderwayTaskClick(task: UnderWayTaskBean.UnderwayTask) {
        if (task.taskTypeId == 70) {
            CombinedTasksActivity.start(mAttachActivity, 0, task.mainTaskId, 0, task.secondTaskId)
        } else {
            when (task.packetType) {
                0 -> {
                    // Same upload as onItemClick, using the task's allTask ids.
                    UnderWayTaskLauncher.uploadUnderWayTask(
                        activity,
                        task.taskDataId,
                        task.taskId,
                        UnderWayTaskLauncher.dailyTaskIdsToString(task.allTask)
                    )
                    showLoadingDialog()
                }
                1 -> NewUserPacketActivity.start(requireContext())
                // Cases 2 and 3 give the same result as the else branch, which passes packetType
                // through unchanged.
                2 -> RedPackageDetailActivity.startActivity(activity, 2)
                3 -> RedPackageDetailActivity.startActivity(activity, 3)
                6 ->
                    // 新手任务
                    startActivity(Intent(activity, NewUserTaskActivity::class.java))
                10 ->
                    //新手任务邀请红包
                    NewUserTaskRedPacketActivity.launch(mAttachActivity)
                else -> RedPackageDetailActivity.startActivity(activity, task.packetType)
            }
        }
    }

    private fun bindSearchList(list: List<UnderWayTaskBean.SearchCplTaskBean>) {
        // Restarts the ticker from the top so an old index never points past the new list.
        searchIndex = 0
        searchList.clear()
        searchList.addAll(list)
        // An empty result becomes one placeholder row with taskId -1 and the no-data string, so
        // the ticker still shows something.
        if (list.isEmpty()) {
            val empty = UnderWayTaskBean.SearchCplTaskBean()
            empty.rollingMsg = getString(R.string.search_center_no_data)
            empty.taskId = -1
            searchList.add(empty)
        }
        // New layout managers are created on every bind and the same adapter is reattached to both
        // recyclers, which makes them refresh from the new list.
        searchRecycler.layoutManager = ScrollLinearLayoutManager(activity, 1500f)
        searchRecycler.adapter = searchAdapter

        searchRecycler2.layoutManager = ScrollLinearLayoutManager(activity, 1500f)
        searchRecycler2.adapter = searchAdapter

        scheduleMessage(MSG_SEARCH_SCROLL)
    }

    private fun startCountDown(expireTime: Long, startTime: Long) {
        // expireTime -1 means the task has already timed out. The label is shown with "已超时!" and
        // any running countdown is stopped.
        if (expireTime == -1L) {
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_time_count).visibility =
                View.VISIBLE
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_time_count).text = "已超时!"
            countDownTimer?.cancel()
            return
        }
        // expireTime 0 hides the label, but a timer is still created below and keeps writing into
        // the hidden view.
        if (expireTime == 0L) {
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_time_count).visibility =
                View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.under_way_tab_top_div_time_count).visibility =
                View.VISIBLE
        }
        // Seconds to milliseconds: expireTime 1000 and startTime 940 give 60000 ms.
        var millis = (expireTime - startTime) * 1000
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        // The extra 200 ms makes the first tick report slightly more than the whole span. If
        // startTime is a second or more past expireTime, the span is not positive, and
        // CountDownTimer.start calls onFinish at once, so the label shows timeout.
        countDownTimer = object : CountDownTimer(millis + 200, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val r = TimeUtils.splitTime(millisUntilFinished)
                // Empty hour and minute parts are left out. With an empty hour, minute "5" and
                // second "3", the label reads "5分3秒".
                val h = if (r.hour == "") "" else r.hour + "时"
                val m = if (r.minute != "") r.minute + "分" else ""
                val s = r.second + "秒"
                view?.findViewById<TextView>(R.id.under_way_tab_top_div_time_count)?.text = h + m + s
            }

            // Clears the field, so the next startCountDown has no leftover timer to cancel.
            override fun onFinish() {
                countDownTimer?.cancel()
                countDownTimer = null
                view?.findViewById<TextView>(R.id.under_way_tab_top_div_time_count)?.text = "已超时!"
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    private fun bindWaitReward(count: Int, imageUrl: Array<String>) {
        // A count of 0 hides the strip. Empty images with a nonzero count keep it visible but
        // leave the description and icons as they were.
        rootView.findViewById<LinearLayout>(R.id.under_way_wait_reward_layout).visibility = if (count == 0) View.GONE else View.VISIBLE
        if (count == 0 || imageUrl.isEmpty()) {
            return
        }
        rootView.findViewById<TextView>(R.id.under_way_wait_reward_desc).text = getString(R.string.under_way_wait_reward_desc, count)
        // Fills at most three icons in reverse slot order: url 0 goes to ic_3, url 1 to ic_2 and
        // url 2 to ic_1. Any further urls are ignored, and slots with no url keep their earlier
        // image.
        for (i in imageUrl.indices) {
            if (i == 0) {
                Glide.with(activity).load(imageUrl[0])
                    .into(rootView.findViewById<ImageView>(R.id.under_way_wait_reward_ic_3))
            }
            if (i == 1) {
                Glide.with(activity).load(imageUrl[1])
                    .into(rootView.findViewById<ImageView>(R.id.under_way_wait_reward_ic_2))
            }
            if (i == 2) {
                Glide.with(activity).load(imageUrl[2])
                    .into(rootView.findViewById<ImageView>(R.id.under_way_wait_reward_ic_1))
            }
        }
    }

    private fun bindDiamondsTasks(task: UnderWayTaskBean.TaskBean?) {
        // A null task swaps the tab strip, pager and indicator for the empty layout.
        if (task != null) {
            rootView.findViewById<View>(R.id.weight_diamonds_empty_layout).visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.diamonds_tab_rv).visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).visibility = View.VISIBLE
            rootView.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator).visibility =
                View.VISIBLE

            // 更新tab
            tabList.clear()
            tabList.addAll(task.tagList)
            // The tab adapter is notified directly from the same list it was built with.
            tabAdapter.notifyDataSetChanged()

            // 更新数据
            diamondsTaskList.clear()
            diamondsTaskList.addAll(task.list)
            diamondsAdapter.notifyDataSetChanged()

            // Returns to the first page so the indicator, which onPageSizeChanged resets to 0,
            // matches what is shown.
            rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).smoothScrollToPosition(0)
        } else {
            rootView.findViewById<RecyclerView>(R.id.diamonds_tab_rv).visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).visibility = View.GONE
            rootView.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator).visibility =
                View.GONE
            rootView.findViewById<View>(R.id.weight_diamonds_empty_layout).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGoldTasks(task: UnderWayTaskBean.GoldTaskBean?) {
        if (task != null) {
            // A zero tomorrow amount hides the floating label. Otherwise the label floats and
            // shows the raw string.
            if (MiscUtils.isZeroAmount(tomorrowTotalMoney)) {
                rootView.findViewById<LinearLayout>(R.id.gold_wait_reward_layout).visibility = View.GONE
            } else {
                AnimatorHelper.startTomorrowFloat(rootView.findViewById(R.id.gold_wait_reward_layout))
                rootView.findViewById<LinearLayout>(R.id.gold_wait_reward_layout).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.gold_wait_reward_tv).text = "$tomorrowTotalMoney"
            }
            bindGoldTabs(task.tagList.toList())
            // A task with a null list and a null task both end in the same empty layout.
            if (task.list != null) {
                rootView.findViewById<View>(R.id.weight_gold_empty_layout).visibility = View.GONE
                rootView.findViewById<RecyclerView>(R.id.gold_task_rv).visibility = View.VISIBLE
                rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).visibility =
                    View.VISIBLE

                goldTaskList.clear()
                goldTaskList.addAll(task.list)
                // The cast requires gold_task_rv's parent to be a LinearLayout.
                var layoutParams = rootView.findViewById<RecyclerView>(R.id.gold_task_rv).layoutParams as LinearLayout.LayoutParams
                // Three tasks or fewer use the one-row manager at 140 dp with the indicator count
                // at 0. More use two rows of three at 290 dp. For example, 13 tasks give
                // ceilDivide(13, 6) = 3 dots.
                if (goldTaskList.size <= 3) {
                    rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setCount(0)
                    currentGoldLayoutManager = goldSingleLayoutManager

                    layoutParams.height = (DensityUtils.dpToPx(140f)).toInt()
                } else {
                    rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setCount(
                        MiscUtils.ceilDivide(goldTaskList.size, 6))
                    // Reapplies the current selected index after the count changes.
                    rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).setSelected(
                        rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).selectedIndex
                    )
                    currentGoldLayoutManager = goldLayoutManager

                    layoutParams.height = (DensityUtils.dpToPx(290f)).toInt()
                }
                rootView.findViewById<RecyclerView>(R.id.gold_task_rv).layoutParams = layoutParams
                // Installing the manager here is what makes the next MSG_GOLD_SCROLL page the
                // right layout.
                rootView.findViewById<RecyclerView>(R.id.gold_task_rv).layoutManager = currentGoldLayoutManager
                goldAdapter.notifyDataSetChanged()
            } else {
                rootView.findViewById<View>(R.id.weight_gold_empty_layout).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.gold_task_rv).visibility = View.GONE
                rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).visibility =
                    View.GONE
            }
        } else {
            rootView.findViewById<View>(R.id.weight_gold_empty_layout).visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(R.id.gold_task_rv).visibility = View.GONE
            rootView.findViewById<CustomIndicatorView>(R.id.gold_task_indicator).visibility =
                View.GONE
        }
    }

    private fun bindGoldTabs(tagList: List<UnderWayTaskBean.TaskTabBean>) {
        // Fewer than two tags leave both tab labels and their tag ids as they were. switchGoldTab
        // reads those ids back through View.tag.
        if (tagList.size >= 2) {
            rootView.findViewById<TextView>(R.id.gold_tab_tv_1).text = tagList[0].tagName
            rootView.findViewById<TextView>(R.id.gold_tab_tv_1).tag = tagList[0].tagId
            rootView.findViewById<TextView>(R.id.gold_tab_tv_2).text = tagList[1].tagName
            rootView.findViewById<TextView>(R.id.gold_tab_tv_2).tag = tagList[1].tagId
        }
    }

    private fun bindMoreTasks(bean: UnderWayTaskBean.ResetTaskBean?) {
        run {
            // First sets visibility from giveUpOrFinishState. A non-null list then forces the
            // layout visible whatever the state says.
            rootView.findViewById<LinearLayout>(R.id.load_more_task_layout).visibility =(if (giveUpOrFinishState == 1) View.VISIBLE else View.GONE)

            if (bean != null && bean.list != null) {
                rootView.findViewById<LinearLayout>(R.id.load_more_task_layout).visibility = View.VISIBLE

                rootView.findViewById<TextView>(R.id.under_way_more_task_empty_desc).visibility = View.GONE
                rootView.findViewById<CustomIndicatorView>(R.id.under_way_more_task_indicator).visibility =
                    View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).visibility = View.VISIBLE

                moreTaskList.clear()
                moreTaskList.addAll(bean.list)
                moreAdapter.notifyDataSetChanged()

                // Three items per page: 7 tasks give 3 pages. With one page or none, the indicator
                // keeps whatever count it had before.
                val pageCount = MiscUtils.ceilDivide(moreTaskList.size, 3)
                if (pageCount > 1) {
                    rootView.findViewById<CustomIndicatorView>(R.id.under_way_more_task_indicator).setCount(pageCount)
                    rootView.findViewById<CustomIndicatorView>(R.id.under_way_more_task_indicator).setSelected(0)
                }
            } else {
                rootView.findViewById<TextView>(R.id.under_way_more_task_empty_desc).visibility = View.VISIBLE
                rootView.findViewById<CustomIndicatorView>(R.id.under_way_more_task_indicator).visibility =
                    View.GONE
                rootView.findViewById<RecyclerView>(R.id.under_way_more_task_rv).visibility = View.GONE
            }
        }
    }

    /**
     * Every view except the week-rank icon goes through the shared onClick dispatcher.
     */
    private fun bindClickListeners() {
        rootView.findViewById<ImageView>(R.id.icon_service).setOnClickListener { onClick(it) }
        rootView.findViewById<ImageView>(R.id.icon_service_2).setOnClickListener { onClick(it) }
        // 加载更多任务
        rootView.findViewById<LinearLayout>(R.id.load_more_task_layout).setOnClickListener { onClick(it) }
        // 已放弃
        rootView.findViewById<TextView>(R.id.already_give_up_task_btn).setOnClickListener { onClick(it) }
        // 已完成
        rootView.findViewById<TextView>(R.id.already_end_task_btn).setOnClickListener { onClick(it) }

        rootView.findViewById<LinearLayout>(R.id.under_way_wait_reward_layout).setOnClickListener { onClick(it) }

        rootView.findViewById<TextView>(R.id.peck_one).setOnClickListener { onClick(it) }
        rootView.findViewById<TextView>(R.id.peck_one_2).setOnClickListener { onClick(it) }
        rootView.findViewById<TextView>(R.id.peck_one_3).setOnClickListener { onClick(it) }

        rootView.findViewById<ImageView>(R.id.under_way_cpl_rank_icon).setOnClickListener { onClick(it) }
        rootView.findViewById<ImageView>(R.id.under_way_more_reward_icon).setOnClickListener { onClick(it) }

        // 金币类型点击
        rootView.findViewById<TextView>(R.id.gold_tab_tv_1).setOnClickListener { onClick(it) }
        rootView.findViewById<TextView>(R.id.gold_tab_tv_2).setOnClickListener { onClick(it) }
        //立即参与
        rootView.findViewById<TextView>(R.id.rush_task_btn).setOnClickListener { onClick(it) }
        //本周排行
        val weekRankView = rootView.findViewById<ImageView>(R.id.fragment_underway_week_rank_iv)
        weekRankView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击不处理
            if (currentTimeMillis - getLastClickTime(weekRankView) > 800L || weekRankView is Checkable) {
                setLastClickTime(weekRankView, currentTimeMillis)
                // Opens the in-app browser only when a non-empty weekRankUrl is stored, and marks
                // the link as an own url.
                if (SpUtil.get("weekRankUrl", "") as String != "") {
                    val intent = Intent(requireContext(), BrowserActivity::class.java)
                    intent.putExtra("isOurUrl", true)
                    intent.putExtra("url", SpUtil.get("weekRankUrl", "") as String)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * When the init parameters are missing from the session cache, or isNeedPeckPacket is 1, the
     * red-package event is posted in place of the tagged peck event.
     */
    private fun showPeckDialog(peckType: Int) {
        val appInit = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
        if (appInit == null || appInit.data.isNeedPeckPacket == 1) {
            EventDispatcher.postRedPackageAndOpenMain(activity)
        } else {
            EventDispatcher.postPeckOneWithTagAndOpenMain(activity, peckType)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            // Taps on the tab that is already active are ignored, so no duplicate requests go out.
            // Otherwise the two flags swap and type 3 is requested with id 1 for ended or id 0 for
            // give-up.
            R.id.already_end_task_btn -> {
                if (rootView.findViewById<TextView>(R.id.already_end_task_btn).isActivated) {
                    return
                }
                rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated = false
                rootView.findViewById<TextView>(R.id.already_end_task_btn).isActivated = true
                onTabSelected(3, 1)
            }
            R.id.already_give_up_task_btn -> {
                if (rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated) {
                    return
                }
                rootView.findViewById<TextView>(R.id.already_give_up_task_btn).isActivated = true
                rootView.findViewById<TextView>(R.id.already_end_task_btn).isActivated = false
                onTabSelected(3, 0)
            }
            // The gold tabs follow the same rule: only a change of tab goes on to switchGoldTab.
            R.id.gold_tab_tv_1 -> {
                if (rootView.findViewById<TextView>(R.id.gold_tab_tv_1).isActivated) {
                    return
                }
                switchGoldTab(0)
            }
            R.id.gold_tab_tv_2 -> {
                if (rootView.findViewById<TextView>(R.id.gold_tab_tv_2).isActivated) {
                    return
                }
                switchGoldTab(1)
            }
            R.id.icon_service, R.id.icon_service_2 -> FragmentHelper.openService(this)
            R.id.load_more_task_layout -> {
                // When collapsing, the arrow turns to 180 degrees and the list hides. When
                // expanding, the arrow returns to 0 and the list shows. The flag flips after
                // either case.
                if (moreTaskExpanded) {
                    rootView.findViewById<ImageView>(R.id.under_way_more_task_arrow).rotation = 180f
                    rootView.findViewById<LinearLayout>(R.id.under_way_more_task_layout).visibility = View.GONE
                } else {
                    rootView.findViewById<ImageView>(R.id.under_way_more_task_arrow).rotation = 0f
                    rootView.findViewById<LinearLayout>(R.id.under_way_more_task_layout).visibility = View.VISIBLE
                }
                moreTaskExpanded = !moreTaskExpanded
            }
            R.id.peck_one -> {
                EventDispatcher.postRedPackageAndOpenMain(activity)
            }
            // Both peck buttons go through showPeckDialog, passing type 3 for peck_one_2 and type
            // 2 for peck_one_3.
            R.id.peck_one_2 ->
                showPeckDialog(3)
            R.id.peck_one_3 ->
                showPeckDialog(2)
            R.id.rush_task_btn ->{
                RushTaskActivity.start(mAttachActivity)
            }
            R.id.under_way_cpl_rank_icon ->{
                // A stored flag chooses between the newer week-rank screen and CplRankActivity.
                val aa = SpUtil.get("new_cpl_week_rank", false) as Boolean
                if (aa) {
                    WeekRankActivity.start(mAttachActivity, false)
                } else {
                    startActivity(Intent(mAttachActivity, CplRankActivity::class.java))
                }
            }
            R.id.under_way_more_reward_icon ->{
                EventDispatcher.postSelectTabs(activity, true)
            }
            R.id.under_way_wait_reward_layout -> {
                // Uses the ids saved by the last updateTaskList. The answer arrives in
                // showExamineFail.
                presenter.loadExamineFail(failCheckIds)
                showLoadingDialog()
            }
        }
    }

    /**
     * Slides the tab marker to 102 dp times the target, so 0 dp for the first tab and 102 dp in
     * pixels for the second, starting from its current translation over 300 ms. It then marks the
     * chosen tab active and requests its gold tasks.
     */
    private fun switchGoldTab(target: Int) {
        val targetX = DensityUtils.dpToPx(102f) * target
        val objectAnimator =  ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.gold_tab_image), "translationX", rootView.findViewById<TextView>(
            R.id.gold_tab_image
        ).translationX, targetX.toFloat())
        objectAnimator.duration = 300
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()

        rootView.findViewById<TextView>(R.id.gold_tab_tv_1).isActivated = (target == 0)
        rootView.findViewById<TextView>(R.id.gold_tab_tv_2).isActivated = (target == 1)

        val tag = if (target == 0)
            rootView.findViewById<TextView>(R.id.gold_tab_tv_1).tag as? Int
        else
            rootView.findViewById<TextView>(R.id.gold_tab_tv_2).tag as? Int
        // The tag stays null until bindGoldTabs has stored ids. Until then only the marker and
        // flags change and no request is sent.
        if (tag != null) {
            onTabSelected(2, tag)
            showLoadingDialog()
        }
    }

    override fun updateRecTaskView(bean: UnderWayRecTaskBean?) {
        hideLoadingDialog()
        // A null result only hides the loading dialog. Otherwise the recommended list is refilled
        // in place and its adapter notified.
        if (bean != null) {
            recTaskList.clear()
            recTaskList.addAll(bean.data)
            view?.findViewById<RecyclerView>(R.id.rec_task_rv)?.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Separate message codes, so removeMessages for one auto-scroll loop leaves the other two
         * running.
         */
        private const val MSG_DIAMONDS_SCROLL = 17
        private const val MSG_GOLD_SCROLL = 18
        private const val MSG_SEARCH_SCROLL = 19
    }
}

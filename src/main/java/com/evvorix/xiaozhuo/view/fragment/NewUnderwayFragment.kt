/*
 * Shows a screen of in-progress tasks in five parts: a top task card, a gold task list with up to
 * three tabs, a row of CPL tabs above a paged diamonds grid, a give-up/finished task list, and a
 * banner ad. onResume asks the presenter for everything through getUnderWayTask, and the answer
 * comes back through updateTaskList, which passes each part of the data to its own update method.
 * A tab click instead calls requestTasks(type, tagId), and one of updateGoldTask, updateTask or
 * updateResetTask refreshes just that part. Each update refills a backing list in place and
 * notifies the adapter that shares it. A loading dialog is shown before each request and hidden by
 * the callback or by a close_loading_dialog EventBus event. rootView must be set in onViewCreated
 * before any other member touches the views.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CplTabsAdapter
import com.evvorix.xiaozhuo.adapter.DiamondsTaskUnderwayAdapter
import com.evvorix.xiaozhuo.adapter.NewUnderWayGoldTaskAdapter
import com.evvorix.xiaozhuo.adapter.TaskFinishOrFailAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayDiamondsTaskAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.view.UnderWayTaskListView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.presenter.UnderWayTaskPresenter2
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.activity.SearchActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewUnderwayFragment : BaseFragment<UnderWayTaskListView, UnderWayTaskPresenter2>() , UnderWayTaskListView {

    /**
     * Starts true, which matches the collapsed state set in onViewCreated. The toggle click shows
     * more_task_layout and failed_task_rv when this is true and then sets it false, so true means
     * the area is currently hidden.
     */
    private var expanded: Boolean = true
    /**
     * Copied from isShowGiveUpOrFinish in updateTaskList. updateResetSection shows
     * task_more_layout only when this equals 1, so 0 or any other value hides it.
     */
    private var giveUpOrFinishState = 0
    /**
     * The same list instance is handed to the adapter, so the update methods clear and refill it
     * in place and then call notifyDataSetChanged instead of building a new adapter.
     */
    private val goldTaskList: MutableList<UnderWayTaskBean.GoldTaskDetailBean> by lazy { mutableListOf() }
    /**
     * Adapters are created lazily on first use, after the fragment is attached, because they need
     * requireActivity().
     */
    private val goldTaskAdapter: NewUnderWayGoldTaskAdapter by lazy { NewUnderWayGoldTaskAdapter(requireActivity(), goldTaskList) }

    /**
     * Backing list for the CPL tab row. updateCplSection replaces its contents only when the
     * server sends at least one tab.
     */
    private val tabList: MutableList<UnderWayTaskBean.TaskTabBean> by lazy { mutableListOf() }
    private val cplTabsAdapter: CplTabsAdapter by lazy { CplTabsAdapter(requireActivity(), tabList) }

    /**
     * Created once per fragment rather than once per view. onDestroyView sets the RecyclerView's
     * layoutManager to null so this instance is detached and can be attached to the RecyclerView
     * of a recreated view.
     */
    private val diamondsLayoutManager = PagerGridLayoutManager(1, 3, 1)
    private val diamondsTaskList: MutableList<UnderWayTaskBean.DiamondsTaskBean> by lazy { mutableListOf() }
    /**
     * Holds the diamonds grid items. updateCplSection fills it only from a non-empty list, so an
     * empty list keeps the previous items.
     */
    private val diamondsTaskAdapter: DiamondsTaskUnderwayAdapter by lazy { DiamondsTaskUnderwayAdapter(requireActivity(), diamondsTaskList) }

    private val resetTaskList: MutableList<UnderWayTaskBean.ResetTaskDetailBean> by lazy { mutableListOf() }
    /**
     * Shows either the given-up or the finished tasks, whichever tab is selected.
     * updateResetSection tells the adapter which one through setStatus.
     */
    private val failedTaskAdapter: TaskFinishOrFailAdapter by lazy { TaskFinishOrFailAdapter(requireActivity(), resetTaskList) }

    /**
     * Set by updateTaskList just before updateGoldSection reads it. A later updateGoldTask call
     * reuses the last stored value because no other code assigns it.
     */
    private var tomorrowTotalMoney: String = ""

    /**
     * type selects the section: 1 for a CPL tab, 2 for a gold tab, 3 for the reset list (tagId 0
     * for given up, 1 for finished). The dialog stays up until the matching update callback hides
     * it.
     */
    private fun requestTasks(type: Int, tagId: Int) {
        presenter.fetchTask(type, tagId)
        showLoadingDialog()
    }

    /**
     * Hands this fragment to the base class as the view side, so the presenter's results arrive in
     * the update overrides at the bottom of the class.
     */
    override fun createView(): UnderWayTaskListView = this

    override fun createPresenter(): UnderWayTaskPresenter2 = UnderWayTaskPresenter2()

    /**
     * attachToRoot is false because the fragment system adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_underway2, container, false)

    /**
     * 更新黄金任务的选项卡数据
     */
    private fun updateGoldTabs(tabs: List<UnderWayTaskBean.TaskTabBean>, selectedTagId: Int) {
        // Hides all three gold tabs first, so only tabs listed by the server reappear. For
        // example, tabs with tagIds [0, 2] and selectedTagId 0 show today-play (selected) and
        // today-recommend, while tomorrow-play stays hidden. A tagId outside 0 to 2 is ignored.
        ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.gold_today_recommend_task))
        ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.gold_today_play_task))
        ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.gold_tomorrow_play_task))


        //设置当前选择项
        rootView.findViewById<TextView>(R.id.gold_today_recommend_task).isSelected = selectedTagId == 2
        // Selection is set even on tabs that end up hidden, so a selectedTagId with no matching
        // tab leaves nothing visibly selected.
        rootView.findViewById<TextView>(R.id.gold_today_play_task).isSelected = selectedTagId == 0
        rootView.findViewById<TextView>(R.id.gold_tomorrow_play_task).isSelected = selectedTagId == 1

        //遍历服务器返回的tab数据列表
        tabs.forEach {
            // The tagIds map to views as 0 to today-play, 1 to tomorrow-play and 2 to
            // today-recommend. updateTabSelection and the tab click handlers use the same mapping.
            if (it.tagId == 0) {
                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.gold_today_play_task))
                rootView.findViewById<TextView>(R.id.gold_today_play_task).text = it.tagName
            }
            if (it.tagId == 1) {
                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.gold_tomorrow_play_task))
                rootView.findViewById<TextView>(R.id.gold_tomorrow_play_task).text = it.tagName
            }
            if (it.tagId == 2) {
                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.gold_today_recommend_task))
                rootView.findViewById<TextView>(R.id.gold_today_recommend_task).text = it.tagName
            }
        }
    }


    /**
     * 绑定各个控件和列表的点击事件
     */
    private fun bindClickListeners() {

        // Every click handler in this method uses the same debounce. The time of the last accepted
        // click is stored on the view, and a new click is handled only if more than 800 ms have
        // passed or the view is Checkable. For example, accepted at 1000 ms, a tap at 1500 ms (gap
        // 500) is dropped and a tap at 1900 ms (gap 900) is handled. Dropped taps do not update
        // the stored time.
        run {

            val view = rootView.findViewById<View>(R.id.gold_today_recommend_task)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            // Tapping the tab that is already selected does nothing, so the same
                            // tab's data is not requested twice.
                            if (!rootView.findViewById<TextView>(R.id.gold_today_recommend_task).isSelected) {
                                updateTabSelection(2)
                            }
                        }
                    }
            })
        }
        run {

            val view = rootView.findViewById<View>(R.id.gold_today_play_task)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            if (!rootView.findViewById<TextView>(R.id.gold_today_play_task).isSelected) {
                                updateTabSelection(0)
                            }
                        }
                    }
            })
        }
        run {

            val view = rootView.findViewById<View>(R.id.gold_tomorrow_play_task)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            if (!rootView.findViewById<TextView>(R.id.gold_tomorrow_play_task).isSelected) {
                                updateTabSelection(1)
                            }
                        }
                    }
            })
        }
        //搜索入口
        run {

            // Opens SearchActivity. It is started through requireActivity(), which throws if the
            // fragment is no longer attached.
            val view = rootView.findViewById<View>(R.id.underway_search_iv)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            requireActivity().startActivity(Intent(requireActivity(), SearchActivity::class.java))
                        }
                    }
            })
        }

        run {

            // Tapping the empty state of the gold section and tapping the empty state of the CPL
            // section (below) run the same EventDispatcher call.
            val view = rootView.findViewById<View>(R.id.empty_layout)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            EventDispatcher.postRedPackageAndOpenMain(context)
                        }
                    }
            })
        }

        run {

            val view = rootView.findViewById<View>(R.id.empty_layout1)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            EventDispatcher.postRedPackageAndOpenMain(context)
                        }
                    }
            })
        }


        //点击单日的排行
        run {

            // This handler and the next differ only in the boolean flag passed to
            // WeekRankActivity.start.
            val view = rootView.findViewById<View>(R.id.iv_day_rank_iv)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            WeekRankActivity.start(requireActivity(), true)
                        }
                    }
            })
        }
        run {

            val view = rootView.findViewById<View>(R.id.iv_ali_task)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            WeekRankActivity.start(requireActivity(), false)

                        }
                    }
            })
        }
        //放弃的任务
        run {

            val view = rootView.findViewById<View>(R.id.tv_give_up)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            // The give-up and finished tabs exclude each other: selecting one
                            // clears the other before requestTasks(3, 0). updateResetSection later
                            // reads tv_give_up's selection to choose the adapter status.
                            if (!rootView.findViewById<TextView>(R.id.tv_give_up).isSelected) {
                                rootView.findViewById<TextView>(R.id.tv_give_up).isSelected = true
                                rootView.findViewById<TextView>(R.id.tv_finished).isSelected = false
                                requestTasks(3, 0)
                            }
                        }
                    }
            })
        }
        //完成的任务
        run {

            val view = rootView.findViewById<View>(R.id.tv_finished)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            // Mirror of the give-up handler, but it requests tagId 1.
                            if (!rootView.findViewById<TextView>(R.id.tv_finished).isSelected) {
                                rootView.findViewById<TextView>(R.id.tv_finished).isSelected = true
                                rootView.findViewById<TextView>(R.id.tv_give_up).isSelected = false
                                requestTasks(3, 1)
                            }
                        }
                    }
            })
        }

        //更多的点击事件
        run {

            val view = rootView.findViewById<View>(R.id.underway_change_layout)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()

                if (current - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(current)

                            // Flips the more-task area. When it is hidden (expanded true), the tap
                            // shows both views, swaps the label and switches to the up arrow.
                            // Otherwise it restores the collapsed state that onViewCreated sets.
                            if (expanded) {
                                expanded = false
                                rootView.findViewById<TextView>(R.id.underway_change_tv).setText("折叠")
                                rootView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_underway_arrow_up2)
                                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.more_task_layout))
                                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.failed_task_rv))
                            } else {
                                expanded = true
                                rootView.findViewById<TextView>(R.id.underway_change_tv).setText("展开")
                                rootView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_underway_arrow_down2)
                                ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.more_task_layout))
                                ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.failed_task_rv))
                            }
                        }
                    }
            })
        }

        //黄金任务的点击事件
        goldTaskAdapter.setListener(object : UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener {
            // The gold adapter takes the listener interface declared in
            // UnderWayDiamondsTaskAdapter. A taskDataId of 0 also records the analytics event
            // before the task is uploaded.
            override fun onItemClick(taskDataId: Int, taskId: Int, taskBean: UnderWayTaskBean.DailyTaskBean?) {
                if (taskDataId == 0) {
                    //推荐任务点击统计
                    MobclickAgent.onEvent(requireContext(), "underway_recommend_cpa_task")
                }
                // taskBean may be null, and it is passed straight to dailyTaskIdsToString.
                UnderWayTaskLauncher.uploadUnderWayTask(requireActivity(), taskDataId, taskId, UnderWayTaskLauncher.dailyTaskIdsToString(taskBean))
                showLoadingDialog()
            }


        })

        //CPL任务标签的点击事件
        cplTabsAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<UnderWayTaskBean.TaskTabBean> {
            override fun onItemClick(data: UnderWayTaskBean.TaskTabBean, position: Int) {
                // Re-tapping the selected CPL tab returns early, so no request is made and no
                // redraw happens.
                if (position == cplTabsAdapter.selectedPosition) {
                    return
                }


                //更新选项卡状态
                cplTabsAdapter.selectedPosition = position
                // A full refresh redraws both the old and the new selected tab.
                cplTabsAdapter.notifyDataSetChanged()

                //加载当前选项卡数据
                requestTasks(1, data.tagId)
            }
        })

        //钻石任务的点击事件
        diamondsTaskAdapter.setListener(object :
            BaseRecyclerAdapter.OnItemClickListener<UnderWayTaskBean.DiamondsTaskBean> {
            override fun onItemClick(data: UnderWayTaskBean.DiamondsTaskBean, position: Int) {

                // Diamonds items carry no daily task list, so null is passed to
                // dailyTaskIdsToString.
                val taskDataId = data.taskDataId
                val taskId = data.taskId
                UnderWayTaskLauncher.uploadUnderWayTask(
                    requireActivity(),
                    taskDataId,
                    taskId,
                    UnderWayTaskLauncher.dailyTaskIdsToString(null)
                )
                showLoadingDialog()

            }
        })

        //放弃或完成任务的点击事件
        failedTaskAdapter.setListener(object :
            BaseRecyclerAdapter.OnItemClickListener<UnderWayTaskBean.ResetTaskDetailBean> {
            override fun onItemClick(data: UnderWayTaskBean.ResetTaskDetailBean, position: Int) {
                // Items with canDoType 0 ignore taps entirely.
                if (data.canDoType == 0) {
                    return
                }

                // Type 70 items open CombinedTasksActivity with their main and second task ids
                // (the other two arguments are 0) and show no loading dialog. All other types go
                // through the upload path like the other lists.
                if (data.taskTypeId == 70) {
                    CombinedTasksActivity.start(
                        requireActivity(),
                        0,
                        data.mainTaskId,
                        0,
                        data.secondTaskId
                    )
                } else {
                    UnderWayTaskLauncher.uploadUnderWayTask(
                        requireActivity(), data.taskDataId,
                        data.taskId, UnderWayTaskLauncher.dailyTaskIdsToString(null)
                    )
                    showLoadingDialog()
                }
            }

        })

    }

    /**
     * 进行RecyclerView的初始化，这里应该放一些需要首次加载时的初始化操作
     * 该方法在view创建后调用，在此项目中调用于onViewCreated中
     */
    private fun initRecyclerViews() {
        //黄金任务列表
        run {
            // The gold, CPL tab and reset lists all scroll horizontally. Assigning the adapter
            // here is also the first access of each lazy adapter, so requireActivity() is called
            // while the view exists.
            rootView.findViewById<RecyclerView>(R.id.gold_task_rv)
                .layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            rootView.findViewById<RecyclerView>(R.id.gold_task_rv).adapter = goldTaskAdapter

        }

        //CPL任务的标签列表
        run {
            rootView.findViewById<RecyclerView>(R.id.cpl_tab_rv)
                .layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            rootView.findViewById<RecyclerView>(R.id.cpl_tab_rv).adapter = cplTabsAdapter

        }

        //钻石任务列表
        run {
            rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv)
                .layoutManager = diamondsLayoutManager
            rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).adapter = diamondsTaskAdapter

            // Snaps the diamonds grid one page at a time. The page listener below keeps the
            // indicator in step with the current page.
            val pagerSnapHelper = PagerGridSnapHelper()
            //设置 ViewPager 效果
            pagerSnapHelper.attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv))
            diamondsLayoutManager.setPageListener(object :
                PagerGridLayoutManager.PageListener {
                override fun onPageSelect(pageIndex: Int) {
                    // Uses the nullable fragment view with safe calls, so a page callback that
                    // arrives after the view is destroyed does nothing.
                    view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setSelected(pageIndex)
                }

                override fun onPageSizeChanged(indexPageCount: Int) {
                    // A page count of 0 or 1 leaves the indicator untouched. For 2 or more pages,
                    // the count is set and page 0 is selected 200 ms later.
                    if (indexPageCount != 0 && indexPageCount != 1) {
                        //设置下面的红点
                        val handler = Handler()
                        // Handler() is built on the calling thread's looper, so the delayed
                        // indicator update runs on that same thread.
                        handler.postDelayed({
                            view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setCount(indexPageCount)
                            view?.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator)?.setSelected(0)
                        }, 200)
                    }
                }
            })
        }

        //放弃或完成任务列表
        run {
            rootView.findViewById<RecyclerView>(R.id.failed_task_rv)
                .layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            rootView.findViewById<RecyclerView>(R.id.failed_task_rv).adapter = failedTaskAdapter

        }

    }

    /**
     * 选择选项卡时进行选项卡样式的更新和数据更新
     */
    private fun updateTabSelection(selectedTagId: Int) {

        //当前选项卡样式更新
        rootView.findViewById<TextView>(R.id.gold_today_recommend_task).isSelected = selectedTagId == 2
        // Same tagId-to-tab mapping as updateGoldTabs. After restyling, requestTasks(2, tagId)
        // asks for that tab's tasks, which arrive through updateGoldTask.
        rootView.findViewById<TextView>(R.id.gold_today_play_task).isSelected = selectedTagId == 0
        rootView.findViewById<TextView>(R.id.gold_tomorrow_play_task).isSelected = selectedTagId == 1


        //加载当前选项卡数据
        requestTasks(2, selectedTagId)
        showLoadingDialog()
    }

    /**
     * Must be assigned in onViewCreated before anything reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first because initRecyclerViews, bindClickListeners and the default-state code
        // below all look views up through rootView.
        rootView = view

        // Paired with unregister in onDestroyView, so each view registers once. Because onEvent is
        // a sticky subscriber, a matching sticky event that was already posted is delivered during
        // this call.
        EventBus.getDefault().register(this)

        // The adapters must exist before bindClickListeners sets their listeners. Both orders work
        // because the adapters are lazy.
        initRecyclerViews()
        bindClickListeners()


        // The dialog stays up until updateTaskList runs or a close_loading_dialog event arrives.
        showLoadingDialog()
        //默认选中"今日任务"
        rootView.findViewById<TextView>(R.id.gold_today_play_task).isSelected = true

        // When the ad call reports a result, the result is wrapped in BannerAdvertLifecycle and
        // added as an observer of the fragment's lifecycle, so it receives the fragment's later
        // lifecycle events.
        AdRegistry.showBannerWithListener(
            requireActivity(), 37,
            330,
            83,
            rootView.findViewById(R.id.banner_ad_contain), object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            }
        )


        //更多任务的默认状态
        rootView.findViewById<TextView>(R.id.underway_change_tv).setText("展开")
        // Starts collapsed: the label is set, the down arrow is shown, and both extra views are
        // hidden, matching the initial value of expanded.
        rootView.findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_underway_arrow_down2)
        ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.more_task_layout))
        ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.failed_task_rv))
        //默认是放弃
        rootView.findViewById<TextView>(R.id.tv_give_up).isSelected = true
    }

    /**
     * Reloads every section each time the fragment resumes while visible. A hidden fragment makes
     * no request and shows no dialog.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            presenter.getUnderWayTask()
            showLoadingDialog()
        }
    }

    /**
     * Runs on the main thread. Only the close_loading_dialog message has an effect; any other
     * message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        if (entity.msg == "close_loading_dialog")
            hideLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering here, and not later, keeps a sticky event from calling hideLoadingDialog
        // once the view and rootView are gone.
        EventBus.getDefault().unregister(this)
        // Detaches the fragment-held diamondsLayoutManager so the next view's RecyclerView can
        // take it.
        rootView.findViewById<RecyclerView>(R.id.diamonds_task_rv).layoutManager = null

    }


    /**
     * 更新黄金任务列表数据
     */
    @SuppressLint("SetTextI18n")
    private fun updateGoldSection(goldTask: UnderWayTaskBean.GoldTaskBean?) {
        // A null gold section leaves the current gold views unchanged.
        goldTask?.also {

            // The indicator copies the diamonds grid's visibility, which updateCplSection set
            // earlier in updateTaskList.
            rootView.findViewById<CustomIndicatorView>(R.id.diamonds_task_indicator).visibility = rootView.findViewById<View>(R.id.diamonds_task_rv).visibility

            // The tomorrow reward label is hidden when the stored amount counts as zero according
            // to MiscUtils.isZeroAmount. Otherwise the amount is shown inside the label text.
            if (MiscUtils.isZeroAmount(tomorrowTotalMoney)) {
                ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.gold_tomorrow_reward))
            } else {
                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.gold_tomorrow_reward))
                rootView.findViewById<TextView>(R.id.gold_tomorrow_reward).setText("待领" + tomorrowTotalMoney + "元")
            }

            // The tabs are copied with toList before updateGoldTabs reads them.
            val taskTabs = it.tagList
            updateGoldTabs(taskTabs.toList(), it.tagId)

            // The list is shown and the empty state hidden first, and the null branch reverses
            // that. A non-null but empty list keeps the list visible with no items.
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.gold_task_rv))
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.empty_layout))
            // Cleared before the null check, so a null list also removes the previous items.
            goldTaskList.clear()
            val list = it.list
            if (list == null) {
                ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.gold_task_rv))
                ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.empty_layout))
            } else {
                goldTaskList.addAll(list)
            }
            // Runs in both branches, so the adapter sees the cleared or refilled list either way.
            goldTaskAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新CPL任务列表数据
     */
    private fun updateCplSection(task: UnderWayTaskBean.TaskBean?) {
        // A null section hides the tabs, the grid and the indicator, and shows empty_layout1 in
        // their place.
        if (task == null) {
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.cpl_tab_rv))
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.diamonds_task_rv))
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.diamonds_task_indicator))
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.empty_layout1))
        } else {
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.cpl_tab_rv))
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.diamonds_task_rv))
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.diamonds_task_indicator))
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.empty_layout1))

            val tagList = task.tagList
            // An empty tag list keeps the previous tabs and their selected position.
            if (tagList.isNotEmpty()) {
                tabList.clear()
                tabList.addAll(tagList)
                cplTabsAdapter.notifyDataSetChanged()
            }

            val list = task.list
            list?.let {

                // A null or empty task list keeps the previous diamonds items on screen.
                if (it.isNotEmpty()) {
                    diamondsTaskList.clear()
                    diamondsTaskList.addAll(it)
                    diamondsTaskAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Updates the "reset task" section.
     * @param resetTask "reset task" data.
     */
    private fun updateResetSection(resetTask: UnderWayTaskBean.ResetTaskBean?) {
        // Visibility depends on giveUpOrFinishState, so an updateResetTask call reuses the state
        // stored by the last updateTaskList.
        val moreView = rootView.findViewById<View>(R.id.task_more_layout)
        ViewVisibilityUtils.setVisible(moreView, giveUpOrFinishState == 1)

        // A null section leaves the list and adapter as they were.
        resetTask?.also {
            // Cleared before filling, so an empty or null list shows no items.
            resetTaskList.clear()
            val list = it.list
            // The status is updated only when there are items: 0 when the give-up tab is selected,
            // otherwise 1.
            if (list?.isNotEmpty() == true) {
                resetTaskList.addAll(list)
                failedTaskAdapter.setStatus(if (rootView.findViewById<TextView>(R.id.tv_give_up).isSelected) 0 else 1)
            }
            failedTaskAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新最上面任务数据
     */
    @SuppressLint("SetTextI18n")
    private fun updateUnderwayTop(underwayTask: UnderWayTaskBean.UnderwayTask?) {

        // A null task hides the whole top card. Otherwise every field and the button's click
        // handler are rebound to the new task.
        if (underwayTask == null) {
            ViewVisibilityUtils.hide(rootView.findViewById<View>(R.id.top_layout))
        } else {
            ViewVisibilityUtils.show(rootView.findViewById<View>(R.id.top_layout))

            underwayTask.also { task ->

                if (task.taskTypeId == 70) {
                    // Type 70 uses a fixed icon and a fixed title. Other types load iconUrl and
                    // show itemName.
                    rootView.findViewById<ImageFilterView>(R.id.iv_task_icon).setImageResource(R.drawable.ic_combination_task_icon)
                    rootView.findViewById<TextView>(R.id.tv_task_title).setText("组合任务")
                } else {

                    val icon = task.iconUrl
                    ImageLoader2.loadActivityImage(requireActivity(), icon, rootView.findViewById<ImageView>(R.id.iv_task_icon))
                    rootView.findViewById<TextView>(R.id.tv_task_title).setText(task.itemName)
                }
                rootView.findViewById<TextView>(R.id.tv_task_desc).setText(task.description)
                rootView.findViewById<TextView>(R.id.tv_task_desc1).setText(task.smallText)
                // The button label embeds task.price as a string inside the fixed text.
                rootView.findViewById<TextView>(R.id.tv_task_btn).setText("立领" + task.price + "元")
                // A new listener replaces the old one on each update, so a tap always handles the
                // task from the latest data.
                rootView.findViewById<View>(R.id.tv_task_btn).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val current = System.currentTimeMillis()

                    // Same 800 ms debounce as bindClickListeners, but the time is stored on the
                    // clicked view v.
                    if (current - v.getLastClickTime() > 800 || v is Checkable) {
                        v.setLastClickTime(current)

                                handleUnderwayTask(task)
                            }
                        }
                })
            }

        }
    }

    /**
     * 按任务类型处理进行中任务的点击
     */
    private fun handleUnderwayTask(underwayTask: UnderWayTaskBean.UnderwayTask) {
        // Type 70 always opens CombinedTasksActivity, whatever its packetType. All other tasks are
        // dispatched by packetType.
        if (underwayTask.taskTypeId == 70) {
            CombinedTasksActivity.start(requireActivity(), 0, underwayTask.mainTaskId, 0, underwayTask.secondTaskId)
            return
        }

        // packetType 0 uploads the task with its allTask ids. 1 opens NewUserPacketActivity, 6
        // opens NewUserTaskActivity, and 10 launches NewUserTaskRedPacketActivity. 2, 3 and every
        // other value open RedPackageDetailActivity with that number, so packetType 5 calls
        // start(activity, 5).
        when (underwayTask.packetType) {
            0 -> {
                val taskDataId = underwayTask.taskDataId
                val taskId = underwayTask.taskId
                UnderWayTaskLauncher.uploadUnderWayTask(
                    requireActivity(), taskDataId, taskId,
                    UnderWayTaskLauncher.dailyTaskIdsToString(underwayTask.allTask)
                )
                showLoadingDialog()
            }

            1 -> {
                NewUserPacketActivity.start(requireContext())
            }

            2 -> {
                RedPackageDetailActivity.start(requireActivity(), 2)
            }

            3 ->
                RedPackageDetailActivity.start(requireActivity(), 3)

            6 -> {
                //直接进入新用户任务界面
                val intent = Intent(requireActivity(), NewUserTaskActivity::class.java)
                startActivity(intent)
            }
            10 -> {
                NewUserTaskRedPacketActivity.launch(requireActivity())
            }
            else -> {
                RedPackageDetailActivity.start(requireActivity(), underwayTask.packetType)
            }

        }
    }

    /**
     * The dialog is hidden first, so it closes even when the result is null. A null result returns
     * without touching any view.
     */
    override fun updateTaskList(taskListBean: UnderWayTaskBean?) {
        hideLoadingDialog()
        if (taskListBean == null)
            return

        // tomorrowTotalMoney and giveUpOrFinishState are stored before the section updates because
        // updateGoldSection and updateResetSection read them. With null data, the old values are
        // kept.
        val task = taskListBean.data
        if (task != null) {
            tomorrowTotalMoney = task.tomorrowTotalMoney
            giveUpOrFinishState = task.isShowGiveUpOrFinish
        }
        // With null data, each method gets null: the top card is hidden, the CPL empty state is
        // shown, and the gold and reset lists stay as they were.
        updateUnderwayTop(task?.underwayTask)
        updateGoldSection(task?.cpa)
        updateCplSection(task?.cpl)
        updateResetSection(task?.giveUpOrFinish)
    }

    /**
     * Refreshes only the gold section after a tab request.
     */
    override fun updateGoldTask(taskBean: UnderWayTaskBean.GoldTaskBean?) {
        hideLoadingDialog()
        updateGoldSection(taskBean)
    }

    /**
     * Refreshes the CPL tabs and diamonds grid after a CPL tab request.
     */
    override fun updateTask(taskBean: UnderWayTaskBean.TaskBean?) {
        hideLoadingDialog()
        updateCplSection(taskBean)
    }

    /**
     * Refreshes the give-up/finished list after a type 3 request.
     */
    override fun updateResetTask(resetTaskBean: UnderWayTaskBean.ResetTaskBean?) {
        hideLoadingDialog()
        updateResetSection(resetTaskBean)
    }

}

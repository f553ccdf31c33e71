/*
 * Hosts a horizontal tab strip over a three-page ViewPager and routes each tab type either to a
 * pager page or to a separate screen. The presenter loads tabs on every resume, and on re-show
 * when none are held yet. showPeckTab refills tabList, which the adapter shares, and acts on the
 * first tab's type after the first non-empty load. Adapter clicks, EventBus messages and pager
 * swipes all lead into handleTabType or the adapter's current index, and onPageSelected keeps the
 * highlight matching the visible page. onViewCreated must run first, since it registers on
 * EventBus and sets the lateinit child fragments that onHiddenChanged uses.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cy.sdk.SdkManager
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CollectionViewPagerAdapter
import com.evvorix.xiaozhuo.smallGame.view.NewH5SmallGameFragment
import com.evvorix.xiaozhuo.adapter.PeckModuleTabAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewPeckTabBean
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import com.evvorix.xiaozhuo.view.PeckTabView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.presenter.PeckTabPresenter
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.view.activity.ActiveLeakActivity
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity
import com.evvorix.xiaozhuo.view.activity.WebReadActivity
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketCollectActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 头部tab切换
 */
class NewPeckFragment : BaseFragment<PeckTabView, PeckTabPresenter>(), PeckTabView, PeckModuleTabAdapter.ItemClickListener {
    /**
     * Stays true until showPeckTab receives a non-empty list; later loads only refresh the strip
     * without acting on a tab again.
     */
    private var firstTabSelectedFlag: Boolean = true

    /**
     * Must be set by onViewCreated before onHiddenChanged reaches it, since onHiddenChanged
     * forwards to both fields.
     */
    private lateinit var mPeckChildFragment: PeckChildFragment
    private lateinit var mUnderwayCplTaskFragment: UnderwayCplTaskFragment

    /**
     * The adapter holds this same list instance, so showPeckTab changes it in place and then
     * notifies the adapter.
     */
    private val tabList = mutableListOf<NewPeckTabBean.TabItem>()
    private val tabAdapter by lazy { PeckModuleTabAdapter(tabList, mAttachActivity) }
    /**
     * Last page reported by onPageSelected; it starts at 0 and is read only by the select_tab0_2
     * event.
     */
    private var currentPosition = 0

    companion object {
        //页面状态：17 创建，18 显示，19 隐藏
        private var lifecycleState = 0
        /**
         * The value lives in the companion, so it is one value for the whole class, set by
         * whichever instance changed it last, and stays 0 until a view is first created.
         */
        fun getLifecycleState(): Int {
            return lifecycleState
        }
    }

    override fun createPresenter(): PeckTabPresenter {
        return PeckTabPresenter()
    }

    /**
     * 回调显示 Tab，首次处理第一个 Tab
     */
    override fun showPeckTab(datas: NewPeckTabBean?) {
        // Hides the dialog shown in onResume; a null result leaves the current tabs untouched.
        hideLoadingDialog()
        if (datas != null) {
            tabList.clear()
            tabList.addAll(datas.data.list)
            tabAdapter.notifyDataSetChanged()
            // The first tab is acted on once per instance; an empty list keeps the flag set, so
            // the next non-empty load still triggers it.
            if (firstTabSelectedFlag) {
                if (datas.data.list.isNotEmpty()) {
                    //对当前页面的跳转逻辑封装
                    handleTabType(datas.data.list[0].type)
                    firstTabSelectedFlag = false
                }
            }
        }
    }

    override fun createView(): BaseView {
        return contract
    }

    /**
     * Returns the fragment itself, which createView hands to the base class as the presenter's
     * view.
     */
    protected val contract: PeckTabView
        get() {
            return this
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_new_pack, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so the last posted event of this type is delivered again right after register in
     * onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "scrollNewPeckMiddleHeight" -> {
                // Turns the sender's top into an offset from the pager's top: with pager top 300
                // and event top 120, scrollPeckChild receives 180.
                val top: Int = entity.data.getInt("top", 0)
                val data = Bundle()
                val viewPager =
                    view!!.findViewById<ViewPager>(R.id.new_peck_view_pager)
                data.putInt("top",
                    viewPager!!.top - top)
                val peckChildEntity = EventBusEntity("scrollPeckChild", data)
                EventBus.getDefault().post(peckChildEntity)
            }
            "select_tab0_0" -> {
                handleTabType("1")
                tabAdapter.setCurrentIndex(0)
            }
            "select_tab0_1" -> {
                handleTabType("2")
                tabAdapter.setCurrentIndex(1)
            }
            "select_tab0_2" -> {
                // Type 6 has no case of its own in handleTabType, so it takes the else branch with
                // the adapter's current URL; the little-video and main tab 5 events are posted
                // only when the pager already shows page 2.
                handleTabType("6")
                tabAdapter.setCurrentIndex(2)
                if (currentPosition == 2) {
                    EventDispatcher.postStartLittleVideo()
                    EventDispatcher.postUpdateMainTabView(5)
                }
            }
            "select_tab0_3" -> {
                handleTabType("4")
                tabAdapter.setCurrentIndex(3)
            }
            "refresh" -> {
                // Resets the highlight to the first tab and reloads; firstTabSelectedFlag is
                // already false after the first load, so the result only refreshes the strip.
                tabAdapter.setCurrentIndex(0)
                presenter!!.loadPeckTab()
            }
            "selectCplTaskList" -> tabAdapter.onItemSelected(
                Pair("2", 1)
            )
            "selectH5SmallGameFragment" -> tabAdapter.onItemSelected(
                Pair("3", 2)
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the change on to the first two pages only; the third page gets no call here.
        mPeckChildFragment.onHiddenChanged(hidden)
        mUnderwayCplTaskFragment.onHiddenChanged(hidden)
        if (hidden) {
            //隐藏的时候设置为 19
            lifecycleState = 19
            StatusBarUtils.helper.hideFloatWindow(mAttachActivity)
        } else {
            //显示的时候设置为 18
            lifecycleState = 18
            // firstPeckGuide reads as true when it was never stored; the gold red package event is
            // posted only once it has been set to false.
            val firstClickTab = SpUtil.get("firstPeckGuide", true) as Boolean
            if (!firstClickTab) {
                EventDispatcher.postPeckGoldRedPackage()
            }
            StatusBarUtils.helper.showFloatWindow(mAttachActivity)
            // Reloads only when no tabs are held, for example after an earlier load returned null.
            if (tabList.size == 0 && presenter != null) presenter!!.loadPeckTab()
        }
    }

    override fun onItemClick(tabType: String) {
        handleTabType(tabType)
        val rcy = view?.findViewById<RecyclerView>(R.id.peck_top_tab_rv)
        val adapter = rcy!!.adapter
        // Redraws every tab in the strip so the highlight reflects the click.
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (presenter != null) {
            // Tabs are reloaded on every resume, and showPeckTab hides the dialog when the result
            // arrives.
            presenter!!.loadPeckTab()
            showLoadingDialog()
        }
    }

    /**
     * 处理点击页面切换
     * 1、2、3：切换 ViewPager 页面
     * 8：不处理
     * 10：活动丢客
     * 11：需存储权限，打开 SDK 网页
     * 12：抢任务
     * 13：全民红包
     * 14：网页阅读
     * 15：周周榜
     * 其他：打开当前 Tab 的链接
     */
    private fun handleTabType(type: String) {
        when (type) {
            "1" -> {
                view?.findViewById<ViewPager>(R.id.new_peck_view_pager)?.setCurrentItem(0, false)
            }
            "2" -> {
                view?.findViewById<ViewPager>(R.id.new_peck_view_pager)?.setCurrentItem(1, false)
            }
            "3" -> {
                view?.findViewById<ViewPager>(R.id.new_peck_view_pager)?.setCurrentItem(2, false)
            }
            "8" -> {
            }
            "10" ->
                //活动丢客
                ActiveLeakActivity.launch(requireContext())
            "11" -> {
                // Both storage permissions must be granted; if either is missing, both are
                // requested with code 33333 and the SDK page is not opened on this call.
                if (ContextCompat.checkSelfPermission(
                        mAttachActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        mAttachActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        mAttachActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 33333
                    )
                } else {
                    // The SDK config gets the stored oaid and userId, each empty when never saved,
                    // before its web page is opened.
                    val config = SdkManager.getInstance().config2
                    config.oaid = SpUtil.get("oaid", "") as String
                    config.mediaUserId = SpUtil.get("userId", "") as String
                    SdkManager.getInstance().openWebActivity(mAttachActivity)
                }
                // Runs in both branches, so the strip highlights the first tab again whichever
                // branch ran.
                tabAdapter.setCurrentIndex(0)
            }
            "12" -> {
                RushTaskActivity.start(mAttachActivity)
            }
            "13" -> {//全民红包
                RedPacketCollectActivity.start(mAttachActivity)
            }
            "14" -> {//网页阅读
                WebReadActivity.open(mAttachActivity)
            }
            "15" -> {//周周榜
                WeekRankActivity.start(requireContext(), true)
            }
            else -> {
                // The URL comes from the adapter's current selection, not from the type passed in;
                // Umeng then counts the open.
                val url = tabAdapter.currentUrl
                Navigator.openBrowserWithExtra(
                    mAttachActivity, url, "peck_one"
                )
                //友盟埋点
                MobclickAgent.onEvent(mAttachActivity, "home_link_recommend_count")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //显示的时候设置为17状态
        lifecycleState = 17
        StatusBarUtils.helper.showFloatWindow(this.mAttachActivity)
        EventBus.getDefault().register(this)
        tabAdapter.setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.peck_top_tab_rv).layoutManager =
            LinearLayoutManager(this.mAttachActivity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.peck_top_tab_rv).adapter = tabAdapter
        val listFragment = mutableListOf<Fragment>()
        val vp = requireView().findViewById<ViewPager>(R.id.new_peck_view_pager)

        // Reuses pages already attached to childFragmentManager after re-creation, so the lateinit
        // fields point at the live fragments rather than fresh copies.
        mPeckChildFragment = findPagerFragment(vp, 0, PeckChildFragment()) as PeckChildFragment
        mUnderwayCplTaskFragment =
            findPagerFragment(vp, 1, UnderwayCplTaskFragment()) as UnderwayCplTaskFragment

        listFragment.add(mPeckChildFragment)
        listFragment.add(mUnderwayCplTaskFragment)
        listFragment.add(findPagerFragment(vp, 2, NewH5SmallGameFragment()))
        // A limit of 3 keeps all three pages alive.
        vp.offscreenPageLimit = 3
        // Page order 0, 1, 2 matches the pager positions that handleTabType uses for types 1, 2
        // and 3.
        vp.adapter = CollectionViewPagerAdapter(
            childFragmentManager, listFragment
        )
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps currentPosition and the highlighted tab in step with swipes as well as
                // with programmatic page changes.
                currentPosition = position
                tabAdapter.setCurrentIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Looks up the tag form FragmentPagerAdapter gives its pages, android:switcher, then the pager
     * id, then the position. If childFragmentManager already holds a fragment under that tag, it
     * is returned and the passed fragment is discarded.
     */
    private fun findPagerFragment(vp: ViewPager, pos: Int, fragment: Fragment): Fragment {
        val fm = childFragmentManager
        val tag = "android:switcher:" + vp.id + ":" + pos
        fm?.findFragmentByTag(tag)?.let { return it }
        // 没查找到则说明下面的listFragment就是新的没有添加过的
        return fragment
    }

}

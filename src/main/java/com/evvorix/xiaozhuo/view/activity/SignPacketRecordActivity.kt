/*
 * Shows sign-in red-packet records under a header with the day's and the total earnings. onCreate
 * builds the list, wires listeners and asks SignRecordPresenter for the header data.
 * setSignPacketRecordMainData fills the header and stores logsPageSize, which
 * setSignPacketRecordListData later compares against each page's size to decide whether more pages
 * exist. SmartRefreshLayout drives paging: pull-to-refresh asks for the first page and load-more
 * asks for the next. Each page is appended to recordList, which the adapter shares. Every
 * clickable view ignores a repeat tap within 800 ms, using per-view timestamps kept through
 * getLastClickTime and setLastClickTime.
 */
package com.evvorix.xiaozhuo.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.SignPacketRecordRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.SignPacketRecordBean
import com.evvorix.xiaozhuo.bean.SignPacketRecordMainDataBean
import com.evvorix.xiaozhuo.view.SignPacketRecordView
import com.evvorix.xiaozhuo.presenter.SignRecordPresenter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.AppUsageUtils

import org.greenrobot.eventbus.EventBus

class SignPacketRecordActivity : BaseActivity<BaseView, SignRecordPresenter>(), SignPacketRecordView {
    /**
     * Created lazily over recordList, so the first use in initView also creates the list, and the
     * adapter and the activity hold the same instance.
     */
    private val recordAdapter by lazy {
        SignPacketRecordRecyclerViewAdapter(
            this,
            recordList
        )
    }

    private val recordList by lazy { mutableListOf<SignPacketRecordBean.Data>() }
    /**
     * Stays 10 until the header data overrides it with logsPageSize; a list page that arrives
     * before the header is judged against 10.
     */
    private var pageSize = 10//默认每页10条数据

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_packet_record
    }

    override fun createPresenter(): SignRecordPresenter {
        return SignRecordPresenter()
    }

    fun attachView(): SignPacketRecordView {
        return this
    }

    override fun createView(): BaseView {
        attachView()
        return this
    }

    /**
     * Both indicators are finished with false, so whichever gesture started the failed request
     * shows a failed state.
     */
    override fun getDataFail(methodName: String?, tag: Int) {
        super<BaseActivity>.getDataFail(methodName, tag)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
    }

    /**
     * 初始化控件监听
     */
    fun initListener() {
        //800毫秒内的重复点击不响应
        val backView = findViewById<ImageView>(R.id.top_navigation_bar_back_iv)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, with the last accepted tap at 5000 ms, a tap at 5700 gives 700 and is
            // ignored, while one at 5900 gives 900, runs, and becomes the new timestamp; a view
            // that implements Checkable skips the check.
            if (currentTimeMillis - getLastClickTime(backView) > 800L || backView is Checkable) {
                setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }

        val rightIconView = findViewById<ImageView>(R.id.top_navigation_bar_right_icon_iv)
        rightIconView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(rightIconView) > 800L || rightIconView is Checkable) {
                setLastClickTime(rightIconView, currentTimeMillis)
                AppUsageUtils.open(this)
            }
        }

        val recordButton = findViewById<Button>(R.id.activity_sign_packet_record_btn)
        recordButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(recordButton) > 800L || recordButton is Checkable) {
                setLastClickTime(recordButton, currentTimeMillis)
                finish()

                // This screen closes and then posts "scrollToBagsList" with an empty Bundle for
                // whichever subscriber is registered.
                EventBus.getDefault().post(EventBusEntity("scrollToBagsList", Bundle()))
            }
        }

        val returnTopButton = findViewById<ImageButton>(R.id.activity_sign_packet_record_return_top_ib)
        returnTopButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(returnTopButton) > 800L || returnTopButton is Checkable) {
                // The safe cast means nothing happens if the RecyclerView's manager is not a
                // LinearLayoutManager.
                setLastClickTime(returnTopButton, currentTimeMillis)
                (findViewById<RecyclerView>(
                    R.id.activity_sign_packet_record_rv
                ).layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
        }

        // true asks for the first page, false for the next one; setSignPacketRecordListData
        // receives the matching isFirstPage flag.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getPresenter().loadSignRecords(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getPresenter().loadSignRecords(true)
            }
        })

        val allRewardMoneyView = findViewById<TextView>(R.id.activity_sign_packet_record_all_reward_money_tv)
        allRewardMoneyView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(allRewardMoneyView) > 800L || allRewardMoneyView is Checkable) {
                setLastClickTime(allRewardMoneyView, currentTimeMillis)
                // Closes this screen and opens the earnings detail screen; the title view below
                // does the same.
                finish()

                //跳转到我的收益
                MakeMoneyDetailActivity.start(
                    this@SignPacketRecordActivity,
                    3
                )
            }
        }

        val allRewardMoneyTitleView = findViewById<TextView>(R.id.activity_sign_packet_record_all_reward_money_title_tv)
        allRewardMoneyTitleView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(allRewardMoneyTitleView) > 800L || allRewardMoneyTitleView is Checkable) {
                setLastClickTime(allRewardMoneyTitleView, currentTimeMillis)
                finish()

                //跳转到我的收益
                MakeMoneyDetailActivity.start(
                    this@SignPacketRecordActivity,
                    3
                )
            }
        }
    }

    /**
     * 初始化控件样式
     */
    fun initView() {
        //标题设置
        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl).setBackgroundColor(Color.TRANSPARENT)
        // The bar is made transparent with white text and no divider line, so it sits over the
        // page header.
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).text = "签到红包记录"
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).setTextColor(Color.WHITE)
        findViewById<View>(R.id.top_navigation_bar_line_view).visibility = View.GONE

        //创建列表适配
        findViewById<RecyclerView>(R.id.activity_sign_packet_record_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_sign_packet_record_rv).adapter = recordAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        //主数据获取
        getPresenter().loadSignMainData()
    }

    /**
     * 设置列表数据
     */
    override fun setSignPacketRecordListData(
        list: MutableList<SignPacketRecordBean.Data>,
        isFirstPage: Boolean
    ) {
        // Both are finished whichever one is running, since one callback serves refresh and
        // load-more alike.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()

        //如果是刷新第一页数据，则列表数据清空
        if (isFirstPage) {
            // A refreshed first page replaces earlier records instead of being appended to them.
            recordList.clear()
        }

        //设置数据
        recordList.addAll(list)
        // With pageSize 10, a page of 7 ends paging and marks the adapter's end. A full page of 10
        // keeps load-more on, and an empty next page then gives 0 < 10 and ends it.
        // resetNoMoreData turns load-more back on after a refresh that returns a full page.
        if (list.size < pageSize) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()//如果数据不满每页设置数据数量，则无更多的数据可刷
            recordAdapter.setReachedEnd(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).resetNoMoreData()
            recordAdapter.setReachedEnd(false)
        }
    }

    /**
     * 设置顶部主数据
     */
    override fun setSignPacketRecordMainData(data: SignPacketRecordMainDataBean.Data) {
        // Fills the four header texts and records the page size that later list pages are measured
        // against.
        val dataBean = data

        //记录每页数据量
        pageSize = dataBean.logsPageSize

        //设置日收益标题
        findViewById<TextView>(
            R.id.activity_sign_packet_record_reward_money_title_tv
        ).text = dataBean.dayTitle

        //设置日收益
        findViewById<TextView>(
            R.id.activity_sign_packet_record_reward_money_tv
        ).text = dataBean.dayMoney

        //设置总收益标题
        findViewById<TextView>(
            R.id.activity_sign_packet_record_all_reward_money_title_tv
        ).text = dataBean.totalTitle

        //设置总收益
        findViewById<TextView>(
            R.id.activity_sign_packet_record_all_reward_money_tv
        ).text = dataBean.totalMoney
    }
}

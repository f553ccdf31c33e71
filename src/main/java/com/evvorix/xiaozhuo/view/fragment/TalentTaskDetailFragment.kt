/*
 * Shows a paged list of daily entries fetched from ApiUrls.talentTaskDetail, with pull-to-refresh
 * and load-more on a SmartRefreshLayout. onViewCreated wires the refresh listener and
 * RecyclerView, then shows a loading dialog and requests the first page. Each response goes to
 * renderDetailInfo, which ends the refresh or load-more state, appends rows to the shared dataList
 * that backs the adapter, and swaps in an empty layout when the adapter has no items. pageNum is
 * shared state that each request advances and that a failure steps back.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.MakeMoneyDetailAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.MakeMoneyDetailInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity

/**
 * 才艺才华详情列表
 */
class TalentTaskDetailFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Starts at 0, but the first request is a refresh that sets it to 1, and load-more increments
     * before sending, so pages 1, 2, 3… are requested.
     */
    private var pageNum = 0
    private var pageSize = 15
    /**
     * The adapter is given this same list instance, so a refresh clears it in place and
     * renderDetailInfo appends to it in place.
     */
    private val dataList: MutableList<MakeMoneyDetailInfo.DataBean.DaylistBean> = arrayListOf()
    private lateinit var mActivity: Activity
    /**
     * Lazy so the adapter is built only on first use; mActivity must already be set by onAttach,
     * or reading the lateinit throws.
     */
    private val adapter by lazy {
        MakeMoneyDetailAdapter(mActivity, dataList)
    }

    private fun initRecyclerView() {
        //刷新回调
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                //加载更多回调
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getPageDatas(false)
                }

                //下拉刷新回调
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The list is emptied before page 1 is requested, and notifying right away
                    // stops the RecyclerView from holding rows that are no longer in the list.
                    dataList.clear()
                    getDetailAdapter().notifyDataSetChanged()
                    getPageDatas(true)
                }
            })
        }
        // Both calls go through requireView, so this must run after the view exists, as it does
        // from onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = getDetailAdapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cai_yi_detail, container, false)
    }

    override fun createPresenter() = BasePresenter<BaseView>()

    override fun createView() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        showLoadingDialog()
        getPageDatas(true)
    }

    private fun getDetailAdapter(): MakeMoneyDetailAdapter {
        return adapter
    }

    //开始才艺才华
    private fun openTaskCenter(view: View) {
        // Hands off to EventDispatcher with the host activity.
        EventDispatcher.postPeckOneAndOpenMain(mActivity)
    }

    //获取当前页数据
    private fun getPageDatas(refresh: Boolean) {
        // On failure the page number is rolled back; a failed refresh has emptied the list, so the
        // next load-more asks for page 1.
        if (refresh) pageNum = 1
        else ++pageNum
        // The body is the page number and a size of 15 as JSON, and the response is parsed as
        // MakeMoneyDetailInfo.
        ApiRequest.postForObject(ApiUrls.talentTaskDetail, JsonUtil.toJsonString(UploadPageInfo(pageNum, pageSize)),
                object : DataCallback {
                    override fun onDataLoaded(data: Any?) {
                        hideLoadingDialog()
                        renderDetailInfo(data as MakeMoneyDetailInfo?)
                    }

                    override fun getDataFail(error: String?, httpCode: Int) {
                        // Example: load-more from page 2 raises pageNum to 3, and on failure it
                        // falls back to 2, so the next load-more asks for 3 again.
                        --pageNum
                        hideLoadingDialog()
                        ToastHelper.showBottomToast(error)
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
                            // The failed request is not marked as a refresh or a load-more, so
                            // both states are ended as failed.
                            finishLoadMore(false)
                        }
                        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
                            finishRefresh(false)
                        }
                    }
                }, MakeMoneyDetailInfo::class.java)
    }

    //渲染详情数据
    private fun renderDetailInfo(moneyDetail: MakeMoneyDetailInfo?) {
        // The response arrives asynchronously, so rendering stops if the host is finishing or this
        // fragment has been detached or its view destroyed.
        if (hostActivity.isFinishing || isDetached || view == null) return
        if (null == moneyDetail) return
        //显示总完成任务数量
        (hostActivity as MakeMoneyDetailActivity).showUserTaskCount(moneyDetail.data.taskFinishCount)
        // This local shadows the field, which is reached below as this.dataList.
        val dataList = moneyDetail.data.daylist
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            finishLoadMore()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            finishRefresh()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            // An empty page marks the end of the data, for example when page 4 returns no rows.
            setNoMoreData(dataList.isEmpty())
        }
        this.dataList.addAll(moneyDetail.data.daylist)
        // Tests the page just received, so the adapter is notified only when rows were added.
        if (!dataList.isEmpty()) {
            getDetailAdapter()?.notifyDataSetChanged()
        }
        // When the adapter has no items, the list is hidden and replaced by the empty layout,
        // whose button leads to openTaskCenter.
        if (getDetailAdapter()?.itemCount == 0) {
            requireView().findViewById<LinearLayout>(R.id.make_money_empty_layout).visibility = View.VISIBLE
            view?.findViewById<View>(R.id.refresh_layout)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.task_peck_one).setOnClickListener {
                openTaskCenter(it)
            }
        }
    }

}

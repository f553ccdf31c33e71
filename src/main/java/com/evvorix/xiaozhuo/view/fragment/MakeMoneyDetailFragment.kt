/*
 * Shows a paged list of daily earning records in a pull-to-refresh RecyclerView. onViewCreated
 * wires the refresh and load-more listener, the adapter and the task button, then requests page 1.
 * Each request posts page and pageSize as JSON to MAKE_MONEY_DETAIL. On success the returned days
 * are appended to dayList, which the adapter shares; on failure the page counter is stepped back.
 * Refresh empties dayList and reloads page 1, while load-more fetches the next page. The host must
 * be a MakeMoneyDetailActivity, because bindData casts to it to show the finished task count.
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
 * 赚钱详情
 */
class MakeMoneyDetailFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Set in onAttach; the lazy adapter reads it, so the adapter must not be touched before the
     * fragment is attached.
     */
    private lateinit var mActivity: Activity
    /**
     * Last requested page, 1-based; loadData sets it before each request and a failure steps it
     * back.
     */
    private var page = 0
    private var pageSize = 15
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val dayList: MutableList<MakeMoneyDetailInfo.DataBean.DaylistBean> = mutableListOf()
    /**
     * Built lazily on first use in initRecyclerView, which runs after onAttach has set mActivity.
     */
    private val adapter: MakeMoneyDetailAdapter by lazy {
        MakeMoneyDetailAdapter(mActivity, dayList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast means the fragment can only attach to an Activity host.
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_make_money_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener and adapter must be in place before the first load, so that its callback
        // can finish the refresh and fill the list.
        initRecyclerView()
        initTaskButton()
        showLoadingDialog()
        loadData(true)
    }

    private fun initRecyclerView() {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    loadData(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Clearing first makes the reloaded page 1 replace the old rows instead of
                    // duplicating them.
                    dayList.clear()
                    adapter.notifyDataSetChanged()
                    loadData(true)
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun initTaskButton() {
        requireView().findViewById<TextView>(R.id.task_peck_one).setOnClickListener {
            EventDispatcher.postPeckOneAndOpenMain(mActivity)
        }
    }

    private fun loadData(isFirst: Boolean) {
        // Example: after pages 1 and 2 have loaded, page is 2, so load-more requests 3 while
        // refresh resets it to 1.
        page = if (isFirst) {
            1
        } else {
            page + 1
        }
        ApiRequest.postForObject(
            ApiUrls.MAKE_MONEY_DETAIL,
            JsonUtil.toJsonString(UploadPageInfo(page, pageSize)),
            object : DataCallback {

                override fun onDataLoaded(obj: Any?) {
                    hideLoadingDialog()
                    bindData(obj as MakeMoneyDetailInfo?)
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    hideLoadingDialog()
                    // Undoes the increment so the next load-more retries the same page; a failed
                    // request for 3 leaves page at 2.
                    page -= 1
                    ToastHelper.showBottomToast(msg)
                    // Both refresh and load-more use the same callback, so both are finished,
                    // marked as failed.
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(false)
                    view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh(false)
                }
            }, MakeMoneyDetailInfo::class.java
        )
    }

    /**
     * 绑定数据
     *
     * @param info  赚钱详情
     */
    private fun bindData(info: MakeMoneyDetailInfo?) {
        // Nothing is bound if there is no data or the host activity is finishing or already
        // destroyed.
        if (info == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }
        (hostActivity as MakeMoneyDetailActivity).showUserTaskCount(info.data.taskFinishCount)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        // An empty page tells SmartRefreshLayout there is no more data, which stops further
        // load-more.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(info.data.daylist.isEmpty())
        if (info.data.daylist.isNotEmpty()) {
            dayList.addAll(info.data.daylist)
            adapter.notifyDataSetChanged()
        }
        // Checked after the append, so the empty layout replaces the list only when there are no
        // rows at all; a later empty page leaves the earlier rows visible.
        if (adapter.itemCount == 0) {
            view?.findViewById<LinearLayout>(R.id.make_money_empty_layout)?.visibility =
                View.VISIBLE
            view?.findViewById<ViewGroup>(R.id.refresh_layout)?.visibility = View.GONE
        }
    }

    /**
     * Plain base presenter; this screen issues its requests directly through ApiRequest.
     */
    override fun createPresenter() = BasePresenter<BaseView>()

    override fun createView() = this
}

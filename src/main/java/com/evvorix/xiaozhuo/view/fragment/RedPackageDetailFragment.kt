/*
 * Shows a paged list of red-package day records from the server, with pull-to-refresh and
 * load-more. Each gesture calls requestData, which sets the page number and posts the request with
 * dataCallback as the receiver. On success showData ends the gesture, clears the rows for page 1
 * and appends the new ones, and swaps in an empty layout when nothing is left to show. On failure
 * the callback rolls the page counter back to the last page that arrived. onViewCreated wires the
 * views before the first request so the adapter and listener are in place when results come back.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RedPackageDetailAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageDetailInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.MyLinearLayoutManager
import com.evvorix.xiaozhuo.utils.ToastHelper
import kotlinx.android.synthetic.main.fragment_red_package_detail.*

class RedPackageDetailFragment :
    BaseFragment<BaseView, BasePresenter<BaseView>>() {
    private lateinit var mActivity: Activity
    private var page = 0
    // The last page that arrived; a failed refresh or load-more goes back to it.
    private var loadedPage = 0
    private var dataList: MutableList<RedPackageDetailInfo.DayBean> = mutableListOf()
    private var pageSize = 15
    // Lazy, so it is first built inside initViews; mActivity must already be set by onAttach or
    // the lateinit access throws.
    private val adapter by lazy { RedPackageDetailAdapter(mActivity, dataList) }

    private fun initViews() {
        refresh_layout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Refresh requests page 1, whose rows replace the earlier rows once they arrive instead
            // of being appended to them.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                requestData(true)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                requestData(false)
            }
        })

        recycler_view.layoutManager = MyLinearLayoutManager(mActivity)
        recycler_view.adapter = adapter
    }

    /**
     * 请求数据
     *
     */
    private fun requestData(isRefresh: Boolean) {
        // Example: after pages 1 and 2 arrive, load-more asks for page 3. If that fails, the
        // callback resets page to 2, so the next load-more asks for 3 again.
        if (isRefresh) {
            page = 1
        } else
            page++

        ApiRequest.postForObject(
            ApiUrls.RED_PACKAGE_DETAIL, JsonUtil.toJsonString(UploadPageInfo(page, pageSize)),
            dataCallback, RedPackageDetailInfo::class.java
        )
    }

    private val dataCallback = object : DataCallback {
        override fun onDataLoaded(data: Any?) {
            hideLoadingDialog()
            showData(data as RedPackageDetailInfo?)
        }

        override fun getDataFail(msg: String?, code: Int) {
            hideLoadingDialog()
            ToastHelper.showBottomToast(msg)
            page = loadedPage
            refresh_layout?.finishLoadMore(false)
            refresh_layout?.finishRefresh(false)
        }
    }

    /**
     * 显示详情数据
     *
     */
    private fun showData(data: RedPackageDetailInfo?) {
        hideLoadingDialog()
        // A null view means the response came after the view was destroyed, so nothing is touched.
        if (data != null && view != null) {
            loadedPage = page
            refresh_layout?.finishLoadMore()
            refresh_layout?.finishRefresh()
            // Only an empty page ends paging; a short page such as 7 of 15 rows still lets
            // load-more ask for the next page.
            refresh_layout?.setNoMoreData(data.data.size == 0)

            if (page == 1) dataList.clear()
            dataList.addAll(data.data)
            adapter.notifyDataSetChanged()

            // Once the list is empty, the refresh layout is hidden and the empty layout's button
            // is wired to post the event with the host activity.
            if (adapter.itemCount == 0) {
                make_money_empty_layout.visibility = View.VISIBLE
                refresh_layout?.visibility = View.GONE
                task_peck_one.setOnClickListener {
                    EventDispatcher.postPeckOneAndOpenMain(mActivity)
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_red_package_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener and adapter must be set before the first request so its result has
        // somewhere to go.
        initViews()
        showLoadingDialog()
        requestData(true)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }
}

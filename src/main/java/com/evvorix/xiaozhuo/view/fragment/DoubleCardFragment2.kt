/*
 * Fragment showing a paged, pull-to-refresh list of TYPE_ALEARED_USER cards in a
 * DoubleCardNoValidAdapter. It requests pages from MyDoubleCardPresenter and gets them back
 * through showDoubleCard. That method appends to cardList, the list the adapter renders, and shows
 * an empty-state layout when there are no cards. The loading dialog is hidden only when a response
 * reaches showDoubleCard.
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
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.adapter.DoubleCardNoValidAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.view.DoubleCardView
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardPresenter

/**
 * Lists cards fetched with page type TYPE_ALEARED_USER, the counterpart of TYPE_WAIT_USER; unlike
 * the TYPE_WAIT_USER list it has no item clicks, EventBus or ad.
 */
class DoubleCardFragment2 : BaseFragment<BaseView, MyDoubleCardPresenter>(), DoubleCardView {
    /**
     * This is held as a plain Activity, so any host works. It supplies the context for the layout
     * manager and adapter.
     */
    private var activity: Activity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_double_card2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners and adapter are set up before the first request, so its response has a
        // list to fill.
        initRefreshAndList()
        (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_ALEARED_USER,true)
        showLoadingDialog()
    }

    override fun createView(): DoubleCardView {
        return this
    }

    override fun showDoubleCard(bean: MyDoubleCardBean?) {
        hideLoadingDialog()

        // A null bean only hides the loading dialog, and the refresh indicators are left running.
        bean?.run {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

            // An empty page turns load-more off, so later swipes up send no further page requests.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(data.list.size == 0)
            cardList.addAll(data.list)
            adapter.notifyDataSetChanged()

            // This is true only when the whole list is empty after appending. The empty layout
            // then gets its own text and the list is hidden.
            if (adapter.itemCount == 0) {
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty_desc).text = "还没有使用过任何卡券呢～"
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.visibility = View.GONE
            }
        }
    }

    private fun initRefreshAndList() {
        // 分页加载
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_ALEARED_USER,false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clearing first makes the next response replace the list rather than extend it.
                cardList.clear()
                adapter.notifyDataSetChanged()
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_ALEARED_USER,true)
            }

        })

        // 填充rv
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity!!)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * This is the adapter's backing list. It is changed in place and followed by
     * notifyDataSetChanged each time.
     */
    private val cardList = mutableListOf<MyDoubleCardBean.CardBean>()
    /**
     * The adapter is lazy, so it is built in initRefreshAndList after onAttach has set activity.
     * It also receives the page type as its third argument.
     */
    private val adapter: DoubleCardNoValidAdapter by lazy {
        DoubleCardNoValidAdapter(activity!!, cardList, MyDoubleCardActivity.TYPE_ALEARED_USER)
    }

    override fun createPresenter(): MyDoubleCardPresenter {
        return MyDoubleCardPresenter()
    }
}

/*
 * Shows a paged, pull-to-refresh list of no-longer-valid double cards. When the view is created it
 * wires the refresh layout and RecyclerView, calls MyDoubleCardPresenter.loadPage with true and
 * shows a loading dialog. The presenter answers through showDoubleCard, which appends each page to
 * the cards list that the adapter reads. Refresh clears that list and calls loadPage with true
 * again, while load-more calls it with false.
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
import com.evvorix.xiaozhuo.adapter.DoubleCardNoValidAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.view.DoubleCardView
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardPresenter

class DoubleCardFragment3 : BaseFragment<BaseView, MyDoubleCardPresenter>(), DoubleCardView {

    /**
     * 上下文
     */
    private lateinit var mActivity: Activity
    /**
     * 卡券列表
     */
    private var cards = mutableListOf<MyDoubleCardBean.CardBean>()
    /**
     * 适配器
     */
    private val adapter: DoubleCardNoValidAdapter by lazy {
        // The adapter shares the cards list, so changing cards and then calling
        // notifyDataSetChanged is what updates the screen. mActivity must already be set by
        // onAttach when this is first read.
        DoubleCardNoValidAdapter(mActivity, cards, MyDoubleCardActivity.TYPE_NO_VALID)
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
    ): View {
        return inflater.inflate(R.layout.fragment_double_card2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before loadPage so the listeners and adapter are in place when the result arrives.
        setupViews()
        (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_NO_VALID, true)
        showLoadingDialog()
    }

    /**
     * 设置Views
     */
    private fun setupViews() {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clearing first stops showDoubleCard's addAll from appending the reloaded page
                // onto the old items.
                cards.clear()
                adapter.notifyDataSetChanged()
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_NO_VALID, true)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_NO_VALID, false)
            }
        })

        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager =
            LinearLayoutManager(mActivity)
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * The presenter reports to this fragment itself.
     */
    override fun createView(): BaseView {
        return cardView
    }

    override fun createPresenter(): MyDoubleCardPresenter {
        return MyDoubleCardPresenter()
    }

    protected val cardView: DoubleCardView
        protected get() = this

    override fun showDoubleCard(bean: MyDoubleCardBean?) {
        hideLoadingDialog()
        // A null bean only hides the dialog and leaves the refresh and load-more indicators
        // running.
        bean?.let {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // An empty page turns off further load-more, for example when a page returns 0 items.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(
                it.data.list.isEmpty()
            )
            cards.addAll(it.data.list)
            adapter.notifyDataSetChanged()
            // itemCount covers every accumulated card, so the empty state shows only when nothing
            // has loaded at all, not when a later page comes back empty.
            if (adapter.itemCount == 0) {
                view?.findViewById<LinearLayout>(R.id.empty_layout)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.empty_desc)!!.text = "还没有卡券失效呢～"
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.visibility = View.GONE
            }
        }
    }
}

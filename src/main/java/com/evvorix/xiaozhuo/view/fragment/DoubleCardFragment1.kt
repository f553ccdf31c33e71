/*
 * Fragment hosted by MyDoubleCardActivity that shows a paged, pull-to-refresh list of cards. It
 * asks MyDoubleCardPresenter for pages and receives them through showDoubleCard. That method
 * appends to cardList, the list the adapter renders, and updates the host's task count. A loading
 * dialog covers each request and is closed either by a response or by a "close_loading_dialog"
 * EventBus message, so the fragment stays registered with EventBus for the life of its view.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.adapter.DoubleCardDetailAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.view.DoubleCardView
import com.evvorix.xiaozhuo.navigation.KeepTaskLauncher
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.view.activity.ElemeGuideActivity
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists cards fetched with page type TYPE_WAIT_USER. The second loadPage argument is true on first load and
 * after a refresh clears the list, false when paging.
 */
class DoubleCardFragment1 : BaseFragment<BaseView, MyDoubleCardPresenter>(), DoubleCardView, DoubleCardDetailAdapter.OnItemClickListener {
    /**
     * This is set in onAttach by casting the host, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    private var activity: MyDoubleCardActivity? = null

    /**
     * It stays true until the first non-null response, so the ad is considered only once per
     * fragment instance.
     */
    private var isFirstLoad: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as MyDoubleCardActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_double_card1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with unregister in onDestroyView. EventBus throws when an already
        // registered object registers again, so the two calls must stay in step.
        EventBus.getDefault().register(this)
        // This runs before loadPage, so the listeners and adapter exist before any response
        // arrives.
        initRefreshAndList()
        (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_WAIT_USER,true)
        showLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: EventBusEntity) {
        if ("close_loading_dialog" == entity.getMsg()) {
            hideLoadingDialog()
        }
    }

    /**
     * A position of -1 opens the guide activity. Any other value is passed unchanged to
     * KeepTaskLauncher, and the loading dialog stays up until the close event arrives.
     */
    override fun onItemClick(position: Int) {
        if (position == -1) {
            startActivity(Intent(activity!!, ElemeGuideActivity::class.java))
        } else {
            showLoadingDialog()
            KeepTaskLauncher.startKeepTaskWithSource(activity!!, position, false, "")
        }
    }

    override fun createView(): DoubleCardView {
        return this
    }

    override fun showDoubleCard(bean: MyDoubleCardBean?) {
        hideLoadingDialog()

        // A null bean only hides the loading dialog, and the refresh and load-more indicators are
        // left running.
        bean?.run {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

            // A page with zero cards turns load-more off. For example, a page returning an empty
            // list stops further load-more requests.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(data.list.size == 0)
            cardList.addAll(data.list)
            adapter.notifyDataSetChanged()

            // This is checked after appending, so it is true only when the whole list is empty.
            // Nothing in this class makes the list visible again.
            if (adapter.itemCount == 0) {
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.visibility = View.GONE
            }

            activity!!.setTaskCount(data.cardTotalNum)

            // The ad is requested only on the first response, and only when isShowAd is 1.
            if (isFirstLoad && data.isShowAd == 1) {
                AdManager.loadFullScreenVideoAd2(requireActivity(), data.adCode, 1020)
            }

            isFirstLoad = false
        }
    }

    private fun initRefreshAndList() {
        // 分页加载
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_WAIT_USER,false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clearing before the request makes the next response replace the list instead of
                // adding to it.
                cardList.clear()
                adapter.notifyDataSetChanged()
                (presenter as MyDoubleCardPresenter).loadPage(MyDoubleCardActivity.TYPE_WAIT_USER,true)
            }

        })

        // 填充rv
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity!!)

        adapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * This list is shared with the adapter and changed in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private val cardList = mutableListOf<MyDoubleCardBean.CardBean>()
    /**
     * The adapter is built on first use in initRefreshAndList, after onAttach has set activity.
     */
    private val adapter: DoubleCardDetailAdapter by lazy {
        DoubleCardDetailAdapter(activity!!, cardList)
    }

    override fun createPresenter(): MyDoubleCardPresenter {
        return MyDoubleCardPresenter()
    }
}

/*
 * Shows a tabbed feed of discover items: the tab row picks a filter id, the content list pages
 * forward from its last item, and it also grows at the top from a queue. onCreateView wires both
 * lists, then starts a fixed-rate poll on a background executor and a handler that moves
 * pendingList into itemList one item per second, only while the list is at its top and the
 * fragment is visible. setDiscoverMoreList takes pages, setDiscoverMore fills the queue, and
 * getDataFail and getDataError handle failures. Each page that arrives also requests express ads,
 * which take over type-3 entries of itemList. itemList is shared with the adapter, so each change
 * to it is followed by a notify call.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.DiscoverAdapter2;
import com.evvorix.xiaozhuo.adapter.DiscoverTabAdapter;
import com.evvorix.xiaozhuo.base.BaseFragment;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTabInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration;
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager;
import com.evvorix.xiaozhuo.customview.SafeLoadingDialog;
import com.evvorix.xiaozhuo.presenter.DiscoverPresenter;
import com.evvorix.xiaozhuo.view.DiscoverView;
import com.evvorix.xiaozhuo.utils.ClickThrottle;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSingleDialogFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own DiscoverView, tab listener and item-click listener, so presenter results, tab
 * taps and item taps all land in this one instance.
 */
public class DiscoverFragment2 extends BaseFragment<DiscoverPresenter> implements DiscoverView,
        DiscoverTabAdapter.OnTabSelectedListener, DiscoverAdapter2.DiscoverItemClickListener {
    @BindView(R.id.discover_total_peck_tv)
    TextView totalPeckTv;
    @BindView(R.id.discover_total_reward_tv)
    TextView totalRewardTv;
    @BindView(R.id.discover_tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.discover_content_rv)
    RecyclerView contentRv;
    @BindView(R.id.discover_empty_layout)
    LinearLayout emptyLayout;

    /**
     * A new instance replaces this on each loadExpressAds call.
     */
    private TTAdNative adNative;
    private WeakActivityHandler handler;
    /**
     * Single-thread executor for the periodic poll; created in initHandlerAndTimer and shut down
     * in onDestroyView.
     */
    private ScheduledThreadPoolExecutor exec;
    /**
     * Created lazily on the first tab selection or type-1 item click and then reused; dismissed
     * when data or a failure arrives, on resume and when the view is destroyed.
     */
    private SafeLoadingDialog loadingDialog5;
    private Unbinder unbinder;
    private DiscoverAdapter2 adapter;
    private ScrollLinearLayoutManager layoutManager;
    /**
     * Built once by initTabs; the tab adapter reads this list.
     */
    private List<DiscoverTabInfo> tabList = new ArrayList<>();
    /**
     * Backing list of the content adapter; each change here must be followed by a notify call on
     * adapter.
     */
    private List<DiscoverMoreInfo.DiscoverItem> itemList = new ArrayList<>();
    /**
     * Filter id of the selected tab, sent with every feed request; 0 is the first tab.
     */
    private int tabId = 0;
    /**
     * True while the content list is idle with item 0 fully visible, or when forced true just
     * before a drain starts; the drain inserts only while it holds.
     */
    private boolean atTop = true;
    /**
     * Items waiting to be inserted at the top of itemList; each is taken from index 0 and inserted
     * at position 0, so the last one taken ends up first in the list.
     */
    private List<DiscoverMoreInfo.DiscoverItem> pendingList = new ArrayList<>();
    /**
     * Cleared when a next-page request is made; while set, setDiscoverMoreList toggles the empty
     * view and splits off the first ten items.
     */
    private boolean firstPage = true;
    /**
     * Set between onResume and onPause; failure toasts show only while it holds.
     */
    private boolean resumed = true;
    /**
     * Follows onHiddenChanged; while false the poll sends nothing and the drain inserts nothing.
     */
    private boolean visibleToUser = true;
    // The cursor item of the page request in flight; a failed request clears it.
    private DiscoverMoreInfo.DiscoverItem requestedItem;

    /**
     * Each loaded ad is wrapped in a new item with drawAdvert set. That item overwrites the first
     * type-3 entry in itemList that is not yet flagged, so each ad takes one slot.
     */
    private void addDrawAds(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            DiscoverMoreInfo.DiscoverItem item = new DiscoverMoreInfo.DiscoverItem();
            item.drawAdvert = ad;

            // If no type-3 entry is free, the ad is still rendered but takes no slot in the list.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).type == 3 && !itemList.get(i).isAddDrawAdvert) {
                    itemList.get(i).isAddDrawAdvert = true;
                    itemList.set(i, item);
                    break;
                }
            }

            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The ad view's size is only known after it renders, so the whole list is
                    // redrawn each time an ad finishes rendering.
                    adapter.notifyDataSetChanged();
                }
            });
            ad.render();
        }
    }

    /**
     * Asks for two express ads sized 350 by 124 and hands any that arrive to addDrawAds; load
     * errors are ignored.
     */
    private void loadExpressAds() {
        adNative = TTAdSdk.getAdManager().createAdNative(hostActivity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(350, 124)
                .setExpressViewAcceptedSize(350f, 124f)
                .setAdCount(2)
                .build();

        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or missing result leaves the list unchanged.
                if (list == null || list.isEmpty()) return;
                addDrawAds(list);
            }
        });
    }

    /**
     * The only message id the drain handler acts on.
     */
    private static final int TIMER_MESSAGE_WHAT = 0;

    /**
     * Starts the background poll and the drain handler; onCreateView calls it once per view and
     * onDestroyView stops both.
     */
    private void initHandlerAndTimer() {
        // 启动定时器刷新
        exec = new ScheduledThreadPoolExecutor(1);
        // The first run comes after 2 seconds and then one every 8 seconds; run() executes on the
        // executor's thread, not the main thread.
        exec.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (itemList.size() == 0 || !visibleToUser) return;
                // The current first item is the cursor for the poll request, together with the
                // selected tabId.
                DiscoverMoreInfo.DiscoverItem item = itemList.get(0);
                getPresenter().loadFeedMoreAlt(item.id, item.subId, tabId);
            }
        }, 2000, 8000, TimeUnit.MILLISECONDS);

        // 启动Handler控制最新的提醒显示
        handler = new WeakActivityHandler(getActivity(), new WeakActivityHandler.MessageListener() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == TIMER_MESSAGE_WHAT) {
                    if (pendingList.size() == 0) return;
                    // While the user has scrolled away or the fragment is hidden nothing is
                    // inserted, but the message keeps being re-sent, so the queue resumes draining
                    // once the list is back at its top.
                    if (atTop && visibleToUser) {
                        itemList.add(0, pendingList.get(0));
                        adapter.notifyItemInserted(0);
                        contentRv.smoothScrollToPosition(0);
                        pendingList.remove(0);
                    }
                    // Re-posting after 1000 ms spaces insertions one second apart; an empty queue
                    // ends the chain until a fresh message restarts it.
                    if (pendingList.size() > 0) {
                        handler.sendEmptyMessageDelayed(TIMER_MESSAGE_WHAT, 1000L);
                    }
                }
            }
        });
    }

    /**
     * Adds the five fixed tabs once; the size check keeps a later onCreateView on the same
     * fragment instance from adding them again. Each id becomes the tabId sent to the presenter.
     */
    private void initTabs() {
        if (tabList.size() != 0) return;
        DiscoverTabInfo all = new DiscoverTabInfo();
        all.id = 0;
        all.title = "全部";
        tabList.add(all);
        DiscoverTabInfo one = new DiscoverTabInfo();
        one.id = 1;
        one.title = "奖励>1元";
        tabList.add(one);
        DiscoverTabInfo two = new DiscoverTabInfo();
        two.id = 2;
        two.title = "奖励>2元";
        tabList.add(two);
        DiscoverTabInfo five = new DiscoverTabInfo();
        five.id = 5;
        five.title = "奖励>5元";
        tabList.add(five);
        DiscoverTabInfo ten = new DiscoverTabInfo();
        ten.id = 10;
        ten.title = "奖励>10元";
        tabList.add(ten);
    }

    /**
     * Tracks atTop and triggers paging, reacting only when scrolling settles: state 0 is
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == 0) {
                int firstPosition = lm.findFirstCompletelyVisibleItemPosition();
                int lastPosition = lm.findLastCompletelyVisibleItemPosition();
                int totalNum = lm.getItemCount();
                atTop = (firstPosition == 0);

                // Loads the next page once the last fully visible row passes the middle: with 20
                // items, row 11 > 20 / 2 = 10 triggers it and row 10 does not. On an empty list
                // lastPosition is -1, so nothing is requested.
                if (lastPosition > (totalNum / 2)) {
                    int index = itemList.size();
                    DiscoverMoreInfo.DiscoverItem lastId = itemList.get(index - 1);
                    // Each cursor is requested once; a cursor already in flight is skipped.
                    if (lastId == requestedItem) return;
                    requestedItem = lastId;
                    // 获取下一页的数据
                    firstPage = false;
                    getPresenter().loadFeedMoreInfo(lastId.id, lastId.subId, tabId);
                }

            } else {
                // Any scroll in motion counts as away from the top, which pauses insertion.
                atTop = false;
            }
        }
    };

    /**
     * Smooth-scrolls with the layout manager's fast mode on, switches it back off, then calls
     * scrollToPosition(0) directly so the list ends on the first item.
     */
    private void scrollToTop() {
        layoutManager.setFastScroll(true);
        contentRv.smoothScrollToPosition(0);
        layoutManager.setFastScroll(false);
        layoutManager.scrollToPosition(0);
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected BaseView createView() {
        // BaseFragment receives this fragment as its view through getViewInterface.
        return getViewInterface();
    }

    protected DiscoverView getViewInterface() {
        return this;
    }

    @OnClick({R.id.discover_quick_peck_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.discover_quick_peck_iv) {
            scrollToTop();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_simple, container, false);
        // The bound views exist only after this call; the unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, view);

        initTabs();

        tabRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        HashMap<String, Integer> spaces = new HashMap<>();
        spaces.put("right_decoration", DensityUtils.dpToPx(30.0F));
        tabRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));
        DiscoverTabAdapter tabAdapter = new DiscoverTabAdapter(tabList);
        tabAdapter.setOnTabSelectedListener(this);
        tabRv.setAdapter(tabAdapter);

        adapter = new DiscoverAdapter2(itemList, hostActivity);
        adapter.setOnItemClickListener(this);
        layoutManager = new ScrollLinearLayoutManager(getActivity());
        contentRv.setLayoutManager(layoutManager);
        contentRv.addOnScrollListener(scrollListener);
        contentRv.setAdapter(adapter);

        // The poll and drain start only after adapter and contentRv are set, since both use them.
        initHandlerAndTimer();

        // The totals and the first feed page are requested each time a view is created.
        getPresenter().loadTotalInfo();
        getPresenter().loadFeedMore();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // Dropping queued messages keeps the drain from touching the adapter or contentRv once
            // the views are unbound.
            handler.removeCallbacksAndMessages(null);
        }
        // The poll belongs to this view; onCreateView starts a new one for the next view.
        if (exec != null) {
            exec.shutdown();
        }
        if (loadingDialog5 != null) {
            loadingDialog5.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
        if (!hidden) {
            getPresenter().loadTotalInfo();
            if (contentRv != null && layoutManager != null) {
                scrollToTop();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (pendingList.size() > 0) {
                // atTop is forced true because scrollToTop has only just begun and the scroll
                // listener has not reported idle yet.
                atTop = true;
                handler.removeMessages(TIMER_MESSAGE_WHAT);
                handler.sendEmptyMessage(TIMER_MESSAGE_WHAT);
            }
        }
    }

    @Override
    public void getAdDataSuccess(RespAllAdBean.DataBean data) {

    }

    @Override
    public void getAliPayRewardSuccess(VideoRewardSuccessBean.DataBean data) {

    }

    @Override
    public void setDiscoverTotalList(DiscoverTotalInfo info) {
        String totalPeckText = String.format("累计啄一下 %s 次，", info.getData().getPeckCount());
        String totalRewardText = String.format("共发放奖励 %s 元", info.getData().getRewardMoney());

        totalPeckTv.setText(SpanUtil.highlightRegexWithScale(totalPeckText,
                info.getData().getPeckCount(), "#ff7800", 1.3F));

        totalRewardTv.setText(SpanUtil.highlightRegexWithScale(totalRewardText,
                info.getData().getRewardMoney(), "#ff7800", 1.3F));
    }

    @Override
    public void setDiscoverMoreList(DiscoverMoreInfo data) {
        if (loadingDialog5 != null) loadingDialog5.dismiss();
        if (data == null || data.data == null) return;
        // A count of 0 stops here, so the empty view is shown only when count is nonzero but the
        // list is empty.
        if (data.data.count == 0) return;

        if (firstPage) {
            if (data.data.list.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        if (firstPage) {
            // 加载第一页
            if (data.data.list.size() > 10) {
                pendingList.clear();
                List<DiscoverMoreInfo.DiscoverItem> top10 = data.data.list.subList(0, 10);
                Collections.reverse(top10);
                pendingList.addAll(top10);
                itemList.addAll(data.data.list.subList(10, data.data.list.size()));
                atTop = true;
                handler.removeMessages(TIMER_MESSAGE_WHAT);
                // Removing before sending leaves a single drain chain running.
                handler.sendEmptyMessage(TIMER_MESSAGE_WHAT);

            } else {
                itemList.addAll(data.data.list);
            }

        } else {
            itemList.addAll(data.data.list);
        }

        adapter.notifyDataSetChanged();

        // Each page, first or later, triggers a new ad request whose ads fill free type-3 entries.
        loadExpressAds();
    }

    @Override
    public void setDiscoverMore(DiscoverMoreInfo data) {
        if (data == null || data.data == null) return;
        if (data.data.list.size() >= 5) {
            // 新数据达到5条时先清空待插入的旧数据
            pendingList.clear();
        }
        pendingList.addAll(data.data.list);
        // Without the removal a second message chain would start and items would be inserted twice
        // per second.
        handler.removeMessages(TIMER_MESSAGE_WHAT);
        handler.sendEmptyMessage(TIMER_MESSAGE_WHAT);
    }

    @Override
    public void setDiscoverTotal(DiscoverTotalInfo info) {
        hideLoadingDialog();
        if (info != null && info.getData() != null) {
            EventDispatcher.postPeckOneWithTagTaskAndOpenMain(hostActivity, 2,
                    info.getData().getTaskId());
        }
    }

    @Override
    public void showDiscoverError(String errorMsg) {
        // Shows the error text in a single-button dialog below a fixed first line.
        showChildDialogFragment(CommonSingleDialogFragment2.newInstance("签到任务已抢光\n" + errorMsg));
    }

    @Override
    public void onRequestFinished() {
        // Posts the event only while the fragment is attached to an activity.
        if (getActivity() != null) {
            EventDispatcher.postPeckSignAndOpenMain(getActivity());
        }
    }

    @Override
    public void uploadCodeSuccess() {

    }

    @Override
    public void getDataFail(String message) {
        if (loadingDialog5 != null) loadingDialog5.dismiss();
        // Clearing the cursor lets the next idle scroll request the same page again; the toast
        // appears only while resumed.
        requestedItem = null;
        if (resumed) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void getDataError(String message) {
        if (loadingDialog5 != null) loadingDialog5.dismiss();
        // Same handling as getDataFail.
        requestedItem = null;
        if (resumed) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Closes a loading dialog left open across the pause.
        if (loadingDialog5 != null) loadingDialog5.dismiss();
    }

    @Override
    public void onTabSelected(DiscoverTabInfo tab) {
        // Stopping the drain and dropping the queue keeps the old tab's items out of the new tab's
        // list.
        handler.removeMessages(TIMER_MESSAGE_WHAT);
        pendingList.clear();
        // With firstPage set, the reply to loadFeedMorePage is treated as a first page: the empty
        // view is toggled and the top ten items are queued.
        tabId = tab.id;
        firstPage = true;
        itemList.clear();
        adapter.notifyDataSetChanged();
        getPresenter().loadFeedMorePage(tabId);

        // One dialog instance serves both tab loads and item clicks.
        if (loadingDialog5 == null) {
            loadingDialog5 = new SafeLoadingDialog(getContext(),
                    getResources().getString(R.string.common_loading_dialog_tip));
        }
        loadingDialog5.show();
    }

    @Override
    public void onItemClick(DiscoverMoreInfo.DiscoverItem item) {
        // Drops repeated quick taps, then acts by type: 2 submits base info, 1 shows loading and
        // requests the peck total for the item's taskId, and any other type does nothing.
        if (ClickThrottle.isFastClick()) return;

        if (item.type == 2) {
            getPresenter().submitBaseInfo();
        } else if (item.type == 1) {
            if (loadingDialog5 == null) {
                loadingDialog5 = new SafeLoadingDialog(getContext(),
                        getResources().getString(R.string.common_loading_dialog_tip));
            }
            loadingDialog5.show();
            getPresenter().loadPeckTotal(item.taskId);
        }
    }
}

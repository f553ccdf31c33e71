/*
 * Shows a discovery feed of five category tabs, an item list and two totals, and handles the
 * presenter's callbacks through the DiscoverView methods. The first page and each polled batch go
 * into pendingItems. A handler loop moves them to the top of the list one per second, but only
 * while the list rests at the top and the fragment is shown. Scrolling past the middle requests
 * the page after the last item, and a one-thread scheduler polls from the first item. Item clicks,
 * ad results and Alipay authorization open reward dialogs that share a loading dialog.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.DiscoverAdapter;
import com.evvorix.xiaozhuo.adapter.DiscoverTabAdapter;
import com.evvorix.xiaozhuo.base.BaseFragment;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTabInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;
import com.evvorix.xiaozhuo.callback.TaskActionListener;
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration;
import com.evvorix.xiaozhuo.customview.SafeLoadingDialog;
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager;
import com.evvorix.xiaozhuo.view.DiscoverView;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.presenter.DiscoverPresenter;
import com.evvorix.xiaozhuo.utils.AdManager;
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper;
import com.evvorix.xiaozhuo.utils.ClickThrottle;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSingleDialogFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own presenter view, as the tab strip's selection listener and as the content list's
 * click listener, so all three feed the same shared list state.
 */
public class DiscoverFragment extends BaseFragment<DiscoverView, DiscoverPresenter> implements DiscoverView,
        DiscoverTabAdapter.OnTabSelectedListener, DiscoverAdapter.DiscoverItemClickListener {
    private Unbinder unbinder;
    @BindView(R.id.total_peck_tv)
    TextView totalPeckTv;
    @BindView(R.id.total_reward_tv)
    TextView totalRewardTv;
    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private VideoRewardDialogFragment rewardDialog;
    private BindAlipayDialogFragment bindAlipayDialog;
    private WeakActivityHandler messageHandler;
    private ScheduledExecutorService executorService;
    private SafeLoadingDialog loadingDialog4;

    private List<DiscoverTabInfo> tabList = new ArrayList<>();
    private List<DiscoverMoreInfo.DiscoverItem> itemList = new ArrayList<>();

    private DiscoverAdapter contentAdapter;

    /**
     * The tab id sent with every feed request; 0 matches the first tab that initTabs creates.
     */
    private int tabId = 0;
    /**
     * True only after the content list settles with position 0 fully visible; insertions at the
     * top wait until this holds.
     */
    private boolean isAtTop = true;
    /**
     * Items waiting to be inserted at the top, consumed from index 0 by the handler loop.
     */
    private final List<DiscoverMoreInfo.DiscoverItem> pendingItems = new ArrayList<>();
    /**
     * Tells setDiscoverMoreList whether a response starts a tab's list (empty view check and top
     * queue) or extends it.
     */
    private boolean isFirstPage = true;
    /**
     * Tracked by onResume and onPause; it only gates error toasts.
     */
    private boolean isForeground = true;
    private boolean isShown = true;
    /**
     * Lets onResume request the ad position once, on the first resume while visible.
     */
    private boolean isFirstResume = true;
    // the last item whose next page was requested; a failed request clears it
    private DiscoverMoreInfo.DiscoverItem requestedItem;

    /**
     * Kept as a field so scrollToTop can switch its fast-scroll flag around a smooth scroll.
     */
    private ScrollLinearLayoutManager contentLayoutManager;

    /**
     * Runs its checks only when a scroll settles; any other scroll state marks the list as not at
     * top.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                isAtTop = firstVisibleItem == 0;
                // past the middle of the list: load the next page after the last item
                if (lastVisibleItem > totalItemCount / 2) {
                    // With 20 items, settling with position 11 fully visible triggers this. The
                    // last item's id and subId are the cursor. Once it is requested, later idle
                    // events with the same last item send nothing until a request fails.
                    int last = itemList.size();
                    DiscoverMoreInfo.DiscoverItem item = itemList.get(last - 1);
                    if (item == requestedItem) {
                        return;
                    }
                    requestedItem = item;
                    isFirstPage = false;
                    getPresenter().loadFeedMoreInfo(item.id, item.subId, tabId);
                }
            } else {
                isAtTop = false;
            }
        }
    };

    /**
     * Only the quick-peck button is bound; it returns the list to its first item.
     */
    @OnClick({R.id.discover_quick_peck_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discover_quick_peck_iv:
                scrollToTop();
                break;
        }
    }

    /**
     * Binds views first, then builds the tabs, the list adapters and the poll/handler pair, and
     * only then starts the first loads. The handler must exist before the feed responses arrive,
     * because setDiscoverMore and setDiscoverMoreList send messages to it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment system
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        unbinder = ButterKnife.bind(this, view);

        initTabs();

        tabRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", DensityUtils.dpToPx(30.0F));
        // Adds 30 dp of right spacing after each tab.
        tabRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        DiscoverTabAdapter tabAdapter = new DiscoverTabAdapter(tabList);
        tabAdapter.setOnTabSelectedListener(this);
        tabRv.setAdapter(tabAdapter);

        contentAdapter = new DiscoverAdapter(itemList);
        contentAdapter.setOnItemClickListener(this);
        contentLayoutManager = new ScrollLinearLayoutManager(getActivity());
        contentRv.setLayoutManager(contentLayoutManager);
        contentRv.addOnScrollListener(scrollListener);
        contentRv.setAdapter(contentAdapter);

        setupTimerAndHandler();

        // The totals and the first feed page are requested in parallel; the feed load takes no
        // cursor.
        getPresenter().loadTotalInfo();
        getPresenter().loadFeedMore();

        return view;
    }

    /**
     * Undoes what onCreateView set up: unbinds views, drops queued insert messages, stops the poll
     * and closes any loading dialog before the base teardown.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        // The poll belongs to this view; onCreateView starts a new one for the next view.
        if (executorService != null) {
            executorService.shutdown();
        }
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    /**
     * After a request finishes, posts a navigation event when the fragment is still attached to an
     * activity.
     */
    @Override
    public void onRequestFinished() {
        if (getActivity() != null) {
            EventDispatcher.postPeckSignAndOpenMain(getActivity());
        }
    }

    private void setupTimerAndHandler() {
        // while shown, poll for items newer than the first one every 8 seconds
        executorService = new ScheduledThreadPoolExecutor(1);
        // The first poll runs 2 s after setup, then every 8 s; when the list is empty or the
        // fragment is hidden, a run sends nothing.
        executorService.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (itemList.size() == 0 || !isShown) {
                    return;
                }
                DiscoverMoreInfo.DiscoverItem item = itemList.get(0);
                // Uses the first item's id and subId as the cursor for the current tab.
                getPresenter().loadFeedMoreAlt(item.id, item.subId, tabId);
            }
        }, 2000, 8000, TimeUnit.MILLISECONDS);

        // inserts pending items at the top one by one, once per second
        messageHandler = new WeakActivityHandler(getActivity(), new WeakActivityHandler.MessageListener() {
            @Override
            public void onMessage(Message message) {
                if (message.what == 0 && pendingItems.size() != 0) {
                    // When the list is not at the top or the fragment is hidden, nothing is
                    // inserted but the loop keeps re-checking every second.
                    if (isAtTop && isShown) {
                        itemList.add(0, pendingItems.get(0));
                        contentAdapter.notifyItemInserted(0);
                        contentRv.smoothScrollToPosition(0);
                        pendingItems.remove(0);
                    }
                    if (pendingItems.size() > 0) {
                        // Re-arms itself so items are inserted one second apart, e.g. 10 queued
                        // items take about 10 s.
                        messageHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        });
    }

    /**
     * Ad type 2 loads a full-screen video ad, type 1 opens the reward dialog, and any other type
     * is ignored.
     */
    @Override
    public void getAdDataSuccess(RespAllAdBean.DataBean data) {
        switch (data.getType()) {
            case 2:
                AdManager.Companion.loadFullScreenVideoAd2(hostActivity, data.getAdInfo().getAdCode(), 1019, null);
                break;
            case 1:
                showVideoRewardDialog(data);
                break;
            default:
                break;
        }
    }

    /**
     * The non-null guard keeps a second reward dialog from opening; both finish and close reset
     * the field so a later ad can show one.
     */
    private void showVideoRewardDialog(RespAllAdBean.DataBean data) {
        if (rewardDialog == null) {
            TaskSuccessInfo.PopItemData info = new TaskSuccessInfo.PopItemData();
            info.adPlat = data.getAdInfo().getAdvertPlatform();
            info.adCode = data.getAdInfo().getAdCode();
            info.price = data.getPopData().getPrice();
            // The title is a fixed string, not taken from the ad data.
            info.title = "随机金额红包";
            // The boolean flag is stored as 1 or 0 on the popup data.
            if (data.isNeedAlipayAuth()) {
                info.isNeedAlipayAuth = 1;
            } else {
                info.isNeedAlipayAuth = 0;
            }
            rewardDialog = VideoRewardDialogFragment.Companion.newInstance(info);
            rewardDialog.setListener(new TaskActionListener() {
                @Override
                public void onTaskStart() {
                    showBindAlipayDialog();
                }

                @Override
                public void onTaskFinished() {
                    rewardDialog.dismissAllowingStateLoss();
                    rewardDialog = null;
                }

                @Override
                public void onTaskClosed() {
                    showLoadingDialog();
                    getPresenter().loadAliPayReward();
                    rewardDialog.dismissAllowingStateLoss();
                    rewardDialog = null;
                }
            });
            showChildDialogFragment(rewardDialog);
        }
    }

    /**
     * Guarded like the reward dialog; the field is reset only in uploadCodeSuccess, so a second
     * tap does nothing while one is open.
     */
    private void showBindAlipayDialog() {
        if (bindAlipayDialog == null) {
            bindAlipayDialog = BindAlipayDialogFragment.Companion.newInstance();
            bindAlipayDialog.setListener(new TaskActionListener() {
                @Override
                public void onTaskStart() {
                    AliPayAuthHelper.INSTANCE.authorize(hostActivity, new AliPayAuthHelper.AliPayAuthListener() {
                        @Override
                        public void onAuthSuccess(String authCode) {
                            // An auth code equal to the literal text "null" counts as a declined
                            // authorization and shows a toast instead of an upload.
                            if (!TextUtils.equals("null", authCode)) {
                                submitAlipayAccount(authCode);
                            } else {
                                ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！");
                            }
                        }

                        @Override
                        public void onAuthFailed() {

                        }
                    });
                }
            });
            showChildDialogFragment(bindAlipayDialog);
        }
    }

    @Override
    public void getAliPayRewardSuccess(VideoRewardSuccessBean.DataBean data) {
        hideLoadingDialog();
        showChildDialogFragment(VideoRewardSuccessDialogFragment.Companion.newInstance(data));
    }

    /**
     * Switches fast scrolling on only for the smooth-scroll call, then jumps straight to position
     * 0 so the list lands on the first item.
     */
    private void scrollToTop() {
        contentLayoutManager.setFastScroll(true);
        contentRv.smoothScrollToPosition(0);
        contentLayoutManager.setFastScroll(false);
        contentLayoutManager.scrollToPosition(0);
    }

    @Override
    protected BaseView createView() {
        return getDiscoverView();
    }

    /**
     * createView goes through this method, so a subclass can supply a different view.
     */
    protected DiscoverView getDiscoverView() {
        return DiscoverFragment.this;
    }

    /**
     * isShown starts true (MainActivity makes this fragment when its tab is selected) and follows
     * hide/show here; polling and insertion stay idle while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShown = !hidden;
        // On each show: refresh totals, request ad position 1, jump to the top and rebind. When
        // items are queued, the loop restarts at once with isAtTop forced true, so insertion
        // resumes without a scroll event.
        if (!hidden) {
            getPresenter().loadTotalInfo();
            getPresenter().loadAdPosition(1);

            if (contentRv != null && contentLayoutManager != null) {
                scrollToTop();
            }
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
            if (pendingItems.size() > 0) {
                isAtTop = true;
                messageHandler.removeMessages(0);
                messageHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Closes a loading dialog left open across a pause. Later shows request the ad position
     * through onHiddenChanged, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        if (isFirstResume && isVisible()) {
            isFirstResume = false;
            getPresenter().loadAdPosition(1);
        }
    }

    @Override
    public void setDiscoverTotal(DiscoverTotalInfo discoverTotal) {
        hideLoadingDialog();
        if (discoverTotal == null || discoverTotal.getData() == null) {
            return;
        }
        EventDispatcher.postPeckOneWithTagTaskAndOpenMain(hostActivity, 2, discoverTotal.getData().getTaskId());
    }

    @Override
    public void setDiscoverTotalList(DiscoverTotalInfo discoverTotal) {
        String totalPeckStr = getString(R.string.total_collection, discoverTotal.getData().getPeckCount());
        String totalRewardStr = getString(R.string.total_reward, discoverTotal.getData().getRewardMoney());
        totalPeckTv.setText(SpanUtil.highlightRegexWithScale(totalPeckStr, discoverTotal.getData().getPeckCount(), "#ff7800", 1.3f));
        totalRewardTv.setText(SpanUtil.highlightRegexWithScale(totalRewardStr, discoverTotal.getData().getRewardMoney(), "#ff7800", 1.3f));
    }

    @Override
    public void showDiscoverError(String msg) {
        // Shows the server message below a fixed first line in a single-button dialog.
        showChildDialogFragment(CommonSingleDialogFragment2.newInstance("签到任务已抢光\n" + msg));
    }

    @Override
    public void getDataError(String msg) {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        // After a failed request, the next idle event past the middle asks for the page again.
        requestedItem = null;
        // The error toast appears only between onResume and onPause, not in the background.
        if (isForeground) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onTabSelected(DiscoverTabInfo tabInfo) {
        // The old tab's insertion chain stops and its pending items are dropped before the list
        // is cleared and the new tab's first page is requested.
        messageHandler.removeMessages(0);
        pendingItems.clear();
        // The new tab's first request uses cursor 0, 0, and isFirstPage makes its response go
        // through the first-page branch.
        tabId = tabInfo.id;
        isFirstPage = true;
        itemList.clear();
        contentAdapter.notifyDataSetChanged();
        getPresenter().loadFeedMoreAlt(0, 0, tabId);

        // The loading dialog is created once and reused by tab changes and item clicks.
        if (loadingDialog4 == null) {
            loadingDialog4 = new SafeLoadingDialog(getContext(), getResources().getString(R.string.data_loading));
        }
        loadingDialog4.show();
    }

    /**
     * Handled the same way as getDataError: closes the loading dialog, allows the page to be
     * requested again, and toasts only in the foreground.
     */
    @Override
    public void getDataFail(String msg) {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        requestedItem = null;
        if (isForeground) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Returns early when tabs exist, because the list field outlives the view and onCreateView
     * calls this again on each recreation. The tab ids are 0, 1, 2, 5 and 10, so they are not list
     * positions.
     */
    private void initTabs() {
        if (tabList.size() != 0) {
            return;
        }
        DiscoverTabInfo recommendTab = new DiscoverTabInfo();
        recommendTab.id = 0;
        recommendTab.title = getString(R.string.discover_tab_recommend);
        tabList.add(recommendTab);
        DiscoverTabInfo cosmeticTab = new DiscoverTabInfo();
        cosmeticTab.id = 1;
        cosmeticTab.title = getString(R.string.discover_tab_cosmetic);
        tabList.add(cosmeticTab);
        DiscoverTabInfo fitnessTab = new DiscoverTabInfo();
        fitnessTab.id = 2;
        fitnessTab.title = getString(R.string.discover_tab_fitness);
        tabList.add(fitnessTab);
        DiscoverTabInfo fashionTab = new DiscoverTabInfo();
        fashionTab.id = 5;
        fashionTab.title = getString(R.string.discover_tab_fashion);
        tabList.add(fashionTab);
        DiscoverTabInfo educationTab = new DiscoverTabInfo();
        educationTab.id = 10;
        educationTab.title = getString(R.string.discover_tab_education);
        tabList.add(educationTab);
    }

    @Override
    public void setDiscoverMore(DiscoverMoreInfo discoverMore) {
        if (discoverMore != null && discoverMore.data != null) {
            if (discoverMore.data.list.size() >= 5) {
                pendingItems.clear();
            }
            pendingItems.addAll(discoverMore.data.list);
            messageHandler.removeMessages(0);
            messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void setDiscoverMoreList(DiscoverMoreInfo discoverMore) {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        if (discoverMore != null && discoverMore.data != null) {
            // Only a tab's first response decides the empty view; an empty later page leaves it as
            // it is.
            if (isFirstPage) {
                if (discoverMore.data.list.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
            if (isFirstPage) {
                // first ten items are queued to be inserted at the top one by one
                if (discoverMore.data.list.size() > 10) {
                    pendingItems.clear();
                    // With 25 items, items 0 to 9 are reversed, so item 9 is queued first, and
                    // items 10 to 24 go straight into the list. Each insert goes to index 0, so
                    // item 0 ends on top and the final order is 0 to 24.
                    List<DiscoverMoreInfo.DiscoverItem> firstTenList = discoverMore.data.list.subList(0, 10);
                    Collections.reverse(firstTenList);
                    pendingItems.addAll(firstTenList);
                    itemList.addAll(discoverMore.data.list.subList(10, discoverMore.data.list.size()));
                    // isAtTop is forced true so the first insert happens without waiting for a
                    // scroll to settle.
                    isAtTop = true;
                    messageHandler.removeMessages(0);
                    messageHandler.sendEmptyMessage(0);
                } else {
                    itemList.addAll(discoverMore.data.list);
                }
            } else {
                itemList.addAll(discoverMore.data.list);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(DiscoverMoreInfo.DiscoverItem item) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (item.type == 2) {
            getPresenter().submitBaseInfo();
        } else if (item.type==1){
            if (loadingDialog4 == null) {
                loadingDialog4 = new SafeLoadingDialog(getContext(), getResources().getString(R.string.data_loading));
            }
            loadingDialog4.show();
            getPresenter().loadPeckTotal(item.taskId);
        }
    }

    private void submitAlipayAccount(String authCode) {
        showLoadingDialog();
        // Sends the auth code with the value 3 and shows loading until uploadCodeSuccess or an
        // error closes it.
        getPresenter().uploadAuthCode(authCode, 3);
    }

    @Override
    public void uploadCodeSuccess() {
        if (rewardDialog != null) {
            rewardDialog.setNeedAlipayAuth(true);
        }
        if (bindAlipayDialog != null) {
            bindAlipayDialog.dismissAllowingStateLoss();
            bindAlipayDialog = null;
        }
        hideLoadingDialog();
    }

}

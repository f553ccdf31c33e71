/*
 * Shows a three-column grid of timed H5 mini games under three tabs whose labels swap places, and
 * turns award events into award dialogs. The presenter is asked for the current tab's list on
 * every resume and on each accepted tab click. It answers through setAllH5SmallGameData, which
 * refills gameList, the list the grid adapter was built with. Tapping an item opens
 * H5SmallGameBrowserActivity with that game's data. An EventBus message with a game id and play
 * time asks the presenter for the award, and its answer shows one award dialog guarded by a static
 * flag. initView must run before initListener, because the adapter and the EventBus registration
 * are set up there.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.mvp.presenter.AllLimitTimeH5SmallGamePresenter;
import com.evvorix.xiaozhuo.mvp.view.AllH5SmallGameView;
import com.evvorix.xiaozhuo.smallGame.adapter.AllLimitTimeH5SmallGameRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllLimitTimeH5SmallGameDataBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean;
import com.evvorix.xiaozhuo.smallGame.dialog.GetH5SmallGameAwardDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.ActivityHelper;
import com.evvorix.xiaozhuo.utils.LogUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;
import com.evvorix.xiaozhuo.utils.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * < 全部小游戏>
 */
public class AllLimitTimeH5SmallGameActivity
        extends BaseActivity<AllH5SmallGameView, AllLimitTimeH5SmallGamePresenter>
        implements AllH5SmallGameView {
    /**
     * Maps each on-screen tab slot (index 0 to 2) to the category it shows: 0 for "全部", 1 for
     * "热门", 2 for "最近在玩", going by the labels switchTab writes. Slot 0 always holds the selected
     * category, so selectedTab must stay equal to tabOrder[0].
     */
    private int[] tabOrder = new int[]{0, 1, 2};
    /**
     * Category id sent to the presenter on resume and on a tab switch. switchTab also uses it as
     * the saved old value of tabOrder[0].
     */
    private int selectedTab = 0;// 选中的tab
    private long lastTabClickTime = 0;// 上次点击tab的时间戳，点击间隔一秒
    /**
     * Created once in initView and handed to the adapter, then refilled in place and never
     * reassigned. The item click handler reads it to find the tapped game.
     */
    private List<AllLimitTimeH5SmallGameDataBean.DataBean.GameListBean> gameList;// 游戏
    private AllLimitTimeH5SmallGameRecyclerViewAdapter adapter;

    @BindView(R.id.activity_all_h5_small_game_need_time_tv)
    TextView activityAllH5SmallGameNeedTimeTv;
    @BindView(R.id.activity_all_h5_small_game_step_2_iv)
    ImageView activityAllH5SmallGameStep2Iv;
    @BindView(R.id.activity_all_h5_small_game_step_1_iv)
    ImageView activityAllH5SmallGameStep1Iv;
    @BindView(R.id.activity_all_h5_small_game_step_3_iv)
    ImageView activityAllH5SmallGameStep3Iv;
    @BindView(R.id.activity_all_h5_small_game_tab_1_tv)
    TextView activityAllH5SmallGameTab1Tv;
    @BindView(R.id.activity_all_h5_small_game_tab_2_tv)
    TextView activityAllH5SmallGameTab2Tv;
    @BindView(R.id.activity_all_h5_small_game_tab_3_tv)
    TextView activityAllH5SmallGameTab3Tv;
    @BindView(R.id.activity_all_h5_small_game_recycler_view)
    RecyclerView activityAllH5SmallGameRecyclerView;
    @BindView(R.id.activity_h5_small_game_rank_empty_tv)
    TextView activityH5SmallGameRankEmptyTv;// 空
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.top_navigation_bar_back_iv)
    ImageView topNavigationBarBackIv;// 返回按钮
    @BindView(R.id.top_navigation_bar_left_tv)
    TextView topNavigationBarLeftTv;
    @BindView(R.id.top_navigation_bar_title_tv)
    TextView topNavigationBarTitleTv;// 标题
    @BindView(R.id.top_navigation_bar_right_tv)
    TextView topNavigationBarRightTv;// 右边文字按钮
    @BindView(R.id.top_navigation_bar_right_icon_iv)
    ImageView topNavigationBarRightIconIv;// 右侧图标
    @BindView(R.id.top_navigation_bar_line_view)
    View topNavigationBarLineView;// 标题栏下面的线
    @BindView(R.id.top_navigation_bar_rl)
    RelativeLayout topNavigationBarRl;// 顶部标题控件

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_h5_small_game;
    }

    /**
     * 切换tab，被点击的tab与第一个tab交换位置
     *
     * @param tabIndex 被点击的tab位置
     */
    private void switchTab(int tabIndex) {
        // 按照tab顺序交换位置，之前的tab移到新的tab位置
        tabOrder[0] = tabOrder[tabIndex];
        // tabOrder[0] was already overwritten on the line above, so its old value comes from
        // selectedTab, which mirrors it. Example: from {0,1,2} with selectedTab 0, switchTab(1)
        // gives {1,0,2} and selectedTab 1. switchTab(0) leaves the order unchanged but still
        // reloads.
        tabOrder[tabIndex] = selectedTab;// 原先第一个移动到该位置
        selectedTab = tabOrder[0];// 新的选中
        LogUtils.debug(tabOrder[0] + "  " + tabOrder[1] + "   " + tabOrder[2]);
        // 按照tab界面更新tab
        for (int i = 0; i < tabOrder.length; i++) {
            // Relabels each slot from the category it now holds. After the swap, the clicked label
            // moves to the first slot and the previous first label takes the clicked slot.
            switch (i) {
                case 0:
                    switch (tabOrder[i]) {
                        case 0:
                            activityAllH5SmallGameTab1Tv.setText("全部");
                            break;
                        case 1:
                            activityAllH5SmallGameTab1Tv.setText("热门");
                            break;
                        case 2:
                            activityAllH5SmallGameTab1Tv.setText("最近在玩");
                            break;
                    }
                    break;
                case 1:
                    switch (tabOrder[i]) {
                        case 0:
                            activityAllH5SmallGameTab2Tv.setText("全部");
                            break;
                        case 1:
                            activityAllH5SmallGameTab2Tv.setText("热门");
                            break;
                        case 2:
                            activityAllH5SmallGameTab2Tv.setText("最近在玩");
                            break;
                    }
                    break;
                case 2:
                    switch (tabOrder[i]) {
                        case 0:
                            activityAllH5SmallGameTab3Tv.setText("全部");
                            break;
                        case 1:
                            activityAllH5SmallGameTab3Tv.setText("热门");
                            break;
                        case 2:
                            activityAllH5SmallGameTab3Tv.setText("最近在玩");
                            break;
                    }
                    break;
            }
        }
        // Reloads for the newly selected category. setAllH5SmallGameData hides this loading dialog
        // when the list arrives.
        showLoadingDialog2();
        getPresenter().loadAllH5SmallGameData(selectedTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because it creates the adapter that initListener attaches the
        // item click handler to. No data is loaded here; onResume, which the platform calls after
        // onCreate, does the first load.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the destroyed activity stops receiving
        // onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current category each time the screen comes to the foreground, including
        // right after onCreate, so coming back from a game screen shows fresh data.
        showLoadingDialog2();
        getPresenter().loadAllH5SmallGameData(selectedTab);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position outside the current list, for example a tap that arrives
                // after a refill shrank it.
                if (gameList == null || gameList.size() <= position)
                    return;
                // 跳转到对应游戏
                Intent intent = new Intent(AllLimitTimeH5SmallGameActivity.this,
                        H5SmallGameBrowserActivity.class);
                intent.putExtra("url",
                        gameList.get(position).getOpenUrl());
                intent.putExtra("gameType",
                        gameList.get(position).getRewardType());
                intent.putExtra("gameId",
                        gameList.get(position).getId());
                intent.putExtra("fromType", 2);
                // isCanReceive is true only when getIsRewardUpper() is 0. isLandscape is true only
                // when getIsLandScape() is the string "1", so null or any other value gives false.
                intent.putExtra("isCanReceive",
                        gameList.get(position).getIsRewardUpper() == 0);
                intent.putExtra("isLandscape",
                        "1".equals(gameList.get(position).getIsLandScape()));
                intent.putExtra("gamePlatform",
                        gameList.get(position).getGamePlatform());
                startActivity(intent);
            }
        });
        // The header starts transparent with white icons (set in initView). onScrollUp switches to
        // a white bar with black icons and a visible divider, and onScrollDown restores the
        // starting look. onScroll does nothing.
        scrollView.setScanScrollChangedListener(new MyScrollView.ScrollChangeListener() {
            @Override
            public void onScroll() {
            }

            @Override
            public void onScrollUp() {
                // up
                // 设置状态栏字符颜色为黑色
                ActivityHelper.StatusBarMode.setStatusBarTextBlack(AllLimitTimeH5SmallGameActivity.this);
                topNavigationBarRl.setBackgroundColor(Color.WHITE);
                topNavigationBarBackIv.setImageResource(R.drawable.black_back_icon);
                topNavigationBarTitleTv.setTextColor(getResources().getColor(R.color.black));
                topNavigationBarRightIconIv.setImageResource(R.drawable.black_more_icon);
                topNavigationBarLineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollDown() {
                // down
                // 设置状态栏字符颜色为白色
                ActivityHelper.StatusBarMode.setStatusBarTextWhite(AllLimitTimeH5SmallGameActivity.this);
                topNavigationBarRl.setBackgroundColor(Color.TRANSPARENT);
                topNavigationBarBackIv.setImageResource(R.drawable.white_back_icon);
                topNavigationBarRightIconIv.setImageResource(R.drawable.white_more_icon);// 改为更多按钮样式
                topNavigationBarTitleTv.setTextColor(Color.WHITE);
                topNavigationBarLineView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        EventBus.getDefault().register(this);
        // This starting header state matches what onScrollDown sets, since the scroll listener
        // only switches between these two looks.
        topNavigationBarRl.setBackgroundColor(Color.TRANSPARENT);
        topNavigationBarTitleTv.setText("小游戏任务");
        topNavigationBarTitleTv.setTextColor(Color.WHITE);
        topNavigationBarBackIv.setImageResource(R.drawable.white_back_icon);
        topNavigationBarRightIconIv.setImageResource(R.drawable.white_more_icon);// 改为更多按钮样式
        topNavigationBarLineView.setVisibility(View.GONE);
        gameList = new ArrayList<>();
        // gameList is declared as a List, so it is cast to the raw ArrayList type the constructor
        // takes. The instance is an ArrayList from the line above, so the cast cannot fail.
        adapter = new AllLimitTimeH5SmallGameRecyclerViewAdapter(this, (ArrayList) gameList);
        activityAllH5SmallGameRecyclerView.setLayoutManager(new GridLayoutManager(this, 3,
                RecyclerView.VERTICAL, false));
        activityAllH5SmallGameRecyclerView.setAdapter(adapter);
        // With nested scrolling off, scrolling is left to the enclosing MyScrollView, whose
        // listener drives the header colours.
        activityAllH5SmallGameRecyclerView.setNestedScrollingEnabled(false);// 禁止滑动
        activityAllH5SmallGameRecyclerView.setFocusableInTouchMode(false);
    }

    @OnClick({R.id.activity_all_h5_small_game_tab_1_tv, R.id.activity_all_h5_small_game_tab_2_tv,
            R.id.activity_all_h5_small_game_tab_3_tv, R.id.top_navigation_bar_back_iv,
            R.id.top_navigation_bar_right_icon_iv})
    public void clickEvent(View view) {
        // Back always closes the screen; with no network every other bound click only shows a toast.
        if (view.getId() == R.id.top_navigation_bar_back_iv) {
            finish();
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            switch (view.getId()) {
                case R.id.activity_all_h5_small_game_tab_1_tv:// tab1
                    // lastTabClickTime is shared by all three tabs, so a click on any tab within
                    // 1000 ms of the last accepted tab click is dropped. Only accepted clicks
                    // update it.
                    if (System.currentTimeMillis() - lastTabClickTime > 1000) {// 间隔一秒
                        lastTabClickTime = System.currentTimeMillis();
                        switchTab(0);
                    }
                    break;
                case R.id.activity_all_h5_small_game_tab_2_tv:// tab2
                    if (System.currentTimeMillis() - lastTabClickTime > 1000) {// 间隔一秒
                        lastTabClickTime = System.currentTimeMillis();
                        switchTab(1);
                    }
                    break;
                case R.id.activity_all_h5_small_game_tab_3_tv:// tab3
                    if (System.currentTimeMillis() - lastTabClickTime > 1000) {// 间隔一秒
                        lastTabClickTime = System.currentTimeMillis();
                        switchTab(2);
                    }
                    break;
                case R.id.top_navigation_bar_back_iv:// 返回
                    finish();
                    break;
                case R.id.top_navigation_bar_right_icon_iv:// 更多按钮
                    ActivityNavigator.showMore(this);
                    break;
            }
        } else {
            ToastUtils.showShort(getString(R.string.not_network));
        }
    }

    /**
     * The activity implements AllH5SmallGameView itself, so it is the view the presenter reports
     * to.
     */
    @Override
    protected BaseView createView() {
        return getSelfView();
    }

    @Override
    protected AllLimitTimeH5SmallGamePresenter createPresenter() {
        return new AllLimitTimeH5SmallGamePresenter();
    }

    protected AllH5SmallGameView getSelfView() {
        return this;
    }

    @Override
    public void setAllH5SmallGameData(AllLimitTimeH5SmallGameDataBean.DataBean dataBean,
                                      int type) {
        hideLoadingDialog2();
        // getStartVal() is shown as the minutes of continuous play needed for a cash reward. For
        // example, 3 gives "- 连续试玩3分钟以上即可获得现金奖励 -".
        activityAllH5SmallGameNeedTimeTv.setText("- 连续试玩" + dataBean.getStartVal() +
                "分钟以上即可获得现金奖励 -");
        // An empty result only swaps in the empty label. gameList and the adapter keep their
        // previous contents, hidden behind it.
        if (dataBean.getGameList().size() == 0) {
            // 空界面
            activityH5SmallGameRankEmptyTv.setVisibility(View.VISIBLE);
            activityAllH5SmallGameRecyclerView.setVisibility(View.GONE);
        } else {
            // 非空界面
            activityH5SmallGameRankEmptyTv.setVisibility(View.GONE);
            activityAllH5SmallGameRecyclerView.setVisibility(View.VISIBLE);
            // Clear then addAll keeps the same list instance the adapter was given, and
            // notifyDataSetChanged redraws the whole grid.
            gameList.clear();
            gameList.addAll(dataBean.getGameList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSmallGameLimitTimeAward(GetSmallGameLimitTimeAwardBean.DataBean dataBean) {
        hideLoadingDialog2();
        // isAwardDialogShowing is static, so it outlives this activity. While it is true no second
        // award dialog is added, and this method only ever sets it to true.
        if (!H5SmallGameDialogState.isAwardDialogShowing) {
            H5SmallGameDialogState.isAwardDialogShowing = true;
            Fragment getAwardDialogFragment = new GetH5SmallGameAwardDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog receives type 0 and rewardMoney, which is passed on as the string the
            // response holds.
            bundle.putInt("type", 0);
            bundle.putString("rewardMoney", dataBean.getRewardMoney());// 获得的红包金额
            getAwardDialogFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where commit would throw. The fragment is added without a container and
            // with an empty tag.
            getSupportFragmentManager().beginTransaction().add(getAwardDialogFragment, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Delivered on the main thread, so the loading dialog and the presenter call run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        Bundle pushData = null;
        switch (entity.getMsg()) {
            case "getSmallGameLimitTimeAwardInAllGame":// 获得限时小游戏奖励
                pushData = entity.getData();
                // Both values default to "0" when missing, and a gameId of "0" makes no request.
                // For example, gameId "12" with playTime "5" calls
                // getSmallGameLimitTimeAward("12", "5").
                String gameId = pushData.getString("gameId", "0"), playTime =
                        pushData.getString("playTime", "0");
                if (!"0".equals(gameId)) {
                    showLoadingDialog2();
                    getPresenter().getSmallGameLimitTimeAward(gameId, playTime);
                }
                break;
        }
    }
}

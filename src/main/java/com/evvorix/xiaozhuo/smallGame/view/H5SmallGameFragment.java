/*
 * Builds the mini-game home screen: a four-column rank chart with a recommend list under it, a
 * paged limited-time carousel with six games per page, a paged level-game carousel with three per
 * page, and a floating new-game badge. onCreateView binds the views, then sets up adapters and
 * listeners. Each onResume asks the presenter for data, and setH5SmallGameData passes the reply to
 * one setter per section. Each carousel with more than one page gets a single-thread executor
 * that, while its flag stays true, posts a scroll message to scrollHandler every few seconds.
 * onDestroyView clears those flags, stops the executors and unregisters from EventBus, which
 * delivers award requests to onEvent.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseFragment;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.mvp.presenter.SmallGamePresenter;
import com.evvorix.xiaozhuo.mvp.view.SmallGameView;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameLevelRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameLimitTimeRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameRankRecommendRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.dialog.GetH5SmallGameAwardDialogFragment;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameHaveNewDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.smallGame.utils.MyFloatView;
import com.evvorix.xiaozhuo.customview.MyScrollLinearLayoutManager;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.smallGame.utils.RankColumnView;
import com.evvorix.xiaozhuo.utils.ActivityHandler;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.LogUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小游戏首页
 */
public class H5SmallGameFragment extends BaseFragment implements SmallGameView {
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_3)
    CircleImageView activityH5SmallGameNewGameIconIv3;
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_2)
    CircleImageView activityH5SmallGameNewGameIconIv2;
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_1)
    CircleImageView activityH5SmallGameNewGameIconIv1;
    @BindView(R.id.activity_h5_small_game_top_tips_tv)
    TextView activityH5SmallGameTopTipsTv;
    @BindView(R.id.activity_h5_small_game_limit_time_title_tv)
    TextView activityH5SmallGameLimitTimeTitleTv;
    @BindView(R.id.activity_h5_small_game_limit_time_time_tv)
    TextView activityH5SmallGameLimitTimeTimeTv;
    @BindView(R.id.activity_h5_small_game_limit_time_tips_tv)
    TextView activityH5SmallGameLimitTimeTipsTv;
    @BindView(R.id.activity_h5_small_game_limit_time_iv)
    ImageView activityH5SmallGameLimitTimeIv;
    @BindView(R.id.activity_h5_small_game_limit_time_recycler_view)
    RecyclerView activityH5SmallGameLimitTimeRecyclerView;
    @BindView(R.id.activity_h5_small_game_all_game_tv)
    TextView activityH5SmallGameAllGameTv;
    @BindView(R.id.activity_h5_small_game_limit_time_layout)
    ConstraintLayout activityH5SmallGameLimitTimeLayout;
    @BindView(R.id.activity_h5_small_game_level_title_tv)
    TextView activityH5SmallGameLevelTitleTv;
    @BindView(R.id.activity_h5_small_game_level_time_tv)
    TextView activityH5SmallGameLevelTimeTv;
    @BindView(R.id.activity_h5_small_game_level_tips_tv)
    TextView activityH5SmallGameLevelTipsTv;
    @BindView(R.id.activity_h5_small_game_level_iv)
    ImageView activityH5SmallGameLevelIv;
    @BindView(R.id.activity_h5_small_game_level_recycler_view)
    RecyclerView activityH5SmallGameLevelRecyclerView;
    @BindView(R.id.activity_h5_small_game_level_all_game_tv)
    TextView activityH5SmallGameLevelAllGameTv;
    @BindView(R.id.activity_h5_small_game_level_layout)
    ConstraintLayout activityH5SmallGameLevelLayout;
    @BindView(R.id.activity_h5_small_game_rank_title_tv)
    TextView activityH5SmallGameRankTitleTv;
    @BindView(R.id.activity_h5_small_game_rank_time_tv)
    TextView activityH5SmallGameRankTimeTv;
    @BindView(R.id.activity_h5_small_game_rank_iv)
    ImageView activityH5SmallGameRankIv;
    @BindView(R.id.activity_h5_small_game_rank_content_layout)
    LinearLayout activityH5SmallGameRankContentLayout;
    @BindView(R.id.activity_h5_small_game_rank_recommend_recycler_view)
    RecyclerView activityH5SmallGameRankRecommendRecyclerView;
    @BindView(R.id.activity_h5_small_game_rank_layout)
    ConstraintLayout activityH5SmallGameRankLayout;
    /**
     * Badge for new games; updateNewGameIcons shows it only when newGameList is non-empty, and a
     * click on it opens the new-game dialog with isAuto false.
     */
    @BindView(R.id.activity_h5_small_game_new_game_float_view)
    MyFloatView activityH5SmallGameNewGameFloatView;
    @BindView(R.id.activity_h5_small_game_new_game_tips_title_tv)
    TextView activityH5SmallGameNewGameTipsTitleTv;
    @BindView(R.id.activity_h5_small_game_new_game_icon_layout)
    RelativeLayout activityH5SmallGameNewGameIconLayout;
    /**
     * The four rank columns are filled in list order by setRankData; a click on column n calls
     * openRankActivity(n - 1), which reads back the game id stored here.
     */
    @BindView(R.id.activity_h5_small_game_rank_1_view)
    RankColumnView activityH5SmallGameRank1View;
    @BindView(R.id.activity_h5_small_game_rank_2_view)
    RankColumnView activityH5SmallGameRank2View;
    @BindView(R.id.activity_h5_small_game_rank_3_view)
    RankColumnView activityH5SmallGameRank3View;
    @BindView(R.id.activity_h5_small_game_rank_4_view)
    RankColumnView activityH5SmallGameRank4View;
    /**
     * Holds one ImageView dot per limited-time page; the dot at limitTimeIndex shows the selected
     * drawable.
     */
    @BindView(R.id.activity_h5_small_game_limit_time_indicator_layout)
    LinearLayout activityH5SmallGameLimitTimeIndicatorLayout;
    @BindView(R.id.activity_h5_small_game_level_indicator_layout)
    LinearLayout activityH5SmallGameLevelIndicatorLayout;
    private Unbinder unbinder;
    /**
     * 榜单推荐游戏
     */
    private List<H5SmallGameBean.ListBean> rankRecommendList;
    /**
     * Shares rankRecommendList, so setRankData refreshes the list in place and then calls
     * notifyDataSetChanged.
     */
    private H5SmallGameRankRecommendRecyclerViewAdapter rankRecommendAdapter;
    /**
     * 限时试玩游戏
     */
    private List<H5SmallGameBean.ListBean> limitTimeList;
    /**
     * Pages limitTimeList six games at a time; the click listener in initListeners maps a page and
     * slot back to a list index.
     */
    private H5SmallGameLimitTimeRecyclerViewAdapter limitTimeAdapter;
    /**
     * 得分游戏
     */
    private List<H5SmallGameBean.ScoreGameListBean> levelList;
    /**
     * Pages levelList three games at a time, matching the factor of 3 used by the click listener
     * and the dot count.
     */
    private H5SmallGameLevelRecyclerViewAdapter levelAdapter;

    /**
     * Created on the first click in clickEvent and reused after that; openRankActivity reads it
     * without a null check, so it is safe to call only from clickEvent, after that creation.
     */
    private Intent intent;

    /**
     * 新游戏
     */
    private ArrayList<H5SmallGameBean.NewGameBean> newGameList;

    /**
     * 线程池
     */
    private ExecutorService limitTimeExecutor, levelExecutor;

    /**
     * 当前选中的指示器索引
     */
    private int limitTimeIndex = 0,levelIndex = 0;
    /**
     * Read by the background loops in setLevelList and setLimitTimeData; setting one to false ends
     * its loop after the current sleep and the message that follows it.
     */
    private boolean levelAutoScroll = true,limitTimeAutoScroll = true;

    /**
     * 自动滚动列表的handler
     */
    @SuppressLint("HandlerLeak")
    private ActivityHandler scrollHandler = new ActivityHandler(getActivity()){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the level loop every 3000 ms and message 2 from the
            // limited-time loop every 3500 ms; each moves its carousel one page past the first
            // visible one, for example from page 2 to page 3.
            switch (msg.what){
                case 1://滚动关卡游戏
                    // ButterKnife's unbind in onDestroyView sets bound fields to null, and a
                    // message already in the queue can still arrive after that, so the view is
                    // checked first.
                    if(activityH5SmallGameLevelRecyclerView != null){
                        activityH5SmallGameLevelRecyclerView.smoothScrollToPosition(((LinearLayoutManager)activityH5SmallGameLevelRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1);
                    }
                    break;
                case 2://滚动限时游戏
                    if(activityH5SmallGameLimitTimeRecyclerView != null){
                        activityH5SmallGameLimitTimeRecyclerView.smoothScrollToPosition(((LinearLayoutManager)activityH5SmallGameLimitTimeRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1);
                    }
                    break;
            }
        }
    };

    /**
     * 打开榜单
     */
    private void openRankActivity(int index){
        // Index 0 to 3 selects rank column 1 to 4; a missing view or a game id of "0" means no
        // screen is opened.
        switch (index){
            case 0:
                if(activityH5SmallGameRank1View != null && !"0".equals(activityH5SmallGameRank1View.getGameId())){
                    // setClass replaces the target of the shared Intent, so the same object can
                    // serve each kind of click.
                    intent.setClass(getContext(), H5SmallGameRankActivity.class);
                    intent.putExtra("gameId",activityH5SmallGameRank1View.getGameId());
                    startActivity(intent);
                }
                break;
            case 1:
                if(activityH5SmallGameRank2View != null && !"0".equals(activityH5SmallGameRank2View.getGameId())){
                    intent.setClass(getContext(), H5SmallGameRankActivity.class);
                    intent.putExtra("gameId",activityH5SmallGameRank2View.getGameId());
                    startActivity(intent);
                }
                break;
            case 2:
                if(activityH5SmallGameRank3View != null && !"0".equals(activityH5SmallGameRank3View.getGameId())){
                    intent.setClass(getContext(), H5SmallGameRankActivity.class);
                    intent.putExtra("gameId",activityH5SmallGameRank3View.getGameId());
                    startActivity(intent);
                }
                break;
            case 3:
                if(activityH5SmallGameRank4View != null && !"0".equals(activityH5SmallGameRank4View.getGameId())){
                    intent.setClass(getContext(), H5SmallGameRankActivity.class);
                    intent.putExtra("gameId",activityH5SmallGameRank4View.getGameId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 返回View层
     *
     * @return
     */
    protected SmallGameView getSmallGameView() {
        // Returns this fragment as the SmallGameView, so the presenter's results arrive at the
        // overrides in this class.
        return this;
    }

    /**
     * 创建Presenter
     *
     * @return
     */
    @Override
    protected SmallGamePresenter createPresenter() {
        // A new presenter on each call; the class casts getPresenter() back to SmallGamePresenter
        // wherever it makes requests.
        return new SmallGamePresenter();
    }

    /**
     * 创建View层
     *
     * @return
     */
    @Override
    protected BaseView createView() {
        // Delegates to getSmallGameView, so the view handed to the base class is this fragment.
        return getSmallGameView();
    }

    /**
     * Appends one dot per page without removing old ones, so setLevelList calls removeAllViews
     * before it rebuilds. The first dot starts as selected, which matches levelIndex being reset
     * to 0.
     */
    private void addLevelIndicators(int size) {
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots after the first get an 8 dp left gap; with size 0 the loop adds nothing.
            if (i != 0) {
                indicator.setImageResource(R.drawable.not_select_indicator_bg);
                params.leftMargin = DensityUtils.dpToPx(8.0f);
            } else {
                indicator.setImageResource(R.drawable.select_indicator_bg);
            }
            activityH5SmallGameLevelIndicatorLayout.addView(indicator, params);
        }
    }

    /**
     * Same scheme as addLevelIndicators, for the limited-time dot row; setLimitTimeData clears the
     * row and resets limitTimeIndex before it rebuilds.
     */
    private void addLimitTimeIndicators(int size) {
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                indicator.setImageResource(R.drawable.not_select_indicator_bg);
                params.leftMargin = DensityUtils.dpToPx(8.0f);
            } else {
                indicator.setImageResource(R.drawable.select_indicator_bg);
            }
            activityH5SmallGameLimitTimeIndicatorLayout.addView(indicator, params);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Rank-recommend rows map one to one to list items; the size check drops a click whose
        // position is no longer in the list after a refresh.
        rankRecommendAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(rankRecommendList != null && rankRecommendList.size() > position){
                    Intent intent = new Intent(getContext(), H5SmallGameRankActivity.class);
                    intent.putExtra("gameId",rankRecommendList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        limitTimeAdapter.setOnItemClickListener(new H5SmallGameLimitTimeRecyclerViewAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(int positionPage, int subPosition) {
                // Each adapter page holds six games, so page 2, slot 3 maps to list index 2 * 6 +
                // 3 = 15.
                int position = positionPage * 6 + subPosition;
                if(limitTimeList != null && limitTimeList.size() > position){
                    Intent intent = new Intent(getContext(), H5SmallGameBrowserActivity.class);
                    intent.putExtra("url",limitTimeList.get(position).getOpenUrl());
                    intent.putExtra("gameType",limitTimeList.get(position).getRewardType());
                    intent.putExtra("gameId",limitTimeList.get(position).getId());
                    intent.putExtra("fromType", 1);
                    // isCanReceive is true only when getIsRewardUpper() is 0, and isLandscape only
                    // when the value is the string "1"; fromType 1 marks a launch from this
                    // carousel.
                    intent.putExtra("isCanReceive",limitTimeList.get(position).getIsRewardUpper() == 0);
                    intent.putExtra("isLandscape",
                            "1".equals(limitTimeList.get(position).getIsLandScape()));
                    intent.putExtra("gamePlatform",limitTimeList.get(position).getGamePlatform());
                    startActivity(intent);
                }
            }
        });

        levelAdapter.setItemClickListener(new H5SmallGameLevelRecyclerViewAdapter.LevelItemClickListener() {
            @Override
            public void onNestedItemClick(int positionPage, int subPosition) {
                // Level pages hold three games, so page 1, slot 2 maps to list index 1 * 3 + 2 =
                // 5.
                int position = positionPage * 3 + subPosition;
                if(levelList != null && levelList.size() > position){
                    Intent intent = new Intent(getContext(), H5SmallGameLevelActivity.class);
                    intent.putExtra("gameId",levelList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        // Keeps the limited-time dots in step with both manual swipes and auto-scrolls, since both
        // fire onScrolled.
        activityH5SmallGameLimitTimeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((activityH5SmallGameLimitTimeRecyclerView != null) &&
                        (activityH5SmallGameLimitTimeRecyclerView.getLayoutManager() != null) &&
                        (activityH5SmallGameLimitTimeRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) activityH5SmallGameLimitTimeRecyclerView.getLayoutManager());
                    // A first fully visible position of -1 means no page is fully on screen yet,
                    // mid-snap for example; the empty-list check also keeps the modulo below from
                    // dividing by zero.
                    if(layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != -1 && limitTimeList.size() != 0){
                        // The page count is ceil(size / 6); with 14 games that is 3, so a last
                        // fully visible position of 4 gives 4 % 3 = 1 and selects the second dot.
                        int position = layoutManager.findLastCompletelyVisibleItemPosition() % (int)Math.ceil(limitTimeList.size() / 6.0f);
                        // updateLimitTimeIndicator still needs the old limitTimeIndex to clear the
                        // previous dot, so the index is saved only after the call.
                        updateLimitTimeIndicator(position);
                        limitTimeIndex = position;
                    }
                }
            }
        });

        activityH5SmallGameLevelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((activityH5SmallGameLevelRecyclerView != null) &&
                        (activityH5SmallGameLevelRecyclerView.getLayoutManager() != null) &&
                        (activityH5SmallGameLevelRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) activityH5SmallGameLevelRecyclerView.getLayoutManager());
                    if(layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != -1 && levelList.size() != 0){
                        // Same rule with three games per page: with 7 games there are ceil(7 /
                        // 3.0) = 3 pages, so position 5 gives 5 % 3 = 2.
                        int position = layoutManager.findLastCompletelyVisibleItemPosition() % (int)Math.ceil(levelList.size() / 3.0f);
                        updateLevelIndicator(position);
                        levelIndex = position;
                    }
                }
            }
        });
    }

    /**
     * 初始化各列表RecyclerView
     */
    private void initRecyclerViews() {
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration for onEvent.
        EventBus.getDefault().register(this);

        //初始化RecyclerView
        rankRecommendList = new ArrayList<>();
        rankRecommendAdapter = new H5SmallGameRankRecommendRecyclerViewAdapter(getContext(), rankRecommendList);
        // Nested scrolling is off so this list does not intercept the scrolling of the page around
        // it.
        activityH5SmallGameRankRecommendRecyclerView.setLayoutManager(new MyScrollLinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        activityH5SmallGameRankRecommendRecyclerView.setAdapter(rankRecommendAdapter);
        activityH5SmallGameRankRecommendRecyclerView.setNestedScrollingEnabled(false);
        activityH5SmallGameRankRecommendRecyclerView.setFocusableInTouchMode(false);

        limitTimeList = new ArrayList<>();
        limitTimeAdapter = new H5SmallGameLimitTimeRecyclerViewAdapter(getContext(),limitTimeList);
        activityH5SmallGameLimitTimeRecyclerView.setLayoutManager(new MyScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        activityH5SmallGameLimitTimeRecyclerView.setAdapter(limitTimeAdapter);
        activityH5SmallGameLimitTimeRecyclerView.setNestedScrollingEnabled(false);
        activityH5SmallGameLimitTimeRecyclerView.setFocusableInTouchMode(false);
        // PagerSnapHelper makes each swipe or smooth scroll stop on a whole page, which keeps the
        // visible-position arithmetic in the scroll listeners aligned with pages.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(activityH5SmallGameLimitTimeRecyclerView);

        //限时试玩索引框
        addLimitTimeIndicators((int)Math.ceil(limitTimeList.size() / 6.0));

        //关卡游戏列表
        levelList = new ArrayList<>();
        levelAdapter = new H5SmallGameLevelRecyclerViewAdapter(getContext(),levelList);
        activityH5SmallGameLevelRecyclerView.setLayoutManager(new MyScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        activityH5SmallGameLevelRecyclerView.setAdapter(levelAdapter);
        activityH5SmallGameLevelRecyclerView.setNestedScrollingEnabled(false);
        activityH5SmallGameLevelRecyclerView.setFocusableInTouchMode(false);
        new PagerSnapHelper().attachToRecyclerView(activityH5SmallGameLevelRecyclerView);
        // Adds no dots while levelList is empty; setLevelList builds them once data arrives.
        addLevelIndicators((int)Math.ceil(levelList.size() / 3.0));
    }

    /**
     * 更新限时试玩指示图标
     * @param position
     */
    private void updateLimitTimeIndicator(int position) {
        // 获取当前选中的indicator
        ImageView currentIndicator = (ImageView) activityH5SmallGameLimitTimeIndicatorLayout.getChildAt(limitTimeIndex);
        // getChildAt returns null for an index outside the row, for example after the dots were
        // rebuilt with fewer pages, so each step is guarded.
        if (currentIndicator != null) {
            currentIndicator.setImageResource(R.drawable.not_select_indicator_bg);
        }

        // 获取新的indicator并设置为选中状态
        ImageView newIndicator = (ImageView) activityH5SmallGameLimitTimeIndicatorLayout.getChildAt(position);
        if (newIndicator != null) {
            newIndicator.setImageResource(R.drawable.select_indicator_bg);
        }
    }

    /**
     * 更新关卡游戏指示图标
     * @param position
     */
    private void updateLevelIndicator(int position) {
        // 获取当前选中的indicator
        ImageView currentIndicator = (ImageView) activityH5SmallGameLevelIndicatorLayout.getChildAt(levelIndex);
        // Uses levelIndex as the previously selected dot; the scroll listener updates it only
        // after this call returns.
        if (currentIndicator != null) {
            currentIndicator.setImageResource(R.drawable.not_select_indicator_bg);
        }

        // 获取新的indicator并设置为选中状态
        ImageView newIndicator = (ImageView) activityH5SmallGameLevelIndicatorLayout.getChildAt(position);
        if (newIndicator != null) {
            newIndicator.setImageResource(R.drawable.select_indicator_bg);
        }
    }

    /**
     * 显示新游戏Dialog
     *
     * @param list
     * @param isAuto 是否自动弹出
     */
    private void showNewGameDialog(ArrayList<H5SmallGameBean.NewGameBean> list,boolean isAuto) {
        // H5SmallGameDialogState.isShowing is shared with the award dialog in
        // setSmallGameLimitTimeAward, so only one of these dialogs is opened at a time. This class
        // sets the flag but never clears it.
        if(!H5SmallGameDialogState.isShowing){
            H5SmallGameDialogState.isShowing = true;
            Fragment dialogFragment = new H5SmallGameHaveNewDialogFragment();
            Bundle data = new Bundle();
            data.putBoolean("isAuto",isAuto);
            data.putParcelableArrayList("gameList",list);
            dialogFragment.setArguments(data);
            // commitAllowingStateLoss lets the transaction go through even if the activity has
            // already saved its state, where commit would throw.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialogFragment,"").commitAllowingStateLoss();
        }
    }

    /**
     * 设置得分游戏列表的数据
     *
     * @param list
     */
    private void setLevelList(List<H5SmallGameBean.ScoreGameListBean> list) {
        // The adapter holds this same list object, so it is cleared and refilled in place and not
        // replaced.
        levelList.clear();
        levelList.addAll(list);
        levelAdapter.notifyDataSetChanged();

        // Dots are rebuilt only when the page count changes. With 8 games, ceil(8 / 3.0) = 3, and
        // three existing dots are kept along with their current selection.
        int levelNum = (int) Math.ceil(list.size() / 3.0);
        if(levelNum != activityH5SmallGameLevelIndicatorLayout.getChildCount()){
            activityH5SmallGameLevelIndicatorLayout.removeAllViews();
            levelIndex = 0;
            addLevelIndicators((int)Math.ceil(list.size() / 3.0));
        }

        // Auto-scroll runs only when there is more than one page, that is more than three games.
        if(list.size() > 3){
            // The null check keeps repeated refreshes from onResume from starting a second loop
            // while one is still running.
            if(levelExecutor == null){
                levelAutoScroll = true;
                //新建单线程线程池
                levelExecutor = Executors.newSingleThreadExecutor();
                //执行任务
                levelExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //循环发送滚动消息,直到关闭自动滚动
                        while (levelAutoScroll) {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // Sent from finally, so one scroll message is posted even when
                                // shutdownNow interrupts the sleep; the loop then ends once
                                // levelAutoScroll reads false.
                                scrollHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                });
            }
        }else{
            // With one page or none, the loop is stopped and the executor dropped, so a later
            // refresh with more games starts a fresh one.
            levelAutoScroll = false;
            if(levelExecutor != null){
                levelExecutor.shutdownNow();
                levelExecutor = null;
            }
        }
    }

    /**
     * 设置限时试玩游戏数据
     *
     * @param bean
     */
    private void setLimitTimeData(H5SmallGameBean.TryPlayGameBean bean) {
        // getStartVal() is shown as the number of minutes in the tip text.
        activityH5SmallGameLimitTimeTipsTv.setText("#玩满"+bean.getStartVal()+"分钟就能领取奖励#");
        limitTimeList.clear();
        limitTimeList.addAll(bean.getList());
        limitTimeAdapter.notifyDataSetChanged();

        // Same page rule with six games per page: 13 games give ceil(13 / 6.0) = 3 dots.
        int levelNum = (int) Math.ceil(bean.getList().size() / 6.0);
        if(levelNum != activityH5SmallGameLimitTimeIndicatorLayout.getChildCount()){
            activityH5SmallGameLimitTimeIndicatorLayout.removeAllViews();
            limitTimeIndex = 0;
            addLimitTimeIndicators((int)Math.ceil(bean.getList().size() / 6.0));
        }

        // More than six games means a second page exists, which is when auto-scroll starts.
        if(bean.getList().size() > 6){
            if(limitTimeExecutor == null){
                limitTimeAutoScroll = true;
                //新建单线程线程池
                limitTimeExecutor = Executors.newSingleThreadExecutor();
                //执行任务
                limitTimeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //循环发送滚动消息,直到关闭自动滚动
                        while (limitTimeAutoScroll) {
                            try {
                                Thread.sleep(3500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // Posts message 2 even after an interrupt from shutdownNow; the
                                // loop exits once limitTimeAutoScroll is false.
                                scrollHandler.sendEmptyMessage(2);
                            }
                        }
                    }
                });
            }
        }else{
            limitTimeAutoScroll = false;
            if(limitTimeExecutor != null){
                limitTimeExecutor.shutdownNow();
                limitTimeExecutor = null;
            }
        }
    }

    /**
     * 更新新游戏Icon
     */
    private void updateNewGameIcons() {
        // Needs newGameList to be non-null; setH5SmallGameData assigns it just before calling this
        // method.
        int size = newGameList.size();
        if(size != 0){
            activityH5SmallGameNewGameFloatView.setVisibility(View.VISIBLE);
            // Layout params stay on the views between refreshes, so each branch sets or removes
            // CENTER_VERTICAL and both margins again instead of relying on earlier values.
            if(size == 1){
                activityH5SmallGameNewGameIconIv3.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.topMargin = 0;
                // A single icon is centred vertically with a 9 dp left margin.
                params.leftMargin = DensityUtils.dpToPx(9.0f);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(params);

                RequestOptions ro = new RequestOptions().placeholder(R.drawable.zq_logo_circle_shape).error(R.drawable.zq_logo_circle_shape);
                Glide.with(this).load(newGameList.get(0).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv1);
            }else if(size == 2){
                activityH5SmallGameNewGameIconIv3.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);
                RequestOptions ro = new RequestOptions().placeholder(R.drawable.zq_logo_circle_shape).error(R.drawable.zq_logo_circle_shape);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.topMargin = 0;
                // With two icons the first moves to a 17 dp left margin and both stay centred
                // vertically.
                params.leftMargin = DensityUtils.dpToPx(17.0f);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(params);
                Glide.with(this).load(newGameList.get(0).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv1);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv2.getLayoutParams();
                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                params1.topMargin = 0;
                params1.leftMargin = 0;
                activityH5SmallGameNewGameIconIv2.setLayoutParams(params1);
                Glide.with(this).load(newGameList.get(1).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv2);
            }else{
                // Three or more games show only the first three icons, placed from the top: the
                // first two at 19 dp and the third at 5 dp top, 8 dp left.
                activityH5SmallGameNewGameIconIv3.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);
                RequestOptions ro = new RequestOptions().placeholder(R.drawable.zq_logo_circle_shape).error(R.drawable.zq_logo_circle_shape);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                params.topMargin = DensityUtils.dpToPx(19.0f);
                params.leftMargin = DensityUtils.dpToPx(17.0f);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(params);
                Glide.with(this).load(newGameList.get(0).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv1);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv2.getLayoutParams();
                params1.topMargin = DensityUtils.dpToPx(19.0f);
                params1.leftMargin = 0;
                params1.removeRule(RelativeLayout.CENTER_VERTICAL);
                activityH5SmallGameNewGameIconIv2.setLayoutParams(params1);
                Glide.with(this).load(newGameList.get(1).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv2);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv3.getLayoutParams();
                params2.topMargin = DensityUtils.dpToPx(5.0f);
                params2.leftMargin = DensityUtils.dpToPx(8.0f);
                params2.removeRule(RelativeLayout.CENTER_VERTICAL);
                activityH5SmallGameNewGameIconIv3.setLayoutParams(params2);
                Glide.with(this).load(newGameList.get(2).getIconPath()).apply(ro).into(activityH5SmallGameNewGameIconIv3);
            }
        }else{
            activityH5SmallGameNewGameFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置榜单数据
     *
     * @param bean
     */
    private void setRankData(H5SmallGameBean.RankGameBean bean) {
        // Top slots come from getList() and the list below them from getRecommendList().
        List<H5SmallGameBean.ListBean> list = bean.getList();
        // Slots are filled in list order, item i into slot i + 1. Any slot without an item is
        // hidden.
        if(list.size() > 0){
            activityH5SmallGameRank1View.setVisibility(View.VISIBLE);
            activityH5SmallGameRank1View.setIcon(list.get(0).getIconPath());
            activityH5SmallGameRank1View.setNameText(list.get(0).getName());
            activityH5SmallGameRank1View.setColumnHeight(list.get(0).getFillRate());
            activityH5SmallGameRank1View.setGameId(list.get(0).getId());
            activityH5SmallGameRank1View.setIsNewGame(list.get(0).getIsNew() == 1);
        }else{
            activityH5SmallGameRank1View.setVisibility(View.GONE);
        }

        if(list.size() > 1){
            activityH5SmallGameRank2View.setVisibility(View.VISIBLE);
            activityH5SmallGameRank2View.setIcon(list.get(1).getIconPath());
            activityH5SmallGameRank2View.setNameText(list.get(1).getName());
            activityH5SmallGameRank2View.setColumnHeight(list.get(1).getFillRate());
            activityH5SmallGameRank2View.setGameId(list.get(1).getId());
            activityH5SmallGameRank2View.setIsNewGame(list.get(1).getIsNew() == 1);
        }else{
            activityH5SmallGameRank2View.setVisibility(View.GONE);
        }

        if(list.size() > 2){
            activityH5SmallGameRank3View.setVisibility(View.VISIBLE);
            activityH5SmallGameRank3View.setIcon(list.get(2).getIconPath());
            activityH5SmallGameRank3View.setNameText(list.get(2).getName());
            activityH5SmallGameRank3View.setColumnHeight(list.get(2).getFillRate());
            activityH5SmallGameRank3View.setGameId(list.get(2).getId());
            activityH5SmallGameRank3View.setIsNewGame(list.get(2).getIsNew() == 1);
        }else{
            activityH5SmallGameRank3View.setVisibility(View.GONE);
        }

        if(list.size() > 3){
            activityH5SmallGameRank4View.setVisibility(View.VISIBLE);
            activityH5SmallGameRank4View.setIcon(list.get(3).getIconPath());
            activityH5SmallGameRank4View.setNameText(list.get(3).getName());
            activityH5SmallGameRank4View.setColumnHeight(list.get(3).getFillRate());
            activityH5SmallGameRank4View.setGameId(list.get(3).getId());
            activityH5SmallGameRank4View.setIsNewGame(list.get(3).getIsNew() == 1);
        }else{
            activityH5SmallGameRank4View.setVisibility(View.GONE);
        }

        // Refilled in place because rankRecommendAdapter holds this same list.
        rankRecommendList.clear();
        rankRecommendList.addAll(bean.getRecommendList());
        rankRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * Required by SmallGameView; this screen does not use per-type data.
     */
    @Override
    public void setH5SmallGameTypeGameData(String type, NewH5SmallGameBean.DataBean bean) {

    }

    /**
     * Required by SmallGameView; left empty here.
     */
    @Override
    public void setH5SmallGameRecommendGameData(NewH5SmallGameBean.DataBean bean) {

    }

    @OnClick({R.id.activity_h5_small_game_all_game_tv, R.id.activity_h5_small_game_level_all_game_tv,R.id.activity_h5_small_game_new_game_float_view, R.id.activity_h5_small_game_rank_1_view, R.id.activity_h5_small_game_rank_2_view, R.id.activity_h5_small_game_rank_3_view, R.id.activity_h5_small_game_rank_4_view, R.id.activity_h5_small_game_rank_all_tv})
    public void clickEvent(View view) {
        // Offline, every click in this handler only shows a toast and opens nothing.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showShort(getString(R.string.network_error));
            return;
        }
        if(intent == null){
            intent = new Intent();
        }
        switch (view.getId()) {
            case R.id.activity_h5_small_game_all_game_tv://打开限时试玩所有游戏
                intent.setClass(getContext(),AllLimitTimeH5SmallGameActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_h5_small_game_level_all_game_tv://打开关卡所有游戏
                intent.setClass(getContext(),AllLevelH5SmallGameActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_h5_small_game_new_game_float_view://显示新游戏弹窗
                if(newGameList != null){
                    // Passes isAuto false; the dialog can still be skipped if another mini-game
                    // dialog has the shared flag set.
                    showNewGameDialog(newGameList,false);
                }
                break;
            case R.id.activity_h5_small_game_rank_1_view://跳转到指定游戏的榜单
                openRankActivity(0);
                break;
            case R.id.activity_h5_small_game_rank_2_view://跳转到指定游戏的榜单
                openRankActivity(1);
                break;
            case R.id.activity_h5_small_game_rank_3_view://跳转到指定游戏的榜单
                openRankActivity(2);
                break;
            case R.id.activity_h5_small_game_rank_4_view://跳转到指定游戏的榜单
                openRankActivity(3);
                break;
            case R.id.activity_h5_small_game_rank_all_tv://跳转到所有榜单热玩游戏
                intent.setClass(getContext(),AllRankH5SmallGameActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Views must be bound before initRecyclerViews, and the adapters must exist before
        // initListeners, so these three steps keep this order.
        View view = inflater.inflate(R.layout.fragment_h5_small_game_layout,container,false);
        unbinder = ButterKnife.bind(this,view);
        initRecyclerViews();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that a second onDestroyView does not unbind twice.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        // Clearing the flags lets each loop end, and shutdownNow interrupts a sleep in progress.
        // The executors are nulled so that the setters create new ones for the next view.
        levelAutoScroll = false;
        limitTimeAutoScroll = false;
        if(levelExecutor != null){
            levelExecutor.shutdownNow();
            levelExecutor = null;
        }
        if(limitTimeExecutor != null){
            limitTimeExecutor.shutdownNow();
            limitTimeExecutor = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Only the limited-time award message is handled; any other message falls through the
        // switch.
        switch (entity.getMsg()) {
            case "getSmallGameLimitTimeAward"://领取限时试玩的奖励
                LogUtils.info("收到了消息");
                Bundle data = entity.getData();
                // Missing keys default to "0", and a gameId of "0" skips the request.
                String gameId = data.getString("gameId","0"),playTime = data.getString("playTime","0");
                if(!"0".equals(gameId)){
                    ((SmallGamePresenter)getPresenter()).requestLimitTimeAward(gameId,playTime);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a game reloads all sections; setH5SmallGameData
        // hides this loading dialog again.
        showLoadingDialog();
        ((SmallGamePresenter)getPresenter()).requestH5SmallGameData();
    }

    @Override
    public void setH5SmallGameData(H5SmallGameBean.DataBean bean) {
        // The sections are filled in order: tip text, rank, limited-time, level list, then the
        // new-game badge.
        hideLoadingDialog();
        activityH5SmallGameTopTipsTv.setText(bean.getShowText());
        setRankData(bean.getRankGame());
        setLimitTimeData(bean.getTryPlayGame());
        setLevelList(bean.getScoreGameList());
        // Stored before updateNewGameIcons, which reads the field, and kept for later clicks on
        // the badge.
        newGameList = bean.getNewGame();
        updateNewGameIcons();
        // The automatic dialog opens only when getHasNewGameAlert() is 1, and the presenter is
        // told that the alert was shown.
        if(bean.getHasNewGameAlert() == 1){
            showNewGameDialog(bean.getNewGame(),true);
            ((SmallGamePresenter)getPresenter()).reportNewGameAlertShown();
        }
    }

    @Override
    public void setSmallGameLimitTimeAward(GetSmallGameLimitTimeAwardBean.DataBean bean) {
        hideLoadingDialog();
        // Uses the same shared flag as showNewGameDialog, so the award dialog is skipped while
        // another mini-game dialog is marked as showing.
        if(!H5SmallGameDialogState.isShowing){
            H5SmallGameDialogState.isShowing = true;
            Fragment dialogFragment = new GetH5SmallGameAwardDialogFragment();
            Bundle argumentBundle = new Bundle();
            // type 0 and the rewardMoney string are the only arguments given to the award dialog.
            argumentBundle.putInt("type",0);
            argumentBundle.putString("rewardMoney",bean.getRewardMoney());
            dialogFragment.setArguments(argumentBundle);
            getActivity().getSupportFragmentManager().beginTransaction().add(dialogFragment,"").commitAllowingStateLoss();
        }
    }
}

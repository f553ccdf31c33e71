/*
 * Shows a small-game screen made of two three-column game grids and a floating badge with up to
 * three new-game icons; the first grid holds the recommend list and the second holds the games of
 * the selected tab. Loads start in onResume and setUserVisibleHint, which ask SmallGamePresenter
 * for data and for the game list of the current gameType. The presenter answers through
 * setH5SmallGameRecommendGameData and setH5SmallGameTypeGameData, which refill the lists the
 * adapters already hold. Tab clicks change gameType and reload the second grid, and item clicks
 * open a rank or level activity chosen by the game's reward type. The lists and adapters are
 * created in onCreateView, so the presenter callbacks depend on the view having been created
 * first.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.common.GameEventReporter;
import com.evvorix.xiaozhuo.mvp.presenter.SmallGamePresenter;
import com.evvorix.xiaozhuo.mvp.view.SmallGameView;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameHaveNewDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.MyFloatView;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.NetworkUtils;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewH5SmallGameFragment extends BaseFragment implements SmallGameView {
    /**
     * Binding returned by ButterKnife in onCreateView; it is released and cleared in
     * onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The view fields below are assigned by NewH5SmallGameFragment_ViewBinding during onCreateView
     * and set back to null by its unbind, so they can only be used between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.fragment_h5_small_game_recommend_recycler_view)
    RecyclerView fragmentH5SmallGameRecommendRecyclerView;
    @BindView(R.id.fragment_h5_small_game_recommend_layout)
    ConstraintLayout fragmentH5SmallGameRecommendLayout;
    @BindView(R.id.fragment_h5_small_game_all_game_tv)
    TextView fragmentH5SmallGameAllGameTv;
    @BindView(R.id.fragment_h5_small_game_all_game_indicator_view)
    View fragmentH5SmallGameAllGameIndicatorView;
    @BindView(R.id.fragment_h5_small_game_rank_game_tv)
    TextView fragmentH5SmallGameRankGameTv;
    @BindView(R.id.fragment_h5_small_game_rank_game_indicator_view)
    View fragmentH5SmallGameRankGameIndicatorView;
    @BindView(R.id.fragment_h5_small_game_level_game_tv)
    TextView fragmentH5SmallGameLevelGameTv;
    @BindView(R.id.fragment_h5_small_game_level_game_indicator_view)
    View fragmentH5SmallGameLevelGameIndicatorView;
    @BindView(R.id.activity_h5_small_game_new_game_float_view)
    MyFloatView activityH5SmallGameNewGameFloatView;
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_1)
    CircleImageView activityH5SmallGameNewGameIconIv1;
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_2)
    CircleImageView activityH5SmallGameNewGameIconIv2;
    @BindView(R.id.activity_h5_small_game_new_game_icon_iv_3)
    CircleImageView activityH5SmallGameNewGameIconIv3;
    @BindView(R.id.fragment_h5_small_game_type_recycler_view)
    RecyclerView fragmentH5SmallGameTypeRecyclerView;

    /**
     * This same list instance is handed to recommendAdapter, so responses are copied into it with
     * clear and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<NewH5SmallGameBean.DataBean.GameListBean> recommendGameList;
    /**
     * Shared with typeAdapter in the same way as recommendGameList: refill it in place, never
     * replace it.
     */
    private ArrayList<NewH5SmallGameBean.DataBean.GameListBean> typeGameList;
    private H5SmallGameRecyclerViewAdapter recommendAdapter;
    private H5SmallGameRecyclerViewAdapter typeAdapter;
    /**
     * Tab value sent with every loadGameList call, so a reload from onResume or setUserVisibleHint
     * keeps the last chosen tab; switchGameTab sets it to "0", "1" or "3".
     */
    private String gameType = "0";
    /**
     * New games from the last recommend response; null until the first response arrives, and
     * passed unchanged to the new-game dialog when the badge is tapped.
     */
    private ArrayList<NewH5SmallGameBean.DataBean.NewGameBean> newGameList;
    /**
     * False until the first onResume has run; after that, every resume reloads data regardless of
     * the visible hint.
     */
    private boolean hasLoaded = false;

    /**
     * The base class receives its view through getSmallGameView rather than through this directly.
     */
    @Override
    protected BaseView createView() {
        return getSmallGameView();
    }

    /**
     * createView returns this, so an override here also changes the view handed to the base
     * class.
     */
    protected SmallGameView getSmallGameView() {
        return this;
    }

    @Override
    protected SmallGamePresenter createPresenter() {
        return new SmallGamePresenter();
    }

    /**
     * Both grids use a vertical GridLayoutManager with 3 columns; nested scrolling is turned off
     * so each grid moves with the enclosing scroll view instead of scrolling by itself.
     */
    protected void initRecyclerViews() {
        recommendGameList = new ArrayList<>();
        recommendAdapter = new H5SmallGameRecyclerViewAdapter(getContext(), recommendGameList);
        GridLayoutManager recommendGridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        fragmentH5SmallGameRecommendRecyclerView.setLayoutManager(recommendGridLayoutManager);
        fragmentH5SmallGameRecommendRecyclerView.setNestedScrollingEnabled(false);
        fragmentH5SmallGameRecommendRecyclerView.setFocusableInTouchMode(false);
        fragmentH5SmallGameRecommendRecyclerView.setAdapter(recommendAdapter);

        typeGameList = new ArrayList<>();
        typeAdapter = new H5SmallGameRecyclerViewAdapter(getContext(), typeGameList);
        GridLayoutManager typeGridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        fragmentH5SmallGameTypeRecyclerView.setLayoutManager(typeGridLayoutManager);
        fragmentH5SmallGameTypeRecyclerView.setNestedScrollingEnabled(false);
        fragmentH5SmallGameTypeRecyclerView.setFocusableInTouchMode(false);
        fragmentH5SmallGameTypeRecyclerView.setAdapter(typeAdapter);
    }

    /**
     * Must run after initRecyclerViews, because both adapters are created there.
     */
    protected void bindItemClicks() {
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the session cache holds app init data whose isCanStartTask equals 2, the
                // click is reported and the method returns without opening a game; a missing bean
                // or a missing data field falls through to the normal launch.
                AppInitBean appInitBean = (AppInitBean) MiscUtils.getSessionCache("app_init_params");
                if (appInitBean != null) {
                    if (appInitBean.data != null) {
                        if (appInitBean.data.isCanStartTask == 2) {
                            GameEventReporter.reportTaskStatus(0);
                            // Reports task status 0 now and calls GameEventReporter.onDelayedStart
                            // 150 ms later on a Handler tied to the calling thread's looper.
                            new Handler().postDelayed(GameEventReporter::onDelayedStart, 150);
                            return;
                        }
                    }
                }
                if (recommendGameList != null) {
                    // Positions past the end of the list are ignored, so a click arriving after
                    // the list has been refilled with fewer items does nothing.
                    if (recommendGameList.size() > position) {
                        Intent intent = new Intent();
                        // A reward type of 1 opens the rank activity and any other value opens the
                        // level activity; the id goes in as a string extra, so id 42 becomes "42"
                        // under "gameId".
                        if (recommendGameList.get(position).getRewardType() == 1) {
                            intent.setClass(getContext(), H5SmallGameRankActivity.class);
                            intent.putExtra("gameId", recommendGameList.get(position).getId() + "");
                        } else {
                            intent.setClass(getContext(), H5SmallGameLevelActivity.class);
                            intent.putExtra("gameId", recommendGameList.get(position).getId() + "");
                        }
                        startActivity(intent);
                    }
                }
            }
        });

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppInitBean appInitBean = (AppInitBean) MiscUtils.getSessionCache("app_init_params");
                if (appInitBean != null) {
                    if (appInitBean.data != null) {
                        if (appInitBean.data.isCanStartTask == 2) {
                            GameEventReporter.reportTaskStatus(0);
                            // Unlike the recommend grid, this branch reports the game click
                            // immediately with the context instead of posting a delayed start.
                            GameEventReporter.reportGameClick(getContext());
                            return;
                        }
                    }
                }
                if (typeGameList != null) {
                    if (typeGameList.size() > position) {
                        Intent intent = new Intent();
                        if (typeGameList.get(position).getRewardType() == 1) {
                            intent.setClass(getContext(), H5SmallGameRankActivity.class);
                            intent.putExtra("gameId", "" + typeGameList.get(position).getId());
                        } else {
                            intent.setClass(getContext(), H5SmallGameLevelActivity.class);
                            intent.putExtra("gameId", "" + typeGameList.get(position).getId());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * All four bound views share this handler, and none of them acts while the network is
     * unavailable; in that case only a toast is shown. The tabs map to indices 0, 1 and 3, with no
     * index 2.
     */
    @OnClick({R.id.fragment_h5_small_game_all_game_tv, R.id.fragment_h5_small_game_rank_game_tv, R.id.fragment_h5_small_game_level_game_tv, R.id.activity_h5_small_game_new_game_float_view})
    public void clickEvent(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            switch (view.getId()) {
                case R.id.fragment_h5_small_game_all_game_tv:
                    switchGameTab(0);
                    break;
                case R.id.fragment_h5_small_game_rank_game_tv:
                    switchGameTab(1);
                    break;
                case R.id.fragment_h5_small_game_level_game_tv:
                    switchGameTab(3);
                    break;
                case R.id.activity_h5_small_game_new_game_float_view:
                    // Opens the dialog with whatever newGameList the last recommend response set,
                    // which may still be null.
                    showNewGameDialog(newGameList);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.showShort(getString(R.string.network_not_connection));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initRecyclerViews because that method uses the bound grids, and
        // bindItemClicks follows because it needs the adapters initRecyclerViews creates.
        View view = inflater.inflate(R.layout.fragment_h5_small_game_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerViews();
        bindItemClicks();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; clearing unbinder makes a second call skip the
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads only when the visible hint is true. Example: a fragment resumed
        // while off screen sees false || false and skips, setUserVisibleHint(true) then loads, and
        // every later resume loads because hasLoaded is already true.
        if (getUserVisibleHint() || hasLoaded) {
            ((SmallGamePresenter) getPresenter()).loadData();
            ((SmallGamePresenter) getPresenter()).loadGameList(gameType);
        }
        hasLoaded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads both the recommend data and the list for the current gameType.
        if (isVisibleToUser) {
            ((SmallGamePresenter) getPresenter()).loadData();
            ((SmallGamePresenter) getPresenter()).loadGameList(gameType);
        }
    }


    @Override
    public void setH5SmallGameData(H5SmallGameBean.DataBean dataBean) {

    }

    @Override
    public void setH5SmallGameRecommendGameData(NewH5SmallGameBean.DataBean dataBean) {
        // Copies the response into the shared recommend list and sets the recommend grid's
        // selection to -1; the type grid instead uses the tab type as its selection value.
        recommendGameList.clear();
        recommendGameList.addAll(dataBean.getGameList());
        recommendAdapter.setSelectPosition(-1);
        // The new-game list is replaced by the response before the badge is redrawn from it.
        newGameList = dataBean.getNewGame();
        updateNewGameIcons();
    }

    /*更新新游戏图标*/
    private void updateNewGameIcons(){
        // Zero new games hides the badge. One shows only iv1, vertically centred with a 9dp left
        // margin. Two shows iv1 and iv2 centred, at 17dp and 0 left margin. Three or more shows
        // all three icons, loads only the first three entries, and drops centring so that iv1 and
        // iv2 sit 19dp from the top and iv3 sits at 5dp top and 8dp left. The layout params are
        // changed in place, so each branch resets the rules it depends on; going from three games
        // to one re-adds centring and a zero top margin.
        int newGameCount = newGameList.size();
        if (newGameCount != 0){
            activityH5SmallGameNewGameFloatView.setVisibility(View.VISIBLE);
            if (newGameCount == 1){
                activityH5SmallGameNewGameIconIv3.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams iv1Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                iv1Params.addRule(RelativeLayout.CENTER_VERTICAL);
                iv1Params.topMargin = 0;
                iv1Params.leftMargin = DensityUtils.dpToPx(9);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(iv1Params);

                // The placeholder and the error image are the same drawable, so a failed icon load
                // keeps showing the loading image.
                RequestOptions requestOptions= new RequestOptions()
                        .placeholder(R.drawable.image_loading64px)
                        .error(R.drawable.image_loading64px);

                Glide.with(this)
                        .load(newGameList.get(0).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv1);
            } else if (newGameCount == 2){
                activityH5SmallGameNewGameIconIv3.setVisibility(View.GONE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);

                RequestOptions requestOptions= new RequestOptions()
                        .placeholder(R.drawable.image_loading64px)
                        .error(R.drawable.image_loading64px);

                RelativeLayout.LayoutParams iv1Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                iv1Params.addRule(RelativeLayout.CENTER_VERTICAL);
                iv1Params.topMargin = 0;
                iv1Params.leftMargin = DensityUtils.dpToPx(17);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(iv1Params);
                Glide.with(this)
                        .load(newGameList.get(0).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv1);

                RelativeLayout.LayoutParams iv2Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv2.getLayoutParams();
                iv2Params.addRule(RelativeLayout.CENTER_VERTICAL);
                iv2Params.topMargin = 0;
                iv2Params.leftMargin = 0;
                activityH5SmallGameNewGameIconIv2.setLayoutParams(iv2Params);
                Glide.with(this)
                        .load(newGameList.get(1).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv2);
            } else {
                activityH5SmallGameNewGameIconIv3.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv2.setVisibility(View.VISIBLE);
                activityH5SmallGameNewGameIconIv1.setVisibility(View.VISIBLE);

                RequestOptions requestOptions= new RequestOptions()
                        .placeholder(R.drawable.image_loading64px)
                        .error(R.drawable.image_loading64px);

                RelativeLayout.LayoutParams iv1Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv1.getLayoutParams();
                // The one- and two-icon branches add CENTER_VERTICAL, so it must be removed here
                // for the top margins to position the stacked icons.
                iv1Params.removeRule(RelativeLayout.CENTER_VERTICAL);
                iv1Params.topMargin = DensityUtils.dpToPx(19);
                iv1Params.leftMargin = DensityUtils.dpToPx(17);
                activityH5SmallGameNewGameIconIv1.setLayoutParams(iv1Params);
                Glide.with(this)
                        .load(newGameList.get(0).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv1);

                RelativeLayout.LayoutParams iv2Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv2.getLayoutParams();
                iv2Params.topMargin = DensityUtils.dpToPx(19);
                iv2Params.leftMargin = 0;
                iv2Params.removeRule(RelativeLayout.CENTER_VERTICAL);
                activityH5SmallGameNewGameIconIv2.setLayoutParams(iv2Params);
                Glide.with(this)
                        .load(newGameList.get(1).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv2);

                RelativeLayout.LayoutParams iv3Params = (RelativeLayout.LayoutParams) activityH5SmallGameNewGameIconIv3.getLayoutParams();
                iv3Params.topMargin = DensityUtils.dpToPx(5);
                iv3Params.leftMargin = DensityUtils.dpToPx(8);
                iv3Params.removeRule(RelativeLayout.CENTER_VERTICAL);
                activityH5SmallGameNewGameIconIv3.setLayoutParams(iv3Params);
                Glide.with(this)
                        .load(newGameList.get(2).getIconPath())
                        .apply(requestOptions)
                        .into(activityH5SmallGameNewGameIconIv3);
            }
        } else {
            activityH5SmallGameNewGameFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新游戏列表(根据tab)
     */
    private void switchGameTab(int tabIndex) {
        // Resets all three tabs to 13sp, the base colour and hidden indicators, then highlights
        // only the chosen tab at 16sp with the primary colour. An index other than 0, 1 or 3
        // leaves every tab unselected and reloads with the previous gameType.
        fragmentH5SmallGameAllGameTv.setTextSize(13);
        fragmentH5SmallGameRankGameTv.setTextSize(13);
        fragmentH5SmallGameLevelGameTv.setTextSize(13);
        fragmentH5SmallGameAllGameTv.setTextColor(getResources().getColor(R.color.color_2B2A2C));
        fragmentH5SmallGameRankGameTv.setTextColor(getResources().getColor(R.color.color_2B2A2C));
        fragmentH5SmallGameLevelGameTv.setTextColor(getResources().getColor(R.color.color_2B2A2C));
        fragmentH5SmallGameAllGameIndicatorView.setVisibility(View.GONE);
        fragmentH5SmallGameRankGameIndicatorView.setVisibility(View.GONE);
        fragmentH5SmallGameLevelGameIndicatorView.setVisibility(View.GONE);

        switch (tabIndex) {
            case 0:
                gameType = "0";
                fragmentH5SmallGameAllGameTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                fragmentH5SmallGameAllGameTv.setTextSize(16);
                fragmentH5SmallGameAllGameIndicatorView.setVisibility(View.VISIBLE);
                break;
            case 1:
                gameType = "1";
                fragmentH5SmallGameRankGameTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                fragmentH5SmallGameRankGameTv.setTextSize(16);
                fragmentH5SmallGameRankGameIndicatorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                gameType = "3";
                fragmentH5SmallGameLevelGameTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                fragmentH5SmallGameLevelGameTv.setTextSize(16);
                fragmentH5SmallGameLevelGameIndicatorView.setVisibility(View.VISIBLE);
                break;
        }
        ((SmallGamePresenter) getPresenter()).loadGameList(gameType);
    }

    @Override
    public void setH5SmallGameTypeGameData(String type, NewH5SmallGameBean.DataBean dataBean) {
        // Refills the shared type list in place. The type string is parsed with Integer.valueOf to
        // set the selection, so "3" selects 3, while a non-numeric type throws
        // NumberFormatException.
        typeGameList.clear();
        typeGameList.addAll(dataBean.getGameList());
        typeAdapter.setSelectPosition(Integer.valueOf(type));
    }

    @Override
    public void setSmallGameLimitTimeAward(GetSmallGameLimitTimeAwardBean.DataBean dataBean) {

    }
    /*显示新游弹窗*/
    private void showNewGameDialog(ArrayList<NewH5SmallGameBean.DataBean.NewGameBean> newGameList){
        /*仅当游戏列表不为空、弹窗未被显示时显示弹窗*/
        if (newGameList != null && !H5SmallGameDialogState.isShown){
            // The shared flag is set before the transaction, so a second tap is skipped. Nothing
            // in this fragment clears the flag.
            H5SmallGameDialogState.isShown = true;
            H5SmallGameHaveNewDialogFragment fragment = new H5SmallGameHaveNewDialogFragment();
            Bundle bundle = new Bundle();
            // The list travels in the arguments bundle under "gameList", so NewGameBean must be
            // Parcelable.
            bundle.putParcelableArrayList("gameList",newGameList);
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, but the dialog can then be lost when that state is restored.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(fragment,"")
                    .commitAllowingStateLoss();
        }
    }
}

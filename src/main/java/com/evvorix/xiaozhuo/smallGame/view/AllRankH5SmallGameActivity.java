/*
 * Shows a paged list of rank challenge games, loads more pages on scroll and opens the chosen game
 * in H5SmallGameBrowserActivity. onCreate builds the views and listeners, and each onResume asks
 * the presenter for the first page. The presenter answers through setAllRankH5SmallGameData. That
 * method and the adapter share one list, dataList. A first page clears that list, a later page is
 * appended to it, and the refresh layout's no-more-data flag is updated on each call.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.mvp.presenter.AllRankH5SmallGamePresenter;
import com.evvorix.xiaozhuo.mvp.view.AllRankH5SmallGameView;
import com.evvorix.xiaozhuo.smallGame.adapter.AllRankH5SmallGameRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllRankH5SmallGameDataBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.LogUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;
import com.evvorix.xiaozhuo.utils.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/** 所有冲榜 */
public class AllRankH5SmallGameActivity
    extends BaseActivity<AllRankH5SmallGameView, AllRankH5SmallGamePresenter>
    implements AllRankH5SmallGameView {

  @BindView(R.id.activity_rank_all_h5_small_game_step2_iv)
  ImageView activityRankAllH5SmallGameStep2Iv;

  @BindView(R.id.activity_rank_all_h5_small_game_step1_iv)
  ImageView activityRankAllH5SmallGameStep1Iv;

  @BindView(R.id.activity_rank_all_h5_small_game_step3_iv)
  ImageView activityRankAllH5SmallGameStep3Iv;

  @BindView(R.id.activity_rank_all_h5_small_game_step4_iv)
  ImageView activityRankAllH5SmallGameStep4Iv;

  @BindView(R.id.activity_rank_all_h5_small_game_recycler_view)
  RecyclerView activityRankAllH5SmallGameRecyclerView;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.top_navigation_bar_back_iv)
  ImageView topNavigationBarBackIv;

  @BindView(R.id.top_navigation_bar_left_tv)
  TextView topNavigationBarLeftTv;

  @BindView(R.id.top_navigation_bar_title_tv)
  TextView topNavigationBarTitleTv;

  @BindView(R.id.top_navigation_bar_right_tv)
  TextView topNavigationBarRightTv;

  @BindView(R.id.top_navigation_bar_right_icon_iv)
  ImageView topNavigationBarRightIconIv;

  @BindView(R.id.top_navigation_bar_line_view)
  View topNavigationBarLineView;

  @BindView(R.id.top_navigation_bar_rl)
  RelativeLayout topNavigationBarRl;

  @BindView(R.id.activity_rank_all_h5_small_game_tips_tv)
  TextView activityRankAllH5SmallGameTipsTv;

  @BindView(R.id.activity_h5_small_game_level_empty_tv)
  TextView activityH5SmallGameLevelEmptyTv;

  /**
   * The same list instance is handed to the adapter, so this class changes it in place and then
   * calls notifyDataSetChanged instead of giving the adapter a new list.
   */
  private List<AllRankH5SmallGameDataBean.DataBean> dataList;

  private AllRankH5SmallGameRecyclerViewAdapter adapter;

  private void initView() {
    topNavigationBarTitleTv.setText("全部冲榜挑战");
    topNavigationBarRl.setBackgroundColor(0x00000000);
    topNavigationBarLineView.setVisibility(View.GONE);
    topNavigationBarBackIv.setImageResource(R.drawable.top_navigation_bar_back_icon_white);
    topNavigationBarTitleTv.setTextColor(0xffffffff);
    topNavigationBarRightIconIv.setImageResource(R.drawable.custom_message_share_image);

    // Must be created before the adapter, which is given this reference, and before initListener,
    // whose click handler reads it.
    dataList = new ArrayList<>();

    adapter = new AllRankH5SmallGameRecyclerViewAdapter(this, dataList);
    activityRankAllH5SmallGameRecyclerView.setLayoutManager(
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    activityRankAllH5SmallGameRecyclerView.setAdapter(adapter);
  }

  private void initListener() {
    // Pull-down refresh is off; reloading page one happens only in onResume. Loading more is
    // allowed even when the list does not fill the screen, so a short page can still ask for the
    // next one.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            LogUtils.log("加载更多");
            // false asks for a following page rather than the first, so the result is appended by
            // setAllRankH5SmallGameData.
            getPresenter().loadAllRankH5SmallGameData(false);
          }
        });

    adapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            // Ignores a position the list no longer holds, for example a click that arrives after
            // a first-page reload has cleared or shortened the list.
            if (dataList != null && dataList.size() > position) {
              Intent intent =
                  new Intent(AllRankH5SmallGameActivity.this, H5SmallGameBrowserActivity.class);
              intent.putExtra("url", dataList.get(position).getOpenUrl());
              intent.putExtra("gameType", dataList.get(position).getRewardType());
              intent.putExtra("gameId", dataList.get(position).getId());
              // Only the exact string "1" gives true; any other value, including null, gives false
              // because equals is called on the literal.
              intent.putExtra("isLandscape", "1".equals(dataList.get(position).getIsLandScape()));
              intent.putExtra("gamePlatform", dataList.get(position).getGamePlatform());

              // When the game has a rule alert (value 1), the browser is told to show the rule
              // dialog and the presenter is told about this game's id before the browser starts.
              if (dataList.get(position).getHasRuleAlert() == 1) {
                intent.putExtra("isShowRuleDialog", true);
                getPresenter().handleRuleAlert(dataList.get(position).getId());
              }

              startActivity(intent);
            }
          }
        });
  }

  @OnClick({R.id.top_navigation_bar_back_iv, R.id.top_navigation_bar_right_icon_iv})
  public void clickEvent(View view) {
    // Back always closes the screen; while offline the other button only shows a toast.
    if (view.getId() == R.id.top_navigation_bar_back_iv) {
      finish();
      return;
    }
    // The connection is checked on each click, so the same button can open the navigator or only
    // show a toast depending on the current network state.
    if (NetworkUtils.isConnected()) {
      switch (view.getId()) {
        case R.id.top_navigation_bar_back_iv: // 返回
          finish();
          break;

        case R.id.top_navigation_bar_right_icon_iv:
          // Opens whatever ActivityNavigator.open provides for this activity, passing the activity
          // as context.
          ActivityNavigator.open(this);
          break;
      }
    } else {
      ToastUtils.showShort(getString(R.string.check_network_str));
    }
  }

  @NonNull
  @Override
  protected AllRankH5SmallGamePresenter createPresenter() {
    return new AllRankH5SmallGamePresenter();
  }

  @NonNull
  @Override
  protected BaseView createView() {
    // The activity is its own view, so presenter callbacks such as setAllRankH5SmallGameData come
    // back to this instance.
    return getSelfView();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initView must run first, because initListener registers its item listener on the adapter
    // that initView creates.
    initView();

    initListener();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rank_all_h5_small_game;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on each return to the foreground, such as coming back from a game, so the list is
    // reloaded from page one each time; the loading dialog stays up until data arrives.
    showLoadingDialog2();
    getPresenter().loadAllRankH5SmallGameData(true);
  }

  @Override
  public void setAllRankH5SmallGameData(
      List<AllRankH5SmallGameDataBean.DataBean> data, boolean isFirstPage) {
    // The dialog and the load-more footer are closed for any page before the list is updated.
    hideLoadingDialog2();
    refreshLayout.finishLoadMore(true);

    // 如果是第一页数据
    if (isFirstPage) {
      // A first page resets the no-more-data flag and empties the list, so the size checks below
      // see only this page.
      refreshLayout.setNoMoreData(false);
      dataList.clear();
    }

    // The empty text shows only when the new page and the kept list are both empty; an empty later
    // page keeps the items already shown.
    if (data.size() == 0 && dataList.size() == 0) {
      // 空页面
      activityH5SmallGameLevelEmptyTv.setVisibility(View.VISIBLE);
      activityRankAllH5SmallGameRecyclerView.setVisibility(View.GONE);
    } else {
      activityH5SmallGameLevelEmptyTv.setVisibility(View.GONE);
      activityRankAllH5SmallGameRecyclerView.setVisibility(View.VISIBLE);
      // The check runs before addAll. If the first page has 7 items, 7 is not 10, so loading more
      // stops. A first page of 10 leaves it on. After that, only an empty page stops it; a later
      // page of 3 items leaves it on.
      if ((dataList.size() == 0 && data.size() != 10) || data.size() == 0) {
        refreshLayout.setNoMoreData(true);
      } else {
        refreshLayout.setNoMoreData(false);
      }

      dataList.addAll(data);
      adapter.notifyDataSetChanged();
    }
  }

  @NonNull
  protected AllRankH5SmallGameView getSelfView() {
    return this;
  }
}

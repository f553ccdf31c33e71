/*
 * Shows a paged list of small-game levels under three filter tabs, and opens a level screen when
 * an item is tapped. onCreate builds the views and the adapter, then wires the listeners. The
 * presenter is asked for levels with a filter code and a refresh flag. It answers through
 * setH5SmallGameAllLevelData, which replaces or extends the list shared with the adapter and
 * switches the empty view and the load-more state. A tab click moves filter codes between the tab
 * labels through tabStates and currentFilter, then reloads from scratch.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.graphics.Color;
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
import com.evvorix.xiaozhuo.mvp.presenter.H5SmallGameAllLevelPresenter;
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameAllLevelView;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameAllLevelRecyclerAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameAllLevelBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.ActivityHelper;
import com.evvorix.xiaozhuo.utils.LogUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;
import com.evvorix.xiaozhuo.utils.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AllLevelH5SmallGameActivity extends BaseActivity implements
    H5SmallGameAllLevelView {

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
  @BindView(R.id.activity_level_h5_small_game_tips_tv)
  TextView activityLevelH5SmallGameTipsTv;
  @BindView(R.id.activity_level_all_h5_small_game_step2_iv)
  ImageView activityLevelAllH5SmallGameStep2Iv;
  @BindView(R.id.activity_level_all_h5_small_game_step1_iv)
  ImageView activityLevelAllH5SmallGameStep1Iv;
  @BindView(R.id.activity_level_all_h5_small_game_step3_iv)
  ImageView activityLevelAllH5SmallGameStep3Iv;
  @BindView(R.id.activity_level_all_h5_small_game_step4_iv)
  ImageView activityLevelAllH5SmallGameStep4Iv;
  @BindView(R.id.activity_level_all_h5_small_game_tab1_tv)
  TextView activityLevelAllH5SmallGameTab1Tv;
  @BindView(R.id.activity_level_all_h5_small_game_tab2_tv)
  TextView activityLevelAllH5SmallGameTab2Tv;
  @BindView(R.id.activity_level_all_h5_small_game_tab3_tv)
  TextView activityLevelAllH5SmallGameTab3Tv;
  @BindView(R.id.activity_level_all_h5_small_game_recycler_view)
  RecyclerView activityLevelAllH5SmallGameRecyclerView;

  private H5SmallGameAllLevelRecyclerAdapter levelAdapter;
  /**
   * This is the same list instance handed to the adapter, so it is changed in place and followed
   * by notifyDataSetChanged rather than replaced.
   */
  private List<H5SmallGameAllLevelBean.DataBean> levelList;
  @BindView(R.id.activity_h5_small_game_level_empty_tv)
  TextView activityH5SmallGameLevelEmptyTv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * Filter code shown by each tab, by position; slot 0 holds the active filter. In cycleTab, codes
   * 0, 1 and 2 map to the labels "全部", "高赏金" and "最近在玩".
   */
  private int[] tabStates={0,1,2};
  /**
   * Filter sent with load-more requests; cycleTab keeps it equal to tabStates[0].
   */
  private int currentFilter=0;
  /**
   * Time of the last accepted tab click, shared by all three tabs.
   */
  private long lastClickTime = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityHelper.StatusBarMode.apply(this);

    // initView must run first because it creates levelAdapter, which initListener registers on;
    // the reverse order would hit a null adapter.
    initView();
    initListener();
  }

  private void initListener() {
    levelAdapter.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(int position) {
        //防止意外情况下报错
        if (levelList==null||levelList.size()<=position){
          return;
        }
        // The tapped item's id is passed to the level screen as the "gameId" extra.
        Intent intent=new Intent(AllLevelH5SmallGameActivity.this,H5SmallGameLevelActivity.class);
        intent.putExtra("gameId",levelList.get(position).getId());
        startActivity(intent);
      }
    });

    // Pull-down refresh is off, so new data comes only from load-more or a tab change.
    refreshLayout.setEnableRefresh(false);
    //列表数据不够一屏,设置true才会走加载更多
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    // Load-more asks for the next batch of the current filter with refresh false, so
    // setH5SmallGameAllLevelData keeps the items already shown.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.log("加载更多");
        ((H5SmallGameAllLevelPresenter) getPresenter()).loadLevels(currentFilter,false);
      }
    });
  }

  private void initView() {
    topNavigationBarTitleTv.setText("全部赏金挑战");
    topNavigationBarRl.setBackgroundColor(Color.TRANSPARENT);
    topNavigationBarLineView.setVisibility(View.GONE);
    topNavigationBarBackIv.setImageResource(R.mipmap.top_navigation_bar_back_red_icon);
    topNavigationBarTitleTv.setTextColor(Color.WHITE);
    topNavigationBarRightIconIv.setImageResource(R.mipmap.layout_top_navigation_bar_service_icon);

    // The list is created before the adapter so that both share one list.
    levelList = new ArrayList<>();
    levelAdapter = new H5SmallGameAllLevelRecyclerAdapter(this, levelList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    activityLevelAllH5SmallGameRecyclerView.setLayoutManager(layoutManager);
    activityLevelAllH5SmallGameRecyclerView.setAdapter(levelAdapter);

    // The first load uses filter 0 with refresh true, which matches the starting value of
    // currentFilter; the loading dialog is hidden when the data callback runs.
    showLoadingDialog2();

    ((H5SmallGameAllLevelPresenter) getPresenter()).loadLevels(0,true);
  }

  @OnClick({R.id.top_navigation_bar_back_iv,R.id.top_navigation_bar_right_icon_iv,R.id.activity_level_all_h5_small_game_tab1_tv,R.id.activity_level_all_h5_small_game_tab2_tv,R.id.activity_level_all_h5_small_game_tab3_tv})
  public void clickEvent(View view) {
    // Back always closes the screen. The network check comes before the switch, so while offline
    // every other button only shows the toast.
    if (view.getId() == R.id.top_navigation_bar_back_iv) {
      finish();
      return;
    }
    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.showShort(getString(R.string.text_common_the_network_connection_is_disconnected));
      return;
    }

    switch (view.getId()) {
      case R.id.top_navigation_bar_back_iv:
        finish();
        break;
      case R.id.top_navigation_bar_right_icon_iv:
        ActivityNavigator.openPage(this);
        break;
      case R.id.activity_level_all_h5_small_game_tab1_tv:
        // A click on any tab within 1000 ms of the last accepted one is dropped. For example, tab
        // 1 at t=5000 ms and then tab 2 at t=5800 ms gives 800, which is not above 1000, so only
        // the first click reloads.
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
          lastClickTime = System.currentTimeMillis();//记录这次的点击时间
          cycleTab(0);
        }
        break;
      case R.id.activity_level_all_h5_small_game_tab2_tv:
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
          lastClickTime = System.currentTimeMillis();//记录这次的点击时间
          cycleTab(1);
        }
        break;
      case R.id.activity_level_all_h5_small_game_tab3_tv:
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
          lastClickTime = System.currentTimeMillis();//记录这次的点击时间
          cycleTab(2);
        }
        break;
    }
  }

  /**
   *点击之后修改顶部Tab
   * @param index 被点击的tab索引
   */
  private void cycleTab(int index) {
    // These three steps move the clicked tab's code into slot 0 and put the old active code where
    // the clicked tab was. From {0,1,2} with currentFilter 0, clicking the third tab (index 2)
    // gives {2,1,0} and currentFilter 2. Clicking the second tab after that gives {1,2,0} and
    // currentFilter 1. Clicking the first tab leaves the array unchanged but still reloads.
    tabStates[0]=tabStates[index];
    tabStates[index]=currentFilter;
    currentFilter=tabStates[0];
    LogUtils.log(tabStates[0]+"  "+tabStates[1]+"   "+tabStates[2]);

    // Relabels each tab from its current code; a code outside 0 to 2 would leave that tab's text
    // as it was.
    for (int i=0;i<tabStates.length;i++){
      if (i==0){
        switch (tabStates[0]){
          case 0:
            activityLevelAllH5SmallGameTab1Tv.setText("全部");
            break;
          case 1:
            activityLevelAllH5SmallGameTab1Tv.setText("高赏金");
            break;
          case 2:
            activityLevelAllH5SmallGameTab1Tv.setText("最近在玩");
            break;
        }
      }else if (i==1){
        switch (tabStates[1]){
          case 0:
            activityLevelAllH5SmallGameTab2Tv.setText("全部");
            break;
          case 1:
            activityLevelAllH5SmallGameTab2Tv.setText("高赏金");
            break;
          case 2:
            activityLevelAllH5SmallGameTab2Tv.setText("最近在玩");
            break;
        }
      }else if (i==2){
        switch (tabStates[2]){
          case 0:
            activityLevelAllH5SmallGameTab3Tv.setText("全部");
            break;
          case 1:
            activityLevelAllH5SmallGameTab3Tv.setText("高赏金");
            break;
          case 2:
            activityLevelAllH5SmallGameTab3Tv.setText("最近在玩");
            break;
        }
      }
    }

    //重新加载数据
    showLoadingDialog2();
    ((H5SmallGameAllLevelPresenter) getPresenter()).loadLevels(currentFilter,true);
  }

  @Override
  protected H5SmallGameAllLevelPresenter createPresenter() {
    // The casts on getPresenter() in this class rely on this being the presenter type built here.
    return new H5SmallGameAllLevelPresenter();
  }

  @Override
  protected BaseView createView() {
    return getPageView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_all_level_h5_small_game;
  }

  /**
   * Returning this makes the activity itself the view that the presenter calls back.
   */
  protected H5SmallGameAllLevelView getPageView() {
    return this;
  }


  @Override
  public void setH5SmallGameAllLevelData(List<H5SmallGameAllLevelBean.DataBean> levels, boolean refresh) {
    // Runs for both the first page and load-more, so the loading dialog and the load-more spinner
    // are both ended here. levels must not be null, because its size is read below.
    hideLoadingDialog2();

    refreshLayout.finishLoadMore(true);
    //上拉加载就不用清空数据
    if (refresh) {
      // A refresh clears the old items and resets the no-more-data flag before the new batch is
      // judged.
      refreshLayout.setNoMoreData(false);
      levelList.clear();
    }

    // The empty text shows only when the new batch and the list kept from before are both empty,
    // for example a refresh that returns nothing.
    if (levels.size() == 0 && levelList.size() == 0) {
      activityH5SmallGameLevelEmptyTv.setVisibility(View.VISIBLE);
      activityLevelAllH5SmallGameRecyclerView.setVisibility(View.GONE);
    } else {
      activityH5SmallGameLevelEmptyTv.setVisibility(View.GONE);
      activityLevelAllH5SmallGameRecyclerView.setVisibility(View.VISIBLE);
      // Load-more is shut off when the batch is empty, or when the list was empty and the batch is
      // not exactly 10 items. A refresh returning 7 or 12 sets no-more-data, and one returning 10
      // keeps load-more on. A later batch of 3 added to a non-empty list leaves load-more on until
      // an empty batch arrives.
      if (((levelList.size() == 0) && (levels.size()!=10))||levels.size()==0) {//第一次刷新就小于10,说明不满足一页数据
        refreshLayout.setNoMoreData(true);
      } else {
        refreshLayout.setNoMoreData(false);
      }
      // Items are added only after the flags are set, so the levelList.size() checks above still
      // see the list as it was before this batch.
      levelList.addAll(levels);
      levelAdapter.notifyDataSetChanged();
    }
  }
}

/*
 * Wires H5SmallGameFragment to its inflated view tree. The constructor fills 33 of the fragment's
 * view fields from source and attaches a debounced listener to eight views, all of which forward
 * to the single clickEvent method. clickEvent tells them apart by the view passed in. Seven of
 * those clickable views are also stored in fragment fields, while the rank-all view only receives
 * clicks. unbind clears the fields and detaches the listeners, so it can run once per
 * construction, and afterwards every bound field reads null.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.smallGame.utils.MyFloatView;
import com.evvorix.xiaozhuo.smallGame.utils.RankColumnView;
import com.evvorix.xiaozhuo.R;

public class H5SmallGameFragment_ViewBinding implements Unbinder {
  private H5SmallGameFragment target;

  /**
   * These eight fields hold the clickable views, one per listener. They exist so unbind can reset
   * each listener without looking the views up again.
   */
  private View view2131230909;

  private View view2131230910;

  private View view2131230911;

  private View view2131230912;

  private View view2131230881;

  private View view2131230878;

  private View view2131230903;

  private View view2131230913;

  @UiThread
  public H5SmallGameFragment_ViewBinding(final H5SmallGameFragment target, View source) {
    // target is kept so unbind can clear the fragment's fields. The listeners capture the final
    // constructor parameter instead, so they keep calling clickEvent on the fragment after
    // this.target is nulled, until unbind removes them.
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id in source and also checks the class. A missing view,
    // or one of another type, stops binding with an exception whose message names the field from
    // the description string.
    target.activityH5SmallGameTopTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_top_tips_tv, "field 'activityH5SmallGameTopTipsTv'", TextView.class);
    target.activityH5SmallGameRankIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_iv, "field 'activityH5SmallGameRankIv'", ImageView.class);
    target.activityH5SmallGameRankTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_title_tv, "field 'activityH5SmallGameRankTitleTv'", TextView.class);
    target.activityH5SmallGameRankTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_time_tv, "field 'activityH5SmallGameRankTimeTv'", TextView.class);
    // For a view that is both a field and a click target, the lookup is split. findRequiredView
    // fetches the plain View once, castView checks it is a RankColumnView before storing it, and
    // the same uncast reference is kept and given the listener.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_1_view, "field 'activityH5SmallGameRank1View' and method 'clickEvent'");
    target.activityH5SmallGameRank1View = Utils.castView(view, R.id.activity_h5_small_game_rank_1_view, "field 'activityH5SmallGameRank1View'", RankColumnView.class);
    view2131230909 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a rapid double tap reaches clickEvent once. The view passed in is the tapped one, which
    // lets clickEvent branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The second, third and fourth rank columns repeat the first column's pattern. Each has its
    // own stored view and listener and must also be a RankColumnView in the layout.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_2_view, "field 'activityH5SmallGameRank2View' and method 'clickEvent'");
    target.activityH5SmallGameRank2View = Utils.castView(view, R.id.activity_h5_small_game_rank_2_view, "field 'activityH5SmallGameRank2View'", RankColumnView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_3_view, "field 'activityH5SmallGameRank3View' and method 'clickEvent'");
    target.activityH5SmallGameRank3View = Utils.castView(view, R.id.activity_h5_small_game_rank_3_view, "field 'activityH5SmallGameRank3View'", RankColumnView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_4_view, "field 'activityH5SmallGameRank4View' and method 'clickEvent'");
    target.activityH5SmallGameRank4View = Utils.castView(view, R.id.activity_h5_small_game_rank_4_view, "field 'activityH5SmallGameRank4View'", RankColumnView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The rank section's content and outer layouts are plain field bindings with no listener.
    // Their types must match LinearLayout and ConstraintLayout exactly as checked here.
    target.activityH5SmallGameRankContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_content_layout, "field 'activityH5SmallGameRankContentLayout'", LinearLayout.class);
    target.activityH5SmallGameRankLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_layout, "field 'activityH5SmallGameRankLayout'", ConstraintLayout.class);
    target.activityH5SmallGameLevelIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_iv, "field 'activityH5SmallGameLevelIv'", ImageView.class);
    target.activityH5SmallGameLevelTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_title_tv, "field 'activityH5SmallGameLevelTitleTv'", TextView.class);
    target.activityH5SmallGameLevelTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_tips_tv, "field 'activityH5SmallGameLevelTipsTv'", TextView.class);
    target.activityH5SmallGameLevelTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_time_tv, "field 'activityH5SmallGameLevelTimeTv'", TextView.class);
    // The level section's all-games text view is clickable. castView checks that it is a TextView
    // before the field is set.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_level_all_game_tv, "field 'activityH5SmallGameLevelAllGameTv' and method 'clickEvent'");
    target.activityH5SmallGameLevelAllGameTv = Utils.castView(view, R.id.activity_h5_small_game_level_all_game_tv, "field 'activityH5SmallGameLevelAllGameTv'", TextView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The level section's list and indicator container are bound without listeners, so any item
    // taps must be handled elsewhere, for example by an adapter.
    target.activityH5SmallGameLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_recycler_view, "field 'activityH5SmallGameLevelRecyclerView'", RecyclerView.class);
    target.activityH5SmallGameLevelIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_indicator_layout, "field 'activityH5SmallGameLevelIndicatorLayout'", LinearLayout.class);
    target.activityH5SmallGameLevelLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_layout, "field 'activityH5SmallGameLevelLayout'", ConstraintLayout.class);
    target.activityH5SmallGameLimitTimeIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_iv, "field 'activityH5SmallGameLimitTimeIv'", ImageView.class);
    target.activityH5SmallGameLimitTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_title_tv, "field 'activityH5SmallGameLimitTimeTitleTv'", TextView.class);
    target.activityH5SmallGameLimitTimeTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_tips_tv, "field 'activityH5SmallGameLimitTimeTipsTv'", TextView.class);
    target.activityH5SmallGameLimitTimeTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_time_tv, "field 'activityH5SmallGameLimitTimeTimeTv'", TextView.class);
    // The limit-time section has its own all-games view under a different id from the level one.
    // Both still route to the same clickEvent, so that method must compare ids to tell them apart.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_all_game_tv, "field 'activityH5SmallGameAllGameTv' and method 'clickEvent'");
    target.activityH5SmallGameAllGameTv = Utils.castView(view, R.id.activity_h5_small_game_all_game_tv, "field 'activityH5SmallGameAllGameTv'", TextView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.activityH5SmallGameLimitTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_recycler_view, "field 'activityH5SmallGameLimitTimeRecyclerView'", RecyclerView.class);
    target.activityH5SmallGameLimitTimeIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_indicator_layout, "field 'activityH5SmallGameLimitTimeIndicatorLayout'", LinearLayout.class);
    target.activityH5SmallGameLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_limit_time_layout, "field 'activityH5SmallGameLimitTimeLayout'", ConstraintLayout.class);
    target.activityH5SmallGameNewGameTipsTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_tips_title_tv, "field 'activityH5SmallGameNewGameTipsTitleTv'", TextView.class);
    // The three new-game icons must be CircleImageView in the layout. A plain ImageView with one
    // of these ids would fail the type check and abort the bind.
    target.activityH5SmallGameNewGameIconIv1 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_1, "field 'activityH5SmallGameNewGameIconIv1'", CircleImageView.class);
    target.activityH5SmallGameNewGameIconIv2 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_2, "field 'activityH5SmallGameNewGameIconIv2'", CircleImageView.class);
    target.activityH5SmallGameNewGameIconIv3 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_3, "field 'activityH5SmallGameNewGameIconIv3'", CircleImageView.class);
    target.activityH5SmallGameNewGameIconLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_layout, "field 'activityH5SmallGameNewGameIconLayout'", RelativeLayout.class);
    // The float view is checked against MyFloatView and also gets the shared click listener, like
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_new_game_float_view, "field 'activityH5SmallGameNewGameFloatView' and method 'clickEvent'");
    target.activityH5SmallGameNewGameFloatView = Utils.castView(view, R.id.activity_h5_small_game_new_game_float_view, "field 'activityH5SmallGameNewGameFloatView'", MyFloatView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.activityH5SmallGameRankRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_recommend_recycler_view, "field 'activityH5SmallGameRankRecommendRecyclerView'", RecyclerView.class);
    // The rank-all view is looked up only to receive clicks. No fragment field is set, so the
    // fragment can reach it only through the view handed to clickEvent.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_all_tv, "method 'clickEvent'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before being cleared. A second call then finds null and
    // throws, while the first call still has the fragment to clear.
    H5SmallGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Code that
    // reads these fields after unbind gets null, not a stale view.
    target.activityH5SmallGameTopTipsTv = null;
    target.activityH5SmallGameRankIv = null;
    target.activityH5SmallGameRankTitleTv = null;
    target.activityH5SmallGameRankTimeTv = null;
    target.activityH5SmallGameRank1View = null;
    target.activityH5SmallGameRank2View = null;
    target.activityH5SmallGameRank3View = null;
    target.activityH5SmallGameRank4View = null;
    target.activityH5SmallGameRankContentLayout = null;
    target.activityH5SmallGameRankLayout = null;
    target.activityH5SmallGameLevelIv = null;
    target.activityH5SmallGameLevelTitleTv = null;
    target.activityH5SmallGameLevelTipsTv = null;
    target.activityH5SmallGameLevelTimeTv = null;
    target.activityH5SmallGameLevelAllGameTv = null;
    target.activityH5SmallGameLevelRecyclerView = null;
    target.activityH5SmallGameLevelIndicatorLayout = null;
    target.activityH5SmallGameLevelLayout = null;
    target.activityH5SmallGameLimitTimeIv = null;
    target.activityH5SmallGameLimitTimeTitleTv = null;
    target.activityH5SmallGameLimitTimeTipsTv = null;
    target.activityH5SmallGameLimitTimeTimeTv = null;
    target.activityH5SmallGameAllGameTv = null;
    target.activityH5SmallGameLimitTimeRecyclerView = null;
    target.activityH5SmallGameLimitTimeIndicatorLayout = null;
    target.activityH5SmallGameLimitTimeLayout = null;
    target.activityH5SmallGameNewGameTipsTitleTv = null;
    target.activityH5SmallGameNewGameIconIv1 = null;
    target.activityH5SmallGameNewGameIconIv2 = null;
    target.activityH5SmallGameNewGameIconIv3 = null;
    target.activityH5SmallGameNewGameIconLayout = null;
    target.activityH5SmallGameNewGameFloatView = null;
    target.activityH5SmallGameRankRecommendRecyclerView = null;

    // Each listener is set to null before its stored view is released. Without this, the views
    // would keep forwarding taps to the fragment after unbind.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}

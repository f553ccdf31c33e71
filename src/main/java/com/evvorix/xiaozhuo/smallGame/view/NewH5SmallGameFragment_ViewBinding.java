/*
 * Connects the fragment's view fields and its clickEvent method to the views of an inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it
 * into the fragment. Four of these views also get a debounced click listener that forwards to
 * clickEvent. unbind undoes this by nulling the fragment's fields and removing the listeners, and
 * a second call to unbind throws.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.smallGame.utils.MyFloatView;

public class NewH5SmallGameFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private NewH5SmallGameFragment target;

  /**
   * view7f0a0101, view7f0a0106, view7f0a010a and view7f0a01f7 keep the four clickable views so
   * that unbind can detach their listeners after the fragment's own fields have been nulled.
   */
  private View view7f0a0101;

  private View view7f0a0106;

  private View view7f0a010a;

  private View view7f0a01f7;

  @UiThread
  public NewH5SmallGameFragment_ViewBinding(final NewH5SmallGameFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentH5SmallGameRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_h5_small_game_recommend_recycler_view, "field 'fragmentH5SmallGameRecommendRecyclerView'", RecyclerView.class);
    target.fragmentH5SmallGameRecommendLayout = Utils.findRequiredViewAsType(source, R.id.fragment_h5_small_game_recommend_layout, "field 'fragmentH5SmallGameRecommendLayout'", ConstraintLayout.class);
    // Clickable views are found first and cast second, so an error message names both the field
    // and the clickEvent method that depend on the id.
    view = Utils.findRequiredView(source, R.id.fragment_h5_small_game_all_game_tv, "field 'fragmentH5SmallGameAllGameTv' and method 'clickEvent'");
    target.fragmentH5SmallGameAllGameTv = Utils.castView(view, R.id.fragment_h5_small_game_all_game_tv, "field 'fragmentH5SmallGameAllGameTv'", TextView.class);
    view7f0a0101 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a tab does not trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.fragmentH5SmallGameAllGameIndicatorView = Utils.findRequiredView(source, R.id.fragment_h5_small_game_all_game_indicator_view, "field 'fragmentH5SmallGameAllGameIndicatorView'");
    view = Utils.findRequiredView(source, R.id.fragment_h5_small_game_rank_game_tv, "field 'fragmentH5SmallGameRankGameTv' and method 'clickEvent'");
    target.fragmentH5SmallGameRankGameTv = Utils.castView(view, R.id.fragment_h5_small_game_rank_game_tv, "field 'fragmentH5SmallGameRankGameTv'", TextView.class);
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.fragmentH5SmallGameRankGameIndicatorView = Utils.findRequiredView(source, R.id.fragment_h5_small_game_rank_game_indicator_view, "field 'fragmentH5SmallGameRankGameIndicatorView'");
    view = Utils.findRequiredView(source, R.id.fragment_h5_small_game_level_game_tv, "field 'fragmentH5SmallGameLevelGameTv' and method 'clickEvent'");
    target.fragmentH5SmallGameLevelGameTv = Utils.castView(view, R.id.fragment_h5_small_game_level_game_tv, "field 'fragmentH5SmallGameLevelGameTv'", TextView.class);
    view7f0a010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.fragmentH5SmallGameLevelGameIndicatorView = Utils.findRequiredView(source, R.id.fragment_h5_small_game_level_game_indicator_view, "field 'fragmentH5SmallGameLevelGameIndicatorView'");
    // The floating new-game badge shares the same handler, which opens the new-game dialog.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_new_game_float_view, "field 'activityH5SmallGameNewGameFloatView' and method 'clickEvent'");
    target.activityH5SmallGameNewGameFloatView = Utils.castView(view, R.id.activity_h5_small_game_new_game_float_view, "field 'activityH5SmallGameNewGameFloatView'", MyFloatView.class);
    view7f0a01f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.activityH5SmallGameNewGameIconIv1 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_1, "field 'activityH5SmallGameNewGameIconIv1'", CircleImageView.class);
    target.activityH5SmallGameNewGameIconIv2 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_2, "field 'activityH5SmallGameNewGameIconIv2'", CircleImageView.class);
    target.activityH5SmallGameNewGameIconIv3 = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_new_game_icon_iv_3, "field 'activityH5SmallGameNewGameIconIv3'", CircleImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.fragmentH5SmallGameTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_h5_small_game_type_recycler_view, "field 'fragmentH5SmallGameTypeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewH5SmallGameFragment target = this.target;
    // Clearing target first means a second unbind call fails here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentH5SmallGameRecommendRecyclerView = null;
    target.fragmentH5SmallGameRecommendLayout = null;
    target.fragmentH5SmallGameAllGameTv = null;
    target.fragmentH5SmallGameAllGameIndicatorView = null;
    target.fragmentH5SmallGameRankGameTv = null;
    target.fragmentH5SmallGameRankGameIndicatorView = null;
    target.fragmentH5SmallGameLevelGameTv = null;
    target.fragmentH5SmallGameLevelGameIndicatorView = null;
    target.activityH5SmallGameNewGameFloatView = null;
    target.activityH5SmallGameNewGameIconIv1 = null;
    target.activityH5SmallGameNewGameIconIv2 = null;
    target.activityH5SmallGameNewGameIconIv3 = null;
    target.scrollView = null;
    target.fragmentH5SmallGameTypeRecyclerView = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a010a.setOnClickListener(null);
    view7f0a010a = null;
    view7f0a01f7.setOnClickListener(null);
    view7f0a01f7 = null;
  }
}

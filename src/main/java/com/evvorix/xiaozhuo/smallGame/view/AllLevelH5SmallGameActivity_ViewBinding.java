/*
 * Connects the level-list activity to its layout. The constructor finds each required view in the
 * given root, casts it and assigns it to the matching activity field. For the three tabs, the back
 * icon and the right icon it also installs a listener that passes the clicked view to
 * clickEvent(View). Those five views are also kept in fields of their own, so unbind can remove
 * the listeners after nulling the activity's fields; unbind may run only once.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvorix.xiaozhuo.R;

public class AllLevelH5SmallGameActivity_ViewBinding implements Unbinder {
  private AllLevelH5SmallGameActivity target;

  /**
   * Held only for unbind, which needs the view to detach its click listener; the other four view
   * fields below serve the same purpose.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View backView;

  private View rightIconView;

  @UiThread
  public AllLevelH5SmallGameActivity_ViewBinding(final AllLevelH5SmallGameActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field when the id is missing from
    // the layout or the view is not the requested type, so the layout and the fields must stay in
    // step.
    target.activityLevelH5SmallGameTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_level_h5_small_game_tips_tv, "field 'activityLevelH5SmallGameTipsTv'", TextView.class);
    target.activityLevelAllH5SmallGameStep2Iv = Utils.findRequiredViewAsType(source, R.id.activity_level_all_h5_small_game_step2_iv, "field 'activityLevelAllH5SmallGameStep2Iv'", ImageView.class);
    target.activityLevelAllH5SmallGameStep1Iv = Utils.findRequiredViewAsType(source, R.id.activity_level_all_h5_small_game_step1_iv, "field 'activityLevelAllH5SmallGameStep1Iv'", ImageView.class);
    target.activityLevelAllH5SmallGameStep3Iv = Utils.findRequiredViewAsType(source, R.id.activity_level_all_h5_small_game_step3_iv, "field 'activityLevelAllH5SmallGameStep3Iv'", ImageView.class);
    target.activityLevelAllH5SmallGameStep4Iv = Utils.findRequiredViewAsType(source, R.id.activity_level_all_h5_small_game_step4_iv, "field 'activityLevelAllH5SmallGameStep4Iv'", ImageView.class);
    // For clickable views, lookup and cast are split so the same View can be both stored for
    // unbind and given the listener; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.activity_level_all_h5_small_game_tab1_tv, "field 'activityLevelAllH5SmallGameTab1Tv' and method 'clickEvent'");
    target.activityLevelAllH5SmallGameTab1Tv = Utils.castView(view, R.id.activity_level_all_h5_small_game_tab1_tv, "field 'activityLevelAllH5SmallGameTab1Tv'", TextView.class);
    tab1View = view;
    // Each listener passes the clicked view itself, and clickEvent switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_level_all_h5_small_game_tab2_tv, "field 'activityLevelAllH5SmallGameTab2Tv' and method 'clickEvent'");
    target.activityLevelAllH5SmallGameTab2Tv = Utils.castView(view, R.id.activity_level_all_h5_small_game_tab2_tv, "field 'activityLevelAllH5SmallGameTab2Tv'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_level_all_h5_small_game_tab3_tv, "field 'activityLevelAllH5SmallGameTab3Tv' and method 'clickEvent'");
    target.activityLevelAllH5SmallGameTab3Tv = Utils.castView(view, R.id.activity_level_all_h5_small_game_tab3_tv, "field 'activityLevelAllH5SmallGameTab3Tv'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.activityLevelAllH5SmallGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_level_all_h5_small_game_recycler_view, "field 'activityLevelAllH5SmallGameRecyclerView'", RecyclerView.class);
    target.activityH5SmallGameLevelEmptyTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_empty_tv, "field 'activityH5SmallGameLevelEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv' and method 'clickEvent'");
    target.topNavigationBarBackIv = Utils.castView(view, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.topNavigationBarLeftTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_left_tv, "field 'topNavigationBarLeftTv'", TextView.class);
    target.topNavigationBarTitleTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_title_tv, "field 'topNavigationBarTitleTv'", TextView.class);
    target.topNavigationBarRightTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_right_tv, "field 'topNavigationBarRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_navigation_bar_right_icon_iv, "field 'topNavigationBarRightIconIv' and method 'clickEvent'");
    target.topNavigationBarRightIconIv = Utils.castView(view, R.id.top_navigation_bar_right_icon_iv, "field 'topNavigationBarRightIconIv'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // No cast is needed here because the field is declared as a plain View.
    target.topNavigationBarLineView = Utils.findRequiredView(source, R.id.top_navigation_bar_line_view, "field 'topNavigationBarLineView'");
    target.topNavigationBarRl = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_rl, "field 'topNavigationBarRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLevelH5SmallGameActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLevelH5SmallGameTipsTv = null;
    target.activityLevelAllH5SmallGameStep2Iv = null;
    target.activityLevelAllH5SmallGameStep1Iv = null;
    target.activityLevelAllH5SmallGameStep3Iv = null;
    target.activityLevelAllH5SmallGameStep4Iv = null;
    target.activityLevelAllH5SmallGameTab1Tv = null;
    target.activityLevelAllH5SmallGameTab2Tv = null;
    target.activityLevelAllH5SmallGameTab3Tv = null;
    target.activityLevelAllH5SmallGameRecyclerView = null;
    target.activityH5SmallGameLevelEmptyTv = null;
    target.topNavigationBarBackIv = null;
    target.topNavigationBarLeftTv = null;
    target.topNavigationBarTitleTv = null;
    target.topNavigationBarRightTv = null;
    target.topNavigationBarRightIconIv = null;
    target.topNavigationBarLineView = null;
    target.topNavigationBarRl = null;
    target.refreshLayout = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    backView.setOnClickListener(null);
    backView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}

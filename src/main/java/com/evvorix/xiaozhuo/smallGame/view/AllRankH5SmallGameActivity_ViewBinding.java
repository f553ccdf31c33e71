/*
 * Connects AllRankH5SmallGameActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view in the source view, stores it in the matching field of
 * the target, and gives the back and share icons debounced click listeners that call
 * target.clickEvent. unbind reverses this: it clears every field, removes both listeners, and may
 * be called only once.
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

public class AllRankH5SmallGameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used to detect a second unbind call.
   */
  private AllRankH5SmallGameActivity target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View backClickView;
  private View rightClickView;

  @UiThread
  public AllRankH5SmallGameActivity_ViewBinding(AllRankH5SmallGameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type. The quoted text names the field in that error message.
    target.activityRankAllH5SmallGameTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_tips_tv, "field 'activityRankAllH5SmallGameTipsTv'", TextView.class);
    target.activityRankAllH5SmallGameStep2Iv = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_step2_iv, "field 'activityRankAllH5SmallGameStep2Iv'", ImageView.class);
    target.activityRankAllH5SmallGameStep1Iv = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_step1_iv, "field 'activityRankAllH5SmallGameStep1Iv'", ImageView.class);
    target.activityRankAllH5SmallGameStep3Iv = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_step3_iv, "field 'activityRankAllH5SmallGameStep3Iv'", ImageView.class);
    target.activityRankAllH5SmallGameStep4Iv = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_step4_iv, "field 'activityRankAllH5SmallGameStep4Iv'", ImageView.class);
    target.activityRankAllH5SmallGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_rank_all_h5_small_game_recycler_view, "field 'activityRankAllH5SmallGameRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.activityH5SmallGameLevelEmptyTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_empty_tv, "field 'activityH5SmallGameLevelEmptyTv'", TextView.class);
    // The back icon is looked up once and used for the field, the stored reference and the
    // listener. The description names both the field and clickEvent, so a missing view reports
    // both uses.
    View view =
        Utils.findRequiredView(source, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv' and method 'clickEvent'");
    target.topNavigationBarBackIv =
        Utils.castView(view, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // cannot call finish or open the navigator twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.topNavigationBarLeftTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_left_tv, "field 'topNavigationBarLeftTv'", TextView.class);
    target.topNavigationBarTitleTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_title_tv, "field 'topNavigationBarTitleTv'", TextView.class);
    target.topNavigationBarRightTv = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_right_tv, "field 'topNavigationBarRightTv'", TextView.class);
    View view2 =
        Utils.findRequiredView(
            source, R.id.top_navigation_bar_right_icon_iv, "field 'topNavigationBarRightIconIv' and method 'clickEvent'");
    target.topNavigationBarRightIconIv =
        Utils.castView(
            view2,
            R.id.top_navigation_bar_right_icon_iv,
            "field 'topNavigationBarRightIconIv'",
            ImageView.class);
    rightClickView = view2;
    // Both icons send their clicks to the same clickEvent, which tells them apart by view id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.topNavigationBarLineView = Utils.findRequiredView(source, R.id.top_navigation_bar_line_view, "field 'topNavigationBarLineView'");
    target.topNavigationBarRl = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_rl, "field 'topNavigationBarRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the views can still be released
    // through the local copy.
    AllRankH5SmallGameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later unbind call fail with the exception above.
    this.target = null;

    target.activityRankAllH5SmallGameTipsTv = null;
    target.activityRankAllH5SmallGameStep2Iv = null;
    target.activityRankAllH5SmallGameStep1Iv = null;
    target.activityRankAllH5SmallGameStep3Iv = null;
    target.activityRankAllH5SmallGameStep4Iv = null;
    target.activityRankAllH5SmallGameRecyclerView = null;
    target.refreshLayout = null;
    target.activityH5SmallGameLevelEmptyTv = null;
    target.topNavigationBarBackIv = null;
    target.topNavigationBarLeftTv = null;
    target.topNavigationBarTitleTv = null;
    target.topNavigationBarRightTv = null;
    target.topNavigationBarRightIconIv = null;
    target.topNavigationBarLineView = null;
    target.topNavigationBarRl = null;

    // Removing the listeners drops the anonymous classes that hold the activity. Because the click
    // views are dereferenced here, this step relies on the constructor having set both of them.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}

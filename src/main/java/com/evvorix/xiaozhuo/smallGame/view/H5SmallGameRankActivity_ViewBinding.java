/*
 * Connects the views of H5SmallGameRankActivity's layout to the activity's fields, and sends
 * clicks on six of those views to the activity's clickEvent method. The constructor finds each
 * view by resource id under the given source view, checks it against the field's type, and stores
 * it on the target. For each clickable view it also keeps its own reference, so that unbind can
 * later remove the listener. The constructor must run first and unbind at most once after it:
 * unbind nulls every target field, removes the six listeners, and throws if it is called again.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;

public class H5SmallGameRankActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind runs, and unbind treats a
   * null here as proof that the bindings were already cleared.
   */
  private H5SmallGameRankActivity target;

  /**
   * Private references to the six clickable views, kept alongside the target's fields. unbind
   * nulls the target's fields first, so these are the only way it can still reach the views to
   * remove their listeners.
   */
  private View topNavigationBarBackView;

  private View topNavigationBarRightTextView;

  private View tab1View;

  private View tab2View;

  private View buttonView;

  private View backTopView;

  /**
   * Each lookup is done by Butter Knife's Utils. The quoted string only describes the field or
   * method in the error raised when the id is missing from source or the view has the wrong class.
   * A layout change that drops or retypes one of these ids makes construction fail instead of
   * leaving a field null.
   */
  @UiThread
  public H5SmallGameRankActivity_ViewBinding(H5SmallGameRankActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view. The raw View must stay in hand after the cast
    // so the same object can be saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv' and method 'clickEvent'");
    target.topNavigationBarBackIv = Utils.castView(view, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv'", ImageView.class);
    topNavigationBarBackView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a fast double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // the activity reachable until unbind removes the listener. One handler serves all six
        // views, and only the view passed in tells them apart.
        target.clickEvent(p0);
      }
    });
    // These lookups have no listener, so no separate reference is kept and unbind only needs to
    // null the target's field.
    target.activityH5SmallGameRankTimeHoursTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_time_hours_tv, "field 'activityH5SmallGameRankTimeHoursTv'", TextView.class);
    target.activityH5SmallGameRankTimeMinuteTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_time_minute_tv, "field 'activityH5SmallGameRankTimeMinuteTv'", TextView.class);
    target.activityH5SmallGameRankTimeSecondTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_time_second_tv, "field 'activityH5SmallGameRankTimeSecondTv'", TextView.class);
    target.activityH5SmallGameRankTimeLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_time_layout, "field 'activityH5SmallGameRankTimeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_navigation_bar_right_text_tv, "field 'topNavigationBarRightTextTv' and method 'clickEvent'");
    target.topNavigationBarRightTextTv = Utils.castView(view, R.id.top_navigation_bar_right_text_tv, "field 'topNavigationBarRightTextTv'", TextView.class);
    topNavigationBarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The field's declared type is plain View, so findRequiredView's result is used without a
    // typed lookup.
    target.topNavigationBarLineView = Utils.findRequiredView(source, R.id.top_navigation_bar_line_view, "field 'topNavigationBarLineView'");
    target.topNavigationBarRl = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_rl, "field 'topNavigationBarRl'", RelativeLayout.class);
    target.activityH5SmallGameRankBgIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_bg_iv, "field 'activityH5SmallGameRankBgIv'", ImageView.class);
    target.activityH5SmallGameRankStepIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_step_iv, "field 'activityH5SmallGameRankStepIv'", ImageView.class);
    target.activityH5SmallGameRankNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_name_tv, "field 'activityH5SmallGameRankNameTv'", TextView.class);
    target.activityH5SmallGameRankAwardRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_award_recycler_view, "field 'activityH5SmallGameRankAwardRecyclerView'", RecyclerView.class);
    target.activityH5SmallGameRankAwardLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_award_layout, "field 'activityH5SmallGameRankAwardLayout'", LinearLayout.class);
    // The avatar views are checked against CircleImageView.class, so the layout must declare that
    // custom class at these ids or the lookup fails.
    target.activityH5SmallGameRankFirstUserIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_first_user_iv, "field 'activityH5SmallGameRankFirstUserIv'", CircleImageView.class);
    target.activityH5SmallGameRankFirstFlagIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_first_flag_iv, "field 'activityH5SmallGameRankFirstFlagIv'", ImageView.class);
    target.activityH5SmallGameRankFirstNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_first_name_tv, "field 'activityH5SmallGameRankFirstNameTv'", TextView.class);
    target.activityH5SmallGameRankFirstPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_first_price_tv, "field 'activityH5SmallGameRankFirstPriceTv'", TextView.class);
    target.activityH5SmallGameRankSecondUserIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_second_user_iv, "field 'activityH5SmallGameRankSecondUserIv'", CircleImageView.class);
    target.activityH5SmallGameRankSecondFlagIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_second_flag_iv, "field 'activityH5SmallGameRankSecondFlagIv'", ImageView.class);
    target.activityH5SmallGameRankSecondNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_second_name_tv, "field 'activityH5SmallGameRankSecondNameTv'", TextView.class);
    target.activityH5SmallGameRankSecondPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_second_price_tv, "field 'activityH5SmallGameRankSecondPriceTv'", TextView.class);
    target.activityH5SmallGameRankThirdUserIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_third_user_iv, "field 'activityH5SmallGameRankThirdUserIv'", CircleImageView.class);
    target.activityH5SmallGameRankThirdFlagIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_third_flag_iv, "field 'activityH5SmallGameRankThirdFlagIv'", ImageView.class);
    target.activityH5SmallGameRankThirdNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_third_name_tv, "field 'activityH5SmallGameRankThirdNameTv'", TextView.class);
    target.activityH5SmallGameRankThirdPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_third_price_tv, "field 'activityH5SmallGameRankThirdPriceTv'", TextView.class);
    // The two tab labels bind like the back arrow: the cast field for the activity, a saved
    // reference for unbind, and a debouncing listener to clickEvent.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_tab1_tv, "field 'activityH5SmallGameRankTab1Tv' and method 'clickEvent'");
    target.activityH5SmallGameRankTab1Tv = Utils.castView(view, R.id.activity_h5_small_game_rank_tab1_tv, "field 'activityH5SmallGameRankTab1Tv'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_tab2_tv, "field 'activityH5SmallGameRankTab2Tv' and method 'clickEvent'");
    target.activityH5SmallGameRankTab2Tv = Utils.castView(view, R.id.activity_h5_small_game_rank_tab2_tv, "field 'activityH5SmallGameRankTab2Tv'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.activityH5SmallGameRankMineRankTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_mine_rank_tv, "field 'activityH5SmallGameRankMineRankTv'", TextView.class);
    target.activityH5SmallGameRankMineHeaderIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_mine_header_iv, "field 'activityH5SmallGameRankMineHeaderIv'", CircleImageView.class);
    target.activityH5SmallGameRankMineNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_mine_name_tv, "field 'activityH5SmallGameRankMineNameTv'", TextView.class);
    // Unlike its neighbours, this id and field use the spelling activity_hu. The id, the field and
    // the layout must keep matching, so renaming one means renaming the others.
    target.activityHuSmallGameMineGradeTv = Utils.findRequiredViewAsType(source, R.id.activity_hu_small_game_mine_grade_tv, "field 'activityHuSmallGameMineGradeTv'", TextView.class);
    target.activityH5SmallGameRankMineLayout = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_mine_layout, "field 'activityH5SmallGameRankMineLayout'", RelativeLayout.class);
    target.activityH5SmallGameRankMineTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_mine_tips_tv, "field 'activityH5SmallGameRankMineTipsTv'", TextView.class);
    target.activityH5SmallGameRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_recycler_view, "field 'activityH5SmallGameRankRecyclerView'", RecyclerView.class);
    // The refresh container is a SmartRefreshLayout from the third-party library imported above,
    // and the cast requires that exact class in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.activityH5SmallGameRankEmptyTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_rank_empty_tv, "field 'activityH5SmallGameRankEmptyTv'", TextView.class);
    // The scroll container must be the app's own MyScrollView, not a framework scroll view, for
    // this cast to succeed.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", MyScrollView.class);
    // The main action button uses the same pattern. It is checked against Button, so a TextView or
    // other non-Button view at this id fails the cast.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_rank_button, "field 'activityH5SmallGameRankButton' and method 'clickEvent'");
    target.activityH5SmallGameRankButton = Utils.castView(view, R.id.activity_h5_small_game_rank_button, "field 'activityH5SmallGameRankButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The back-to-top control must be an ImageButton. Its clicks go to clickEvent like the others.
    view = Utils.findRequiredView(source, R.id.activity_h5_small_game_back_top_ib, "field 'activityH5SmallGameBackTopIb' and method 'clickEvent'");
    target.activityH5SmallGameBackTopIb = Utils.castView(view, R.id.activity_h5_small_game_back_top_ib, "field 'activityH5SmallGameBackTopIb'", ImageButton.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // This is the last binding and has no listener. A view added to the layout needs a matching
    // lookup here and a matching null in unbind.
    target.activityH5SmallGameIconIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_icon_iv, "field 'activityH5SmallGameIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is touched. A
    // second call then sees null and throws instead of nulling fields twice or calling
    // setOnClickListener on views already released.
    H5SmallGameRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code that runs after unbind
    // gets null from these fields and must not use them.
    target.topNavigationBarBackIv = null;
    target.activityH5SmallGameRankTimeHoursTv = null;
    target.activityH5SmallGameRankTimeMinuteTv = null;
    target.activityH5SmallGameRankTimeSecondTv = null;
    target.activityH5SmallGameRankTimeLayout = null;
    target.topNavigationBarRightTextTv = null;
    target.topNavigationBarLineView = null;
    target.topNavigationBarRl = null;
    target.activityH5SmallGameRankBgIv = null;
    target.activityH5SmallGameRankStepIv = null;
    target.activityH5SmallGameRankNameTv = null;
    target.activityH5SmallGameRankAwardRecyclerView = null;
    target.activityH5SmallGameRankAwardLayout = null;
    target.activityH5SmallGameRankFirstUserIv = null;
    target.activityH5SmallGameRankFirstFlagIv = null;
    target.activityH5SmallGameRankFirstNameTv = null;
    target.activityH5SmallGameRankFirstPriceTv = null;
    target.activityH5SmallGameRankSecondUserIv = null;
    target.activityH5SmallGameRankSecondFlagIv = null;
    target.activityH5SmallGameRankSecondNameTv = null;
    target.activityH5SmallGameRankSecondPriceTv = null;
    target.activityH5SmallGameRankThirdUserIv = null;
    target.activityH5SmallGameRankThirdFlagIv = null;
    target.activityH5SmallGameRankThirdNameTv = null;
    target.activityH5SmallGameRankThirdPriceTv = null;
    target.activityH5SmallGameRankTab1Tv = null;
    target.activityH5SmallGameRankTab2Tv = null;
    target.activityH5SmallGameRankMineRankTv = null;
    target.activityH5SmallGameRankMineHeaderIv = null;
    target.activityH5SmallGameRankMineNameTv = null;
    target.activityHuSmallGameMineGradeTv = null;
    target.activityH5SmallGameRankMineLayout = null;
    target.activityH5SmallGameRankMineTipsTv = null;
    target.activityH5SmallGameRankRecyclerView = null;
    target.refreshLayout = null;
    target.activityH5SmallGameRankEmptyTv = null;
    target.nestedScrollView = null;
    target.activityH5SmallGameRankButton = null;
    target.activityH5SmallGameBackTopIb = null;
    target.activityH5SmallGameIconIv = null;

    // Each listener is removed through the private reference and then that reference is dropped.
    // Removing the listener also releases the anonymous class that captured the activity. The six
    // pairs match the six clickable views bound in the constructor.
    topNavigationBarBackView.setOnClickListener(null);
    topNavigationBarBackView = null;
    topNavigationBarRightTextView.setOnClickListener(null);
    topNavigationBarRightTextView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
  }
}

/*
 * Binds the views of a rank screen's layout to fields of a CplRankActivity and wires five of them
 * to that activity's clickEvent method. The constructor looks up each view in the source hierarchy
 * by resource id and assigns it to the matching activity field. For each clickable view it keeps
 * its own reference, so that unbind can later detach the listener. The activity should call unbind
 * once when its views are torn down: it clears every bound field and listener, and a second call
 * throws.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.FrameLayout;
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

import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.R;

/**
 * Implements Butterknife's Unbinder, so the activity can hold this object and release all bindings
 * through one unbind call.
 */
public class CplRankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null here is what marks the
   * bindings as already released.
   */
  private CplRankActivity target;

  /**
   * Kept only so that unbind can remove the click listener that the constructor set on this view.
   */
  private View div1JumpCplView;

  private View loadMoreView;

  private View rankMainHistoryView;

  private View recTaskLayoutView;

  /**
   * The back button has no matching field on the activity, so this reference is the only handle
   * unbind has to clear its listener.
   */
  private View backView;

  /**
   * The source view must already hold the inflated layout, because every lookup here is required:
   * a missing id or wrong view class stops the constructor with an exception naming the field.
   */
  @UiThread
  public CplRankActivity_ViewBinding(final CplRankActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which must be found first as a plain View, then cast for the
    // field and also given a listener.
    View view;
    // The quoted text is used only in the error message if the id is absent or the view is not a
    // MyScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.backGroundImage = Utils.findRequiredViewAsType(source, R.id.back_ground_image, "field 'backGroundImage'", ImageView.class);
    target.rankActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.rank_activity_time_tv, "field 'rankActivityTimeTv'", TextView.class);
    target.rankMainRankIv1 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_iv1, "field 'rankMainRankIv1'", ImageView.class);
    target.rankMainRankTv1 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_tv1, "field 'rankMainRankTv1'", TextView.class);
    target.rankMainRankAvatar1 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_avatar1, "field 'rankMainRankAvatar1'", ImageView.class);
    target.rankMainRankLayout1 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_layout1, "field 'rankMainRankLayout1'", LinearLayout.class);
    target.rankMainRankLayout2 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_layout2, "field 'rankMainRankLayout2'", LinearLayout.class);
    target.rankMainRankLayout3 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_layout3, "field 'rankMainRankLayout3'", LinearLayout.class);
    target.rankMainRankIv2 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_iv2, "field 'rankMainRankIv2'", ImageView.class);
    target.rankMainRankTv2 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_tv2, "field 'rankMainRankTv2'", TextView.class);
    target.rankMainRankAvatar2 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_avatar2, "field 'rankMainRankAvatar2'", ImageView.class);
    target.rankMainRankIv3 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_iv3, "field 'rankMainRankIv3'", ImageView.class);
    target.rankMainRankTv3 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_tv3, "field 'rankMainRankTv3'", TextView.class);
    target.rankMainRankAvatar3 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_avatar3, "field 'rankMainRankAvatar3'", ImageView.class);
    target.rankMainRankIv4 = Utils.findRequiredViewAsType(source, R.id.rank_main_rank_iv4, "field 'rankMainRankIv4'", ImageView.class);
    // The description mentions both the field and clickEvent, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.div1_jump_cpl_tv, "field 'div1JumpCplTv' and method 'clickEvent'");
    // Casts the view already found, rather than looking it up again, so the field and the listener
    // share one instance.
    target.div1JumpCplTv = Utils.castView(view, R.id.div1_jump_cpl_tv, "field 'div1JumpCplTv'", TextView.class);
    div1JumpCplView = view;
    // The debouncing listener drops a repeat click that comes in before the first has been
    // handled, then forwards the view to clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same method with the clicked view, so clickEvent has to
        // tell the sources apart by the view it receives.
        target.clickEvent(v);
      }
    });
    // Only the recycler itself is bound here; any adapter or layout manager is left to the
    // activity.
    target.rankListRecycler = Utils.findRequiredViewAsType(source, R.id.rank_list_recycler, "field 'rankListRecycler'", RecyclerView.class);
    // Wired the same way as the view above: found, cast to an ImageView for the field, stored for
    // unbind, then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.load_more_iv, "field 'loadMoreIv' and method 'clickEvent'");
    target.loadMoreIv = Utils.castView(view, R.id.load_more_iv, "field 'loadMoreIv'", ImageView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_main_history_iv, "field 'rankMainHistoryIv' and method 'clickEvent'");
    target.rankMainHistoryIv = Utils.castView(view, R.id.rank_main_history_iv, "field 'rankMainHistoryIv'", ImageView.class);
    rankMainHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The normal and empty layouts are both bound, so the activity can switch between them at run
    // time.
    target.div2NormalLayout = Utils.findRequiredViewAsType(source, R.id.div2_normal_layout, "field 'div2NormalLayout'", LinearLayout.class);
    target.div2EmptyLayout = Utils.findRequiredViewAsType(source, R.id.div2_empty_layout, "field 'div2EmptyLayout'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userRank = Utils.findRequiredViewAsType(source, R.id.user_rank_text, "field 'userRank'", TextView.class);
    target.userIncome = Utils.findRequiredViewAsType(source, R.id.user_income, "field 'userIncome'", TextView.class);
    target.userRankStatus = Utils.findRequiredViewAsType(source, R.id.user_rank_status, "field 'userRankStatus'", TextView.class);
    target.userRankDifference = Utils.findRequiredViewAsType(source, R.id.user_rank_difference, "field 'userRankDifference'", TextView.class);
    target.rankMainDiv2Time = Utils.findRequiredViewAsType(source, R.id.rank_main_div2_time, "field 'rankMainDiv2Time'", TextView.class);
    target.recommendTaskIcon = Utils.findRequiredViewAsType(source, R.id.recommend_task_icon, "field 'recommendTaskIcon'", ImageView.class);
    target.recommendTaskName = Utils.findRequiredViewAsType(source, R.id.recommend_task_name, "field 'recommendTaskName'", TextView.class);
    target.recommendTaskStage = Utils.findRequiredViewAsType(source, R.id.recommend_task_stage, "field 'recommendTaskStage'", TextView.class);
    target.recommendSurplusTime = Utils.findRequiredViewAsType(source, R.id.recommend_surplus_time, "field 'recommendSurplusTime'", TextView.class);
    target.recommendTaskAllMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_all_money, "field 'recommendTaskAllMoney'", TextView.class);
    target.recommendTaskCurrentMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_current_money, "field 'recommendTaskCurrentMoney'", TextView.class);
    target.recommendTaskItemPrice = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_price, "field 'recommendTaskItemPrice'", TextView.class);
    target.recommendTaskItemRule = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_rule, "field 'recommendTaskItemRule'", TextView.class);
    target.recommendTaskMarquee = Utils.findRequiredViewAsType(source, R.id.recommend_task_marquee, "field 'recommendTaskMarquee'", TextView.class);
    // The whole recommend-task row is made clickable, not just its child text views.
    view = Utils.findRequiredView(source, R.id.recommend_task_rl, "field 'recTaskLayout' and method 'clickEvent'");
    target.recTaskLayout = Utils.castView(view, R.id.recommend_task_rl, "field 'recTaskLayout'", RelativeLayout.class);
    recTaskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.div3RuleTitle1 = Utils.findRequiredViewAsType(source, R.id.div3_rule_title1, "field 'div3RuleTitle1'", TextView.class);
    target.div3RuleTitle2 = Utils.findRequiredViewAsType(source, R.id.div3_rule_title2, "field 'div3RuleTitle2'", TextView.class);
    target.div3RuleTitle3 = Utils.findRequiredViewAsType(source, R.id.div3_rule_title3, "field 'div3RuleTitle3'", TextView.class);
    target.div3RuleTitle4 = Utils.findRequiredViewAsType(source, R.id.div3_rule_title4, "field 'div3RuleTitle4'", TextView.class);
    target.div3RuleDesc1 = Utils.findRequiredViewAsType(source, R.id.div3_rule_desc1, "field 'div3RuleDesc1'", TextView.class);
    target.div3RuleDesc2 = Utils.findRequiredViewAsType(source, R.id.div3_rule_desc2, "field 'div3RuleDesc2'", TextView.class);
    target.div3RuleDesc3 = Utils.findRequiredViewAsType(source, R.id.div3_rule_desc3, "field 'div3RuleDesc3'", TextView.class);
    target.div3RuleSubDesc3 = Utils.findRequiredViewAsType(source, R.id.div3_rule_sub_desc3, "field 'div3RuleSubDesc3'", TextView.class);
    target.div3RuleDesc4 = Utils.findRequiredViewAsType(source, R.id.div3_rule_desc4, "field 'div3RuleDesc4'", TextView.class);
    // Only the listener is attached here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Must be called on the UI thread after the activity is finished with its views; afterward every
   * bound field on the activity is null, so any later access to them will fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the field can be nulled before the rest of the work.
    CplRankActivity target = this.target;
    // Guards against a second call: the first call nulls target, so calling again fails at once
    // instead of clearing listeners on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a call made while the clearing below is under way is also rejected
    // by the check above.
    this.target = null;

    // Drops the activity's references to its views, so the view hierarchy is not kept reachable
    // through these fields.
    target.scrollView = null;
    target.titleLayout = null;
    target.backGroundImage = null;
    target.rankActivityTimeTv = null;
    target.rankMainRankIv1 = null;
    target.rankMainRankTv1 = null;
    target.rankMainRankAvatar1 = null;
    target.rankMainRankLayout1 = null;
    target.rankMainRankLayout2 = null;
    target.rankMainRankLayout3 = null;
    target.rankMainRankIv2 = null;
    target.rankMainRankTv2 = null;
    target.rankMainRankAvatar2 = null;
    target.rankMainRankIv3 = null;
    target.rankMainRankTv3 = null;
    target.rankMainRankAvatar3 = null;
    target.rankMainRankIv4 = null;
    target.div1JumpCplTv = null;
    target.rankListRecycler = null;
    target.loadMoreIv = null;
    target.rankMainHistoryIv = null;
    target.div2NormalLayout = null;
    target.div2EmptyLayout = null;
    target.userAvatar = null;
    target.userRank = null;
    target.userIncome = null;
    target.userRankStatus = null;
    target.userRankDifference = null;
    target.rankMainDiv2Time = null;
    target.recommendTaskIcon = null;
    target.recommendTaskName = null;
    target.recommendTaskStage = null;
    target.recommendSurplusTime = null;
    target.recommendTaskAllMoney = null;
    target.recommendTaskCurrentMoney = null;
    target.recommendTaskItemPrice = null;
    target.recommendTaskItemRule = null;
    target.recommendTaskMarquee = null;
    target.recTaskLayout = null;
    target.div3RuleTitle1 = null;
    target.div3RuleTitle2 = null;
    target.div3RuleTitle3 = null;
    target.div3RuleTitle4 = null;
    target.div3RuleDesc1 = null;
    target.div3RuleDesc2 = null;
    target.div3RuleDesc3 = null;
    target.div3RuleSubDesc3 = null;
    target.div3RuleDesc4 = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous class; the stored reference is then cleared, since it is no longer needed.
    div1JumpCplView.setOnClickListener(null);
    div1JumpCplView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    rankMainHistoryView.setOnClickListener(null);
    rankMainHistoryView = null;
    recTaskLayoutView.setOnClickListener(null);
    recTaskLayoutView = null;
    // The back button is done last like the others; because it has no field on the activity, this
    // is the only step in unbind that touches it.
    backView.setOnClickListener(null);
    backView = null;
  }
}

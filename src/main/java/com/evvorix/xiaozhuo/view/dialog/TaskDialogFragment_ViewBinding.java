/*
 * Connects a TaskDialogFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id, stores it in the matching field of the fragment,
 * and gives seven of them a click listener that forwards every click to the fragment's clickEvent.
 * Those seven views are also kept in private fields, so unbind can still detach the listeners
 * after it has cleared the fragment's own references. Create one instance per inflated view and
 * unbind it once; a second unbind throws.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * Implements Unbinder, whose unbind releases everything the constructor set up.
 */
public class TaskDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set in the constructor and cleared in unbind, where null means the
   * bindings are already cleared.
   */
  private TaskDialogFragment target;

  /**
   * Each of the seven View fields holds a view that was given a click listener. They are kept
   * apart from the fragment's fields so unbind can still reach them after those fields are nulled.
   */
  private View taskButtonLeftView;

  private View taskButtonRightView;

  private View taskButtonNewTaskView;

  private View taskDetailView;

  private View rootChildLayoutView;

  private View guideCoverLayoutView;

  private View rootView;

  /**
   * Must run on the UI thread, with source being the root of the already inflated layout. Every
   * lookup is required: an id missing from the layout, or bound to a view of another class, ends
   * construction with an IllegalStateException whose message includes the quoted field or method
   * description.
   */
  @UiThread
  public TaskDialogFragment_ViewBinding(final TaskDialogFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in order. If one fails partway, the fields assigned before it stay set on the
    // fragment and the later ones are never touched.
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.taskIntroduce = Utils.findRequiredViewAsType(source, R.id.task_introduce, "field 'taskIntroduce'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    // A view that is both a field and a click target is found untyped first and then cast for the
    // field. The same instance can then be stored for the listener and for detaching it later.
    view = Utils.findRequiredView(source, R.id.task_button_left, "field 'taskButtonLeft' and method 'clickEvent'");
    target.taskButtonLeft = Utils.castView(view, R.id.task_button_left, "field 'taskButtonLeft'", TextView.class);
    taskButtonLeftView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts after each
    // accepted click has run. That flag is shared by all such listeners, so near-simultaneous taps
    // on two of these views yield one call. The anonymous class captures the constructor's target
    // parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.taskButtonRightLayout = Utils.findRequiredViewAsType(source, R.id.task_button_right_layout, "field 'taskButtonRightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_button_right, "field 'taskButtonRight' and method 'clickEvent'");
    target.taskButtonRight = Utils.castView(view, R.id.task_button_right, "field 'taskButtonRight'", TextView.class);
    taskButtonRightView = view;
    // Every listener calls the same clickEvent and passes the clicked view, so the fragment has to
    // tell the sources apart by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.taskButtonRightIcon = Utils.findRequiredViewAsType(source, R.id.task_button_right_icon, "field 'taskButtonRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_button_new_task, "field 'taskButtonNewTask' and method 'clickEvent'");
    target.taskButtonNewTask = Utils.castView(view, R.id.task_button_new_task, "field 'taskButtonNewTask'", TextView.class);
    taskButtonNewTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.doubleRewardTag = Utils.findRequiredViewAsType(source, R.id.double_reward_tag, "field 'doubleRewardTag'", ImageView.class);
    // Layout id and field name differ here: question_red_package_tag fills redPackageTag.
    target.redPackageTag = Utils.findRequiredViewAsType(source, R.id.question_red_package_tag, "field 'redPackageTag'", TextView.class);
    target.taskProgressBar = Utils.findRequiredViewAsType(source, R.id.task_pb, "field 'taskProgressBar'", ProgressBar.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
    target.taskRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.task_recycler_view_layout, "field 'taskRecyclerViewLayout'", LinearLayout.class);
    // task_recycler_view_layout_2 is a FrameLayout, while the first recycler container is a
    // LinearLayout. The class passed must match the layout, or the type check throws.
    target.taskRecyclerView2Layout = Utils.findRequiredViewAsType(source, R.id.task_recycler_view_layout_2, "field 'taskRecyclerView2Layout'", FrameLayout.class);
    target.dailyDivLayout2 = Utils.findRequiredViewAsType(source, R.id.daily_div_layout_2, "field 'dailyDivLayout2'", LinearLayout.class);
    target.dailyDivLayout3 = Utils.findRequiredViewAsType(source, R.id.daily_div_layout_3, "field 'dailyDivLayout3'", LinearLayout.class);
    target.normalTaskTitle = Utils.findRequiredViewAsType(source, R.id.task_div_title, "field 'normalTaskTitle'", TextView.class);
    target.interactionTaskTitle = Utils.findRequiredViewAsType(source, R.id.interaction_task_title, "field 'interactionTaskTitle'", TextView.class);
    target.dailyVideoTaskTitle = Utils.findRequiredViewAsType(source, R.id.daily_video_task_title, "field 'dailyVideoTaskTitle'", TextView.class);
    target.normalTaskLayout1 = Utils.findRequiredViewAsType(source, R.id.task_div_layout_1, "field 'normalTaskLayout1'", LinearLayout.class);
    target.normalTaskLayout2 = Utils.findRequiredViewAsType(source, R.id.task_div_layout_2, "field 'normalTaskLayout2'", LinearLayout.class);
    target.normalTaskLayout3 = Utils.findRequiredViewAsType(source, R.id.task_div_layout_3, "field 'normalTaskLayout3'", LinearLayout.class);
    target.normalTaskIcon1 = Utils.findRequiredViewAsType(source, R.id.task_div_icon_1, "field 'normalTaskIcon1'", ImageView.class);
    target.normalTaskIcon2 = Utils.findRequiredViewAsType(source, R.id.task_div_icon_2, "field 'normalTaskIcon2'", ImageView.class);
    target.normalTaskIcon3 = Utils.findRequiredViewAsType(source, R.id.task_div_icon_3, "field 'normalTaskIcon3'", ImageView.class);
    target.normalTaskName1 = Utils.findRequiredViewAsType(source, R.id.task_div_name_1, "field 'normalTaskName1'", TextView.class);
    target.normalTaskName2 = Utils.findRequiredViewAsType(source, R.id.task_div_name_2, "field 'normalTaskName2'", TextView.class);
    target.normalTaskName3 = Utils.findRequiredViewAsType(source, R.id.task_div_name_3, "field 'normalTaskName3'", TextView.class);
    // The detail icon is an ImageView, yet it is wired like the buttons: found, cast, stored and
    // given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.task_detail, "field 'taskDetail' and method 'clickEvent'");
    target.taskDetail = Utils.castView(view, R.id.task_detail, "field 'taskDetail'", ImageView.class);
    taskDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.taskLabel = Utils.findRequiredViewAsType(source, R.id.task_label, "field 'taskLabel'", ImageView.class);
    target.dialogRewardTips = Utils.findRequiredViewAsType(source, R.id.dialog_reward_tips, "field 'dialogRewardTips'", TextView.class);
    target.dialogRewardRedPackageTipLayout = Utils.findRequiredViewAsType(source, R.id.dialog_reward_red_package_tip_layout, "field 'dialogRewardRedPackageTipLayout'", LinearLayout.class);
    target.dialogRewardRedPackageTipTv1 = Utils.findRequiredViewAsType(source, R.id.dialog_reward_red_package_tip_tv_1, "field 'dialogRewardRedPackageTipTv1'", TextView.class);
    target.dialogRewardRedPackageTipTv2 = Utils.findRequiredViewAsType(source, R.id.dialog_reward_red_package_tip_tv_2, "field 'dialogRewardRedPackageTipTv2'", TextView.class);
    target.dialogRewardRedPackageTipTv3 = Utils.findRequiredViewAsType(source, R.id.dialog_reward_red_package_tip_tv_3, "field 'dialogRewardRedPackageTipTv3'", TextView.class);
    target.doubleCardRewardTv = Utils.findRequiredViewAsType(source, R.id.double_card_reward_tv, "field 'doubleCardRewardTv'", TextView.class);
    target.taskLabelRecycler = Utils.findRequiredViewAsType(source, R.id.task_label_recycler_view, "field 'taskLabelRecycler'", RecyclerView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", FrameLayout.class);
    // history_layout is bound to the field mRootChildLayout and is also made clickable, so clicks
    // on it reach clickEvent.
    view = Utils.findRequiredView(source, R.id.history_layout, "field 'mRootChildLayout' and method 'clickEvent'");
    target.mRootChildLayout = Utils.castView(view, R.id.history_layout, "field 'mRootChildLayout'", RelativeLayout.class);
    rootChildLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The guide cover layout takes clicks too. As a clickable view, it also receives touches
    // within its bounds instead of the views behind it.
    view = Utils.findRequiredView(source, R.id.guide_cover_layout, "field 'guideCoverLayout' and method 'clickEvent'");
    target.guideCoverLayout = Utils.castView(view, R.id.guide_cover_layout, "field 'guideCoverLayout'", RelativeLayout.class);
    guideCoverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.guideTargetView = Utils.findRequiredViewAsType(source, R.id.guide_target_v, "field 'guideTargetView'", ImageView.class);
    target.guideDescTv1 = Utils.findRequiredViewAsType(source, R.id.guide_desc_text_1, "field 'guideDescTv1'", TextView.class);
    target.guideDescTv2 = Utils.findRequiredViewAsType(source, R.id.guide_desc_text_2, "field 'guideDescTv2'", TextView.class);
    target.mTaskMoneyRewardLayout = Utils.findRequiredViewAsType(source, R.id.task_money_layout, "field 'mTaskMoneyRewardLayout'", LinearLayout.class);
    target.taskMoney = Utils.findRequiredViewAsType(source, R.id.task_money, "field 'taskMoney'", TextView.class);
    // id_get_daily_reward fills mTotalRewardLayout.
    target.mTotalRewardLayout = Utils.findRequiredViewAsType(source, R.id.id_get_daily_reward, "field 'mTotalRewardLayout'", LinearLayout.class);
    target.mTotalReward = Utils.findRequiredViewAsType(source, R.id.total_reward, "field 'mTotalReward'", TextView.class);
    target.cplRankFirstRewardTv = Utils.findRequiredViewAsType(source, R.id.cpl_rank_first_reward, "field 'cplRankFirstRewardTv'", TextView.class);
    target.ImageLineIv = Utils.findRequiredViewAsType(source, R.id.image_line, "field 'ImageLineIv'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
    target.taskButtonLayout = Utils.findRequiredViewAsType(source, R.id.task_button_layout, "field 'taskButtonLayout'", LinearLayout.class);
    target.taskTopDivLayout = Utils.findRequiredViewAsType(source, R.id.task_top_div_layout, "field 'taskTopDivLayout'", RelativeLayout.class);
    target.advertLayout = Utils.findRequiredViewAsType(source, R.id.advert_layout, "field 'advertLayout'", RelativeLayout.class);
    target.taskMoneyFlagIv = Utils.findRequiredViewAsType(source, R.id.task_money_flag_iv, "field 'taskMoneyFlagIv'", ImageView.class);
    target.mRedPackageCardMask = Utils.findRequiredViewAsType(source, R.id.red_package_card_mask_v, "field 'mRedPackageCardMask'", ImageView.class);
    // root_view gets only a click listener and no fragment field, so rootView is the sole
    // reference used to detach it.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'clickEvent'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Releases the bindings in two passes. It first nulls every view field on the fragment so the
   * fragment no longer holds the view tree, then removes the seven click listeners and drops the
   * local references. Overrides are required to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the rest of the work, so the guard fires on any later call even
    // if this call fails partway.
    this.target = null;

    target.taskIcon = null;
    target.taskTitle = null;
    target.taskIntroduce = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.taskButtonLeft = null;
    target.taskButtonRightLayout = null;
    target.taskButtonRight = null;
    target.taskButtonRightIcon = null;
    target.taskButtonNewTask = null;
    target.doubleRewardTag = null;
    target.redPackageTag = null;
    target.taskProgressBar = null;
    target.taskRecyclerView = null;
    target.taskRecyclerViewLayout = null;
    target.taskRecyclerView2Layout = null;
    target.dailyDivLayout2 = null;
    target.dailyDivLayout3 = null;
    target.normalTaskTitle = null;
    target.interactionTaskTitle = null;
    target.dailyVideoTaskTitle = null;
    target.normalTaskLayout1 = null;
    target.normalTaskLayout2 = null;
    target.normalTaskLayout3 = null;
    target.normalTaskIcon1 = null;
    target.normalTaskIcon2 = null;
    target.normalTaskIcon3 = null;
    target.normalTaskName1 = null;
    target.normalTaskName2 = null;
    target.normalTaskName3 = null;
    target.taskDetail = null;
    target.taskLabel = null;
    target.dialogRewardTips = null;
    target.dialogRewardRedPackageTipLayout = null;
    target.dialogRewardRedPackageTipTv1 = null;
    target.dialogRewardRedPackageTipTv2 = null;
    target.dialogRewardRedPackageTipTv3 = null;
    target.doubleCardRewardTv = null;
    target.taskLabelRecycler = null;
    target.labelLayout = null;
    target.mRootChildLayout = null;
    target.guideCoverLayout = null;
    target.guideTargetView = null;
    target.guideDescTv1 = null;
    target.guideDescTv2 = null;
    target.mTaskMoneyRewardLayout = null;
    target.taskMoney = null;
    target.mTotalRewardLayout = null;
    target.mTotalReward = null;
    target.cplRankFirstRewardTv = null;
    target.ImageLineIv = null;
    target.imageLayout = null;
    target.taskButtonLayout = null;
    target.taskTopDivLayout = null;
    target.advertLayout = null;
    target.taskMoneyFlagIv = null;
    target.mRedPackageCardMask = null;

    // Each listener still captures the fragment. Without removing them, a view that outlives the
    // fragment would keep it reachable and could call clickEvent after unbind.
    taskButtonLeftView.setOnClickListener(null);
    taskButtonLeftView = null;
    taskButtonRightView.setOnClickListener(null);
    taskButtonRightView = null;
    taskButtonNewTaskView.setOnClickListener(null);
    taskButtonNewTaskView = null;
    taskDetailView.setOnClickListener(null);
    taskDetailView = null;
    rootChildLayoutView.setOnClickListener(null);
    rootChildLayoutView = null;
    guideCoverLayoutView.setOnClickListener(null);
    guideCoverLayoutView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}

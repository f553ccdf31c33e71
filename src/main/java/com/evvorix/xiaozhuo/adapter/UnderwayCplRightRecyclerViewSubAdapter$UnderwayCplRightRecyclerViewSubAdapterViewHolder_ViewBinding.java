/*
 * Fills the holder of UnderwayCplRightRecyclerViewSubAdapter with the views of its inflated row
 * and later releases them. The constructor looks up nineteen views by resource id inside the given
 * source view and stores each one in the holder field of the same role. unbind sets those same
 * nineteen fields back to null. The constructor must run on the UI thread before the holder's
 * fields are read, and unbind may be called only once, after which the binding no longer
 * references the holder.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class UnderwayCplRightRecyclerViewSubAdapter$UnderwayCplRightRecyclerViewSubAdapterViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder whose fields are filled; it stays set until unbind, and its null value is what
   * marks the binding as already cleared.
   */
  private UnderwayCplRightRecyclerViewSubAdapter.UnderwayCplRightRecyclerViewSubAdapterViewHolder target;

  /**
   * Every lookup below searches only inside source, so source must be the row view that contains
   * all nineteen ids.
   */
  @UiThread
  public UnderwayCplRightRecyclerViewSubAdapter$UnderwayCplRightRecyclerViewSubAdapterViewHolder_ViewBinding(UnderwayCplRightRecyclerViewSubAdapter.UnderwayCplRightRecyclerViewSubAdapterViewHolder target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is absent, naming the field from
    // the quoted text. It also casts the found view to the given class, so a layout change that
    // drops or retypes a view fails here rather than during binding.
    target.itemIvIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_icon, "field 'itemIvIcon'", ImageView.class);
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvSubTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_sub_title, "field 'itemTvSubTitle'", TextView.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
    // Fetched without a type check because the holder declares this field as a plain View; the
    // adapter resizes its width on each bind.
    target.itemTotalFloorBg = Utils.findRequiredView(source, R.id.item_total_float_bg, "field 'itemTotalFloorBg'");
    target.taskRewardTagTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tag_tv, "field 'taskRewardTagTv'", TextView.class);
    target.taskRewardDesc = Utils.findRequiredViewAsType(source, R.id.task_reward_desc, "field 'taskRewardDesc'", TextView.class);
    target.rechangeRewardTagTv = Utils.findRequiredViewAsType(source, R.id.rechange_reward_tag_tv, "field 'rechangeRewardTagTv'", TextView.class);
    target.rechangeRewardDesc = Utils.findRequiredViewAsType(source, R.id.rechange_reward_desc, "field 'rechangeRewardDesc'", TextView.class);
    target.highReturnImage = Utils.findRequiredViewAsType(source, R.id.high_return_image, "field 'highReturnImage'", ImageView.class);
    target.simpleImage = Utils.findRequiredViewAsType(source, R.id.simple_image, "field 'simpleImage'", ImageView.class);
    target.toppingImage = Utils.findRequiredViewAsType(source, R.id.topping_image, "field 'toppingImage'", ImageView.class);
    target.newTaskImage = Utils.findRequiredViewAsType(source, R.id.new_task_image, "field 'newTaskImage'", ImageView.class);
    target.rechangeActivityLayout = Utils.findRequiredViewAsType(source, R.id.rechange_activity_layout, "field 'rechangeActivityLayout'", LinearLayout.class);
    target.rechangeActivityTv1 = Utils.findRequiredViewAsType(source, R.id.rechange_activity_tv1, "field 'rechangeActivityTv1'", TextView.class);
    target.rechangeActivityTv2 = Utils.findRequiredViewAsType(source, R.id.rechange_activity_tv2, "field 'rechangeActivityTv2'", TextView.class);
    target.rechangeActivityTv3 = Utils.findRequiredViewAsType(source, R.id.rechange_activity_tv3, "field 'rechangeActivityTv3'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.grabRedBagTag = Utils.findRequiredViewAsType(source, R.id.grab_red_bag_tag, "field 'grabRedBagTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local first so the field can be nulled before the holder's fields
    // are cleared.
    UnderwayCplRightRecyclerViewSubAdapter.UnderwayCplRightRecyclerViewSubAdapterViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be reclaimed even while the holder object
    // is still reachable.
    target.itemIvIcon = null;
    target.itemTvTitle = null;
    target.itemTvSubTitle = null;
    target.itemTotalPrice = null;
    target.itemTotalFloorBg = null;
    target.taskRewardTagTv = null;
    target.taskRewardDesc = null;
    target.rechangeRewardTagTv = null;
    target.rechangeRewardDesc = null;
    target.highReturnImage = null;
    target.simpleImage = null;
    target.toppingImage = null;
    target.newTaskImage = null;
    target.rechangeActivityLayout = null;
    target.rechangeActivityTv1 = null;
    target.rechangeActivityTv2 = null;
    target.rechangeActivityTv3 = null;
    target.coverLayout = null;
    target.grabRedBagTag = null;
  }
}

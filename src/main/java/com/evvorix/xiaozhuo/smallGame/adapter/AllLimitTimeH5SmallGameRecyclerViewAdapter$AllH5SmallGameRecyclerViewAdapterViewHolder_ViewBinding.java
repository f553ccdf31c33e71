package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the holder's five view fields from an inflated row and clears them again on unbind.
 */
public class AllLimitTimeH5SmallGameRecyclerViewAdapter$AllH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target;

  /**
   * Must run on the UI thread. Every field of target is set here, before the holder is used.
   */
  @UiThread
  public AllLimitTimeH5SmallGameRecyclerViewAdapter$AllH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding(
      AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target,
      View view) {
    this.target = target;
    target.itemIconIv = Utils.findRequiredViewAsType(view, 2131232802, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, 2131232865, "field 'itemNameTv'", TextView.class);
    target.itemNumberTv = Utils.findRequiredViewAsType(view, 2131232886, "field 'itemNumberTv'", TextView.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(view, 2131232684, "field 'itemContentLayout'", LinearLayout.class);
    target.itemNewFlagTv = Utils.findRequiredViewAsType(view, 2131232867, "field 'itemNewFlagTv'", TextView.class);
  }

  /**
   * Overrides must call super. A second call finds target already null and throws
   * IllegalStateException, so unbind exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target = this.target;
    if (target != null) {
      // Cleared first. The fields are then nulled so this binding no longer keeps the row's views.
      this.target = null;
      target.itemIconIv = null;
      target.itemNameTv = null;
      target.itemNumberTv = null;
      target.itemContentLayout = null;
      target.itemNewFlagTv = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

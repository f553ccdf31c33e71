/*
 * Binds and releases the ten views of a level-sub list row for its holder. The constructor looks
 * up each view by resource id in the inflated row and assigns it to the matching holder field, and
 * unbind later clears those fields together with the stored target. The constructor must run
 * first, and unbind may be called only once for each binding.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameLevelSubRecyclerViewAdapter$H5SmallGameLevelSubRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null so that a second unbind can be detected.
   */
  private H5SmallGameLevelSubRecyclerViewAdapter.H5SmallGameLevelSubRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameLevelSubRecyclerViewAdapter$H5SmallGameLevelSubRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameLevelSubRecyclerViewAdapter.H5SmallGameLevelSubRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.itemIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemProgressIv = Utils.findRequiredViewAsType(source, R.id.item_progress_iv, "field 'itemProgressIv'", ImageView.class);
    target.itemPriceTv1 = Utils.findRequiredViewAsType(source, R.id.item_price_tv_1, "field 'itemPriceTv1'", TextView.class);
    target.itemPriceTv2 = Utils.findRequiredViewAsType(source, R.id.item_price_tv_2, "field 'itemPriceTv2'", TextView.class);
    target.itemPriceTv3 = Utils.findRequiredViewAsType(source, R.id.item_price_tv_3, "field 'itemPriceTv3'", TextView.class);
    target.itemPriceTv4 = Utils.findRequiredViewAsType(source, R.id.item_price_tv_4, "field 'itemPriceTv4'", TextView.class);
    target.itemAllPriceTv = Utils.findRequiredViewAsType(source, R.id.item_all_price_tv, "field 'itemAllPriceTv'", TextView.class);
    target.itemCurrentPriceTv = Utils.findRequiredViewAsType(source, R.id.item_current_price_tv, "field 'itemCurrentPriceTv'", TextView.class);
    target.itemNewFlagTv = Utils.findRequiredViewAsType(source, R.id.item_new_flag_tv, "field 'itemNewFlagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameLevelSubRecyclerViewAdapter.H5SmallGameLevelSubRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the null check above
    // instead of running the clearing again.
    this.target = null;

    target.itemIconIv = null;
    target.itemNameTv = null;
    target.itemProgressIv = null;
    target.itemPriceTv1 = null;
    target.itemPriceTv2 = null;
    target.itemPriceTv3 = null;
    target.itemPriceTv4 = null;
    target.itemAllPriceTv = null;
    target.itemCurrentPriceTv = null;
    target.itemNewFlagTv = null;
  }
}

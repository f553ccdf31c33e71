/*
 * Binds and releases the five views of a limited-time grid cell: icon, name, player count, content
 * layout and new-item flag. The constructor looks each view up by id in the inflated cell and
 * stores it in the holder, and unbind clears the target first and then each field. A second
 * unbind, or one after the target is gone, throws IllegalStateException.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameLimitTimeSubRecyclerViewAdapter$H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameLimitTimeSubRecyclerViewAdapter.H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameLimitTimeSubRecyclerViewAdapter$H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameLimitTimeSubRecyclerViewAdapter.H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the given
    // type, naming the field in the error it throws.
    target.itemIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemNumberTv = Utils.findRequiredViewAsType(source, R.id.item_number_tv, "field 'itemNumberTv'", TextView.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(source, R.id.item_content_layout, "field 'itemContentLayout'", LinearLayout.class);
    target.itemNewFlagTv = Utils.findRequiredViewAsType(source, R.id.item_new_flag_tv, "field 'itemNewFlagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameLimitTimeSubRecyclerViewAdapter.H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIconIv = null;
    target.itemNameTv = null;
    target.itemNumberTv = null;
    target.itemContentLayout = null;
    target.itemNewFlagTv = null;
  }
}

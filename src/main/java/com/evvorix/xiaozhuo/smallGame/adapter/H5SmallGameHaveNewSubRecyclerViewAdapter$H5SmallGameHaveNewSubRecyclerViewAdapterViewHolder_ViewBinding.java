/*
 * Attaches the three views of one new-game tile (icon, corner flag, name) to its holder at
 * construction. unbind clears them again and throws if it is called twice.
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

public class H5SmallGameHaveNewSubRecyclerViewAdapter$H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameHaveNewSubRecyclerViewAdapter.H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameHaveNewSubRecyclerViewAdapter$H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameHaveNewSubRecyclerViewAdapter.H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated tile or the view has another type,
    // so a layout change fails as soon as the first holder is built.
    target.itemIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemFlagIv = Utils.findRequiredViewAsType(source, R.id.item_flag_iv, "field 'itemFlagIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameHaveNewSubRecyclerViewAdapter.H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind fail fast with the exception above.
    this.target = null;

    target.itemIconIv = null;
    target.itemFlagIv = null;
    target.itemNameTv = null;
  }
}

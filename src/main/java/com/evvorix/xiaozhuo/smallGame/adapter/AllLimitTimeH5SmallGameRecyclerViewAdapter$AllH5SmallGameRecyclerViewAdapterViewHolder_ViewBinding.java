/*
 * Binds the five views of a time-limited game row to the fields of the adapter's view holder, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's nested class name followed by "_ViewBinding", so renaming either side breaks that
 * lookup.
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

public class AllLimitTimeH5SmallGameRecyclerViewAdapter$AllH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target;

  @UiThread
  public AllLimitTimeH5SmallGameRecyclerViewAdapter$AllH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding(
      AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target,
      View view) {
    this.target = target;
    // Each lookup throws if the id is missing from the row view or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.itemIconIv = Utils.findRequiredViewAsType(view, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemNumberTv = Utils.findRequiredViewAsType(view, R.id.item_number_tv, "field 'itemNumberTv'", TextView.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(view, R.id.item_content_layout, "field 'itemContentLayout'", LinearLayout.class);
    target.itemNewFlagTv = Utils.findRequiredViewAsType(view, R.id.item_new_flag_tv, "field 'itemNewFlagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder target = this.target;
    // A second unbind finds target already null and ends in the IllegalStateException below.
    if (target != null) {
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

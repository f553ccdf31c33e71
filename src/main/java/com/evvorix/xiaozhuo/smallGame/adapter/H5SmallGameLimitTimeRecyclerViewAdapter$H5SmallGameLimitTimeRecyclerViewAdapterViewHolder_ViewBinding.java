/*
 * Connects the nested RecyclerView of a limited-time page row to its holder field and clears it
 * again on unbind. The constructor finds the view by id and throws, naming the field, if it is
 * absent or not a RecyclerView. unbind drops the target first, so a repeated call throws instead
 * of running twice.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameLimitTimeRecyclerViewAdapter$H5SmallGameLimitTimeRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameLimitTimeRecyclerViewAdapter.H5SmallGameLimitTimeRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameLimitTimeRecyclerViewAdapter$H5SmallGameLimitTimeRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameLimitTimeRecyclerViewAdapter.H5SmallGameLimitTimeRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameLimitTimeRecyclerViewAdapter.H5SmallGameLimitTimeRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;
  }
}

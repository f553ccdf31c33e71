/*
 * Connects the outer new-game page holder to its nested RecyclerView. The constructor looks the
 * view up once. unbind may run only once per binding and drops both the target and its view
 * reference.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameHaveNewRecyclerViewAdapter$H5SmallGameHaveNewRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameHaveNewRecyclerViewAdapter.H5SmallGameHaveNewRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameHaveNewRecyclerViewAdapter$H5SmallGameHaveNewRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameHaveNewRecyclerViewAdapter.H5SmallGameHaveNewRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated item lacks item_recycler_view or that view is not a RecyclerView; the
    // quoted text names the field in the error.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameHaveNewRecyclerViewAdapter.H5SmallGameHaveNewRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.itemRecyclerView = null;
  }
}

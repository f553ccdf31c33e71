/*
 * Binds the six views of one level-award row when the holder is built: score, award, status,
 * special status, container layout and icon. It releases them on unbind; a binding can be unbound
 * once, and a second call throws.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameLevelAwardRecyclerViewAdapter$H5SmallGameLevelAwardRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameLevelAwardRecyclerViewAdapter.H5SmallGameLevelAwardRecyclerViewAdapterViewHolder target;

  @UiThread
  public H5SmallGameLevelAwardRecyclerViewAdapter$H5SmallGameLevelAwardRecyclerViewAdapterViewHolder_ViewBinding(H5SmallGameLevelAwardRecyclerViewAdapter.H5SmallGameLevelAwardRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the row layout lacks that id
    // or the view has another type; item_layout must be a RelativeLayout to match the holder
    // field.
    target.itemScoreTv = Utils.findRequiredViewAsType(source, R.id.item_score_tv, "field 'itemScoreTv'", TextView.class);
    target.itemAwardTv = Utils.findRequiredViewAsType(source, R.id.item_award_tv, "field 'itemAwardTv'", TextView.class);
    target.itemStatusTv = Utils.findRequiredViewAsType(source, R.id.item_status_tv, "field 'itemStatusTv'", TextView.class);
    target.itemSpecialStatusTv = Utils.findRequiredViewAsType(source, R.id.item_special_status_tv, "field 'itemSpecialStatusTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.itemIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameLevelAwardRecyclerViewAdapter.H5SmallGameLevelAwardRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first turns any repeated unbind into the exception above, and the field
    // resets below let the row's views be freed.
    this.target = null;

    target.itemScoreTv = null;
    target.itemAwardTv = null;
    target.itemStatusTv = null;
    target.itemSpecialStatusTv = null;
    target.itemLayout = null;
    target.itemIconIv = null;
  }
}

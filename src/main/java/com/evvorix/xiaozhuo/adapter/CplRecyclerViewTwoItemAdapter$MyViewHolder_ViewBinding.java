/*
 * Wires the five views of a CplRecyclerViewTwoItemAdapter row into its MyViewHolder fields and
 * clears them again. The constructor looks up each view in the given row by id and casts it to the
 * field's type. It throws if a view is absent or has another type. unbind then nulls the same
 * fields and may run only once per binding.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class CplRecyclerViewTwoItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CplRecyclerViewTwoItemAdapter.MyViewHolder target;

  @UiThread
  public CplRecyclerViewTwoItemAdapter$MyViewHolder_ViewBinding(
      CplRecyclerViewTwoItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.itemFlagImage = Utils.findRequiredViewAsType(source, R.id.item_flag_image, "field 'itemFlagImage'", ImageView.class);
    target.itemFlag = Utils.findRequiredViewAsType(source, R.id.item_flag, "field 'itemFlag'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CplRecyclerViewTwoItemAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFlagImage = null;
    target.itemFlag = null;
    target.itemContent = null;
    target.itemTime = null;
    target.itemLayout = null;
  }
}

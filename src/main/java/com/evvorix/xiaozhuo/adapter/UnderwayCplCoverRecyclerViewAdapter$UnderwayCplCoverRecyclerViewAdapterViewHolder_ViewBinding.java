/*
 * Connects an UnderwayCplCoverRecyclerViewAdapterViewHolder to its row layout. The constructor
 * finds the name text and the flag image by id and stores them in the holder, and unbind nulls
 * both fields. A second unbind call throws because the first one clears the target.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class UnderwayCplCoverRecyclerViewAdapter$UnderwayCplCoverRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private UnderwayCplCoverRecyclerViewAdapter.UnderwayCplCoverRecyclerViewAdapterViewHolder target;

  @UiThread
  public UnderwayCplCoverRecyclerViewAdapter$UnderwayCplCoverRecyclerViewAdapterViewHolder_ViewBinding(
      UnderwayCplCoverRecyclerViewAdapter.UnderwayCplCoverRecyclerViewAdapterViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws, with the field name in the message, if the id is missing or the view
    // type differs.
    target.itemTextViewName = Utils.findRequiredViewAsType(source, R.id.item_text_view_name, "field 'itemTextViewName'", TextView.class);
    target.itemImageViewFlag = Utils.findRequiredViewAsType(source, R.id.item_image_view_flag, "field 'itemImageViewFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderwayCplCoverRecyclerViewAdapter.UnderwayCplCoverRecyclerViewAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextViewName = null;
    target.itemImageViewFlag = null;
  }
}

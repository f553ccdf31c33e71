/*
 * Copies the footer row's four views, found by resource id under the given root, into the footer
 * holder's fields. These are the footer container and its text, and the no-data container and its
 * text. unbind nulls those fields and the stored target.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class PeckSkillRecyclerViewAdapter$MyFooterHolder_ViewBinding implements Unbinder {
  private PeckSkillRecyclerViewAdapter.MyFooterHolder target;

  @UiThread
  public PeckSkillRecyclerViewAdapter$MyFooterHolder_ViewBinding(
      PeckSkillRecyclerViewAdapter.MyFooterHolder target, View source) {
    this.target = target;

    target.footView = Utils.findRequiredViewAsType(source, R.id.foot_view, "field 'footView'", LinearLayout.class);
    target.noDataViewText = Utils.findRequiredViewAsType(source, R.id.no_data_view_text, "field 'noDataViewText'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.footText = Utils.findRequiredViewAsType(source, R.id.foot_text, "field 'footText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeckSkillRecyclerViewAdapter.MyFooterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footView = null;
    target.noDataViewText = null;
    target.noDataView = null;
    target.footText = null;
  }
}

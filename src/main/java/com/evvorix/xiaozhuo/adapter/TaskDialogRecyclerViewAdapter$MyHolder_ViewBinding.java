/*
 * Links a TaskDialogRecyclerViewAdapter.MyHolder to its row layout. The constructor finds the time
 * text, the money text and the icon by id, and unbind sets those fields back to null. A second
 * unbind call throws because the first one clears the target.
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

public class TaskDialogRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private TaskDialogRecyclerViewAdapter.MyHolder target;

  @UiThread
  public TaskDialogRecyclerViewAdapter$MyHolder_ViewBinding(
      TaskDialogRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field, so the row
    // layout must provide all three.
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialogRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTime = null;
    target.itemMoney = null;
    target.itemIcon = null;
  }
}

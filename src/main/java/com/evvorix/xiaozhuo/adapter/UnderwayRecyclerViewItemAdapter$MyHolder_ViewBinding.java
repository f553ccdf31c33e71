/*
 * Fills the four view fields of UnderwayRecyclerViewItemAdapter.MyHolder from its row view and
 * clears them on unbind. Each required lookup throws if its id is missing from the row or names a
 * view of another type. unbind throws on a second call, because the nulled target marks the
 * binding as cleared.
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

public class UnderwayRecyclerViewItemAdapter$MyHolder_ViewBinding implements Unbinder {

  private UnderwayRecyclerViewItemAdapter.MyHolder target;

  @UiThread
  public UnderwayRecyclerViewItemAdapter$MyHolder_ViewBinding(UnderwayRecyclerViewItemAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemPoint = Utils.findRequiredViewAsType(source, R.id.item_point, "field 'itemPoint'", ImageView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderwayRecyclerViewItemAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.itemPoint = null;
    target.itemTime = null;
    target.itemMoney = null;
    target.itemStatus = null;
  }
}

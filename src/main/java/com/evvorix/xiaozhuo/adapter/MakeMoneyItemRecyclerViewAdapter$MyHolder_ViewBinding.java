/*
 * Copies five views of a make-money row, found by resource id under the given root view, into the
 * holder's fields, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this binding by its class name. unbind nulls the same fields and the stored target, so a
 * second call throws.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.RoundImageView;

public class MakeMoneyItemRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private MakeMoneyItemRecyclerViewAdapter.MyHolder target;

  @UiThread
  public MakeMoneyItemRecyclerViewAdapter$MyHolder_ViewBinding(
      MakeMoneyItemRecyclerViewAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message when the id is missing under source or the
    // view is not of the given type.
    target.makeMoneyItemIcon = Utils.findRequiredViewAsType(source, R.id.make_money_item_icon, "field 'makeMoneyItemIcon'", RoundImageView.class);
    target.makeMoneyItemMoney = Utils.findRequiredViewAsType(source, R.id.make_money_item_money, "field 'makeMoneyItemMoney'", TextView.class);
    target.makeMoneyItemName = Utils.findRequiredViewAsType(source, R.id.make_money_item_name, "field 'makeMoneyItemName'", TextView.class);
    target.makeMoneyItemTime = Utils.findRequiredViewAsType(source, R.id.make_money_item_time, "field 'makeMoneyItemTime'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.makeMoneyItemDivider = Utils.findRequiredView(source, R.id.make_money_item_divider, "field 'makeMoneyItemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyItemRecyclerViewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeMoneyItemIcon = null;
    target.makeMoneyItemMoney = null;
    target.makeMoneyItemName = null;
    target.makeMoneyItemTime = null;
    target.makeMoneyItemDivider = null;
  }
}

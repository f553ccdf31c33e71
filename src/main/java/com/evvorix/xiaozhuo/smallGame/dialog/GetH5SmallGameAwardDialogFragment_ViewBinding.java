/*
 * Connects GetH5SmallGameAwardDialogFragment's view fields to the views of its inflated layout. It
 * routes taps on both the withdrawal text and the main button to clickEvent(View), which tells
 * them apart by id. unbind undoes each of these steps.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class GetH5SmallGameAwardDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind call can be detected.
   */
  private GetH5SmallGameAwardDialogFragment target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View goWithdrawalView;

  private View buttonView;

  @UiThread
  public GetH5SmallGameAwardDialogFragment_ViewBinding(
      final GetH5SmallGameAwardDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.dialog_price_unit_tv, "field 'dialogPriceUnitTv'", TextView.class);
    target.dialogPriceTv = Utils.findRequiredViewAsType(source, R.id.dialog_price_tv, "field 'dialogPriceTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_go_withdrawal_tv, "field 'dialogGoWithdrawalTv' and method 'clickEvent'");
    target.dialogGoWithdrawalTv = Utils.castView(view, R.id.dialog_go_withdrawal_tv, "field 'dialogGoWithdrawalTv'", TextView.class);
    goWithdrawalView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so clickEvent does
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'clickEvent'");
    target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEvent(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetH5SmallGameAwardDialogFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogPriceUnitTv = null;
    target.dialogPriceTv = null;
    target.dialogGoWithdrawalTv = null;
    target.dialogBtn = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    goWithdrawalView.setOnClickListener(null);
    goWithdrawalView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

/*
 * Binds the rank-rule dialog's single button. The constructor finds dialog_button in the given
 * root view, stores it in the fragment's dialogButton field and sends its clicks to the fragment's
 * no-argument clickEvent(). unbind reverses both steps and may run only once.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameRankRuleDialogFragment_ViewBinding implements Unbinder {
  private H5SmallGameRankRuleDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's field has been nulled.
   */
  private View dialogButtonView;

  @UiThread
  public H5SmallGameRankRuleDialogFragment_ViewBinding(
      final H5SmallGameRankRuleDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    dialogButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameRankRuleDialogFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogButton = null;

    dialogButtonView.setOnClickListener(null);
    dialogButtonView = null;
  }
}

/*
 * Connects H5SmallGameLevelRuleDialogFragment's single button to the layout and forwards its taps
 * to clickEvent(). unbind clears the field and listener again.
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

public class H5SmallGameLevelRuleDialogFragment_ViewBinding implements Unbinder {
  private H5SmallGameLevelRuleDialogFragment target;

  private View buttonView;

  @UiThread
  public H5SmallGameLevelRuleDialogFragment_ViewBinding(
      final H5SmallGameLevelRuleDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if dialog_button is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    buttonView = view;
    // Debouncing drops a tap that immediately follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameLevelRuleDialogFragment target = this.target;
    // A repeated unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogButton = null;

    // The listener is removed so the view no longer references the fragment.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

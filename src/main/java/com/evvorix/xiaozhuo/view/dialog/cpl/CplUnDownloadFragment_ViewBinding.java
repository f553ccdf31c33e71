/*
 * Connects a CplUnDownloadFragment to its layout. The constructor fills the tips, button and
 * banner layout fields from views found by id under source, and sends clicks on the button to
 * clickEvent. unbind clears those fields and the listener, and throws on a second call.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CplUnDownloadFragment_ViewBinding implements Unbinder {
  private CplUnDownloadFragment target;

  private View dialogButtonView;

  @UiThread
  public CplUnDownloadFragment_ViewBinding(final CplUnDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTips = Utils.findRequiredViewAsType(source, 2131232061, "field 'dialogTips'", TextView.class);
    // The button is both stored in a field and given the click handler, so its view is also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    dialogButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; clickEvent here takes no arguments and is reached
        // only from this button.
        target.clickEvent();
      }
    });
    target.dialogBannerLayout = Utils.findRequiredViewAsType(source, 2131231537, "field 'dialogBannerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CplUnDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTips = null;
    target.dialogButton = null;
    target.dialogBannerLayout = null;

    dialogButtonView.setOnClickListener(null);
    dialogButtonView = null;
  }
}

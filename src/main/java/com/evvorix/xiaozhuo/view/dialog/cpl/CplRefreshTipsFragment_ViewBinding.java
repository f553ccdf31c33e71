/*
 * Connects a CplRefreshTipsFragment to its layout. The constructor fills the title, tips and two
 * button fields from views found by id under source. Both buttons forward their clicks to the
 * fragment's single clickEvent, passing the clicked view so the handler can tell left from right.
 * unbind nulls those fields, removes the two listeners, and throws if the binding was already
 * cleared.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CplRefreshTipsFragment_ViewBinding implements Unbinder {
  private CplRefreshTipsFragment target;

  private View dialogLeftButtonView;

  private View dialogRightButtonView;

  @UiThread
  public CplRefreshTipsFragment_ViewBinding(final CplRefreshTipsFragment target, View source) {
    this.target = target;

    View view;
    // The title and tips are only read into fields, so they need no stored view and no listener.
    target.dialogTitle = Utils.findRequiredViewAsType(source, 2131232067, "field 'dialogTitle'", TextView.class);
    target.dialogTips = Utils.findRequiredViewAsType(source, 2131232061, "field 'dialogTips'", TextView.class);
    view = Utils.findRequiredView(source, 2131231759, "field 'dialogLeftButton' and method 'clickEvent'");
    // castView throws if the found view is not a Button, naming the field in its message.
    target.dialogLeftButton = Utils.castView(view, 2131231759, "field 'dialogLeftButton'", Button.class);
    dialogLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231932, "field 'dialogRightButton' and method 'clickEvent'");
    target.dialogRightButton = Utils.castView(view, 2131231932, "field 'dialogRightButton'", Button.class);
    dialogRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CplRefreshTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogTips = null;
    target.dialogLeftButton = null;
    target.dialogRightButton = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so these views
    // no longer keep the old fragment reachable.
    dialogLeftButtonView.setOnClickListener(null);
    dialogLeftButtonView = null;
    dialogRightButtonView.setOnClickListener(null);
    dialogRightButtonView = null;
  }
}

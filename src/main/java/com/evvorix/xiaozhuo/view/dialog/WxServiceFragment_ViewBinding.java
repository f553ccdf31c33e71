/*
 * Connects a WxServiceFragment to its layout. The constructor finds five views by id under source
 * and assigns them to the fragment's fields. Clicks on the icon and on the button both go to the
 * same clickEvent method, which receives the clicked view and can tell them apart by it. unbind
 * clears the fields and both listeners, and throws if called again after the first call.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WxServiceFragment_ViewBinding implements Unbinder {
  private WxServiceFragment target;

  private View serviceIconView;

  private View serviceButtonView;

  @UiThread
  public WxServiceFragment_ViewBinding(final WxServiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131234716, "field 'serviceIcon' and method 'clickEvent'");
    target.serviceIcon = Utils.castView(view, 2131234716, "field 'serviceIcon'", ImageView.class);
    // Stored so unbind can detach this listener; the matching field on the fragment is nulled
    // separately.
    serviceIconView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one, so a quick double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.serviceName = Utils.findRequiredViewAsType(source, 2131234717, "field 'serviceName'", TextView.class);
    target.serviceNumber = Utils.findRequiredViewAsType(source, 2131234718, "field 'serviceNumber'", TextView.class);
    target.serviceTips = Utils.findRequiredViewAsType(source, 2131234719, "field 'serviceTips'", TextView.class);
    view = Utils.findRequiredView(source, 2131234715, "field 'serviceButton' and method 'clickEvent'");
    target.serviceButton = Utils.castView(view, 2131234715, "field 'serviceButton'", Button.class);
    serviceButtonView = view;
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
    WxServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind hit the check above instead of
    // touching views that were already nulled.
    this.target = null;

    target.serviceIcon = null;
    target.serviceName = null;
    target.serviceNumber = null;
    target.serviceTips = null;
    target.serviceButton = null;

    serviceIconView.setOnClickListener(null);
    serviceIconView = null;
    serviceButtonView.setOnClickListener(null);
    serviceButtonView = null;
  }
}

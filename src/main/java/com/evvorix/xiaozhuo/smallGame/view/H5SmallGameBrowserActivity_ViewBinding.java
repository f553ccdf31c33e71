/*
 * Connects H5SmallGameBrowserActivity to its layout. The constructor fills the activity's web view
 * and root layout fields and sends taps on the back and refresh views to clickEvent. unbind undoes
 * all of it and may run only once.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.customview.MyWebView;
import com.evvorix.xiaozhuo.R;

public class H5SmallGameBrowserActivity_ViewBinding implements Unbinder {
  private H5SmallGameBrowserActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners. The activity has
   * no field for either of them.
   */
  private View view2131235152;

  private View view2131235149;

  @UiThread
  public H5SmallGameBrowserActivity_ViewBinding(final H5SmallGameBrowserActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", RelativeLayout.class);
    // findRequiredView throws rather than returning null, so a layout without the back or refresh
    // id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    view2131235152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'clickEvent'");
    view2131235149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.activityLayout = null;

    // Removing each listener stops taps from reaching the activity, because the listeners hold it
    // directly through the final constructor parameter.
    view2131235152.setOnClickListener(null);
    view2131235152 = null;
    view2131235149.setOnClickListener(null);
    view2131235149 = null;
  }
}

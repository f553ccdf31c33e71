/*
 * Connects a WxLoginErrorFragment to its layout. The constructor looks up views by id under
 * source, stores four of them in the fragment's fields, and sends clicks from two views to the
 * fragment's clickEvent. unbind reverses this by nulling the fields and removing both listeners.
 * It may run only once per binding, and a second call throws.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.customview.CircleImageView;

public class WxLoginErrorFragment_ViewBinding implements Unbinder {
  private WxLoginErrorFragment target;

  /**
   * Kept only so unbind can remove the listener set on the phone login view.
   */
  private View phoneLoginView;

  private View clickView;

  @UiThread
  public WxLoginErrorFragment_ViewBinding(final WxLoginErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout lacking this view fails at binding
    // time rather than on first use.
    view = Utils.findRequiredView(source, 2131231855, "field 'phoneLoginTv' and method 'clickEvent'");
    target.phoneLoginTv = Utils.castView(view, 2131231855, "field 'phoneLoginTv'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.phoneLoginTipTv = Utils.findRequiredViewAsType(source, 2131231856, "field 'phoneLoginTipTv'", TextView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, 2131232125, "field 'userAvatarIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, 2131232126, "field 'userNameTv'", TextView.class);
    // This view has no field; it is looked up only to receive the click handler, and its reference
    // is kept so unbind can detach it.
    view = Utils.findRequiredView(source, 2131231623, "method 'clickEvent'");
    clickView = view;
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
    WxLoginErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginTv = null;
    target.phoneLoginTipTv = null;
    target.userAvatarIv = null;
    target.userNameTv = null;

    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

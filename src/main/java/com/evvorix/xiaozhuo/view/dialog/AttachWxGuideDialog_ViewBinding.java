/*
 * Binds the guide dialog's ImageView into imageViewIv and sends clicks on confirm_tv to click(v);
 * unbind() reverses both and may run only once.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class AttachWxGuideDialog_ViewBinding implements Unbinder {
  private AttachWxGuideDialog target;

  private View confirmView;

  @UiThread
  public AttachWxGuideDialog_ViewBinding(final AttachWxGuideDialog target, View source) {
    this.target = target;

    View view;
    target.imageViewIv = Utils.findRequiredViewAsType(source, R.id.imageView_iv, "field 'imageViewIv'", ImageView.class);
    // confirm_tv has no field in the dialog; only its click is wired, so the lookup's error text
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachWxGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() fail the check above.
    this.target = null;

    target.imageViewIv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

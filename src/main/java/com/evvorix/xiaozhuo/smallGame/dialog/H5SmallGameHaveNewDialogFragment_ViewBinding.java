/*
 * Connects H5SmallGameHaveNewDialogFragment's six view fields to its inflated layout. It routes
 * dialog_button taps to the no-argument clickEvent(). unbind nulls the fields and detaches the
 * listener.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class H5SmallGameHaveNewDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated unbind can be detected.
   */
  private H5SmallGameHaveNewDialogFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View buttonView;

  @UiThread
  public H5SmallGameHaveNewDialogFragment_ViewBinding(
      final H5SmallGameHaveNewDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view is not of the
    // expected class.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogSubTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_sub_title_tv, "field 'dialogSubTitleTv'", TextView.class);
    target.dialogContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_content_recyclerView, "field 'dialogContentRecyclerView'", RecyclerView.class);
    target.dialogIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.dialog_indicator_layout, "field 'dialogIndicatorLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    buttonView = view;
    // The debouncing listener ignores a tap that follows another immediately, so the dismiss call
    // runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEvent();
      }
    });
    target.dialogTipsTv = Utils.findRequiredViewAsType(source, R.id.dialog_tips_tv, "field 'dialogTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameHaveNewDialogFragment target = this.target;
    // Throws on a second unbind, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogSubTitleTv = null;
    target.dialogContentRecyclerView = null;
    target.dialogIndicatorLayout = null;
    target.dialogButton = null;
    target.dialogTipsTv = null;

    // Detaching the listener stops the button from holding the fragment after unbinding.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

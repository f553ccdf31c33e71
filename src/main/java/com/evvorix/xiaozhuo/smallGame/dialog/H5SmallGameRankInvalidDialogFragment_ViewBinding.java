/*
 * Connects H5SmallGameRankInvalidDialogFragment's title, content, tips and button fields to its
 * layout. It forwards button taps to clickEvent(), which reports and dismisses. unbind nulls these
 * fields and removes the listener.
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

public class H5SmallGameRankInvalidDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a second call detect the cleared state.
   */
  private H5SmallGameRankInvalidDialogFragment target;

  /**
   * Stored so unbind can take its listener off.
   */
  private View buttonView;

  @UiThread
  public H5SmallGameRankInvalidDialogFragment_ViewBinding(
      final H5SmallGameRankInvalidDialogFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with the quoted field
    // description.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
    target.dialogTipsTv = Utils.findRequiredViewAsType(source, R.id.dialog_tips_tv, "field 'dialogTipsTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so the event
    // is not reported twice.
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
    H5SmallGameRankInvalidDialogFragment target = this.target;
    // Throws when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogContentTv = null;
    target.dialogTipsTv = null;
    target.dialogButton = null;

    // Clearing the listener releases the view's reference to the fragment.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

/*
 * Connects a CommonSuccessDialogFragment's view fields to the views of its inflated layout and
 * sends clicks on the confirm view to the fragment's clickEvent. The constructor looks up each id
 * in the source view, failing if a view is missing or has the wrong type, and installs a
 * debouncing click listener. unbind clears the fragment fields and the listener, and may run only
 * once.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class CommonSuccessDialogFragment_ViewBinding implements Unbinder {
  private CommonSuccessDialogFragment target;

  /**
   * Kept separately so unbind can still remove the listener after the fragment's own field has
   * been nulled.
   */
  private View dialogConfirmView;

  @UiThread
  public CommonSuccessDialogFragment_ViewBinding(final CommonSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'icon'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'contentTv'", TextView.class);
    // The description string is used only in the error message thrown if the id is not found or
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'clickEvent'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    dialogConfirmView = view;
    // The debouncing listener ignores a rapid repeat tap, so clickEvent does not run twice for one
    // double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSuccessDialogFragment target = this.target;
    // A null target means unbind already ran; a second call fails loudly rather than touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.icon = null;
    target.contentTv = null;
    target.dialogConfirm = null;

    // The listener is removed as well, so a late click cannot reach a fragment whose views were
    // released.
    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}

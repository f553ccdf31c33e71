/*
 * Connects a NormalDialogFragment's title, image, content and button fields to the views of its
 * inflated layout, and sends clicks on the button to the fragment's clickEvent. The constructor
 * resolves each id in the source view, failing on a missing view or a wrong type, and attaches a
 * debouncing click listener. unbind nulls the fragment fields and removes the listener, and must
 * be called only once.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.evvorix.xiaozhuo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NormalDialogFragment_ViewBinding implements Unbinder {
  private NormalDialogFragment target;

  /**
   * Holds the button view so its listener can be removed in unbind after the fragment's field is
   * cleared.
   */
  private View dialogButtonView;

  @UiThread
  public NormalDialogFragment_ViewBinding(final NormalDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'dialogTitle'", TextView.class);
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImage'", ImageView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    // The description string only labels the error thrown when the id is absent or the cast to
    // Button fails.
    view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialogButton' and method 'clickEvent'");
    target.dialogButton = Utils.castView(view, R.id.dialog_button, "field 'dialogButton'", Button.class);
    dialogButtonView = view;
    // Debouncing drops a rapid second tap, so a type-2 click cannot launch the other app twice
    // from one double-tap.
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
    NormalDialogFragment target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogImage = null;
    target.dialogContent = null;
    target.dialogButton = null;

    // Removing the listener stops a late click from calling clickEvent after the fragment's views
    // are gone.
    dialogButtonView.setOnClickListener(null);
    dialogButtonView = null;
  }
}

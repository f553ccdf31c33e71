/*
 * Binds TaskFailFragment's failTitle and failContent to fail_title and fail_content, and forwards
 * debounced clicks on reset_bt to its click method. unbind nulls those two fields, removes the
 * listener, and throws if called a second time.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class TaskFailFragment_ViewBinding implements Unbinder {
  private TaskFailFragment target;

  private View resetButton;

  @UiThread
  public TaskFailFragment_ViewBinding(final TaskFailFragment target, View source) {
    this.target = target;

    View view;
    target.failTitle = Utils.findRequiredViewAsType(source, R.id.fail_title, "field 'failTitle'", TextView.class);
    target.failContent = Utils.findRequiredViewAsType(source, R.id.fail_content, "field 'failContent'", TextView.class);
    // reset_bt has no field on the fragment, so resetButton is the only reference kept to detach
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.reset_bt, "method 'click'");
    resetButton = view;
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
    TaskFailFragment target = this.target;
    // A null target means unbind already ran; the field is cleared before the views are released,
    // so any later call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.failTitle = null;
    target.failContent = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}

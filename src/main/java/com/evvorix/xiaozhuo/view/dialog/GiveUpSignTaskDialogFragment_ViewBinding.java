/*
 * Attaches a debounced click listener on the dialog_confirm view that calls clickEvent on a
 * GiveUpSignTaskDialogFragment; no fields are bound. The view is kept so unbind can remove the
 * listener, and a second unbind throws.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class GiveUpSignTaskDialogFragment_ViewBinding implements Unbinder {
    private GiveUpSignTaskDialogFragment target;

    private View clickEventView;

    @UiThread
    public GiveUpSignTaskDialogFragment_ViewBinding(final GiveUpSignTaskDialogFragment target,
            View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without this id fails at bind time with the quoted method
        // description.
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "method 'clickEvent'");
        clickEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveUpSignTaskDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        clickEventView.setOnClickListener(null);
        clickEventView = null;
    }
}

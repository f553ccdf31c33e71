/*
 * Attaches a debounced click listener on the give_up_task_btn view that calls
 * GiveUpTaskFragment.clickEvent with the tapped view; no fields of the fragment are set. The view
 * is held so unbind can detach the listener. unbind throws if the binding was already cleared.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class GiveUpTaskFragment_ViewBinding implements Unbinder {
    private GiveUpTaskFragment target;

    private View clickEventView;

    @UiThread
    public GiveUpTaskFragment_ViewBinding(final GiveUpTaskFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without this id fails at bind time with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.give_up_task_btn, "method 'clickEvent'");
        clickEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent(cur);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveUpTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks the binding as used, so a later unbind hits the check above.
        this.target = null;

        clickEventView.setOnClickListener(null);
        clickEventView = null;
    }
}

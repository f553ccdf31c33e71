/*
 * Binds CommonSingleDialogFragment2's content text and confirm button to the inflated layout and
 * forwards debounced button clicks to clickEvent; unbind reverses this and throws if called a
 * second time.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class CommonSingleDialogFragment2_ViewBinding implements Unbinder {
    private CommonSingleDialogFragment2 target;

    /**
     * Kept separately so unbind can remove the listener after the fragment's field is nulled.
     */
    private View viewDialogBtn;

    @UiThread
    public CommonSingleDialogFragment2_ViewBinding(final CommonSingleDialogFragment2 target,
                                                   View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing or the view has another type.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogBtnTv' and method 'clickEvent'");
        target.dialogBtnTv = Utils.castView(view, R.id.dialog_confirm, "field 'dialogBtnTv'", Button.class);
        viewDialogBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonSingleDialogFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.dialogBtnTv = null;

        // Detaching the listener drops the view's reference to the fragment.
        viewDialogBtn.setOnClickListener(null);
        viewDialogBtn = null;
    }
}

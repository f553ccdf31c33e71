/*
 * Binds CommonSingleDialogFragment's title, content, confirm button and image fields to the
 * inflated layout. Debouncing listeners route clicks on the confirm button and the close view to
 * clickEvent. unbind nulls the fields and detaches both listeners, and may succeed only once.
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

public class CommonSingleDialogFragment_ViewBinding implements Unbinder {
    private CommonSingleDialogFragment target;

    private View viewDialogConfirm;
    /**
     * The close view has no field in the fragment; this reference exists only so unbind can detach
     * its listener.
     */
    private View viewClose;

    @UiThread
    public CommonSingleDialogFragment_ViewBinding(final CommonSingleDialogFragment target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'clickEvent'");
        target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
        viewDialogConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.dialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImage'", ImageView.class);
        // Looked up only to attach the click listener; its type is not checked because nothing
        // stores it as a typed field.
        view = Utils.findRequiredView(source, R.id.close, "method 'clickEvent'");
        viewClose = view;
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
        CommonSingleDialogFragment target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.dialogConfirm = null;
        target.dialogImage = null;

        // Listeners are removed through the kept references, since the fragment's fields are
        // already null.
        viewDialogConfirm.setOnClickListener(null);
        viewDialogConfirm = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}

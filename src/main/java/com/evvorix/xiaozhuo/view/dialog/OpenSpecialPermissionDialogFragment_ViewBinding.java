/*
 * Binds the banner container and hand image of OpenSpecialPermissionDialogFragment and routes
 * debounced clicks on dialog_button to clickEvent. The button has no field in the fragment, so its
 * View is kept only here, for unbind to detach. unbind nulls both fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.evvorix.xiaozhuo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.customview.CustomBannerLayout;

public class OpenSpecialPermissionDialogFragment_ViewBinding implements Unbinder {
    private OpenSpecialPermissionDialogFragment target;

    private View dialogButtonView;

    @UiThread
    public OpenSpecialPermissionDialogFragment_ViewBinding(final OpenSpecialPermissionDialogFragment target, View source) {
        this.target = target;

        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", CustomBannerLayout.class);
        target.dialogHandIv = Utils.findRequiredViewAsType(source, R.id.dialog_hand_iv, "field 'dialogHandIv'", ImageView.class);
        // The description names only the method, because the button is looked up solely to attach
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.dialog_button, "method 'clickEvent'");
        dialogButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenSpecialPermissionDialogFragment target = this.target;
        // Guards against a second unbind, which the fragment avoids by nulling its unbinder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bannerLayout = null;
        target.dialogHandIv = null;
        dialogButtonView.setOnClickListener(null);
        dialogButtonView = null;
    }
}

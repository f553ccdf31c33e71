/*
 * Binds the message text and the confirm button of a DailyGetRewardFailFragment2 layout. A
 * debounced tap on the button goes to the fragment's click method with the tapped view. The button
 * view is also held here so unbind can remove its listener after clearing the fragment's two
 * fields, and unbind throws if called a second time.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class DailyGetRewardFailFragment2_ViewBinding implements Unbinder {
    private DailyGetRewardFailFragment2 target;

    /**
     * Kept only so unbind can detach the listener after the fragment's field is cleared.
     */
    private View confirmBtnDescView;

    @UiThread
    public DailyGetRewardFailFragment2_ViewBinding(final DailyGetRewardFailFragment2 target,
            View source) {
        this.target = target;

        View view;
        target.failDescTv = Utils.findRequiredViewAsType(source, R.id.fail_desc_tv, "field 'failDescTv'", TextView.class);
        // Fetched untyped so the same view fills the Button field and receives the listener. A
        // missing id or a view that is not a Button throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.confirm_btn_desc, "field 'confirmBtnDesc' and method 'click'");
        target.confirmBtnDesc = Utils.castView(view, R.id.confirm_btn_desc, "field 'confirmBtnDesc'", Button.class);
        confirmBtnDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.click(cur);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyGetRewardFailFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.failDescTv = null;
        target.confirmBtnDesc = null;

        confirmBtnDescView.setOnClickListener(null);
        confirmBtnDescView = null;
    }
}

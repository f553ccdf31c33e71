/*
 * Binds the three reward texts of an ExtraTaskRewardFragment layout and sends a debounced tap on
 * the confirm button to the fragment's no-argument clickEvent. The button has no field of its own,
 * so this class keeps its view only to detach the listener in unbind. unbind also clears the three
 * fields and throws on a second call.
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

public class ExtraTaskRewardFragment_ViewBinding implements Unbinder {
    private ExtraTaskRewardFragment target;

    /**
     * The confirm button view, held only so unbind can clear its listener.
     */
    private View clickEventView;

    @UiThread
    public ExtraTaskRewardFragment_ViewBinding(final ExtraTaskRewardFragment target, View source) {
        this.target = target;

        View view;
        target.rewardPriceTv = Utils.findRequiredViewAsType(source, R.id.reward_price_tv, "field 'rewardPriceTv'", TextView.class);
        target.rewardDescTv = Utils.findRequiredViewAsType(source, R.id.reward_desc_tv, "field 'rewardDescTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // Looked up untyped because only a listener is bound to it. A missing id throws with this
        // method description.
        view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "method 'clickEvent'");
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
        ExtraTaskRewardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rewardPriceTv = null;
        target.rewardDescTv = null;
        target.contentTv = null;

        clickEventView.setOnClickListener(null);
        clickEventView = null;
    }
}

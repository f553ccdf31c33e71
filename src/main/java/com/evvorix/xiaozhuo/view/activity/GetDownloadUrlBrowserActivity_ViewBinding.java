package com.evvorix.xiaozhuo.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * Sends clicks on four image views to clickEvent. No activity fields are bound, so only the views
 * are kept, for unbind.
 */
public final class GetDownloadUrlBrowserActivity_ViewBinding implements Unbinder {
    private GetDownloadUrlBrowserActivity target;
    private View png1View;
    private View png2View;
    private View png3View;
    private View png4View;

    /**
     * Each id is required: a missing png1 to png4 throws at bind time. The binding order (1, 4, 2,
     * 3) only decides which missing id is reported first.
     */
    @UiThread
    public GetDownloadUrlBrowserActivity_ViewBinding(final GetDownloadUrlBrowserActivity getDownloadUrlBrowserActivity, View view) {
        this.target = getDownloadUrlBrowserActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.png1, "method 'clickEvent'");
        this.png1View = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.png4, "method 'clickEvent'");
        this.png4View = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.png2, "method 'clickEvent'");
        this.png2View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.png3, "method 'clickEvent'");
        this.png3View = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
    }

    /**
     * A second call throws. Listeners are removed because each captures the activity and would
     * keep it reachable from the view.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.png1View.setOnClickListener(null);
        this.png1View = null;
        this.png4View.setOnClickListener(null);
        this.png4View = null;
        this.png2View.setOnClickListener(null);
        this.png2View = null;
        this.png3View.setOnClickListener(null);
        this.png3View = null;
    }
}

/*
 * Built once per inflated layout on the UI thread. unbind undoes the listeners that the
 * constructor set and may be called only once.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * Sends clicks on the back, close and refresh controls to clickEvent (its @OnClick ids). No activity
 * fields are bound, so only the views are kept, for unbind.
 */
public final class GetDownloadUrlBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. After that only its nullness is read, to reject a second unbind.
     */
    private GetDownloadUrlBrowserActivity target;
    private View nativeBrowserBackView;
    private View nativeBrowserCloseView;
    private View nativeBrowserRefreshView;

    /** Each id is required: a missing one throws at bind time. */
    @UiThread
    public GetDownloadUrlBrowserActivity_ViewBinding(final GetDownloadUrlBrowserActivity getDownloadUrlBrowserActivity, View view) {
        this.target = getDownloadUrlBrowserActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.native_browser_back, "method 'clickEvent'");
        this.nativeBrowserBackView = findRequiredView;
        // Each anonymous listener holds the activity, so the view keeps the activity reachable
        // until unbind clears the listener. The debouncing base drops a click that arrives before
        // its posted re-enable, a gate shared with every other debouncing listener.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All three controls reach the same clickEvent, which must branch on the view's
                // id.
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.native_browser_close, "method 'clickEvent'");
        this.nativeBrowserCloseView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.native_browser_refresh, "method 'clickEvent'");
        this.nativeBrowserRefreshView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                getDownloadUrlBrowserActivity.clickEvent(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated call throws here rather than going on to the view fields, which the first
        // call already nulled.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.nativeBrowserBackView.setOnClickListener(null);
        this.nativeBrowserBackView = null;
        this.nativeBrowserCloseView.setOnClickListener(null);
        this.nativeBrowserCloseView = null;
        this.nativeBrowserRefreshView.setOnClickListener(null);
        this.nativeBrowserRefreshView = null;
    }
}

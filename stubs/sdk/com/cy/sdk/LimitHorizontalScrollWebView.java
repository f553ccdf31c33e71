// Stand-in for the task-wall SDK's LimitHorizontalScrollWebView: a plain WebView here.
package com.cy.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LimitHorizontalScrollWebView extends WebView {
    public LimitHorizontalScrollWebView(Context context) {
        super(context);
    }

    public LimitHorizontalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

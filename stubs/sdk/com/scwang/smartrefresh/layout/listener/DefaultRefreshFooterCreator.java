// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

/*
 * Supplies a pull-to-refresh header that is just a centred, wrap-content ProgressBar. getView
 * returns the layout itself, so the refresh layout places this FrameLayout directly.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新的默认头部 (set for every SmartRefreshLayout in MyApplicationLike): a small spinner.
 */
public class MyRecyclerViewHeader extends FrameLayout implements RefreshHeader {

    public MyRecyclerViewHeader(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}

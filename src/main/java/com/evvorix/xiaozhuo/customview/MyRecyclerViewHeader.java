package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头 (SmartRefreshLayout's default header, set in MyApplicationLike): one centred line of text.
 */
public class MyRecyclerViewHeader extends FrameLayout implements RefreshHeader {

    public MyRecyclerViewHeader(Context context) {
        this(context, null);
    }

    public MyRecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        textView.setTextColor(0xFF999999);
        textView.setTextSize(12);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}

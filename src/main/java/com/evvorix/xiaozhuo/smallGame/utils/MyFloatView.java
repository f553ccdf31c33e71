package com.evvorix.xiaozhuo.smallGame.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 新游悬浮入口: a plain container laid out over the game list; the screens only show/hide it and
 * listen for its clicks.
 */
public class MyFloatView extends FrameLayout {

    public MyFloatView(Context context) {
        super(context);
    }

    public MyFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

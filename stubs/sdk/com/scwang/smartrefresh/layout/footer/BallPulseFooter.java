// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter: the footer view the app configures (no animation).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private int animatingColor;

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    /**
     * Only stores the color and draws nothing, while the library's footer animates pulsing balls
     * in it.
     */
    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}

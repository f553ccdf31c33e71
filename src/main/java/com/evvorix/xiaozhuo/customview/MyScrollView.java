/*
 * Passes NestedScrollView scroll changes to two optional listeners, one for each interface, set
 * through the two setScanScrollChangedListener overloads. On each change it works out whether the
 * offset is at the top or at the bottom of the first child. The state listener then hears one
 * position, and the change listener hears every matching edge plus the direction.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动位置的 ScrollView: reports the scroll y, reaching the top or the bottom, the middle in
 * between, and the direction.
 */
public class MyScrollView extends NestedScrollView {

    /** Every callback does nothing by default. */
    public interface ScrollStateListener {
        default void onScrolled(int y) {
        }

        default void onReachTop() {
        }

        default void onReachBottom() {
        }

        default void onScrollMiddle() {
        }
    }

    /** Every callback does nothing by default. */
    public interface ScrollChangeListener {
        default void onScroll() {
        }

        default void onScrollTop() {
        }

        default void onScrollBottom() {
        }

        default void onScrollUp() {
        }

        default void onScrollDown() {
        }
    }

    private ScrollStateListener stateListener;
    private ScrollChangeListener changeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each overload replaces only its own listener, and passing null turns that listener off.
     */
    public void setScanScrollChangedListener(ScrollStateListener listener) {
        stateListener = listener;
    }

    public void setScanScrollChangedListener(ScrollChangeListener listener) {
        changeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean atTop = t <= 0;
        // Bottom means the visible height reaches the first child's measured height; with no child
        // it is never true.
        boolean atBottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        if (stateListener != null) {
            stateListener.onScrolled(t);
            // Top wins over bottom here: content shorter than the view, at t 0, gives only
            // onReachTop.
            if (atTop) {
                stateListener.onReachTop();
            } else if (atBottom) {
                stateListener.onReachBottom();
            } else {
                stateListener.onScrollMiddle();
            }
        }
        if (changeListener != null) {
            changeListener.onScroll();
            // These checks are not exclusive: the same short content gives both onScrollTop and
            // onScrollBottom.
            if (atTop) changeListener.onScrollTop();
            if (atBottom) changeListener.onScrollBottom();
            // Up means the offset grew; an unchanged offset gives neither direction.
            if (t > oldt) {
                changeListener.onScrollUp();
            } else if (t < oldt) {
                changeListener.onScrollDown();
            }
        }
    }
}

/*
 * RecyclerView that never intercepts touch events from its children, so a touch that a child view
 * handles stays with that child instead of being taken over by the list.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不拦截触摸事件的 RecyclerView，事件交给子控件处理
 */
public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //不拦截事件，子控件可以收到点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false means a drag that begins on a child which handles touches is not claimed
        // by this list for scrolling.
        return false;
    }


}

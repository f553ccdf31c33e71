/*
 * RecyclerView whose own touch handling is replaced by a method that claims every event and does
 * nothing with it, so dragging over the list does not scroll it.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NotAllowTouchRecyclerView extends RecyclerView {

    public NotAllowTouchRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public NotAllowTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NotAllowTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 表示，这里面会消耗掉事件，不允许别人处理
     * 即不允许点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Because super is not called, RecyclerView's drag and fling handling never runs;
        // returning true still marks each event as consumed by this view.
        return true;
    }
}

/*
 * Linear layout manager whose smoothScrollToPosition uses a scroller with an adjustable speed
 * factor. setFastScroll and setScrollSpeedFactor change the factor, which applies to smooth
 * scrolls started afterwards.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调节平滑滚动速度的 LinearLayoutManager
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    //设置滑动速率  （px/dpi）
    private float scrollSpeedFactor=150;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * 切换快速滚动或普通滚动
     */
    public void setFastScroll(boolean isFastScroll){
        if(isFastScroll){
            // A lower factor means faster: fast mode at 50 takes a third of the time per pixel of
            // normal mode at 150.
            scrollSpeedFactor=50;
        }else{
            scrollSpeedFactor=150;
        }
    }

    public ScrollLinearLayoutManager(Context context,float speedFactor) {
        super(context);
        this.scrollSpeedFactor=speedFactor;
    }

    /**
     * 设置滑动速率
     *
     * @param factor
     */
    public void setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
    }

    /**
     * 各参数代表意思
     * @param recyclerView：需要平滑移动的RecycleView
     * @param state：包含RecyclerView状态的信息
     * @param position：想要移动到的目标位置
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回滑动一个对应像素需要几毫秒
                return scrollSpeedFactor / displayMetrics.densityDpi;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroller asks this layout manager for the direction, so it knows which way
                // to move toward a target not yet laid out.
                return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

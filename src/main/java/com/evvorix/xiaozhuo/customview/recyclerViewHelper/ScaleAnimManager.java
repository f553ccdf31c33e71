/*
 * Scales RecyclerView items around the scroll position so that the page being left and the page
 * arriving trade sizes. animate receives a page index and the fraction between pages, then
 * dispatches on mode to one of two layouts. Each layout looks up nearby children by adapter
 * position and skips any that are not laid out. A fully shrunk item is drawn at 1 - scaleRatio.
 */
package com.evvorix.xiaozhuo.customview.recyclerViewHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 动画管理类，负责处理RecyclerView滑动时页面缩放逻辑
 */
public class ScaleAnimManager {

    private int mode = 0;

    /**
     * With 0.33, shrunk items are drawn at 0.67 of their size.
     */
    private float scaleRatio = .33f;

    private void animateDefault(RecyclerView recyclerView, int position, float slideOffset) {
        // 在这里写页面的缩放效果，position表示刚刚移动到屏幕中的那个child的在RecyclerView中的位置
        // slideOffset 表示滑动的偏移量
        if (slideOffset < 0.05) slideOffset = 0;
        // findViewByPosition returns null for positions that are not laid out, including negative
        // ones near the start, hence the null checks.
        View view0 = recyclerView.getLayoutManager().findViewByPosition(position);
        View view1 = recyclerView.getLayoutManager().findViewByPosition(position + 1);
        View view_1 = recyclerView.getLayoutManager().findViewByPosition(position - 1);
        View view_2 = recyclerView.getLayoutManager().findViewByPosition(position - 2);
        View view2 = recyclerView.getLayoutManager().findViewByPosition(position + 2);
        View view3 = recyclerView.getLayoutManager().findViewByPosition(position + 3);
        View view4 = recyclerView.getLayoutManager().findViewByPosition(position + 4);

        if (view_2 != null) {
            view_2.setPivotY(view_2.getHeight());
            view_2.setScaleX(1 - scaleRatio);
            view_2.setScaleY(1 - scaleRatio);
        }
        // The previous and next items grow from 0.67 toward 1 as the fraction rises, while the
        // current item shrinks from 1 to 0.67. Example: at fraction 0.5 both land at 0.835.
        // Fractions under 0.05 were zeroed above, so items sit at their resting sizes near a
        // boundary.
        if (view_1 != null) {
            view_1.setPivotY(view_1.getHeight());
            view_1.setScaleX(1 - scaleRatio + scaleRatio * slideOffset);
            view_1.setScaleY(1 - scaleRatio + scaleRatio * slideOffset);
        }
        //需要讲view的基点 定位到view的最底部
        if (view0 != null) {
            view0.setPivotY(view0.getHeight());
            view0.setScaleX(1 - scaleRatio * slideOffset);
            view0.setScaleY(1 - scaleRatio * slideOffset);
        }
        if (view1 != null) {
            view1.setPivotY(view1.getHeight());
            view1.setScaleX(1 - scaleRatio + scaleRatio * slideOffset);
            view1.setScaleY(1 - scaleRatio + scaleRatio * slideOffset);
        }
        // Items two to four positions ahead, and the one two behind, stay at the fully shrunk
        // size, anchored at their bottom edge.
        if (view2 != null) {
            view2.setPivotY(view2.getHeight());
            view2.setScaleX(1 - scaleRatio);
            view2.setScaleY(1 - scaleRatio);
        }
        if (view3 != null) {
            view3.setPivotY(view3.getHeight());
            view3.setScaleX(1 - scaleRatio);
            view3.setScaleY(1 - scaleRatio);
        }
        if (view4 != null) {
            view4.setPivotY(view4.getHeight());
            view4.setScaleX(1 - scaleRatio);
            view4.setScaleY(1 - scaleRatio);
        }
    }

    private void animateCompact(RecyclerView recyclerView, int position, float slideOffset) {
        // 在这里写页面的缩放效果，position表示刚刚移动到屏幕中的那个child的在RecyclerView中的位置
        // slideOffset 表示滑动的偏移量
        View view0 = recyclerView.getLayoutManager().findViewByPosition(position);
        View view1 = recyclerView.getLayoutManager().findViewByPosition(position + 1);
        View view_1 = recyclerView.getLayoutManager().findViewByPosition(position - 1);
        View view_2 = recyclerView.getLayoutManager().findViewByPosition(position - 2);

        if (view_1 != null) {
            view_1.setScaleX(1 - scaleRatio * slideOffset);
            view_1.setScaleY(1 - scaleRatio * slideOffset);
        }
        // The roles are reversed here: the current item grows from 0.67 to 1 while its neighbours
        // shrink from 1 to 0.67. Example: fraction 0.25 gives the current item 0.7525 and the next
        // item 0.9175.
        if (view0 != null) {
            view0.setScaleX(1 - scaleRatio + scaleRatio * slideOffset);
            view0.setScaleY(1 - scaleRatio + scaleRatio * slideOffset);
        }
        if (view1 != null) {
            view1.setScaleX(1 - scaleRatio * slideOffset);
            view1.setScaleY(1 - scaleRatio * slideOffset);
        }
        if (view_2 != null) {
            view_2.setScaleX(1 - scaleRatio + scaleRatio * slideOffset);
            view_2.setScaleY(1 - scaleRatio + scaleRatio * slideOffset);
        }
    }

    public void animate(RecyclerView recyclerView, int position, float slideOffset) {
        // Mode 0 and any unrecognized mode use the default layout; only 1 selects the compact one.
        switch (mode) {
            case 0:
                animateDefault(recyclerView, position, slideOffset);
                break;

            case 1:
                animateCompact(recyclerView, position, slideOffset);
                break;

            default:
                animateDefault(recyclerView, position, slideOffset);
                break;
        }

    }
}

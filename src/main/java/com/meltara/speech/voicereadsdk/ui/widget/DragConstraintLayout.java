/*
 * Lets the user drag one child, found at inflate by id, inside this ConstraintLayout and snaps it
 * to a side edge on release. A ViewDragHelper captures only that child and clamps its position
 * within the parent. On release it picks the target position and starts a settle animation, which
 * computeScroll advances frame by frame while recording whether settling has ended in settled. A
 * layout-change listener on the child puts back its previous bounds so a relayout does not return
 * it to its constrained position. Both touch entry points feed events to the helper.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.meltara.speech.util.DimenUtil;
import com.meltara.speech.voicereadsdk.R;

/**
 * 描述：可拖动悬浮视频的父布局，松手后吸附到左右边缘
 */
public class DragConstraintLayout extends ConstraintLayout {

    /**
     * The helper is created once in the constructor and shared by the touch methods, computeScroll
     * and the listener installed in onFinishInflate.
     */
    public ViewDragHelper dragHelper;
    public View floatVideoLayout;
    /**
     * settled starts false. It becomes true once computeScroll finds nothing left to settle, and
     * false again while a settle runs.
     */
    public boolean settled;

    public DragConstraintLayout(Context context) {
        this(context, null);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(@NonNull View view, int i) {
                // Any other child is never captured, so only floatVideoLayout moves.
                if (view == floatVideoLayout) {
                    return true;
                }
                return false;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left within 0..parentWidth-childWidth. For example, with a parent of 1080
                // and a child of 300, a left of 900 becomes 780 and -20 becomes 0.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                }  else if (left < 0 ) {
                    left = 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                if (top > getHeight() - child.getMeasuredHeight()) {
                    top = getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == floatVideoLayout) {
                    float left = floatVideoLayout.getX();
                    float top = floatVideoLayout.getY();
                    // One tenth of the height is the snap zone. With a height of 2000 the zone is
                    // 200: a top at or below 200 snaps to 8dp, a top at or above
                    // 2000-200-childHeight snaps to 8dp above the bottom, and anything between is
                    // kept.
                    int supPaddingTop = getMeasuredHeight() / 10;
                    if (top <= supPaddingTop) {
                        top = DimenUtil.dpToPx(8.0F);
                    } else if (top >= getMeasuredHeight() - supPaddingTop - floatVideoLayout.getMeasuredHeight()) {
                        top = getMeasuredHeight() - floatVideoLayout.getMeasuredHeight() - DimenUtil.dpToPx(8.0F);
                    }

                    // This is the left value that centres the child. With a parent of 1080 and a
                    // child of 300 it is 390: a left at or below 390 goes to the left edge plus
                    // 8dp, otherwise to 1080-300-8dp.
                    int widthCal = getMeasuredWidth() / 2 - floatVideoLayout.getMeasuredWidth() / 2;
                    if (left <= widthCal) {
                        left = DimenUtil.dpToPx(8.0F);
                    } else {
                        left = getMeasuredWidth() - floatVideoLayout.getMeasuredWidth() - DimenUtil.dpToPx(8.0F);
                    }
                    // ViewDragHelper allows settleCapturedViewAt only inside onViewReleased. The
                    // invalidation makes computeScroll run and step the animation.
                    if(dragHelper.settleCapturedViewAt((int) left, (int) top)) {
                        ViewCompat.postInvalidateOnAnimation(DragConstraintLayout.this);
                    }

                }
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper treats the child as draggable on an axis only when the range there is
                // positive, so a child filling the parent cannot be dragged on that axis.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one frame toward its target. Invalidating again repeats
        // this each frame until it returns false.
        if(dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            settled = false;
        } else {
            settled = true;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a child with this id; without it the listener call below fails
        // on null.
        floatVideoLayout = findViewById(R.id.xlx_voice_float_video_layout);

        floatVideoLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Bounds are put back whenever settled is true or a drag or settle is in progress.
                // Only while settled is false outside both states does the new layout stand.
                if(!settled && dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING && dragHelper.getViewDragState() != ViewDragHelper.STATE_SETTLING) {
                    return;
                }
                //上下左右已经发生滑动  那还原原本的位置
                v.setTop(oldTop);
                v.setBottom(oldBottom);
                v.setLeft(oldLeft);
                v.setRight(oldRight);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the helper sees a drag starting, the gesture is taken from the children.
        if(dragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // A DOWN on floatVideoLayout captures it at once, so the state is DRAGGING and returning
        // true keeps the gesture's later events coming. A DOWN elsewhere returns false and the
        // rest of that gesture is not delivered here.
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

}

/*
 * A LinearLayout card that the user drags around the screen and that sticks to the left or right
 * screen edge. onInterceptTouchEvent records the touch-down point and takes the gesture over from
 * the children once it moves diagonally. onTouchEvent then moves the view with offsetTopAndBottom
 * and offsetLeftAndRight, keeping it within vertical margins and the screen width. On release the
 * card snaps to a side, chosen either by the XML flags or by which half of the screen the finger
 * is in. onLayout reapplies the accumulated vertical offset and the chosen side, because a layout
 * pass puts the view back where its parent places it.
 */
package com.evvorix.xiaozhuo.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.DeviceUtils2;

public class DragLinearLayout extends LinearLayout {
    private float lastX = 0;
    private float lastY = 0;

    /**
     * Read once when the class loads; the bounds checks compare the view's parent-relative
     * positions directly against these screen sizes.
     */
    private static final int screenWidth = DeviceUtils2.getScreenWidth();
    private static final int screenHeight = DeviceUtils2.getScreenHeight();

    private float topMargin = DensityUtils.dpToPx(24);
    private float bottomMargin = DensityUtils.dpToPx(60);

    /**
     * Sum of the vertical moves, reapplied in onLayout.
     */
    private int totalOffsetY;
    private int totalOffsetX;

    /**
     * The side the card last snapped to; false means the right edge.
     */
    private boolean snapToLeft = false;
    boolean exceedsRight = false;

    boolean exceedsLeft = false;

    //仅纵向滑动
    private boolean lockHorizontal = false;

    //始终向右吸附
    private boolean alwaysSnapRight = false;

    //始终向左吸附
    private boolean alwaysSnapLeft = false;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragLinearLayout, defStyleAttr, 0);
        lockHorizontal = ta.getBoolean(R.styleable.DragLinearLayout_dl2LockHorizontal, false);
        alwaysSnapRight = ta.getBoolean(R.styleable.DragLinearLayout_dl1AlwaysSnapRight, false);
        alwaysSnapLeft = ta.getBoolean(R.styleable.DragLinearLayout_dl0AlwaysSnapLeft, false);
        ta.recycle();
        if (alwaysSnapLeft) {
            snapToLeft = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Also serves as the reference point for the MOVE handling in onTouchEvent, which
                // never updates it.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(ev.getX() - lastX);
                float offsetY = Math.abs(ev.getY() - lastY);
                // Intercepts only when the finger has moved at least 5 px on both axes, so a tap
                // or a purely horizontal or vertical motion still reaches the children.
                return !(offsetX < 5) && !(offsetY < 5);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return false;
            default:
                break;
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The parent lays the view out at its original place, so the saved offset and the snapped
        // side are applied again here.
        offsetTopAndBottom(totalOffsetY);
        if (snapToLeft) {
            offsetLeftAndRight(-getLeft());
        } else {
            offsetLeftAndRight(screenWidth - getRight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                exceedsRight = false;
                exceedsLeft = false;
                // getX is relative to this view, and the view moves by each delta, so the finger
                // stays at about the same local point and the difference from lastX is the
                // movement since the previous event.
                float currentX = ev.getX();
                float currentY = ev.getY();
                float offsetLeft = currentX - lastX;
                float offsetTop = currentY - lastY;
                float left = getLeft() + offsetLeft;
                float top = getTop() + offsetTop;
                float right = getRight() + offsetLeft;
                float bottom = getBottom() + offsetTop;
                // Horizontal overflow does not stop the move; these flags make the code below push
                // the view back flush against the edge after offsetting it.
                if (left < 0) {
                    exceedsLeft = true;
                    right = getWidth();
                }

                if (right > screenWidth) {
                    exceedsRight = true;
                    left = screenWidth - getWidth();
                }

                // Vertical overflow drops the whole event, including its horizontal part; for
                // example at 3x density the margins are 72 px and 180 px, so on a 2000 px screen
                // the top must stay at 72 or more and the bottom at 1820 or less.
                if (top < topMargin || bottom > screenHeight - bottomMargin) {
                    //卡片不能移动超出屏幕，顶部和底部会有间隔
                    break;
                }

                totalOffsetX += offsetLeft;
                totalOffsetY += (int) offsetTop;

                offsetTopAndBottom((int) offsetTop);
                // When lockHorizontal is set, only the vertical move above applies.
                if (!lockHorizontal) {
                    offsetLeftAndRight((int) offsetLeft);
                    if (exceedsLeft) {
                        offsetLeftAndRight(-getLeft());
                    }
                    if (exceedsRight) {
                        offsetLeftAndRight(screenWidth - getRight());
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // alwaysSnapRight wins if both flags are set.
                if (alwaysSnapRight) {
                    offsetLeftAndRight(screenWidth - getRight());
                } else if (alwaysSnapLeft) {
                    offsetLeftAndRight(-getLeft());
                } else {
                    int rawX = (int) ev.getRawX();
                    // Raw X is in screen coordinates; for example on a 1080 px screen a release at
                    // 700 is past 540 and snaps right.
                    if (rawX > screenWidth / 2) {
                        snapToLeft = false;
                        offsetLeftAndRight(screenWidth - getRight());
                        invalidate();
                    } else {
                        snapToLeft = true;
                        offsetLeftAndRight(-getLeft());
                        invalidate();
                    }
                }


                //处理纵向出边界
                if (getTop() < 0) {
                    // Adding the correction to totalOffsetY keeps onLayout from putting the card
                    // back out of bounds.
                    totalOffsetY += -getTop();
                    offsetTopAndBottom(-getTop());
                }

                if (getBottom() > screenHeight) {
                    totalOffsetY += screenHeight - getBottom();
                    offsetTopAndBottom(screenHeight - getBottom());
                }

                break;
            default:
                break;

        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }
}

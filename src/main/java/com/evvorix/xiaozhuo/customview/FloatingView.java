/*
 * A RelativeLayout that inflates a floating badge with an icon and a reward text, and lets the
 * user drag it vertically by touching its content view. Dragging scrolls the parent view instead
 * of moving this view. The drag only applies while the finger stays between 100 dp from the top
 * and 120 dp from the bottom of the screen. computeScroll applies any active Scroller animation to
 * the parent in the same way.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class FloatingView extends RelativeLayout implements View.OnTouchListener {
    private View dragHandle;
    private ImageView icon;
    private TextView rewardText;

    private int lastTouchX, lastTouchY;

    private Scroller scroller;

    private int screenHeight;

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.dpToPx(48);//48dp
        DensityUtils.dpToPx(48);//48dp

        initView(context);
    }

    public FloatingView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        DensityUtils.dpToPx(48);//48dp
        DensityUtils.dpToPx(48);//48dp

        initView(context);
    }

    public void initView(Context context) {
        // Because the inflated layout is attached to this view, root is this view itself.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_floating_view, this, true);
        dragHandle = root.findViewById(R.id.content);
        icon = root.findViewById(R.id.icon);
        rewardText = root.findViewById(R.id.reward_amount);

        scroller = new Scroller(context);
        // 获取屏幕尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        dragHandle.setOnTouchListener(this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            ((View) (getParent())).scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int y = (int) event.getY();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指的移动距离
                int dy = y - lastTouchY;

                // rawY is in screen pixels; the bounds check tests the position the finger is
                // heading to.
                int moveY = rawY + dy;
                // 判断边界(屏幕的上下边界)
                // 计算移动的距离，如果在布局内，就移动
                if (moveY - DensityUtils.dpToPx(100) >= 0 && moveY <= (screenHeight - DensityUtils.dpToPx(120))) {
                    // Scrolling the parent by a negative amount moves its content down, so
                    // negating dy makes the badge follow the finger; outside the band the move is
                    // dropped.
                    dy = -dy;
                } else {
                    dy = 0;
                }
                ((View) getParent()).scrollBy(0, dy);
                break;
            case MotionEvent.ACTION_UP:
                this.invalidate();
                break;
        }
        // Returning true keeps the MOVE and UP events coming to the handle.
        return true;
    }

    public void setFloatingIcon(int resId) {
        // The null checks cover a layout that lacks the icon or text view.
        if (icon != null)
            icon.setImageResource(resId);
    }

    public void setRewardPrice(String price) {
        if (rewardText != null) {
            rewardText.setText(price);
        }
    }
}

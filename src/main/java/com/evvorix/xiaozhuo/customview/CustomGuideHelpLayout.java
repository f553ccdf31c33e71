/*
 * Draws a guide overlay in which the child tagged "target_view" cuts a rounded hole through what
 * this layout has already drawn at that spot. drawChild erases the child's bounds with a DST_OUT
 * paint and then lets the child draw itself into the cleared area. The software layer set in the
 * constructor makes this erasing act on this view's own drawing.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class CustomGuideHelpLayout extends RelativeLayout {

  private Paint maskPaint;

  private float cornerRadius = 0;
  private RectF targetRect; // 用来记录目标区域

  public CustomGuideHelpLayout(Context context) {
    this(context, null);
  }

  public CustomGuideHelpLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomGuideHelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomGuideHelpLayout, defStyleAttr, 0);
    // The radius attribute is an integer in dp, default 10, converted to pixels once here.
    cornerRadius = DensityUtils.dpToPx(ta.getInt(R.styleable.CustomGuideHelpLayout_cgh0CornerRadius, 10));
    ta.recycle();
    setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 使用软件绘制层
    targetRect = new RectF();
    maskPaint = new Paint();
    maskPaint.setStyle(Paint.Style.FILL);
    maskPaint.setAntiAlias(true);
    // With DST_OUT, the filled shape removes existing pixels wherever it is drawn instead of
    // painting a colour.
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    // The tag is compared as a String, so children with no tag or a non-matching tag draw
    // normally. The hole is cut before the child draws, so it clears the background and earlier
    // siblings but not the target itself.
    if ("target_view".equals(child.getTag())) {
      targetRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
      canvas.drawRoundRect(targetRect, cornerRadius, cornerRadius, maskPaint);
    }
    return super.drawChild(canvas, child, drawingTime);
  }

}

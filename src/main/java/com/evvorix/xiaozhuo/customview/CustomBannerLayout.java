/*
 * Clips this RelativeLayout's drawing to a rounded rectangle over a light grey background and
 * centres its children. onSizeChanged rebuilds the rounded outline to the new bounds, and onDraw
 * applies it as the canvas clip before the layout draws. This keeps the corner shape in step with
 * every resize.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class CustomBannerLayout extends RelativeLayout {
  private Path clipPath; // 用于绘制裁剪轮廓路径
  private float radiusX;
  private float radiusY;

  public CustomBannerLayout(Context context) {
    this(context, null);
  }

  public CustomBannerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Corner radii come from the cbl0RadiusX and cbl1RadiusY attributes and default to 5dp
   * converted to pixels.
   */
  public CustomBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    clipPath = new Path();
    // The radius attributes are read with getFloat, so a given value is used directly as a pixel
    // radius; only the 5dp default goes through dpToPx.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomBannerLayout, defStyleAttr, 0);
    radiusX = ta.getFloat(R.styleable.CustomBannerLayout_cbl0RadiusX, DensityUtils.dpToPx(5));
    radiusY = ta.getFloat(R.styleable.CustomBannerLayout_cbl1RadiusY, DensityUtils.dpToPx(5));
    ta.recycle(); // 不用时要及时回收
    setGravity(Gravity.CENTER);
    setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.clipPath(clipPath); // CLIP 裁剪圆角路径
    canvas.save();
    super.onDraw(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Path.addRoundRect appends to whatever the path already holds, so the reset drops the outline
    // from the previous size before the new one is added.
    clipPath.reset();
    RectF rectF = new RectF(0, 0, w, h);
    clipPath.addRoundRect(rectF, radiusX, radiusY, Path.Direction.CW);
  }
}

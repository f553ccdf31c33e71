/*
 * Draws a horizontal progress bar made of a rounded track, a rounded filled part sized by a 0 to 1
 * progress value, and an optional thumb bitmap. readAttributes reads the colours, bar height,
 * thumb image and size, and the gradient switch once from XML. onSizeChanged stores the view size,
 * rescales the thumb and rebuilds the gradient, and onDraw works only from these stored values.
 * setProgress jumps straight to a value and animateProgress animates to it. Both first cancel any
 * running animation, so only one of them writes progressValue at a time.
 */
package com.evvorix.xiaozhuo.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.evvorix.xiaozhuo.R;

public class CustomProgressBar extends View {

  private int viewHeight = 0;
  private int viewWidth = 0;
  private Paint thumbPaint; //用于绘制滑块
  private Paint trackPaint; //用于绘制未激活的轨道
  private Paint progressPaint; //用于绘制激活的轨道
  private int centerY = 0;  //绘制中心Y坐标
  private RectF trackRect; //轨道路径
  private RectF progressRect;  //激活轨道路径
  private float barHeight = 0;  //轨道、激活轨道高度

  private float progressValue = 0; //进度0～1之间
  private Bitmap thumbBitmap; //滑块
  private boolean showThumb = true; //是否显示滑块，默认显示
  private int thumbSize = 0;  //滑块大小，默认20

  private int gradientStartColor;
  private int gradientEndColor;
  //是否使用渐变色，默认不适用使用单色
  private boolean gradientEnabled;

  /**
   * Holds the running animation so that the next setProgress or animateProgress call can cancel
   * it.
   */
  private ValueAnimator progressAnimator;

  public CustomProgressBar(Context context) {
    this(context, null);
  }

  public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    trackPaint = new Paint();
    trackPaint.setAntiAlias(true);
    trackPaint.setStyle(Paint.Style.FILL);
    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.FILL);
    trackRect = new RectF();
    progressRect = new RectF();
    // Must come after the paints are created, because readAttributes sets their colours.
    readAttributes(context, attrs);
    thumbPaint = new Paint();
    thumbPaint.setAntiAlias(true);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
    trackPaint.setColor(ta.getColor(R.styleable.CustomProgressBar_cpb0TrackColor, Color.parseColor("#006bd8")));
    progressPaint.setColor(ta.getColor(R.styleable.CustomProgressBar_cpb1ProgressColor, Color.WHITE));
    showThumb = ta.getBoolean(R.styleable.CustomProgressBar_cpb4ShowThumb, true);
    // The thumb is decoded at its natural size here and scaled to thumbSize in onSizeChanged when
    // the thumb is shown.
    thumbBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(R.styleable.CustomProgressBar_cpb5ThumbSrc, R.drawable.ic_progress_thumb));
    // getDimension returns pixels, and the defaults of 10 here and 20 for the thumb size are also
    // taken as pixels.
    barHeight = ta.getDimension(R.styleable.CustomProgressBar_cpb7BarHeight, 10);
    gradientEnabled = ta.getBoolean(R.styleable.CustomProgressBar_cpb8GradientEnabled, false);
    gradientStartColor = ta.getColor(R.styleable.CustomProgressBar_cpb3GradientStartColor, Color.parseColor("#daecff"));
    gradientEndColor = ta.getColor(R.styleable.CustomProgressBar_cpb2GradientEndColor, Color.WHITE);
    thumbSize = (int) ta.getDimension(R.styleable.CustomProgressBar_cpb6ThumbSize, 20);
    ta.recycle(); // 不用时要及时回收
  }

  /**
   * The gradient spans x from 0 to viewWidth, so it needs the stored width and is rebuilt from
   * onSizeChanged. A partly filled bar therefore shows only the start-side part of the colour
   * range.
   */
  public void updateGradient() {
    if (gradientEnabled) {
      LinearGradient gradient = new LinearGradient(
          0,
          0,
          viewWidth,
          0,
          new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
      progressPaint.setShader(gradient);
    }
  }

  //进度从0～100%
  public void setProgress(@IntRange(from = 0, to = 100) int progress) {
    if (null != progressAnimator) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    // Values above 100 are clamped, so 150 gives 1.0 and 40 gives 0.4. postInvalidate allows the
    // call from any thread.
    progressValue = (progress >= 100 ? 100 : progress) / 100f;
    postInvalidate();
  }

  public void animateProgress(@IntRange(from = 0, to = 100) int progress) {
    if (null != progressAnimator) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    progress = progress > 100 ? 100 : progress;
    float targetProgress = progress / 100f;
    // 进度动画从0到目标进度，耗时1.5s
    progressAnimator = ValueAnimator.ofFloat(0f, targetProgress);
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Runs on every animation frame, storing the interpolated fraction and requesting a
        // redraw.
        progressValue = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });

    progressAnimator.setDuration(1500L);
    progressAnimator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The track is inset by half the view height at each end and centred vertically. For example,
    // width 300 and height 40 give a track from x 20 to x 280.
    trackRect.set(viewHeight / 2, centerY - barHeight / 2, viewWidth - viewHeight / 2, centerY + barHeight / 2);
    //绘制轨道
    canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, trackPaint);
    //绘制激活轨道
    progressRect.set(viewHeight / 2, centerY - barHeight / 2, (viewWidth - viewHeight) * progressValue + centerY, centerY + barHeight / 2);
    // A corner radius of half the bar height gives the filled part semicircular ends, matching the
    // track.
    canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, progressPaint);
    //绘制滑块
    if (showThumb) {
      // The thumb's left edge moves from 0 to viewWidth minus viewHeight as progress goes from 0
      // to 1, with its top at y 0. For example, width 300, height 40 and progress 0.5 give x 130.
      canvas.drawBitmap(thumbBitmap, progressValue * (viewWidth - viewHeight), 0, thumbPaint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    //noinspection SuspiciousNameCombination
    setMeasuredDimension(widthMeasureSpec, viewHeight);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewHeight = h;
    viewWidth = w;
    centerY = h / 2;
    if (showThumb) { //显示滑块，动态设置滑块大小
      // Resizes the thumb to a thumbSize square on each size change, replacing the stored bitmap.
      thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, thumbSize, thumbSize, true);
    }
    updateGradient();
  }
}

/*
 * Draws a circular progress ring made of a background circle and a clockwise arc that starts at
 * the top and sweeps the progress percentage scaled to 360 degrees. It can also show the
 * whole-number percentage centred inside the ring. Construction reads the XML attributes into
 * fields and then builds the paints from them, so colours, widths and the background paint style
 * are fixed once the view exists. onSizeChanged derives the centre, radius and arc bounds that
 * onDraw uses. setProgress jumps straight to a value, while setAnimator stores a target and runs a
 * linear animator that sweeps progress from 0 up to it, redrawing on every frame.
 */
package com.evvorix.xiaozhuo.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.evvorix.xiaozhuo.R;

public class CycleProgress extends View {

    /**
     * Treated as a percentage, where 100 maps to a full circle; the text shows it cast to int, so
     * 42.9 draws as 42%.
     */
    private float progress;//当前进度
    private float sweepAngle;//圆弧应该转过的弧度


    private float bgStrokeWidth;//背景圆弧宽度
    private float progressStrokeWidth;//进度圆弧宽度

    private boolean showText;//是否显示文字

    private int textColor;//文字颜色
    private float textSize;//文字大小
    private int bgColor;//背景圆弧颜色

    private int progressColor;//进度圆颜色

    private float centerX;//圆心横坐标
    private float centerY;//圆心纵坐标
    private float radius;//半径
    private ValueAnimator animator;//动画
    private int animDuration = 1000;//动画执行时间

    private RectF arcRect = new RectF();//圆弧矩阵

    /**
     * A value of 0 gives a filled background circle, 2 gives fill plus stroke, and any other value
     * (default 1) gives a stroke ring; only the background paint uses it.
     */
    private int paintStyle;//画笔样式
    private Context context;
    private Paint textPaint;
    private Paint bgPaint;
    private Paint progressPaint;

    /*******************************************设置*********************************************/
    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Converts the percentage to degrees; for example 25 becomes 25 * 360 / 100 = 90, a
        // quarter circle.
        this.sweepAngle = progress * 360 / 100;
        invalidate();
    }

    public CycleProgress(Context context) {
        super(context);
        initialize(context, null);

    }

    public CycleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);

    }

    public CycleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);

    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(AttributeSet attributeSet) {
        // Uses this.context, so initialize must assign it before calling here; each value falls
        // back to the given default when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CycleProgress);
        bgStrokeWidth = typedArray.getDimension(R.styleable.CycleProgress_cp4BgStrokeWidth, 10);
        progressStrokeWidth = typedArray.getDimension(R.styleable.CycleProgress_cp8ProgressStrokeWidth, 10);
        showText = typedArray.getBoolean(R.styleable.CycleProgress_cp5ShowText, true);
        textColor = typedArray.getColor(R.styleable.CycleProgress_cp0TextColor,
                context.getResources().getColor(R.color.cycle_progress_color));
        textSize = typedArray.getDimension(R.styleable.CycleProgress_cp1TextSize, 26);
        bgColor = typedArray.getColor(R.styleable.CycleProgress_cp3BgColor,
                context.getResources().getColor(R.color.cycle_progress_bg));
        progressColor = typedArray.getColor(R.styleable.CycleProgress_cp7ProgressColor,
                context.getResources().getColor(R.color.cycle_progress_color));
        paintStyle = typedArray.getColor(R.styleable.CycleProgress_cp6PaintStyle, 1);
        typedArray.recycle();
    }

    /***************************************初始化*************************************************/

    /**
     * 创建画笔
     */
    private Paint createStylePaint(float strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        if (paintStyle == 0) {
            paint.setStyle(Paint.Style.FILL);
        } else if (paintStyle == 2) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * 创建画笔
     */
    private Paint createStrokePaint(float strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * 初始化进度环
     */
    private void initialize(Context context, AttributeSet attributeSet) {
        this.context = context;
        // Attributes must be read before the paints are built, because initPaints and
        // initTextPaint copy the stroke widths, colours, style and text size from these fields.
        readAttributes(attributeSet);
        initPaints();
        initTextPaint();
    }

    /**
     * 设置动画执行的属性
     */
    private void setupAnimator() {
        // Runs from 0 to whatever the progress field holds at this moment, so setAnimator must
        // store the target first; every start replays the sweep from empty.
        animator = ValueAnimator.ofFloat(0, this.progress);
        animator.setDuration(this.animDuration);
        // There is a half-second wait before the first frame, and the sweep then lasts
        // animDuration (1000 ms).
        animator.setStartDelay(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animateValue = (float) valueAnimator.getAnimatedValue();
                progress = animateValue;
                sweepAngle = (360 * animateValue) / 100;
                invalidate();
            }
        });
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        progressPaint = createStrokePaint(progressStrokeWidth, progressColor);
        bgPaint = createStylePaint(bgStrokeWidth, bgColor);
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Subtracting the wider stroke width keeps the part of each stroke lying outside the
        // radius inside the view; for example w=200, h=300 and strokes of 10 and 12 give a radius
        // of 100 - 12 = 88.
        radius = (Math.min(w, h) / 2) - Math.max(this.bgStrokeWidth, this.progressStrokeWidth);
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn first so that the progress arc paints over it.
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        // A start angle of 270 is the top of the circle, because Canvas angles run clockwise from
        // the 3 o'clock direction; useCenter false draws only the arc, not a wedge.
        canvas.drawArc(arcRect, 270, sweepAngle, false, progressPaint);

        if (showText) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // FontMetrics top and bottom are offsets from the baseline, with top negative, so
            // subtracting their sum from the rect's top plus bottom and halving puts the text's
            // box midway between arcRect's top and bottom.
            int baseline = (int) ((arcRect.bottom + arcRect.top - fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(String.valueOf((int) progress) + "%", arcRect.centerX(), baseline, textPaint);
        }
    }

    public void setAnimator(float progress) {
        //将目标进度赋值给progress
        this.progress = progress;
        // setupAnimator reads this.progress as its end value, so the assignment above has to come
        // first; a new animator is built on every call.
        setupAnimator();
        animator.start();
    }

}

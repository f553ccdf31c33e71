/*
 * Draws a pulsing emblem: a centred top image, two white circles that grow from the image's edge
 * to the view's half width while fading out, and a second image that bounces between the centre
 * and the bottom edge. The first layout scales both images to the view. Every layout then resets
 * the shape positions and restarts three animators, whose listeners write the radii, alphas and
 * bottom-image offset that onDraw reads. Detaching cancels the animators, and reattaching after a
 * layout starts them again. The top image comes from an XML attribute and the bottom one from a
 * fixed drawable.
 */
package com.evvorix.xiaozhuo.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.evvorix.xiaozhuo.R;

public class DiffusionView extends View {

    private float innerRadius;
    private float outerRadius;
    /**
     * Alpha values in the range 0..255, recomputed by the animators from the current radius; they
     * stay at 255 until the first animation frame.
     */
    private float outerAlpha = 255f;
    private float innerAlpha = 255f;

    private int viewWidth;
    private int viewHeight;
    /**
     * Set to false once the bitmaps have been scaled, so later layouts do not scale an already
     * scaled bitmap again; onAttachedToWindow also uses it to tell whether the sizes are known
     * yet.
     */
    private boolean firstLayout = true; // 是否是第一次执行onlayout方法

    private Paint bitmapPaint = new Paint();
    private Bitmap bottomBitmap;
    private Bitmap topBitmap;

    private Paint outerPaint;
    private Paint innerPaint;

    private Rect bottomRect;
    private Rect topRect;
    private PointF center;

    private int bottomBitmapTop;
    private int bottomBitmapLeft;
    private int bottomBitmapRight;

    private ValueAnimator outerAnimator;
    private ValueAnimator innerAnimator;
    private ValueAnimator bottomAnimator;

    public DiffusionView(Context context) {
        this(context, null);
    }

    public DiffusionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint.setColor(Color.WHITE);
        outerPaint = new Paint();
        innerPaint = new Paint();
        bottomRect = new Rect();
        topRect = new Rect();
        center = new PointF();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiffusionView);
        // Layout, the animators and onDraw all read the top image's size.
        int resourceId = typedArray.getResourceId(R.styleable.DiffusionView_dv0TopSrc, -1);
        topBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        typedArray.recycle();
        // Not scaled here; onLayout rescales it with the same matrix as the top image.
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_diffusion_view);
    }

    private void cancelAnimators() {
        if (outerAnimator != null) outerAnimator.cancel();
        if (innerAnimator != null) innerAnimator.cancel();
        if (bottomAnimator != null) bottomAnimator.cancel();
    }

    private void startAnimators() {
        // Cancelling first means repeated layouts replace the running animators rather than
        // stacking new ones on top of them.
        cancelAnimators();
        // The radius runs from the top image's half width to the view's half width; both halves
        // use integer division before becoming floats.
        outerAnimator = ValueAnimator.ofFloat(topBitmap.getWidth() / 2, viewWidth / 2);
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                outerRadius = animatedValue;
                // Alpha falls linearly with the radius, from 255 at the image edge to 0 at the
                // view edge; for example viewWidth 1000 and a 672-wide image give radii 336..500,
                // and at 418 the alpha is |418 - 500| / (500 - 336) * 255 = 127.5.
                outerAlpha = (Math.abs(animatedValue - viewWidth / 2) / (viewWidth / 2 - topBitmap.getWidth() / 2)) * 255;
                invalidate();
            }
        });
        outerAnimator.setDuration(1000);
        outerAnimator.setInterpolator(new LinearInterpolator());
        outerAnimator.setRepeatCount(ValueAnimator.INFINITE);

        innerAnimator = ValueAnimator.ofFloat(topBitmap.getWidth() / 2, viewWidth / 2);
        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                innerRadius = animatedValue;
                innerAlpha = (Math.abs(animatedValue - viewWidth / 2) / (viewWidth / 2 - topBitmap.getWidth() / 2)) * 255;
                invalidate();
            }
        });
        innerAnimator.setDuration(1000);
        innerAnimator.setInterpolator(new LinearInterpolator());
        innerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Same motion as the outer ring but started half a cycle later, so one ring is midway
        // while the other restarts.
        innerAnimator.setStartDelay(500);

        // The offset goes from 0 to half the height minus the image height, so at the far end the
        // image's bottom edge meets the view's bottom; for example height 800 and an image of 100
        // give tops from 400 to 700 and a bottom edge at 800.
        bottomAnimator = ValueAnimator.ofFloat(0, viewHeight / 2 - bottomBitmap.getHeight());
        bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                bottomBitmapTop = (viewHeight / 2) + (int) animatedValue;
                invalidate();
            }
        });
        bottomAnimator.setDuration(250);
        bottomAnimator.setInterpolator(new LinearInterpolator());
        bottomAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the image go down and come back up, each leg taking 250 ms.
        bottomAnimator.setRepeatMode(ValueAnimator.REVERSE);
        outerAnimator.start();
        innerAnimator.start();
        bottomAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set before the alpha because setColor also replaces the alpha with the
        // colour's own.
        outerPaint.setColor(Color.WHITE);
        outerPaint.setAlpha((int) outerAlpha);
        canvas.drawCircle(center.x, center.y, outerRadius, outerPaint);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setAlpha((int) innerAlpha);
        canvas.drawCircle(center.x, center.y, innerRadius, innerPaint);
        // The top image is centred on the view each frame using its scaled size.
        topRect.set(viewWidth / 2 - topBitmap.getWidth() / 2, viewHeight / 2 - topBitmap.getHeight() / 2, (viewWidth / 2 + topBitmap.getWidth() / 2), (viewHeight / 2 + topBitmap.getHeight() / 2));
        canvas.drawBitmap(topBitmap, null, topRect, bitmapPaint);
        // Left and right come from onLayout; only the top changes while bottomAnimator runs.
        bottomRect.set(bottomBitmapLeft, bottomBitmapTop, bottomBitmapRight, bottomBitmapTop + bottomBitmap.getHeight());
        canvas.drawBitmap(bottomBitmap, null, bottomRect, bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (firstLayout) {
            Matrix matrix = new Matrix();
            int width = topBitmap.getWidth();
            int height = topBitmap.getHeight();
            // Both images end up at 67.2% of the view's width and height; the separate x and y
            // factors stretch them when the aspect ratios differ.
            float percent = 0.672f;
            float scaleWidth = 1f * (viewWidth * percent) / width;
            float scaleHeight = 1f * (viewHeight * percent) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            topBitmap = Bitmap.createBitmap(topBitmap, 0, 0, width, height, matrix, true);
            //底部图片按相同比例缩放
            bottomBitmap = Bitmap.createBitmap(bottomBitmap, 0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight(), matrix, true);
            firstLayout = false;
        }
        center.set(viewWidth / 2, viewHeight / 2);
        // The rings restart at the image edge and the bottom image restarts at the centre before
        // the animators start again.
        outerRadius = topBitmap.getWidth() / 2;
        innerRadius = topBitmap.getWidth() / 2;
        bottomBitmapTop = viewHeight / 2;
        bottomBitmapLeft = (int) center.x - bottomBitmap.getWidth() / 2;
        bottomBitmapRight = (int) center.x + bottomBitmap.getWidth() / 2;
        // Runs on every layout pass, so any relayout restarts all three animations from their
        // beginning.
        startAnimators();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a layout has happened, because the animators need the view size and
        // the scaled bitmaps.
        if (!firstLayout) {
            startAnimators();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinitely repeating animators so they no longer invalidate a detached view.
        cancelAnimators();
        super.onDetachedFromWindow();
    }
}

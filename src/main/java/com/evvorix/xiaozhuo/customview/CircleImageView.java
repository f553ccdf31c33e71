/*
 * Draws its image clipped to a circle and can stroke a ring around it. Each onDraw rebuilds the
 * clip path from the current size, draws the image inside it, and then draws the border after the
 * clip is removed. The setters only store their values and invalidate.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像: the image is clipped to the largest centred circle, with an optional border ring.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the super constructor has read the XML attributes, so a layout's
        // scaleType is replaced. CENTER_CROP fills the bounds, so the circle has no empty edge.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half side keeps the circle inside the view: a 100x60 view gives cx 50, cy 30
        // and radius 30.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The stroke is centred on its path, so the circle is inset by half the width: width 4
            // and radius 30 draw at 28, spanning 26 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    // Kotlin callers write avatar.borderColor / avatar.borderWidth (property needs a getter)
    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public int getBorderWidth() {
        return borderWidth;
    }
}

/*
 * Image view that clips its drawing to a rectangle with 14 px rounded corners before the normal
 * image drawing runs. onLayout records the size, and onDraw rebuilds the clip path from it on
 * every draw.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private Path clipPath;

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        clipPath=new Path();
    }


    float viewWidth;
    float viewHeight;


    @Override
    protected void onDraw(Canvas canvas) {
        float angle=14;
        // No clip is applied until the stored size exceeds the corner size on both axes, so the
        // first draw before any layout, and any view 14 px or smaller, has square corners.
        if(this.viewWidth>angle&&this.viewHeight>angle)
        {
            //裁剪
            clipPath.reset();
            // The path goes clockwise from the top edge, and each corner is a quadratic curve
            // whose control point is the true corner; in a 100 by 60 view the top-right curve runs
            // from (86,0) to (100,14).
            clipPath.moveTo(angle,0);
            clipPath.lineTo(viewWidth-angle,0);
            clipPath.quadTo(viewWidth,0,viewWidth,angle);
            clipPath.lineTo(viewWidth,viewHeight-angle);
            clipPath.quadTo(viewWidth,viewHeight,viewWidth-angle,viewHeight);
            clipPath.lineTo(angle,viewHeight);
            clipPath.quadTo(0,viewHeight,0,viewHeight-angle);
            clipPath.lineTo(0,angle);
            clipPath.quadTo(0,0,angle,0);

            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth=this.getWidth();
        this.viewHeight=this.getHeight();
    }
}

/*
 * Draws an image centred in the view, with two rings of one colour growing out from behind it and
 * fading. The constructor reads the image and ring colour from XML attributes. onLayout scales the
 * image, fixes the centre and restarts two looping animators, whose frames update a radius and
 * alpha and invalidate, so onDraw paints both rings and then the image. Attach and detach restart
 * and cancel those animators.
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

/**
 * 水波纹
 */
public class RippleBackgroundView  extends View {

    /**
     * Decoded in the constructor and replaced by a scaled copy on the first layout; all later
     * sizes read its current dimensions.
     */
    private Bitmap bitmap;
    private Paint bitmapPaint;

    private Paint ripple1Paint;
    private Paint ripple2Paint;

    private int viewWidth;
    private int viewHeight;

    private float ripple1Radius;
    private float ripple2Radius;

    private float ripple1Alpha=255;
    private float ripple2Alpha=255;
    //缩放
    private boolean needsBitmapScale=true;

    private Rect destRect;

    private PointF center;

    private int rippleColor;//水波纹的颜色

    private ValueAnimator valueAnimator1;
    private ValueAnimator valueAnimator2;

    public RippleBackgroundView(Context context) {
        this(context,null);
    }

    public RippleBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs );

        bitmapPaint=new Paint();
        bitmapPaint.setColor(Color.WHITE);

        ripple1Paint=new Paint();
        ripple2Paint=new Paint();

        destRect=new Rect();

        center=new PointF();

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.RippleBackgroundView);

        // The ripple colour defaults to white.
        int imageSrc=typedArray.getResourceId(R.styleable.RippleBackgroundView_rb0ImageSrc,-1);

        this.rippleColor=typedArray.getColor(R.styleable.RippleBackgroundView_rb1RippleColor,Color.WHITE);

        bitmap= BitmapFactory.decodeResource(getResources(),imageSrc);

        typedArray.recycle();

    }


    /**
     * Needs a completed layout, because both radii come from the bitmap width and the view width.
     * Running animators are cancelled first, so a repeated layout leaves no extra animators
     * updating the radii.
     */
    private void startAnimations() {
        if(valueAnimator1!=null) valueAnimator1.cancel();
        if(valueAnimator2!=null) valueAnimator2.cancel();
        // The radius runs from half the image width to half the view width, so each ring starts at
        // the image edge and ends at the view's sides.
        valueAnimator1=ValueAnimator.ofFloat(bitmap.getWidth()/2,viewWidth/2);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RippleBackgroundView.this.ripple1Radius= (float)(animation.getAnimatedValue());

                //路程
                int totalDis=viewWidth/2-bitmap.getWidth()/2;
                //已经走过的路程
                float nowDis=Math.abs(RippleBackgroundView.this.ripple1Radius-viewWidth/2);

                // Alpha is the share of the path still to go. In a 500 px view with a 336 px image
                // the radius runs from 168 to 250, a total of 82; at radius 209, 41 remains,
                // giving 127.5, so the ring fades to clear at the edge.
                RippleBackgroundView.this.ripple1Alpha=(nowDis/(float)totalDis)*255;

                RippleBackgroundView.this.invalidate();
            }
        });
        valueAnimator1.setDuration(1000);

        valueAnimator1.setInterpolator(new LinearInterpolator());

        // The ring loops for as long as it runs.
        valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator2=ValueAnimator.ofFloat(bitmap.getWidth()/2,viewWidth/2);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RippleBackgroundView.this.ripple2Radius= (float)(animation.getAnimatedValue());
                //路程
                int totalDis=viewWidth/2-bitmap.getWidth()/2;
                //已经走过的路程
                float nowDis=Math.abs(RippleBackgroundView.this.ripple2Radius-viewWidth/2);

                RippleBackgroundView.this.ripple2Alpha=(nowDis/(float)totalDis)*255;

                RippleBackgroundView.this.invalidate();
            }
        });
        valueAnimator2.setDuration(1000);

        valueAnimator2.setInterpolator(new LinearInterpolator());

        valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);

        // The 500 ms delay is half of the 1000 ms cycle, so the two rings stay half a cycle apart.
        valueAnimator2.setStartDelay(500);

        valueAnimator1.start();

        valueAnimator2.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.ripple1Paint.setColor(this.rippleColor);
        this.ripple1Paint.setAlpha((int)ripple1Alpha);
        canvas.drawCircle(this.center.x,this.center.y,this.ripple1Radius,ripple1Paint);

        this.ripple2Paint.setColor(this.rippleColor);
        this.ripple2Paint.setAlpha((int)ripple2Alpha);
        canvas.drawCircle(this.center.x,this.center.y,this.ripple2Radius,ripple2Paint);

        // The rings are drawn before the image, so the image covers their inner part.
        this.destRect.set(viewWidth/2-bitmap.getWidth()/2,viewHeight/2-bitmap.getHeight()/2,
                viewWidth/2+bitmap.getWidth()/2,viewHeight/2+bitmap.getHeight()/2);
        canvas.drawBitmap(bitmap,null,destRect,bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.viewWidth=this.getMeasuredWidth();
        this.viewHeight=this.getMeasuredHeight();
        if(needsBitmapScale)
        {
           Matrix matrix=new Matrix();

           int width= bitmap.getWidth();

           int height= bitmap.getHeight();

           // Scales to 67.2% of the view on each axis, so a 500 by 500 view gives a 336 by 336
           // image. This runs only on the first layout; later size changes keep that first scale.
           matrix.postScale(this.viewWidth*0.672f/width,this.viewHeight*0.672f/height);

           this.bitmap=Bitmap.createBitmap(this.bitmap,0,0,width,height,matrix,true);

           needsBitmapScale=false;
        }

        this.center.set(this.viewWidth/2,this.viewHeight/2);
        this.ripple1Radius=bitmap.getWidth()/2;
        this.ripple2Radius=bitmap.getWidth()/2;
        startAnimations();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the rings after re-attachment; before the first layout no animators exist, so
        // nothing starts.
        if(valueAnimator1!=null) valueAnimator1.start();
        if(valueAnimator2!=null) valueAnimator2.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if(valueAnimator1!=null) valueAnimator1.cancel();
        if(valueAnimator2!=null) valueAnimator2.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

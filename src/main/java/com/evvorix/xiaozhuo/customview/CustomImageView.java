/*
 * Loads an image from a URL with Glide only while the view is attached to a window, and darkens
 * the picture while it is pressed. setImageUrl remembers the URL. onAttachedToWindow replays it
 * and onDetachedFromWindow clears the image, so a view that leaves the window and returns loads
 * its image again.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CustomImageView extends AppCompatImageView {

  private String imageUrl;
  private boolean attached;

  public CustomImageView(Context context) {
    super(context);
  }

  public CustomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onAttachedToWindow() {
    // The flag must be true before the replay, or setImageUrl would only store the URL without
    // loading it.
    attached = true;
    setImageUrl(imageUrl);
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    attached = false;
    setImageBitmap(null);
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A press multiplies the drawable by grey, and a release or cancel clears the filter. mutate
    // keeps the filter from reaching other views that share the same drawable state. The event
    // still goes to super, so normal click handling is kept.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
          drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        drawable = this.getDrawable();
        if (drawable != null) {
          drawable.mutate().clearColorFilter();
        }
        break;
    }
    return super.onTouchEvent(event);
  }


  public void setImageUrl(String url) {
    // A null or empty URL is ignored, which keeps the previous URL and image. While detached, the
    // URL is only stored until the next attach.
    if (!TextUtils.isEmpty(url)) {
      imageUrl = url;
      if (attached) {
        RequestOptions options = new RequestOptions()
            .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")));
        Glide.with(this.getContext())
            .load(url)
            .apply(options)
            .into(this);
      }
    }
  }
}

/*
 * Stops enclosing scrolling containers from taking over touches that this ScrollView sees. Each
 * time it is asked whether to intercept a touch, it tells its parent not to intercept, while
 * leaving its own decision to ScrollView.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

  public CustomScrollView(Context context) {
    this(context, null);
  }

  public CustomScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // A parent ViewGroup clears this request when a new gesture starts, so it is made again on
    // each intercept check rather than once.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.onInterceptTouchEvent(ev);
  }
}

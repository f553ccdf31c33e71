/*
 * Connects a RecommendTaskMarqueeViewHolder to its row layout. The constructor finds the round
 * icon and the content text by id and stores them in the holder, and unbind nulls both fields. A
 * binding object can be unbound once; a second call throws because the first one clears the
 * target.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.CircleImageView;

public class RecommendTaskMarqueeRecyclerViewAdapter$RecommendTaskMarqueeViewHolder_ViewBinding implements Unbinder {
  private RecommendTaskMarqueeRecyclerViewAdapter.RecommendTaskMarqueeViewHolder target;

  @UiThread
  public RecommendTaskMarqueeRecyclerViewAdapter$RecommendTaskMarqueeViewHolder_ViewBinding(
      RecommendTaskMarqueeRecyclerViewAdapter.RecommendTaskMarqueeViewHolder target, View source) {
    this.target = target;

    // The icon view must be a CircleImageView. A missing id or another view type makes the lookup
    // throw, with the field name in the message.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_marquee_icon, "field 'itemIcon'", CircleImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTaskMarqueeRecyclerViewAdapter.RecommendTaskMarqueeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemContent = null;
  }
}

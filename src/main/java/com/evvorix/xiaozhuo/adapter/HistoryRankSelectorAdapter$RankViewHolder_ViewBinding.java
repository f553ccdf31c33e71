/*
 * Looks up the three views of a HistoryRankSelectorAdapter row by id and assigns them to the
 * RankViewHolder fields. It throws if a view is absent or has another type. unbind nulls those
 * fields again and throws if called a second time.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class HistoryRankSelectorAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private HistoryRankSelectorAdapter.RankViewHolder target;

  @UiThread
  public HistoryRankSelectorAdapter$RankViewHolder_ViewBinding(
      HistoryRankSelectorAdapter.RankViewHolder target, View source) {
    this.target = target;

    target.itemRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'itemRootView'", LinearLayout.class);
    target.itemWeekTv = Utils.findRequiredViewAsType(source, com.evvorix.xiaozhuo.R.id.itemWeekTv, "field 'itemWeekTv'", TextView.class);
    target.itemTimeTv = Utils.findRequiredViewAsType(source, com.evvorix.xiaozhuo.R.id.item_time, "field 'itemTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRankSelectorAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.itemRootView = null;
    target.itemWeekTv = null;
    target.itemTimeTv = null;
  }
}

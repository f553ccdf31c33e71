/*
 * Binds the same five views and quick-peck click as the DiscoverFragment2 binding, but into a
 * DiscoverFragment: each view is found by id and stored in the field of the same name, and unbind
 * clears them.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View quickPeckView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has the wrong type, so
    // binding fails at once rather than leaving a null field.
    target.totalPeckTv = Utils.findRequiredViewAsType(source, R.id.discover_total_peck_tv, "field 'totalPeckTv'", TextView.class);
    target.totalRewardTv = Utils.findRequiredViewAsType(source, R.id.discover_total_reward_tv, "field 'totalRewardTv'", TextView.class);
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.discover_tab_rv, "field 'tabRv'", RecyclerView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.discover_content_rv, "field 'contentRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.discover_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.discover_quick_peck_iv, "method 'onClick'");
    quickPeckView = view;
    // Taps pass through the debouncing listener, which swallows quick repeats, before reaching
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPeckTv = null;
    target.totalRewardTv = null;
    target.tabRv = null;
    target.contentRv = null;
    target.emptyLayout = null;

    // The listener captures target, so it is removed along with the view reference.
    quickPeckView.setOnClickListener(null);
    quickPeckView = null;
  }
}

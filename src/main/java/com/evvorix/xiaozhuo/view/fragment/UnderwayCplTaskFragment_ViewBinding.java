/*
 * Connects UnderwayCplTaskFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click listeners that forward to clickEvent; unbind
 * reverses all of that. The binding also keeps its own references to the clickable views, so
 * unbind can still remove their listeners after the fragment's fields are cleared. unbind may run
 * only once per binding.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class UnderwayCplTaskFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binding as already released.
   */
  private UnderwayCplTaskFragment target;

  private View nextButtonView;

  private View coverLayoutView;

  private View rightNullButtonView;

  private View floatImageView;

  private View leftRvRankEnterView;

  /**
   * top_entry has no field on the fragment, so this reference is the only handle for removing its
   * listener.
   */
  private View topEntryView;

  private View weekRankBannerView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here instead of
   * leaving a null field in the fragment.
   */
  @UiThread
  public UnderwayCplTaskFragment_ViewBinding(final UnderwayCplTaskFragment target, View source) {
    this.target = target;

    View view;
    target.leftRecyclerViewCplTaskFragment = Utils.findRequiredViewAsType(source, R.id.left_recycler_view_cpl_task_fragment, "field 'leftRecyclerViewCplTaskFragment'", RecyclerView.class);
    target.rightRecyclerViewCplTaskFragment = Utils.findRequiredViewAsType(source, R.id.right_recycler_view_cpl_task_fragment, "field 'rightRecyclerViewCplTaskFragment'", RecyclerView.class);
    target.coverRecyclerViewCplTaskFragment = Utils.findRequiredViewAsType(source, R.id.cover_recycler_view_cpl_task_fragment, "field 'coverRecyclerViewCplTaskFragment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_button_cpl_task_fragment, "field 'nextButtonCplTaskFragment' and method 'clickEvent'");
    target.nextButtonCplTaskFragment = Utils.castView(view, R.id.next_button_cpl_task_fragment, "field 'nextButtonCplTaskFragment'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // clickEvent, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The cover overlay gets a listener too, which makes it swallow taps while it is visible.
    view = Utils.findRequiredView(source, R.id.cover_lineay_layout_cp_l_task_fragment, "field 'coverLineayLayoutCpLTaskFragment' and method 'clickEvent'");
    target.coverLineayLayoutCpLTaskFragment = Utils.castView(view, R.id.cover_lineay_layout_cp_l_task_fragment, "field 'coverLineayLayoutCpLTaskFragment'", LinearLayout.class);
    coverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.rightNullLayout = Utils.findRequiredViewAsType(source, R.id.right_null_layout, "field 'rightNullLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_null_button, "field 'rightNullButton' and method 'clickEvent'");
    target.rightNullButton = Utils.castView(view, R.id.right_null_button, "field 'rightNullButton'", TextView.class);
    rightNullButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.float_image, "field 'floatImage' and method 'clickEvent'");
    target.floatImage = Utils.castView(view, R.id.float_image, "field 'floatImage'", ImageView.class);
    floatImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_rank_banner_iv, "field 'weekRankBannerIv' and method 'clickEvent'");
    target.weekRankBannerIv = Utils.castView(view, R.id.week_rank_banner_iv, "field 'weekRankBannerIv'", ImageView.class);
    weekRankBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rv_rank_enter_iv, "field 'leftRvRankEnterIv' and method 'clickEvent'");
    target.leftRvRankEnterIv = Utils.castView(view, R.id.left_rv_rank_enter_iv, "field 'leftRvRankEnterIv'", ImageView.class);
    leftRvRankEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Bound for its click only; clickEvent sends it down the same path as float_image.
    view = Utils.findRequiredView(source, R.id.top_entry, "method 'clickEvent'");
    topEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnderwayCplTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment lives on;
    // fragment code that reaches these fields afterwards finds null.
    target.leftRecyclerViewCplTaskFragment = null;
    target.rightRecyclerViewCplTaskFragment = null;
    target.coverRecyclerViewCplTaskFragment = null;
    target.nextButtonCplTaskFragment = null;
    target.coverLineayLayoutCpLTaskFragment = null;
    target.rightNullLayout = null;
    target.rightNullButton = null;
    target.loading = null;
    target.floatImage = null;
    target.weekRankBannerIv = null;
    target.leftRvRankEnterIv = null;

    // Listeners are removed through the references saved in the constructor, because the
    // fragment's fields no longer point at these views.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    coverLayoutView.setOnClickListener(null);
    coverLayoutView = null;
    rightNullButtonView.setOnClickListener(null);
    rightNullButtonView = null;
    floatImageView.setOnClickListener(null);
    floatImageView = null;
    weekRankBannerView.setOnClickListener(null);
    weekRankBannerView = null;
    leftRvRankEnterView.setOnClickListener(null);
    leftRvRankEnterView = null;
    topEntryView.setOnClickListener(null);
    topEntryView = null;
  }
}

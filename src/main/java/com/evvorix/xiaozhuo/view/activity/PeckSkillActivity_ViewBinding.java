/*
 * Binds PeckSkillActivity's title bar, list and refresh layout into the activity's fields and
 * sends clicks on the back arrow to clickEvent. The back arrow is the only clickable view, so
 * titleBackView is the only listener unbind has to remove. unbind also nulls the eight fields and
 * may be called only once.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvorix.xiaozhuo.R;

public class PeckSkillActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private PeckSkillActivity target;

  private View titleBackView;

  @UiThread
  public PeckSkillActivity_ViewBinding(final PeckSkillActivity peckSkillActivity, View view) {
    this.target = peckSkillActivity;

    // Looked up without a type first because the same view is cast into titleBack and also stored
    // for the listener.
    View view1 = Utils.findRequiredView(view, R.id.title_back, "field 'titleBack' and method 'clickEvent'");
    peckSkillActivity.titleBack = Utils.castView(view1, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view1;
    // Debounced clicks pass the arrow view to clickEvent, which switches on its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        peckSkillActivity.clickEvent(p0);
      }
    });
    peckSkillActivity.titleLeftText = Utils.findRequiredViewAsType(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    peckSkillActivity.titleTitle = Utils.findRequiredViewAsType(view, R.id.title_title, "field 'titleTitle'", TextView.class);
    peckSkillActivity.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    peckSkillActivity.titleRightImg = Utils.findRequiredViewAsType(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    peckSkillActivity.titleRl = Utils.findRequiredViewAsType(view, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    peckSkillActivity.skillRecyclerView = Utils.findRequiredViewAsType(view, R.id.skill_recycler_view, "field 'skillRecyclerView'", RecyclerView.class);
    peckSkillActivity.peckSkillRefresh = Utils.findRequiredViewAsType(view, R.id.peck_skill_refresh, "field 'peckSkillRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeckSkillActivity peckSkillActivity = target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (peckSkillActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    peckSkillActivity.titleBack = null;
    peckSkillActivity.titleLeftText = null;
    peckSkillActivity.titleTitle = null;
    peckSkillActivity.titleRightText = null;
    peckSkillActivity.titleRightImg = null;
    peckSkillActivity.titleRl = null;
    peckSkillActivity.skillRecyclerView = null;
    peckSkillActivity.peckSkillRefresh = null;

    // Removing the listener drops the anonymous class that captures the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}

/*
 * Binds PhotoActivity's pager, dot row and root layout into its fields. None of them gets a
 * listener here, so unbind only nulls the three fields and marks the binding cleared, throwing if
 * it is called again.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity photoActivity, View view) {
    this.target = photoActivity;

    // Each lookup throws, naming the field, if the id is missing from the root or the view has a
    // different type.
    photoActivity.photoViewPager = Utils.findRequiredViewAsType(view, R.id.photo_view_pager, "field 'photoViewPager'", ViewPager.class);
    photoActivity.photoBottomLinearLayout = Utils.findRequiredViewAsType(view, R.id.photo_bottom_linear_layout, "field 'photoBottomLinearLayout'", LinearLayout.class);
    photoActivity.photoRelativeLayout = Utils.findRequiredViewAsType(view, R.id.photo_relative_layout, "field 'photoRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity photoActivity = target;
    if (photoActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    photoActivity.photoViewPager = null;
    photoActivity.photoBottomLinearLayout = null;
    photoActivity.photoRelativeLayout = null;
  }
}

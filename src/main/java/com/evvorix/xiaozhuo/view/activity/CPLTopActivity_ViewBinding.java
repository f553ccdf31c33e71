/*
 * Connects a CPLTopActivity to its view tree. The constructor fills nine activity fields by
 * looking up each id in source and casting it to the declared widget type. It attaches debounced
 * listeners that forward clicks on the back arrow and on the float button to clickEvent. Those two
 * views are also kept here so unbind can detach their listeners. unbind nulls all nine fields and
 * throws if it is called twice.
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

import com.evvorix.xiaozhuo.R;

public class CPLTopActivity_ViewBinding implements Unbinder {
  private CPLTopActivity target;

  private View backView;

  private View floatButtonView;

  @UiThread
  public CPLTopActivity_ViewBinding(final CPLTopActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong widget type throws with the quoted field
    // name, so the layout passed as source must contain all of these ids.
    target.cplTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.cplTopRecyclerView, "field 'cplTopRecyclerView'", RecyclerView.class);
    // The back arrow is both a field and a click target, so the one view that is found is cast for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'clickEvent'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightImg'", ImageView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // The float button is handled the same way: one lookup supplies both the field and the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.cplTopFloatButton, "field 'cplTopFloatButton' and method 'clickEvent'");
    target.cplTopFloatButton = Utils.castView(view, R.id.cplTopFloatButton, "field 'cplTopFloatButton'", ImageView.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.backGroundImage = Utils.findRequiredViewAsType(source, R.id.backGroundImage, "field 'backGroundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPLTopActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cplTopRecyclerView = null;
    target.titleBack = null;
    target.titleLeftText = null;
    target.titleTitle = null;
    target.titleRightText = null;
    target.titleRightImg = null;
    target.titleRl = null;
    target.cplTopFloatButton = null;
    target.backGroundImage = null;

    // Both listeners are removed before the references are dropped, so the views no longer point
    // at the activity.
    backView.setOnClickListener(null);
    backView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
  }
}

/*
 * Copies the four views of an entry row into the row holder's fields: the title, the content text,
 * the video image and the padded linear layout, each found by resource id under the given root.
 * Lookups throw, naming the field, when an id is missing or the view has a different type. unbind
 * nulls the fields and the target.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class PeckSkillRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
  private PeckSkillRecyclerViewAdapter.MyHolder target;

  @UiThread
  public PeckSkillRecyclerViewAdapter$MyHolder_ViewBinding(PeckSkillRecyclerViewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.peckSkillTitle = Utils.findRequiredViewAsType(source, R.id.peck_skill_title, "field 'peckSkillTitle'", TextView.class);
    target.peckSkillContent = Utils.findRequiredViewAsType(source, R.id.peck_skill_content, "field 'peckSkillContent'", TextView.class);
    target.peckSkillVideo = Utils.findRequiredViewAsType(source, R.id.peck_skill_video, "field 'peckSkillVideo'", ImageView.class);
    target.peckSkillLinearLayout = Utils.findRequiredViewAsType(source, R.id.peck_skill_linear_layout, "field 'peckSkillLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeckSkillRecyclerViewAdapter.MyHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peckSkillTitle = null;
    target.peckSkillContent = null;
    target.peckSkillVideo = null;
    target.peckSkillLinearLayout = null;
  }
}

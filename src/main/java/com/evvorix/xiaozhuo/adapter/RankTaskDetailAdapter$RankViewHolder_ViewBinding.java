/*
 * Wires a RankTaskDetailAdapter.RankViewHolder to its row layout. The constructor looks up four
 * child views by id and stores them in the holder's fields, and unbind releases them again. Each
 * binding object can be unbound once; a second call throws because the first one clears the
 * target.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class RankTaskDetailAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankTaskDetailAdapter.RankViewHolder target;

  @UiThread
  public RankTaskDetailAdapter$RankViewHolder_ViewBinding(RankTaskDetailAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the row or the
    // view has another type, so the row layout must contain all four ids with matching view types.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_task_icon, "field 'itemIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemReward = Utils.findRequiredViewAsType(source, R.id.item_reward, "field 'itemReward'", TextView.class);
    target.osIcon = Utils.findRequiredViewAsType(source, R.id.os_icon, "field 'osIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTaskDetailAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind call fails
    // at the check above.
    this.target = null;

    target.itemIcon = null;
    target.itemName = null;
    target.itemReward = null;
    target.osIcon = null;
  }
}

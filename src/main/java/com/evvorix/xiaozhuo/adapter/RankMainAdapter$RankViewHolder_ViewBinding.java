/*
 * Copies eight views of a ranking row, found by resource id under the given root, into the
 * holder's fields, and nulls them again on unbind. The detail list and its container are not bound
 * here; the holder looks those up itself with findViewById. A second unbind throws because target
 * is cleared on the first.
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
import com.evvorix.xiaozhuo.customview.CircleImageView;

public class RankMainAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankMainAdapter.RankViewHolder target;

  @UiThread
  public RankMainAdapter$RankViewHolder_ViewBinding(RankMainAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type, so the row layout must contain all eight.
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", CircleImageView.class);
    target.itemCrown = Utils.findRequiredViewAsType(source, R.id.item_crown, "field 'itemCrown'", ImageView.class);
    target.itemRankDesc = Utils.findRequiredViewAsType(source, R.id.item_rank_desc, "field 'itemRankDesc'", TextView.class);
    target.itemRankSpecialTag = Utils.findRequiredViewAsType(source, R.id.item_rank_special_tag, "field 'itemRankSpecialTag'", ImageView.class);
    target.itemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
    target.itemTotalIncome = Utils.findRequiredViewAsType(source, R.id.itemTotalIncome, "field 'itemTotalIncome'", TextView.class);
    target.itemRankReward = Utils.findRequiredViewAsType(source, R.id.item_rank_reward, "field 'itemRankReward'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankMainAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvatar = null;
    target.itemCrown = null;
    target.itemRankDesc = null;
    target.itemRankSpecialTag = null;
    target.itemUserName = null;
    target.itemTotalIncome = null;
    target.itemRankReward = null;
    target.arrowIcon = null;
  }
}

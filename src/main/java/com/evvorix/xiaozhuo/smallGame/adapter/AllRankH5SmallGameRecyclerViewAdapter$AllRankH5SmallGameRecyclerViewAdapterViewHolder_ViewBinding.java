/*
 * Binds the six views of a ranked game row (icon, name, total reward, rank rule, start button and
 * detail link) to the holder's fields, and clears them on unbind. ButterKnife.bind in the holder
 * constructor locates this class by the holder's nested class name followed by "_ViewBinding".
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class AllRankH5SmallGameRecyclerViewAdapter$AllRankH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
  private AllRankH5SmallGameRecyclerViewAdapter.AllRankH5SmallGameRecyclerViewAdapterViewHolder target;

  @UiThread
  public AllRankH5SmallGameRecyclerViewAdapter$AllRankH5SmallGameRecyclerViewAdapterViewHolder_ViewBinding(
      AllRankH5SmallGameRecyclerViewAdapter.AllRankH5SmallGameRecyclerViewAdapterViewHolder target,
      View view) {
    this.target = target;
    // Binding throws if a listed id is absent from the inflated row or has another view type, and
    // the quoted text names the field in the message.
    target.itemIconIv = Utils.findRequiredViewAsType(view, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemAllPriceTv = Utils.findRequiredViewAsType(view, R.id.item_all_price_tv, "field 'itemAllPriceTv'", TextView.class);
    target.itemRankTv = Utils.findRequiredViewAsType(view, R.id.item_rank_tv, "field 'itemRankTv'", TextView.class);
    target.itemStartButton = Utils.findRequiredViewAsType(view, R.id.item_start_button, "field 'itemStartButton'", Button.class);
    target.itemGoDetailTv = Utils.findRequiredViewAsType(view, R.id.item_go_detail_tv, "field 'itemGoDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRankH5SmallGameRecyclerViewAdapter.AllRankH5SmallGameRecyclerViewAdapterViewHolder target = this.target;
    // Bindings can be cleared once; after target is set to null, a later call reaches the
    // exception below.
    if (target != null) {
      this.target = null;
      target.itemIconIv = null;
      target.itemNameTv = null;
      target.itemAllPriceTv = null;
      target.itemRankTv = null;
      target.itemStartButton = null;
      target.itemGoDetailTv = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Binds the ten views of a game level row to the holder's fields: icon, name, progress image, four
 * reward slots, total reward, current reward text and "new" badge. It releases them on unbind.
 * ButterKnife.bind finds this class from the holder's nested class name with "_ViewBinding"
 * appended, so both names must stay in step.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evvorix.xiaozhuo.R;

public class H5SmallGameAllLevelRecyclerAdapter$H5SmallGameAllLevelRecyclerAdapterViewHolder_ViewBinding implements Unbinder {
  private H5SmallGameAllLevelRecyclerAdapter.H5SmallGameAllLevelRecyclerAdapterViewHolder target;

  @UiThread
  public H5SmallGameAllLevelRecyclerAdapter$H5SmallGameAllLevelRecyclerAdapterViewHolder_ViewBinding(
      H5SmallGameAllLevelRecyclerAdapter.H5SmallGameAllLevelRecyclerAdapterViewHolder target,
      View view) {
    this.target = target;
    // Every id must exist in the row view with the given type; otherwise binding throws, and the
    // quoted field name appears in the message.
    target.itemIconIv = Utils.findRequiredViewAsType(view, R.id.item_icon_iv, "field 'itemIconIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemProgressIv = Utils.findRequiredViewAsType(view, R.id.item_progress_iv, "field 'itemProgressIv'", ImageView.class);
    // The adapter fills the four price slots in reward order, tv1 with the first reward through
    // tv4 with the fourth.
    target.itemPriceTv1 = Utils.findRequiredViewAsType(view, R.id.item_price_tv1, "field 'itemPriceTv1'", TextView.class);
    target.itemPriceTv2 = Utils.findRequiredViewAsType(view, R.id.item_price_tv2, "field 'itemPriceTv2'", TextView.class);
    target.itemPriceTv3 = Utils.findRequiredViewAsType(view, R.id.item_price_tv3, "field 'itemPriceTv3'", TextView.class);
    target.itemPriceTv4 = Utils.findRequiredViewAsType(view, R.id.item_price_tv4, "field 'itemPriceTv4'", TextView.class);
    target.itemAllPriceTv = Utils.findRequiredViewAsType(view, R.id.item_all_price_tv, "field 'itemAllPriceTv'", TextView.class);
    target.itemCurrentPriceTv = Utils.findRequiredViewAsType(view, R.id.item_current_price_tv, "field 'itemCurrentPriceTv'", TextView.class);
    target.itemNewFlagTv = Utils.findRequiredViewAsType(view, R.id.item_new_flag_tv, "field 'itemNewFlagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5SmallGameAllLevelRecyclerAdapter.H5SmallGameAllLevelRecyclerAdapterViewHolder target = this.target;
    // Only the first call clears the fields; once target is null, a repeat call throws below.
    if (target != null) {
      this.target = null;
      target.itemIconIv = null;
      target.itemNameTv = null;
      target.itemProgressIv = null;
      target.itemPriceTv1 = null;
      target.itemPriceTv2 = null;
      target.itemPriceTv3 = null;
      target.itemPriceTv4 = null;
      target.itemAllPriceTv = null;
      target.itemCurrentPriceTv = null;
      target.itemNewFlagTv = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

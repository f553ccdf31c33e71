/*
 * Fills the name, icon and cover views of UserInfoInterestAdapter.MyHolder from its row and clears
 * them on unbind. A missing or differently typed view makes the constructor throw. A second unbind
 * throws because the target is already null.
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

public class UserInfoInterestAdapter$MyHolder_ViewBinding implements Unbinder {

  private UserInfoInterestAdapter.MyHolder target;

  @UiThread
  public UserInfoInterestAdapter$MyHolder_ViewBinding(UserInfoInterestAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemCover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'itemCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoInterestAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's views so the holder no longer keeps them.
    target.itemNameTv = null;
    target.itemIcon = null;
    target.itemCover = null;
  }
}

/*
 * Wires the three view fields of a UserInfoJobAdapter holder to the views found by id in the item
 * layout, and later clears them; the constructor binds once, and unbind may succeed only once per
 * binding.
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

public class UserInfoJobAdapter$MyHolder_ViewBinding implements Unbinder {
    private UserInfoJobAdapter.MyHolder target;

    @UiThread
    public UserInfoJobAdapter$MyHolder_ViewBinding(UserInfoJobAdapter.MyHolder myHolder, View view) {
        this.target = myHolder;
        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type.
        myHolder.itemNameTv = Utils.findRequiredViewAsType(view, R.id.ct_title, "field 'itemNameTv'", TextView.class);
        myHolder.itemIcon = Utils.findRequiredViewAsType(view, R.id.ct_icon, "field 'itemIcon'", ImageView.class);
        myHolder.itemCover = Utils.findRequiredViewAsType(view, R.id.ct_cover, "field 'itemCover'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UserInfoJobAdapter.MyHolder myHolder = this.target;
        if (myHolder != null) {
            this.target = null;
            myHolder.itemNameTv = null;
            myHolder.itemIcon = null;
            myHolder.itemCover = null;
            return;
        }
        // A second unbind ends here because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Connects a MyViewHolder's icon, name, money and button views to the matching ids in a top-list
 * row. All four lookups are required and type-checked; unbind nulls them and the holder, so a
 * repeated unbind throws.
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

public class CPLTopRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CPLTopRecyclerViewAdapter.MyViewHolder holder;

    @UiThread
    public CPLTopRecyclerViewAdapter$MyViewHolder_ViewBinding(CPLTopRecyclerViewAdapter.MyViewHolder holder, View view) {
        this.holder = holder;
        holder.itemIcon = Utils.findRequiredViewAsType(view, R.id.item_icon, "field 'itemIcon'", ImageView.class);
        holder.itemName = Utils.findRequiredViewAsType(view, R.id.item_name, "field 'itemName'", TextView.class);
        holder.itemMoney = Utils.findRequiredViewAsType(view, R.id.item_money, "field 'itemMoney'", TextView.class);
        // itemButton is bound here, but the adapter's onBindViewHolder does not change it.
        holder.itemButton = Utils.findRequiredViewAsType(view, R.id.item_button, "field 'itemButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CPLTopRecyclerViewAdapter.MyViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.itemIcon = null;
            holder.itemName = null;
            holder.itemMoney = null;
            holder.itemButton = null;
            return;
        }
        // Thrown when unbind runs again after the fields were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

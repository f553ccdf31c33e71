/*
 * Connects a reward-group card's number, title, price, description, nested list and expand bar
 * (text, arrow image and container) to views in the card layout. Every lookup is required and
 * type-checked, so a missing or mistyped id throws while binding. unbind nulls all eight fields
 * and the holder, and throws if called again.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class CplRecyclerViewTwoAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CplRecyclerViewTwoAdapter.MyViewHolder holder;

    @UiThread
    public CplRecyclerViewTwoAdapter$MyViewHolder_ViewBinding(CplRecyclerViewTwoAdapter.MyViewHolder holder, View view) {
        this.holder = holder;
        holder.itemFlag = Utils.findRequiredViewAsType(view, R.id.item_flag, "field 'itemFlag'", TextView.class);
        holder.itemTitle = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'itemTitle'", TextView.class);
        holder.itemPrice = Utils.findRequiredViewAsType(view, R.id.item_price, "field 'itemPrice'", TextView.class);
        holder.itemDescription = Utils.findRequiredViewAsType(view, R.id.item_description, "field 'itemDescription'", TextView.class);
        // Nested list that shows the group's ranked users; the adapter replaces its layout manager
        // and adapter on each bind.
        holder.itemRecyclerView = Utils.findRequiredViewAsType(view, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
        holder.itemRecyclerViewStatusText = Utils.findRequiredViewAsType(view, R.id.item_recycler_view_status_text, "field 'itemRecyclerViewStatusText'", TextView.class);
        holder.itemRecyclerViewStatusImage = Utils.findRequiredViewAsType(view, R.id.item_recycler_view_status_image, "field 'itemRecyclerViewStatusImage'", ImageView.class);
        // Tap target for expanding or collapsing; itemRecyclerViewStatusText and
        // itemRecyclerViewStatusImage sit inside it.
        holder.itemRecyclerViewStatus = Utils.findRequiredViewAsType(view, R.id.item_recycler_view_status, "field 'itemRecyclerViewStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CplRecyclerViewTwoAdapter.MyViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.itemFlag = null;
            holder.itemTitle = null;
            holder.itemPrice = null;
            holder.itemDescription = null;
            holder.itemRecyclerView = null;
            holder.itemRecyclerViewStatusText = null;
            holder.itemRecyclerViewStatusImage = null;
            holder.itemRecyclerViewStatus = null;
            return;
        }
        // Thrown when unbind runs after the fields were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Connects a MyViewHolder's content text, tick image and divider line to views in a reward-stage
 * row, and releases them on unbind. Each lookup throws if its id is missing; a second unbind
 * throws because holder is already null.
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

public class CPLRewardListRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CPLRewardListRecyclerViewAdapter.MyViewHolder holder;

    @UiThread
    public CPLRewardListRecyclerViewAdapter$MyViewHolder_ViewBinding(CPLRewardListRecyclerViewAdapter.MyViewHolder holder, View view) {
        this.holder = holder;
        holder.itemContent = Utils.findRequiredViewAsType(view, R.id.item_content, "field 'itemContent'", TextView.class);
        holder.itemTips = Utils.findRequiredViewAsType(view, R.id.item_tips, "field 'itemTips'", ImageView.class);
        // The divider is only shown or hidden, so it is bound as a plain View with no type check.
        holder.itemLine = Utils.findRequiredView(view, R.id.item_line, "field 'itemLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CPLRewardListRecyclerViewAdapter.MyViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.itemContent = null;
            holder.itemTips = null;
            holder.itemLine = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

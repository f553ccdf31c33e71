/*
 * Connects a MyHolder's itemContent field to the TextView with id item_content in the row view,
 * and later releases it. The constructor keeps the holder and fills the field through
 * ButterKnife's required lookup, which throws if the view is missing or has the wrong type.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class CPLAccountInfoRecyclerViewAdapter$MyHolder_ViewBinding implements Unbinder {
    private CPLAccountInfoRecyclerViewAdapter.MyHolder holder;

    @UiThread
    public CPLAccountInfoRecyclerViewAdapter$MyHolder_ViewBinding(CPLAccountInfoRecyclerViewAdapter.MyHolder holder, View view) {
        this.holder = holder;
        holder.itemContent = Utils.findRequiredViewAsType(view, R.id.item_content, "field 'itemContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CPLAccountInfoRecyclerViewAdapter.MyHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.itemContent = null;
            return;
        }
        // Reached only on a second unbind, because the first unbind has already cleared holder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

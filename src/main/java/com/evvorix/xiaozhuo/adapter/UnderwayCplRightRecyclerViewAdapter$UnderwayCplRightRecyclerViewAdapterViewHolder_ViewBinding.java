/*
 * Binds the five views of a task-group row in the right-hand list to the holder's fields: a title,
 * a nested RecyclerView for the group's tasks, an empty-state layout with its message text, and a
 * footer layout. Lookups run on the UI thread against the row's inflated view and fail when an id
 * is absent or the view is not of the requested type. unbind nulls the fields and the stored
 * target, and calling it again throws IllegalStateException.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class UnderwayCplRightRecyclerViewAdapter$UnderwayCplRightRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to detect a repeated call.
     */
    private UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewAdapterViewHolder target;

    @UiThread
    public UnderwayCplRightRecyclerViewAdapter$UnderwayCplRightRecyclerViewAdapterViewHolder_ViewBinding(UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewAdapterViewHolder target, View source) {
        this.target = target;

        target.itemTextViewTitle = Utils.findRequiredViewAsType(source, R.id.item_text_view_title, "field 'itemTextViewTitle'", TextView.class);
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
        target.itemNullLayout = Utils.findRequiredViewAsType(source, R.id.item_null_layout, "field 'itemNullLayout'", LinearLayout.class);
        target.itemNullText = Utils.findRequiredViewAsType(source, R.id.item_null_text, "field 'itemNullText'", TextView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_linear, "field 'footerView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTextViewTitle = null;
        target.itemRecyclerView = null;
        target.itemNullLayout = null;
        target.itemNullText = null;
        target.footerView = null;
    }
}

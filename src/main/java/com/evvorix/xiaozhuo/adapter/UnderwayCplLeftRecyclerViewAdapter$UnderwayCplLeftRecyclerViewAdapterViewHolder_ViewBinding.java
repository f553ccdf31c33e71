/*
 * Looks up the four child views of a left-list row by id and stores them in the holder's fields,
 * so binding code can use them directly. The constructor runs on the UI thread with the row's
 * inflated view, and each lookup fails if its id is missing or the view has the wrong type. unbind
 * clears the fields once; a second call throws IllegalStateException.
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

public class UnderwayCplLeftRecyclerViewAdapter$UnderwayCplLeftRecyclerViewAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private UnderwayCplLeftRecyclerViewAdapter.UnderwayCplLeftRecyclerViewAdapterViewHolder target;

    @UiThread
    public UnderwayCplLeftRecyclerViewAdapter$UnderwayCplLeftRecyclerViewAdapterViewHolder_ViewBinding(UnderwayCplLeftRecyclerViewAdapter.UnderwayCplLeftRecyclerViewAdapterViewHolder target, View source) {
        this.target = target;

        target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
        target.itemFlag = Utils.findRequiredView(source, R.id.item_flag, "field 'itemFlag'");
        target.itemSubText = Utils.findRequiredViewAsType(source, R.id.item_sub_text, "field 'itemSubText'", TextView.class);
        target.textIcon = Utils.findRequiredViewAsType(source, R.id.text_icon, "field 'textIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnderwayCplLeftRecyclerViewAdapter.UnderwayCplLeftRecyclerViewAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;
        target.itemFlag = null;
        target.itemSubText = null;
        target.textIcon = null;
    }
}

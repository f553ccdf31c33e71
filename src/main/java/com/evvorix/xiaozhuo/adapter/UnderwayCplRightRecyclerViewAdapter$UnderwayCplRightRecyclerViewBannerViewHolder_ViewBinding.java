/*
 * Binds the single auto-scrolling pager of the banner row to its holder field, looked up by id in
 * the row's inflated view on the UI thread. unbind releases the field and the target, and a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.autoScrollViewPager.AutoScrollViewPager;

public class UnderwayCplRightRecyclerViewAdapter$UnderwayCplRightRecyclerViewBannerViewHolder_ViewBinding implements Unbinder {
    private UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewBannerViewHolder target;

    @UiThread
    public UnderwayCplRightRecyclerViewAdapter$UnderwayCplRightRecyclerViewBannerViewHolder_ViewBinding(UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewBannerViewHolder target, View source) {
        this.target = target;

        target.itemNoticeViewPager = Utils.findRequiredViewAsType(source, R.id.item_notice_view_pager, "field 'itemNoticeViewPager'", AutoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnderwayCplRightRecyclerViewAdapter.UnderwayCplRightRecyclerViewBannerViewHolder target = this.target;
        // Guards against a double release: the target is cleared before the field, so any later
        // call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNoticeViewPager = null;
    }
}

/*
 * Attaches the six views of the treasure-task row to its holder: a countdown text, a task icon,
 * the task name, a second tag text, a reward text and the background image that takes clicks. Each
 * is found by id in the row's view and cast to its expected type, and the lookup fails when the
 * view is absent or mistyped. unbind drops every reference so the holder no longer reaches these
 * views, and it throws IllegalStateException if the bindings were already cleared.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.CountDownTv;

public class UnderwayCplRightRecyclerViewAdapter$UnderwayTreasureTaskViewHolder_ViewBinding implements Unbinder {
    private UnderwayCplRightRecyclerViewAdapter.UnderwayTreasureTaskViewHolder target;

    @UiThread
    public UnderwayCplRightRecyclerViewAdapter$UnderwayTreasureTaskViewHolder_ViewBinding(UnderwayCplRightRecyclerViewAdapter.UnderwayTreasureTaskViewHolder target, View source) {
        this.target = target;

        target.itemTvCountDown = Utils.findRequiredViewAsType(source, R.id.item_tv_count_down, "field 'itemTvCountDown'", CountDownTv.class);
        // ImageFilterView comes from the ConstraintLayout library, so the layout must declare that
        // exact type for this cast to succeed.
        target.itemTaskIcon = Utils.findRequiredViewAsType(source, R.id.item_task_icon, "field 'itemTaskIcon'", ImageFilterView.class);
        target.itemTaskName = Utils.findRequiredViewAsType(source, R.id.item_task_name, "field 'itemTaskName'", TextView.class);
        target.itemTag2 = Utils.findRequiredViewAsType(source, R.id.item_tag_2, "field 'itemTag2'", TextView.class);
        target.itemTaskReward = Utils.findRequiredViewAsType(source, R.id.item_task_reward, "field 'itemTaskReward'", TextView.class);
        target.itemIvBg = Utils.findRequiredViewAsType(source, R.id.item_iv_bg, "field 'itemIvBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnderwayCplRightRecyclerViewAdapter.UnderwayTreasureTaskViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvCountDown = null;
        target.itemTaskIcon = null;
        target.itemTaskName = null;
        target.itemTag2 = null;
        target.itemTaskReward = null;
        target.itemIvBg = null;
    }
}

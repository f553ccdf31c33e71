/*
 * Connects a RechangeActivityHolder to the views of the item_cpl_rechange_activity row inflated
 * for view type 18, and releases them in unbind(). The constructor resolves each id under source
 * with a checked type cast and throws if one is missing. bindRechargeHolder in the adapter then
 * writes status, requirement texts and progress into these fields, so the layout must contain
 * every id here before such a row can be created.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * 充值活动
 */
public class CPLRecyclerViewAdapter$RechangeActivityHolder_ViewBinding implements Unbinder {
    private CPLRecyclerViewAdapter.RechangeActivityHolder target;

    @UiThread
    public CPLRecyclerViewAdapter$RechangeActivityHolder_ViewBinding(CPLRecyclerViewAdapter.RechangeActivityHolder target, View source) {
        this.target = target;

        // item_rl resolves to a LinearLayout here, while the task row binding reads the same id as
        // a RelativeLayout. Each binding checks the id against its own inflated layout.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemLayout'", LinearLayout.class);
        target.itemIndex = Utils.findRequiredViewAsType(source, R.id.item_index, "field 'itemIndex'", TextView.class);
        target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
        target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
        target.receiveRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_reward, "field 'receiveRewardTv'", TextView.class);
        // The single bar that shows the averaged completion of both requirements.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.layout_task1_progress, "field 'progressBar'", ProgressBar.class);

        // Views for the first requirement, filled from specialTask[0]: description, prefix,
        // current value, target value and the go button.
        target.taskDescTv1 = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'taskDescTv1'", TextView.class);
        target.taskPrefixTv1 = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_prefix, "field 'taskPrefixTv1'", TextView.class);
        target.taskFinishProgressTv1 = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_progress, "field 'taskFinishProgressTv1'", TextView.class);
        target.taskTargetProgressTv1 = Utils.findRequiredViewAsType(source, R.id.tv_task_target_progress, "field 'taskTargetProgressTv1'", TextView.class);
        target.taskConfirmBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_task_go_finish, "field 'taskConfirmBtn1'", TextView.class);

        // Views for the second requirement, filled from specialTask[1]. The suffix 2 on each id
        // keeps them apart from the first group.
        target.taskDescTv2 = Utils.findRequiredViewAsType(source, R.id.tv_task_desc2, "field 'taskDescTv2'", TextView.class);
        target.taskPrefixTv2 = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_prefix2, "field 'taskPrefixTv2'", TextView.class);
        target.taskFinishProgressTv2 = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_progress2, "field 'taskFinishProgressTv2'", TextView.class);
        target.taskTargetProgressTv2 = Utils.findRequiredViewAsType(source, R.id.tv_task_target_progress2, "field 'taskTargetProgressTv2'", TextView.class);
        target.taskConfirmBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_task_go_finish2, "field 'taskConfirmBtn2'", TextView.class);

    }

    /**
     * Clears all sixteen references in the same grouping as the constructor, after marking the
     * binding as released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before nulling the field lets the clearing below proceed,
        // while a second call sees null and throws.
        CPLRecyclerViewAdapter.RechangeActivityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.itemIndex = null;
        target.itemDesc = null;
        target.itemPrice = null;
        target.receiveRewardTv = null;
        target.progressBar = null;

        target.taskDescTv1 = null;
        target.taskPrefixTv1 = null;
        target.taskFinishProgressTv1 = null;
        target.taskTargetProgressTv1 = null;
        target.taskConfirmBtn1 = null;

        target.taskDescTv2 = null;
        target.taskPrefixTv2 = null;
        target.taskFinishProgressTv2 = null;
        target.taskTargetProgressTv2 = null;
        target.taskConfirmBtn2 = null;
    }
}

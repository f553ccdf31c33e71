/*
 * Looks up the ten views of a DayRankOrGiftHolder under its row root and assigns them to the
 * holder's fields; unbind() nulls them again. Binding runs inside the holder constructor through
 * ButterKnife.bind, before the holder reads rankNumbTv's text size, so these assignments have to
 * come first.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * 日榜，福利
 */
public class CPLRecyclerViewAdapter$DayRankOrGiftHolder_ViewBinding implements Unbinder {
    private CPLRecyclerViewAdapter.DayRankOrGiftHolder target;

    @UiThread
    public CPLRecyclerViewAdapter$DayRankOrGiftHolder_ViewBinding(CPLRecyclerViewAdapter.DayRankOrGiftHolder target, View source) {
        // Kept so unbind() can reach the same holder. Null afterwards marks the binding as
        // released.
        this.target = target;

        target.rankNumbTv = Utils.findRequiredViewAsType(source, R.id.rank_number_tv, "field 'rankNumbTv'", TextView.class);
        target.rankRewardTv = Utils.findRequiredViewAsType(source, R.id.rank_reward_tv, "field 'rankRewardTv'", TextView.class);
        target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv, "field 'rankContentTv'", TextView.class);
        target.rankButton = Utils.findRequiredViewAsType(source, R.id.rank_button, "field 'rankButton'", TextView.class);
        target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", ConstraintLayout.class);
        // rankLeftNumTv maps to the item_left_time id. The adapter uses it for the remaining-quota
        // text of non-dimension-5 rank rows and hides it otherwise.
        target.rankLeftNumTv = Utils.findRequiredViewAsType(source, R.id.item_left_time, "field 'rankLeftNumTv'", TextView.class);
        target.rankTypeTv = Utils.findRequiredViewAsType(source, R.id.rank_type_tv, "field 'rankTypeTv'", TextView.class);
        target.rankProgressLayout = Utils.findRequiredViewAsType(source, R.id.rank_progress_layout, "field 'rankProgressLayout'", RelativeLayout.class);
        target.rankProgressView = Utils.findRequiredViewAsType(source, R.id.rank_progress_view, "field 'rankProgressView'", ProgressBar.class);
        target.rankProgressTv = Utils.findRequiredViewAsType(source, R.id.rank_progress_tv, "field 'rankProgressTv'", TextView.class);

    }

    /**
     * Releases the rank row's views. Calling it twice on one binding throws IllegalStateException,
     * because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CPLRecyclerViewAdapter.DayRankOrGiftHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankNumbTv = null;
        target.rankRewardTv = null;
        target.rankContentTv = null;
        target.rankButton = null;
        target.rankLayout = null;
        target.rankLeftNumTv = null;
        target.rankTypeTv = null;
        target.rankProgressLayout = null;
        target.rankProgressView = null;
        target.rankProgressTv = null;
    }
}

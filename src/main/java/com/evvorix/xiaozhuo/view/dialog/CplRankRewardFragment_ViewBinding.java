package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the fragment's view fields and its two click targets to the inflated layout; unbind()
 * reverses this and may run only once.
 */
public class CplRankRewardFragment_ViewBinding implements Unbinder {
    private CplRankRewardFragment target;

    private View confirmTvView;

    private View recommendTaskRlView;

    @UiThread
    public CplRankRewardFragment_ViewBinding(final CplRankRewardFragment target, View source) {
        this.target = target;

        View view;
        target.rewardContentLayout = Utils.findRequiredViewAsType(source, 2131234656, "field 'rewardContentLayout'", RelativeLayout.class);
        target.userAvatarIv = Utils.findRequiredViewAsType(source, 2131234668, "field 'userAvatarIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, 2131234669, "field 'userNameTv'", TextView.class);
        target.userRewardDescTv = Utils.findRequiredViewAsType(source, 2131234670, "field 'userRewardDescTv'", TextView.class);
        target.activityTimeDesc = Utils.findRequiredViewAsType(source, 2131234654, "field 'activityTimeDesc'", TextView.class);
        target.rewardPriceIv = Utils.findRequiredViewAsType(source, 2131234660, "field 'rewardPriceIv'", ImageView.class);
        target.rewardDeliverDesc = Utils.findRequiredViewAsType(source, 2131234657, "field 'rewardDeliverDesc'", TextView.class);
        target.rewardDesc2Layout = Utils.findRequiredViewAsType(source, 2131234658, "field 'rewardDesc2Layout'", LinearLayout.class);
        target.unRewardDesc2Tv = Utils.findRequiredViewAsType(source, 2131234659, "field 'unRewardDesc2Tv'", TextView.class);
        target.userRank = Utils.findRequiredViewAsType(source, 2131234662, "field 'userRank'", TextView.class);
        target.userRankReward = Utils.findRequiredViewAsType(source, 2131234663, "field 'userRankReward'", TextView.class);
        // confirmTv is both a field and a click target, so the view is looked up once and kept in
        // confirmTvView, which unbind() needs to clear the listener.
        view = Utils.findRequiredView(source, 2131234655, "field 'confirmTv' and method 'clickEvent'");
        target.confirmTv = Utils.castView(view, 2131234655, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // runs clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent(cur);
            }
        });
        target.recommendTaskIcon = Utils.findRequiredViewAsType(source, 2131234687, "field 'recommendTaskIcon'", ImageView.class);
        target.recommendTaskName = Utils.findRequiredViewAsType(source, 2131234691, "field 'recommendTaskName'", TextView.class);
        target.recommendTaskStage = Utils.findRequiredViewAsType(source, 2131234693, "field 'recommendTaskStage'", TextView.class);
        target.recommendSurplusTime = Utils.findRequiredViewAsType(source, 2131234684, "field 'recommendSurplusTime'", TextView.class);
        target.recommendTaskTime = Utils.findRequiredViewAsType(source, 2131234694, "field 'recommendTaskTime'", LinearLayout.class);
        target.recommendTaskAllMoney = Utils.findRequiredViewAsType(source, 2131234685, "field 'recommendTaskAllMoney'", TextView.class);
        target.recommendTaskCurrentMoney = Utils.findRequiredViewAsType(source, 2131234686, "field 'recommendTaskCurrentMoney'", TextView.class);
        target.recommendTaskItemPrice = Utils.findRequiredViewAsType(source, 2131234688, "field 'recommendTaskItemPrice'", TextView.class);
        target.recommendTaskItemRule = Utils.findRequiredViewAsType(source, 2131234689, "field 'recommendTaskItemRule'", TextView.class);
        target.recommendTaskMarquee = Utils.findRequiredViewAsType(source, 2131234690, "field 'recommendTaskMarquee'", TextView.class);
        // Same pattern as confirmTv: one lookup serves the field and the listener. Both click
        // targets call the same clickEvent, which has to tell them apart by the view passed in.
        view = Utils.findRequiredView(source, 2131234692, "field 'recommendTaskRl' and method 'clickEvent'");
        target.recommendTaskRl = Utils.castView(view, 2131234692, "field 'recommendTaskRl'", RelativeLayout.class);
        recommendTaskRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent(cur);
            }
        });
        target.firstUserLayout = Utils.findRequiredViewAsType(source, 2131234608, "field 'firstUserLayout'", LinearLayout.class);
    }

    /**
     * A second call throws because target is nulled on the first; callers drop the Unbinder after
     * using it.
     */
    @Override
    @CallSuper
    public void unbind() {
        CplRankRewardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are touched, so the binding counts as cleared from this point
        // on.
        this.target = null;

        target.rewardContentLayout = null;
        target.userAvatarIv = null;
        target.userNameTv = null;
        target.userRewardDescTv = null;
        target.activityTimeDesc = null;
        target.rewardPriceIv = null;
        target.rewardDeliverDesc = null;
        target.rewardDesc2Layout = null;
        target.unRewardDesc2Tv = null;
        target.userRank = null;
        target.userRankReward = null;
        target.confirmTv = null;
        target.recommendTaskIcon = null;
        target.recommendTaskName = null;
        target.recommendTaskStage = null;
        target.recommendSurplusTime = null;
        target.recommendTaskTime = null;
        target.recommendTaskAllMoney = null;
        target.recommendTaskCurrentMoney = null;
        target.recommendTaskItemPrice = null;
        target.recommendTaskItemRule = null;
        target.recommendTaskMarquee = null;
        target.recommendTaskRl = null;
        target.firstUserLayout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the fragment.
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
        recommendTaskRlView.setOnClickListener(null);
        recommendTaskRlView = null;
    }
}

/*
 * Wires the views of a reward-ranking dialog layout into the fields of a CplRankRewardFragment and
 * later releases them. The constructor looks up every field by its layout id and casts each to its
 * declared widget type. It attaches debounced click listeners to the confirm text and the
 * recommended-task row, and both route to the fragment's clickEvent with the clicked view. The two
 * clickable views are also held here so unbind can detach their listeners. unbind is meant to run
 * once after the constructor: it nulls the fragment's fields, and a second call throws.
 */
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
import com.evvorix.xiaozhuo.R;

public class CplRankRewardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CplRankRewardFragment target;

    /**
     * Kept only so unbind can remove the click listener from the confirm view after the fragment's
     * own field has been nulled.
     */
    private View confirmTvView;

    /**
     * Kept for the same reason as confirmTvView, for the recommended-task row.
     */
    private View recommendTaskRlView;

    /**
     * Must run on the UI thread. Each lookup uses ButterKnife's required-view helpers, which throw
     * with the quoted field description when the id is missing or the view has another type. A
     * layout lacking any of these ids therefore fails here rather than later with a null field.
     */
    @UiThread
    public CplRankRewardFragment_ViewBinding(final CplRankRewardFragment target, View source) {
        this.target = target;

        // Reused for the two views that need both a field assignment and a listener.
        View view;
        target.rewardContentLayout = Utils.findRequiredViewAsType(source, R.id.reward_content_layout, "field 'rewardContentLayout'", RelativeLayout.class);
        target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.userRewardDescTv = Utils.findRequiredViewAsType(source, R.id.user_reward_desc_tv, "field 'userRewardDescTv'", TextView.class);
        target.activityTimeDesc = Utils.findRequiredViewAsType(source, R.id.activity_time_desc, "field 'activityTimeDesc'", TextView.class);
        target.rewardPriceIv = Utils.findRequiredViewAsType(source, R.id.reward_price_iv, "field 'rewardPriceIv'", ImageView.class);
        target.rewardDeliverDesc = Utils.findRequiredViewAsType(source, R.id.reward_deliver_desc, "field 'rewardDeliverDesc'", TextView.class);
        target.rewardDesc2Layout = Utils.findRequiredViewAsType(source, R.id.reward_desc2_layout, "field 'rewardDesc2Layout'", LinearLayout.class);
        target.unRewardDesc2Tv = Utils.findRequiredViewAsType(source, R.id.un_reward_desc2_tv, "field 'unRewardDesc2Tv'", TextView.class);
        target.userRank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'userRank'", TextView.class);
        target.userRankReward = Utils.findRequiredViewAsType(source, R.id.user_rank_reward, "field 'userRankReward'", TextView.class);
        // The confirm view is fetched untyped first so the same View can be cast into the field,
        // remembered for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'clickEvent'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        // The debounced listener drops a rapid second tap. The fragment's clickEvent receives the
        // tapped view, so it can tell the confirm text from the task row by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent(cur);
            }
        });
        target.recommendTaskIcon = Utils.findRequiredViewAsType(source, R.id.recommend_task_icon, "field 'recommendTaskIcon'", ImageView.class);
        target.recommendTaskName = Utils.findRequiredViewAsType(source, R.id.recommend_task_name, "field 'recommendTaskName'", TextView.class);
        target.recommendTaskStage = Utils.findRequiredViewAsType(source, R.id.recommend_task_stage, "field 'recommendTaskStage'", TextView.class);
        target.recommendSurplusTime = Utils.findRequiredViewAsType(source, R.id.recommend_surplus_time, "field 'recommendSurplusTime'", TextView.class);
        target.recommendTaskTime = Utils.findRequiredViewAsType(source, R.id.recommend_task_time, "field 'recommendTaskTime'", LinearLayout.class);
        target.recommendTaskAllMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_all_money, "field 'recommendTaskAllMoney'", TextView.class);
        target.recommendTaskCurrentMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_current_money, "field 'recommendTaskCurrentMoney'", TextView.class);
        target.recommendTaskItemPrice = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_price, "field 'recommendTaskItemPrice'", TextView.class);
        target.recommendTaskItemRule = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_rule, "field 'recommendTaskItemRule'", TextView.class);
        target.recommendTaskMarquee = Utils.findRequiredViewAsType(source, R.id.recommend_task_marquee, "field 'recommendTaskMarquee'", TextView.class);
        // Same pattern as the confirm view; both taps land in the one clickEvent method.
        view = Utils.findRequiredView(source, R.id.recommend_task_rl, "field 'recommendTaskRl' and method 'clickEvent'");
        target.recommendTaskRl = Utils.castView(view, R.id.recommend_task_rl, "field 'recommendTaskRl'", RelativeLayout.class);
        recommendTaskRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View cur) {
                target.clickEvent(cur);
            }
        });
        target.firstUserLayout = Utils.findRequiredViewAsType(source, R.id.first_user_layout, "field 'firstUserLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local so the null check and the clearing work on one reference. A second
        // unbind finds null and throws.
        CplRankRewardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field, so the fragment holds no views once its view is destroyed. Any
        // later access to these fields by the fragment sees null.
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

        // Listeners are removed through the saved views because the fragment's own fields were
        // already cleared above. Without this, the views would keep the anonymous listeners, and
        // those listeners reference the fragment.
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
        recommendTaskRlView.setOnClickListener(null);
        recommendTaskRlView = null;
    }
}

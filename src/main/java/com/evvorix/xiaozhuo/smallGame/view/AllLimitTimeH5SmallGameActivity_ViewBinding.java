/*
 * Binds AllLimitTimeH5SmallGameActivity's annotated fields to views under a given root and routes
 * their clicks to its clickEvent. The constructor looks up each view by id, casts it to the
 * field's type and writes it straight into the activity. The three tabs, the back icon and the
 * right icon also get a debouncing click listener and are remembered in fields. unbind reverses
 * this once: it clears the activity's view fields and detaches the five listeners, and a second
 * call throws.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.MyScrollView;

/**
 * < 全部小游戏 >
 */
public class AllLimitTimeH5SmallGameActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written. unbind sets it to null, which is how a repeat unbind is
     * detected.
     */
    private AllLimitTimeH5SmallGameActivity target;
    /**
     * The five clickable views are kept so that unbind can detach their listeners after the
     * activity's own fields are cleared.
     */
    private View tab1ClickView;
    private View tab2ClickView;
    private View tab3ClickView;
    private View backClickView;
    private View rightIconClickView;

    @UiThread
    public AllLimitTimeH5SmallGameActivity_ViewBinding(AllLimitTimeH5SmallGameActivity target, final View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, citing the quoted description, when
        // the id is missing or the view has the wrong type. So every listed id must exist in the
        // layout with a matching class.
        target.activityAllH5SmallGameNeedTimeTv = Utils.findRequiredViewAsType(view, R.id.activity_all_h5_small_game_need_time_tv, "field 'activityAllH5SmallGameNeedTimeTv'", TextView.class);
        target.activityAllH5SmallGameStep2Iv = Utils.findRequiredViewAsType(view, R.id.activity_all_h5_small_game_step_2_iv, "field 'activityAllH5SmallGameStep2Iv'", ImageView.class);
        target.activityAllH5SmallGameStep1Iv = Utils.findRequiredViewAsType(view, R.id.activity_all_h5_small_game_step_1_iv, "field 'activityAllH5SmallGameStep1Iv'", ImageView.class);
        target.activityAllH5SmallGameStep3Iv = Utils.findRequiredViewAsType(view, R.id.activity_all_h5_small_game_step_3_iv, "field 'activityAllH5SmallGameStep3Iv'", ImageView.class);
        // Clickable views are first looked up untyped, so the same View can be cast into the field
        // and also given a listener. The description names both bindings for error messages.
        View tab1View = Utils.findRequiredView(view, R.id.activity_all_h5_small_game_tab_1_tv, "field 'activityAllH5SmallGameTab1Tv' and method 'clickEvent'");
        target.activityAllH5SmallGameTab1Tv = Utils.castView(tab1View, R.id.activity_all_h5_small_game_tab_1_tv, "field 'activityAllH5SmallGameTab1Tv'", TextView.class);
        tab1ClickView = tab1View;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself, on top of the one-second tab guard inside clickEvent. It passes the clicked view
        // on, so clickEvent can switch on its id.
        tab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        View tab2View = Utils.findRequiredView(view, R.id.activity_all_h5_small_game_tab_2_tv, "field 'activityAllH5SmallGameTab2Tv' and method 'clickEvent'");
        target.activityAllH5SmallGameTab2Tv = Utils.castView(tab2View, R.id.activity_all_h5_small_game_tab_2_tv, "field 'activityAllH5SmallGameTab2Tv'", TextView.class);
        tab2ClickView = tab2View;
        tab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        View tab3View = Utils.findRequiredView(view, R.id.activity_all_h5_small_game_tab_3_tv, "field 'activityAllH5SmallGameTab3Tv' and method 'clickEvent'");
        target.activityAllH5SmallGameTab3Tv = Utils.castView(tab3View, R.id.activity_all_h5_small_game_tab_3_tv, "field 'activityAllH5SmallGameTab3Tv'", TextView.class);
        tab3ClickView = tab3View;
        tab3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        target.activityAllH5SmallGameRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_all_h5_small_game_recycler_view, "field 'activityAllH5SmallGameRecyclerView'", RecyclerView.class);
        target.activityH5SmallGameRankEmptyTv = Utils.findRequiredViewAsType(view, R.id.activity_h5_small_game_rank_empty_tv, "field 'activityH5SmallGameRankEmptyTv'", TextView.class);
        // The layout view must really be a MyScrollView, or the cast check throws. The activity's
        // header colour listener is set on this field.
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        View backView = Utils.findRequiredView(view, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv' and method 'clickEvent'");
        target.topNavigationBarBackIv = Utils.castView(backView, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv'", ImageView.class);
        backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        target.topNavigationBarLeftTv = Utils.findRequiredViewAsType(view, R.id.top_navigation_bar_left_tv, "field 'topNavigationBarLeftTv'", TextView.class);
        target.topNavigationBarTitleTv = Utils.findRequiredViewAsType(view, R.id.top_navigation_bar_title_tv, "field 'topNavigationBarTitleTv'", TextView.class);
        target.topNavigationBarRightTv = Utils.findRequiredViewAsType(view, R.id.top_navigation_bar_right_tv, "field 'topNavigationBarRightTv'", TextView.class);
        View rightIconView = Utils.findRequiredView(view, R.id.top_navigation_bar_right_icon_iv, "field 'topNavigationBarRightIconIv' and method 'clickEvent'");
        target.topNavigationBarRightIconIv = Utils.castView(rightIconView, R.id.top_navigation_bar_right_icon_iv, "field 'topNavigationBarRightIconIv'", ImageView.class);
        rightIconClickView = rightIconView;
        rightIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        // topNavigationBarLineView is a plain View, so no type cast is needed.
        target.topNavigationBarLineView = Utils.findRequiredView(view, R.id.top_navigation_bar_line_view, "field 'topNavigationBarLineView'");
        target.topNavigationBarRl = Utils.findRequiredViewAsType(view, R.id.top_navigation_bar_rl, "field 'topNavigationBarRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllLimitTimeH5SmallGameActivity target = this.target;
        // A null target means the bindings were already cleared. Throwing makes a second unbind
        // fail loudly instead of reaching the listener fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so this binding no longer refers to the activity.
        this.target = null;

        // After this, any activity code that touches these views sees null, so the activity must
        // not use them once unbind has run.
        target.activityAllH5SmallGameNeedTimeTv = null;
        target.activityAllH5SmallGameStep2Iv = null;
        target.activityAllH5SmallGameStep1Iv = null;
        target.activityAllH5SmallGameStep3Iv = null;
        target.activityAllH5SmallGameTab1Tv = null;
        target.activityAllH5SmallGameTab2Tv = null;
        target.activityAllH5SmallGameTab3Tv = null;
        target.activityAllH5SmallGameRecyclerView = null;
        target.activityH5SmallGameRankEmptyTv = null;
        target.scrollView = null;
        target.topNavigationBarBackIv = null;
        target.topNavigationBarLeftTv = null;
        target.topNavigationBarTitleTv = null;
        target.topNavigationBarRightTv = null;
        target.topNavigationBarRightIconIv = null;
        target.topNavigationBarLineView = null;
        target.topNavigationBarRl = null;

        // Detaching the listeners stops late clicks from calling clickEvent on an activity whose
        // view fields are now null.
        tab1ClickView.setOnClickListener(null);
        tab1ClickView = null;
        tab2ClickView.setOnClickListener(null);
        tab2ClickView = null;
        tab3ClickView.setOnClickListener(null);
        tab3ClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightIconClickView.setOnClickListener(null);
        rightIconClickView = null;
    }
}

/*
 * Connects an activity to the views in its inflated layout and routes clicks from three of those
 * views to one handler. The constructor finds each view by its resource id, casts it to the
 * expected widget type, and stores it in the activity's fields. It also attaches debounced click
 * listeners to the back icon, the right-hand text and the level button. Call unbind once, when the
 * views are no longer needed. It clears the fields and removes the listeners, and a second call
 * throws.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.view.View;
import android.widget.Button;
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

public class H5SmallGameLevelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that the bindings are already cleared.
     */
    private H5SmallGameLevelActivity target;
    /**
     * Kept only so unbind can detach the listener from this view after the activity's field is
     * nulled.
     */
    private View topNavigationBarBackIvView;
    private View topNavigationBarRightTextTvView;
    private View activityH5SmallGameLevelButtonView;

    @UiThread
    public H5SmallGameLevelActivity_ViewBinding(final H5SmallGameLevelActivity target, View source) {
        this.target = target;

        View view;
        // Fails if no view with this id exists; the quoted text names the field and handler for
        // that error.
        view = Utils.findRequiredView(source, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv' and method 'clickEvent'");
        // Checks that the found view really is an ImageView before assigning it.
        target.topNavigationBarBackIv = Utils.castView(view, R.id.top_navigation_bar_back_iv, "field 'topNavigationBarBackIv'", ImageView.class);
        topNavigationBarBackIvView = view;
        // The debouncing listener ignores rapid repeat clicks rather than delivering each one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same clickEvent, so it must tell the sources apart
                // by the id of v.
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_navigation_bar_right_text_tv, "field 'topNavigationBarRightTextTv' and method 'clickEvent'");
        target.topNavigationBarRightTextTv = Utils.castView(view, R.id.top_navigation_bar_right_text_tv, "field 'topNavigationBarRightTextTv'", TextView.class);
        topNavigationBarRightTextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // Bound as a plain View, so no cast or type check is needed.
        target.topNavigationBarLineView = Utils.findRequiredView(source, R.id.top_navigation_bar_line_view, "field 'topNavigationBarLineView'");
        // Finds the view and casts it in one step; fails like the clickable views if the id is
        // missing or the type differs.
        target.topNavigationBarRl = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar_rl, "field 'topNavigationBarRl'", RelativeLayout.class);
        target.activityH5SmallGameLevelBgIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_bg_iv, "field 'activityH5SmallGameLevelBgIv'", ImageView.class);
        target.activityH5SmallGameLevelStepIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_step_iv, "field 'activityH5SmallGameLevelStepIv'", ImageView.class);
        target.activityH5SmallGameLevelNameTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_name_tv, "field 'activityH5SmallGameLevelNameTv'", TextView.class);
        target.activityH5SmallGameLevelAwardTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_award_tips_tv, "field 'activityH5SmallGameLevelAwardTipsTv'", TextView.class);
        target.activityLevelH5SmallGameHighGradeTv = Utils.findRequiredViewAsType(source, R.id.activity_level_h5_small_game_high_grade_tv, "field 'activityLevelH5SmallGameHighGradeTv'", TextView.class);
        target.activityLevelH5SmallGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_level_h5_small_game_recycler_view, "field 'activityLevelH5SmallGameRecyclerView'", RecyclerView.class);
        target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", MyScrollView.class);
        // The third and last clickable view; its listener is stored so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.activity_h5_small_game_level_button, "field 'activityH5SmallGameLevelButton' and method 'clickEvent'");
        target.activityH5SmallGameLevelButton = Utils.castView(view, R.id.activity_h5_small_game_level_button, "field 'activityH5SmallGameLevelButton'", Button.class);
        activityH5SmallGameLevelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.activityH5SmallGameLevelIconIv = Utils.findRequiredViewAsType(source, R.id.activity_h5_small_game_level_icon_iv, "field 'activityH5SmallGameLevelIconIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        H5SmallGameLevelActivity target = this.target;
        if (target == null) {
            // Reached on any call after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.topNavigationBarBackIv = null;
        target.topNavigationBarRightTextTv = null;
        target.topNavigationBarLineView = null;
        target.topNavigationBarRl = null;
        target.activityH5SmallGameLevelBgIv = null;
        target.activityH5SmallGameLevelStepIv = null;
        target.activityH5SmallGameLevelNameTv = null;
        target.activityH5SmallGameLevelAwardTipsTv = null;
        target.activityLevelH5SmallGameHighGradeTv = null;
        target.activityLevelH5SmallGameRecyclerView = null;
        target.nestScrollView = null;
        target.activityH5SmallGameLevelButton = null;
        target.activityH5SmallGameLevelIconIv = null;
        // Each anonymous listener captures the activity, so removing the listeners stops these
        // views from keeping it reachable.
        topNavigationBarBackIvView.setOnClickListener(null);
        topNavigationBarBackIvView = null;
        topNavigationBarRightTextTvView.setOnClickListener(null);
        topNavigationBarRightTextTvView = null;
        activityH5SmallGameLevelButtonView.setOnClickListener(null);
        activityH5SmallGameLevelButtonView = null;
    }
}

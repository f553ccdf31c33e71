/*
 * Connects a DailyInteractionTaskActivity to its inflated layout. The constructor looks up each
 * required view by id, stores the typed ones in the activity's fields, and hooks six clickable
 * views to the activity's single onClick. Views that get a listener are also kept in this object's
 * own fields so that unbind can detach them later. The constructor must run on the UI thread after
 * the layout exists. unbind may be called at most once after that, because a second call throws.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.evvorix.xiaozhuo.R;

public class DailyInteractionTaskActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and unbind uses it to
     * detect a repeated call.
     */
    private DailyInteractionTaskActivity target;
    /**
     * Views given click listeners are held here only so that unbind can clear those listeners.
     * titleBack, titleRight, ll_top and ll_bottom get no activity field, only a reference here.
     */
    private View titleBackView;
    private View taskLotteryTvView;
    private View titleRightView;
    private View taskGuideTvView;
    private View llTopView;
    private View llBottomView;

    @UiThread
    public DailyInteractionTaskActivity_ViewBinding(final DailyInteractionTaskActivity dailyInteractionTaskActivity, View view) {
        this.target = dailyInteractionTaskActivity;
        dailyInteractionTaskActivity.titleLayout = Utils.findRequiredViewAsType(view, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        dailyInteractionTaskActivity.titleTitle = Utils.findRequiredViewAsType(view, R.id.titleTitle, "field 'titleTitle'", TextView.class);
        dailyInteractionTaskActivity.taskNumber = Utils.findRequiredViewAsType(view, R.id.taskNumber, "field 'taskNumber'", TextView.class);
        // findRequiredView throws if the id is absent from the layout and puts the description
        // string in the message. castView then checks that the view is a TextView before it is
        // assigned.
        View findRequiredView = Utils.findRequiredView(view, R.id.taskLotteryTv, "field 'taskLotteryTv' and method 'onClick'");
        dailyInteractionTaskActivity.taskLotteryTv = Utils.castView(findRequiredView, R.id.taskLotteryTv, "field 'taskLotteryTv'", TextView.class);
        this.taskLotteryTvView = findRequiredView;
        // The listener captures the activity, so the view keeps the activity reachable until
        // unbind removes the listener. DebouncingOnClickListener drops a click that arrives before
        // its posted re-enable has run. That gate is shared by every such listener, so two quick
        // taps on different controls produce one call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All six listeners call the same onClick, so the activity tells the sources apart
                // by the clicked view's id.
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.taskGuideTv, "field 'taskGuideTv' and method 'onClick'");
        dailyInteractionTaskActivity.taskGuideTv = Utils.castView(findRequiredView2, R.id.taskGuideTv, "field 'taskGuideTv'", TextView.class);
        this.taskGuideTvView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
        // These views are only assigned and get no listener, so unbind just nulls their fields.
        dailyInteractionTaskActivity.completeTaskTip = Utils.findRequiredViewAsType(view, R.id.completeTaskTip, "field 'completeTaskTip'", TextView.class);
        dailyInteractionTaskActivity.taskIcon = Utils.findRequiredViewAsType(view, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
        dailyInteractionTaskActivity.taskTitle = Utils.findRequiredViewAsType(view, R.id.taskTitle, "field 'taskTitle'", TextView.class);
        dailyInteractionTaskActivity.taskDescTv = Utils.findRequiredViewAsType(view, R.id.taskDescTv, "field 'taskDescTv'", TextView.class);
        dailyInteractionTaskActivity.headerBg = Utils.findRequiredViewAsType(view, R.id.headerBg, "field 'headerBg'", ImageView.class);
        dailyInteractionTaskActivity.headerLayout = Utils.findRequiredViewAsType(view, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
        dailyInteractionTaskActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        dailyInteractionTaskActivity.guideViewPager = Utils.findRequiredViewAsType(view, R.id.guide_view_pager, "field 'guideViewPager'", ViewPager.class);
        // This view is bound only for its click method, so the error text names no field.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.titleBack, "method 'onClick'");
        this.titleBackView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.titleRight, "method 'onClick'");
        this.titleRightView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_top, "method 'onClick'");
        this.llTopView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_bottom, "method 'onClick'");
        this.llBottomView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dailyInteractionTaskActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any other work, so a repeated unbind
        // finds null and throws instead of clearing twice.
        DailyInteractionTaskActivity dailyInteractionTaskActivity = this.target;
        if (dailyInteractionTaskActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dailyInteractionTaskActivity.titleLayout = null;
        dailyInteractionTaskActivity.titleTitle = null;
        dailyInteractionTaskActivity.taskNumber = null;
        dailyInteractionTaskActivity.taskLotteryTv = null;
        dailyInteractionTaskActivity.taskGuideTv = null;
        dailyInteractionTaskActivity.completeTaskTip = null;
        dailyInteractionTaskActivity.taskIcon = null;
        dailyInteractionTaskActivity.taskTitle = null;
        dailyInteractionTaskActivity.taskDescTv = null;
        dailyInteractionTaskActivity.headerBg = null;
        dailyInteractionTaskActivity.headerLayout = null;
        dailyInteractionTaskActivity.webView = null;
        dailyInteractionTaskActivity.guideViewPager = null;
        // Removing each listener drops the anonymous class's reference to the activity. The fields
        // are then nulled so that this binding holds no views either.
        this.taskLotteryTvView.setOnClickListener(null);
        this.taskLotteryTvView = null;
        this.taskGuideTvView.setOnClickListener(null);
        this.taskGuideTvView = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.llTopView.setOnClickListener(null);
        this.llTopView = null;
        this.llBottomView.setOnClickListener(null);
        this.llBottomView = null;
    }
}

/*
 * Looks up each widget of the fragment's inflated layout by resource id, stores it in the matching
 * field of a CPLTaskFragment, and routes taps on eighteen of those views to the fragment's
 * clickEvent(View). The constructor does all the lookups and listener wiring in one pass, so the
 * fragment's view fields are usable only after it returns. A missing id, or a view of the wrong
 * class, makes the constructor throw instead of leaving a field null. Each clickable view is also
 * kept here so that unbind() can detach its listener. unbind() reverses the binding once: it nulls
 * every fragment field, clears the listeners, and rejects a second call.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;
import com.google.android.material.tabs.TabLayout;
import com.evvorix.xiaozhuo.customview.MyScrollView;

/**
 * Implementing Unbinder gives callers a single unbind() that releases everything the constructor
 * set up.
 */
public class CPLTaskFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and nulled by unbind(), so null here
     * means the bindings are already cleared, and unbind() uses that to refuse a second call.
     */
    private CPLTaskFragment target;

    /**
     * Each of these holds a view that got a click listener in the constructor. They are kept only
     * so unbind() can remove those listeners, including headerSwitchView, whose view has no field
     * on the fragment.
     */
    private View cplShowDetailView;
    private View cplButtonView;
    private View taskProgressBarView;
    private View taskProgressBarTextView;
    private View titleBackView;
    private View titleTitleView;
    private View titleRightImgView;
    private View cplXzShowMoreView;
    private View cplFloatingButtonView;
    private View cplTaskResetDownloadView;
    private View cplRedTips3ButtonView;
    private View cplRefreshButtonView;
    private View cplRedTips2IconView;
    private View cplRedTips2IconTextView;
    private View cplWeekRankIvView;
    private View cplDetailWeekRankBannerIvView;
    private View dayRankRightTvView;
    private View headerSwitchView;

    /**
     * Must run on the main thread because it reads and changes views. source is the root of the
     * inflated layout, and every id below is searched beneath it. Steps run top to bottom and stop
     * at the first id that is absent or whose view has another class, throwing with the quoted
     * field description in the message. A layout change that drops or retypes one of these ids
     * therefore breaks the whole binding, not a single field.
     */
    @UiThread
    public CPLTaskFragment_ViewBinding(final CPLTaskFragment target, View source) {
        this.target = target;

        // Reused scratch variable for clickable views: each one is found once, cast for its field,
        // stored for unbind(), then given a listener.
        View view;
        // findRequiredViewAsType combines lookup and cast. The quoted string names the field only
        // for the error message.
        target.questionBackground = Utils.findRequiredViewAsType(source, R.id.questionBackground, "field 'questionBackground'", ImageView.class);
        target.cplIcon = Utils.findRequiredViewAsType(source, R.id.cpl_icon, "field 'cplIcon'", ImageView.class);
        target.cplName = Utils.findRequiredViewAsType(source, R.id.cpl_name, "field 'cplName'", TextView.class);
        target.cplIntroduce = Utils.findRequiredViewAsType(source, R.id.cpl_introduce, "field 'cplIntroduce'", TextView.class);
        // For clickable views the lookup and the cast are split so the raw View can be kept in
        // cplShowDetailView and receive the listener. The description names both the field and
        // clickEvent, so a failure reports both uses.
        view = Utils.findRequiredView(source, R.id.cpl_show_detail, "field 'cplShowDetail' and method 'clickEvent'");
        target.cplShowDetail = Utils.castView(view, R.id.cpl_show_detail, "field 'cplShowDetail'", ImageView.class);
        cplShowDetailView = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run
        // on the main thread, so a fast double tap yields one clickEvent call. The same pattern
        // repeats for every clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's final target parameter, not this.target,
                // so it keeps reaching the fragment until unbind() removes it. clickEvent receives
                // the clicked view, which is the only thing that tells the eighteen tap sources
                // apart.
                target.clickEvent(p0);
            }
        });
        target.taskApplicationInfo = Utils.findRequiredViewAsType(source, R.id.task_application_info, "field 'taskApplicationInfo'", RelativeLayout.class);
        target.cplProgressText = Utils.findRequiredViewAsType(source, R.id.cpl_progress_text, "field 'cplProgressText'", TextView.class);
        target.cplProgressBar = Utils.findRequiredViewAsType(source, R.id.cpl_progressBar, "field 'cplProgressBar'", ProgressBar.class);
        target.cplMoney = Utils.findRequiredViewAsType(source, R.id.cpl_money, "field 'cplMoney'", TextView.class);
        target.cplAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.cpl_account_recyclerView, "field 'cplAccountRecyclerView'", RecyclerView.class);
        target.cplAccountInfo = Utils.findRequiredViewAsType(source, R.id.cpl_account_info, "field 'cplAccountInfo'", RelativeLayout.class);
        target.cplXzTitle = Utils.findRequiredViewAsType(source, R.id.cpl_xz_title, "field 'cplXzTitle'", TextView.class);
        target.cplXz = Utils.findRequiredViewAsType(source, R.id.cpl_xz, "field 'cplXz'", RelativeLayout.class);
        target.taskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'taskRl'", RelativeLayout.class);
        target.cplCardView = Utils.findRequiredViewAsType(source, R.id.cpl_card_view, "field 'cplCardView'", CardView.class);
        target.cplDetailTab = Utils.findRequiredViewAsType(source, R.id.cpl_detail_tab, "field 'cplDetailTab'", TabLayout.class);
        target.floatCplDetailTab = Utils.findRequiredViewAsType(source, R.id.float_cpl_detail_tab, "field 'floatCplDetailTab'", TabLayout.class);
        target.cplDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.cpl_detail_recyclerView, "field 'cplDetailRecyclerView'", RecyclerView.class);
        // scrollView is bound to R.id.mscrollView and must be a MyScrollView. A plain ScrollView
        // under that id would fail the cast.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.mscrollView, "field 'scrollView'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.cpl_button, "field 'cplButton' and method 'clickEvent'");
        target.cplButton = Utils.castView(view, R.id.cpl_button, "field 'cplButton'", Button.class);
        cplButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_progress_bar, "field 'taskProgressBar' and method 'clickEvent'");
        target.taskProgressBar = Utils.castView(view, R.id.task_progress_bar, "field 'taskProgressBar'", ProgressBar.class);
        taskProgressBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The progress bar above and this text both route to clickEvent, so a tap on either the
        // bar or its label reaches the fragment.
        view = Utils.findRequiredView(source, R.id.task_progress_bar_text, "field 'taskProgressBarText' and method 'clickEvent'");
        target.taskProgressBarText = Utils.castView(view, R.id.task_progress_bar_text, "field 'taskProgressBarText'", TextView.class);
        taskProgressBarTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'clickEvent'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // titlePeck sits between the clickable title views but gets no listener; only its field is
        // set.
        target.titlePeck = Utils.findRequiredViewAsType(source, R.id.title_peck, "field 'titlePeck'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_title, "field 'titleTitle' and method 'clickEvent'");
        target.titleTitle = Utils.castView(view, R.id.title_title, "field 'titleTitle'", TextView.class);
        titleTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'clickEvent'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        titleRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.fragmentTitleRl = Utils.findRequiredViewAsType(source, R.id.fragment_title_rl, "field 'fragmentTitleRl'", RelativeLayout.class);
        target.cplXzContent = Utils.findRequiredViewAsType(source, R.id.cpl_xz_content, "field 'cplXzContent'", TextView.class);
        // cplGetAward is bound to R.id.cpl_wei_ke_fu, an id whose name differs from the field's.
        // Renaming either side means changing this line as well.
        target.cplGetAward = Utils.findRequiredViewAsType(source, R.id.cpl_wei_ke_fu, "field 'cplGetAward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cpl_xz_show_more, "field 'cplXzShowMore' and method 'clickEvent'");
        target.cplXzShowMore = Utils.castView(view, R.id.cpl_xz_show_more, "field 'cplXzShowMore'", TextView.class);
        cplXzShowMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpl_floating_button, "field 'cplFloatingButton' and method 'clickEvent'");
        target.cplFloatingButton = Utils.castView(view, R.id.cpl_floating_button, "field 'cplFloatingButton'", ImageView.class);
        cplFloatingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_resetdownload, "field 'cplTaskResetDownload' and method 'clickEvent'");
        target.cplTaskResetDownload = Utils.castView(view, R.id.task_resetdownload, "field 'cplTaskResetDownload'", TextView.class);
        cplTaskResetDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.cplRedTips = Utils.findRequiredViewAsType(source, R.id.cpl_red_tips, "field 'cplRedTips'", TextView.class);
        target.cplAccountRange = Utils.findRequiredViewAsType(source, R.id.cpl_account_range, "field 'cplAccountRange'", TextView.class);
        // line is taken as a plain View with no cast, so any widget type under that id satisfies
        // the binding.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // cplRedTips3Icon comes from R.id.cpl_gv_red_tips3_icon, not from an id that matches its
        // field name.
        target.cplRedTips3Icon = Utils.findRequiredViewAsType(source, R.id.cpl_gv_red_tips3_icon, "field 'cplRedTips3Icon'", ImageView.class);
        target.cplRedTips3Text = Utils.findRequiredViewAsType(source, R.id.cpl_red_tips3_text, "field 'cplRedTips3Text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cpl_red_tips3_button, "field 'cplRedTips3Button' and method 'clickEvent'");
        target.cplRedTips3Button = Utils.castView(view, R.id.cpl_red_tips3_button, "field 'cplRedTips3Button'", TextView.class);
        cplRedTips3ButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.cplRedTips3 = Utils.findRequiredViewAsType(source, R.id.cpl_red_tips3, "field 'cplRedTips3'", RelativeLayout.class);
        target.cplNameBubble = Utils.findRequiredViewAsType(source, R.id.cpl_name_bubble, "field 'cplNameBubble'", ImageView.class);
        target.cplStageTv = Utils.findRequiredViewAsType(source, R.id.cpl_stage_tv, "field 'cplStageTv'", TextView.class);
        target.cplAllMoneyLayout = Utils.findRequiredViewAsType(source, R.id.cpl_all_money_layout, "field 'cplAllMoneyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cpl_refresh_button, "field 'cplRefreshButton' and method 'clickEvent'");
        // cplRefreshButton must be an ImageButton, a narrower type than the ImageView used for the
        // other clickable icons.
        target.cplRefreshButton = Utils.castView(view, R.id.cpl_refresh_button, "field 'cplRefreshButton'", ImageButton.class);
        cplRefreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.cplRedTips2 = Utils.findRequiredViewAsType(source, R.id.cpl_red_tips2, "field 'cplRedTips2'", RelativeLayout.class);
        target.cplRedTips2Content = Utils.findRequiredViewAsType(source, R.id.cpl_red_tips2_content, "field 'cplRedTips2Content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cpl_red_tips2_icon, "field 'cplRedTips2Icon' and method 'clickEvent'");
        target.cplRedTips2Icon = Utils.castView(view, R.id.cpl_red_tips2_icon, "field 'cplRedTips2Icon'", ImageView.class);
        cplRedTips2IconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpl_red_tips2_iconText, "field 'cplRedTips2IconText' and method 'clickEvent'");
        target.cplRedTips2IconText = Utils.castView(view, R.id.cpl_red_tips2_iconText, "field 'cplRedTips2IconText'", TextView.class);
        cplRedTips2IconTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // mRootView comes from R.id.root_view and must be a RelativeLayout.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cpl_week_rank_iv, "field 'cplWeekRankIv' and method 'clickEvent'");
        target.cplWeekRankIv = Utils.castView(view, R.id.cpl_week_rank_iv, "field 'cplWeekRankIv'", ImageView.class);
        cplWeekRankIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.taskInfoDesc = Utils.findRequiredViewAsType(source, R.id.task_info_desc, "field 'taskInfoDesc'", TextView.class);
        target.headerContentRv = Utils.findRequiredViewAsType(source, R.id.header_content_rv, "field 'headerContentRv'", RecyclerView.class);
        target.activeHeaderLayout = Utils.findRequiredViewAsType(source, R.id.active_header_layout, "field 'activeHeaderLayout'", ConstraintLayout.class);
        target.headerSwitchTv = Utils.findRequiredViewAsType(source, R.id.header_switch_tv, "field 'headerSwitchTv'", TextView.class);
        target.headerSwitchIv = Utils.findRequiredViewAsType(source, R.id.header_switch_iv, "field 'headerSwitchIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cpl_detail_week_rank_banner_iv, "field 'cplDetailWeekRankBannerIv' and method 'clickEvent'");
        target.cplDetailWeekRankBannerIv = Utils.castView(view, R.id.cpl_detail_week_rank_banner_iv, "field 'cplDetailWeekRankBannerIv'", ImageView.class);
        cplDetailWeekRankBannerIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.dayRankDataLayout = Utils.findRequiredViewAsType(source, R.id.day_rank_data_layout, "field 'dayRankDataLayout'", RelativeLayout.class);
        target.dayRankDataTv = Utils.findRequiredViewAsType(source, R.id.day_rank_data_tv, "field 'dayRankDataTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.day_rank_right_tv, "field 'dayRankRightTv' and method 'clickEvent'");
        target.dayRankRightTv = Utils.castView(view, R.id.day_rank_right_tv, "field 'dayRankRightTv'", TextView.class);
        dayRankRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.dayRankExplainTv = Utils.findRequiredViewAsType(source, R.id.day_rank_explain_tv, "field 'dayRankExplainTv'", TextView.class);
        target.dayRankDeadlineTv = Utils.findRequiredViewAsType(source, R.id.day_rank_deadline_tv, "field 'dayRankDeadlineTv'", TextView.class);
        target.extraDataTv = Utils.findRequiredViewAsType(source, R.id.extra_data_tv, "field 'extraDataTv'", TextView.class);
        target.tabFloatIv = Utils.findRequiredViewAsType(source, R.id.tab_float_iv, "field 'tabFloatIv'", ImageView.class);
        // header_switch_btn only gets a listener, and no fragment field refers to it.
        // headerSwitchView is therefore the only reference that lets unbind() detach it.
        // headerSwitchTv and headerSwitchIv above are bound separately and get no listener here.
        view = Utils.findRequiredView(source, R.id.header_switch_btn, "method 'clickEvent'");
        headerSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the fragment can still be reached after this.target is
        // cleared.
        CPLTaskFragment target = this.target;
        // A second unbind() finds null here and throws IllegalStateException, so each binding can
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field at the start marks the binding as spent before any fragment field is
        // touched.
        this.target = null;

        // Nulls every fragment view field so the fragment no longer holds views of a torn-down
        // layout. Any fragment code that reads these fields after unbind() sees null and must
        // allow for it.
        target.questionBackground = null;
        target.cplIcon = null;
        target.cplName = null;
        target.cplIntroduce = null;
        target.cplShowDetail = null;
        target.taskApplicationInfo = null;
        target.cplProgressText = null;
        target.cplProgressBar = null;
        target.cplMoney = null;
        target.cplAccountRecyclerView = null;
        target.cplAccountInfo = null;
        target.cplXzTitle = null;
        target.cplXz = null;
        target.taskRl = null;
        target.cplCardView = null;
        target.cplDetailTab = null;
        target.floatCplDetailTab = null;
        target.cplDetailRecyclerView = null;
        target.scrollView = null;
        target.cplButton = null;
        target.taskProgressBar = null;
        target.taskProgressBarText = null;
        target.titleBack = null;
        target.titlePeck = null;
        target.titleTitle = null;
        target.titleRightImg = null;
        target.fragmentTitleRl = null;
        target.cplXzContent = null;
        target.cplGetAward = null;
        target.cplXzShowMore = null;
        target.cplFloatingButton = null;
        target.cplTaskResetDownload = null;
        target.cplRedTips = null;
        target.cplAccountRange = null;
        // line is cleared like the typed fields even though it was bound without a cast.
        target.line = null;
        target.cplRedTips3Icon = null;
        target.cplRedTips3Text = null;
        target.cplRedTips3Button = null;
        target.cplRedTips3 = null;
        target.cplNameBubble = null;
        target.cplStageTv = null;
        target.cplAllMoneyLayout = null;
        target.cplRefreshButton = null;
        target.cplRedTips2 = null;
        target.cplRedTips2Content = null;
        target.cplRedTips2Icon = null;
        target.cplRedTips2IconText = null;
        target.mRootView = null;
        target.cplWeekRankIv = null;
        target.taskInfoDesc = null;
        target.headerContentRv = null;
        target.activeHeaderLayout = null;
        target.headerSwitchTv = null;
        target.headerSwitchIv = null;
        target.cplDetailWeekRankBannerIv = null;
        target.dayRankDataLayout = null;
        target.dayRankDataTv = null;
        target.dayRankRightTv = null;
        target.dayRankExplainTv = null;
        target.dayRankDeadlineTv = null;
        target.extraDataTv = null;
        target.tabFloatIv = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment, and then the stored view itself is released. None of these fields can be
        // null here, because the constructor either set all eighteen or threw before the object
        // existed.
        cplShowDetailView.setOnClickListener(null);
        cplShowDetailView = null;
        cplButtonView.setOnClickListener(null);
        cplButtonView = null;
        taskProgressBarView.setOnClickListener(null);
        taskProgressBarView = null;
        taskProgressBarTextView.setOnClickListener(null);
        taskProgressBarTextView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleTitleView.setOnClickListener(null);
        titleTitleView = null;
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        cplXzShowMoreView.setOnClickListener(null);
        cplXzShowMoreView = null;
        cplFloatingButtonView.setOnClickListener(null);
        cplFloatingButtonView = null;
        cplTaskResetDownloadView.setOnClickListener(null);
        cplTaskResetDownloadView = null;
        cplRedTips3ButtonView.setOnClickListener(null);
        cplRedTips3ButtonView = null;
        cplRefreshButtonView.setOnClickListener(null);
        cplRefreshButtonView = null;
        cplRedTips2IconView.setOnClickListener(null);
        cplRedTips2IconView = null;
        cplRedTips2IconTextView.setOnClickListener(null);
        cplRedTips2IconTextView = null;
        cplWeekRankIvView.setOnClickListener(null);
        cplWeekRankIvView = null;
        cplDetailWeekRankBannerIvView.setOnClickListener(null);
        cplDetailWeekRankBannerIvView = null;
        dayRankRightTvView.setOnClickListener(null);
        dayRankRightTvView = null;
        // The last pair is header_switch_btn's listener, whose view had no fragment field to null
        // in the block above.
        headerSwitchView.setOnClickListener(null);
        headerSwitchView = null;
    }
}

/*
 * Binds the views of MainActivity's layout into the activity's fields and sends clicks on eleven
 * of them to the single handler setSelectFragment. The constructor looks up each view under the
 * given root, casts it to the declared type and stores it on the activity. Each clickable view is
 * also kept in a field of this binding. unbind reverses the work once: it nulls the activity
 * fields, removes every stored listener and marks the binding cleared, so a second call throws.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvorix.xiaozhuo.R;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses it to tell a first call from a repeat.
	 */
	private MainActivity target;
	/**
	 * Each of these eleven fields holds a view that was given a click listener, so unbind can
	 * remove that listener even after the matching activity field has been nulled.
	 */
	private View mainPeckGuideView;
	private View activityMainSignSpecialView;
	private View flFloatRedPacketView;
	private View redPacketImgView;
	private View mainMaskView;
	private View tab1LayoutView;
	private View tab2LayoutView;
	private View tab3LayoutView;
	private View tab4LayoutView;
	private View tab5LayoutView;
	/**
	 * The rl_cpl_task view has no field on the activity, so this is the only reference unbind can
	 * use to reach it.
	 */
	private View clickableView;

	/**
	 * Must run on the main thread because it touches views. Each lookup fails with an exception
	 * whose message includes the quoted field or method text if the id is missing from the root or
	 * the view has a different type.
	 */
	@UiThread
	public MainActivity_ViewBinding(final MainActivity activity, View view) {
		target = activity;
		// Reused for every view that needs both an activity field and a listener, so the uncast
		// view can also be saved for unbind.
		View resourceBinding;
		// The lookup and castView are separate steps here, unlike the fields bound with
		// findRequiredViewAsType, because the raw view must also be stored in mainPeckGuideView.
		resourceBinding = Utils.findRequiredView(view, R.id.main_peck_guide, "field 'mainPeckGuide' and method 'setSelectFragment'");
		activity.mainPeckGuide = Utils.castView(resourceBinding, R.id.main_peck_guide, "field 'mainPeckGuide'", FrameLayout.class);
		mainPeckGuideView = resourceBinding;
		// ButterKnife's debouncing listener ignores further clicks on this or any other debounced
		// view until a re-enable posted to the main thread has run. A fast double tap therefore
		// reaches setSelectFragment only once.
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every bound click passes in the view that was tapped, so setSelectFragment has
				// to tell the eleven sources apart from that view alone.
				activity.setSelectFragment(p0);
			}
		});
		// These views are for display only: they get a field but no listener, so unbind only nulls
		// them.
		activity.inviteSelectImage = Utils.findRequiredViewAsType(view, R.id.invite_select_image, "field 'inviteSelectImage'", ImageView.class);
		activity.activityMainGuideLayout = Utils.findRequiredViewAsType(view, R.id.activity_main_guide_layout, "field 'activityMainGuideLayout'", FrameLayout.class);
		activity.activityMainSignTipsIv = Utils.findRequiredViewAsType(view, R.id.activity_main_sign_tips_iv, "field 'activityMainSignTipsIv'", ImageView.class);
		activity.signTabTv = Utils.findRequiredViewAsType(view, R.id.sign_tab_txt, "field 'signTabTv'", TextView.class);
		activity.underWayTaskFloatLayout = Utils.findRequiredViewAsType(view, R.id.underWay_task_float_view, "field 'underWayTaskFloatLayout'", FrameLayout.class);
		activity.playing_task_layout = Utils.findRequiredViewAsType(view, R.id.playing_task_layout, "field 'playing_task_layout'", ConstraintLayout.class);
		activity.activityMainUnderwayTaskCountTv = Utils.findRequiredViewAsType(view, R.id.activity_main_underway_task_count_tv, "field 'activityMainUnderwayTaskCountTv'", TextView.class);
		// Uses the same field-plus-listener pattern as main_peck_guide, but expects a
		// RelativeLayout. castView throws if the layout declares another type.
		resourceBinding = Utils.findRequiredView(view, R.id.activity_main_sign_special_layout, "field 'activityMainSignSpecialLayout' and method 'setSelectFragment'");
		activity.activityMainSignSpecialLayout = Utils.castView(resourceBinding, R.id.activity_main_sign_special_layout, "field 'activityMainSignSpecialLayout'", RelativeLayout.class);
		activityMainSignSpecialView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		activity.viewFlipper = Utils.findRequiredViewAsType(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
		// The floating red-packet container and its image are given separate listeners, so the
		// handler receives whichever of the two views was tapped.
		resourceBinding = Utils.findRequiredView(view, R.id.fl_float_red_packet, "field 'flFloatRedPacket' and method 'setSelectFragment'");
		activity.flFloatRedPacket = Utils.castView(resourceBinding, R.id.fl_float_red_packet, "field 'flFloatRedPacket'", FrameLayout.class);
		flFloatRedPacketView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		resourceBinding = Utils.findRequiredView(view, R.id.red_packet_img, "field 'redPacketImg' and method 'setSelectFragment'");
		activity.redPacketImg = Utils.castView(resourceBinding, R.id.red_packet_img, "field 'redPacketImg'", ImageView.class);
		redPacketImgView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		activity.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
		activity.ivMainGuideTop = Utils.findRequiredViewAsType(view, R.id.iv_main_guide_top, "field 'ivMainGuideTop'", ImageView.class);
		activity.mainGuideTv = Utils.findRequiredViewAsType(view, R.id.main_guide_tv, "field 'mainGuideTv'", TextView.class);
		// Taps on the mask go to the same setSelectFragment path as the tabs.
		resourceBinding = Utils.findRequiredView(view, R.id.main_mask, "field 'mainMask' and method 'setSelectFragment'");
		activity.mainMask = Utils.castView(resourceBinding, R.id.main_mask, "field 'mainMask'", FrameLayout.class);
		mainMaskView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		// The five tab containers are bound one after another in the same way. Their icons and
		// labels, bound further down, get no listeners, so each tab reacts through its container.
		resourceBinding = Utils.findRequiredView(view, R.id.tab1_layout, "field 'tab1Layout' and method 'setSelectFragment'");
		activity.tab1Layout = Utils.castView(resourceBinding, R.id.tab1_layout, "field 'tab1Layout'", LinearLayoutCompat.class);
		tab1LayoutView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		resourceBinding = Utils.findRequiredView(view, R.id.tab2_layout, "field 'tab2Layout' and method 'setSelectFragment'");
		activity.tab2Layout = Utils.castView(resourceBinding, R.id.tab2_layout, "field 'tab2Layout'", LinearLayoutCompat.class);
		tab2LayoutView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		resourceBinding = Utils.findRequiredView(view, R.id.tab3_layout, "field 'tab3Layout' and method 'setSelectFragment'");
		activity.tab3Layout = Utils.castView(resourceBinding, R.id.tab3_layout, "field 'tab3Layout'", LinearLayoutCompat.class);
		tab3LayoutView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		resourceBinding = Utils.findRequiredView(view, R.id.tab4_layout, "field 'tab4Layout' and method 'setSelectFragment'");
		activity.tab4Layout = Utils.castView(resourceBinding, R.id.tab4_layout, "field 'tab4Layout'", LinearLayoutCompat.class);
		tab4LayoutView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		resourceBinding = Utils.findRequiredView(view, R.id.tab5_layout, "field 'tab5Layout' and method 'setSelectFragment'");
		activity.tab5Layout = Utils.castView(resourceBinding, R.id.tab5_layout, "field 'tab5Layout'", LinearLayoutCompat.class);
		tab5LayoutView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
		// The icons tab1Iv to tab5Iv and labels tab1Tv to tab5Tv pair by number with tab1Layout to
		// tab5Layout. Only their fields are set here.
		activity.tab1Iv = Utils.findRequiredViewAsType(view, R.id.tab1_iv, "field 'tab1Iv'", ImageView.class);
		activity.tab2Iv = Utils.findRequiredViewAsType(view, R.id.tab2_iv, "field 'tab2Iv'", ImageView.class);
		activity.tab3Iv = Utils.findRequiredViewAsType(view, R.id.tab3_iv, "field 'tab3Iv'", ImageView.class);
		activity.tab4Iv = Utils.findRequiredViewAsType(view, R.id.tab4_iv, "field 'tab4Iv'", ImageView.class);
		activity.tab5Iv = Utils.findRequiredViewAsType(view, R.id.tab5_iv, "field 'tab5Iv'", ImageView.class);
		activity.tab1Tv = Utils.findRequiredViewAsType(view, R.id.tab1_tv, "field 'tab1Tv'", TextView.class);
		activity.tab2Tv = Utils.findRequiredViewAsType(view, R.id.tab2_tv, "field 'tab2Tv'", TextView.class);
		activity.tab3Tv = Utils.findRequiredViewAsType(view, R.id.tab3_tv, "field 'tab3Tv'", TextView.class);
		activity.tab4Tv = Utils.findRequiredViewAsType(view, R.id.tab4_tv, "field 'tab4Tv'", TextView.class);
		activity.tab5Tv = Utils.findRequiredViewAsType(view, R.id.tab5_tv, "field 'tab5Tv'", TextView.class);
		// This binding is for the method only: the description names no field, and the view is
		// kept solely in clickableView.
		resourceBinding=Utils.findRequiredView(view, R.id.rl_cpl_task, "method 'setSelectFragment'");
		clickableView = resourceBinding;
		resourceBinding.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.setSelectFragment(p0);
			}
		});
	}

	/**
	 * Any subclass that overrides unbind must call this version.
	 */
	@CallSuper
	@Override
	public void unbind() {
		MainActivity activity = target;
		// A repeat call ends up here because the first call set target to null.
		if (activity==null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Nulling the activity fields means the activity no longer holds references to these
			// views.
			target = null;
			activity.mainPeckGuide = null;
			activity.inviteSelectImage = null;
			activity.activityMainGuideLayout = null;
			activity.activityMainSignTipsIv = null;
			activity.signTabTv = null;
			activity.underWayTaskFloatLayout = null;
			activity.playing_task_layout = null;
			activity.activityMainUnderwayTaskCountTv = null;
			activity.activityMainSignSpecialLayout = null;
			activity.viewFlipper = null;
			activity.flFloatRedPacket = null;
			activity.redPacketImg = null;
			activity.animationView = null;
			activity.ivMainGuideTop = null;
			activity.mainGuideTv = null;
			activity.mainMask = null;
			activity.tab1Layout = null;
			activity.tab2Layout = null;
			activity.tab3Layout = null;
			activity.tab4Layout = null;
			activity.tab5Layout = null;
			activity.tab1Iv = null;
			activity.tab2Iv = null;
			activity.tab3Iv = null;
			activity.tab4Iv = null;
			activity.tab5Iv = null;
			activity.tab1Tv = null;
			activity.tab2Tv = null;
			activity.tab3Tv = null;
			activity.tab4Tv = null;
			activity.tab5Tv = null;
			// Removing each listener breaks the link from the view to its anonymous listener,
			// which captures the activity. The binding then drops its own reference to the view.
			mainPeckGuideView.setOnClickListener(null);
			mainPeckGuideView = null;
			activityMainSignSpecialView.setOnClickListener(null);
			activityMainSignSpecialView = null;
			flFloatRedPacketView.setOnClickListener(null);
			flFloatRedPacketView = null;
			redPacketImgView.setOnClickListener(null);
			redPacketImgView = null;
			mainMaskView.setOnClickListener(null);
			mainMaskView = null;
			tab1LayoutView.setOnClickListener(null);
			tab1LayoutView = null;
			tab2LayoutView.setOnClickListener(null);
			tab2LayoutView = null;
			tab3LayoutView.setOnClickListener(null);
			tab3LayoutView = null;
			tab4LayoutView.setOnClickListener(null);
			tab4LayoutView = null;
			tab5LayoutView.setOnClickListener(null);
			tab5LayoutView = null;
			// clickableView is cleared like the others, even though no activity field backs it.
			clickableView.setOnClickListener(null);
			clickableView = null;
		}
	}
}

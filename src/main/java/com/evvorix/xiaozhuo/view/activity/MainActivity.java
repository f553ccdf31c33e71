/*
 * MainActivity is the home screen. It hosts five tab fragments in one container and switches
 * between them by hiding every fragment and adding or showing the target in a single transaction.
 * Sticky EventBus messages from the rest of the app choose the tab and put step-by-step guide
 * overlays into activityMainGuideLayout; every guide clears the container before adding its view,
 * so only one guide view is attached at a time. Results from HomePresenter come back through the
 * MainView callbacks and become dialogs, floating views, tab badges and stored SpUtil values.
 * onCreate selects the peck tab, registers for events and starts the banner, slot 17 advert and
 * first-launch requests. setFirstLoadAppInitData then picks a guide or calls refreshPeckMainData,
 * and setPacketLinkData may request the home dialog, whose appPopType selects the dialog that
 * setHomeDialogData shows.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.evvorix.xiaozhuo.PlatformQuery;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.SignCardBagsSubRecyclerViewAdapter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AdvertBean;
import com.evvorix.xiaozhuo.bean.AllBannerBean;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.FirstLoadAppInitBean;
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean;
import com.evvorix.xiaozhuo.bean.MainCheckTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.NewSignDetailBean;
import com.evvorix.xiaozhuo.bean.ReceiveNewUserGiftBean;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.bean.UnderWayTaskDialogBean;
import com.evvorix.xiaozhuo.bean.UnderWayTaskIconBean;
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.PacketLinkActivityDialogBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBalanceBean;
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;
import com.evvorix.xiaozhuo.callback.TaskActionListener;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.CountDownTv;
import com.evvorix.xiaozhuo.customview.CustomProgressBar;
import com.evvorix.xiaozhuo.customview.SigningRedPackageView;
import com.evvorix.xiaozhuo.module.numb.dialog.HomeOpenPreNumbHaveResultDialogFragment;
import com.evvorix.xiaozhuo.module.numb.dialog.HomeOpenPreNumbNoResultDialogFragment;
import com.evvorix.xiaozhuo.module.weekrank.CPLWeekRankApplyDialogFragment;
import com.evvorix.xiaozhuo.module.weekrank.CplGrabRedBagDialogFragment;
import com.evvorix.xiaozhuo.view.MainView;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.navigation.KeepTaskLauncher;
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher;
import com.evvorix.xiaozhuo.presenter.HomePresenter;
import com.evvorix.xiaozhuo.utils.AppHelper;
import com.evvorix.xiaozhuo.utils.AnimatorHelper;
import com.evvorix.xiaozhuo.utils.AdRegistry;
import com.evvorix.xiaozhuo.utils.CheckPassDialogHolder;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.ImageLoader2;
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.SpanTextKt;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.TimeBean;
import com.evvorix.xiaozhuo.utils.TimeUtils;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.UiCallback;
import com.evvorix.xiaozhuo.utils.ViewClickKt;
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle;
import com.evvorix.xiaozhuo.utils.view.CustomNotificationExtKt;
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketSolitaireActivity;
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity;
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment;
import com.evvorix.xiaozhuo.view.dialog.FiveYearsRedBagDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.HomeInviteActivityDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.MainCheckPassDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.NewAliRewardIDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.NotificationTipsDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.PacketLinkActivityDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.PeckNewUserFirstRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.UnderWayTaskDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.active.LeakDetectionTipsDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.active.ReadMoneyMakingMethodDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.active.ReadTaskReceiveDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.active.ReadTaskRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.active.ThrowBackUserDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpa.TreasureLimitDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.first.AliMakePaymentDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.first.FirstGetAliPayRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.first.ReceiveRewardFailDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.first.WatchVideoGetAlipayRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.invite.InviteFirstDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.newSign.GuideToSignDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.newSign.TakeRedPackageCardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.reward.PeckBagChooseRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.reward.PeckRedPackageDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.reward.PeckRedPackageOpenDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.talentProcess.PeckTalentTaskStrategyDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.talentProcess.TalentNotSignDialogFragment;
import com.evvorix.xiaozhuo.view.fragment.DiscoverFragment;
import com.evvorix.xiaozhuo.view.fragment.HomeH5Fragment;
import com.evvorix.xiaozhuo.view.fragment.MyFragment;
import com.evvorix.xiaozhuo.view.fragment.NewPeckFragment;
import com.evvorix.xiaozhuo.view.fragment.NewSignDetailFragment;
import com.evvorix.xiaozhuo.view.fragment.NewUnderwayFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class MainActivity extends BaseActivity implements MainView {
    /**
     * True while the guide container has at least one child, and false once its last child is
     * removed; only the hierarchy listener set in onCreate writes it. Because it is static, it can
     * be read without a reference to this activity.
     */
    public static boolean sHaveGuideIsShowing = false;
    /**
     * Stays true until the first onResume finishes, so onResume can tell the resume that follows
     * onCreate apart from later returns to this screen.
     */
    public boolean isFirst = true;
    /**
     * Set from the first-launch response. The "showQuickMakeMoneyGuide" event uses it to choose
     * between createQuickEarnGuide and createNewUserStrategyGuide.
     */
    public boolean isNewUser = false;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.tab1_iv)
    ImageView tab1Iv;
    @BindView(R.id.tab1_tv)
    TextView tab1Tv;
    @BindView(R.id.tab1_layout)
    LinearLayoutCompat tab1Layout;
    @BindView(R.id.tab2_iv)
    ImageView tab2Iv;
    @BindView(R.id.tab2_tv)
    TextView tab2Tv;
    @BindView(R.id.tab2_layout)
    LinearLayoutCompat tab2Layout;
    @BindView(R.id.tab3_iv)
    ImageView tab3Iv;
    @BindView(R.id.tab3_tv)
    TextView tab3Tv;
    @BindView(R.id.tab3_layout)
    LinearLayoutCompat tab3Layout;
    @BindView(R.id.tab4_iv)
    ImageView tab4Iv;
    @BindView(R.id.tab4_tv)
    TextView tab4Tv;
    @BindView(R.id.tab4_layout)
    LinearLayoutCompat tab4Layout;
    @BindView(R.id.tab5_iv)
    ImageView tab5Iv;
    @BindView(R.id.tab5_tv)
    TextView tab5Tv;
    @BindView(R.id.tab5_layout)
    LinearLayoutCompat tab5Layout;
    @BindView(R.id.activity_main_guide_layout)
    FrameLayout activityMainGuideLayout;
    @BindView(R.id.invite_select_image)
    ImageView inviteSelectImage;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.red_packet_img)
    ImageView redPacketImg;
    @BindView(R.id.sign_tab_txt)
    TextView signTabTv;
    @BindView(R.id.activity_main_underway_task_count_tv)
    TextView activityMainUnderwayTaskCountTv;
    @BindView(R.id.main_mask)
    FrameLayout mainMask;
    @BindView(R.id.main_peck_guide)
    FrameLayout mainPeckGuide;
    @BindView(R.id.iv_main_guide_top)
    ImageView ivMainGuideTop;
    @BindView(R.id.main_guide_tv)
    TextView mainGuideTv;
    @BindView(R.id.under_way_task_float_layout)
    FrameLayout underWayTaskFloatLayout;
    @BindView(R.id.fl_float_red_packet)
    FrameLayout flFloatRedPacket;
    @BindView(R.id.activity_main_sign_special_layout)
    RelativeLayout activityMainSignSpecialLayout;
    @BindView(R.id.activity_main_sign_tips_iv)
    ImageView activityMainSignTipsIv;
    @BindView(R.id.playing_task_layout)
    ConstraintLayout playing_task_layout;
    /**
     * Each tab fragment is created the first time its tab is selected and is added under a fixed
     * tag. onCreate looks these tags up after recreation, so restored fragments are reused instead
     * of being added a second time.
     */
    private Fragment peckFragment;
    private Fragment underWayFragment;
    private Fragment findFragment;
    private Fragment myFragment;
    private Fragment signFragment;
    /**
     * peckGuideTimer is started by setPacketLinkData and clears itself when it finishes.
     * signTabTimer is replaced each time "startBottomTabCountDown" arrives. onDestroy cancels
     * both.
     */
    private CountDownTimer peckGuideTimer, signTabTimer;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares it with the
     * current time to detect a second press within 2000 ms.
     */
    private long lastBackPressTime = 0L;
    /**
     * Index values for setSelectFragment(int): 0 peck (tab1), 1 under-way (tab2), 2 find (tab3), 3
     * wallet (tab4), 4 sign (tab5).
     */
    public static final int SELECT_PECK = 0;
    public static final int SELECT_UNDER_WAY = 1;
    public static final int SELECT_FIND = 2;
    public static final int SELECT_WALLET = 3;
    public static final int SELECT_SIGN = 4;
    /**
     * Lottie asset names; showPacketLinkFlipper loads one of these two into animationView,
     * depending on which flipper mode it builds.
     */
    private final String packetLinkAnimation = "packet_link_animator.json";
    private final String grabAdvertAnimation = "lottie_crazy_grab_red_packet.json";
    /**
     * Taken once from CheckPassDialogHolder.getInstance and then reused, so repeated check-task
     * results update one dialog instead of stacking new ones.
     */
    private MainCheckPassDialogFragment mainCheckPassDialog;
    /**
     * Filled only by setAdvertData for position 17, which onCreate requests. It stays empty until
     * that response arrives and is passed to UnderWayTaskDialogFragment.
     */
    private String advertCode = "";
    /**
     * Default highlight for the new-user gift guide; setFirstLoadAppInitData overwrites it with
     * the server value before that guide can be shown from the first-launch path.
     */
    private String giftGuideHighlight = "7元红包+20元现金";
    /**
     * Copied from the app-init response. It gates the floating red packet's visibility in
     * hideRedPacketFloat and its slide animation in the "show_or_hide_red_packet_float" event.
     */
    private boolean redPacketGroupStatus = false;
    /**
     * Records whether the last under-way icon response had button text.
     * showUnderWayTaskFloat(true) makes the float visible again only while this is true.
     */
    private boolean underWayFloatShown = false;
    /**
     * Last click state reported by the reward advert callback. It is passed into the next
     * showRewardAdvert call, so one advert's click state carries over to the next.
     */
    private boolean advertClicked = false;

    // Slides the view horizontally from 0 to targetValue when flag is set, otherwise back to 0
    private void animateTranslationX(boolean flag, int targetValue, View view) {
        // A null view skips the animation entirely. Each call builds a fresh animator from a fixed
        // start value, so two calls in a row with the same flag make the view jump back to its
        // start before animating again.
        ObjectAnimator translationX = null;
        if (view != null) {
            if (flag) {
                translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, targetValue);
            } else {
                translationX = ObjectAnimator.ofFloat(view, "translationX", targetValue, 0f);
            }
            // 300 ms at constant speed; with the 130 dp target used by the red packet event, the
            // view moves about 0.43 dp per millisecond.
            translationX.setDuration(300);
            translationX.setInterpolator(new LinearInterpolator());
            translationX.start();
        }
    }

    /**
     * Hides each fragment that has been created, inside the caller's transaction. Fragments that
     * are still null were never added, so there is nothing to hide. The caller then adds or shows
     * one fragment in the same transaction, so only that fragment is visible after the commit.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (peckFragment != null) {
            transaction.hide(peckFragment);
        }
        if (underWayFragment != null) {
            transaction.hide(underWayFragment);
        }
        if (signFragment != null) {
            transaction.hide(signFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Fills the bag guide from the bundle keys redPackageData, titleText, progress and
     * progressText; a missing string key shows empty text and a missing progress shows 0.
     */
    private void showSignBagsGuide(Bundle bundle) {
        // Every guide builder starts with this check. While another guide is visible the request
        // is dropped, not queued, so the caller's event has no effect until that guide is hidden.
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            // attachToRoot is false so the container's layout params are applied to the inflated
            // view but the view is not attached; addView below attaches it once it has been
            // filled.
            View view = LayoutInflater.from(this).inflate(R.layout.guide_to_sign_bag_layout, activityMainGuideLayout, false);
            SigningRedPackageView redPackageView = view.findViewById(R.id.signing_red_package_view);
            NewSignDetailBean.Data.NearDayBean redPackageData = bundle.getParcelable("redPackageData");
            if (redPackageData != null) {
                redPackageView.setData(redPackageData);
            }
            ((TextView) view.findViewById(R.id.sign_and_sign_of_success)).setText(bundle.getString("titleText", ""));
            CustomProgressBar signSignProgress = view.findViewById(R.id.sign_and_sign_progress);
            TextView tvSignAndSignProgress = view.findViewById(R.id.tv_sign_and_sign_progress);
            signSignProgress.animateProgress(bundle.getInt("progress", 0));
            tvSignAndSignProgress.setText(bundle.getString("progressText", ""));
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            // The whole overlay is the tap target. Without a network connection the guide stays up
            // and a toast is shown, so the step record and the follow-up event are only written
            // once the user is online.
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    // Saves progress as guide step 2 before asking the sign page (through
                    // "getSignGuideData" with step 5) for the next guide's data.
                    SpUtil.put("currentFinishSignGuideStep", 2);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("step", 5);
                    EventBus.getDefault().post(new EventBusEntity("getSignGuideData", bundle1));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Only the check_red_packet_tv button closes this guide; taps elsewhere on the overlay do
     * nothing because no listener is set on the root view.
     */
    private void showFinishSignGuide(Bundle bundle) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_to_finish_sign_layout, activityMainGuideLayout, false);
            String title = bundle.getString("topTitle", "");
            NewSignDetailBean.Data.NearDayBean nearDay = bundle.getParcelable("redPackageData");
            ((TextView) view.findViewById(R.id.sign_and_sign_of_success)).setText(title);
            // Both highlight spans use the same colour. Without redPackageData the title is still
            // set, but every red-packet text keeps its layout default.
            if (nearDay != null) {
                ((TextView) view.findViewById(R.id.red_package_title_tv)).setText(SpanTextKt.colorLiteral(nearDay.getFbGuideTitle(), nearDay.getFbGuideTitleHighlight(), Color.parseColor("#FFF550")));
                ((TextView) view.findViewById(R.id.red_package_tip_tv)).setText(SpanTextKt.colorLiteral(nearDay.getFbGuideSubTitle(), nearDay.getFbGuideSubTitleHighlight(), Color.parseColor("#FFF550")));
                ((TextView) view.findViewById(R.id.red_package_name_tv)).setText(nearDay.getTitle());
                ((TextView) view.findViewById(R.id.red_package_price_tv)).setText(SpanTextKt.sizeRange("￥" + nearDay.getMoney(), 14, 0, 1));
                ((TextView) view.findViewById(R.id.red_package_descr_tv)).setText(nearDay.getSubTitle());
                TextView originMoneyTv = view.findViewById(R.id.red_package_origin_price_tv);
                // An empty original price hides the struck-through label. Otherwise, for example,
                // an originMoney of "9.9" becomes "原9.9元" drawn with a strike-through line.
                if ("".equals(nearDay.getOriginMoney())) {
                    originMoneyTv.setVisibility(View.GONE);
                } else {
                    originMoneyTv.setVisibility(View.VISIBLE);
                    originMoneyTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    originMoneyTv.setText("原" + nearDay.getOriginMoney() + "元");
                }
            }
            view.findViewById(R.id.check_red_packet_tv).setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    // Stores today's day of month (1–31) under lastSignDateRecord before
                    // "signBeforePopCheck" is posted.
                    SpUtil.put("lastSignDateRecord", SpanTextKt.getDayOfMonth(System.currentTimeMillis()));
                    EventBus.getDefault().post(new EventBusEntity("signBeforePopCheck", new Bundle()));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New-user first-sign guide. Besides the texts, it loads a banner into rl_adv_container, and
     * only the guide_show image closes it.
     */
    private void showNewUserSignGuide(Bundle bundle) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.new_users_first_sign_guide_layout, activityMainGuideLayout, false);
            RelativeLayout advContainer = view.findViewById(R.id.rl_adv_container);
            String title = bundle.getString("topTitle", "");
            NewSignDetailBean.Data.NearDayBean nearDay = bundle.getParcelable("redPackageData");
            TextView titleText = view.findViewById(R.id.sign_and_sign_of_success);
            TextView tenYiHongBao = view.findViewById(R.id.ten_yi_hong_bao);
            TextView youCanJoinText = view.findViewById(R.id.you_can_join_text);
            TextView sign028Text = view.findViewById(R.id.sign_028_text);
            ImageView guideShow = view.findViewById(R.id.guide_show);
            ConstraintLayout contLayout = view.findViewById(R.id.guide_to_sign_cont_layout);
            titleText.setText(title);
            if (nearDay != null) {
                tenYiHongBao.setText(nearDay.getPopTitle());
                youCanJoinText.setTextColor(Color.parseColor("#FFF550"));
                youCanJoinText.setText(nearDay.getPopSubTitle());
                youCanJoinText.setTextSize(13);
                sign028Text.setText(nearDay.getMoney());
                AnimatorHelper.pulse(contLayout);
            }
            AdRegistry.Companion mgr = AdRegistry.Companion;
            // The banner call receives 25 and a 320×50 size as they stand. When a banner is
            // created, the callback registers a BannerAdvertLifecycle observer on this activity's
            // lifecycle with it.
            mgr.showBannerWithListener(this, 25, 320, 50, advContainer, banner -> getLifecycle().addObserver(new BannerAdvertLifecycle(banner)));
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            // The tap hides the guide and posts "checkSignNeedPlayView"; offline, the toast is
            // shown and the banner and guide stay up.
            guideShow.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    EventBus.getDefault().post(new EventBusEntity("checkSignNeedPlayView", new Bundle()));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * The can-sign guide only shows the red-packet card. A tap just hides it, with no step record
     * and no follow-up event.
     */
    private void showCanSignGuide(Bundle bundle) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.guide_to_can_sign_dialog_layout, activityMainGuideLayout, false);
            SigningRedPackageView redPackageView = view.findViewById(R.id.signing_red_package_view);
            NewSignDetailBean.Data.NearDayBean redPackageData = bundle.getParcelable("redPackageData");
            if (redPackageData != null) {
                redPackageView.setData(redPackageData);
            }
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Step 2 guide. It highlights highLightText inside text; if highLightText does not occur in
     * text, what colourLiteral does is decided inside that helper.
     */
    private void showSignGuideStep2(String text, String highLightText) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_to_show_today_red_packet_layout, activityMainGuideLayout, false);
            ((TextView) view.findViewById(R.id.get_red_packet_tip_tv)).setText(SpanTextKt.colorLiteral(text, highLightText, Color.parseColor("#fff550")));
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    // Saves step 3 here, while the request below asks for step 1 data. The stored
                    // step and the requested step are separate values.
                    SpUtil.put("currentFinishSignGuideStep", 3);
                    Bundle bundle = new Bundle();
                    bundle.putInt("step", 1);
                    EventBus.getDefault().post(new EventBusEntity("getSignGuideData", bundle));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Step 1 guide with an automatic tap. CountDownTv counts down from 5, and when it finishes it
     * clicks the overlay, which runs the same listener as a manual tap.
     */
    private void showSignGuideStep1(Bundle bundle) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_guide_step_1_layout, activityMainGuideLayout, false);
            NewSignDetailBean.Data.NearDayBean redPackageData = bundle.getParcelable("redPackageData");
            if (redPackageData != null) {
                SigningRedPackageView redPackageView = view.findViewById(R.id.signing_red_package_view);
                redPackageView.setData(redPackageData);
                TextView textView = view.findViewById(R.id.get_red_packet_tip_tv);
                textView.setText(SpanTextKt.colorAndSize(getString(R.string.sign_guide_upgrade_tips, redPackageData.getMoney()), redPackageData.getMoney(), getResources().getColor(R.color.red_down_color), 18));
            }
            ImageView imageView = view.findViewById(R.id.finger_image);
            imageView.setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1));
            CountDownTv countDownTv = view.findViewById(R.id.count_down_tv);
            // The count-down listener is attached before the click listener below, but onFinish
            // fires only later, when the click listener already exists, so callOnClick reaches it.
            countDownTv.startCountDown(5, new CountDownTv.OnCountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (countDownTv != null) {
                        // The division runs before the string is joined. For example, 4300 ms left
                        // gives 4300 / 1000 = 4, plus 1 = 5, so the text reads "5s后自动啄". The label
                        // counts 5, 4, 3, 2, 1 instead of ending on 0.
                        countDownTv.setText(millisUntilFinished / 1000 + 1 + "s后自动啄");
                    }
                }

                @Override
                public void onFinish() {
                    if (view != null) {
                        // If the network is down when the timer ends, the auto-click only shows
                        // the toast. The finished timer does not restart, so the guide then waits
                        // for a manual tap.
                        view.callOnClick();
                    }
                }
            });
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    refreshPeckMainData();
                    SpUtil.put("currentFinishSignGuideStep", 1);
                    if (countDownTv != null) {
                        // A manual tap cancels the running count-down, so a later onFinish cannot
                        // click a guide that has already been removed.
                        countDownTv.cancelTimer();
                    }
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Step 4 guide. It combines the red-packet card, the lucky bag's clock-in list, tip text and a
     * progress bar. The bundle keys are redPackageData, signData, tips, highLightText, titleText,
     * progress and progressText.
     */
    private void showSignGuideStep4(Bundle bundle) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_guide_step_4_layout, activityMainGuideLayout, false);
            SigningRedPackageView redPackageView = view.findViewById(R.id.signing_red_package_view);
            NewSignDetailBean.Data.NearDayBean redPackageData = bundle.getParcelable("redPackageData");
            if (redPackageData != null) {
                redPackageView.setData(redPackageData);
            }
            // Without signData the bag name, limit text and clock-in list keep their layout
            // defaults, and both taps post the default values below.
            NewSignDetailBean.Data.LuckyBag luckyBag = bundle.getParcelable("signData");
            if (luckyBag != null) {
                TextView tvTodayBagName = view.findViewById(R.id.tv_today_bag_name);
                tvTodayBagName.setText(luckyBag.getBagTitle());
                TextView tvLimitDesc = view.findViewById(R.id.tv_limit_desc);
                tvLimitDesc.setText(luckyBag.getLimit().getLimitDesc());
                RecyclerView rcClockIn = view.findViewById(R.id.rc_clock_in);
                // A horizontal, non-nested list, so the clock-in cards sit in one row and do not
                // hand scroll gestures to a parent.
                rcClockIn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rcClockIn.setFocusableInTouchMode(false);
                rcClockIn.setNestedScrollingEnabled(false);
                SignCardBagsSubRecyclerViewAdapter mAdapter = new SignCardBagsSubRecyclerViewAdapter(this, luckyBag.getClockInList());
                rcClockIn.setAdapter(mAdapter);
            }
            TextView textView = view.findViewById(R.id.tv_get_red_packet);
            TextView tvTip = view.findViewById(R.id.today_sign_red_packet_tip_bg_tv);
            tvTip.setText(SpanTextKt.colorLiteral(bundle.getString("tips", ""), bundle.getString("highLightText", ""), Color.parseColor("#fff550")));
            TextView titleText = view.findViewById(R.id.sign_and_sign_of_success);
            CustomProgressBar signSignProgress = view.findViewById(R.id.sign_and_sign_progress);
            TextView tvSignAndSignProgress = view.findViewById(R.id.tv_sign_and_sign_progress);
            titleText.setText(bundle.getString("titleText", ""));
            signSignProgress.animateProgress(bundle.getInt("progress", 0));
            tvSignAndSignProgress.setText(bundle.getString("progressText", ""));
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            // The button and the whole overlay post the same event. A tap on the button is
            // consumed by the button, so the handler runs only once per tap.
            textView.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    Bundle bundle1 = new Bundle();
                    boolean isNeedPlayVideo = false;
                    boolean isDouble = false;
                    int doubleNum = 0;
                    float baseMoney = 0;
                    // Only the first clock-in entry is read. For example, needWatchVideo 1,
                    // isMultiple 1, multiple 3 and rewardMoney 0.5 post isNeedPlayVideo true,
                    // isDouble true, doubleNum 3 and baseMoney 0.5. An empty list posts false,
                    // false, 0 and 0.
                    if (luckyBag != null && luckyBag.getClockInList().size() > 0) {
                        isNeedPlayVideo = luckyBag.getClockInList().get(0).getNeedWatchVideo() == 1;
                        isDouble = luckyBag.getClockInList().get(0).isMultiple() == 1;
                        doubleNum = luckyBag.getClockInList().get(0).getMultiple();
                        baseMoney = luckyBag.getClockInList().get(0).getRewardMoney();
                    }
                    bundle1.putBoolean("isNeedPlayVideo", isNeedPlayVideo);
                    bundle1.putBoolean("isDouble", isDouble);
                    bundle1.putInt("doubleNum", doubleNum);
                    bundle1.putFloat("baseMoney", baseMoney);

                    EventBus.getDefault().post(new EventBusEntity("finishBagsFirstSignCard", bundle1));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
            // Catches taps outside the button and does the same work, so any tap on the overlay
            // moves the sign flow on.
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    Bundle bundle1 = new Bundle();
                    boolean isNeedPlayVideo = false;
                    boolean isDouble = false;
                    int doubleNum = 0;
                    float baseMoney = 0;
                    if (luckyBag != null && luckyBag.getClockInList().size() > 0) {
                        isNeedPlayVideo = luckyBag.getClockInList().get(0).getNeedWatchVideo() == 1;
                        isDouble = luckyBag.getClockInList().get(0).isMultiple() == 1;
                        doubleNum = luckyBag.getClockInList().get(0).getMultiple();
                        baseMoney = luckyBag.getClockInList().get(0).getRewardMoney();
                    }
                    bundle1.putBoolean("isNeedPlayVideo", isNeedPlayVideo);
                    bundle1.putBoolean("isDouble", isDouble);
                    bundle1.putInt("doubleNum", doubleNum);
                    bundle1.putFloat("baseMoney", baseMoney);

                    EventBus.getDefault().post(new EventBusEntity("finishBagsFirstSignCard", bundle1));
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Switches to the peck tab even when another guide blocks the overlay, so the tab changes
     * although no gift guide appears in that case.
     */
    private void showNewUserGiftGuide() {
        setSelectFragment(SELECT_PECK);
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.new_users_first_reward_layout, activityMainGuideLayout, false);
            TextView tip = view.findViewById(R.id.finger_tip_text);
            ImageView imageView = view.findViewById(R.id.iv_image);
            // With the default highlight this reads "还有7元红包+20元现金可以领取", with the highlight text in
            // yellow.
            tip.setText(SpanTextKt.colorLiteral("还有" + giftGuideHighlight + "可以领取", giftGuideHighlight, Color.parseColor("#FFDB49")));
            view.setOnClickListener((view1) -> {
                hideMainGiftGuide();
                EventBus.getDefault().post(new EventBusEntity("scroll_peck_child_to_top", new Bundle()));
                mainPeckGuide.setVisibility(View.VISIBLE);
            });
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            // Posted to the container's queue so it runs after layout. Read directly,
            // imageView.getTop() would still be 0, and the peck fragment would scroll to the wrong
            // height.
            activityMainGuideLayout.post(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt("top", imageView.getTop());
                EventBus.getDefault().post(new EventBusEntity("scrollNewPeckMiddleHeight", bundle));
            });
        }
    }

    /**
     * The float can only be visible while tab1Layout is selected. On any other tab, true is passed
     * to hideRedPacketFloat, which hides it.
     */
    private void refreshRedPacketFloat() {
        hideRedPacketFloat(!tab1Layout.isSelected());
    }

    // 清除Tab的选中状态
    private void clearTabSelection() {
        tab1Iv.setSelected(false);
        tab1Tv.setSelected(false);
        tab2Iv.setSelected(false);
        tab2Tv.setSelected(false);
        tab3Iv.setSelected(false);
        tab3Tv.setSelected(false);
        tab4Iv.setSelected(false);
        tab4Tv.setSelected(false);
        tab5Iv.setSelected(false);
        tab5Tv.setSelected(false);
    }

    // 根据index设置选中的Tab
    private void selectTabIndicator(int index) {
        clearTabSelection();
        // An index with no case of its own falls through to the peck indicator, so, for example, 7
        // lights up tab1 after every tab has been cleared.
        switch (index) {
            case SELECT_FIND:
                tab3Iv.setSelected(true);
                tab3Tv.setSelected(true);
                break;
            case SELECT_UNDER_WAY:
                tab2Iv.setSelected(true);
                tab2Tv.setSelected(true);
                break;
            case SELECT_WALLET:
                tab4Iv.setSelected(true);
                tab4Tv.setSelected(true);
                break;
            case SELECT_SIGN:
                tab5Iv.setSelected(true);
                tab5Tv.setSelected(true);
                break;
            case SELECT_PECK:
            default:
                tab1Iv.setSelected(true);
                tab1Tv.setSelected(true);
                break;
        }
    }

    /**
     * Uses the flipper's child count as its mode. One child means the link item is already there
     * and two children means the two grab items are there. When the requested mode is already
     * showing, the method returns, so the animation and flipping are not restarted.
     */
    private void showPacketLinkFlipper(boolean show) {
        List<String> viewList = new ArrayList<>();
        int count = viewFlipper.getChildCount();
        if (show) {
            // show is true and the single link item is already in place, so nothing is rebuilt.
            if (count == 1) {
                return;
            }
            if (count == 0) {
                animationView.setAnimation(packetLinkAnimation);
                animationView.playAnimation();
                viewFlipper.removeAllViews();
                viewList.add("红包接龙\n最高抢50元");
            } else {
                animationView.setAnimation(packetLinkAnimation);
                animationView.playAnimation();
                viewFlipper.removeAllViews();
                viewList.add("红包接龙\n最高抢50元");
            }
        } else {
            // show is false and both grab items are already in place. Any other count, including 0
            // on the first call, rebuilds the items below.
            if (count == 2) {
                return;
            }
            if (count == 0) {
                animationView.setAnimation(grabAdvertAnimation);
                animationView.playAnimation();
                viewFlipper.removeAllViews();
                viewList.add("疯狂抢红包 >");
                viewList.add("支付宝红包 >");
            } else {
                animationView.setAnimation(grabAdvertAnimation);
                animationView.playAnimation();
                viewFlipper.removeAllViews();
                viewList.add("疯狂抢红包 >");
                viewList.add("支付宝红包 >");
            }
        }
        for (String str : viewList) {
            // Inflated with no parent, so the item root's layout_ attributes are not applied; the
            // ViewFlipper gives each child its default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.view_flipper_item, null);
            TextView textView = view.findViewById(R.id.advert_desc);
            textView.setText(str);
            viewFlipper.addView(view);
        }
        // Items slide in from above and out upward, and the flipper moves to the next item every
        // 3500 ms. With a single child, the flip interval has no second item to move to.
        viewFlipper.setInAnimation(this, R.anim.slide_in_down);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_up);
        viewFlipper.setFlipInterval(3500);
        viewFlipper.startFlipping();
    }
    /**
     * Non-null while the bind dialog is showing, which stops showBindAlipayDialog from opening a
     * second one. uploadCodeSuccess and uploadCodeFail dismiss it and set it back to null.
     */
    BindAlipayDialogFragment bindAlipayDialog = null;

    /**
     * Non-null while the reward dialog is showing; further showAliRewardDialog calls are ignored
     * until a callback clears it.
     */
    private NewAliRewardIDialogFragment newAliRewardDialog = null;

    /**
     * Opens the reward dialog unless one is already up. Closing it asks for loadVideoRewardSuccess
     * with the same platform and code. Its result arrives in getAliPayRewardSuccess, which calls
     * this method again with the returned price. The field is cleared first, so that call can open
     * a new dialog.
     */
    private void showAliRewardDialog(String reward, int advertPlatform, String advertCode) {
        if (newAliRewardDialog == null) {
            newAliRewardDialog = NewAliRewardIDialogFragment.Companion.newInstance(reward, advertPlatform, advertCode);
            newAliRewardDialog.setButtonClickCallback(new TaskActionListener() {
                @Override
                public void onTaskFinished() {
                    // Finishing the task only dismisses the dialog and clears the field; no
                    // request is made.
                    newAliRewardDialog.dismissAllowingStateLoss();
                    newAliRewardDialog = null;
                }

                @Override
                public void onTaskClosed() {
                    // The null check skips the request when onTaskFinished has already dismissed
                    // and cleared the dialog.
                    if (newAliRewardDialog != null) {
                        ((HomePresenter) getPresenter()).loadVideoRewardSuccess(advertPlatform, advertCode);
                        newAliRewardDialog.dismissAllowingStateLoss();
                        newAliRewardDialog = null;
                    }
                }
            });
            showDialogFragment(newAliRewardDialog);
        }
    }

    /**
     * Guarded like the reward dialog, so a second request while the bind dialog is up is ignored.
     * The button callbacks go to RewardDialogListener together with the home dialog data.
     */
    private void showBindAlipayDialog(HomeDialogDataBean.Data bean) {
        if (bindAlipayDialog == null) {
            bindAlipayDialog = BindAlipayDialogFragment.Companion.newInstance();
            bindAlipayDialog.setButtonClickCallback(new RewardDialogListener(this, bean));
            showDialogFragment(bindAlipayDialog);
        }
    }

    /**
     * Both outcomes show the loading dialog and ask for the balance reward of the packet type. The
     * second argument is 0 when the dialog is dismissed and 1 when the task is closed. The result
     * comes back in getReceiveBalanceRewardData.
     */
    private void showPeckBagChooseDialog(final HomeDialogDataBean.Data data) {
        BaseDialogWithButtonClickCallbackFragment fragment = PeckBagChooseRewardDialogFragment.Factory.create(data);
        fragment.setButtonClickCallback(new TaskActionListener() {

            @Override
            public void onDismiss() {
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadReceiveBalanceReward(data.getPacketType(), 0);
            }

            @Override
            public void onTaskClosed() {
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadReceiveBalanceReward(data.getPacketType(), 1);
            }
        });
        showDialogFragment(fragment);
    }

    /**
     * Without newUserData in the bundle nothing happens: no tab switch and no dialog.
     */
    private void showTalentNotSignDialog(Bundle bundle) {
        CheckSignNeedPlayVideoBean.Data mEntity = bundle.getParcelable("newUserData");
        if (mEntity != null) {
            setSelectFragment(0);
            showDialogFragment(TalentNotSignDialogFragment.Companion.newInstance(mEntity));
        }
    }

    /**
     * Runs at most one timer. Calls made while one is running are ignored, and a new timer can
     * start only after onFinish sets the field to null.
     */
    private void startPeckGuideTimer(long countDownSecond) {
        if (peckGuideTimer == null) {
            // The server count-down plus 3 seconds. For example, 10 gives (10 + 3) × 1000 = 13000
            // ms, and the tick callback does nothing.
            peckGuideTimer = new CountDownTimer((countDownSecond + 3) * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (mainPeckGuide != null) {
                        mainPeckGuide.setVisibility(View.GONE);
                    }
                    ((HomePresenter) getPresenter()).loadPacketLink(false);
                    // The request above can return to setPacketLinkData and start a new timer. The
                    // field is set to null here, after that call, so the handler clears the field
                    // only after loadPacketLink(false) has been requested.
                    peckGuideTimer.cancel();
                    peckGuideTimer = null;
                }
            }.start();
        }
    }

    /**
     * Only tab1Layout's selected flag changes here; the icon and label highlight is handled
     * separately by selectTabIndicator. The tab1 flag decides whether refreshRedPacketFloat may
     * show the float.
     */
    private void updateMainTabView(int index) {
        if (index == 0) {
            tab1Layout.setSelected(true);
        } else {
            tab1Layout.setSelected(false);
        }
    }

    /**
     * The upload passes 4 as its fixed second argument, together with the slot position and advert
     * code. The result comes back in uploadCodeSuccess or uploadCodeFail, and both hide the
     * loading dialog shown here.
     */
    final void uploadAlipayAuthCode(String authCode, int position, String advertCode) {
        showLoadingDialog2();
        ((HomePresenter) getPresenter()).uploadAuthCode(authCode, 4, position, advertCode);
    }

    /**
     * One ButterKnife handler for the tab bar and guide controls. Tab clicks also log an analytics
     * event before switching.
     */
    @OnClick({R.id.tab1_layout, R.id.tab2_layout, R.id.tab3_layout, R.id.tab4_layout, R.id.tab5_layout, R.id.rl_cpl_task, R.id.sign_to_my_peck_red_packet_tip_tv, R.id.iv_close_main_guide, R.id.main_mask, R.id.iv_main_guide_top})
    public void setSelectFragment(View view) {
        switch (view.getId()) {

            case R.id.rl_cpl_task:
                WebReadActivity.Companion.open(this);
                MobclickAgent.onEvent(this, "red_packet_float_enter");
                break;

            case R.id.iv_main_guide_top:
                mainMask.setVisibility(View.GONE);
                mainPeckGuide.setVisibility(View.VISIBLE);
                mainGuideTv.setText("点击“啄一下”还有惊喜！");
                break;

            case R.id.tab1_layout:
                MobclickAgent.onEvent(this, "main_peck");
                setSelectFragment(0);
                EventDispatcher.postBottomTabClick0();
                break;

            case R.id.tab2_layout:
                // When PlatformQuery.platformFlag is set, tab2 opens InviteActivity instead of
                // showing the under-way fragment, and no analytics event is sent.
                if (PlatformQuery.platformFlag) {
                    startActivity(new Intent(this, InviteActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "main_duojin");
                    setSelectFragment(1);
                }
                break;
            case R.id.tab3_layout:
                MobclickAgent.onEvent(this, "main_find");
                setSelectFragment(2);
                break;
            case R.id.tab4_layout:
                MobclickAgent.onEvent(this, "main_wallet");
                setSelectFragment(3);
                break;
            case R.id.tab5_layout:
            case R.id.sign_to_my_peck_red_packet_tip_tv:
                setSelectFragment(4);
                break;
            // Closing the peck guide and tapping the mask both reload the packet link. That load
            // can lead to the home dialog through setPacketLinkData.
            case R.id.iv_close_main_guide:
                mainPeckGuide.setVisibility(View.GONE);
                refreshPeckMainData();
                break;
            case R.id.main_mask:
                refreshPeckMainData();
                mainMask.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab switch also asks for loadAppInitParams, so setInitAppParams runs again afterwards
     * and updates the badges, flipper and sign tip for the new tab. An index outside 0–4 commits a
     * transaction that only hides the fragments.
     */
    public void setSelectFragment(int index) {
        ((HomePresenter) getPresenter()).loadAppInitParams();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding and showing happen in the same transaction, so the user never sees two tabs on
        // screen at once or an empty container in between.
        hideAllFragments(transaction);
        switch (index) {

            case SELECT_PECK:
                if (peckFragment == null) {
                    peckFragment = new NewPeckFragment();
                    // The tag must match the one onCreate looks up, or a recreated activity would
                    // add a second copy of this fragment.
                    transaction.add(R.id.peck_main_content_layout, peckFragment, "mPeckFragment");
                } else {
                    transaction.show(peckFragment);
                }
                selectTabIndicator(0);
                updateMainTabView(0);
                EventDispatcher.postSelectTab0(SELECT_PECK);
                // The peck and wallet tabs ask for the under-way float again. It only reappears if
                // the last icon response had content, which is recorded in underWayFloatShown.
                showUnderWayTaskFloat(true);
                break;
            case SELECT_UNDER_WAY:
                if (underWayFragment == null) {
                    underWayFragment = new NewUnderwayFragment();
                    transaction.add(R.id.peck_main_content_layout, underWayFragment, "mUnderWayTaskFragment");
                } else {
                    transaction.show(underWayFragment);
                }
                selectTabIndicator(1);
                break;
            case SELECT_FIND:
                if (findFragment == null) {
                    findFragment = new DiscoverFragment();
                    transaction.add(R.id.peck_main_content_layout, findFragment, "mFindFragment");
                } else {
                    transaction.show(findFragment);
                }
                selectTabIndicator(SELECT_FIND);
                // The find and sign tabs remove the sign tip icon; setInitAppParams also keeps it
                // hidden while either fragment is visible.
                if (activityMainSignTipsIv != null && activityMainSignTipsIv.getVisibility() == View.VISIBLE) {
                    activityMainSignTipsIv.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(this, "numb_active_home_bottom_entry");
                break;
            case SELECT_WALLET:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.peck_main_content_layout, myFragment, "myFragment");
                } else {
                    transaction.show(myFragment);
                }
                selectTabIndicator(SELECT_WALLET);
                showUnderWayTaskFloat(true);
                break;
            case SELECT_SIGN:
                if (signFragment == null) {
                    signFragment = new NewSignDetailFragment();
                    transaction.add(R.id.peck_main_content_layout, signFragment, "mSignFragment");
                } else {
                    transaction.show(signFragment);
                }
                selectTabIndicator(SELECT_SIGN);
                if (activityMainSignTipsIv != null && activityMainSignTipsIv.getVisibility() == View.VISIBLE) {
                    activityMainSignTipsIv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Allows the commit after the instance state has been saved, which sticky events can
        // trigger; this avoids an exception, at the price of the change being lost if the activity
        // is then restored.
        transaction.commitAllowingStateLoss();
        // For index 0 the selected flag was already set through updateMainTabView(0) inside the
        // switch.
        if (index != 0) {
            tab1Layout.setSelected(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns this activity as the MainView; createView uses it, so the presenter's results arrive
     * in the callbacks below.
     */
    protected MainView getMainView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores fragment references by tag when the activity is recreated. This must happen
        // before setSelectFragment below, which would otherwise add new instances on top of the
        // restored ones.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            peckFragment = fm.findFragmentByTag("mPeckFragment");
            underWayFragment = fm.findFragmentByTag("mUnderWayTaskFragment");
            findFragment = fm.findFragmentByTag("mFindFragment");
            myFragment = fm.findFragmentByTag("myFragment");
            signFragment = fm.findFragmentByTag("mSignFragment");
        }
        // The tab is selected before registering for events, so a sticky event delivered at
        // registration switches from an existing tab.
        setSelectFragment(SELECT_PECK);
        // onEvent is a sticky subscriber, so registering also delivers the most recent sticky
        // EventBusEntity, if there is one.
        EventBus.getDefault().register(this);
        ((HomePresenter) getPresenter()).loadBannerAdvert();
        ((HomePresenter) getPresenter()).loadAdvertData(17);
        ((HomePresenter) getPresenter()).loadFirstLaunchData();
        // Tracks whether any guide is attached, by watching the container's children instead of
        // each guide method. When the last child goes, it also clears the container click listener
        // that only createNewUserStrategyGuide and createQuickEarnGuide set.
        activityMainGuideLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent instanceof FrameLayout) {
                    if (((FrameLayout) parent).getChildCount() != 0) {
                        sHaveGuideIsShowing = true;
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent instanceof FrameLayout) {
                    if (((FrameLayout) parent).getChildCount() == 0) {
                        sHaveGuideIsShowing = false;
                        parent.setOnClickListener(null);
                    }
                }
            }
        });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * removeAllStickyEvents clears every sticky event on the default bus, not only the ones this
     * activity reacts to, so a later MainActivity will not get old messages when it registers.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        viewFlipper.stopFlipping();
        if (peckGuideTimer != null) {
            peckGuideTimer.cancel();
        }
        if (signTabTimer != null) {
            signTabTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Receives every EventBusEntity on the main thread and branches on its message string.
     * Messages that match no case are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getMsg()) {
            case "peck_sign":
                setSelectFragment(4);
                break;
            case "showHomeDialog":
                // The loading dialog stays up until setHomeDialogData or a failure callback hides
                // it. The first argument is 1 when notifications are enabled and 0 when they are
                // not, and "from" defaults to 1.
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadHomeDialog(NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled() ? 1 : 0, eventBusEntity.getData().getInt("from", 1));
                break;
            case "refresh_app_init_params":
                ((HomePresenter) getPresenter()).loadAppInitParams();
                break;
            case "refresh_under_way_task_dialog":
                ((HomePresenter) getPresenter()).loadUnderWayTaskIcon();
                break;
            case "canDoSignGuide":
                showCanSignGuide(eventBusEntity.getData());
                break;
            // Recognised but has no effect here.
            case "showPeckOneGuide":
                break;
            case "guideToPeck":
                setSelectFragment(0);
                Bundle bundle = eventBusEntity.getData();
                String topTitle = bundle.getString("topTitle", "");
                String topTitleHighlight = bundle.getString("topTitleHighlight", "");
                String title = bundle.getString("title", "");
                String subTitle = bundle.getString("subTitle", "");
                initGuideToLastStep(topTitle, topTitleHighlight, title, subTitle);
                break;
            // New users get the quick-earn guide. Everyone else gets the strategy guide, with
            // "money" falling back to "6.0" when it is missing.
            case "showQuickMakeMoneyGuide":
                if (isNewUser) {
                    createQuickEarnGuide(true);
                } else {
                    Bundle data = eventBusEntity.getData();
                    String datum = data.getString("money", "6.0");
                    createNewUserStrategyGuide(datum);
                }
                break;
            case "goToNotificationConfig":
                AppHelper.openNotificationSettings(this);
                break;
            // A bottom-tab count-down on the sign tab label. Only the latest request runs, because
            // an existing timer is cancelled before its replacement starts.
            case "startBottomTabCountDown":
                if (signTabTv != null) {
                    Bundle data = eventBusEntity.getData();
                    // The value is in seconds. For example, 125 becomes a 125000 ms timer, and a
                    // missing or 0 value makes a timer that finishes almost immediately, showing
                    // the finished state at once.
                    int millisecondsFirst = data.getInt("time", 0);
                    // Both branches build the same timer; the second one cancels the old timer
                    // first.
                    if (signTabTimer == null) {
                        signTabTimer = new CountDownTimer(millisecondsFirst * 1000, 1000) {
                            @Override
                            public void onFinish() {
                                if (signTabTv != null && activityMainSignTipsIv != null) {
                                    signTabTv.setText("");
                                    signTabTv.setBackgroundResource(R.drawable.frame_sign_tips);
                                    // The sign tip icon is not shown while the find tab is selected.
                                    if (!tab3Iv.isSelected()) {
                                        if (activityMainSignTipsIv != null) {
                                            activityMainSignTipsIv.setVisibility(View.VISIBLE);
                                            activityMainSignTipsIv.setBackgroundResource(R.drawable.show_sign_tab_icon);
                                            activityMainSignTipsIv.setOnClickListener((View v) -> {
                                                setSelectFragment(SELECT_SIGN);
                                            });
                                        }
                                    }
                                }
                            }

                            // Each second the remaining milliseconds are split into minutes and
                            // seconds for the label, and the background is removed so the text
                            // shows instead of the frame drawable.
                            @Override
                            public void onTick(long l) {
                                TimeBean timeBean = TimeUtils.Companion.toMinutesSecondsPadded(l);
                                if (signTabTv != null) {
                                    signTabTv.setText(timeBean.getMin() + ":" + timeBean.getSecond());
                                    signTabTv.setBackgroundResource(0);
                                }
                            }
                        }.start();
                    } else {
                        // Cancelling first means the old timer's onFinish cannot later overwrite
                        // the label set by the new one.
                        signTabTimer.cancel();
                        signTabTimer = new CountDownTimer(millisecondsFirst * 1000, 1000) {
                            @Override
                            public void onFinish() {
                                if (signTabTv != null && activityMainSignTipsIv != null) {
                                    signTabTv.setText("");
                                    signTabTv.setBackgroundResource(R.drawable.frame_sign_tips);
                                    if (!tab3Iv.isSelected()) {
                                        if (activityMainSignTipsIv != null) {
                                            activityMainSignTipsIv.setVisibility(View.VISIBLE);
                                            activityMainSignTipsIv.setBackgroundResource(R.drawable.show_sign_tab_icon);
                                            activityMainSignTipsIv.setOnClickListener((View v) -> {
                                                setSelectFragment(SELECT_SIGN);
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onTick(long l) {
                                TimeBean timeBean = TimeUtils.Companion.toMinutesSecondsPadded(l);
                                if (signTabTv != null) {
                                    signTabTv.setText(timeBean.getMin() + ":" + timeBean.getSecond());
                                    signTabTv.setBackgroundResource(0);
                                }
                            }
                        }.start();
                    }
                }
                break;
            case "showSignGuideToBags":
                showSignBagsGuide(eventBusEntity.getData());
                break;
            case "showSignGuideStep4":
                showSignGuideStep4(eventBusEntity.getData());
                break;
            case "showGuideToFinishSign":
                showFinishSignGuide(eventBusEntity.getData());
                break;
            case "showUserFinishSignGuideStep1":
                showSignGuideStep1(eventBusEntity.getData());
                break;
            case "showUserFinishSignGuideStep2":
                Bundle data = eventBusEntity.getData();
                String text = data.getString("tips", "");
                String highLightText = data.getString("highLightText", "");
                showSignGuideStep2(text, highLightText);
                break;
            case "showNewUserFirstSignGuide":
                showNewUserSignGuide(eventBusEntity.getData());
                break;
            // Only hides the container; the children stay attached until the next guide or
            // hideMainGiftGuide removes them, so sHaveGuideIsShowing stays true in the meantime.
            case "hiddenGuideLayout":
                activityMainGuideLayout.setVisibility(View.GONE);
                break;
            case "close_loading_dialog":
                hideLoadingDialog2();
                break;
            case "talent_has_not_start_sign":
                showTalentNotSignDialog(eventBusEntity.getData());
                break;
            // Ignored while the red packet group is off. With the group on, isShow true slides the
            // float 130 dp to the right and false slides it back to 0.
            case "show_or_hide_red_packet_float":
                if (redPacketGroupStatus) {
                    Bundle bundle1 = eventBusEntity.getData();
                    boolean isHidden = bundle1.getBoolean("isShow");
                    animateTranslationX(isHidden, DensityUtils.dpToPx(130), flFloatRedPacket);
                }
                break;
            case "update_main_tab_view":
                Bundle bundleData = eventBusEntity.getData();
                if (bundleData != null) {
                    // A bundle without "index" reads 0 from getInt, so tab1Layout is marked
                    // selected.
                    updateMainTabView(bundleData.getInt("index"));
                }
                break;
            case "gift_main_guide":
                mainPeckGuide.setVisibility(View.VISIBLE);
                break;
            case "select_tab_0":
                setSelectFragment(0);
                break;
            case "select_tab_1":
                setSelectFragment(1);
                break;
            // A missing "fragment" key also reads 0 and opens the peck tab.
            case "fragment":
                setSelectFragment(eventBusEntity.getData().getInt("fragment"));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other guides, it does not check whether a guide is already visible. It replaces
     * any current guide, because removeAllViews runs before addView.
     */
    public void createNewUserStrategyGuide(String money) {
        View view = LayoutInflater.from(this).inflate(R.layout.six_skills_to_make_money_guide_layout, activityMainGuideLayout, false);
        activityMainGuideLayout.removeAllViews();
        activityMainGuideLayout.addView(view);
        activityMainGuideLayout.setVisibility(View.VISIBLE);
        TextView mTitleTextView = view.findViewById(R.id.title);
        // The format argument and the highlight are built the same way. For example, money "6.0"
        // inserts "6.0元" into the title and colours that part.
        mTitleTextView.setText(SpanUtil.colorRegex(String.format(getString(R.string.user_green_hands_of_strategy_title), money + "元"), money + "元", Color.parseColor("#FFDB49")));
        // The listener goes on the overlay container, not on the inflated view, and is cleared
        // once the overlay's last child is removed. Among the guides, only this method and
        // createQuickEarnGuide set it.
        activityMainGuideLayout.setOnClickListener((v) -> {
            hideMainGiftGuide();
            ((HomePresenter) getPresenter()).loadFirstLaunchData();
        });
    }


    /**
     * Selects the peck tab and asks its child to scroll to the top before the overlay is added.
     * hasInvite is unboxed, so it must not be null.
     */
    public void createQuickEarnGuide(Boolean hasInvite) {
        setSelectFragment(SELECT_PECK);
        EventBus.getDefault().post(new EventBusEntity("scroll_peck_child_to_top", new Bundle()));
        View view = LayoutInflater.from(this).inflate(R.layout.quick_earn_money_guide_layout, activityMainGuideLayout, false);

        RelativeLayout.LayoutParams layoutParams;
        View imgTips = view.findViewById(R.id.finger_tip_bg);
        layoutParams = (RelativeLayout.LayoutParams) imgTips.getLayoutParams();
        // The finger tip sits 70 dp from the top when the user has an invite and 13 dp when not;
        // the value is converted to pixels before it is set.
        int marginTopDP;
        if (hasInvite) {
            marginTopDP = 70;
        } else {
            marginTopDP = 13;
        }
        layoutParams.topMargin = DensityUtils.dpToPx(marginTopDP);
        imgTips.setLayoutParams(layoutParams);

        activityMainGuideLayout.removeAllViews();
        activityMainGuideLayout.addView(view);
        activityMainGuideLayout.setVisibility(View.VISIBLE);
        // Tapping anywhere on the container hides the guide and posts the default peck red packet
        // event. No network check is made here.
        activityMainGuideLayout.setOnClickListener(v -> {
            hideMainGiftGuide();
            EventDispatcher.postDefaultPeckRedPackage();
        });
    }

    /**
     * The parameters fill views whose ids read differently. title goes to
     * today_sign_red_packet_tip_tv with highLightTitle in orange, topStr goes to finger_top_text,
     * and bottomStr goes to finger_bottom_text.
     */
    public void initGuideToLastStep(String title, String highLightTitle, String topStr, String bottomStr) {
        if (activityMainGuideLayout.getVisibility() == View.GONE) {
            activityMainGuideLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.guide_to_last_red_packet_layout, activityMainGuideLayout, false);
            TextView topTextView = view.findViewById(R.id.finger_bottom_text);
            TextView topStrView = view.findViewById(R.id.today_sign_red_packet_tip_tv);
            TextView tipView = view.findViewById(R.id.finger_top_text);
            // An empty or null string leaves the layout's default text in that view instead of
            // blanking it.
            if (!TextUtils.isEmpty(topStr)) {
                tipView.setText(topStr);
            }
            if (!TextUtils.isEmpty(title)) {
                topStrView.setText(SpanTextKt.colorLiteral(title, highLightTitle, Color.parseColor("#ff7800")));
            }
            if (!TextUtils.isEmpty(bottomStr)) {
                topTextView.setText(bottomStr);
            }
            activityMainGuideLayout.addView(view);
            activityMainGuideLayout.setVisibility(View.VISIBLE);
            view.setOnClickListener((v) -> {
                if (AppHelper.isNetworkAvailable()) {
                    hideMainGiftGuide();
                    EventDispatcher.postDefaultPeckRedPackage();
                } else {
                    ToastHelper.showBottomToast(getString(R.string.please_check_your_network_toast));
                }
            });
        }
    }

    /**
     * Announces a started packet-link round once per round number and clears the records of
     * earlier rounds. When there is nothing to announce and the call did not come from onResume,
     * it moves on to the home dialog. In both cases a positive countdown starts the peck guide
     * timer.
     */
    @Override
    public void setPacketLinkData(PacketLinkActivityDialogBean.PacketLinkDataBean packetLinkData, boolean isPerformanceRequest) {
        packetLinkData.isStart();
        // The round must be started, not yet recorded under packetLinkSession plus its number, and
        // not marked skip. For example, round 4 checks packetLinkSession4.
        if (packetLinkData.isStart() == 1 && !((boolean) SpUtil.get("packetLinkSession" + packetLinkData.getNumber(), false)) && !packetLinkData.getSkip()) {
            // The announcement depends on which activity is on top: a dialog on this screen, only
            // a saved record while the solitaire page is already open, and a system notification
            // anywhere else.
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof MainActivity) {
                showDialogFragment(PacketLinkActivityDialogFragment.Companion.newInstance(packetLinkData));
            } else if (activity instanceof RedPacketSolitaireActivity) {
                SpUtil.put("packetLinkSession" + packetLinkData.getNumber(), true);
            } else {
                CustomNotificationExtKt.showPacketLinkNotification(this, packetLinkData.getTitle(), packetLinkData.getDesc(), packetLinkData.getTopReward(), packetLinkData.getNumber());
            }
            // Removes the records of every lower round. For example, number 3 removes
            // packetLinkSession2, 1 and 0 and keeps 3.
            int number = packetLinkData.getNumber();
            for (int i = number - 1; i >= 0; i--) {
                SpUtil.remove("packetLinkSession" + i);
            }
        } else {
            // loadPacketLink(true) comes only from onResume. Returning to the screen therefore
            // never opens the home dialog chain, while refreshPeckMainData (which passes false)
            // does.
            if (!isPerformanceRequest) {
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadHomeDialog(NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled() ? 1 : 0, 1);
            }
        }
        // This runs whether or not the round was announced; a countdown of 0 or less starts no
        // timer.
        if (packetLinkData.getCountdown() > 0) {
            startPeckGuideTimer(packetLinkData.getCountdown());
        }
    }

    /**
     * Confirming the first-reward dialog reloads the packet link, which continues the home-screen
     * flow.
     */
    public void setReceiveNewUserGiftData(ReceiveNewUserGiftBean.Data data) {
        PeckNewUserFirstRewardDialogFragment dialog = PeckNewUserFirstRewardDialogFragment.Factory.newInstance(data);
        dialog.setConfirmCallback(new PeckNewUserFirstRewardDialogFragment.ConfirmCallback() {
            @Override
            public void onConfirm() {
                refreshPeckMainData();
            }
        });
        showDialogFragment(dialog);
    }

    /**
     * The common next step after most guides and dialogs. loadPacketLink(false) returns in
     * setPacketLinkData, which may announce a round or request the home dialog.
     */
    void refreshPeckMainData() {
        ((HomePresenter) getPresenter()).loadPacketLink(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 33333:
                // Request 33333 shows the storage toast only when the first permission was denied;
                // an empty result array, such as a cancelled request, shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("请打开存储权限再试玩悬赏任务");
                }
                break;
            default:
        }
    }

    @Override
    public Resources getResources() {
        // Applies AndroidAutoSize's density change for a 360 dp wide design on every call, so a
        // later reset of the system density does not undo it before resources are used.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 360f, true);
        return super.getResources();
    }

    @Override
    protected BaseView createView() {
        return getMainView();
    }

    /**
     * Refreshes the app-init data and the under-way icon on every resume. The packet-link and
     * guide logic only runs from the second resume on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("source", 0);
        }
        ((HomePresenter) getPresenter()).loadAppInitParams();
        // On later resumes a stored gift-guide flag shows the peck guide once and clears the flag;
        // otherwise the packet link is reloaded with true, which cannot open the home dialog.
        if (!isFirst) {
            boolean hasShowNewUserGuide = (boolean) SpUtil.get("gift_has_show_new_user_guide", false);
            if (hasShowNewUserGuide) {
                SpUtil.put("gift_has_show_new_user_guide", false);
                mainPeckGuide.setVisibility(View.VISIBLE);
            } else {
                ((HomePresenter) getPresenter()).loadPacketLink(true);
            }
        } else {
            // The first resume clears any leftover flag, so a value stored before this activity
            // started never shows the peck guide.
            SpUtil.put("gift_has_show_new_user_guide", false);
        }
        ((HomePresenter) getPresenter()).loadUnderWayTaskIcon();
        // Set last, so the check above treats the resume after onCreate as the first.
        isFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen discards whatever guide overlay is up. A guide that needed a tap to
        // save its step record is lost without that record.
        hideMainGiftGuide();
    }

    /**
     * Dismisses the base class's dialog field on failure, after the base handling has run.
     */
    @Override
    public void getDataError(String error) {
        super.getDataError(error);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String error) {
        super.getDataFail(error);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Failure codes that continue a flow. The loading dialog is hidden first; code 1100 shows it
     * again before asking for the surprise red bag. Unlisted codes go to the base handler.
     */
    @Override
    public void getDataFail(String error, int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
        hideLoadingDialog2();
        switch (code) {
            case 602:
                EventDispatcher.postPopPeckRedPackage();
                break;
            case 1008:
                EventDispatcher.postPeckOne();
                break;
            case 1009:
                EventDispatcher.postPopPeckOne();
                break;
            case 1100:
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadSurpriseRedBag();
                break;
            case 1101:
                // Code 1101 asks for the task status check, whose result opens the check-pass
                // dialog in setCheckTaskStatusData.
                requestFirstLoadData();
                break;
            case 1102:
                EventDispatcher.postTalentTaskDialog();
                break;
            default:
                super.getDataFail(error, code);
                break;
        }
    }

    /**
     * Decides what the home screen does after the first-launch data arrives, then stores three
     * server settings. The loading dialog is hidden first, because some branches start new
     * requests.
     */
    @Override
    public void setFirstLoadAppInitData(FirstLoadAppInitBean.DataBean dataBean) {
        hideLoadingDialog2();
        giftGuideHighlight = dataBean.getGiftGuideHighLight();
        isNewUser = dataBean.getVersionNewUser();
        SpUtil.put("isNewUser", dataBean.getVersionNewUser());
        // A pending surprise packet takes priority over every guide, and the screen goes straight
        // to reloading the packet link.
        if (dataBean.isSendSurprisePacket == 1) {
            refreshPeckMainData();
        } else {
            // Guides are only considered when isTalentPop is 0; any other value reloads the packet
            // link instead.
            if (dataBean.getIsTalentPop() == 0) {
                switch (dataBean.getIsShowNewUserGuideType()) {
                    case 0:
                        refreshPeckMainData();
                        break;
                    case 1:
                        // The full gift guide is shown at most once while the stored flag
                        // persists. Later launches of type 1 get the smaller peck guide below.
                        if (dataBean.getShowNewUserGuideData().isShowNewUserGiftGuide() && !(boolean) SpUtil.get("isShowedNewUserGiftGuide", false)) {
                            showNewUserGiftGuide();
                            SpUtil.put("isShowedNewUserGiftGuide", true);
                        } else {
                            // The text follows the number of balance packets left. For example, 2
                            // hides the top arrow and shows "点击“啄一下”继续赚钱". A count other than 1, 2
                            // or 3 shows the guide with its current text.
                            mainPeckGuide.setVisibility(View.VISIBLE);
                            if (dataBean.getLeftBalancePacketNum() == 3) {
                                ivMainGuideTop.setVisibility(View.VISIBLE);
                                mainGuideTv.setText("点击“啄一下”开始赚钱！");
                            } else if (dataBean.getLeftBalancePacketNum() == 2) {
                                ivMainGuideTop.setVisibility(View.GONE);
                                mainGuideTv.setText("点击“啄一下”继续赚钱");
                            } else if (dataBean.getLeftBalancePacketNum() == 1) {
                                ivMainGuideTop.setVisibility(View.GONE);
                                mainGuideTv.setText("点击“啄一下”还有惊喜！");
                            }
                        }
                        break;
                    // Types 2, 3 and 4 all open the same last-step guide from the same fields.
                    case 2:
                        initGuideToLastStep(dataBean.getShowNewUserGuideData().getTopTitle(), dataBean.getShowNewUserGuideData().getTopTitleHighlight(), dataBean.getShowNewUserGuideData().getTitle(), dataBean.getShowNewUserGuideData().getSubTitle());
                        break;
                    case 3:
                        initGuideToLastStep(dataBean.getShowNewUserGuideData().getTopTitle(), dataBean.getShowNewUserGuideData().getTopTitleHighlight(), dataBean.getShowNewUserGuideData().getTitle(), dataBean.getShowNewUserGuideData().getSubTitle());
                        break;
                    case 4:
                        initGuideToLastStep(dataBean.getShowNewUserGuideData().getTopTitle(), dataBean.getShowNewUserGuideData().getTopTitleHighlight(), dataBean.getShowNewUserGuideData().getTitle(), dataBean.getShowNewUserGuideData().getSubTitle());
                        break;
                    // An unknown guide type behaves like type 0.
                    default:
                        refreshPeckMainData();
                        break;
                }
            } else {
                refreshPeckMainData();
            }
        }
        // These are written on every path, including those that return to the packet-link reload.
        SpUtil.put("splashAdvertIsNeedShowDn", dataBean.getIsShowDnOpenScreen() == 1);
        SpUtil.put("invitePageUrl", dataBean.getInviterPageUrl());
        SpUtil.put("userServiceUrl", dataBean.getCustomerService());
    }

    /**
     * Applies the app-init response to stored settings and the bottom bar. A null bean changes
     * nothing.
     */
    @Override
    public void setInitAppParams(AppInitBean bean) {
        if (bean == null) {
            return;
        }
        // The voice period is stored in milliseconds. For example, a voicePeriodTime of 30 is
        // saved as 30000.
        SpUtil.put("isShowSpeechVoiceAdvert", bean.data.voiceIsShow == 1);
        SpUtil.put("userId", bean.data.voiceUserId + "");
        SpUtil.put("speechVoiceIntervalTime", bean.data.voicePeriodTime * 1000L);
        SpUtil.put("isShowWeekRank", bean.data.isShowWeekRank == 1);//周榜入口
        SpUtil.put("isShowCoinListTop", bean.data.isShowWeekRankFloat == 1);
        SpUtil.put("weekRankUrl", bean.data.weekRankUrl);
        SpUtil.put("isNeedBindAlipay", bean.data.isNeedAlipayAuth());
        SpUtil.put("isAMaster", bean.data.getIsAMaster());
        SpUtil.put("new_cpl_week_rank", bean.data.isNewCplWeekRank());
        AppInitBean.Extra data = bean.data;
        // Updated before refreshRedPacketFloat below, which reads it to decide whether the float
        // may show.
        redPacketGroupStatus = data.redPacketGroupStatus;
        // The old-user return float is shown only when a reward amount is present; otherwise it is
        // hidden with a zero time and empty text.
        if (data.readOldUserBackInfo != null && !TextUtils.isEmpty(bean.data.readOldUserBackInfo.rewardMoney)) {
            AppInitBean.ReadOldUserBackInfo backInfo = bean.data.readOldUserBackInfo;
            EventDispatcher.postOldBackFloat(true, backInfo.leftTime, backInfo.rewardMoney);
        } else {
            EventDispatcher.postOldBackFloat(false, 0, "");
        }
        refreshRedPacketFloat();

        ((TextView) findViewById(R.id.bottom_read_money)).setText("每天领" + bean.data.getReadMoney() + "元");
        // When the group is on, isStart chooses the flipper mode; when it is off, flipping stops
        // but the existing items stay.
        if (data.redPacketGroupStatus) {
            showPacketLinkFlipper(data.isStart == 1);
        } else {
            viewFlipper.stopFlipping();
        }
        // 0 hides the under-way badge. Any other count shows it as text, for example 3 becomes
        // "3".
        if (bean.data.underwayTaskCount == 0) {
            if (activityMainUnderwayTaskCountTv.getVisibility() == View.VISIBLE) {
                activityMainUnderwayTaskCountTv.setVisibility(View.GONE);
            }
        } else {
            if (activityMainUnderwayTaskCountTv.getVisibility() == View.GONE) {
                activityMainUnderwayTaskCountTv.setVisibility(View.VISIBLE);
            }
            activityMainUnderwayTaskCountTv.setText(String.format("%s", bean.data.underwayTaskCount));
        }
        // The sign tip icon stays hidden while the sign or find fragment is visible, matching what
        // setSelectFragment does for those tabs.
        if (signFragment == null || !signFragment.isVisible()) {
            if (findFragment == null || !findFragment.isVisible()) {
                if (data != null) {
                    // Lucky bags waiting to be collected take priority and show the icon version
                    // of the tip.
                    if (data.waitReceiveLuckyBags != 0) {
                        activityMainSignTipsIv.setVisibility(View.VISIBLE);
                        activityMainSignTipsIv.setBackgroundResource(R.drawable.show_sign_tab_icon);
                        activityMainSignTipsIv.setOnClickListener((View view) -> {
                            setSelectFragment(SELECT_SIGN);
                        });
                    } else {
                        // Otherwise the red dot needs a sign number, an unfinished sign today, and
                        // a stored last-visit day that differs from today's day of month. For
                        // example, a stored 14 on the 14th hides it.
                        if (data.getSignNumber() != 0 && data.todayIsFinishSign == 0 && (int) SpUtil.get("lastEnterSignPageDate", -1) != SpanTextKt.getDayOfMonth(System.currentTimeMillis())) {
                            activityMainSignTipsIv.setVisibility(View.VISIBLE);
                            activityMainSignTipsIv.setBackgroundResource(R.drawable.show_sign_tab_red);
                            activityMainSignTipsIv.setOnClickListener((View view) -> {
                                setSelectFragment(SELECT_SIGN);
                            });
                        } else {
                            activityMainSignTipsIv.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                activityMainSignTipsIv.setVisibility(View.GONE);
            }
        } else {
            activityMainSignTipsIv.setVisibility(View.GONE);
        }

        // The sign number 1 layout replaces the red packet image and blanks the tab3 label. Any
        // other number restores the tab3 label and icon and hides the sign tab label.
        if (data != null) {
            if (data.getSignNumber() == 1) {
                if (!((boolean) SpUtil.get("isCanContinueSign", false))) {
                    SpUtil.put("isCanContinueSign", true);
                }
                activityMainSignSpecialLayout.setVisibility(View.VISIBLE);
                redPacketImg.setVisibility(View.GONE);
                tab1Tv.setText(getString(R.string.tab_peck));
                tab3Tv.setText("");
            } else {
                // isCanContinueSign follows whether the sign number is 1, and is only written when
                // its stored value would change.
                if ((boolean) SpUtil.get("isCanContinueSign", false)) {
                    SpUtil.put("isCanContinueSign", false);
                }
                activityMainSignSpecialLayout.setVisibility(View.GONE);
                signTabTv.setVisibility(View.GONE);
                tab1Tv.setText(getString(R.string.tab_peck));
                tab3Tv.setText("小啄福利");
                tab3Iv.setBackgroundResource(R.drawable.selector_find_mian_tab);
            }
        }
    }

    /**
     * Asks for the task status check; the result arrives in setCheckTaskStatusData.
     */
    private void requestFirstLoadData() {
        ((HomePresenter) getPresenter()).loadCheckTaskStatus();
    }

    /**
     * Hiding is unconditional; showing only happens if the last icon response had content.
     */
    public void showUnderWayTaskFloat(boolean isShow) {
        if (playing_task_layout != null) {
            if (isShow) {
                if (underWayFloatShown) {
                    playing_task_layout.setVisibility(View.VISIBLE);
                }
            } else {
                playing_task_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the under-way float with the returned icon, description and button. It is hidden while
     * the tab2 or tab4 layout is selected, and when the response has no button text.
     */
    @Override
    public void updateUnderWayFloatIconView(UnderWayTaskIconBean bean) {
        // These two checks read the layouts' own selected flags.
        if (tab2Layout.isSelected() || tab4Layout.isSelected()) {
            playing_task_layout.setVisibility(View.GONE);
        } else if (bean != null && !TextUtils.isEmpty(bean.getData().getButtonDesc())) {
            playing_task_layout.setVisibility(View.VISIBLE);
            underWayFloatShown = true;
            if (signFragment != null && signFragment.isVisible()) {
                playing_task_layout.setVisibility(View.GONE);
            }
            if (underWayFragment != null && underWayFragment.isVisible()) {
                playing_task_layout.setVisibility(View.GONE);
            }

            CircleImageView icon = playing_task_layout.findViewById(R.id.under_way_task_icon);
            TextView desc = playing_task_layout.findViewById(R.id.playing_task_description_tv);
            Button button = playing_task_layout.findViewById(R.id.under_way_task_receive_btn);
            ImageButton close = playing_task_layout.findViewById(R.id.under_way_task_float_close_btn);
            // The float body and the button open the task; the close button asks for the under-way
            // dialog. Each ignores repeat taps within 800 ms.
            ViewClickKt.setSingleClickListener(playing_task_layout, v -> {
                onUnderWayTaskClick(bean.getData());
            }, 800);
            ViewClickKt.setSingleClickListener(button, v -> {
                onUnderWayTaskClick(bean.getData());
            }, 800);
            ViewClickKt.setSingleClickListener(close, v -> {
                ((HomePresenter) getPresenter()).loadUnderWayTaskDialog();
                MobclickAgent.onEvent(MainActivity.this, "main_float");
            }, 800);

            // Task type 70 uses a bundled ranking icon; every other type loads its icon from the
            // URL.
            if (bean.getData().getTaskTypeId() == 70) {
                icon.setImageResource(R.drawable.icon_cpl_rankings_home);
            } else {
                ImageLoader2.loadActivityImage(MainActivity.this, bean.getData().getIconUrl(), icon);
            }
            // Both highlight strings are coloured #FF7800 and scaled 1.2 times.
            desc.setText(SpanUtil.highlightRegexes(bean.getData().getDescription(), "#FF7800", 1.2f, bean.getData().getDescriptionHighLight(), bean.getData().getDescriptionHighLightOther()));
            button.setText(bean.getData().getButtonDesc());
        } else {
            playing_task_layout.setVisibility(View.GONE);
            underWayFloatShown = false;
        }
    }

    /**
     * Task type 70 opens the combined tasks page and skips the packet type. Otherwise the packet
     * type chooses the target, and types with no case do nothing.
     */
    private void onUnderWayTaskClick(UnderWayTaskIconBean.DataBean bean) {
        if (bean.getTaskTypeId() == 70) {
            CombinedTasksActivity.Companion.start(this, 0, bean.getMainTaskId(), 0, bean.getSecondTaskId());
            return;
        }
        // For type 0 an alert message wins: it is shown as a toast and the task is not resumed.
        switch (bean.getPacketType()) {
            case 0:
                if (TextUtils.isEmpty(bean.getAlertMsg())) {
                    UnderWayTaskLauncher.Companion.uploadUnderWayTask(this, bean.getTaskDataId(), bean.getTaskId(), UnderWayTaskLauncher.Companion.taskIdsToString(bean.getAllTaskId()));
                } else {
                    ToastHelper.showBottomToast(bean.getAlertMsg());
                }
                break;
            case 1:
                NewUserPacketActivity.Companion.start(this);
                break;
            case 2:
            case 3:
                RedPackageDetailActivity.Companion.start(this, bean.getPacketType());
                break;
            case 6:
                startActivity(new Intent(this, NewUserTaskActivity.class));
                break;
        }
    }

    /**
     * Shows or updates the check-pass dialog only for status 1 with step text; any other result
     * does nothing.
     */
    @Override
    public void setCheckTaskStatusData(MainCheckTaskStatusInfo info) {
        if (info == null ||
                info.getData() == null ||
                info.getData().getStatus() != 1 ||
                info.getData().getStepText() == null) {
            return;
        }
        // Locks on the activity, so two overlapping calls cannot both decide that the dialog still
        // needs to be added.
        synchronized (MainActivity.this) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                if (mainCheckPassDialog == null) {
                    mainCheckPassDialog = CheckPassDialogHolder.getInstance();
                }
                Bundle bundle = new Bundle();
                bundle.putString("price", info.getData().getStepText().getPrice());
                bundle.putString("name", info.getData().getStepText().getAppName());
                bundle.putInt("taskDataId", info.getData().getStepText().getDataId());
                // setArguments runs even when the dialog is already added. If the fragment manager
                // has saved its state, this throws, and the catch below logs it.
                mainCheckPassDialog.setArguments(bundle);
                // The tag lookup covers a dialog added under "mainCheckPass" by an earlier
                // instance. When the dialog is present, its content is updated from the bundle
                // instead of adding it again.
                if (!mainCheckPassDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("mainCheckPass") == null) {
                    fragmentTransaction.add(mainCheckPassDialog, "mainCheckPass");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    mainCheckPassDialog.updateContentFromBundle(bundle);
                }
                // Posted after the check-pass dialog is added or updated.
                EventDispatcher.postClosePeckDialogFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the home popup chosen by appPopType. Types without a case only hide the loading
     * dialog.
     */
    @Override
    public void setHomeDialogData(HomeDialogDataBean.Data data) {
        hideLoadingDialog2();
        switch (data.getAppPopType()) {
            case 1:
                showDialogFragment(GuideToSignDialogFragment.Companion.newInstance(data));
                break;
            case 2:
                showDialogFragment(NotificationTipsDialogFragment.Companion.create());
                break;
            // Types 10 and 12 open no dialog here; they post the peck red packet event with -1 and
            // -2.
            case 10:
                EventDispatcher.postPeckRedPackage(-1);
                break;
            case 11:
                createQuickEarnGuide(data.isInvite());
                break;
            case 12:
                EventDispatcher.postPeckRedPackage(-2);
                break;
            case 18:
                showDialogFragment(PeckTalentTaskStrategyDialogFragment.Companion.newInstance(data));
                break;
            case 19:
                EventDispatcher.postDefaultPeckRedPackage();
                break;
            case 20:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(HomeInviteActivityDialogFragment.Companion.newInstance(data.getImg(), data.getDate()));
                break;
            case 22:
                // The watch-video dialog is built from reward, ticker text and top count.
                // Finishing receives the packet and starting re-checks the double state in
                // setAlipayDoubleData.
                BaseDialogWithButtonClickCallbackFragment fragment4 = WatchVideoGetAlipayRewardDialogFragment.Companion.newInstance(new NewUserAlipayPacketBean.AlipayPacketBean(data.getReward(), data.getHorseRaceLamp(), data.getTopCount()));
                fragment4.setButtonClickCallback(new TaskActionListener() {
                    @Override
                    public void onTaskFinished() {
                        showLoadingDialog2();
                        ((HomePresenter) getPresenter()).loadReceiveAlipayPacket();
                    }

                    @Override
                    public void onTaskStart() {
                        showLoadingDialog2();
                        ((HomePresenter) getPresenter()).loadAlipayDoubleData();
                    }
                });
                showDialogFragment(fragment4);
                break;
            case 23:
                showDialogFragment(LeakDetectionTipsDialogFragment.Companion.newInstance(data.getTitle(), data.getRewardMoney(), data.getDescription()));
                break;
            case 24:
                // Double-eligible packets go through the choose dialog; others are received
                // straight away with the second argument 0.
                BaseDialogWithButtonClickCallbackFragment fragment5 = PeckRedPackageDialogFragment.Factory.create();
                fragment5.setButtonClickCallback(new TaskActionListener() {
                    @Override
                    public void onTaskStart() {
                        if (data.isCanDouble() == 1) {
                            showPeckBagChooseDialog(data);
                        } else {
                            showLoadingDialog2();
                            ((HomePresenter) getPresenter()).loadReceiveBalanceReward(data.getPacketType(), 0);
                        }
                    }
                });
                showDialogFragment(fragment5);
                break;
            case 25:
                // The rules array is sized from the server list and filled in order. If the popup
                // data is missing, the exception is logged and no dialog is shown.
                try {
                    TaskSuccessInfo.PopItemData bean = new TaskSuccessInfo.PopItemData();
                    bean.rules = new TaskSuccessInfo.RulesBean[data.getRewardPopData().getRules().size()];
                    bean.title = data.getRewardPopData().getTitle();
                    bean.popDescription = data.getRewardPopData().getPopDescription();
                    bean.lightPopDescription = data.getRewardPopData().getLightPopDescription();
                    bean.number = data.getRewardPopData().getNumber();
                    bean.rulesTitle = data.getRewardPopData().getRulesTitle();
                    bean.buttonDesc = data.getRewardPopData().getButtonDesc();
                    bean.isCanClose = data.getRewardPopData().isCanClose();
                    for (int i = 0; i < data.getRewardPopData().getRules().size(); i++) {
                        TaskSuccessInfo.RulesBean rulesBean = new TaskSuccessInfo.RulesBean();
                        rulesBean.desc = data.getRewardPopData().getRules().get(i).getDesc();
                        rulesBean.descHighlight = data.getRewardPopData().getRules().get(i).getDescHighlight();
                        bean.rules[i] = rulesBean;
                    }
                    showDialogFragment(TakeRedPackageCardDialogFragment.Companion.newInstance(bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 26:
                BaseDialogWithButtonClickCallbackFragment fragment7 = FiveYearsRedBagDialogFragment.Companion.newInstance();
                fragment7.setButtonClickCallback(new TaskActionListener() {
                    @Override
                    public void onTaskStart() {
                        // Authorised users go to the reward dialog with the advert platform and
                        // code; others get the bind dialog first.
                        if (data.isAlipayAuth() == 1) {
                            showAliRewardDialog(data.getMoney(), data.getAdInfo().getAdvertPlatform(), data.getAdInfo().getAdvertCode());
                        } else {
                            showBindAlipayDialog(data);
                        }
                    }
                });
                showDialogFragment(fragment7);
                break;
            case 27:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(HomeOpenPreNumbNoResultDialogFragment.Companion.newInstance(data));
                break;
            case 28:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(HomeOpenPreNumbHaveResultDialogFragment.Companion.newInstance(data));
                break;
            case 29:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(InviteFirstDialogFragment.Factory.newInstance(data.getImgUrl()));
                break;
            case 30:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(TreasureLimitDialogFragment.Companion.newInstance(data));
                break;
            case 31:
                setSelectFragment(SELECT_PECK);
                // Two dialogs in a row. The reward dialog passes a message to the receive dialog,
                // and confirming that reloads the packet link.
                BaseDialogWithButtonClickCallbackFragment fragment8 = ReadTaskRewardDialogFragment.Companion.newInstance(0);
                fragment8.setButtonClickCallback(new TaskActionListener() {
                    @Override
                    public void onTaskMessage(String data) {
                        BaseDialogWithButtonClickCallbackFragment fragment9 = ReadTaskReceiveDialogFragment.Companion.newInstance(data, "奖励已入账您的微信余额");
                        fragment9.setButtonClickCallback(new TaskActionListener() {
                            @Override
                            public void onTaskStart() {
                                refreshPeckMainData();
                            }
                        });
                        showDialogFragment(fragment9);
                    }
                });
                showDialogFragment(fragment8);
                break;
            case 32:
                setSelectFragment(SELECT_PECK);
                // Confirming reloads the first-launch data, so setFirstLoadAppInitData runs again
                // and may show a guide.
                BaseDialogWithButtonClickCallbackFragment fragment9 = ReadMoneyMakingMethodDialogFragment.Companion.newInstance(data.getImgUrl());
                fragment9.setButtonClickCallback(new TaskActionListener() {
                    @Override
                    public void onTaskStart() {
                        showLoadingDialog2();
                        ((HomePresenter) getPresenter()).loadFirstLaunchData();
                    }
                });
                showDialogFragment(fragment9);
                break;
            case 33:
                setSelectFragment(SELECT_PECK);
                showDialogFragment(ThrowBackUserDialogFragment.Companion.newInstance(data));
                break;
            case 34:
                showDialogFragment(CPLWeekRankApplyDialogFragment.Companion.newInstance(data.getPeriodTimeDesc()));
                break;
            case 35:
                showDialogFragment(CplGrabRedBagDialogFragment.Companion.newInstance());
                break;
        }
    }

    /**
     * Result code 200 leads through the payment dialog and the first-reward dialog; any other code
     * shows the failure dialog. Both paths end in the new-user gift guide.
     */
    @Override
    public void receiveAlipayPacket(final ReceiveAlipayPacketBean packet) {
        hideLoadingDialog2();
        if (packet.getData().getResultCode() == 200) {
            BaseDialogWithButtonClickCallbackFragment fragment2 = AliMakePaymentDialogFragment.Companion.newInstance(packet);
            fragment2.setButtonClickCallback(new TaskActionListener() {
                @Override
                public void onTaskFinished() {
                    BaseDialogWithButtonClickCallbackFragment fragment3 = FirstGetAliPayRewardDialogFragment.Companion.newInstance(packet);
                    fragment3.setButtonClickCallback(new TaskActionListener() {
                        @Override
                        public void onTaskFinished() {
                            showNewUserGiftGuide();
                        }
                    });
                    showDialogFragment(fragment3);
                }
            });
            showDialogFragment(fragment2);
        } else {
            BaseDialogWithButtonClickCallbackFragment fragment3 = ReceiveRewardFailDialogFragment.Factory.newInstance(packet.getData().getRewardMoney(), packet.getData().getFailMessage());
            fragment3.setButtonClickCallback(new TaskActionListener() {
                @Override
                public void onTaskStart() {
                    showNewUserGiftGuide();
                }
            });
            showDialogFragment(fragment3);
        }
    }

    /**
     * Reopens the reward dialog with the returned price. If one is still showing, the call has no
     * effect.
     */
    @Override
    public void getAliPayRewardSuccess(final VideoRewardSuccessBean result, final int position, final String advertCode) {
        showAliRewardDialog(result.getData().getPrice(), position, advertCode);
    }


    /**
     * A null result only hides the loading dialog. Otherwise the peck page scrolls and the
     * opened-packet dialog shows.
     */
    @Override
    public void getReceiveBalanceRewardData(ReceiveBalanceBean.DataBean bean) {
        hideLoadingDialog2();
        if (bean != null) {
            EventBus.getDefault().post(new EventBusEntity("scroll_peck_main_data", new Bundle()));
            BaseDialogWithButtonClickCallbackFragment fragment = PeckRedPackageOpenDialogFragment.Factory.create(bean);
            fragment.setButtonClickCallback(new TaskActionListener() {

                @Override
                public void onTaskStart() {
                    // The number of packets left chooses the next step: 2 shows the peck guide
                    // with the continue text, 1 shows the mask (whose tap reloads), and 0 reloads
                    // at once. Other values do nothing.
                    if (bean.getLeftBalancePacketNum() == 2) {
                        mainPeckGuide.setVisibility(View.VISIBLE);
                        ivMainGuideTop.setVisibility(View.GONE);
                        mainGuideTv.setText("点击“啄一下”继续赚钱");
                    } else if (bean.getLeftBalancePacketNum() == 1) {
                        mainMask.setVisibility(View.VISIBLE);
                    } else if (bean.getLeftBalancePacketNum() == 0) {
                        refreshPeckMainData();
                    }
                }
            });
            showDialogFragment(fragment);
        }
    }

    @Override
    public void setAdvertData(AdvertBean bean, int position) {
        hideLoadingDialog2();
        if (bean != null) {
            // Slot 17 is only stored for later use. Every other position plays a reward advert at
            // once.
            if (position == 17) {
                advertCode = bean.getData().getAdvertCode();
            } else {
                RewardAdvertHelper.Companion.showRewardAdvert(this, bean.getData().getAdvertPlatform(), bean.getData().getAdvertCode(), position, advertClicked, bean.getData().isNeedClick() == 1, new UiCallback() {
                    @Override
                    public void onRewardComplete(String msg) {
                        ((HomePresenter) getPresenter()).loadAlipayDoubleData();
                    }

                    @Override
                    public void onAdClicked(String msg, boolean isClick) {
                        // Kept for the next showRewardAdvert call.
                        advertClicked = isClick;
                    }
                });
            }
        }
    }

    /**
     * Registers the returned slots and then tells the peck page to show its banner, so the slots
     * are registered before that message is posted.
     */
    @Override
    public void setBannerAdvertData(List<AllBannerBean.DataBean> result) {
        for (int i = 0; i < result.size(); i++) {
            // Only advert types 6 and 8 are registered; other entries are skipped.
            if (result.get(i).getAdvertType() == 6 || result.get(i).getAdvertType() == 8) {
                AdRegistry.Companion.registerSlot(result.get(i).getPosition(), result.get(i).getAdvertCode(), result.get(i).getIsCache(),
                        result.get(i).getAdvertPlatform(), result.get(i).getAdvertType());
            }
        }

        EventDispatcher.postShowPeckChildFragmentBanner();
    }

    /**
     * Skipped when the response has no data or the base class says to skip dialogs.
     */
    @Override
    public void setSurpriseRedBagData(RespSurPriseDataBean bean) {
        hideLoadingDialog2();
        if (bean.getData() != null && !shouldSkipDialog()) {
            showDialogFragment(SurPriseDialogFragment.Companion.newInstance(0, bean.getData()));
        }
    }

    /**
     * A times value of 2 or more receives the packet directly. Below that, the watch-video dialog
     * opens, and its start button asks for this data again. For example, times 1 opens the dialog
     * and times 2 receives.
     */
    @Override
    public void setAlipayDoubleData(final NewUserAlipayPacketBean.AlipayPacketBean newUserAlipayPacket) {
        if (newUserAlipayPacket != null) {
            if (newUserAlipayPacket.getReward().getTimes() >= 2) {
                showLoadingDialog2();
                ((HomePresenter) getPresenter()).loadReceiveAlipayPacket();
            } else {
                BaseDialogWithButtonClickCallbackFragment fragment = WatchVideoGetAlipayRewardDialogFragment.Companion.newInstance(newUserAlipayPacket);
                fragment.setButtonClickCallback(new TaskActionListener() {

                    @Override
                    public void onTaskFinished() {
                        showLoadingDialog2();
                        ((HomePresenter) getPresenter()).loadReceiveAlipayPacket();
                    }

                    @Override
                    public void onTaskStart() {
                        showLoadingDialog2();
                        ((HomePresenter) getPresenter()).loadAlipayDoubleData();
                    }
                });
                showDialogFragment(fragment);
            }
        }
    }

    /**
     * Passes advertCode as it is at that moment, which is still empty if the slot 17 response has
     * not yet arrived.
     */
    @Override
    public void updateUnderWayFloatView(UnderWayTaskDialogBean bean) {
        hideLoadingDialog2();
        if (bean != null && bean.data != null) {
            showDialogFragment(UnderWayTaskDialogFragment.Companion.newInstance(bean, advertCode));
        }
    }

    /**
     * Closes the bind dialog and requests the video reward. That reward arrives in
     * getAliPayRewardSuccess and opens the reward dialog.
     */
    @Override
    public void uploadCodeSuccess(NewUserAlipayPacketBean.AlipayPacketBean bean, int position, String advertCode) {
        hideLoadingDialog2();
        if (bindAlipayDialog != null) {
            bindAlipayDialog.dismissAllowingStateLoss();
            bindAlipayDialog = null;
        }
        ((HomePresenter) getPresenter()).loadVideoRewardSuccess(position, advertCode);
    }

    /**
     * Closes the bind dialog on failure as well, so it can be opened again, and shows the server
     * message.
     */
    @Override
    public void uploadCodeFail(String message) {
        hideLoadingDialog2();
        if (bindAlipayDialog != null) {
            bindAlipayDialog.dismissAllowingStateLoss();
            bindAlipayDialog = null;
        }
        ToastUtils.showShort(message);
    }


    /**
     * Removing the children fires the hierarchy listener, which resets sHaveGuideIsShowing and
     * clears the container click listener.
     */
    public void hideMainGiftGuide() {
        // Skipped while the activity is finishing or before the view is bound.
        if (!isFinishing() && activityMainGuideLayout != null) {
            activityMainGuideLayout.removeAllViews();
            activityMainGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The loading dialog is shown after the keep-task launch starts; this method does not hide it.
     */
    public void openScreenShotView(int task) {
        KeepTaskLauncher.Companion.startKeepTask(this, task);
        showLoadingDialog2();
    }

    /**
     * Despite its name, a true argument hides the float. It is visible only for false together
     * with an active red packet group; both other cases hide it.
     */
    public void hideRedPacketFloat(boolean isShow) {
        if (isShow || !redPacketGroupStatus) {
            flFloatRedPacket.setVisibility(View.GONE);
        } else {
            if (flFloatRedPacket.getVisibility() == View.GONE) {
                flFloatRedPacket.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Request 2 re-checks notification permission after returning from settings, and
                // asks the notification dialog to close only if it is now enabled.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // 通知已经开启
                    EventBus.getDefault().post(new EventBusEntity("dismissNotificationDialog", new Bundle()));
                }
                break;
        }
    }

    /**
     * Back presses are handled in order: the web fragment's own back navigation, then blocking
     * while a guide or the peck guide is up, then the double-press exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A web page that can go back uses the press itself, so the exit toast is not shown.
            if (findFragment instanceof HomeH5Fragment && ((HomeH5Fragment) findFragment).goBackIfPossible(keyCode)) {
                return true;
            }
            // Back is swallowed while a guide overlay is visible, so the user has to finish or tap
            // the guide.
            if (activityMainGuideLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
            if (mainPeckGuide.getVisibility() == View.VISIBLE) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            long offset = currentTime - lastBackPressTime;
            // A second press within 2000 ms exits. For example, presses at 0 and 1500 ms close the
            // app, while presses at 0 and 2500 ms show the toast again and restart the window.
            if (offset > 2000) {
                ToastUtils.showShort("再摁一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishes every activity in the app, not only this one.
                ActivityUtils.finishAllActivities();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Renders one CPL app task and drives its download, install, open and reward-claim flow. A
 * TaskInfo arrives from arguments, saved state or a "refreshCpl" EventBus message. Each of those
 * paths sets taskInfo, contentData, appInfo and cplRule together, then calls setupTaskContent and
 * updateDownloadButtonState. Download progress reaches the page through a registered broadcast
 * receiver and EventBus messages, and background loops poll the package manager and report back
 * through the handler or the presenter. The int userStatus records the task step that the main
 * button, openCplTask and onItemAction branch on, while requests go to TaskPresenter6, whose
 * results return through the TaskView callbacks implemented here.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.CPLAccountInfoRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.CPLHeaderRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.CPLRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.CPLRewardListRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.CplRecyclerViewTwoAdapter;
import com.evvorix.xiaozhuo.adapter.DayRankHistoryRecyclerViewAdapter;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.callback.TaskActionListener;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseFragment;
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo;
import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo;
import com.evvorix.xiaozhuo.bean.CPLStageListInfo;
import com.evvorix.xiaozhuo.bean.CPLTaskSyncAccountInfo;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.MobileAuthInfo;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.bean.TaskStartSuccessInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespRewardBean;
import com.evvorix.xiaozhuo.view.TaskView;
import com.evvorix.xiaozhuo.customview.LoadingDialog;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.module.weekrank.WeekGrabReceiveRewardDialogFragment;
import com.evvorix.xiaozhuo.module.weekrank.WeekGrabRewardDialogFragment;
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity;
import com.evvorix.xiaozhuo.presenter.TaskPresenter6;
import com.evvorix.xiaozhuo.utils.AppHelper;
import com.evvorix.xiaozhuo.utils.AppInfoLinks;
import com.evvorix.xiaozhuo.utils.CleanupUtils;
import com.evvorix.xiaozhuo.utils.ClickThrottle;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.ExternalStorageUtils;
import com.evvorix.xiaozhuo.utils.GlideRoundTransform;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.Logger;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.MyLinearLayoutManager;
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper;
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager;
import com.evvorix.xiaozhuo.utils.ResultCodeUtils;
import com.evvorix.xiaozhuo.utils.ScreenUtil;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;
import com.evvorix.xiaozhuo.utils.download.FileInfo;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService;
import com.evvorix.xiaozhuo.utils.view.FragmentHelper;
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.evvorix.xiaozhuo.view.dialog.AppDetailInfoDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment;
import com.evvorix.xiaozhuo.view.dialog.BindWxDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.CPLSyncAccountFragment;
import com.evvorix.xiaozhuo.view.dialog.CPLTipsFragment;
import com.evvorix.xiaozhuo.view.dialog.CPLUnStartFragment;
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.HuaweiTipsFragment;
import com.evvorix.xiaozhuo.view.dialog.NewUserIdentityAuthDialog;
import com.evvorix.xiaozhuo.view.dialog.RechargeActivityGuideFragment;
import com.evvorix.xiaozhuo.view.dialog.RechargeActivityTaskGuideDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.TaskGetFailFragment;
import com.evvorix.xiaozhuo.view.dialog.TaskRewardBagRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CPLRechargeTipDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplFirstTipDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplRecTaskNoVipDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplRechargeRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplRefreshTipsFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplSyncFailDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplTaskDescDialogFragment2;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplTaskDescDialogFragment3;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplTaskRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.CplUnDownloadFragment;
import com.evvorix.xiaozhuo.view.dialog.cpl.ReceiveExtraRewardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.newSign.TakeRedPackageCardDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.reward.RewardBoostDialogFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CPL任务Fragment
 */
@SuppressLint("SetTextI18n")
public class CPLTaskFragment extends BaseFragment implements TaskView, CPLRecyclerViewAdapter.OnItemActionListener, OneKeyLoginManager.OneKeyLoginCallback {
    @BindView(R.id.header_switch_iv)
    ImageView headerSwitchIv;
    @BindView(R.id.header_switch_tv)
    TextView headerSwitchTv;
    @BindView(R.id.cpl_floating_button)
    ImageView cplFloatingButton;
    @BindView(R.id.cpl_show_detail)
    ImageView cplShowDetail;
    @BindView(R.id.task_resetdownload)
    TextView cplTaskResetDownload;
    @BindView(R.id.cpl_button)
    Button cplButton;
    @BindView(R.id.fragment_title_rl)
    RelativeLayout fragmentTitleRl;
    @BindView(R.id.cpl_card_view)
    CardView cplCardView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_peck)
    TextView titlePeck;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.cpl_icon)
    ImageView cplIcon;
    @BindView(R.id.cpl_name_bubble)
    ImageView cplNameBubble;
    @BindView(R.id.cpl_name)
    TextView cplName;
    @BindView(R.id.cpl_introduce)
    TextView cplIntroduce;
    @BindView(R.id.cpl_stage_tv)
    TextView cplStageTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.task_info_desc)
    TextView taskInfoDesc;
    @BindView(R.id.cpl_progressBar)
    ProgressBar cplProgressBar;
    @BindView(R.id.cpl_progress_text)
    TextView cplProgressText;
    @BindView(R.id.task_progress_bar)
    ProgressBar taskProgressBar;
    @BindView(R.id.task_progress_bar_text)
    TextView taskProgressBarText;
    @BindView(R.id.task_rl)
    RelativeLayout taskRl;
    @BindView(R.id.header_content_rv)
    RecyclerView headerContentRv;
    @BindView(R.id.active_header_layout)
    ConstraintLayout activeHeaderLayout;
    @BindView(R.id.cpl_all_money_layout)
    LinearLayout cplAllMoneyLayout;
    @BindView(R.id.cpl_money)
    TextView cplMoney;
    /**
     * Tag image laid over the inline day-rank tab. createTabCustomView computes its left margin,
     * and it does so only for a dimension-5 tab on the inline bar.
     */
    @BindView(R.id.tab_float_iv)
    ImageView tabFloatIv;
    @BindView(R.id.cpl_detail_tab)
    TabLayout cplDetailTab;
    /**
     * Copy of cplDetailTab that scrollView's listener shows once the inline tabs scroll under the
     * title bar. Its selections are forwarded to the inline bar, which does the content switch.
     */
    @BindView(R.id.float_cpl_detail_tab)
    TabLayout floatCplDetailTab;
    @BindView(R.id.cpl_xz_title)
    TextView cplXzTitle;
    @BindView(R.id.cpl_xz_content)
    TextView cplXzContent;
    @BindView(R.id.cpl_xz_show_more)
    TextView cplXzShowMore;
    @BindView(R.id.cpl_xz)
    RelativeLayout cplXz;
    @BindView(R.id.cpl_account_range)
    TextView cplAccountRange;
    @BindView(R.id.cpl_account_recyclerView)
    RecyclerView cplAccountRecyclerView;
    @BindView(R.id.cpl_account_info)
    RelativeLayout cplAccountInfo;
    /**
     * Despite its id, this view shows the accumulated-reward line that refreshAccountList writes,
     * with the amount part coloured red.
     */
    @BindView(R.id.cpl_wei_ke_fu)
    TextView cplGetAward;
    @BindView(R.id.cpl_refresh_button)
    ImageButton cplRefreshButton;
    @BindView(R.id.cpl_detail_recyclerView)
    RecyclerView cplDetailRecyclerView;
    /**
     * Rows of the reward tab currently shown. Both cplAdapter and twoAdapter are built on this
     * list, so every update clears and refills it in place instead of assigning a new list. It is
     * recreated only in setupTaskContent, before any adapter is built on it.
     */
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> rewardItems;
    /**
     * Red-packet entries for the header list, filled from cplUserPacketList in setupDetailList.
     * Whether it is empty decides if the header layout may reappear when the user switches reward
     * tabs.
     */
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean> userPackets;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Account fields shown in the account-info block. refreshAccountList refills it from cplRule,
     * and syncAccountSuccess rewrites cplRule's list before calling it.
     */
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplDataRegAccountBean> accountItems;
    @BindView(R.id.cpl_red_tips)
    TextView cplRedTips;
    @BindView(R.id.day_rank_data_tv)
    TextView dayRankDataTv;
    @BindView(R.id.day_rank_right_tv)
    TextView dayRankRightTv;
    @BindView(R.id.day_rank_explain_tv)
    TextView dayRankExplainTv;
    @BindView(R.id.day_rank_deadline_tv)
    TextView dayRankDeadlineTv;
    @BindView(R.id.cpl_red_tips3)
    RelativeLayout cplRedTips3;
    @BindView(R.id.day_rank_data_layout)
    RelativeLayout dayRankDataLayout;
    @BindView(R.id.questionBackground)
    ImageView questionBackground;
    @BindView(R.id.cpl_red_tips3_button)
    TextView cplRedTips3Button;
    @BindView(R.id.cpl_gv_red_tips3_icon)
    ImageView cplRedTips3Icon;
    @BindView(R.id.cpl_red_tips3_text)
    TextView cplRedTips3Text;
    @BindView(R.id.mscrollView)
    MyScrollView scrollView;
    @BindView(R.id.cpl_red_tips2)
    RelativeLayout cplRedTips2;
    @BindView(R.id.cpl_red_tips2_content)
    TextView cplRedTips2Content;
    @BindView(R.id.cpl_red_tips2_icon)
    ImageView cplRedTips2Icon;
    @BindView(R.id.cpl_red_tips2_iconText)
    TextView cplRedTips2IconText;
    @BindView(R.id.cpl_detail_week_rank_banner_iv)
    ImageView cplDetailWeekRankBannerIv;
    @BindView(R.id.cpl_week_rank_iv)
    ImageView cplWeekRankIv;
    @BindView(R.id.extra_data_tv)
    TextView extraDataTv;
    @BindView(R.id.task_application_info)
    RelativeLayout taskApplicationInfo;
    private Unbinder unbinder;
    /**
     * taskInfo and the three fields below it come from the same response and are reassigned
     * together. Most methods read them without null checks and rely on onCreateView or the refresh
     * event having set them first.
     */
    private TaskInfo taskInfo;
    private TaskInfo.DataBean.ContentDataBean.AppBean appInfo;
    private TaskInfo.DataBean.ContentDataBean.CplRuleBean cplRule;
    private TaskInfo.DataBean.ContentDataBean contentData;
    /**
     * Last launch intent found for the task package. It is written by the polling thread in
     * main-button step 1, by the setReceiveTaskStatus poll and by the step-3 open paths.
     */
    private Intent launchIntent;
    /**
     * Right-hand title menu built by initMenuPopup. That method runs on every setupTaskContent, so
     * this popup is replaced on each refresh.
     */
    private PopupWindow rightPopup;
    /**
     * Past-stage list for the dimension-20 tab, built in setupRewardPopups. It stays null when the
     * reward list has no dimension-20 entry.
     */
    private PopupWindow stagePopup;
    /**
     * Date history for the day-rank (dimension 5) tab, built by showDayRankPopup and opened from
     * the history link.
     */
    private PopupWindow rankPopup;
    // 是否点击
    private boolean userClicked = false;
    /**
     * Stop flag for the install-polling loops run on the executor. A loop sets it when the package
     * becomes launchable and resets it to false after it ends, so a later install can poll again.
     * The step-1 polling thread also sets it.
     */
    private boolean downloadFinished = false;
    // 是否在下载
    private boolean downloading = false;
    // 是否显示下载百分比
    private boolean progressVisible = true;
    // 选中的选项
    private int rewardItemId;
    /**
     * Reward row the user last tapped. showIdentityAuthDialog reads its money, so the identity
     * path assumes a row tap has happened first.
     */
    private TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean selectedReward;
    // 线程池
    private ExecutorService executor;
    // 文件下载
    private FileInfo downloadTask;
    // 是否展开cpl介绍
    private boolean descExpanded = false;
    // 用户状态
    private int userStatus = -3;
    // 适配器
    private CPLHeaderRecyclerViewAdapter headerAdapter;
    /**
     * Adapter for every reward tab except dimension 20, which gets a fresh twoAdapter on each
     * switch. Both adapters are built on rewardItems.
     */
    private CPLRecyclerViewAdapter cplAdapter;
    private CplRecyclerViewTwoAdapter twoAdapter;
    private CPLAccountInfoRecyclerViewAdapter accountAdapter;
    private CPLRewardListRecyclerViewAdapter rewardListAdapter;
    private DayRankHistoryRecyclerViewAdapter historyAdapter;
    /**
     * Source tag taken from the arguments or saved state and sent with loadItems in
     * reportSevenDayRecord.
     */
    private String source;
    /**
     * Counts sync-refresh taps. The fourth tap shows a refresh-tips dialog and resets the count to
     * 0.
     */
    private int refreshCount = 0;
    /**
     * Counts showSuccessMessage calls. On the third call a sync-fail dialog replaces the toast and
     * the count restarts at 0.
     */
    private int syncFailCount = 0;
    /**
     * First-tip dialog added in setTaskResult. The download-finished handler checks whether it is
     * visible before launching the installer.
     */
    private CplFirstTipDialogFragment firstTipFragment;
    /**
     * Position of the reward tab whose content is shown. The inline tab listener compares against
     * it to skip repeat work and updates it as its last step.
     */
    private int currentTabIndex = 0;
    private boolean receiverRegistered = false; // 防止多次注册/反注册
    /**
     * Latest claim result. showNextDialogFromQueue reads its rank for pop type 16, so the queue
     * must come from this same result.
     */
    private CPLGetAwardInfo awardInfo;
    private VideoRewardDialogFragment videoRewardDialog = null;
    /**
     * 接收下载状态
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_UPDATE carries a long "progress" percentage that is narrowed to int for the
            // bar. The first update after a user tap hides the button and shows the bar. The label
            // is size times percent over 100, to two decimals: size "50" with progress 40 gives
            // "20.00M/50M". A non-numeric size throws inside the try, so only the bar moves. While
            // paused, progressVisible is false, which leaves the "continue" label alone.
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                if (userClicked && cplButton.getVisibility() == View.VISIBLE) {
                    cplButton.setVisibility(View.GONE);
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskProgressBarText.setVisibility(View.VISIBLE);
                }
                int progress = (int) intent.getLongExtra("progress", 0);
                taskProgressBar.setProgress(progress);
                DecimalFormat df = new DecimalFormat("#0.00");
                try {
                    downloading = true;
                    if (progressVisible) {
                        double downloadSize = (Double.parseDouble(appInfo.getPackageSize()) * progress) / 100;
                        String formatted = df.format(downloadSize);
                        taskProgressBarText.setText(formatted + "M/" + appInfo.getPackageSize() + "M");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("isOpen".equals(intent.getAction()) && userStatus < 3) {
                ((TaskPresenter6) getPresenter()).loadTaskState(contentData.getUserTaskDataId());
            }
        }
    };
    /**
     * Handles message 1, which the install-polling loops send once the task package has a launch
     * intent. It asks the presenter for task status and moves the page to the open step
     * (userStatus 3) with the open label, hiding the reset link. The message is dropped unless
     * appInfo, contentData and cplRule are all set.
     */
    private WeakActivityHandler handler = new WeakActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (appInfo != null && contentData != null && cplRule != null) {
                    ((TaskPresenter6) getPresenter()).loadTaskStatus(contentData.getUserTaskDataId());
                    if (cplButton != null) {
                        userStatus = 3;
                        cplTaskResetDownload.setVisibility(View.GONE);
                        if (appInfo != null) {
                            cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                        } else {
                            cplButton.setText("打开应用");
                        }
                    }
                }
            }
        }
    };
    /**
     * Set when setTaskResult shows the first-tip dialog. After that, the download-finished handler
     * skips the manufacturer-specific tips and installs only when that dialog is absent or not
     * visible.
     */
    private boolean firstTipShown = false;
    /**
     * Reward type from the last row tap. It is sent with rewardItemId in every receiveAward call.
     */
    private int rewardType = 1;
    /**
     * Whether the dimension-1 reward rows show their synced, expanded state. setupRewardTabs seeds
     * it and the fold icon toggles it.
     */
    private boolean rewardExpanded = false;
    /**
     * True when three or more dimension-1 rows are received. It lets the accumulated-reward tip
     * reappear when the user returns to that tab.
     */
    private boolean redTip2Shown = false;
    /**
     * Cleared when a task start is rejected with status 2. This stops the delayed guide from
     * showing.
     */
    private boolean guideAllowed = true;
    /**
     * Device auth flags from updateMobileStatus. The field is null until that callback runs, and
     * in that case startAuthAndTask claims directly.
     */
    private AuthDeviceStatusInfo authDeviceStatus;
    /**
     * "1" preselects the second reward row in setupDetailList. Any other value selects the first
     * row.
     */
    private String fromType = "0";
    /**
     * Mirrors appInfo's week-rank flag. The first guide overlay moves down 60 dp and the second
     * scrolls 46 dp when it is set.
     */
    private boolean weekRankShown = false;

    /**
     * Request code 10000 is the one checkReceiveKeepTask uses to open the retained-task screen.
     * When that screen returns 10001, the claim continues through the auth checks. Any other pair
     * of codes is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == 10001) {
            startAuthAndTask();
        }
    }

    /**
     * Result of receiveKeepTask. Non-null info opens the retained-task screen first, with request
     * code 10000 so onActivityResult can resume the claim. Null goes straight to the auth checks
     * and the claim.
     */
    @Override
    public void checkReceiveKeepTask(ReceiveKeepTaskInfo info){
        hideLoadingDialog();
        if (info != null) {
            CpaRetainedTasksActivity.Companion.startFromFragment(this, info.getData(), contentData.getUserTaskDataId(), 0, 10, rewardItemId, 10000);
        } else {
            startAuthAndTask();
        }
    }

    /**
     * 注册监听下载过程广播
     */
    private void registerTaskReceiver() {
        // receiverRegistered prevents a second registration, and onDestroyView unregisters the
        // receiver and clears the flag. Registration happens only after task data was bound in
        // onCreateView, so a page opened without valid data never registers.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UPDATE");
            filter.addAction("ACTION_FINISH");
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction("isOpen");
            requireActivity().registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Used for H5 games instead of a package download. The download URL is opened with ACTION_VIEW
     * in whatever app handles it, the label switches to the open text and the reset link is
     * hidden. Task state is reloaded only when a task record exists, meaning userStatus is not -3.
     */
    private void openH5GameDownload() {
        cplTaskResetDownload.setVisibility(View.GONE);
        cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
        Uri url = Uri.parse(appInfo.getDownloadUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        requireActivity().startActivity(intent);
        if (userStatus != -3) {
            ((TaskPresenter6) getPresenter()).loadTaskState(contentData.getUserTaskDataId());
        }
    }

    /**
     * Chooses the claim path from authDeviceStatus. Identity verification wins when both flags are
     * 1, then phone binding through one-key login; otherwise the claim goes straight to
     * receiveAward with the last tapped row and type. With no status yet (null) it claims
     * directly. Each branch shows the loading dialog, which the claim, mobile or token callbacks
     * later hide.
     */
    private void startAuthAndTask() {
        if (authDeviceStatus != null) {
            if (authDeviceStatus.data.isNeedIdentity == 1) {
                // 需要身份认证
                showLoadingDialog();
                showIdentityAuthDialog();
            } else if (authDeviceStatus.data.isNeedBindPhone == 1) {
                // 需要手机号
                showLoadingDialog();
                // The helper receives this fragment, which implements OneKeyLoginCallback, before
                // authentication starts. onTokenSuccess and onTokenFailed below then handle the
                // outcome.
                OneKeyLoginHelper.Companion.attachFragment(this);
                OneKeyLoginManager.Companion.startAuth(authDeviceStatus);
            } else {
                // 手机号 身份 都不需要
                ((TaskPresenter6) getPresenter()).receiveAward(contentData.getUserTaskDataId(), rewardItemId, rewardType);
                showLoadingDialog();
            }
        } else {
            ((TaskPresenter6) getPresenter()).receiveAward(contentData.getUserTaskDataId(), rewardItemId, rewardType);
            showLoadingDialog();
        }
    }

    /**
     * Rebuilds the account list from cplRule and creates a new adapter on each call. The layout
     * manager refuses vertical scrolling and nested scrolling is off, so the list lays out at full
     * height inside scrollView.
     */
    private void refreshAccountList() {
        accountItems.clear();
        accountItems.addAll(cplRule.getCplDataRegAccount());
        cplAccountRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        accountAdapter = new CPLAccountInfoRecyclerViewAdapter(getContext(), accountItems);
        cplAccountRecyclerView.setAdapter(accountAdapter);
        cplAccountRecyclerView.setNestedScrollingEnabled(false);
        String awardContent = "已获取趣玩宝奖励：" + cplRule.getUserGetCplTotalReward() + "元";
        cplGetAward.setText(SpanUtil.colorText(awardContent, getResources().getColor(R.color.text_red), 10, awardContent.length()));
        // The play-range prefix is five characters, so the span from index 5 to the end colours
        // only the description.
        String tryContent = "试玩范围：" + cplRule.getTryPlayDescription();
        cplAccountRange.setText(SpanUtil.colorText(tryContent, Color.parseColor("#333333"), 5, tryContent.length()));
    }

    /**
     * Fills the app header: icon, name, subtitle, description links, remaining-days text and bar,
     * price and stage badge.
     */
    private void bindAppInfo() {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(getContext()));
        // Glide gets the application context, so this load is tied to the application rather than
        // to this fragment's lifecycle.
        Glide.with((MyApplicationLike.getContext())).load(appInfo.getIconUrl()).apply(requestOptions).into(cplIcon);
        cplName.setText(appInfo.getAppName());
        cplIntroduce.setText(appInfo.getSubtitle());
        AppInfoLinks.bindAppInfoText(taskInfoDesc, (BaseActivity) requireActivity(), appInfo);
        String processContent = "任务剩余" + cplRule.getLeftDays() + "天，请抓紧时间完成!";
        // Highlights only the day count, which follows a four-character prefix. With 12 days left,
        // the span runs from index 4 to 6.
        cplProgressText.setText(SpanUtil.colorText(processContent, getResources().getColor(R.color.text_red), 4, 4 + (String.valueOf(cplRule.getLeftDays())).length()));
        try {
            // Integer percent of days remaining: 3 of 10 days gives 30. A total of 0 throws
            // ArithmeticException, which is caught and leaves the bar as it was.
            cplProgressBar.setProgress(cplRule.getLeftDays() * 100 / cplRule.getTotalDays());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cplMoney.setText("+" + contentData.getPrice());
        // The badge bubble cycles every 12 stages. For example, stage 14 gives remainder 2 and the
        // second bubble. Remainders 1 to 9 use white text, and 10 and 11 use the whites colour.
        int realStage = cplRule.getStage() % 12;
        cplStageTv.setText("第" + cplRule.getStage() + "期");
        switch (realStage) {
            case 1:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_one);
                break;
            case 2:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_two);
                break;
            case 3:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_three);
                break;
            case 4:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_four);
                break;
            case 5:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_five);
                break;
            case 6:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_six);
                break;
            case 7:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_seven);
                break;
            case 8:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_eight);
                break;
            case 9:
                cplStageTv.setTextColor(getResources().getColor(R.color.white));
                cplNameBubble.setImageResource(R.drawable.cpl_head_nine);
                break;
            case 10:
                cplStageTv.setTextColor(getResources().getColor(R.color.whites));
                cplNameBubble.setImageResource(R.drawable.cpl_head_ten);
                break;
            case 11:
                cplStageTv.setTextColor(getResources().getColor(R.color.whites));
                cplNameBubble.setImageResource(R.drawable.cpl_head_eleven);
                break;
            case 12:
                cplStageTv.setTextColor(getResources().getColor(R.color.whites));
                cplNameBubble.setImageResource(R.drawable.cpl_head_twelve);
                break;
        }
        // Stored so the guide overlays can move when the week-rank tag occupies the header.
        weekRankShown = appInfo.getIsWeekRankList() == 1;
        if (appInfo.getIsWeekRankList() == 1) {
            cplWeekRankIv.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.icon_lottery_itme_card_head_tag).into(cplWeekRankIv);
        } else {
            cplWeekRankIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the per-dimension popups. Dimension 20 gets the past-stage list, dimension 5 the
     * day-rank history, and other dimensions get none. If two entries share a dimension, the later
     * one replaces the popup and its adapter.
     */
    private void setupRewardPopups() {
        for (int i = 0; i < cplRule.getCplRewardList().size(); i++) {
            // 往期排行
            if (cplRule.getCplRewardList().get(i).getCplRewardDimensionId() == 20) {
                // 弹出窗口布局
                View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_cpl_gv_red_tip3_button, (ViewGroup) requireActivity().getWindow().getDecorView(), false);
                stagePopup = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                stagePopup.setContentView(view);
                stagePopup.setOutsideTouchable(true);
                stagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile("")));
                RecyclerView rogTabRankRecyclerView2 = view.findViewById(R.id.cpl_tab_rank_recyclerView2);
                rewardListAdapter = new CPLRewardListRecyclerViewAdapter(getContext(), cplRule.getCplRewardList().get(i).getStageList(), cplRule.getCplRewardList().get(i).getNowStage().getStage());
                rogTabRankRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rogTabRankRecyclerView2.setAdapter(rewardListAdapter);
                // selectedStage becomes the index of nowStage in the stage list. For stages A, B,
                // C with now B, it is 1. With no match, it keeps its old value.
                for (int j = 0; j < cplRule.getCplRewardList().get(i).getStageList().size(); j++) {
                    if (cplRule.getCplRewardList().get(i).getStageList().get(j).getStage().equals(cplRule.getCplRewardList().get(i).getNowStage().getStage())) {
                        selectedStage = j;
                    }
                }
                // A tap loads that stage's list, which returns through setStageList. It then
                // closes the popup, relabels the button with the stage text and an arrow, and
                // refreshes the previously selected row. It indexes by currentTabIndex, the tab
                // selected at tap time; the button that opens this popup is made visible only on
                // the dimension-20 tab.
                rewardListAdapter.setOnItemClickListener((view1, position) -> {
                    if (cplRule.getCplRewardList().get(currentTabIndex) == null || cplRule.getCplRewardList().get(currentTabIndex).getStageList().get(position) == null) {
                        return;
                    }
                    ((TaskPresenter6)getPresenter()).loadStageList(cplRule.getCplRewardList().get(currentTabIndex).getStageList().get(position).getAppId(), cplRule.getCplRewardList().get(currentTabIndex).getStageList().get(position).getStage());
                    stagePopup.dismiss();
                    cplRedTips3Button.setText(cplRule.getCplRewardList().get(currentTabIndex).getStageList().get(position).getStageText() + "▼");
                    if (selectedStage != position) {
                        rewardListAdapter.notifyItemChanged(selectedStage);
                    }
                    selectedStage = position;
                });
            } else if (cplRule.getCplRewardList().get(i).getCplRewardDimensionId() == 5) {
                    showDayRankPopup(cplRule.getCplRewardList().get(i));
            }
        }
    }

    /**
     * Row index of the selected stage in stagePopup's list. It stays -1 until setupRewardPopups or
     * a tab switch finds the current stage.
     */
    private int selectedStage = -1;

    /**
     * Builds the red-packet header and the reward list, then calls setupRewardTabs, which creates
     * the tabs and fills that list.
     */
    private void setupDetailList() {
        userPackets.clear();
        userPackets.addAll(taskInfo.getData().getContentData().getCplRule().getCplUserPacketList());
        // With no packets, the header is hidden and the banner background turns grey.
        if (userPackets.isEmpty()) {
            activeHeaderLayout.setVisibility(View.GONE);
            cplDetailWeekRankBannerIv.setBackgroundResource(R.drawable.cpl_task_detail_active_tip_bg_gray);
        } else {
            activeHeaderLayout.setVisibility(View.VISIBLE);
            cplDetailWeekRankBannerIv.setBackgroundResource(R.drawable.cpl_task_detail_active_tip_bg);
            headerContentRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            headerAdapter = new CPLHeaderRecyclerViewAdapter(getContext(), userPackets);
            headerContentRv.setAdapter(headerAdapter);
            headerContentRv.setFocusableInTouchMode(false);
            headerContentRv.setNestedScrollingEnabled(false);
            headerAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean>() {
                @Override
                public void onItemClick(final TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean item, int position) {
                    // A packet can be grabbed only when it is receivable, not yet received, and
                    // has stock left. Received packets do nothing, while zero stock and ineligible
                    // users get a toast. Confirming the dialog shows loading and asks the
                    // presenter for that packet type's reward.
                    if (item.isCanReceive()) {
                        if (!item.isReceive()) {
                            if (item.getRemainingQuantity() > 0) {
                                BaseDialogWithButtonClickCallbackFragment f = WeekGrabRewardDialogFragment.Companion.newInstance(String.valueOf(item.getMoney()));
                                f.setListener(new TaskActionListener() {
                                    @Override
                                    public void onTaskStart() {
                                        showLoadingDialog();
                                        ((TaskPresenter6) getPresenter()).loadReward(item.getType());
                                    }
                                });
                                showChildDialogFragment(f);
                            } else {
                                ToastUtils.showShort("今日红包已抢光，请明天再来");
                            }
                        }
                    } else {
                        ToastUtils.showShort("您还不满足抢红包条件");
                    }
                }
            });
        }

        cplDetailRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The new-user variant also receives the extra amount. Both variants then set the
        // recommend flag from isHighRecharge.
        if (contentData.isNewUserAddMoney == 1) {
            cplAdapter = new CPLRecyclerViewAdapter(getContext(), rewardItems, taskInfo.getData().getContentData().newUserAddMoney);
            updateRecommendFlag();
        } else {
            cplAdapter = new CPLRecyclerViewAdapter(getContext(), rewardItems);
            updateRecommendFlag();
        }
        // fromType "1" preselects the second row; any other value preselects the first.
        if ("1".equals(fromType)) {
            cplAdapter.setSelectedRewardIndex(1);
        } else {
            cplAdapter.setSelectedRewardIndex(0);
        }
        cplDetailRecyclerView.setAdapter(cplAdapter);
        cplDetailRecyclerView.setFocusableInTouchMode(false);
        cplDetailRecyclerView.setNestedScrollingEnabled(false);
        cplAdapter.setListener(this);
        // rewardItems is still empty at this point. setupRewardTabs fills it from the dimension-1
        // entry and updates the adapter's sync state.
        setupRewardTabs();
    }

    /**
     * True after the arrow has turned down and the view has scrolled to the bottom. The scroll
     * listener flips it back at the top, so the arrow tracks the edge reached.
     */
    private boolean floatingExpanded = false;

    /**
     * 旋转悬浮按钮并滚动到顶部或底部
     */
    private void toggleFloatingPanel() {
        // Each call runs a 500 ms rotation and flips floatingExpanded. When expanded it rotates
        // 180 to 360 and scrolls to the top; when collapsed it rotates 0 to 180 and scrolls to the
        // bottom. Nothing happens once ButterKnife has cleared the view.
        if (cplFloatingButton != null) {
            if (floatingExpanded) {//折叠状态
                ObjectAnimator animator = ObjectAnimator.ofObject(cplFloatingButton, "rotation", new IntEvaluator(), 180, 360);//向上旋转180
                animator.setDuration(500);
                animator.start();
                floatingExpanded = false;
                scrollView.scrollTo(0, 0);
                scrollView.fullScroll(View.FOCUS_UP);
            } else {
                ObjectAnimator animator = ObjectAnimator.ofObject(cplFloatingButton, "rotation", new IntEvaluator(), 0, 180);//向下旋转180
                animator.setDuration(500);
                animator.start();
                floatingExpanded = true;
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * 初始化右上角 说明 界面
     */
    private void initMenuPopup() {
        // 弹出窗口布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_cpl_gv_task_menu, (ViewGroup) requireActivity().getWindow().getDecorView(), false);
        // A fixed 98 by 108 dp menu that closes on outside touches.
        rightPopup = new PopupWindow(view, DensityUtils.dpToPx(98), DensityUtils.dpToPx(108));
        rightPopup.setContentView(view);
        rightPopup.setOutsideTouchable(true);
        rightPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile("")));
        RelativeLayout permitOrFuncSetting = view.findViewById(R.id.cpl_gv_menu_permit_or_func_setting);
        RelativeLayout uninstallOrViewDetail = view.findViewById(R.id.cpl_gv_menu_uninstall_or_view_detail);
        RelativeLayout openExplain = view.findViewById(R.id.cpl_gv_menu_open_explain);
        // Before the task starts (sub-status -3), this entry goes to MainActivity, posts a
        // "fragment" event carrying 4 and finishes the host. Otherwise it shows loadingDialog3 and
        // calls loadCount, and setTaskCount performs the same navigation on code 200.
        uninstallOrViewDetail.setOnClickListener(view12 -> {
            if (contentData.getUserTaskSubStatus() == -3) {
                rightPopup.dismiss();
                Intent intent2 = new Intent(getContext(), MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                Bundle data = new Bundle();
                data.putInt("fragment", 4);
                EventBusEntity event = new EventBusEntity("fragment", data);
                EventBus.getDefault().post(event);
                requireActivity().finish();
            } else {
                if (loadingDialog3 == null) {
                    loadingDialog3 = new LoadingDialog(getContext(), getString(R.string.loading_default));
                }
                loadingDialog3.show();
                ((TaskPresenter6) getPresenter()).loadCount(contentData.getUserTaskDataId());
                rightPopup.dismiss();
            }
        });
        permitOrFuncSetting.setOnClickListener(view13 -> {
            FragmentHelper.openAppSettings(this);
            rightPopup.dismiss();
        });
        // Mode 1 shows the recharge explanation from the menu. onCreateView uses mode 0 with a
        // listener for the first showing.
        openExplain.setOnClickListener(view14 -> showChildDialogFragment(CPLRechargeTipDialogFragment.Companion.newInstance(taskInfo.getData().getRechargeExplain(), taskInfo.getData().getRechargeExplainHighLight(), 1)));
    }

    /**
     * 设置CPL账号信息的视图可见性
     */
    private void updateAccountInfoVisibility() {
        // 根据用户状态和账号同步状态更新界面
        if (userStatus < 3) {
            // The account info is shown only when userStatus is 3 or above (which includes 100 and
            // 101) and cplRule marks the account as synced. For example, userStatus 2 hides it
            // whatever the sync flag says.
            cplAccountInfo.setVisibility(View.GONE);
        } else {
            if (cplRule.getIsSynAccount() == 1) {
                cplAccountInfo.setVisibility(View.VISIBLE);
            } else {
                cplAccountInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据不同用户状态更新下载按钮状态以及下载提示
     */
    private void updateDownloadButtonState() {
        // The download task is prepared before the button is styled, so later taps can start or
        // resume it. Method 0 downloads from the task URL; other methods prefer a site URL cached
        // in SpUtil under the task URL, which the "isOurDownload4" event writes. The size string
        // is in megabytes: "12.5" gives 12.5 × 1024 × 1024 = 13107200 bytes, and an empty string
        // gives 0.
        if (appInfo.getDownloadMethod() == 0) {
            if (!"".equals(appInfo.getPackageSize())) {
                long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
            } else {
                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
            }
        } else {
            String siteDownloadUrl = (String) SpUtil.get(appInfo.getDownloadUrl(), "");
            if (!"".equals(appInfo.getPackageSize())) {
                long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                if ("".equals(siteDownloadUrl)) {
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
                } else {
                    downloadTask = new FileInfo(contentData.getTaskId(), siteDownloadUrl, appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
                }
            } else {
                if ("".equals(siteDownloadUrl)) {
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
                } else {
                    downloadTask = new FileInfo(contentData.getTaskId(), siteDownloadUrl, appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
                }
            }
        }
        // An ended task (status 2) or a pre-installed app (status -1) locks the page in state 101
        // with a grey button. It also skips the per-step styling, account visibility and seven-day
        // report below.
        if (contentData.getUserTaskStatus() == 2) {
            cplButton.setText("任务已结束");
            userStatus = 101;
            cplButton.setBackgroundResource(R.drawable.shape_gray_circle);
        } else if (contentData.getUserTaskStatus() == -1) {
            cplButton.setText("之前已安装，无法获得奖励");
            userStatus = 101;
            cplButton.setBackgroundResource(R.drawable.shape_gray_circle);
        } else {
            // Step 0 waits to download, step 1 has a downloaded package to install, and steps 2
            // and 3 are past install. Step 2 is normalised to 3 here. Other values keep the
            // current label.
            switch (userStatus) {
                case 0:
                    // An in-app download, or a link download whose site URL is already cached,
                    // resumes from the bar labelled "continue". downloading is set to false so a
                    // bar tap starts it. An uncached link download keeps the button with the link
                    // text.
                    if (appInfo.getDownloadMethod() == 0) {
                        cplButton.setVisibility(View.GONE);
                        taskProgressBar.setVisibility(View.VISIBLE);
                        taskProgressBarText.setVisibility(View.VISIBLE);
                        taskProgressBar.setProgress(100);
                        taskProgressBarText.setText("继续下载");
                        downloading = false;
                    } else {
                        if ("".equals(SpUtil.get(appInfo.getDownloadUrl(), ""))) {
                            cplButton.setText("领取成功，打开链接下载");
                            taskProgressBar.setVisibility(View.GONE);
                        } else {
                            cplButton.setVisibility(View.GONE);
                            taskProgressBar.setVisibility(View.VISIBLE);
                            taskProgressBarText.setVisibility(View.VISIBLE);
                            taskProgressBar.setProgress(100);
                            taskProgressBarText.setText("继续下载");
                            downloading = false;
                        }
                    }
                    break;
                case 1:
                    // On devices whose manufacturer string matches the one tested here, a tips
                    // dialog is added with the expected APK path before the install label is set.
                    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                        File apkFile = new File(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
                        Fragment preFragment = new HuaweiTipsFragment();
                        Bundle dataF = new Bundle();
                        dataF.putSerializable("file", apkFile);
                        preFragment.setArguments(dataF);
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(preFragment, "huawei");
                        transaction.commitAllowingStateLoss();
                    }
                    cplButton.setText("安装" + appInfo.getAppName() + "赚钱");
                    cplTaskResetDownload.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (appInfo != null) {
                        cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                    } else {
                        cplButton.setText("打开应用");
                    }
                    break;
                case 2:
                    if (appInfo != null) {
                        cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                    } else {
                        cplButton.setText("打开应用");
                    }
                    userStatus = 3;
                    break;
                default:
                    break;
            }
            updateAccountInfoVisibility();
            // When TaskActivity's start flag is set and the task has not started (sub-status -3),
            // the start is reported after a delay.
            if (TaskActivity.Companion.getStartTask() && contentData.getUserTaskSubStatus() == -3) {
                reportSevenDayRecord();
            }
            // H5 games keep the open label, whatever step was set above.
            if (cplRule != null && cplRule.isH5Game == 1) {
                cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
            }
        }
    }

    /**
     * The first-tag badge follows contentData's isHighRecharge flag.
     */
    private void updateRecommendFlag() {
        cplAdapter.setFirstTagEnabled(taskInfo.getData().getContentData().isHighRecharge == 1);
    }

    /**
     * Sums the money of rows with receive status 2 and shows the total to two decimals. For
     * example, received rows "1.5", "2" and "0.5" give "4.00". It returns true at three or more
     * received rows, which setupRewardTabs uses to expand the rows and show the tip.
     */
    private boolean updateReceivedReward(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean cplReward) {
        float totalMoney = 0;
        int completeNum = 0;
        for (int j = 0; j < cplReward.getList().size(); j++) {
            if (cplReward.getList().get(j).getReciveStatus() == 2) {
                totalMoney += Float.parseFloat(cplReward.getList().get(j).getRewardMoneyNotUnit());
                completeNum += 1;
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        cplRedTips2Content.setText("* 任务奖励已累计赚取：" + df.format(Double.parseDouble(String.valueOf(totalMoney))) + "元");
        return completeNum >= 3;
    }

    /**
     * Seven-day tasks get their own backgrounds, button and a sign-in label. initMenuPopup runs
     * last, so the menu is rebuilt every time the content is bound.
     */
    private void applySevenDayStyle() {
        titleTitle.setText(contentData.getIsMainTaskTitle());
        if (contentData.getIsSeven() == 1) {
            questionBackground.setBackgroundResource(R.drawable.icon_seven_day_cpl_bg5);
            cplButton.setBackgroundResource(R.drawable.icon_seven_day_cpl_btn_bg);
            cplButton.setText("立即签到赢红包");
            fragmentTitleRl.setBackgroundResource(R.drawable.bg_sevenday_cpl_task_top);
            cplAllMoneyLayout.setBackgroundResource(R.drawable.seven_day_cpl_top_bg);
        }
        initMenuPopup();
    }

    /**
     * Only tasks with vipCplGuide 1 get the guide, which starts 1.2 s later on the calling
     * thread's looper. A start rejected in the meantime clears guideAllowed, and the delayed call
     * then does nothing.
     */
    private void scheduleGuideDialog() {
        if (contentData != null && contentData.getCplRule() != null) {
            if (contentData.getCplRule().vipCplGuide == 1 ) {
                new Handler().postDelayed(() -> {
                    if (guideAllowed) {
                        showNextGuide();
                    }
                }, 1200);
            }
        }
    }

    /**
     * Needs selectedReward, which a reward-row tap sets. The dialog receives the device status and
     * that row's money.
     */
    private void showIdentityAuthDialog() {
        showChildDialogFragment(NewUserIdentityAuthDialog.newInstanceForDeviceStatus(authDeviceStatus, selectedReward.getRewardMoney()));
    }

    /**
     * The tapped row is placed in the temp cache under a fixed key before the guide dialog for the
     * app is shown.
     */
    private void showRechargeTaskGuide(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item) {
        MiscUtils.putTempCache("rechangeActivityBean", item);
        showChildDialogFragment(RechargeActivityTaskGuideDialogFragment.Companion.newInstance(appInfo.getAppName(), appInfo.getPackageName()));
    }

    /**
     * The SpUtil flag written after showing the guide keeps onResume from showing it again.
     */
    private void showRechargeGuideDialog() {
        MiscUtils.putTempCache("rechangeActivityGuideBean", taskInfo.getData().getContentData().getCplRule());
        showChildDialogFragment(RechargeActivityGuideFragment.RechargeGuideFactory.newInstance(appInfo.getIconUrl(), appInfo.getAppName(), appInfo.getPackageName()));
        SpUtil.put("cpl_welfare_dialog", true);
    }

    /**
     * Dimension-2 rows use the third description dialog, and all other rows use the second.
     */
    private void showTaskDescDialog(int index) {
        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item = rewardItems.get(index);
        if (item.getCplRewardDimensionId() == 2) {
            showChildDialogFragment(CplTaskDescDialogFragment3.Companion.newInstance(item));
        } else {
            showChildDialogFragment(CplTaskDescDialogFragment2.Companion.newInstance(item));
        }
    }

    /**
     * Recolours the custom title red when selected and whites otherwise. Tabs without a custom
     * view are left unchanged.
     */
    private void updateTabIcon(TabLayout.Tab tab, boolean isSelected) {
        View tabIcon = tab.getCustomView();
        if (tabIcon != null) {
            TextView tabTextView = tabIcon.findViewById(R.id.custom_tab_tv_title);
            if (isSelected) {
                tabTextView.setTextColor(getResources().getColor(R.color.text_red)); // 选中时的文字颜色
            } else {
                tabTextView.setTextColor(getResources().getColor(R.color.whites)); // 默认时的文字颜色
            }
        }
    }

    /**
     * After 1.5 s, the presenter records the seven-day entry with the record id, peck id and
     * source tag.
     */
    private void reportSevenDayRecord(){
        new Handler().postDelayed(() -> {
            ((TaskPresenter6) getPresenter()).loadItems(contentData.getSevenRecordId(), contentData.getPeckId(), source);
        }, 1500);
    }

    /**
     * First of three guide overlays. The step is stored in SpUtil under "show_cpl_task_guide" plus
     * the task id. Step 0 or 1 shows this overlay, and a tap stores 2 and advances; 2 leads to the
     * second overlay, 3 to the third, and -1 ends the guide.
     */
    private void showFirstGuideOverlay() {
        LayoutInflater mInflater = LayoutInflater.from(requireActivity());
        View guideRoot1 = mInflater.inflate(R.layout.fragment_cpl_task6_guide1, mRootView, false);
        if (weekRankShown) {
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) guideRoot1.findViewById(R.id.guide_title).getLayoutParams();
            lp1.topMargin = DensityUtils.dpToPx(60);
            guideRoot1.findViewById(R.id.guide_title).setLayoutParams(lp1);
        }
        mRootView.addView(guideRoot1);
        guideRoot1.setOnClickListener(v -> {
            SpUtil.put("show_cpl_task_guide" + contentData.getTaskId(), 2);
            mRootView.removeView(guideRoot1);
            showNextGuide();
        });
    }

    /**
     * A tap stores step 3 and advances to the next overlay. When the week-rank tag is shown, the
     * view also scrolls down 46 dp.
     */
    private void showSecondGuideOverlay() {
        LayoutInflater mInflater = LayoutInflater.from(requireActivity());
        View guideRoot2 = mInflater.inflate(R.layout.fragment_cpl_task6_guide2, mRootView, false);
        mRootView.addView(guideRoot2);
        guideRoot2.setOnClickListener(v -> {
            SpUtil.put("show_cpl_task_guide" + contentData.getTaskId(), 3);
            mRootView.removeView(guideRoot2);
            showNextGuide();
        });
        if (weekRankShown) {
            scrollView.scrollTo(0, DensityUtils.dpToPx(46));
        }
    }

    /**
     * Posted to cplDetailTab so its top is laid out first. The highlight spans from the tab to the
     * screen bottom plus 24 dp: if the gap converts to 300 dp, the image is 324 dp tall and the
     * button sits 349 dp above the bottom. Synced accounts also scroll 280 dp. A tap stores -1,
     * which ends the guide.
     */
    private void showThirdGuideOverlay() {
        cplDetailTab.post(() -> {
            int show_height = (int) DensityUtils.pxToDp(ScreenUtil.getScreenHeight() - cplDetailTab.getTop()) + 24;
            LayoutInflater mInflater = LayoutInflater.from(requireActivity());
            View guideRoot3 = mInflater.inflate(R.layout.fragment_cpl_task6_guide3, mRootView, false);
            ImageView guide = guideRoot3.findViewById(R.id.guide_top_icon);
            FrameLayout layout_2 = guideRoot3.findViewById(R.id.fl_button);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guide.getLayoutParams();
            if (show_height != 0) {
                lp.height = DensityUtils.dpToPx(show_height);
            }
            guide.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp_2 = (RelativeLayout.LayoutParams) layout_2.getLayoutParams();
            if (show_height != 0) {
                lp_2.setMargins(0, 0, 0, DensityUtils.dpToPx(show_height + 25));
            }
            layout_2.setLayoutParams(lp_2);

            mRootView.addView(guideRoot3);
            if(cplRule.getIsSynAccount() == 1){
                if (null != scrollView) {
                    scrollView.scrollTo(0, DensityUtils.dpToPx(280));
                }
            }
            guideRoot3.setOnClickListener(v -> {
                SpUtil.put("show_cpl_task_guide" + contentData.getTaskId(), -1);
                mRootView.removeView(guideRoot3);
                showNextGuide();
            });

        });
    }

    /**
     * Returns when ButterKnife has cleared the root view, so delayed calls made after the view is
     * gone do nothing. Otherwise the stored step picks the overlay, and -1 or any other unknown
     * value shows nothing.
     */
    private void showNextGuide() {
        if (mRootView == null) {
            return;
        }

        int showState = (int) (SpUtil.get("show_cpl_task_guide" + contentData.getTaskId(), 0));
        switch (showState) {
            case 0:
            case 1:
                showFirstGuideOverlay();
                break;
            case 2:
                showSecondGuideOverlay();
                break;
            case 3:
                showThirdGuideOverlay();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one tab title with an optional tip. An empty tip is made INVISIBLE, so it still takes
     * its space. Only the inline bar positions tabFloatIv, so building the floating copy never
     * moves it.
     */
    private View createTabCustomView(String title, String title2, int type, boolean isFloat, int tabCount, int position) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_layout6, null);
        TextView tabTextView = customView.findViewById(R.id.custom_tab_tv_title);
        tabTextView.setText(title);
        TextView tabTextView2 = customView.findViewById(R.id.custom_tab_tv_tips);
        if (title2.isEmpty()) {
            tabTextView2.setVisibility(View.INVISIBLE);
        } else {
            tabTextView2.setVisibility(View.VISIBLE);
            tabTextView2.setText(title2);
        }
        if (!isFloat) {
            // For the inline day-rank tab, the tag image is centred over that tab. For example,
            // with ScreenUtils.getScreenWidth() at 1080, 3 tabs, position 1 and 82 dp = 246 px, the margin is 360 + (360
            // - 246) / 2 = 417.
            if (type == 5) {
                tabFloatIv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabFloatIv.getLayoutParams();
                int tabWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / tabCount;
                int floatIvWidth = DensityUtils.dpToPx(82);
                lp.leftMargin = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / tabCount) * position + (tabWidth - floatIvWidth) / 2;
                tabFloatIv.setLayoutParams(lp);
            }
        }
        return customView;
    }

    /**
     * Dimension 2 gets a fixed tip text and dimension 5 the remaining total. All others return an
     * empty string, which createTabCustomView hides.
     */
    private String getRewardTabSubtitle(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean item) {
        if (item.getCplRewardDimensionId() == 2) {
            return "最高兑10返13";
        } else if (item.getCplRewardDimensionId() == 5) {
            return "再领" + item.getRewardMoneyTotal() + "元";
        }
        return "";
    }

    /**
     * Binds all task content. It runs on the first load and again on every "refreshCpl" event.
     * Order matters here: the lists are created before the account and detail code fills them,
     * setupDetailList builds the adapter before setupRewardTabs uses it, and the popups come after
     * the tabs.
     */
    private void setupTaskContent() {
        // Seven-day tasks that have already started load their progress.
        if (contentData.getIsSeven() == 1 && contentData.getUserTaskSubStatus() != -3) {
            ((TaskPresenter6) getPresenter()).loadProgress(contentData.getUserTaskDataId(), contentData.getSevenRecordId());
        }
        // The step starts from the server sub-status, and updateDownloadButtonState adjusts it
        // right after at each call site.
        userStatus = contentData.getUserTaskSubStatus();
        // New lists are created on each bind, so the adapters built below never see rows from the
        // previous data.
        rewardItems = new ArrayList<>();
        userPackets = new ArrayList<>();
        accountItems = new ArrayList<>();
        if (cplRule.isH5Game == 1) {
            cplTaskResetDownload.setVisibility(View.GONE);
        } else {
            // The whole nine-character text is underlined.
            cplTaskResetDownload.setText(SpanUtil.underlineRange("无法安装?重新下载", 0, 9));
        }
        applySevenDayStyle();
        bindAppInfo();
        refreshAccountList();
        cplXzContent.setText(cplRule.getDescription());
        setupDetailList();
        setupRewardPopups();
        // 根据多游cpl判断
        if (taskInfo.getData().getContentData().getCplRule().isDuoYouCpl()) {
            cplDetailWeekRankBannerIv.setBackgroundResource(R.drawable.cpl_task_detail_active_tip_bg_blue);
        } else {
            cplDetailWeekRankBannerIv.setBackgroundResource(R.drawable.cpl_task_detail_active_tip_bg_gray);
        }
        scrollView.setScanScrollChangedListener(new MyScrollView.ScrollStateListener() {
            @Override
            public void onScrolled(int y) {
                // The floating tabs appear once the scroll position passes the inline tabs' top
                // minus the title height. With an inline top of 1000 and a title height of 150, y
                // 900 shows them and y 800 hides them.
                if (floatCplDetailTab != null) {
                    if (y >= ViewVisibilityUtils.getViewTop(cplDetailTab) - fragmentTitleRl.getHeight()) {
                        floatCplDetailTab.setVisibility(View.VISIBLE);
                    } else {
                        floatCplDetailTab.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReachBottom() {
                // Reaching an edge turns the arrow to match, but only when it still points the
                // other way.
                if (!floatingExpanded) {
                    toggleFloatingPanel();
                }
            }

            @Override
            public void onReachTop() {
                if (floatingExpanded) {
                    toggleFloatingPanel();
                }
            }

            @Override
            public void onScrollMiddle() {

            }
        });
        // After a refresh, a remembered dimension-2 selection reselects the second tab.
        if (selectedReward != null) {
            if (cplDetailTab != null && selectedReward.getCplRewardDimensionId() == 2) {
                TabLayout.Tab tab = cplDetailTab.getTabAt(1);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * 日榜历史记录弹窗
     * */
    private void showDayRankPopup(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean item) {
        // A 110 dp wide popup of past dates. Tapping a date marks it, calls loadDayRank for that
        // date (answered by setCplRewardList) and closes the popup. onItemAction later claims
        // day-rank rewards for historyAdapter's selected date.
        View historyView = LayoutInflater.from(getContext()).inflate(R.layout.pop_day_rank_history, (ViewGroup) requireActivity().getWindow().getDecorView(), false);
        rankPopup = new PopupWindow(historyView, DensityUtils.dpToPx(110), FrameLayout.LayoutParams.WRAP_CONTENT);
        rankPopup.setContentView(historyView);
        rankPopup.setOutsideTouchable(true);
        rankPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile("")));
        RecyclerView recycler = historyView.findViewById(R.id.day_rank_history_item_recyclerView);
        historyAdapter = new DayRankHistoryRecyclerViewAdapter(requireContext(), item.getDateList());
        recycler.setAdapter(historyAdapter);
        historyAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.RankDateBean>() {
            @Override
            public void onItemClick(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.RankDateBean item, int position) {
                historyAdapter.setSelectedIndex(position);
                ((TaskPresenter6) getPresenter()).loadDayRank(contentData.getItemId(), item.getDate());
                rankPopup.dismiss();
            }
        });
    }

    /**
     * Rebuilds both tab bars from the reward list, adding one pair of tabs per non-null entry.
     */
    private void setupRewardTabs() {
        cplDetailTab.removeAllTabs();
        floatCplDetailTab.removeAllTabs();
        int cplRewardSize = cplRule.getCplRewardList().size();
        for (int i = 0; i < cplRewardSize; i++) {
            TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean item = cplRule.getCplRewardList().get(i);
            if (item != null) {
                if (item.getCplRewardDimensionId() == 1) {
                    // The dimension-1 entry decides the received tip and the expanded state.
                    // Entries processed before it use the previous rewardExpanded value for the
                    // fold label.
                    redTip2Shown = updateReceivedReward(item);
                    rewardExpanded = redTip2Shown;
                }
                if (rewardExpanded) {
                    cplRedTips2IconText.setText("点击打开");
                    cplRedTips2Icon.setImageResource(R.drawable.icon_task_unfold6);
                    cplRedTips2.setVisibility(View.VISIBLE);
                } else {
                    cplRedTips2IconText.setText("点击折叠");
                    cplRedTips2Icon.setImageResource(R.drawable.icon_task_fold6);
                }
                // Every entry adds a floating tab and then an inline tab, so a position means the
                // same dimension on both bars.
                floatCplDetailTab.addTab(floatCplDetailTab.newTab().setCustomView(
                        createTabCustomView(item.getCplRewardDimensionName(), getRewardTabSubtitle(item), item.getCplRewardDimensionId(), true, cplRewardSize, i)
                ));
                cplDetailTab.addTab(cplDetailTab.newTab().setCustomView(
                        createTabCustomView(item.getCplRewardDimensionName(), getRewardTabSubtitle(item), item.getCplRewardDimensionId(), false, cplRewardSize, i)
                ));
                // The dimension-1 rows become the initial content of the shared list.
                if (item.getCplRewardDimensionId() == 1) {
                    rewardItems.clear();
                    rewardItems.addAll(item.getList());
                    cplAdapter.updateSyncState(rewardExpanded, cplRule.getIsSynAccount());
                }
            }
        }
        // The floating bar only forwards its selection to the inline bar and recolours its own
        // title. The inline listener does the content switch.
        floatCplDetailTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (cplDetailTab.getTabAt(tab.getPosition()) != null) {
                    cplDetailTab.getTabAt(tab.getPosition()).select();
                    updateTabIcon(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        cplDetailTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the same position on both bars keeps them in step. Selecting a tab
                // that is already selected calls onTabReselected instead, so the mirrored calls
                // stop there.
                if (cplDetailTab.getTabAt(tab.getPosition()) != null) {
                    cplDetailTab.getTabAt(tab.getPosition()).select();
                }
                if (floatCplDetailTab.getTabAt(tab.getPosition()) != null) {
                    floatCplDetailTab.getTabAt(tab.getPosition()).select();
                }
                // Each switch resets the day-rank history to its first date.
                if (historyAdapter != null) {
                    historyAdapter.setSelectedIndex(0);
                }
                // Content is swapped only when the position differs from currentTabIndex, which is
                // updated at the end. Every tip is hidden first, then the new dimension shows its
                // own. Dimension 2 shows the header and recharge text, 20 the stage tip, 5 the
                // day-rank data and explanation, 10 the extra data line, and others the header and
                // received tip.
                if (currentTabIndex != tab.getPosition() && cplRule != null && cplRule.getCplRewardList() != null) {
                    TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean item = cplRule.getCplRewardList().get(tab.getPosition());
                    rewardItems.clear();
                    rewardItems.addAll(item.getList());
                    activeHeaderLayout.setVisibility(View.GONE);
                    cplRedTips.setVisibility(View.GONE);
                    cplRedTips3.setVisibility(View.GONE);
                    cplRedTips2.setVisibility(View.GONE);
                    dayRankDataLayout.setVisibility(View.GONE);
                    dayRankExplainTv.setVisibility(View.GONE);
                    dayRankDeadlineTv.setVisibility(View.GONE);
                    if (item.getCplRewardDimensionId() == 2) {
                        if (!userPackets.isEmpty()) {
                            activeHeaderLayout.setVisibility(View.VISIBLE);
                        }
                        String rechargeText = item.rechargeText;
                        cplRedTips.setText(rechargeText);
                        if (!TextUtils.isEmpty(rechargeText)) {
                            cplRedTips.setVisibility(View.VISIBLE);
                        }
                    } else if (item.getCplRewardDimensionId() == 20) {
                        cplRedTips3.setVisibility(View.VISIBLE);
                    }else if (item.getCplRewardDimensionId() == 5) {
                        dayRankDataLayout.setVisibility(View.VISIBLE);
                        extraDataTv.setVisibility(View.GONE);
                        dayRankDataTv.setVisibility(View.VISIBLE);
                        dayRankRightTv.setVisibility(View.VISIBLE);
                        dayRankExplainTv.setVisibility(View.VISIBLE);
                        dayRankDeadlineTv.setVisibility(View.VISIBLE);
                        dayRankDataTv.setText(item.getTodayUserSyncData());
                        dayRankRightTv.setText(R.string.day_rank_history);
                        dayRankExplainTv.setText(SpanUtil.setBoldRegex("日榜说明："+  item.getDayRulesRemark(),"日榜说明："));
                    }else if (item.getCplRewardDimensionId() == 10) {
                        dayRankDataLayout.setVisibility(View.VISIBLE);
                        extraDataTv.setVisibility(View.VISIBLE);
                        dayRankDataTv.setVisibility(View.GONE);
                        dayRankRightTv.setVisibility(View.GONE);
                        extraDataTv.setText("当前：" + item.getUserSyncData());
                    }else {
                        if (!userPackets.isEmpty()) {
                            activeHeaderLayout.setVisibility(View.VISIBLE);
                        }
                        if (redTip2Shown) {
                            cplRedTips2.setVisibility(View.VISIBLE);
                        }
                    }
                    updateTabIcon(tab, true);
                    // Dimension 20 uses a new twoAdapter built on the shared list. The stage
                    // button shows only when there is more than one stage, and then selectedStage
                    // is realigned to nowStage.
                    if (item.getCplRewardDimensionId() == 20) {
                        if (item.getStageList().size() <= 1) {
                            cplRedTips3Button.setVisibility(View.GONE);
                        } else {
                            cplRedTips3Button.setVisibility(View.VISIBLE);
                            cplRedTips3Button.setText("往期排名▼");
                            if (rewardListAdapter != null) {
                                for (int j = 0; j < item.getStageList().size(); j++) {
                                    if (item.getStageList().get(j).getStage().equals(item.getNowStage().getStage())) {
                                        selectedStage = j;
                                    }
                                }
                                rewardListAdapter.setSelectedStage(item.getNowStage().getStage());
                            }
                        }
                        cplRedTips3Text.setText(item.getTopTitle());
                        twoAdapter = new CplRecyclerViewTwoAdapter(getContext(), rewardItems);
                        cplDetailRecyclerView.setAdapter(twoAdapter);
                    } else {
                        cplDetailRecyclerView.setAdapter(cplAdapter);
                    }
                    // Day-rank (5) and top (10) tabs show the unsynced row state. All other tabs
                    // follow rewardExpanded.
                    if(item.getCplRewardDimensionId() != 5 && item.getCplRewardDimensionId() != 10){
                        cplAdapter.updateSyncState(rewardExpanded, cplRule.getIsSynAccount());
                    }else{
                        cplAdapter.updateSyncState(false, cplRule.getIsSynAccount());
                    }
                    currentTabIndex = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(tab, false);
                Log.e("xxx", "onTabUnselected: " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When TaskActivity asks to show the top list, the dimension-20 tab is selected. After
        // layout, the view scrolls to half the screen height less 25 dp, unless a vipCplGuide
        // task's guide has not finished (stored step not -1).
        if (TaskActivity.Companion.getShowTop()) {
            for (int i = 0; i < cplRule.getCplRewardList().size(); i++) {
                if (cplRule.getCplRewardList().get(i).getCplRewardDimensionId() == 20) {
                    if (cplDetailTab != null && cplDetailTab.getTabAt(i) != null) {
                        try {
                            cplDetailTab.getTabAt(i).select();
                            scrollView.post(() -> {
                                int showState = (int) (SpUtil.get("show_cpl_task_guide" + contentData.getTaskId(), 0));
                                if (contentData.getCplRule().vipCplGuide == 1 && showState != -1) {
                                    return;
                                }
                                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                                    scrollView.smoothScrollTo(0, ScreenUtil.getScreenHeight((requireActivity())) / 2 - DensityUtils.dpToPx(25));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 1 means the start was recorded. The page moves to the open step, contentData's
     * sub-status is updated to match, the reset link is hidden and the downloaded APK is deleted.
     */
    @Override
    public void setStartTaskStatus(TaskStatusInfo taskStatus) {
        if (taskStatus != null && taskStatus.getData() != null && 1 == taskStatus.getData().getStatus()) {
            if (appInfo != null) {
                cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
            } else {
                cplButton.setText("打开应用");
            }
            userStatus = 3;
            cplTaskResetDownload.setVisibility(View.GONE);
            contentData.setUserTaskSubStatus(3);
            AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
        }
    }

    /**
     * Status 1 moves the page to the open step, and any other status shows the server message.
     */
    @Override
    public void setFinishTaskStatus(TaskStatusInfo taskStatus) {
        if (taskStatus != null && taskStatus.getData() != null) {
            if (1 == taskStatus.getData().getStatus()) {
                if (appInfo != null) {
                    cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                } else {
                    cplButton.setText("打开应用");
                }
                userStatus = 3;
                contentData.setUserTaskSubStatus(3);
            } else {
                ToastUtils.showShort(taskStatus.getData().getErrmsg());
            }
        }
    }

    /**
     * Dismisses the menu's loading dialog. On code 200, it returns to MainActivity with the
     * "fragment" event carrying 4 and finishes the host.
     */
    @Override
    public void setTaskCount(int code) {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        if (200 == code) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Bundle data = new Bundle();
            data.putInt("fragment", 4);
            EventBusEntity event = new EventBusEntity("fragment", data);
            EventBus.getDefault().post(event);
            requireActivity().finish();
        }
    }

    // 暴露给外部调用的刷新点击事件
    public void triggerRefresh() {
        // callOnClick routes through clickEvent, so the fast-click check and the sync-flag
        // requirement apply.
        cplRefreshButton.callOnClick();
    }

    /**
     * After the toast, synced tasks ask the host to refetch task data. With no data bound, it
     * stops after the toast.
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShort(message);
        if (contentData == null || cplRule == null) {
           return;
        }
        if (cplRule.getIsSynAccount() == 1) {
            ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
        }
    }

    /**
     * Every third call shows the sync-fail dialog instead of the toast and restarts the count.
     */
    @Override
    public void showSuccessMessage(String message) {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        syncFailCount += 1;
        if (syncFailCount >= 3) {
            showChildDialogFragment(CplSyncFailDialogFragment.Companion.newInstance(this));
            syncFailCount = 0;
        } else {
            ToastHelper.showBottomToast(message);
        }
    }

    /**
     * Handles the start-task response, and every response first uploads the award item. Status 1
     * records the new task data id and picks the next step. Status 2 marks the app as
     * pre-installed (state 101) and shows a notice. Any other status shows the server message on
     * the toast and the button.
     */
    @Override
    public void setTaskResult(int status, Object result) {
        TaskStartSuccessInfo task = (TaskStartSuccessInfo) result;
        ((TaskPresenter6) getPresenter()).uploadAwardItem(contentData.getTaskId());
        if (status == 1) {
            // H5 games stop after recording the id and step 0. The download page opens here only
            // when TaskActivity's start flag is false.
            if (cplRule.isH5Game == 1) {
                if (!TaskActivity.Companion.getStartTask()) {
                    openH5GameDownload();
                }
                userStatus = 0;
                contentData.setUserTaskDataId(task.getData().getUserTaskDataId());
                return;
            }
            userStatus = 0;
            contentData.setUserTaskDataId(task.getData().getUserTaskDataId());
            String name = appInfo.getPlatformFilePath();
            // When a fresh install is required, existing platform files or an installed app block
            // the task, and the task is reloaded. An installed app with neither fresh install nor
            // multi-stage support gets the reinstall tip instead.
            if ((ExternalStorageUtils.hasAnyFileExists(name)
                    || AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName())) && cplRule.getIsNeedNewAccount() == 1) {
                Fragment taskGetFailFragment = new TaskGetFailFragment();
                Bundle data1 = new Bundle();
                data1.putString("title", "不能开始该任务");
                data1.putString("content", "您已经安装过" + appInfo.getAppName() + ",趣玩宝目前只支持之前没有安装过的应用。");
                taskGetFailFragment.setArguments(data1);
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(taskGetFailFragment, "cantStart");
                transaction.commitAllowingStateLoss();
                ((TaskPresenter6) getPresenter()).loadTaskInfo(contentData.getTaskId());
            } else if (AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName()) && cplRule.getIsNeedNewAccount() == 0 && cplRule.isSupportMoreStageOnline != 1) {
                Fragment tipsFragment = new CPLTipsFragment();
                Bundle data = new Bundle();
                data.putString("title", "重新安装");
                data.putInt("type", 1);
                data.putString("content", "当前安装的" + appInfo.getAppName() + "非趣玩宝平台安装包，将无法获取奖励，请卸载重新安装！");
                data.putString("button", "马上去卸载");
                tipsFragment.setArguments(data);
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(tipsFragment, "uninstallAppTips");
                transaction.commitAllowingStateLoss();
            } else {
                int showState = (int) (SpUtil.get("show_cpl_task_guide" + contentData.getTaskId(), 0));
                // While a vipCplGuide task's guide is unfinished, the first-tip dialog and the
                // download are skipped. The id and step 0 are already recorded at that point.
                if (contentData.getCplRule().vipCplGuide == 1 && showState != -1) {
                    return;
                }
                firstTipShown = true;
                firstTipFragment = new CplFirstTipDialogFragment();
                Bundle data1 = new Bundle();
                data1.putString("appName", appInfo.getAppName());
                data1.putString("iconUrl", appInfo.getIconUrl());

                if (!"".equals(appInfo.getPackageSize())) {
                    long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                    // The tip dialog gets its own file info with type 1 and the same size rule, so
                    // "12.5" MB becomes 13107200 bytes.
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 1, contentData.getUserTaskDataId(), fileSize, 0L);
                } else {
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 1, contentData.getUserTaskDataId(), 0L, 0L);
                }
                data1.putSerializable("fileInfo", downloadTask);
                data1.putString("packageName", appInfo.getPackageName());
                firstTipFragment.setArguments(data1);
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(firstTipFragment, "first");
                transaction.commitAllowingStateLoss();
                // Multi-stage tasks with the app installed only refresh state. Otherwise the
                // download starts by method: method 0 starts the service and ends on the install
                // label. Link methods open the browser page, unless a site URL is cached; in that
                // case the cached URL replaces the task URL and the download starts with the bar
                // shown.
                if (AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName()) && cplRule.isSupportMoreStageOnline == 1) {
                    contentData.setUserTaskDataId(task.getData().getUserTaskDataId());
                    contentData.setUserStartTime(task.getData().getUserStartTime());
                    ((TaskPresenter6) getPresenter()).loadTaskState(contentData.getUserTaskDataId());
                } else {
                    userStatus = 0;
                    contentData.setUserTaskDataId(task.getData().getUserTaskDataId());
                    contentData.setUserStartTime(task.getData().getUserStartTime());
                    if (!"".equals(appInfo.getPackageSize())) {
                        long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                        downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), taskInfo.getData().getContentType(), contentData.getUserTaskDataId(), fileSize, 0L);
                    } else {
                        downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), taskInfo.getData().getContentType(), contentData.getUserTaskDataId(), 0L, 0L);
                    }
                    if (appInfo.getDownloadMethod() == 0) {
                        cplButton.setText("领取成功，即将开始下载");
                        //开始下载
                        AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                        cplButton.setText("安装" + appInfo.getAppName() + "赚钱");
                    } else {
                        cplButton.setText("领取成功，打开链接下载");
                        String siteDownloadUrl = (String) SpUtil.get(appInfo.getDownloadUrl(), "");
                        if ("".equals(siteDownloadUrl)) {
                            Intent intent = new Intent(getActivity(), BrowserActivity.class);
                            intent.putExtra("url", appInfo.getDownloadUrl());
                            intent.putExtra("type", 4);
                            intent.putExtra("isOurDownload", true);
                            startActivity(intent);
                        } else {
                            appInfo.setDownloadUrl(siteDownloadUrl);
                            if (!"".equals(appInfo.getPackageSize())) {
                                long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), taskInfo.getData().getContentType(), contentData.getUserTaskDataId(), fileSize, 0L);
                            } else {
                                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), taskInfo.getData().getContentType(), contentData.getUserTaskDataId(), 0L, 0L);
                            }
                            //开始下载
                            AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                            cplButton.setVisibility(View.GONE);
                            taskProgressBar.setVisibility(View.VISIBLE);
                            taskProgressBarText.setVisibility(View.VISIBLE);
                            taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                        }
                    }
                }
            }
        } else if (status == 2) {
            // Suppresses the pending guide, because this task cannot proceed.
            guideAllowed = false;
            Fragment taskGetFailFragment = new TaskGetFailFragment();
            Bundle data1 = new Bundle();
            data1.putString("title", "温馨提示");
            data1.putString("content", "检测到您之前已经注册安装过该应用,趣玩宝目前只支持之前没有安装过的应用。");
            taskGetFailFragment.setArguments(data1);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(taskGetFailFragment, "cantStart");
            transaction.commitAllowingStateLoss();
            cplButton.setText("之前已安装，无法获得奖励");
            userStatus = 101;
        } else {
            ToastUtils.showShort(task.getData().getErrmsg());
            cplButton.setText(task.getData().getErrmsg());
        }
    }
    /**
     * Pop-ups from the last claim, shown one at a time from the head.
     */
    private final List<TaskSuccessInfo.PopItemData> popQueue = new ArrayList<>();
    /**
     * Shows and removes the first queued item, and the "show_next_dialog" event calls again for
     * the next one. Types other than 16, 25, 26 and 8 are removed without showing anything. An
     * empty queue does nothing.
     */
    public void showNextDialogFromQueue() {
        if (popQueue.size() != 0) {
            TaskSuccessInfo.PopItemData data = popQueue.get(0);
            switch (data.popType) {
                case 16:
                    showChildDialogFragment(CplRecTaskNoVipDialogFragment.Companion.newInstance(data, awardInfo.data.cplRank));
                    break;
                case 25:
                    data.isCpl = true;
                    showChildDialogFragment(TakeRedPackageCardDialogFragment.Companion.newInstance(data));
                    break;
                case 26:
                    showChildDialogFragment(CpaRewardNormalDialogFragment.Companion.newInstance(data, 2, ""));
                    break;
                case 8:
                    showChildDialogFragment(TaskRewardBagRewardDialogFragment.RewardBagFactory.newInstance(data));
                    break;
            }
            popQueue.remove(0);
        }
    }

    /**
     * One handler for all bound clicks. Taps within the throttle window are dropped before the
     * view id is dispatched.
     */
    @OnClick({R.id.cpl_button, R.id.cpl_detail_week_rank_banner_iv, R.id.cpl_floating_button,
            R.id.cpl_red_tips2_icon, R.id.cpl_red_tips2_iconText, R.id.cpl_red_tips3_button, R.id.cpl_refresh_button,
            R.id.cpl_show_detail, R.id.task_resetdownload, R.id.cpl_week_rank_iv, R.id.cpl_xz_show_more,
            R.id.day_rank_right_tv, R.id.header_switch_iv, R.id.task_progress_bar, R.id.task_progress_bar_text,
            R.id.title_back, R.id.title_right_img})
    public void clickEvent(View view) {
        if(ClickThrottle.isFastClick()){
            return;
        }
        // The app-detail dialog receives the whole taskInfo as a parcel.
        if (R.id.cpl_show_detail == view.getId() && this.taskInfo != null) {
            Fragment appDetailInfoDialogFragment = new AppDetailInfoDialogFragment();
            Bundle data = new Bundle();
            data.putString("type", "cplTaskFragment");
            data.putParcelable("taskInfo", taskInfo);
            appDetailInfoDialogFragment.setArguments(data);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(appDetailInfoDialogFragment, "detail");
            transaction.commitAllowingStateLoss();
        } else if (R.id.title_back == view.getId()) {
            ((TaskActivity) requireActivity()).finish(1);
        } else if (R.id.title_right_img == view.getId()) {
            if (rightPopup != null) {
                rightPopup.showAsDropDown(titleRightImg, -DensityUtils.dpToPx(70), -DensityUtils.dpToPx(5));
            }
        } else if (R.id.cpl_button == view.getId()) {//打开应用按钮
            if (contentData == null) {
                return;
            }
            // Once started, H5 games reopen the download URL instead of running the step logic.
            if (userStatus != -3 && cplRule != null && cplRule.isH5Game == 1) {
                openH5GameDownload();
                return;
            }
            ((TaskPresenter6) getPresenter()).uploadTaskStatus(contentData.getUserTaskDataId());
            // Each tap that reaches the step logic reports status and sets userClicked. That flag
            // lets later update broadcasts and the download-finished event change the page and
            // launch the installer.
            userClicked = true;
            switch (userStatus) {
                case 0:
                    // Step 0: an installed non-platform copy gets the reinstall tip. Otherwise
                    // method 0 starts an in-app download with type 10 and shows the bar, and other
                    // methods open the download page.
                    if (AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName()) && cplRule.getIsNeedNewAccount() == 0 && cplRule.isSupportMoreStageOnline != 1) {
                        //已安装此应用并且不允许新安装的应用赚钱
                        final Fragment f = new CPLTipsFragment();
                        Bundle data = new Bundle();
                        data.putString("title", "重新安装");
                        data.putInt("type", 1);
                        data.putString("content", "当前安装的" + appInfo.getAppName() + "非趣玩宝平台安装包，将无法获取奖励，请卸载重新安装！");
                        data.putString("button", "马上去卸载");
                        f.setArguments(data);
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(f, "uninstallAppTips");
                        transaction.commitAllowingStateLoss();
                    } else {
                        if (appInfo.getDownloadMethod() == 0) {
                            if (!"".equals(appInfo.getPackageSize())) {
                                long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
                            } else {
                                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
                            }
                            //开始下载
                            AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                            cplButton.setVisibility(View.GONE);
                            taskProgressBar.setVisibility(View.VISIBLE);
                            taskProgressBarText.setVisibility(View.VISIBLE);
                            taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                        } else {
                            Intent intent = new Intent(getActivity(), BrowserActivity.class);
                            intent.putExtra("url", appInfo.getDownloadUrl());
                            intent.putExtra("type", 4);    //下载
                            intent.putExtra("isOurDownload", true);
                            startActivity(intent);
                        }
                    }
                    break;
                case 1:
                    // Step 1: if the app already launches, it opens, the page moves to step 3, and
                    // AppHelper's listener is started with the user's start time. Otherwise an
                    // existing APK is installed with a poll running, and a missing APK restarts
                    // the download from step 0.
                    Intent openIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                    if (openIntent != null) {
                        // 应用存在
                        startActivity(openIntent);
                        userStatus = 3;
                        ((TaskPresenter6) getPresenter()).loadTaskStatus(contentData.getUserTaskDataId());
                        if (appInfo != null) {
                            cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                        } else {
                            cplButton.setText("打开应用");
                        }
                        AppHelper.startDownloadListener(getContext(), appInfo.getPackageName(), contentData.getUserStartTime());
                    } else {
                        File file = new File(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
                        if (file.exists()) {
                            // This polls once a second until the package has a launch intent, then
                            // marks the download finished and sends message 1. The handler uses
                            // that message to switch the button to "open". The poll ends with the page.
                            Thread clipThread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    while (isAdded()) {
                                        launchIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                                        if (launchIntent != null) {
                                            downloadFinished = true;
                                            handler.sendEmptyMessage(1);
                                            return;
                                        }
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            MyDownloadService.cachedThreadPool.execute(clipThread);
                            AppHelper.installApkFile(getContext(), file);
                        } else {
                            cplButton.setVisibility(View.GONE);
                            taskProgressBar.setVisibility(View.VISIBLE);
                            taskProgressBarText.setVisibility(View.VISIBLE);
                            taskProgressBar.setProgress(0);
                            taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                            ToastUtils.showShort("应用已被卸载，即将重新下载");
                            userStatus = 0;
                            //开始下载
                            AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                        }
                    }
                    break;
                // For a task not yet started, the seven-day record is reported after 1.5 s.
                case -3:
                    reportSevenDayRecord();
                    break;
                // Steps 2 and 3 open the app. If it is gone, the download restarts from step 0
                // with the existing downloadTask. Step 2 also reloads state and moves to step 3.
                case 2:
                    //打开应用
                    Intent launchIntent2 = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                    if (launchIntent2 != null) {
                        // 应用存在
                        startActivity(launchIntent2);
                        ((TaskPresenter6) getPresenter()).loadTaskState(contentData.getUserTaskDataId());
                        userStatus = 3;
                    } else {
                        cplButton.setVisibility(View.GONE);
                        taskProgressBar.setVisibility(View.VISIBLE);
                        taskProgressBarText.setVisibility(View.VISIBLE);
                        taskProgressBar.setProgress(0);
                        taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                        ToastUtils.showShort("应用已被卸载，即将重新下载");
                        userStatus = 0;
                        //开始下载
                        AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                    }
                    break;
                case 3:
                    //打开应用
                    if (cplRule != null) {
                        launchIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                        if (launchIntent != null) {
                            // 应用存在
                            try {
                                startActivity(launchIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cplButton.setVisibility(View.GONE);
                            taskProgressBar.setVisibility(View.VISIBLE);
                            taskProgressBarText.setVisibility(View.VISIBLE);
                            taskProgressBar.setProgress(0);
                            taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                            ToastUtils.showShort("应用已被卸载，即将重新下载");
                            userStatus = 0;
                            //开始下载
                            AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                        }
                    }
                    break;
                // State 100 only explains that pre-installed apps cannot start the task.
                case 100:
                    //弹出提示框
                    Fragment taskGetFailFragment = new TaskGetFailFragment();
                    Bundle data = new Bundle();
                    data.putString("title", "不能开始该任务");
                    data.putString("content", "您已经安装过" + appInfo.getAppName() + ",趣玩宝目前只支持之前没有安装过的应用。");
                    taskGetFailFragment.setArguments(data);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(taskGetFailFragment, "cantStart");
                    transaction.commitAllowingStateLoss();
                    break;
                // State 101 repeats the button text as a toast.
                case 101:
                    ToastUtils.showShort(cplButton.getText().toString());
                    break;
            }
        } else if (view.getId() == R.id.task_resetdownload) {
            // Deletes the finished and partial (.temp) APKs and starts a fresh download with type
            // 2. The bar is then shown at 0 in place of the button and reset link.
            userClicked = true;
            if (appInfo != null) {
                AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
                AppHelper.deleteFile(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk.temp");
                if (!"".equals(appInfo.getPackageSize())) {
                    long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 2, contentData.getUserTaskDataId(), fileSize, 0L);
                } else {
                    downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 2, contentData.getUserTaskDataId(), 0L, 0L);
                }
                AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                taskProgressBar.setVisibility(View.VISIBLE);
                taskProgressBar.setProgress(0);
                taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                taskProgressBarText.setVisibility(View.VISIBLE);
                cplButton.setVisibility(View.GONE);
                cplTaskResetDownload.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.task_progress_bar || view.getId() == R.id.task_progress_bar_text) {//暂停或继续下载
            // On step 0 with a non-platform copy installed, the reinstall tip appears and nothing
            // else happens. Otherwise the tap toggles: while downloading it pauses and shows
            // "continue", else it starts. The service is started in the foreground on API 26 and
            // up. Setting progressVisible to false keeps update broadcasts from overwriting the
            // paused label.
            if (userStatus == 0 && AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName()) && cplRule.getIsNeedNewAccount() == 0 && cplRule.isSupportMoreStageOnline != 1) {
                final Fragment f = new CPLTipsFragment();
                Bundle data = new Bundle();
                data.putString("title", "重新安装");
                data.putInt("type", 1);
                data.putString("content", "当前安装的" + appInfo.getAppName() + "非趣玩宝平台安装包，将无法获取奖励，请卸载重新安装！");
                data.putString("button", "马上去卸载");
                f.setArguments(data);
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(f, "uninstallAppTips");
                transaction.commitAllowingStateLoss();
                return;
            }
            ((TaskPresenter6) getPresenter()).uploadTaskStatus(contentData.getUserTaskDataId());
            userClicked = true;
            if (downloading) {
                downloading = false;
                progressVisible = false;
                Logger.debug("运行pause");
                Intent intent = new Intent(getActivity(), MyDownloadService.class);
                intent.setAction("ACTION_PAUSE");
                intent.putExtra("fileInfo", downloadTask);
                intent.putExtra("packageName", appInfo.getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }
                taskProgressBarText.setText("继续下载");
            } else {
                Logger.debug("运行start");
                downloading = true;
                progressVisible = true;
                Intent intent = new Intent(getActivity(), MyDownloadService.class);
                intent.setAction("ACTION_START");
                intent.putExtra("fileInfo", downloadTask);
                intent.putExtra("packageName", appInfo.getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }
                taskProgressBarText.setText("正在开始，请稍后");
            }
        } else if (view.getId() == R.id.cpl_floating_button) {
            toggleFloatingPanel();
        } else if (view.getId() == R.id.cpl_xz_show_more) {//查看更多按钮
            // Collapsed shows 2 lines and expanded shows up to 20.
            if (cplXzContent == null || cplXzShowMore == null) return;
            if (descExpanded) {
                cplXzContent.setMaxLines(2);
                descExpanded = false;
                cplXzShowMore.setText("展开全部");
            } else {
                cplXzContent.setMaxLines(20);
                descExpanded = true;
                cplXzShowMore.setText("收起");
            }
        } else if (view.getId() == R.id.cpl_red_tips3_button) {//往期排行
            // The stage button is visible only on the dimension-20 tab, where setupRewardPopups
            // has built this popup.
            stagePopup.showAsDropDown(cplRedTips3Button, -DensityUtils.dpToPx(35), DensityUtils.dpToPx(5));
        } else if (view.getId() == R.id.cpl_red_tips2_icon || view.getId() == R.id.cpl_red_tips2_iconText) {
            if (cplRule != null) {
                // Toggles the reward rows between synced and unsynced display and swaps the icon
                // and label.
                if (rewardExpanded) {
                    cplAdapter.updateSyncState(false, cplRule.getIsSynAccount());
                    rewardExpanded = false;
                    cplRedTips2IconText.setText("点击折叠");
                    cplRedTips2Icon.setImageResource(R.drawable.icon_task_fold6);
                } else {
                    cplAdapter.updateSyncState(true, cplRule.getIsSynAccount());
                    rewardExpanded = true;
                    cplRedTips2IconText.setText("点击打开");
                    cplRedTips2Icon.setImageResource(R.drawable.icon_task_unfold6);
                }
            }
        } else if (view.getId() == R.id.cpl_refresh_button) {//刷新
            // Only synced tasks refresh. The host refetches data, and the button stays disabled
            // until the "refreshCpl" event re-enables it. Every fourth counted tap adds the
            // refresh-tips dialog and restarts the count.
            if (contentData != null && cplRule != null) {
                if (cplRule.getIsSynAccount() == 1) {
                    loadingDialog3 = new LoadingDialog(getContext(), getString(R.string.loading_default));
                    loadingDialog3.show();
                    ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
                    cplRefreshButton.setClickable(false);
                    refreshCount += 1;
                    if (refreshCount > 3) {
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        final Fragment fragment = new CplRefreshTipsFragment();
                        transaction.add(fragment, "refresh");
                        transaction.commitAllowingStateLoss();
                        refreshCount = 0;
                    }
                }
            }
        } else if (view.getId() == R.id.header_switch_iv) {
            // The header list toggles between a fixed 88 dp height and wrapping all packets, based
            // on the current label text.
            if (headerSwitchTv.getText().equals("收起")) {
                headerSwitchTv.setText("展开");
                headerSwitchIv.setBackgroundResource(R.drawable.icon_task_124_2_unfold);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerContentRv.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(88);
                headerContentRv.setLayoutParams(layoutParams);
            } else {
                headerSwitchTv.setText("收起");
                headerSwitchIv.setBackgroundResource(R.drawable.icon_task_124_2_fold);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerContentRv.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headerContentRv.setLayoutParams(layoutParams);
            }
        } else if (view.getId() == R.id.day_rank_right_tv) {//日榜 点击历史记录
            // The history popup opens only when the current tab index is inside the reward list
            // and the day-rank popup exists.
            if (cplRule != null && cplRule.getCplRewardList().size() > currentTabIndex) {
                if (rankPopup != null) {
                    rankPopup.showAsDropDown(dayRankRightTv, -DensityUtils.dpToPx(29), -DensityUtils.dpToPx(5));
                }
            }
        } else if (view.getId() == R.id.cpl_week_rank_iv) {
            // Opens the in-app browser at the week-rank URL stored in SpUtil.
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra("isOurUrl", true);
            intent.putExtra("url", (String) SpUtil.get("weekRankUrl", ""));
            startActivity(intent);
        } else if (view.getId() == R.id.cpl_detail_week_rank_banner_iv) {
            // Passes a flag read from the rule, or false when no rule is loaded.
            boolean isDuoYou = taskInfo != null && taskInfo.getData().getContentData().getCplRule() != null && taskInfo.getData().getContentData().getCplRule().isDuoYouCpl();
            WeekRankActivity.Companion.start(requireActivity(), isDuoYou);
        }
    }

    /**
     * Opens the same settings screen as the menu entry, for callers outside this fragment.
     */
    public void openAppSettings() {
        FragmentHelper.openAppSettings(this);
    }

    /**
     * Both error paths close the base loading dialog and the menu loading dialog.
     */
    @Override
    public void getDataError(String errorMessage) {
        super.getDataError(errorMessage);
        hideLoadingDialog();
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
    }

    @Override
    public void getDataFail(String errorMessage) {
        hideLoadingDialog();
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        // Two codes show the CPL tips dialog and one shows the bind dialog. All other messages go
        // to the base handling.
        if("180423991".equals(errorMessage) || "180423992".equals(errorMessage)){
            showChildDialogFragment(CPLTipsFragment.Companion.newInstance());
        }else if ("180522999".equals(errorMessage)) {
            showChildDialogFragment(BindWxDialogFragment.Factory.newInstance());
        } else {
            super.getDataFail(errorMessage);
        }
    }

    /**
     * Runs after phone binding. The one status code checked shows the server message, and any
     * other result continues the claim with the last tapped row.
     */
    @Override
    public void getMobileResult(UserInfo userInfo) {
        hideLoadingDialog();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getData().getStatus() == 190703) {
            ToastHelper.showBottomToast(userInfo.getData().getErrmsg());
        } else {
            // 请求领取接口
            ((TaskPresenter6) getPresenter()).receiveAward(contentData.getUserTaskDataId(), rewardItemId, rewardType);
            showLoadingDialog();
        }
    }

    /**
     * Status 1 means the download is recorded, so the page moves to step 1 with the install button
     * and reset link. A background thread then polls every second while the fragment is added.
     */
    @Override
    public void setReceiveTaskStatus(TaskStatusInfo subStatus) {
        if (subStatus != null && subStatus.getData() != null) {
            if (1 == subStatus.getData().getStatus()) {
                contentData.setUserTaskSubStatus(1);
                userStatus = 1;
                cplTaskResetDownload.setVisibility(View.VISIBLE);
                taskProgressBar.setVisibility(View.GONE);
                taskProgressBarText.setVisibility(View.GONE);
                cplButton.setVisibility(View.VISIBLE);
                cplButton.setText("安装" + appInfo.getAppName() + "赚钱");
                // Once downloaded, this polls every second (while the page lives) for the package
                // to become launchable, then asks the presenter for the task status from this
                // background thread.
                Thread clipThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        while (isAdded()) {
                            launchIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                            if (launchIntent != null) {
                                ((TaskPresenter6) getPresenter()).loadTaskStatus(contentData.getUserTaskDataId());
                                return;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                MyDownloadService.cachedThreadPool.execute(clipThread);
            }
        }
    }

    /**
     * POSTING delivers on the thread that posted, so the view changes here assume main-thread
     * posts. Each message name is checked independently of the others.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EventBusEntity data) {
        // 更新进度条
        if ("https2".equals(data.getMsg())) {
            // "https2" carries a percentage under "https". A size of "80" with 25 gives
            // "20.00M/80M", and a non-numeric size leaves "0".
            taskProgressBar.setProgress(data.getData().getInt("https"));
            DecimalFormat df = new DecimalFormat("#0.00");
            String formatted = "0";
            try {
                double downloadSize = (Double.parseDouble(appInfo.getPackageSize()) * data.getData().getInt("https")) / 100;
                formatted = df.format(downloadSize);
            } catch (NumberFormatException e) {
            }
            taskProgressBarText.setText(formatted + "M/" + appInfo.getPackageSize() + "M");
        }
        // 修改appInfo downloadUrl信息
        if ("isOurDownload4".equals(data.getMsg())) {
            // The resolved site URL is cached under the old task URL, which is the key
            // updateDownloadButtonState and setTaskResult look up. It then replaces the task URL,
            // and an in-app download starts with the bar shown.
            SpUtil.put(appInfo.getDownloadUrl(), data.getData().getString("downloadUrl"));
            appInfo.setDownloadUrl(data.getData().getString("downloadUrl"));
            if (!"".equals(appInfo.getPackageSize())) {
                long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
            } else {
                downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
            }
            //开始下载
            AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
            cplButton.setVisibility(View.GONE);
            taskProgressBar.setVisibility(View.VISIBLE);
            taskProgressBarText.setVisibility(View.VISIBLE);
            taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
        }
        if ("downloadMsg".equals(data.getMsg())) {
            String msg = data.getData().getString("msg", "");
            if (!"".equals(msg)) {
                // A finished download moves the page to step 1 and reloads the task detail. The
                // installer launches only after a user tap has set userClicked. With the first tip
                // shown, it installs only when that dialog is absent or hidden.
                if ("downloadFinish".equals(msg)) {
                    FileInfo file = (FileInfo) data.getData().getSerializable("file");
                    if (file == null || contentData == null || appInfo == null) return;
                    ((TaskPresenter6)getPresenter()).loadTaskDetail(contentData.getUserTaskDataId());
                    File apkFile = new File(MyDownloadService.downloadDir + File.separator + file.getFileName() + ".apk");
                    taskProgressBar.setVisibility(View.GONE);
                    taskProgressBarText.setVisibility(View.GONE);
                    cplTaskResetDownload.setVisibility(View.VISIBLE);
                    cplButton.setVisibility(View.VISIBLE);
                    cplButton.setText("安装" + appInfo.getAppName() + "赚钱");
                    userStatus = 1;
                    if (userClicked) {
                        if (firstTipShown) {
                            if (firstTipFragment == null || !firstTipFragment.isVisible()) {
                                if (firstTipFragment != null && !firstTipFragment.isVisible()) {
                                    AppHelper.installApkFile(getContext(), apkFile);
                                } else {
                                    AppHelper.installApkFile(getContext(), apkFile);
                                }
                            }
                        } else {
                            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                                Fragment huawei = new HuaweiTipsFragment();
                                Bundle data1 = new Bundle();
                                data1.putSerializable("file", apkFile);
                                huawei.setArguments(data1);
                                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                                transaction.add(huawei, "huawei");
                                transaction.commitAllowingStateLoss();
                            } else {
                                AppHelper.installApkFile(getContext(), apkFile);
                            }
                        }
                        // This polls every 500 ms until the package has a launch intent (or the
                        // page is gone), then sends message 1 to the handler. The flag is reset
                        // after the loop so that a later install can start a new poll.
                        executor = Executors.newSingleThreadExecutor();
                        executor.execute(() -> {
                            while (!downloadFinished && isAdded()) {
                                if (MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName()) == null) {
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    downloadFinished = true;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                            downloadFinished = false;
                        });
                        executor.shutdown();
                    }
                }
            }
        }

        // Re-enables refresh, closes the loading dialog and rebinds everything from the new
        // TaskInfo when it has content data.
        if ("refreshCpl".equals(data.getMsg())) {
            if (cplRefreshButton != null) {
                cplRefreshButton.setClickable(true);
            }
            if (loadingDialog3 != null) {
                loadingDialog3.dismiss();
            }
            TaskInfo result = data.getData().getParcelable("data");
            if (result != null && result.getData() != null && result.getData().getContentData() != null) {
                taskInfo = result;
                contentData = result.getData().getContentData();
                appInfo = contentData.getApp();
                cplRule = contentData.getCplRule();
                Log.e("xxx", "init1");
                setupTaskContent();
                updateDownloadButtonState();
            }
        }

        // Opens the task app through AppHelper's launch intent.
        if ("launcher_app".equals(data.getMsg())) {
            Intent intent = AppHelper.getLaunchIntent(getActivity(), appInfo.getPackageName());
            getActivity().startActivity(intent);
        }
        // Switches to the second reward tab.
        if ("change_cpl_tab".equals(data.getMsg())) {
            TabLayout.Tab tab = cplDetailTab.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
        // After phone verification, it claims the last tapped row and rechecks mobile status,
        // whose result lands in updateMobileStatus.
        if ("phone_number_verify_success".equals(data.getMsg())) {
            ((TaskPresenter6) getPresenter()).receiveAward(contentData.getUserTaskDataId(), rewardItemId, rewardType);
            //手机号认证成功
            ((TaskPresenter6) getPresenter()).checkMobileStatus();
            showLoadingDialog();
        }
        // Runs the same step logic as the main button, through openCplTask.
        if ("open_cpl_task".equals(data.getMsg())) {
            openCplTask();
        }
        // Advances the pop-up queue by one dialog.
        if ("show_next_dialog".equals(data.getMsg())) {
            showNextDialogFromQueue();
        }

        // Continues the claim through receiveKeepTask, which checkReceiveKeepTask answers.
        if ("continue_get_reward".equals(data.getMsg())) {
            ((TaskPresenter6) getPresenter()).receiveKeepTask(contentData.getUserTaskDataId(), rewardItemId);
        }
    }

    /**
     * On return from step 2 or 3, unsynced tasks either ask for mobile data through the sync
     * dialog or sync with empty params, and synced tasks refetch data. Synced tasks with special
     * alerts show the recharge guide once. A stored bind-mobile flag triggers a mobile-status
     * check.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideLoadingDialog();
        if (userStatus == 2 || userStatus == 3) {
            if (cplRule != null && cplRule.getIsSynAccount() == 0) {
                if (cplRule.getIsNeedMobile() == 1) {
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new CPLSyncAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", cplRule.getOtherDataTitle());
                    fragment.setArguments(bundle);
                    transaction.add(fragment, "cplSyncAccount");
                    transaction.commitAllowingStateLoss();
                } else {
                    syncAccountData("");
                }
            }
            if (contentData != null && cplRule != null && cplRule.getIsSynAccount() == 1) {
                ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
            }
        }
        if (cplRule != null && cplRule.getIsSynAccount() == 1) {
            String[][] specialAlert = cplRule.specialAlert;
            if (specialAlert != null && specialAlert.length != 0 && !(Boolean) SpUtil.get("cpl_welfare_dialog", Boolean.FALSE)) {
                showRechargeGuideDialog();
            }
        }
        if ((Boolean) SpUtil.get("isNeedBindMobile", Boolean.FALSE)) {
            ((TaskPresenter6) getPresenter()).checkMobileStatus();
        }
    }

    /**
     * The stage popup is dismissed before super is called. Unbinding clears the bound views, then
     * EventBus and the receiver are released and the video dialog is closed.
     */
    @Override
    public void onDestroyView() {
        if (stagePopup != null) {
            stagePopup.dismiss();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        if (receiverRegistered) {
            receiverRegistered = false;
            requireActivity().unregisterReceiver(receiver);
        }
        CleanupUtils.release();
        if (videoRewardDialog != null) {
            videoRewardDialog.dismissAllowingStateLoss();
            videoRewardDialog = null;
        }
    }

    /**
     * Calls createPresenterView, which returns this, then hands this fragment to the base class as
     * its view.
     */
    @Override
    protected BaseView createView() {
        createPresenterView();
        return this;
    }

    protected TaskView createPresenterView() {
        return this;
    }

    /**
     * Each page gets its own TaskPresenter6, and every getPresenter() cast in this class relies on
     * that type.
     */
    @Override
    protected TaskPresenter6 createPresenter() {
        return new TaskPresenter6();
    }

    /**
     * Binds views and registers for events before any data path, because setupTaskContent touches
     * bound views. Saved state wins over arguments, and the argument path also requires the app
     * and rule to be present. When isShowRechargeExplain is 0, the recharge explanation is shown
     * first and the guide waits for its confirmation; otherwise the guide is scheduled right away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cpl_task6, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        Bundle data = getArguments();
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("data");
            source = savedInstanceState.getString("cplSource");
            fromType = savedInstanceState.getString("fromType", "0");
            taskInfo = JsonUtil.parseObject(json, TaskInfo.class);
            if (taskInfo != null && taskInfo.getData() != null) {
                contentData = taskInfo.getData().getContentData();
                appInfo = contentData.getApp();
                cplRule = contentData.getCplRule();
                Log.e("xxx", "init2");
                setupTaskContent();
                updateDownloadButtonState();
                registerTaskReceiver();
            }
        } else if (data != null) {
            taskInfo = data.getParcelable("cplTaskInfo");
            source = data.getString("cplSource");
            fromType = data.getString("fromType", "0");
            if (taskInfo != null && taskInfo.getData() != null && taskInfo.getData().getContentData() != null) {
                if (taskInfo.getData().getContentData().getApp() != null && taskInfo.getData().getContentData().getCplRule() != null) {
                    contentData = taskInfo.getData().getContentData();
                    appInfo = contentData.getApp();
                    cplRule = contentData.getCplRule();
                    Log.e("xxx", "init3");
                    setupTaskContent();
                    updateDownloadButtonState();
                    registerTaskReceiver();
                }
            }
        }
        if(taskInfo != null && taskInfo.getData() != null){
            if (taskInfo.getData().isShowRechargeExplain == 0) {
                BaseDialogWithButtonClickCallbackFragment f = CPLRechargeTipDialogFragment.Companion.newInstance(taskInfo.getData().getRechargeExplain(), taskInfo.getData().getRechargeExplainHighLight(), 0);
                f.setListener(new TaskActionListener(){
                    @Override
                    public void onTaskStart() {
                        ((TaskPresenter6)getPresenter()).uploadRechargeExplain(contentData.getItemId());

                        scheduleGuideDialog();
                    }
                });
                showChildDialogFragment(f);
            } else {
                scheduleGuideDialog();
            }
        }
        return rootView;
    }

    /**
     * TaskInfo is saved as JSON and parsed back in onCreateView, with the source tag saved
     * alongside it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("data", JsonUtil.toJsonString(taskInfo));
        outState.putString("cplSource", source);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the extra-reward amount, then refetches task data for synced tasks.
     */
    @Override
    public void setRewardResult(RespRewardBean.Data result) {
        hideLoadingDialog();
        showChildDialogFragment(ReceiveExtraRewardDialogFragment.Companion.newInstance(result.getMoney()));
        if (contentData != null && cplRule != null && cplRule.getIsSynAccount() == 1) {
            ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
        }
    }

    /**
     * Public install entry that counts as a user tap. An existing APK goes to the installer, or to
     * the manufacturer tips dialog, and a 500 ms poll sends message 1 once the app launches. A
     * missing file changes only userClicked.
     */
    public void installDownloadedApk() {
        userClicked = true;
        if (contentData != null && appInfo != null) {
            File file = new File(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
            if (file.exists()) {
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                    Fragment huawei = new HuaweiTipsFragment();
                    Bundle data = new Bundle();
                    data.putSerializable("file", file);
                    huawei.setArguments(data);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(huawei, "huawei");
                    transaction.commitAllowingStateLoss();
                } else {
                    AppHelper.installApkFile(getContext(), file);
                }
                executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    while (!downloadFinished && isAdded()) {
                        if (MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName()) == null) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            downloadFinished = true;
                            handler.sendEmptyMessage(1);
                        }
                    }
                    downloadFinished = false;
                });
                executor.shutdown();
            }
        }
    }

    /**
     * 根据当前任务状态继续执行任务流程
     */
    public void openCplTask() {
        //开始之前，先判断是不是H5游戏
        if (userStatus != -3 && cplRule != null && cplRule.isH5Game == 1) {
            openH5GameDownload();
            return;
        }
        if (contentData == null || appInfo == null) {
            return;
        }
        // Mirrors the main-button steps with a few differences. Step -3 first applies the same
        // install checks as setTaskResult before reporting, step 3 delegates to
        // launchInstalledApp, step 1 installs without a poll, and state 101 has no case.
        switch (userStatus) {
            case -3:
                String name = appInfo.getPlatformFilePath();
                if ((ExternalStorageUtils.hasAnyFileExists(name)
                        || AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName())) && cplRule.getIsNeedNewAccount() == 1) {
                    Fragment taskGetFailFragment = new TaskGetFailFragment();
                    Bundle data1 = new Bundle();
                    data1.putString("title", "不能开始该任务");
                    data1.putString("content", "您已经安装过" + appInfo.getAppName() + ",趣玩宝目前只支持之前没有安装过的应用。");
                    taskGetFailFragment.setArguments(data1);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(taskGetFailFragment, "cantStart");
                    transaction.commitAllowingStateLoss();
                    ((TaskPresenter6) getPresenter()).loadTaskInfo(contentData.getTaskId());
                } else if (AppHelper.isPackageInstalled(requireActivity(), appInfo.getPackageName()) && cplRule.getIsNeedNewAccount() == 0 && cplRule.isSupportMoreStageOnline != 1) {
                    //已安装此应用并且不允许新安装的应用赚钱
                    final Fragment f = new CPLTipsFragment();
                    Bundle data = new Bundle();
                    data.putString("title", "重新安装");
                    data.putInt("type", 1);
                    data.putString("content", "当前安装的" + appInfo.getAppName() + "非趣玩宝平台安装包，将无法获取奖励，请卸载重新安装！");
                    data.putString("button", "马上去卸载");
                    f.setArguments(data);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(f, "uninstallAppTips");
                    transaction.commitAllowingStateLoss();
                } else {
                    reportSevenDayRecord();
                }
                break;
            case 0:
                if (appInfo.getDownloadMethod() == 0) {
                    if (!"".equals(appInfo.getPackageSize())) {
                        long fileSize = (long) (Float.parseFloat(appInfo.getPackageSize().trim()) * 1024 * 1024);
                        downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), fileSize, 0L);
                    } else {
                        downloadTask = new FileInfo(contentData.getTaskId(), appInfo.getDownloadUrl(), appInfo.getAppName(), 10, contentData.getUserTaskDataId(), 0L, 0L);
                    }
                    //开始下载
                    AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                    cplButton.setVisibility(View.GONE);
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskProgressBarText.setVisibility(View.VISIBLE);
                    taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                    // Setting progressVisible to true lets update broadcasts draw download sizes
                    // again.
                    progressVisible = true;
                } else {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("url", appInfo.getDownloadUrl());
                    intent.putExtra("type", 4);    //下载
                    intent.putExtra("isOurDownload", true);
                    startActivity(intent);
                }
                break;
            case 2:
                //打开应用
                Intent launchIntent2 = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                if (launchIntent2 != null) {
                    // 应用存在
                    startActivity(launchIntent2);
                    ((TaskPresenter6) getPresenter()).loadTaskState(contentData.getUserTaskDataId());
                    userStatus = 3;
                } else {
                    cplButton.setVisibility(View.GONE);
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskProgressBarText.setVisibility(View.VISIBLE);
                    taskProgressBar.setProgress(0);
                    taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                    ToastUtils.showShort("应用已被卸载，即将重新下载");
                    userStatus = 0;
                    //开始下载
                    AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                }
                break;
            case 3:
                //打开应用
                if (cplRule != null) {
                    launchIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                    if (launchIntent != null) {
                        // 应用存在
                        launchInstalledApp();
                    } else {
                        cplButton.setVisibility(View.GONE);
                        taskProgressBar.setVisibility(View.VISIBLE);
                        taskProgressBarText.setVisibility(View.VISIBLE);
                        taskProgressBar.setProgress(0);
                        taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                        ToastUtils.showShort("应用已被卸载，即将重新下载");
                        userStatus = 0;
                        //开始下载
                        AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                    }
                }
                break;
            case 1:
                Intent installedIntent = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                if (installedIntent != null) {
                    // 应用存在
                    startActivity(installedIntent);
                    userStatus = 3;
                    ((TaskPresenter6) getPresenter()).loadTaskStatus(contentData.getUserTaskDataId());
                    if (appInfo != null) {
                        cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                    } else {
                        cplButton.setText("打开应用");
                    }
                    AppHelper.startDownloadListener(getContext(), appInfo.getPackageName(), contentData.getUserStartTime());
                } else {
                    File file = new File(MyDownloadService.downloadDir + File.separator + appInfo.getAppName() + ".apk");
                    if (file.exists()) {
                        AppHelper.installApkFile(getContext(), file);
                    } else {
                        cplButton.setVisibility(View.GONE);
                        taskProgressBar.setVisibility(View.VISIBLE);
                        taskProgressBarText.setVisibility(View.VISIBLE);
                        taskProgressBar.setProgress(0);
                        taskProgressBarText.setText("0.0M/" + appInfo.getPackageSize() + "M");
                        ToastUtils.showShort("应用已被卸载，即将重新下载");
                        userStatus = 0;
                        //开始下载
                        AppHelper.startDownload(getContext(), "ACTION_START", downloadTask, appInfo.getPackageName());
                    }
                }
                break;
            case 100:
                Fragment taskGetFailFragment = new TaskGetFailFragment();
                Bundle data1 = new Bundle();
                data1.putString("title", "不能开始该任务");
                data1.putString("content", "您已经安装过" + appInfo.getAppName() + ",趣玩宝目前只支持之前没有安装过的应用。");
                taskGetFailFragment.setArguments(data1);
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(taskGetFailFragment, "cantStart");
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Every row action reports status first, and action 36 only switches to the second tab.
     * Otherwise the row's id, the row itself and the type are stored for the claim calls that
     * follow. The row's receive status then decides: 1 claims, 2 shows a toast, and anything else
     * explains the missing step.
     */
    @Override
    public void onItemAction(int position, int action, int type) {
        ((TaskPresenter6) getPresenter()).uploadTaskStatus(contentData.getUserTaskDataId());
        if (action == 36) {
            TabLayout.Tab tab = cplDetailTab.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
            return;
        }
        rewardItemId = rewardItems.get(position).getId();
        selectedReward = rewardItems.get(position);
        rewardType = type;
        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item = rewardItems.get(position);
        // 根据奖励状态执行不同操作
        if (item.getReciveStatus() == 1) { // 可领取
            // Day-rank rows claim for the date picked in the history popup, and top rows claim by
            // id. Other rows with an ad code show the boost dialog: dismissing it continues the
            // plain claim, and closing it completes the task. Without ad content, the claim goes
            // straight to receiveKeepTask.
            if (item.getCplRewardDimensionId() == 5) {//日榜
                showLoadingDialog();
                ((TaskPresenter6)getPresenter()).receiveDayRankReward(item.getId(), historyAdapter.getSelectedDate());
            } else if (item.getCplRewardDimensionId() == 10) {
                showLoadingDialog();
                ((TaskPresenter6)getPresenter()).receiveTopReward(item.getId());
            } else {
                if (item.getVideoContent() != null) {//视频加成
                    if (item.getVideoContent().getAdCode() == null) {
                        ((TaskPresenter6) getPresenter()).receiveKeepTask(contentData.getUserTaskDataId(), rewardItemId);
                    } else {
                        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.VideoContentBean content = item.getVideoContent();
                        BaseDialogWithButtonClickCallbackFragment f = RewardBoostDialogFragment.Companion.newInstance(item.getRewardMoneyNotUnit(), content.getVideoAddMoney(), content.getPrice(), content.getAdPlatform(), content.getAdCode());
                        f.setListener(new TaskActionListener(){
                            @Override
                            public void onDismiss() {
                                ((TaskPresenter6) getPresenter()).receiveKeepTask(contentData.getUserTaskDataId(), rewardItemId);
                            }

                            @Override
                            public void onTaskClosed() {
                                showLoadingDialog();
                                ((TaskPresenter6)getPresenter()).completeTask(contentData.getTaskId(), item.getId());
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onTaskStart() {
                            }
                        });
                        showChildDialogFragment(f);
                    }
                } else {//无广告情况
                    ((TaskPresenter6) getPresenter()).receiveKeepTask(contentData.getUserTaskDataId(), rewardItemId);
                }
            }
        } else if (item.getReciveStatus() == 2) { // 已完成
            ToastUtils.showShort("奖励已入账");
        } else {//未完成
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            Fragment unDownloadFragment = new CplUnDownloadFragment();
            Bundle data = new Bundle();
            // The tip follows the step: -3 and 0 ask the user to download, 1 to install and 2 to
            // open. At step 3, unsynced accounts are synced, through the dialog when mobile data
            // is needed. Synced accounts get the description dialog for actions 34 and 37, and the
            // recharge guide otherwise.
            switch (userStatus) {
                case -3:
                case 0:
                    data.putString("tips", "您还未下载" + appInfo.getAppName() + "请先下载");
                    data.putString("button", "立即下载");
                    unDownloadFragment.setArguments(data);
                    transaction.add(unDownloadFragment, "tips");
                    transaction.commitAllowingStateLoss();
                    break;
                case 1:
                    data.putString("tips", "您还未安装" + appInfo.getAppName() + "请先安装");
                    data.putString("button", "立即安装");
                    unDownloadFragment.setArguments(data);
                    transaction.add(unDownloadFragment, "tips");
                    transaction.commitAllowingStateLoss();
                    break;
                case 2:
                    data.putString("tips", "您还未打开" + appInfo.getAppName() + "请先打开");
                    data.putString("button", "立即打开");
                    unDownloadFragment.setArguments(data);
                    transaction.add(unDownloadFragment, "tips");
                    transaction.commitAllowingStateLoss();
                    break;
                case 3:
                    // 未同步账号
                    if (cplRule.getIsSynAccount() == 0) {
                        if (cplRule.getIsNeedMobile() == 1) {
                            final Fragment f = new CPLSyncAccountFragment();
                            Bundle data2 = new Bundle();
                            data2.putString("content", cplRule.getOtherDataTitle());
                            f.setArguments(data2);
                            transaction.add(f, "cplSyncAccount");
                            transaction.commitAllowingStateLoss();
                        } else {
                            syncAccountData("");
                        }
                    } else {
                        if(action == 34 || action == 37) {
                            showTaskDescDialog(position);
                        }else {
                            showRechargeTaskGuide(item);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loading dialog for menu, refresh and sync requests. It is separate from the base dialog that
     * hideLoadingDialog closes.
     */
    private LoadingDialog loadingDialog3;

    /**
     * Opens the task app when it has a launch intent, and does nothing otherwise.
     */
    public void launchInstalledApp() {
        if (appInfo != null) {
            Intent launchIntent2 = MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
            if (launchIntent2 != null) {
                // 应用存在
                startActivity(launchIntent2);
            }
        }
    }

    /**
     * 重新安装提示 (CPLTipsFragment type 1) 的 "马上去卸载": 打开任务应用的系统详情页, 由用户卸载.
     */
    public void openAppDetailPage() {
        // Does nothing before appInfo is bound.
        if (appInfo != null) {
            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + appInfo.getPackageName())));
        }
    }

    /**
     * Shows loadingDialog3 and sends the given params. onResume and the row-tap path pass an empty
     * string, and the answer comes back to syncAccountSuccess.
     */
    public void syncAccountData(String params) {
        if (contentData != null) {
            loadingDialog3 = new LoadingDialog(getContext(), getString(R.string.loading_default));
            loadingDialog3.show();
            ((TaskPresenter6) getPresenter()).syncAccount(contentData.getUserTaskDataId(), params);
        }
    }

    /**
     * Any non-null answer shows the account block. Status 1 copies the sync flag, rebuilds
     * cplRule's account rows field by field, refreshes the list, button and reward rows, and
     * refetches task data. Status 2 shows the not-started dialog.
     */
    @Override
    public void syncAccountSuccess(CPLTaskSyncAccountInfo account) {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        if (account != null) {
            if (cplAccountInfo != null) {
                cplAccountInfo.setVisibility(View.VISIBLE);
            }
            CPLTaskSyncAccountInfo.DataBean data = account.getData();
            if (cplRule != null && data != null && data.getStatus() == 1) {
                cplRule.setIsSynAccount(data.getIsSynAccount());
                cplRule.getCplDataRegAccount().clear();
                for (int i = 0; i < data.getCplDataRegAccount().size(); i++) {
                    TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplDataRegAccountBean cplDataRegAccountBean = new TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplDataRegAccountBean();
                    cplDataRegAccountBean.setFieldText(data.getCplDataRegAccount().get(i).getFieldText());
                    cplDataRegAccountBean.setFieldValue(data.getCplDataRegAccount().get(i).getFieldValue());
                    cplDataRegAccountBean.setFieldUnit(data.getCplDataRegAccount().get(i).getFieldUnit());
                    cplRule.getCplDataRegAccount().add(i, cplDataRegAccountBean);
                }
                refreshAccountList();
                if (cplButton != null) {
                    if (appInfo != null) {
                        cplButton.setText("打开" + appInfo.getAppName() + "赚钱");
                    } else {
                        cplButton.setText("打开应用");
                    }
                }
                if (cplAdapter != null) {
                    cplAdapter.updateSyncState(rewardExpanded, cplRule.getIsSynAccount());
                }
                ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
                ToastUtils.showShort("同步成功");
            } else if (data != null && data.getStatus() == 2) {
                if (appInfo != null) {
                    showChildDialogFragment(CPLUnStartFragment.Companion.newInstance(appInfo.getAppName()));
                }
            }
        }
    }

    /**
     * Hands the package name to AppHelper. Nothing happens before appInfo is bound.
     */
    public void uninstallApp() {
        if (appInfo != null) {
            AppHelper.uninstallApp(requireActivity(), appInfo.getPackageName());
        }
    }

    /**
     * Replaces the pop-up queue with the new result. Status 2 goes straight to the queue.
     * Otherwise a reward dialog appears first: the simple one for dimension 1, with a null video
     * remark turned into an empty string, and the recharge style for others. The queue then waits
     * for "show_next_dialog", and synced tasks refetch data.
     */
    @Override
    public void getCplAwardSuccess(CPLGetAwardInfo data, int status, int resultCode) {
        hideLoadingDialog();
        if (data != null && data.data != null) {
            popQueue.clear();
            popQueue.addAll(Arrays.asList(data.data.rewardPopData));
            awardInfo = data;
            if(status == 2){
                showNextDialogFromQueue();
            }else{
                if (data.data.cplRewardDimensionId == 1) {
                    String videoRemark = data.data.videoRemark;
                    if(videoRemark == null){
                        videoRemark = "";
                    }
                    showChildDialogFragment(CplTaskRewardDialogFragment.Companion.newInstance(data.data.userPrice,
                            data.data.isUsedRealCard, data.data.subTitle, videoRemark, data.data.getShakeCardNum(),
                            data.data.getChangeCardNum()));
                } else {
                    showChildDialogFragment(CplRechargeRewardDialogFragment.Companion.newInstance(data.data));
                }
            }

            if (contentData != null && cplRule != null && cplRule.getIsSynAccount() == 1) {
                ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
            }
        }
    }

    /**
     * Day-rank data for the chosen date replaces the shared rows and redraws cplAdapter.
     */
    @Override
    public void setCplRewardList(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean item) {
        dayRankDataTv.setText(item.getTodayUserSyncData());
        dayRankRightTv.setText(R.string.day_rank_history);
        dayRankExplainTv.setText(SpanUtil.setBoldRegex("日榜说明："+  item.getDayRulesRemark(),"日榜说明："));
        rewardItems.clear();
        rewardItems.addAll(item.getList());
        cplAdapter.notifyDataSetChanged();
    }

    /**
     * The token callback is moved to the UI thread before it touches dialogs, and with no activity
     * the token is dropped. The token goes to bindMobile, which getMobileResult answers.
     */
    @Override
    public void onTokenSuccess(String token) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    hideLoadingDialog();
                    OneKeyLoginManager.Companion.dismissAuthPage();
                    ((TaskPresenter6) getPresenter()).bindMobile(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Identity verification is shown when ResultCodeUtils accepts the parsed code, and also when
     * the message cannot be parsed.
     */
    @Override
    public void onTokenFailed(String msg) {
        requireActivity().runOnUiThread(() -> {
            try {
                hideLoadingDialog();
                OneKeyLoginManager.Companion.dismissAuthPage();
                MobileAuthInfo info = JsonUtil.parseObject(msg, MobileAuthInfo.class);
                if (ResultCodeUtils.isNormalCode(info.code)) {
                    showIdentityAuthDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showIdentityAuthDialog();
            }
        });
    }

    @Override
    public void versionUpdate() {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        super.versionUpdate();
    }

    /**
     * Stores the device auth flags that startAuthAndTask reads.
     */
    @Override
    public void updateMobileStatus(AuthDeviceStatusInfo info) {
        hideLoadingDialog();
        authDeviceStatus = info;
    }
    /**
     * Shows the grabbed red-packet amount and refetches data for synced tasks.
     */
    @Override
    public void setRewardData(RespRewardBean.Data data) {
        hideLoadingDialog();
        showChildDialogFragment(WeekGrabReceiveRewardDialogFragment.Companion.newInstance(data.getMoney()));
        if (contentData != null && cplRule != null && cplRule.getIsSynAccount() == 1) {
            ((TaskActivity) requireActivity()).refreshAppTaskData(contentData.getUserTaskDataId());
        }
    }

    /**
     * Forwards progress as the second argument of receiveKeepTask.
     */
    @Override
    public void setProgress(int index, int progress) {
        ((TaskPresenter6)getPresenter()).receiveKeepTask(contentData.getUserTaskDataId(), progress);
    }

    /**
     * Converts each stage entry, with its user list, into reward rows and refills the shared list
     * for twoAdapter. That adapter exists once the dimension-20 tab has been shown. The numeric
     * reward money is turned into a string for the row.
     */
    @Override
    public void setStageList(CPLStageListInfo data) {
        if (data != null && data.getData() != null) {
            List<CPLStageListInfo.DataBean.ListBean> listBeans = data.getData().getList();
            List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> listBeans2 = new ArrayList<>();
            rewardItems.clear();
            cplRedTips3Text.setText(data.getData().getTopTitle());
            for (int i = 0; i < listBeans.size(); i++) {
                TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean listBean = new TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean();
                listBean.setTitle(listBeans.get(i).getTitle());
                listBean.setDescription(listBeans.get(i).getDescription());
                listBean.setRewardMoney(listBeans.get(i).getRewardMoney() + "");
                listBean.setRankNum(listBeans.get(i).getRankNum());
                List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean> userlistBeans = new ArrayList<>();
                for (int j = 0; j < listBeans.get(i).getUserList().size(); j++) {
                    TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean userListBean = new TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean();
                    userListBean.setAccountUserName(listBeans.get(i).getUserList().get(j).getAccountUserName());
                    userListBean.setReciveTime(listBeans.get(i).getUserList().get(j).getReciveTime());
                    userlistBeans.add(userListBean);
                }
                listBean.setUserList(userlistBeans);
                listBeans2.add(listBean);
            }
            rewardItems.addAll(listBeans2);
            twoAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Builds a full-screen task detail dialog from its arguments Bundle and keeps it in step with the
 * user's taps. onCreateView reads each Bundle key and fills in the title, icon, reward amounts,
 * screenshots and a per-type list of reward rows, then sets the button wording, the red-packet
 * styling and the optional label strip with its banner ad. Some inputs come from outside the
 * Bundle, through MiscUtils temp and session cache keys and SpUtil preferences. Several helpers
 * write to the same views, so the order of calls in onCreateView decides what is shown: later
 * steps overwrite button texts, tags and backgrounds set earlier. An animated arrow switches
 * between an image strip and the reward list, and label taps or the left button post a refresh
 * request through EventDispatcher.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.adapter.TaskDialogAdapter;
import com.evvorix.xiaozhuo.adapter.TaskDialogRecyclerViewAdapter;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo;
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo;
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.TaskDialogListInfo;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo;
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean;
import com.evvorix.xiaozhuo.customview.NoScrollLinearLayoutManager;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.utils.AdRegistry;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.ImageLoader2;
import com.evvorix.xiaozhuo.utils.Logger;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.MyLinearLayoutManager;
import com.evvorix.xiaozhuo.utils.RoundedCornersTransformation;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle;
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener;
import com.evvorix.xiaozhuo.view.activity.InviteActivity;
import com.evvorix.xiaozhuo.view.fragment.PeckChildFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskDialogFragment extends DialogFragment implements TaskDialogAdapter.OnLabelClickListener {
    @BindView(R.id.image_line)
    ImageView ImageLineIv;
    @BindView(R.id.advert_layout)
    RelativeLayout advertLayout;
    @BindView(R.id.cpl_rank_first_reward)
    TextView cplRankFirstRewardTv;
    /**
     * Set in onCreateView and cleared after unbinding in onDestroyView, so it is null whenever no
     * view exists.
     */
    @Nullable
    private Unbinder unbinder;
    @BindView(R.id.daily_div_layout_2)
    LinearLayout dailyDivLayout2;
    @BindView(R.id.daily_div_layout_3)
    LinearLayout dailyDivLayout3;
    @BindView(R.id.daily_video_task_title)
    TextView dailyVideoTaskTitle;
    @BindView(R.id.dialog_reward_red_package_tip_layout)
    LinearLayout dialogRewardRedPackageTipLayout;
    @BindView(R.id.dialog_reward_red_package_tip_tv_1)
    TextView dialogRewardRedPackageTipTv1;
    @BindView(R.id.dialog_reward_red_package_tip_tv_2)
    TextView dialogRewardRedPackageTipTv2;
    @BindView(R.id.dialog_reward_red_package_tip_tv_3)
    TextView dialogRewardRedPackageTipTv3;
    @BindView(R.id.dialog_reward_tips)
    TextView dialogRewardTips;
    @BindView(R.id.double_card_reward_tv)
    TextView doubleCardRewardTv;
    @BindView(R.id.double_reward_tag)
    ImageView doubleRewardTag;
    @BindView(R.id.guide_cover_layout)
    RelativeLayout guideCoverLayout;
    @BindView(R.id.guide_desc_text_1)
    TextView guideDescTv1;
    @BindView(R.id.guide_desc_text_2)
    TextView guideDescTv2;
    @BindView(R.id.guide_target_v)
    ImageView guideTargetView;

    /**
     * Read from the "userTaskSubStatus" argument and only compared with -3: any other value
     * switches the right button from "start earning" to "continue earning" wording for type 10 and
     * seven-day tasks.
     */
    private int userTaskSubStatus;
    /**
     * Label group id from "taskLableId"; 0 means the dialog has no label strip. onLabelClick
     * replaces it, and both onLabelClick and the left button send it with
     * EventDispatcher.postRefreshTaskDialog.
     */
    private int labelId;
    private Activity activity;
    private TaskDialogAdapter taskAdapter;
    /**
     * True while the image strip (switchContentLayout(1)) is shown and the detail arrow rests at 0
     * degrees; false while the reward list (layout 2) is shown and the arrow is turned to 90.
     * Every toggle must update this flag, the arrow and the layout together.
     */
    private boolean isDetailExpanded = true;
    /**
     * Rows shown by taskRecyclerView; bindTaskListByType appends to it and setupTaskRecycler hands
     * this same field to TaskDialogRecyclerViewAdapter, so the list must be filled before
     * setupTaskRecycler runs.
     */
    private List<TaskDialogListInfo.TaskListBean> taskListData = new ArrayList<>();
    private TaskDialogRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Display price from the "price" argument, default "0.00元", appended directly to the button
     * labels, so it is expected to carry its own currency unit.
     */
    private String price;
    /**
     * From the "isSeven" argument; 1 selects the fixed 1.0-yuan button wording near the end of
     * onCreateView, and that branch takes priority over the type-10 wording.
     */
    private int sevenDayFlag = 0;

    /**
     * 1:答题任务
     * 2:截图任务
     * 3:试玩
     * 7:H5截图
     * 61: 日常任务
     * 80: 邀请
     * 10
     * 30
     */
    private int taskType = 0;

    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.image_layout)
    LinearLayout imageLayout;
    @BindView(R.id.interaction_task_title)
    TextView interactionTaskTitle;
    @BindView(R.id.label_layout)
    FrameLayout labelLayout;
    @BindView(R.id.red_package_card_mask_v)
    ImageView mRedPackageCardMask;
    @BindView(R.id.history_layout)
    RelativeLayout mRootChildLayout;
    @BindView(R.id.task_money_layout)
    LinearLayout mTaskMoneyRewardLayout;
    @BindView(R.id.total_reward)
    TextView mTotalReward;
    @BindView(R.id.id_get_daily_reward)
    LinearLayout mTotalRewardLayout;
    @BindView(R.id.task_div_icon_1)
    ImageView normalTaskIcon1;
    @BindView(R.id.task_div_icon_2)
    ImageView normalTaskIcon2;
    @BindView(R.id.task_div_icon_3)
    ImageView normalTaskIcon3;
    @BindView(R.id.task_div_layout_1)
    LinearLayout normalTaskLayout1;
    @BindView(R.id.task_div_layout_2)
    LinearLayout normalTaskLayout2;
    @BindView(R.id.task_div_layout_3)
    LinearLayout normalTaskLayout3;
    @BindView(R.id.task_div_name_1)
    TextView normalTaskName1;
    @BindView(R.id.task_div_name_2)
    TextView normalTaskName2;
    @BindView(R.id.task_div_name_3)
    TextView normalTaskName3;
    @BindView(R.id.task_div_title)
    TextView normalTaskTitle;
    @BindView(R.id.question_red_package_tag)
    TextView redPackageTag;
    @BindView(R.id.task_button_layout)
    LinearLayout taskButtonLayout;
    @BindView(R.id.task_button_left)
    TextView taskButtonLeft;
    @BindView(R.id.task_button_new_task)
    TextView taskButtonNewTask;
    @BindView(R.id.task_button_right)
    TextView taskButtonRight;
    @BindView(R.id.task_button_right_icon)
    ImageView taskButtonRightIcon;
    @BindView(R.id.task_button_right_layout)
    LinearLayout taskButtonRightLayout;
    @BindView(R.id.task_detail)
    ImageView taskDetail;
    @BindView(R.id.task_icon)
    ImageView taskIcon;
    @BindView(R.id.task_introduce)
    TextView taskIntroduce;
    @BindView(R.id.task_label)
    ImageView taskLabel;
    @BindView(R.id.task_label_recycler_view)
    RecyclerView taskLabelRecycler;
    @BindView(R.id.task_money)
    TextView taskMoney;
    @BindView(R.id.task_money_flag_iv)
    ImageView taskMoneyFlagIv;
    @BindView(R.id.task_pb)
    ProgressBar taskProgressBar;
    @BindView(R.id.task_recycler_view)
    RecyclerView taskRecyclerView;
    @BindView(R.id.task_recycler_view_layout_2)
    FrameLayout taskRecyclerView2Layout;
    @BindView(R.id.task_recycler_view_layout)
    LinearLayout taskRecyclerViewLayout;
    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.task_top_div_layout)
    RelativeLayout taskTopDivLayout;
    /**
     * From the "formType" argument; per the inline comments, 1 marks a sign-in dialog, which
     * changes the left button's behaviour and the default button texts.
     */
    private int formType = 0;
    private String taskFromType = "0";//任务来源类型，0=普通任务，1=签到红包任务

    /**
     * One ButterKnife handler serves six view ids; the new-task button and the right button share
     * a branch, so both open the invite screen for type 80 and then close the dialog.
     */
    @OnClick({
            R.id.root_view, R.id.task_button_left, R.id.task_button_new_task,
            R.id.task_button_right, R.id.task_detail, R.id.guide_cover_layout
    })
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                // The state-loss variant lets a tap close the dialog even after the host has saved
                // its state, without throwing.
                dismissAllowingStateLoss();
                break;
            case R.id.task_button_left:
                // For sign-in dialogs the tap only shows the spinner and disables both buttons;
                // nothing else in this class re-enables them.
                if (formType == 1) {//签到类型
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskButtonLeft.setClickable(false);
                    taskButtonRight.setClickable(false);
                } else {
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskButtonLeft.setClickable(false);
                    taskButtonRight.setClickable(false);
                    // Posts the current labelId so that another component can refresh this
                    // dialog's content; the spinner and disabled buttons show that a refresh is
                    // pending.
                    EventDispatcher.postRefreshTaskDialog(labelId);
                    // If the list view is open, rotate the arrow back from 90 to 0 degrees, return
                    // to the image strip and reset the list scroll, so the refreshed content opens
                    // in the expanded state.
                    if (!isDetailExpanded) {
                        // 旋转
                        ObjectAnimator animator = ObjectAnimator.ofObject(taskDetail, "rotation", new IntEvaluator(), 90, 0);
                        animator.setDuration(500);
                        animator.start();
                        isDetailExpanded = true;
                        switchContentLayout(1);
                        taskRecyclerView.scrollToPosition(0);
                    }
                }

                break;
            case R.id.task_button_new_task:
            case R.id.task_button_right:
                // 80 is the invite task in the type table above; only this type opens
                // InviteActivity, and every type closes the dialog afterwards.
                if (taskType == 80) {
                    startActivity(new Intent(requireContext(), InviteActivity.class));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.task_detail:
                // Toggles between the two content panels: expanded to collapsed turns the arrow 0
                // to 90 degrees and shows the list, collapsed to expanded turns it back and shows
                // the images, each over 500 ms.
                if (isDetailExpanded) {
                    switchContentLayout(2);
                    isDetailExpanded = false;
                    // 旋转
                    ObjectAnimator animator = ObjectAnimator.ofObject(taskDetail, "rotation", new IntEvaluator(), 0, 90);
                    animator.setDuration(500);
                    animator.start();

                } else {
                    // 旋转
                    ObjectAnimator animator = ObjectAnimator.ofObject(taskDetail, "rotation", new IntEvaluator(), 90, 0);
                    animator.setDuration(500);
                    animator.start();
                    isDetailExpanded = true;
                    switchContentLayout(1);
                }
                break;
            case R.id.guide_cover_layout:
                // Tapping anywhere on the guide overlay hides it; SpUtil was already marked in
                // showGuideCover, so the guide does not appear again.
                guideCoverLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because later code reads resources and starts Glide loads from this field;
        // it is a valid Activity only while the fragment is attached.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dropping the title must happen before the dialog's content is installed, so it is
        // requested here at the start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_task_dialog, container, false);
        // Must run before any helper below, because they all dereference the @BindView fields that
        // this call assigns.
        unbinder = ButterKnife.bind(this, view);

        // Without arguments nothing is filled in, and only the cpl reward text and the list height
        // below still run, with taskType left at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            formType = bundle.getInt("formType", 0);
            userTaskSubStatus = bundle.getInt("userTaskSubStatus", 0);
            setTaskTitle(bundle.getString("name", ""));
            setTaskIntroduce(bundle.getString("introduce", "介绍"));
            price = bundle.getString("price", "0.00元");
            taskType = bundle.getInt("type", 0);
            sevenDayFlag = bundle.getInt("isSeven", 0);
            taskFromType = bundle.getString("mTaskFromType", "0");
            // The "isMain" value picks the corner badge here and is passed again to
            // bindTaskListByType.
            setLabelIcon(bundle.getInt("isMain", 0));
            showRewardTips(bundle);
            loadTaskIcon(bundle.getString("iconUrl", ""));
            // Cleared first because the field survives view re-creation; without it a second
            // onCreateView on the same instance would append duplicate rows.
            taskListData.clear();

            // Runs before setupTaskRecycler and showRewardAmount: the first needs the filled rows
            // and the second hides the total line when there is exactly one row. For type 61 it
            // also replaces the title, icon and introduction set above.
            bindTaskListByType(bundle.getInt("isMain", 0), bundle);

            // The parameter and this.taskListData are the same list here, so the adapter sees the
            // rows just built.
            setupTaskRecycler(taskListData);
            // For type 10 this is the second call, since bindTaskListByType already called it; for
            // other types it is the only one, and it sees the final row count.
            showRewardAmount(bundle);
            loadImages(bundle.getStringArrayList("images"));
            // forcePlay == 1 swaps the left/right pair for the single new-task button; both routes
            // share one click branch.
            if (bundle.getInt("forcePlay") == 1) {
                taskButtonNewTask.setVisibility(View.VISIBLE);
                taskButtonLeft.setVisibility(View.GONE);
                taskButtonRightLayout.setVisibility(View.GONE);

            } else {
                taskButtonNewTask.setVisibility(View.GONE);
                taskButtonLeft.setVisibility(View.VISIBLE);
                taskButtonRightLayout.setVisibility(View.VISIBLE);
            }

            // New-user bonus: shows the bonus text built from the new_user_add_money format string
            // and newUserAddMoney, and puts the price on both start buttons except for type 10,
            // whose price is set from singlePrice in bindTaskListByType and below.
            if (bundle.getInt("isNewUserAddMoney") == 1) { //新用户
                doubleCardRewardTv.setVisibility(View.VISIBLE);
                String newUserAddMoney = bundle.getString("newUserAddMoney");
                doubleCardRewardTv.setText(String.format(activity.getResources().getString(R.string.new_user_add_money), newUserAddMoney));
                // Type 10 is left out so the per-step singlePrice wording is not replaced by the
                // total price.
                if (10 != taskType) {
                    taskButtonRight.setText("开始赚" + price);
                    taskButtonNewTask.setText("开始赚" + price);
                }

                doubleRewardTag.setVisibility(View.VISIBLE);
            } else {
                doubleRewardTag.setVisibility(View.GONE);
                doubleCardRewardTv.setVisibility(View.GONE);
                taskButtonRight.setText("开始赚钱");
                taskButtonNewTask.setText("开始赚钱");
                // Sign-in dialogs show a fixed 1.0-yuan amount on both start buttons instead of
                // the generic "start earning" text.
                if (formType == 1) {//签到类型
                    taskButtonRight.setText("开始赚1.0元");
                    taskButtonNewTask.setText("开始赚1.0元");
                }
            }

            // A sign-in red packet source ("1") always shows the tag text, even when the new-user
            // branch above has hidden that view.
            if ("1".equals(taskFromType)) {
                doubleCardRewardTv.setVisibility(View.VISIBLE);
                doubleCardRewardTv.setText("(签到红包)");
            }

            // A non-empty red packet message replaces the double-reward badge with the text tag;
            // an empty or missing value hides the tag, though applyRedPacketStyle may show it
            // again later.
            String taskRedPacketMsg = bundle.getString("taskRedPacketMsg");
            if (!TextUtils.isEmpty(taskRedPacketMsg)) {
                redPackageTag.setVisibility(View.VISIBLE);
                doubleRewardTag.setVisibility(View.GONE);
                redPackageTag.setText("任务红包：" + taskRedPacketMsg);
            } else {
                redPackageTag.setVisibility(View.GONE);
            }
            // Last word on the right button text, overriding everything above: type 10 shows
            // singlePrice, seven-day tasks show 1.0 yuan, type 80 shows the total price. Example:
            // type 10, singlePrice "0.50元", status 2 gives "继续赚0.50元"; status -3 keeps "开始赚0.50元".
            if (10 == taskType && sevenDayFlag != 1) {
                String singlePrice = bundle.getString("singlePrice", "0.00元");
                taskButtonRight.setText("开始赚" + singlePrice);
                if (userTaskSubStatus != -3) {
                    taskButtonRight.setText("继续赚" + singlePrice);
                }
            } else if (sevenDayFlag == 1) {
                taskButtonRight.setText("开始赚1.0元");
                if (userTaskSubStatus != -3) {
                    taskButtonRight.setText("继续赚1.0元");
                }
            } else if (taskType == 80) {
                taskButtonRight.setText("开始赚" + price);
            }
            // Runs last in the Bundle block because it, and applyRedPacketStyle inside it,
            // restyles the backgrounds, buttons and tags set above.
            setupTaskLabel(bundle);
        }
        // Read from SpUtil preferences, not the Bundle; an empty value leaves the layout's own
        // text, otherwise "元" is appended.
        String cplAwardMoney = (String) SpUtil.get("cpl_rank_first_award_money", "");
        if (!TextUtils.isEmpty(cplAwardMoney)) {
            cplRankFirstRewardTv.setText(cplAwardMoney + "元");
        }
        // The reward list is 120 dp tall for most types and 80 dp for type 10, which holds at most
        // two rows built from labelTaskList.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) taskRecyclerView.getLayoutParams();
        if (taskType != 10) {
            layoutParam.height = DensityUtils.dpToPx(120);
        } else {
            layoutParam.height = DensityUtils.dpToPx(80);
        }
        // Setting a listener makes the view clickable, so taps inside it are consumed here instead
        // of passing on to views beneath it.
        taskTopDivLayout.setOnClickListener(v -> {

        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared both here and in onDismiss, so the shared "dialog showing" flag is reset whether
        // the dialog is dismissed or its view is torn down.
        PeckChildFragment.Companion.setDialogShowing(false);
        isDetailExpanded = true;
        // Dropping the adapter makes setupTaskRecycler build a fresh adapter and layout manager
        // for the next view, rather than only notifying an adapter attached to the old
        // RecyclerView.
        recyclerViewAdapter = null;
        super.onDestroyView();

        // Unbinding after super clears the @BindView fields; the null guard keeps a second call
        // harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Keeps the shared "dialog showing" flag in step with dismissals that do not destroy the
        // view.
        PeckChildFragment.Companion.setDialogShowing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground shows the first reward row; the null check covers a call
        // while no view is bound.
        if (taskRecyclerView != null) {
            taskRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart because the dialog window exists by then: it gets a transparent
        // background, is centred, and is sized to the full display in pixels so the layout's own
        // root can draw the dimmed backdrop.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    /**
     * Reserves the row icon column when any row is tagged "isHighRecharge" or "isSimple" (tags set
     * only by the type 10 branch). The adapter is built once per view and reused afterwards with a
     * data-set change notice.
     */
    private void setupTaskRecycler(List<TaskDialogListInfo.TaskListBean> taskListData) {
        boolean isReserveTag = false;
        // Scans every row, so a single tagged row anywhere reserves the column for all rows; an
        // empty list reserves nothing.
        for (int i = 0; i < taskListData.size(); i++) {
            if ("isHighRecharge".equals(taskListData.get(i).iconTag) || "isSimple".equals(taskListData.get(i).iconTag)) {
                isReserveTag = true;
            }
        }
        if (taskRecyclerView != null) {
            // First call for a view: creates the adapter over this.taskListData, not the
            // parameter, and attaches a vertical layout manager.
            if (recyclerViewAdapter == null) {
                recyclerViewAdapter = new TaskDialogRecyclerViewAdapter(this.taskListData, getContext());
                recyclerViewAdapter.setReserveIconSpace(isReserveTag);
                taskRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                taskRecyclerView.setAdapter(recyclerViewAdapter);
            } else {
                recyclerViewAdapter.setReserveIconSpace(isReserveTag);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the per-step amount (taskMoney) and the total line; the total line starts visible and
     * is hidden in certain cases below. Values are prefixed with "+", and a missing key shows
     * "+null".
     */
    private void showRewardAmount(@NonNull Bundle bundle) {
        mTotalRewardLayout.setVisibility(View.VISIBLE);
        // Type 10 shows singlePrice as the step amount and price as the total, both already
        // carrying their unit; other types show price and append "元" to cashTotalReward, for
        // example "2.5" becomes "+2.5元".
        if (taskType == 10) {
            String singlePrice = bundle.getString("singlePrice");
            String price = bundle.getString("price");
            taskMoney.setText("+" + singlePrice);
            mTotalReward.setText("+" + price);
        } else {
            String price = bundle.getString("price");
            String cashTotalReward = bundle.getString("cashTotalReward");
            taskMoney.setText("+" + price);
            mTotalReward.setText("+" + cashTotalReward + "元");
            // Daily tasks (61) never show the total line.
            if (taskType == 61) {
                mTotalRewardLayout.setVisibility(View.GONE);
            }
            // With exactly one reward row the total equals that row, so the line is hidden; zero
            // or several rows keep it.
            if (this.taskListData != null && this.taskListData.size() == 1) {
                mTotalRewardLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the label strip and a 320x80 banner when "taskLableId" is non-zero; otherwise it hides
     * the strip, resizes the ad area to 290 dp by 73 dp below the introduction, and loads a 290x73
     * banner. Either way the red-packet style is applied last.
     */
    private void setupTaskLabel(@NonNull Bundle bundle) {
        labelId = bundle.getInt("taskLableId");
        // Per the inline comment, a non-zero id means the task belongs to a label group; isToast
        // and toast are passed to the adapter as its restriction settings.
        if (labelId != 0) {//有标签分组信息
            int isToast = bundle.getInt("isToast");
            String toast = bundle.getString("toast");
            labelLayout.setVisibility(View.VISIBLE);
            // The background set here is the normal card art; applyRedPacketStyle sets the
            // background again in both of its branches, so its choice is the one that shows.
            taskTopDivLayout.setBackground(activity.getResources().getDrawable(R.mipmap.task_dialog_div_bg));//切换底图
            // The label list comes from the MiscUtils temp cache under "lableList", not from the
            // Bundle, so the caller must store it before showing the dialog.
            List<PeckOneResponseBean.DataBean.PeckLabelBean> lableList =
                    (List<PeckOneResponseBean.DataBean.PeckLabelBean>) MiscUtils.popTempCache("lableList");
            // With no labels the method returns here, skipping the adapter, guide, banner and the
            // applyRedPacketStyle call at the end.
            if (lableList == null || lableList.size() == 0) {
                return;
            }
            taskLabelRecycler.setLayoutManager(new NoScrollLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            taskAdapter = new TaskDialogAdapter(lableList, getActivity(), labelId);

            taskAdapter.setOnLabelClickListener(this);
            taskAdapter.setRestriction(isToast, toast);
            taskLabelRecycler.setAdapter(taskAdapter);

            // The guide overlay is shown until showGuideCover stores true under this preference
            // key.
            boolean isGuideTaskSelectLabel =
                    (boolean) SpUtil.get("isGuideTaskSelectLabel", false);
            if (!isGuideTaskSelectLabel) {
                showGuideCover();
            }

            // The banner result is registered as a BannerAdvertLifecycle observer on this
            // fragment's lifecycle, so the banner object is tied to the fragment's lifecycle
            // events.
            AdRegistry.Companion.showBannerWithListener(activity,
                    30, 320, 80,
                    advertLayout,
                    new ResultListener() {
                        @Override
                        public void onResult(Object result) {
                            getLifecycle().addObserver(new BannerAdvertLifecycle(result));
                        }
                    });
        } else {
            // No label group: the strip is hidden and the ad area is moved and shrunk to fit the
            // longer card.
            labelLayout.setVisibility(View.GONE);
            taskTopDivLayout.setBackground(activity.getResources().getDrawable(R.mipmap.task_dialog_div_long_bg));//切换底图
            RelativeLayout.LayoutParams mAdvertLayoutLayoutParams =
                    (RelativeLayout.LayoutParams) advertLayout.getLayoutParams();
            mAdvertLayoutLayoutParams.width = DensityUtils.dpToPx(290);
            mAdvertLayoutLayoutParams.height = DensityUtils.dpToPx(73);
            mAdvertLayoutLayoutParams.addRule(RelativeLayout.BELOW, R.id.task_introduce);

            AdRegistry.Companion.showBannerWithListener(activity,
                    30, 290, 73,
                    advertLayout,
                    new ResultListener() {
                        @Override
                        public void onResult(Object result) {
                            getLifecycle().addObserver(new BannerAdvertLifecycle(result));
                        }
                    });
        }
        // Called only when the method does not return early; it restyles views set earlier in
        // onCreateView.
        applyRedPacketStyle(bundle);
    }

    /**
     * Switches the dialog between red-packet card styling and normal styling, based on the
     * "isHadRealTimeCard" argument.
     */
    private void applyRedPacketStyle(@NonNull Bundle bundle) {
        //红包卡样式
        Logger.debug("1111 mType = " + taskType);
        // A triggered red-packet card hides both bonus indicators, swaps the card art, button
        // colours and money flag, and shows the mask and right-button icon.
        if (bundle.getInt("isHadRealTimeCard") == 1) { // 如果触发红包卡
            doubleRewardTag.setVisibility(View.GONE);
            doubleCardRewardTv.setVisibility(View.GONE);
            taskTopDivLayout.setBackground(activity.getResources().getDrawable(R.mipmap.task_dialog_div_red_package_bg));//切换底图
            mRedPackageCardMask.setVisibility(View.VISIBLE);
            taskButtonLeft.setTextColor(Color.parseColor("#ffffff"));
            taskButtonLeft.setBackgroundResource(R.drawable.red_package_button_layout_bg);
            taskButtonRight.setTextColor(Color.parseColor("#B52C00"));
            taskButtonRightLayout.setBackgroundResource(R.drawable.red_package_button_layout_right_bg);
            taskButtonRightIcon.setVisibility(View.VISIBLE);
            String realTimeCardPeckPopBubble = bundle.getString("realTimeCardPeckPopBubble");
            if(!TextUtils.isEmpty(realTimeCardPeckPopBubble)){
                redPackageTag.setText(realTimeCardPeckPopBubble);
                redPackageTag.setVisibility(View.VISIBLE);
            }
            taskMoneyFlagIv.setImageResource(R.mipmap.red_pakcage_task_money_tag);
            // INVISIBLE rather than GONE keeps the tip's space, where the three-line red-packet
            // tip layout is shown instead.
            dialogRewardTips.setVisibility(View.INVISIBLE);
            dialogRewardRedPackageTipLayout.setVisibility(View.VISIBLE);
            // Read from the MiscUtils temp cache; only an array of exactly three strings fills the
            // tip lines, and any other length leaves the layout's own texts.
            String[] realTimeCardPeckPopDesc = (String[]) MiscUtils.popTempCache("realTimeCardPeckPopDesc");
            if (realTimeCardPeckPopDesc != null && realTimeCardPeckPopDesc.length == 3) {
                dialogRewardRedPackageTipTv1.setText(realTimeCardPeckPopDesc[0]);
                dialogRewardRedPackageTipTv2.setText(realTimeCardPeckPopDesc[1]);
                dialogRewardRedPackageTipTv3.setText(realTimeCardPeckPopDesc[2]);
            }
        } else {
            taskTopDivLayout.setBackground(activity.getResources().getDrawable(R.mipmap.task_dialog_div_bg));//切换底图
            mRedPackageCardMask.setVisibility(View.GONE);
            taskButtonLeft.setTextColor(Color.parseColor("#ff7800"));
            taskButtonLeft.setBackgroundResource(R.drawable.task_button_layout_bg);
            taskButtonRight.setTextColor(Color.parseColor("#ffffff"));
            taskButtonRightLayout.setBackgroundResource(R.drawable.task_button_layout_right_bg);
            taskButtonRightIcon.setVisibility(View.GONE);
            dialogRewardRedPackageTipLayout.setVisibility(View.GONE);
            // Normal style: a sign-in red packet task ("1") with a lucky-bag description shows it
            // in the tag, moved to 130 dp from the left and 290 dp from the top.
            String luckyBagsDesc = bundle.getString("luckyBagsDesc", "");
            if ("1".equals(taskFromType) && !TextUtils.isEmpty(luckyBagsDesc)) {
                redPackageTag.setText(luckyBagsDesc);
                redPackageTag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mRedPackageTagLayoutParams =
                        (RelativeLayout.LayoutParams) redPackageTag.getLayoutParams();
                mRedPackageTagLayoutParams.setMargins(DensityUtils.dpToPx(130), DensityUtils.dpToPx(290), 0, 0);
                redPackageTag.setLayoutParams(mRedPackageTagLayoutParams);
            }
        }
    }

    /**
     * 根据任务类型填充任务列表
     *
     * @param isMain
     * @param bundle
     */
    @SuppressWarnings("unchecked")
    private void bindTaskListByType(int isMain, @NonNull Bundle bundle) {
        // Always starts on the image strip with the detail arrow visible and the button row 10 dp
        // below its anchor; the type 10 case then switches to the list, and type 61 hides the
        // arrow.
        switchContentLayout(1);
        taskDetail.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) taskButtonLayout.getLayoutParams();
        params.setMargins(0, DensityUtils.dpToPx(10), 0, 0);    //改变按钮布局的边界
        // Type 10 uses the red-packet money flag; every other type, including 0, uses the normal
        // one.
        if (taskType == 10) {
            taskMoneyFlagIv.setImageResource(R.mipmap.red_pakcage_task_money_flag);
        } else {
            taskMoneyFlagIv.setImageResource(R.mipmap.task_money_flag);
        }
        switch (taskType) {
            case 1:
                // Types 1, 2, 3, 7 and 30 all read a "taskList" Parcelable of their own class and
                // turn each item into one row. A missing Parcelable or inner list adds no rows.
                QuestionTaskInfo.DataBean.TaskListBeanX taskList =
                        bundle.getParcelable("taskList");
                if (taskList != null) {
                    List<QuestionTaskInfo.DataBean.TaskListBeanX.TaskListBean> taskListBeans =
                            taskList.getTaskList();
                    TaskDialogListInfo.TaskListBean taskListBean;
                    if (taskListBeans != null) {
                        for (int i = 0; i < taskListBeans.size(); i++) {
                            taskListBean = new TaskDialogListInfo.TaskListBean();
                            // The row text joins dateDesc and taskTypeDesc with no separator, for
                            // example "Day 1" and "Sign in" give "Day 1Sign in"; priceDesc is
                            // copied unchanged.
                            taskListBean.setDateDesc(taskListBeans.get(i).getDateDesc() +
                                    taskListBeans.get(i).getTaskTypeDesc());
                            taskListBean.setPriceDesc(taskListBeans.get(i).getPriceDesc());
                            taskListData.add(taskListBean);
                        }
                    }
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                break;
            case 2:
                ScreenShotTaskInfo.DataBean.TaskListBeanX taskList2 =
                        bundle.getParcelable("taskList");
                if (taskList2 != null) {
                    List<ScreenShotTaskInfo.DataBean.TaskListBeanX.TaskListBean> taskListBeans2 =
                            taskList2.getTaskList();
                    TaskDialogListInfo.TaskListBean taskListBean2;
                    if (taskListBeans2 != null) {
                        for (int i = 0; i < taskListBeans2.size(); i++) {
                            taskListBean2 = new TaskDialogListInfo.TaskListBean();
                            taskListBean2.setDateDesc(taskListBeans2.get(i).getDateDesc() +
                                    taskListBeans2.get(i).getTaskTypeDesc());
                            taskListBean2.setPriceDesc(taskListBeans2.get(i).getPriceDesc());
                            taskListData.add(taskListBean2);
                        }
                    }
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                break;
            case 3:
                TryPlayTaskInfo.DataBean.TaskListBeanX taskList3 = bundle.getParcelable("taskList");
                if (taskList3 != null) {
                    List<TryPlayTaskInfo.DataBean.TaskListBeanX.TaskListBean> taskListBeans3 = taskList3.getTaskList();
                    TaskDialogListInfo.TaskListBean taskListBean3;
                    if (taskListBeans3 != null) {
                        for (int i = 0; i < taskListBeans3.size(); i++) {
                            taskListBean3 = new TaskDialogListInfo.TaskListBean();
                            taskListBean3.setDateDesc(taskListBeans3.get(i).getDateDesc() + taskListBeans3.get(i).getTaskTypeDesc());
                            taskListBean3.setPriceDesc(taskListBeans3.get(i).getPriceDesc());
                            taskListData.add(taskListBean3);
                        }
                    }
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                break;
            case 10:
                // Sets the step and total amounts early; onCreateView calls it again after the
                // rows are built.
                showRewardAmount(bundle);
                String singlePrice = bundle.getString("singlePrice", "0.00元");
                int isNewUserAddMoney = bundle.getInt("isNewUserAddMoney");
                if (isNewUserAddMoney == 1) { //新用户
                    taskButtonRight.setText("开始赚" + singlePrice);
                    taskButtonNewTask.setText("开始赚" + singlePrice);

                    doubleRewardTag.setVisibility(View.VISIBLE);
                } else {
                    doubleRewardTag.setVisibility(View.GONE);
                    doubleCardRewardTv.setVisibility(View.GONE);
                    taskButtonRight.setText("开始赚钱");
                    taskButtonNewTask.setText("开始赚钱");
                    if (formType == 1) {//签到类型
                        taskButtonRight.setText("开始签到");
                        taskButtonNewTask.setText("开始签到");
                    }
                }

                if ("1".equals(taskFromType)) {
                    doubleCardRewardTv.setVisibility(View.VISIBLE);
                    doubleCardRewardTv.setText("(签到红包)");
                }

                String taskRedPacketMsg = bundle.getString("taskRedPacketMsg");
                if (!TextUtils.isEmpty(taskRedPacketMsg)) {
                    redPackageTag.setVisibility(View.VISIBLE);
                    doubleRewardTag.setVisibility(View.GONE);
                    redPackageTag.setText("任务红包：" + taskRedPacketMsg);
                } else {
                    redPackageTag.setVisibility(View.GONE);
                }

                // Type 10 rows come from the MiscUtils temp cache entry "labelTaskList", not from
                // the Bundle; without it the list stays empty.
                boolean isHighRecharge = bundle.getBoolean("isHighRecharge");
                TaskInfo.LabelTaskList labelTaskList =
                        (TaskInfo.LabelTaskList) MiscUtils.popTempCache("labelTaskList");
                TaskDialogListInfo.TaskListBean peckBean;
                if (labelTaskList != null) {
                    peckBean = new TaskDialogListInfo.TaskListBean();

                    // The sign-in red packet label is shown as-is; any other price gets "元", for
                    // example "1.5" becomes "1.5元".
                    if ("签到红包".equals(labelTaskList.cplTaskRule.price)) {
                        peckBean.setPriceDesc(labelTaskList.cplTaskRule.price);
                    } else {
                        peckBean.setPriceDesc(labelTaskList.cplTaskRule.price + "元");
                    }

                    peckBean.setDateDesc(labelTaskList.cplTaskRule.remark);
                    // superSimple == 1 tags the first row "isSimple", which makes
                    // setupTaskRecycler reserve the icon column.
                    if (labelTaskList.cplTaskRule.superSimple == 1) {
                        peckBean.iconTag = "isSimple";
                    } else {
                        peckBean.iconTag = "";
                    }
                    taskListData.add(peckBean);
                    // The recharge row is added only when a recharge rule exists and
                    // MiscUtils.isNonZeroAmount accepts its price, so type 10 shows one or two
                    // rows.
                    if (labelTaskList.cplRechargeRule != null) {
                        if (MiscUtils.isNonZeroAmount(labelTaskList.cplRechargeRule.price)) {
                            peckBean = new TaskDialogListInfo.TaskListBean();
                            peckBean.setPriceDesc(labelTaskList.cplRechargeRule.price + "元");
                            peckBean.setDateDesc(labelTaskList.cplRechargeRule.remark);
                            // The high-recharge tag needs both the "isHighRecharge" argument and a
                            // first task (isFirstTask == 1).
                            if (isHighRecharge && labelTaskList.cplTaskRule.isFirstTask == 1) {
                                peckBean.iconTag = "isHighRecharge";
                            } else {
                                peckBean.iconTag = "";
                            }
                            taskListData.add(peckBean);
                        }
                    }
                }
                // Type 10 opens on the reward list, so the flag and arrow are set to the collapsed
                // state to match; the left button and arrow tap can switch back.
                if (taskRecyclerView != null) {
                    switchContentLayout(2);
                    isDetailExpanded = false;
                    // 旋转
                    ObjectAnimator animator =
                            ObjectAnimator.ofObject(taskDetail, "rotation", new IntEvaluator(), 0, 90);
                    animator.setDuration(500);
                    animator.start();
                }
                break;
            case 7:
                //H5截图
                H5ScreenShotTaskInfo.DataBean.TaskListBeanX taskList7 =
                        bundle.getParcelable("taskList");
                if (taskList7 != null) {
                    List<H5ScreenShotTaskInfo.DataBean.TaskListBeanX.TaskListBean> taskListBeans7 =
                            taskList7.getTaskList();
                    TaskDialogListInfo.TaskListBean taskListBean7;
                    if (taskListBeans7 != null) {
                        for (int i = 0; i < taskListBeans7.size(); i++) {
                            taskListBean7 = new TaskDialogListInfo.TaskListBean();
                            taskListBean7.setDateDesc(taskListBeans7.get(i).getDateDesc() +
                                    taskListBeans7.get(i).getTaskTypeDesc());
                            taskListBean7.setPriceDesc(taskListBeans7.get(i).getPriceDesc());
                            taskListData.add(taskListBean7);
                        }
                    }
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                break;
            case 30:
                TaskInfo.DataBean.TaskListBeanX taskList30 = bundle.getParcelable("taskList");
                if (taskList30 != null) {
                    List<TaskInfo.DataBean.TaskListBeanX.TaskListBean> taskListBeans30 =
                            taskList30.getTaskList();
                    TaskDialogListInfo.TaskListBean taskListBean30;
                    if (taskListBeans30 != null) {
                        for (int i = 0; i < taskListBeans30.size(); i++) {
                            taskListBean30 = new TaskDialogListInfo.TaskListBean();
                            taskListBean30.setDateDesc(taskListBeans30.get(i).getDateDesc() +
                                    taskListBeans30.get(i).getTaskTypeDesc());
                            taskListBean30.setPriceDesc(taskListBeans30.get(i).getPriceDesc());
                            taskListData.add(taskListBean30);
                        }
                    }
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                break;
            case 61:    //日常任务

                NewDailyTaskInfo.DataBean.TaskListBeanX taskList61 =
                        bundle.getParcelable("taskList");
                // Fills the daily task panel from the temp cache; the "taskList" Parcelable is
                // only used to decide the button text.
                bindDailyTaskData();

                if (taskList61 != null) {
                    if (taskButtonRight != null) {
                        taskButtonRight.setText("开始赚钱");
                    }
                }
                // Daily tasks have no image/list toggle, so the arrow is hidden.
                taskDetail.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows one of three content panels: 1 image strip, 2 reward list, 3 daily task panel. Any
     * other value leaves all three invisible.
     */
    private void switchContentLayout(int type) {
        // INVISIBLE rather than GONE keeps each panel's space, so the dialog does not change size
        // when switching.
        imageLayout.setVisibility(View.INVISIBLE);
        taskRecyclerViewLayout.setVisibility(View.INVISIBLE);
        taskRecyclerView2Layout.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1: {
                imageLayout.setVisibility(View.VISIBLE);
            }
            break;
            case 2:
                taskRecyclerViewLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                taskRecyclerView2Layout.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Replaces the header with the daily task data cached under "taskData" and shows panel 3; if
     * nothing is cached it returns with the header from the Bundle and the image strip still
     * showing.
     */
    private void bindDailyTaskData() {
        NewDailyTaskInfo.DataBean.DailyTaskData dailyTaskData = (NewDailyTaskInfo.DataBean.DailyTaskData) MiscUtils
                .popTempCache("taskData");
        // The early return also skips the button margin at the end, which bindTaskListByType has
        // already set to the same value.
        if (dailyTaskData == null) {
            return;
        }

        // Overwrites the title, icon and introduction set in onCreateView, because this runs after
        // them.
        taskTitle.setText(dailyTaskData.everydayList.appName);
        Glide.with(activity).load(dailyTaskData.everydayList.iconUrl).into(taskIcon);//任务图片
        taskIntroduce.setText(dailyTaskData.everydayList.subTitle);
        switchContentLayout(3);
        // taskKeepList and its taskList array must be present; up to three entries fill the three
        // preset rows, and any beyond the third are ignored. An empty array leaves the section
        // hidden.
        int taskKeepTaskSize = dailyTaskData.taskKeepList.taskList.length;
        if (taskKeepTaskSize == 0) {
            //不展示任务
        } else {
            normalTaskTitle.setText("1. " + dailyTaskData.taskKeepList.title);
            normalTaskLayout1.setVisibility(View.VISIBLE);
            Glide.with(activity).load(dailyTaskData.taskKeepList.taskList[0].iconUrl)
                    .into(normalTaskIcon1);
            normalTaskName1.setText(dailyTaskData.taskKeepList.taskList[0].appName);
            if (taskKeepTaskSize > 1) {
                normalTaskLayout2.setVisibility(View.VISIBLE);
                Glide.with(activity).load(dailyTaskData.taskKeepList.taskList[1].iconUrl)
                        .apply(ImageLoader2.createRoundedOptionsWithRadius(activity, 5))
                        .into(normalTaskIcon2);
                normalTaskName2.setText(dailyTaskData.taskKeepList.taskList[1].appName);
            }
            if (taskKeepTaskSize > 2) {
                normalTaskLayout3.setVisibility(View.VISIBLE);
                Glide.with(activity).load(dailyTaskData.taskKeepList.taskList[2].iconUrl)
                        .into(normalTaskIcon3);
                normalTaskName3.setText(dailyTaskData.taskKeepList.taskList[2].appName);
            }
        }
        // Each extra section appears only when its list exists and its count is non-zero.
        if (dailyTaskData.taskVideoList != null &&
                dailyTaskData.taskVideoList.count != 0) {
            dailyDivLayout3.setVisibility(View.VISIBLE);
            dailyVideoTaskTitle.setText("2. " + dailyTaskData.taskVideoList.title);
        }
        if (dailyTaskData.taskInteractionList != null &&
                dailyTaskData.taskInteractionList.count != 0) {
            dailyDivLayout2.setVisibility(View.VISIBLE);
            interactionTaskTitle.setText("2. " + dailyTaskData.taskInteractionList.title);
        }
        //改变按钮布局的边界
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) taskButtonLayout.getLayoutParams();
        params.setMargins(0, DensityUtils.dpToPx(10), 0, 0);
    }

    /**
     * Shows priceDesc with the substrings priceDescLight and priceDescLightOther highlighted in
     * #FF493E, and hides the red-packet tip; an empty description hides the tip text entirely.
     */
    private void showRewardTips(@NonNull Bundle bundle) {
        String priceDesc = bundle.getString("priceDesc", "");
        if (!TextUtils.isEmpty(priceDesc)) {
            String priceDescLight = bundle.getString("priceDescLight", "");
            String priceDescLightOther = bundle.getString("priceDescLightOther", "");
            dialogRewardTips.setVisibility(View.VISIBLE);
            dialogRewardRedPackageTipLayout.setVisibility(View.INVISIBLE);
            // applyRedPacketStyle runs later and may hide this text again and show the red-packet
            // tip in its place.
            dialogRewardTips.setText(SpanUtil.highlightRegexes(priceDesc, "#FF493E", 1,
                    priceDescLight, priceDescLightOther));
        } else {
            dialogRewardTips.setVisibility(View.GONE);
        }
    }

    private void setTaskTitle(String name) {
        if (taskTitle != null) {
            taskTitle.setText(name);
        }
    }

    private void setTaskIntroduce(String introduce) {
        if (taskIntroduce != null) {
            taskIntroduce.setText(introduce);
        }
    }

    /**
     * Loads the icon with rounded corners (radius 10) from the "iconUrl" argument; an empty URL
     * leaves the view to Glide's failure handling.
     */
    private void loadTaskIcon(String iconUrl) {
        if (taskIcon != null) {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornersTransformation(getContext(), 10));
            // The application context ties the Glide request to the application rather than to
            // this fragment.
            Glide.with(MyApplicationLike.getContext()).load(iconUrl).apply(options).into(taskIcon);
        }
    }

    /**
     * Shows up to three screenshots from the "images" argument; a null list leaves all three views
     * as laid out.
     */
    private void loadImages(ArrayList<String> imageData) {
        if (imageData != null) {
            int imagesSize = imageData.size();
            // Surplus slots are hidden: 0 images hide all three, 1 hides slots 2 and 3, 2 hides
            // slot 3. Three or more show all three; for fewer images the remaining slots keep
            // their layout visibility.
            if (imagesSize == 0) {
                if (image1 != null) {
                    image1.setVisibility(View.GONE);
                }
                if (image2 != null) {
                    image2.setVisibility(View.GONE);
                }
                if (image3 != null) {
                    image3.setVisibility(View.GONE);
                }
            } else if (imagesSize == 1) {
                if (image2 != null) {
                    image2.setVisibility(View.GONE);
                }
                if (image3 != null) {
                    image3.setVisibility(View.GONE);
                }
            } else if (imagesSize == 2) {
                if (image3 != null) {
                    image3.setVisibility(View.GONE);
                }
            } else {
                if (image1 != null) {
                    image1.setVisibility(View.VISIBLE);
                }
                if (image2 != null) {
                    image2.setVisibility(View.VISIBLE);
                }
                if (image3 != null) {
                    image3.setVisibility(View.VISIBLE);
                }
            }
            // Loads image i into slot i for the first three entries only; for example five URLs
            // fill the three slots and skip the last two.
            for (int i = 0; i < imagesSize; i++) {
                if (i == 0) {
                    if (image1 != null) {
                        Glide.with(MyApplicationLike.getContext()).load(imageData.get(i)).into(image1);
                    }
                } else if (i == 1) {
                    if (image2 != null) {
                        Glide.with(MyApplicationLike.getContext()).load(imageData.get(i)).into(image2);
                    }
                } else if (i == 2) {
                    if (image3 != null) {
                        Glide.with(MyApplicationLike.getContext()).load(imageData.get(i)).into(image3);
                    }
                }
            }
        }
    }

    /**
     * Maps the "isMain" value to a corner badge: 1 to 5 and 50 each have their own image, and 60
     * and 61 share one. Any other value still makes the badge visible with no background set here.
     */
    private void setLabelIcon(int isMain) {
        if (taskLabel != null) {
            taskLabel.setVisibility(View.VISIBLE);
            switch (isMain) {
                case 1:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn1);
                    break;
                case 2:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn2);
                    break;
                case 3:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn3);
                    break;
                case 4:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn4);
                    break;
                case 5:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn5);
                    break;
                case 50:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn6);
                    break;
                case 61:
                case 60:
                    taskLabel.setBackgroundResource(R.mipmap.task_dialog_btn7);
                    break;
            }
        }
    }

    @Override
    public void onLabelClick(PeckOneResponseBean.DataBean.PeckLabelBean peckLabelBean) {
        // Records the new label and posts a refresh for it; the spinner stays visible until the
        // refreshed content arrives through EventDispatcher.
        taskProgressBar.setVisibility(View.VISIBLE);
        labelId = peckLabelBean.getLabelId();
        EventDispatcher.postRefreshTaskDialog(labelId);
    }

    /**
     * Positions the guide's pointer over the label strip and shows the overlay once, after layout.
     */
    private void showGuideCover() {
        // Posted so it runs after layout, when getTop() holds the real offset of the content
        // block.
        mRootChildLayout.post(() -> {
            // Margin in dp = 210 - (115 - top in dp); for example a block top at 40 dp gives 210 -
            // 75 = 135 dp.
            float margin = 210 - (115 -
                    DensityUtils.pxToDp(mRootChildLayout.getTop()));
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) guideTargetView.getLayoutParams();
            params.setMargins(0, DensityUtils.dpToPx(margin), 0, 0);
            guideTargetView.setLayoutParams(params);
            guideCoverLayout.setVisibility(View.VISIBLE);
            // Stored as soon as the guide is shown, so the next dialog skips it even if the user
            // never taps the overlay.
            SpUtil.put("isGuideTaskSelectLabel", true);

            // Guide texts come from the session cache; if it is absent the overlay keeps its
            // layout texts, and the description has firstPeckGuideDescLight coloured #FF493E.
            AppInitBean appInitBean = (AppInitBean) MiscUtils.getSessionCache("app_init_params");
            if (appInitBean != null) {
                guideDescTv1.setText(appInitBean.data.firstPeckGuideTitle);
                guideDescTv2.setText(SpanUtil.colorRegex(appInitBean.data.firstPeckGuideDesc,
                        appInitBean.data.firstPeckGuideDescLight,
                        Color.parseColor("#FF493E")));

            }
        });
    }
}

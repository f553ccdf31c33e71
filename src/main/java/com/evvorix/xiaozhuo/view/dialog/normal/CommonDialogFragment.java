/*
 * Shows a titled confirm dialog whose texts come from the argument Bundle, and can also fetch and
 * show one recommended task below them. onCreateView binds the views through ButterKnife and fills
 * the texts. It then either hides the task area or posts a request whose callback parses the reply
 * and calls bindRecommendTask to fill it. The confirm button's action depends on the stored tag
 * string, tapping the task area opens that task, and every click ends by dismissing the dialog.
 * onDestroyView unbinds the views, which nulls the bound fields, so code that may run later checks
 * them for null.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.RecommendTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.RoundedCornersTransformation;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommonDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    /**
     * Action key read from the "tag" argument; clickEvent switches on it when the confirm button
     * is pressed.
     */
    private String tag;
    @BindView(R.id.rec_task_layout)
    RelativeLayout recTaskLayout;
    @BindView(R.id.recommend_task_icon)
    ImageView recommendTaskIcon;
    @BindView(R.id.recommend_task_name)
    TextView recommendTaskName;
    @BindView(R.id.recommend_task_stage)
    TextView recommendTaskStage;
    @BindView(R.id.recommend_surplus_time)
    TextView recommendSurplusTime;
    @BindView(R.id.recommend_task_all_money)
    TextView recommendTaskAllMoney;
    @BindView(R.id.recommend_task_current_money)
    TextView recommendTaskCurrentMoney;
    @BindView(R.id.recommend_task_item_price)
    TextView recommendTaskItemPrice;
    @BindView(R.id.recommend_task_item_rule)
    TextView recommendTaskItemRule;
    @BindView(R.id.recommend_task_marquee)
    TextView recommendTaskMarquee;
    /**
     * Set only by bindRecommendTask after a successful reply that has data; clickEvent opens a
     * task only while it is non-null.
     */
    private RecommendTaskInfo.DataBean taskData;
    /**
     * The whole parsed reply, written in the network callback and read by bindRecommendTask right
     * after.
     */
    private RecommendTaskInfo recommendTaskInfo;

    /**
     * The framework recreates fragments through this empty constructor, so setup data travels only
     * in the arguments Bundle.
     */
    public CommonDialogFragment() {
    }

    /**
     * @param title   Header title
     * @param content Content text
     * @return CommonDialogFragment
     */
    public static CommonDialogFragment newInstance(String title, String content, String confirmBtn, String tag) {

        // These four keys are read back in onCreateView; "showRecTaskLayout" is not among them, so
        // it reads false unless a caller adds it.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("confirmBtn", confirmBtn);
        args.putString("tag", tag);
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Must come before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns; it drops the window title so only title_tv shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.common_dialog_fragment, viewGroup, false);
        // Fills every @BindView field from the inflated view; the returned Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            String confirmBtn = getArguments().getString("confirmBtn");
            tag = getArguments().getString("tag");
            titleTv.setText(title);
            contentTv.setText(content);
            dialogConfirm.setText(confirmBtn);
            // getBoolean returns false for a missing key, so the task area is hidden unless true
            // was stored under this key.
            if (getArguments().getBoolean("showRecTaskLayout")) {
                loadRecommendTask();
            } else {
                recTaskLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private void loadRecommendTask() {
        // Sends a new UploadBaseInfo serialized to JSON as the "data" form field; the callback
        // runs after onCreateView has returned.
        OkHttpUtils
                .post()
                .url(ApiUrls.recommendTaskUrl)
                .addParams("data", JsonUtil.toJsonString(new UploadBaseInfo()))
                .build()
                .execute(new StringCallback() {
                    // A failed request changes nothing, so the task area keeps the visibility it
                    // was inflated with.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Only a reply whose code is 200 is parsed; any other code is ignored just
                        // like an error.
                        if (JsonUtil.getCode(s) == 200) {
                            recommendTaskInfo = JsonUtil.parseObject(s, RecommendTaskInfo.class);
                            // The reply may arrive after onDestroyView has nulled recTaskLayout,
                            // and bindRecommendTask reads item 0 of the task list, so any
                            // exception here is caught and printed.
                            try {
                                recTaskLayout.setVisibility(View.VISIBLE);
                                bindRecommendTask();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fills the task area's icon and texts from the reply's data object, null-checking each view
     * because unbind may already have cleared it.
     */
    @SuppressLint("SetTextI18n")
    private void bindRecommendTask() {
        // A reply without data leaves the views untouched and taskData null, so the task area then
        // only dismisses when tapped.
        if (recommendTaskInfo != null && recommendTaskInfo.getData() != null) {
            taskData = recommendTaskInfo.getData();
            // The same rounded drawable is shown while the icon loads and if loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.round_radius_icon_content_bg)
                    .placeholder(R.drawable.round_radius_icon_content_bg).transform(new RoundedCornersTransformation(getActivity(), 10));
            if (recommendTaskIcon != null) {
                // Using the application context ties this Glide request to the app's lifecycle
                // rather than to the dialog's.
                Glide.with(MyApplicationLike.getContext()).load(taskData.getIconUrl()).apply(options).into(recommendTaskIcon);
            }
            if (recommendTaskName != null) {
                recommendTaskName.setText(taskData.getAppName());
            }
            if (recommendTaskStage != null) {
                recommendTaskStage.setText(taskData.getStageText());
            }
            if (recommendSurplusTime != null) {
                recommendSurplusTime.setText(taskData.getLeftDayText());
            }
            if (recommendTaskAllMoney != null) {
                // A price of 12 shows as "￥12"; the next field likewise shows a reward of 3 as
                // "已赚￥3".
                recommendTaskAllMoney.setText("￥" + taskData.getPrice());
            }
            if (recommendTaskCurrentMoney != null) {
                recommendTaskCurrentMoney.setText("已赚" + "￥" + taskData.getMyReward());
            }
            // Type 0 shows only the first item's description in the marquee, type 1 joins all
            // descriptions into one orange scrolling line, and any other type shows the first
            // item's price and description and hides the marquee.
            if (taskData.getType() == 0) {
                if (recommendTaskMarquee != null) {
                    recommendTaskMarquee.setVisibility(View.VISIBLE);
                    recommendTaskMarquee.setText(taskData.getList().get(0).getDescription());
                }
                if (recommendTaskItemPrice != null) {
                    recommendTaskItemPrice.setVisibility(View.GONE);
                }
                if (recommendTaskItemRule != null) {
                    recommendTaskItemRule.setVisibility(View.GONE);
                }
            } else if (taskData.getType() == 1) {
                // Each description is followed by eight spaces, so items "A" and "B" give "A
                // B        ".
                StringBuilder builder = new StringBuilder();
                for (RecommendTaskInfo.DataBean.ListBean recList : taskData.getList()) {
                    builder.append(recList.getDescription());
                    builder.append("        ");
                }
                if (recommendTaskMarquee != null) {
                    recommendTaskMarquee.setText(builder);
                    recommendTaskMarquee.setTextColor(Color.parseColor("#ff7800"));
                    // Selecting the TextView lets it scroll when the layout gives it marquee
                    // ellipsizing.
                    recommendTaskMarquee.setSelected(true);
                    recommendTaskMarquee.setVisibility(View.VISIBLE);
                }
                if (recommendTaskItemPrice != null) {
                    recommendTaskItemPrice.setVisibility(View.GONE);
                }
                if (recommendTaskItemRule != null) {
                    recommendTaskItemRule.setVisibility(View.GONE);
                }
            } else {
                if (recommendTaskItemPrice != null) {
                    recommendTaskItemPrice.setVisibility(View.VISIBLE);
                    recommendTaskItemPrice.setText(taskData.getList().get(0).getPrice());
                }
                if (recommendTaskItemRule != null) {
                    recommendTaskItemRule.setVisibility(View.VISIBLE);
                    recommendTaskItemRule.setText(taskData.getList().get(0).getDescription());
                    recommendTaskItemRule.setSelected(true);
                }
                if (recommendTaskMarquee != null) {
                    recommendTaskMarquee.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both the confirm button and the task area reach here through the binding's listeners; the
     * final dismissAllowingStateLoss closes the dialog on every path without throwing if state was
     * already saved.
     */
    @OnClick({R.id.dialog_confirm, R.id.rec_task_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                EventBusEntity entity = new EventBusEntity();
                // "signDetail" hands the host activity to EventDispatcher, "peck_one" posts an
                // EventBusEntity carrying that message and then starts MainActivity, and any other
                // tag only closes the dialog.
                switch (tag) {
                    case "signDetail":
                        if (getActivity() != null) {
                            EventDispatcher.postPeckSignAndOpenMain(getActivity());
                        }
                        break;
                    case "peck_one":
                        entity.setMsg("peck_one");
                        EventBus.getDefault().post(entity);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rec_task_layout:
                // Before a reply has been bound, taskData is null and a tap here only dismisses.
                if (taskData != null) {
                    TaskActivity.Companion.launch(requireContext(), -5,
                            taskData.getTaskId());
                    dismissAllowingStateLoss();
                }
                break;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Clearing unbinder after use stops a second unbind, which the binding rejects with
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置背景透明
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

/*
 * Shows the result of a ranking period as a dialog. The arguments set by newInstance decide
 * between the reward and no-reward layouts. Rank details taken from MiscUtils' temp cache under
 * "rankDialogData" fill the winner, prize and own-rank texts. onCreateView then posts a request
 * for a recommended task. A 200 response is parsed into recommendTaskInfo and signalled through
 * handler, which fills the recommendation card and sets taskData for the card's click. The
 * arguments are read before the cached data because the confirm text and rank lines branch on
 * them. onDestroyView drops pending messages before unbinding.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvorix.xiaozhuo.bean.RankMainInfo;
import com.evvorix.xiaozhuo.bean.RecommendTaskInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ImageLoader2;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.RoundedCornersTransformation;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CplRankRewardFragment extends DialogFragment {
    @BindView(R.id.reward_deliver_desc)
    TextView rewardDeliverDesc;
    @BindView(R.id.user_reward_desc_tv)
    TextView userRewardDescTv;
    @BindView(R.id.activity_time_desc)
    TextView activityTimeDesc;
    @BindView(R.id.reward_price_iv)
    ImageView rewardPriceIv;
    @BindView(R.id.reward_desc2_layout)
    LinearLayout rewardDesc2Layout;
    @BindView(R.id.user_rank)
    TextView userRank;
    @BindView(R.id.user_rank_reward)
    TextView userRankReward;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.first_user_layout)
    LinearLayout firstUserLayout;
    @BindView(R.id.un_reward_desc2_tv)
    TextView unRewardDesc2Tv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.reward_content_layout)
    RelativeLayout rewardContentLayout;
    @BindView(R.id.recommend_task_icon)
    ImageView recommendTaskIcon;
    @BindView(R.id.recommend_task_name)
    TextView recommendTaskName;
    @BindView(R.id.recommend_task_stage)
    TextView recommendTaskStage;
    @BindView(R.id.recommend_surplus_time)
    TextView recommendSurplusTime;
    @BindView(R.id.recommend_task_time)
    LinearLayout recommendTaskTime;
    @BindView(R.id.recommend_task_all_money)
    TextView recommendTaskAllMoney;
    @BindView(R.id.recommend_task_current_money)
    TextView recommendTaskCurrentMoney;
    @BindView(R.id.recommend_task_marquee)
    TextView recommendTaskMarquee;
    @BindView(R.id.recommend_task_item_price)
    TextView recommendTaskItemPrice;
    @BindView(R.id.recommend_task_item_rule)
    TextView recommendTaskItemRule;
    @BindView(R.id.recommend_task_rl)
    RelativeLayout recommendTaskRl;

    /**
     * Taken in onAttach; used for resources and Glide options while the view is built.
     */
    private Activity activity;
    /**
     * Both flags come from the arguments and default to false when an entry is missing.
     */
    private boolean isGainReward;
    private Unbinder unbinder;
    private boolean hasNextRank;
    /**
     * Written by the network callback and read by handler after message 0.
     */
    private RecommendTaskInfo recommendTaskInfo;
    /**
     * Set only when a parsed response has data; while null, a tap on the recommendation card does
     * nothing.
     */
    private RecommendTaskInfo.DataBean taskData;

    /**
     * Posts a newly built UploadBaseInfo as JSON under "data". Errors are ignored, so on failure
     * the card keeps its layout defaults.
     */
    private void fetchRecommendTask() {
        UploadBaseInfo uploadBaseInfo = new UploadBaseInfo();
        OkHttpUtils.post().url(ApiUrls.POST_RECOMMEND_TASK_QUEST).addParams("data",
                JsonUtil.toJsonString(uploadBaseInfo)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Only a response code of 200 is parsed. handler ignores the message's what value
                // and reads recommendTaskInfo directly.
                if (200 == JsonUtil.getCode(response)) {
                    recommendTaskInfo = JsonUtil.parseObject(response, RecommendTaskInfo.class);
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    public CplRankRewardFragment() {
        // Required empty public constructor
    }

    /**
     * b becomes isGainReward and hasNext becomes hasNextRank. Passing them as arguments lets them
     * survive fragment recreation.
     */
    public static CplRankRewardFragment newInstance(boolean b, boolean hasNext) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGainReward", b);
        bundle.putBoolean("hasNextRank", hasNext);
        CplRankRewardFragment dialog = new CplRankRewardFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Only confirm_tv and recommend_task_rl act here; any other id routed to this method does
     * nothing.
     */
    @OnClick({R.id.confirm_tv, R.id.recommend_task_rl})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                dismissAllowingStateLoss();
                break;
            case R.id.recommend_task_rl:
                if (taskData != null) {
                    // Passes -5 as given, with the recommended task's id, then closes the dialog.
                    TaskActivity.Companion.launch(requireContext(), -5, taskData.getTaskId());
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cplrank_reward, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 获取参数
        if (getArguments() != null) {
            isGainReward = getArguments().getBoolean("isGainReward", false);
            hasNextRank = getArguments().getBoolean("hasNextRank", false);
            // The two branches toggle the same four views in opposite ways, plus the success or
            // fail background.
            if (isGainReward) {
                rewardContentLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_task_success_info_dialog));
                rewardDeliverDesc.setVisibility(View.VISIBLE);
                rewardPriceIv.setVisibility(View.VISIBLE);
                rewardDesc2Layout.setVisibility(View.VISIBLE);
                unRewardDesc2Tv.setVisibility(View.GONE);
            } else {
                rewardContentLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_task_fail_info_dialog));
                rewardDeliverDesc.setVisibility(View.GONE);
                rewardPriceIv.setVisibility(View.GONE);
                unRewardDesc2Tv.setVisibility(View.VISIBLE);
                rewardDesc2Layout.setVisibility(View.GONE);
            }
        }

        // The cast throws if a different type is stored under this key. If nothing is stored, the
        // header views keep their layout content.
        RankMainInfo.DialogInfo dialogInfo = (RankMainInfo.DialogInfo) MiscUtils.popTempCache("rankDialogData");
        if (dialogInfo != null) {
            Glide.with(this).load(dialogInfo.firstHeadimgUrl).apply(ImageLoader2.createRoundedOptions(activity)).into(userAvatarIv);
            userNameTv.setText(dialogInfo.firstNickname);
            // For money "50" this gives "获得奖励50元", with "50" passed to SpanUtil as the text to
            // colour #FEF557 at scale 1.0.
            String moneyText = "获得奖励" + dialogInfo.money + "元";
            userRewardDescTv.setText(SpanUtil.highlightRegexWithScale(moneyText, dialogInfo.money, "#FEF557", 1.0f));
            activityTimeDesc.setText(dialogInfo.text);
            // hasNextRank decides whether the button invites the next round with the same money
            // amount or shows a wait message.
            if (hasNextRank) {
                confirmTv.setText("继续参加周榜赢" + dialogInfo.money + "元");
            } else {
                confirmTv.setText("敬请期待下一期");
            }

            if (isGainReward) {
                // For mySort 3 this builds "排名: 第3名" and highlights "3" at 1.2 times size; the
                // reward line works the same way with rewardMoney.
                String rankStr = "排名: 第" + dialogInfo.mySort + "名";
                userRank.setText(SpanUtil.highlightRegexWithScale(rankStr, String.valueOf(dialogInfo.mySort), "#FEF557", 1.2f));

                String rewardStr = "获得奖励: " + dialogInfo.rewardMoney + "元";
                userRankReward.setText(SpanUtil.highlightRegexWithScale(rewardStr, String.valueOf(dialogInfo.rewardMoney), "#FEF557", 1.2f));
                Glide.with(this).load(dialogInfo.moneyImg).into(rewardPriceIv);
            }

            // When the user's own rank is 1, the first-place row is hidden.
            if (dialogInfo.mySort == 1) {
                firstUserLayout.setVisibility(View.GONE);
            }
        }
        // Runs on every view creation, and its result arrives asynchronously after this method
        // returns.
        fetchRecommendTask();
        return view;
    }

    //收到推荐任务数据后刷新推荐卡片
    private WeakActivityHandler handler = new WeakActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every view is null-checked because a response can post a new message after unbind
            // has cleared the fields.
            if (recommendTaskInfo != null) {
                if (recommendTaskInfo.getData() == null) {
                    return;
                }
                taskData = recommendTaskInfo.getData();
                RequestOptions options = new RequestOptions().error(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder);
                // RoundedCornersTransformation gets radius 10 and a context; the avatar
                // placeholder is used both while loading and on error.
                options = options.transform(new RoundedCornersTransformation(CplRankRewardFragment.this.getActivity(), 10));
                if (recommendTaskIcon != null) {
                    // Loads through the application context, so the request is not bound to this
                    // fragment's lifecycle.
                    Glide.with(MyApplicationLike.getContext())
                            .load(taskData.getIconUrl()).apply(options).into(recommendTaskIcon);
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
                    recommendTaskAllMoney.setText("￥" + taskData.getPrice());
                }
                if (recommendTaskCurrentMoney != null) {
                    recommendTaskCurrentMoney.setText("已赚￥" + String.valueOf(taskData.getMyReward()));
                }
                // Types 0 and others read element 0 of the list, so an empty list stops them here.
                // Type 1 goes on, and an empty list gives a blank marquee.
                if (taskData.getType() != 1 && taskData.getList().isEmpty()) {
                    return;
                }
                // Type 0 shows the first item's description. Type 1 joins all descriptions with
                // eight spaces in orange. Any other type shows the first item's price and rule and
                // hides the marquee.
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
                } else {
                    if (taskData.getType() == 1) {
                        StringBuilder taskStr = new StringBuilder();
                        for (RecommendTaskInfo.DataBean.ListBean bean : taskData.getList()) {
                            taskStr.append(bean.getDescription()).append("        ");
                        }
                        if (recommendTaskMarquee != null) {
                            recommendTaskMarquee.setText(taskStr);
                            recommendTaskMarquee.setTextColor(Color.parseColor("#ff7800"));
                            // A TextView with marquee ellipsizing scrolls only while selected, so
                            // this starts the scroll.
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
        }
    };

    @Override
    public void onDestroyView() {
        // Drops a queued message so handleMessage does not run against the views while they are
        // being unbound; a response that arrives later can still post one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Makes the window background transparent so only the layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}

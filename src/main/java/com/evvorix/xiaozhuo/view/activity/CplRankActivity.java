/*
 * Loads one payload through RankMainPresenter in onCreate and spreads it over the page in
 * updateMainData. That covers the activity and settlement times, the top-three podium, the rank
 * list behind RankMainAdapter, the caller's own row, the recommended task and four rule slots. The
 * podium and the adapter read the same rankList, which is cleared and refilled on each update, so
 * the adapter is notified after every refill. The adapter starts collapsed, and the expand arrow
 * appears only when more than five entries exist. Clicks lead to the task list on the main page,
 * the week history page or the recommended task.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.RankMainAdapter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.RankMainInfo;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.module.weekrank.WeekHistoryRankActivity;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.presenter.RankMainPresenter;
import com.evvorix.xiaozhuo.view.RankMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏冲榜 (CPL rank): the top three, the ranked list (five rows until expanded), the caller's own
 * place, a recommended game and the rules. Opened from the CPL list banner (type 3) and the service
 * module "cpl" when the new week rank is off.
 */
public class CplRankActivity extends BaseActivity<RankMainView, RankMainPresenter> implements RankMainView {
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.back_ground_image)
    ImageView backGroundImage;
    @BindView(R.id.rank_activity_time_tv)
    TextView rankActivityTimeTv;
    @BindView(R.id.rank_main_rank_iv1)
    ImageView rankMainRankIv1;
    @BindView(R.id.rank_main_rank_tv1)
    TextView rankMainRankTv1;
    @BindView(R.id.rank_main_rank_avatar1)
    ImageView rankMainRankAvatar1;
    @BindView(R.id.rank_main_rank_layout1)
    LinearLayout rankMainRankLayout1;
    @BindView(R.id.rank_main_rank_layout2)
    LinearLayout rankMainRankLayout2;
    @BindView(R.id.rank_main_rank_layout3)
    LinearLayout rankMainRankLayout3;
    @BindView(R.id.rank_main_rank_iv2)
    ImageView rankMainRankIv2;
    @BindView(R.id.rank_main_rank_tv2)
    TextView rankMainRankTv2;
    @BindView(R.id.rank_main_rank_avatar2)
    ImageView rankMainRankAvatar2;
    @BindView(R.id.rank_main_rank_iv3)
    ImageView rankMainRankIv3;
    @BindView(R.id.rank_main_rank_tv3)
    TextView rankMainRankTv3;
    @BindView(R.id.rank_main_rank_avatar3)
    ImageView rankMainRankAvatar3;
    @BindView(R.id.rank_main_rank_iv4)
    ImageView rankMainRankIv4;
    @BindView(R.id.div1_jump_cpl_tv)
    TextView div1JumpCplTv;
    @BindView(R.id.rank_list_recycler)
    RecyclerView rankListRecycler;
    @BindView(R.id.load_more_iv)
    ImageView loadMoreIv;
    @BindView(R.id.rank_main_history_iv)
    ImageView rankMainHistoryIv;
    @BindView(R.id.div2_normal_layout)
    LinearLayout div2NormalLayout;
    @BindView(R.id.div2_empty_layout)
    LinearLayout div2EmptyLayout;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_rank_text)
    TextView userRank;
    @BindView(R.id.user_income)
    TextView userIncome;
    @BindView(R.id.user_rank_status)
    TextView userRankStatus;
    @BindView(R.id.user_rank_difference)
    TextView userRankDifference;
    @BindView(R.id.rank_main_div2_time)
    TextView rankMainDiv2Time;
    @BindView(R.id.recommend_task_icon)
    ImageView recommendTaskIcon;
    @BindView(R.id.recommend_task_name)
    TextView recommendTaskName;
    @BindView(R.id.recommend_task_rl)
    RelativeLayout recTaskLayout;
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
    @BindView(R.id.recommend_task_stage)
    TextView recommendTaskStage;
    @BindView(R.id.div3_rule_title1)
    TextView div3RuleTitle1;
    @BindView(R.id.div3_rule_title2)
    TextView div3RuleTitle2;
    @BindView(R.id.div3_rule_title3)
    TextView div3RuleTitle3;
    @BindView(R.id.div3_rule_title4)
    TextView div3RuleTitle4;
    @BindView(R.id.div3_rule_desc1)
    TextView div3RuleDesc1;
    @BindView(R.id.div3_rule_desc2)
    TextView div3RuleDesc2;
    @BindView(R.id.div3_rule_desc3)
    TextView div3RuleDesc3;
    @BindView(R.id.div3_rule_desc4)
    TextView div3RuleDesc4;
    @BindView(R.id.div3_rule_sub_desc3)
    TextView div3RuleSubDesc3;

    /**
     * Owned here and shared by reference with RankMainAdapter. It is changed in place and never
     * replaced, so the adapter always sees the current entries.
     */
    private final List<RankMainInfo.UserRankInfo> rankList = new ArrayList<>();
    private RankMainAdapter rankAdapter;
    /**
     * 0 means no recommended task has been loaded, and the click handler then does nothing.
     */
    private int recommendTaskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpl_rank;
    }

    @Override
    protected RankMainPresenter createPresenter() {
        return new RankMainPresenter();
    }

    @Override
    protected BaseView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with the outer MyScrollView instead of
        // scrolling inside it.
        rankListRecycler.setNestedScrollingEnabled(false);
        rankAdapter = new RankMainAdapter(rankList, this, true);
        // Collapsed before the adapter is attached, so the first layout already uses the short
        // list. Only the load_more_iv click clears it.
        rankAdapter.setCollapsed(true);
        rankListRecycler.setAdapter(rankAdapter);
        // The request goes out after the adapter is attached, so updateMainData can always notify
        // it.
        getPresenter().loadMainData();
    }

    @Override
    public void updateMainData(RankMainInfo info) {
        RankMainInfo.DataBean data = info.data;
        // A reply without data leaves the page as it was, including rows from an earlier update.
        if (data == null) {
            return;
        }
        rankActivityTimeTv.setText(data.activityTime);
        rankMainDiv2Time.setText(data.settlementTime);
        // Cleared even when the new list is null, so such a reply shows the empty section rather
        // than old rows.
        rankList.clear();
        if (data.rankList != null) {
            rankList.addAll(data.rankList);
        }
        // 前三名
        TextView[] topNames = {rankMainRankTv1, rankMainRankTv2, rankMainRankTv3};
        ImageView[] topAvatars = {rankMainRankAvatar1, rankMainRankAvatar2, rankMainRankAvatar3};
        LinearLayout[] topLayouts = {rankMainRankLayout1, rankMainRankLayout2, rankMainRankLayout3};
        // Podium slots follow list order, so index 0 is rank 1. With two entries, slot 3 turns
        // INVISIBLE rather than GONE, which keeps its space so the other two do not shift.
        for (int i = 0; i < 3; i++) {
            if (i < rankList.size()) {
                topLayouts[i].setVisibility(View.VISIBLE);
                topNames[i].setText(rankList.get(i).nickName);
                // Glide ties the load to this activity's lifecycle, so pending loads stop when the
                // page is destroyed.
                Glide.with(this).load(rankList.get(i).headimgUrl).into(topAvatars[i]);
            } else {
                topLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
        // Exactly one of the normal and empty sections is visible. The empty block shows only for
        // zero entries.
        div2NormalLayout.setVisibility(rankList.isEmpty() ? View.GONE : View.VISIBLE);
        div2EmptyLayout.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
        // Six or more entries show the expand arrow. Five or fewer fit the collapsed list, so no
        // arrow is needed.
        loadMoreIv.setVisibility(rankList.size() > 5 ? View.VISIBLE : View.GONE);
        // A whole-list refresh, since clear and addAll can change every position.
        rankAdapter.notifyDataSetChanged();

        RankMainInfo.MyRankInfo my = data.myRank;
        // Without myRank, the caller's row keeps whatever it showed before.
        if (my != null) {
            Glide.with(this).load(my.headimgUrl).into(userAvatar);
            // Rank 0 is shown as 未上榜. Any other value is printed as its number, e.g. 12 becomes
            // "12".
            userRank.setText(my.rank == 0 ? "未上榜" : String.valueOf(my.rank));
            userIncome.setText(my.reciveMoney);
            userRankStatus.setText(my.rankStatus);
            userRankDifference.setText(my.difference);
        }
        RankMainInfo.RecommendTask task = data.recommendTask;
        // The recommended block's visibility follows whether the reply carries a task.
        recTaskLayout.setVisibility(task == null ? View.GONE : View.VISIBLE);
        if (task != null) {
            // Stored for the click handler, which opens the task only when this is non-zero.
            recommendTaskId = task.taskId;
            Glide.with(this).load(task.iconUrl).into(recommendTaskIcon);
            recommendTaskName.setText(task.itemName);
            recommendTaskAllMoney.setText(task.allMoney);
            recommendTaskCurrentMoney.setText(task.currentMoney);
            recommendTaskItemPrice.setText(task.itemPrice);
            recommendTaskItemRule.setText(task.itemRule);
            recommendTaskMarquee.setText(task.marquee);
            recommendTaskStage.setText(task.stage);
            recommendSurplusTime.setText(task.surplusTime);
        }
        TextView[] titles = {div3RuleTitle1, div3RuleTitle2, div3RuleTitle3, div3RuleTitle4};
        TextView[] descs = {div3RuleDesc1, div3RuleDesc2, div3RuleDesc3, div3RuleDesc4};
        // Four fixed slots are filled by index from two separate lists. A missing or short list
        // blanks the remaining slots, e.g. three titles leave div3RuleTitle4 empty while its
        // description may still be set.
        for (int i = 0; i < 4; i++) {
            titles[i].setText(data.ruleTitles != null && i < data.ruleTitles.size() ? data.ruleTitles.get(i) : "");
            descs[i].setText(data.ruleDescs != null && i < data.ruleDescs.size() ? data.ruleDescs.get(i) : "");
        }
    }

    @OnClick({R.id.div1_jump_cpl_tv, R.id.load_more_iv, R.id.rank_main_history_iv, R.id.recommend_task_rl, R.id.title_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.div1_jump_cpl_tv:
                // 去游戏任务列表 (首页第一页)
                EventDispatcher.postSelectTab0_1AndOpenMain(this);
                // Closed after posting, so Back from the main page does not return here.
                finish();
                break;
            case R.id.load_more_iv:
                // Expanding is one-way: the adapter is uncollapsed, redrawn in full and the arrow
                // hidden. No control collapses it again.
                rankAdapter.setCollapsed(false);
                rankAdapter.notifyDataSetChanged();
                loadMoreIv.setVisibility(View.GONE);
                break;
            case R.id.rank_main_history_iv:
                startActivity(new Intent(this, WeekHistoryRankActivity.class));
                break;
            case R.id.recommend_task_rl:
                // Ignored until a recommended task has loaded. -5 is passed to TaskActivity as
                // given, along with the stored task id.
                if (recommendTaskId != 0) {
                    TaskActivity.Companion.launch(this, -5, recommendTaskId);
                }
                break;
        }
    }
}

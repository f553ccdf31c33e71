/*
 * Shows the ranking screen for one H5 small game: the game header, a countdown to the end of the
 * ranking period, the top three winners, the award tiers, a paged ranking list and the user's own
 * row. onCreate reads gameId and builds the two list/adapter pairs. Each onResume then asks the
 * presenter for the game info and the first page of the current tab. The presenter answers through
 * setH5SmallGameRankData and setH5SmallGameRankListData, which fill the views and restart the
 * countdown. EventBus messages start the game or claim a reward. The rule, award and invalid
 * dialogs all share the static H5SmallGameDialogState.isShowing flag, so only one can be opened at
 * a time.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.mvp.presenter.SmallGameRankPresenter;
import com.evvorix.xiaozhuo.mvp.view.SmallGameRankView;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameRankAwardRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameRankListRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankDataBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankListDataBean;
import com.evvorix.xiaozhuo.smallGame.dialog.GetH5SmallGameAwardDialogFragment;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameRankInvalidDialogFragment;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameRankRuleDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.smallGame.utils.TimeFormatUtils;
import com.evvorix.xiaozhuo.utils.ActivityHelper;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜/今日排行榜
 */
public class H5SmallGameRankActivity extends BaseActivity implements SmallGameRankView {
    @BindView(R.id.top_navigation_bar_back_iv)
    ImageView topNavigationBarBackIv;
    @BindView(R.id.top_navigation_bar_right_text_tv)
    TextView topNavigationBarRightTextTv;
    @BindView(R.id.top_navigation_bar_rl)
    RelativeLayout topNavigationBarRl;
    @BindView(R.id.top_navigation_bar_line_view)
    View topNavigationBarLineView;
    @BindView(R.id.activity_h5_small_game_icon_iv)
    ImageView activityH5SmallGameIconIv;
    @BindView(R.id.activity_h5_small_game_rank_bg_iv)
    ImageView activityH5SmallGameRankBgIv;
    @BindView(R.id.activity_h5_small_game_rank_name_tv)
    TextView activityH5SmallGameRankNameTv;
    @BindView(R.id.activity_h5_small_game_rank_time_layout)
    LinearLayout activityH5SmallGameRankTimeLayout;
    @BindView(R.id.activity_h5_small_game_rank_time_hours_tv)
    TextView activityH5SmallGameRankTimeHoursTv;
    @BindView(R.id.activity_h5_small_game_rank_time_minute_tv)
    TextView activityH5SmallGameRankTimeMinuteTv;
    @BindView(R.id.activity_h5_small_game_rank_time_second_tv)
    TextView activityH5SmallGameRankTimeSecondTv;
    @BindView(R.id.activity_h5_small_game_rank_tab1_tv)
    TextView activityH5SmallGameRankTab1Tv;
    @BindView(R.id.activity_h5_small_game_rank_tab2_tv)
    TextView activityH5SmallGameRankTab2Tv;
    @BindView(R.id.activity_h5_small_game_rank_first_flag_iv)
    ImageView activityH5SmallGameRankFirstFlagIv;
    @BindView(R.id.activity_h5_small_game_rank_first_user_iv)
    CircleImageView activityH5SmallGameRankFirstUserIv;
    @BindView(R.id.activity_h5_small_game_rank_first_name_tv)
    TextView activityH5SmallGameRankFirstNameTv;
    @BindView(R.id.activity_h5_small_game_rank_first_price_tv)
    TextView activityH5SmallGameRankFirstPriceTv;
    @BindView(R.id.activity_h5_small_game_rank_second_flag_iv)
    ImageView activityH5SmallGameRankSecondFlagIv;
    @BindView(R.id.activity_h5_small_game_rank_second_user_iv)
    CircleImageView activityH5SmallGameRankSecondUserIv;
    @BindView(R.id.activity_h5_small_game_rank_second_name_tv)
    TextView activityH5SmallGameRankSecondNameTv;
    @BindView(R.id.activity_h5_small_game_rank_second_price_tv)
    TextView activityH5SmallGameRankSecondPriceTv;
    @BindView(R.id.activity_h5_small_game_rank_third_flag_iv)
    ImageView activityH5SmallGameRankThirdFlagIv;
    @BindView(R.id.activity_h5_small_game_rank_third_user_iv)
    CircleImageView activityH5SmallGameRankThirdUserIv;
    @BindView(R.id.activity_h5_small_game_rank_third_name_tv)
    TextView activityH5SmallGameRankThirdNameTv;
    @BindView(R.id.activity_h5_small_game_rank_third_price_tv)
    TextView activityH5SmallGameRankThirdPriceTv;
    @BindView(R.id.activity_h5_small_game_rank_award_layout)
    LinearLayout activityH5SmallGameRankAwardLayout;
    @BindView(R.id.activity_h5_small_game_rank_award_recycler_view)
    RecyclerView activityH5SmallGameRankAwardRecyclerView;
    @BindView(R.id.activity_h5_small_game_rank_step_iv)
    ImageView activityH5SmallGameRankStepIv;
    @BindView(R.id.activity_h5_small_game_rank_empty_tv)
    TextView activityH5SmallGameRankEmptyTv;
    @BindView(R.id.activity_h5_small_game_rank_recycler_view)
    RecyclerView activityH5SmallGameRankRecyclerView;
    /**
     * Used only for load-more paging of the ranking list. Its visibility also hides the whole list
     * when there is nothing to show.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_h5_small_game_rank_mine_layout)
    RelativeLayout activityH5SmallGameRankMineLayout;
    @BindView(R.id.activity_h5_small_game_rank_mine_tips_tv)
    TextView activityH5SmallGameRankMineTipsTv;
    @BindView(R.id.activity_h5_small_game_rank_mine_rank_tv)
    TextView activityH5SmallGameRankMineRankTv;
    @BindView(R.id.activity_h5_small_game_rank_mine_header_iv)
    CircleImageView activityH5SmallGameRankMineHeaderIv;
    @BindView(R.id.activity_h5_small_game_rank_mine_name_tv)
    TextView activityH5SmallGameRankMineNameTv;
    @BindView(R.id.activity_hu_small_game_mine_grade_tv)
    TextView activityHuSmallGameMineGradeTv;
    @BindView(R.id.activity_h5_small_game_rank_button)
    Button activityH5SmallGameRankButton;
    /**
     * Shown when the page scrolls down and hidden when it reaches the top or when the button is
     * tapped.
     */
    @BindView(R.id.activity_h5_small_game_back_top_ib)
    ImageButton activityH5SmallGameBackTopIb;
    @BindView(R.id.nested_scroll_view)
    MyScrollView nestedScrollView;


    /**
     * At most one live timer. startCountDown cancels and replaces it, and onDestroy cancels it so
     * onFinish cannot reload data after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * The backing list shared with awardAdapter. It is changed in place so the adapter keeps
     * seeing the same instance. It is created in initView.
     */
    private List<H5SmallGameRankDataBean.FourToOneHundredRewardBean> awardList;
    private H5SmallGameRankAwardRecyclerViewAdapter awardAdapter;
    /**
     * Holds every ranking page loaded so far. Load-more pages are appended, and a refresh clears
     * it first. It shares its instance with rankListAdapter.
     */
    private List<H5SmallGameRankListDataBean.DataBean.MyScoreBean> rankList;
    private H5SmallGameRankListRecyclerViewAdapter rankListAdapter;


    /**
     * Empty until game info arrives. openGameBrowser does nothing while it is empty.
     */
    private String gameUrl = "";
    /**
     * Either 1 or 2, and passed to every loadRankList call. Only switchTab changes it, so reloads
     * after a countdown or a resume keep the chosen tab.
     */
    private int tabIndex = 1;
    /**
     * initView replaces this default with the "gameId" intent extra, or with "0" when the extra is
     * missing. onResume treats "0" as a reason to close the screen.
     */
    private String gameId = "1";
    /**
     * Time of the last accepted tab tap, used by switchTab's 1000 ms debounce.
     */
    private long lastClickTime = 0L;
    /**
     * True only when the game info's landscape field equals "1". It is passed on to the game
     * browser.
     */
    private boolean isLandscape = false;
    private String gamePlatform = "1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_small_game_rank;
    }

    @Override
    protected SmallGameRankPresenter createPresenter() {
        return new SmallGameRankPresenter();
    }

    /**
     * Returns the activity itself as the view the presenter reports to.
     */
    @Override
    protected BaseView createView() {
        getRankView();
        return this;
    }


    @OnClick({R.id.top_navigation_bar_back_iv, R.id.top_navigation_bar_right_text_tv, R.id.activity_h5_small_game_rank_tab1_tv, R.id.activity_h5_small_game_rank_tab2_tv, R.id.activity_h5_small_game_rank_button, R.id.activity_h5_small_game_back_top_ib})
    public void clickEvent(View view){
        // Back always closes the screen. Every other button works only when the network is
        // available. Offline, each such tap just shows the error toast.
        if (view.getId() == R.id.top_navigation_bar_back_iv) {
            finish();
            return;
        }
        if (NetworkUtils.isNetworkAvailable()){
            switch (view.getId()){
                case R.id.top_navigation_bar_back_iv:
                    finish();
                    break;
                case R.id.top_navigation_bar_right_text_tv:
                    showRuleDialog(false);
                    break;
                case R.id.activity_h5_small_game_rank_tab1_tv:
                    switchTab(1);
                    break;
                case R.id.activity_h5_small_game_rank_tab2_tv:
                    switchTab(2);
                    break;
                case R.id.activity_h5_small_game_rank_button:
                    openGameBrowser();
                    break;
                // Scrolls the page back to the top and hides the button. The scroll listener's
                // onScrollDown shows it again.
                case R.id.activity_h5_small_game_back_top_ib:
                    nestedScrollView.fling(0);
                    nestedScrollView.smoothScrollTo(0, 0);
                    activityH5SmallGameBackTopIb.setVisibility(View.GONE);
                    break;
            }
        }else {
            ToastUtils.showShort(getString(R.string.string_notify_network_error));
        }
    }

    /**
     * The order matters. initView reads gameId, registers with EventBus and creates the lists and
     * adapters, and then initListener attaches the paging and scroll listeners. Both must be done
     * before onResume asks for data and before any presenter callback touches the lists.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.Companion.setStatusBar(this);
        initView();
        initListener();
    }

    /**
     * Undoes the EventBus registration made in initView and stops the countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }



    /**
     * Runs on the main thread because it touches views and the presenter. Messages other than the
     * two handled cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getMsg()) {
            case "startH5SmallGame":
                //开始玩游戏
                openGameBrowser();
                break;
            case "getSmallGameRankAward"://领取排行榜收益

                // The loading dialog shown here is hidden again in setH5SmallGameRankAwardData.
                showLoadingDialog2();
                ((SmallGameRankPresenter) getPresenter()).receiveAward(gameId);

                break;
        }
    }

    /**
     * Reloads on every resume, including a return from the game browser, so scores and rewards are
     * fetched again. The ranking list is loaded with refresh=true, which replaces the rows already
     * shown. A gameId of "0" means no game was passed, so the screen closes instead.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!"0".equals(gameId)) {
            showLoadingDialog2();
            ((SmallGameRankPresenter) getPresenter()).loadGameInfo(gameId);
            ((SmallGameRankPresenter) getPresenter()).loadRankList(tabIndex, gameId, true);
        }else {
            finish();
        }
    }

    /**
     * Fills the header from the game info and stores the URL, platform and orientation that
     * openGameBrowser needs. It then restarts the countdown, shows the top three and the award
     * tiers, and may open a dialog.
     */
    @Override public void setH5SmallGameRankData(H5SmallGameRankDataBean.DataBean dataBean) {
        hideLoadingDialog2();
        gameUrl = dataBean.getGameInfo().getOpenUrl();
        gamePlatform = dataBean.getGameInfo().getGamePlatform();
        isLandscape = "1".equals(dataBean.getGameInfo().getIsLandScape());
        activityH5SmallGameRankNameTv.setText(dataBean.getGameInfo().getName());
        // The icon gets 11 dp rounded corners and falls back to the default header image while
        // loading or on error.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_login_def_header)
                .error(R.drawable.ic_login_def_header).transform( new RoundedCorners(DensityUtils.dpToPx(11.0F)));
        Glide.with(this).load(dataBean.getGameInfo().getIconPath())
                .apply(requestOptions)
                .into(activityH5SmallGameIconIv);

        RequestOptions requestOptions2= new RequestOptions()
                .centerCrop();
        Glide.with(this).load(dataBean.getGameInfo().getBackgroundPath())
                .apply(requestOptions2)
                .into(activityH5SmallGameRankBgIv);

        // The end time is multiplied by 1000 and passed as the timer's duration in milliseconds. A
        // value of 3600 gives a 3,600,000 ms countdown, which onTick then splits into hours,
        // minutes and seconds.
        startCountDown(dataBean.getEndTime() * 1000);

        showTopThree(dataBean.getTopThreeUserReward());
        updateAwardList(dataBean.getFourToOneHundredReward());

        // When the server asks for the rules alert, the rule dialog opens with isAuto=true and the
        // presenter is told, through markRuleShown, that it was shown.
        if (dataBean.getHasRuleAlert() == 1) {
            showRuleDialog(true);
          ((SmallGameRankPresenter) getPresenter()).markRuleShown(gameId);
        }

        // An unclaimed reward with a date leads to the award dialog when isValidReceive is 1, and
        // to the invalid dialog otherwise. If the rule dialog was opened just above,
        // H5SmallGameDialogState.isShowing is already true, so neither of these opens in the same
        // call.
        if (dataBean.getNoReceiveData() != null && dataBean.getNoReceiveData().getDate() != null) {
            if (dataBean.getIsValidReceive() == 1) {
             showAwardDialog(dataBean.getNoReceiveData(), dataBean.getGameInfo().getName());
            } else {
             showInvalidDialog(dataBean.getStartVal(), dataBean.getNoReceiveData().getDate());
            }
        }
    }

    /**
     * The presenter's success callback after receiveAward. It closes the loading dialog and shows
     * a confirmation toast.
     */
    @Override public void setH5SmallGameRankAwardData() {
        hideLoadingDialog2();
        ToastUtils.showShort("奖励已入账，记得注意查收");
    }

    /**
     * Merges one page of ranking rows into rankList and decides what is visible. A refresh clears
     * the earlier rows before this page is added. Both getRankList() and getMyScore() are
     * dereferenced, so the presenter must never pass null for them.
     */
    @Override public void setH5SmallGameRankListData(H5SmallGameRankListDataBean.DataBean dataBean,
        boolean refresh) {
        hideLoadingDialog2();
        rankListAdapter.notifyDataSetChanged();
       if (refreshLayout!=null) {
            refreshLayout.finishLoadMore(true);
        }
        if (refresh) rankList.clear();

        // Empty state: this page has no rows, no earlier rows are held, and the user's own score
        // has no head image. The list and the own row are hidden, and the empty text is shown.
        if (dataBean.getRankList().size() == 0 && rankList.size() == 0 && dataBean.getMyScore()
            .getHeadImgUrl() == null) {

            refreshLayout.setVisibility(View.GONE);
            activityH5SmallGameRankMineLayout.setVisibility(View.GONE);
            activityH5SmallGameRankMineTipsTv.setVisibility(View.GONE);
            activityH5SmallGameRankEmptyTv.setVisibility(View.VISIBLE);
        } else {
            activityH5SmallGameRankEmptyTv.setVisibility(View.GONE);

            // With no rows at all but an own score present, only the list is hidden and the own
            // row can still be shown below.
            if (dataBean.getRankList().size() == 0 && rankList.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                rankList.addAll(dataBean.getRankList());
                rankListAdapter.notifyDataSetChanged();

                // Pages are expected to hold 10 rows. Any page of a different size ends the
                // paging. For example, pages of 10, 10 and 4 rows give 24 rows and then set
                // no-more-data. A full 10-row page keeps load-more enabled.
                if (rankList.size() == 0 || dataBean.getRankList().size() != 10) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            }

            // A non-null head image URL is the test for showing the user's own ranking row.
            if (dataBean.getMyScore().getHeadImgUrl() != null) {
                activityH5SmallGameRankMineLayout.setVisibility(View.VISIBLE);
                activityH5SmallGameRankMineTipsTv.setVisibility(View.VISIBLE);
                showMyRank(dataBean.getMyScore());
            } else {
                activityH5SmallGameRankMineLayout.setVisibility(View.GONE);
                activityH5SmallGameRankMineTipsTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the rule dialog as a headless fragment transaction. commitAllowingStateLoss lets the
     * commit go ahead even after the activity's state has been saved, as can happen when a network
     * callback arrives late. The static flag is set here and in the other two dialog methods.
     * While it stays true, none of the three dialogs can open.
     */
    private void showRuleDialog(boolean state) {
        if (!H5SmallGameDialogState.isShowing) {
            Fragment newFragment = new H5SmallGameRankRuleDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAuto", state);
            newFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                .add(newFragment, "")
                .commitAllowingStateLoss();
            H5SmallGameDialogState.isShowing = true;
        }
    }

    /**
     * Taps within 1000 ms of the last accepted tap are ignored. For example, taps at 5000, 5800
     * and 6100 ms lead to loads at 5000 and 6100 only. A tap on tab 2 toggles tabIndex between 1
     * and 2 and swaps the two labels, so tab 1 always shows the ranking being viewed. A tap on tab
     * 1 only reloads the current tab. Either way the list reloads with refresh=true.
     */
    private void switchTab(int index) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            if (index == 2) {
                if (tabIndex == 1) {
                    tabIndex = 2;
                    activityH5SmallGameRankTab1Tv.setText("昨日排名");
                    activityH5SmallGameRankTab2Tv.setText("当前排名");
                } else {
                    tabIndex = 1;
                    activityH5SmallGameRankTab1Tv.setText("当前排名");
                    activityH5SmallGameRankTab2Tv.setText("昨日排名");
                }
            }
            ((SmallGameRankPresenter) getPresenter()).loadRankList(tabIndex, gameId, true);
        }
    }

    /**
     * Fills the user's own row with the rank, the avatar (default header image on load or error),
     * the nickname, and the score followed by the "分" suffix.
     */
    private void showMyRank(H5SmallGameRankListDataBean.DataBean.MyScoreBean myRankData) {
        activityH5SmallGameRankMineRankTv.setText(myRankData.getRankNum());

        RequestOptions requestOptions2 = new RequestOptions()
                .placeholder(R.drawable.ic_login_def_header).error(R.drawable.ic_login_def_header);

        Glide.with(this).load(myRankData.getHeadImgUrl())
                .apply(requestOptions2)
                .into(activityH5SmallGameRankMineHeaderIv);

        activityH5SmallGameRankMineNameTv.setText(myRankData.getNickName());
        activityHuSmallGameMineGradeTv.setText(myRankData.getScore() + "分");
    }

    /**
     * The parameter shadows the field, so this.awardList is the adapter's list. It is cleared and
     * refilled in place rather than reassigned, which keeps the adapter attached to the same
     * instance. A null argument would throw in addAll.
     */
    private void updateAwardList(List<H5SmallGameRankDataBean.FourToOneHundredRewardBean> awardList) {
        this.awardList.clear();
        this.awardList.addAll(awardList);
        awardAdapter.notifyDataSetChanged();
    }

    /**
     * 开始排行榜倒计时
     *
     * @param time long
     */
    private void startCountDown(long time) {
        // Only one timer may exist. On a repeat data load the old one is cancelled and replaced,
        // so two timers never write to the same views. Both branches build the same timer, which
        // ticks every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    // The formatted time is split on ':' into three parts for hours, minutes and
                    // seconds. The null checks skip views that are no longer bound.
                    String[] times = TimeFormatUtils.formatTime(millisUntilFinished).split(":");//{00,00,00}
                    if (activityH5SmallGameRankTimeHoursTv != null) activityH5SmallGameRankTimeHoursTv.setText(times[0]);
                    if (activityH5SmallGameRankTimeMinuteTv!=null) activityH5SmallGameRankTimeMinuteTv.setText(times[1]);
                    if (activityH5SmallGameRankTimeSecondTv!=null) activityH5SmallGameRankTimeSecondTv.setText(times[2]);
                }

                // When the ranking period ends, the game info and the current tab's first page are
                // requested again. The new game info comes back through setH5SmallGameRankData,
                // which starts the next countdown.
                @Override public void onFinish() {
                    ((SmallGameRankPresenter) getPresenter()).loadGameInfo(gameId);
                    ((SmallGameRankPresenter) getPresenter()).loadRankList(tabIndex, gameId, true);
                }
            }.start();
        } else {
            countDownTimer.cancel();
            countDownTimer = null;

            countDownTimer = new CountDownTimer(time, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    String[] times = TimeFormatUtils.formatTime(millisUntilFinished).split(":");//{00,00,00}
                    if (activityH5SmallGameRankTimeHoursTv != null) activityH5SmallGameRankTimeHoursTv.setText(times[0]);
                    if (activityH5SmallGameRankTimeMinuteTv!=null) activityH5SmallGameRankTimeMinuteTv.setText(times[1]);
                    if (activityH5SmallGameRankTimeSecondTv!=null) activityH5SmallGameRankTimeSecondTv.setText(times[2]);
                }

                @Override public void onFinish() {
                    ((SmallGameRankPresenter) getPresenter()).loadGameInfo(gameId);
                    ((SmallGameRankPresenter) getPresenter()).loadRankList(tabIndex, gameId, true);
                }
            }.start();
        }
    }

    /**
     * Fills the podium slots in list order, at most three. Entries past the third are ignored, and
     * slots without an entry keep what they showed before. For example, a list of size 2 fills
     * first and second and leaves third unchanged. Each reward is shown as "+" plus the amount
     * plus "元".
     */
    private void showTopThree(List<H5SmallGameRankDataBean.TopThreeUserRewardBean> dataList) {
        int size = dataList.size();
        if (size > 0) {
            H5SmallGameRankDataBean.TopThreeUserRewardBean bean = dataList.get(0);
            activityH5SmallGameRankFirstNameTv.setText(bean.getNickName());
            activityH5SmallGameRankFirstPriceTv.setText("+" + bean.getRewardMoney() + "元");
            RequestOptions requestOptions2 = new RequestOptions()
                    .placeholder(R.drawable.ic_login_def_header).error(R.drawable.ic_login_def_header);
            Glide.with(this).load(bean.getHeadImgUrl())
                    .apply(requestOptions2)
                    .into(activityH5SmallGameRankFirstUserIv);
        }
        if (size > 1) {
            H5SmallGameRankDataBean.TopThreeUserRewardBean bean = dataList.get(1);
            activityH5SmallGameRankSecondNameTv.setText(bean.getNickName());
            activityH5SmallGameRankSecondPriceTv.setText("+" + bean.getRewardMoney() + "元");
            RequestOptions requestOptions2 = new RequestOptions()
                    .placeholder(R.drawable.ic_login_def_header).error(R.drawable.ic_login_def_header);
            Glide.with(this).load(bean.getHeadImgUrl())
                    .apply(requestOptions2)
                    .into(activityH5SmallGameRankSecondUserIv);
        }
        if (size > 2) {
            H5SmallGameRankDataBean.TopThreeUserRewardBean bean = dataList.get(2);
            activityH5SmallGameRankThirdNameTv.setText(bean.getNickName());
            activityH5SmallGameRankThirdPriceTv.setText("+" + bean.getRewardMoney() + "元");
            RequestOptions requestOptions2 = new RequestOptions()
                    .placeholder(R.drawable.ic_login_def_header).error(R.drawable.ic_login_def_header);
            Glide.with(this).load(bean.getHeadImgUrl())
                    .apply(requestOptions2)
                    .into(activityH5SmallGameRankThirdUserIv);
        }
    }


    /**
     * Load-more asks for the next page with refresh=false, and setH5SmallGameRankListData appends
     * it to rankList.
     */
    private void initListener() {
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                ((SmallGameRankPresenter) getPresenter()).loadRankList(tabIndex, gameId, false);
            }
        });

        nestedScrollView.setScanScrollChangedListener(new MyScrollView.ScrollChangeListener() {
            @Override public void onScrollBottom() {

            }

            @Override public void onScrollTop() {
                if (activityH5SmallGameBackTopIb!=null) {
                    activityH5SmallGameBackTopIb.setVisibility(View.GONE);
                }
            }

            // Scrolling down ends any pending load-more animation and shows the back-to-top
            // button. onScrollTop hides the button again.
            @Override public void onScrollDown() {
                refreshLayout.finishLoadMore();
                if (activityH5SmallGameBackTopIb!=null) {
                    activityH5SmallGameBackTopIb.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A missing "gameId" extra becomes "0", which onResume turns into finish(). The EventBus
     * registration here is paired with the unregister call in onDestroy.
     */
    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra("gameId") == null ? "0" : intent.getStringExtra("gameId");
        }
        EventBus.getDefault().register(this);


        // Underlines the rule link text in the top bar, keeping anti-aliasing on.
        topNavigationBarRightTextTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Each list is created before its adapter and handed to it. Later updates change these
        // same instances in place and then notify the adapter.
        awardList = new ArrayList<>();
        awardAdapter = new H5SmallGameRankAwardRecyclerViewAdapter(this, awardList);
        activityH5SmallGameRankAwardRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        activityH5SmallGameRankAwardRecyclerView.setAdapter(awardAdapter);
        // Nested scrolling is turned off so that the outer MyScrollView scrolls both lists as part
        // of the page.
        activityH5SmallGameRankAwardRecyclerView.setNestedScrollingEnabled(false);
        activityH5SmallGameRankAwardRecyclerView.setFocusableInTouchMode(false);

        rankList = new ArrayList<>();
        rankListAdapter = new H5SmallGameRankListRecyclerViewAdapter(this, rankList);
        activityH5SmallGameRankRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        activityH5SmallGameRankRecyclerView.setAdapter(rankListAdapter);
        activityH5SmallGameRankRecyclerView.setNestedScrollingEnabled(false);
        activityH5SmallGameRankRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * Passes startVal and date to the invalid-reward dialog. The presenter's loadInvalidInfo is
     * called only when the dialog is actually opened.
     */
    private void showInvalidDialog(int count, String detail) {
        if (!H5SmallGameDialogState.isShowing) {
            Fragment newFragment = new H5SmallGameRankInvalidDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("startVal", count);
            bundle.putString("date", detail);
            newFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                .add(newFragment, "")
                .commitAllowingStateLoss();
            H5SmallGameDialogState.isShowing = true;
            ((SmallGameRankPresenter) getPresenter()).loadInvalidInfo(gameId);
        }
    }


    /**
     * Passes type 1, the unclaimed-reward data as a Parcelable, and the game name to the award
     * dialog.
     */
    private void showAwardDialog(H5SmallGameRankDataBean.NoReceiveDataBean dataBean,
        String gameName) {
        if (!H5SmallGameDialogState.isShowing) {
            Fragment newFragment = new GetH5SmallGameAwardDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putParcelable("data", dataBean);
            bundle.putString("name", gameName);
            newFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                .add(newFragment, "")
                .commitAllowingStateLoss();
            H5SmallGameDialogState.isShowing = true;
        }
    }

    /**
     * Launches the game browser only after game info has set gameUrl. The browser gets the URL,
     * game type "1", gameId, orientation and platform.
     */
    private void openGameBrowser() {
        if (!"".equals(gameUrl)) {
            Intent intent = new Intent(this, H5SmallGameBrowserActivity.class);
            intent.putExtra("url", gameUrl);
            intent.putExtra("gameType", "1");
            intent.putExtra("gameId", gameId);
            intent.putExtra("isLandscape", isLandscape);
            intent.putExtra("gamePlatform", gamePlatform);
            startActivity(intent);
        }
    }

    protected SmallGameRankView getRankView() {
        return this;
    }
}

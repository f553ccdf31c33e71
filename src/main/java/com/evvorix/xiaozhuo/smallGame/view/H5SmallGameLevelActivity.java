/*
 * Shows the level-reward screen for one small game. It reads the game id from the launching
 * intent, asks the presenter for level data every time the screen resumes, and fills the header,
 * totals and reward list when setH5SmallGameLevelData is called back. A tap on a reward row opens
 * the game in H5SmallGameBrowserActivity, shows a toast, or asks the presenter to claim the
 * reward. A claim result shows an award dialog and reloads the data. Both dialogs check the shared
 * H5SmallGameDialogState.isShowing flag, and neither is added while it is set.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.customview.MyScrollView;
import com.evvorix.xiaozhuo.mvp.presenter.H5SmallGameLevelPresenter;
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameLevelView;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameLevelAwardRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelGetAwardBean;
import com.evvorix.xiaozhuo.smallGame.dialog.GetH5SmallGameAwardDialogFragment;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameLevelRuleDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.ActivityHelper;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class H5SmallGameLevelActivity extends BaseActivity implements
    H5SmallGameLevelView {

    @BindView(R.id.top_navigation_bar_back_iv)
    ImageView topNavigationBarBackIv;
    @BindView(R.id.top_navigation_bar_line_view)
    View topNavigationBarLineView;
    @BindView(R.id.nestScrollView)
    MyScrollView nestScrollView;
    @BindView(R.id.top_navigation_bar_right_text_tv)
    TextView topNavigationBarRightTextTv;
    @BindView(R.id.top_navigation_bar_rl)
    RelativeLayout topNavigationBarRl;
    @BindView(R.id.activity_h5_small_game_level_bg_iv)
    ImageView activityH5SmallGameLevelBgIv;
    @BindView(R.id.activity_h5_small_game_level_icon_iv)
    ImageView activityH5SmallGameLevelIconIv;
    @BindView(R.id.activity_h5_small_game_level_step_iv)
    ImageView activityH5SmallGameLevelStepIv;
    @BindView(R.id.activity_h5_small_game_level_name_tv)
    TextView activityH5SmallGameLevelNameTv;
    @BindView(R.id.activity_h5_small_game_level_award_tips_tv)
    TextView activityH5SmallGameLevelAwardTipsTv;
    @BindView(R.id.activity_level_h5_small_game_high_grade_tv)
    TextView activityLevelH5SmallGameHighGradeTv;
    @BindView(R.id.activity_h5_small_game_level_button)
    Button activityH5SmallGameLevelButton;
    @BindView(R.id.activity_level_h5_small_game_recycler_view)
    RecyclerView activityLevelH5SmallGameRecyclerView;

    /**
     * game id
     */
    private String gameId = "";
    /**
     * url
     */
    private String url = "";
    /**
     * 点击时间
     */
    private long lastClickTime = 0;
    /**
     * 是否横屏
     */
    private boolean isLandscape = false;
    /**
     * 所属平台类型
     */
    private String gamePlatform = "1";

    /**
     * The adapter and rewardRules share one list object. It is created once in initView and later
     * cleared and refilled, never reassigned.
     */
    private H5SmallGameLevelAwardRecyclerViewAdapter rewardAdapter;
    private List<H5SmallGameLevelBean.RewardRuleBean> rewardRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.Companion.apply(this);
        // initView must run first, because initListener sets the click listener on the adapter
        // that initView creates.
        initView();
        initListener();
    }

    private void initView() {
        // The game id is the only extra read here; when it is missing or empty, finish is called.
        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra("gameId");
            if (gameId == null || "".equals(gameId)) {
                finish();
            }
        }
        // setFlags replaces the paint flags with underline plus anti-aliasing, so the top bar's
        // right-hand rule text is drawn underlined.
        topNavigationBarRightTextTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        rewardRules = new ArrayList<>();
        rewardAdapter = new H5SmallGameLevelAwardRecyclerViewAdapter(this, rewardRules);
        activityLevelH5SmallGameRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        activityLevelH5SmallGameRecyclerView.setAdapter(rewardAdapter);
        // With nested scrolling off, the reward list moves with the enclosing scroll view instead
        // of scrolling on its own.
        activityLevelH5SmallGameRecyclerView.setNestedScrollingEnabled(false);
        activityLevelH5SmallGameRecyclerView.setFocusableInTouchMode(false);
    }

    private void initListener() {
        rewardAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The size check skips a tap whose position is past the current list, for example
                // after a refill with fewer rules. The receive status picks the action: "0" opens
                // the game, "1" only shows a toast, "2" sends a claim request, and any other value
                // does nothing.
                if (rewardRules != null && rewardRules.size() > position) {
                    String status = rewardRules.get(position).getReceiveStatus();
                    switch (status) {
                        case "0":
                            launchBrowser();
                            break;
                        case "1":
                            ToastUtils.showShort("当前奖励已领取，去试试其他挑战吧！");
                            break;
                        case "2":
                            // ignore repeated taps within one second
                            if (System.currentTimeMillis() - lastClickTime > 1000) {
                                // Example: with a claim accepted at 5000 ms, a tap at 5800 ms is
                                // dropped because 800 is not over 1000, while a tap at 6100 ms is
                                // sent. Since lastClickTime starts at 0, the first tap always
                                // passes.
                                lastClickTime = System.currentTimeMillis();
                                ((H5SmallGameLevelPresenter) getPresenter()).receiveLevelAward(gameId, rewardRules.get(position).getId());
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_small_game_level;
    }

    @Override
    protected H5SmallGameLevelPresenter createPresenter() {
        return new H5SmallGameLevelPresenter();
    }

    protected H5SmallGameLevelView getLevelView() {
        return this;
    }

    @Override
    protected BaseView createView() {
        getLevelView();
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means that returning from the game browser refreshes the high
        // score and the reward states. The loading dialog shown here is hidden in both data
        // callbacks.
        showLoadingDialog2();
        ((H5SmallGameLevelPresenter) getPresenter()).getLevelData(gameId);
    }

    @OnClick({R.id.top_navigation_bar_back_iv, R.id.top_navigation_bar_right_text_tv,
            R.id.activity_h5_small_game_level_button})
    public void clickEvent(View view) {
        // Back always closes the screen. Every other button is blocked while offline, and only a
        // toast is shown.
        if (view.getId() == R.id.top_navigation_bar_back_iv) {
            finish();
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            int id = view.getId();
            if (id == R.id.top_navigation_bar_back_iv) {
                finish();
            } else if (id == R.id.top_navigation_bar_right_text_tv) {
                // When opened from the top-bar text, the rule dialog gets isAuto false; the
                // automatic opening after data loads passes true.
                showRuleDialog(false);
            } else if (id == R.id.activity_h5_small_game_level_button) {
                launchBrowser();
            }
        } else {
            ToastUtils.showShort(getString(R.string.internet_error));
        }
    }

    /**
     * 跳转游戏,用浏览器打开
     */
    private void launchBrowser() {
        // While url is still empty, for instance before the first level data arrives, a launch
        // request does nothing. Otherwise the browser gets the url, game id, orientation and
        // platform from the last loaded data, plus a fixed gameType of "3".
        if (!"".equals(url)) {
            Intent intent = new Intent(this, H5SmallGameBrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("gameId", gameId);
            intent.putExtra("gameType", "3");
            intent.putExtra("isLandscape", isLandscape);
            intent.putExtra("gamePlatform", gamePlatform);
            startActivity(intent);
        }
    }

    @Override
    public void setH5SmallGameLevelData(H5SmallGameLevelBean.DataBean data) {
        hideLoadingDialog2();
        // The url, platform and orientation are stored before the list is refreshed, so a row
        // tapped right afterwards opens the game with the new values. isLandscape is true only for
        // the exact string "1".
        url = data.getOpenUrl();
        gamePlatform = data.getGamePlatform();
        isLandscape = "1".equals(data.getIsLandScape());
        // The icon's corner radius is 11 dp converted to pixels, and header_img is shown while the
        // icon loads and if the load fails.
        RequestOptions requestOptions1 = new RequestOptions()
                .error(R.drawable.header_img)
                .placeholder(R.drawable.header_img)
                .transform(new RoundedCorners(DensityUtils.dpToPx(11.0F)));
        Glide.with(this).load(data.getIconPath()).apply(requestOptions1).into(activityH5SmallGameLevelIconIv);
        Glide.with(this).load(data.getBackgroundPath()).apply(new RequestOptions().centerCrop()).into(activityH5SmallGameLevelBgIv);
        activityH5SmallGameLevelNameTv.setText(data.getName());
        activityH5SmallGameLevelAwardTipsTv.setText("总奖励：" + data.getTotalRewardMoney() + "元" + " / " + "已领取：" + data.getTotalReceiveMoney() + "元");
        activityLevelH5SmallGameHighGradeTv.setText("当前最高：" + data.getHighScore() + "分");

        // Refilling in place keeps the same list object that was passed to the adapter's
        // constructor; notifyDataSetChanged then redraws every row.
        rewardRules.clear();
        rewardRules.addAll(data.getRewardRule());
        rewardAdapter.notifyDataSetChanged();

        if (data.getHasRuleAlert() == 1) {
            showRuleDialog(true);
            ((H5SmallGameLevelPresenter) getPresenter()).markRuleAlertShown(gameId);
        }
    }

    @Override
    public void setH5SmallGameLevelGetAwardData(H5SmallGameLevelGetAwardBean.DataBean data) {
        hideLoadingDialog2();
        // If the shared flag is already set, no award dialog is added, but the level data below is
        // still reloaded so the claimed row's status refreshes.
        if (!H5SmallGameDialogState.isShowing) {
            H5SmallGameDialogState.isShowing = true;

            GetH5SmallGameAwardDialogFragment getH5SmallGameAwardDialog = new GetH5SmallGameAwardDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("price", data.getRewardMoney());
            bundle.putInt("type", 2);
            bundle.putString("tips", data.getRewardText());
            getH5SmallGameAwardDialog.setArguments(bundle);
            // commitAllowingStateLoss lets the dialog be added even when the response arrives
            // after the activity has saved its state, at the cost that the addition may be lost on
            // restore.
            getSupportFragmentManager().beginTransaction().add(getH5SmallGameAwardDialog, "").commitAllowingStateLoss();
        }

        ((H5SmallGameLevelPresenter) getPresenter()).getLevelData(gameId);
    }

    /**
     * 弹出规则弹窗
     */
    private void showRuleDialog(boolean isAuto) {

        // The flag is static and also guards the award dialog. This activity only ever sets it to
        // true, and setting it before the transaction turns away a second call that arrives before
        // the dialog appears.
        if (H5SmallGameDialogState.isShowing) {
            return;
        }
        H5SmallGameDialogState.isShowing = true;

        H5SmallGameLevelRuleDialogFragment dialog = new H5SmallGameLevelRuleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuto", isAuto);
        dialog.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();

    }
}

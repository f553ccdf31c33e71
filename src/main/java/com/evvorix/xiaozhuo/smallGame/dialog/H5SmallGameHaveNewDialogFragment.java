/*
 * Shows newly available small games in a horizontal list that snaps page by page, with a row of
 * dot indicators below, and opens the chosen game's screen. initView reads the "gameList" argument
 * and attaches the adapter and a PagerSnapHelper. It then builds one dot per group of six games
 * and registers the click and scroll listeners. The scroll listener treats currentPage as the
 * index of the dot lit last time, so that field must match the highlighted dot. Tapping a game
 * starts a rank or level activity and closes the dialog; the bottom button only closes it.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameHaveNewRecyclerViewAdapter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameLevelActivity;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameRankActivity;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 小游戏红点弹窗 DialogFragment 类
 *
 */
public class H5SmallGameHaveNewDialogFragment extends H5SmallGameBaseDialogFragment {

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_sub_title_tv)
    TextView dialogSubTitleTv;
    @BindView(R.id.dialog_content_recyclerView)
    RecyclerView dialogContentRecyclerView;
    @BindView(R.id.dialog_indicator_layout)
    LinearLayout dialogIndicatorLayout;
    @BindView(R.id.dialog_button)
    Button dialogButton;
    @BindView(R.id.dialog_tips_tv)
    TextView dialogTipsTv;

    private CountDownTimer countDownTimer;

    /**
     * Index of the indicator child currently shown red; starts at 0 to match the first dot drawn
     * red by addIndicators.
     */
    private int currentPage = 0;

    /**
     * Adds dataSize dots: the first is red and the others white, each after the first with an 8dp
     * left margin. A count of 0 adds none.
     */
    private void addIndicators(int dataSize) {
        for (int i = 0; i < dataSize; i++) {
            // 创建页码指示器
            ImageView indicator = new ImageView(getContext());

            // 为了让圆点之间有间距，给第一个之外的指示器设置左边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if (i != 0) {
                indicator.setImageResource(R.mipmap.dialog_white_dot); // 未选中状态
                params.leftMargin = DensityUtils.dpToPx(8.0F);
            } else {
                indicator.setImageResource(R.mipmap.dialog_red_dot); // 选中状态
            }

            // 将指示器添加到 LinearLayout 中
            dialogIndicatorLayout.addView(indicator, params);
        }
    }

    /**
     * Whites out the dot at currentPage and lights the dot at page. getChildAt returns null for an
     * index outside the children, which the null checks absorb. The caller must set currentPage
     * afterwards.
     */
    private void updateIndicator(int page) {
        //设置老状态的图片变更为默认状态
        ImageView beforeIndicator = (ImageView) dialogIndicatorLayout.getChildAt(currentPage);
        if (beforeIndicator != null) {
            beforeIndicator.setImageResource(R.mipmap.dialog_white_dot);
        }

        //设置新状态的图片变更为提亮状态
        ImageView afterIndicator = (ImageView) dialogIndicatorLayout.getChildAt(page);
        if (afterIndicator != null) {
            afterIndicator.setImageResource(R.mipmap.dialog_red_dot);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The button is made usable whenever arguments are present, whether or not a list came
            // with them.
            dialogButton.setEnabled(true);
            dialogButton.setClickable(true);

            ArrayList<NewH5SmallGameBean.DataBean.NewGameBean> gameList = bundle.getParcelableArrayList("gameList");

            if (gameList != null) {
                dialogContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                H5SmallGameHaveNewRecyclerViewAdapter adapter = new H5SmallGameHaveNewRecyclerViewAdapter(getContext(), gameList);
                dialogContentRecyclerView.setAdapter(adapter);

                // The snap helper makes scrolling settle on whole pages rather than stopping
                // midway.
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(dialogContentRecyclerView);

                // Six games per page rounded up: 13 games gives 13 / 6.0 ≈ 2.17, so 3 dots; 12
                // gives 2; an empty list gives none.
                int pageNum = (int) Math.ceil(gameList.size() / 6.0);
                addIndicators(pageNum);

                adapter.setItemClickListener(new H5SmallGameHaveNewRecyclerViewAdapter.HaveNewItemClickListener() {
                    @Override
                    public void onNestedItemClick(int pageIndex, int position) {
                        // Converts the page-relative slot to a list index. For example, page 1,
                        // slot 2 gives 2 + 1 * 6 = 8, the ninth game.
                        int nowClickRealIndex = position + pageIndex * 6;

                        // Skips taps on slots past the end of the list, such as index 14 with 13
                        // games.
                        if (gameList.size() > nowClickRealIndex) {
                            Intent intent = new Intent();

                            // rewardType 1 opens the rank screen and any other value opens the
                            // level screen. Both receive the id as a string under "gameId".
                            if (gameList.get(nowClickRealIndex).getRewardType() == 1) {
                                intent.setClass(getContext(), H5SmallGameRankActivity.class);
                                intent.putExtra("gameId", "" + gameList.get(nowClickRealIndex).getId());
                            } else {
                                intent.setClass(getContext(), H5SmallGameLevelActivity.class);
                                intent.putExtra("gameId", "" + gameList.get(nowClickRealIndex).getId());
                            }

                            startActivity(intent);

                            // Dismisses after starting the activity, so the dialog does not stay
                            // over the game.
                            dismissAllowingStateLoss();
                        }
                    }
                });

                dialogContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The bound field is nulled on unbind, so it is re-checked before each use
                        // in this callback.
                        if (dialogContentRecyclerView != null && dialogContentRecyclerView.getLayoutManager() != null
                                && dialogContentRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) dialogContentRecyclerView.getLayoutManager();

                            // Updates only when some item is fully visible. Mid-swipe, when none
                            // is, the dots stay unchanged.
                            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
                                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                                // updateIndicator must run before currentPage changes, or the
                                // previously lit dot would never be reset.
                                updateIndicator(lastPosition);
                                currentPage = lastPosition;
                            }
                        }
                    }
                });
            }
        }
    }

    @OnClick({
            R.id.dialog_button
    })
    public void clickEvent() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a timer if one was set and drops the reference once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_h5_small_game_have_new_dialog_fragment;
    }
}

/*
 * Shows a reward dialog whose content depends on the integer "type" argument. Type 0 shows a plain
 * amount, type 1 shows a challenge-rank reward built from a parcelable record, and type 2 shows a
 * price with a tip line. initView stores the chosen type in awardType. clickEvent then reads it,
 * so it reports a rank-award event only for type 1 before dismissing. Any other type value leaves
 * the layout as inflated.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.common.GameEventReporter;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankDataBean;

/**
 * 关于领取奖励时的弹窗的DialogFragment 类
 *
 */
public class GetH5SmallGameAwardDialogFragment extends H5SmallGameBaseDialogFragment {

    //标题
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_price_unit_tv)
    TextView dialogPriceUnitTv;
    //金额
    @BindView(R.id.dialog_price_tv)
    TextView dialogPriceTv;
    //前往提现
    @BindView(R.id.dialog_go_withdrawal_tv)
    TextView dialogGoWithdrawalTv;
    //立即领取按钮
    @BindView(R.id.dialog_btn)
    Button dialogBtn;

    //记录是挑战游戏的弹窗还是金额的弹窗
    private int awardType = 0;


    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" falls back to 0, the plain amount case.
            awardType = bundle.getInt("type", 0);

            // Type 0 hides the secondary line, and the amount shows "0" when "rewardMoney" is
            // absent.
            if (awardType == 0) {
                dialogGoWithdrawalTv.setVisibility(View.GONE);

                String rewardMoney = bundle.getString("rewardMoney", "0");
                dialogPriceTv.setText(rewardMoney);
            } else if (awardType == 1) {
                // Types 1 and 2 cannot be cancelled, so the button is the way to close them.
                setNotCancelable();

                H5SmallGameRankDataBean.NoReceiveDataBean noReceiveDataBean = bundle.getParcelable("data");

                // Without the record or its date, the dialog closes itself instead of showing
                // empty fields. The clickable call below still runs in that case.
                if (noReceiveDataBean != null && noReceiveDataBean.getDate() != null) {
                    //来自待领取弹窗
                    String gameName = bundle.getString("name", "");
                    // For example, rank 3 yields a line ending in 挑战排名第3, with the game name from
                    // the "name" argument in quotes.
                    dialogGoWithdrawalTv.setText("“" + gameName + "”挑战排名第" + noReceiveDataBean.getRankNum());

                    dialogTitleTv.setText("恭喜获得" + noReceiveDataBean.getDate() + "挑战奖励");
                    dialogPriceTv.setText(noReceiveDataBean.getRewardMoney());

                    dialogBtn.setText("立即领取");
                } else {
                    dismissAllowingStateLoss();
                }

                // Here the secondary line only carries info text, so it is made non-clickable.
                dialogGoWithdrawalTv.setClickable(false);
            } else if (awardType == 2) {
                setNotCancelable();

                String price = bundle.getString("price", "0");
                dialogPriceTv.setText(price);

                String tips = bundle.getString("tips", "");
                dialogGoWithdrawalTv.setText(tips);

                dialogGoWithdrawalTv.setClickable(false);
            }
        }
    }

    @OnClick({
            R.id.dialog_go_withdrawal_tv,
            R.id.dialog_btn
    })
    public void clickEvent(View view) {
        // Only dialog_btn acts. Taps on the withdrawal text reach the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.dialog_btn:
                // The event is reported before dismissal, and only for the rank-reward case. Types
                // 0 and 2 just close.
                if (awardType == 1) {
                    GameEventReporter.reportRankAwardReceived();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_h5_small_game_get_award_dialog_fragment;
    }
}

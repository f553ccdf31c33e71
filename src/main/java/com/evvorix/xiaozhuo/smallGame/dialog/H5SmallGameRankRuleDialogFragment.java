/*
 * Shows the expert challenge rules behind a single confirm button. With the "isAuto" argument set,
 * the button stays disabled for a three-second countdown and is enabled again in onFinish.
 * onDestroyView cancels the timer so it no longer fires after the view is torn down.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;

/**
 * 达人挑战赛规则弹窗 DialogFragment 类
 *
 */
public class H5SmallGameRankRuleDialogFragment extends H5SmallGameBaseDialogFragment {

    @BindView(R.id.dialog_button)
    Button dialogButton;


    /**
     * Starts at 3 and drops by one with each tick as it is shown.
     */
    private int countdownSeconds = 3;
    private CountDownTimer countDownTimer;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Back presses and outside taps cannot close this dialog, so the button is required.
        setNotCancelable();

        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isAuto = bundle.getBoolean("isAuto", false);

            if (isAuto) {
                // Both flags are cleared so the button ignores taps until the countdown finishes.
                dialogButton.setEnabled(false);
                dialogButton.setClickable(false);

                dialogButton.setText("我知道了(3s)");
                // Total 3000 ms, ticking once per 1000 ms.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Guards against ticks that land after unbind has set the field to null.
                        if (dialogButton != null) {
                            // The value is shown and then decremented, so 3 appears first and the
                            // next tick shows 2.
                            dialogButton.setText("我知道了(" + countdownSeconds-- + ")");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (dialogButton != null) {
                            dialogButton.setText("我知道了");

                            dialogButton.setEnabled(true);
                            dialogButton.setClickable(true);
                        }
                    }
                }.start();
            } else {
                // Without auto mode the button can be used immediately.
                dialogButton.setEnabled(true);
                dialogButton.setClickable(true);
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
        // Cancelling keeps onTick and onFinish from running once the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_h5_small_game_rank_rule_dialog_fragment;
    }
}

/*
 * Shows the level-game rules with a single confirm button. When the "isAuto" argument is true, the
 * button stays disabled during a three-second countdown. The timer is kept in a field so
 * onDestroyView can cancel it.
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
 * 关卡小游戏的规则弹窗 DialogFragment 类
 *
 */
public class H5SmallGameLevelRuleDialogFragment extends H5SmallGameBaseDialogFragment {

    @BindView(R.id.dialog_button)
    Button dialogButton;

    /**
     * Read and then decremented on each tick, so the label counts down from 3.
     */
    private int countdownSeconds = 3;
    private CountDownTimer countDownTimer;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Always non-cancelable, so the button is the only way out.
        setNotCancelable();

        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isAuto = bundle.getBoolean("isAuto", false);

            if (isAuto) {
                // Both enabled and clickable are switched off, so taps are blocked until onFinish
                // restores them.
                dialogButton.setEnabled(false);
                dialogButton.setClickable(false);

                dialogButton.setText("我知道了(3s)");
                // Runs for 3000 ms with a tick every 1000 ms.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // The null check covers callbacks arriving after unbind has cleared the
                        // field.
                        if (dialogButton != null) {
                            // The first tick shows 3, then the counter becomes 2 for the next
                            // tick.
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
                // Without auto mode the button works at once.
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
        // Cancelling stops callbacks from firing after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_h5_small_game_level_rule;
    }
}

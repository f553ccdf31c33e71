/*
 * Countdown timer for a button. Each tick shows a label followed by the remaining whole seconds in
 * brackets. At the end it shows a finish label, re-enables the button, and sets white text and a
 * background.
 */
package com.evvorix.xiaozhuo.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.evvorix.xiaozhuo.R;

public class VerifyCodeCountDownTimer extends CountDownTimer {
    private Button button;
    private String tickText;
    private String finishText;
    private int finishBackground;
    public VerifyCodeCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button=button;
    }

    public void setFinishBackground(int resId) {
        this.finishBackground = resId;
    }

    @Override
    public void onTick(long l) {
        // An empty or null tickText falls back to the default label. For example, 4,999 ms shows
        // (4).
        if(TextUtils.isEmpty(tickText)){
            button.setText("好哒~("+l/1000+")");
        }else{
            button.setText(tickText+"("+l/1000+")");
        }

    }

    @Override
    public void onFinish() {
        if(TextUtils.isEmpty(finishText)){
            button.setText("好哒，我知道了~");
        }else{
            button.setText(finishText);
        }
        button.setClickable(true);
        button.setEnabled(true);
        button.setTextColor(0xffffffff);
        // A value of 0 means no background was set, so the default drawable is used.
        if (finishBackground != 0) {
            button.setBackgroundResource(finishBackground);
        }else{
            button.setBackgroundResource(R.drawable.dialog_button_shape);
        }
    }
}

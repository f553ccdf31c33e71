/*
 * Countdown timer for a button. Each tick shows the remaining whole seconds. On finish it restores
 * the retry label, makes the button and the optional text view clickable, and sets a fixed text
 * colour.
 */
package com.evvorix.xiaozhuo.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

public class VerifyCodeTextCountDownTimer extends CountDownTimer {
    private Button button;
    private TextView textView;
    public VerifyCodeTextCountDownTimer(Button button,TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button=button;
        this.textView=textView;
    }

    @Override
    public void onTick(long l) {
        button.setText(l/1000+"秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
        button.setTextColor(Color.parseColor("#ff7800"));
        // The text view is optional, and passing null skips it.
        if(textView!=null){
            textView.setClickable(true);
        }
    }
}

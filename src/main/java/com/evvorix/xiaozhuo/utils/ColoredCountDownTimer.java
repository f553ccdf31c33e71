/*
 * Countdown timer for a button. Each tick shows the remaining whole seconds. At the end it
 * restores the retry label, makes the button clickable and applies the style chosen by styleType.
 */
package com.evvorix.xiaozhuo.utils;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvorix.xiaozhuo.R;

public class ColoredCountDownTimer extends CountDownTimer {
    private Button button;
    private int styleType;

    public ColoredCountDownTimer(Button button, long millisInFuture, long countDownInterval,int styleType) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.styleType=styleType;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59,800 ms shows as 59.
        button.setText(l / 1000 + "秒后重新获取");

    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
        //为按钮才设置色值和背景变化
        switch (styleType){
            case 0:
                button.setTextColor(0xffffffff);
                button.setBackgroundResource(R.drawable.page_button_shape);
                break;
            case 1:
                // setFlags replaces every paint flag with underline alone, which is why
                // anti-aliasing is switched back on next. Style values other than 0 and 1 change
                // nothing.
                button.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                button.getPaint().setAntiAlias(true);
                break;
        }

    }
}

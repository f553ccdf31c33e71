/*
 * Shows the ad's selling-point introduction and plays a two-step entry. First comes a 500 ms
 * bouncing drop whose values go to a listener built with this activity. Then the intro layout
 * scales from 0 to full size while fading in over 500 ms. A second listener, also given this
 * activity, is told when both steps have finished.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.meltara.speech.interact.AdIntroduceAnimEndListener;
import com.meltara.speech.interact.AdIntroduceTranslateListener;
import com.meltara.speech.interact.InteractBaseActivity;
import com.meltara.speech.util.DimenUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 广告介绍动画
 */
public class SpeechVoiceInteractEnterStyle3Activity extends InteractBaseActivity {

    public TextView tvAdIntroduce;
    public ViewGroup layoutAdIntroduce;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style3;
    }

    @Override
    public void initView() {
        super.initView();
        tvAdIntroduce = findViewById(R.id.xlx_voice_tv_ad_introduce);
        layoutAdIntroduce = findViewById(R.id.xlx_voice_layout_ad_introduce);
    }

    @Override
    public void onAdDetailLoaded(SingleAdDetailResult result) {
        super.onAdDetailLoaded(result);
        tvAdIntroduce.setText(result.sellingPoint.getPointIntroduce());

        // 先执行位移动画
        ValueAnimator translateYAnim = ValueAnimator.ofFloat(-DimenUtil.dp2px(60), 0);
        // Values go from minus dp2px(60) pixels to 0, a drop from 60 dp above the resting spot.
        translateYAnim.addUpdateListener(new AdIntroduceTranslateListener(this));
        translateYAnim.setDuration(500);
        // 加上弹跳效果
        translateYAnim.setInterpolator(new BounceInterpolator());

        // Made transparent before the set starts, so the layout does not appear at full size
        // during the drop.
        layoutAdIntroduce.setAlpha(0);
        // alpha由0到1，scaleX由0到1，scaleY由0到1
        PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder valuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        // A single ObjectAnimator drives scaleX, scaleY and alpha with the same fraction, so size
        // and opacity always match; halfway, the layout is as large as it is opaque.
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(layoutAdIntroduce, valuesHolder1, valuesHolder2, valuesHolder3);
        alphaAnim.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AdIntroduceAnimEndListener(this));
        // The scale-and-fade waits for the bounce to end, so the whole entry lasts about 1000 ms.
        animatorSet.playSequentially(translateYAnim, alphaAnim);
        animatorSet.start();
    }
}

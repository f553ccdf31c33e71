/*
 * Shows the ad's selling-point introduction and reward tip image, then grows the content layout
 * from 30% to full size while fading it in over 300 ms. The views bound in initView are used in
 * onAdDetailLoaded without null checks, so initView must run first. When the animation ends,
 * control goes back to the base activity through onEnterAnimationEnd.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.interact.InteractBaseActivity;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 内容缩放渐显入场动画
 */
public class SpeechVoiceInteractEnterStyle1Activity extends InteractBaseActivity {

    public TextView tvAdIntroduce;
    public ImageView ivBehavior;
    public ViewGroup layoutContent;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style1;
    }

    @Override
    public void initView() {
        super.initView();

        // Bound after super.initView(); onAdDetailLoaded dereferences all three views directly.
        tvAdIntroduce = findViewById(R.id.xlx_voice_tv_ad_introduce);
        ivBehavior = findViewById(R.id.xlx_voice_iv_behavior);
        layoutContent = findViewById(R.id.xlx_voice_layout_content);
    }

    @Override
    public void onAdDetailLoaded(SingleAdDetailResult result) {
        super.onAdDetailLoaded(result);
        // result.sellingPoint is read without a null check, so an ad detail without selling-point
        // data throws here.
        tvAdIntroduce.setText(result.sellingPoint.getPointIntroduce());

        String rewardTipImg = result.sellingPoint.getRewardTipImg();

        ImageLoader.getLoader().loadImage(this, rewardTipImg, ivBehavior);

        // 动画放大
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.3F, 1);
        valueAnimator.setDuration(300);
        // One animated value drives scale X, scale Y and alpha together, so at 0.3 the content is
        // 30% size and 30% opaque, and both reach 1 at the end.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layoutContent.setScaleY(value);
                layoutContent.setAlpha(value);
                layoutContent.setScaleX(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so onEnterAnimationEnd runs
                // either way.
                super.onAnimationEnd(animation);
                onEnterAnimationEnd();
            }
        });
        valueAnimator.start();
    }
}

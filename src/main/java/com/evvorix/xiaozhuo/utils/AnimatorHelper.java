/*
 * Animation helpers for views, built from property animators and view animations. The bounce and
 * "tomorrow" float animators are kept in static fields so later calls can cancel or replace them.
 * The slide toggle keeps one shared state in isSlid. The remaining factory and starter methods
 * either return a configured Animation for the caller to run, or start an animator and keep no
 * reference to it.
 */
package com.evvorix.xiaozhuo.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AnimatorHelper {

    /**
     * Holds the one running bounce animation. bounce and cancelBounce replace or clear it, so at
     * most one bounce runs at a time across all views.
     */
    private static ObjectAnimator bounceAnimator;

    /**
     * Slide state shared by every slideViews call, whatever targets are passed. It is true after a
     * slide-out has been started.
     */
    private static boolean isSlid;

    public static void cancelBounce() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
    }

    /**
     * @param distance    距离 单位dp
     */
    public static void slideViews(boolean isNeedSlide, int distance, ImageView... targets) {
        // A request that matches the current state returns without animating, so repeated
        // slide-out calls do not restart from zero.
        if (isSlid == isNeedSlide) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<Animator>();
        for (ImageView target : targets) {
            if (isNeedSlide) {
                // Example: a distance of 30 moves each target from 0 to dpToPx(30) px to the right
                // over 500 ms. The else branch animates the same distance back to 0.
                animatorList.add(ObjectAnimator.ofFloat(target, "translationX", 0, DensityUtils.dpToPx(distance)));
            } else {
                animatorList.add(ObjectAnimator.ofFloat(target, "translationX", DensityUtils.dpToPx(distance), 0));
            }
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        // Because the early return guarantees the two values differed, flipping here leaves isSlid
        // equal to isNeedSlide.
        isSlid = !isSlid;
    }

    public static Animation createSpinAnimation() {
        // 创建一个 RotateAnimation 对象来实现旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // 设置插值器和动画持续时间
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Makes one full turn about the view centre every 3000 ms and repeats until the animation
        // is cleared.
        rotateAnimation.setDuration(3000);

        // 设置动画重复模式为无限循环
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // 返回旋转动画对象
        return rotateAnimation;
    }

    // 左右摇晃
    public static Animation createWobbleAnimation(int frequency) {
        Animation animation = new RotateAnimation(0, 5,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The cycle interpolator swings the angle sinusoidally between -5 and 5 degrees. A
        // frequency of 3 gives three swings per 3000 ms run.
        animation.setInterpolator(new CycleInterpolator(frequency));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        return animation;
    }

    public static void pulse(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f, 0.9f);
        // Both scale animators repeat forever and no reference is stored, so this class has no way
        // to stop the pulse.
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to each child, so one 0.9 → 1.1 → 0.9 cycle
        // takes 500 ms.
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    public static void bounce(ImageView imageView) {
        // The previous animator is cancelled first, even if it was moving a different view.
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
        // The view rises 40 px and returns once per second.
        bounceAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -40f, 0f);
        bounceAnimator.setDuration(1000);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bounceAnimator.start();
    }

    public static void shake(View view) {
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, 20f, 0f, -20f, 0f);
        shakeAnimator.setDuration(200);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        // Five repeats after the first run give six 200 ms passes, about 1.2 s of shaking 20 px
        // each way.
        shakeAnimator.setRepeatCount(5);
        shakeAnimator.start();
    }


    public static Animation createHorizontalShakeAnimation(int frequency, int repeatCount) {
        // Arguments are fromX, toX, fromY, toY. With the cycle, only x swings between -15 and
        // 15 px, frequency times per 1000 ms run.
        Animation animation = new TranslateAnimation(0, -15, 0, 0);
        animation.setInterpolator(new CycleInterpolator(frequency));
        // The animation runs repeatCount + 1 times, so a repeatCount of 2 shakes for 3000 ms.
        animation.setRepeatCount(repeatCount);
        animation.setDuration(1000);
        return animation;
    }

    public static Animation createVerticalShakeAnimation(int frequency, int repeatCount) {
        // The y offset is -20 + 20 × the cycle value, so it starts at -20 and swings between -40
        // and 0 px, frequency times per 1000 ms.
        Animation animation = new TranslateAnimation(
                0, 0,
                -20, 0);
        animation.setInterpolator(new CycleInterpolator(frequency));
        animation.setRepeatCount(repeatCount);
        animation.setDuration(1000);
        return animation;
    }


    /**
     * Public static handle for the float animation. startTomorrowFloat will not start a second one
     * while this is non-null.
     */
    public static ObjectAnimator tomorrowAnimator;

    public static void startTomorrowFloat(View view) {
        // The animation starts only when the stored switch is true. A missing value defaults to
        // false.
        boolean switchState = (Boolean) SpUtil.get("under_way_tomorrow_reward_switch", Boolean.FALSE);
        if (switchState && tomorrowAnimator == null) {
            float currentTranslationY = view.getTranslationY();

            // The 5 px keyframes are absolute translationY values, so the view moves between its
            // current offset and 5 px twice per 500 ms.
            tomorrowAnimator = ObjectAnimator.ofFloat(view, "translationY", currentTranslationY, 5f, currentTranslationY, 5f, currentTranslationY);
            tomorrowAnimator.setDuration(500);
            tomorrowAnimator.setInterpolator(new LinearInterpolator());
            tomorrowAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            tomorrowAnimator.start();
        }
    }

    public static void cancelTomorrow() {
        if (tomorrowAnimator != null) {
            tomorrowAnimator.cancel();
            tomorrowAnimator = null;
        }
        // Clearing the stored switch makes later startTomorrowFloat calls do nothing until the
        // switch is set true again.
        SpUtil.put("under_way_tomorrow_reward_switch", Boolean.FALSE);
    }


}

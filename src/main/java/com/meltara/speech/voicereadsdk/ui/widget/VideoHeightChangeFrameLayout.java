/*
 * Animates this FrameLayout's height over 300 ms between modes held in the string state:
 * "default", "halfScreen" and "zeroScreen". enterZeroScreen shrinks to zeroScreenHeight, and
 * enterHalfScreen computes halfScreenHeight on its first run and animates to it. The animating
 * flag makes either call return early until the running animation ends. Each end handler casts
 * listener to VideoInteractActivity.InteractVideoHeightListener and calls into the activity: zero
 * mode calls onZeroScreen, and half mode updates the activity's modes, may restart the video,
 * posts a bus event and reports a statistic.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;
import data.event.analytics.util.StatisticsUtils;

/**
 * 描述：按半屏、零屏模式切换高度的视频容器
 */
public class VideoHeightChangeFrameLayout extends FrameLayout {

    /**
     * Set true when a transition starts and false only in that animation's onAnimationEnd.
     */
    public boolean animating = false;
    /**
     * halfScreenHeight is computed once and then reused. targetHeight holds the latest target, and
     * enterZeroScreen sets it to 0 even though it animates toward zeroScreenHeight.
     */
    public int halfScreenHeight = 0, targetHeight = 0;
    public String state = "default";
    public OnVideoHeightChangeListener listener;
    public boolean zeroModelEnabled = true;
    /**
     * Stays 0 unless enterHalfScreen takes its adapt == 0 branch, which sets it from
     * xlx_voice_dp_10.
     */
    public int zeroScreenHeight = 0;

    public VideoHeightChangeFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoHeightChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoHeightChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The end handlers cast any set listener to VideoInteractActivity.InteractVideoHeightListener.
     */
    public interface OnVideoHeightChangeListener {

    }

    public boolean isZeroScreen() {
        return state.equals("zeroScreen");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHasZeroModel(boolean zeroModelEnabled) {
        this.zeroModelEnabled = zeroModelEnabled;
    }

    public void setOnVideoHeightChangeListener(OnVideoHeightChangeListener listener) {
        this.listener = listener;
    }

    public void enterZeroScreen() {
        // The call returns early while a transition runs, when the mode is already zero, or after
        // setHasZeroModel(false).
        if (animating || isZeroScreen() || !zeroModelEnabled) {
            return;
        }
        targetHeight = 0;
        state = "zeroScreen";
        animating = true;
        // The animation starts from the current measured height, whatever mode the view was in.
        ValueAnimator va = ObjectAnimator.ofInt(getMeasuredHeight(), zeroScreenHeight);
        va.addUpdateListener(valueAnimator -> onZeroScreenAnimUpdate(valueAnimator));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //zero模式
                animating = false;
                if (listener != null) {
                    ((VideoInteractActivity.InteractVideoHeightListener) listener).onZeroScreen();
                }
            }
        });
        va.setDuration(300);
        va.start();
    }

    /**
     * 以动画切换到半屏模式
     */
    public void enterHalfScreen(boolean isInteractVideo, int videoType, float videoRatio, int equipmentHeight,int equipmentWidth, int adapt) {
        if (animating || state.equals("halfScreen")) {
            return;
        }
        animating = true;
        state = "halfScreen";
        if (listener != null) {
        }
        int currentHeight = getMeasuredHeight();

        // Because the value is cached, later calls use it even when they pass a different
        // videoType, ratio or size.
        if (halfScreenHeight <= 0) {
            if (videoType == 1 || videoType == 4) {
                // For types 1 and 4 the height is the current height minus the xlx_voice_dp_374
                // dimension in pixels.
                halfScreenHeight = currentHeight - getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_374);
            } else {
                if (adapt == 0){
                    zeroScreenHeight = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_10);
                    // For example, a width of 1080 with an equipment size of 1080x2340 gives 498.
                    // An equipmentHeight of 0 makes the float division Infinity, which the int
                    // cast turns into Integer.MAX_VALUE.
                    halfScreenHeight = (int) (getMeasuredWidth() * ((float)equipmentWidth/equipmentHeight));
                }else {
                    // For example, a height of 2000 minus a width of 1080 times a ratio of 1.0
                    // gives 920.
                    halfScreenHeight = (int) (currentHeight - (getMeasuredWidth() * videoRatio));
                }

            }
        }
        targetHeight = halfScreenHeight;

        ValueAnimator va = ObjectAnimator.ofInt(currentHeight, targetHeight);
        va.addUpdateListener(valueAnimator -> onHalfScreenAnimUpdate(valueAnimator));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                if (null != listener) {
                    //半屏模式
                    VideoInteractActivity activity = ((VideoInteractActivity.InteractVideoHeightListener) listener).this$0;
                    VideoInteractActivity.setZeroScreenMode(activity, false);
                    // The video is restarted when less than the countdown remains. With a duration
                    // of 60000 ms, a position of 57000 ms and a countdown of 5 s, 3000 < 5000, so
                    // onVideoComplete runs and the player seeks to 0 if replay is enabled.
                    if (activity.videoPlayer.getDuration() - activity.videoPlayer.getCurrentPosition()
                            < activity.videoConfig.getVideoReplayCountdownTime() * 1000L) {
                        if (activity.isReplayEnabled) {
                            activity.onVideoComplete();
                            activity.videoPlayer.seekTo(0L);
                        }
                    }
                    VideoInteractActivity.setFullPageMode(activity, false);
                    EventBusEntity eventBusEntity = EventBusEntity.createInteractVideoChange();
                    eventBusEntity.putBoolean("bundle_is_full_page",false);
                    Senduobus.getDefault().post(eventBusEntity);
                    StatisticsUtils.reportEvent("interact_video_mix_page_view",activity.getStatisticsParams());
                }
            }
        });
        va.setDuration(300);
        va.start();
    }

    private void onZeroScreenAnimUpdate(ValueAnimator valueAnimator) {
        // Each frame writes the animated value into the layout params, and setLayoutParams
        // triggers a relayout at that height.
        int current = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = current;
        setLayoutParams(params);
    }

    private void onHalfScreenAnimUpdate(ValueAnimator valueAnimator) {
        // This matches the zero-screen update; both set only the height and leave the width
        // unchanged.
        int current = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = current;
        setLayoutParams(params);
    }
}

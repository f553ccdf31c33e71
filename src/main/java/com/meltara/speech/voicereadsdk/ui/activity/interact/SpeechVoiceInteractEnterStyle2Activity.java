/*
 * Fills a watch tip and a list of reward rows from the ad's selling point, then plays two steps
 * one after another: a 500 ms bouncing drop from 60 dp above, then a 500 ms fade from transparent
 * to opaque. Each step's values go to a listener class built with this activity, and a third
 * listener built the same way is told when the whole set ends. RedEnvelopeAdapter binds each
 * reward's name and introduction into one row.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.SimpleRecyclerAdapter;
import com.meltara.speech.interact.InteractBaseActivity;
import com.meltara.speech.interact.RedEnvelopeAlphaListener;
import com.meltara.speech.interact.RedEnvelopeAnimEndListener;
import com.meltara.speech.interact.RedEnvelopeTranslateListener;
import com.meltara.speech.util.DimenUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SellingPointInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 红包动画
 */
public class SpeechVoiceInteractEnterStyle2Activity extends InteractBaseActivity {

    public TextView tvWatchTip;
    public RecyclerView rvRedEnvelope;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style2;
    }

    @Override
    public void initView() {
        super.initView();
        tvWatchTip = findViewById(R.id.xlx_voice_tv_watch_tips);
        rvRedEnvelope = findViewById(R.id.xlx_voice_rv_red_envelope);
    }

    @Override
    public void onAdDetailLoaded(SingleAdDetailResult result) {
        super.onAdDetailLoaded(result);
        tvWatchTip.setText(result.sellingPoint.getWatchTip());

        RedEnvelopeAdapter adapter = new RedEnvelopeAdapter();
        adapter.setData(result.sellingPoint.getRewards());
        rvRedEnvelope.setAdapter(adapter);

        // 开始执行动画
        tvWatchTip.setAlpha(0);
        // Both views start fully transparent, so the fade that follows the drop has something to
        // reveal.
        rvRedEnvelope.setAlpha(0);
        // 先执行位移动画
        ValueAnimator translateYAnim = ValueAnimator.ofFloat(-DimenUtil.dp2px(60), 0);
        // Values run from minus dp2px(60) pixels up to 0, which is 60 dp above the resting
        // position down to it; the listener receives each value.
        translateYAnim.addUpdateListener(new RedEnvelopeTranslateListener(this));
        translateYAnim.setDuration(500);
        // 加上弹跳效果
        translateYAnim.setInterpolator(new BounceInterpolator());

        // 渐变，alpha由0到1
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, 1);
        // The 0-to-1 values go to a listener given this activity, not to an ObjectAnimator on a
        // view.
        alphaAnim.addUpdateListener(new RedEnvelopeAlphaListener(this));
        alphaAnim.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new RedEnvelopeAnimEndListener(this));
        // playSequentially starts the fade only after the bounce finishes, so the entry takes
        // about 1000 ms before the end listener fires.
        animatorSet.playSequentially(translateYAnim, alphaAnim);
        animatorSet.start();
    }

    /**
     * Row adapter for SellingPointInfo.Reward items, inflating the red envelope item layout for
     * each row.
     */
    public static class RedEnvelopeAdapter extends SimpleRecyclerAdapter<SellingPointInfo.Reward> {
        public RedEnvelopeAdapter() {
            super(R.layout.xlx_voice_item_interact_video_enter_red_envelope);
        }

        @Override
        public void convert(ViewHolder holder, SellingPointInfo.Reward data) {
            // Each reward's name and introduction fill the row's two text views.
            holder.setText(R.id.xlx_voice_tv_reward_name, data.getRewardName());
            holder.setText(R.id.xlx_voice_tv_reward_introduce, data.getRewardIntroduce());
        }
    }
}

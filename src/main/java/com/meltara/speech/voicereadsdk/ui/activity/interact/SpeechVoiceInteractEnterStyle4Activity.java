/*
 * Lists the ad's coupon card images in a RecyclerView, then animates the list in. A 500 ms
 * bouncing drop from 60 dp above sends its values to a listener built with this activity, followed
 * by a 500 ms fade of the list from transparent to opaque. A listener on the set, also built with
 * this activity, is notified when both steps end. CouponAdapter treats each string as an image
 * source and loads it into its row.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.SimpleRecyclerAdapter;
import com.meltara.speech.interact.CouponAnimEndListener;
import com.meltara.speech.interact.CouponTranslateListener;
import com.meltara.speech.interact.InteractBaseActivity;
import com.meltara.speech.util.DimenUtil;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 优惠券动画
 */
public class SpeechVoiceInteractEnterStyle4Activity extends InteractBaseActivity {

    public RecyclerView rvCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style4;
    }

    @Override
    public void initView() {
        super.initView();
        rvCoupon = findViewById(R.id.xlx_voice_rv_coupon);
    }

    @Override
    public void onAdDetailLoaded(SingleAdDetailResult result) {
        super.onAdDetailLoaded(result);

        CouponAdapter adapter = new CouponAdapter();
        adapter.setData(result.sellingPoint.getCards());
        // The adapter is attached before the list is hidden and animated, so the rows exist while
        // the list is still at alpha 0.
        rvCoupon.setAdapter(adapter);

        // 开始执行动画
        rvCoupon.setAlpha(0);
        // 先执行位移动画
        ValueAnimator translateYAnim = ValueAnimator.ofFloat(-DimenUtil.dp2px(60), 0);
        // Receives each value from minus dp2px(60) pixels to 0 as the bounce plays.
        translateYAnim.addUpdateListener(new CouponTranslateListener(this));
        translateYAnim.setDuration(500);
        // 加上弹跳效果
        translateYAnim.setInterpolator(new BounceInterpolator());

        // 渐变，alpha由0到1
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(rvCoupon, "alpha", 0, 1);
        // The fade targets rvCoupon's alpha directly through an ObjectAnimator, unlike the drop,
        // which goes through a listener.
        alphaAnim.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new CouponAnimEndListener(this));
        // The fade starts only after the drop ends, about 1000 ms in total.
        animatorSet.playSequentially(translateYAnim, alphaAnim);
        animatorSet.start();
    }

    public static class CouponAdapter extends SimpleRecyclerAdapter<String> {
        public CouponAdapter() {
            super(R.layout.xlx_voice_item_interact_video_enter_coupon);
        }

        @Override
        public void convert(ViewHolder holder, String data) {
            // The cast assumes the item layout's card view is an ImageView; the image loads with
            // the view's own context because this static adapter holds no activity reference.
            ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_iv_card);
            ImageLoader.getLoader().loadImage(imageView.getContext(), data, imageView);
        }
    }
}

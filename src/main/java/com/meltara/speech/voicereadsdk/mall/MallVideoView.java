/*
 * Builds the product-video screen shown inside the mall introduce activity. The constructor takes
 * the activity's video player, inflates the layout into itself and binds the child views. The cart
 * and buy areas both call openShopping, which reads pageDetails, reports app info, tracks a click
 * and hands the goods' buy link to ShoppingJumper. pageDetails is public and never set in this
 * class, so it has to be assigned before either area is tapped. resetViews puts the overlays back
 * to their starting visibility and zeroes state, and each attach to a window restarts the notes
 * and icon animations.
 */
package com.meltara.speech.voicereadsdk.mall;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.appinfo.AppInfoReporter;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.event.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;
import com.meltara.speech.voicereadsdk.util.OnViewClickListener;
import com.meltara.speech.voicereadsdk.util.ShoppingJumper;

public class MallVideoView extends FrameLayout {

    public ImageView poster;

    public View introduceBg;

    /**
     * Animated through ViewAnimator.startAnim on every attach.
     */
    public View adIconAnim;
    /**
     * introduceLayout3 and the four fields after it make up the third introduce card; its close
     * button hides the card and shows goodsName and goodsDesc again.
     */
    public View introduceLayout3;
    public ImageView goodsLogo3;
    public TextView goodsName3;
    public TextView goodsIntroduce3;
    public TextView buyText3;

    /**
     * A TextureView, so getPlayBitmap can copy the frame it is currently showing.
     */
    public TextureView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public XlxVoiceNotesLayout notesLayout;
    public View promotionLayout;
    public TextView goodsDesc;
    public TextView goodsPromotion;
    public View introduceLayout;
    public TextView goodsIntroduce;
    public Group featureGroup;
    public View trolleyLayout;
    public TextView trolleyTip;
    public TextView trolleySubTip;
    public View buyLayout;
    public TextView buyText;

    // 状态
    public int state = 0;
    // 商品
    public ImageView goodsLogo;
    public TextView goodsName;
    public TextView goodsName2;
    // 持有播放器
    public IVideoPlayer videoPlayer;
    // 详情页信息
    public LandingPageDetails pageDetails;

    /**
     * Any animator still held here is cancelled and dropped when the view attaches.
     */
    public ValueAnimator animator;

    /**
     * Kept as the concrete activity type so the constructor can fetch its player and openShopping
     * can pass it to ShoppingJumper.
     */
    public SpeechVoiceTiktokMallIntroduceActivity activity;

    /**
     * Both constructors require the mall introduce activity rather than a plain Context, so only
     * that activity can build this view.
     */
    public MallVideoView(@NonNull SpeechVoiceTiktokMallIntroduceActivity context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: inflate must run before initViews, because the findViewById lookups there
     * only find children once they are attached under this view.
     */
    public MallVideoView(@NonNull SpeechVoiceTiktokMallIntroduceActivity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;

        // Shares the player the activity returns; this view creates none itself.
        videoPlayer = activity.getVideoPlayer();

        // With attachToRoot true, the inflated children sit directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        // Makes the view fill its parent; if a parent adds it with its own params, those replace
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initViews();
    }

    /**
     * Declared final because the constructor calls it. An id missing from the layout leaves its
     * field null, and the setOnClickListener calls below would then throw.
     */
    public final void initViews() {
        poster = findViewById(R.id.xlx_voice_iv_poster);
        notesLayout = findViewById(R.id.xlx_voice_notes);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        goodsDesc = findViewById(R.id.xlx_voice_tv_goods_desc);
        goodsLogo = findViewById(R.id.xlx_voice_iv_goods_logo);
        goodsName = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsName2 = findViewById(R.id.xlx_voice_tv_goods_name2);
        goodsPromotion = findViewById(R.id.xlx_voice_tv_goods_promotion);
        promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        goodsIntroduce = findViewById(R.id.xlx_voice_tv_goods_introduce);
        featureGroup = findViewById(R.id.xlx_voice_gp_feature);
        introduceBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        trolleyTip = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTip = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        buyText = findViewById(R.id.xlx_voice_tv_buy);
        adIconAnim = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        // The cart and buy areas share a single action: both pass this view to the static
        // openShopping.
        trolleyLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openShopping(MallVideoView.this);
            }
        });

        buyLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openShopping(MallVideoView.this);
            }
        });

        introduceLayout3 = findViewById(R.id.xlx_voice_layout_introduce3);
        goodsLogo3 = findViewById(R.id.xlx_voice_iv_goods_logo3);
        goodsName3 = findViewById(R.id.xlx_voice_tv_goods_name3);
        goodsIntroduce3 = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        buyText3 = findViewById(R.id.xlx_voice_tv_buy3);
        // The close button is looked up without being stored in a field.
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                introduceLayout3.setVisibility(View.GONE);
                goodsName.setVisibility(VISIBLE);
                goodsDesc.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Returns null while the TextureView's surface is not yet available.
     */
    public Bitmap getPlayBitmap() {
        return playerView.getBitmap();
    }

    /**
     * Static and given the view explicitly. The pageDetails, getAdvertTypeConfig() and
     * getGoodsInfo() chain is dereferenced without checks, so a null anywhere in it throws.
     * Reporting and tracking run before the jump.
     */
    public static void openShopping(MallVideoView videoView) {
        AdvertDistributeDetails advertDetails = videoView.pageDetails.getAdvertDetails();
        AdvertGoodsInfo goodsInfo = videoView.pageDetails.getAdvertTypeConfig().getGoodsInfo();
        AppInfoReporter.report(BaseAppInfo.createFromAdvertDetails(advertDetails));
        EventTracker.track("shopping_click");
        // Passes the log id, the buy URL type, the URL, the package names and the uninstalled
        // tips; ShoppingJumper decides which target opens.
        ShoppingJumper.jump(videoView.activity, advertDetails.getLogId(),
                goodsInfo.getBuyUrlType(), goodsInfo.getBuyUrl(),
                goodsInfo.getPackageNames(), goodsInfo.getUnInstallTips());
    }

    /**
     * First hides the overlays and shows the poster, then re-shows the icon, notes, introduceBg,
     * trolley, goodsName and goodsDesc. Net result: promotionLayout, introduceLayout and
     * introduceLayout3 stay INVISIBLE, and state returns to 0.
     */
    public void resetViews() {
        poster.setVisibility(VISIBLE);
        adIconAnim.setVisibility(INVISIBLE);
        notesLayout.setVisibility(INVISIBLE);
        introduceBg.setVisibility(INVISIBLE);
        promotionLayout.setVisibility(INVISIBLE);
        introduceLayout.setVisibility(INVISIBLE);
        trolleyLayout.setVisibility(INVISIBLE);
        goodsName.setVisibility(INVISIBLE);
        goodsDesc.setVisibility(INVISIBLE);
        introduceLayout3.setVisibility(View.INVISIBLE);

        adIconAnim.setVisibility(VISIBLE);
        notesLayout.setVisibility(VISIBLE);
        introduceBg.setVisibility(VISIBLE);
        trolleyLayout.setVisibility(VISIBLE);
        goodsName.setVisibility(VISIBLE);
        goodsDesc.setVisibility(VISIBLE);
        state = 0;
    }

    /**
     * Runs on every attach, so the animations restart each time the view is re-attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Posted so that the notes animation starts later on the UI thread, after the current
        // attach pass has finished.
        notesLayout.post(notesLayout::startNotesAnimation);

        com.meltara.speech.voicereadsdk.anim.ViewAnimator.startAnim(adIconAnim, 5000L);

        // Clears any leftover animator so the view does not carry one over from before the attach.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}

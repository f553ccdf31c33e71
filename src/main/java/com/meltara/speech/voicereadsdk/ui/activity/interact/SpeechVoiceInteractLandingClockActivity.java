/*
 * Fills a clock landing page with an ad tip and a list of card images from the over-page result.
 * It reports a statistics event each time a card is tapped. The list uses an anonymous adapter
 * that loads each image string into the row's card view, and its click listener sends the tapped
 * position.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.SimpleRecyclerAdapter;
import com.meltara.speech.interact.InteractLandingBaseActivity;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.HashMap;
import java.util.Map;

import voice.sdk.core.report.StatisticsUtils;

/**
 * 闹钟落地页
 */
public class SpeechVoiceInteractLandingClockActivity extends InteractLandingBaseActivity {

    public RecyclerView rvRedEnvelope;
    public TextView tvAdTip;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_landing_clock;
    }

    @Override
    public void initView() {
        super.initView();
        rvRedEnvelope = findViewById(R.id.xlx_voice_rv_red_envelope);
        tvAdTip = findViewById(R.id.xlx_voice_tv_ad_tip);
    }

    @Override
    public void onOverPageLoaded(OverPageResult result) {
        super.onOverPageLoaded(result);
        tvAdTip.setText(result.getAdvertTip());

        // getImgList is handed straight to the adapter as its data.
        SimpleRecyclerAdapter<String> adapter = new SimpleRecyclerAdapter<String>(R.layout.xlx_voice_item_interact_clock_video_red_envelope_landing, result.getImgList()) {
            @Override
            public void convert(ViewHolder holder, String data) {
                ImageView ivCard = (ImageView) holder.getView(R.id.xlx_voice_iv_card);
                // Loads with the activity as context, so each bind refers back to this activity.
                ImageLoader.getLoader().loadImage(SpeechVoiceInteractLandingClockActivity.this, data, ivCard);
            }
        };
        // Set before the adapter is attached to the list below.
        adapter.onItemClickListener = new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SimpleRecyclerAdapter<?> adapter, int position) {
                // landing is fixed at 1 for this page, and position is the value the adapter
                // passes for the tapped row.
                Map<String, Object> map = new HashMap<>();
                map.put("landing", 1);
                map.put("position", position);

                // All card taps on this page share this one event name and differ only by
                // position.
                StatisticsUtils.reportEvent("interact_video_clock_card_click", map);
            }
        };

        rvRedEnvelope.setAdapter(adapter);
    }
}

/*
 * Shows the over page's advertising tags in a RecyclerView with 18 dp of spacing between items,
 * once the base landing activity delivers the page result.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.adapter.AdvertTagAdapter;
import com.meltara.speech.interact.InteractLandingBaseActivity;
import com.meltara.speech.util.DimenUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.widget.SpaceItemDecoration;

/**
 * 应用落地页
 */
public class SpeechVoiceInteractLandingAppActivity extends InteractLandingBaseActivity {

    public RecyclerView rvTag;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_landing_app;
    }

    @Override
    public void initView() {
        super.initView();
        rvTag = findViewById(R.id.xlx_voice_rv_tag);
        // Added once here rather than on each load, since every added decoration adds its own
        // spacing.
        rvTag.addItemDecoration(new SpaceItemDecoration(DimenUtil.dp2px(18), 0));
    }

    @Override
    public void onOverPageLoaded(OverPageResult result) {
        super.onOverPageLoaded(result);

        // A null or empty tag list hides the list but keeps its space (INVISIBLE, not GONE); the
        // adapter below is still built with that same list.
        if (result.getAdvertTags() == null || result.getAdvertTags().size() <= 0) {
            rvTag.setVisibility(View.INVISIBLE);
        }

        AdvertTagAdapter adapter = new AdvertTagAdapter(result.getAdvertTags());
        rvTag.setAdapter(adapter);
    }
}

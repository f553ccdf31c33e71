package com.evvorix.xiaozhuo.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The third-party stand-ins in stubs/sdk behave as the app's callers expect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInsTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void shownRewardVideoReportsRewardThenClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder().setCodeId("c").build(),
                new TTAdNative.RewardVideoAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        events.add("load");
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            public void onAdShow() { events.add("show"); }
                            public void onAdVideoBarClick() { }
                            public void onAdClose() { events.add("close"); }
                            public void onVideoComplete() { events.add("complete"); }
                            public void onVideoError() { }
                            public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) { }
                            public void onRewardArrived(boolean valid, int type, Bundle extra) { events.add("reward " + valid); }
                            public void onSkippedVideo() { }
                        });
                        ad.showRewardVideoAd(activity);
                    }
                    public void onRewardVideoCached() { }
                    public void onRewardVideoCached(TTRewardVideoAd ad) { }
                });
        assertTrue(events.isEmpty()); // callbacks come later, on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load, show, complete, reward true, close]", events.toString());
    }

    @Test
    public void voiceAdNeedsInitThenRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechVoiceSdk.init(activity, new VoiceConfig.Builder().appId("a").appSecret("s").debug(false).build());
        SpeechVoiceSdk.getAdManger().loadVoiceAd(activity,
                new com.meltara.speech.voicereadsdk.bean.AdSlot.Builder().setUserId("7").setResourceId("slot").build(),
                new VoiceAdLoadListener() {
                    public void onAdLoadSuccess(String message) {
                        SpeechVoiceSdk.getAdManger().showVoiceAd(activity, new VoiceAdListener() {
                            public void onAdShow() { events.add("show"); }
                            public void onAdError(int errorCode) { events.add("error"); }
                            public void onAdClose() { events.add("close"); }
                            public void onRewardVerify(String orderId, String taskId, String scenesId) { events.add("reward " + taskId); }
                        });
                    }
                    public void onAdLoadError(int errorCode, String message) { events.add("load error"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, reward slot, close]", events.toString());
    }

    @Test
    public void cookiesSurviveARestartAndNewerOnesReplaceOlder() {
        Application app = RuntimeEnvironment.getApplication();
        HttpUrl url = HttpUrl.parse("http://127.0.0.1:8080/api/login");
        new SharedPrefsCookiePersistor(app).saveAll(Collections.singletonList(Cookie.parse(url, "token=abc; Path=/; Max-Age=3600")));
        List<Cookie> loaded = new SharedPrefsCookiePersistor(app).loadAll();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0).matches(url));
        SetCookieCache cache = new SetCookieCache();
        cache.addAll(loaded);
        cache.addAll(Collections.singletonList(Cookie.parse(url, "token=def; Path=/")));
        List<String> values = new ArrayList<>();
        for (Cookie c : cache) values.add(c.value());
        assertEquals("[def]", values.toString());
    }

    @Test
    public void refreshLayoutCallsTheListenersUntilNoMoreData() {
        SmartRefreshLayout layout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public void onRefresh(RefreshLayout l) { events.add("refresh"); l.finishRefresh(); }
            public void onLoadMore(RefreshLayout l) { events.add("more"); l.finishLoadMoreWithNoMoreData(); }
        });
        assertTrue(layout.autoRefresh());
        assertTrue(layout.autoLoadMore());
        assertFalse(layout.autoLoadMore());
        layout.resetNoMoreData();
        assertTrue(layout.autoLoadMore());
        assertEquals("[refresh, more, more]", events.toString());
    }
}

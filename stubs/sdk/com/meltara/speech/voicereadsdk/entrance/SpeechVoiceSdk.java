// Stand-in for the voice-read ad SDK's entrance (the renamed "xlx voice" SDK; private, not on Maven Central),
// the part the app's own code calls. A loaded voice ad, when shown, reports itself read and rewarded, then
// closes. Callbacks come on the main thread, after the call returns.
package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

import java.util.Collections;
import java.util.List;

public final class SpeechVoiceSdk {
    private static final AdManager AD_MANAGER = new AdManager();
    private static VoiceConfig config;

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static AdManager getAdManger() {
        return AD_MANAGER;
    }

    public static final class AdManager {
        private final Handler main = new Handler(Looper.getMainLooper());
        private AdSlot loaded;

        public void loadVoiceAd(Activity activity, AdSlot adSlot, VoiceAdLoadListener listener) {
            if (config == null) {
                main.post(() -> listener.onAdLoadError(-1, "SpeechVoiceSdk not initialised"));
                return;
            }
            loaded = adSlot;
            main.post(() -> listener.onAdLoadSuccess(""));
        }

        public void showVoiceAd(Activity activity, VoiceAdListener listener) {
            AdSlot slot = loaded;
            loaded = null;
            main.post(() -> {
                if (slot == null) {
                    listener.onAdError(-1);
                    return;
                }
                listener.onAdShow();
                listener.onRewardVerify("stub-" + System.currentTimeMillis(), String.valueOf(slot.getResourceId()), "");
                listener.onAdClose();
            });
        }

        /** The SDK's own activities (the stand-in has none). */
        public List<Class<?>> getVoiceActivityClassList() {
            return Collections.emptyList();
        }
    }
}

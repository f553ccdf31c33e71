// Stand-in for the voice-read ad SDK's VoiceAdLoadListener (see SpeechVoiceSdk).
package com.meltara.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess(String message);

    void onAdLoadError(int errorCode, String message);
}

// Stand-in for the voice-read ad SDK's VoiceAdListener (see SpeechVoiceSdk).
package com.meltara.speech.voicereadsdk.entrance;

public interface VoiceAdListener {
    void onAdShow();

    void onAdError(int errorCode);

    void onAdClose();

    void onRewardVerify(String rewardOrderId, String taskId, String scenesId);
}

// Stand-in for the voice-read ad SDK's VoiceConfig (app id and secret of the media).
package com.meltara.speech.voicereadsdk.bean;

public final class VoiceConfig {
    private String appId;
    private String appSecret;
    private boolean debug;

    public static class Builder {
        private final VoiceConfig config = new VoiceConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appSecret(String appSecret) { config.appSecret = appSecret; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public VoiceConfig build() { return config; }
    }
}

// Stand-in for GroMore's MediationAdSlot (mediation options of one AdSlot).
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    public static class Builder {
        /**
         * Ignores each setting; GroMore's builder keeps them.
         */
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setMediationNativeToBannerListener(MediationNativeToBannerListener listener) { return this; }
        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}

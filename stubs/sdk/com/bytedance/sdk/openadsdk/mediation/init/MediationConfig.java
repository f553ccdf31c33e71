// Stand-in for GroMore's MediationConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {
    public static class Builder {
        /**
         * The user info is dropped here; GroMore's builder keeps it.
         */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) { return this; }
        public MediationConfig build() { return new MediationConfig(); }
    }
}

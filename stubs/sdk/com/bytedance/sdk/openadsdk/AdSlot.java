// Stand-in for Pangle's AdSlot: the request of one ad load.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private String codeId;
    private int adCount = 1;

    public String getCodeId() { return codeId; }

    public int getAdCount() { return adCount; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        /**
         * Orientation, sizes, deep-link flag and mediation slot are dropped here, unlike Pangle's
         * builder, which keeps them.
         */
        public Builder setOrientation(int orientation) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { return this; }
        public AdSlot build() { return slot; }
    }
}

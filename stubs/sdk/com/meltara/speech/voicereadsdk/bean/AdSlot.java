// Stand-in for the voice-read ad SDK's AdSlot (who asks for which ad resource).
package com.meltara.speech.voicereadsdk.bean;

public final class AdSlot {
    private String userId;
    private String resourceId;

    public String getResourceId() { return resourceId; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setUserId(String userId) { slot.userId = userId; return this; }
        public Builder setResourceId(String resourceId) { slot.resourceId = resourceId; return this; }
        public AdSlot build() { return slot; }
    }
}

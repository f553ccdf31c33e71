// Stand-in for GroMore's MediationConfigUserInfoForSegment (segment info is not used by the stand-in).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    public void setChannel(String channel) { }
    public void setSubChannel(String subChannel) { }
    public void setUserId(String userId) { }
}

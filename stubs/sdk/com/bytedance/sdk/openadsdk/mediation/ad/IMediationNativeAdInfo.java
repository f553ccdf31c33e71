// Stand-in for GroMore's IMediationNativeAdInfo (only passed through).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationNativeAdInfo {
}

// Stand-in for GroMore's mediation managers (the real SDK has one type per ad kind; the app only reads
// the shown eCPM, asks isExpress and destroys).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    private final MediationAdEcpmInfo ecpm = new MediationAdEcpmInfo();

    public MediationAdEcpmInfo getShowEcpm() { return ecpm; }

    public boolean isExpress() { return true; }

    public void destroy() { }
}

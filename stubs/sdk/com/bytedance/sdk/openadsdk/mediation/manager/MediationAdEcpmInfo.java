// Stand-in for GroMore's MediationAdEcpmInfo: the stand-in ads carry no price.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    public String getEcpm() { return "0"; }

    public String getSdkName() { return "stub"; }
}

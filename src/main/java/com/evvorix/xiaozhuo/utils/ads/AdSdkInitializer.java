/*
 * Configures and starts the TTAdSdk ad SDK with mediation, tagging the user with channel,
 * sub-channel and cached user id for segmentation. initialize delegates to initSdk, which builds
 * the config with buildConfig, calls TTAdSdk.init and then TTAdSdk.start, and records the outcome
 * in two static flags that other code can read.
 */
package com.evvorix.xiaozhuo.utils.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.view.ChannelUtils;

public class AdSdkInitializer {
    /**
     * Set as soon as start has been requested, not when it succeeds, so a start that fails still
     * stops any later call in this process from trying again.
     */
    private static boolean initialized;
    /**
     * Becomes true only in the asynchronous success callback; it stays false after a failure or
     * until that callback arrives, and nothing here resets it.
     */
    public static boolean initSuccess;

    private static TTAdConfig buildConfig(Context context) {
        final MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setChannel(ChannelUtils.getChannel(context));
        userInfo.setSubChannel(ChannelUtils.getSubChannel(context));
        // The cached user id defaults to "0" when none is stored; the cast means a non-String
        // stored value would throw ClassCastException.
        userInfo.setUserId((String) SpUtil.get("user_id_cache", "0"));
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useMediation(true)
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(userInfo)
                        .build())
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    // Every hook in this controller returns false, so the SDK is told not to read
                    // Wi-Fi state, phone state or the Android ID, and alist is answered false as
                    // well.
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }


                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .build();
    }

    private static void initSdk(Context context) {
        if (!initialized) {
            // init must run before start; start reports its result later through the callback
            // rather than by return value.
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    initSuccess = true;
                }

                @Override
                public void fail(int code, String msg) {
                }
            });
            initialized = true;
        }
    }

    public static void initialize(Context context) {
        initSdk(context);
    }

}

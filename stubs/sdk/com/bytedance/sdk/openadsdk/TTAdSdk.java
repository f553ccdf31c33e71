// Stand-in for the Pangle (CSJ) / GroMore ad SDK entry, com.pangle.cn:ads-sdk-pro (not on Maven Central).
// Only the members the app calls. No network: ads come from StubAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return StubAdNative::new;
    }
}

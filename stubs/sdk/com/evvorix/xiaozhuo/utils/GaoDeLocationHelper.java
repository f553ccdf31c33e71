package com.evvorix.xiaozhuo.utils;

import android.content.Context;

/**
 * Stand-in (stubs/sdk) for the app's AMap (高德) location helper: location is a device service that is
 * not rebuilt here. It answers at once with the area code of the system property "stub.adCode"
 * (empty when unset), which the red-package detail request sends as its area code.
 */
public class GaoDeLocationHelper {

    public static class GdLocation {
        public final String adCode;

        public GdLocation(String adCode) {
            this.adCode = adCode;
        }
    }

    public interface LocationCallback {
        void onLocation(GdLocation location);
    }

    public static void getLocation(Context context, LocationCallback callback) {
        callback.onLocation(new GdLocation(System.getProperty("stub.adCode", "")));
    }
}

// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The served 9.5.6 AAR does not pass JVM
// bytecode verification, so it cannot run under Robolectric; analytics are not rebuilt here.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** No OAID on this host: the listener gets an empty id. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}

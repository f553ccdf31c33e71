package com.evvorix.stubs.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay auth SDK (支付宝授权, not rebuilt here). The app's AliPayAuthHelper
 * asks it to authorize; it answers on the main thread with an auth code "alipay:" + the
 * account, which the stand-in server (stubs/server) binds to the user. With no account set
 * (the user refuses, or Alipay is absent) the auth fails.
 */
public final class AlipayAuth {

    public interface Callback {
        void onResult(boolean success, String authCode);
    }

    /** The Alipay account that grants the authorization; tests and the start command set it. */
    public static volatile String account = System.getProperty("alipay.account", "");

    private AlipayAuth() {
    }

    public static void auth(Activity activity, final Callback callback) {
        final String acc = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (acc == null || acc.isEmpty()) {
                callback.onResult(false, null);
            } else {
                callback.onResult(true, "alipay:" + acc);
            }
        });
    }
}

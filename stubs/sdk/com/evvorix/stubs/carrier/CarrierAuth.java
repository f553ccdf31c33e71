package com.evvorix.stubs.carrier;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-key login SDK (本机号码一键登录, not rebuilt here). The app's
 * OneKeyLoginManager asks it for a login token; the answer comes back on the main thread like
 * the real SDK's callback. The token is "carrier:" + the SIM's phone number, which the stand-in
 * server (stubs/server) turns back into that number. With no number set (no SIM / no data
 * network) the request fails.
 */
public final class CarrierAuth {

    public interface TokenCallback {
        void onSuccess(String token);

        void onFailure(String resultJson);
    }

    /** The phone number of this device's SIM; tests and the start command set it. */
    public static volatile String simNumber = System.getProperty("carrier.simNumber", "");

    private CarrierAuth() {
    }

    public static void getLoginToken(final TokenCallback callback) {
        final String number = simNumber;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (number == null || number.isEmpty()) {
                callback.onFailure("{\"code\":\"200023\",\"message\":\"no sim\"}");
            } else {
                callback.onSuccess("carrier:" + number);
            }
        });
    }
}

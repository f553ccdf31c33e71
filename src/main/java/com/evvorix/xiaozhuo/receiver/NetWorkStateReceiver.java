/*
 * Broadcast receiver that, on each broadcast, checks whether Wi‑Fi or mobile data is connected and
 * posts a single status code to EventDispatcher.postNetworkChangeCallback: 17 when either link is
 * connected, 18 when neither is.
 */
package com.evvorix.xiaozhuo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvorix.xiaozhuo.navigation.EventDispatcher;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service cannot be obtained, nothing is posted for this broadcast.
        if (connectivityManager != null) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // devices without a radio report no network info for that type
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
            // Either link alone counts as connected; for example, Wi‑Fi down with mobile up still
            // posts 17.
            if (!wifiConnected && !mobileConnected) {
                // 18: disconnected
                EventDispatcher.postNetworkChangeCallback(18);
            } else {
                // 17: connected
                EventDispatcher.postNetworkChangeCallback(17);
            }
        }
    }
}

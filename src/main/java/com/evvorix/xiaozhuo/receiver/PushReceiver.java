/*
 * Broadcast receiver whose onReceive only makes sure it holds a NotificationManager, then does
 * nothing further with the intent.
 */
package com.evvorix.xiaozhuo.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is looked up on the first call and reused on later calls to the same
        // instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}

/*
 * Shows a notification under a given id. The notification manager and, on Android O and later, one
 * high-importance channel are created on first use and cached in static fields. A notification is
 * then built for that channel and passed to NotificationSender with the application context.
 * Exceptions from sending are printed and do not reach the caller.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

public class NotificationHelper {
    private static NotificationChannel notificationChannel;
    private static NotificationManager notificationManager;

    public static void showNotification(int notificationId, Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String channelId = "1";
        String channelName = "Channel1";
        // The channel is registered only on the first call; later calls reuse the cached object
        // without registering it again.
        if (notificationChannel == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.enableLights(true);
                notificationChannel.setBypassDnd(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before O there is no channel, and the builder takes only the context.
            builder = new Notification.Builder(context);
        }
        Notification notification = builder.build();
        try {
            NotificationSender.send(context.getApplicationContext(), notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Posts an already built notification through NotificationManagerCompat; posting again with the
 * same id replaces the notification already shown.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 发出通知 (NotificationHelper builds it).
 */
public class NotificationSender {

    public static void send(Context context, int notificationId, Notification notification) {
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }
}

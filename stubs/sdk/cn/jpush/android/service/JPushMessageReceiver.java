// Stand-in for JPush's JPushMessageReceiver: the notification hooks the app's JPushReceiver overrides.
// onReceive dispatches a delivered push to them, as the SDK's receiver does.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * The SDK's delivery in the stand-in's form: extra "message" = the push's JSON ({"n_extras":{..}}, as the
     * SDK's JMessageExtra); extra "event" = "arrived" / "dismiss", else the user tapped the notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String json = intent.getStringExtra("message");
        if (json == null) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = new JsonParser().parse(json).getAsJsonObject().get("n_extras").toString();
        String event = String.valueOf(intent.getStringExtra("event"));
        if (event.equals("arrived")) {
            onNotifyMessageArrived(context, message);
        } else if (event.equals("dismiss")) {
            onNotifyMessageDismiss(context, message);
        } else {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}

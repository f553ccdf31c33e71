/*
 * Handler that holds its activity through a weak reference, so queued messages do not keep the
 * activity alive. Each message is forwarded to the listener only while the activity is still
 * reachable. With the one-argument constructor no listener is set, so messages are dropped.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    private MessageListener listener;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public WeakActivityHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = activityRef.get();
        if (activity != null) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public WeakActivityHandler(Activity activity, MessageListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }
}

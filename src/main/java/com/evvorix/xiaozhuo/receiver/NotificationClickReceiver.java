/*
 * Broadcast receiver that, for any intent it gets, passes the context to AppHelper.bringToFront
 * and ignores the intent's contents.
 */
package com.evvorix.xiaozhuo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvorix.xiaozhuo.utils.AppHelper;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppHelper.bringToFront(context);
    }
}

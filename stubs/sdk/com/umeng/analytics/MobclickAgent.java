// Stand-in for Umeng's MobclickAgent (see com.umeng.commonsdk.UMConfigure): events are dropped.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}

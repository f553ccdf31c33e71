// Stand-in for the com.cy task-wall ("悬赏任务") web SDK's SdkManager (private SDK, not on Maven Central).
// init keeps the config; openWebActivity opens the SDK's own web screen, com.cy.ysb.ui.activity.YSBWebActivity.
package com.cy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Context context;
    private a_2 config = new a_2.b().i();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, a_2 config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public a_2 getConfig2() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public void openWebActivity(Activity activity) {
        activity.startActivity(new Intent(activity, com.cy.ysb.ui.activity.YSBWebActivity.class));
    }
}

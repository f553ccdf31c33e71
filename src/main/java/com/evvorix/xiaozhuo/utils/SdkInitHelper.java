package com.evvorix.xiaozhuo.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Main-process set-up that needs no privacy consent (the consented SDKs are MyApplicationLike's
 * actionInitPrivacySDK): utilcode, which SpUtil, ActivityStack and the toasts use for the
 * application and the open pages.
 */
public class SdkInitHelper {
    private static final SdkInitHelper INSTANCE = new SdkInitHelper();

    public static SdkInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Utils.init(application);
    }
}

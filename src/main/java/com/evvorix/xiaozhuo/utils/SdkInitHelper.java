package com.evvorix.xiaozhuo.utils;

import android.content.Context;

/**
 * SDK 初始化 at start (main process), before and without the user's consent. The SDKs that need
 * the consent start in MyApplicationLike.actionInitPrivacySDK; none of the others needs a call here.
 */
public class SdkInitHelper {

    private static final SdkInitHelper INSTANCE = new SdkInitHelper();

    public static SdkInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}

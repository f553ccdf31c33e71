package com.evvorix.xiaozhuo.callback;

/**
 * The default handling of AdListener events, for Java implementers that forward to it
 * (默认不做处理).
 */
public final class AdCallbackHelper {

    private AdCallbackHelper() {
    }

    public static void onAdSkipped(AdListener listener) {
    }

    public static void onAdClose(AdListener listener) {
    }

    public static void onVideoFinished(AdListener listener) {
    }

    public static void onAdLoaded(AdListener listener) {
    }

    public static void onAdDismissed(AdListener listener, Boolean isClose) {
    }

    public static void onVideoStart(AdListener listener) {
    }

    public static void onRenderFailed(AdListener listener, String errorCode) {
    }
}

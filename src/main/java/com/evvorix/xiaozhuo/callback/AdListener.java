/*
 * Lists the ad lifecycle events that an ad caller can report. Each event has an empty default, so
 * an implementer overrides only the events it needs.
 */
package com.evvorix.xiaozhuo.callback;

/**
 * 广告回调 (AdManager). Every event has an empty default; AdCallbackHelper gives Java
 * implementers the same defaults.
 */
public interface AdListener {

    default void onAdLoad() {
    }

    default void onAdLoaded() {
    }

    default void onAdStart() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdSkipped() {
    }

    /**
     * isClose is a boxed Boolean and can be null; unboxing it in an override then throws
     * NullPointerException.
     */
    default void onAdDismissed(Boolean isClose) {
    }

    default void onAdMessage(String msg) {
    }

    default void onAdResult(String msg, Boolean isSuccess) {
    }

    default void onSuccess(boolean isShow) {
    }

    default void onRewardVerify(boolean isRewardValid) {
    }

    default void onVideoStart() {
    }

    default void onVideoComplete() {
    }

    default void onVideoFinished() {
    }

    default void onRenderSuccess() {
    }

    default void onRenderFailed(String errorCode) {
    }

    /**
     * isClose is the same kind of boxed Boolean as in onAdDismissed.
     */
    default void onLoadFailed(String errorCode, Boolean isClose) {
    }
}

package com.evvorix.xiaozhuo.utils;

/**
 * 激励视频等广告的界面回调. Every callback does nothing by default, so implementers override only the
 * events they need.
 */
public interface UiCallback {
    default void onStart() {
    }

    /** 广告展示成功 */
    default void adSuccess(String msg) {
    }

    default void onAdClicked(String msg, boolean isClick) {
    }

    /** 奖励发放 (ecpm) */
    default void onReward(String ecpm) {
    }

    default void onRewardComplete(String msg) {
    }

    /** result of the reward request; success false when it failed */
    default void onResult(String result, boolean success) {
    }

    default void onFail(String msg, boolean success) {
    }

    default void onError(String ecpm) {
    }

    default void onClose() {
    }

    default void onFinish() {
    }
}

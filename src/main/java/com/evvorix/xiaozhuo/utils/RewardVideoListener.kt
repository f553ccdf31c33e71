package com.evvorix.xiaozhuo.utils

/**
 * 激励视频回调 (AdManager.loadRewardVideoAdSimple -> 签到页)
 * codeId / requestId are what the SDK reports for the shown ad (ecpm / sdk name in GroMore).
 */
interface RewardVideoListener {
    fun onVideoCached() {}
    fun onAdLoaded() {}
    fun onLoadFailed() {}
    fun onAdShow(codeId: String?, requestId: String?) {}
    fun onAdVideoBarClick() {}
    fun onAdClose(codeId: String?, requestId: String?, isVerified: Boolean) {}
    fun onError(msg: String?) {}
    fun onRewardVerify(verified: Boolean) {}
    fun onVideoComplete() {}
}

/*
 * Callbacks of a rewarded video ad, from loading and caching through showing, clicking,
 * completion, reward check and closing.
 */
package com.evvorix.xiaozhuo.utils

/**
 * 激励视频回调 (小游戏浏览器 H5SmallGameBrowserActivity, through AdManager.instance.showRewardVideo).
 */
interface AdVideoListener {
    fun onAdShow()
    fun onLoadSuccess()
    fun onLoadFail()
    fun onAdVideoBarClick()
    fun onVideoComplete()
    fun onAdClosed(adId: String)
    fun onError(code: String?)
    fun onVideoCached()
    fun onInstalled(fileName: String?, appName: String?)
    fun onRewardVerify(verified: Boolean)
}

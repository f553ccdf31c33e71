/*
 * Declares advert event callbacks that all default to doing nothing, so an implementer overrides
 * only the events it needs.
 */
package com.evvorix.xiaozhuo.utils

interface AdvertListener {
    fun onAdLoaded() = Unit
    fun onVideoComplete() = Unit
    fun onAdVideoBarClick() = Unit
    fun onRewardVerify(isVerify: Boolean) = Unit
    fun onRewardEcpm(ecpm: String) = Unit
    fun onAdShow() = Unit
    fun onAdClosed() = Unit
    fun onPlayFailed() = Unit
    fun onError(errMsg: String?) = Unit
}

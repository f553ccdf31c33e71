package com.evvorix.xiaozhuo.utils.lifecycle

/**
 * banner 加载完成回调，advert 为加载出的广告对象
 */
fun interface AdvertCallback {
    fun onAdvertLoaded(advert: Any?)
}

package com.evvorix.xiaozhuo.utils.lifecycle

/**
 * 横幅广告加载完成; advert is the loaded banner (hand it to BannerAdvertLifecycle).
 */
fun interface AdvertCallback {
    fun onAdvertLoaded(advert: Any?)
}

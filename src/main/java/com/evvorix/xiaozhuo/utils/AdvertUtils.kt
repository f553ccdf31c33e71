package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.view.ViewGroup
import com.evvorix.xiaozhuo.utils.lifecycle.AdvertCallback

/**
 * 弹窗底部的 banner 广告 (广告位 slot 的配置见 AdRegistry)
 */
object AdvertUtils {
    fun loadBannerAdvert(activity: Activity?, slot: Int, width: Int, height: Int, container: ViewGroup?, callback: AdvertCallback?) {
        AdRegistry.showBannerWithListener(activity, slot, width, height, container) { callback?.onAdvertLoaded(it) }
    }
}

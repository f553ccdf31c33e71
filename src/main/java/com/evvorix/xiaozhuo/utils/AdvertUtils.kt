/*
 * Hands the banner request to AdRegistry and adapts its result listener to the optional
 * AdvertCallback, so a null callback drops the loaded advert. JvmOverloads gives Java callers a
 * form without the callback.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.view.ViewGroup
import com.evvorix.xiaozhuo.utils.lifecycle.AdvertCallback
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener

/**
 * 加载横幅广告 into container for an ad position (AdRegistry's slot), width × height in dp.
 */
object AdvertUtils {

    @JvmStatic
    @JvmOverloads
    fun loadBannerAdvert(
        activity: Activity?,
        position: Int,
        widthDp: Int,
        heightDp: Int,
        container: ViewGroup?,
        callback: AdvertCallback? = null
    ) {
        AdRegistry.showBannerWithListener(activity, position, widthDp, heightDp, container,
            ResultListener { advert -> callback?.onAdvertLoaded(advert) })
    }
}

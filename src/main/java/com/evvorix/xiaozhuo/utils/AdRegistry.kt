/*
 * Keeps a process-wide table from slot id to ad configuration and routes show requests to
 * AdManager. registerSlot fills the shared companion map. showBanner and showBannerWithListener
 * look a slot up there and pass its ad type and code id to AdManager.loadFeedAdByType, so a slot
 * must be registered before it is shown. showAd skips the table and hands its own code id and
 * sizes to AdManager.loadBannerAd.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.view.ViewGroup
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import java.lang.ref.WeakReference

// 广告注册类，用于管理广告的注册和显示。
class AdRegistry {
    companion object {
        // 广告位ID与配置映射
        private val adSlots = mutableMapOf<Int, AdSlotConfig>()

        // 注册广告位信息
        fun registerSlot(slotId: Int, advertCodeId: String, intValue: Int, intValue2: Int, adType: Int) {
            // Registering an existing slotId again replaces the earlier configuration.
            adSlots[slotId] = AdSlotConfig(advertCodeId, intValue, intValue2, adType)
        }

        // 获取所有广告位信息
        fun getAdSlots(): Map<Int, AdSlotConfig> = adSlots

        // 显示广告
        fun showBanner(
            activity: Activity?,
            type: Int,
            advertType: Int,
            advertPosition: Int,
            advertContainer: ViewGroup?,
            advertHideView: AdvertListener?,
            getBannerListener: ResultListener
        ) {
            // A missing activity or container ends the call with no load and no listener callback;
            // the same happens below when type has no registered slot.
            if (activity == null || advertContainer == null) return

            // 获取广告位配置信息
            val config = adSlots[type]
            config?.let {
                AdManager.loadFeedAdByType(
                    config.adType,
                    WeakReference(activity).get(),
                    type,
                    config.codeId,
                    advertContainer,
                    getBannerListener
                )
            }

        }

        // 显示广告
        fun showBannerWithListener(
            activity: Activity?,
            type: Int,
            advertType: Int,
            advertPosition: Int,
            advertContainer: ViewGroup?,
            advertListener: ResultListener?
        ) {
            if (activity == null || advertContainer == null) return

            // 获取广告位配置信息
            val config = adSlots[type]
            config?.let {
                AdManager.loadFeedAdByType(
                    config.adType,
                    WeakReference(activity).get(),
                    type,
                    config.codeId,
                    advertContainer,
                    advertListener
                )
            }

        }

        // 显示广告
        fun showAd(
            activity: Activity?,
            advertCodeId: String,
            advertType: Int,
            advertPosition: Int,
            advertRemove: Int,
            draw: Int,
            advertContainer: ViewGroup?,
            advertListener: ResultListener?
        ) {
            if (activity == null) return

            // advertRemove and draw are widened to Float before being passed on; no container
            // check is made here, so a null advertContainer is forwarded as is.
            AdManager.loadBannerAd(
                advertPosition, WeakReference(activity).get(), advertCodeId,
                advertType, advertContainer, advertRemove.toFloat(), draw.toFloat(),
                null,
                advertListener
            )

        }
    }

    // 广告位配置数据类
    class AdSlotConfig(
        codeId: String,
        intValue: Int,
        intValue2: Int,
        adType: Int
    ) {
        /**
         * Only the code id and ad type are kept; the two other constructor values are not stored.
         */
        val codeId: String = codeId
        val adType: Int = adType
    }
}

/*
 * Destroys a banner ad object when the observed lifecycle reaches ON_DESTROY, but only if the
 * instance is a TTNativeExpressAd or a UnifiedBannerView.
 */
package com.evvorix.xiaozhuo.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.banner2.UnifiedBannerView

class BannerAdvertLifecycle(private val mInstance: Any?) : LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyBanner() {
        mInstance?.let {
            // A null instance or one of any other type is left untouched.
            if (mInstance is TTNativeExpressAd) mInstance.destroy()
            if (mInstance is UnifiedBannerView) mInstance.destroy()
        }
    }


}

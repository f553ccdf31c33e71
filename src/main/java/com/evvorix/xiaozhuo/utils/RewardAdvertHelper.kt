/*
 * Loads and shows a rewarded video through AdManager and turns its events into UiCallback calls. A
 * companion-level retryCount, shared by all calls, counts consecutive load or play failures. Once
 * it reaches 2, the next retry call uses type 7 with a code read from SpUtil. The reward result is
 * decided in onRewardEcpm from the verify flag and, when needClickSuccess is set, from whether the
 * advert bar was clicked.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.view.dialog.VideoAdvertNeedClickTipsDialogFragment

class RewardAdvertHelper {

    companion object {

        /**
         * Stays within 0..2, because both failure callbacks wrap it to 0 once it passes 2.
         */
        private var retryCount = 0

        fun showRewardAdvert(
            activity: Activity?,
            adType: Int,
            advertCode: String,
            adPosition: Int,
            isRetry: Boolean,
            needClickSuccess: Boolean,
            callback: UiCallback?
        ) {
            activity ?: return
            // Only a retry keeps the count, so a fresh request always uses the requested type and
            // code.
            if (!isRetry) retryCount = 0
            var type = adType
            var code = advertCode
            // after two failures in a row, switch to the GroMore advert
            if (retryCount == 2) {
                type = 7
                code = SpUtil.get("gro_more_advert_code", "GRO_MORE_ADVERT_CODE_PLACEHOLDER") as String
            }
            var isClick = false
            var isPlaySuccess = false
            AdManager.loadRewardVideo(type, activity, code, adPosition, object : AdvertListener {
                override fun onAdLoaded() {}

                override fun onAdShow() {
                    callback?.onFinish()
                }

                override fun onAdVideoBarClick() {
                    isClick = true
                    callback?.onStart()
                }

                override fun onAdClosed() {
                    AdManager.preloadRewardVideo(activity)
                }

                override fun onVideoComplete() {}

                override fun onRewardVerify(isVerify: Boolean) {
                    isPlaySuccess = isVerify
                }

                // A watched video counts only if onRewardVerify(true) came before this; otherwise
                // onResult reports an incomplete view with false.
                override fun onRewardEcpm(ecpm: String) {
                    retryCount = 0
                    if (isPlaySuccess) {
                        if (needClickSuccess) {
                            if (!isClick) {
                                // Outside a live BaseActivity, an unclicked view gets no dialog
                                // and no callback.
                                if (activity is BaseActivity<*, *> && !activity.isDestroyed) {
                                    val fragment = VideoAdvertNeedClickTipsDialogFragment
                                        .newInstance("观看完整视频，并且点击视频广告才算有效哦！")
                                    fragment.setRetryListener(object :
                                        VideoAdvertNeedClickTipsDialogFragment.RetryPlayListener {
                                        override fun onRetry() {
                                            // The retry reuses the original type and code;
                                            // retryCount was reset to 0 above, so the requested
                                            // source is loaded again.
                                            showRewardAdvert(
                                                activity,
                                                adType,
                                                advertCode,
                                                adPosition,
                                                true,
                                                needClickSuccess,
                                                callback
                                            )
                                        }
                                    })
                                    activity.showDialogFragment(fragment)
                                }
                            } else {
                                callback?.onError(ecpm)
                            }
                        } else {
                            callback?.onError(ecpm)
                        }
                    } else {
                        callback?.onResult("请完整观看视频！", false)
                    }
                }

                override fun onPlayFailed() {
                    retryCount++
                    if (retryCount > 2)  retryCount = 0
                    callback?.onResult("视频播放失败", true)
                }

                override fun onError(errMsg: String?) {
                    retryCount++
                    if (retryCount > 2)  retryCount = 0
                    callback?.onResult(errMsg, true)
                }

            })
        }
    }
}

/*
 * Loads, shows and reports adverts through the TTAdSdk mediation layer, plus one voice-ad flow
 * through SpeechVoiceSdk, covering banners, feed ads, full-screen videos and rewarded videos. Each
 * loader builds an AdSlot and passes it to a native loader. The SDK listener that gets the result
 * attaches interaction callbacks, which forward events to the caller's listener and send show (1),
 * close (2) and click (3) events with ecpm and network name to AdvertReporter or AdStats. Several
 * rewarded-video loaders store their ad in the single companion slot rewardVideoAd, so
 * showRewardVideoAd shows whichever ad was stored last and has nothing to show until a load
 * finishes. The companion also keeps rewardCount, a failure counter shared by two reward loaders,
 * and a main-looper Handler for delayed tasks. The few instance methods only adapt game-page
 * listeners onto the companion loaders.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager
import com.meltara.speech.voicereadsdk.bean.VoiceConfig
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.callback.AdCallback
import com.evvorix.xiaozhuo.callback.AdListener
import com.evvorix.xiaozhuo.customview.RoundRectOutlineProvider
import com.evvorix.xiaozhuo.utils.advert.AdvertReporter
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.dialog.VideoAdvertNeedClickTipsDialogFragment

/**
 * Nearly all logic lives in the companion object; an instance exists only so game pages can reach
 * showRewardVideo, showInteractionAd and showFullScreenVideo through the shared instance field.
 */
class AdManager {
    companion object {
        /**
         * One shared slot for the most recently loaded rewarded video from loadRewardVideoAd2,
         * loadRewardVideoAdSimple, loadRewardVideoWithConfig and the nine-argument
         * loadRewardVideo. Each new load overwrites it, and showRewardVideoAd and several
         * interaction listeners read it when an event arrives, so a listener built for one ad can
         * read the ecpm of a newer one.
         */
        private var rewardVideoAd: TTRewardVideoAd? = null
        /**
         * Failure counter for the nine-argument loadRewardVideo. A call with isRetry false resets
         * it, and each load or playback error there adds one. The error that takes it past 2
         * resets it and reports the final give-up. Every close of a reward ad from that method or
         * from loadRewardVideoWithConfig sets it back to zero.
         */
        private var rewardCount = 0

        // 广告加载超时任务 (签到页)
        private val taskHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

        /**
         * Posts the task on the main-thread Handler, which is created on first use, to run after
         * delayMillis; a null task is ignored. To cancel it, pass the same Runnable instance to
         * removeTask.
         */
        fun postTask(task: Runnable?, delayMillis: Long) {
            task?.let { taskHandler.postDelayed(it, delayMillis) }
        }

        /**
         * Cancels pending runs of that exact Runnable instance on the shared Handler. Null does
         * nothing, and a task that has already run is not affected.
         */
        fun removeTask(task: Runnable?) {
            task?.let { taskHandler.removeCallbacks(it) }
        }

        /**
         * Shortcut used by the listeners below: it passes every argument to
         * AdvertReporter.reportAdvert in the same order, with a fixed 0 inserted as the sixth
         * argument between action and showCode.
         */
        private fun reportAdEvent(
            channel: Int, adType: Int, advertCode: String,
            placementId: Int, action: Int, showCode: String?, sdkName: String?
        ) {
            AdvertReporter.reportAdvert(
                channel, adType, advertCode, placementId, action, 0, showCode, sdkName
            )
        }

        /**
         * Loads one express banner for codeId and lets BannerExpressLoadListener place it into
         * container. width and height are in dp and go through ScreenUtil.dp2px before being set
         * as the accepted image size. A null activity returns at once, so neither listener hears
         * anything.
         */
        fun loadBannerAd(
            channel: Int,
            activity: Activity?,
            codeId: String,
            placementId: Int,
            container: ViewGroup?,
            width: Float,
            height: Float,
            adListener: AdvertListener?,
            resultListener: ResultListener?
        ) {
            if (activity == null) return
            // The mediation slot carries BannerMediationListener, which returns the default
            // native-to-banner view, so a mediated native ad can fill this banner position.
            TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
                AdSlot.Builder().setCodeId(codeId)
                    .setImageAcceptedSize(
                        ScreenUtil.dp2px(activity, width),
                        ScreenUtil.dp2px(activity, height)
                    )
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMediationNativeToBannerListener(BannerExpressLoadListener.BannerMediationListener()).build()
                    )
                    .build(),
                BannerExpressLoadListener(
                    adListener = adListener,
                    activity = activity,
                    container = container,
                    channel = channel,
                    advertCode = codeId,
                    placementId = placementId,
                    resultListener = resultListener
                )
            )
        }

        /**
         * Loads a full-screen video and shows it as soon as it arrives. No reference to the ad is
         * kept, so it cannot be shown again later. Events are reported with a fixed channel 7 and
         * ad-type 4, and only while the ad has a mediation manager. A null activity returns at
         * once without any callback.
         */
        fun loadFullScreenVideoAd2(
            activity: Activity?,
            codeId: String,
            placementId: Int,
            adListener: AdListener? = null
        ) {
            if (activity == null) return
            // Every load from this method uses orientation 1 and a muted, zero-volume mediation
            // slot; nothing from the caller changes these.
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                AdSlot.Builder().setCodeId(codeId).setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder().setMuted(true)
                            .setVolume(0F).build()
                    ).build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    // On a load failure only the SDK message reaches the caller, through
                    // onAdMessage. Nothing is reported to AdvertReporter, and the error code is
                    // dropped.
                    override fun onError(code: Int, message: String?) {
                        adListener?.onAdMessage(message)
                    }

                    override fun onFullScreenVideoAdLoad(video: TTFullScreenVideoAd?) {
                        video?.apply {
                            setFullScreenVideoAdInteractionListener(
                                object :
                                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                    // Reports action 1 with the ecpm and network name of the ad
                                    // that was shown. When mediationManager is null the caller
                                    // still gets onAdShow, but no report is sent; the same holds
                                    // for click and close below.
                                    override fun onAdShow() {
                                        adListener?.onAdShow()
                                        mediationManager?.apply {
                                            AdvertReporter.reportAdvert(
                                                7, 4, codeId, placementId, 1, 0,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }

                                    // A click on the video bar reaches the caller as onAdClick and
                                    // is reported as action 3.
                                    override fun onAdVideoBarClick() {
                                        adListener?.onAdClick()
                                        mediationManager?.apply {
                                            AdvertReporter.reportAdvert(
                                                7, 4, codeId, placementId, 3, 0,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }

                                    override fun onAdClose() {
                                        // onSuccess(true) is sent on every close, whether or not
                                        // the video played to the end, because onVideoComplete and
                                        // onSkippedVideo do nothing. loadInterstitialAd maps this
                                        // onto its callback's onAdError("0").
                                        adListener?.onSuccess(true)
                                        mediationManager?.apply {
                                            AdvertReporter.reportAdvert(
                                                7, 4, codeId, placementId, 2, 0,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }

                                    override fun onVideoComplete() {

                                    }

                                    override fun onSkippedVideo() {

                                    }
                                }
                            )
                            // The ad is shown on the activity that was passed in when loading
                            // finishes, which can be some time after the call returned.
                            showFullScreenVideoAd(activity)
                        }
                    }

                    // Both cache callbacks are ignored, because the ad is shown from
                    // onFullScreenVideoAdLoad without waiting for it to be cached.
                    override fun onFullScreenVideoCached() {}

                    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {}

                })
        }

        /**
         * Loads a rewarded video without showing it. RewardVideoLoadListener stores it in
         * rewardVideoAd and calls onAdLoaded, after which showRewardVideoAd displays it. channel
         * serves both as the report channel and as the AdStats error channel. Unlike most loaders
         * here, context is not null-checked.
         */
        fun loadRewardVideoAd2(
            channel: Int, context: Activity, codeId: String,
            placementId: Int, adListener: AdvertListener?
        ) {
            TTAdSdk.getAdManager()
                .createAdNative(context)
                .loadRewardVideoAd(
                    AdSlot.Builder().setCodeId(codeId).setOrientation(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder().build()
                        ).build(),
                    RewardVideoLoadListener(
                        adListener = adListener, channel = channel,
                        advertCode = codeId,
                        placementId = placementId
                    )
                )
        }

        /**
         * 激励视频 (RewardAdvertHelper): loads and shows at once. adType is the advert platform;
         * show (1), close (2) and click (3) are reported with the position. The ecpm comes on close,
         * after onRewardVerify.
         */
        fun loadRewardVideo(adType: Int, activity: Activity, code: String, position: Int, listener: AdvertListener) {
            // This path keeps the ad in a local only and never touches rewardVideoAd or
            // rewardCount. showRewardVideoAd therefore cannot show it, and loading it does not
            // replace an ad waiting in the shared slot.
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                AdSlot.Builder().setCodeId(code).setOrientation(1)
                    .setMediationAdSlot(MediationAdSlot.Builder().build()).build(),
                object : TTAdNative.RewardVideoAdListener {
                    // The listener always gets the fixed busy message, while the SDK's own message
                    // goes only to AdStats.reportError under adType. Inside this callback the Int
                    // parameter code hides the outer placement code string.
                    override fun onError(code: Int, message: String?) {
                        listener.onError("当前观看人数过多，请稍后重试")
                        AdStats.reportError(adType, message)
                    }

                    override fun onRewardVideoAdLoad(rewardVideo: TTRewardVideoAd?) {
                        // A null ad ends the flow silently: the listener gets neither onAdLoaded
                        // nor onError.
                        rewardVideo ?: return
                        listener.onAdLoaded()
                        // Lazy, so showEcpm is read the first time a report needs it, normally in
                        // onAdShow, and the same value is reused for the click and close reports
                        // of this ad.
                        val ecpm by lazy { rewardVideo.mediationManager?.showEcpm }
                        rewardVideo.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                                listener.onAdShow()
                                reportAdEvent(adType, 5, code, position, 1, ecpm?.ecpm, ecpm?.sdkName)
                            }

                            override fun onAdVideoBarClick() {
                                listener.onAdVideoBarClick()
                                reportAdEvent(adType, 5, code, position, 3, ecpm?.ecpm, ecpm?.sdkName)
                            }

                            override fun onAdClose() {
                                reportAdEvent(adType, 5, code, position, 2, ecpm?.ecpm, ecpm?.sdkName)
                                // The order is fixed. The close report goes out first, then
                                // onRewardEcpm with the shown ecpm, or "0" when there is none,
                                // then onAdClosed. A caller reading the ecpm in onAdClosed
                                // therefore already has it.
                                listener.onRewardEcpm(ecpm?.ecpm ?: "0")
                                listener.onAdClosed()
                            }

                            override fun onVideoComplete() {
                                listener.onVideoComplete()
                            }

                            // A playback error reaches the listener as onPlayFailed; no report is
                            // sent and the ad is not destroyed on this path.
                            override fun onVideoError() {
                                listener.onPlayFailed()
                            }

                            // onRewardVerify is left empty, so the listener hears about the reward
                            // once, from onRewardArrived below, with its validity flag.
                            override fun onRewardVerify(p0: Boolean, p1: Int, p2: String?, p3: Int, p4: String?) {}

                            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                                listener.onRewardVerify(isRewardValid)
                            }

                            override fun onSkippedVideo() {}
                        })
                        // Shown at once from the load callback, on the activity given to the call.
                        rewardVideo.showRewardVideoAd(activity)
                    }

                    override fun onRewardVideoCached() {}

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                })
        }

        // 预加载下一条激励视频 (GroMore code) into the shared slot
        fun preloadRewardVideo(activity: Activity) {
            // Passes a null listener, so the preloaded ad gets no caller callbacks at all. A load
            // error is still recorded through AdStats, and the stored code is used, or the
            // built-in default when preferences hold none.
            loadRewardVideoAdSimple(activity, SpUtil.get("gro_more_advert_code", "102282022") as String, null)
        }

        /**
         * Loads a rewarded video into rewardVideoAd without showing it and reports progress to an
         * optional RewardVideoListener. The listener gets onAdLoaded once the interaction listener
         * is attached, onVideoCached when the SDK has cached the video, and show, click, close,
         * reward and playback-error events later. Errors and shows are counted in AdStats under a
         * fixed 7; no AdvertReporter report is sent from this path.
         */
        fun loadRewardVideoAdSimple(
            context: Activity,
            codeId: String,
            rewardVideoListener: RewardVideoListener?
        ) {
            TTAdSdk.getAdManager()
                .createAdNative(context)
                .loadRewardVideoAd(
                    AdSlot.Builder().setCodeId(codeId).setOrientation(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder().build()
                        ).build(),
                    object : TTAdNative.RewardVideoAdListener {
                        // On a load failure the listener gets the fixed busy message and AdStats
                        // gets the SDK message under channel 7.
                        override fun onError(code: Int, message: String?) {
                            rewardVideoListener?.onError("当前观看人数过多，请稍后重试")
                            AdStats.reportError(
                                7, message
                            )
                        }

                        override fun onRewardVideoAdLoad(rewardVideo: TTRewardVideoAd?) {
                            rewardVideo?.apply {
                                // Stored before the listener is attached, so showRewardVideoAd can
                                // display this ad as soon as onAdLoaded has fired.
                                this@Companion.rewardVideoAd = rewardVideo
                                rewardVideoAd?.setRewardAdInteractionListener(object :
                                    TTRewardVideoAd.RewardAdInteractionListener {
                                    override fun onAdShow() {
                                        // Reads showEcpm when the ad is shown and passes its ecpm
                                        // and network name to the listener, then counts the show
                                        // in AdStats for codeId with the fixed 7 and 5.
                                        rewardVideoListener?.onAdShow(
                                            mediationManager.showEcpm?.ecpm,
                                            mediationManager.showEcpm?.sdkName
                                        )
                                        AdStats.reportShow(
                                            codeId, 7, 5
                                        )
                                    }

                                    override fun onAdVideoBarClick() {
                                        rewardVideoListener?.onAdVideoBarClick()
                                    }

                                    override fun onAdClose() {
                                        // Close always passes true as its third argument, whether
                                        // or not a reward arrived; reward validity is told
                                        // separately through onRewardVerify from onRewardArrived.
                                        // The mediation manager is destroyed after the callback,
                                        // so the ecpm is read before it is gone.
                                        rewardVideoListener?.onAdClose(
                                            mediationManager?.showEcpm?.ecpm,
                                            mediationManager?.showEcpm?.sdkName,
                                            true
                                        )
                                        mediationManager?.destroy()
                                    }

                                    override fun onRewardVerify(
                                        p0: Boolean,
                                        p1: Int,
                                        p2: String?,
                                        p3: Int,
                                        p4: String?
                                    ) {
                                    }

                                    override fun onSkippedVideo() {

                                    }

                                    override fun onVideoComplete() {
                                        rewardVideoListener?.onVideoComplete()

                                    }

                                    override fun onVideoError() {
                                        // A playback failure is reported as onLoadFailed and the
                                        // mediation manager is destroyed, but rewardVideoAd still
                                        // refers to the ad.
                                        rewardVideoListener?.onLoadFailed()
                                        mediationManager?.destroy()
                                    }

                                    override fun onRewardArrived(
                                        isRewardValid: Boolean,
                                        rewardType: Int,
                                        extraInfo: Bundle?
                                    ) {
                                        rewardVideoListener?.onRewardVerify(isRewardValid)
                                    }

                                })
                            }
                            rewardVideoListener?.onAdLoaded()
                        }

                        override fun onRewardVideoCached() {

                        }

                        // Only the cache callback that carries the ad is forwarded, as
                        // onVideoCached; the no-argument version does nothing.
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            rewardVideoListener?.onVideoCached()
                        }

                    })
        }

        /**
         * Loads a rewarded video with the code stored in preferences. When showImmediately is set
         * it is shown at once; otherwise it waits in rewardVideoAd for showRewardVideoAd. The
         * outcome of a close depends on two per-ad flags, and with needClickTips a click on the ad
         * is required and a retry dialog can be offered. Close handling matches the nine-argument
         * loadRewardVideo, but load and playback errors here never change rewardCount and never
         * send onAdResult.
         */
        fun loadRewardVideoWithConfig(
            activity: Activity, channel: Int,
            adType: Int, position: Int,
            needClickTips: Boolean, showImmediately: Boolean, adListener: AdListener
        ) {
            val advertCode = SpUtil.get("gro_more_advert_code", "") as String
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                AdSlot.Builder().setCodeId(advertCode).setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .build()
                    ).build(), object : TTAdNative.RewardVideoAdListener {
                    // A load failure sends only onAdMessage with the busy text and an AdStats
                    // error; no onAdResult follows, so the caller is not given a final result for
                    // this attempt.
                    override fun onError(code: Int, message: String?) {
                        adListener.onAdMessage("当前观看人数过多，请稍后重试")
                        AdStats.reportError(
                            7, message
                        )
                    }

                    override fun onRewardVideoAdLoad(rewardVideo: TTRewardVideoAd?) {
                        adListener.onAdLoad()
                        rewardVideo?.apply {
                            rewardVideoAd = this
                            rewardVideoAd?.setRewardAdInteractionListener(object :
                                TTRewardVideoAd.RewardAdInteractionListener {
                                // The flags mean something other than their names suggest:
                                // rewarded becomes true when the ad's bar is clicked, and clicked
                                // holds the reward validity from onRewardArrived. onAdClose reads
                                // both and then clears them, so they only hold between one show
                                // and its close.
                                var rewarded = false
                                var clicked = false

                                override fun onAdVideoBarClick() {
                                    adListener.onAdClick()
                                    // Records the click that needClickTips requires; onAdClose
                                    // grants success without the dialog only when this is set.
                                    rewarded = true
                                    // The click is uploaded as status 3 with the caller's channel,
                                    // adType and position. It is then reported to AdvertReporter
                                    // with a fixed channel 7 and ad-type 5, where the caller's
                                    // channel is passed in the placement argument and the ecpm
                                    // comes from whichever ad is in rewardVideoAd now.
                                    AdvertReporter.uploadAdvertStatus(
                                        channel,
                                        3,
                                        adType,
                                        position
                                    )
                                    rewardVideoAd?.apply {
                                        this.mediationManager?.apply {
                                            reportAdEvent(
                                                7, 5, advertCode, channel, 3,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }

                                }

                                override fun onSkippedVideo() {

                                }

                                // Outcomes, with the flags as set above. No valid reward gives
                                // onAdResult with the invalid-watch text and false. A valid reward
                                // without needClickTips gives onSuccess with the click flag. A
                                // valid reward with needClickTips and a click gives
                                // onSuccess(true), and without a click it opens the retry dialog.
                                // All of this runs only while rewardVideoAd and its mediation
                                // manager are non-null; otherwise the caller gets nothing beyond
                                // onAdClose.
                                override fun onAdClose() {
                                    adListener.onAdClose()
                                    // Zeroed on every close even though this method never
                                    // increments it, which also clears a count left by a failing
                                    // nine-argument loadRewardVideo.
                                    rewardCount = 0
                                    rewardVideoAd?.apply {
                                        mediationManager?.apply {
                                            // Status 2 and the close report are sent only when a
                                            // valid reward arrived; a close without one is neither
                                            // uploaded nor reported.
                                            if (clicked) {
                                                AdvertReporter.uploadAdvertStatus(
                                                    channel,
                                                    2,
                                                    adType,
                                                    position
                                                )
                                                reportAdEvent(
                                                    7, 5, advertCode, channel, 2,
                                                    showEcpm?.ecpm,
                                                    showEcpm?.sdkName
                                                )

                                                if (needClickTips) {
                                                    if (rewarded) {
                                                        adListener.onSuccess(rewarded)
                                                    } else {
                                                        (activity as? BaseActivity<*, *>)?.run {
                                                            val fragment =
                                                                VideoAdvertNeedClickTipsDialogFragment.newInstance(
                                                                    "观看完整视频，并且点击视频广告才算有效哦！"
                                                                )
                                                            fragment.setRetryListener(
                                                                object :
                                                                    VideoAdvertNeedClickTipsDialogFragment.RetryPlayListener {
                                                                    override fun onRetry() {
                                                                        // The retry goes through the nine-argument
                                                                        // loadRewardVideo with isRetry true and the same
                                                                        // code, flags and listener, so its outcome reaches
                                                                        // this adListener; this close has already zeroed
                                                                        // rewardCount.
                                                                        loadRewardVideo(
                                                                            activity,
                                                                            advertCode,
                                                                            channel,
                                                                            adType,
                                                                            position,
                                                                            needClickTips,
                                                                            showImmediately,
                                                                            adListener,
                                                                            true
                                                                        )
                                                                    }

                                                                })
                                                            showDialogFragment(fragment)
                                                        }
                                                    }
                                                } else {
                                                    // Without needClickTips a valid reward always ends
                                                    // in onSuccess, and the flag it carries tells the
                                                    // caller whether the ad was clicked.
                                                    adListener.onSuccess(rewarded)
                                                }
                                            } else {
                                                // Reached when no valid reward arrived before the
                                                // close, for example when the video was closed
                                                // early.
                                                adListener.onAdResult(
                                                    "观看无效，请重新观看",
                                                    false
                                                )
                                            }

                                            // Flags are cleared and the mediation manager
                                            // destroyed only after the outcome has been sent, so
                                            // any ecpm needed must be read before this point.
                                            rewarded = false
                                            clicked = false
                                            destroy()
                                        }
                                    }
                                }

                                override fun onVideoComplete() {
                                    adListener.onVideoComplete()
                                }

                                // A playback failure sends the busy message and an AdStats error,
                                // then destroys the mediation manager; no onAdResult follows here,
                                // unlike in the nine-argument loadRewardVideo.
                                override fun onVideoError() {
                                    adListener.onAdMessage("当前观看人数过多，请稍后重试")
                                    AdStats.reportError(
                                        7, "播放失败"
                                    )
                                    mediationManager?.apply {
                                        destroy()
                                    }
                                }

                                override fun onRewardArrived(
                                    isRewardValid: Boolean,
                                    rewardType: Int,
                                    extraInfo: Bundle?
                                ) {
                                    // Reward validity is kept in the clicked flag and forwarded at
                                    // once; onRewardVerify below is empty, so this is the only
                                    // reward signal the caller receives.
                                    clicked = isRewardValid
                                    adListener.onRewardVerify(
                                        isRewardValid
                                    )
                                }

                                override fun onAdShow() {
                                    adListener.onAdShow()
                                    // Counts the show in AdStats under the fixed 7 and 5 for the
                                    // stored code, then reports action 1 with the ecpm of the ad
                                    // now in rewardVideoAd.
                                    AdStats.reportShow(
                                        advertCode,
                                        7,
                                        5
                                    )
                                    rewardVideoAd?.apply {
                                        this.mediationManager?.apply {
                                            reportAdEvent(
                                                7, 5, advertCode, channel, 1,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }


                                }

                                override fun onRewardVerify(
                                    p0: Boolean,
                                    p1: Int,
                                    p2: String?,
                                    p3: Int,
                                    p4: String?
                                ) {

                                }

                            })
                            // With showImmediately false the ad waits in rewardVideoAd, and a load
                            // by any other reward loader that stores into the slot replaces it
                            // before it is shown.
                            if (showImmediately) {
                                this@Companion.showRewardVideoAd(activity)
                            }
                        }
                    }

                    override fun onRewardVideoCached() {

                    }

                    // onAdStart is tied to the video being cached, not to the ad being shown.
                    override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                        adListener.onAdStart()
                    }

                })
        }

        /**
         * Initialises SpeechVoiceSdk on every call with the application context, then loads a
         * voice ad for userId and slotId and shows it as soon as it loads. onAdReward is called on
         * both load success and load failure, before anything is shown. A load or show error ends
         * in onAdLoad. A close after a verified reward ends in onAdError("0"), and a close without
         * one ends in onAdClose.
         */
        fun loadVoiceAd2(context: Activity, userId: String, slotId: String?, callback: AdCallback) {
            SpeechVoiceSdk.init(
                MyApplicationLike.getContext(), VoiceConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .appSecret("YOUR_APP_SECRET")
                    .debug(false)
                    .build()
            )
            val adSlot = com.meltara.speech.voicereadsdk.bean.AdSlot.Builder()
                .setUserId(userId)
                .setResourceId(slotId)
                .build()
            // Captured by the show listener: onRewardVerify sets it, and onAdClose reads it and
            // then clears it, so each close sees only the reward of its own show.
            var rewarded = false
            SpeechVoiceSdk.getAdManger().loadVoiceAd(
                context,
                adSlot,
                object : VoiceAdLoadListener {
                    // A failed load still calls onAdReward and then onAdLoad, the same pair that a
                    // successful load followed by a show error produces, so the callback sequence
                    // alone does not tell the two apart.
                    override fun onAdLoadError(errorCode: Int, message: String?) {
                        callback.onAdReward()
                        callback.onAdLoad()
                    }

                    override fun onAdLoadSuccess(message: String?) {
                        callback.onAdReward()
                        SpeechVoiceSdk.getAdManger()
                            .showVoiceAd(context, object : VoiceAdListener {
                                // Only the numeric error is logged through Logger.error; the
                                // caller gets onAdLoad without the code.
                                override fun onAdError(errorCode: Int) {
                                    Logger.error(errorCode.toString())
                                    callback.onAdLoad()
                                }

                                override fun onAdShow() {
                                    callback.onAdShow()
                                }

                                // A close is signalled as onAdError("0") when a reward was
                                // verified during this show, and as onAdClose otherwise.
                                override fun onAdClose() {
                                    if (rewarded) {
                                        callback.onAdError("0")
                                    } else {
                                        callback.onAdClose()
                                    }
                                    rewarded = false
                                }

                                override fun onRewardVerify(
                                    rewardOrderId: String?,
                                    taskId: String,
                                    scenesId: String?
                                ) {
                                    rewarded = true
                                }
                            })
                    }
                }
            )
        }

        /**
         * Loads a rewarded video for adCode and shows it at once when showImmediately is set. Load
         * and playback failures are counted in rewardCount, and each one ends in onAdResult with
         * false until the failure that takes the count past 2, which ends with true. isRetry false
         * starts the count from zero, while the tips-dialog retry passes true. The close outcomes
         * follow the same rules as in loadRewardVideoWithConfig.
         */
        fun loadRewardVideo(
            activity: Activity,
            adCode: String,
            channel: Int,
            adType: Int,
            position: Int,
            needClickTips: Boolean,
            showImmediately: Boolean,
            adListener: AdListener,
            isRetry: Boolean
        ) {
            // Only a first attempt resets the count; retries keep it so that the fallback code and
            // the final give-up below can be reached.
            if (!isRetry) {
                rewardCount = 0
            }
            // After two failed attempts, fall back to the GroMore code stored in preferences.
            val retrySwitch =
                rewardCount == 2
            // Worked sequence, with each retry passing isRetry true. The first call has count 0
            // and uses adCode; its error makes 1 and sends onAdResult(false). The retry has count
            // 1 and still uses adCode; its error makes 2 and sends false. The next retry has count
            // 2 and uses the stored GroMore code or the default; its error makes 3, which resets
            // the count to 0 and sends onAdResult(true).
            val advertCode =
                if (retrySwitch) SpUtil.get("gro_more_advert_code", "102282022") as String else adCode
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                AdSlot.Builder().setCodeId(advertCode).setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .build()
                    ).build(),
                object : TTAdNative.RewardVideoAdListener {
                    // Every load failure sends onAdMessage and an AdStats error first, then
                    // onAdResult, whose boolean is true only on the failure that pushes
                    // rewardCount past 2.
                    override fun onError(code: Int, message: String?) {
                        adListener.onAdMessage("当前观看人数过多，请稍后重试")
                        AdStats.reportError(
                            7, message
                        )
                        // Incremented before the comparison, so the check sees 1, 2, then 3, and
                        // the third consecutive failure is the one that gives up.
                        rewardCount++
                        if (rewardCount > 2) {
                            rewardCount = 0
                            adListener.onAdResult(
                                "当前观看人数过多，请稍后重试",
                                true
                            )
                        } else {
                            adListener.onAdResult(
                                "当前观看人数过多，请稍后重试",
                                false
                            )
                        }
                    }

                    override fun onRewardVideoAdLoad(rewardVideo: TTRewardVideoAd?) {
                        adListener.onAdLoad()
                        rewardVideo?.apply {
                            // Stored in the shared slot before the listener is attached, so
                            // showRewardVideoAd below and the listener's ecpm reads both find this
                            // ad.
                            this@Companion.rewardVideoAd = rewardVideo
                            rewardVideoAd?.setRewardAdInteractionListener(object :
                                TTRewardVideoAd.RewardAdInteractionListener {
                                // The flags mean the same as in loadRewardVideoWithConfig:
                                // rewarded records a bar click, and clicked records reward
                                // validity.
                                var rewarded = false
                                var clicked = false

                                override fun onAdVideoBarClick() {
                                    adListener.onAdClick()
                                    rewarded = true
                                    AdvertReporter.uploadAdvertStatus(
                                        channel,
                                        3,
                                        adType,
                                        position
                                    )
                                    rewardVideoAd?.apply {
                                        this.mediationManager?.apply {
                                            // The caller's channel is passed as the placement
                                            // argument and 7 as the report channel; advertCode is
                                            // the code actually loaded, which may be the fallback.
                                            reportAdEvent(
                                                7, 5, advertCode, channel, 3,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }

                                }

                                override fun onSkippedVideo() {

                                }

                                override fun onAdClose() {
                                    adListener.onAdClose()
                                    // A close zeroes rewardCount, so a failure in a later load
                                    // starts counting from zero again, even when isRetry is true.
                                    rewardCount = 0
                                    rewardVideoAd?.apply {
                                        mediationManager?.apply {
                                            // Same outcomes as in loadRewardVideoWithConfig's
                                            // onAdClose, and likewise nothing beyond onAdClose
                                            // reaches the caller when rewardVideoAd or its
                                            // mediation manager is null.
                                            if (clicked) {
                                                AdvertReporter.uploadAdvertStatus(
                                                    channel,
                                                    2,
                                                    adType,
                                                    position
                                                )
                                                reportAdEvent(
                                                    7, 5, advertCode, channel, 2,
                                                    showEcpm?.ecpm,
                                                    showEcpm?.sdkName
                                                )
                                                if (needClickTips) {
                                                    if (rewarded) {
                                                        adListener.onSuccess(rewarded)
                                                    } else {
                                                        (activity as? BaseActivity<*, *>)?.run {
                                                            val fragment =
                                                                VideoAdvertNeedClickTipsDialogFragment.newInstance(
                                                                    "观看完整视频，并且点击视频广告才算有效哦！"
                                                                )
                                                            fragment.setRetryListener(
                                                                object :
                                                                    VideoAdvertNeedClickTipsDialogFragment.RetryPlayListener {
                                                                    override fun onRetry() {
                                                                        // The retry reuses advertCode, so after a fallback
                                                                        // it keeps the stored GroMore code; isRetry true
                                                                        // leaves rewardCount at the zero this close set.
                                                                        loadRewardVideo(
                                                                            activity,
                                                                            advertCode,
                                                                            channel,
                                                                            adType,
                                                                            position,
                                                                            needClickTips,
                                                                            showImmediately,
                                                                            adListener,
                                                                            true
                                                                        )
                                                                    }

                                                                })
                                                            showDialogFragment(fragment)
                                                        }
                                                    }
                                                } else {
                                                    adListener.onSuccess(rewarded)
                                                }
                                            } else {
                                                adListener.onAdResult(
                                                    "观看无效，请重新观看",
                                                    false
                                                )
                                            }

                                            rewarded = false
                                            clicked = false
                                            destroy()
                                        }
                                    }
                                }

                                override fun onVideoComplete() {
                                    adListener.onVideoComplete()
                                }

                                // Playback failures count toward the same limit as load failures,
                                // but here onAdResult is sent before onAdMessage, the reverse of
                                // onError. The mediation manager is then destroyed while
                                // rewardVideoAd still refers to the ad.
                                override fun onVideoError() {
                                    rewardCount++
                                    if (rewardCount > 2) {
                                        rewardCount = 0
                                        adListener.onAdResult(
                                            "当前观看人数过多，请稍后重试",
                                            true
                                        )
                                    } else {
                                        // false tells the caller that the limit has not been
                                        // reached yet, for example on the first or second
                                        // consecutive failure.
                                        adListener.onAdResult(
                                            "当前观看人数过多，请稍后重试",
                                            false
                                        )
                                    }
                                    adListener.onAdMessage("当前观看人数过多，请稍后重试")
                                    AdStats.reportError(
                                        7, "播放失败"
                                    )
                                    mediationManager?.apply {
                                        destroy()
                                    }
                                }

                                override fun onRewardArrived(
                                    isRewardValid: Boolean,
                                    rewardType: Int,
                                    extraInfo: Bundle?
                                ) {
                                    // Reward validity is stored in clicked, which onAdClose checks
                                    // first; onRewardVerify below is empty.
                                    clicked = isRewardValid
                                    adListener.onRewardVerify(
                                        isRewardValid
                                    )
                                }

                                override fun onAdShow() {
                                    adListener.onAdShow()
                                    AdStats.reportShow(
                                        advertCode,
                                        7,
                                        5
                                    )
                                    rewardVideoAd?.apply {
                                        this.mediationManager?.apply {
                                            reportAdEvent(
                                                7, 5, advertCode, channel, 1,
                                                showEcpm?.ecpm,
                                                showEcpm?.sdkName
                                            )
                                        }
                                    }


                                }

                                override fun onRewardVerify(
                                    p0: Boolean,
                                    p1: Int,
                                    p2: String?,
                                    p3: Int,
                                    p4: String?
                                ) {

                                }

                            })
                            // With showImmediately false the ad waits in rewardVideoAd until
                            // showRewardVideoAd is called, unless another reward load replaces it
                            // first.
                            if (showImmediately) {
                                this@Companion.showRewardVideoAd(activity)
                            }
                        }
                    }

                    override fun onRewardVideoCached() {

                    }

                    override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                        adListener.onAdStart()
                    }
                }
            )
        }

        /**
         * Shows the rewarded video stored last in rewardVideoAd, and does nothing when the
         * activity is null or no ad has been stored. The slot is not cleared after showing, so a
         * second call tries to show the same ad again.
         */
        fun showRewardVideoAd(activity: Activity?) {
            if (activity == null) return
            rewardVideoAd?.showRewardVideoAd(activity)
        }

        /**
         * Loads one muted feed ad with an accepted size of 322 by 181 dp, converted through
         * ScreenUtil.dp2px, and lets FeedAdLoadListener render it into container. adType becomes
         * the placement id of the reports, whose ad-type is a fixed 8. A null activity returns
         * without any callback.
         */
        fun loadFeedAd2(
            activity: Activity?,
            channel: Int,
            adType: Int,
            advertCode: String,
            container: ViewGroup?,
            adListener: AdvertListener?, resultListener: ResultListener?
        ) {
            if (activity == null) return
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(
                AdSlot.Builder().setCodeId(advertCode)
                    .setImageAcceptedSize(
                        ScreenUtil.dp2px(activity, 322f),
                        ScreenUtil.dp2px(activity, 181f)
                    )
                    .setAdCount(1)
                    .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
                    .build(),
                FeedAdLoadListener(
                    adListener = adListener,
                    resultListener = resultListener,
                    activity = activity,
                    container = container,
                    channel = channel,
                    advertCode = advertCode,
                    placementId = adType
                )
            )
        }

        /**
         * Chooses the kind of ad from channel. 8 loads a muted feed ad through loadMutedFeedAd,
         * and any other value loads an express banner through loadExpressBannerAd. Both are called
         * with channel 7 for reporting, whatever channel was passed, and with no AdvertListener,
         * so the caller hears only through resultListener. A null activity returns without
         * loading.
         */
        fun loadFeedAdByType(
            channel: Int,
            activity: Activity?,
            adType: Int,
            advertCode: String,
            viewGroup: ViewGroup,
            resultListener: ResultListener?
        ) {
            if (activity == null) return
            // Examples: channel 8 gives the feed path; 7 or any other number, including 0, gives
            // the banner path.
            when (channel) {
                8 -> {
                    loadMutedFeedAd(
                        activity = activity,
                        channel = 7,
                        adType = adType,
                        advertCode = advertCode,
                        container = viewGroup,
                        adListener = null,
                        resultListener = resultListener
                    )
                }
                else -> {
                    // The express banner is requested as wide as the screen, unlike loadBannerAd,
                    // which uses caller-given dp sizes.
                    loadExpressBannerAd(
                        activity = activity,
                        channel = 7,
                        adType = adType,
                        advertCode = advertCode,
                        container = viewGroup,
                        adListener = null,
                        resultListener = resultListener
                    )
                }
            }

        }

        /**
         * Requests an express banner with the screen width and a height of 0 as the accepted size,
         * and lets ExpressAdLoadListener put the first returned ad into container. The mediation
         * slot uses ExpressMediationBannerListener, which returns the default native-to-banner
         * view.
         */
        private fun loadExpressBannerAd(
            activity: Activity,
            channel: Int,
            adType: Int,
            advertCode: String,
            container: ViewGroup?,
            adListener: AdvertListener?, resultListener: ResultListener?
        ) {
            TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
                AdSlot.Builder().setCodeId(advertCode)
                    .setImageAcceptedSize(
                        DisplayUtils2.getScreenWidth(activity),
                        0
                    )
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMediationNativeToBannerListener(
                                ExpressAdLoadListener.ExpressMediationBannerListener()
                            )
                            .build()
                    )
                    .build(),
                ExpressAdLoadListener(
                    adListener = adListener,
                    activity = activity,
                    container = container,
                    channel = channel,
                    advertCode = advertCode,
                    placementId = adType,
                    resultListener = resultListener
                )
            )
        }

        /**
         * Makes the same muted single-ad request as loadFeedAd2, but the accepted size is the
         * screen width with height 0 rather than a fixed dp size, and the result goes to
         * FeedAdLoadListenerAlt.
         */
        private fun loadMutedFeedAd(
            activity: Activity?,
            channel: Int,
            adType: Int,
            advertCode: String,
            container: ViewGroup?,
            adListener: AdvertListener?, resultListener: ResultListener?
        ) {
            if (activity == null) return
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(
                AdSlot.Builder().setCodeId(advertCode)
                    .setImageAcceptedSize(
                        DisplayUtils2.getScreenWidth(activity),
                        0
                    )
                    .setAdCount(1)
                    .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
                    .build(),
                FeedAdLoadListenerAlt(
                    adListener = adListener,
                    resultListener = resultListener,
                    activity = activity,
                    container = container,
                    channel = channel,
                    advertCode = advertCode,
                    placementId = adType
                )
            )
        }

        // 插屏广告 (CpaRetainedTasksActivity): shown as a full-screen video; a closed show calls
        // onAdError("0"), which that caller counts as done (as loadVoiceAd2 does)
        fun loadInterstitialAd(activity: Activity, userId: String, codeId: String, callback: AdCallback) {
            // userId is not used. A load failure reaches the callback as onAdClose, and position 0
            // is used as the placement id in the full-screen reports.
            loadFullScreenVideoAd2(activity, codeId, 0, object : AdListener {
                override fun onAdShow() = callback.onAdShow()
                override fun onAdMessage(msg: String?) = callback.onAdClose()
                override fun onSuccess(isShow: Boolean) = callback.onAdError("0")
            })
        }

        // 激励视频关闭后预加载下一条 (CpaRetainedTasksActivity)
        fun onRewardVideoClose(activity: Activity) = preloadRewardVideo(activity)

        // 小游戏 (H5SmallGameBrowserActivity: AdManager.instance.showXxx)
        @JvmField
        val instance = AdManager()

        // 小游戏页的全屏广告 (NewH5SmallGameActivity, isShowAd == 1)
        fun loadAd(activity: Activity, advertPlatform: Int, code: String?, position: Int) {
            // A null or empty code skips the load without any callback. advertPlatform is not
            // used, and position becomes the placement id in reports.
            if (!code.isNullOrEmpty()) loadFullScreenVideoAd2(activity, code, position)
        }
    }

    /**
     * Receives express banners from loadExpressBannerAd. It attaches click, show and dislike
     * handling to the first ad and puts that ad's view into container, replacing whatever was
     * there. Load errors go to adListener.onError with the SDK message, and a null or empty list
     * ends silently.
     */
    private class ExpressAdLoadListener(
        private val adListener: AdvertListener?,
        private val activity: Activity,
        private val container: ViewGroup?,
        private val channel: Int,
        private val advertCode: String,
        private val placementId: Int,
        private val resultListener: ResultListener?
    ) : TTAdNative.NativeExpressAdListener {
        override fun onError(code: Int, message: String?) {
            adListener?.onError(message)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
            if (ads.isNullOrEmpty()) return
            // Only the first ad is used; any further ads in the list get no listeners and are not
            // shown.
            ads[0].apply {
                setExpressInteractionListener(
                    ExpressInteractionListener(
                        adListener = adListener,
                        ad = this,
                        channel = channel,
                        advertCode = advertCode,
                        placementId = placementId,
                        resultListener = resultListener
                    )
                )
                setDislikeCallback(
                    activity,
                    ExpressDislikeCallback(
                        container
                    )
                )
                // The container is cleared before adding, so repeated loads into one container do
                // not stack views; when expressAdView is null it is left empty.
                container?.removeAllViews()
                expressAdView?.let { container?.addView(it) }
            }
        }

        /**
         * Removes all of container's views when the user picks a dislike reason; cancel and show
         * leave it unchanged.
         */
        class ExpressDislikeCallback(
            private val container: ViewGroup?,
        ) : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(
                position: Int,
                value: String?,
                enforce: Boolean
            ) {
                container?.removeAllViews()
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }

        }

        /**
         * Reports express-ad clicks and shows with ad-type 6, using the ecpm that showEcpm gives
         * at event time.
         */
        class ExpressInteractionListener(
            private val adListener: AdvertListener?,
            private val ad: TTNativeExpressAd,
            private val channel: Int,
            private val advertCode: String,
            private val placementId: Int,
            private val resultListener: ResultListener?
        ) : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                // A click is reported only when the ad has a mediation manager, a showEcpm and a
                // non-empty ecpm; the network name may be empty.
                ad.mediationManager?.run {
                    showEcpm?.apply {
                        if (!TextUtils.isEmpty(ecpm)) {
                            reportAdEvent(
                                channel,
                                6,
                                advertCode,
                                placementId,
                                3,
                                ecpm,
                                sdkName
                            )
                        }
                    }

                }
            }

            override fun onAdShow(view: View?, type: Int) {
                adListener?.onAdShow()
                // resultListener receives the ad object here, whereas
                // BannerExpressInteractionListener passes the activity.
                resultListener?.onResult(ad)
                AdStats.reportShow(advertCode, channel, 6)
                ad.mediationManager?.run {
                    showEcpm?.apply {
                        // Unlike the click, the show report needs both a non-empty network name
                        // and a non-empty ecpm. adListener, resultListener and AdStats are told of
                        // the show either way.
                        if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(ecpm)) {
                            reportAdEvent(
                                channel,
                                6,
                                advertCode,
                                placementId,
                                1,
                                ecpm,
                                sdkName
                            )
                        }
                    }
                }
            }

            /**
             * A render failure reaches the caller as onPlayFailed; the container keeps the view
             * that was already added.
             */
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                adListener?.onPlayFailed()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            }

        }

        /**
         * Returns the base class's banner view unchanged, so mediated native ads are converted the
         * default way.
         */
        class ExpressMediationBannerListener : MediationNativeToBannerListener() {
            override fun getMediationBannerViewFromNativeAd(info: IMediationNativeAdInfo?): View? {
                return super.getMediationBannerViewFromNativeAd(info)
            }
        }

    }

    /**
     * Follows the same flow as ExpressAdLoadListener for banners from loadBannerAd: only the first
     * ad is used, interaction and dislike handling are attached, the container is cleared and the
     * ad view is added.
     */
    private class BannerExpressLoadListener(
        private val adListener: AdvertListener?,
        private val activity: Activity,
        private val container: ViewGroup?,
        private val channel: Int,
        private val advertCode: String,
        private val placementId: Int,
        private val resultListener: ResultListener?
    ) : TTAdNative.NativeExpressAdListener {
        override fun onError(code: Int, message: String?) {
            adListener?.onError(message)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
            if (ads.isNullOrEmpty()) return
            ads[0].apply {
                setExpressInteractionListener(
                    BannerExpressInteractionListener(
                        ad = this,
                        channel = channel,
                        advertCode = advertCode,
                        placementId = placementId,
                        adListener = adListener,
                        resultListener = resultListener,
                        activity = activity
                    )
                )
                setDislikeCallback(
                    activity,
                    BannerDislikeCallback(
                        container
                    )
                )
                container?.removeAllViews()
                expressAdView?.let { container?.addView(it) }
            }
        }

        /**
         * Uses the same reporting rules as ExpressInteractionListener, with ad-type 6, a click
         * needing an ecpm, and a show report needing both ecpm and network name.
         */
        class BannerExpressInteractionListener(
            private val adListener: AdvertListener?,
            private val ad: TTNativeExpressAd,
            private val channel: Int,
            private val advertCode: String,
            private val placementId: Int,
            private val resultListener: ResultListener?,
            private val activity: Activity
        ) :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                ad.mediationManager?.run {
                    showEcpm?.apply {
                        if (!TextUtils.isEmpty(ecpm)) {
                            reportAdEvent(
                                channel,
                                6,
                                advertCode,
                                placementId,
                                3,
                                ecpm,
                                sdkName
                            )
                        }
                    }
                }
            }

            override fun onAdShow(view: View?, type: Int) {
                adListener?.onAdShow()
                // Passes the activity, not the ad, to resultListener; callers of loadBannerAd get
                // that object in onResult.
                resultListener?.onResult(activity)
                AdStats.reportShow(advertCode, channel, 6)
                ad.mediationManager?.run {
                    showEcpm?.apply {
                        if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(ecpm)) {
                            reportAdEvent(
                                channel,
                                6,
                                advertCode,
                                placementId,
                                1,
                                ecpm,
                                sdkName
                            )
                        }
                    }
                }
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                adListener?.onPlayFailed()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            }

        }

        class BannerDislikeCallback(
            private val container: ViewGroup?,
        ) : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(
                position: Int,
                value: String?,
                enforce: Boolean
            ) {
                container?.removeAllViews()
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }

        }

        /**
         * Returns the base implementation's view, so the default native-to-banner conversion is
         * used.
         */
        class BannerMediationListener : MediationNativeToBannerListener() {
            override fun getMediationBannerViewFromNativeAd(info: IMediationNativeAdInfo?): View? {
                return super.getMediationBannerViewFromNativeAd(info)
            }
        }

    }

    /**
     * Handles feed ads from loadFeedAd2. Load errors reach adListener as onPlayFailed, and of a
     * non-empty list only the first ad is used. resultListener gets the ad before rendering
     * starts. Rendering is set up only for express ads that have a mediation manager; for any
     * other ad nothing is rendered or added to container, and adListener is not told.
     */
    private class FeedAdLoadListener(
        private val adListener: AdvertListener?,
        private val resultListener: ResultListener?,
        private val activity: Activity,
        private val container: ViewGroup?,
        private val channel: Int,
        private val advertCode: String,
        private val placementId: Int
    ) : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String?) {
            // Load errors and play failures share onPlayFailed, and the SDK message is dropped.
            adListener?.onPlayFailed()
        }

        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
            if (ads.isNullOrEmpty()) return
            ads[0].apply feedAd@{
                resultListener?.onResult(this)
                // The render listener is attached before render() is called, so the render result
                // is delivered to FeedRenderListener.
                mediationManager?.apply {
                    if (isExpress) {
                        this@feedAd.setExpressRenderListener(
                            FeedRenderListener(
                                container,
                                this@feedAd,
                                adListener,
                                this, channel, advertCode, placementId
                            )
                        )
                        this@feedAd.render()
                        this@feedAd.setDislikeCallback(
                            activity,
                            FeedDislikeCallback(
                                container
                            )
                        )
                    }
                }


            }
        }

        class FeedDislikeCallback(
            private val container: ViewGroup?,
        ) : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(
                position: Int,
                value: String?,
                enforce: Boolean
            ) {
                container?.removeAllViews()
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }

        }

        /**
         * Reports clicks and shows of a rendered feed ad with ad-type 8 and the ecpm and network
         * name from the mediation manager. These reports are sent even when the values are null,
         * unlike in the express banner listeners. adListener hears a click as onAdVideoBarClick.
         * On success the ad's view replaces the container's contents.
         */
        class FeedRenderListener(
            private val container: ViewGroup?,
            private val ad: TTFeedAd,
            private val adListener: AdvertListener?,
            private val manager: MediationNativeManager,
            private val channel: Int,
            private val advertCode: String,
            private val placementId: Int
        ) : MediationExpressRenderListener {
            override fun onAdClick() {
                adListener?.onAdVideoBarClick()
                // Action 3 is sent unconditionally, with a null ecpm and network name when
                // showEcpm is not yet available.
                AdvertReporter.reportAdvert(
                    channel, 8, advertCode, placementId, 3, 0,
                    manager.showEcpm?.ecpm,
                    manager.showEcpm?.sdkName
                )
            }

            override fun onAdShow() {
                adListener?.onAdShow()
                AdvertReporter.reportAdvert(
                    channel, 8, advertCode, placementId, 1, 0,
                    manager.showEcpm?.ecpm,
                    manager.showEcpm?.sdkName
                )
            }

            /**
             * The view given by the callback is not used; ad.adView is taken instead, given a 10f
             * rounded outline, clipped to it, and placed into the emptied container. A failed
             * render leaves the container unchanged.
             */
            override fun onRenderSuccess(
                view: View?, width: Float, height: Float,
                isExpress: Boolean
            ) {
                container?.removeAllViews()
                val adView = ad.adView?.apply {
                    outlineProvider =
                        RoundRectOutlineProvider(10f)
                    clipToOutline = true
                }
                container?.addView(adView)

            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
            }

        }


    }

    /**
     * Follows the same flow as FeedAdLoadListener and is used by loadMutedFeedAd. Its dislike and
     * render listeners behave like the originals, including the 10f rounded clip and the
     * express-only rendering.
     */
    private class FeedAdLoadListenerAlt(
        private val adListener: AdvertListener?,
        private val resultListener: ResultListener?,
        private val activity: Activity,
        private val container: ViewGroup?,
        private val channel: Int,
        private val advertCode: String,
        private val placementId: Int
    ) : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String?) {
            adListener?.onPlayFailed()
        }

        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
            if (ads.isNullOrEmpty()) return
            ads[0].apply feedAd@{
                resultListener?.onResult(this)
                mediationManager?.apply {
                    if (isExpress) {
                        this@feedAd.setExpressRenderListener(
                            FeedRenderListenerAlt(
                                container,
                                this@feedAd,
                                adListener,
                                this, channel, advertCode, placementId
                            )
                        )
                        this@feedAd.render()
                        this@feedAd.setDislikeCallback(
                            activity,
                            FeedDislikeCallbackAlt(
                                container
                            )
                        )
                    }
                }


            }
        }

        class FeedDislikeCallbackAlt(
            private val container: ViewGroup?,
        ) : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(
                position: Int,
                value: String?,
                enforce: Boolean
            ) {
                container?.removeAllViews()
            }

            override fun onCancel() {

            }

            override fun onShow() {

            }

        }

        /**
         * Reports and renders exactly as FeedRenderListener does, with ad-type 8 and unconditional
         * click and show reports.
         */
        class FeedRenderListenerAlt(
            private val container: ViewGroup?,
            private val ad: TTFeedAd,
            private val adListener: AdvertListener?,
            private val manager: MediationNativeManager,
            private val channel: Int,
            private val advertCode: String,
            private val placementId: Int
        ) : MediationExpressRenderListener {
            override fun onAdClick() {
                adListener?.onAdVideoBarClick()
                AdvertReporter.reportAdvert(
                    channel, 8, advertCode, placementId, 3, 0,
                    manager.showEcpm?.ecpm,
                    manager.showEcpm?.sdkName
                )
            }

            override fun onAdShow() {
                adListener?.onAdShow()
                AdvertReporter.reportAdvert(
                    channel, 8, advertCode, placementId, 1, 0,
                    manager.showEcpm?.ecpm,
                    manager.showEcpm?.sdkName
                )
            }

            override fun onRenderSuccess(
                view: View?,
                width: Float,
                height: Float,
                isExpress: Boolean
            ) {
                container?.removeAllViews()
                val adView = ad.adView?.apply {
                    outlineProvider =
                        RoundRectOutlineProvider(
                            10f
                        )
                    clipToOutline = true
                }
                container?.addView(adView)

            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
            }

        }


    }

    /**
     * Load listener for loadRewardVideoAd2. It stores the ad in rewardVideoAd, attaches
     * RewardVideoInteractionListener and calls onAdLoaded, but does not show the ad. On an error
     * the listener gets the fixed busy message and AdStats gets the SDK message under channel.
     */
    private class RewardVideoLoadListener(
        private val adListener: AdvertListener?,
        private val channel: Int,
        private val advertCode: String,
        private val placementId: Int
    ) : TTAdNative.RewardVideoAdListener {
        override fun onError(code: Int, message: String?) {
            adListener?.onError("当前观看人数过多，请稍后重试")
            AdStats.reportError(
                channel, message
            )
        }

        /**
         * Storing into the shared slot replaces any ad that another reward loader left there
         * unshown.
         */
        override fun onRewardVideoAdLoad(rewardVideo: TTRewardVideoAd?) {
            rewardVideo?.apply {
                rewardVideoAd = rewardVideo
                rewardVideoAd?.setRewardAdInteractionListener(
                    RewardVideoInteractionListener(
                        adListener = adListener,
                        advertCode = advertCode,
                        channel = channel,
                        position = placementId,
                        ad = this
                    )
                )
            }
            adListener?.onAdLoaded()
        }

        override fun onRewardVideoCached() {

        }

        override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
        }

        /**
         * Forwards reward-video events to the AdvertListener and reports show (1), click (3) and
         * close (2) with ad-type 5. Show and click read the ecpm from the shared rewardVideoAd
         * when the event arrives. Close gives the caller the ecpm of the ad this listener was
         * built for, but reports and destroys through rewardVideoAd. A playback error destroys the
         * built-for ad's own mediation manager.
         */
        class RewardVideoInteractionListener(
            private val adListener: AdvertListener?,
            private val advertCode: String,
            private val channel: Int,
            private val position: Int,
            private val ad: TTRewardVideoAd
        ) : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                adListener?.onAdShow()
                // AdStats counts the show under a fixed 7 and 5, while the AdvertReporter report
                // below uses the caller's channel.
                AdStats.reportShow(
                    advertCode,
                    7,
                    5
                )
                rewardVideoAd?.apply {
                    this.mediationManager?.apply {
                        reportAdEvent(
                            channel, 5, advertCode, position, 1,
                            showEcpm?.ecpm,
                            showEcpm?.sdkName
                        )
                    }
                }
            }

            override fun onAdVideoBarClick() {
                adListener?.onAdVideoBarClick()
                rewardVideoAd?.apply {
                    this.mediationManager?.apply {
                        reportAdEvent(
                            channel, 5, advertCode, position, 3,
                            showEcpm?.ecpm,
                            showEcpm?.sdkName
                        )
                    }
                }
            }

            override fun onAdClose() {
                // The ecpm is read before anything is destroyed and is sent as an empty string
                // when missing, not as "0" as in the five-argument loadRewardVideo.
                val ecpm = ad.mediationManager?.showEcpm?.ecpm
                adListener?.onRewardEcpm(ecpm ?: "")
                adListener?.onAdClosed()
                // The report is sent before destroy(), because after destroy the mediation
                // manager's showEcpm is no longer read here.
                rewardVideoAd?.apply {
                    this.mediationManager?.apply {
                        reportAdEvent(
                            channel, 5, advertCode, position, 2,
                            showEcpm?.ecpm,
                            showEcpm?.sdkName
                        )
                        destroy()
                    }
                }
            }

            override fun onRewardVerify(
                p0: Boolean,
                p1: Int,
                p2: String?,
                p3: Int,
                p4: String?
            ) {
            }

            override fun onSkippedVideo() {

            }

            override fun onVideoComplete() {
                adListener?.onVideoComplete()

            }

            /**
             * The caller gets onPlayFailed and AdStats records the play failure under channel;
             * nothing is sent to AdvertReporter.
             */
            override fun onVideoError() {
                adListener?.onPlayFailed()
                AdStats.reportError(
                    channel, "播放失败"
                )
                ad.mediationManager?.apply {
                    destroy()
                }
            }

            /**
             * Reward validity reaches the listener only from here; onRewardVerify above is empty.
             */
            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                adListener?.onRewardVerify(isRewardValid)
            }

        }
    }

    // 小游戏激励视频: the AdvertListener ends handed to the game's AdVideoListener
    fun showRewardVideo(advertPlatform: Int, activity: Activity, code: String, listener: AdVideoListener) {
        // Loads and shows a rewarded video through the five-argument loadRewardVideo with a fixed
        // position 1023, passing each overridden AdvertListener event to the game's
        // AdVideoListener. Events that are not overridden, such as onRewardEcpm and onPlayFailed,
        // are not passed on.
        loadRewardVideo(advertPlatform, activity, code, 1023, object : AdvertListener {
            override fun onAdLoaded() = listener.onLoadSuccess()
            override fun onAdShow() = listener.onAdShow()
            override fun onAdVideoBarClick() = listener.onAdVideoBarClick()
            override fun onVideoComplete() = listener.onVideoComplete()
            override fun onRewardVerify(isVerify: Boolean) = listener.onRewardVerify(isVerify)
            // The close hands back the placement code, so the game can tell which ad closed.
            override fun onAdClosed() = listener.onAdClosed(code)
            override fun onError(errMsg: String?) = listener.onError(errMsg)
        })
    }

    // 小游戏插屏: shown as a full-screen video
    fun showInteractionAd(activity: Activity, advertPlatform: Int, code: String, position: Int, listener: AdListener) {
        // advertPlatform is not used; code, position and listener go straight to
        // loadFullScreenVideoAd2, which shows the video as soon as it loads.
        loadFullScreenVideoAd2(activity, code, position, listener)
    }

    fun showFullScreenVideo(position: Int, activity: Activity) {
        // Uses the stored GroMore code, or the default, and no listener, so the result is recorded
        // only in the AdvertReporter events sent from loadFullScreenVideoAd2.
        loadFullScreenVideoAd2(activity, SpUtil.get("gro_more_advert_code", "102282022") as String, position)
    }
}

/*
 * Core of the voice ad SDK, running in the app's own process: it loads an ad, either through
 * adLoader or through a server ad-detail request, and keeps the result in adRequest. Later it
 * shows that ad by checking it with the server and then starting one of several activities. State
 * lives on the shared SingletonHolder.INSTANCE and in SpeechPreferences, and loadAd needs context
 * and voiceConfig to be set first. The isLoading and isShowing flags stop loads or shows from
 * overlapping. requestAdDetail parses the reply into a single or a multiple-reward result for
 * notifyAdLoaded, and showVoiceAd's check callback calls openAdPage, which works out rewards,
 * reports the show and routes to a page.
 */
package com.meltara.speech.voicereadsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.meltara.speech.util.ActivityStack;
import com.meltara.speech.util.IdentifierLoader;
import com.meltara.speech.util.PackageUtils;
import com.meltara.speech.util.ProcessUtils;
import com.meltara.speech.util.SpeechPreferences;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.req.AdDetailParams;
import com.meltara.speech.voicereadsdk.bean.req.UploadReward;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.AdRequest;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertVoiceIntroduce;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.RewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdPluginLoadListener;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle4Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

import sdk.voice.core.aidl.IRemoteService;
import sdk.voice.core.common.RewardChecker;
import sdk.voice.core.http.EmptyCallback;
import sdk.voice.core.http.HttpCallback;
import sdk.voice.core.http.HttpError;
import sdk.voice.core.landing.LandingConfig;
import sdk.voice.core.load.AdLoadCallback;
import sdk.voice.core.net.AdLoader;
import sdk.voice.core.net.EventReporter;
import sdk.voice.core.net.IdentifierCallback;
import sdk.voice.core.net.LoadTimeoutTask;
import sdk.voice.core.net.RequestHelper;
import sdk.voice.core.net.ResponseHandler;
import sdk.voice.core.page.PageRouter;
import sdk.voice.core.remote.RemoteServiceCall;
import sdk.voice.core.remote.RemoteServiceManager;
import sdk.voice.core.report.ReportApi;
import sdk.voice.core.report.StatisticsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * @Description voice sdk 内部核心类
 */
public class SpeechVoiceKernel {

    /**
     * loadAd treats a null context as the SDK not being initialized, and getApplicationContext
     * falls back to reflection while it is null.
     */
    public Context context;
    /**
     * Besides gating loadAd, getAppSecret prefers this over the stored secret; showVoiceAd reads
     * it from the singleton rather than from this instance.
     */
    public VoiceConfig voiceConfig;
    /**
     * Listener from the most recent showVoiceAd call; openAdPage asks it for reward amounts and
     * reports reward-info errors to it.
     */
    public VoiceAdListener adListener;
    public boolean adFlag = false;
    /**
     * Slot from the most recent loadAd call; getAdSlot creates an empty one on demand, and
     * openAdPage reads its nickname for mode 11 ads.
     */
    public AdSlot adSlot;

    /**
     * loadAd claims this with compareAndSet, so only one load runs at a time; the requestAdDetail
     * callbacks clear it, and a loadAd call made while it is set gets error 50006.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * showVoiceAd claims it with compareAndSet and releases it when there is no ad, when the check
     * request fails, or once openAdPage returns or throws.
     */
    public final AtomicBoolean isShowing = new AtomicBoolean(false); //是否正在展示广告

    /**
     * Most recently loaded ad, replaced on each notifyAdLoaded.
     */
    public AdRequest adRequest;
    public RequestHelper requestHelper = new RequestHelper();
    public AdLoader adLoader = new AdLoader();

    /**
     * Marked Keep so it survives shrinking. When voiceConfig is set its secret is returned as is;
     * otherwise the value saved under key_app_secret is used, defaulting to an empty string.
     */
    @Keep
    public String getAppSecret(){
        if (voiceConfig != null) {
            return voiceConfig.getAppSecret();
        }
        return SpeechPreferences.getPreferences().getString("key_app_secret", "");
    }

    /**
     * 请求广告位详情
     */
    public void requestAdDetail(final AdSlot adSlot, final LoginResult loginResult, String logId, final int displayMode, final VoiceAdPluginLoadListener voiceListener) {
        // A login result passed in supplies a fresh token; otherwise the token stored in
        // preferences is used.
        String token;
        if (loginResult != null) {
            token = loginResult.getToken();
        } else {
            token = SpeechPreferences.getToken();
        }

        RequestHelper helper = this.requestHelper;
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The body arrives as a raw JSON string. Code 200 means success, and any other
                // code goes to onAdLoadError together with the server's msg.
                String str = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("msg");
                    if (code == 200) {
                        SingleAdDetailResult singleAdDetailResult;
                        MultipleRewardAdResult multipleRewardAdResult = null;
                        Gson gson = new Gson();

                        String data = jsonObject.optString("data");
                        // data is read twice: as a string for Gson and as an object to peek at
                        // advertType and taskType before the target class is chosen. If data is
                        // missing, optJSONObject returns null and the resulting exception lands in
                        // the catch below.
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        int advertType = optJSONObject.optInt("advertType");
                        int taskType = optJSONObject.optInt("taskType");

                        // advertType 3 with a positive taskType is parsed as a multiple-reward
                        // result. For example advertType 3 with taskType 2 gives
                        // MultipleRewardAdResult, while advertType 3 with taskType 0, or any other
                        // advertType, gives SingleAdDetailResult.
                        if (advertType == 3 && taskType > 0) {
                            multipleRewardAdResult = gson.fromJson(data, MultipleRewardAdResult.class);
                            // The raw JSON text is kept on the parsed object alongside its fields.
                            multipleRewardAdResult.setRawData(data);
                            if (TextUtils.isEmpty(multipleRewardAdResult.getTagId())) {
                                // A missing tagId is only reported as an error event; loading
                                // still completes normally.
                                EventReporter.reportError("cpa server tagId is null, taskType = " + taskType, multipleRewardAdResult.getAdId());
                            }
                            // 通知广告加载完成
                            notifyAdLoaded(voiceListener, adSlot, loginResult, null, multipleRewardAdResult, displayMode);
                        } else {
                            singleAdDetailResult = gson.fromJson(data, SingleAdDetailResult.class);
                            if (advertType == 3) {
                                if (TextUtils.isEmpty(singleAdDetailResult.tagId)) {
                                    EventReporter.reportError("cpa server tagId is null, logId = " + singleAdDetailResult.logId, singleAdDetailResult.adId);
                                }
                                // When the server asks for an install check and the ad's package
                                // is already on the device, this ad is not delivered. A new
                                // request is sent carrying its logId, built from getAdSlot()
                                // rather than the adSlot argument.
                                if (singleAdDetailResult.checkHasInstall == 1 && PackageUtils.isInstalled(context, singleAdDetailResult.packageName)) {
                                    requestAdDetail(getAdSlot(), loginResult, singleAdDetailResult.logId, displayMode, voiceListener);
                                    return;
                                } else {
                                    // 通知广告加载完成
                                    notifyAdLoaded(voiceListener, adSlot, loginResult, singleAdDetailResult, null, displayMode);
                                }
                            } else {
                                // 通知广告加载完成
                                notifyAdLoaded(voiceListener, adSlot, loginResult, singleAdDetailResult, null, displayMode);
                            }
                        }
                    } else {
                        if (voiceListener != null) {
                            voiceListener.onAdLoadError(code, message);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (voiceListener != null) {
                        voiceListener.onAdLoadError(VoiceConstant.NET_ERROR_CODE, "广告数据异常");
                    }
                }

                // Reached on both success and parse failure, because the catch swallows every
                // Throwable. The loading gate is cleared here unless a repeat request was sent,
                // whose own callback clears it.
                isLoading.set(false);
            }

            @Override
            public void onError(HttpError error) {
                // A network failure clears the loading gate first and then forwards the HTTP code
                // and message.
                isLoading.set(false);
                if (voiceListener != null) {
                    voiceListener.onAdLoadError(error.code, error.message);
                }
            }
        };

        String mediaUserId = adSlot.getMediaUserId();
        String resourceId = adSlot.getResourceId();
        String reward = adSlot.getReward();
        int rewardAmount = adSlot.getRewardAmount();
        String userId = adSlot.getUserId();
        String extra = adSlot.getExtra();
        // An empty or null logId is sent as "0".
        String requestLogId = TextUtils.isEmpty(logId) ? "0" : logId;
        // 检测是否集成了腾讯 X5 WebView
        int x5Available = 0;
        // x5Available becomes 1 only if that WebView class loads; it and enableMultipleReward are
        // sent to the server as 0/1 ints.
        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
            x5Available = 1;
        } catch (Exception ignored) {
        }
        int enableMultipleReward = adSlot.isEnableMultipleReward() ? 1 : 0;
        AdDetailParams params = new AdDetailParams(mediaUserId, resourceId, reward, rewardAmount, userId, extra, requestLogId,
                x5Available, enableMultipleReward, displayMode);
        // ReportApi builds the request map, the token travels as a Bearer header, and
        // ResponseHandler hands the reply to the callback above.
        ReportApi api = ReportApi.Holder.INSTANCE;
        Map<String, Object> requestParams = api.buildParams(params);
        api.service.getAdDetail("Bearer " + token, requestParams).enqueue(new ResponseHandler(helper, callback));
    }


    public void loadAd(Context context, AdSlot adSlot, int displayMode, VoiceAdPluginLoadListener loadListener) {
        // The slot is stored before the init check, so it is kept even when loading is refused.
        this.adSlot = adSlot;
        if (this.context == null || voiceConfig == null) {
            // 判断 SDK 未初始化
            if (loadListener != null) {
                loadListener.onAdLoadError(50003, "请先初始化语音红包SDK");
            }
            return;
        }

        // 记录广告位资源 id
        String resourceId = adSlot.getResourceId();
        // The resource id is saved on every call, even when a load is already running.
        SpeechPreferences.getPreferences().edit().putString("key_app_resource_id", resourceId).apply();

        // Only the caller that switches isLoading from false to true goes on to load.
        if (isLoading.compareAndSet(false, true)) {
            SharedPreferences.Editor editor = SpeechPreferences.getPreferences().edit();
            // The stored duplicates_exclude_question entry is cleared before each new load;
            // openAdPage clears it again before each show.
            editor.remove("duplicates_exclude_question");
            editor.apply();

            AdLoadCallback loadCallback = new AdLoadCallback(this, adSlot, context, displayMode, loadListener);
            // When no device identifier is cached yet, it is fetched asynchronously and a timeout
            // task is posted 1000 ms later. The fetch callback and the timeout task get the same
            // finished flag, adLoader, slot and load callback.
            if (IdentifierLoader.identifier == null) {
                // 尚无标识时先异步获取，并在 1 秒后触发超时任务
                AtomicBoolean finished = new AtomicBoolean(false);
                LoadTimeoutTask timeoutTask = new LoadTimeoutTask(adLoader, finished, context, adSlot, loadCallback);
                IdentifierLoader.load(context, new IdentifierCallback(adLoader, timeoutTask, finished, context, adSlot, loadCallback));
                adLoader.handler.postDelayed(timeoutTask, 1000L);
            } else {
                // When an identifier is already cached, the ad is loaded at once.
                adLoader.load(context, adSlot, loadCallback);
            }
        } else {
            if (loadListener != null) {
                loadListener.onAdLoadError(50006, "正在加载中...");
            }
        }
    }

    public void showVoiceAd(final Context context, final VoiceAdListener voiceListener, final AdRequest adRequest) {
        // 仍有未结束的页面时不展示
        ActivityStack activityStack = ActivityStack.Holder.INSTANCE;
        boolean noActivePage = true;
        // Every tracked activity is checked, and one that is neither destroyed nor finishing
        // blocks the show; an empty stack counts as having no active page.
        if (!activityStack.activities.isEmpty()) {
            Iterator<Activity> iterator = activityStack.activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    noActivePage = false;
                    break;
                }
            }
        }
        // The || short-circuits, so isShowing is claimed only when no page is active; either
        // failure reports 50005.
        if (!noActivePage || !isShowing.compareAndSet(false, true)) {
            notifyAdError(voiceListener, 50005);
            return;
        }

        // These preference writes happen before the server check, so they stay even if the check
        // later fails.
        SpeechPreferences.setAdShowing(true);

        SharedPreferences.Editor editor = SpeechPreferences.getPreferences().edit();
        editor.putBoolean("key_is_show_upload_picture_guide", true);
        editor.apply();

        // Stored for openAdPage, which reads kernel.adListener to get reward amounts.
        this.adListener = voiceListener;
        final SingleAdDetailResult singleAdDetailResult;
        final MultipleRewardAdResult multipleRewardAdResult;
        if (adRequest != null) {
            singleAdDetailResult = adRequest.getAdDetail();
        } else {
            singleAdDetailResult = null;
        }
        if (adRequest != null) {
            multipleRewardAdResult = adRequest.getMultipleRewardAdResult();
        } else {
            multipleRewardAdResult = null;
        }

        // A null adRequest, or one holding neither result, releases isShowing and reports
        // AD_OVERDUE; beyond this point adRequest is non-null.
        if (singleAdDetailResult == null && multipleRewardAdResult == null) {
            isShowing.set(false);
            if (voiceListener != null) {
                voiceListener.onAdError(VoiceConstant.AD_OVERDUE);
            }
            return;
        }

        // A login result carried with the loaded ad overwrites the stored token, new-user flag,
        // track id and channel name and logo.
        if (adRequest.getLoginResult() != null) {
            // 存储登录用户信息
            LoginResult loginResult = adRequest.getLoginResult();
            SharedPreferences.Editor editor1 = SpeechPreferences.getPreferences().edit();
            editor1.putString("speech_token", loginResult.getToken());
            editor1.putBoolean("speech_is_new_user", loginResult.isNewUser());
            editor1.putString("speech_track_id", loginResult.getTrackId());
            editor1.putString("channel_app_name", loginResult.getResourceName());
            editor1.putString("channel_app_logo", loginResult.getResourceLogo());
            editor1.apply();
        }

        // Only single results have a logId here and only multiple-reward results a tagId; empty
        // values are left out of the check parameters.
        String logId = singleAdDetailResult == null ? "" : singleAdDetailResult.logId;
        String tagId = multipleRewardAdResult == null ? "" : multipleRewardAdResult.getTagId();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The AdCheck body is not inspected, so any successful check opens the page.
                // isShowing is released as soon as openAdPage returns, not when the ad page
                // closes.
                AdCheck adCheck = (AdCheck) o;
                try {
                    openAdPage(SpeechVoiceKernel.this, context, adRequest.getAdSlot(), singleAdDetailResult, multipleRewardAdResult, adRequest.getDisplayMode());
                    isShowing.set(false);
                } catch (AndroidRuntimeException e) {
                    e.printStackTrace();
                    isShowing.set(false);
                    notifyAdError(voiceListener, 50004);
                }
            }

            @Override
            public void onError(HttpError error) {
                // A failed check releases the gate and forwards the HTTP error code.
                isShowing.set(false);
                notifyAdError(voiceListener, error.code);
            }
        };

        VoiceConfig config = SingletonHolder.INSTANCE.voiceConfig;
        if (config != null) {
            config.isDebug();
        }
        ReportApi api = ReportApi.Holder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(logId)) {
            params.put("logId", logId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        api.service.checkAd(api.buildParams(params)).enqueue(callback);
    }

    /**
     * Creates a default slot on demand, so callers such as the repeat request in requestAdDetail
     * never receive null.
     */
    public AdSlot getAdSlot() {
        if (adSlot == null) {
            adSlot = new AdSlot.Builder().build();
        }
        return adSlot;
    }

    public final void notifyAdLoaded(VoiceAdPluginLoadListener voiceListener, AdSlot adSlot, LoginResult loginResult,
                                SingleAdDetailResult singleAdDetailResult, MultipleRewardAdResult multipleRewardAdResult, int displayMode) {
        // The request is stored even without a listener, so the ad can be shown later; from
        // requestAdDetail exactly one of the two results is non-null.
        adRequest = new AdRequest(adSlot, loginResult, singleAdDetailResult, multipleRewardAdResult, displayMode);
        if (voiceListener != null) {
            voiceListener.onAdLoadSuccess(adRequest);
        }
    }

    private void notifyAdError(VoiceAdListener voiceListener, int code) {
        if (voiceListener != null) {
            voiceListener.onAdError(code);
        }
    }

    public static void openAdPage(SpeechVoiceKernel kernel, final Context context, final AdSlot adSlot, final SingleAdDetailResult singleAdDetailResult, final MultipleRewardAdResult multipleRewardAdResult, int displayMode) {
        // Before any routing, the duplicate-exclusion entry is removed and the show is marked as
        // not yet uploaded.
        SharedPreferences.Editor edit = SpeechPreferences.getPreferences().edit();
        edit.remove("duplicates_exclude_question");
        edit.apply();

        SharedPreferences.Editor edit2 = SpeechPreferences.getPreferences().edit();
        edit2.putBoolean("key_is_upload_ad_show_success", false);
        edit2.apply();

        RewardConfig rewardConfig;
        boolean isMultipleReward;
        // Expects at least one result to be non-null; when both are set, the single result wins.
        if (singleAdDetailResult != null) {
            rewardConfig = singleAdDetailResult.rewardConfig;
        } else {
            rewardConfig = multipleRewardAdResult.getRewardConfig();
        }
        if (singleAdDetailResult != null) {
            isMultipleReward = singleAdDetailResult.isMultipleReward();
        } else {
            isMultipleReward = multipleRewardAdResult.isMultipleReward();
        }
        boolean isValid = rewardConfig != null && rewardConfig.isValid();

        // With multiple rewards enabled and no valid server reward config, the listener must
        // supply rewards for the probe amounts 100 (template 1) and 200 (template 2). Both must be
        // non-null and at least one must be valid; otherwise REWARD_INFO_ERROR is reported and no
        // page opens. With no listener set it returns silently.
        if (adSlot.isEnableMultipleReward()) {
            if (!isValid) {
                boolean check = true;
                if (kernel.adListener != null) {
                    AdReward questionReward = kernel.adListener.getRewardInfo(100f, new AdReward(100f), 1, isMultipleReward);
                    AdReward progressReward = kernel.adListener.getRewardInfo(200f, new AdReward(200f), 2, isMultipleReward);
                    if (questionReward == null || progressReward == null || (!RewardChecker.isValid(questionReward) && !RewardChecker.isValid(progressReward))) {
                        check = false;
                        kernel.adListener.onAdError(VoiceConstant.REWARD_INFO_ERROR);
                    }
                } else {
                    check = false;
                }
                if (!check) {
                    return;
                }
            }
        }

        // Sends an ad_show_view event with the page and ad type, and replaces the shared report
        // data with this ad's ids, token and track id; voiceId becomes an empty string when there
        // is no voice introduction.
        if (singleAdDetailResult != null) {
            String advertType = singleAdDetailResult.advertType;
            String taskType = String.valueOf(singleAdDetailResult.taskType);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("pageType", taskType);
            hashMap.put("adType", advertType);
            StatisticsUtils.onEvent("ad_show_view", hashMap);
            StatisticsUtils statistics = StatisticsUtils.Holder.INSTANCE;
            statistics.reportDependData = new ReportDependData();
            statistics.reportDependData.setAdId(singleAdDetailResult.adId);
            statistics.reportDependData.setSloganId(singleAdDetailResult.sloganId);
            AdvertVoiceIntroduce voiceIntroduce = singleAdDetailResult.advertVoiceIntroduce;
            statistics.reportDependData.setVoiceId(voiceIntroduce != null ? voiceIntroduce.voiceId : "");
            statistics.reportDependData.setToken(SpeechPreferences.getToken());
            statistics.reportDependData.setTrackId(SpeechPreferences.getTrackId());
        } else {
            String advertType2 = String.valueOf(multipleRewardAdResult.getAdvertType());
            String taskType2 = String.valueOf(multipleRewardAdResult.getTaskType());
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("pageType", taskType2);
            hashMap2.put("adType", advertType2);
            StatisticsUtils.onEvent("ad_show_view", hashMap2);
            StatisticsUtils statistics = StatisticsUtils.Holder.INSTANCE;
            statistics.reportDependData = new ReportDependData();
            statistics.reportDependData.setAdId(multipleRewardAdResult.getAdId());
            statistics.reportDependData.setToken(SpeechPreferences.getToken());
            statistics.reportDependData.setTrackId(SpeechPreferences.getTrackId());
        }

        // 非远程进程时连接远程服务
        RemoteServiceManager serviceManager = RemoteServiceManager.Holder.INSTANCE;
        // Outside the remote process the remote service is reached. With no cached binder it is
        // bound with BIND_AUTO_CREATE; otherwise it is called directly, and an exception drops the
        // cached binder so the next show binds again.
        if (!ProcessUtils.isRemoteProcess(context)) {
            RemoteServiceCall serviceCall = new RemoteServiceCall(serviceManager);
            IRemoteService service = serviceManager.service;
            if (service == null) {
                context.bindService(new Intent(context, VoiceReadRemoteService.class), serviceManager.new Connection(serviceCall), Context.BIND_AUTO_CREATE);
            } else {
                try {
                    serviceCall.execute(service);
                } catch (Exception e) {
                    serviceManager.service = null;
                }
            }
        }

        // A reward is built for each positive icpm price. When both results exist, fields from the
        // single result override the multiple-reward ones.
        HashMap<Float, AdReward> rewardMap = new HashMap<>();
        try {
            float icpmOne = 0.0f;
            float icpmTwo = 0.0f;
            String tagId = "";
            String logId = "";
            boolean isMultipleReward2 = false;
            if (multipleRewardAdResult != null) {
                icpmOne = multipleRewardAdResult.getIcpmOne();
                icpmTwo = multipleRewardAdResult.getIcpmTwo();
                tagId = multipleRewardAdResult.getTagId();
                isMultipleReward2 = multipleRewardAdResult.isMultipleReward();
            }
            if (singleAdDetailResult != null) {
                icpmOne = singleAdDetailResult.icpmOne;
                icpmTwo = singleAdDetailResult.icpmTwo;
                tagId = singleAdDetailResult.tagId;
                logId = singleAdDetailResult.logId;
                isMultipleReward2 = singleAdDetailResult.isMultipleReward();
            }
            List uploadRewards = new ArrayList();
            if (icpmOne > 0) {
                AdReward h5Reward;
                int rewardTemplate;
                // Template 2 applies to multiple-reward ads and to advertType "3" single ads with
                // readingNoReward 1; other ads use template 1, while the second price always uses
                // template 2.
                if (multipleRewardAdResult != null || (singleAdDetailResult != null && TextUtils.equals("3", singleAdDetailResult.advertType) && singleAdDetailResult.readingNoReward == 1)) {
                    rewardTemplate = 2;
                } else {
                    rewardTemplate = 1;
                }
                if (kernel.adListener != null) {
                    h5Reward = kernel.adListener.getRewardInfo(icpmOne, new AdReward(icpmOne), rewardTemplate, isMultipleReward2);
                } else {
                    h5Reward = null;
                }
                // A listener reward that fails RewardChecker is replaced by the server config's
                // reward for that price. For example, icpmOne 150 with no listener uses
                // rewardConfig.getReward(150).
                if (!RewardChecker.isValid(h5Reward)) {
                    h5Reward = rewardConfig.getReward(icpmOne);
                }
                rewardMap.put(icpmOne, h5Reward);
                // Each upload entry carries the price, the count, the name and a display text made
                // by joining count and name, e.g. count 50 and name coins give "50coins".
                uploadRewards.add(new UploadReward(icpmOne, h5Reward.rewardCount, h5Reward.getRewardName(), h5Reward.rewardCount + h5Reward.getRewardName()));
            }
            if (icpmTwo > 0) {
                AdReward h5Reward2;
                if (kernel.adListener != null) {
                    h5Reward2 = kernel.adListener.getRewardInfo(icpmTwo, new AdReward(icpmTwo), 2, isMultipleReward2);
                } else {
                    h5Reward2 = null;
                }
                if (!RewardChecker.isValid(h5Reward2)) {
                    h5Reward2 = rewardConfig.getReward(icpmTwo);
                }
                rewardMap.put(icpmTwo, h5Reward2);
                uploadRewards.add(new UploadReward(icpmTwo, h5Reward2.rewardCount, h5Reward2.getRewardName(), h5Reward2.rewardCount + h5Reward2.getRewardName()));
            }
            // Any failure in this block is swallowed, and the page still opens with whatever
            // entries were added to the map before it.
            EventReporter.uploadRewards(logId, tagId, 0, new Gson().toJson(uploadRewards));
        } catch (Throwable ignored) {
        }
        if (singleAdDetailResult != null) {
            // The reward map is attached to the result that is passed to the page. The show is
            // reported with logId and tagId, and the reply is ignored.
            singleAdDetailResult.rewardMap = rewardMap;
            String logId2 = singleAdDetailResult.logId;
            String tagId2 = singleAdDetailResult.tagId;
            ReportApi api = ReportApi.Holder.INSTANCE;
            HashMap<String, Object> map = new HashMap<>();
            map.put("logId", logId2);
            map.put("tagId", tagId2);
            Map<String, Object> params = api.buildParams(map);

            api.service.reportAdShow(params).enqueue(new EmptyCallback<>());

            // Mode 11 ads also report the stored slot's nickname, or an empty string when no slot
            // is stored; the same mode selects the live video page below.
            if (singleAdDetailResult.mode == 11){
                String logId3 = singleAdDetailResult.logId;

                AdSlot adSlot1 = kernel.adSlot;
                String nickname = adSlot1 != null ? adSlot1.getNickname():"";

                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("logId", logId3);
                map1.put("nickname", nickname);

                Map<String, Object> params1 = api.buildParams(map1);
                api.service.reportNickname(params1).enqueue(new EmptyCallback<>());
            }
            // Interactive ad types that show a selling point pick the page from its pointType: 5
            // opens a web view directly, 1 to 4 map to styles 1 to 4, and any other value falls
            // back to style 3. For example, pointType 2 reads index 1 and opens style 2.
            if (PageRouter.interactAdTypes.contains(singleAdDetailResult.advertType)) {
                List interactPages = Arrays.asList(SpeechVoiceInteractEnterStyle1Activity.class, SpeechVoiceInteractEnterStyle2Activity.class, SpeechVoiceInteractEnterStyle3Activity.class, SpeechVoiceInteractEnterStyle4Activity.class);
                Intent intent = new Intent();
                if (singleAdDetailResult.sellingPointIsShow == 1) {
                    int pointType = singleAdDetailResult.sellingPoint.getPointType();
                    if (pointType == 5) {
                        String h5Url = singleAdDetailResult.sellingPoint.getH5Url();
                        Intent webIntent = SpeechWebViewActivity.createIntent(context, h5Url, singleAdDetailResult);
                        webIntent.putExtra("extra_call_ad_show", true);
                        context.startActivity(webIntent);
                        return;
                    }
                    boolean isCorrect;
                    if (pointType > 0 && pointType - 1 < interactPages.size()) {
                        isCorrect = true;
                    } else {
                        isCorrect = false;
                    }
                    Class cls;
                    if (isCorrect) {
                        cls = (Class) interactPages.get(pointType - 1);
                    } else {
                        cls = SpeechVoiceInteractEnterStyle3Activity.class;
                    }
                    intent.setClass(context, cls);
                } else {
                    // Without a shown selling point, mode 11 opens the live video page and every
                    // other mode the video interact page.
                    if (singleAdDetailResult.mode == 11){
                        intent.setClass(context, SpeechVoiceLiveVideoV2Activity.class);
                    } else {
                        intent.setClass(context, VideoInteractActivity.class);
                    }
                }
                intent.putExtra("data", singleAdDetailResult);
                // Only the interactive pages receive the display mode extra.
                intent.putExtra("extra_display_mode", displayMode);
                context.startActivity(intent);
            } else {
                Intent intent2;
                // advertType "3" with readingNoReward 1 and show model 2 opens the single-enter
                // page. Otherwise, direct ad types go straight to their landing page unless
                // readFirstSloganForce is set, and all remaining ads start at the slogan page.
                if (TextUtils.equals("3", singleAdDetailResult.advertType) && singleAdDetailResult.readingNoReward == 1 &&
                        singleAdDetailResult.readingNoRewardShowModel == 2) {
                    intent2 = new Intent(context, SpeechVoiceMultipleRewardSingleEnterActivity.class);
                } else {
                    if (!singleAdDetailResult.readFirstSloganForce &&
                            PageRouter.directAdTypes.contains(singleAdDetailResult.advertType)) {
                        Class c = PageRouter.getLandingPage(singleAdDetailResult);
                        Intent intent3 = new Intent(context, c);
                        intent3.putExtra("EXTRA_PAGE_COUNT", 2);
                        intent3.putExtra("data", singleAdDetailResult);
                        context.startActivity(intent3);
                        return;
                    }
                    intent2 = new Intent(context, SpeechVoiceEnterSloganActivity.class);
                }
                intent2.putExtra("data", singleAdDetailResult);
                context.startActivity(intent2);
            }
        } else {
            // taskType 2 opens either the web landing page, given a single-result conversion of
            // the data, or the reserved page; any other task type opens the mission-continue page.
            int taskType3 = multipleRewardAdResult.getTaskType();
            multipleRewardAdResult.setRewardMap(rewardMap);
            if (taskType3 == 2) {
                if (multipleRewardAdResult.getUseWebLanding() == 1) {
                    // 使用 WEB 落地页
                    SpeechWebLocationActivity.start(context, LandingConfig.getDefault(), new MultipleRewardAdDataProxy(multipleRewardAdResult).convertSingleAdDetail(), null, true);
                } else {
                    Intent intent4 = new Intent(context, SpeechVoiceMultipleRewardReservedActivity.class);
                    intent4.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardAdResult);
                    context.startActivity(intent4);
                }
            } else {
                Intent intent5 = new Intent(context, SpeechVoiceMultipleRewardMissionContinueActivity.class);
                intent5.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardAdResult);
                context.startActivity(intent5);
            }
        }
    }

    /**
     * Holds the shared kernel; showVoiceAd reads its configuration from this instance.
     */
    public static class SingletonHolder {
        public static final SpeechVoiceKernel INSTANCE = new SpeechVoiceKernel();
    }

    /**
     * Returns the stored context. When none is stored, it returns the Application taken from
     * ActivityThread through reflection, or null if that lookup fails; the reflected value is not
     * saved into context.
     */
    public Context getApplicationContext(){
        if (context == null){
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass);
                Object app = thread.getClass().getMethod("getApplication").invoke(thread);
                return (Context) app;
            }catch (Throwable ignored){
            }
        }else {
            return context;
        }
        return null;
    }
}

package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.bean.resp.DistributeReadPlanTask;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckListResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SloganWithReward;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import e.a0.e_2;
import e.a0.i;
import e.a0.m;
import e.d_2;

import java.util.Map;

import okhttp3.RequestBody;

public interface AdApi {

    /**
     * The payload is typed Object, so callers get no typed body beyond the HttpResponse wrapper.
     */
    @e_2
    @m("/v1/media/call-method-error")
    d_2<HttpResponse<Object>> callMethodError(@e.a0.d_2 Map<String, Object> params);

    /**
     * @Description 获取广告分发数据
     */
    @e_2
    @m("/v1/advert/distribute")
    d_2<HttpResponse<AdvertDistributeDetails>> distribute(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    /**
     * @Description 获取落地页数据
     */
    @e_2
    @m("/v1/advert/page")
    d_2<HttpResponse<LandingPageDetails>> advertPage(@e.a0.d_2 Map<String, Object> params);

    /**
     * Returns a Boolean payload, while pageViewReport below returns Object.
     */
    @e_2
    @m("/v1/ad/advert-detail-show")
    d_2<HttpResponse<Boolean>> advertDetailShow(@e.a0.d_2 Map<String, Object> params);

    /**
     * @Description 上报页面显示成功
     */
    @e_2
    @m("/v1/ad/page-view-report")
    d_2<HttpResponse<Object >> pageViewReport(@e.a0.d_2 Map<String, Object> params);


    /**
     * @Description 广告校验
     */
    @e_2
    @m("/v1/ad/advert-check")
    d_2<HttpResponse<AdCheck>> advertCheck(@e.a0.d_2 Map<String, Object> params);

    /**
     * @Description 获取登录数据
     */
    @e_2
    @m("/v1/user/login")
    d_2<HttpResponse<LoginResult>> login(@e.a0.d_2 Map<String, Object> params);

    /**
     * Takes no token and has an untyped payload.
     */
    @e_2
    @m("/v1/ad/experience-start")
    d_2<HttpResponse<Object>> experienceStart(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/advert/open-success")
    d_2<HttpResponse<Object>> advertOpenSuccess(@e.a0.d_2 Map<String, Object> params);

    /**
     * 检测是否点击进试玩成功
     */
    @e_2
    @m("/v1/ad/task-success-check")
    d_2<HttpResponse<ExperienceCheckResult>> taskSuccessCheck(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 开始阅读请求
     */
    @e_2
    @m("/v1/ad/read-start")
    d_2<HttpResponse<UploadReadStartResult>> readStart(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 上传录音
     */
    @m("v1/ad/upload-new")
    d_2<HttpResponse<UploadVoice>> uploadNew(@e.a0.a_2 RequestBody body);

    /**
     * @描述 获取文章校验结果
     */
    @e_2
    @m("/v1/ad/read-success-check")
    d_2<HttpResponse<ReadCheckResult>> readSuccessCheck(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 获取文章校验结果
     */
    @e_2
    @m("/v1/ad/read-success-check-all")
    d_2<HttpResponse<ReadCheckListResult>> readSuccessCheckAll(@e.a0.d_2 Map<String, Object> params);

    /**
     * This endpoint and the next two return only an untyped payload.
     */
    @e_2
    @m("/v1/ad/task-time-incr")
    d_2<HttpResponse<Object >> taskTimeIncr(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/click-up")
    d_2<HttpResponse<Object >> clickUp(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/unread-exit")
    d_2<HttpResponse<Object >> unreadExit(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 视频已播放上报
     */
    @e_2
    @m("/v1/ad/video-play-report")
    d_2<HttpResponse<BrowseCheckResult>> videoPlayReport(@e.a0.d_2 Map<String, Object> params);

    /**
     * This view report and the next two each return a Boolean payload.
     */
    @e_2
    @m("/v1/ad/experience-view-report")
    d_2<HttpResponse<Boolean>> experienceViewReport(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/retained-view-report")
    d_2<HttpResponse<Boolean>> retainedViewReport(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/reading-page-view-report")
    d_2<HttpResponse<Boolean>> readingPageViewReport(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 语音朗读与目标文字校对
     */
    @e_2
    @m("/v1/advert/voice-check")
    d_2<HttpResponse<MatchContentResultBean>> voiceCheck(@e.a0.d_2 Map<String, Object> params);


    /**
     * Download start takes no token, while the end and install notifications below do.
     */
    @e_2
    @m("/v1/ad/notify-download-start")
    d_2<HttpResponse<Object >> notifyDownloadStart(@e.a0.d_2 Map<String, Object> params);

    /**
     * The token is passed under "Authorization", unlike the download start call above.
     */
    @e_2
    @m("/v1/ad/notify-download-end")
    d_2<HttpResponse<Object >> notifyDownloadEnd(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/notify-install-start")
    d_2<HttpResponse<Object >> notifyInstallStart(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/ad/notify-install-success")
    d_2<HttpResponse<Object >> notifyInstallSuccess(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 设备信息错误上报
     */
    @e_2
    @m("/v1/device/error")
    d_2<HttpResponse<Object >> deviceError(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    /**
     * 设备检测结果上报
     */
    @e_2
    @m("/v1/device/check-result-report")
    d_2<HttpResponse<Object >> checkResultReport(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    /**
     * This sits under /v1/device like deviceError, but unlike it takes no token.
     */
    @e_2
    @m("/v1/device/advert-open-failed")
    d_2<HttpResponse<Object >> deviceAdvertOpenFailed(@e.a0.d_2 Map<String, Object> params);

    /**
     * 获取应用包名
     */
    @e_2
    @m("/v1/device/get-check-package-name")
    d_2<HttpResponse<CheckPackageName>> getCheckPackageName(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);

    /**
     * 检测是否安装成功
     */
    @e_2
    @m("/v1/ad/check-has-install")
    d_2<HttpResponse<Boolean>> checkHasInstall(@e.a0.d_2 Map<String, Object> params);

    /**
     * 检测直播是否成功
     */
    @e_2
    @m("/v1/ad/live-success-check")
    d_2<HttpResponse<LiveCheckResult>> liveSuccessCheck(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/advert/get-cant-read-data")
    d_2<HttpResponse<GetCantReadData>> getCantReadData(@e.a0.d_2 Map<String, Object> params);

    /**
     * HttpResponse is raw, with no type argument, so its payload comes back unchecked.
     */
    @e_2
    @m("/v1/user/allow-mic-status")
    d_2<HttpResponse > allowMicStatus(@e.a0.d_2 Map<String, Object> params);

    /**
     * Uses the /v1/ad path, while the other live calls below are under /v1/live.
     */
    @e_2
    @m("/v1/ad/live-start")
    d_2<HttpResponse<Object>> liveStart(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/live/get-data")
    d_2<HttpResponse<LiveVideoDataInfo>> liveGetData(@e.a0.d_2 Map<String, Object> params);

    /**
     * Returns the same LiveCheckResult type as liveSuccessCheck, but from a /v1/live path.
     */
    @e_2
    @m("/v1/live/live-in-voice-success")
    d_2<HttpResponse<LiveCheckResult>> liveInVoiceSuccess(@e.a0.d_2 Map<String, Object> params);

    /**
     * 用户进入直播
     */
    @e_2
    @m("/v1/live/user-get-into")
    d_2<HttpResponse<Object>> liveUserEnter(@e.a0.d_2 Map<String, Object> params);

    /**
     * 获取文案和奖励金额
     */
    @e_2
    @m("/v1/advert/get-slogan-with-reward")
    d_2<HttpResponse<SloganWithReward>> getSloganWithReward(@e.a0.d_2 Map<String, Object> params);

    /**
     * This call and the next three return an untyped payload.
     */
    @e_2
    @m("/v1/live/user-last-download")
    d_2<HttpResponse<Object>> liveUserLastDownload(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/live/up-click")
    d_2<HttpResponse<Object>> liveUpClick(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/live/accessory-list")
    d_2<HttpResponse<LiveVideoAccessory>> liveAccessoryList(@e.a0.d_2 Map<String, Object> params);

    @e_2
    @m("/v1/live/send-im-msg")
    d_2<HttpResponse<Object>> liveSendImMsg(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 点击轻松赚赚任务后调用
     */
    @e_2
    @m("/v1/advert/easy-task-click-report")
    d_2<HttpResponse<Object>> easyTaskClickReport(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 轻松赚赚任务显示后调用
     */
    @e_2
    @m("/v1/advert/easy-task-show-report")
    d_2<HttpResponse<Object>> easyTaskShowReport(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 获取轻松赚赚任务
     */
    @e_2
    @m("/v1/advert/distribute-easy-task")
    d_2<HttpResponse<EasilyTaskResp>> distributeEasyTask(@e.a0.d_2 Map<String, Object> params);


    /**
     * 获取阅读计划任务
     */
    @e_2
    @m("/v1/advert/distribute-read-plan-task")
    d_2<HttpResponse<DistributeReadPlanTask>> distributeReadPlanTask(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 落地页展示成功上报
     */
    @e_2
    @m("/v1/advert/landing-show-success")
    d_2<HttpResponse<Object>> landingShowSuccess(@e.a0.d_2 Map<String, Object> params);

    /**
     * Paired with landingShowSuccess above; both return an untyped payload.
     */
    @e_2
    @m("/v1/advert/source-show-success")
    d_2<HttpResponse<Object>> sourceShowSuccess(@e.a0.d_2 Map<String, Object> params);

    /**
     * @描述 提交用户参与奖励领取信息
     */
    @e_2
    @m("/v1/advert/partake-reward-provide")
    d_2<HttpResponse<AdCheck>> partakeRewardProvide(@e.a0.d_2 Map<String, Object> params);
}

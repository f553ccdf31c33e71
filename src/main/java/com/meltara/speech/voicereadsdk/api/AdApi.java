/*
 * Declares the SDK's ad, reading, device and live-stream HTTP endpoints as a Retrofit interface,
 * and Retrofit generates the implementation from these annotations. Every method is a POST, and
 * all of them except uploadNew are form-encoded from a caller-built map, so the field names come
 * entirely from that map and the interface fixes none of them. Each reply is parsed into
 * HttpResponse, with the generic argument choosing the data type, and Retrofit's converter targets
 * that type. Seven methods take the Authorization value as an explicit argument. A method only
 * builds a Call: nothing is sent until execute() or enqueue() runs, and one Call runs once, so a
 * retry needs clone().
 */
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

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Paths that start with a slash resolve from the host root of the Retrofit base URL, which
 * replaces any path segment the base URL itself carries.
 */
public interface AdApi {

    /**
     * Form POST with no token argument; its data is declared as plain Object, so callers get no
     * typed result from it.
     */
    @FormUrlEncoded
    @POST("/v1/media/call-method-error")
    Call<HttpResponse<Object>> callMethodError(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @Description 获取广告分发数据
     */
    @FormUrlEncoded
    @POST("/v1/advert/distribute")
    Call<HttpResponse<AdvertDistributeDetails>> distribute(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @Description 获取落地页数据
     */
    @FormUrlEncoded
    @POST("/v1/advert/page")
    Call<HttpResponse<LandingPageDetails>> advertPage(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * The data is a boxed Boolean, so if the value is absent it is null, and unboxing it without a
     * check throws NullPointerException.
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-detail-show")
    Call<HttpResponse<Boolean>> advertDetailShow(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @Description 上报页面显示成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/page-view-report")
    Call<HttpResponse<Object >> pageViewReport(@retrofit2.http.FieldMap Map<String, Object> params);


    /**
     * @Description 广告校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-check")
    Call<HttpResponse<AdCheck>> advertCheck(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @Description 获取登录数据
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    Call<HttpResponse<LoginResult>> login(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * This and advertOpenSuccess take only the field map and declare Object data, so only the
     * response wrapper itself carries a usable result.
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-start")
    Call<HttpResponse<Object>> experienceStart(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Posts under /v1/advert rather than /v1/ad, like distribute and advertPage, so both prefixes
     * have to be served by the configured host.
     */
    @FormUrlEncoded
    @POST("/v1/advert/open-success")
    Call<HttpResponse<Object>> advertOpenSuccess(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 检测是否点击进试玩成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ExperienceCheckResult>> taskSuccessCheck(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 开始阅读请求
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-start")
    Call<HttpResponse<UploadReadStartResult>> readStart(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 上传录音
     */
    @POST("v1/ad/upload-new")
    Call<HttpResponse<UploadVoice>> uploadNew(@retrofit2.http.Body RequestBody body);

    /**
     * @描述 获取文章校验结果
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-success-check")
    Call<HttpResponse<ReadCheckResult>> readSuccessCheck(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 获取文章校验结果
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-success-check-all")
    Call<HttpResponse<ReadCheckListResult>> readSuccessCheckAll(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * taskTimeIncr, clickUp and unreadExit share one shape: form fields in, Object data out, and
     * no token argument.
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-time-incr")
    Call<HttpResponse<Object >> taskTimeIncr(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Same shape as taskTimeIncr; only the path differs.
     */
    @FormUrlEncoded
    @POST("/v1/ad/click-up")
    Call<HttpResponse<Object >> clickUp(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Same shape again, posted under /v1/ad.
     */
    @FormUrlEncoded
    @POST("/v1/ad/unread-exit")
    Call<HttpResponse<Object >> unreadExit(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 视频已播放上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-play-report")
    Call<HttpResponse<BrowseCheckResult>> videoPlayReport(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * This reporter and the next two return boxed Boolean data, like advertDetailShow and
     * checkHasInstall, so the same null care applies.
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-view-report")
    Call<HttpResponse<Boolean>> experienceViewReport(@retrofit2.http.FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/ad/retained-view-report")
    Call<HttpResponse<Boolean>> retainedViewReport(@retrofit2.http.FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/ad/reading-page-view-report")
    Call<HttpResponse<Boolean>> readingPageViewReport(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 语音朗读与目标文字校对
     */
    @FormUrlEncoded
    @POST("/v1/advert/voice-check")
    Call<HttpResponse<MatchContentResultBean>> voiceCheck(@retrofit2.http.FieldMap Map<String, Object> params);


    /**
     * First of four download and install notifications; only this one has no Authorization
     * argument, and the other three pass the token explicitly.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-start")
    Call<HttpResponse<Object >> notifyDownloadStart(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * When the token is null, Retrofit leaves the Authorization header out of the request rather
     * than sending an empty one.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-end")
    Call<HttpResponse<Object >> notifyDownloadEnd(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Takes the token the same way as notifyDownloadEnd.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-start")
    Call<HttpResponse<Object >> notifyInstallStart(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Last of the token-carrying notifications; the data is Object.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-success")
    Call<HttpResponse<Object >> notifyInstallSuccess(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 设备信息错误上报
     */
    @FormUrlEncoded
    @POST("/v1/device/error")
    Call<HttpResponse<Object >> deviceError(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 设备检测结果上报
     */
    @FormUrlEncoded
    @POST("/v1/device/check-result-report")
    Call<HttpResponse<Object >> checkResultReport(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Unlike deviceError and checkResultReport above, this /v1/device endpoint takes no token
     * argument.
     */
    @FormUrlEncoded
    @POST("/v1/device/advert-open-failed")
    Call<HttpResponse<Object >> deviceAdvertOpenFailed(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 获取应用包名
     */
    @FormUrlEncoded
    @POST("/v1/device/get-check-package-name")
    Call<HttpResponse<CheckPackageName>> getCheckPackageName(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 检测是否安装成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/check-has-install")
    Call<HttpResponse<Boolean>> checkHasInstall(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 检测直播是否成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-success-check")
    Call<HttpResponse<LiveCheckResult>> liveSuccessCheck(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * The body is parsed into GetCantReadData, so changing this generic argument changes what the
     * converter builds.
     */
    @FormUrlEncoded
    @POST("/v1/advert/get-cant-read-data")
    Call<HttpResponse<GetCantReadData>> getCantReadData(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Declared with the raw HttpResponse type, so the data's type parameter is unset, its erased
     * type is used, and callers must cast what they read.
     */
    @FormUrlEncoded
    @POST("/v1/user/allow-mic-status")
    Call<HttpResponse > allowMicStatus(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * liveStart posts under /v1/ad, while liveGetData and the other live-named calls post under
     * /v1/live.
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-start")
    Call<HttpResponse<Object>> liveStart(@retrofit2.http.FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/live/get-data")
    Call<HttpResponse<LiveVideoDataInfo>> liveGetData(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Shares the LiveCheckResult reply type with liveSuccessCheck, so both are parsed into the
     * same bean.
     */
    @FormUrlEncoded
    @POST("/v1/live/live-in-voice-success")
    Call<HttpResponse<LiveCheckResult>> liveInVoiceSuccess(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 用户进入直播
     */
    @FormUrlEncoded
    @POST("/v1/live/user-get-into")
    Call<HttpResponse<Object>> liveUserEnter(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * 获取文案和奖励金额
     */
    @FormUrlEncoded
    @POST("/v1/advert/get-slogan-with-reward")
    Call<HttpResponse<SloganWithReward>> getSloganWithReward(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Object-returning live report with no token argument, like liveUserEnter.
     */
    @FormUrlEncoded
    @POST("/v1/live/user-last-download")
    Call<HttpResponse<Object>> liveUserLastDownload(@retrofit2.http.FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/live/up-click")
    Call<HttpResponse<Object>> liveUpClick(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * One of the two live calls below getSloganWithReward with typed data; the reply is parsed
     * into LiveVideoAccessory.
     */
    @FormUrlEncoded
    @POST("/v1/live/accessory-list")
    Call<HttpResponse<LiveVideoAccessory>> liveAccessoryList(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Object-returning form POST; the message content comes only from the field map.
     */
    @FormUrlEncoded
    @POST("/v1/live/send-im-msg")
    Call<HttpResponse<Object>> liveSendImMsg(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 点击轻松赚赚任务后调用
     */
    @FormUrlEncoded
    @POST("/v1/advert/easy-task-click-report")
    Call<HttpResponse<Object>> easyTaskClickReport(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 轻松赚赚任务显示后调用
     */
    @FormUrlEncoded
    @POST("/v1/advert/easy-task-show-report")
    Call<HttpResponse<Object>> easyTaskShowReport(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 获取轻松赚赚任务
     */
    @FormUrlEncoded
    @POST("/v1/advert/distribute-easy-task")
    Call<HttpResponse<EasilyTaskResp>> distributeEasyTask(@retrofit2.http.FieldMap Map<String, Object> params);


    /**
     * 获取阅读计划任务
     */
    @FormUrlEncoded
    @POST("/v1/advert/distribute-read-plan-task")
    Call<HttpResponse<DistributeReadPlanTask>> distributeReadPlanTask(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 落地页展示成功上报
     */
    @FormUrlEncoded
    @POST("/v1/advert/landing-show-success")
    Call<HttpResponse<Object>> landingShowSuccess(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * Same form shape and Object data as landingShowSuccess above, but a different /v1/advert
     * path.
     */
    @FormUrlEncoded
    @POST("/v1/advert/source-show-success")
    Call<HttpResponse<Object>> sourceShowSuccess(@retrofit2.http.FieldMap Map<String, Object> params);

    /**
     * @描述 提交用户参与奖励领取信息
     */
    @FormUrlEncoded
    @POST("/v1/advert/partake-reward-provide")
    Call<HttpResponse<AdCheck>> partakeRewardProvide(@retrofit2.http.FieldMap Map<String, Object> params);
}

/*
 * Sends behavior events as a single Retrofit form POST, with the token passed as the Authorization
 * header and a raw, untyped HttpResponse.
 */
package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.Map;

/**
 * 行为事件上报
 */
public interface BehaviorApi {

    @FormUrlEncoded
    @POST("/v1/behavior/event-report")
    Call<HttpResponse> behaviorEventReport(@Header("Authorization")String token, @retrofit2.http.FieldMap Map<String, Object> params);
}

package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import e.a0.e_2;
import e.a0.i;
import e.a0.m;
import e.d_2;

import java.util.Map;

/**
 * 行为事件上报
 */
public interface BehaviorApi {

    /**
     * The token is passed under "Authorization"; the response is a raw HttpResponse with no
     * payload type.
     */
    @e_2
    @m("/v1/behavior/event-report")
    d_2<HttpResponse> behaviorEventReport(@i("Authorization")String token, @e.a0.d_2 Map<String, Object> params);
}

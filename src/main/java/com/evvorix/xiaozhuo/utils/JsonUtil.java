package com.evvorix.xiaozhuo.utils;

import com.evvorix.xiaozhuo.PlatformQuery;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON 工具: request beans to JSON, and the reply envelope {code, message, data}.
 * Replies arrive encrypted when PlatformQuery.isPlatformOnly() (AesCipherUtil); every reader here
 * takes the reply as received.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object o) {
        return gson.toJson(o);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static String gsonToString(Object o) {
        return gson.toJson(o);
    }

    /** Plain JSON (not a server reply). */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 解密后的响应 / the reply as plain JSON (JSON already plain, e.g. an intent's content, stays as it is) */
    private static String plain(String response) {
        if (response == null || response.trim().startsWith("{")) {
            return response; // 已是明文 (e.g. a bean passed in an Intent extra)
        }
        return PlatformQuery.isPlatformOnly() ? AesCipherUtil.decrypt(response) : response;
    }

    private static JsonObject envelope(String response) {
        try {
            String json = plain(response);
            return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** @return code, or 0 when the reply can't be read */
    public static int getCode(String response) {
        JsonObject o = envelope(response);
        JsonElement e = o == null ? null : o.get("code");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static String getMessage(String response) {
        JsonObject o = envelope(response);
        JsonElement e = o == null ? null : o.get("message");
        return e == null || e.isJsonNull() ? "数据错误" : e.getAsString();
    }

    /** @return data.status, or 0 */
    public static int getStatus(String response) {
        JsonObject o = envelope(response);
        JsonElement d = o == null ? null : o.get("data");
        if (d == null || !d.isJsonObject()) {
            return 0;
        }
        JsonElement s = d.getAsJsonObject().get("status");
        return s == null || s.isJsonNull() ? 0 : s.getAsInt();
    }

    /** Same as getStatus. */
    public static int parseResult(String response) {
        return getStatus(response);
    }

    /** The whole reply (envelope bean with code, message, data). */
    public static <T> T parseObject(String response, Class<T> clazz) {
        return gson.fromJson(plain(response), clazz);
    }

    /** The reply's data parsed as clazz. */
    public static <T> T parseData(String response, Class<T> clazz) {
        JsonObject o = envelope(response);
        return o == null ? null : gson.fromJson(o.get("data"), clazz);
    }
}

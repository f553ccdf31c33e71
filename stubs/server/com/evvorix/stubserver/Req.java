package com.evvorix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request: the posted "data" JSON, the logged-in user (null on an open path without token), the state. */
public class Req {
    public final String path;
    public final JsonObject data;
    public final Map<String, String> form;
    public final Map<String, byte[]> files;
    public final State state;
    /** This server's address, e.g. "http://127.0.0.1:8600/" (for links in replies). */
    public String base;
    /** The user of the token cookie, or null. */
    public JsonObject user;
    /** Set by a login handler: sent back as the "token" cookie. */
    String newToken;
    /** Set by logout: the cookie is cleared. */
    boolean clearToken;

    Req(String path, JsonObject data, Map<String, String> form, Map<String, byte[]> files, State state) {
        this.path = path;
        this.data = data;
        this.form = form;
        this.files = files;
        this.state = state;
    }

    public String str(String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public int num(String key, int def) {
        JsonElement e = data.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** The field, or ApiError(CODE_FAIL, message) when missing or empty. */
    public String need(String key, String message) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            throw ApiError.bad(message);
        }
        return s.trim();
    }

    /** Logs the caller in as this user: issues a token and sends it as the cookie. */
    public String login(JsonObject u) {
        newToken = state.issueToken(u);
        user = u;
        return newToken;
    }

    public void logout() {
        state.dropTokensOf(user);
        clearToken = true;
    }

    public JsonObject user() {
        if (user == null) {
            throw new ApiError(StubServer.CODE_TOKEN, StubServer.MSG_TOKEN);
        }
        return user;
    }
}

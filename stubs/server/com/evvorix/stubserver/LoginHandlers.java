package com.evvorix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Start and login: device login (EQUIPMENT_LOGIN_URL), device registration (uploadClientDataUrl),
 * SMS / voice codes, phone-code login, phone binding, one-key (carrier token) login, logout.
 * Paths as in navigation.ApiUrls.
 */
public class LoginHandlers {
    static void register(Routes r) {
        r.open("api/user/equipmentLogin", LoginHandlers::equipmentLogin);
        r.add("api/device/clientData", LoginHandlers::clientData);
        r.open("api/sms/code", LoginHandlers::smsCode);
        r.open("api/sms/voiceCode", LoginHandlers::smsCode);
        r.open("api/user/loginByPhone", LoginHandlers::loginByPhone);
        r.add("api/user/bindMobile", LoginHandlers::bindMobile);
        r.open("api/user/mobileTokenLogin", LoginHandlers::mobileTokenLogin);
        r.add("api/user/logout", LoginHandlers::logout);
        r.open("api/log/error", LoginHandlers::errorLog);
        r.add("api/push/open", LoginHandlers::pushOpened);
    }

    /** The device id of a request: uuid, else imei, else androidId. */
    static String deviceId(Req req) {
        for (String k : new String[]{"uuid", "imei", "androidId"}) {
            String v = req.str(k);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    static boolean hasDevice(JsonObject u, String device) {
        for (JsonElement e : u.getAsJsonArray("devices")) {
            if (e.getAsString().equals(device)) {
                return true;
            }
        }
        return false;
    }

    /** UserInfo: data {status (1 = allowed, 190703 = number bound to another account), errmsg, user fields}. */
    static final int STATUS_MOBILE_TAKEN = 190703;

    static JsonObject userInfo(JsonObject u, String token, int status, String errmsg) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("errmsg", errmsg);
        if (u != null) {
            d.addProperty("userId", u.get("id").getAsString());
            d.addProperty("nickName", State.getStr(u, "nickname", ""));
            d.addProperty("headImgUrl", State.getStr(u, "headUrl", ""));
            d.addProperty("mobile", State.getStr(u, "mobile", ""));
            d.addProperty("isBindMobile", State.getStr(u, "mobile", "").isEmpty() ? 0 : 1);
            d.addProperty("isNewUser", u.get("isNewUser").getAsBoolean() ? 1 : 0);
            d.addProperty("isNeedIdentity", State.getInt(u, "isNeedIdentity", 0));
            d.addProperty("token", token);
        }
        return d;
    }

    /** Device login of a returning user who has no mobile: the app opens the phone binding (LoginByPhoneActivity type 2). */
    static final int CODE_BIND_MOBILE = 110119;

    /**
     * 设备登录: the device's user (a new one on a new device); an emulator is refused with status 0. A returning
     * user without a mobile must bind one: code 110119, the token issued so api/user/bindMobile knows the user.
     */
    static Object equipmentLogin(Req req) {
        String device = deviceId(req);
        if (device == null) {
            throw ApiError.bad("设备信息缺失");
        }
        if (req.num("isEmulator", 0) == 1 || req.num("isRoot", 0) == 1) {
            return userInfo(null, null, 0, "不支持模拟器或已root的设备");
        }
        JsonObject u = req.state.find("users", x -> hasDevice(x, device));
        boolean returning = u != null;
        if (u == null) {
            u = req.state.newUser();
            u.getAsJsonArray("devices").add(device);
        }
        String token = req.login(u);
        if (returning && State.getStr(u, "mobile", "").isEmpty()) {
            throw new ApiError(CODE_BIND_MOBILE, "请先绑定手机号");
        }
        return userInfo(u, token, 1, "");
    }

    /** 设备注册: the device report (EquipmentInfo2) is kept on the user. */
    static Object clientData(Req req) {
        JsonObject u = req.user();
        u.add("clientData", req.data);
        String device = deviceId(req);
        if (device != null && !hasDevice(u, device)) {
            u.getAsJsonArray("devices").add(device);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        return d;
    }

    static String checkMobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        return mobile;
    }

    /** 短信/语音验证码 (AuthCodeInfo): a code is kept for the number (settings.fixedSmsCode, so a run can type it). */
    static Object smsCode(Req req) {
        String mobile = checkMobile(req);
        String code = req.state.setting("fixedSmsCode", "1234");
        req.state.obj("smsCodes").addProperty(mobile, code);
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("message", "验证码已发送");
        return d;
    }

    static void checkCode(Req req, String mobile) {
        String code = req.need("authCode", "请输入验证码");
        JsonElement sent = req.state.obj("smsCodes").get(mobile);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        req.state.obj("smsCodes").remove(mobile);
    }

    /** 手机验证码登录: the number's user (a new one for a new number) -> LoginSuccessInfo. */
    static Object loginByPhone(Req req) {
        String mobile = checkMobile(req);
        checkCode(req, mobile);
        JsonObject u = req.state.find("users", x -> mobile.equals(State.getStr(x, "mobile", "")));
        if (u == null) {
            u = req.user != null && State.getStr(req.user, "mobile", "").isEmpty() ? req.user : req.state.newUser();
            u.addProperty("mobile", mobile);
        }
        String device = deviceId(req);
        if (device != null && !hasDevice(u, device)) {
            u.getAsJsonArray("devices").add(device);
        }
        req.login(u);
        JsonObject seven = new JsonObject();
        int days = State.getInt(u, "signDays", 0);
        seven.addProperty("start", days > 0 ? 1 : 0);
        seven.addProperty("status", State.getStr(u, "lastSignDate", "").equals(HomeHandlers.today()) ? 1 : 0);
        seven.addProperty("days", days);
        JsonObject d = new JsonObject();
        d.add("sevenMsg", seven);
        d.addProperty("isNeedIdentity", State.getInt(u, "isNeedIdentity", 0));
        d.addProperty("mobile", mobile);
        return d;
    }

    /** 绑定手机 (AuthCodeInfo): the logged-in user takes the number, unless another user has it. */
    static Object bindMobile(Req req) {
        JsonObject u = req.user();
        String mobile = checkMobile(req);
        checkCode(req, mobile);
        JsonObject other = req.state.find("users", x -> mobile.equals(State.getStr(x, "mobile", "")));
        if (other != null && other != u) {
            throw ApiError.bad("该手机号已绑定其他账号");
        }
        u.addProperty("mobile", mobile);
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("message", "绑定成功");
        return d;
    }

    /**
     * 一键登录: the carrier token (the stand-in SDK hands out "carrier:" + number, settings.mobileTokenPrefix)
     * binds the number to the logged-in user, or logs in the number's user.
     */
    static Object mobileTokenLogin(Req req) {
        String token = req.need("token", "授权失败");
        String prefix = req.state.setting("mobileTokenPrefix", "carrier:");
        String mobile = token.startsWith(prefix) ? token.substring(prefix.length()) : "";
        if (!mobile.matches("1\\d{10}")) {
            return userInfo(req.user, null, 0, "一键登录授权失败");
        }
        JsonObject owner = req.state.find("users", x -> mobile.equals(State.getStr(x, "mobile", "")));
        JsonObject u = req.user;
        if (u != null) {
            if (owner != null && owner != u) {
                return userInfo(u, null, STATUS_MOBILE_TAKEN, "该手机号已绑定其他账号");
            }
            u.addProperty("mobile", mobile);
            return userInfo(u, null, 1, "");
        }
        if (owner == null) {
            owner = req.state.newUser();
            owner.addProperty("mobile", mobile);
        }
        return userInfo(owner, req.login(owner), 1, "");
    }

    static Object logout(Req req) {
        req.user();
        req.logout();
        return null;
    }

    /** 错误日志 (UploadErrMsg): kept in "errorLogs". */
    static Object errorLog(Req req) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", req.user == null ? 0 : req.user.get("id").getAsInt());
        log.addProperty("errMsg", req.str("errMsg"));
        log.addProperty("apiName", req.str("apiName"));
        log.addProperty("time", System.currentTimeMillis());
        req.state.list("errorLogs").add(log);
        return null;
    }

    /** 推送打开 (UploadOpenPushBean): counted per notifyType on the user. */
    static Object pushOpened(Req req) {
        JsonObject u = req.user();
        JsonObject opened = u.has("pushOpened") ? u.getAsJsonObject("pushOpened") : new JsonObject();
        String type = String.valueOf(req.num("notifyType", 0));
        opened.addProperty(type, State.getInt(opened, type, 0) + 1);
        u.add("pushOpened", opened);
        return null;
    }
}

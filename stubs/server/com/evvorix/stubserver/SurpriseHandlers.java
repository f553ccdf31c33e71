package com.evvorix.stubserver;

import com.google.gson.JsonObject;


/**
 * Surprise red packet: SurPriseDialogFragment, TaskPresenter7, the peck surprise float.
 * Each user has one current "surprises" record {id, userId, packetMoney, packetLabel (1 = watch videos),
 * needViewCount, hasViewVideoCount, state: new | opened | received | givenUp, validUntil}; a new one is
 * made when the user has none that is still open. Opening shows it, each watched video is reported, and
 * the receive pays packetMoney once needViewCount videos were watched.
 */
public class SurpriseHandlers {
    static final long VALID_MS = 24L * 3600 * 1000;

    static void register(Routes r) {
        r.add("api/surprise/info", SurpriseHandlers::current);
        r.add("api/surprise/byId", SurpriseHandlers::byId);
        r.add("api/surprise/open", SurpriseHandlers::open);
        r.add("api/surprise/videoReport", SurpriseHandlers::videoReport);
        r.add("api/surprise/receive", SurpriseHandlers::receive);
        r.add("api/surprise/giveUp", SurpriseHandlers::giveUp);
    }

    static boolean live(JsonObject s) {
        String st = State.getStr(s, "state", "");
        return ("new".equals(st) || "opened".equals(st)) && s.get("validUntil").getAsLong() > System.currentTimeMillis();
    }

    /** The caller's live surprise, or null (none is made). */
    static JsonObject liveOf(Req req) {
        int uid = TaskHandlers.uid(req);
        return req.state.find("surprises", o -> State.getInt(o, "userId", 0) == uid && live(o));
    }

    /** The caller's open surprise; a new one when there is none. */
    static JsonObject currentRecord(Req req) {
        int uid = TaskHandlers.uid(req);
        JsonObject s = liveOf(req);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", req.state.nextId("surprises"));
            s.addProperty("userId", uid);
            s.addProperty("packetMoney", "0.88");
            s.addProperty("packetLabel", 1);
            s.addProperty("needViewCount", 2);
            s.addProperty("hasViewVideoCount", 0);
            s.addProperty("state", "new");
            s.addProperty("validUntil", System.currentTimeMillis() + VALID_MS);
            req.state.list("surprises").add(s);
        }
        return s;
    }

    static JsonObject mine(Req req, int surpriseId) {
        int uid = TaskHandlers.uid(req);
        JsonObject s = req.state.find("surprises", o -> o.get("id").getAsInt() == surpriseId && State.getInt(o, "userId", 0) == uid);
        if (s == null) {
            throw ApiError.bad("惊喜红包不存在");
        }
        return s;
    }

    /** RespSurPriseDataBean.DataBean of a record. */
    static JsonObject bean(JsonObject s) {
        String st = State.getStr(s, "state", "");
        int need = State.getInt(s, "needViewCount", 0);
        int seen = State.getInt(s, "hasViewVideoCount", 0);
        JsonObject d = new JsonObject();
        d.addProperty("surpriseId", s.get("id").getAsInt());
        d.addProperty("packetMoney", State.getStr(s, "packetMoney", "0"));
        d.addProperty("packetLabel", State.getInt(s, "packetLabel", 1));
        d.addProperty("needViewCount", need);
        d.addProperty("hasViewVideoCount", seen);
        d.addProperty("description", "received".equals(st) ? "已存入余额" : "观看" + need + "次视频即可领取");
        d.addProperty("videoDescription", "(已观看" + seen + "/" + need + "次)");
        d.addProperty("buttonMsg", "new".equals(st) ? "开" : seen >= need ? "立即领取" : "看视频领取");
        d.addProperty("validTime", Math.max(0, s.get("validUntil").getAsLong() - System.currentTimeMillis()) / 1000); // seconds, as CountDownTv counts
        d.addProperty("isCanClose", 1);
        return d;
    }

    static Object current(Req req) {
        return bean(currentRecord(req));
    }

    /** UploadSurpriseBean.surpriseId; 0 = the current one. */
    static Object byId(Req req) {
        int id = req.num("surpriseId", 0);
        return bean(id == 0 ? currentRecord(req) : mine(req, id));
    }

    static Object open(Req req) {
        JsonObject s = currentRecord(req);
        s.addProperty("state", "opened");
        return bean(s);
    }

    /** A live packet the dialog shows opened (the peck float shows it so without api/surprise/open): it is opened. */
    static JsonObject opened(Req req) {
        JsonObject s = mine(req, req.num("surpriseId", 0));
        if (!live(s)) {
            throw ApiError.bad("惊喜红包已失效");
        }
        s.addProperty("state", "opened");
        return s;
    }

    static Object videoReport(Req req) {
        JsonObject s = opened(req);
        s.addProperty("hasViewVideoCount", Math.min(State.getInt(s, "hasViewVideoCount", 0) + 1, State.getInt(s, "needViewCount", 0)));
        return ""; // BaseInfo.data is a String
    }

    static Object receive(Req req) {
        JsonObject s = opened(req);
        if (State.getInt(s, "hasViewVideoCount", 0) < State.getInt(s, "needViewCount", 0)) {
            throw ApiError.bad("请先观看视频");
        }
        s.addProperty("state", "received");
        SignHandlers.pay(req.user(), AccountHandlers.money(State.getStr(s, "packetMoney", "0")), "惊喜红包");
        return bean(s);
    }

    /** UploadGiveUpSurpriseBean {surpriseId, failMessage}. */
    static Object giveUp(Req req) {
        JsonObject s = mine(req, req.num("surpriseId", 0));
        s.addProperty("state", "givenUp");
        s.addProperty("reason", State.getStr(req.data, "failMessage", ""));
        return "";
    }
}

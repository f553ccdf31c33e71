package com.evvorix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Rewarded-video slots: api/advert/position hands out the advert of a position (AdvertBean.data),
 * api/advert/status records what the app reports of it (UploadSignAdvertStatusBean: stepType 1 shown,
 * 2 closed, 3 clicked) in "advertLogs" {userId, position, itemId, stepType, date}. Position 1 (the
 * sign-in video) is async-checked (isAsyncCheck 1): the app reports its close only after the SDK
 * verified the reward, so a close of position 1 counts as one verified view.
 */
public class AdvertHandlers {
    static void register(Routes r) {
        r.add("api/advert/position", AdvertHandlers::position);
        r.add("api/advert/status", AdvertHandlers::status);
        r.add("api/advert/all", AdvertHandlers::all);
    }

    /**
     * RespAllAdBean.DataBean: type 1 (视频红包弹窗) while the caller has Alipay video packets left
     * today (RedPacketHandlers.videoPacketsLeft), else 0; the bottom carousel offers the same video.
     */
    static Object all(Req req) {
        JsonObject u = req.user();
        JsonObject ad = new JsonObject();
        ad.addProperty("itemId", 1001);
        ad.addProperty("position", 1001);
        ad.addProperty("advertType", 5);
        ad.addProperty("advertPlatform", 7);
        ad.addProperty("advertCode", "stub-reward-1001");
        ad.addProperty("adCode", "stub-reward-1001");
        JsonObject pop = new JsonObject();
        pop.addProperty("price", RedPacketHandlers.videoPacketMoney(req).toPlainString());
        JsonObject item = new JsonObject();
        item.addProperty("adCode", "stub-reward-1001");
        item.addProperty("adPlatform", 7);
        item.addProperty("iconUrl", "");
        item.addProperty("type", 1);
        com.google.gson.JsonArray carousel = new com.google.gson.JsonArray();
        carousel.add(item);
        JsonObject d = new JsonObject();
        d.addProperty("type", RedPacketHandlers.videoPacketsLeft(req) > 0 ? 1 : 0);
        d.add("adInfo", ad);
        d.addProperty("isNeedAlipayAuth", !AccountHandlers.alipayBound(u));
        d.add("popData", pop);
        d.add("bottomCarousel", carousel);
        return d;
    }

    /** The adInfo of a rewarded video (the ad stand-in's platform 7) at a position. */
    static JsonObject rewardAd(int position) {
        JsonObject ad = new JsonObject();
        ad.addProperty("position", position);
        ad.addProperty("advertCode", "stub-reward-" + position);
        ad.addProperty("advertPlatform", 7);
        ad.addProperty("advertType", 5);
        return ad;
    }

    /** AdvertBean.Data */
    static Object position(Req req) {
        req.user();
        int position = req.num("position", 0);
        JsonObject d = new JsonObject();
        d.addProperty("itemId", position * 100 + 1);
        d.addProperty("taskId", 0);
        d.addProperty("advertType", 5);
        d.addProperty("advertPlatform", 7);
        d.addProperty("advertCode", "stub-reward-" + position);
        d.addProperty("isNeedClick", 0);
        d.addProperty("needClickMsg", "");
        d.addProperty("isAsyncCheck", position == 1 ? 1 : 0);
        return d;
    }

    static Object status(Req req) {
        int uid = req.user().get("id").getAsInt();
        JsonObject log = new JsonObject();
        log.addProperty("userId", uid);
        log.addProperty("position", req.num("position", 0));
        log.addProperty("itemId", req.num("itemId", 0));
        log.addProperty("stepType", req.num("stepType", 0));
        log.addProperty("date", SignHandlers.today());
        req.state.list("advertLogs").add(log);
        return new JsonObject();
    }

    /** Closes reported today for this position by the caller. */
    static int verifiedViewsToday(Req req, int position) {
        int uid = req.user().get("id").getAsInt();
        int n = 0;
        for (JsonElement e : req.state.list("advertLogs")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "userId", 0) == uid && State.getInt(o, "position", 0) == position
                    && State.getInt(o, "stepType", 0) == 2 && SignHandlers.today().equals(State.getStr(o, "date", ""))) {
                n++;
            }
        }
        return n;
    }
}

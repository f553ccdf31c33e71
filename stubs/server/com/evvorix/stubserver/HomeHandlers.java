package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home (MainActivity / HomePresenter): app init, first-launch init, home pop-up, banners, the
 * "task passed" check and the under-way task icon / dialog. Paths as in navigation.ApiUrls.
 * userTasks entries: {id, userId, taskId, state: "underway" | "checking" | "passed" | "failed", notified}.
 * Which pop-up / float a user gets: the lists "homePops" and "underWayFloats" of home-data.json, each
 * entry taken when its user field "when" holds (set, non-zero, non-empty; "field=value" compares) and
 * "unless" doesn't; its "$field" values come from the user (the floats: from floatState). The pop-ups' rewards: alipayPacket (22),
 * leftBalancePacketNum (24), anniversaryMoney (26) on the user; 22's marquee: the others' paid Alipay packets.
 */
public class HomeHandlers {
    static void register(Routes r) {
        r.add("api/app/init", HomeHandlers::appInit);
        r.add("api/app/firstInit", HomeHandlers::firstInit);
        r.add("api/home/dialog", HomeHandlers::homeDialog);
        r.add("api/home/packetLinkActivity", HomeHandlers::packetLink);
        r.add("api/home/banners", HomeHandlers::banners);
        r.add("api/home/checkTaskStatus", HomeHandlers::checkTaskStatus);
        r.add("api/home/underWayTaskIcon", HomeHandlers::underWayTaskIcon);
        r.add("api/home/underWayTaskDialog", HomeHandlers::underWayTaskDialog);
        r.add("api/home/mainInfo", HomeHandlers::mainInfo);
        r.add("api/home/newUserAlipayPacket", HomeHandlers::doubleAlipayPacket);
        r.add("api/home/receiveAlipayPacket", HomeHandlers::receiveAlipayPacket);
        r.add("api/home/receiveBalanceReward", HomeHandlers::receiveBalanceReward);
        r.add("api/video/rewardSuccess", HomeHandlers::videoRewardSuccess);
    }

    static boolean holds(JsonObject u, String when) {
        if (when == null) {
            return false;
        }
        String[] kv = when.split("=", 2);
        JsonElement v = u.get(kv[0]);
        if (v == null || v.isJsonNull() || v.isJsonArray() && v.getAsJsonArray().size() == 0) {
            return false;
        }
        if (kv.length == 2) {
            return v.getAsString().equals(kv[1]);
        }
        String t = v.isJsonPrimitive() ? v.getAsString() : "{}";
        return !t.isEmpty() && !t.equals("false") && !t.matches("0+(\\.0+)?");
    }

    /** A copy of the entry with each "$field" value taken from the user (nested objects too). */
    static JsonObject fill(JsonObject r, JsonObject u) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                v = fill(v.getAsJsonObject(), u);
            } else if (v.isJsonPrimitive() && v.getAsString().startsWith("$")) {
                v = u.get(v.getAsString().substring(1));
            }
            d.add(e.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return d;
    }

    /** The first entry of a home-data list that holds for the user and has no key "type" in shown (null: none). */
    static JsonObject pick(Req req, String list, String type, JsonObject shown) {
        JsonObject u = "underWayFloats".equals(list) ? floatState(req) : req.user();
        for (JsonElement e : PeckHandlers.data(req.state).getAsJsonArray(list)) {
            JsonObject r = e.getAsJsonObject();
            if (holds(u, State.getStr(r, "when", null)) && !holds(u, State.getStr(r, "unless", null)) && (shown == null || !shown.has(State.getStr(r, type, "")))) {
                return fill(r, u);
            }
        }
        return null;
    }

    /**
     * The user with the states the under-way floats key on: "packetToTakeN" while a red-package record
     * of packetType N is not received, "newUserTaskOpen" while a new user's new-user task award is not.
     */
    static JsonObject floatState(Req req) {
        JsonObject u = req.user().deepCopy();
        for (JsonElement e : req.state.list("redPackages")) {
            JsonObject r = e.getAsJsonObject();
            if (State.getInt(r, "userId", 0) == u.get("id").getAsInt() && !r.get("received").getAsBoolean()) {
                u.addProperty("packetToTake" + State.getInt(r, "packetType", 0), 1);
            }
        }
        if (u.get("isNewUser").getAsBoolean() && PeckHandlers.newUserTaskStatus(req) < 2) {
            u.addProperty("newUserTaskOpen", 1);
        }
        return u;
    }

    static BigDecimal credit(JsonObject u, BigDecimal m, String title) {
        u.addProperty("balance", AccountHandlers.money(State.getStr(u, "balance", "0")).add(m).toPlainString());
        JsonObject rec = new JsonObject();
        rec.addProperty("title", title);
        rec.addProperty("money", m.toPlainString());
        rec.addProperty("time", AccountHandlers.now());
        AccountHandlers.userList(u, "incomeRecords").add(rec);
        return m;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static boolean signedToday(JsonObject u) {
        return today().equals(State.getStr(u, "lastSignDate", ""));
    }

    /** The user's task records in one state. */
    static List<JsonObject> userTasks(Req req, String state) {
        int uid = req.user().get("id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("userTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "userId", 0) == uid && state.equals(State.getStr(t, "state", ""))) {
                out.add(t);
            }
        }
        return out;
    }

    /** AppInitBean.data (Extra) */
    static Object appInit(Req req) {
        JsonObject u = req.user();
        State s = req.state;
        JsonObject d = new JsonObject();
        d.addProperty("voiceIsShow", 1);
        d.addProperty("voiceUserId", u.get("id").getAsInt());
        d.addProperty("voicePeriodTime", Long.parseLong(s.setting("voicePeriodTime", "30")));
        d.addProperty("isShowWeekRank", s.setting("weekRankUrl", "").isEmpty() ? 0 : 1);
        d.addProperty("weekRankUrl", s.setting("weekRankUrl", ""));
        d.addProperty("signNumber", 1);
        d.addProperty("todayIsFinishSign", signedToday(u) ? 1 : 0);
        d.addProperty("underwayTaskCount", userTasks(req, "underway").size());
        d.addProperty("waitReceiveLuckyBags", State.getInt(u, "waitReceiveLuckyBags", 0));
        d.addProperty("isNeedPeckPacket", 1);
        d.addProperty("isNeedAlipayAuth", !u.get("alipayBound").getAsBoolean());
        d.addProperty("isAMaster", State.getInt(u, "isAMaster", 0));
        d.addProperty("readMoney", s.setting("readMoney", "0.3"));
        d.addProperty("viewVideoToast", s.setting("viewVideoToast", "视频已看完，关闭即可领取奖励"));
        d.addProperty("isShowSignPop", signedToday(u) ? 0 : 1);
        d.addProperty("isJumpSignPage", 0);
        d.addProperty("redPacketGroupStatus", holds(u, "redPacketGroup"));
        return d;
    }

    /** FirstLoadAppInitBean.data */
    static Object firstInit(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("isShowSignPop", signedToday(u) ? 0 : 1);
        d.addProperty("isJumpSignPage", 0);
        d.addProperty("isShowDnOpenScreen", 0);
        d.addProperty("advertLeftTime", 0);
        d.addProperty("isTalent", 0);
        d.addProperty("isTalentPop", 0);
        d.addProperty("isOpenNotify", 1);
        d.addProperty("leftBalancePacketNum", State.getInt(u, "leftBalancePacketNum", 0));
        d.addProperty("isVersionNewUser", u.get("isNewUser").getAsBoolean());
        // the gift guide's "还有X可以领取": the peck tab's packets the user has not opened yet
        BigDecimal left = BigDecimal.ZERO;
        for (JsonElement e : (JsonArray) PeckHandlers.redPackageDetail(req)) {
            if (State.getInt(e.getAsJsonObject(), "packetRunType", 1) != 1) {
                left = left.add(new BigDecimal(State.getStr(e.getAsJsonObject(), "money", "0")));
            }
        }
        d.addProperty("giftGuideHighLight", left.toPlainString() + "元红包");
        // the user's surprise packet is sent at the first init; while one is live and not opened the app skips its guides
        if (holds(u, "surprisePacket")) {
            u.remove("surprisePacket");
            SurpriseHandlers.currentRecord(req);
        }
        JsonObject surprise = SurpriseHandlers.liveOf(req);
        d.addProperty("isSendSurprisePacket", surprise != null && "new".equals(State.getStr(surprise, "state", "")) ? 1 : 0);
        return d;
    }

    /** PacketLinkActivityDialogBean.data: no packet-link round is announced, so the app goes on to its home pop-up. */
    static Object packetLink(Req req) {
        req.user();
        JsonObject d = new JsonObject();
        d.addProperty("isStart", 0);
        d.addProperty("skip", true);
        return d;
    }

    /**
     * HomeDialogDataBean.data: first code 1100 (once a day) while the user's surprise packet is live and
     * not opened (MainActivity then asks api/surprise/info), code 1101 while a passed task was not told
     * (MainActivity asks api/home/checkTaskStatus); else one pop-up a day of each kind, in order: the first "homePops" entry
     * for the user's state (27 turns 28 when the user's numbers hit); the sign guide (appPopType 1)
     * while today is not signed; the notification tip (2) when the app reports notifications off;
     * else none (0).
     */
    static Object homeDialog(Req req) {
        JsonObject u = ActiveHandlers.readDay(req.user());
        String day = today();
        JsonObject shown = u.has("homeDialogShown") ? u.getAsJsonObject("homeDialogShown") : new JsonObject();
        if (!day.equals(State.getStr(shown, "day", ""))) {
            shown = new JsonObject();
            shown.addProperty("day", day);
        }
        u.add("homeDialogShown", shown);
        JsonObject surprise = SurpriseHandlers.liveOf(req);
        if (surprise != null && "new".equals(State.getStr(surprise, "state", "")) && !shown.has("1100")) {
            shown.addProperty("1100", 1);
            throw new ApiError(1100, "你有一个惊喜红包");
        }
        if (userTasks(req, "passed").stream().anyMatch(t -> State.getInt(t, "notified", 0) != 1)) {
            throw new ApiError(1101, "任务审核通过");
        }
        JsonObject d = pick(req, "homePops", "appPopType", shown);
        if (d != null && State.getInt(d, "appPopType", 0) == 33) {
            d = ActiveHandlers.throwBackData(req);
        }
        if (d != null) {
            shown.addProperty(d.get("appPopType").getAsString(), 1);
            d.addProperty("isAlipayAuth", AccountHandlers.alipayBound(u) ? 1 : 0);
            JsonObject task = req.state.byId("tasks", State.getInt(d, "taskId", 0));
            if (task != null) {
                d.addProperty("itemName", State.getStr(task, "appName", ""));
                d.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
                d.addProperty("putPrice", State.getStr(task, "price", "0"));
            }
            if (State.getInt(d, "appPopType", 0) == 22) {
                d.add("horseRaceLamp", alipayLamp(req));
            }
            if (State.getInt(d, "appPopType", 0) == 27) {
                String[] n = NumbActiveHandlers.numbers(u);
                d.addProperty("appPopType", NumbActiveHandlers.level(req, n) > 0 ? 28 : 27);
                d.addProperty("period", "第" + req.state.setting("numbPeriod", "1") + "期");
                d.addProperty("sumMoney", req.state.setting("numbPoolMoney", "10000"));
                for (int i = 0; i < 3; i++) {
                    d.addProperty("correctNumber" + (i + 1), NumbActiveHandlers.correct(req, i));
                    d.addProperty("userNumber" + (i + 1), n[i]);
                }
            }
        } else if (!signedToday(u) && !shown.has("1")) {
            shown.addProperty("1", 1);
            d = new JsonObject();
            d.addProperty("appPopType", 1);
            d.addProperty("title", "签到领红包");
            d.addProperty("signPacketTitle", "今日签到红包");
            d.addProperty("money", SignHandlers.dayMoney(req.state, SignHandlers.nextDay(req)).toPlainString());
            d.addProperty("btnDesc", "去签到");
            d.addProperty("subTitle", "已连续签到" + SignHandlers.runDays(req) + "天");
        } else if (req.num("isOpenedNotify", 1) == 0 && !shown.has("2")) {
            shown.addProperty("2", 1);
            d = new JsonObject();
            d.addProperty("appPopType", 2);
        } else {
            d = new JsonObject();
            d.addProperty("appPopType", 0);
        }
        return d;
    }

    /** NewUserAlipayPacketBean.data: each video doubles the user's Alipay packet (22). */
    static Object doubleAlipayPacket(Req req) {
        JsonObject p = alipayPacket(req.user());
        int times = State.getInt(p, "times", 0) + 1;
        p.addProperty("times", times);
        p.addProperty("doubleCount", 1 << times);
        p.addProperty("rewardMoney", AccountHandlers.money(State.getStr(p, "rewardMoney", "0")).multiply(BigDecimal.valueOf(2)).toPlainString());
        JsonObject d = new JsonObject();
        d.add("reward", p.deepCopy());
        d.add("horseRaceLamp", alipayLamp(req));
        d.addProperty("topCount", 8);
        return d;
    }

    /** The pop-up's marquee (horseRaceLamp): the other users' Alipay packets paid (receiveAlipayPacket's records). */
    static JsonArray alipayLamp(Req req) {
        return AccountHandlers.othersIncome(req, req.user(), "headimgUrl", "text", "支付宝红包");
    }

    static JsonObject alipayPacket(JsonObject u) {
        if (!holds(u, "alipayPacket")) {
            throw ApiError.bad("红包已领取");
        }
        return u.getAsJsonObject("alipayPacket");
    }

    /** ReceiveAlipayPacketBean.data: the Alipay packet paid into the balance (resultCode 200), once. */
    static Object receiveAlipayPacket(Req req) {
        JsonObject u = req.user();
        JsonObject d = alipayPacket(u).deepCopy();
        u.remove("alipayPacket");
        SignHandlers.pay(u, AccountHandlers.money(State.getStr(d, "rewardMoney", "0")), "支付宝红包");
        d.addProperty("resultCode", 200);
        d.addProperty("failMessage", "");
        return d;
    }

    /** ReceiveBalanceBean.data: one of the user's balance packets (24), doubled when isDouble is 1. */
    static Object receiveBalanceReward(Req req) {
        JsonObject u = req.user();
        int left = State.getInt(u, "leftBalancePacketNum", 0);
        if (left <= 0) {
            throw ApiError.bad("红包已领完");
        }
        JsonObject pop = null;
        for (JsonElement e : PeckHandlers.data(req.state).getAsJsonArray("homePops")) {
            pop = State.getInt(e.getAsJsonObject(), "appPopType", 0) == 24 ? e.getAsJsonObject() : pop;
        }
        int isDouble = req.num("isDouble", 0);
        BigDecimal m = SignHandlers.pay(u, AccountHandlers.money(State.getStr(pop, "packetMoney", "0")).multiply(BigDecimal.valueOf(isDouble + 1)), "余额红包");
        u.addProperty("leftBalancePacketNum", left - 1);
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", m.toPlainString());
        d.addProperty("balanceMoney", State.getStr(u, "balance", "0"));
        d.addProperty("isDouble", isDouble);
        d.addProperty("leftBalancePacketNum", left - 1);
        return d;
    }

    /** VideoRewardSuccessBean.data: after the video, the anniversary packet (26) is paid, once. */
    static Object videoRewardSuccess(Req req) {
        JsonObject u = req.user();
        if (!holds(u, "anniversaryMoney")) {
            throw ApiError.bad("红包已领取");
        }
        BigDecimal m = SignHandlers.pay(u, AccountHandlers.money(State.getStr(u, "anniversaryMoney", "0")), "周年红包");
        u.remove("anniversaryMoney");
        JsonObject d = new JsonObject();
        d.addProperty("title", "周年红包");
        d.addProperty("description", "已存入余额");
        d.addProperty("price", m.toPlainString());
        return d;
    }

    /** AllBannerBean.data: the banner list of the seed. */
    static Object banners(Req req) {
        req.user();
        return req.state.list("banners");
    }

    /** MainCheckTaskStatusInfo.data: a passed task not yet told to the user (told once). */
    static Object checkTaskStatus(Req req) {
        JsonObject d = new JsonObject();
        for (JsonObject t : userTasks(req, "passed")) {
            if (State.getInt(t, "notified", 0) == 1) {
                continue;
            }
            t.addProperty("notified", 1);
            JsonObject task = req.state.byId("tasks", State.getInt(t, "taskId", 0));
            JsonObject step = new JsonObject();
            step.addProperty("taskId", State.getInt(t, "taskId", 0));
            step.addProperty("dataId", State.getInt(t, "id", 0));
            step.addProperty("appName", State.getStr(task, "appName", ""));
            step.addProperty("price", State.getStr(task, "price", "0"));
            d.addProperty("status", 1);
            d.add("stepText", step);
            return d;
        }
        d.addProperty("status", 0);
        return d;
    }

    /**
     * UnderWayTaskIconBean.data: the first "underWayFloats" entry for the user's state (a packet
     * waiting, packetType 1/2/3/6, or a combined task, taskTypeId 70), else the oldest under-way
     * task, else an empty object.
     */
    static Object underWayTaskIcon(Req req) {
        JsonObject f = pick(req, "underWayFloats", "", null);
        if (f != null) {
            f.addProperty("serverTime", System.currentTimeMillis() / 1000);
            return f;
        }
        List<JsonObject> list = userTasks(req, "underway");
        JsonObject d = new JsonObject();
        if (list.isEmpty()) {
            return d;
        }
        JsonObject t = list.get(0);
        JsonObject task = req.state.byId("tasks", State.getInt(t, "taskId", 0));
        d.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
        d.addProperty("taskId", State.getInt(t, "taskId", 0));
        d.addProperty("taskDataId", State.getInt(t, "id", 0));
        d.addProperty("price", State.getStr(task, "price", "0"));
        d.addProperty("description", State.getStr(task, "appName", "") + "进行中");
        d.addProperty("buttonDesc", "继续任务");
        d.addProperty("serverTime", System.currentTimeMillis() / 1000);
        return d;
    }

    /**
     * UnderWayTaskDialogBean.data: the sign packet on top (packetType 4: the sign tab); under it the
     * user's peck packets when the float shows a packet, else the under-way tasks (and the combined
     * task of the float).
     */
    static Object underWayTaskDialog(Req req) {
        JsonObject f = pick(req, "underWayFloats", "", null);
        List<JsonObject> list = userTasks(req, "underway");
        JsonObject d = new JsonObject();
        JsonObject top = new JsonObject();
        top.addProperty("icon", "");
        top.addProperty("title", "签到红包");
        top.addProperty("description", "签到领" + req.state.setting("signPacketMoney", "0.50") + "元");
        top.addProperty("packetType", 4);
        d.add("topList", top);
        if (f != null && State.getInt(f, "packetType", 0) > 0) {
            d.addProperty("description", "完成任务即可领取红包");
            d.add("packetList", (JsonArray) PeckHandlers.redPackageDetail(req));
            return d;
        }
        d.addProperty("description", "你有" + list.size() + "个任务进行中");
        JsonArray rows = new JsonArray();
        if (f != null) {
            JsonObject row = f.deepCopy();
            row.addProperty("rewardType", 0);
            rows.add(row);
        }
        for (JsonObject t : list) {
            JsonObject task = req.state.byId("tasks", State.getInt(t, "taskId", 0));
            JsonObject row = new JsonObject();
            row.addProperty("taskId", State.getInt(t, "taskId", 0));
            row.addProperty("taskDataId", State.getInt(t, "id", 0));
            row.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
            row.addProperty("itemName", State.getStr(task, "appName", ""));
            row.addProperty("rewardMoney", State.getStr(task, "price", "0"));
            row.addProperty("rewardType", 0);
            rows.add(row);
        }
        d.add("taskList", rows);
        return d;
    }

    /**
     * PeckMainInfo.data (啄一下首页): the user's balance and phone, the surprise float while the user's
     * surprise packet is live, the withdrawal rank (the users' "withdrawals", newest first), the share text of the settings.
     */
    static Object mainInfo(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("balance", State.getStr(u, "balance", "0.00"));
        d.addProperty("userId", u.get("id").getAsString());
        String mobile = State.getStr(u, "mobile", "");
        d.addProperty("mobile", mobile);
        d.addProperty("isNeedBindPhone", mobile.isEmpty() ? 1 : 0);
        JsonObject surprise = SurpriseHandlers.liveOf(req);
        d.addProperty("isShowSurprisePacketFloat", surprise == null ? 0 : 1);
        d.addProperty("rewardSurprisePacketId", surprise == null ? 0 : surprise.get("id").getAsInt());
        JsonArray guide = new JsonArray();
        guide.add("点击啄一下领取红包");
        guide.add("完成任务领取更多奖励");
        guide.add("每日签到领取现金");
        d.add("peckGuide", guide);
        // 提现榜: every user's withdrawals (AccountHandlers keeps them on the user), newest first
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonElement ue : req.state.list("users")) {
            JsonObject who = ue.getAsJsonObject();
            if (who.has("withdrawals")) {
                for (JsonElement we : who.getAsJsonArray("withdrawals")) {
                    rows.add(new JsonObject[]{who, we.getAsJsonObject()});
                }
            }
        }
        rows.sort((x, y) -> State.getStr(y[1], "time", "").compareTo(State.getStr(x[1], "time", "")));
        JsonArray encash = new JsonArray();
        for (JsonObject[] r : rows.subList(0, Math.min(10, rows.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("nickName", State.getStr(r[0], "nickname", ""));
            row.addProperty("headImgUrl", State.getStr(r[0], "headUrl", ""));
            row.addProperty("encashMoney", State.getStr(r[1], "money", "0"));
            row.addProperty("encashTimeText", State.getStr(r[1], "time", ""));
            row.add("taskList", new JsonArray());
            encash.add(row);
        }
        d.add("encashRank", encash);
        d.add("timeRank", new JsonArray());
        JsonObject share = new JsonObject();
        share.addProperty("linkUrl", req.base + "share");
        share.addProperty("title", "小啄赚钱");
        share.addProperty("description", "试玩任务领红包");
        d.add("shareDate", share);
        return d;
    }
}

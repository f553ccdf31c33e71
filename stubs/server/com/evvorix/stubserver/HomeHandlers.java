package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Home (MainActivity / HomePresenter): app init, first-launch init, home pop-up, banners, the
 * "task passed" check and the under-way task icon / dialog. Paths as in navigation.ApiUrls.
 * userTasks entries: {id, userId, taskId, state: "underway" | "checking" | "passed" | "failed", notified}.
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
        d.addProperty("isShowSignPop", signedToday(u) ? 0 : 1);
        d.addProperty("isJumpSignPage", 0);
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
        d.addProperty("isSendSurprisePacket", 0);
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
     * HomeDialogDataBean.data: one pop-up a day, in order: sign guide (appPopType 1) while today is
     * not signed; notification tip (2) when the app reports notifications off; else none (0).
     */
    static Object homeDialog(Req req) {
        JsonObject u = req.user();
        JsonObject shown = u.has("homeDialogShown") ? u.getAsJsonObject("homeDialogShown") : new JsonObject();
        u.add("homeDialogShown", shown);
        JsonObject d = new JsonObject();
        String day = today();
        if (!signedToday(u) && !day.equals(State.getStr(shown, "sign", ""))) {
            shown.addProperty("sign", day);
            d.addProperty("appPopType", 1);
            d.addProperty("title", "签到领红包");
            d.addProperty("signPacketTitle", "今日签到红包");
            d.addProperty("money", req.state.setting("signPacketMoney", "0.50"));
            d.addProperty("btnDesc", "去签到");
            d.addProperty("subTitle", "已连续签到" + State.getInt(u, "signDays", 0) + "天");
        } else if (req.num("isOpenedNotify", 1) == 0 && !day.equals(State.getStr(shown, "notify", ""))) {
            shown.addProperty("notify", day);
            d.addProperty("appPopType", 2);
        } else {
            d.addProperty("appPopType", 0);
        }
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

    /** UnderWayTaskIconBean.data: the oldest under-way task, or an empty object when there is none. */
    static Object underWayTaskIcon(Req req) {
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

    /** UnderWayTaskDialogBean.data */
    static Object underWayTaskDialog(Req req) {
        List<JsonObject> list = userTasks(req, "underway");
        JsonObject d = new JsonObject();
        d.addProperty("description", list.isEmpty() ? "暂无进行中的任务" : "你有" + list.size() + "个任务进行中");
        if (!list.isEmpty()) {
            JsonObject task = req.state.byId("tasks", State.getInt(list.get(0), "taskId", 0));
            JsonObject top = new JsonObject();
            top.addProperty("icon", State.getStr(task, "iconUrl", ""));
            top.addProperty("title", State.getStr(task, "appName", ""));
            top.addProperty("description", "奖励" + State.getStr(task, "price", "0") + "元");
            top.addProperty("packetType", 0);
            d.add("topList", top);
        }
        return d;
    }

    /**
     * PeckMainInfo.data (啄一下首页): the user's balance and phone, the withdrawal rank
     * (the users' "withdrawals", newest first), the share text of the settings.
     */
    static Object mainInfo(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("balance", State.getStr(u, "balance", "0.00"));
        d.addProperty("userId", u.get("id").getAsString());
        String mobile = State.getStr(u, "mobile", "");
        d.addProperty("mobile", mobile);
        d.addProperty("isNeedBindPhone", mobile.isEmpty() ? 1 : 0);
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

package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Discover / welfare tab (DiscoverFragment, DiscoverPresenter): the user's totals and the feed of
 * home-data.json "discoverFeed" (other users' pecks of the state's tasks, newest first; lableId
 * 0 = 推荐 lists all). Item type 1 = a task (api/peckTask leads to it), 2 = today's sign.
 */
public class DiscoverHandlers {
    static void register(Routes r) {
        r.add("api/discoverTotal", DiscoverHandlers::total);
        r.add("api/feedMore", DiscoverHandlers::feedMore);
        r.add("api/feedMoreAlt", DiscoverHandlers::feedMoreAlt);
        r.add("api/peckTask", DiscoverHandlers::peckTask);
        r.add("api/submitBaseInfo", DiscoverHandlers::submitBaseInfo);
    }

    /** DiscoverTotalInfo.data: the user's pecked tasks and income; with taskId, the user's record of it. */
    static Object total(Req req) {
        JsonObject u = req.user();
        int taskId = req.num("taskId", 0);
        int count = 0;
        int dataId = 0;
        for (JsonElement e : req.state.list("userTasks")) {
            JsonObject ut = e.getAsJsonObject();
            if (State.getInt(ut, "userId", 0) == u.get("id").getAsInt()) {
                count++;
                dataId = State.getInt(ut, "taskId", 0) == taskId ? ut.get("id").getAsInt() : dataId;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("peckCount", String.valueOf(count));
        d.addProperty("rewardMoney", AccountHandlers.income(u).toPlainString());
        d.addProperty("taskId", taskId);
        d.addProperty("taskDataId", dataId);
        d.addProperty("isNewUserRedPacket", 0);
        return d;
    }

    /** DiscoverMoreInfo.data: the label's items older than id (id 0: all); newer = items newer than id. */
    static JsonObject feed(Req req, boolean newer) {
        int id = req.num("id", 0);
        int label = req.num("lableId", 0);
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (JsonElement e : PeckHandlers.data(req.state).getAsJsonArray("discoverFeed")) {
            JsonObject f = e.getAsJsonObject();
            int fid = f.get("id").getAsInt();
            if ((label != 0 && State.getInt(f, "lableId", 0) != label) || (id > 0 && (newer ? fid <= id : fid >= id))) {
                continue;
            }
            JsonObject t = req.state.byId("tasks", State.getInt(f, "taskId", 0));
            JsonObject item = new JsonObject();
            item.addProperty("id", fid);
            item.addProperty("subId", 0);
            item.addProperty("type", t == null ? 2 : 1);
            item.addProperty("taskId", t == null ? 0 : t.get("id").getAsInt());
            item.addProperty("nickName", State.getStr(f, "nickName", ""));
            item.addProperty("headimgUrl", "");
            item.addProperty("iconUrl", t == null ? "" : State.getStr(t, "iconUrl", ""));
            item.addProperty("title", t == null ? "完成了今日签到" : "完成了" + State.getStr(t, "appName", ""));
            item.addProperty("moneySum", t == null ? req.state.setting("signPacketMoney", "0.50") : State.getStr(t, "price", "0"));
            item.addProperty("reward", t == null ? "去签到" : "去试玩");
            item.addProperty("created", now - 60L * State.getInt(f, "minutesAgo", 0));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("list", list);
        return d;
    }

    static Object feedMore(Req req) {
        return feed(req, false);
    }

    /** Tab reloads (id 0: the label's items) and the timer's poll for newer items. */
    static Object feedMoreAlt(Req req) {
        return feed(req, req.num("id", 0) > 0);
    }

    /** DiscoverTotalInfo.data: the task of a feed item, while it has stock (the app then pecks it). */
    static Object peckTask(Req req) {
        JsonObject t = req.state.byId("tasks", req.num("taskId", 0));
        if (t == null || State.getInt(t, "stock", 0) <= 0) {
            throw ApiError.bad("任务已抢光");
        }
        JsonObject d = new JsonObject();
        d.addProperty("taskId", t.get("id").getAsInt());
        return d;
    }

    /** A sign item: code 1911249991 once the user signed today, else the app opens the sign tab. */
    static Object submitBaseInfo(Req req) {
        if (HomeHandlers.signedToday(req.user())) {
            throw new ApiError(1911249991, "今日已签到");
        }
        return new JsonObject();
    }
}

package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Red-package detail (RedPackageDetailActivity, packetType 1 new-user / 2 gold / 3 task): the
 * packet is paid once its tasks (the seed's "tasks", done when the caller's "userTasks" entry is
 * "passed") and its videos (advert position 40, closes reported) are done. "redPackages"
 * {userId, packetType, received}. Task starts from the packet make a "userTasks" entry "underway".
 */
public class RedPackageHandlers {
    static final int VIDEO_POSITION = 40;

    static void register(Routes r) {
        r.add("api/redPackage/info", RedPackageHandlers::info);
        r.add("api/redPackage/receive", RedPackageHandlers::receive);
        r.add("api/redPackage/checkReceive", RedPackageHandlers::checkReceive);
        r.add("api/redPackage/taskStart", RedPackageHandlers::taskStart);
        r.add("api/redPackage/taskStatus", RedPackageHandlers::taskStatus);
        r.add("api/baseInfo", SignHandlers::empty);
        r.add("api/user/deviceAuthStatus", RedPackageHandlers::deviceAuthStatus);
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static String packetMoney(State s, int type) {
        return s.setting("redPackageMoney" + type, type == 2 ? "1.00" : "2.00");
    }

    static JsonObject userTask(Req req, int taskId) {
        int uid = uid(req);
        return req.state.find("userTasks", o -> State.getInt(o, "userId", 0) == uid && State.getInt(o, "taskId", 0) == taskId);
    }

    static int passedTasks(Req req) {
        int n = 0;
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = userTask(req, e.getAsJsonObject().get("id").getAsInt());
            if (t != null && State.getInt(e.getAsJsonObject(), "contentType", 0) < 3 && "passed".equals(State.getStr(t, "state", ""))) {
                n++;
            }
        }
        return n;
    }

    static int videoNeed(int type) {
        return type == 2 ? 1 : 0;
    }

    static JsonObject record(Req req, int type) {
        int uid = uid(req);
        JsonObject r = req.state.find("redPackages", o -> State.getInt(o, "userId", 0) == uid && State.getInt(o, "packetType", 0) == type);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("userId", uid);
            r.addProperty("packetType", type);
            r.addProperty("received", false);
            r.addProperty("startTime", System.currentTimeMillis() / 1000);
            req.state.list("redPackages").add(r);
        }
        return r;
    }

    static int type(Req req) {
        int t = req.num("packetType", 0);
        if (t < 1 || t > 3) {
            throw ApiError.bad("红包不存在");
        }
        return t;
    }

    /** RedPackageDetailBean.DataBean */
    static Object info(Req req) {
        if (req.num("packetType", 0) == 10) {
            return PeckHandlers.taskPacketInfo(req); // the new-user task packet (NewUserTaskRedPacketActivity)
        }
        int type = type(req);
        JsonObject rec = record(req, type);
        JsonArray tasks = new JsonArray();
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "contentType", 0) >= 3) {
                continue; // games (3) and 快试 (CPD) apps (4) are no tasks of a red package
            }
            JsonObject ut = userTask(req, t.get("id").getAsInt());
            String st = ut == null ? "" : State.getStr(ut, "state", "");
            JsonObject item = new JsonObject();
            item.addProperty("taskId", t.get("id").getAsInt());
            item.addProperty("taskDataId", ut == null ? 0 : State.getInt(ut, "id", 0));
            item.addProperty("itemName", State.getStr(t, "appName", ""));
            item.addProperty("title", State.getStr(t, "appName", ""));
            item.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            item.addProperty("packageName", State.getStr(t, "packageName", ""));
            item.addProperty("taskDescription", "完成试玩可得" + State.getStr(t, "price", "0") + "元");
            item.addProperty("status", "passed".equals(st) ? 2 : st.isEmpty() ? 0 : 1);
            item.addProperty("buttonMsg", "passed".equals(st) ? "已完成" : st.isEmpty() ? "去完成" : "进行中");
            tasks.add(item);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject d = new JsonObject();
        d.addProperty("packetMoney", packetMoney(req.state, type));
        d.addProperty("taskTitle", type == 1 ? "新人红包" : type == 2 ? "金币红包" : "任务红包");
        d.addProperty("description", rec.get("received").getAsBoolean() ? "红包已领取" : "完成全部任务即可领取");
        d.addProperty("successCount", passedTasks(req));
        d.addProperty("totalCount", tasks.size());
        d.add("taskList", tasks);
        d.addProperty("videoNeedCount", videoNeed(type));
        d.addProperty("videoSuccessCount", Math.min(videoNeed(type), AdvertHandlers.verifiedViewsToday(req, VIDEO_POSITION)));
        d.addProperty("videoPosition", String.valueOf(VIDEO_POSITION));
        d.addProperty("serviceTime", now);
        d.addProperty("startTime", State.getInt(rec, "startTime", (int) now));
        d.addProperty("validTime", 24 * 3600);
        d.addProperty("bindPhonePacketLine", "绑定手机号后可领取");
        d.addProperty("packetNotice", "完成" + tasks.size() + "个任务" + (videoNeed(type) > 0 ? "并看完视频" : "") + "后可领取，24小时内有效");
        d.addProperty("rewardMsg", "已完成" + passedTasks(req) + "/" + tasks.size() + "个任务");
        d.addProperty("popReceivePacketDesc", "完成任务领" + packetMoney(req.state, type) + "元");
        d.addProperty("guideDescription", "完成" + tasks.size() + "个任务");
        d.addProperty("guideDescriptionHighLight", tasks.size() + "个任务");
        d.add("packetList", new JsonArray());
        d.add("rewardList", new JsonArray());
        return d;
    }

    /** AuthDeviceStatusInfo.DataBean: a phone is needed when the user has none; identity as authIdentity left it */
    static Object deviceAuthStatus(Req req) {
        JsonObject u = req.user();
        String mobile = State.getStr(u, "mobile", "");
        JsonObject d = new JsonObject();
        d.addProperty("isNeedBindPhone", mobile.isEmpty() ? 1 : 0);
        d.addProperty("isNeedIdentity", State.getInt(u, "isNeedIdentity", 0));
        d.addProperty("mobile", mobile);
        return d;
    }

    /** Why the packet can't be paid yet (the codes the app handles: 1004 tasks, 4003 videos), or null when it can. */
    static ApiError notReady(Req req, int type) {
        JsonObject rec = record(req, type);
        if (rec.get("received").getAsBoolean()) {
            return ApiError.bad("红包已领取");
        }
        if (req.state.find("tasks", t -> State.getInt(t, "contentType", 0) < 3
                && !"passed".equals(State.getStr(userTask(req, t.get("id").getAsInt()), "state", ""))) != null) {
            return new ApiError(1004, "请先完成全部任务");
        }
        if (AdvertHandlers.verifiedViewsToday(req, VIDEO_POSITION) < videoNeed(type)) {
            return new ApiError(4003, "请先观看视频");
        }
        return null;
    }

    static Object checkReceive(Req req) {
        ApiError why = notReady(req, type(req));
        if (why != null) {
            throw why;
        }
        return new JsonObject();
    }

    /** RedPackageReceiveBean.DataBean: pays the packet into the balance */
    static Object receive(Req req) {
        if (req.num("packetType", 0) == 10) {
            return PeckHandlers.taskPacketReceive(req);
        }
        int type = type(req);
        ApiError why = notReady(req, type);
        if (why != null) {
            throw why;
        }
        JsonObject u = req.user();
        BigDecimal m = SignHandlers.pay(u, SignHandlers.money(packetMoney(req.state, type)), type == 1 ? "新人红包" : type == 2 ? "金币红包" : "任务红包");
        BigDecimal balance = SignHandlers.money(State.getStr(u, "balance", "0"));
        record(req, type).addProperty("received", true);
        String way = "wechat".equals(req.str("sendWay")) ? "微信" : "支付宝";
        JsonObject d = new JsonObject();
        d.addProperty("receiveTitle", "领取成功");
        d.addProperty("receiveMoney", m.toPlainString());
        d.addProperty("receiveMethod", way);
        d.addProperty("receiveAccount", State.getStr(u, "mobile", ""));
        d.addProperty("rewardDesc", "已发放至" + way);
        d.addProperty("buttonDesc", "我知道了");
        d.addProperty("userBalance", balance.toPlainString());
        d.addProperty("sendWay", req.str("sendWay") == null ? "" : req.str("sendWay"));
        return d;
    }

    /** RedPackageTaskStatusBean.DataBean: starts (or finds) the caller's entry for a task of the packet */
    static Object taskStart(Req req) {
        int taskId = req.num("taskId", 0);
        JsonObject t = req.state.byId("tasks", taskId);
        if (t == null) {
            throw ApiError.bad("任务不存在");
        }
        JsonObject ut = userTask(req, taskId);
        if (ut == null) {
            ut = new JsonObject();
            ut.addProperty("id", req.state.nextId("userTasks"));
            ut.addProperty("userId", uid(req));
            ut.addProperty("taskId", taskId);
            ut.addProperty("state", "underway");
            req.state.list("userTasks").add(ut);
        }
        JsonObject d = new JsonObject();
        d.addProperty("taskDataId", ut.get("id").getAsInt());
        d.addProperty("appName", State.getStr(t, "appName", ""));
        d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
        return d;
    }

    static Object taskStatus(Req req) {
        int id = req.num("taskDataId", 0);
        JsonObject ut = req.state.byId("userTasks", id);
        if (ut == null || State.getInt(ut, "userId", 0) != uid(req)) {
            throw ApiError.bad("任务不存在");
        }
        JsonObject t = req.state.byId("tasks", State.getInt(ut, "taskId", 0));
        JsonObject d = new JsonObject();
        d.addProperty("taskDataId", id);
        d.addProperty("appName", State.getStr(t, "appName", ""));
        d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
        return d;
    }
}

package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Home part (peck tab, peck skill, new-user task): paths as in navigation.ApiUrls. Its data
 * (stubs/server/home-data.json) is copied into the state on first use; the new-user task lives on
 * the user: newUserTaskStatus 0 = not done, 1 = done (a task of the user passed), 2 = award
 * received.
 */
public class PeckHandlers {
    static void register(Routes r) {
        r.add("api/peckSkill", PeckHandlers::peckSkill);
        r.add("api/newUserTaskMain", PeckHandlers::newUserTaskMain);
        r.add("api/newUserTaskAward", PeckHandlers::newUserTaskAward);
        r.add("api/home/recList", PeckHandlers::recList);
        r.add("api/peck/redPackageDetail", PeckHandlers::redPackageDetail);
        r.add("api/newUserStrategy", PeckHandlers::newUserStrategy);
        r.add("api/giftData", PeckHandlers::giftData);
        r.add("api/giftRewardRule", PeckHandlers::giftRewardRule);
        r.add("api/newUserPacket", PeckHandlers::newUserPacket);
        r.add("api/newUserPacketReceive", PeckHandlers::newUserPacketReceive);
    }

    /** home-data.json into the state, once. */
    static synchronized JsonObject data(State s) {
        JsonObject home = s.root.getAsJsonObject("home");
        if (home == null) {
            Path p = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")).resolveSibling("home-data.json");
            try {
                home = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("home data: " + p.toAbsolutePath(), e);
            }
            s.root.add("home", home);
        }
        return home;
    }

    /** PeckSkillInfo: the page of articles asked for (page 1 = first pageSize). */
    static Object peckSkill(Req req) {
        JsonArray all = data(req.state).getAsJsonArray("peckSkills");
        int size = Math.max(1, req.num("pageSize", 15));
        int page = Math.max(1, req.num("page", req.num("pageIndex", 1)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The user's new-user task status; a passed task of the user finishes it. */
    static int newUserTaskStatus(Req req) {
        JsonObject u = req.user();
        int status = State.getInt(u, "newUserTaskStatus", 0);
        if (status == 0 && !HomeHandlers.userTasks(req, "passed").isEmpty()) {
            status = 1;
            u.addProperty("newUserTaskStatus", 1);
        }
        return status;
    }

    /** NewUserTaskMainDataBean.data */
    static Object newUserTaskMain(Req req) {
        int status = newUserTaskStatus(req);
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("newUserTaskStatus", status);
        d.addProperty("newUserTaskMoney", money);
        d.addProperty("topTitle", status == 2 ? "新手任务奖励已领取" : "完成1个新手任务领" + money + "元");
        d.addProperty("requireTitle", "完成任意1个任务");
        d.addProperty("requireContent", status == 0 ? "去啄一下领取任务，审核通过即完成" : "任务已完成，可领取奖励");
        return d;
    }

    /** NewUserTaskAwardBean.data: credits the award once; code 1000 while the task is not done. */
    static Object newUserTaskAward(Req req) {
        int status = newUserTaskStatus(req);
        if (status == 0) {
            throw new ApiError(1000, "请先完成新手任务");
        }
        if (status == 2) {
            throw ApiError.bad("新手任务奖励已领取");
        }
        JsonObject u = req.user();
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        BigDecimal balance = new BigDecimal(State.getStr(u, "balance", "0.00")).add(new BigDecimal(money));
        u.addProperty("balance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        u.addProperty("newUserTaskStatus", 2);
        JsonObject d = new JsonObject();
        d.addProperty("money", money);
        d.addProperty("popTitle", "恭喜获得" + money + "元");
        d.addProperty("userBalance", u.get("balance").getAsString());
        return d;
    }

    /** HomeRecDataBean.data: tasks with stock; recommendType 1 = all, 2/3/4 = that contentType. */
    static Object recList(Req req) {
        int type = req.num("recommendType", 1);
        JsonArray out = new JsonArray();
        int pos = 0;
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "stock", 0) <= 0 || (type != 1 && State.getInt(t, "contentType", 0) != type)) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("itemId", String.valueOf(t.get("id").getAsInt()));
            d.addProperty("taskId", String.valueOf(t.get("id").getAsInt()));
            d.addProperty("itemName", State.getStr(t, "appName", ""));
            d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            d.addProperty("packageName", State.getStr(t, "packageName", ""));
            d.addProperty("price", State.getStr(t, "price", "0"));
            d.addProperty("rewardMoney", State.getStr(t, "price", "0"));
            d.addProperty("advertTypeId", 10);
            d.addProperty("position", pos++);
            d.addProperty("status", underway(req, t.get("id").getAsInt()) ? 1 : 0);
            d.addProperty("buttonText", underway(req, t.get("id").getAsInt()) ? "继续" : "去赚钱");
            out.add(d);
        }
        return out;
    }

    static boolean underway(Req req, int taskId) {
        for (JsonObject ut : HomeHandlers.userTasks(req, "underway")) {
            if (State.getInt(ut, "taskId", 0) == taskId) {
                return true;
            }
        }
        return false;
    }

    /**
     * PeckOneRedPackageDetail.data: the user's peck packets. The new-user task packet (type 10)
     * follows newUserTaskStatus (packetRunType 3 not started, 2 waiting to be received, 1 opened);
     * the sign packet (type 4) is open when the user signed today.
     */
    static Object redPackageDetail(Req req) {
        JsonObject u = req.user();
        int status = newUserTaskStatus(req);
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        JsonArray out = new JsonArray();
        out.add(packet(10, "新手红包", money, status == 2 ? 1 : status == 1 ? 2 : 3, "完成新手任务可领"));
        out.add(packet(4, "签到红包", req.state.setting("signPacketMoney", "0.50"),
                HomeHandlers.signedToday(u) ? 1 : 3, "签到后可领"));
        return out;
    }

    static JsonObject packet(int type, String title, String money, int runType, String popTitle) {
        JsonObject p = new JsonObject();
        p.addProperty("packetType", type);
        p.addProperty("packetTypeDesc", title);
        p.addProperty("title", title);
        p.addProperty("money", money);
        p.addProperty("packetRunType", runType);
        p.addProperty("canReceive", runType == 2 ? 1 : 0);
        p.addProperty("popTitle", popTitle);
        p.addProperty("popTitleBigger", "");
        p.addProperty("popExpireTitle", "");
        p.addProperty("toast", runType == 1 ? "红包已领取" : popTitle);
        return p;
    }

    /** NewUserStrategyInfo.data: the new-user task and the sign reward, with the user's progress. */
    static Object newUserStrategy(Req req) {
        int status = newUserTaskStatus(req);
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("title", "新手攻略");
        d.addProperty("quickReward", money);
        d.addProperty("isTalent", req.num("isTalentPop", 0));
        JsonArray list = new JsonArray();
        JsonObject task = new JsonObject();
        task.addProperty("level", 1);
        task.addProperty("type", 5);
        task.addProperty("otherStatus", status == 2 ? 2 : status == 1 ? 1 : 0);
        task.addProperty("title", "完成新手任务");
        task.addProperty("money", money);
        task.addProperty("btnDesc", status == 2 ? "已领取" : "去完成");
        list.add(task);
        JsonObject sign = new JsonObject();
        sign.addProperty("level", 2);
        sign.addProperty("type", 4);
        sign.addProperty("otherStatus", HomeHandlers.signedToday(req.user()) ? 2 : 0);
        sign.addProperty("title", "每日签到");
        sign.addProperty("money", req.state.setting("signPacketMoney", "0.50"));
        sign.addProperty("btnDesc", "去签到");
        list.add(sign);
        d.add("rewardList", list);
        d.add("taskPop", new JsonObject());
        JsonObject btn = new JsonObject();
        btn.addProperty("type", 0);
        btn.addProperty("desc", "去签到");
        d.add("btnArr", btn);
        return d;
    }

    /** Progress of a newcomer-gift rule for the user: passed tasks or sign days so far. */
    static int giftProgress(Req req, JsonObject rule) {
        if ("signDays".equals(State.getStr(rule, "kind", ""))) {
            return State.getInt(req.user(), "signDays", 0);
        }
        return HomeHandlers.userTasks(req, "passed").size();
    }

    /** Rule status: 2 received (the user's giftReceived list), 1 reached, 0 not yet. */
    static int giftStatus(Req req, JsonObject rule) {
        JsonArray got = req.user().getAsJsonArray("giftReceived");
        if (got != null && got.contains(rule.get("ruleId"))) {
            return 2;
        }
        return giftProgress(req, rule) >= State.getInt(rule, "limit", 1) ? 1 : 0;
    }

    /** RespGiftData.data: the newcomer-gift rules with the user's progress. */
    static Object giftData(Req req) {
        JsonObject home = data(req.state);
        JsonArray rules = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("giftRules")) {
            JsonObject rule = e.getAsJsonObject();
            int status = giftStatus(req, rule);
            JsonObject sub = new JsonObject();
            sub.addProperty("title", State.getStr(rule, "title", ""));
            sub.addProperty("label", State.getStr(rule, "label", ""));
            sub.addProperty("finishTimes", Math.min(giftProgress(req, rule), State.getInt(rule, "limit", 1)));
            sub.addProperty("limitTimes", State.getInt(rule, "limit", 1));
            sub.addProperty("status", status == 0 ? 0 : 1);
            JsonArray subs = new JsonArray();
            subs.add(sub);
            JsonObject r = new JsonObject();
            r.addProperty("ruleId", rule.get("ruleId").getAsInt());
            r.addProperty("title", State.getStr(rule, "title", ""));
            r.addProperty("rewardMoney", State.getStr(rule, "rewardMoney", "0"));
            r.addProperty("status", status);
            r.add("subRules", subs);
            rules.add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("leftSeconds", home.get("giftSeconds").getAsLong());
        d.add("ruleData", rules);
        d.add("runHorseData", new JsonArray());
        return d;
    }

    /** GiftRewardBean.data: receives a reached rule once and credits its money. */
    static Object giftRewardRule(Req req) {
        int ruleId = req.num("ruleId", 0);
        JsonObject rule = null;
        for (JsonElement e : data(req.state).getAsJsonArray("giftRules")) {
            if (e.getAsJsonObject().get("ruleId").getAsInt() == ruleId) {
                rule = e.getAsJsonObject();
            }
        }
        if (rule == null) {
            throw ApiError.bad("奖励不存在");
        }
        int status = giftStatus(req, rule);
        if (status == 0) {
            throw ApiError.bad("还未完成任务");
        }
        if (status == 2) {
            throw ApiError.bad("奖励已领取");
        }
        JsonObject u = req.user();
        String money = State.getStr(rule, "rewardMoney", "0");
        u.addProperty("balance", new BigDecimal(State.getStr(u, "balance", "0.00")).add(new BigDecimal(money))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JsonArray got = u.getAsJsonArray("giftReceived");
        if (got == null) {
            got = new JsonArray();
            u.add("giftReceived", got);
        }
        got.add(ruleId);
        JsonObject d = new JsonObject();
        d.addProperty("title", "领取成功");
        d.addProperty("rewardMoney", money);
        d.addProperty("description", State.getStr(rule, "title", ""));
        d.addProperty("buttonMsg", "好的");
        return d;
    }

    /**
     * NewUserPacketResponseBean.data: the new-user cash packet and the tasks that open it; a task
     * the user has under way shows status 1, a passed one 2.
     */
    static Object newUserPacket(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("packetType", 9);
        d.addProperty("packetMoney", data(req.state).get("newUserPacketMoney").getAsString());
        d.addProperty("taskTitle", "完成任意1个任务立即领取");
        JsonArray tasks = new JsonArray();
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            int status = 0;
            for (JsonObject ut : HomeHandlers.userTasks(req, "passed")) {
                if (State.getInt(ut, "taskId", 0) == id) {
                    status = 2;
                }
            }
            if (status == 0 && underway(req, id)) {
                status = 1;
            }
            JsonObject task = new JsonObject();
            task.addProperty("itemId", String.valueOf(id));
            task.addProperty("taskId", String.valueOf(id));
            task.addProperty("itemName", State.getStr(t, "appName", ""));
            task.addProperty("packageName", State.getStr(t, "packageName", ""));
            task.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            task.addProperty("status", status);
            task.addProperty("title", State.getStr(t, "appName", ""));
            tasks.add(task);
        }
        d.add("taskList", tasks);
        d.addProperty("isShowPop", State.getInt(req.user(), "newUserPacketReceived", 0) == 1 ? 0 : 1);
        return d;
    }

    /** TaskSuccessInfo.data: the packet is received once, after one of its tasks passed. */
    static Object newUserPacketReceive(Req req) {
        JsonObject u = req.user();
        if (State.getInt(u, "newUserPacketReceived", 0) == 1) {
            throw ApiError.bad("新人红包已领取");
        }
        if (HomeHandlers.userTasks(req, "passed").isEmpty()) {
            throw ApiError.bad("请先完成任意1个任务");
        }
        String money = data(req.state).get("newUserPacketMoney").getAsString();
        u.addProperty("balance", new BigDecimal(State.getStr(u, "balance", "0.00")).add(new BigDecimal(money))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        u.addProperty("newUserPacketReceived", 1);
        JsonObject d = new JsonObject();
        d.addProperty("title", "新人红包已到账");
        d.addProperty("receiveMoney", money);
        d.addProperty("userPrice", u.get("balance").getAsString());
        d.addProperty("onDay", 1);
        d.add("allTaskDaysList", new JsonArray());
        return d;
    }
}

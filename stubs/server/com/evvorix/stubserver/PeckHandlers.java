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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
        r.add("api/home/makeMoneyList", PeckHandlers::makeMoneyList);
        r.add("api/peckTab", PeckHandlers::peckTab);
        r.add("api/redPackage", PeckHandlers::redPackage);
        r.add("api/peck/one", PeckHandlers::peckOne);
        r.add("api/home/live", PeckHandlers::live);
        r.add("api/home/recDiamondsWeek", PeckHandlers::recDiamondsWeek);
        r.add("api/newUserTask", PeckHandlers::newUserTask);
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
        SignHandlers.pay(u, SignHandlers.money(money), "新手任务红包");
        u.addProperty("newUserTaskStatus", 2);
        JsonObject d = new JsonObject();
        d.addProperty("money", money);
        d.addProperty("popTitle", "恭喜获得" + money + "元");
        d.addProperty("userBalance", u.get("balance").getAsString());
        return d;
    }

    /**
     * HomeRecDataBean.data: tasks with stock; recommendType 1 = all but the 快试 (CPD) apps, 2/3/4 = that contentType.
     * A CPD app the user was paid for is left out: the app has no row for a finished one.
     */
    static Object recList(Req req) {
        int type = req.num("recommendType", 1);
        JsonArray out = new JsonArray();
        int pos = 0;
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "stock", 0) <= 0 || (type == 1 ? State.getInt(t, "contentType", 0) == 4 : State.getInt(t, "contentType", 0) != type)
                    || State.getInt(t, "contentType", 0) == 4 && CpdHandlers.paid(req, State.getStr(t, "packageName", ""))) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("itemId", String.valueOf(t.get("id").getAsInt()));
            d.addProperty("taskId", String.valueOf(t.get("id").getAsInt()));
            d.addProperty("itemName", State.getStr(t, "appName", ""));
            d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            d.addProperty("packageName", State.getStr(t, "packageName", ""));
            d.addProperty("downloadUrl", req.base + "apk/" + State.getStr(t, "packageName", "") + ".apk");
            d.addProperty("price", State.getStr(t, "price", "0"));
            d.addProperty("rewardMoney", State.getStr(t, "price", "0"));
            d.addProperty("advertTypeId", 10);
            d.addProperty("position", pos++);
            // 快试 (CPD) apps: the app's status in the user's CPD run, as api/cpd/list
            d.addProperty("status", State.getInt(t, "contentType", 0) == 4 ? CpdHandlers.appStatus(req, State.getStr(t, "packageName", ""))
                    : underway(req, t.get("id").getAsInt()) ? 1 : 0);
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
        task.addProperty("btnDesc", status == 2 ? "已领取" : status == 1 ? "已完成" : "去完成");
        list.add(task);
        JsonObject sign = new JsonObject();
        sign.addProperty("level", 2);
        sign.addProperty("type", 4);
        boolean signed = HomeHandlers.signedToday(req.user());
        sign.addProperty("otherStatus", signed ? 2 : 0);
        sign.addProperty("title", "每日签到");
        sign.addProperty("money", req.state.setting("signPacketMoney", "0.50"));
        sign.addProperty("btnDesc", signed ? "已签到" : "去签到");
        list.add(sign);
        d.add("rewardList", list);
        d.add("taskPop", new JsonObject());
        // the bottom button: type 0 opens the sign tab; signed today, type 1 opens the new-user packet until it is received
        boolean packet = signed && State.getInt(req.user(), "newUserPacketReceived", 0) == 0;
        JsonObject btn = new JsonObject();
        btn.addProperty("type", packet ? 1 : 0);
        btn.addProperty("desc", packet ? "领新人红包" : signed ? "今日已签到" : "去签到");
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

    /** A newcomer-gift rule reached and not yet received. */
    static boolean canRewardGift(Req req) {
        for (JsonElement e : data(req.state).getAsJsonArray("giftRules")) {
            if (giftStatus(req, e.getAsJsonObject()) == 1) {
                return true;
            }
        }
        return false;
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
        HomeHandlers.credit(u, SignHandlers.money(money), "新人礼包奖金");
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
            // subStatus: 3 passed (the app's "done"), 1 under way, -3 not started
            task.addProperty("subStatus", status == 2 ? 3 : status == 1 ? 1 : -3);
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
        SignHandlers.pay(u, SignHandlers.money(money), "新人红包");
        u.addProperty("newUserPacketReceived", 1);
        RedPackageHandlers.record(req, 1).addProperty("received", true); // the home float's packet (packetType 1) goes
        JsonObject d = new JsonObject();
        d.addProperty("title", "新人红包已到账");
        d.addProperty("receiveMoney", money);
        d.addProperty("receiveMethod", "微信");
        d.addProperty("userPrice", u.get("balance").getAsString());
        d.addProperty("onDay", 1);
        d.add("allTaskDaysList", new JsonArray());
        return d;
    }

    /** 赚钱榜 (InComeRankBean list): users by income of type 1 today, 2 the last 7 days, 3 all; with their passed tasks. */
    static Object makeMoneyList(Req req) {
        int type = req.num("type", 1);
        String from = type == 1 ? HomeHandlers.today() : type == 2 ? LocalDate.now().minusDays(6).toString() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement ue : req.state.list("users")) {
            JsonObject who = ue.getAsJsonObject();
            BigDecimal income = BigDecimal.ZERO.setScale(2);
            for (JsonElement e : AccountHandlers.userList(who, "incomeRecords")) {
                if (State.getStr(e.getAsJsonObject(), "time", "").compareTo(from) >= 0) {
                    income = income.add(AccountHandlers.money(State.getStr(e.getAsJsonObject(), "money", "0")));
                }
            }
            if (income.signum() <= 0) {
                continue;
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement e : req.state.list("userTasks")) {
                JsonObject ut = e.getAsJsonObject();
                JsonObject t = req.state.byId("tasks", State.getInt(ut, "taskId", 0));
                if (t != null && State.getInt(ut, "userId", 0) == who.get("id").getAsInt() && "passed".equals(State.getStr(ut, "state", ""))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("taskId", t.get("id").getAsInt());
                    row.addProperty("appName", State.getStr(t, "appName", ""));
                    row.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
                    row.addProperty("totalRewardMoney", State.getStr(t, "price", "0"));
                    row.addProperty("platfrom", 1);
                    row.addProperty("advertTypeId", 10);
                    tasks.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("headImgUrl", State.getStr(who, "headUrl", ""));
            r.addProperty("nickName", State.getStr(who, "nickname", ""));
            r.addProperty("income", income.toPlainString());
            r.addProperty("totalIncome", AccountHandlers.income(who).toPlainString());
            r.add("taskList", tasks);
            rows.add(r);
        }
        rows.sort((x, y) -> new BigDecimal(y.get("income").getAsString()).compareTo(new BigDecimal(x.get("income").getAsString())));
        JsonArray out = new JsonArray();
        rows.stream().limit(10).forEach(out::add);
        return out;
    }

    /** NewPeckTabBean.data: the peck tab's strip (home-data peckTabs). */
    static Object peckTab(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("hasNewGame", 0);
        d.add("list", data(req.state).getAsJsonArray("peckTabs"));
        return d;
    }

    /**
     * PeckOneRedPackageBean.data: the user's first peck packet not yet opened (redPackageDetail's
     * order), else the first. packetStatus 2 = waiting to be received, else 0 (open it).
     */
    static Object redPackage(Req req) {
        JsonArray packets = (JsonArray) redPackageDetail(req);
        JsonObject p = packets.get(0).getAsJsonObject();
        for (int i = packets.size() - 1; i >= 0; i--) {
            if (State.getInt(packets.get(i).getAsJsonObject(), "packetRunType", 1) != 1) {
                p = packets.get(i).getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("packetStatus", State.getInt(p, "packetRunType", 3) == 2 ? 2 : 0);
        d.addProperty("packetType", p.get("packetType").getAsInt());
        d.addProperty("packetTitle", State.getStr(p, "popTitle", ""));
        d.addProperty("bigText", State.getStr(p, "money", ""));
        d.addProperty("packetMoney", State.getStr(p, "money", ""));
        d.add("packetList", new JsonArray());
        d.addProperty("isShowGuide", "0");
        return d;
    }

    /**
     * PeckOneResponseBean.data: the task asked for (taskId: a recommended task), else the first task
     * with stock the user hasn't passed of the label (labelId 1 all, 2/3 that contentType).
     * contentSubType 0 routes by taskTypeId: the task's contentSubType (1/2/3/7 open CpaTaskActivity).
     */
    static Object peckOne(Req req) {
        int taskId = req.num("taskId", 0);
        int label = req.num("labelId", 1);
        JsonObject t = taskId > 0 ? req.state.byId("tasks", taskId) : null;
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            boolean passed = HomeHandlers.userTasks(req, "passed").stream().anyMatch(ut -> State.getInt(ut, "taskId", 0) == id);
            if (t == null && taskId == 0 && !passed && State.getInt(c, "stock", 0) > 0
                    && (label < 2 || label > 3 || State.getInt(c, "contentType", 0) == label)) {
                t = c;
            }
        }
        if (t == null) {
            throw ApiError.bad(taskId > 0 ? "任务不存在" : "暂无可领取的任务");
        }
        int id = t.get("id").getAsInt();
        JsonObject mine = null;
        for (JsonObject ut : HomeHandlers.userTasks(req, "underway")) {
            if (State.getInt(ut, "taskId", 0) == id) {
                mine = ut;
            }
        }
        String price = State.getStr(t, "price", "0");
        JsonObject d = new JsonObject();
        d.addProperty("taskId", id);
        d.addProperty("taskDataId", mine == null ? 0 : mine.get("id").getAsInt());
        d.addProperty("peckId", id);
        d.addProperty("contentSubType", 0);
        d.addProperty("taskTypeId", State.getInt(t, "contentSubType", 3));
        d.addProperty("isUnderway", mine != null);
        d.addProperty("itemName", State.getStr(t, "appName", ""));
        d.addProperty("title", State.getStr(t, "appName", ""));
        d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
        d.addProperty("subTitle", "完成任务可得" + price + "元");
        d.addProperty("description", "完成任务可得" + price + "元");
        d.addProperty("price", price);
        d.addProperty("totalPrice", price);
        d.addProperty("taskRewardMoney", price);
        d.addProperty("taskAddMoney", "0");
        d.addProperty("labelId", label);
        d.addProperty("underwayPopSlogan", "任务进行中，继续完成领奖励");
        JsonArray labels = new JsonArray();
        String[] names = {"推荐", "试玩", "游戏"};
        for (int i = 0; i < names.length; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("labelId", i + 1);
            l.addProperty("labelName", names[i]);
            labels.add(l);
        }
        d.add("peckLabelList", labels);
        return d;
    }

    /** RespMainLiveData.data: the anchors of home-data liveList. */
    static Object live(Req req) {
        JsonObject d = new JsonObject();
        d.add("list", data(req.state).getAsJsonArray("liveList"));
        return d;
    }

    /** MainRecDiamondsWeekBean.data: the users with the most gold, one per prize of home-data diamondsRankMoney. */
    static Object recDiamondsWeek(Req req) {
        JsonArray money = data(req.state).getAsJsonArray("diamondsRankMoney");
        List<JsonObject> users = new ArrayList<>();
        req.state.list("users").forEach(e -> users.add(e.getAsJsonObject()));
        users.sort((x, y) -> State.getInt(y, "gold", 0) - State.getInt(x, "gold", 0));
        JsonArray list = new JsonArray();
        for (JsonObject u : users.subList(0, Math.min(money.size(), users.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("headImg", State.getStr(u, "headUrl", ""));
            r.addProperty("nickName", State.getStr(u, "nickname", ""));
            r.addProperty("description", "本周" + State.getInt(u, "gold", 0) + "钻石");
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", "钻石周榜");
        d.addProperty("description", "每周一结算，前" + money.size() + "名得奖励");
        d.add("moneyList", money);
        d.add("list", list);
        return d;
    }

    /** NewUserTaskInfo.data: the new-user task with the user's status. */
    static Object newUserTask(Req req) {
        int status = newUserTaskStatus(req);
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("taskStatus", status);
        d.addProperty("title", "新手任务");
        d.addProperty("description", "完成任意1个任务领" + money + "元");
        d.addProperty("taskRewardMoney", money);
        d.addProperty("buttonText", status == 2 ? "已领取" : status == 1 ? "去领取" : "去完成");
        d.addProperty("toast", status == 2 ? "新手任务奖励已领取" : "");
        d.add("taskList", new JsonArray());
        d.add("lableList", new JsonArray());
        return d;
    }

    /** TaskRedPacketBean.data of the new-user task packet (packetType 10, api/redPackage/info); 1003 once received. */
    static Object taskPacketInfo(Req req) {
        int status = newUserTaskStatus(req);
        if (status == 2) {
            throw new ApiError(1003, "新手任务红包已领取");
        }
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        JsonArray tasks = new JsonArray();
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = new JsonObject();
            t.addProperty("itemName", State.getStr(e.getAsJsonObject(), "appName", ""));
            t.addProperty("iconUrl", State.getStr(e.getAsJsonObject(), "iconUrl", ""));
            tasks.add(t);
        }
        JsonObject d = new JsonObject();
        d.addProperty("packetType", 10);
        d.addProperty("rewardMoney", money);
        d.addProperty("rewardMsg", "完成任意1个任务，审核通过即可领取");
        d.addProperty("description", status == 1 ? "任务已完成，可领取红包" : "去啄一下领取任务");
        d.addProperty("isCanReward", status == 1);
        d.addProperty("taskNeedFinishNum", 1);
        d.add("taskList", tasks);
        return d;
    }

    /** RedPackageReceiveBean.data of packet 10: pays the new-user task money once. */
    static Object taskPacketReceive(Req req) {
        if (newUserTaskStatus(req) != 1) {
            throw ApiError.bad(newUserTaskStatus(req) == 2 ? "红包已领取" : "请先完成新手任务");
        }
        JsonObject u = req.user();
        String money = data(req.state).get("newUserTaskMoney").getAsString();
        u.addProperty("newUserTaskStatus", 2);
        SignHandlers.pay(u, SignHandlers.money(money), "新手任务红包");
        JsonObject d = new JsonObject();
        d.addProperty("receiveTitle", "领取成功");
        d.addProperty("receiveMoney", money);
        d.addProperty("receiveMethod", "wechat".equals(req.str("sendWay")) ? "微信" : "支付宝");
        d.addProperty("rewardDesc", "已存入余额");
        d.addProperty("buttonDesc", "我知道了");
        d.addProperty("userBalance", u.get("balance").getAsString());
        d.addProperty("sendWay", req.str("sendWay") == null ? "" : req.str("sendWay"));
        return d;
    }
}

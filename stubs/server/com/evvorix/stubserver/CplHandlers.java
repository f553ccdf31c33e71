/*
 * Registers handlers for a game-task area and an app-trial ("rush") area on a Routes table; the
 * handlers read and change the shared JSON State tree. Data from seed-cpl.json, found beside the
 * main seed file, is merged into the state root the first time it is needed. The merge skips keys
 * that start with "_" and keeps keys already present, and nothing is merged once "cplTasks"
 * exists. The first view of a game task's page creates the caller's "userTasks" record (kind
 * "cpl", stageDone 0). A stage claim succeeds only once that stage is reached and is not yet in
 * the record's comma-wrapped "received" string. It then adds the reward to "earned" and credits
 * the balance through HomeHandlers.credit, and the rank pages sum "earned" to place the caller
 * among the seeded players. A keep record pays once, on reaching status 2. A rush app's per-user
 * status rises from 1 to 4 and becomes 6 when paid. The extra rush reward pays once, after the
 * paid rush rewards reach rushExtendNeed.
 */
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

/**
 * CPL game tasks (peck page 1 UnderwayCplTaskFragment, TaskActivity/CPLTaskFragment, CPLTopActivity)
 * and rush tasks (RushTaskActivity). Seeded from stubs/server/seed-cpl.json into the state at
 * first use: "cplLabels" {lableId, title}, "cplTasks" {id, lableId, appName, price, topReward,
 * forceKeep, stages [{stage, desc, reward, cplRewardDimensionId (1 游戏任务 default, 2 充值)}]}, "rushApps" {packageName, itemName, rewardMoney, ...}, "cplBanners"
 * (the game list's banners {bannerType, bannerUrl, keyword, urlType}).
 * User fields: cplLableId (chosen interest, 0 = not chosen yet), rushStatus {packageName: status}.
 * CPL task records go to "userTasks" {id, userId, taskId, state, kind: "cpl"} like the other areas.
 */
public class CplHandlers {
    static void register(Routes r) {
        r.add("api/voteShare", CplHandlers::underwayCplList);
        r.add("api/bindLabel", CplHandlers::bindLabel);
        r.add("api/checkForceKeepTask", CplHandlers::checkForceKeepTask);
        r.add("api/keepTask", CplHandlers::cplTaskContent);
        r.add("api/keepTaskAlt", CplHandlers::cplTaskContent);
        r.add("api/cplTopList", CplHandlers::cplTopList);
        r.add("api/rankMain", CplHandlers::rankMain);
        r.add("api/weekRankData", CplHandlers::weekRank);
        r.add("api/weekRankChange", CplHandlers::weekRank);
        r.add("api/weekRankCplRecommend", CplHandlers::weekRankRecommend);
        r.add("api/cplRankHistoryList", CplHandlers::rankHistoryList);
        r.add("api/cplRankHistory", CplHandlers::rankHistory);
        r.add("api/dayRankData", CplHandlers::dayRankData);
        r.add("api/receiveAllRankReward", CplHandlers::receiveAllRankReward);
        r.add("api/keepTask/receive", CplHandlers::keepTaskList);
        r.add("api/requestKeepTask", CplHandlers::requestKeepTask);
        r.add("api/upReceiveKeepTask", CplHandlers::upReceiveKeepTask);
        r.add("api/rushTaskDetail", CplHandlers::rushDetail);
        r.add("api/rushTaskStatus", CplHandlers::rushStatus);
        r.add("api/rushTaskReceiveByPackage", CplHandlers::rushReceiveByPackage);
        r.add("api/rushTaskReceive", CplHandlers::rushReceiveExtend);
        r.add("api/cplItemAward", CplHandlers::cplItemAward);
        r.add("api/checkTaskStatus", CplHandlers::giveUpCplTask);
        r.add("api/uploadTaskStatus", CplHandlers::uploadTaskStatus);
        r.add("api/uploadRechargeExplain", CplHandlers::uploadRechargeExplain);
        r.add("api/task/status", CplHandlers::taskStatus);
    }

    /** The area's seed, merged into the state the first time one of its lists is asked for. */
    static void seed(State s) {
        if (s.root.has("cplTasks")) {
            return;
        }
        Path p = StubServer.seedFile().resolveSibling("seed-cpl.json");
        try {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String k : o.keySet()) {
                if (!k.startsWith("_") && !s.root.has(k)) {
                    s.root.add(k, o.get(k).deepCopy());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed-cpl.json: " + e);
        }
    }

    static JsonArray list(Req req, String name) {
        seed(req.state);
        return req.state.list(name);
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s == null || s.isEmpty() ? "0" : s);
    }

    static JsonObject cplTask(Req req, int id) {
        seed(req.state);
        JsonObject t = req.state.byId("cplTasks", id);
        if (t == null) {
            throw ApiError.bad("任务不存在");
        }
        return t;
    }

    /** The caller's record of a CPL task, or null. */
    static JsonObject record(Req req, int taskId) {
        int uid = uid(req);
        return req.state.find("userTasks", o -> State.getInt(o, "userId", 0) == uid
                && State.getInt(o, "taskId", 0) == taskId && "cpl".equals(State.getStr(o, "kind", "")));
    }

    /* ---------------- 游戏任务列表 (UnderwayCplTaskNewInfo.data) ---------------- */

    static Object underwayCplList(Req req) {
        JsonObject u = req.user();
        JsonArray dataList = new JsonArray();
        for (JsonElement le : list(req, "cplLabels")) {
            JsonObject label = le.getAsJsonObject();
            int lableId = label.get("lableId").getAsInt();
            JsonArray tasks = new JsonArray();
            for (JsonElement te : list(req, "cplTasks")) {
                JsonObject t = te.getAsJsonObject();
                if (t.get("lableId").getAsInt() == lableId) {
                    tasks.add(taskData(req, t));
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("title", label.get("title").getAsString());
            d.addProperty("lableId", lableId);
            d.add("list", tasks);
            dataList.add(d);
        }
        JsonObject d = new JsonObject();
        d.addProperty("isShowRechargeHigh", 0);
        d.addProperty("isPlay", 0);
        d.add("bannerList", list(req, "cplBanners").deepCopy()); // type 3 opens the rank page (CplRankActivity)
        d.add("dataList", dataList);
        d.addProperty("userLableId", State.getInt(u, "cplLableId", 0));
        return d;
    }

    static JsonObject taskData(Req req, JsonObject t) {
        JsonArray stages = t.getAsJsonArray("stages");
        JsonObject first = stages.get(0).getAsJsonObject();
        JsonObject rec = record(req, t.get("id").getAsInt());
        int done = rec == null ? 0 : State.getInt(rec, "stageDone", 0);
        JsonObject d = new JsonObject();
        d.addProperty("taskId", t.get("id").getAsInt());
        d.addProperty("appName", t.get("appName").getAsString());
        d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
        d.addProperty("subTitle", State.getStr(t, "subTitle", ""));
        d.addProperty("totalReward", t.get("price").getAsString());
        d.addProperty("currentTask", done < stages.size() ? stages.get(done).getAsJsonObject().get("desc").getAsString() : first.get("desc").getAsString());
        d.addProperty("currentTaskReward", done < stages.size() ? stages.get(done).getAsJsonObject().get("reward").getAsString() : "0");
        d.addProperty("isFirstTask", rec == null ? 1 : 0);
        d.addProperty("isRank", money(State.getStr(t, "topReward", "0")).signum() > 0 ? 1 : 0);
        d.addProperty("currentRecharge", "");
        d.addProperty("currentRechargeReward", "0");
        // a game whose stages are all done can't be played again: the row's cover shows the toast
        d.addProperty("isCanTryplay", done < stages.size() ? 1 : 0);
        d.addProperty("toast", done < stages.size() ? "" : "该游戏任务已完成");
        return d;
    }

    /** 选择兴趣类别 (UploadLabelIdInfo.lableId) */
    static Object bindLabel(Req req) {
        int lableId = req.num("lableId", 0);
        seed(req.state);
        if (req.state.find("cplLabels", o -> o.get("lableId").getAsInt() == lableId) == null) {
            throw ApiError.bad("请选择一项兴趣类别");
        }
        req.user().addProperty("cplLableId", lableId);
        return null;
    }

    /**
     * 是否强制保留任务: 1 while the caller has a CPL task under way whose game forces the keep
     * (its next-day task must be done first), else 0.
     */
    static Object checkForceKeepTask(Req req) {
        int uid = uid(req);
        seed(req.state);
        int force = 0;
        for (JsonElement e : req.state.list("userTasks")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "userId", 0) == uid && "cpl".equals(State.getStr(o, "kind", ""))
                    && "underway".equals(State.getStr(o, "state", ""))) {
                JsonObject t = req.state.byId("cplTasks", State.getInt(o, "taskId", 0));
                if (t != null && State.getInt(t, "forceKeep", 0) == 1) {
                    force = 1;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("forceKeepTask", force);
        return d;
    }

    /* ---------------- 游戏任务详情 (TaskInfo, contentType 2 / contentSubType 10) ---------------- */

    /** UploadKeepTaskInfo.taskId: the task's detail; the caller's record is made (under way) at first view. */
    static Object cplTaskContent(Req req) {
        return cplTaskContent(req, req.num("taskId", 0));
    }

    /** The CPL page of game taskId (also for api/task/content of a CPL record: the page's reload after a claim). */
    static Object cplTaskContent(Req req, int taskId) {
        JsonObject t = cplTask(req, taskId);
        JsonObject rec = record(req, taskId);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", req.state.nextId("userTasks"));
            rec.addProperty("userId", uid(req));
            rec.addProperty("taskId", taskId);
            rec.addProperty("kind", "cpl");
            rec.addProperty("state", "underway");
            rec.addProperty("stageDone", 0);
            req.state.list("userTasks").add(rec);
        }
        int done = State.getInt(rec, "stageDone", 0);
        JsonObject app = new JsonObject();
        app.addProperty("appId", taskId);
        app.addProperty("appName", t.get("appName").getAsString());
        app.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
        app.addProperty("subtitle", State.getStr(t, "subTitle", ""));
        app.addProperty("packageName", t.get("packageName").getAsString());
        app.addProperty("packageSize", "50");
        app.addProperty("downloadUrl", req.base + "apk/" + t.get("packageName").getAsString() + ".apk");
        app.addProperty("introduction", State.getStr(t, "subTitle", ""));
        app.add("screenshotFiles", new JsonArray());
        app.addProperty("version", State.getStr(t, "version", "1.0.0"));
        app.addProperty("developUser", State.getStr(t, "developer", t.get("appName").getAsString() + "工作室"));
        app.addProperty("privacyLink", req.base + "h5/privacy");
        app.addProperty("appRule", req.base + "h5/permission");
        JsonArray rewards = new JsonArray();
        JsonArray recharge = new JsonArray();
        JsonArray stages = t.getAsJsonArray("stages");
        for (int i = 0; i < stages.size(); i++) {
            JsonObject s = stages.get(i).getAsJsonObject();
            JsonObject l = new JsonObject();
            l.addProperty("id", s.get("stage").getAsInt());
            l.addProperty("taskId", taskId);
            l.addProperty("stage", s.get("stage").getAsInt());
            l.addProperty("title", s.get("desc").getAsString());
            l.addProperty("description", s.get("desc").getAsString());
            l.addProperty("markedWords", s.get("desc").getAsString());
            l.addProperty("rewardMoney", s.get("reward").getAsString());
            l.addProperty("rewardMoneyNotUnit", s.get("reward").getAsString()); // the page sums the received ones
            l.addProperty("nowCplRuleMyData", i < done ? "已达成" : "未达成"); // the stage dialog's progress line
            l.addProperty("status", i < done ? 2 : 0);
            // 0 未完成, 1 可领取, 2 已领取
            boolean got = State.getStr(rec, "received", "").contains("," + s.get("stage").getAsInt() + ",");
            l.addProperty("reciveStatus", got ? 2 : i < done ? 1 : 0);
            int dimension = State.getInt(s, "cplRewardDimensionId", 1);
            l.addProperty("cplRewardDimensionId", dimension);
            (dimension == 2 ? recharge : rewards).add(l);
        }
        JsonObject dim = new JsonObject();
        dim.addProperty("cplRewardDimensionId", 1);
        dim.addProperty("cplRewardDimensionName", "游戏任务");
        dim.add("list", rewards);
        dim.add("stageList", new JsonArray());
        dim.add("dateList", new JsonArray());
        dim.addProperty("rewardMoneyTotal", money(t.get("price").getAsString()).floatValue());
        JsonArray dims = new JsonArray();
        dims.add(dim);
        if (recharge.size() > 0) { // 充值阶段: the page's 充值 tab (dimension 2)
            JsonObject rd = dim.deepCopy();
            rd.addProperty("cplRewardDimensionId", 2);
            rd.addProperty("cplRewardDimensionName", "充值奖励");
            rd.add("list", recharge);
            dims.add(rd);
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("stage", done + 1);
        rule.addProperty("totalDays", 7);
        rule.addProperty("leftDays", 7);
        rule.addProperty("description", State.getStr(t, "subTitle", ""));
        rule.addProperty("tryPlayDescription", State.getStr(t, "tryPlayDescription", "全部区服"));
        rule.addProperty("userGetCplTotalReward", money(State.getStr(rec, "earned", "0")).setScale(2).toPlainString());
        rule.add("cplRewardList", dims);
        // a stage reached means the game was played with its account: the account is synced and shown, with what the
        // user got from the game; a claim then reloads the page (TaskActivity.refreshAppTaskData)
        rule.addProperty("isSynAccount", done > 0 ? 1 : 0);
        JsonArray account = new JsonArray();
        if (done > 0) {
            JsonObject a = new JsonObject();
            a.addProperty("fieldText", "已完成阶段");
            a.addProperty("fieldValue", String.valueOf(done));
            a.addProperty("fieldUnit", "个");
            account.add(a);
        }
        rule.add("cplDataRegAccount", account);
        rule.add("cplUserPacketList", new JsonArray());
        JsonObject content = new JsonObject();
        content.addProperty("taskId", taskId);
        content.addProperty("userTaskDataId", rec.get("id").getAsInt());
        content.addProperty("userTaskStatus", 1);
        // 0 领取 (下载中), 1 已下载, 2 已安装, 3 已打开: api/task/status records the open; a stage reached was played
        content.addProperty("userTaskSubStatus", done > 0 ? Math.max(3, State.getInt(rec, "subStatus", 0)) : State.getInt(rec, "subStatus", 0));
        content.addProperty("price", t.get("price").getAsString());
        content.addProperty("isSeven", 0);
        content.addProperty("isMainTaskTitle", t.get("appName").getAsString()); // the page's title
        content.addProperty("showType", 0);
        content.add("app", app);
        content.add("CplRule", rule);
        JsonObject d = new JsonObject();
        d.addProperty("contentType", 2);
        d.addProperty("contentSubType", 10);
        d.add("contentData", content);
        // 充值说明: shown until the user confirms it once (api/uploadRechargeExplain)
        d.addProperty("isShowRechargeExplain", State.getInt(req.user(), "rechargeExplainRead", 0));
        JsonArray explain = new JsonArray();
        explain.add("游戏内充值后奖励按充值金额计算");
        d.add("rechargeExplain", explain);
        d.addProperty("rechargeExplainHighLight", "充值金额");
        return d;
    }

    static Object uploadRechargeExplain(Req req) {
        req.user().addProperty("rechargeExplainRead", 1);
        return "";
    }

    /* ---------------- 阶段奖励 / 放弃 / 状态上报 (CPLTaskFragment) ---------------- */

    /** The caller's CPL record by its id (userTaskDataId). */
    static JsonObject recordById(Req req, int taskDataId) {
        int uid = uid(req);
        JsonObject rec = req.state.find("userTasks", o -> State.getInt(o, "id", 0) == taskDataId
                && State.getInt(o, "userId", 0) == uid && "cpl".equals(State.getStr(o, "kind", "")));
        if (rec == null) {
            throw ApiError.bad("任务不存在");
        }
        return rec;
    }

    /** 领取阶段奖励 (CPLGetAwardInfo.data): {taskDataId, ruleId = the stage, rewardWay}; once per stage, only stages reached. */
    static Object cplItemAward(Req req) {
        JsonObject rec = recordById(req, req.num("taskDataId", 0));
        int stage = req.num("ruleId", 0);
        JsonObject st = null;
        for (JsonElement e : cplTask(req, rec.get("taskId").getAsInt()).getAsJsonArray("stages")) {
            if (e.getAsJsonObject().get("stage").getAsInt() == stage) {
                st = e.getAsJsonObject();
            }
        }
        if (st == null) {
            throw ApiError.bad("奖励不存在");
        }
        String received = State.getStr(rec, "received", ",");
        if (received.contains("," + stage + ",")) {
            throw ApiError.bad("奖励已领取");
        }
        if (stage > State.getInt(rec, "stageDone", 0)) {
            throw ApiError.bad("任务未完成");
        }
        rec.addProperty("received", received + stage + ",");
        rec.addProperty("earned", money(State.getStr(rec, "earned", "0")).add(money(st.get("reward").getAsString())).toPlainString());
        HomeHandlers.credit(req.user(), money(st.get("reward").getAsString()), "游戏任务奖励");
        JsonObject d = new JsonObject();
        d.addProperty("userPrice", st.get("reward").getAsString());
        d.addProperty("subTitle", st.get("desc").getAsString());
        d.addProperty("status", "1");
        d.addProperty("cplRewardDimensionId", State.getInt(st, "cplRewardDimensionId", 1));
        // the recharge dialog's parts: all of it to the balance
        d.addProperty("rewardMoneyWallet", st.get("reward").getAsString());
        d.addProperty("rewardMoneyWechat", "0");
        d.addProperty("rewardCard", "0");
        d.addProperty("rewardCardDesc", "");
        d.add("rewardPopData", new JsonArray());
        return d;
    }

    /** 放弃任务 (右上角菜单): {taskDataId}; the record leaves the under-way list. */
    static Object giveUpCplTask(Req req) {
        recordById(req, req.num("taskDataId", 0)).addProperty("state", "failed");
        return null;
    }

    /**
     * 任务状态 (TaskStatusInfo.data): {taskDataId}. The page asks once the game can be launched (installed,
     * opened), so the record moves to sub-status 3; status stays 0 (1 = "downloaded, install it" would send
     * the page back to its install button and polling).
     */
    static Object taskStatus(Req req) {
        JsonObject rec = recordById(req, req.num("taskDataId", 0));
        if ("underway".equals(State.getStr(rec, "state", ""))) {
            rec.addProperty("subStatus", 3);
        }
        int sub = State.getInt(rec, "subStatus", 0);
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        d.addProperty("errmsg", "");
        d.addProperty("userTaskDataId", rec.get("id").getAsInt());
        d.addProperty("userTaskStatus", "underway".equals(State.getStr(rec, "state", "")) ? 1 : 2);
        d.addProperty("userTaskSubStatus", sub);
        d.addProperty("userStartTime", 0);
        d.addProperty("timeOutLimit", 0);
        d.addProperty("treasureTaskPopType", 0);
        return d;
    }

    /** 点击上报: {taskDataId}; counts the taps on the task page. */
    static Object uploadTaskStatus(Req req) {
        JsonObject rec = recordById(req, req.num("taskDataId", 0));
        rec.addProperty("taps", State.getInt(rec, "taps", 0) + 1);
        return null;
    }

    /* ---------------- 冲顶奖励 (CPLTopListInfo.data) ---------------- */

    static Object cplTopList(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(req, "cplTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (money(State.getStr(t, "topReward", "0")).signum() > 0) {
                JsonObject d = new JsonObject();
                d.addProperty("taskId", String.valueOf(t.get("id").getAsInt()));
                d.addProperty("appName", t.get("appName").getAsString());
                d.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
                d.addProperty("rewardMoneyTotal", t.get("topReward").getAsString());
                out.add(d);
            }
        }
        return out;
    }

    /* ---------------- 游戏冲榜 (RankMainInfo.data) ---------------- */

    /** What the caller earned from CPL games this period: the "earned" of their CPL records. */
    static BigDecimal cplEarned(Req req) {
        int uid = uid(req);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : req.state.list("userTasks")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "userId", 0) == uid && "cpl".equals(State.getStr(o, "kind", ""))) {
                sum = sum.add(money(State.getStr(o, "earned", "0")));
            }
        }
        return sum;
    }

    /** The period's standings: the seeded players and the caller (when they earned anything), by income. */
    static Object rankMain(Req req) {
        JsonObject u = req.user();
        seed(req.state);
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : list(req, "cplRankPlayers")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        BigDecimal mine = cplEarned(req);
        JsonObject me = null;
        if (mine.signum() > 0) {
            me = new JsonObject();
            me.addProperty("nickName", State.getStr(u, "nickname", ""));
            me.addProperty("headimgUrl", State.getStr(u, "headUrl", ""));
            me.addProperty("reciveMoney", mine.setScale(2).toPlainString());
            rows.add(me);
        }
        rows.sort((a, b) -> money(b.get("reciveMoney").getAsString()).compareTo(money(a.get("reciveMoney").getAsString())));
        JsonArray rewards = req.state.root.getAsJsonArray("cplRankRewards");
        JsonArray rankList = new JsonArray();
        int myRank = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            if (r == me) {
                myRank = i + 1;
            }
            JsonObject row = new JsonObject();
            row.addProperty("nickName", r.get("nickName").getAsString());
            row.addProperty("headimgUrl", State.getStr(r, "headimgUrl", ""));
            row.addProperty("reciveMoney", r.get("reciveMoney").getAsString());
            row.addProperty("rewardMoney", i < rewards.size() ? rewards.get(i).getAsString() : "0.00");
            JsonArray items = new JsonArray();
            JsonObject t = r.has("taskId") ? req.state.byId("cplTasks", r.get("taskId").getAsInt()) : null;
            if (t != null) {
                JsonObject it = new JsonObject();
                it.addProperty("taskId", t.get("id").getAsInt());
                it.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
                it.addProperty("itemName", t.get("appName").getAsString());
                it.addProperty("reciveMoney", r.get("reciveMoney").getAsString());
                it.addProperty("platfrom", 1);
                items.add(it);
            }
            row.add("itemInfo", items);
            rankList.add(row);
        }
        JsonObject my = new JsonObject();
        my.addProperty("headimgUrl", State.getStr(u, "headUrl", ""));
        my.addProperty("rank", myRank);
        my.addProperty("reciveMoney", mine.setScale(2).toPlainString());
        my.addProperty("rankStatus", myRank == 0 ? "未上榜" : "第" + myRank + "名");
        String diff = "";
        if (myRank > 1) {
            diff = "距上一名还差" + money(rows.get(myRank - 2).get("reciveMoney").getAsString()).subtract(mine).setScale(2).toPlainString() + "元";
        } else if (myRank == 0 && !rows.isEmpty()) {
            diff = "收入超过" + rows.get(rows.size() - 1).get("reciveMoney").getAsString() + "元即可上榜";
        }
        my.addProperty("difference", diff);
        JsonObject period = req.state.root.getAsJsonObject("cplRankPeriod");
        JsonObject d = new JsonObject();
        d.addProperty("activityTime", period.get("activityTime").getAsString());
        d.addProperty("settlementTime", period.get("settlementTime").getAsString());
        d.add("rankList", rankList);
        d.add("myRank", my);
        JsonObject first = list(req, "cplTasks").get(0).getAsJsonObject();
        JsonObject rec = new JsonObject();
        rec.addProperty("taskId", first.get("id").getAsInt());
        rec.addProperty("iconUrl", State.getStr(first, "iconUrl", ""));
        rec.addProperty("itemName", first.get("appName").getAsString());
        rec.addProperty("allMoney", first.get("price").getAsString());
        rec.addProperty("currentMoney", "0.00");
        rec.addProperty("stage", State.getStr(first, "subTitle", ""));
        d.add("recommendTask", rec);
        JsonArray titles = new JsonArray();
        JsonArray descs = new JsonArray();
        titles.add("如何上榜");
        descs.add("本期内完成游戏任务获得的收入越多，排名越靠前");
        titles.add("榜单奖励");
        descs.add("前" + rewards.size() + "名可获得额外冲榜奖励");
        d.add("ruleTitles", titles);
        d.add("ruleDescs", descs);
        return d;
    }

    /* ---------------- 周榜 / 日榜 (WeekRankDataBean, DayRankDataBean, ...) ---------------- */

    /** WeekRankDataBean.data for menu configId (ReqWeekRankChangeBean; the first menu when absent): the standings of rankMain. */
    static Object weekRank(Req req) {
        JsonArray menus = list(req, "weekRankMenus");
        int configId = req.num("configId", menus.get(0).getAsJsonObject().get("configId").getAsInt());
        JsonObject main = (JsonObject) rankMain(req);
        JsonArray rankList = new JsonArray();
        int i = 0;
        for (JsonElement e : main.getAsJsonArray("rankList")) {
            JsonObject r = e.getAsJsonObject();
            i++;
            JsonObject row = new JsonObject();
            row.addProperty("userId", "");
            row.addProperty("reciveMoney", r.get("reciveMoney").getAsString());
            row.addProperty("mySort", String.valueOf(i));
            row.addProperty("rewardMoney", r.get("rewardMoney").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement it : r.getAsJsonArray("itemInfo")) {
                JsonObject o = it.getAsJsonObject().deepCopy();
                o.addProperty("taskId", String.valueOf(o.get("taskId").getAsInt()));
                o.addProperty("isNewUserRedPacket", 0);
                o.addProperty("newUserRedPacketType", 0);
                items.add(o);
            }
            row.add("itemInfo", items);
            row.addProperty("nickName", r.get("nickName").getAsString());
            row.addProperty("headimgUrl", r.get("headimgUrl").getAsString());
            row.addProperty("configId", configId);
            row.addProperty("historySort", i);
            row.addProperty("nowSort", i);
            rankList.add(row);
        }
        JsonObject my = main.getAsJsonObject("myRank");
        JsonObject myRank = new JsonObject();
        myRank.addProperty("reciveMoney", my.get("reciveMoney").getAsString());
        myRank.addProperty("mySort", my.get("rank").getAsInt());
        myRank.addProperty("nickName", State.getStr(req.user(), "nickname", ""));
        myRank.addProperty("headimgUrl", my.get("headimgUrl").getAsString());
        myRank.addProperty("difference", my.get("difference").getAsString());
        myRank.addProperty("rewardMoney", "0.00");
        myRank.addProperty("historySort", my.get("rank").getAsInt());
        myRank.addProperty("nowSort", my.get("rank").getAsInt());
        JsonArray rewardData = new JsonArray();
        JsonArray rewards = req.state.root.getAsJsonArray("cplRankRewards");
        for (int k = 0; k < Math.min(3, rewards.size()); k++) {
            JsonObject o = new JsonObject();
            o.addProperty("money", rewards.get(k).getAsString());
            o.addProperty("title", "第" + (k + 1) + "名");
            rewardData.add(o);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("description", "本周排名奖励");
        detail.add("rewardData", rewardData);
        detail.addProperty("money", rewards.get(0).getAsString());
        detail.addProperty("rewardDescription", "周一结算后发放");
        JsonObject intro = new JsonObject();
        JsonObject period = req.state.root.getAsJsonObject("cplRankPeriod");
        intro.addProperty("activityTime", period.get("activityTime").getAsString());
        intro.addProperty("activityRange", "游戏任务");
        intro.addProperty("joinCondition", "完成任意游戏任务");
        intro.addProperty("newUserRankIntroduce", "");
        intro.addProperty("totalRankIntroduce", "");
        intro.addProperty("continueRankIntroduce", "");
        intro.addProperty("rewardWay", "奖励发放到余额");
        JsonObject d = new JsonObject();
        d.addProperty("isSignUp", true);
        d.addProperty("periodTimeDesc", period.get("activityTime").getAsString());
        d.add("menu", menus.deepCopy());
        d.add("rewardConfig", new JsonArray());
        d.addProperty("menuId", configId);
        d.addProperty("webUrl", "");
        d.add("rewardDetail", detail);
        d.add("rankList", rankList);
        d.add("myRank", myRank);
        d.add("activityIntroduce", intro);
        d.addProperty("startLeftTime", 0);
        d.add("cplData", new JsonArray());
        d.addProperty("cplIntroduce", "");
        return d;
    }

    /** CPLRankHistoryListResponseBean.data: the past periods ("cplRankHistory", newest first) and the newest one's ranks. */
    static Object rankHistoryList(Req req) {
        JsonArray periods = new JsonArray();
        for (JsonElement e : list(req, "cplRankHistory")) {
            JsonObject p = new JsonObject();
            p.addProperty("perious", e.getAsJsonObject().get("perious").getAsString());
            p.addProperty("timeCircle", e.getAsJsonObject().get("timeCircle").getAsString());
            periods.add(p);
        }
        JsonObject d = periods.size() == 0 ? new JsonObject() : historyRanks(req, list(req, "cplRankHistory").get(0).getAsJsonObject());
        d.add("menu", list(req, "weekRankMenus").deepCopy());
        d.add("periodsData", periods);
        return d;
    }

    /** CPLRankHistoryResponseBean.data of one past period {configId, period}. */
    static Object rankHistory(Req req) {
        String period = req.need("period", "请选择期数");
        seed(req.state);
        JsonObject p = req.state.find("cplRankHistory", o -> period.equals(State.getStr(o, "perious", "")));
        if (p == null) {
            throw ApiError.bad("期数不存在");
        }
        return historyRanks(req, p);
    }

    /** {myRank, rankList} of a past period; mySort -1 when the caller is not on it. */
    static JsonObject historyRanks(Req req, JsonObject period) {
        JsonArray rankList = new JsonArray();
        JsonObject myRank = new JsonObject();
        myRank.addProperty("mySort", -1);
        myRank.addProperty("nickName", State.getStr(req.user(), "nickname", ""));
        myRank.addProperty("headimgUrl", State.getStr(req.user(), "headimgUrl", ""));
        myRank.addProperty("reciveMoney", "0.00");
        myRank.addProperty("rewardMoney", "0.00");
        int i = 0;
        for (JsonElement e : period.getAsJsonArray("ranks")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            i++;
            row.addProperty("mySort", i);
            row.addProperty("historySort", String.valueOf(i));
            row.addProperty("nowSort", String.valueOf(i));
            rankList.add(row);
            if (State.getInt(row, "userId", 0) == uid(req)) {
                myRank = row.deepCopy();
                myRank.addProperty("historySort", i);
                myRank.addProperty("nowSort", i);
            }
        }
        JsonObject d = new JsonObject();
        d.add("myRank", myRank);
        d.add("rankList", rankList);
        return d;
    }

    /** WeekRankCplRecommendBean.data: the games to play for the rank. */
    static Object weekRankRecommend(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(req, "cplTasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("itemId", String.valueOf(t.get("id").getAsInt()));
            o.addProperty("taskId", t.get("id").getAsInt());
            o.addProperty("itemName", t.get("appName").getAsString());
            o.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            o.addProperty("price", t.get("price").getAsString());
            o.addProperty("priceText", "最高赚");
            JsonObject rec = record(req, t.get("id").getAsInt());
            o.addProperty("taskDataId", rec == null ? 0 : rec.get("id").getAsInt());
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("taskList", out);
        return d;
    }

    static java.util.List<JsonObject> dayRewards(Req req, boolean unreceivedOnly) {
        int uid = uid(req);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(req, "dayRankRewards")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "userId", 0) == uid && (!unreceivedOnly || !o.get("received").getAsBoolean())) {
                out.add(o);
            }
        }
        return out;
    }

    /** DayRankDataBean.data: the caller's day-rank rewards, page by page (UploadPageInfo page / pageSize). */
    static Object dayRankData(Req req) {
        int page = Math.max(1, req.num("page", 1));
        int size = Math.max(1, req.num("pageSize", 15));
        java.util.List<JsonObject> all = dayRewards(req, false);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject r = all.get(i);
            JsonObject t = req.state.byId("cplTasks", r.get("taskId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("itemId", String.valueOf(r.get("taskId").getAsInt()));
            o.addProperty("taskDataId", r.get("id").getAsInt());
            o.addProperty("taskId", r.get("taskId").getAsInt());
            o.addProperty("itemName", t == null ? "" : t.get("appName").getAsString());
            o.addProperty("iconUrl", t == null ? "" : State.getStr(t, "iconUrl", ""));
            o.addProperty("startDate", r.get("date").getAsString());
            o.addProperty("endDate", r.get("date").getAsString());
            o.addProperty("stage", 1);
            o.addProperty("rewardMoney", r.get("rewardMoney").getAsFloat());
            o.addProperty("dateDesc", r.get("date").getAsString());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", all.size());
        d.addProperty("waitRewardCount", dayRewards(req, true).size());
        d.add("list", list);
        return d;
    }

    /** ReceiveAllRankRewardResponseBean.data: pays every unreceived day-rank reward once. */
    static Object receiveAllRankReward(Req req) {
        java.util.List<JsonObject> open = dayRewards(req, true);
        if (open.isEmpty()) {
            throw ApiError.bad("暂无可领取的奖励");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : open) {
            o.addProperty("received", true);
            sum = sum.add(new BigDecimal(o.get("rewardMoney").getAsString()));
        }
        HomeHandlers.credit(req.user(), sum.setScale(2), "游戏日榜奖金");
        JsonObject d = new JsonObject();
        d.addProperty("successCount", open.size());
        return d;
    }

    /* ---------------- 留存任务 (ReceiveKeepTaskInfo.data, KeepTaskData.data) ---------------- */

    /** The caller's keep record of an app for one under-way task, or null. "keepRecords" {id, userId, userTaskDataId, taskId, status 1 started / 2 done, startTime}. */
    static JsonObject keepRecord(Req req, int userTaskDataId, int taskId) {
        int uid = uid(req);
        return req.state.find("keepRecords", o -> State.getInt(o, "userId", 0) == uid
                && State.getInt(o, "userTaskDataId", 0) == userTaskDataId && State.getInt(o, "taskId", 0) == taskId);
    }

    /** ReceiveKeepTaskBean.userTaskDataId: the apps to keep for that task and how many are done. */
    static Object keepTaskList(Req req) {
        int dataId = req.num("userTaskDataId", 0);
        if (dataId == 0) {
            throw ApiError.bad("任务不存在");
        }
        seed(req.state);
        int need = req.state.root.get("keepNeedCount").getAsInt();
        int done = 0;
        JsonArray tasks = new JsonArray();
        for (JsonElement e : list(req, "keepApps")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject rec = keepRecord(req, dataId, a.get("taskId").getAsInt());
            // 试玩: a started app is kept once its playSeconds have passed since the start
            if (rec != null && rec.get("status").getAsInt() == 1 && rec.has("startTime") && State.getInt(a, "playSeconds", 0) > 0
                    && System.currentTimeMillis() - rec.get("startTime").getAsLong() >= State.getInt(a, "playSeconds", 0) * 1000L) {
                keepDone(req, rec);
            }
            int status = rec == null ? 0 : rec.get("status").getAsInt();
            if (status == 2) {
                done++;
            }
            JsonObject t = new JsonObject();
            t.addProperty("advertCode", "");
            t.addProperty("advertPlatform", 0);
            t.addProperty("buttonMsg", status == 2 ? "已完成" : status == 1 ? "继续试玩" : "去试玩");
            t.addProperty("downloadMethod", a.get("downloadMethod").getAsInt());
            t.addProperty("downloadUrl", State.getStr(a, "downloadUrl", "").isEmpty() ? req.base + "apk/" + a.get("packageName").getAsString() + ".apk" : a.get("downloadUrl").getAsString());
            t.addProperty("iconUrl", a.get("iconUrl").getAsString());
            t.addProperty("itemId", a.get("itemId").getAsString());
            t.addProperty("itemName", a.get("itemName").getAsString());
            t.addProperty("keepDataId", rec == null ? "0" : String.valueOf(rec.get("id").getAsInt()));
            t.addProperty("packageName", a.get("packageName").getAsString());
            t.addProperty("packageSize", a.get("packageSize").getAsString());
            t.addProperty("status", status);
            t.addProperty("taskId", String.valueOf(a.get("taskId").getAsInt()));
            t.addProperty("taskTypeId", String.valueOf(a.get("taskTypeId").getAsInt()));
            tasks.add(t);
        }
        JsonObject d = new JsonObject();
        d.addProperty("hasFinishTaskCount", Math.min(done, need));
        d.addProperty("needFinishTaskCount", need);
        d.addProperty("price", req.state.root.get("keepPrice").getAsDouble());
        d.add("taskList", tasks);
        d.addProperty("title", "完成" + need + "个应用试玩即可领取");
        d.addProperty("titleHighLight", String.valueOf(need));
        d.addProperty("buttonText", done >= need ? "领取奖励" : "去完成");
        d.addProperty("popText", "");
        d.addProperty("userTaskDataId", dataId);
        return d;
    }

    /** RequestKeepTaskBean: starts keeping one app for the under-way task; the record's id is the keepDataId. */
    static Object requestKeepTask(Req req) {
        int dataId = req.num("userTaskDataId", 0);
        int taskId = req.num("taskId", 0);
        seed(req.state);
        if (req.state.find("keepApps", o -> o.get("taskId").getAsInt() == taskId) == null) {
            throw ApiError.bad("任务不存在");
        }
        JsonObject rec = keepRecord(req, dataId, taskId);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", req.state.nextId("keepRecords"));
            rec.addProperty("userId", uid(req));
            rec.addProperty("userTaskDataId", dataId);
            rec.addProperty("taskId", taskId);
            rec.addProperty("status", 1);
            rec.addProperty("startTime", System.currentTimeMillis());
            req.state.list("keepRecords").add(rec);
        }
        JsonObject d = new JsonObject();
        d.addProperty("keepDataId", String.valueOf(rec.get("id").getAsInt()));
        return d;
    }

    /** UpReceiveKeepTaskBean: type 2 = the app was kept (opened) long enough. */
    static Object upReceiveKeepTask(Req req) {
        int id = req.num("keepDataId", 0);
        int uid = uid(req);
        JsonObject rec = req.state.find("keepRecords", o -> o.get("id").getAsInt() == id && State.getInt(o, "userId", 0) == uid);
        if (rec == null) {
            throw ApiError.bad("任务不存在");
        }
        int type = req.num("type", 0);
        if (type < 1 || type > 2) {
            throw ApiError.bad("状态错误");
        }
        if (type == 2) {
            keepDone(req, rec);
        } else {
            rec.addProperty("status", Math.max(rec.get("status").getAsInt(), type));
        }
        return null;
    }

    /** A keep record reaches status 2 (已完成) once: the app's rewardMoney is paid. */
    static void keepDone(Req req, JsonObject rec) {
        if (rec.get("status").getAsInt() == 2) {
            return;
        }
        rec.addProperty("status", 2);
        JsonObject app = req.state.find("keepApps", o -> o.get("taskId").getAsInt() == rec.get("taskId").getAsInt());
        HomeHandlers.credit(req.user(), money(State.getStr(app, "rewardMoney", "0")), State.getStr(app, "itemName", "") + "试玩奖励");
    }

    /* ---------------- 抢单任务 (RushTaskDataBean.data) ---------------- */

    /** Status of one rush app for the caller: 0 not started, 1 downloading, 2 downloaded, 3 installed, 4 opened, 6 paid. */
    static JsonObject rushStatusOf(JsonObject u) {
        if (!u.has("rushStatus")) {
            u.add("rushStatus", new JsonObject());
        }
        return u.getAsJsonObject("rushStatus");
    }

    static JsonObject rushApp(Req req, String packageName) {
        for (JsonElement e : list(req, "rushApps")) {
            if (e.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.bad("任务不存在");
    }

    /** The rewards of the rush apps already paid to the user. */
    static BigDecimal paidMoney(Req req, JsonObject st) {
        BigDecimal n = BigDecimal.ZERO;
        for (String k : st.keySet()) {
            if (st.getAsJsonObject(k).get("status").getAsInt() >= 6) {
                n = n.add(money(rushApp(req, k).get("rewardMoney").getAsString()));
            }
        }
        return n;
    }

    static Object rushDetail(Req req) {
        JsonObject u = req.user();
        JsonObject st = rushStatusOf(u);
        JsonArray apps = new JsonArray();
        BigDecimal has = BigDecimal.ZERO;
        for (JsonElement e : list(req, "rushApps")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonObject s = st.getAsJsonObject(a.get("packageName").getAsString());
            a.addProperty("status", s == null ? 0 : s.get("status").getAsInt());
            a.addProperty("openTime", s == null ? 0 : State.getInt(s, "openTime", 0));
            if (State.getStr(a, "downloadUrl", "").isEmpty()) {
                a.addProperty("downloadUrl", req.base + "apk/" + a.get("packageName").getAsString() + ".apk");
            }
            if (s != null && s.get("status").getAsInt() >= 6) {
                has = has.add(money(a.get("rewardMoney").getAsString()));
            }
            apps.add(a);
        }
        BigDecimal need = money(req.state.root.get("rushExtendNeed").getAsString());
        JsonObject d = new JsonObject();
        d.add("appList", apps);
        d.addProperty("appListDesc", "下载并打开应用即可得奖励");
        d.addProperty("perTaskPrice", apps.size() == 0 ? "0" : apps.get(0).getAsJsonObject().get("rewardMoney").getAsString());
        d.addProperty("hasRewardMoney", has.floatValue());
        d.addProperty("extendCanReward", money(req.state.root.get("rushExtendReward").getAsString()).floatValue());
        d.addProperty("extendNeedTillReward", need.floatValue()); // 累计奖励目标 (元)
        d.addProperty("extendRewardTitle", "额外奖励");
        d.addProperty("extendRewardDesc", "累计领" + need.toPlainString() + "元试玩奖励可领额外奖励");
        d.addProperty("extendRewardStatus", State.getInt(u, "rushExtendPaid", 0) != 1); // true: still to be taken
        return d;
    }

    /** UploadRushStatusBean: upType is the new status of packageName; it may only move forward, up to 4. */
    static Object rushStatus(Req req) {
        String pkg = req.need("packageName", "缺少应用");
        int upType = req.num("upType", 0);
        rushApp(req, pkg);
        JsonObject st = rushStatusOf(req.user());
        JsonObject s = st.getAsJsonObject(pkg);
        int now = s == null ? 0 : s.get("status").getAsInt();
        if (upType < 1 || upType > 4) {
            throw ApiError.bad("状态错误");
        }
        if (now >= 6) {
            throw new ApiError(3017, "奖励已发放");
        }
        if (upType < now) {
            throw new ApiError(3016, "状态已更新");
        }
        if (s == null) {
            s = new JsonObject();
            st.add(pkg, s);
        }
        s.addProperty("status", upType);
        if (upType == 4) {
            s.addProperty("openTime", System.currentTimeMillis() / 1000);
        }
        return ""; // BaseInfo.data is a String
    }

    /** ReqReceiveRushTaskBean: pays an app once it was opened (status 4) for its needOpenTime seconds; once. */
    static Object rushReceiveByPackage(Req req) {
        String pkg = req.need("packageName", "缺少应用");
        JsonObject app = rushApp(req, pkg);
        JsonObject u = req.user();
        JsonObject s = rushStatusOf(u).getAsJsonObject(pkg);
        if (s == null || s.get("status").getAsInt() < 4) {
            throw new ApiError(3020, "请先安装并打开应用");
        }
        long opened = System.currentTimeMillis() / 1000 - State.getInt(s, "openTime", 0);
        if (s.get("status").getAsInt() < 6 && opened < app.get("needOpenTime").getAsLong()) {
            throw new ApiError(3020, "试玩时长不足" + app.get("needOpenTime").getAsLong() + "秒");
        }
        if (s.get("status").getAsInt() >= 6) {
            throw ApiError.bad("奖励已领取");
        }
        s.addProperty("status", 6);
        BigDecimal m = money(app.get("rewardMoney").getAsString());
        HomeHandlers.credit(u, m, app.get("itemName").getAsString() + "试玩奖励");
        return rushReward(m, "试玩奖励已入账");
    }

    /** The extra reward, once the user was paid rushExtendNeed (元) for rush apps; once per user. */
    static Object rushReceiveExtend(Req req) {
        JsonObject u = req.user();
        seed(req.state);
        if (State.getInt(u, "rushExtendPaid", 0) == 1) {
            throw ApiError.bad("额外奖励已领取");
        }
        if (paidMoney(req, rushStatusOf(u)).compareTo(money(req.state.root.get("rushExtendNeed").getAsString())) < 0) {
            throw ApiError.bad("完成更多应用后可领取");
        }
        u.addProperty("rushExtendPaid", 1);
        BigDecimal m = money(req.state.root.get("rushExtendReward").getAsString());
        HomeHandlers.credit(u, m, "冲顶额外奖金");
        return rushReward(m, "额外奖励已入账");
    }

    static JsonObject rushReward(BigDecimal m, String desc) {
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", m.toPlainString());
        d.addProperty("rewardDesc", desc);
        d.addProperty("rewardExp", "");
        return d;
    }
}

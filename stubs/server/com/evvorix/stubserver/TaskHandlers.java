package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Tasks: the under-way list (NewUnderwayFragment / UnderWayTaskPresenter2), search
 * (SearchTaskPresenter), opening a task (UnderWayTaskLauncher, CpaTaskActivity / TaskStatusPresenter)
 * and the CPA task steps: status, reward, give-up, screenshot submission, the app-opened end status, the daily
 * task's start (type 61). Paths as in navigation.ApiUrls.
 * A task of "tasks" (contentSubType 1 问卷, 2 截图, 3 试玩, 61 日常; contentType 1 = an H5 page; optional
 * playTime in minutes, downloadUrl, appRule, privacyLink, introduction, screenshots, questions, packageSize,
 * timeOutLimit in seconds, urlLink, answer: the right option 1-3 of each question, default 1) is taken by a user as a "userTasks" record
 * {id, userId, taskId, state: underway | checking | passed | failed, startTime, reason, shots, installed, appOpened, dayStarted,
 * answered: questions answered right, errorCount}.
 */
public class TaskHandlers {
    static void register(Routes r) {
        r.add("api/underWayTaskList", TaskHandlers::underWayTaskList);
        r.add("api/underWayTaskItem", TaskHandlers::underWayTaskItem);
        r.add("api/underway/task", TaskHandlers::openTask);
        r.add("api/underWayTaskStatus", TaskHandlers::openTask);
        r.add("api/task/content", TaskHandlers::openTask);
        r.add("api/sonTaskId", TaskHandlers::openTask);
        r.add("api/underway/recTask", TaskHandlers::recTasks);
        r.add("api/searchTask", TaskHandlers::searchTask);
        r.add("api/queryTaskStatus", TaskHandlers::queryTaskStatus);
        r.add("api/reportTaskReward", TaskHandlers::reportTaskReward);
        r.add("api/reportTaskFailure", TaskHandlers::giveUp);
        r.add("api/task/failMessage", TaskHandlers::giveUp);
        r.add("api/task/submitScreenshot", TaskHandlers::submitScreenshot);
        r.add("api/task/endStatus", TaskHandlers::endStatus);
        r.add("api/dailyTask/start", TaskHandlers::startDaily);
        r.add("api/dailyTask/detail", TaskHandlers::dailyTask);
        r.add("api/dailyTask/update", TaskHandlers::startDaily);
        r.add("api/loadTaskStatusAlt", TaskHandlers::endStatus);
        r.add("api/loadTaskStatus", TaskHandlers::loadTaskStatus);
        r.add("api/getAnswer", TaskHandlers::getAnswer);
        r.add("api/task/startStatus", TaskHandlers::startStatus);
        r.add("api/task/installStatus", TaskHandlers::installStatus);
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static List<JsonObject> mine(Req req, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list("userTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "userId", 0) == uid(req) && (state == null || state.equals(State.getStr(t, "state", "")))) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject task(Req req, JsonObject userTask) {
        return req.state.byId("tasks", State.getInt(userTask, "taskId", 0));
    }

    /** The caller's record of a task id (userTaskDataId), or ApiError. */
    static JsonObject myRecord(Req req, int userTaskDataId) {
        JsonObject t = req.state.byId("userTasks", userTaskDataId);
        if (t == null || State.getInt(t, "userId", 0) != uid(req)) {
            throw ApiError.bad("任务不存在");
        }
        return t;
    }

    /** GoldTaskDetailBean / DiamondsTaskBean / ResetTaskDetailBean / SearchCplTaskBean fields of one record. */
    static JsonObject item(Req req, JsonObject ut) {
        JsonObject task = task(req, ut);
        JsonObject o = new JsonObject();
        o.addProperty("taskId", task.get("id").getAsInt());
        o.addProperty("taskDataId", ut.get("id").getAsInt());
        o.addProperty("itemName", State.getStr(task, "appName", ""));
        o.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
        o.addProperty("price", State.getStr(task, "price", "0"));
        o.addProperty("rewardMoney", State.getStr(task, "price", "0"));
        o.addProperty("taskTypeId", State.getInt(task, "contentSubType", 0));
        o.addProperty("canDoType", "failed".equals(State.getStr(ut, "state", "")) && State.getInt(task, "stock", 0) > 0 ? 1 : 0);
        o.addProperty("rewardType", rewardType(req, ut));
        if (State.getInt(task, "contentSubType", 0) == 61) {
            // 日常任务: allTask 是当天的应用 (here the task itself)
            JsonObject all = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(task.get("id").getAsInt());
            JsonArray icons = new JsonArray();
            icons.add(State.getStr(task, "iconUrl", ""));
            all.add("taskId", ids);
            all.add("iconUrl", icons);
            o.add("allTask", all);
        }
        return o;
    }

    /** The row's state as NewUnderWayGoldTaskAdapter reads it: 1 待领取, 3 待审核, 4 已超时, 6 已完成, 0 under way. */
    static int rewardType(Req req, JsonObject ut) {
        String state = State.getStr(ut, "state", "");
        if ("passed".equals(state)) {
            return 6;
        }
        if ("checking".equals(state)) {
            return 3;
        }
        if (!"underway".equals(state)) {
            return 0;
        }
        if (done(req, ut)) {
            return 1;
        }
        return timedOut(req, ut) ? 4 : 0;
    }

    /** The record's time limit (the task's timeOutLimit, seconds from its start) has passed. */
    static boolean timedOut(Req req, JsonObject ut) {
        return System.currentTimeMillis() / 1000 - startSeconds(ut) > State.getInt(task(req, ut), "timeOutLimit", 86400);
    }

    static JsonArray items(Req req, List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject ut : records) {
            a.add(item(req, ut));
        }
        return a;
    }

    static JsonArray tabs(String... names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("tagId", i);
            t.addProperty("tagName", names[i]);
            a.add(t);
        }
        return a;
    }

    /** GoldTaskBean: tag 0 = 进行中, 1 = 待审核, 2 = 推荐 (not yet taken). */
    static JsonObject gold(Req req, int tagId) {
        JsonObject g = new JsonObject();
        g.addProperty("tagId", tagId);
        g.add("tagList", tabs("进行中", "待审核", "推荐"));
        if (tagId == 2) {
            g.add("list", recList(req));
        } else {
            g.add("list", items(req, mine(req, tagId == 1 ? "checking" : "underway")));
        }
        return g;
    }

    /** ResetTaskBean: sort 0 = given up, 1 = finished. */
    static JsonObject reset(Req req, int sort) {
        JsonObject r = new JsonObject();
        r.add("tagList", tabs("已放弃", "已完成"));
        r.add("list", items(req, mine(req, sort == 1 ? "passed" : "failed")));
        return r;
    }

    /** UnderWayTaskBean.data: the top card, the gold (CPA) section and the give-up / finished list. */
    static Object underWayTaskList(Req req) {
        List<JsonObject> underway = mine(req, "underway");
        JsonObject d = new JsonObject();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject ut : mine(req, "checking")) {
            sum = sum.add(new BigDecimal(State.getStr(task(req, ut), "price", "0")));
        }
        d.addProperty("tomorrowTotalMoney", sum.toPlainString());
        d.addProperty("isShowGiveUpOrFinish", mine(req, "failed").isEmpty() && mine(req, "passed").isEmpty() ? 0 : 1);
        if (!underway.isEmpty()) {
            JsonObject top = item(req, underway.get(0));
            JsonObject task = task(req, underway.get(0));
            top.addProperty("packetType", 0);
            top.addProperty("description", State.getStr(task, "introduction", "完成任务领取奖励"));
            top.addProperty("smallText", "进行中");
            d.add("underwayTask", top);
        }
        d.add("cpa", gold(req, 0));
        d.add("giveUpOrFinish", reset(req, 0));
        return d;
    }

    /** UnderWayTaskPresenter2.fetchTask: type 1 CPL tag, 2 gold tag, 3 give-up / finished. */
    static Object underWayTaskItem(Req req) {
        int type = req.num("type", 0);
        int sort = req.num("sort", 0);
        switch (type) {
            case 1: {
                JsonObject t = new JsonObject();
                t.add("tagList", new JsonArray());
                t.add("list", new JsonArray());
                return t;
            }
            case 2:
                return gold(req, sort);
            case 3:
                return reset(req, sort);
            default:
                throw ApiError.bad("请检查请求参数是否正确");
        }
    }

    /** Tasks the user has not taken, games and 快试 (CPD) apps aside (UnderWayRecTaskBean.data / the 推荐 tab). */
    static JsonArray recList(Req req) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            boolean taken = false;
            for (JsonObject ut : mine(req, null)) {
                String st = State.getStr(ut, "state", "");
                taken |= State.getInt(ut, "taskId", 0) == task.get("id").getAsInt() && !"failed".equals(st);
            }
            if (taken || State.getInt(task, "stock", 0) <= 0 || State.getInt(task, "contentType", 0) >= 3) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("taskId", task.get("id").getAsInt());
            o.addProperty("taskDataId", 0);
            o.addProperty("itemName", State.getStr(task, "appName", ""));
            o.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
            o.addProperty("price", State.getStr(task, "price", "0"));
            o.addProperty("rewardMoney", State.getStr(task, "price", "0"));
            o.addProperty("taskTypeId", State.getInt(task, "contentSubType", 0));
            o.addProperty("rewardType", 2); // 开始赚: not taken yet
            a.add(o);
        }
        return a;
    }

    static Object recTasks(Req req) {
        return recList(req);
    }

    /** SearchTaskBean.data: the user's under-way tasks whose name holds the keywords. */
    static Object searchTask(Req req) {
        String kw = req.need("keywords", "请输入搜索内容");
        JsonArray a = new JsonArray();
        for (JsonObject ut : mine(req, "underway")) {
            JsonObject task = task(req, ut);
            if (State.getStr(task, "appName", "").contains(kw)) {
                JsonObject o = item(req, ut);
                o.addProperty("currentMoney", "0");
                o.addProperty("totalMoney", State.getStr(task, "price", "0"));
                o.addProperty("buttonMoney", State.getStr(task, "price", "0")); // 还可赚 = totalMoney - currentMoney
                o.addProperty("stageText", "进行中");
                a.add(o);
            }
        }
        return a;
    }

    /**
     * Opens a task (UploadUnderWayTaskInfo taskDataId/taskId, or UploadTaskStatusInfo taskId): the
     * user's under-way record of it, else a new one (the stock goes down). The reply is the task
     * detail that ApiRequest.dispatchTaskData sends by contentType / contentSubType.
     */
    static Object openTask(Req req) {
        int taskId = req.num("taskId", 0);
        int dataId = req.num("taskDataId", 0);
        JsonObject ut = null;
        if (dataId > 0) {
            ut = req.state.byId("userTasks", dataId);
            // a given-up record (canDoType 1) is taken again as a new one
            if (ut != null && (State.getInt(ut, "userId", 0) != uid(req) || "failed".equals(State.getStr(ut, "state", "")))) {
                ut = null;
            }
            if (ut != null && "cpl".equals(State.getStr(ut, "kind", ""))) {
                return CplHandlers.cplTaskContent(req, State.getInt(ut, "taskId", 0)); // a game's record: its CPL page
            }
        }
        if (ut == null && taskId == 0 && dataId > 0) {
            taskId = dataId;
        }
        if (ut == null) {
            for (JsonObject t : mine(req, null)) {
                String st = State.getStr(t, "state", "");
                if (State.getInt(t, "taskId", 0) == taskId && !"failed".equals(st)) {
                    ut = t;
                }
            }
        }
        if (ut == null) {
            // a new task waits while the user's surprise packet is opened and not received (605: the app shows it)
            if ("opened".equals(State.getStr(SurpriseHandlers.liveOf(req), "state", ""))) {
                throw new ApiError(605, "请先领取惊喜红包");
            }
            JsonObject task = req.state.byId("tasks", taskId);
            if (task == null) {
                throw ApiError.bad("任务不存在");
            }
            if (State.getInt(task, "stock", 0) <= 0) {
                throw ApiError.bad("任务名额已抢完");
            }
            task.addProperty("stock", State.getInt(task, "stock", 0) - 1);
            ut = new JsonObject();
            ut.addProperty("id", req.state.nextId("userTasks"));
            ut.addProperty("userId", uid(req));
            ut.addProperty("taskId", taskId);
            ut.addProperty("state", "underway");
            ut.addProperty("startTime", System.currentTimeMillis());
            ut.addProperty("notified", false);
            req.state.list("userTasks").add(ut);
        }
        return detail(req, ut);
    }

    static long startSeconds(JsonObject ut) {
        return ut.has("startTime") ? ut.get("startTime").getAsLong() / 1000 : 0;
    }

    static int statusOf(String state) {
        switch (state) {
            case "checking":
                return 2;
            case "passed":
                return 3;
            case "failed":
                return -1;
            default:
                return 1;
        }
    }

    /** userTaskSubStatus of a record: 5 checking, 3 the task's app (or H5 link) opened, 2 its app installed, 0 started. */
    static int subStatus(JsonObject ut) {
        if ("checking".equals(State.getStr(ut, "state", ""))) {
            return 5;
        }
        return ut.has("appOpened") ? 3 : ut.has("installed") ? 2 : 0;
    }

    /** QuestionTaskInfo / ScreenShotTaskInfo / TryPlayTaskInfo .data of one record. */
    static JsonObject detail(Req req, JsonObject ut) {
        JsonObject task = task(req, ut);
        String state = State.getStr(ut, "state", "underway");
        JsonObject app = new JsonObject();
        app.addProperty("appName", State.getStr(task, "appName", ""));
        app.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
        app.addProperty("packageName", State.getStr(task, "packageName", ""));
        app.addProperty("downloadUrl", State.getStr(task, "downloadUrl", req.base + "apk/" + State.getStr(task, "packageName", "") + ".apk"));
        app.addProperty("downloadMethod", 0); // the app's own download service fetches downloadUrl
        app.addProperty("version", State.getStr(task, "version", "1.0.0"));
        app.addProperty("developUser", State.getStr(task, "developer", State.getStr(task, "appName", "") + "工作室"));
        app.addProperty("packageSize", State.getStr(task, "packageSize", "10")); // MB
        app.addProperty("appRule", State.getStr(task, "appRule", "按任务要求完成即可领取奖励"));
        app.addProperty("privacyLink", State.getStr(task, "privacyLink", ""));
        app.addProperty("introduction", State.getStr(task, "introduction", ""));
        JsonObject c = new JsonObject();
        c.addProperty("taskId", task.get("id").getAsInt());
        c.addProperty("taskTypeId", State.getInt(task, "contentSubType", 0));
        c.addProperty("price", State.getStr(task, "price", "0"));
        c.addProperty("userTaskDataId", ut.get("id").getAsInt());
        c.addProperty("userTaskStatus", statusOf(state));
        c.addProperty("userTaskSubStatus", subStatus(ut));
        c.addProperty("userStartTime", startSeconds(ut));
        c.addProperty("timeOutLimit", State.getInt(task, "timeOutLimit", 86400)); // 秒, from the start
        c.addProperty("serverTime", System.currentTimeMillis() / 1000);
        c.add("app", app);
        if (State.getInt(task, "contentType", 2) == 1) { // H5 任务 (H5ScreenShotTaskInfo): the web page instead of an app
            JsonObject page = new JsonObject();
            page.addProperty("h5Id", task.get("id").getAsInt());
            page.addProperty("title", State.getStr(task, "appName", ""));
            page.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
            page.addProperty("subtitle", State.getStr(task, "introduction", ""));
            page.addProperty("categoryName", "网页");
            page.addProperty("urlLink", State.getStr(task, "urlLink", ""));
            c.add("webpage", page);
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("playTime", State.getInt(task, "playTime", 3));
        JsonArray demand = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("desc", "下载并打开" + State.getStr(task, "appName", "") + "，试玩" + State.getInt(task, "playTime", 3) + "分钟");
        step.addProperty("img", "");
        demand.add(step);
        rule.add("playDemand", demand);
        c.add("tryplayRule", rule);
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= State.getInt(task, "screenshots", 1); i++) {
            JsonObject s = new JsonObject();
            s.addProperty("screenshotId", i);
            s.addProperty("isUserScreenshot", 1);
            s.addProperty("desc", "上传第" + i + "张截图");
            shots.add(s);
        }
        c.add("screenshotsRule", shots);
        JsonArray questions = new JsonArray(); // 问卷: questions with three options each, answered in the task's app
        for (int i = 1; State.getInt(task, "contentSubType", 0) == 1 && i <= State.getInt(task, "questions", 2); i++) {
            JsonObject q = new JsonObject();
            q.addProperty("questionId", i);
            q.addProperty("title", "在" + State.getStr(task, "appName", "") + "中找到第" + i + "题的答案");
            q.addProperty("answered", State.getInt(ut, "answered", 0) >= i ? 1 : 0);
            JsonArray options = new JsonArray();
            for (String o : new String[] {"A", "B", "C"}) {
                JsonObject opt = new JsonObject();
                opt.addProperty("optionId", i * 10 + o.charAt(0) - 'A' + 1);
                opt.addProperty("optionContent", o);
                options.add(opt);
            }
            q.add("options", options);
            questions.add(q);
        }
        c.add("questionsRule", questions);
        JsonObject day = new JsonObject();
        day.addProperty("taskId", task.get("id").getAsInt());
        day.addProperty("dateDesc", "1日");
        day.addProperty("date", java.time.LocalDate.now().toString());
        day.addProperty("priceDesc", State.getStr(task, "price", "0") + "元");
        day.addProperty("status", statusOf(state));
        day.addProperty("statusNew", String.valueOf(statusOf(state)));
        day.addProperty("subStatus", "passed".equals(state) ? 6 : 0);
        day.addProperty("taskLimitDesc", "");
        JsonArray days = new JsonArray();
        days.add(day);
        JsonObject taskList = new JsonObject();
        taskList.addProperty("cashTotalReward", State.getStr(task, "price", "0"));
        taskList.addProperty("hasRewardMoney", "passed".equals(state) ? State.getStr(task, "price", "0") : "0");
        taskList.addProperty("hasTryplayDays", "passed".equals(state) ? "1" : "0");
        taskList.add("taskList", days);
        JsonObject vip = new JsonObject();
        vip.addProperty("vipCpaGuide", 0);
        taskList.add("vipData", vip);
        JsonObject d = new JsonObject();
        d.addProperty("contentType", State.getInt(task, "contentType", 2));
        d.addProperty("contentSubType", State.getInt(task, "contentSubType", 3));
        d.add("contentData", c);
        d.add("taskList", taskList);
        d.add("mergeTaskList", new JsonArray());
        d.addProperty("packageMd5", State.getStr(task, "packageMd5", ""));
        return d;
    }

    static JsonObject status(int status, String errmsg, JsonObject ut) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("errmsg", errmsg);
        if (ut != null) {
            d.addProperty("userTaskDataId", ut.get("id").getAsInt());
            d.addProperty("userStartTime", startSeconds(ut));
        }
        return d;
    }

    /** Whether the record meets its task: try-play after playTime minutes, a screenshot task once checked. */
    static boolean done(Req req, JsonObject ut) {
        JsonObject task = task(req, ut);
        String state = State.getStr(ut, "state", "");
        if (State.getInt(task, "contentSubType", 0) == 2) {
            return "checking".equals(state);
        }
        long played = System.currentTimeMillis() - ut.get("startTime").getAsLong();
        return "underway".equals(state) && played >= State.getInt(task, "playTime", 3) * 60_000L;
    }

    /** TaskStatusInfo: status 1 when the task is done and its reward can be taken. */
    static Object queryTaskStatus(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        if (done(req, ut)) {
            return status(1, "", ut);
        }
        String state = State.getStr(ut, "state", "");
        if ("passed".equals(state)) {
            return status(0, "奖励已领取", ut);
        }
        if ("failed".equals(state)) {
            return status(0, "任务已放弃", ut);
        }
        JsonObject task = task(req, ut);
        return status(0, State.getInt(task, "contentSubType", 0) == 2 ? "请先提交截图" : "试玩时间不足" + State.getInt(task, "playTime", 3) + "分钟", ut);
    }

    /** TaskSuccessInfo (status 1, the balance goes up by the task price) or TaskStatusInfo (status 0). */
    static Object reportTaskReward(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        if (!done(req, ut)) {
            return status(0, "passed".equals(State.getStr(ut, "state", "")) ? "奖励已领取" : "任务未完成", ut);
        }
        JsonObject task = task(req, ut);
        JsonObject u = req.user();
        String price = State.getStr(task, "price", "0");
        HomeHandlers.credit(u, new BigDecimal(price), State.getStr(task, "appName", "") + "任务奖励");
        ut.addProperty("state", "passed");
        JsonObject d = status(1, "", ut);
        d.addProperty("taskId", task.get("id").getAsInt());
        d.addProperty("title", "奖励已到账");
        d.addProperty("userPrice", price);
        d.addProperty("receiveMoney", price);
        d.addProperty("receiveAccount", State.getStr(u, "mobile", ""));
        d.addProperty("receiveMethod", "已存入余额");
        d.addProperty("userBalance", State.getStr(u, "balance", "0"));
        return d;
    }

    /** UploadFailMessageInfo: the record is given up with its reason; the stock comes back. */
    static Object giveUp(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        if (!"underway".equals(State.getStr(ut, "state", ""))) {
            return status(0, "任务不在进行中", ut);
        }
        ut.addProperty("state", "failed");
        ut.addProperty("reason", State.getStr(req.data, "failMessage", ""));
        JsonObject task = task(req, ut);
        task.addProperty("stock", State.getInt(task, "stock", 0) + 1);
        return status(1, "", ut);
    }

    /** SubmitTaskInfo: the screenshots (multipart files) put the record into checking. */
    static Object submitScreenshot(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", req.num("taskId", 0)));
        if (!"underway".equals(State.getStr(ut, "state", ""))) {
            throw ApiError.bad("任务不在进行中");
        }
        int need = State.getInt(task(req, ut), "screenshots", 1);
        int got = req.files == null ? 0 : req.files.size();
        JsonObject d = new JsonObject();
        if (got < need) {
            d.addProperty("status", 0);
            d.addProperty("errmsg", "请上传" + need + "张截图");
            return d;
        }
        ut.addProperty("state", "checking");
        ut.addProperty("shots", got);
        d.addProperty("status", 1);
        d.addProperty("errmsg", "");
        d.addProperty("userSubStatusLabel", "预计24小时内审核完成");
        return d;
    }

    /** TaskStatusInfo of showTaskStatusEnd (screenshot task: api/task/endStatus; question task: api/loadTaskStatusAlt): the user opened the task's app. */
    static Object endStatus(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        if (!"underway".equals(State.getStr(ut, "state", ""))) {
            return status(0, "任务不在进行中", ut);
        }
        ut.addProperty("appOpened", true);
        return status(1, "", ut);
    }

    /**
     * TaskStatusInfo of showTaskStatusStart (UploadTaskStatusInfo taskDataId): the task's app or H5 link is being opened.
     * status 1 = the time limit has passed (the page shows the task failed); else 0 with the record's sub status,
     * an H5 task's link counting as opened.
     */
    static Object startStatus(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        JsonObject task = task(req, ut);
        boolean underway = "underway".equals(State.getStr(ut, "state", ""));
        if (underway && timedOut(req, ut)) {
            return status(1, "任务已超时", ut);
        }
        if (underway && State.getInt(task, "contentType", 2) == 1) {
            ut.addProperty("appOpened", true);
        }
        JsonObject d = status(0, "", ut);
        d.addProperty("userTaskSubStatus", subStatus(ut));
        return d;
    }

    /** TaskStatusInfo of showTaskStatusDone (UploadInstallStatusBean taskDataId, packageMd5): the task's app is installed. */
    static Object installStatus(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        if (!"underway".equals(State.getStr(ut, "state", ""))) {
            return status(0, "任务不在进行中", ut);
        }
        ut.addProperty("installed", true);
        JsonObject d = status(1, "", ut);
        d.addProperty("userTaskSubStatus", subStatus(ut));
        return d;
    }

    /** TaskStatusInfo of showTaskStatusDone (question task: the task's app installed, or all answered): 1 while under way. */
    static Object loadTaskStatus(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        String state = State.getStr(ut, "state", "");
        if ("underway".equals(state)) {
            return status(1, "", ut);
        }
        return status(0, "passed".equals(state) ? "奖励已到账" : "任务不在进行中", ut);
    }

    /**
     * QuestionAnswerInfo (UploadGetAnswerInfo taskDataId, questionId, optionId) after the task's app was opened:
     * status 1 = right, next question; 2 = the last one right, the task is paid; -1 = wrong (errorCount); 0 = refused (errmsg).
     */
    static Object getAnswer(Req req) {
        JsonObject ut = myRecord(req, req.num("taskDataId", 0));
        JsonObject task = task(req, ut);
        int q = req.num("questionId", 0);
        JsonObject d = new JsonObject();
        d.addProperty("errmsg", "");
        if (!"underway".equals(State.getStr(ut, "state", "")) || !ut.has("appOpened")) {
            d.addProperty("status", 0);
            d.addProperty("errmsg", ut.has("appOpened") ? "任务不在进行中" : "请先打开应用找答案");
        } else if (req.num("optionId", 0) != q * 10 + State.getInt(task, "answer", 1)) {
            ut.addProperty("errorCount", State.getInt(ut, "errorCount", 0) + 1);
            d.addProperty("status", -1);
        } else if (q < State.getInt(task, "questions", 2)) {
            ut.addProperty("answered", Math.max(q, State.getInt(ut, "answered", 0)));
            d.addProperty("status", 1);
        } else {
            ut.addProperty("answered", q);
            HomeHandlers.credit(req.user(), AccountHandlers.money(State.getStr(task, "price", "0")), "问卷任务 " + State.getStr(task, "appName", ""));
            ut.addProperty("state", "passed");
            d.addProperty("status", 2);
        }
        d.addProperty("errorCount", State.getInt(ut, "errorCount", 0));
        return d;
    }

    /** The user's daily task (type 61) record; the daily page posts the task's id as taskDataId. */
    static JsonObject dailyRecord(Req req) {
        int taskId = req.num("taskDataId", 0);
        for (JsonObject ut : mine(req, "underway")) {
            if (State.getInt(ut, "taskId", 0) == taskId) {
                return ut;
            }
        }
        throw ApiError.bad("任务不存在");
    }

    /** TaskPresenter2.startDailyTask (api/dailyTask/start) / reportDailyTaskUpdate (api/dailyTask/update): today's run of the daily task starts. */
    static Object startDaily(Req req) {
        JsonObject ut = dailyRecord(req);
        ut.addProperty("dayStarted", java.time.LocalDate.now().toString());
        if (req.data.has("sonTaskId")) {
            ut.addProperty("sonTaskId", req.num("sonTaskId", 0));
        }
        return ""; // BaseInfo.data is a String
    }

    /** NewDailyTaskInfo.data (loadNewDailyTasks): the detail of the daily record. */
    static Object dailyTask(Req req) {
        return detail(req, dailyRecord(req));
    }
}

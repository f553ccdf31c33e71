package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Combined tasks: CombinedTasksActivity / CombinedTaskPresenter. Two "tasks" (main and
 * second) are done together: the start takes a "userTasks" record of each (state underway, as TaskHandlers
 * keeps them), the steps set each record's subStatus (2 installed, 3 opened), a failure gives both up,
 * and the receive pays both prices once both apps were opened (step 3, its openTime kept) and played the
 * task's playTime minutes (default 3), which each side's taskRule.needPlayMinute tells the page.
 */
public class CombinedHandlers {
    static final int LIMIT_SECONDS = 30 * 60;

    static void register(Routes r) {
        r.add("api/combinedTaskList", CombinedHandlers::detail);
        r.add("api/combinedTaskReportStart", CombinedHandlers::start);
        r.add("api/combinedTaskReportStep", CombinedHandlers::step);
        r.add("api/combinedTaskFail", CombinedHandlers::fail);
        r.add("api/combinedTaskReceive", CombinedHandlers::receive);
    }

    static JsonObject task(Req req, int taskId) {
        JsonObject t = req.state.byId("tasks", taskId);
        if (t == null) {
            throw ApiError.bad("任务不存在");
        }
        return t;
    }

    /** The caller's under-way record of a task, or null. */
    static JsonObject underway(Req req, int taskId) {
        for (JsonObject ut : TaskHandlers.mine(req, "underway")) {
            if (State.getInt(ut, "taskId", 0) == taskId) {
                return ut;
            }
        }
        return null;
    }

    /** CombinedTaskData.Data.TaskInfo of one side. */
    static JsonObject side(Req req, JsonObject task, JsonObject ut) {
        JsonObject advert = new JsonObject();
        advert.addProperty("itemId", task.get("id").getAsInt());
        advert.addProperty("itemName", State.getStr(task, "appName", ""));
        advert.addProperty("iconUrl", State.getStr(task, "iconUrl", ""));
        advert.addProperty("packageName", State.getStr(task, "packageName", ""));
        advert.addProperty("downloadUrl", State.getStr(task, "downloadUrl", req.base + "apk/" + State.getStr(task, "packageName", "") + ".apk"));
        advert.addProperty("introduction", State.getStr(task, "introduction", ""));
        advert.addProperty("packageSize", State.getStr(task, "packageSize", "10")); // MB, as TaskHandlers.detail
        JsonObject s = new JsonObject();
        s.add("advertInfo", advert);
        s.addProperty("taskId", task.get("id").getAsInt());
        s.addProperty("currentUserPrice", State.getStr(task, "price", "0"));
        s.addProperty("allUserPrice", State.getStr(task, "price", "0"));
        s.addProperty("allTaskDays", 1);
        s.addProperty("userTaskDataId", ut == null ? 0 : ut.get("id").getAsInt());
        // -3 = not started yet; 5 = opened and played its time
        s.addProperty("taskSubStatus", ut == null ? -3 : playLeft(req, ut) == 0 ? 5 : State.getInt(ut, "subStatus", 0));
        s.addProperty("taskStartTime", (int) (ut == null ? 0 : TaskHandlers.startSeconds(ut)));
        s.addProperty("taskOpenTime", ut == null ? 0 : State.getInt(ut, "openTime", 0));
        int minutes = State.getInt(task, "playTime", 3);
        JsonObject rule = new JsonObject();
        rule.addProperty("isForce", 0);
        rule.addProperty("needPlayMinute", minutes);
        JsonArray rules = new JsonArray();
        for (String desc : new String[]{"下载并安装" + State.getStr(task, "appName", ""), "打开应用试玩" + minutes + "分钟以上"}) {
            JsonObject r = new JsonObject();
            r.addProperty("desc", desc);
            r.addProperty("extraContent", "");
            r.addProperty("extraTitle", "");
            r.addProperty("extraType", 0);
            r.addProperty("img", "");
            rules.add(r);
        }
        rule.add("rules", rules);
        s.add("taskRule", rule);
        return s;
    }

    /** Seconds still to play before the side's app counts as tried (0 when done; -1 when not opened yet). */
    static long playLeft(Req req, JsonObject ut) {
        if (State.getInt(ut, "subStatus", 0) < 3) {
            return -1;
        }
        long need = State.getInt(TaskHandlers.task(req, ut), "playTime", 3) * 60L;
        return Math.max(0, State.getInt(ut, "openTime", 0) + need - System.currentTimeMillis() / 1000);
    }

    static String sum(JsonObject a, JsonObject b) {
        return new BigDecimal(State.getStr(a, "price", "0")).add(new BigDecimal(State.getStr(b, "price", "0"))).toPlainString();
    }

    /** ReqCombinedTaskBean -> CombinedTaskData.Data */
    static Object detail(Req req) {
        JsonObject main = task(req, req.num("mainTaskId", 0));
        JsonObject second = task(req, req.num("secondTaskId", 0));
        JsonObject mainUt = underway(req, main.get("id").getAsInt());
        JsonObject secondUt = underway(req, second.get("id").getAsInt());
        JsonObject d = new JsonObject();
        d.add("mainAdvertInfo", side(req, main, mainUt));
        d.add("secondAdvertInfo", side(req, second, secondUt));
        d.addProperty("allUserPrice", sum(main, second));
        d.addProperty("currentUserPrice", sum(main, second));
        d.addProperty("allTaskDays", 1);
        d.add("allTaskDaysList", new JsonArray());
        d.addProperty("rewardExp", "两个应用都体验完成后领取奖励");
        d.addProperty("taskLimitSecond", LIMIT_SECONDS);
        d.addProperty("taskStartTime", mainUt == null ? 0 : TaskHandlers.startSeconds(mainUt));
        d.addProperty("serverTime", System.currentTimeMillis() / 1000);
        return d;
    }

    static JsonObject take(Req req, JsonObject task) {
        JsonObject ut = underway(req, task.get("id").getAsInt());
        if (ut != null) {
            return ut;
        }
        int stock = State.getInt(task, "stock", 0);
        if (stock <= 0) {
            throw ApiError.bad("任务已抢完");
        }
        task.addProperty("stock", stock - 1);
        ut = new JsonObject();
        ut.addProperty("id", req.state.nextId("userTasks"));
        ut.addProperty("userId", TaskHandlers.uid(req));
        ut.addProperty("taskId", task.get("id").getAsInt());
        ut.addProperty("state", "underway");
        ut.addProperty("subStatus", 0);
        ut.addProperty("startTime", System.currentTimeMillis());
        req.state.list("userTasks").add(ut);
        return ut;
    }

    /** ReqCombinedReportBean -> CombinedReportStartBean.DataBean */
    static Object start(Req req) {
        JsonObject main = take(req, task(req, req.num("mainTaskId", 0)));
        JsonObject second = take(req, task(req, req.num("secondTaskId", 0)));
        JsonObject d = new JsonObject();
        d.addProperty("mainUserTaskDataId", main.get("id").getAsInt());
        d.addProperty("secondUserTaskDataId", second.get("id").getAsInt());
        d.addProperty("userStartTime", TaskHandlers.startSeconds(main));
        return d;
    }

    static JsonObject mineUnderway(Req req, int userTaskDataId) {
        JsonObject ut = TaskHandlers.myRecord(req, userTaskDataId);
        if (!"underway".equals(State.getStr(ut, "state", ""))) {
            throw ApiError.bad("任务不在进行中");
        }
        return ut;
    }

    /** ReqReportStepBean: upType 2 = installed, 3 = opened. */
    static Object step(Req req) {
        JsonObject ut = mineUnderway(req, req.num("userTaskDataId", 0));
        int upType = req.num("upType", 0);
        if (upType > State.getInt(ut, "subStatus", 0)) {
            ut.addProperty("subStatus", upType);
            if (upType == 3) {
                ut.addProperty("openTime", System.currentTimeMillis() / 1000); // the play time counts from the first open
            }
        }
        return ""; // BaseInfo.data is a String
    }

    /** ReqCombinedTaskFailBean: both records are given up, their stock comes back. */
    static Object fail(Req req) {
        for (String key : new String[]{"mainUserTaskDataId", "secondUserTaskDataId"}) {
            JsonObject ut = mineUnderway(req, req.num(key, 0));
            ut.addProperty("state", "failed");
            ut.addProperty("reason", State.getStr(req.data, "failMsg", ""));
            JsonObject task = TaskHandlers.task(req, ut);
            task.addProperty("stock", State.getInt(task, "stock", 0) + 1);
        }
        return "";
    }

    /** ReqCombinedReceiveBean -> TaskSuccessInfo.DataBean: both prices once both apps were opened and played their time. */
    static Object receive(Req req) {
        JsonObject main = mineUnderway(req, req.num("mainUserTaskDataId", 0));
        JsonObject second = mineUnderway(req, req.num("secondUserTaskDataId", 0));
        if (playLeft(req, main) < 0 || playLeft(req, second) < 0) {
            throw ApiError.bad("请先体验两个应用");
        }
        for (JsonObject ut : new JsonObject[]{main, second}) {
            if (playLeft(req, ut) > 0) {
                JsonObject task = TaskHandlers.task(req, ut);
                throw ApiError.bad(State.getStr(task, "appName", "") + "试玩时间不足" + State.getInt(task, "playTime", 3) + "分钟");
            }
        }
        String price = sum(TaskHandlers.task(req, main), TaskHandlers.task(req, second));
        JsonObject u = req.user();
        HomeHandlers.credit(u, new BigDecimal(price), "组合任务奖励");
        main.addProperty("state", "passed");
        second.addProperty("state", "passed");
        JsonObject d = new JsonObject();
        d.addProperty("taskId", State.getInt(main, "taskId", 0));
        d.addProperty("title", "奖励已到账");
        d.addProperty("userPrice", price);
        d.addProperty("userBalance", State.getStr(u, "balance", "0"));
        return d;
    }
}

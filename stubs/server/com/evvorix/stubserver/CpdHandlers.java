package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * CPD install-and-open tasks: view/dialog/cpd/* and NumbActiveCPDTaskDialogFragment.
 * A user's "cpdRuns" record {id, userId, apps: [{packageName, itemName, status}], state: running | done
 * | timeout} starts with the uploaded list; each app's status only goes up (UploadRushStatusBean.upType:
 * 1 started, 2 downloading, 3 installed, 4 opened, 5 tried); the reward (setting cpdPrice) is paid
 * once every app of the run was opened.
 */
public class CpdHandlers {
    static void register(Routes r) {
        r.add("api/uploadStartPeckCpd", CpdHandlers::start);
        r.add("api/uploadRushStatus", CpdHandlers::status);
        r.add("api/reportTaskStatus", CpdHandlers::status);
        r.add("api/uploadBaseInfo", CpdHandlers::receive);
        r.add("api/cpdTaskTimeOut", CpdHandlers::timeOut);
        r.add("api/cpd/list", CpdHandlers::list);
        r.add("api/receiveRushTask", CpdHandlers::receiveRush);
    }

    static JsonObject running(Req req) {
        int uid = TaskHandlers.uid(req);
        return req.state.find("cpdRuns", o -> State.getInt(o, "userId", 0) == uid && "running".equals(State.getStr(o, "state", "")));
    }

    static JsonObject newRun(Req req) {
        JsonObject old = running(req);
        if (old != null) {
            old.addProperty("state", "timeout");
        }
        JsonObject run = new JsonObject();
        run.addProperty("id", req.state.nextId("cpdRuns"));
        run.addProperty("userId", TaskHandlers.uid(req));
        run.addProperty("state", "running");
        run.add("apps", new JsonArray());
        req.state.list("cpdRuns").add(run);
        return run;
    }

    static JsonObject app(String packageName, String itemName) {
        JsonObject a = new JsonObject();
        a.addProperty("packageName", packageName);
        a.addProperty("itemName", itemName);
        a.addProperty("status", 0);
        return a;
    }

    /** UploadStartPeckCPDBean: cpdList is the JSON text of the dialog's CpdInfo list. */
    static Object start(Req req) {
        JsonArray list;
        try {
            list = JsonParser.parseString(req.need("cpdList", "任务列表为空")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.bad("任务列表有误");
        }
        if (list.size() == 0) {
            throw ApiError.bad("任务列表为空");
        }
        JsonObject run = newRun(req);
        for (JsonElement e : list) {
            JsonObject info = e.getAsJsonObject();
            run.getAsJsonArray("apps").add(app(State.getStr(info, "packageName", ""), State.getStr(info, "itemName", "")));
        }
        return new JsonObject();
    }

    /** UploadRushStatusBean {upType, packageName, itemName, ...}: an app met outside a run starts one. */
    static Object status(Req req) {
        String pkg = req.need("packageName", "包名为空");
        int upType = req.num("upType", 0);
        JsonObject run = running(req);
        if (run == null) {
            run = newRun(req);
        }
        JsonObject a = null;
        for (JsonElement e : run.getAsJsonArray("apps")) {
            if (pkg.equals(State.getStr(e.getAsJsonObject(), "packageName", ""))) {
                a = e.getAsJsonObject();
            }
        }
        if (a == null) {
            a = app(pkg, State.getStr(req.data, "itemName", ""));
            run.getAsJsonArray("apps").add(a);
        }
        a.addProperty("status", Math.max(State.getInt(a, "status", 0), upType));
        return JsonNull.INSTANCE; // no data: its callers read it as a String (BaseInfo) or an object (EmptyDataBean)
    }

    /** The reward of the running run -> TaskSuccessInfo.DataBean. */
    static Object receive(Req req) {
        JsonObject run = running(req);
        if (run == null) {
            throw ApiError.bad("任务已结束");
        }
        for (JsonElement e : run.getAsJsonArray("apps")) {
            if (State.getInt(e.getAsJsonObject(), "status", 0) < 4) {
                throw ApiError.bad("请先打开全部应用");
            }
        }
        String price = req.state.setting("cpdPrice", "0.50");
        JsonObject u = req.user();
        HomeHandlers.credit(u, AccountHandlers.money(price), "安装试玩任务奖励");
        run.addProperty("state", "done");
        JsonObject d = new JsonObject();
        d.addProperty("title", "奖励已到账");
        d.addProperty("userPrice", price);
        d.addProperty("userBalance", State.getStr(u, "balance", "0"));
        return d;
    }

    static Object timeOut(Req req) {
        JsonObject run = running(req);
        if (run != null) {
            run.addProperty("state", "timeout");
        }
        return new JsonObject();
    }

    /** CPDListResponseBean.data (AppBean): the CPD apps (tasks of contentType 4) in stock and not yet paid to the user, with the user's status of each. */
    static Object list(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (State.getInt(t, "contentType", 0) != 4 || State.getInt(t, "stock", 0) <= 0) {
                continue;
            }
            String pkg = State.getStr(t, "packageName", "");
            if (paid(req, pkg)) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("packageName", pkg);
            a.addProperty("itemName", State.getStr(t, "appName", ""));
            a.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            a.addProperty("downloadUrl", req.base + "apk/" + pkg + ".apk");
            a.addProperty("packageSize", "1048576");
            a.addProperty("rewardMoney", State.getStr(t, "price", "0"));
            a.addProperty("cpdPlatform", 1);
            a.addProperty("needOpenTime", 30);
            a.addProperty("status", appStatus(req, pkg));
            out.add(a);
        }
        return out;
    }

    /** The user's status of a CPD app: its status in the running run, 0 when it has none. */
    static int appStatus(Req req, String pkg) {
        JsonObject run = running(req);
        int status = 0;
        for (JsonElement r : run == null ? new JsonArray() : run.getAsJsonArray("apps")) {
            if (pkg.equals(State.getStr(r.getAsJsonObject(), "packageName", ""))) {
                status = State.getInt(r.getAsJsonObject(), "status", 0);
            }
        }
        return status;
    }

    /** Whether the user was paid for this CPD app (status 6 in any of the user's runs, a later run too). */
    static boolean paid(Req req, String pkg) {
        int uid = TaskHandlers.uid(req);
        for (JsonElement e : req.state.list("cpdRuns")) {
            if (State.getInt(e.getAsJsonObject(), "userId", 0) != uid || !e.getAsJsonObject().has("apps")) {
                continue;
            }
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("apps")) {
                if (pkg.equals(State.getStr(r.getAsJsonObject(), "packageName", "")) && State.getInt(r.getAsJsonObject(), "status", 0) == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ReqReceiveRushTaskBean {packageName} -> RushTaskReceiveData.data: the peck tab's CPD app (CPDVideoTaskDialogFragment)
     * is paid its price once it was tried (upType 5); an app is paid once (status 6).
     */
    static Object receiveRush(Req req) {
        String pkg = req.need("packageName", "包名为空");
        JsonObject run = running(req);
        JsonObject a = null;
        for (JsonElement e : run == null ? new JsonArray() : run.getAsJsonArray("apps")) {
            if (pkg.equals(State.getStr(e.getAsJsonObject(), "packageName", ""))) {
                a = e.getAsJsonObject();
            }
        }
        if (a == null || State.getInt(a, "status", 0) < 5) {
            throw ApiError.bad("请先体验应用");
        }
        if (State.getInt(a, "status", 0) > 5) {
            throw ApiError.bad("奖励已领取");
        }
        JsonObject t = req.state.find("tasks", o -> pkg.equals(State.getStr(o, "packageName", "")));
        String price = t == null ? req.state.setting("cpdPrice", "0.50") : State.getStr(t, "price", "0");
        JsonObject u = req.user();
        HomeHandlers.credit(u, AccountHandlers.money(price), "体验《" + State.getStr(a, "itemName", "") + "》奖励");
        a.addProperty("status", 6);
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", price);
        d.addProperty("rewardDesc", "体验《" + State.getStr(a, "itemName", "") + "》奖励");
        d.addProperty("rewardExp", "0");
        return d;
    }
}

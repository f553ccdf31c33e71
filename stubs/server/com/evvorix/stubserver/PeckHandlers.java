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
}

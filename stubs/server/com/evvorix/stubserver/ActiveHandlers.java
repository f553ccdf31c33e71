package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Activities of issue 11: web reading for reward (WebReadActivity / WebReadPresenter, ReadTask*
 * dialogs). User fields: webReadDate, webReadNum (articles read that day, counted by the reading
 * side in WeChat), webReadPaid (reads of that day already paid), webReadTotal, balance.
 * List "webReadRecords" {userId, date, money}. Settings: webReadCanNum (default 3),
 * webReadMoney (per read, default 0.30), webReadKfUrl, webReadCompanyId.
 */
public class ActiveHandlers {

    static void register(Routes r) {
        r.add("api/webReadDetail", ActiveHandlers::webReadDetail);
        r.add("api/receiveWebReadReward", ActiveHandlers::receiveWebReadReward);
        r.add("api/readTaskReward", ActiveHandlers::readTaskReward);
    }

    /** Today's reading counters of the user; a new day starts from 0. */
    static JsonObject readDay(JsonObject u) {
        if (!SignHandlers.today().equals(State.getStr(u, "webReadDate", ""))) {
            u.addProperty("webReadDate", SignHandlers.today());
            u.addProperty("webReadNum", 0);
            u.addProperty("webReadPaid", 0);
        }
        return u;
    }

    static BigDecimal perRead(State s) {
        return SignHandlers.money(s.setting("webReadMoney", "0.30"));
    }

    /** WebReadDetailBean.Data */
    static Object webReadDetail(Req req) {
        JsonObject u = readDay(req.user());
        int canNum = Integer.parseInt(req.state.setting("webReadCanNum", "3"));
        int read = State.getInt(u, "webReadNum", 0);
        int paid = State.getInt(u, "webReadPaid", 0);
        BigDecimal per = perRead(req.state);
        JsonObject d = new JsonObject();
        d.addProperty("totalRewardMoney", SignHandlers.money(State.getStr(u, "webReadTotal", "0")).toPlainString());
        d.addProperty("canReadNum", canNum);
        d.addProperty("hasReadNum", read);
        d.addProperty("todayCanRewardMoney", per.multiply(BigDecimal.valueOf(canNum)).toPlainString());
        d.addProperty("todayHasRewardMoney", per.multiply(BigDecimal.valueOf(paid)).toPlainString());
        d.addProperty("kfUrl", req.state.setting("webReadKfUrl", "https://work.weixin.qq.com/kfid/read"));
        d.addProperty("companyId", req.state.setting("webReadCompanyId", "corp-read"));
        d.addProperty("description", "每成功阅读1篇文章奖励" + per.toPlainString() + "元，每天最多" + canNum + "篇");
        d.addProperty("descriptionHighLight", per.toPlainString() + "元");
        JsonArray steps = new JsonArray();
        steps.add("点击开始阅读，进入客服对话");
        steps.add("打开客服发送的文章并读完");
        steps.add("回到本页领取阅读奖励");
        d.add("stepIntroduce", steps);
        // 有未领取的阅读奖励时弹出领奖弹窗
        d.addProperty("rewardType", read > paid ? 1 : 0);
        return d;
    }

    /** Pays the reads of today not paid yet into the balance; 300 when there are none. */
    static BigDecimal pay(Req req) {
        JsonObject u = readDay(req.user());
        int read = State.getInt(u, "webReadNum", 0);
        int paid = State.getInt(u, "webReadPaid", 0);
        if (read <= paid) {
            throw new ApiError(300, "暂无可领取的阅读奖励");
        }
        BigDecimal m = perRead(req.state).multiply(BigDecimal.valueOf(read - paid));
        u.addProperty("webReadPaid", read);
        u.addProperty("webReadTotal", SignHandlers.money(State.getStr(u, "webReadTotal", "0")).add(m).toPlainString());
        u.addProperty("balance", SignHandlers.money(State.getStr(u, "balance", "0")).add(m).toPlainString());
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.get("id").getAsInt());
        rec.addProperty("date", SignHandlers.today());
        rec.addProperty("money", m.toPlainString());
        req.state.list("webReadRecords").add(rec);
        return m;
    }

    /** ReceiveWebReadBean.Data */
    static Object receiveWebReadReward(Req req) {
        BigDecimal m = pay(req);
        JsonObject d = new JsonObject();
        d.addProperty("title", "阅读奖励");
        d.addProperty("rewardMoney", m.toPlainString());
        d.addProperty("description", "奖励已存入余额");
        d.addProperty("buttonMsg", "我知道了");
        return d;
    }

    /** WebReadRewardBean.Data */
    static Object readTaskReward(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("sendMoney", pay(req).toPlainString());
        return d;
    }
}

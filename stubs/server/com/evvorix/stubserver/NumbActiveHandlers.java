package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * Shake-number activity (NumbActiveActivity / NumbActivePresenter). User fields:
 * numbNumbers ("d1,d2,d3", default "1,2,3"), numbShakeCards, numbChangeCards, numbSignDate,
 * numbSignDays, numbClaimDate + numbClaimed (reward positions claimed that day), numbPaidPeriod (the
 * last draw whose win was paid).
 * Settings: numbCorrect (the drawn digits, default "386"), numbQuarter, numbPeriod (default the
 * period after the latest of CurrentNumbHandlers' "numbDraws"), numbPoolMoney.
 * A digit equal to the drawn one at its place is finished (status 1); 3/2/1 finished = level 1/2/3.
 * Shake tasks (positions 1 bind mobile, 3 video, 4 voice ad, 5 browse page, 6 red packet) give one
 * shake card, the change task (position 11, trying a CPD app: CpdHandlers' run status 5) one change card, each
 * once a day.
 */
public class NumbActiveHandlers {

    static final int NO_SHAKE_CARD = 110003;
    static final int NO_CHANGE_CARD = 110004;
    static final int[] SHAKE_POSITIONS = {1, 3, 4, 5, 6};
    static final String[] SHAKE_TITLES = {"绑定手机号", "看视频领卡", "听语音广告", "浏览广告页面", "领随机红包"};
    static final int CHANGE_POSITION = 11;
    static final Random RANDOM = new Random();

    static void register(Routes r) {
        r.add("api/numbMainData", NumbActiveHandlers::mainData);
        r.add("api/numbShakeCardTask", NumbActiveHandlers::shakeCardTask);
        r.add("api/numbChangeCardTask", NumbActiveHandlers::changeCardTask);
        r.add("api/numbUseCard", NumbActiveHandlers::useCard);
        r.add("api/numbReceiveShakeCard", NumbActiveHandlers::receiveShakeCard);
    }

    static String[] numbers(JsonObject u) {
        return State.getStr(u, "numbNumbers", "1,2,3").split(",");
    }

    static String correct(Req req, int i) {
        return String.valueOf(req.state.setting("numbCorrect", "386").charAt(i));
    }

    static int status(Req req, String[] n, int i) {
        return n[i].equals(correct(req, i)) ? 1 : 0;
    }

    static int level(Req req, String[] n) {
        int hit = status(req, n, 0) + status(req, n, 1) + status(req, n, 2);
        return hit == 0 ? 0 : 4 - hit;
    }

    static String luckText(Req req, String[] n) {
        int lv = level(req, n);
        String[] names = {"", "一等奖", "二等奖", "三等奖"};
        return lv > 0 ? "恭喜命中" + names[lv] : "还没有命中的数字，继续加油";
    }

    /** Positions claimed today; a new day starts empty. */
    static JsonArray claimed(JsonObject u) {
        if (!SignHandlers.today().equals(State.getStr(u, "numbClaimDate", ""))) {
            u.addProperty("numbClaimDate", SignHandlers.today());
            u.add("numbClaimed", new JsonArray());
        }
        return u.getAsJsonArray("numbClaimed");
    }

    static boolean isClaimed(JsonObject u, int position) {
        for (int i = 0; i < claimed(u).size(); i++) if (claimed(u).get(i).getAsInt() == position) return true;
        return false;
    }

    /** NumbActiveMainDataResponseBean.Data; the first visit of a day signs in for one shake card. */
    static Object mainData(Req req) {
        JsonObject u = req.user();
        JsonObject sign = new JsonObject();
        sign.addProperty("title", "");
        if (!SignHandlers.today().equals(State.getStr(u, "numbSignDate", ""))) {
            u.addProperty("numbSignDate", SignHandlers.today());
            u.addProperty("numbSignDays", State.getInt(u, "numbSignDays", 0) + 1);
            u.addProperty("numbShakeCards", State.getInt(u, "numbShakeCards", 0) + 1);
            sign.addProperty("signStatus", 1);
            sign.addProperty("signCardNum", 1);
            sign.addProperty("title", "签到成功，获得1张摇数字卡");
        }
        String[] n = numbers(u);
        JsonObject user = new JsonObject();
        for (int i = 0; i < 3; i++) {
            user.addProperty("userNumber" + (i + 1), Integer.parseInt(n[i]));
            user.addProperty("number" + (i + 1) + "Status", status(req, n, i));
        }
        user.addProperty("userLuckText", luckText(req, n));
        user.addProperty("lotteryLevel", level(req, n));
        user.addProperty("userShakeCardNum", State.getInt(u, "numbShakeCards", 0));
        user.addProperty("userChangeCardNum", State.getInt(u, "numbChangeCards", 0));
        JsonObject last = lastDraw(req);
        String period = req.state.setting("numbPeriod", String.valueOf(last == null ? 1 : Integer.parseInt(State.getStr(last, "period", "0")) + 1));
        JsonObject info = new JsonObject();
        info.addProperty("quarter", Integer.parseInt(req.state.setting("numbQuarter", "1")));
        info.addProperty("period", Integer.parseInt(period));
        info.addProperty("quarterTitle", "第" + period + "期");
        info.addProperty("smallTitle", "凑齐3个数字瓜分奖池");
        info.addProperty("periodTitle", "第" + period + "期");
        info.addProperty("sendRewardTitle", "次日10点发放奖励");
        info.addProperty("sumMoney", req.state.setting("numbPoolMoney", "10000"));
        for (int i = 0; i < 3; i++) info.addProperty("correctNumber" + (i + 1), correct(req, i));
        info.addProperty("shakeHighlight", "1张摇数字卡");
        info.addProperty("changeHighlight", "1张换位置卡");
        JsonObject d = new JsonObject();
        d.add("horseRaceLamp", lamp(req, u, last));
        d.add("userInfo", user);
        d.add("activityInfo", info);
        d.add("signData", sign);
        d.add("luckPop", luckPop(req, u, last));
        JsonArray rules = new JsonArray();
        JsonObject rule = new JsonObject();
        rule.addProperty("title", "活动规则");
        rule.addProperty("info", "摇数字卡换一个数字，换位置卡打乱三个数字的顺序");
        rules.add(rule);
        d.add("activityRule", rules);
        return d;
    }

    static JsonObject lastDraw(Req req) {
        JsonObject last = null;
        for (JsonElement e : req.state.list("numbDraws")) {
            JsonObject d = e.getAsJsonObject();
            if (last == null || Integer.parseInt(State.getStr(d, "period", "0")) > Integer.parseInt(State.getStr(last, "period", "0"))) last = d;
        }
        return last;
    }

    /** The marquee: the other users who won in the latest draw, with their tier. */
    static JsonArray lamp(Req req, JsonObject u, JsonObject draw) {
        JsonArray lamp = new JsonArray();
        if (draw == null) return lamp;
        String period = State.getStr(draw, "period", "");
        for (JsonElement e : req.state.list("numbEntries")) {
            JsonObject o = e.getAsJsonObject();
            int hits = CurrentNumbHandlers.matches(State.getStr(o, "number", ""), State.getStr(draw, "correctNumber", ""));
            JsonObject who = req.state.byId("users", State.getInt(o, "userId", 0));
            if (hits > 0 && who != null && State.getInt(o, "userId", 0) != u.get("id").getAsInt() && period.equals(State.getStr(o, "period", ""))) {
                lamp.add(State.getStr(who, "nickname", "") + (hits == 3 ? "凑齐了第" + period + "期数字，获得一等奖" : "在第" + period + "期命中" + (hits == 2 ? "二" : "三") + "等奖"));
            }
        }
        return lamp;
    }

    /**
     * LuckPop: the latest draw and the caller's numbers in it ("---" when not taken part). A win
     * (tier share as in CurrentNumbHandlers) is paid into the balance on the first load after the
     * draw, the only load whose userRewardType (1/2/3 = tier) pops the dialog.
     */
    static JsonObject luckPop(Req req, JsonObject u, JsonObject draw) {
        JsonObject luck = new JsonObject();
        luck.addProperty("userRewardType", "");
        if (draw == null) return luck;
        String period = State.getStr(draw, "period", "");
        String correct = State.getStr(draw, "correctNumber", "");
        int uid = u.get("id").getAsInt();
        JsonObject entry = req.state.find("numbEntries", o -> State.getInt(o, "userId", 0) == uid && period.equals(State.getStr(o, "period", "")));
        String mine = entry == null ? "---" : State.getStr(entry, "number", "---");
        int hits = CurrentNumbHandlers.matches(mine, correct);
        int same = 0;
        for (JsonElement e : req.state.list("numbEntries")) {
            JsonObject o = e.getAsJsonObject();
            same += period.equals(State.getStr(o, "period", "")) && CurrentNumbHandlers.matches(State.getStr(o, "number", ""), correct) == hits ? 1 : 0;
        }
        BigDecimal m = hits == 0 ? BigDecimal.ZERO.setScale(2)
                : new BigDecimal(draw.getAsJsonArray("tierMoney").get(3 - hits).getAsString()).divide(BigDecimal.valueOf(same), 2, RoundingMode.DOWN);
        luck.addProperty("lastPoolMoney", new BigDecimal(State.getStr(draw, "baseRewardMoney", "0")).add(new BigDecimal(State.getStr(draw, "addRewardMoney", "0"))).toPlainString());
        luck.addProperty("lastLuckNum", correct);
        luck.addProperty("lastPeriod", period);
        luck.addProperty("userLastLuckNum", mine);
        luck.addProperty("userMoney", m.toPlainString());
        luck.addProperty("userRewardTypeTittle", new String[]{"未中奖", "三等奖", "二等奖", "一等奖"}[hits]);
        luck.addProperty("bottomTittle", hits > 0 ? "奖金已发放至余额" : "本期未中奖，继续加油");
        luck.addProperty("buttonTitle", "我知道了");
        luck.addProperty("isShowLastLuckUser", 1);
        if (hits > 0 && !period.equals(State.getStr(u, "numbPaidPeriod", ""))) {
            u.addProperty("numbPaidPeriod", period);
            HomeHandlers.credit(u, m, "摇号奖金");
            luck.addProperty("userRewardType", String.valueOf(4 - hits));
        }
        return luck;
    }

    /** NumbActiveShakeCardTaskResponseBean.Data: the shake tasks with today's status (2 = claimed). */
    static Object shakeCardTask(Req req) {
        JsonObject u = req.user();
        JsonArray tasks = new JsonArray();
        for (int i = 0; i < SHAKE_POSITIONS.length; i++) {
            boolean done = isClaimed(u, SHAKE_POSITIONS[i]);
            JsonObject t = new JsonObject();
            t.addProperty("title", SHAKE_TITLES[i]);
            t.addProperty("shakeCardNum", 1);
            t.addProperty("buttonMsg", done ? "已完成" : "去完成");
            t.addProperty("rewardPosition", SHAKE_POSITIONS[i]);
            t.addProperty("rewardStatus", done ? 2 : 0);
            t.addProperty("hasFinishCount", done ? "1" : "0");
            t.addProperty("canFinishCount", "1");
            t.addProperty("openUrl", SHAKE_POSITIONS[i] == 5 ? req.base + "h5/advert" : "");
            t.addProperty("keyWord", SHAKE_POSITIONS[i] == 5 ? "广告" : "");
            tasks.add(t);
        }
        JsonObject area = new JsonObject();
        area.addProperty("topTitle", "做任务领摇数字卡");
        area.addProperty("taskTotalCount", tasks.size());
        area.add("taskList", tasks);
        JsonObject list = new JsonObject();
        list.add("taskArea", area);
        int days = State.getInt(u, "numbSignDays", 0);
        JsonArray signs = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject s = new JsonObject();
            s.addProperty("cardNum", 1);
            s.addProperty("title", "第" + day + "天");
            s.addProperty("signStatus", day <= days);
            signs.add(s);
        }
        JsonObject d = new JsonObject();
        d.addProperty("signDaysNum", days);
        d.add("taskList", list);
        d.add("signList", signs);
        return d;
    }

    /** The CPD app (a task of contentType 4 in stock) that the change-card task asks the user to try: the first not tried yet, or null. */
    static JsonObject cpdApp(Req req) {
        JsonObject app = req.state.find("tasks", o -> State.getInt(o, "contentType", 0) == 4 && State.getInt(o, "stock", 0) > 0
                && cpdStatus(req, State.getStr(o, "packageName", "")) < 5);
        return app != null ? app : req.state.find("tasks", o -> State.getInt(o, "contentType", 0) == 4 && State.getInt(o, "stock", 0) > 0);
    }

    /** The app's status in the user's running CPD run (UploadRushStatusBean.upType: 4 opened, 5 tried), -3 before any. */
    static int cpdStatus(Req req, String pkg) {
        JsonObject run = CpdHandlers.running(req);
        for (JsonElement e : run == null ? new JsonArray() : run.getAsJsonArray("apps")) {
            if (pkg.equals(State.getStr(e.getAsJsonObject(), "packageName", ""))) {
                return State.getInt(e.getAsJsonObject(), "status", 0);
            }
        }
        return -3;
    }

    /**
     * NumbActiveChangeCardTaskResponseBean.Data: one everyday task for a change card, trying the CPD app for
     * needOpenTime seconds (NumbActiveCPDTaskDialogFragment); rewardStatus 1 once it was tried, 2 once claimed today.
     */
    static Object changeCardTask(Req req) {
        boolean done = isClaimed(req.user(), CHANGE_POSITION);
        JsonObject app = cpdApp(req);
        JsonArray tasks = new JsonArray();
        if (app != null) {
            String pkg = State.getStr(app, "packageName", "");
            int cpd = cpdStatus(req, pkg);
            JsonObject t = new JsonObject();
            t.addProperty("taskId", String.valueOf(app.get("id").getAsInt()));
            t.addProperty("title", "体验应用领换位置卡");
            t.addProperty("iconUrl", State.getStr(app, "iconUrl", ""));
            t.addProperty("changeCardNum", 1);
            t.addProperty("buttonMsg", done ? "已完成" : cpd >= 5 ? "领取" : "去完成");
            t.addProperty("rewardPosition", CHANGE_POSITION);
            t.addProperty("rewardStatus", done ? 2 : cpd >= 5 ? 1 : 0);
            t.addProperty("packageName", pkg);
            t.addProperty("cpdAppName", State.getStr(app, "appName", ""));
            t.addProperty("cpdPlatform", 1);
            t.addProperty("cpdPosition", CHANGE_POSITION);
            t.addProperty("cpdStatus", cpd);
            t.addProperty("needOpenTime", 30);
            t.addProperty("downloadUrl", State.getStr(app, "downloadUrl", req.base + "apk/" + pkg + ".apk"));
            t.addProperty("packageSize", "1048576");
            tasks.add(t);
        }
        JsonObject everyday = new JsonObject();
        everyday.addProperty("description", "每日任务");
        everyday.add("taskList", tasks);
        JsonObject list = new JsonObject();
        list.add("everydayArea", everyday);
        JsonObject d = new JsonObject();
        d.add("taskList", list);
        return d;
    }

    /** ReqNumbActiveUseCardBean(type "1" shake the digit at changeNum / "2" change places) -> UseCardResponseBean.Data */
    static Object useCard(Req req) {
        JsonObject u = req.user();
        boolean shake = "1".equals(req.str("type"));
        String key = shake ? "numbShakeCards" : "numbChangeCards";
        int cards = State.getInt(u, key, 0);
        if (cards <= 0) {
            throw shake ? new ApiError(NO_SHAKE_CARD, "摇数字卡不足") : new ApiError(NO_CHANGE_CARD, "换位置卡不足");
        }
        String[] old = numbers(u);
        String[] n = old.clone();
        JsonObject d = new JsonObject();
        if (shake) {
            String pos = String.valueOf(req.str("changeNum"));
            if (!pos.matches("[123]")) throw new ApiError(StubServer.CODE_FAIL, "请选择要摇的数字");
            int i = Integer.parseInt(pos) - 1;
            n[i] = String.valueOf((Integer.parseInt(old[i]) + 1 + RANDOM.nextInt(9)) % 10);
            d.addProperty("type", 1);
            d.addProperty("changeNum", pos);
            d.addProperty("oldChangeNum", old[i]);
            d.addProperty("successChangeNum", n[i]);
        } else {
            // 打乱顺序：三个数字轮转一位或两位
            int shift = 1 + RANDOM.nextInt(2);
            for (int i = 0; i < 3; i++) n[i] = old[(i + shift) % 3];
            d.addProperty("type", 2);
            for (int i = 0; i < 3; i++) {
                d.addProperty("oldChangeNum" + (i + 1), old[i]);
                d.addProperty("successChangeNum" + (i + 1), n[i]);
            }
        }
        u.addProperty(key, cards - 1);
        u.addProperty("numbNumbers", String.join(",", n));
        for (int i = 0; i < 3; i++) {
            d.addProperty("userNumber" + (i + 1), n[i]);
            d.addProperty("number" + (i + 1) + "Status", status(req, n, i));
        }
        d.addProperty("userLuckText", luckText(req, n));
        d.addProperty("lotteryLevel", level(req, n));
        d.addProperty("userShakeCardNum", String.valueOf(State.getInt(u, "numbShakeCards", 0)));
        d.addProperty("userChangeCardNum", String.valueOf(State.getInt(u, "numbChangeCards", 0)));
        return d;
    }

    /** ReqReceiveShakeCardBean(quarter, period, rewardPosition, ...) -> ReceiveCardRewardBean.Data */
    static Object receiveShakeCard(Req req) {
        JsonObject u = req.user();
        int position = req.num("rewardPosition", 0);
        boolean change = position == CHANGE_POSITION;
        boolean known = change;
        for (int p : SHAKE_POSITIONS) known |= p == position;
        if (!known) throw new ApiError(StubServer.CODE_FAIL, "任务不存在");
        if (isClaimed(u, position)) throw new ApiError(StubServer.CODE_FAIL, "今日已领取");
        if (change && cpdStatus(req, State.getStr(req.data, "packageName", "")) < 5) throw new ApiError(StubServer.CODE_FAIL, "请先体验应用");
        claimed(u).add(position);
        String key = change ? "numbChangeCards" : "numbShakeCards";
        u.addProperty(key, State.getInt(u, key, 0) + 1);
        JsonObject d = new JsonObject();
        d.addProperty("shakeCardNum", change ? 0 : 1);
        d.addProperty("changeCardNum", change ? 1 : 0);
        d.addProperty("totalShakeCardNum", State.getInt(u, "numbShakeCards", 0));
        d.addProperty("totalChangeCardNum", State.getInt(u, "numbChangeCards", 0));
        return d;
    }
}

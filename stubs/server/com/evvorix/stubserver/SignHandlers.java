/*
 * Serves the sign-in, lucky-bag and try-play routes, all of which need a logged-in user, and keeps
 * their data in the shared State lists. The run of consecutive days is worked out again on each
 * call from the dates in "signRecords", so the 7-day cycle position, the next packet and the cycle
 * display all come from those records. doSign only goes ahead once AdvertHandlers reports enough
 * verified position-1 views today; it then pays through pay(), appends a sign record and an
 * unopened bag. openBags pays the bag's money. A try-play app first reaching status 4 adds one
 * more bag.
 */
package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in tab (NewSignDetailFragment / SignInPresenter), lucky bags, the sign red-packet record
 * (SignPacketRecordActivity) and the lucky-bag try-play list (BagsTryPlayTaskActivity).
 * User fields: signDays (days in a row, kept for other areas), lastSignDate, balance. Lists: "signRecords"
 * {userId, date, day, money} (the days in a row and the signed money are counted from them), "luckyBags" {id, userId, title, money, opened}, "bagsTryPlay"
 * {userId, pid, status 1..4}, apps from the seed's "bagsTryPlayApps"; each app opened (4) unlocks a bag,
 * and an opened bag guides to the list (popType 50) while an app is left. A sign needs "signVideoTimes" (setting, default 1) rewarded-video views of
 * advert position 1 that day, counted by AdvertHandlers from the verified close reports.
 */
public class SignHandlers {
    static final int CYCLE = 7;

    static void register(Routes r) {
        r.add("api/newSignDetail", SignHandlers::newSignDetail);
        r.add("api/noSignDetail", SignHandlers::noSignDetail);
        r.add("api/signPrePopCheck", SignHandlers::signPrePopCheck);
        r.add("api/checkSignNeedPlayVideo", SignHandlers::checkSignNeedPlayVideo);
        r.add("api/signConfig", SignHandlers::empty);
        r.add("api/doSign", SignHandlers::doSign);
        r.add("api/waitReceiveBags", SignHandlers::waitReceiveBags);
        r.add("api/openBags", SignHandlers::openBags);
        r.add("api/bagsInfo", SignHandlers::bagsInfo);
        r.add("api/finishBags", SignHandlers::finishBags);
        r.add("api/uploadAction", SignHandlers::bagsInfo);
        r.add("api/canSignTips", SignHandlers::canSignTips);
        r.add("api/signPacketRecordMainData", SignHandlers::recordMainData);
        r.add("api/signPacketRecordList", SignHandlers::recordList);
        r.add("api/bagsTryPlayTask", SignHandlers::bagsTryPlayTask);
        r.add("api/bagsTryPlayTaskStatus", SignHandlers::bagsTryPlayTaskStatus);
        r.add("api/alipay/authPacket", SignHandlers::alipayPacketAuth);
    }

    static Object empty(Req req) {
        req.user();
        return new JsonObject();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null || s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** The packet of day n (1..7) of the cycle: the set money, doubled on day 7. */
    static BigDecimal dayMoney(State s, int day) {
        BigDecimal base = money(s.setting("signPacketMoney", "0.50"));
        return day == CYCLE ? base.multiply(BigDecimal.valueOf(2)) : base;
    }

    static boolean signedToday(JsonObject u) {
        return today().equals(State.getStr(u, "lastSignDate", ""));
    }

    /** Days in a row that still count, from the sign records: the run breaks when yesterday was missed. */
    static int runDays(Req req) {
        java.util.Set<String> dates = new java.util.HashSet<>();
        for (JsonObject r : mine(req, "signRecords")) {
            dates.add(State.getStr(r, "date", ""));
        }
        LocalDate d = dates.contains(today()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        for (; dates.contains(d.toString()); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** Pays a red packet through HomeHandlers.credit; its income record shows on the income page's 红包 tab. */
    static BigDecimal pay(JsonObject u, BigDecimal m, String title) {
        HomeHandlers.credit(u, m, title);
        JsonArray recs = AccountHandlers.userList(u, "incomeRecords");
        recs.get(recs.size() - 1).getAsJsonObject().addProperty("kind", "redPackage");
        return m;
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static List<JsonObject> mine(Req req, String list) {
        int id = uid(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.state.list(list)) {
            if (e.isJsonObject() && State.getInt(e.getAsJsonObject(), "userId", 0) == id) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static BigDecimal signedTotal(Req req) {
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : mine(req, "signRecords")) {
            t = t.add(money(State.getStr(r, "money", "0")));
        }
        return t;
    }

    /** NewSignDetailBean.Data.SignRecord list of the current cycle. */
    static JsonArray cycleRecords(Req req) {
        JsonObject u = req.user();
        int run = runDays(req);
        // a finished cycle starts again the day after day 7
        int done = signedToday(u) ? (run - 1) % CYCLE + 1 : run % CYCLE;
        // signed days show what their record paid
        List<JsonObject> recs = mine(req, "signRecords");
        JsonArray a = new JsonArray();
        for (int d = 1; d <= CYCLE; d++) {
            JsonObject r = new JsonObject();
            r.addProperty("title", "第" + d + "天");
            r.addProperty("subTitle", "第" + d + "天");
            r.addProperty("totalMoney", d <= done ? State.getStr(recs.get(recs.size() - done + d - 1), "money", "0") : dayMoney(req.state, d).toPlainString());
            r.addProperty("signStatus", d <= done ? 1 : 0);
            r.addProperty("isOpen", d <= done ? 1 : 0);
            a.add(r);
        }
        return a;
    }

    static int nextDay(Req req) {
        return runDays(req) % CYCLE + 1;
    }

    /** NewSignDetailBean.Data */
    static Object newSignDetail(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        boolean signed = signedToday(u);
        d.addProperty("todayIsFinishSign", signed ? 1 : 0);
        d.addProperty("isCanSign", signed ? 0 : 1);
        d.addProperty("topTitle", "已连续签到" + runDays(req) + "天");
        d.addProperty("signMoney", signedTotal(req).toPlainString());
        d.addProperty("signDesc", signed ? "今日已签到，明天再来" : "今日签到可领" + dayMoney(req.state, nextDay(req)).toPlainString() + "元");
        d.addProperty("times", runDays(req));
        d.addProperty("isSignLock", 0);
        d.addProperty("userId", uid(req));
        d.add("signRecordList", cycleRecords(req));
        JsonArray rules = new JsonArray();
        rules.add("每天签到领取签到红包，连续签到7天红包翻倍");
        rules.add("签到前需观看完整视频");
        rules.add("断签后从第1天重新开始");
        d.add("signRules", rules);
        JsonObject near = new JsonObject();
        near.addProperty("title", signed ? "明日签到" : "今日签到");
        // signed: the run holds today, so nextDay is tomorrow's day
        near.addProperty("money", dayMoney(req.state, nextDay(req)).toPlainString());
        near.addProperty("subTitle", "第" + nextDay(req) + "天");
        near.addProperty("popStatus", signed ? 1 : 0);
        JsonArray nearList = new JsonArray();
        nearList.add(near);
        d.add("nearDayList", nearList);
        JsonArray bags = new JsonArray();
        for (JsonObject b : mine(req, "luckyBags")) {
            JsonObject lb = new JsonObject();
            lb.addProperty("bagTitle", State.getStr(b, "title", ""));
            lb.addProperty("bagMoney", State.getStr(b, "money", "0"));
            lb.addProperty("bagStatus", b.get("opened").getAsBoolean() ? 1 : 0);
            bags.add(lb);
        }
        d.add("luckyBags", bags);
        return d;
    }

    /** NoSignDetailBean.DetailBean */
    static Object noSignDetail(Req req) {
        JsonObject d = new JsonObject();
        d.add("signRecordList", cycleRecords(req));
        d.addProperty("totalMoney", signedTotal(req).toPlainString());
        d.addProperty("taskType", 0);
        d.add("recommendedEnter", new JsonArray());
        return d;
    }

    /** SignPrePopCheckBean.Data: popType 3 when today is signed, else 0 (go on to the video check). */
    static Object signPrePopCheck(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        if (signedToday(u)) {
            d.addProperty("popType", 3);
            d.addProperty("subTitle", "今日已签到");
            d.addProperty("subTitleHighlight", dayMoney(req.state, (runDays(req) - 1) % CYCLE + 1).toPlainString() + "元");
            d.addProperty("desc", "明天记得继续签到哦");
            d.addProperty("btnOneDesc", "我知道了");
            d.addProperty("isOpenClose", 1);
        } else {
            d.addProperty("popType", 0);
        }
        return d;
    }

    static int needViews(State s) {
        return Integer.parseInt(s.setting("signVideoTimes", "1"));
    }

    /** CheckSignNeedPlayVideoBean.Data */
    static Object checkSignNeedPlayVideo(Req req) {
        JsonObject u = req.user();
        int need = needViews(req.state);
        int seen = AdvertHandlers.verifiedViewsToday(req, 1);
        JsonObject d = new JsonObject();
        d.addProperty("isNeedPlayVideo", seen < need ? 1 : 0);
        d.addProperty("viewVideoTimes", need);
        d.addProperty("successViewVideoTimes", Math.min(seen, need));
        d.addProperty("title", "签到红包");
        d.addProperty("totalMoney", dayMoney(req.state, nextDay(req)).toPlainString());
        d.addProperty("btnDesc", "看视频签到");
        d.addProperty("subTitle", "观看完整视频即可签到领红包");
        d.addProperty("subTitleHighlight", "完整视频");
        JsonObject bind = new JsonObject();
        boolean bound = AccountHandlers.alipayBound(u);
        bind.addProperty("isNeedBind", bound ? 0 : 1);
        bind.addProperty("needBindDataType", 1);
        bind.addProperty("rewardMoney", dayMoney(req.state, nextDay(req)).toPlainString());
        bind.addProperty("btnDesc", "绑定支付宝领取");
        d.add("needBindData", bind);
        return d;
    }

    /** DoSignBean.Data; the video views of the day must be done first. */
    static Object doSign(Req req) {
        JsonObject u = req.user();
        if (signedToday(u)) {
            throw ApiError.bad("今日已签到");
        }
        if (AdvertHandlers.verifiedViewsToday(req, 1) < needViews(req.state)) {
            throw ApiError.bad("请先观看完整视频再签到");
        }
        int day = nextDay(req);
        BigDecimal m = dayMoney(req.state, day);
        u.addProperty("signDays", runDays(req) + 1);
        u.addProperty("lastSignDate", today());
        pay(u, m, "签到红包");
        BigDecimal balance = money(State.getStr(u, "balance", "0"));
        JsonObject rec = new JsonObject();
        rec.addProperty("id", req.state.nextId("signRecords"));
        rec.addProperty("userId", uid(req));
        rec.addProperty("date", today());
        rec.addProperty("day", day);
        rec.addProperty("money", m.toPlainString());
        req.state.list("signRecords").add(rec);
        // 每次签到得一个福袋
        JsonObject bag = new JsonObject();
        bag.addProperty("id", req.state.nextId("luckyBags"));
        bag.addProperty("userId", uid(req));
        bag.addProperty("title", "第" + day + "天签到福袋");
        bag.addProperty("money", money(req.state.setting("luckyBagMoney", "0.10")).toPlainString());
        bag.addProperty("opened", false);
        req.state.list("luckyBags").add(bag);
        String way = "wechat".equals(req.str("sendWay")) ? "微信" : "支付宝";
        JsonObject d = new JsonObject();
        d.addProperty("title", "签到成功");
        d.addProperty("totalMoney", m.doubleValue());
        d.addProperty("userBalance", balance.doubleValue());
        d.addProperty("times", State.getInt(u, "signDays", 0));
        d.addProperty("receiveWay", way);
        d.addProperty("sendWay", req.str("sendWay") == null ? "alipay" : req.str("sendWay"));
        d.addProperty("receivePopTitle", "已发放至" + way);
        d.addProperty("receivePopSubTitle", "第" + day + "天签到红包");
        d.addProperty("signRecordListBtnDesc", "我知道了");
        d.addProperty("isDumpNoSign", 1);
        d.addProperty("leftSignTimes", 0);
        return d;
    }

    static JsonObject bagData(JsonObject bag, Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("bagId", State.getInt(bag, "id", 0));
        d.addProperty("title", State.getStr(bag, "title", ""));
        d.addProperty("subTitle", "恭喜获得福袋奖励");
        d.addProperty("desc", State.getStr(bag, "money", "0") + "元");
        d.addProperty("totalMoney", signedTotal(req).toPlainString());
        d.addProperty("maxSignMoney", dayMoney(req.state, CYCLE).toPlainString());
        d.addProperty("btnDesc", "我知道了");
        d.addProperty("nextActionType", 9);
        return d;
    }

    /** WaitReceiveBagsListBean.data: the unopened bags */
    static Object waitReceiveBags(Req req) {
        JsonArray a = new JsonArray();
        for (JsonObject b : mine(req, "luckyBags")) {
            if (!b.get("opened").getAsBoolean()) {
                JsonObject d = new JsonObject();
                d.addProperty("bagId", State.getInt(b, "id", 0));
                d.addProperty("title", State.getStr(b, "title", ""));
                d.addProperty("subTitle", "可拆" + State.getStr(b, "money", "0") + "元");
                a.add(d);
            }
        }
        return a;
    }

    static JsonObject myBag(Req req, int id) {
        JsonObject b = req.state.byId("luckyBags", id);
        if (b == null || State.getInt(b, "userId", 0) != uid(req)) {
            throw ApiError.bad("福袋不存在");
        }
        return b;
    }

    /** OpenBagsBean.Data: opens the bag, its money goes to the balance */
    static Object openBags(Req req) {
        JsonObject b = myBag(req, req.num("bagId", 0));
        if (b.get("opened").getAsBoolean()) {
            throw ApiError.bad("福袋已拆开");
        }
        b.addProperty("opened", true);
        JsonObject u = req.user();
        pay(u, money(State.getStr(b, "money", "0")), State.getStr(b, "title", "福袋"));
        JsonObject d = bagData(b, req);
        int left = tryPlayLeft(req);
        if (left > 0) {
            // 还有没试玩完的应用: 引导去试玩列表 (BagsOpenNextGuideDialogFragment, nextActionType 9)
            JsonObject pop = new JsonObject();
            pop.addProperty("isOpenClose", 1);
            pop.addProperty("subTitle", "试玩应用再拆一个福袋");
            pop.addProperty("btnDesc", "去试玩");
            pop.addProperty("bagMoney", tryPlayBagMoney(req.state).toPlainString());
            pop.addProperty("openLuckyBagTitle", "还差" + left + "款应用未试玩");
            pop.addProperty("bottomBoxDesc", "每试玩一款应用解锁一个福袋");
            pop.addProperty("notShow3s", 1);
            pop.addProperty("notShowGoPeck", 1);
            pop.addProperty("nextActionType", 9);
            d.addProperty("popType", 50);
            d.add("commonPop", pop);
        }
        return d;
    }

    /** OpenBagsBean.Data of the first unopened bag (or an empty one) */
    static Object bagsInfo(Req req) {
        for (JsonObject b : mine(req, "luckyBags")) {
            if (!b.get("opened").getAsBoolean()) {
                return bagData(b, req);
            }
        }
        return new JsonObject();
    }

    static Object finishBags(Req req) {
        // UploadFinishBagsBean sends the bag as "type"
        JsonObject b = req.state.byId("luckyBags", req.num("type", 0));
        if (b != null && State.getInt(b, "userId", 0) == uid(req)) {
            b.addProperty("finished", true);
        }
        return new JsonObject();
    }

    /** CanSignTipsDialogBean.Data */
    static Object canSignTips(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("title", signedToday(u) ? "今日已签到" : "今日可签到");
        d.addProperty("subTitle", "已连续签到" + runDays(req) + "天");
        d.addProperty("nowSignTimes", String.valueOf(runDays(req)));
        d.addProperty("rewardMoney", dayMoney(req.state, nextDay(req)).toPlainString());
        d.addProperty("btnText", "我知道了");
        return d;
    }

    /** SignPacketRecordMainDataBean.Data */
    static Object recordMainData(Req req) {
        BigDecimal todayMoney = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : mine(req, "signRecords")) {
            if (today().equals(State.getStr(r, "date", ""))) {
                todayMoney = todayMoney.add(money(State.getStr(r, "money", "0")));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("dayTitle", "今日签到红包(元)");
        d.addProperty("dayMoney", todayMoney.toPlainString());
        d.addProperty("totalTitle", "累计签到红包(元)");
        d.addProperty("totalMoney", signedTotal(req).toPlainString());
        d.addProperty("logsPageSize", 10);
        return d;
    }

    /** SignPacketRecordBean.data: one entry per sign, newest first, 10 a page */
    static Object recordList(Req req) {
        List<JsonObject> recs = mine(req, "signRecords");
        int page = Math.max(1, req.num("pageIndex", req.num("page", 1)));
        JsonArray a = new JsonArray();
        for (int i = recs.size() - 1 - (page - 1) * 10, n = 0; i >= 0 && n < 10; i--, n++) {
            JsonObject r = recs.get(i);
            JsonObject bag = new JsonObject();
            bag.addProperty("title", "第" + State.getInt(r, "day", 1) + "天签到红包");
            bag.addProperty("date", State.getStr(r, "date", ""));
            bag.addProperty("moneyDesc", "+" + State.getStr(r, "money", "0") + "元");
            JsonArray bags = new JsonArray();
            bags.add(bag);
            JsonObject d = new JsonObject();
            d.addProperty("signTitle", State.getStr(r, "date", ""));
            d.addProperty("signExtra", State.getStr(r, "money", "0") + "元");
            d.add("luckyBags", bags);
            a.add(d);
        }
        return a;
    }

    /** NewUserAlipayPacketBean.AlipayPacketBean: binds as api/alipay/auth; 2520 when another account is bound */
    static Object alipayPacketAuth(Req req) {
        JsonObject u = req.user();
        String code = req.need("code", "授权失败");
        if (AccountHandlers.alipayBound(u) && !code.equals("alipay:" + State.getStr(u, "alipayAccount", ""))) {
            throw new ApiError(2520, "该支付宝账号与已绑定的账号不一致");
        }
        AccountHandlers.alipayAuth(req);
        JsonObject reward = new JsonObject();
        reward.addProperty("rewardMoney", dayMoney(req.state, nextDay(req)).toPlainString());
        reward.addProperty("times", runDays(req));
        reward.addProperty("doubleCount", 0);
        JsonObject d = new JsonObject();
        d.add("reward", reward);
        d.add("horseRaceLamp", new JsonArray());
        d.addProperty("topCount", 0);
        return d;
    }

    static JsonArray tryPlayApps(State s) {
        return s.list("bagsTryPlayApps");
    }

    /** The caller's try-play apps not opened yet (status below 4). */
    static int tryPlayLeft(Req req) {
        int left = 0;
        for (JsonElement e : tryPlayApps(req.state)) {
            String pid = State.getStr(e.getAsJsonObject(), "pid", "");
            JsonObject st = req.state.find("bagsTryPlay", o -> State.getInt(o, "userId", 0) == uid(req)
                    && pid.equals(State.getStr(o, "pid", "")));
            left += st == null || State.getInt(st, "status", 0) < 4 ? 1 : 0;
        }
        return left;
    }

    /** The bag one finished try-play unlocks: the list's total shared by its apps. */
    static BigDecimal tryPlayBagMoney(State s) {
        return money(s.setting("bagsTryPlayMoney", "8.8")).divide(BigDecimal.valueOf(Math.max(1, tryPlayApps(s).size())), 2, RoundingMode.HALF_UP);
    }

    /** BagsTryPlayTaskBean.data: the try-play apps with the caller's actionStatus (0 new .. 4 opened = done) */
    static Object bagsTryPlayTask(Req req) {
        JsonArray apps = new JsonArray();
        int done = 0;
        for (JsonElement e : tryPlayApps(req.state)) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            String pid = State.getStr(app, "pid", "");
            JsonObject st = req.state.find("bagsTryPlay", o -> State.getInt(o, "userId", 0) == uid(req)
                    && pid.equals(State.getStr(o, "pid", "")));
            int status = st == null ? 0 : State.getInt(st, "status", 0);
            app.addProperty("actionStatus", status);
            app.addProperty("url", req.base + "apk/" + State.getStr(app, "packageName", "") + ".apk");
            if (status == 4) {
                done++;
            }
            apps.add(app);
        }
        JsonObject d = new JsonObject();
        d.add("appList", apps);
        d.addProperty("title", "试玩拆福袋");
        d.addProperty("subTitle", "试玩" + apps.size() + "款应用即可拆福袋");
        d.addProperty("totalMoney", req.state.setting("bagsTryPlayMoney", "8.8"));
        d.addProperty("bubbleText", "还差" + (apps.size() - done) + "款");
        d.addProperty("totalReceivedDesc", "已完成" + done + "/" + apps.size());
        JsonObject desc = new JsonObject();
        desc.addProperty("bagTitle", "试玩应用拆福袋");
        desc.addProperty("lineNow", done);
        desc.addProperty("lineTotal", apps.size());
        // 每试玩一款完成一步
        JsonArray lines = new JsonArray();
        for (int i = 1; i <= apps.size(); i++) {
            JsonObject line = new JsonObject();
            line.addProperty("title", "第" + i + "步");
            line.addProperty("subTitle", "试玩" + i + "款应用");
            line.addProperty("isFinished", done >= i ? 1 : 0);
            lines.add(line);
        }
        desc.add("lineList", lines);
        d.add("luckyBagDesc", desc);
        JsonObject pop = new JsonObject();
        pop.addProperty("title", "试玩完成");
        pop.addProperty("subTitle", "福袋已解锁，快去拆开吧");
        pop.addProperty("btnDesc", "去拆福袋");
        pop.addProperty("desc", "");
        pop.addProperty("isShowPop", 1);
        d.add("popData", pop);
        return d;
    }

    /** Records the caller's try-play step of one app: actionType 1 download, 2 downloaded, 3 installed, 4 opened */
    static Object bagsTryPlayTaskStatus(Req req) {
        String pid = req.need("pid", "缺少应用");
        boolean known = false;
        for (JsonElement e : tryPlayApps(req.state)) {
            known |= pid.equals(State.getStr(e.getAsJsonObject(), "pid", ""));
        }
        if (!known) {
            throw ApiError.bad("应用不存在");
        }
        int status = req.num("actionType", 1);
        JsonObject st = req.state.find("bagsTryPlay", o -> State.getInt(o, "userId", 0) == uid(req)
                && pid.equals(State.getStr(o, "pid", "")));
        if (st == null) {
            st = new JsonObject();
            st.addProperty("userId", uid(req));
            st.addProperty("pid", pid);
            req.state.list("bagsTryPlay").add(st);
        }
        if (status == 4 && State.getInt(st, "status", 0) < 4) {
            // 试玩完成一款: 解锁一个福袋
            JsonObject bag = new JsonObject();
            bag.addProperty("id", req.state.nextId("luckyBags"));
            bag.addProperty("userId", uid(req));
            bag.addProperty("title", "试玩福袋");
            bag.addProperty("money", tryPlayBagMoney(req.state).toPlainString());
            bag.addProperty("opened", false);
            req.state.list("luckyBags").add(bag);
        }
        st.addProperty("status", Math.max(status, State.getInt(st, "status", 0)));
        return new JsonObject();
    }
}

/*
 * Serves the reward activities listed below as server handlers. register binds each API path to a
 * static method that takes a Req and either returns the response's JSON object or throws ApiError
 * with a numeric code. Every handler calls req.user() and edits the user JsonObject it returns in
 * place, appending record rows to named lists of the shared State. Per-day counters are read only
 * after readDay or liveDay, which reset them when the stored date is not today. Amounts are
 * BigDecimal values parsed by SignHandlers.money from settings and added to the balance with
 * HomeHandlers.credit.
 */
package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Activities: web reading for reward (WebReadActivity / WebReadPresenter, ReadTask*
 * dialogs). User fields: webReadDate, webReadNum (articles read that day, counted by the reading
 * side in WeChat), webReadPaid (reads of that day already paid), webReadTotal, balance.
 * List "webReadRecords" {userId, date, money}. Settings: webReadCanNum (default 3),
 * webReadMoney (per read, default 0.30), webReadKfUrl, webReadCompanyId.
 * Douyin live watching (DyLiveActivity / LivePresenter): list "liveRooms" (filled from LIVE_ROOMS when
 * empty), user fields liveDate, liveWatched (author pics watched that day), livePaid; list
 * "liveVisits" {userId, author_openid, ext, dyAppPlatform}. Settings: liveUserNum (default 3),
 * liveMoney (default 0.50).
 * Lost-user comeback (ActiveLeakActivity / LeakPresenter): user fields leakCode (the code the WeChat
 * mini program gave the user), leakPaid; list "leakRecords" {userId, money, description}.
 * Settings: leakMoney (default 1.00), leakMiniProgramGhId.
 * Returning users (ThrowBackUserDialogFragment, PeckPresenter.requestOldUserBack): user fields
 * throwBackEnd (epoch seconds, end of the user's comeback window), throwBackPaid; the video task
 * counts the closes of advert position 33 reported today. Settings: throwBackMoney (default 2.00),
 * throwBackVideos (default 3).
 * Shopping H5 and Eleme guide (DyH5ShopActivity / H5Presenter, ElemeGuideActivity): n3 gives the H5
 * page of a type (setting h5Page{type}, default the server's h5/{type}); q3 records "h5Reports"
 * {userId, type, time}; r3 records "h5UploadTypes" {userId, type}. Settings: elemeRecommendWords,
 * elemeUrl.
 */
public class ActiveHandlers {

    /**
     * api/throwBackUserInfo is served by throwBackData, which oldUserBackReceive also calls to
     * decide whether the comeback reward may be paid.
     */
    static void register(Routes r) {
        r.add("api/webReadDetail", ActiveHandlers::webReadDetail);
        r.add("api/receiveWebReadReward", ActiveHandlers::receiveWebReadReward);
        r.add("api/readTaskReward", ActiveHandlers::readTaskReward);
        r.add("api/liveIndex", ActiveHandlers::liveIndex);
        r.add("api/liveList", ActiveHandlers::liveList);
        r.add("api/liveLink", ActiveHandlers::liveLink);
        r.add("api/liveTimeUpload", ActiveHandlers::liveTimeUpload);
        r.add("api/activeLeakData", ActiveHandlers::activeLeakData);
        r.add("api/receiveLeakReward", ActiveHandlers::receiveLeakReward);
        r.add("api/throwBackUserInfo", ActiveHandlers::throwBackData);
        r.add("api/oldUserBackReceive", ActiveHandlers::oldUserBackReceive);
        r.add("api/h5/pageUrl", ActiveHandlers::h5Url);
        r.add("api/h5/report", ActiveHandlers::h5Report);
        r.add("api/h5/uploadType", ActiveHandlers::h5UploadType);
        r.add("api/elemeGuideMain", ActiveHandlers::elemeGuideMain);
    }

    /** Today's reading counters of the user; a new day starts from 0. */
    static JsonObject readDay(JsonObject u) {
        // On a new date the three counters restart at 0. Reads counted on an earlier day but never
        // paid are dropped rather than carried over; webReadTotal is left as it was.
        if (!SignHandlers.today().equals(State.getStr(u, "webReadDate", ""))) {
            u.addProperty("webReadDate", SignHandlers.today());
            u.addProperty("webReadNum", 0);
            u.addProperty("webReadPaid", 0);
        }
        return u;
    }

    /**
     * The price is parsed again on every call, so a changed webReadMoney also reprices reads that
     * were counted earlier but not yet paid, both in the detail figures and in pay.
     */
    static BigDecimal perRead(State s) {
        return SignHandlers.money(s.setting("webReadMoney", "0.30"));
    }

    /** WebReadDetailBean.Data */
    static Object webReadDetail(Req req) {
        JsonObject u = readDay(req.user());
        // Integer.parseInt throws NumberFormatException when webReadCanNum is set to a non-number,
        // so the request fails before any field is built.
        int canNum = Integer.parseInt(req.state.setting("webReadCanNum", "3"));
        int read = State.getInt(u, "webReadNum", 0);
        int paid = State.getInt(u, "webReadPaid", 0);
        BigDecimal per = perRead(req.state);
        JsonObject d = new JsonObject();
        d.addProperty("totalRewardMoney", SignHandlers.money(State.getStr(u, "webReadTotal", "0")).toPlainString());
        d.addProperty("canReadNum", canNum);
        d.addProperty("hasReadNum", read);
        // Both amounts use the current per-read price. With the defaults, 0.30 × 3 = 0.90 is the
        // day's ceiling, and after two paid reads 0.30 × 2 = 0.60 is shown as already earned.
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
        // readDay runs first, so counters left from an earlier day are reset to 0/0 and can never
        // be paid here.
        JsonObject u = readDay(req.user());
        int read = State.getInt(u, "webReadNum", 0);
        int paid = State.getInt(u, "webReadPaid", 0);
        // This also covers a fresh day, where readDay has just set both counters to 0.
        if (read <= paid) {
            throw new ApiError(300, "暂无可领取的阅读奖励");
        }
        // Pays every counted read not yet paid in one go. Example: webReadNum 3 and webReadPaid 1
        // give 0.30 × 2 = 0.60. Setting webReadPaid to 3 next makes a repeat call fail with 300
        // until the reading side raises webReadNum again.
        BigDecimal m = perRead(req.state).multiply(BigDecimal.valueOf(read - paid));
        u.addProperty("webReadPaid", read);
        u.addProperty("webReadTotal", SignHandlers.money(State.getStr(u, "webReadTotal", "0")).add(m).toPlainString());
        HomeHandlers.credit(u, m, "阅读奖励");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.get("id").getAsInt());
        rec.addProperty("date", SignHandlers.today());
        rec.addProperty("money", m.toPlainString());
        req.state.list("webReadRecords").add(rec);
        return m;
    }

    /** ReceiveWebReadBean.Data */
    static Object receiveWebReadReward(Req req) {
        // receiveWebReadReward and readTaskReward both go through pay and share its counters, so
        // whichever is called first takes the unpaid reads and the other gets 300.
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

    // ---- 抖音直播 ----
    static final int LIVE_PAGE = 4;
    /**
     * Columns are openid, display name, online-count text and a coupon flag. A non-empty flag
     * gives the room's only product one shop-fan coupon.
     */
    static final String[][] LIVE_ROOMS = {
            {"dy001", "小啄好物", "1.2万", "coupon"}, {"dy002", "果果优选", "8千", ""},
            {"dy003", "每日上新", "3.5万", "coupon"}, {"dy004", "家居百货", "6千", ""},
            {"dy005", "零食铺子", "2.1万", ""}, {"dy006", "数码小店", "9千", "coupon"}};

    /**
     * The defaults are built only when the state's liveRooms list is empty; a non-empty list is
     * returned as it is.
     */
    static JsonArray liveRooms(State s) {
        JsonArray rooms = s.list("liveRooms");
        if (rooms.size() == 0) {
            for (String[] r : LIVE_ROOMS) {
                JsonObject o = new JsonObject();
                o.addProperty("author_openid", r[0]);
                o.addProperty("author_name", r[1]);
                o.addProperty("author_pic", "http://127.0.0.1/pic/" + r[0] + ".png");
                o.addProperty("online_num", r[2]);
                o.addProperty("ext", "ext-" + r[0]);
                JsonArray products = new JsonArray();
                JsonObject p = new JsonObject();
                p.addProperty("product_id", r[0] + "-p1");
                p.addProperty("title", r[1] + "爆款");
                p.addProperty("coupon_price", 1990);
                JsonArray coupons = new JsonArray();
                if (!r[3].isEmpty()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("coupon_type", 1);
                    c.addProperty("type_desc", "店铺粉丝劵");
                    c.addProperty("discount_desc", "下单减¥2");
                    coupons.add(c);
                }
                p.add("available_coupons", coupons);
                products.add(p);
                o.add("products", products);
                rooms.add(o);
            }
        }
        return rooms;
    }

    static JsonObject liveDay(JsonObject u) {
        // liveWatched and livePaid are written together with liveDate, so liveIndex and
        // liveTimeUpload can read them after this call without has() checks.
        if (!SignHandlers.today().equals(State.getStr(u, "liveDate", ""))) {
            u.addProperty("liveDate", SignHandlers.today());
            u.add("liveWatched", new JsonArray());
            u.addProperty("livePaid", false);
        }
        return u;
    }

    /** RespLiveIndexBean.Data: the day's watched rooms; all watched pays liveMoney once (sendMoneyPop). */
    static Object liveIndex(Req req) {
        JsonObject u = liveDay(req.user());
        int need = Integer.parseInt(req.state.setting("liveUserNum", "3"));
        BigDecimal money = SignHandlers.money(req.state.setting("liveMoney", "0.50"));
        JsonArray watched = u.getAsJsonArray("liveWatched");
        JsonArray users = new JsonArray();
        // Fills exactly `need` slots: slot i shows the i-th watched pic with status 2, or an empty
        // pic with status 0. Example: need 3 with one room watched gives statuses 2, 0, 0 and the
        // title 今日已看1/3. Math.min keeps the title at 3/3 when more rooms were watched.
        for (int i = 0; i < need; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("author_pic", i < watched.size() ? watched.get(i).getAsString() : "");
            d.addProperty("status", i < watched.size() ? 2 : 0);
            users.add(d);
        }
        JsonObject d = new JsonObject();
        d.addProperty("dyUserDescription", "观看" + need + "位主播直播各满1分钟");
        d.add("dyUserData", users);
        d.addProperty("dyUserMoney", money.toPlainString());
        d.addProperty("todayTitle", "今日已看" + Math.min(watched.size(), need) + "/" + need);
        d.addProperty("tomorrowTitle", "明日可领");
        d.addProperty("tomorrowMoney", money.toPlainString());
        JsonObject pop = new JsonObject();
        boolean paid = u.get("livePaid").getAsBoolean();
        // Payment happens on this index call, not on upload. The first call of the day that finds
        // enough watched rooms credits liveMoney, marks livePaid and fills the pop. Later calls
        // that day return sendMoneyStatus true with an empty sendMoneyPop.
        if (watched.size() >= need && !paid) {
            u.addProperty("livePaid", true);
            HomeHandlers.credit(u, money, "直播观看奖励");
            pop.addProperty("title", "观看奖励");
            pop.addProperty("money", money.toPlainString());
            pop.addProperty("buttonText", "开心收下");
            paid = true;
        }
        d.addProperty("sendMoneyStatus", paid);
        d.add("sendMoneyPop", pop);
        // The rooms themselves are served page by page by liveList.
        d.add("liveData", new JsonArray());
        return d;
    }

    /** RespLiveIndexBean.Data with one page (page from 1) of liveData. */
    static Object liveList(Req req) {
        // The user is looked up but not used, since the room list is the same for every user.
        req.user();
        JsonArray rooms = liveRooms(req.state);
        int page = Math.max(1, req.num("page", 1));
        JsonArray out = new JsonArray();
        // Pages hold LIVE_PAGE rooms each. With the six default rooms, page 1 returns indices 0–3
        // with isEnd false (4 < 6), and page 2 returns 4–5 with isEnd true (8 ≥ 6). A page past
        // the end returns an empty list with isEnd true, and a page below 1 is treated as 1.
        for (int i = (page - 1) * LIVE_PAGE; i < Math.min(rooms.size(), page * LIVE_PAGE); i++) {
            out.add(rooms.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("liveData", out);
        d.addProperty("isEnd", page * LIVE_PAGE >= rooms.size());
        return d;
    }

    /** RespLiveLinkBean.Data; 500000 (the presenter's link error) for a room that is not live. */
    static Object liveLink(Req req) {
        JsonObject u = req.user();
        String openid = req.str("author_openid");
        JsonObject room = null;
        // Every room is scanned without breaking out of the loop, so if two rooms share an openid
        // the last one is used.
        for (int i = 0; i < liveRooms(req.state).size(); i++) {
            JsonObject r = liveRooms(req.state).get(i).getAsJsonObject();
            if (r.get("author_openid").getAsString().equals(openid)) {
                room = r;
            }
        }
        if (room == null) {
            throw new ApiError(500000, "主播已下播");
        }
        // A visit row is stored for each link request, even when the user never reaches the live
        // room. The links are built from the openid alone.
        JsonObject v = new JsonObject();
        v.addProperty("userId", u.get("id").getAsInt());
        v.addProperty("author_openid", openid);
        v.addProperty("ext", req.str("live_ext"));
        v.addProperty("dyAppPlatform", req.num("dyAppPlatform", 0));
        req.state.list("liveVisits").add(v);
        JsonObject d = new JsonObject();
        d.addProperty("dy_deeplink", "snssdk1128://live?room_id=" + openid);
        d.addProperty("dy_zlink", "https://z.douyin.com/live/" + openid);
        return d;
    }

    /** Counts a watched room of the day (once per author). */
    static Object liveTimeUpload(Req req) {
        JsonObject u = liveDay(req.user());
        String pic = req.str("author_pic");
        JsonArray watched = u.getAsJsonArray("liveWatched");
        // A watched room is identified by its author_pic, not its openid. A repeat upload for the
        // same pic leaves the list unchanged, so each room counts once per day.
        boolean seen = false;
        for (int i = 0; i < watched.size(); i++) {
            seen |= watched.get(i).getAsString().equals(pic);
        }
        if (!seen) {
            watched.add(pic);
        }
        return new JsonObject();
    }

    // ---- 活动丢客 ----
    /** ActiveLeakData.DataBean; hasRewardMoney "0" until the user's code was verified. */
    static Object activeLeakData(Req req) {
        JsonObject u = req.user();
        String money = SignHandlers.money(req.state.setting("leakMoney", "1.00")).toPlainString();
        JsonObject d = new JsonObject();
        d.addProperty("title", "老朋友回归福利\n验证识别码领" + money + "元");
        JsonArray rules = new JsonArray();
        rules.add("打开微信小程序获取识别码");
        rules.add("复制识别码回到本页粘贴");
        rules.add("验证成功奖励直接到账");
        d.add("rules", rules);
        d.addProperty("rewardMoney", money);
        // A user who has no leakPaid field is treated as unpaid.
        boolean paid = u.has("leakPaid") && u.get("leakPaid").getAsBoolean();
        d.addProperty("hasRewardMoney", paid ? money : "0");
        d.addProperty("hasRewardMsg", paid ? "已领取" + money + "元回归奖励" : "");
        JsonArray horses = new JsonArray();
        JsonArray recs = req.state.list("leakRecords");
        // Shows at most the ten newest records, oldest first. Example: with 13 records, indices 3
        // to 12.
        for (int i = Math.max(0, recs.size() - 10); i < recs.size(); i++) {
            JsonObject h = new JsonObject();
            h.addProperty("headImgUrl", "");
            h.addProperty("description", recs.get(i).getAsJsonObject().get("description").getAsString());
            horses.add(h);
        }
        d.add("runHorseList", horses);
        d.addProperty("guideImgUrl", "http://127.0.0.1/pic/leak_guide.png");
        d.addProperty("miniProgramPath", "pages/leak/index");
        d.addProperty("miniProgramGhId", req.state.setting("leakMiniProgramGhId", "gh_leak"));
        d.addProperty("notice", "识别码当天有效");
        return d;
    }

    /** ActiveLeakRewardData.DataBean; 80001 (the check-fail dialog) for a wrong code. */
    static Object receiveLeakReward(Req req) {
        JsonObject u = req.user();
        // The already-paid check comes before the code check, so a paid user gets 300 whatever
        // code is sent.
        if (u.has("leakPaid") && u.get("leakPaid").getAsBoolean()) {
            throw new ApiError(300, "回归奖励已领取");
        }
        String code = req.str("verifyCode");
        // Spaces around the pasted code are ignored. A null verifyCode fails with the same 80001
        // as a wrong code.
        if (code == null || !code.trim().equals(State.getStr(u, "leakCode", ""))) {
            throw new ApiError(80001, "识别码不正确，请重新获取");
        }
        BigDecimal m = SignHandlers.money(req.state.setting("leakMoney", "1.00"));
        u.addProperty("leakPaid", true);
        HomeHandlers.credit(u, m, "回归奖金");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.get("id").getAsInt());
        rec.addProperty("money", m.toPlainString());
        rec.addProperty("description", "用户" + u.get("id").getAsInt() + "领取了" + m.toPlainString() + "元回归奖励");
        req.state.list("leakRecords").add(rec);
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", m.toPlainString());
        d.addProperty("rewardMsg", "恭喜获得" + m.toPlainString() + "元，已存入余额");
        return d;
    }

    // ---- 回归用户 ----
    static final int THROW_BACK_POSITION = 33;

    /** HomeDialogDataBean.Data (appPopType 33) of a returning user; leftTime 0 outside the window or once paid. */
    static JsonObject throwBackData(Req req) {
        JsonObject u = req.user();
        String money = SignHandlers.money(req.state.setting("throwBackMoney", "2.00")).toPlainString();
        int need = Integer.parseInt(req.state.setting("throwBackVideos", "3"));
        // The count of today's verified views of position 33 is capped at need, so hasFinishTimes
        // never shows more than needFinishTimes.
        int done = Math.min(need, AdvertHandlers.verifiedViewsToday(req, THROW_BACK_POSITION));
        boolean paid = u.has("throwBackPaid") && u.get("throwBackPaid").getAsBoolean();
        JsonObject t = new JsonObject();
        t.addProperty("title", "观看视频");
        t.addProperty("needFinishTimes", need);
        t.addProperty("hasFinishTimes", done);
        t.add("adInfo", AdvertHandlers.rewardAd(THROW_BACK_POSITION));
        t.addProperty("taskType", 3);
        t.addProperty("buttonMsg", done >= need ? "已完成" : "去观看");
        JsonArray tasks = new JsonArray();
        tasks.add(t);
        JsonObject d = new JsonObject();
        d.addProperty("appPopType", 33);
        d.addProperty("title", "完成任务领取" + money + "元现金奖励");
        d.addProperty("titleHighLight", money + "元");
        // throwBackEnd is stored in epoch seconds, so the current time is divided by 1000 before
        // subtracting. Example: an end 1800 s ahead gives 1800. An end in the past, or no
        // throwBackEnd field (read as 0), gives 0.
        d.addProperty("leftTime", paid ? 0 : Math.max(0, State.getInt(u, "throwBackEnd", 0) - System.currentTimeMillis() / 1000));
        d.add("taskList", tasks);
        d.addProperty("isCanReward", done >= need && !paid);
        return d;
    }

    /** OldUserBackReceiveBean.Data: pays the comeback reward once the video task is done. */
    static Object oldUserBackReceive(Req req) {
        JsonObject u = req.user();
        // Eligibility is taken from throwBackData's isCanReward, so the rule stays in one place.
        // Once throwBackPaid is set, a second call fails the same check and nothing is paid twice.
        JsonObject info = throwBackData(req);
        if (!info.get("isCanReward").getAsBoolean()) {
            throw ApiError.bad("任务未完成，请先完成任务吧");
        }
        BigDecimal m = SignHandlers.money(req.state.setting("throwBackMoney", "2.00"));
        u.addProperty("throwBackPaid", true);
        HomeHandlers.credit(u, m, "回归任务奖励");
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", m.toPlainString());
        d.addProperty("title", "回归奖励");
        d.addProperty("description", "已存入余额");
        d.addProperty("buttonMsg", "我知道了");
        return d;
    }

    // ---- 超值购 H5 / 饿了么 ----
    /** HomeUrlBean.Data */
    static Object h5Url(Req req) {
        req.user();
        int type = req.num("type", 0);
        JsonObject d = new JsonObject();
        // The setting h5Page{type} wins over the default page. Example: type 2 with no h5Page2
        // setting gives req.base + "h5/2"; a missing type uses 0.
        d.addProperty("h5_page_link", req.state.setting("h5Page" + type, req.base + "h5/" + type));
        return d;
    }

    static Object h5Report(Req req) {
        JsonObject rec = new JsonObject();
        // The type and time sent by the client are stored as they come, one row per call, with no
        // de-duplication.
        rec.addProperty("userId", req.user().get("id").getAsInt());
        rec.addProperty("type", req.num("type", 0));
        rec.addProperty("time", req.num("time", 0));
        req.state.list("h5Reports").add(rec);
        return new JsonObject();
    }

    static Object h5UploadType(Req req) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", req.user().get("id").getAsInt());
        rec.addProperty("type", req.num("type", 0));
        req.state.list("h5UploadTypes").add(rec);
        return new JsonObject();
    }

    /** ElemeGuideMainBean.DataBean */
    static Object elemeGuideMain(Req req) {
        req.user();
        JsonObject d = new JsonObject();
        // Both values come from settings, with fixed defaults when they are unset. The share link
        // is built from req.base, so it points at this server's eleme page.
        d.addProperty("elemeUrl", req.state.setting("elemeUrl", "eleme://open"));
        d.addProperty("recommendWords", req.state.setting("elemeRecommendWords", "￥饿了么天天领红包￥"));
        JsonObject share = new JsonObject();
        share.addProperty("iconUrl", "");
        share.addProperty("linkUrl", req.base + "h5/eleme");
        share.addProperty("title", "饿了么红包天天领");
        share.addProperty("description", "点开就能领");
        d.add("shareData", share);
        JsonArray desc = new JsonArray();
        desc.add("复制口令");
        desc.add("打开饿了么");
        desc.add("领取红包下单");
        d.add("descriptionData", desc);
        return d;
    }
}

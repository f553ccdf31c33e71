package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Red packets: the collection hub (RedPacketCollectActivity), the bounty packet group
 * (PacketGroupActivity), the solitaire chain (RedPacketSolitaireActivity) and double cards
 * (MyDoubleCardActivity).
 * Lists: "bountyPackets" {id, nickName, headimgUrl, title, subtitle, reward, total, received},
 * "bountyOpens" {userId, redPacketId, status: 1 empty / 2 won / 3 received}, "solitaireJoins"
 * {userId, hour, number}, "doubleCards" {id, userId, cardName, cardMoney, status 1 usable / 2 used /
 * 3 expired, endDate}, "videoPackets" {userId, date, money} (Alipay video packets). User fields: bountyDrawDate, bountyDraws, packetReward,
 * bountySeen (the last packet id sent to the user), solitaireSeen ("hour#number", the last join sent).
 * Packets and cards are made on first use when the seed has none; a packet added to "bountyPackets"
 * later is sent to the group by the next poll. Settings: packetBoxUrl (the chest card's page).
 */
public class RedPacketHandlers {

    static void register(Routes r) {
        r.add("api/packetCollectData", RedPacketHandlers::packetCollectData);
        r.add("api/bountyPacketMain", RedPacketHandlers::bountyMain);
        r.add("api/bountyPacketNewList", RedPacketHandlers::bountyNewList);
        r.add("api/openBountyPacket", RedPacketHandlers::openBounty);
        r.add("api/openEmptyBountyPacket", RedPacketHandlers::openEmptyBounty);
        r.add("api/receiveBountyPacket", RedPacketHandlers::receiveBounty);
        r.add("api/solitaireDetail", RedPacketHandlers::solitaireDetail);
        r.add("api/solitaireAdvertInfo", RedPacketHandlers::solitaireDetail);
        r.add("api/solitaire/videoSuccess", RedPacketHandlers::solitaireJoin);
        r.add("api/solitaire/barrage", RedPacketHandlers::solitaireBarrage);
        r.add("api/horseRaceLamp", RedPacketHandlers::horseRaceLamp);
        r.add("api/myDoubleCard", RedPacketHandlers::myDoubleCard);
        r.add("api/alipay/reward", RedPacketHandlers::alipayVideoReward);
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static void addReward(JsonObject u, BigDecimal m, String title) {
        SignHandlers.pay(u, m, title);
        u.addProperty("packetReward", SignHandlers.money(State.getStr(u, "packetReward", "0")).add(m).toPlainString());
    }

    /* ---------------- 全民红包 ---------------- */

    /** PacketCollectDataBean.Data: the three cards of the hub and what the caller has won so far */
    static Object packetCollectData(Req req) {
        JsonObject u = req.user();
        JsonArray list = new JsonArray();
        list.add(activity(1, "疯狂抢红包", "今日可抢" + drawsLeft(req) + "次", "还剩" + openPackets(req) + "个红包", "去抢红包"));
        list.add(activity(2, "红包接龙", "每小时开奖", "第" + LocalDateTime.now().getHour() + "期进行中", "去接龙"));
        list.add(activity(3, "宝箱", "看视频开宝箱", "", "去开启"));
        list.get(2).getAsJsonObject().addProperty("jumpUrl", req.state.setting("packetBoxUrl", req.base + "h5/box"));
        JsonObject d = new JsonObject();
        d.add("activityList", list);
        d.addProperty("activityRule", "1.每日可抢红包次数有限；2.接龙号码命中即得奖励");
        d.addProperty("rewardPacketMoney", SignHandlers.money(State.getStr(u, "packetReward", "0")).toPlainString());
        return d;
    }

    static JsonObject activity(int type, String title, String subTitle, String desc, String button) {
        JsonObject a = new JsonObject();
        a.addProperty("activityType", type);
        a.addProperty("title", title);
        a.addProperty("subTitle", subTitle);
        a.addProperty("description", desc);
        a.addProperty("buttonMsg", button);
        a.addProperty("jumpUrl", "");
        return a;
    }

    /* ---------------- 疯狂抢红包 ---------------- */

    static JsonArray packets(State s) {
        JsonArray a = s.list("bountyPackets");
        if (a.size() == 0) {
            String[] names = {"小啄红包", "幸运红包", "悬赏红包"};
            for (int i = 0; i < names.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", i + 1);
                p.addProperty("nickName", "用户" + (1000 + i));
                p.addProperty("headimgUrl", "");
                p.addProperty("title", names[i]);
                p.addProperty("subtitle", "恭喜发财，大吉大利");
                p.addProperty("reward", i == 2 ? "0.00" : "0.30");
                p.addProperty("total", i == 2 ? 0 : 5);
                p.addProperty("received", 0);
                a.add(p);
            }
        }
        return a;
    }

    static int drawsLeft(Req req) {
        JsonObject u = req.user();
        int daily = Integer.parseInt(req.state.setting("bountyDailyDraws", "10"));
        if (!SignHandlers.today().equals(State.getStr(u, "bountyDrawDate", ""))) {
            return daily;
        }
        return Math.max(0, daily - State.getInt(u, "bountyDraws", 0));
    }

    static int openPackets(Req req) {
        int n = 0;
        for (JsonElement e : packets(req.state)) {
            if (myOpen(req, e.getAsJsonObject().get("id").getAsInt()) == null) {
                n++;
            }
        }
        return n;
    }

    static JsonObject myOpen(Req req, int rpId) {
        int uid = uid(req);
        return req.state.find("bountyOpens", o -> State.getInt(o, "userId", 0) == uid
                && State.getInt(o, "redPacketId", 0) == rpId);
    }

    static JsonObject packetBean(Req req, JsonObject p) {
        JsonObject b = new JsonObject();
        int id = p.get("id").getAsInt();
        JsonObject open = myOpen(req, id);
        b.addProperty("redPacketId", id);
        b.addProperty("headimgUrl", State.getStr(p, "headimgUrl", ""));
        b.addProperty("nickName", State.getStr(p, "nickName", ""));
        // 0 未抢 1 已抢空 2 已抢到待领取 3 已领取
        b.addProperty("status", open == null ? 0 : State.getInt(open, "status", 0));
        b.addProperty("title", State.getStr(p, "title", ""));
        b.addProperty("subtitle", State.getStr(p, "subtitle", ""));
        b.addProperty("detailTitle", State.getStr(p, "title", ""));
        b.addProperty("detailText", State.getStr(p, "subtitle", ""));
        b.addProperty("text", open == null ? "点击抢红包" : State.getInt(open, "status", 0) == 1 ? "手慢了，红包已抢光" : "已抢到");
        return b;
    }

    /** BountyPacketMainResponseBean */
    static Object bountyMain(Req req) {
        JsonObject u = req.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : packets(req.state)) {
            list.add(packetBean(req, e.getAsJsonObject()));
            u.addProperty("bountySeen", Math.max(State.getInt(u, "bountySeen", 0), e.getAsJsonObject().get("id").getAsInt()));
        }
        JsonObject d = new JsonObject();
        d.add("redPacketList", list);
        d.addProperty("surplusNum", drawsLeft(req));
        d.addProperty("receiveReward", SignHandlers.money(State.getStr(u, "packetReward", "0")).toPlainString());
        d.addProperty("isBindAlipay", AccountHandlers.alipayBound(u));
        JsonObject inter = new JsonObject();
        inter.addProperty("status", 0);
        d.add("interactionData", inter);
        return d;
    }

    /** The packets added since the last list sent to the caller (main or this poll), oldest first. */
    static Object bountyNewList(Req req) {
        JsonObject u = req.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : packets(req.state)) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (id > State.getInt(u, "bountySeen", 0)) {
                list.add(packetBean(req, e.getAsJsonObject()));
                u.addProperty("bountySeen", id);
            }
        }
        return list;
    }

    static JsonObject packet(Req req) {
        JsonObject p = null;
        int id = req.num("redPacketId", 0);
        for (JsonElement e : packets(req.state)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                p = e.getAsJsonObject();
            }
        }
        if (p == null) {
            throw ApiError.bad("红包不存在");
        }
        return p;
    }

    static JsonObject openReply(JsonObject p, int status) {
        JsonObject d = new JsonObject();
        JsonObject send = new JsonObject();
        send.addProperty("nickName", State.getStr(p, "nickName", ""));
        send.addProperty("headimgUrl", State.getStr(p, "headimgUrl", ""));
        d.add("sendUser", send);
        d.addProperty("redPacketId", p.get("id").getAsInt());
        d.addProperty("title", State.getStr(p, "title", ""));
        d.addProperty("status", status);
        d.addProperty("text", status == 2 ? "恭喜抢到" + State.getStr(p, "reward", "0") + "元" : "手慢了，红包已抢光");
        d.add("adInfo", AdvertHandlers.rewardAd(15));
        return d;
    }

    /**
     * Grabs a packet: uses one of the day's draws; kept as 2 (won) when some is left, else 1 (empty).
     * The reply's status is what GrabRedPacketDialogFragment acts on: 0 won (video, then receive), 1 empty.
     */
    static Object openBounty(Req req) {
        JsonObject u = req.user();
        JsonObject p = packet(req);
        JsonObject open = myOpen(req, p.get("id").getAsInt());
        if (open != null) {
            return grabReply(p, State.getInt(open, "status", 1));
        }
        if (drawsLeft(req) <= 0) {
            throw ApiError.bad("今天抢红包机会已经用光啦，请明日再来！");
        }
        if (!SignHandlers.today().equals(State.getStr(u, "bountyDrawDate", ""))) {
            u.addProperty("bountyDrawDate", SignHandlers.today());
            u.addProperty("bountyDraws", 0);
        }
        u.addProperty("bountyDraws", State.getInt(u, "bountyDraws", 0) + 1);
        int status = State.getInt(p, "received", 0) < State.getInt(p, "total", 0) ? 2 : 1;
        open = new JsonObject();
        open.addProperty("userId", uid(req));
        open.addProperty("redPacketId", p.get("id").getAsInt());
        open.addProperty("status", status);
        req.state.list("bountyOpens").add(open);
        if (status == 2) {
            p.addProperty("received", State.getInt(p, "received", 0) + 1);
        }
        return grabReply(p, status);
    }

    static JsonObject grabReply(JsonObject p, int status) {
        JsonObject d = openReply(p, status);
        d.addProperty("status", status == 2 ? 0 : 1);
        return d;
    }

    static Object openEmptyBounty(Req req) {
        JsonObject p = packet(req);
        JsonObject open = myOpen(req, p.get("id").getAsInt());
        return openReply(p, open == null ? 0 : State.getInt(open, "status", 1));
    }

    /** ReceiveBountyPacketResponseBean: pays a won packet (type 1/7 = doubled after a video) */
    static Object receiveBounty(Req req) {
        JsonObject u = req.user();
        JsonObject p = packet(req);
        JsonObject open = myOpen(req, p.get("id").getAsInt());
        if (open == null || State.getInt(open, "status", 0) != 2) {
            throw ApiError.bad(open != null && State.getInt(open, "status", 0) == 3 ? "红包已领取" : "未抢到该红包");
        }
        int type = req.num("type", 0);
        BigDecimal m = SignHandlers.money(State.getStr(p, "reward", "0"));
        if (type == 1 || type == 7) {
            m = m.multiply(BigDecimal.valueOf(2));
        }
        open.addProperty("status", 3);
        open.addProperty("reward", m.toPlainString());
        addReward(u, m, "全民红包");
        JsonObject rp = new JsonObject();
        rp.addProperty("redPacketNum", State.getInt(p, "total", 0));
        rp.addProperty("receiveNum", State.getInt(p, "received", 0));
        rp.addProperty("nickName", State.getStr(p, "nickName", ""));
        rp.addProperty("headimgUrl", State.getStr(p, "headimgUrl", ""));
        rp.addProperty("reward", m.toPlainString());
        rp.addProperty("text", State.getStr(p, "title", ""));
        rp.addProperty("rewardText", "已存入余额");
        JsonArray receivers = new JsonArray();
        for (JsonElement e : req.state.list("bountyOpens")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "redPacketId", 0) == p.get("id").getAsInt() && State.getInt(o, "status", 0) == 3) {
                JsonObject who = req.state.byId("users", State.getInt(o, "userId", 0));
                JsonObject r = new JsonObject();
                r.addProperty("nickName", State.getStr(who, "nickname", ""));
                r.addProperty("headimgUrl", State.getStr(who, "headUrl", ""));
                r.addProperty("reward", State.getStr(o, "reward", "0"));
                receivers.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add("redPacket", rp);
        d.add("receiveList", receivers);
        d.addProperty("canRewardNewUserGift", PeckHandlers.canRewardGift(req));
        return d;
    }

    /* ---------------- 红包接龙 ---------------- */

    public static String hour() {
        LocalDateTime t = LocalDateTime.now();
        return t.toLocalDate() + " " + t.getHour();
    }

    static List<JsonObject> joinsOf(Req req, String hour) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : req.state.list("solitaireJoins")) {
            if (hour.equals(State.getStr(e.getAsJsonObject(), "hour", ""))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Every 5th number of the hour wins. */
    static boolean wins(int number) {
        return number % 5 == 0;
    }

    /** SolitaireDetailBean.Data */
    static Object solitaireDetail(Req req) {
        JsonObject u = req.user();
        LocalDateTime now = LocalDateTime.now();
        JsonObject d = new JsonObject();
        d.addProperty("hour", String.valueOf(now.getHour()));
        d.addProperty("countdown", (59 - now.getMinute()) * 60L + (60 - now.getSecond()));
        d.addProperty("money", req.state.setting("solitaireMoney", "1.00"));
        d.addProperty("activityRule", "观看视频参与接龙，号码为5的倍数即中奖");
        d.addProperty("isBindAlipay", AccountHandlers.alipayBound(u));
        // the detail sends all of the hour's joins, the barrage those after; the ad info (same bean) shows none
        d.add("userReceiveList", "api/solitaireAdvertInfo".equals(req.path) ? new JsonArray() : receiveList(req, true));
        d.add("adInfo", AdvertHandlers.rewardAd(30));
        return d;
    }

    /** SolitaireVideoSuccessBean.DataBean: after the video, the caller takes the next number of the hour */
    static Object solitaireJoin(Req req) {
        JsonObject u = req.user();
        String h = hour();
        for (JsonObject j : joinsOf(req, h)) {
            if (State.getInt(j, "userId", 0) == uid(req)) {
                throw ApiError.bad("本期已参与接龙");
            }
        }
        int number = joinsOf(req, h).size() + 1;
        JsonObject j = new JsonObject();
        j.addProperty("userId", uid(req));
        j.addProperty("hour", h);
        j.addProperty("number", number);
        req.state.list("solitaireJoins").add(j);
        BigDecimal m = wins(number) ? SignHandlers.money(req.state.setting("solitaireMoney", "1.00")) : BigDecimal.ZERO.setScale(2);
        if (wins(number)) {
            addReward(u, m, "红包接龙");
        }
        JsonObject d = new JsonObject();
        d.addProperty("successNumber", number);
        // the app opens the lose dialog only on the text "0"
        d.addProperty("rewardMoney", wins(number) ? m.toPlainString() : "0");
        d.addProperty("description", wins(number) ? "恭喜中奖" : "很遗憾，未中奖");
        return d;
    }

    /** the joins after the last one sent to the caller, newest first (the app reverses them into its queue) */
    static Object solitaireBarrage(Req req) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        JsonArray fresh = receiveList(req, false);
        for (int i = fresh.size() - 1; i >= 0; i--) {
            list.add(fresh.get(i));
        }
        d.add("userReceiveList", list);
        return d;
    }

    /** who joined this hour's solitaire, oldest first: all of them (the detail) or those not yet sent to the caller; marks them sent */
    private static JsonArray receiveList(Req req, boolean all) {
        JsonObject u = req.user();
        String h = hour();
        String[] seen = State.getStr(u, "solitaireSeen", "").split("#");
        int from = all || !h.equals(seen[0]) || seen.length < 2 ? 0 : Integer.parseInt(seen[1]);
        JsonArray receive = new JsonArray();
        for (JsonObject j : joinsOf(req, h)) {
            int number = State.getInt(j, "number", 0);
            if (number <= from) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", State.getInt(j, "userId", 0));
            r.addProperty("slogan", "接龙第" + number + "号");
            receive.add(r);
            u.addProperty("solitaireSeen", h + "#" + number);
        }
        return receive;
    }

    /** HorseRaceDataBean.data: the latest winner (empty description when none yet) */
    static Object horseRaceLamp(Req req) {
        req.user();
        JsonObject l = new JsonObject();
        l.addProperty("headImgUrl", "");
        l.addProperty("description", "");
        l.addProperty("rewardMoney", "");
        for (JsonElement e : req.state.list("solitaireJoins")) {
            JsonObject j = e.getAsJsonObject();
            if (wins(State.getInt(j, "number", 0))) {
                JsonObject who = req.state.byId("users", State.getInt(j, "userId", 0));
                String money = SignHandlers.money(req.state.setting("solitaireMoney", "1.00")).toPlainString();
                l.addProperty("headImgUrl", State.getStr(who, "headUrl", ""));
                l.addProperty("description", State.getStr(who, "nickname", "") + "接龙中奖" + money + "元");
                l.addProperty("rewardMoney", money);
            }
        }
        return l;
    }

    /* ---------------- 支付宝视频红包 ---------------- */

    static BigDecimal videoPacketMoney(Req req) {
        return SignHandlers.money(req.state.setting("videoPacketMoney", "0.30"));
    }

    /** Packets left today: the setting videoPacketTimes (default 3) less those taken today. */
    static int videoPacketsLeft(Req req) {
        int uid = uid(req);
        int taken = 0;
        for (JsonElement e : req.state.list("videoPackets")) {
            JsonObject o = e.getAsJsonObject();
            if (State.getInt(o, "userId", 0) == uid && SignHandlers.today().equals(State.getStr(o, "date", ""))) {
                taken++;
            }
        }
        return Integer.parseInt(req.state.setting("videoPacketTimes", "3")) - taken;
    }

    /** VideoRewardSuccessBean.DataBean: after a rewarded video, a packet to the bound Alipay account. */
    static Object alipayVideoReward(Req req) {
        JsonObject u = req.user();
        if (!AccountHandlers.alipayBound(u)) {
            throw ApiError.bad("请先绑定支付宝");
        }
        if (videoPacketsLeft(req) <= 0) {
            throw ApiError.bad("今日视频红包已领完");
        }
        BigDecimal m = videoPacketMoney(req);
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid(req));
        rec.addProperty("date", SignHandlers.today());
        rec.addProperty("money", m.toPlainString());
        req.state.list("videoPackets").add(rec);
        SignHandlers.pay(u, m, "视频红包");
        u.addProperty("packetReward", SignHandlers.money(State.getStr(u, "packetReward", "0")).add(m).toPlainString());
        JsonObject d = new JsonObject();
        d.addProperty("title", "视频红包");
        d.addProperty("price", m.toPlainString());
        d.addProperty("description", "已存入账户余额");
        return d;
    }

    /* ---------------- 翻倍卡 ---------------- */

    static List<JsonObject> cardsOf(Req req) {
        int uid = uid(req);
        if (req.state.find("doubleCards", o -> State.getInt(o, "userId", 0) == uid) == null) {
            for (int i = 0; i < 2; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", req.state.nextId("doubleCards"));
                c.addProperty("userId", uid);
                c.addProperty("cardName", i == 0 ? "任务翻倍卡" : "签到翻倍卡");
                c.addProperty("cardMoney", i == 0 ? "2倍" : "1.5倍");
                c.addProperty("status", 1);
                c.addProperty("endDate", java.time.LocalDate.now().plusDays(7).toString());
                req.state.list("doubleCards").add(c);
            }
        }
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : req.state.list("doubleCards")) {
            JsonObject c = e.getAsJsonObject();
            if (State.getInt(c, "userId", 0) == uid) {
                // a usable card past its endDate has expired (已过期), it can't be used any more
                if (State.getInt(c, "status", 1) == 1 && State.getStr(c, "endDate", "9").compareTo(SignHandlers.today()) < 0) {
                    c.addProperty("status", 3);
                }
                out.add(c);
            }
        }
        return out;
    }

    /** MyDoubleCardBean.DataBean: the caller's cards of one status (type 1 usable, 2 used, 3 expired), paged */
    static Object myDoubleCard(Req req) {
        int type = req.num("type", 1);
        int page = Math.max(1, req.num("page", req.num("pageIndex", 1)));
        int size = Math.max(1, req.num("pageSize", 10));
        JsonArray list = new JsonArray();
        int total = 0;
        int i = 0;
        for (JsonObject c : cardsOf(req)) {
            if (State.getInt(c, "status", 1) != type) {
                continue;
            }
            total++;
            if (i++ >= (page - 1) * size && list.size() < size) {
                JsonObject b = new JsonObject();
                b.addProperty("id", c.get("id").getAsInt());
                b.addProperty("cardName", State.getStr(c, "cardName", ""));
                b.addProperty("cardMoney", State.getStr(c, "cardMoney", ""));
                b.addProperty("endDate", State.getStr(c, "endDate", ""));
                b.addProperty("status", type);
                // 6 = native row with 立即使用 (DoubleCardDetailAdapter); taskId 0 opens the peck tab
                b.addProperty("cardType", State.getInt(c, "cardType", 6));
                b.addProperty("cardDesc", State.getStr(c, "cardName", "") + " 奖励" + State.getStr(c, "cardMoney", ""));
                b.addProperty("startDate", State.getStr(c, "startDate", SignHandlers.today()));
                b.addProperty("takeDate", State.getStr(c, "startDate", SignHandlers.today()));
                b.addProperty("markWords", "");
                b.addProperty("taskId", 0);
                list.add(b);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("cardTotalNum", String.valueOf(total));
        d.add("list", list);
        return d;
    }
}

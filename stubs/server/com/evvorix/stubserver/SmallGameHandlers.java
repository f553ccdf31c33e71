/*
 * Serves the small-game routes from the shared State; the "smallGames" list is filled from GAMES
 * the first time it is read empty. Rankings, high scores and claim marks are not stored; each call
 * works them out again from the records that submitScore and the claim handlers append. A
 * limit-time reward is paid once per game per day after enough play minutes. A rank reward is for
 * yesterday's place 1 to 100 and is claimed once: it is paid only when the score reached the rank
 * start, and otherwise it is closed with money "0". A level game has three fixed rules, and each
 * can be claimed once after its score is reached.
 */
package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Small H5 games (smallGame/*, mvp.presenter.SmallGamePresenter and the others).
 * List "smallGames" (filled from GAMES when empty) {id, name, rewardType: 1 冲榜 / 2 限时试玩 /
 * 3 闯关, openUrl, ...}. Records, one list each: "smallGameScores" {userId, gameId, date, score},
 * "smallGameLocalData" {userId, gameId, localData}, "smallGameLevelAwards" {userId, gameId, ruleId,
 * money}, "smallGameLimitAwards" {userId, gameId, date, playTime, money}, "smallGameRankAwards"
 * {userId, gameId, date, money} (also the invalid ones, money "0"), "smallGameRuleShown"
 * {userId, gameId}, "smallGameAdReports" {userId, taskId, stepType, itemId, gameId}. User field
 * smallGameNewAlert (1 once the new-game pop-up was shown). Money goes to the balance.
 * Settings: smallGameTryMinutes (default 3), smallGameTryMoney (default 0.20), smallGameRankStart
 * (the score a rank reward needs, default 100).
 */
public class SmallGameHandlers {

    static void register(Routes r) {
        r.add("api/smallGame/index", SmallGameHandlers::index);
        r.add("api/smallGame/newGameAlertShown", SmallGameHandlers::newGameAlertShown);
        r.add("api/smallGame/recommend", SmallGameHandlers::recommend);
        r.add("api/smallGame/typeGames", SmallGameHandlers::typeGames);
        r.add("api/smallGame/limitTimeAward", SmallGameHandlers::limitTimeAward);
        r.add("api/smallGame/allLimitTime", SmallGameHandlers::allLimitTime);
        r.add("api/smallGame/allRank", SmallGameHandlers::allRank);
        r.add("api/smallGame/allLevel", SmallGameHandlers::allLevel);
        r.add("api/smallGame/ruleAlertShown", SmallGameHandlers::ruleAlertShown);
        r.add("api/smallGame/rankInfo", SmallGameHandlers::rankInfo);
        r.add("api/smallGame/rankList", SmallGameHandlers::rankList);
        r.add("api/smallGame/receiveRankAward", SmallGameHandlers::receiveRankAward);
        r.add("api/smallGame/rankInvalidShown", SmallGameHandlers::rankInvalidShown);
        r.add("api/smallGame/levelInfo", SmallGameHandlers::levelInfo);
        r.add("api/smallGame/receiveLevelAward", SmallGameHandlers::receiveLevelAward);
        r.add("api/smallGame/highScore", SmallGameHandlers::highScore);
        r.add("api/smallGame/submitScore", SmallGameHandlers::submitScore);
        r.add("api/smallGame/saveLocalData", SmallGameHandlers::saveLocalData);
        r.add("api/smallGame/localData", SmallGameHandlers::localData);
        r.add("api/smallGame/checkAd", SmallGameHandlers::checkAd);
        r.add("api/smallGame/adStatus", SmallGameHandlers::adStatus);
    }

    // {name, rewardType, isNew}
    static final String[][] GAMES = {
            {"跳一跳", "1", "1"}, {"消消乐", "1", "0"}, {"数字华容道", "1", "0"}, {"贪吃蛇", "1", "0"},
            {"水果忍者", "2", "1"}, {"疯狂赛车", "2", "0"}, {"泡泡龙", "2", "0"},
            {"2048", "3", "1"}, {"俄罗斯方块", "3", "0"}};
    // 排行榜奖励: 第 1..3 名, 4..10, 11..100
    static final String[] TOP_MONEY = {"5.00", "3.00", "2.00"};
    static final String TEN_MONEY = "1.00", HUNDRED_MONEY = "0.30";
    static final int PAGE = 10;

    static JsonArray games(State s) {
        JsonArray games = s.list("smallGames");
        if (games.size() == 0) {
            for (int i = 0; i < GAMES.length; i++) {
                JsonObject g = new JsonObject();
                g.addProperty("id", i + 1);
                g.addProperty("name", GAMES[i][0]);
                g.addProperty("rewardType", Integer.parseInt(GAMES[i][1]));
                g.addProperty("isNew", Integer.parseInt(GAMES[i][2]));
                g.addProperty("iconPath", "http://127.0.0.1/game/" + (i + 1) + ".png");
                g.addProperty("backgroundPath", "http://127.0.0.1/game/bg" + (i + 1) + ".png");
                g.addProperty("openUrl", "http://127.0.0.1/game/" + (i + 1) + "/index.html");
                g.addProperty("gamePlatform", 1);
                g.addProperty("isLandScape", 0);
                g.addProperty("sort", i + 1);
                g.addProperty("status", 1);
                games.add(g);
            }
        }
        return games;
    }

    static List<JsonObject> gamesOf(State s, int rewardType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : games(s)) {
            if (rewardType == 0 || e.getAsJsonObject().get("rewardType").getAsInt() == rewardType) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject game(Req req) {
        int id;
        try {
            id = Integer.parseInt(req.need("gameId", "游戏不存在"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("游戏不存在");
        }
        for (JsonElement e : games(req.state)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.bad("游戏不存在");
    }

    static int uid(Req req) {
        return req.user().get("id").getAsInt();
    }

    static int gid(JsonObject g) {
        return g.get("id").getAsInt();
    }

    static boolean mine(JsonObject rec, int uid, int gid) {
        return rec.get("userId").getAsInt() == uid && rec.get("gameId").getAsInt() == gid;
    }

    static BigDecimal setting(Req req, String key, String def) {
        return SignHandlers.money(req.state.setting(key, def));
    }

    /** The game as a list item, with the player counts and the caller's marks. */
    static JsonObject item(Req req, JsonObject g) {
        JsonObject o = g.deepCopy();
        int players = 0;
        boolean played = false;
        for (JsonElement e : req.state.list("smallGameScores")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("gameId").getAsInt() == gid(g)) {
                players++;
                played |= r.get("userId").getAsInt() == uid(req);
            }
        }
        o.addProperty("playUser", players);
        o.addProperty("hasPlayed", played ? 1 : 0);
        o.addProperty("fillRate", Math.min(100, 20 + players * 10));
        o.addProperty("isRewardUpper", 0);
        o.addProperty("hasRuleAlert", ruleShown(req, gid(g)) ? 0 : 1);
        o.addProperty("startVal", rankStart(req));
        o.addProperty("totalRewardMoney", totalReward(g).toPlainString());
        return o;
    }

    static BigDecimal totalReward(JsonObject g) {
        if (g.get("rewardType").getAsInt() != 3) {
            return new BigDecimal(TOP_MONEY[0]);
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject rule : rules(g)) {
            sum = sum.add(new BigDecimal(rule.get("rewardMoney").getAsString()));
        }
        return sum.setScale(2);
    }

    static JsonArray items(Req req, List<JsonObject> games) {
        JsonArray a = new JsonArray();
        for (JsonObject g : games) {
            a.add(item(req, g));
        }
        return a;
    }

    static JsonArray page(JsonArray all, int page) {
        JsonArray a = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE; i < all.size() && a.size() < PAGE; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    /* ---------------- 首页 ---------------- */

    static JsonArray newGames(Req req) {
        JsonArray a = new JsonArray();
        for (JsonElement e : games(req.state)) {
            if (e.getAsJsonObject().get("isNew").getAsInt() == 1) {
                a.add(item(req, e.getAsJsonObject()));
            }
        }
        return a;
    }

    /** H5SmallGameBean.DataBean */
    static Object index(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("showText", "玩小游戏，赢现金奖励");
        d.add("newGame", newGames(req));
        d.addProperty("hasNewGameAlert", State.getInt(u, "smallGameNewAlert", 0) == 1 ? 0 : 1);
        JsonObject rank = new JsonObject();
        JsonArray rankGames = items(req, gamesOf(req.state, 1));
        rank.add("list", rankGames);
        rank.add("recommendList", rankGames);
        d.add("rankGame", rank);
        JsonObject tryPlay = new JsonObject();
        tryPlay.add("list", items(req, gamesOf(req.state, 2)));
        tryPlay.addProperty("startVal", tryMinutes(req));
        d.add("tryPlayGame", tryPlay);
        JsonArray levels = new JsonArray();
        for (JsonObject g : gamesOf(req.state, 3)) {
            levels.add(level(req, g));
        }
        d.add("scoreGameList", levels);
        return d;
    }

    static Object newGameAlertShown(Req req) {
        req.user().addProperty("smallGameNewAlert", 1);
        return new JsonObject();
    }

    /** NewH5SmallGameBean.DataBean: all games, the new ones */
    static Object recommend(Req req) {
        JsonObject d = new JsonObject();
        d.add("gameList", items(req, gamesOf(req.state, 0)));
        d.add("newGame", newGames(req));
        d.addProperty("hasNewGameAlert", 0);
        d.addProperty("isShowAd", 0);
        return d;
    }

    /** NewH5SmallGameBean.DataBean: rewardType "0" all, else the games of that type */
    static Object typeGames(Req req) {
        int type;
        try {
            type = Integer.parseInt(req.need("rewardType", "类型错误"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("类型错误");
        }
        JsonObject d = new JsonObject();
        d.add("gameList", items(req, gamesOf(req.state, type)));
        d.add("newGame", new JsonArray());
        d.addProperty("isShowAd", 0);
        return d;
    }

    /* ---------------- 限时试玩 ---------------- */

    static int tryMinutes(Req req) {
        return Integer.parseInt(req.state.setting("smallGameTryMinutes", "3"));
    }

    /** AllLimitTimeH5SmallGameDataBean.DataBean: type 0 all, 1 not rewarded today, 2 played */
    static Object allLimitTime(Req req) {
        int type = req.num("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : gamesOf(req.state, 2)) {
            JsonObject o = item(req, g);
            boolean rewarded = limitAward(req, gid(g)) != null;
            o.addProperty("isRewardUpper", rewarded ? 1 : 0);
            if (type == 0 || (type == 1 && !rewarded) || (type == 2 && o.get("hasPlayed").getAsInt() == 1)) {
                list.add(o);
            }
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject d = new JsonObject();
        d.add("gameList", a);
        d.addProperty("startVal", tryMinutes(req));
        return d;
    }

    static JsonObject limitAward(Req req, int gid) {
        String today = SignHandlers.today();
        return req.state.find("smallGameLimitAwards", r -> mine(r, uid(req), gid) && today.equals(r.get("date").getAsString()));
    }

    /** GetSmallGameLimitTimeAwardBean.DataBean: once a day per game, after playing startVal minutes */
    static Object limitTimeAward(Req req) {
        JsonObject g = game(req);
        if (g.get("rewardType").getAsInt() != 2) {
            throw ApiError.bad("该游戏不是限时试玩游戏");
        }
        int minutes;
        try {
            minutes = Integer.parseInt(req.need("playTime", "试玩时间不足"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("试玩时间不足");
        }
        if (minutes < tryMinutes(req)) {
            throw ApiError.bad("试玩满" + tryMinutes(req) + "分钟才能领取奖励");
        }
        if (limitAward(req, gid(g)) != null) {
            throw ApiError.bad("今日该游戏奖励已领取");
        }
        BigDecimal m = setting(req, "smallGameTryMoney", "0.20");
        HomeHandlers.credit(req.user(), m, g.get("name").getAsString() + "试玩奖励");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid(req));
        rec.addProperty("gameId", gid(g));
        rec.addProperty("date", SignHandlers.today());
        rec.addProperty("playTime", minutes);
        rec.addProperty("money", m.toPlainString());
        req.state.list("smallGameLimitAwards").add(rec);
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", m.toPlainString());
        return d;
    }

    /* ---------------- 冲榜 ---------------- */

    static int rankStart(Req req) {
        return Integer.parseInt(req.state.setting("smallGameRankStart", "100"));
    }

    static boolean ruleShown(Req req, int gid) {
        return req.state.find("smallGameRuleShown", r -> mine(r, uid(req), gid)) != null;
    }

    static Object ruleAlertShown(Req req) {
        JsonObject g = game(req);
        if (!ruleShown(req, gid(g))) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", uid(req));
            rec.addProperty("gameId", gid(g));
            req.state.list("smallGameRuleShown").add(rec);
        }
        return new JsonObject();
    }

    /** AllRankH5SmallGameDataBean.data: the rank games, 10 a page */
    static Object allRank(Req req) {
        return page(items(req, gamesOf(req.state, 1)), req.num("page", 1));
    }

    /** Best score of each user on the game that day, best first: {userId, score} */
    static List<JsonObject> ranking(Req req, int gid, String date) {
        List<JsonObject> best = new ArrayList<>();
        for (JsonElement e : req.state.list("smallGameScores")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("gameId").getAsInt() != gid || !date.equals(r.get("date").getAsString())) {
                continue;
            }
            JsonObject had = null;
            for (JsonObject b : best) {
                if (b.get("userId").getAsInt() == r.get("userId").getAsInt()) {
                    had = b;
                }
            }
            if (had == null) {
                best.add(r.deepCopy());
            } else if (r.get("score").getAsInt() > had.get("score").getAsInt()) {
                had.addProperty("score", r.get("score").getAsInt());
            }
        }
        best.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        return best;
    }

    static String rankMoney(int rankNum) {
        return rankNum <= 3 ? TOP_MONEY[rankNum - 1] : rankNum <= 10 ? TEN_MONEY : rankNum <= 100 ? HUNDRED_MONEY : "0.00";
    }

    static JsonObject userEntry(Req req, int userId, int rankNum, int score) {
        JsonObject u = req.state.byId("users", userId);
        JsonObject o = new JsonObject();
        o.addProperty("nickName", u == null ? "用户" + userId : State.getStr(u, "nickname", ""));
        o.addProperty("headImgUrl", u == null ? "" : State.getStr(u, "headUrl", ""));
        o.addProperty("rankNum", String.valueOf(rankNum));
        o.addProperty("score", String.valueOf(score));
        return o;
    }

    static String yesterday() {
        return LocalDate.now().minusDays(1).toString();
    }

    /** H5SmallGameRankDataBean.DataBean: game, countdown to midnight, yesterday's top three, tiers, the caller's unclaimed reward */
    static Object rankInfo(Req req) {
        JsonObject g = game(req);
        JsonObject d = new JsonObject();
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "iconPath", "backgroundPath", "openUrl", "gamePlatform", "isLandScape"}) {
            info.addProperty(k, g.get(k).getAsString());
        }
        d.add("gameInfo", info);
        d.addProperty("endTime", Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds());
        d.addProperty("startVal", rankStart(req));
        d.addProperty("hasRuleAlert", ruleShown(req, gid(g)) ? 0 : 1);
        List<JsonObject> yesterday = ranking(req, gid(g), yesterday());
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(3, yesterday.size()); i++) {
            JsonObject o = userEntry(req, yesterday.get(i).get("userId").getAsInt(), i + 1, yesterday.get(i).get("score").getAsInt());
            o.addProperty("rankNum", i + 1);
            o.addProperty("rewardMoney", rankMoney(i + 1));
            top.add(o);
        }
        d.add("topThreeUserReward", top);
        JsonArray tiers = new JsonArray();
        tiers.add(tier("4-10", TEN_MONEY));
        tiers.add(tier("11-100", HUNDRED_MONEY));
        d.add("fourToOneHundredReward", tiers);
        for (int i = 0; i < Math.min(100, yesterday.size()); i++) {
            if (yesterday.get(i).get("userId").getAsInt() == uid(req) && rankAward(req, gid(g)) == null) {
                int score = yesterday.get(i).get("score").getAsInt();
                JsonObject no = new JsonObject();
                no.addProperty("date", yesterday());
                no.addProperty("rankNum", String.valueOf(i + 1));
                no.addProperty("score", String.valueOf(score));
                no.addProperty("rewardMoney", rankMoney(i + 1));
                d.add("noReceiveData", no);
                d.addProperty("isValidReceive", score >= rankStart(req) ? 1 : 0);
            }
        }
        return d;
    }

    static JsonObject tier(String rank, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("rank", rank);
        o.addProperty("rewardMoney", money);
        o.addProperty("rewardText", "第" + rank + "名");
        return o;
    }

    /** H5SmallGameRankListDataBean.DataBean: type 1 today, 2 yesterday; 10 a page; myScore has no headImgUrl when the caller has no score */
    static Object rankList(Req req) {
        JsonObject g = game(req);
        List<JsonObject> all = ranking(req, gid(g), req.num("type", 1) == 2 ? yesterday() : SignHandlers.today());
        JsonArray rows = new JsonArray();
        JsonObject my = new JsonObject();
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = userEntry(req, all.get(i).get("userId").getAsInt(), i + 1, all.get(i).get("score").getAsInt());
            rows.add(o);
            if (all.get(i).get("userId").getAsInt() == uid(req)) {
                my = o;
            }
        }
        JsonObject d = new JsonObject();
        d.add("rankList", page(rows, req.num("page", 1)));
        d.add("myScore", my);
        return d;
    }

    static JsonObject rankAward(Req req, int gid) {
        String y = yesterday();
        return req.state.find("smallGameRankAwards", r -> mine(r, uid(req), gid) && y.equals(r.get("date").getAsString()));
    }

    static BigDecimal claimRank(Req req, boolean pay) {
        JsonObject g = game(req);
        if (rankAward(req, gid(g)) != null) {
            throw ApiError.bad("奖励已领取");
        }
        List<JsonObject> y = ranking(req, gid(g), yesterday());
        int rankNum = 0;
        for (int i = 0; i < y.size(); i++) {
            if (y.get(i).get("userId").getAsInt() == uid(req)) {
                rankNum = i + 1;
                if (pay && y.get(i).get("score").getAsInt() < rankStart(req)) {
                    throw ApiError.bad("成绩未达到" + rankStart(req) + "分，奖励已失效");
                }
            }
        }
        if (rankNum == 0 || rankNum > 100) {
            throw ApiError.bad("暂无可领取的排行榜奖励");
        }
        BigDecimal m = pay ? new BigDecimal(rankMoney(rankNum)) : BigDecimal.ZERO.setScale(2);
        if (pay) {
            HomeHandlers.credit(req.user(), m, g.get("name").getAsString() + "排行榜奖金");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid(req));
        rec.addProperty("gameId", gid(g));
        rec.addProperty("date", yesterday());
        rec.addProperty("money", m.toPlainString());
        req.state.list("smallGameRankAwards").add(rec);
        return m;
    }

    static Object receiveRankAward(Req req) {
        claimRank(req, true);
        return new JsonObject();
    }

    /** The invalid (score too low) reward was shown: it is closed without money */
    static Object rankInvalidShown(Req req) {
        claimRank(req, false);
        return new JsonObject();
    }

    /* ---------------- 闯关 ---------------- */

    static List<JsonObject> rules(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", gid(g) * 10 + i);
            r.addProperty("conditionScore", 100 * i);
            r.addProperty("rewardMoney", new BigDecimal("0.10").multiply(BigDecimal.valueOf(i)).toPlainString());
            out.add(r);
        }
        return out;
    }

    static int highScore(Req req, int gid) {
        int best = 0;
        for (JsonElement e : req.state.list("smallGameScores")) {
            if (mine(e.getAsJsonObject(), uid(req), gid)) {
                best = Math.max(best, e.getAsJsonObject().get("score").getAsInt());
            }
        }
        return best;
    }

    /** A level game with its rules: receiveStatus "1" claimed, "2" can claim, "0" not reached */
    static JsonObject level(Req req, JsonObject g) {
        JsonObject o = item(req, g);
        int high = highScore(req, gid(g));
        JsonArray list = new JsonArray();
        BigDecimal got = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : rules(g)) {
            String ruleId = r.get("id").getAsString();
            JsonObject rec = req.state.find("smallGameLevelAwards", a -> mine(a, uid(req), gid(g)) && ruleId.equals(a.get("ruleId").getAsString()));
            if (rec != null) {
                got = got.add(new BigDecimal(rec.get("money").getAsString()));
            }
            r.addProperty("receiveStatus", rec != null ? "1" : high >= r.get("conditionScore").getAsInt() ? "2" : "0");
            list.add(r);
        }
        o.add("rewardList", list);
        o.add("rewardRule", list);
        o.addProperty("highScore", String.valueOf(high));
        o.addProperty("totalReceiveMoney", got.toPlainString());
        o.addProperty("totalReceiveMoneyText", "已领" + got.toPlainString() + "元");
        return o;
    }

    /** H5SmallGameAllLevelBean.data: type 0 all, 1 with a reward to claim, 2 played; 10 a page */
    static Object allLevel(Req req) {
        int type = req.num("type", 0);
        JsonArray all = new JsonArray();
        for (JsonObject g : gamesOf(req.state, 3)) {
            JsonObject o = level(req, g);
            boolean canClaim = o.toString().contains("\"receiveStatus\":\"2\"");
            if (type == 0 || (type == 1 && canClaim) || (type == 2 && o.get("hasPlayed").getAsInt() == 1)) {
                all.add(o);
            }
        }
        return page(all, req.num("page", 1));
    }

    /** H5SmallGameLevelBean.DataBean */
    static Object levelInfo(Req req) {
        return level(req, game(req));
    }

    /** H5SmallGameLevelGetAwardBean.DataBean */
    static Object receiveLevelAward(Req req) {
        JsonObject g = game(req);
        String ruleId = req.need("ruleId", "奖励不存在");
        for (JsonElement e : level(req, g).getAsJsonArray("rewardRule")) {
            JsonObject r = e.getAsJsonObject();
            if (!ruleId.equals(r.get("id").getAsString())) {
                continue;
            }
            if (!"2".equals(r.get("receiveStatus").getAsString())) {
                throw ApiError.bad("1".equals(r.get("receiveStatus").getAsString()) ? "奖励已领取" : "成绩未达到" + r.get("conditionScore").getAsString() + "分");
            }
            BigDecimal m = new BigDecimal(r.get("rewardMoney").getAsString());
            HomeHandlers.credit(req.user(), m, g.get("name").getAsString() + "闯关奖励");
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", uid(req));
            rec.addProperty("gameId", gid(g));
            rec.addProperty("ruleId", ruleId);
            rec.addProperty("money", m.toPlainString());
            req.state.list("smallGameLevelAwards").add(rec);
            JsonObject d = new JsonObject();
            d.addProperty("rewardMoney", m.toPlainString());
            d.addProperty("rewardText", "达到" + r.get("conditionScore").getAsString() + "分奖励");
            return d;
        }
        throw ApiError.bad("奖励不存在");
    }

    /* ---------------- 游戏页 (js bridge) ---------------- */

    /** UserH5SmallGameHighScoreBean.DataBean: best score, today's rank (0 none) */
    static Object highScore(Req req) {
        JsonObject g = game(req);
        List<JsonObject> today = ranking(req, gid(g), SignHandlers.today());
        int rank = 0;
        for (int i = 0; i < today.size(); i++) {
            if (today.get(i).get("userId").getAsInt() == uid(req)) {
                rank = i + 1;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("highScore", String.valueOf(highScore(req, gid(g))));
        d.addProperty("highGameRank", String.valueOf(rank));
        return d;
    }

    static Object submitScore(Req req) {
        JsonObject g = game(req);
        int score;
        try {
            score = Integer.parseInt(req.need("score", "成绩错误"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("成绩错误");
        }
        if (score < 0) {
            throw ApiError.bad("成绩错误");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid(req));
        rec.addProperty("gameId", gid(g));
        rec.addProperty("date", SignHandlers.today());
        rec.addProperty("score", score);
        req.state.list("smallGameScores").add(rec);
        return new JsonObject();
    }

    static Object saveLocalData(Req req) {
        JsonObject g = game(req);
        JsonObject rec = req.state.find("smallGameLocalData", r -> mine(r, uid(req), gid(g)));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userId", uid(req));
            rec.addProperty("gameId", gid(g));
            req.state.list("smallGameLocalData").add(rec);
        }
        rec.addProperty("localData", req.str("localData") == null ? "" : req.str("localData"));
        return new JsonObject();
    }

    /** data: the saved text ("" when none) */
    static Object localData(Req req) {
        JsonObject g = game(req);
        JsonObject rec = req.state.find("smallGameLocalData", r -> mine(r, uid(req), gid(g)));
        return rec == null ? "" : rec.get("localData").getAsString();
    }

    /** VideoAdvertBean.DataBean: advertType 5 video, 4 interaction; the GroMore stand-in's code */
    static Object checkAd(Req req) {
        int type = req.num("advertType", 0);
        if (type != 4 && type != 5) {
            throw ApiError.bad("暂无广告");
        }
        JsonObject d = new JsonObject();
        d.addProperty("taskId", 1);
        d.addProperty("itemId", req.state.list("smallGameAdReports").size() + 1);
        d.addProperty("gameId", gid(game(req)));
        d.addProperty("advertType", type);
        d.addProperty("advertCode", req.state.setting("gro_more_advert_code", "102282022"));
        d.addProperty("advertPlatform", 1);
        return d;
    }

    static Object adStatus(Req req) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid(req));
        for (String k : new String[]{"taskId", "stepType", "itemId"}) {
            rec.addProperty(k, req.num(k, 0));
        }
        rec.addProperty("gameId", req.str("gameId"));
        req.state.list("smallGameAdReports").add(rec);
        return new JsonObject();
    }
}

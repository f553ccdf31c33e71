package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 摇号活动 (outside its main screen): api/currentNumb (CurrentNumbPresenter, ReqPreActiveBean period)
 * and api/uploadRealNameInfo (NumbActiveBindIdentityDialogFragment, UploadUserRealNameInfo).
 * State: "numbDraws" [{period, periodToWord, quarter, correctNumber "123", baseRewardMoney,
 * addRewardMoney, tierMoney [first, second, third]}] and "numbEntries" [{userId, period, number "132"}],
 * the numbers users hold in a period. A winner's tier is the count of digits in the right place
 * (3 = first, 2 = second, 1 = third); each tier's money is split evenly among its winners.
 */
public class CurrentNumbHandlers {
    static void register(Routes r) {
        r.add("api/currentNumb", CurrentNumbHandlers::currentNumb);
        r.add("api/uploadRealNameInfo", CurrentNumbHandlers::uploadRealNameInfo);
    }

    /** 往期奖池: CurrentNumbResponseBean.Data of the period. */
    static Object currentNumb(Req req) {
        req.user();
        String period = req.need("period", "期数为空");
        JsonObject draw = req.state.find("numbDraws", d -> period.equals(State.getStr(d, "period", "")));
        if (draw == null) {
            throw ApiError.bad("该期暂未开奖");
        }
        String correct = State.getStr(draw, "correctNumber", "");
        JsonArray tierMoney = draw.getAsJsonArray("tierMoney");
        JsonArray[] winners = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonElement e : req.state.list("numbEntries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!period.equals(State.getStr(entry, "period", ""))) {
                continue;
            }
            int hits = matches(State.getStr(entry, "number", ""), correct);
            if (hits > 0) {
                winners[3 - hits].add(entry);
            }
        }
        String[] tiers = {"first", "second", "third"};
        JsonObject userData = new JsonObject();
        for (int t = 0; t < 3; t++) {
            BigDecimal sum = new BigDecimal(tierMoney.get(t).getAsString());
            JsonObject tier = new JsonObject();
            tier.addProperty("luckUserCount", winners[t].size());
            tier.addProperty("moneySum", sum.toPlainString());
            JsonArray users = new JsonArray();
            for (JsonElement w : winners[t]) {
                JsonObject u = req.state.byId("users", w.getAsJsonObject().get("userId").getAsInt());
                JsonObject info = new JsonObject();
                info.addProperty("nickName", u == null ? "" : State.getStr(u, "nickname", ""));
                info.addProperty("headimgUrl", u == null ? "" : State.getStr(u, "headUrl", ""));
                info.addProperty("estimateMoney",
                        sum.divide(BigDecimal.valueOf(winners[t].size()), 2, RoundingMode.DOWN).toPlainString());
                users.add(info);
            }
            tier.add("userInfo", users);
            userData.add(tiers[t], tier);
        }
        JsonObject config = new JsonObject();
        config.addProperty("quarter", State.getStr(draw, "quarter", ""));
        config.addProperty("period", period);
        for (int i = 0; i < 3; i++) {
            config.addProperty("correctNumber" + (i + 1), correct.length() > i ? String.valueOf(correct.charAt(i)) : "");
        }
        BigDecimal base = new BigDecimal(State.getStr(draw, "baseRewardMoney", "0"));
        BigDecimal add = new BigDecimal(State.getStr(draw, "addRewardMoney", "0"));
        config.addProperty("baseRewardMoney", base.toPlainString());
        config.addProperty("addRewardMoney", add.toPlainString());
        config.addProperty("sumMoney", base.add(add).toPlainString());
        config.addProperty("periodToWord", State.getStr(draw, "periodToWord", period));
        JsonArray periods = new JsonArray();
        for (JsonElement d : req.state.list("numbDraws")) {
            periods.add(State.getStr(d.getAsJsonObject(), "period", ""));
        }
        JsonObject data = new JsonObject();
        data.add("periodConfig", periods);
        data.add("userData", userData);
        data.add("shakeNumberConfig", config);
        return data;
    }

    /** Digits in the same place, e.g. "132" against "123" = 1. */
    static int matches(String number, String correct) {
        int hits = 0;
        for (int i = 0; i < Math.min(number.length(), correct.length()); i++) {
            if (number.charAt(i) == correct.charAt(i)) {
                hits++;
            }
        }
        return hits;
    }

    /** 绑定姓名身份证 (realName, identityNumber): kept on the user; AuthCodeInfo data {status, message}. */
    static Object uploadRealNameInfo(Req req) {
        JsonObject u = req.user();
        String name = req.need("realName", "姓名不能为空");
        String id = req.need("identityNumber", "身份证号码不能为空");
        if (!id.matches(AccountHandlers.ID_PATTERN)) {
            throw ApiError.bad("身份证号格式不正确");
        }
        u.addProperty("realName", name);
        u.addProperty("identityNumber", id.toUpperCase(Locale.ROOT));
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("message", "绑定成功");
        return d;
    }
}

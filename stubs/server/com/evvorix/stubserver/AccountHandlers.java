/*
 * Serves the account endpoints of the stub server as JSON built from the shared state. register
 * maps each path to a handler: the device-status and tourist-mode paths go through open, and all
 * others go through add. Handlers read and change the requesting user's object in place. Money is
 * kept as strings and read back through money, so balance, withdrawals and incomeRecords are
 * recomputed from the same lists by the Mine tab, the withdrawal page and the detail lists.
 * Refusals are thrown as ApiError, except that a withdrawal failing its checks returns a status-2
 * body. Several handlers use helpers of the login, sign, red-packet, home and peck areas.
 */
package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Account area: device status, the Mine tab, account settings and logout, identity and
 * phone change, Alipay binding, withdrawal, earnings and withdrawal records, tourist mode.
 * Works on the users of the state; the withdraw options, the Mine tab's activity blocks and the
 * tourist-mode page come from the seed's "account" object. Paths as in navigation.ApiUrls.
 *
 * User fields kept here: realName, identityNumber, alipayAccount, incomeRecords [{title, money,
 * time, kind ("talent", "redPackage" or none)}] (other areas add to it when they pay), withdrawals [{id, optionId, money, way, account, time, status}], browseRecords.
 */
public class AccountHandlers {
    /**
     * The two identity paths share one handler. Of the paths registered through open, phoneStatus,
     * emulatorReason and touristsModeMain never call req.user().
     */
    static void register(Routes r) {
        r.open("api/device/phoneStatus", AccountHandlers::phoneStatus);
        r.open("api/device/emulatorReason", AccountHandlers::emulatorReason);
        r.add("api/mineData", AccountHandlers::mineData);
        r.add("api/accountSetting", AccountHandlers::accountSetting);
        r.add("api/user/logoutData", AccountHandlers::logoutData);
        r.add("api/deleteRecord", AccountHandlers::deleteRecord);
        r.add("api/alipay/auth", AccountHandlers::alipayAuth);
        r.add("api/authIdentity", AccountHandlers::authIdentity);
        r.add("api/identityAuth", AccountHandlers::authIdentity);
        r.add("api/user/changeMobile", AccountHandlers::changeMobile);
        r.add("api/withdrawalMainInfo", AccountHandlers::withdrawalMainInfo);
        r.add("api/checkCashItem", AccountHandlers::checkCashItem);
        r.add("api/withdrawal", AccountHandlers::withdrawal);
        r.add("api/withdrawalHistory", AccountHandlers::withdrawalHistory);
        r.add("api/makeMoneyDetail", AccountHandlers::makeMoneyDetail);
        r.add("api/talentTaskDetail", AccountHandlers::talentTaskDetail);
        r.add("api/redPackageDetail", AccountHandlers::redPackageDetail);
        r.add("api/checkInviter", AccountHandlers::checkInviter);
        r.add("api/bindInviter", AccountHandlers::bindInviter);
        r.add("api/inviteData", AccountHandlers::inviteData);
        r.add("api/randomInvite", AccountHandlers::randomInvite);
        r.open("api/touristsModeMain", AccountHandlers::touristsModeMain);
        r.open("api/touristsModeMakeMoney", AccountHandlers::touristsModeMakeMoney);
    }

    /**
     * Returns the seed's account object as the state holds it. Handlers read withdraw options,
     * texts and reward amounts from it, and each call site supplies its own default for a missing
     * key.
     */
    static JsonObject account(Req req) {
        return req.state.obj("account");
    }

    /**
     * Returns the array under key on the user. A missing or non-array value is first replaced by
     * an empty array stored on the user, so callers can append to the result and the change lands
     * on the user.
     */
    static JsonArray userList(JsonObject u, String key) {
        if (!u.has(key) || !u.get(key).isJsonArray()) {
            u.add(key, new JsonArray());
        }
        return u.getAsJsonArray(key);
    }

    /**
     * Parses money text to scale 2, rounding half up: "1.005" gives 1.01 and "3" gives 3.00. Null,
     * empty or unparsable text gives 0.00, so a bad stored value counts as zero instead of failing
     * the request.
     */
    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null || s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /**
     * Times are zero-padded yyyy-MM-dd HH:mm:ss strings. That padding is what lets othersIncome
     * sort them and days group them by plain string comparison and prefix.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Sum of the user's income records (累计收入). */
    static BigDecimal income(JsonObject u) {
        // Starts from 0.00 so that a user with no records still prints two decimals. Records of
        // every kind are counted.
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : userList(u, "incomeRecords")) {
            sum = sum.add(money(State.getStr(e.getAsJsonObject(), "money", "0")));
        }
        return sum;
    }

    /**
     * The marquees' rows (邀请页 horseList, 支付宝红包 horseRaceLamp): the other users' income records
     * of these titles, newest first, at most 10, as "昵称获得TITLE X元" with the user's head picture.
     */
    static JsonArray othersIncome(Req req, JsonObject me, String head, String text, String... titles) {
        // Gathers (user, record) pairs from every user other than me, compared by reference, whose
        // record title is one of titles.
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonElement ue : req.state.list("users")) {
            JsonObject who = ue.getAsJsonObject();
            if (who == me) {
                continue;
            }
            for (JsonElement e : userList(who, "incomeRecords")) {
                if (Arrays.asList(titles).contains(State.getStr(e.getAsJsonObject(), "title", ""))) {
                    rows.add(new JsonObject[]{who, e.getAsJsonObject()});
                }
            }
        }
        // Sorts by time string, newest first. A record without a time has the empty string, which
        // compares lowest, so it sorts last.
        rows.sort((x, y) -> State.getStr(y[1], "time", "").compareTo(State.getStr(x[1], "time", "")));
        JsonArray out = new JsonArray();
        // Keeps at most the first ten pairs: with 3 matches, all 3 go out.
        for (JsonObject[] r : rows.subList(0, Math.min(10, rows.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty(head, State.getStr(r[0], "headUrl", ""));
            // Example: nickname abc, title 邀请好友奖励 and money "2" give abc获得邀请好友奖励2.00元, because
            // money pads the amount to two decimals.
            row.addProperty(text, State.getStr(r[0], "nickname", "") + "获得" + State.getStr(r[1], "title", "")
                    + money(State.getStr(r[1], "money", "0")).toPlainString() + "元");
            out.add(row);
        }
        return out;
    }

    /** 设备状态上报 (UserDevicesInfo): the account this device last used, if any. */
    static Object phoneStatus(Req req) {
        // Finds the first user whose devices include this request's device id. When deviceId gives
        // null, no lookup runs and the device counts as new.
        String device = LoginHandlers.deviceId(req);
        JsonObject u = device == null ? null : req.state.find("users", x -> LoginHandlers.hasDevice(x, device));
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        // Gson writes a null String as JSON null, so uuid is null when the request carried no
        // device id.
        d.addProperty("uuid", device);
        // isNewDevice is 1 exactly when no user matched, and in that case the user fields below
        // are left out.
        d.addProperty("isNewDevice", u == null ? 1 : 0);
        if (u != null) {
            d.addProperty("userId", u.get("id").getAsString());
            d.addProperty("nickName", State.getStr(u, "nickname", ""));
            d.addProperty("headImgUrl", State.getStr(u, "headUrl", ""));
            d.addProperty("mobile", State.getStr(u, "mobile", ""));
        }
        return d;
    }

    /** 模拟器原因: kept for the device. */
    static Object emulatorReason(Req req) {
        // Stores the request data as it came, appended to the state's emulatorReports list.
        req.state.list("emulatorReports").add(req.data);
        return null;
    }

    /** 我的 (MineDataBean). */
    static Object mineData(Req req) {
        JsonObject u = req.user();
        JsonObject acc = account(req);
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.get("id").getAsInt());
        d.addProperty("nickName", State.getStr(u, "nickname", ""));
        d.addProperty("headimgUrl", State.getStr(u, "headUrl", ""));
        d.addProperty("mobile", State.getStr(u, "mobile", ""));
        d.addProperty("realName", State.getStr(u, "realName", ""));
        d.addProperty("identityNumber", State.getStr(u, "identityNumber", ""));
        // Sent as a string and never below 1: a stored 0 or a negative joinDays shows as 1.
        d.addProperty("joinDayCount", String.valueOf(Math.max(1, State.getInt(u, "joinDays", 1))));
        d.addProperty("balance", money(State.getStr(u, "balance", "0")).toPlainString());
        d.addProperty("income", income(u).toPlainString());
        d.addProperty("gold", State.getInt(u, "gold", 0));
        // Counts the user's red-packet cards whose status is 1. A card with no status also counts,
        // because the default is 1.
        d.addProperty("addRewardMoneyCount", RedPacketHandlers.cardsOf(req).stream().filter(c -> State.getInt(c, "status", 1) == 1).count());
        // 签到: the days in a row and the money from the sign records, as the sign tab counts them
        d.addProperty("signDayDesc", "已连续签到" + SignHandlers.runDays(req) + "天");
        // signMoney is the amount for the day the next sign-in would land on. targetSignMoney is
        // the amount for day CYCLE. signTotalMoney sums what the sign records already paid.
        d.addProperty("signMoney", SignHandlers.dayMoney(req.state, SignHandlers.nextDay(req)).toPlainString());
        d.addProperty("targetSignMoney", SignHandlers.dayMoney(req.state, SignHandlers.CYCLE).toPlainString());
        d.addProperty("signTotalMoney", SignHandlers.signedTotal(req).toPlainString());
        d.addProperty("sort", State.getStr(acc, "mineSort", "2,3,4"));
        d.addProperty("inviteTitle", State.getStr(acc, "inviteTitle", ""));
        d.addProperty("numHighLight", State.getStr(acc, "inviteHighLight", ""));
        // The seed arrays are passed through as stored, or sent as empty arrays when the seed
        // lacks them.
        d.add("activityCenter", acc.has("activityCenter") ? acc.get("activityCenter") : new JsonArray());
        d.add("userRecommendList", acc.has("recommend") ? acc.get("recommend") : new JsonArray());
        return d;
    }

    /** 账号设置 (AccountSettingInfo). */
    static Object accountSetting(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.get("id").getAsInt());
        d.addProperty("nickName", State.getStr(u, "nickname", ""));
        d.addProperty("headimgUrl", State.getStr(u, "headUrl", ""));
        d.addProperty("sex", State.getInt(u, "sex", 0));
        // inviterId stays the string "0" until bindInviter sets it, and bindInviter uses that same
        // value to allow only one binding.
        d.addProperty("inviterId", State.getStr(u, "inviterId", "0"));
        d.addProperty("isShowWeChatFollow", 1);
        JsonObject encash = new JsonObject();
        encash.addProperty("realName", State.getStr(u, "realName", ""));
        // Only this reply masks the identity number. mineData and withdrawalMainInfo send it in
        // full.
        encash.addProperty("identityNumber", maskId(State.getStr(u, "identityNumber", "")));
        encash.addProperty("mobile", State.getStr(u, "mobile", ""));
        encash.addProperty("is_bindwechat", State.getInt(u, "wechatFollowed", 0));
        d.add("encashUserData", encash);
        return d;
    }

    /**
     * Keeps the first and last four characters with ten asterisks between them, whatever the
     * length: 123456789012345678 gives 1234**********5678. Ids shorter than 8 characters,
     * including the empty string, come back unchanged. changeMobile accepts this masked form as
     * proof of identity.
     */
    static String maskId(String id) {
        return id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    /** 退出登录弹窗 (LoginOutDataInfo): what the user has earned. */
    static Object logoutData(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("income", income(req.user()).toPlainString());
        return d;
    }

    /** 清除记录: the user's browse records are dropped. */
    static Object deleteRecord(Req req) {
        JsonObject u = req.user();
        // Counts before replacing, so the reply says how many records were dropped. Replacing the
        // array, instead of clearing it, also works when the field was missing.
        int n = userList(u, "browseRecords").size();
        u.add("browseRecords", new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("deleted", n);
        return d;
    }

    /** 支付宝授权码 (UploadAuthBean code, position): the stand-in SDK's code "alipay:" + account binds it. */
    static Object alipayAuth(Req req) {
        JsonObject u = req.user();
        String code = req.need("code", "授权失败");
        // Requires text after the prefix: "alipay:" alone, or any other prefix, is refused. For
        // example, "alipay:abc" stores account abc.
        if (!code.startsWith("alipay:") || code.length() <= "alipay:".length()) {
            throw ApiError.bad("支付宝授权失败");
        }
        // This overwrites any earlier bound account. withdrawal then uses this account without
        // asking for one.
        u.addProperty("alipayAccount", code.substring("alipay:".length()));
        u.addProperty("alipayBound", true);
        // BaseInfo.data is a String: the bound account
        return code.substring("alipay:".length());
    }

    /** Whether the user bound an Alipay account (alipayAuth). */
    static boolean alipayBound(JsonObject u) {
        // Gives false when the flag is absent. withdrawal itself checks alipayAccount, not this
        // flag.
        return u.has("alipayBound") && u.get("alipayBound").getAsBoolean();
    }

    /**
     * Seventeen digits followed by a digit or X/x. String.matches tests it against the whole
     * string. Only the shape is checked.
     */
    static final String ID_PATTERN = "\\d{17}[\\dXx]";

    /** 实名认证 (UploadAuthIdentityInfo mobile, authCode, realName, idcard): the code sent to the number. */
    static Object authIdentity(Req req) {
        JsonObject u = req.user();
        String mobile = LoginHandlers.checkMobile(req);
        String name = req.need("realName", "请填写真实姓名");
        String id = req.need("idcard", "请填写身份证号");
        if (!id.matches(ID_PATTERN)) {
            throw ApiError.bad("身份证号格式不正确");
        }
        String mine = State.getStr(u, "mobile", "");
        // A user who already has a mobile must verify with that same number. A user without one
        // may use any number, which then becomes theirs.
        if (!mine.isEmpty() && !mine.equals(mobile)) {
            throw ApiError.bad("请使用本账号绑定的手机号");
        }
        // The SMS code is checked only after the name, id and number have passed. A malformed id
        // therefore fails before the code is looked at.
        LoginHandlers.checkCode(req, mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("realName", name);
        // Stored upper-cased, as withdrawal also stores it, so a trailing x and X are kept the
        // same way.
        u.addProperty("identityNumber", id.toUpperCase(Locale.ROOT));
        u.addProperty("isNeedIdentity", 0);
        return null;
    }

    /** 更换手机号 (UploadChangeMobileInfo mobile, authCode, realName, identityNumber). */
    static Object changeMobile(Req req) {
        JsonObject u = req.user();
        String mobile = LoginHandlers.checkMobile(req);
        String name = req.need("realName", "请填写真实姓名");
        String id = req.need("identityNumber", "请填写身份证号");
        String realName = State.getStr(u, "realName", "");
        String mineId = State.getStr(u, "identityNumber", "");
        // 设置页带来的是账号设置里给它的打码身份证号 (maskId)
        if (!realName.isEmpty() && (!realName.equals(name) || !(mineId.equalsIgnoreCase(id) || maskId(mineId).equals(id)))) {
            throw ApiError.bad("实名信息与本账号不一致");
        }
        // The first user holding the new number. Re-entering the user's own current number passes,
        // while another user's number is refused before the code is checked.
        JsonObject other = req.state.find("users", x -> mobile.equals(State.getStr(x, "mobile", "")));
        if (other != null && other != u) {
            throw ApiError.bad("该手机号已绑定其他账号");
        }
        LoginHandlers.checkCode(req, mobile);
        u.addProperty("mobile", mobile);
        return null;
    }

    /**
     * Returns the seed's array itself, not a copy, so callers that change options must copy them,
     * as withdrawalMainInfo does.
     */
    static JsonArray options(Req req) {
        JsonObject acc = account(req);
        return acc.has("withdrawOptions") ? acc.getAsJsonArray("withdrawOptions") : new JsonArray();
    }

    /**
     * Linear search by id, returning null when nothing matches, including the -1 used when the
     * request has no id. Every option scanned needs a numeric id, since getAsInt is called on each
     * one.
     */
    static JsonObject option(Req req, int id) {
        for (JsonElement e : options(req)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Times the user has withdrawn with an option (an option may be once only: "once"). */
    static int timesUsed(JsonObject u, int optionId) {
        // A withdrawal without an optionId is read as -1 and matches no option.
        int n = 0;
        for (JsonElement e : userList(u, "withdrawals")) {
            if (State.getInt(e.getAsJsonObject(), "optionId", -1) == optionId) {
                n++;
            }
        }
        return n;
    }

    /** When the user first withdrew with an option. */
    static String usedTime(JsonObject u, int optionId) {
        // Withdrawals are appended in time order, so the first match is the earliest. Returns
        // empty when the option was never used.
        for (JsonElement e : userList(u, "withdrawals")) {
            if (State.getInt(e.getAsJsonObject(), "optionId", -1) == optionId) {
                return State.getStr(e.getAsJsonObject(), "time", "");
            }
        }
        return "";
    }

    static JsonArray withdrawalList(JsonObject u) {
        JsonArray list = new JsonArray();
        JsonArray all = userList(u, "withdrawals");
        // Walks from the end so the newest withdrawal comes first.
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject w = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            // Any way other than wxpay is titled Alipay.
            o.addProperty("title", "提现到" + ("wxpay".equals(State.getStr(w, "way", "")) ? "微信" : "支付宝"));
            o.addProperty("encashMoney", State.getStr(w, "money", "0"));
            // encashMoney and payMoney both carry the stored amount. No fee is taken, and every
            // record reads 已到账.
            o.addProperty("payMoney", State.getStr(w, "money", "0"));
            o.addProperty("processTime", State.getStr(w, "time", ""));
            o.addProperty("status", State.getInt(w, "status", 1));
            o.addProperty("statusText", "已到账");
            o.addProperty("nickName", State.getStr(w, "account", ""));
            o.addProperty("desc", "");
            list.add(o);
        }
        return list;
    }

    /** 提现页 (WithDrawaStepTwoActivity3Bean): balance, options, identity, Alipay account, records. */
    static Object withdrawalMainInfo(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("title", "提现");
        d.addProperty("userWallet", money(State.getStr(u, "balance", "0")).toPlainString());
        // The total withdrawn is summed from the records instead of being stored, so it matches
        // withdrawalList.
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : userList(u, "withdrawals")) {
            total = total.add(money(State.getStr(e.getAsJsonObject(), "money", "0")));
        }
        d.addProperty("withdrawalTotalMoney", total.toPlainString());
        d.addProperty("role", 0);
        JsonArray opts = new JsonArray();
        for (JsonElement e : options(req)) {
            // Each option is deep-copied so that the status added and the once flag removed never
            // touch the seed.
            JsonObject o = e.getAsJsonObject().deepCopy();
            // status 0 marks a once-only option the user has already used, and 1 marks any other
            // option. The same test is used by checkCashItem and withdrawal.
            boolean used = o.has("once") && o.get("once").getAsBoolean() && timesUsed(u, o.get("id").getAsInt()) > 0;
            o.addProperty("status", used ? 0 : 1);
            o.remove("once");
            opts.add(o);
        }
        d.add("options", opts);
        JsonObject identity = new JsonObject();
        identity.addProperty("realName", State.getStr(u, "realName", ""));
        identity.addProperty("identityNumber", State.getStr(u, "identityNumber", ""));
        identity.addProperty("mobile", State.getStr(u, "mobile", ""));
        // isReal depends only on whether an identity number is stored, not on realName.
        identity.addProperty("isReal", State.getStr(u, "identityNumber", "").isEmpty() ? 0 : 1);
        identity.addProperty("nickName", State.getStr(u, "nickname", ""));
        identity.addProperty("headimgUrl", State.getStr(u, "headUrl", ""));
        d.add("identity", identity);
        JsonObject ali = new JsonObject();
        ali.addProperty("account", State.getStr(u, "alipayAccount", ""));
        ali.addProperty("headimgUrl", "");
        JsonObject encash = new JsonObject();
        encash.add("ali", ali);
        encash.add("wx", new JsonObject());
        d.add("encash", encash);
        d.add("withdrawalList", withdrawalList(u));
        d.addProperty("alipayDownloadText", "没有支付宝？点此下载");
        d.addProperty("alipayDownloadUrl", "https://render.alipay.com/p/s/i");
        return d;
    }

    /** 提现档位校验 (WithDrawalCashItemCheckBean): 1 可提现, 2 余额不足, 3 该档已提现过. */
    static Object checkCashItem(Req req) {
        JsonObject u = req.user();
        // A missing id is read as -1, which matches no option and is refused.
        JsonObject o = option(req, req.num("id", -1));
        if (o == null) {
            throw ApiError.bad("提现档位不存在");
        }
        BigDecimal need = money(State.getStr(o, "money", "0"));
        BigDecimal balance = money(State.getStr(u, "balance", "0"));
        int status;
        // Same order as withdrawal: a used once-only option reports 3 even when the balance is
        // also short.
        if (o.has("once") && o.get("once").getAsBoolean() && timesUsed(u, o.get("id").getAsInt()) > 0) {
            status = 3;
        } else if (balance.compareTo(need) < 0) {
            status = 2;
        } else {
            status = 1;
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        if (status != 1) {
            d.addProperty("title", status == 2 ? "余额不足" : "该档位只能提现一次");
            // Example: need 10.00 with balance 3.50 gives 还差6.50元. Status 3 instead names the date
            // of the first use from usedTime.
            d.addProperty("subtitle", status == 2 ? "还差" + need.subtract(balance).toPlainString() + "元，做任务赚更多"
                    : "您已于" + usedTime(u, o.get("id").getAsInt()) + "提现过" + need.toPlainString() + "元，请选择其他金额");
            d.addProperty("leftBtn", "去签到");
            d.addProperty("rightBtn", "去做任务");
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("title", "签到红包");
            // The sign-packet amount comes from the state's settings, with 0.50 when unset.
            item.addProperty("money", req.state.setting("signPacketMoney", "0.50"));
            item.addProperty("uint", "元");
            item.addProperty("subtitle", "每天签到领现金");
            item.addProperty("tipTitle", "提示：");
            item.addProperty("tip", "连续签到奖励更多");
            items.add(item);
            d.add("items", items);
        }
        return d;
    }

    /**
     * 提现 (UploadWithDrawalBean id, code, way, idcard, realname, mobile, alipay) -> TaskSuccessInfo
     * data {status 1 done / 2 failed, title, receiveMoney, receiveAccount, receiveMethod, userBalance}.
     * The SMS code sent to the mobile (GET_AUTH_CODE) is checked; way "wxpay" needs a bound WeChat
     * (else 2020), "alipay" an account (the bound one or the one typed); the real name is kept on
     * the first withdrawal. A failure leaves the balance.
     */
    static Object withdrawal(Req req) {
        JsonObject u = req.user();
        JsonObject o = option(req, req.num("id", -1));
        if (o == null) {
            throw ApiError.bad("请选择提现金额");
        }
        String mobile = req.need("mobile", "请输入手机号码");
        String code = req.need("code", "请输入验证码");
        // Looks up the code stored for this mobile in smsCodes. A missing or different code
        // throws, leaving the code stored and everything else unchanged.
        JsonElement sent = req.state.obj("smsCodes").get(mobile);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        // The matched code is removed before any other check. A later refusal or status-2 failure
        // still uses it up, and a retry needs a new code.
        req.state.obj("smsCodes").remove(mobile);
        boolean wx = "wxpay".equals(req.str("way"));
        // WeChat only needs a wechatBound key to be present, whatever its value. Without it, the
        // request is refused with error 2020 instead of a status-2 reply.
        if (wx && !u.has("wechatBound")) {
            throw new ApiError(2020, "请先绑定微信");
        }
        BigDecimal need = money(State.getStr(o, "money", "0"));
        BigDecimal balance = money(State.getStr(u, "balance", "0"));
        JsonObject d = new JsonObject();
        String fail = null;
        // WeChat records the nickname as the account. Alipay uses the stored account, or the
        // trimmed typed one when none is stored, and fails when both are empty.
        String account = wx ? State.getStr(u, "nickname", "") : State.getStr(u, "alipayAccount", "");
        if (!wx && account.isEmpty()) {
            account = req.str("alipay") == null ? "" : req.str("alipay").trim();
            if (account.isEmpty()) {
                fail = "请输入支付宝账号";
            }
        }
        // Name and id are taken from the request only while the user has no real name. They are
        // saved at once, so they stay even if the once-only or balance check below fails.
        if (fail == null && State.getStr(u, "realName", "").isEmpty()) {
            String name = req.str("realname");
            String id = req.str("idcard");
            if (name == null || name.trim().isEmpty() || id == null || !id.trim().matches(ID_PATTERN)) {
                fail = "请填写正确的姓名和身份证号";
            } else {
                u.addProperty("realName", name.trim());
                u.addProperty("identityNumber", id.trim().toUpperCase(Locale.ROOT));
            }
        }
        // The checks run in order (account, identity, once-only, balance), and only the first
        // failure is reported.
        if (fail == null && o.has("once") && o.get("once").getAsBoolean() && timesUsed(u, o.get("id").getAsInt()) > 0) {
            fail = "该档位只能提现一次";
        }
        if (fail == null && balance.compareTo(need) < 0) {
            fail = "余额不足";
        }
        // A failure answers status 2 with the reason in both subtitle and errmsg. The balance and
        // withdrawals are left untouched.
        if (fail != null) {
            d.addProperty("status", 2);
            d.addProperty("title", "提现失败");
            d.addProperty("subtitle", fail);
            d.addProperty("errmsg", fail);
            return d;
        }
        if (!wx) {
            // A typed Alipay account is stored only on success, and later withdrawals then reuse
            // it.
            u.addProperty("alipayAccount", account);
        }
        // Example: balance 12.30 and an option of 10 give 2.30, stored as the new balance string.
        BigDecimal left = balance.subtract(need);
        u.addProperty("balance", left.toPlainString());
        JsonObject w = new JsonObject();
        // Ids number the user's withdrawals from 1, taken from the count before this one is
        // appended.
        w.addProperty("id", userList(u, "withdrawals").size() + 1);
        w.addProperty("optionId", o.get("id").getAsInt());
        w.addProperty("money", need.toPlainString());
        w.addProperty("way", wx ? "wxpay" : "alipay");
        w.addProperty("account", account);
        w.addProperty("time", now());
        w.addProperty("status", 1);
        userList(u, "withdrawals").add(w);
        d.addProperty("status", 1);
        d.addProperty("title", "提现成功");
        d.addProperty("subtitle", "提现金额将打入您的" + (wx ? "微信" : "支付宝"));
        d.addProperty("userPrice", need.toPlainString());
        d.addProperty("receiveMoney", need.toPlainString());
        d.addProperty("receiveAccount", account);
        d.addProperty("receiveMethod", wx ? "微信" : "支付宝");
        d.addProperty("userBalance", left.toPlainString());
        return d;
    }

    /** 提现明细 (WithdrawalHistoryInfo: data is the list). */
    static Object withdrawalHistory(Req req) {
        return withdrawalList(req.user());
    }

    /** The user's income records (all, or of one kind: "talent", "redPackage"), by day, newest first. */
    static List<Map.Entry<String, List<JsonObject>>> days(JsonObject u, String kind) {
        // LinkedHashMap keeps keys in first-seen order. Because the scan runs from the newest
        // record, days come out newest first and each day lists its records newest first.
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        JsonArray all = userList(u, "incomeRecords");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            // A null kind takes every record. Otherwise a record without a kind is skipped.
            if (kind != null && !kind.equals(State.getStr(r, "kind", ""))) {
                continue;
            }
            String time = State.getStr(r, "time", "");
            // The key is the yyyy-MM-dd part of the time. A time shorter than ten characters,
            // including the empty one, is used whole as its own key.
            days.computeIfAbsent(time.length() >= 10 ? time.substring(0, 10) : time, k -> new ArrayList<>()).add(r);
        }
        return new ArrayList<>(days.entrySet());
    }

    static BigDecimal sum(List<JsonObject> records) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : records) {
            sum = sum.add(money(State.getStr(r, "money", "0")));
        }
        return sum;
    }

    /** One page (page from 1) of the days. */
    static List<Map.Entry<String, List<JsonObject>>> page(Req req, List<Map.Entry<String, List<JsonObject>>> days) {
        // Page and size below 1 are raised to 1, and both bounds are clamped to the list size.
        // Example: 20 days with size 15 gives days 15 to 19 on page 2 and an empty list on page 3.
        int page = Math.max(1, req.num("page", 1));
        int size = Math.max(1, req.num("pageSize", 15));
        return days.subList(Math.min(days.size(), (page - 1) * size), Math.min(days.size(), page * size));
    }

    /** 赚钱明细 / 达人任务明细 (MakeMoneyDetailInfo): income records by day. */
    static JsonObject moneyDetail(Req req, String kind) {
        JsonObject u = req.user();
        List<Map.Entry<String, List<JsonObject>>> days = days(u, kind);
        JsonArray daylist = new JsonArray();
        // count and taskFinishCount cover all matching days, while daylist holds only the
        // requested page.
        int count = 0;
        int tasks = 0;
        for (Map.Entry<String, List<JsonObject>> day : days) {
            count += day.getValue().size();
            for (JsonObject r : day.getValue()) {
                // 红包、邀请奖励和奖金（日榜、摇号等）不算完成的任务
                String title = State.getStr(r, "title", "");
                if (!"redPackage".equals(State.getStr(r, "kind", "")) && !title.contains("红包") && !title.contains("邀请") && !title.contains("奖金")) {
                    tasks++;
                }
            }
        }
        for (Map.Entry<String, List<JsonObject>> day : page(req, days)) {
            JsonArray list = new JsonArray();
            for (JsonObject r : day.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", State.getStr(r, "title", ""));
                item.addProperty("money", State.getStr(r, "money", "0"));
                item.addProperty("createdTime", State.getStr(r, "time", ""));
                item.addProperty("createdDate", day.getKey());
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("createdDate", day.getKey());
            o.addProperty("dayTotalMoney", sum(day.getValue()).toPlainString());
            o.add("list", list);
            daylist.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", count);
        d.addProperty("taskFinishCount", tasks);
        d.add("daylist", daylist);
        return d;
    }

    static Object makeMoneyDetail(Req req) {
        return moneyDetail(req, null);
    }

    static Object talentTaskDetail(Req req) {
        return moneyDetail(req, "talent");
    }

    /** 红包明细 (RedPackageDetailInfo: data = days {date, totalMoney, list}). */
    static Object redPackageDetail(Req req) {
        JsonArray out = new JsonArray();
        // Only records of kind redPackage, paged by day like moneyDetail but with no totals across
        // all days.
        for (Map.Entry<String, List<JsonObject>> day : page(req, days(req.user(), "redPackage"))) {
            JsonArray list = new JsonArray();
            for (JsonObject r : day.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", State.getStr(r, "title", ""));
                item.addProperty("money", State.getStr(r, "money", "0"));
                item.addProperty("sendTime", State.getStr(r, "time", ""));
                item.addProperty("remark", "");
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", day.getKey());
            o.addProperty("totalMoney", sum(day.getValue()).toPlainString());
            o.add("list", list);
            out.add(o);
        }
        return out;
    }

    /** A user's invite code: 8 digits of the id. */
    static String inviteCode(JsonObject u) {
        // The code is inviteNo as text, so users are matched by comparing these strings.
        return String.valueOf(inviteNo(u));
    }

    /** The user's number that NewInviteActivity shows as 我的邀请码 (the bean's userId): 8 digits, as the bind dialog takes. */
    static int inviteNo(JsonObject u) {
        // Adds 10000000 to the id: user 42 gives 10000042. The result has eight digits only while
        // the id stays below 90000000.
        return 10000000 + u.get("id").getAsInt();
    }

    static JsonObject inviterOf(Req req, JsonObject me) {
        String code = req.need("inviteCode", "请输入邀请码");
        // Compares the code with every user's inviteCode. The caller's own code gives null, the
        // same as an unknown code.
        JsonObject inviter = req.state.find("users", x -> inviteCode(x).equals(code));
        return inviter == me ? null : inviter;
    }

    /** 查询邀请码 (CheckInviteCodeResponseBean): the inviter of the code; not oneself. */
    static Object checkInviter(Req req) {
        JsonObject inviter = inviterOf(req, req.user());
        JsonObject d = new JsonObject();
        // false covers both an unknown code and the caller's own code.
        d.addProperty("inviterStatus", inviter != null);
        if (inviter != null) {
            d.addProperty("nickName", State.getStr(inviter, "nickname", ""));
            d.addProperty("headimgUrl", State.getStr(inviter, "headUrl", ""));
            d.addProperty("bindingType", 1);
        }
        return d;
    }

    /** 绑定邀请人: once per user; the inviter keeps the list of the users it invited. */
    static Object bindInviter(Req req) {
        JsonObject u = req.user();
        // An inviterId of "0", or no inviterId at all, means unbound. Any other value refuses a
        // second binding.
        if (!State.getStr(u, "inviterId", "0").equals("0")) {
            throw ApiError.bad("已绑定过邀请人");
        }
        JsonObject inviter = inviterOf(req, u);
        if (inviter == null) {
            throw ApiError.bad("邀请码不存在");
        }
        u.addProperty("inviterId", inviter.get("id").getAsString());
        // The invitee's id is added to the inviter's invitees list, which inviteData and
        // randomRewardStatus count. The inviter is then paid inviteReward from the seed, 2.00 when
        // unset, under the title the marquee looks for.
        userList(inviter, "invitees").add(u.get("id").getAsInt());
        // 邀请人按人入账 (inviteData 的已入账奖励)
        HomeHandlers.credit(inviter, money(State.getStr(account(req), "inviteReward", "2.00")), "邀请好友奖励");
        JsonObject d = new JsonObject();
        d.addProperty("inviterStatus", true);
        d.addProperty("nickName", State.getStr(inviter, "nickname", ""));
        return d;
    }

    static JsonObject info(String count, String title, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("title", title);
        o.addProperty("unit", unit);
        return o;
    }

    /** 随机奖励: 0 no friend joined yet, 1 claimable, 2 claimed. */
    static int randomRewardStatus(JsonObject u) {
        // Once claimed, the stored randomInviteReward key keeps the status at 2 whatever the
        // invitees. Otherwise a single invitee is enough for 1.
        if (u.has("randomInviteReward")) {
            return 2;
        }
        return userList(u, "invitees").size() > 0 ? 1 : 0;
    }

    /** 邀请好友 (NewInviteDataBean): the user's invitees, what they brought, the share texts, others' invite rewards. */
    static Object inviteData(Req req) {
        JsonObject u = req.user();
        JsonObject acc = account(req);
        BigDecimal per = money(State.getStr(acc, "inviteReward", "2.00"));
        JsonArray invitees = userList(u, "invitees");
        // The earned total is inviteReward times the invitee count, recomputed from the current
        // seed amount. For example, 3 invitees at 2.00 give 6.00.
        BigDecimal got = per.multiply(BigDecimal.valueOf(invitees.size()));
        JsonObject d = new JsonObject();
        d.addProperty("userId", inviteNo(u));
        d.addProperty("plan", 2);
        d.addProperty("hasRewardMoney", got.toPlainString());
        JsonArray infos = new JsonArray();
        infos.add(info(String.valueOf(invitees.size()), "已邀请好友", "人"));
        infos.add(info(got.toPlainString(), "已获得奖励", "元"));
        infos.add(info(per.toPlainString(), "每邀请1人得", "元"));
        d.add("inviteInfo", infos);
        JsonArray records = new JsonArray();
        for (JsonElement e : invitees) {
            // Each stored int id is resolved through byId into the friend's nickname and head
            // picture.
            JsonObject f = req.state.byId("users", e.getAsInt());
            JsonObject r = new JsonObject();
            r.addProperty("nickName", State.getStr(f, "nickname", ""));
            r.addProperty("headImgUrl", State.getStr(f, "headUrl", ""));
            r.addProperty("description", "已注册");
            r.addProperty("rewardMoney", per.toPlainString());
            records.add(r);
        }
        d.add("inviteRecord", records);
        d.add("inviteStep", acc.has("inviteSteps") ? acc.get("inviteSteps") : new JsonArray());
        d.add("rewardCard", acc.has("inviteCards") ? acc.get("inviteCards") : new JsonArray());
        // 跑马灯: 别的用户入账的邀请奖励
        d.add("horseList", othersIncome(req, u, "headImgUrl", "description", "邀请好友奖励", "邀请随机奖励"));
        String link = "https://invite.app.example/?code=" + inviteCode(u);
        d.addProperty("inviteUrl", link);
        d.addProperty("wechatShare", link);
        d.addProperty("wechatCircleShare", link);
        d.addProperty("wechatShareTitle", State.getStr(acc, "inviteTitle", ""));
        d.addProperty("wechatShareDescription", "我的邀请码 " + inviteCode(u));
        d.addProperty("randomLoginRewardStatus", randomRewardStatus(u));
        return d;
    }

    /** 领取随机邀请奖励 (NewInviteRandomInviteBean): once, after a friend joined; adds to the balance. */
    static Object randomInvite(Req req) {
        JsonObject u = req.user();
        // Only status 1 may claim. 2 and 0 get their own refusal texts.
        if (randomRewardStatus(u) != 1) {
            throw ApiError.bad(randomRewardStatus(u) == 2 ? "奖励已领取" : "邀请好友后才能领取");
        }
        // The amount comes from the seed, 0.88 when unset. It is stored as the claimed marker and
        // added to the balance: 1.20 plus 0.88 gives 2.08.
        BigDecimal reward = money(State.getStr(account(req), "randomInviteReward", "0.88"));
        u.addProperty("randomInviteReward", reward.toPlainString());
        u.addProperty("balance", money(State.getStr(u, "balance", "0")).add(reward).toPlainString());
        // The record has no kind, so it shows in 赚钱明细 but not in the red-packet detail. Its title
        // contains 邀请, so it is not counted as a task, and other users' invite marquee picks it
        // up.
        JsonObject rec = new JsonObject();
        rec.addProperty("title", "邀请随机奖励");
        rec.addProperty("money", reward.toPlainString());
        rec.addProperty("time", now());
        userList(u, "incomeRecords").add(rec);
        JsonObject d = new JsonObject();
        d.addProperty("rewardMoney", reward.toPlainString());
        return d;
    }

    /** 游客模式首页 (TouristsModeMainData): the tasks of the state, read-only. */
    static Object touristsModeMain(Req req) {
        JsonObject acc = account(req);
        JsonObject d = new JsonObject();
        JsonArray rec = new JsonArray();
        // One row per task in the state, with stock shown as 剩余N份. Nothing is written.
        for (JsonElement e : req.state.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("iconUrl", State.getStr(t, "iconUrl", ""));
            o.addProperty("itemName", State.getStr(t, "appName", ""));
            o.addProperty("price", State.getStr(t, "price", "0"));
            o.addProperty("description", "剩余" + State.getInt(t, "stock", 0) + "份");
            rec.add(o);
        }
        d.add("todayRecommend", rec);
        d.add("topMenu", acc.has("touristsMenu") ? acc.get("touristsMenu") : new JsonArray());
        JsonObject packet = new JsonObject();
        packet.addProperty("title", "新人红包");
        packet.addProperty("price", State.getStr(acc, "newUserPacket", "0.30"));
        d.add("packet", packet);
        return d;
    }

    /** 游客模式赚钱榜 (PeckMainInfo.InComeRankBean list): the peck tab's rank, by the income of the period the type names (1 日 today, 2 周 the last 7 days, 3 总 all). */
    static Object touristsModeMakeMoney(Req req) {
        return PeckHandlers.makeMoneyList(req);
    }
}

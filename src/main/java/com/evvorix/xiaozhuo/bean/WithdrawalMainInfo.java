/*
 * Describes a withdrawal page response as public fields with no methods: a code, a message and a
 * DataBean. DataBean holds account details, int flags, limits kept as strings and a list of
 * MoneyOption choices.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class WithdrawalMainInfo {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int oneCashIsAdv;
        public String dispatch;
        public String bindwechatUrl;
        public String balance;
        /**
         * Stays null until assigned; each MoneyOption pairs an int id with a label and a money
         * string.
         */
        public List<MoneyOption> moneyOptions;
        public String realName;
        public DiamondsTaskAddRewardInfo diamondsTaskAddReward;
        public String identityNumber;
        public String headimgUrl;
        public String encashSubTitle;
        public int status;
        public String nickName;
        public int isVip;
        public String mobile;
        public int isSignLeast;
        public String todayOneCashCount;
        public String alipay;
        public int isOneCash;
        public int isInviteMaster;
        public int isSignSuccessToday;
        public int isNoOneCash;
        public String todayOneCashLimit;
        public int isTwentyEncash;
        public int isValidateCode;
    }

    public static class MoneyOption {

        public String label;
        public int id;
        public String money;
        public int isRealName;
        public  int cashIsAdv;
    }
}

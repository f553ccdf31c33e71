/*
 * Holds a response of an int code, a String message and one Extra payload as public fields with no
 * methods, so code reads and writes them directly. Extra keeps its amounts and counts mostly as
 * Strings and nests an array of RecommendList entries.
 */
package com.evvorix.xiaozhuo.bean;

public class MyFragmentInfo {

    public int code;
    public String message;
    /**
     * Null until assigned, so check it before reading any Extra field.
     */
    public Extra data;

    public static class Extra {

        public String userId;
        public String nickName;
        public String headimgUrl;
        public int isVip;
        public String vipLevel;
        public String vipLevelIocn;
        public String money;
        public String encash;
        public String encashTitle;
        public String balance;
        public String redPackMoney;
        public String redEnvelope;
        public String surplusLuckyBag;
        public String income;
        public String extendVipSumMoney;
        public String targetSignMoney;
        public String signMoney;
        public String signDayDesc;
        public String userSignCount;
        public String signTotalMoney;
        public int quckilyReciveOne;
        public String[] userWalletList;
        /**
         * An array stays null when never assigned, which differs from an empty array, so both
         * cases need handling.
         */
        public RecommendList[] userRecommendList;

        public String mobile;
        public String realName;
        public String identityNumber;
        public String sort;
        public String joinDayCount;
        public int addRewardMoneyCount;
        public String moneyTip;
    }

    public static class RecommendList {

        public String iconUrl;
        public String title;
        public String linkUrl;
        public int isNeedCookie;
    }
}

package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * 游戏冲榜主页 (RANK_MAIN_URL): the period, the ranked users with the games they earned from, the
 * caller's own place and a recommended game; for CplRankActivity.
 */
public class RankMainInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        // 活动时间
        public String activityTime;
        // 本期结算时间
        public String settlementTime;
        public List<UserRankInfo> rankList;
        public MyRankInfo myRank;
        public RecommendTask recommendTask;
        // 规则: title / desc per section
        public List<String> ruleTitles;
        public List<String> ruleDescs;
    }

    public static class UserRankInfo {
        public String headimgUrl;
        public String nickName;
        // 本期收入
        public String reciveMoney;
        // 冲榜奖励
        public String rewardMoney;
        public List<ItemTaskInfo> itemInfo;
    }

    public static class ItemTaskInfo {
        public int taskId;
        public String iconUrl;
        public String itemName;
        public String reciveMoney;
        // 1 安卓 2 iOS
        public int platfrom;
        public int isNewUserRedPacket;
        public int newUserRedPacketType;
    }

    public static class MyRankInfo {
        public String headimgUrl;
        // 0 = 未上榜
        public int rank;
        public String reciveMoney;
        public String rankStatus;
        // 距上一名差额
        public String difference;
    }

    public static class RecommendTask {
        public int taskId;
        public String iconUrl;
        public String itemName;
        public String allMoney;
        public String currentMoney;
        public String itemPrice;
        public String itemRule;
        public String marquee;
        public String stage;
        public String surplusTime;
    }

    // 冲榜结算弹窗 (CplRankRewardFragment, temp cache "rankDialogData"): first place and the caller's result
    public static class DialogInfo {
        public String firstHeadimgUrl;
        public String firstNickname;
        // 第一名奖励
        public String money;
        // 活动时间
        public String text;
        // 0 = 未上榜
        public int mySort;
        public String rewardMoney;
        public String moneyImg;
    }
}

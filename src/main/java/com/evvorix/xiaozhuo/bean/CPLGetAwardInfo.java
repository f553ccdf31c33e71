/*
 * Serializable reward-popup data: a DataBean of reward texts, int flags, a rank summary and an
 * array of popup items. DataBean and CplRankData both implement Serializable, so they can be
 * serialized with the outer object.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

/**
 * 领取CPL金币弹窗数据
 */
public class CPLGetAwardInfo implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {

        public String rewardMoneyWechat;
        public String rewardMoneyWallet;
        public String rewardCard;
        public String rewardCardDesc;
        public String videoRemark;
        public String subTitle;
        private int changeCardNum;
        private int shakeCardNum;
        public String status;

        public int isUsedRealCard;
        public int isVip;//是否是VIP
        public String userPrice;
        public int cplRewardDimensionId;//维度ID(1: 任务总数 2：接单渠道总数)
        public CplRankData cplRank;//排行相关信息
        /**
         * The element type is declared in TaskSuccessInfo; Java serialization of DataBean succeeds
         * only if that type is also Serializable whenever this array is non-null.
         */
        public TaskSuccessInfo.PopItemData[] rewardPopData;

        public int getChangeCardNum() {
            return changeCardNum;
        }

        public int getShakeCardNum() {
            return shakeCardNum;
        }
    }
    public static class CplRankData implements  Serializable{
        public String myReciveMoney;//我领的钱数
        public String firstReciveMoney;//第一领的钱数
        public String differ;//相差金额
        public int mySort;//我的排名
    }
}

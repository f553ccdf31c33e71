/*
 * Response envelope for receiving a red packet. It and its nested types implement Serializable.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

public class RedPackageReceiveBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {
        public String buttonDesc;
        public int isTalentPop;
        public String receiveAccount;
        public String receiveMethod;
        public String receiveMoney;
        public String receiveTitle;
        public String rewardDesc;
        public String sendCompanyName;
        public String sendContent;
        public String sendWay;
        public String userBalance;
        public String wechatImg;
        /**
         * These element types are borrowed from RedPackageDetailBean and TaskSuccessInfo, so a
         * change to either of those types changes this payload too.
         */
        public RedPackageDetailBean.RedPackageItem[] packetList;
        public TaskSuccessInfo.PopItemData[] rewardPopData;
    }

    /**
     * This is a different type from RedPackageDetailBean.TaskItem despite the same simple name.
     * References to either one need the outer class name to avoid confusion.
     */
    public static class TaskItem implements Serializable {
        public int taskDataId;
        public int taskId;
        public String itemName;
        public String rewardMoney;
        public String iconUrl;
        public String stage;
        public int rewardStatus;
        public int rewardType;
        public String rewardMsg;
        public String markWords;
        public int isBigger;
        public String headImg;
        public int sourceId;
        public String rewardName;
    }
}

/*
 * Response model for the in-progress task page: code, message and a DataBean that groups the
 * current task, tab-and-list sections, new-user packet data, a float tag, search CPL entries and
 * failure-check data. All members are public fields with no logic. Several detail types reuse
 * DailyTaskBean for their allTask field. The outer class is Serializable, but among the nested
 * types only DailyTaskBean and SearchCplTaskBean are.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

/**
 * Java serialization of this object works only while data is null, because DataBean and most of
 * the types it reaches don't implement Serializable, and writing them throws
 * NotSerializableException.
 */
public class UnderWayTaskBean implements Serializable {


    public DataBean data;
    public int code;
    public String message;


    /**
     * A tab entry shared by the cpl, cpa and giveUpOrFinish sections through their tagList arrays.
     */
    public static class TaskTabBean {
        public int tagId;
        public String tagName;
    }

    public static class LastlyTaskBean {
        public int taskDataId;
        public int taskId;
        public String iconUrl;
        public int isNewUserRedPacket;
        public DailyTaskBean allTask;
        public String floatText;
        public int newUserRedPacketType;
    }

    public static class NewUserRedPackage {
        public int redPacketType;
        public String redPacketName;
        public String redPacketMoney;
        public String remark;
        public String leastRewardMoney;
        public String leastRewardCount;
        public String iconUrl;
        public String buttonMsg;
    }

    /**
     * Holds the main and second task ids side by side. Only the comments give meaning to
     * expireTime and serverTime, and nothing here works out remaining time from them.
     */
    public static class UnderwayTask {
        public long expireTime;             //过期时间
        public long serverTime;             //服务器当前时间
        public int taskDataId;
        public int taskId;
        public int taskTypeId;
        public int mainTaskId;
        public String mainAppName;
        public int secondTaskId;
        public String secondAppName;
        public DailyTaskBean allTask;
        public String iconUrl;
        public String itemName;
        public String description;
        public String buttonMsg;
        public int packetType;            //红包类型
        public String taskPacketMsg;
        public String smallText;//展示在任务名称下面的小字
        public String price;//价格
    }

    /**
     * Two parallel arrays; nothing enforces equal lengths, so a reader pairing taskId[i] with
     * iconUrl[i] must bound i by the shorter array.
     */
    public static class DailyTaskBean implements Serializable {
        public int[] taskId;
        public String[] iconUrl;
    }

    public static class DiamondsTaskBean {
        public int taskId;
        public int taskDataId;
        public int ruleType;
        public DailyTaskBean allTask;
        public String iconUrl;
        public String itemName;
        public String markWords;
        public String rewardMoney;
        public int rewardType;
        public String[] headImgData;
        public int isNewUserRedPacket;
        public int newUserRedPacketType;
        public int itemId;
        public String rewardCount;
    }

    /**
     * Carries both main and second task id/dataId pairs; isVip and vipLevel are independent ints
     * with no rule linking them here.
     */
    public static class GoldTaskDetailBean {
        public int taskId;
        public int taskDataId;
        public int secondTaskId;
        public int secondTaskDataId;
        public String secondIconUrl;
        public DailyTaskBean allTask;
        public String iconUrl;
        public String mainIconUrl;
        public String mainAppName;
        public String secondAppName;
        public String alertMsg;
        public String itemName;
        public String rewardMoney;
        public String price;
        public int isNewUserRedPacket;
        public int newUserRedPacketType;
        public int mainTaskId;
        public int mainTaskDataId;
        public int rewardType;
        public int taskTypeId;
        public int isVip;
        public int vipLevel;
    }

    public static class ResetTaskDetailBean {
        public int taskId;
        public int taskDataId;
        public int secondTaskId;
        public int secondTaskDataId;
        public String secondIconUrl;
        public String iconUrl;
        public String mainIconUrl;
        public String itemName;
        public int mainTaskId;
        public int mainTaskDataId;
        public int taskTypeId;
        public int canDoType;
    }

    /**
     * One of only two nested types here that are Serializable, so arrays of it can be written with
     * Java serialization on their own.
     */
    public static class SearchCplTaskBean implements Serializable {
        public String iconUrl;
        public String currentMoney;
        public String totalMoney;
        public int taskId;
        public int rewardType;
        public int itemId;
        public String itemName;
        public int taskTypeId;
        public String rollingMsg;
        public DailyTaskBean allTask;
        public int isNewUserRedPacket;
        public String buttonMoney;
        public int newUserRedPacketType;
        public int taskDataId;
        public String stageText;
    }

    public static class TaskBean {
        public TaskTabBean[] tagList;
        public DiamondsTaskBean[] list;
    }

    /**
     * Differs from TaskBean and ResetTaskBean only by the extra tagId; nothing here checks that
     * tagId appears in tagList.
     */
    public static class GoldTaskBean {
        public int tagId;
        public TaskTabBean[] tagList;
        public GoldTaskDetailBean[] list;
    }

    public static class ResetTaskBean {
        public TaskTabBean[] tagList;
        public ResetTaskDetailBean[] list;
    }

    /**
     * Every section may be null independently; the int flags default to 0 when unset.
     */
    public static class DataBean {
        public UnderwayTask underwayTask;
        public String cpdIcon;
        public TaskBean cpl;
        public ResetTaskBean giveUpOrFinish;
        public GoldTaskBean cpa;
        public NewUserRedPackage newUserRedPacket;
        public LastlyTaskBean floatTag;
        public int isShowGiveUpOrFinish;
        public int isShowEmptyPage;
        public SearchCplTaskBean[] searchCplData;
        public String tomorrowTotalMoney;
        public String topDesc;
        /**
         * failCheckIdStr, failCheckCount and failCheckIcon are set separately, and nothing keeps
         * the count equal to the icon array's length.
         */
        public String failCheckIdStr;
        public int failCheckCount;
        public String[] failCheckIcon;
        public RandomAlipayPacket randomAlipayPacket;
    }

    /**
     * Plain holder with no accessors; the meaning of type and adPlatform values isn't defined
     * here.
     */
    public static class RandomAlipayPacket {
        //红包类型
        public int type;
        public String icon;
        public String adCode;
        public int adPlatform;
    }

}

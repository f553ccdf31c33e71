/*
 * Describes a red-packet detail response. It is an envelope of code, data and message whose
 * DataBean gathers texts, counters, long time values, and arrays of tasks, packets and reward
 * notices. Every class here, including each nested one, implements Serializable, so the whole
 * object graph can pass through Java serialization.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

public class RedPackageDetailBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {
        public String bindPhonePacketLine;
        public String bottomDescription;
        public String guideDescription;
        public String guideDescriptionHighLight;
        public String packetMoney;
        public String packetNotice;
        public String popReceivePacketDesc;
        public String goldPacketMoney;
        public String goldPacketRealMoney;
        public String rewardMsg;
        public String popDescription;
        public String popDescriptionHighLight;
        public String popDescriptionIcon;
        public String popPackageName;
        public String popTitle;
        public String popButtonDescription;
        public int isShowPop;

        public String taskTitle;

        /**
         * These are plain counters. Any progress ratio built from them must guard against
         * totalCount being 0; for example, 3 of 0 would divide by zero.
         */
        public int successCount;
        public int totalCount;

        public int isSingleMoney;
        public String description;
        /**
         * Each array stays null until assigned, so reading its length needs a null check first.
         */
        public TaskItem[] taskList;
        public RedPackageItem[] packetList;

        public int videoSuccessCount;
        public int videoNeedCount;
        /**
         * The three long values are stored as given; no unit conversion happens in this class.
         */
        public long serviceTime;
        public long startTime;
        public long validTime;

        public String nextPacketTitle;
        /**
         * Created eagerly with empty strings and packetType 0, so reading its fields right after
         * constructing DataBean never meets null strings.
         */
        public NextPacketData nextPacketData = new NextPacketData();
        public String videoPosition;
        public RewardNoticeItem[] rewardList;
    }

    /**
     * Its defaults back that eager instance: every field starts as an empty string or 0 rather
     * than null.
     */
    public static class NextPacketData implements Serializable {
        public String packetName = "";
        public int packetType = 0;
        public String packetMoney = "";
        public String alertMsg = "";
        public String buttonMsg = "";
        public String packetIconUrl = "";
    }

    public static class RedPackageItem implements Serializable {

        public String packetMoney;
        public String packetName;
        public int packetStatus;
        public String title;
        public int packetType;
    }

    public static class TaskItem implements Serializable {
        public int downloadMethod;
        public int itemId;
        public int taskId;
        public int subStatus;
        public int taskDataId;
        public String itemName;
        public int downloadProgress;
        public String iconUrl;
        public String title;
        public String taskDescription;
        public int status;
        public String buttonMsg;
        public String downloadUrl;
        public String packageName;
        public String packageSize;
        public String taskDescriptionHighLight;
    }

    /**
     * VideoData groups VideoItem entries in its list array. Each VideoItem carries its own taskId
     * and taskDataId.
     */
    public static class VideoData implements Serializable {
        public String icon;
        public String rewardMoney;
        public String rewardMsg;
        public String description;
        public VideoItem[] list;
    }

    public static class VideoItem implements Serializable {
        public int status;
        public int videoPlat;
        public String videoCode;
        public int taskId;
        public int taskDataId;
    }

    /**
     * Entry of rewardList, holding display texts only.
     */
    public static class RewardNoticeItem implements Serializable {
        public String title;
        public String timeDesc;
        public String iconUrl;
    }
}

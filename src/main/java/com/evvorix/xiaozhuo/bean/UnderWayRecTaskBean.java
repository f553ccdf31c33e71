/*
 * Serializable response model for a list of task records: an array of DataBean entries plus a code
 * and message. Each entry is a flat set of public fields with no methods. Its allTask field reuses
 * UnderWayTaskBean.DailyTaskBean, which is Serializable, so an entry stays serializable with that
 * field filled.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

public class UnderWayRecTaskBean implements Serializable {

    /**
     * Array, not a list: null when unset. Its length is fixed once assigned.
     */
    public DataBean[] data;

    public int code;

    public String message;


    public static class DataBean implements Serializable {


        public int taskTypeId;//任务类型
        public int ruleType;
        public int mainTaskId;
        public int mainTaskDataId;
        public int secondTaskId;
        public int secondTaskDataId;
        public String mainIconUrl;
        public String secondIconUrl;
        public String mainAppName;
        public String secondAppName;
        public UnderWayTaskBean.DailyTaskBean allTask;
        public String iconUrl;
        public int taskId;
        public int taskDataId;
        public String itemName;
        public int rewardType;
        public String rewardCount;
        public String price;
        public String rewardMoney;
        public String markWords;
        /**
         * Null or any length; nothing here bounds how many entries it holds.
         */
        public String[] headImgData;
        public String taskPacketMsg;
        public int packetType;
        public String buttonMsg;
        public long expireTime;
        public int isNewUserRedPacket;
        public int newUserRedPacketType;
        public String alertMsg;


    }
}

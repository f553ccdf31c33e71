/*
 * Wraps a response of code, message and a list of DataBean items behind private fields with plain
 * setters and getters. Each DataBean describes one item with reward texts and counts, a VIP flag
 * and two task lists, one of TaskListBean and one of ThreeDayTaskListBean. ThreeDayTaskListBean
 * repeats every TaskListBean field and adds id, markedWords, reciveStatus and rewardMoney. No
 * accessor checks, copies or converts anything, so lists come back as the same objects that were
 * set, and unset fields read as 0 or null.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class NewUnderwayTaskInfo {

    private int code;
    private String message;
    /**
     * Null until setData runs; a null list and an empty list are different states, and any reader
     * must handle both.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One item of the response list; nothing here checks taskDataId or advertTypeId for duplicates
     * across items.
     */
    public static class DataBean {

        private int advertTypeId;
        /**
         * cashTotalReward is a String while goldTotalReward is an int, so showing or adding the
         * two needs different handling; no conversion happens here.
         */
        private String cashTotalReward;
        private int goldTotalReward;
        private String iconUrl;
        /**
         * isVip is an int, not a boolean, and this class gives its values no meaning.
         */
        private int isVip;
        private String itemName;
        private String subtitle;
        /**
         * taskDataId is kept apart from the dataId in each task row, and nothing here links the
         * two.
         */
        private int taskDataId;
        /**
         * The two lists hold unrelated types; since neither nested class extends the other, a
         * change to a field they share must be made in both.
         */
        private List<TaskListBean> taskList;
        private List<ThreeDayTaskListBean> threeDayTaskList;
        private String vipExtendReward;

        public void setAdvertTypeId(int advertTypeId) {
            this.advertTypeId = advertTypeId;
        }

        public void setCashTotalReward(String cashTotalReward) {
            this.cashTotalReward = cashTotalReward;
        }

        public void setGoldTotalReward(int goldTotalReward) {
            this.goldTotalReward = goldTotalReward;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTaskDataId(int taskDataId) {
            this.taskDataId = taskDataId;
        }

        /**
         * Keeps the given list itself; null is accepted and later returned by getTaskList.
         */
        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * Like setTaskList, it keeps the reference; the two lists are set independently and may
         * differ in length.
         */
        public void setThreeDayTaskList(List<ThreeDayTaskListBean> threeDayTaskList) {
            this.threeDayTaskList = threeDayTaskList;
        }

        public int getAdvertTypeId() {
            return advertTypeId;
        }

        public String getCashTotalReward() {
            return cashTotalReward;
        }

        public int getGoldTotalReward() {
            return goldTotalReward;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getItemName() {
            return itemName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getTaskDataId() {
            return taskDataId;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public List<ThreeDayTaskListBean> getThreeDayTaskList() {
            return threeDayTaskList;
        }

        /**
         * vipExtendReward's accessors sit apart from the others but behave the same way, as a
         * plain return and a plain store.
         */
        public String getVipExtendReward() {
            return vipExtendReward;
        }

        public void setVipExtendReward(String vipExtendReward) {
            this.vipExtendReward = vipExtendReward;
        }

        /**
         * One task row; every field has exactly one setter and one getter, which store and return
         * it unchanged.
         */
        public static class TaskListBean {

            /**
             * contentType and contentSubType are two raw ints set separately, and nothing ties a
             * sub type to its type.
             */
            private int contentSubType;
            private int contentType;
            private int dataId;
            /**
             * date is a raw String with no parsing here; dateDesc is a separate text, and nothing
             * keeps the two in agreement.
             */
            private String date;
            private String dateDesc;
            private int itemId;
            /**
             * onDay reads 0 until set, and no range is checked.
             */
            private int onDay;
            private String oneDayCountDesc;
            /**
             * priceDesc and taskTypeDesc are Strings kept exactly as given; no formatting happens
             * here.
             */
            private String priceDesc;
            /**
             * status, subStatus and subStatusDesc are stored independently; setting one never
             * updates the others, so nothing here keeps them consistent.
             */
            private int status;
            private int subStatus;
            private String subStatusDesc;
            private int taskId;
            private String taskTypeDesc;
            /**
             * Stored as given; this class sorts nothing by weight.
             */
            private int weight;

            public void setContentSubType(int contentSubType) {
                this.contentSubType = contentSubType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDateDesc(String dateDesc) {
                this.dateDesc = dateDesc;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public void setOneDayCountDesc(String oneDayCountDesc) {
                this.oneDayCountDesc = oneDayCountDesc;
            }

            public void setPriceDesc(String priceDesc) {
                this.priceDesc = priceDesc;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubStatus(int subStatus) {
                this.subStatus = subStatus;
            }

            public void setSubStatusDesc(String subStatusDesc) {
                this.subStatusDesc = subStatusDesc;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setTaskTypeDesc(String taskTypeDesc) {
                this.taskTypeDesc = taskTypeDesc;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getContentSubType() {
                return contentSubType;
            }

            public int getContentType() {
                return contentType;
            }

            public int getDataId() {
                return dataId;
            }

            public String getDate() {
                return date;
            }

            public String getDateDesc() {
                return dateDesc;
            }

            public int getItemId() {
                return itemId;
            }

            public int getOnDay() {
                return onDay;
            }

            public String getOneDayCountDesc() {
                return oneDayCountDesc;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public int getStatus() {
                return status;
            }

            public int getSubStatus() {
                return subStatus;
            }

            public String getSubStatusDesc() {
                return subStatusDesc;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getTaskTypeDesc() {
                return taskTypeDesc;
            }

            public int getWeight() {
                return weight;
            }
        }

        /**
         * Carries the same fields as TaskListBean plus id, markedWords, reciveStatus and
         * rewardMoney, but shares no supertype with it, so code written for one cannot take the
         * other.
         */
        public static class ThreeDayTaskListBean {

            private int contentSubType;
            private int contentType;
            private int dataId;
            private String date;
            private String dateDesc;
            /**
             * id sits beside dataId, itemId and taskId as four independent ints, each set and read
             * separately.
             */
            private int id;
            private int itemId;
            /**
             * A String stored and returned as is, possibly null.
             */
            private String markedWords;
            private int onDay;
            private String oneDayCountDesc;
            private String priceDesc;
            /**
             * reciveStatus is separate from status and subStatus; setting any one of them leaves
             * the others unchanged.
             */
            private int reciveStatus;
            /**
             * rewardMoney is a String, so it is neither summed nor compared as a number here.
             */
            private String rewardMoney;
            private int status;
            private int subStatus;
            private String subStatusDesc;
            private int taskId;
            private String taskTypeDesc;
            /**
             * As in TaskListBean, weight is stored as given and nothing sorts by it.
             */
            private int weight;

            public void setContentSubType(int contentSubType) {
                this.contentSubType = contentSubType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDateDesc(String dateDesc) {
                this.dateDesc = dateDesc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setMarkedWords(String markedWords) {
                this.markedWords = markedWords;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public void setOneDayCountDesc(String oneDayCountDesc) {
                this.oneDayCountDesc = oneDayCountDesc;
            }

            public void setPriceDesc(String priceDesc) {
                this.priceDesc = priceDesc;
            }

            public void setReciveStatus(int reciveStatus) {
                this.reciveStatus = reciveStatus;
            }

            public void setRewardMoney(String rewardMoney) {
                this.rewardMoney = rewardMoney;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubStatus(int subStatus) {
                this.subStatus = subStatus;
            }

            public void setSubStatusDesc(String subStatusDesc) {
                this.subStatusDesc = subStatusDesc;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setTaskTypeDesc(String taskTypeDesc) {
                this.taskTypeDesc = taskTypeDesc;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getContentSubType() {
                return contentSubType;
            }

            public int getContentType() {
                return contentType;
            }

            public int getDataId() {
                return dataId;
            }

            public String getDate() {
                return date;
            }

            public String getDateDesc() {
                return dateDesc;
            }

            public int getId() {
                return id;
            }

            public int getItemId() {
                return itemId;
            }

            public String getMarkedWords() {
                return markedWords;
            }

            public int getOnDay() {
                return onDay;
            }

            public String getOneDayCountDesc() {
                return oneDayCountDesc;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public int getReciveStatus() {
                return reciveStatus;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }

            public int getStatus() {
                return status;
            }

            public int getSubStatus() {
                return subStatus;
            }

            public String getSubStatusDesc() {
                return subStatusDesc;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getTaskTypeDesc() {
                return taskTypeDesc;
            }

            public int getWeight() {
                return weight;
            }
        }
    }
}

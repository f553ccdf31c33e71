/*
 * Holds a list of task entries for a dialog, with no code or message envelope of its own.
 * TaskListBean mixes private fields behind plain getters and setters with public fields that are
 * read and written directly, so callers use both styles on the same object. The accessors store
 * and return values unchanged.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class TaskDialogListInfo {
    /**
     * Null until setTaskList is called. The setter keeps the given list reference rather than a
     * copy.
     */
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskListBean {

        /**
         * The private fields from here down to weight are reached only through the accessors
         * below.
         */
        private int contentSubType;
        private int contentType;
        private int dataId;
        private String date;
        private String dateDesc;
        private int itemId;
        private int onDay;
        private String oneDayCountDesc;
        private String priceDesc;
        /**
         * status and subStatus are numeric, and each has separate text beside it. That text is
         * subStatusDesc here, plus the public statusNew and subStatusNew strings below, all set
         * independently of the numbers.
         */
        private int status;
        private int subStatus;
        private String subStatusDesc;
        private int taskId;
        private String taskTypeDesc;
        /**
         * weight is a plain int, and this class does not sort the list by it.
         */
        private int weight;
        /**
         * The public fields from here on have no accessors and are set and read directly.
         */
        public int showType;
        public String alert;
        public int everydayTask;
        public String iconUrl;
        public String itemDesc;
        public String iconTag;
        public String statusNew;
        public String subStatusNew;
        /**
         * Like every int here, it reads 0 when it is never assigned.
         */
        public int isShowHighLabel;

        public int getContentSubType() {
            return contentSubType;
        }

        public void setContentSubType(int contentSubType) {
            this.contentSubType = contentSubType;
        }


        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }


        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        /**
         * getOnDay reads onDay. The similarly named oneDayCountDesc is a separate text field.
         */
        public int getOnDay() {
            return onDay;
        }

        public void setOnDay(int onDay) {
            this.onDay = onDay;
        }


        public String getOneDayCountDesc() {
            return oneDayCountDesc;
        }

        public void setOneDayCountDesc(String oneDayCountDesc) {
            this.oneDayCountDesc = oneDayCountDesc;
        }


        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }

        public String getSubStatusDesc() {
            return subStatusDesc;
        }

        public void setSubStatusDesc(String subStatusDesc) {
            this.subStatusDesc = subStatusDesc;
        }


        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskTypeDesc() {
            return taskTypeDesc;
        }

        public void setTaskTypeDesc(String taskTypeDesc) {
            this.taskTypeDesc = taskTypeDesc;
        }


        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}

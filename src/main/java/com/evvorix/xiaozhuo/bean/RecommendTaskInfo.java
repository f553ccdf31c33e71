/*
 * Holds a recommended-task response as an envelope of an int code, a DataBean payload and a
 * message string. The payload nests a list of ListBean entries. Every field is private and reached
 * only through plain getters and setters, which store and return values unchanged and do no
 * validation. Nothing is computed here: callers read code first, then walk data and its list.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class RecommendTaskInfo {

    /**
     * An int field reads 0 when it is never set, so an absent value and an explicit 0 look the
     * same.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any payload field.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload for one task. Prices and rewards are kept as text, so any arithmetic on them needs
     * the caller to parse them.
     */
    public static class DataBean {

        private String appName;
        private String endDate;
        private String iconUrl;
        /**
         * The day count is held here as a number and again as display text in leftDayText. The two
         * are set separately and nothing keeps them in step.
         */
        private int leftDay;
        private String leftDayText;
        private String myReward;
        private String price;
        /**
         * Same pairing as leftDay: stage is numeric, and stageText is separate text set on its
         * own.
         */
        private int stage;
        private String stageText;
        private int taskId;
        private int type;
        /**
         * Null until setList is called. The setter keeps the passed list reference rather than a
         * copy, so later changes to that list show through getList.
         */
        private List<ListBean> list;

        public String getAppName() {
            return appName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getLeftDay() {
            return leftDay;
        }

        public String getLeftDayText() {
            return leftDayText;
        }

        public String getMyReward() {
            return myReward;
        }

        public String getPrice() {
            return price;
        }

        public int getStage() {
            return stage;
        }

        public String getStageText() {
            return stageText;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLeftDay(int leftDay) {
            this.leftDay = leftDay;
        }

        public void setLeftDayText(String leftDayText) {
            this.leftDayText = leftDayText;
        }

        public void setMyReward(String myReward) {
            this.myReward = myReward;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setStageText(String stageText) {
            this.stageText = stageText;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the payload list, with three text fields and no numeric data.
         */
        public static class ListBean {

            private String description;
            private String headImgUrl;
            private String price;

            public String getDescription() {
                return description;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

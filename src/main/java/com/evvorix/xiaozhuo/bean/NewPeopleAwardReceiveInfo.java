/*
 * Wraps a response of code, message and one DataBean behind private fields with plain getters and
 * setters, none of which checks or changes its input. DataBean holds the title, description,
 * button text and the raw Strings extendData and rewardData, together with int type and status
 * codes.
 */
package com.evvorix.xiaozhuo.bean;

public class NewPeopleAwardReceiveInfo {

    private int code;
    /**
     * Stays null until setData runs, so getData can return null.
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
     * Fields start at 0 or null, and each getter returns exactly what its setter stored last.
     */
    public static class DataBean {

        /**
         * conditonType, rewardType and status are raw ints; nothing here limits their values.
         */
        private int conditonType;
        private String desc;
        //按钮文字
        private String doText;
        /**
         * extendData and rewardData are kept as raw Strings, and no decoding of them happens here.
         */
        private String extendData;
        private String rewardData;
        private int rewardType;
        private int status;
        private String title;

        public int getConditonType() {
            return conditonType;
        }

        public String getDesc() {
            return desc;
        }

        public String getDoText() {
            return doText;
        }

        public String getExtendData() {
            return extendData;
        }

        public String getRewardData() {
            return rewardData;
        }

        public int getRewardType() {
            return rewardType;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setConditonType(int conditonType) {
            this.conditonType = conditonType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDoText(String doText) {
            this.doText = doText;
        }

        public void setExtendData(String extendData) {
            this.extendData = extendData;
        }

        public void setRewardData(String rewardData) {
            this.rewardData = rewardData;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

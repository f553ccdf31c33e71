/*
 * Carries a status code, a message and a list of banner entries, each entry being a DataBean of
 * one string code and six int fields. Setters store values directly without copying, so the list
 * held in data is the same object the caller passed in, and later changes to that list show
 * through getData.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * @Description: 获取全部Banner
 */
public class AllBannerBean {

    private int code;
    private String message;
    /**
     * Null until set; a null list and an empty list stay distinct, and this class never turns one
     * into the other.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested so entries can be built on their own; every int field is 0 until set.
     */
    public static class DataBean {

        private String advertCode;
        private int advertPlatform;
        private int advertType;
        private int isCache;
        private int itemId;
        private int position;
        private int taskId;

        public String getAdvertCode() {
            return advertCode;
        }

        public int getAdvertPlatform() {
            return advertPlatform;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getIsCache() {
            return isCache;
        }

        public int getItemId() {
            return itemId;
        }

        public int getPosition() {
            return position;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setAdvertCode(String advertCode) {
            this.advertCode = advertCode;
        }

        public void setAdvertPlatform(int advertPlatform) {
            this.advertPlatform = advertPlatform;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}

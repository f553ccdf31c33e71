/*
 * Models a response made of an int code, a message string and one DataBean payload. The payload
 * carries a limit count, a type name, one nested user record and a list of entry beans. Every
 * member is a private field with a plain getter and setter pair and no checks or defaults, so
 * whatever fills the object decides its contents. Until then an unset int reads 0 and an unset
 * reference reads null.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

//专属任务弹窗
public class EmptyTaskInfo {

    /**
     * Status code of the envelope; nothing here gives any value a meaning, so callers decide which
     * codes count as success.
     */
    private int code;
    /**
     * Stays null until setData runs or a mapper fills it, so a caller reading getData().getList()
     * must check both levels for null.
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
     * Static nested, so an instance can be created on its own without an enclosing EmptyTaskInfo.
     */
    public static class DataBean {

        /**
         * Held as a plain int with no bound check, and nothing here ties it to the size of list.
         */
        private int limitCount;
        private String sevenTaskTypeName;
        private SevenUserRecordBean sevenUserRecord;
        /**
         * The setter stores the given list reference itself rather than a copy, so later changes
         * to that list show through getList.
         */
        private List<ListBean> list;

        public int getLimitCount() {
            return limitCount;
        }

        public String getSevenTaskTypeName() {
            return sevenTaskTypeName;
        }

        public SevenUserRecordBean getSevenUserRecord() {
            return sevenUserRecord;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public void setSevenTaskTypeName(String sevenTaskTypeName) {
            this.sevenTaskTypeName = sevenTaskTypeName;
        }

        public void setSevenUserRecord(SevenUserRecordBean sevenUserRecord) {
            this.sevenUserRecord = sevenUserRecord;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Carries one user record for the task type, with every value stored exactly as received.
         * created and updated are held as int, while startDate and rewordMoney are kept as text,
         * so no parsing or formatting happens here.
         */
        public static class SevenUserRecordBean {

            private int created;
            private int days;
            private int id;
            private String message;
            /**
             * Kept as a String rather than a number, so any arithmetic on it needs parsing by the
             * caller.
             */
            private String rewordMoney;
            private int sevenTaskType;
            private int signStatus;
            private String startDate;
            private int status;
            private int updated;
            private int userId;

            public int getCreated() {
                return created;
            }

            public int getDays() {
                return days;
            }

            public int getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public String getRewordMoney() {
                return rewordMoney;
            }

            public int getSevenTaskType() {
                return sevenTaskType;
            }

            public int getSignStatus() {
                return signStatus;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getStatus() {
                return status;
            }

            public int getUpdated() {
                return updated;
            }

            public int getUserId() {
                return userId;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setRewordMoney(String rewordMoney) {
                this.rewordMoney = rewordMoney;
            }

            public void setSevenTaskType(int sevenTaskType) {
                this.sevenTaskType = sevenTaskType;
            }

            public void setSignStatus(int signStatus) {
                this.signStatus = signStatus;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUpdated(int updated) {
                this.updated = updated;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * One display entry of the list, with every field kept as a String, including userPrice,
         * so numeric use needs parsing by the caller.
         */
        public static class ListBean {

            private String advertTaskCustomType;
            private String advertTaskCustomTypeName;
            private String appName;
            private String iconUrl;
            private String userPrice;

            public String getAdvertTaskCustomType() {
                return advertTaskCustomType;
            }

            public String getAdvertTaskCustomTypeName() {
                return advertTaskCustomTypeName;
            }

            public String getAppName() {
                return appName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getUserPrice() {
                return userPrice;
            }

            public void setAdvertTaskCustomType(String advertTaskCustomType) {
                this.advertTaskCustomType = advertTaskCustomType;
            }

            public void setAdvertTaskCustomTypeName(String advertTaskCustomTypeName) {
                this.advertTaskCustomTypeName = advertTaskCustomTypeName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setUserPrice(String userPrice) {
                this.userPrice = userPrice;
            }
        }
    }
}

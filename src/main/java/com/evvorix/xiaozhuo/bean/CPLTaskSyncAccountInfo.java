/*
 * Holds a response envelope of an int code, a message and a nested DataBean, with private fields
 * behind plain getters and setters. DataBean adds an error message, two int flags and a list of
 * CplDataRegAccountBean rows, each made of three strings: text, value and unit. There is no logic
 * or validation, so every field stays null or zero until its setter assigns it.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class CPLTaskSyncAccountInfo {

    private int code;
    /**
     * Null until setData is called, so callers need a null check before reaching the nested list.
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

    public static class DataBean {

        private String errmsg;
        private int isSynAccount;
        private int status;
        /**
         * setCplDataRegAccount stores the caller's list reference as given, so later changes to
         * that list show through the getter.
         */
        private List<CplDataRegAccountBean> cplDataRegAccount;

        public List<CplDataRegAccountBean> getCplDataRegAccount() {
            return cplDataRegAccount;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public int getIsSynAccount() {
            return isSynAccount;
        }

        public int getStatus() {
            return status;
        }

        public void setCplDataRegAccount(List<CplDataRegAccountBean> cplDataRegAccount) {
            this.cplDataRegAccount = cplDataRegAccount;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public void setIsSynAccount(int isSynAccount) {
            this.isSynAccount = isSynAccount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Each row keeps its value and unit as separate strings, so any combining of the two
         * happens outside this class.
         */
        public static class CplDataRegAccountBean {

            private String fieldText;
            private String fieldValue;
            private String fieldUnit;

            public String getFieldText() {
                return fieldText;
            }

            public String getFieldValue() {
                return fieldValue;
            }

            public String getFieldUnit() {
                return fieldUnit;
            }

            public void setFieldText(String fieldText) {
                this.fieldText = fieldText;
            }

            public void setFieldValue(String fieldValue) {
                this.fieldValue = fieldValue;
            }

            public void setFieldUnit(String fieldUnit) {
                this.fieldUnit = fieldUnit;
            }
        }
    }
}

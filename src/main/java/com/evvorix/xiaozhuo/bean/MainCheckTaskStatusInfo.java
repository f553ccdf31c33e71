/*
 * Holds a task-status response in private fields behind getters and setters: a code, a message and
 * a DataBean with a status int and a StepTextBean. The StepTextBean holds a task id, an app name,
 * a data id and a price. Nothing validates input, so data, stepText and the strings stay null
 * until set, and callers must check data and stepText before reaching into them.
 */
package com.evvorix.xiaozhuo.bean;

public class MainCheckTaskStatusInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs a numeric status with its step text; the two are set independently, so one may be
     * present without the other.
     */
    public static class DataBean {

        private StepTextBean stepText;
        private int status;

        public StepTextBean getStepText() {
            return stepText;
        }

        public int getStatus() {
            return status;
        }

        public void setStepText(StepTextBean stepText) {
            this.stepText = stepText;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class StepTextBean {

            private int taskId;
            private String appName;
            private int dataId;
            /**
             * A string rather than a number, so it keeps whatever text form it was set with and
             * needs parsing before any arithmetic.
             */
            private String price;

            public int getTaskId() {
                return taskId;
            }

            public String getAppName() {
                return appName;
            }

            public int getDataId() {
                return dataId;
            }

            public String getPrice() {
                return price;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

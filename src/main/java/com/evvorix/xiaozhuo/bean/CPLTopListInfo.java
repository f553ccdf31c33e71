/*
 * Holds the top reward game list: code, message, and one DataBean per game with its id, name, icon
 * and total reward.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * 冲顶奖励列表 (CPL_TOP_LIST_URL): the games with a top reward, for CPLTopActivity.
 */
public class CPLTopListInfo {
    private int code;
    private String message;
    /**
     * Has no default, so data is null until filled.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * taskId is a String here, unlike the int taskId of other beans, and rewardMoneyTotal is
         * text too.
         */
        private String taskId;
        private String appName;
        private String iconUrl;
        // 冲顶总奖金 (元)
        private String rewardMoneyTotal;

        public String getTaskId() {
            return taskId;
        }

        public String getAppName() {
            return appName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRewardMoneyTotal() {
            return rewardMoneyTotal;
        }
    }
}

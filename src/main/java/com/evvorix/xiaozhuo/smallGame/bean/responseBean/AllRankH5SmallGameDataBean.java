/*
 * Models a response whose data is a list of game entries, alongside an int code and a message.
 * Unlike the limited-time response, every entry carries its own startVal, plus fillRate,
 * hasRuleAlert and totalRewardMoney. The outer class has setters for all three of its fields, so a
 * caller can build or patch a response by hand. The nested DataBean holds each entry's values and
 * is reached by iterating getData(), which is null when never set.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import java.util.List;

public class AllRankH5SmallGameDataBean {

    /**
     * code stays 0 and message stays null if never filled, since neither field has an initializer.
     */
    private int code;
    private String message;
    /**
     * The list reference is stored and returned as is, so edits made through getData() change this
     * response.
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
     * One game entry. As a static nested class, it can be created with new
     * AllRankH5SmallGameDataBean.DataBean() independently of any response.
     */
    public static class DataBean {

        private String backgroundPath;
        private String createTime;
        private String endThemeColor;
        /**
         * fillRate and startVal are ints while totalRewardMoney is a String, so money amounts keep
         * their text form and need parsing for arithmetic.
         */
        private int fillRate;
        /**
         * gamePlatform and hasRuleAlert are the only fields here with a getter and no setter, so
         * callers cannot change them after parsing.
         */
        private String gamePlatform;
        private int hasRuleAlert;
        private String iconPath;
        private String id;
        /**
         * isLandScape and isRecommend are Strings but isNew is an int, so these flags are compared
         * differently.
         */
        private String isLandScape;
        private int isNew;
        private String isRecommend;
        private String name;
        private String openUrl;
        private int playUser;
        private String rewardType;
        /**
         * sort is a String, so ordering entries by it needs parsing. Comparing the text directly
         * would put "10" before "9".
         */
        private String sort;
        private String startThemeColor;
        private int startVal;
        private String status;
        private String totalRewardMoney;
        private String updateTime;

        public String getBackgroundPath() {
            return backgroundPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndThemeColor() {
            return endThemeColor;
        }

        public int getFillRate() {
            return fillRate;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public int getHasRuleAlert() {
            return hasRuleAlert;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getId() {
            return id;
        }

        public String getIsLandScape() {
            return isLandScape;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getName() {
            return name;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public int getPlayUser() {
            return playUser;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getSort() {
            return sort;
        }

        public String getStartThemeColor() {
            return startThemeColor;
        }

        public int getStartVal() {
            return startVal;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalRewardMoney() {
            return totalRewardMoney;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setBackgroundPath(String backgroundPath) {
            this.backgroundPath = backgroundPath;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndThemeColor(String endThemeColor) {
            this.endThemeColor = endThemeColor;
        }

        public void setFillRate(int fillRate) {
            this.fillRate = fillRate;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsLandScape(String isLandScape) {
            this.isLandScape = isLandScape;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setPlayUser(int playUser) {
            this.playUser = playUser;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStartThemeColor(String startThemeColor) {
            this.startThemeColor = startThemeColor;
        }

        public void setStartVal(int startVal) {
            this.startVal = startVal;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalRewardMoney(String totalRewardMoney) {
            this.totalRewardMoney = totalRewardMoney;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}

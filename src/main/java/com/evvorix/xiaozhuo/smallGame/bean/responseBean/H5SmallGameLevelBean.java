/*
 * Holds the response for one game's detail. Besides a code and a message, it carries a DataBean
 * with display fields, money totals, a high score, a rule-alert flag and a list of RewardRuleBean
 * tiers. All fields are private, and every getter returns the stored value unchanged, with strings
 * and lists left null until set. Money values and the high score are strings, so any arithmetic or
 * ordering needs parsing by the caller.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import java.util.List;

/**
 * The outer fields have getters only, so the shown code offers no way to set code, message or
 * data.
 */
public class H5SmallGameLevelBean {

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


    /**
     * The game's detail record. gamePlatform and hasRuleAlert have no setters; setRewardRule
     * stores the caller's list itself, so later changes to that list show through getRewardRule.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String iconPath;
        private String backgroundPath;
        private String openUrl;
        private String rewardType;
        private String totalReceiveMoney;
        private String totalRewardMoney;
        /**
         * Kept as a string, so comparing it with a tier's conditionScore needs parsing first:
         * compared as strings, "9" sorts after "10".
         */
        private String highScore;
        private String gamePlatform;
        private String isLandScape;
        /**
         * Int flag with no setter that reads 0 unless assigned by other means.
         */
        private int hasRuleAlert;
        private List<RewardRuleBean> rewardRule;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getBackgroundPath() {
            return backgroundPath;
        }


        public String getOpenUrl() {
            return openUrl;
        }


        public String getRewardType() {
            return rewardType;
        }

        public String getTotalReceiveMoney() {
            return totalReceiveMoney;
        }

        public String getTotalRewardMoney() {
            return totalRewardMoney;
        }

        public String getHighScore() {
            return highScore;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public String getIsLandScape() {
            return isLandScape;
        }

        public int getHasRuleAlert() {
            return hasRuleAlert;
        }

        public List<RewardRuleBean> getRewardRule() {
            return rewardRule;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setBackgroundPath(String backgroundPath) {
            this.backgroundPath = backgroundPath;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }


        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setTotalReceiveMoney(String totalReceiveMoney) {
            this.totalReceiveMoney = totalReceiveMoney;
        }

        public void setTotalRewardMoney(String totalRewardMoney) {
            this.totalRewardMoney = totalRewardMoney;
        }

        public void setHighScore(String highScore) {
            this.highScore = highScore;
        }



        public void setIsLandScape(String isLandScape) {
            this.isLandScape = isLandScape;
        }


        public void setRewardRule(List<RewardRuleBean> rewardRule) {
            this.rewardRule = rewardRule;
        }
    }

    /**
     * One reward tier with five string fields, all of them settable. receiveStatus is text, so
     * status checks compare strings rather than numbers.
     */
    public static class RewardRuleBean {

        private String id;
        private String conditionScore;
        private String rewardMoney;
        private String createTime;
        private String receiveStatus;

        public String getId() {
            return id;
        }

        public String getConditionScore() {
            return conditionScore;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setConditionScore(String conditionScore) {
            this.conditionScore = conditionScore;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }
    }
}

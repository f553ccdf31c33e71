/*
 * Models a response listing games, each with its own list of reward tiers. The top-level code,
 * message and data fields are public as well as having getters, so they can be read or assigned
 * directly. Reward tiers use RewardListBean, which is nested in the outer class rather than in
 * DataBean. It is therefore named H5SmallGameAllLevelBean.RewardListBean and can be used on its
 * own.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import java.util.List;

public class H5SmallGameAllLevelBean {

    /**
     * These public fields have no initializer: code is 0, and message and data are null until
     * assigned.
     */
    public int code;
    public String message;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }


    /**
     * One game with its reward figures. The three money fields are Strings, and totalReceiveMoney
     * and totalReceiveMoneyText are set independently, so nothing keeps them in step.
     */
    public static class DataBean {

        private String gamePlatform;
        private String iconPath;
        private String id;
        /**
         * hasPlayed, isNew and isRewardUpper are int flags, unlike the String flags in the other
         * game responses. isNew has a getter but no setter, so callers can read it but not change
         * it.
         */
        private int hasPlayed;
        private int isNew;
        private int isRewardUpper;
        private String name;
        private String openUrl;
        private int playUser;
        private String rewardType;
        private String totalReceiveMoney;
        private String totalReceiveMoneyText;
        private String totalRewardMoney;
        /**
         * Null when never set. setRewardList stores the caller's list reference, so later changes
         * to that list show through getRewardList().
         */
        private List<RewardListBean> rewardList;

        public int getHasPlayed() {
            return hasPlayed;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getId() {
            return id;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsRewardUpper() {
            return isRewardUpper;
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

        public String getTotalReceiveMoney() {
            return totalReceiveMoney;
        }

        public String getTotalReceiveMoneyText() {
            return totalReceiveMoneyText;
        }

        public String getTotalRewardMoney() {
            return totalRewardMoney;
        }

        public List<RewardListBean> getRewardList() {
            return rewardList;
        }

        public void setHasPlayed(int hasPlayed) {
            this.hasPlayed = hasPlayed;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRewardUpper(int isRewardUpper) {
            this.isRewardUpper = isRewardUpper;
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

        public void setRewardList(List<RewardListBean> rewardList) {
            this.rewardList = rewardList;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setTotalReceiveMoney(String totalReceiveMoney) {
            this.totalReceiveMoney = totalReceiveMoney;
        }

        public void setTotalReceiveMoneyText(String totalReceiveMoneyText) {
            this.totalReceiveMoneyText = totalReceiveMoneyText;
        }

        public void setTotalRewardMoney(String totalRewardMoney) {
            this.totalRewardMoney = totalRewardMoney;
        }
    }

    /**
     * One reward tier. conditionScore and rewardMoney are Strings, so comparing a score against
     * conditionScore needs numeric parsing; as text, "100" sorts before "20".
     */
    public static class RewardListBean {

        private String conditionScore;
        private String createTime;
        private String id;
        /**
         * receiveStatus is a String, so status checks compare text, not numbers.
         */
        private String receiveStatus;
        private String rewardMoney;

        public String getConditionScore() {
            return conditionScore;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setConditionScore(String conditionScore) {
            this.conditionScore = conditionScore;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }
}

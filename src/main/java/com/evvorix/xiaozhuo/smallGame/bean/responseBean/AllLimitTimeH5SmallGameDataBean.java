/*
 * Models a response envelope made of an int code, a message and a data object. The data object
 * holds a list of game entries together with one startVal that applies to the whole list. Callers
 * reach the entries through getData() and then getGameList(); either can return null when its
 * field was never filled, so both need checking. The outer fields have getters only, while the
 * nested DataBean and GameListBean also let callers overwrite most values after parsing.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import java.util.List;

public class AllLimitTimeH5SmallGameDataBean {

    /**
     * Status code of the response. An int field that is never filled keeps 0, so a code of 0
     * cannot be told apart from an absent one.
     */
    private int code;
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


    /**
     * Payload of the response. Here startVal belongs to the list as a whole, unlike the per-entry
     * startVal in the rank response's DataBean.
     */
    public static class DataBean {

        private List<GameListBean> gameList;
        private int startVal;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public int getStartVal() {
            return startVal;
        }

        /**
         * Replaces the list reference. The getter hands back this same list, so changes made
         * through either one are shared.
         */
        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public void setStartVal(int startVal) {
            this.startVal = startVal;
        }

        /**
         * One game entry. Flags such as isLandScape and isRecommend are Strings, while isNew and
         * isRewardUpper are ints, so the two kinds must be compared differently.
         */
        public static class GameListBean {

            private String backgroundPath;
            /**
             * createTime and updateTime are plain Strings, so no date parsing or validation
             * happens here.
             */
            private String createTime;
            private String endThemeColor;
            /**
             * gamePlatform, isLandScape, isNew and isRewardUpper have getters but no setters, so
             * callers can read them but not change them once parsed.
             */
            private String gamePlatform;
            private String iconPath;
            private String id;
            private String isLandScape;
            private int isNew;
            private String isRecommend;
            private int isRewardUpper;
            private String name;
            private String openUrl;
            /**
             * playUser is an int, but sort is a String, so sort needs parsing before any numeric
             * comparison.
             */
            private int playUser;
            private String rewardType;
            private String sort;
            private String startThemeColor;
            private String status;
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

            public String getGamePlatform() {
                return gamePlatform;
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

            public String getSort() {
                return sort;
            }

            public String getStartThemeColor() {
                return startThemeColor;
            }

            public String getStatus() {
                return status;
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

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}

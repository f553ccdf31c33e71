/*
 * Holds the small-game list response as a tree of plain data holders. The outer object carries a
 * status code, a message and one DataBean. DataBean groups a new-game list, a rank section, a
 * try-play section and a score-game list. RankGameBean and TryPlayGameBean both hold lists of the
 * shared ListBean type, so a field added to ListBean appears in both sections. Only NewGameBean
 * implements Parcelable, so it alone can be flattened into an Android Parcel. No method checks or
 * converts anything: every getter returns the stored reference or number unchanged, with unset
 * objects and lists left null and unset ints left 0.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The three top-level fields are public and have getters but no setters, so in the shown code
 * assigning the fields directly is the only way to change them.
 */
public class H5SmallGameBean {

    /**
     * Status as an int; it reads 0 until assigned, so this class alone cannot tell a returned 0
     * from a value that was never set.
     */
    public int code;
    public String message;
    /**
     * Stays null until assigned, so callers of getData() must handle null before reading any
     * section.
     */
    public DataBean data;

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
     * Groups the sections of one response. hasNewGameAlert and showText have getters only, while
     * the other five fields can also be replaced through setters. Each setter stores the caller's
     * list or object itself rather than a copy, so later changes made through that reference show
     * through the matching getter.
     */
    public static class DataBean {

        /**
         * Int flag with no setter; it reads 0 unless assigned by some means other than the methods
         * shown here.
         */
        private int hasNewGameAlert;
        /**
         * Declared as ArrayList rather than List, matching setNewGame, so callers get ArrayList
         * methods without a cast and must pass an ArrayList to replace it.
         */
        private ArrayList<NewGameBean> newGame;
        private int novelStatus;
        private String showText;
        private RankGameBean rankGame;
        private TryPlayGameBean tryPlayGame;
        /**
         * Score-based entries; unlike the rank and try-play sections, these use their own
         * ScoreGameListBean type rather than ListBean.
         */
        private List<ScoreGameListBean> scoreGameList;

        public int getHasNewGameAlert() {
            return hasNewGameAlert;
        }

        public ArrayList<NewGameBean> getNewGame() {
            return newGame;
        }

        public int getNovelStatus() {
            return novelStatus;
        }


        public RankGameBean getRankGame() {
            return rankGame;
        }

        public TryPlayGameBean getTryPlayGame() {
            return tryPlayGame;
        }

        public List<ScoreGameListBean> getScoreGameList() {
            return scoreGameList;
        }

        public void setNewGame(ArrayList<NewGameBean> newGame) {
            this.newGame = newGame;
        }

        public void setNovelStatus(int novelStatus) {
            this.novelStatus = novelStatus;
        }

        public void setRankGame(RankGameBean rankGame) {
            this.rankGame = rankGame;
        }

        public void setTryPlayGame(TryPlayGameBean tryPlayGame) {
            this.tryPlayGame = tryPlayGame;
        }

        public void setScoreGameList(List<ScoreGameListBean> scoreGameList) {
            this.scoreGameList = scoreGameList;
        }

        public String getShowText() {
            return showText;
        }
    }

    /**
     * One entry of the new-game list that can be written into a Parcel and rebuilt from it through
     * the Parcel constructor, writeToParcel and CREATOR. Flags such as isRecommend and isLandScape
     * are kept as strings, so callers compare text, not numbers. gamePlatform and isRewardUpper
     * have getters but no setters.
     */
    public static class NewGameBean implements Parcelable {

        private String id;
        private String name;
        private String iconPath;
        private String backgroundPath;
        private String startThemeColor;
        private String endThemeColor;
        private String openUrl;
        private String isRecommend;
        private String isLandScape;
        private String rewardType;
        private String sort;
        private String status;
        private String createTime;
        private String updateTime;
        private String rewardText;
        /**
         * The only int among the parcelled fields, which is why it alone uses readInt and writeInt
         * at its fixed position in the sequence.
         */
        private int isRewardUpper;
        private String gamePlatform;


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

        public String getStartThemeColor() {
            return startThemeColor;
        }

        public String getEndThemeColor() {
            return endThemeColor;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIsLandScape() {
            return isLandScape;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getRewardText() {
            return rewardText;
        }

        public int getIsRewardUpper() {
            return isRewardUpper;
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

        public void setStartThemeColor(String startThemeColor) {
            this.startThemeColor = startThemeColor;
        }

        public void setEndThemeColor(String endThemeColor) {
            this.endThemeColor = endThemeColor;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsLandScape(String isLandScape) {
            this.isLandScape = isLandScape;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }

        /**
         * Rebuilds an entry by reading values in exactly the order writeToParcel writes them:
         * fifteen strings, then isRewardUpper as an int, then gamePlatform. A Parcel stores values
         * by position with no field names, so moving, adding or dropping one read without the
         * matching write assigns every later value to the wrong field. Declaring this constructor
         * also removes the implicit no-argument constructor, so the class has none.
         */
        protected NewGameBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            iconPath = in.readString();
            backgroundPath = in.readString();
            startThemeColor = in.readString();
            endThemeColor = in.readString();
            openUrl = in.readString();
            isRecommend = in.readString();
            isLandScape = in.readString();
            rewardType = in.readString();
            sort = in.readString();
            status = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            rewardText = in.readString();
            isRewardUpper = in.readInt();
            gamePlatform = in.readString();

        }

        /**
         * Writes all seventeen fields in the same order the Parcel constructor reads them.
         * writeString accepts null, so an unset string field comes back as null after the round
         * trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(iconPath);
            dest.writeString(backgroundPath);
            dest.writeString(startThemeColor);
            dest.writeString(endThemeColor);
            dest.writeString(openUrl);
            dest.writeString(isRecommend);
            dest.writeString(isLandScape);
            dest.writeString(rewardType);
            dest.writeString(sort);
            dest.writeString(status);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(rewardText);
            dest.writeInt(isRewardUpper);
            dest.writeString(gamePlatform);

        }

        /**
         * Returns 0 because no field is a file descriptor, which is the special content this
         * method reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable readers need this static CREATOR. createFromParcel delegates to the Parcel
         * constructor, and newArray returns an array of the requested size whose slots are all
         * null.
         */
        public static final Creator<NewGameBean> CREATOR = new Creator<NewGameBean>() {
            @Override
            public NewGameBean createFromParcel(Parcel in) {
                return new NewGameBean(in);
            }

            @Override
            public NewGameBean[] newArray(int size) {
                return new NewGameBean[size];
            }
        };
    }

    /**
     * Holds two ListBean lists. Only list has a setter; recommendList can only be read and stays
     * null unless assigned by other means.
     */
    public static class RankGameBean {
        private List<ListBean> list;
        private List<ListBean> recommendList;

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getRecommendList() {
            return recommendList;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


    }


    /**
     * Pairs a ListBean list with an int startVal. Both can be set, and startVal reads 0 until set.
     */
    public static class TryPlayGameBean {

        private List<ListBean> list;
        private int startVal;

        public List<ListBean> getList() {
            return list;
        }

        public int getStartVal() {
            return startVal;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setStartVal(int startVal) {
            this.startVal = startVal;
        }
    }


    /**
     * One score-based game entry. The money totals are kept as strings, while playUser,
     * isRewardUpper, isNew and hasPlayed are ints that read 0 until set. isNew has a getter only,
     * while every other field also has a setter.
     */
    public static class ScoreGameListBean {

        private String id;
        private String name;
        private String iconPath;
        private String isLandScape;
        private String backgroundPath;
        private String openUrl;
        private int playUser;
        /**
         * Reward tiers for this entry, each a nested RewardListBean; null until set, so callers
         * must check it before iterating.
         */
        private List<RewardListBean> rewardList;
        /**
         * Display text kept beside the two raw money strings below; no method here derives one
         * from the others, so each must be set on its own.
         */
        private String totalReceiveMoneyText;
        private String totalReceiveMoney;
        private String totalRewardMoney;
        private String rewardType;
        private int isRewardUpper;
        private int isNew;
        private int hasPlayed;

        public String getIsLandScape() {
            return isLandScape;
        }

        public void setIsLandScape(String isLandScape) {
            this.isLandScape = isLandScape;
        }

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



        public int getPlayUser() {
            return playUser;
        }



        public List<RewardListBean> getRewardList() {
            return rewardList;
        }

        public int getHasPlayed() {
            return hasPlayed;
        }

        public String getTotalReceiveMoneyText() {
            return totalReceiveMoneyText;
        }

        public String getTotalReceiveMoney() {
            return totalReceiveMoney;
        }

        public String getTotalRewardMoney() {
            return totalRewardMoney;
        }

        public String getRewardType() {
            return rewardType;
        }

        public int getIsRewardUpper() {
            return isRewardUpper;
        }

        public int getIsNew() {
            return isNew;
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


        public void setPlayUser(int playUser) {
            this.playUser = playUser;
        }

        public void setHasPlayed(int hasPlayed) {
            this.hasPlayed = hasPlayed;
        }

        public void setRewardList(List<RewardListBean> rewardList) {
            this.rewardList = rewardList;
        }

        public void setTotalReceiveMoneyText(String totalReceiveMoneyText) {
            this.totalReceiveMoneyText = totalReceiveMoneyText;
        }

        public void setTotalReceiveMoney(String totalReceiveMoney) {
            this.totalReceiveMoney = totalReceiveMoney;
        }

        public void setTotalRewardMoney(String totalRewardMoney) {
            this.totalRewardMoney = totalRewardMoney;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setIsRewardUpper(int isRewardUpper) {
            this.isRewardUpper = isRewardUpper;
        }

        /**
         * One reward tier with five string fields, all settable. Because conditionScore and
         * rewardMoney are strings, any numeric comparison needs parsing by the caller: compared as
         * strings, "9" sorts after "10". It has the same fields as RewardRuleBean in
         * H5SmallGameLevelBean, but the two are separate types and cannot be passed for each
         * other.
         */
        public static class RewardListBean {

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

    /**
     * Game entry shared by the lists of RankGameBean and TryPlayGameBean. Unlike NewGameBean it
     * does not implement Parcelable, so it cannot be written into a Parcel as it stands. Setters
     * exist for the fields up to hasPlayed only; isNew, gamePlatform, isRewardUpper,
     * totalRewardMoney, fillRate and isLandScape can only be read.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String iconPath;
        private String backgroundPath;
        private String startThemeColor;
        private String endThemeColor;
        private String openUrl;
        private String isRecommend;
        private String rewardType;
        private String sort;
        private String status;
        private String createTime;
        private String updateTime;
        /**
         * playUser, hasPlayed and isNew are ints here, while flags such as isRecommend stay
         * strings, so the two kinds need different comparisons.
         */
        private int playUser;
        private int hasPlayed;
        private int isNew;
        private String gamePlatform;
        private int isRewardUpper;
        private String totalRewardMoney;
        /**
         * Int with no setter; it reads 0 unless assigned by other means.
         */
        private int fillRate;
        private String isLandScape;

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

        public String getStartThemeColor() {
            return startThemeColor;
        }

        public String getEndThemeColor() {
            return endThemeColor;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getRewardType() {

            return rewardType;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getPlayUser() {
            return playUser;
        }

        public int getHasPlayed() {
            return hasPlayed;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public int getIsRewardUpper() {
            return isRewardUpper;
        }

        public String getTotalRewardMoney() {
            return totalRewardMoney;
        }

        public int getFillRate() {
            return fillRate;
        }

        public String getIsLandScape() {
            return isLandScape;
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

        public void setStartThemeColor(String startThemeColor) {
            this.startThemeColor = startThemeColor;
        }

        public void setEndThemeColor(String endThemeColor) {
            this.endThemeColor = endThemeColor;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setPlayUser(int playUser) {
            this.playUser = playUser;
        }

        public void setHasPlayed(int hasPlayed) {
            this.hasPlayed = hasPlayed;
        }
    }
}

/*
 * Holds the ranking response: a code and a message around a DataBean. The DataBean carries an int
 * end time, two int flags, a NoReceiveDataBean record, a GameInfoBean, a start value and two
 * reward lists with different element types. TopThreeUserRewardBean stores its rank as an int
 * alongside a nickname and an image URL, while FourToOneHundredRewardBean stores its rank as a
 * string alongside reward text. Only NoReceiveDataBean implements Parcelable, so it alone can be
 * flattened into an Android Parcel. Getters return stored values unchanged; unset objects and
 * lists are null, and unset ints are 0.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outer fields have getters only, so the shown code cannot set code, message or data.
 */
public class H5SmallGameRankDataBean {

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
     * isValidReceive and startVal have getters but no setters. endTime, hasRuleAlert, both nested
     * records and both lists can be replaced, and each setter keeps the caller's reference rather
     * than a copy.
     */
    public static class DataBean {

        /**
         * Plain int that reads 0 until set; nothing here converts it, so its unit is whatever the
         * stored value uses.
         */
        private int endTime;
        private int isValidReceive;
        private int hasRuleAlert;
        /**
         * Null until set, so callers must test it before reading its fields.
         */
        private NoReceiveDataBean noReceiveData;
        private GameInfoBean gameInfo;
        private int startVal;

        private List<TopThreeUserRewardBean> topThreeUserReward;
        private List<FourToOneHundredRewardBean> fourToOneHundredReward;

        public int getEndTime() {
            return endTime;
        }

        public int getIsValidReceive() {
            return isValidReceive;
        }

        public int getHasRuleAlert() {
            return hasRuleAlert;
        }

        public NoReceiveDataBean getNoReceiveData() {
            return noReceiveData;
        }

        public GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public int getStartVal() {
            return startVal;
        }

        public List<TopThreeUserRewardBean> getTopThreeUserReward() {
            return topThreeUserReward;
        }


        public List<FourToOneHundredRewardBean> getFourToOneHundredReward() {
            return fourToOneHundredReward;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }


        public void setHasRuleAlert(int hasRuleAlert) {
            this.hasRuleAlert = hasRuleAlert;
        }

        public void setNoReceiveData(NoReceiveDataBean noReceiveData) {
            this.noReceiveData = noReceiveData;
        }


        public void setGameInfo(GameInfoBean gameInfo) {
            this.gameInfo = gameInfo;
        }



        public void setTopThreeUserReward(List<TopThreeUserRewardBean> topThreeUserReward) {
            this.topThreeUserReward = topThreeUserReward;
        }

        public void setFourToOneHundredReward(List<FourToOneHundredRewardBean> fourToOneHundredReward) {
            this.fourToOneHundredReward = fourToOneHundredReward;
        }
    }

    /**
     * Four string fields, all settable, that can also be written into a Parcel with writeToParcel
     * and rebuilt through CREATOR.
     */
    public static class NoReceiveDataBean implements Parcelable{

        private String date;
        private String rankNum;
        private String score;
        private String rewardMoney;

        public String getDate() {
            return date;
        }

        public String getRankNum() {
            return rankNum;
        }

        public String getScore() {
            return score;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setRankNum(String rankNum) {
            this.rankNum = rankNum;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        /**
         * Reads the four strings in exactly the order writeToParcel writes them: date, rankNum,
         * score, rewardMoney. A Parcel holds values by position only, so swapping two reads
         * without the matching writes would put the score into rankNum. This constructor also
         * removes the implicit no-argument constructor.
         */
        protected NoReceiveDataBean(Parcel in) {
            date = in.readString();
            rankNum = in.readString();
            score = in.readString();
            rewardMoney = in.readString();

        }

        /**
         * writeString accepts null, so an unset field comes back as null after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(rankNum);
            dest.writeString(score);
            dest.writeString(rewardMoney);

        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable readers need this static CREATOR. createFromParcel calls the Parcel
         * constructor, and newArray returns an array of the requested size whose slots are all
         * null.
         */
        public static final Creator<NoReceiveDataBean> CREATOR = new Creator<NoReceiveDataBean>() {
            @Override
            public NoReceiveDataBean createFromParcel(Parcel in) {
                return new NoReceiveDataBean(in);
            }

            @Override
            public NoReceiveDataBean[] newArray(int size) {
                return new NoReceiveDataBean[size];
            }
        };
    }

    /**
     * Display information for the ranked game: six strings. Only name, iconPath and backgroundPath
     * have setters; openUrl, gamePlatform and isLandScape can only be read.
     */
    public static class GameInfoBean {

        private String name;
        private String iconPath;
        private String backgroundPath;
        private String openUrl;
        private String gamePlatform;
        private String isLandScape;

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

        public String getGamePlatform() {
            return gamePlatform;
        }

        public String getIsLandScape() {
            return isLandScape;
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

    }

    /**
     * Rank is an int here but a string in FourToOneHundredRewardBean, so code that handles both
     * lists together has to convert one side.
     */
    public static class TopThreeUserRewardBean {

        private String nickName;
        private String headImgUrl;
        private String rewardMoney;
        private int rankNum;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public int getRankNum() {
            return rankNum;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }
    }

    /**
     * Carries rank, rewardMoney and rewardText as strings, all settable. Unlike
     * TopThreeUserRewardBean it has no nickname or image URL.
     */
    public static class FourToOneHundredRewardBean {

        private String rank;
        private String rewardMoney;
        private String rewardText;

        public String getRank() {
            return rank;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public String getRewardText() {
            return rewardText;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }
    }
}

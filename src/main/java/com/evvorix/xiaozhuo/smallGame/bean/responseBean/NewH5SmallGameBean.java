/*
 * Models the small-game list response: code and message plus a DataBean carrying the full game
 * list, a separate new-game list, a new-game alert flag and ad display settings. GameListBean and
 * NewGameBean hold nearly the same game fields. Only NewGameBean implements Parcelable, so only
 * entries from the new-game list can be written to a Parcel, for example as an Intent extra, and
 * rebuilt through CREATOR. The top-level fields are public and also exposed through getters, while
 * the nested beans keep private fields behind accessors.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** 小游戏的 返回结果类 */
public class NewH5SmallGameBean {

  /**
   * This field is public as well as returned by getCode, so callers may read or write it directly.
   * The getters add no checks.
   */
  public int code;
  public String message;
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

  public static class DataBean {

    /**
     * The full game list is a plain List of GameListBean, which is not Parcelable, so this list
     * cannot be put into a Parcel as it stands.
     */
    private List<GameListBean> gameList;
    /**
     * The field, getter and setter all use the ArrayList type. Callers can therefore hand the
     * result straight to APIs that require an ArrayList of Parcelable, such as
     * Bundle.putParcelableArrayList.
     */
    private ArrayList<NewGameBean> newGame;
    /**
     * This field has a getter but no setter here, so it keeps its default of 0 unless the field is
     * written directly.
     */
    private int hasNewGameAlert;


    public List<GameListBean> getGameList() {
      return gameList;
    }

    /** 新游列表 */
    public ArrayList<NewGameBean> getNewGame() {
      return newGame;
    }

    public void setNewGame(ArrayList<NewGameBean> newGame) {
      this.newGame = newGame;
    }

    public int getHasNewGameAlert() {
      return hasNewGameAlert;
    }

    /**
     * These three initialisers give the ad settings fallbacks when the object is built without
     * them being set. advertPlatform in particular starts at 1 rather than the int default of 0.
     */
    private int isShowAd = 0; //  是否显示广告 0否 1是
    private String adCode = ""; // 广告code
    private int advertPlatform = 1; // 投放的广告平台 default:1

    public int getIsShowAd() {
      return isShowAd;
    }


    public String getAdCode() {
      return adCode;
    }

    public int getAdvertPlatform() {
      return advertPlatform;
    }

    public void setAdCode(String adCode) {
      this.adCode = adCode;
    }

    public void setIsShowAd(int isShowAd) {
      this.isShowAd = isShowAd;
    }

    public void setAdvertPlatform(int advertPlatform) {
      this.advertPlatform = advertPlatform;
    }

    public void setGameList(List<GameListBean> gameList) {
      this.gameList = gameList;
    }


    /**
     * One entry of the full game list. It is a plain bean without Parcelable, so unlike
     * NewGameBean it cannot be written to a Parcel as is. It also carries ruleText, which
     * NewGameBean lacks.
     */
    public static class GameListBean {

      private int id;
      private String name;
      private String iconPath;
      private String backgroundPath;
      /**
       * The theme colours are kept as raw Strings. Turning them into colour values is left to the
       * caller, which must cope with null or malformed input.
       */
      private String startThemeColor;
      private String endThemeColor;
      private String openUrl;
      private int playUser;
      private int status;
      /**
       * createTime and updateTime are int, so no value above Integer.MAX_VALUE (2147483647) fits
       * here.
       */
      private int updateTime;
      private int createTime;
      private int sort;
      private int isRecommend;
      private int rewardType;
      private int gamePlatform;
      private int fillRate;
      private int isNew;
      /**
       * The reward total is a String rather than a number, so it is shown or parsed exactly as
       * received.
       */
      private String totalRewardMoney;
      private int isLandScape;//能否横屏
      private String ruleText;//游戏规则文案


      public String getRuleText() {
        return ruleText;
      }

      public int getIsLandScape() {
        return isLandScape;
      }

      public void setIsLandScape(int isLandScape) {
        this.isLandScape = isLandScape;
      }

      public int getId() {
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

      public int getPlayUser() {
        return playUser;
      }

      public int getStatus() {
        return status;
      }

      public int getUpdateTime() {
        return updateTime;
      }

      public int getCreateTime() {
        return createTime;
      }

      public int getSort() {
        return sort;
      }

      public int getIsRecommend() {
        return isRecommend;
      }

      public int getRewardType() {
        return rewardType;
      }

      public int getGamePlatform() {
        return gamePlatform;
      }

      public int getFillRate() {
        return fillRate;
      }

      public int getIsNew() {
        return isNew;
      }

      public String getTotalRewardMoney() {
        return totalRewardMoney;
      }

      public void setId(int id) {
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

      public void setPlayUser(int playUser) {
        this.playUser = playUser;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
      }

      public void setCreateTime(int createTime) {
        this.createTime = createTime;
      }

      public void setSort(int sort) {
        this.sort = sort;
      }

      public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
      }

      public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
      }

      public void setGamePlatform(int gamePlatform) {
        this.gamePlatform = gamePlatform;
      }

      public void setFillRate(int fillRate) {
        this.fillRate = fillRate;
      }

      public void setIsNew(int isNew) {
        this.isNew = isNew;
      }

      public void setTotalRewardMoney(String totalRewardMoney) {
        this.totalRewardMoney = totalRewardMoney;
      }
    }

    /**
     * A game entry from the new-game list that can travel through a Parcel. Its only constructor
     * is protected and reads from a Parcel, so code outside this package and its subclasses gets
     * instances from CREATOR.
     */
    public static class NewGameBean implements Parcelable {

      private int id;
      private String name;
      private String iconPath;
      private String backgroundPath;
      private String startThemeColor;
      private String endThemeColor;
      private String openUrl;
      private int isRecommend;
      private int isLandScape;
      private int rewardType;
      private int sort;
      private int status;
      private int createTime;
      private int updateTime;
      private int gamePlatform;
      private int playUser;
      private int fillRate;
      private int isNew;
      private String totalRewardMoney;

      /**
       * Reads fields in exactly the order writeToParcel writes them: id, six Strings from name to
       * openUrl, eleven ints from isRecommend to isNew, then totalRewardMoney. Parcel values are
       * positional, so adding, removing or reordering a field in one method but not the other
       * misaligns every later field. For example, skipping the read of isRecommend would put the
       * isLandScape value into isRecommend and shift everything after it.
       */
      protected NewGameBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconPath = in.readString();
        backgroundPath = in.readString();
        startThemeColor = in.readString();
        endThemeColor = in.readString();
        openUrl = in.readString();
        isRecommend = in.readInt();
        isLandScape = in.readInt();
        rewardType = in.readInt();
        sort = in.readInt();
        status = in.readInt();
        createTime = in.readInt();
        updateTime = in.readInt();
        gamePlatform = in.readInt();
        playUser = in.readInt();
        fillRate = in.readInt();
        isNew = in.readInt();
        totalRewardMoney = in.readString();
      }

      /**
       * Parcel and Bundle helpers use this to rebuild instances. newArray only allocates an array
       * of the given size, and its slots start as null.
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

      public int getId() {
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

      public int getIsRecommend() {
        return isRecommend;
      }

      public int getIsLandScape() {
        return isLandScape;
      }

      public int getRewardType() {
        return rewardType;
      }

      public int getSort() {
        return sort;
      }

      public int getStatus() {
        return status;
      }

      public int getCreateTime() {
        return createTime;
      }

      public int getUpdateTime() {
        return updateTime;
      }

      public int getGamePlatform() {
        return gamePlatform;
      }

      public int getPlayUser() {
        return playUser;
      }

      public int getFillRate() {
        return fillRate;
      }

      public int getIsNew() {
        return isNew;
      }

      public String getTotalRewardMoney() {
        return totalRewardMoney;
      }

      public void setId(int id) {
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

      public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
      }

      public void setIsLandScape(int isLandScape) {
        this.isLandScape = isLandScape;
      }

      public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
      }

      public void setSort(int sort) {
        this.sort = sort;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setCreateTime(int createTime) {
        this.createTime = createTime;
      }

      public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
      }

      public void setGamePlatform(int gamePlatform) {
        this.gamePlatform = gamePlatform;
      }

      public void setPlayUser(int playUser) {
        this.playUser = playUser;
      }

      public void setFillRate(int fillRate) {
        this.fillRate = fillRate;
      }

      public void setIsNew(int isNew) {
        this.isNew = isNew;
      }

      public void setTotalRewardMoney(String totalRewardMoney) {
        this.totalRewardMoney = totalRewardMoney;
      }

      @Override
      public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case that needs a
        // flag here.
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, and flags is not
        // used. Null Strings are allowed, since Parcel writes and reads a null marker for them.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(iconPath);
        dest.writeString(backgroundPath);
        dest.writeString(startThemeColor);
        dest.writeString(endThemeColor);
        dest.writeString(openUrl);
        dest.writeInt(isRecommend);
        dest.writeInt(isLandScape);
        dest.writeInt(rewardType);
        dest.writeInt(sort);
        dest.writeInt(status);
        dest.writeInt(createTime);
        dest.writeInt(updateTime);
        dest.writeInt(gamePlatform);
        dest.writeInt(playUser);
        dest.writeInt(fillRate);
        dest.writeInt(isNew);
        dest.writeString(totalRewardMoney);
      }
    }
  }
}

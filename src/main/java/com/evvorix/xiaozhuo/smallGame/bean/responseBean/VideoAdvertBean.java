/*
 * Holds the response for a video ad request: code and message around a DataBean. The DataBean
 * names the task, item and game involved, plus the ad type, ad code, platform and a needDownload
 * flag.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

public class VideoAdvertBean {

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

  public static class DataBean {

    /**
     * taskId has a getter but, unlike itemId and gameId, no setter, so it is only filled when the
     * field is written directly.
     */
    private int taskId;
    private int itemId;
    private int gameId;
    private int advertType;
    private String advertCode;
    private int advertPlatform; // 广告平台

    public int getTaskId() {
      return taskId;
    }

    public int getItemId() {
      return itemId;
    }

    public int getGameId() {
      return gameId;
    }

    public int getAdvertType() {
      return advertType;
    }

    public String getAdvertCode() {
      return advertCode;
    }

    public int getAdvertPlatform() {
      return advertPlatform;
    }
    /**
     * This field is declared among the methods, but as an instance field it is still initialised
     * with the others, to 0 when not set.
     */
    private int needDownload;

    public int getNeedDownload() {
      return needDownload;
    }

    public void setNeedDownload(int needDownload) {
      this.needDownload = needDownload;
    }
    public void setAdvertCode(String advertCode) {
      this.advertCode = advertCode;
    }

    public void setAdvertPlatform(int advertPlatform) {
      this.advertPlatform = advertPlatform;
    }

    public void setItemId(int itemId) {
      this.itemId = itemId;
    }

    public void setGameId(int gameId) {
      this.gameId = gameId;
    }

    public void setAdvertType(int advertType) {
      this.advertType = advertType;
    }
  }
}

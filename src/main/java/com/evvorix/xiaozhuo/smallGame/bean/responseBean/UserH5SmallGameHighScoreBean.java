/*
 * Holds a player's high-score response: code and message around a DataBean with the best rank and
 * best score. Both are kept as Strings, so any numeric use needs parsing.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

public class UserH5SmallGameHighScoreBean {

  /**
   * code : int message : string data : {"highGameRank":"string","highScore":"string"}
   */

  private int code;
  private String message;
  /**
   * Like code and message, this field has only a getter, so none of the wrapper fields are set
   * through this class's methods.
   */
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
     * highGameRank : string highScore : string
     */

    private String highGameRank;
    private String highScore;

    public String getHighGameRank() {
      return highGameRank;
    }

    public String getHighScore() {
      return highScore;
    }

    public void setHighGameRank(String highGameRank) {
      this.highGameRank = highGameRank;
    }

    public void setHighScore(String highScore) {
      this.highScore = highScore;
    }
  }
}

/*
 * Holds a leaderboard response: a status code and message wrapping a DataBean that pairs the
 * caller's own entry with the ranked list. Both the caller's entry and the ranked list use the
 * same MyScoreBean type. The outer fields have getters only, while the nested beans can also be
 * filled through setters.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

import java.util.List;

public class H5SmallGameRankListDataBean {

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

    private MyScoreBean myScore;
    private List<MyScoreBean> rankList;

    public MyScoreBean getMyScore() {
      return myScore;
    }

    public List<MyScoreBean> getRankList() {
      return rankList;
    }

    public void setMyScore(MyScoreBean myScore) {
      this.myScore = myScore;
    }

    public void setRankList(List<MyScoreBean> rankList) {
      this.rankList = rankList;
    }

    /**
     * One leaderboard row. rankNum and score are kept as Strings, so any ordering or arithmetic
     * needs parsing first, and a null or non-numeric value has to be handled at that point.
     */
    public static class MyScoreBean {

      private String headImgUrl;
      private String nickName;
      private String rankNum;
      private String score;

      public String getHeadImgUrl() {
        return headImgUrl;
      }

      public String getNickName() {
        return nickName;
      }

      public String getRankNum() {
        return rankNum;
      }

      public String getScore() {
        return score;
      }

      public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
      }

      public void setNickName(String nickName) {
        this.nickName = nickName;
      }

      public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
      }

      public void setScore(String score) {
        this.score = score;
      }
    }
  }
}

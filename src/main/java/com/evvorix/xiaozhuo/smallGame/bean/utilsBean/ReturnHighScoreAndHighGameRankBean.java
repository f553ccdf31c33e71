/*
 * Holds a best score, kept as a string, with a best rank as an int; both are set once in the
 * constructor.
 */
package com.evvorix.xiaozhuo.smallGame.bean.utilsBean;

/**
 * 获取最高分数、最高排名的方法类的返回参数类
 *
 */
public class ReturnHighScoreAndHighGameRankBean {
    private String highScore;
    private int highGameRank;

    public ReturnHighScoreAndHighGameRankBean(String highScore, int highGameRank) {
        this.highScore = highScore;
        this.highGameRank = highGameRank;
    }
}

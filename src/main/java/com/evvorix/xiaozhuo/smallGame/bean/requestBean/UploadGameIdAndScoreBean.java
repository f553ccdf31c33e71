/*
 * Pairs a game id with a score for upload; the score is a String, so the caller chooses its text
 * form before construction.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdAndScoreBean extends UploadBaseInfo {

    /**
     * gameId 游戏id
     * score 游戏分数
     */

    private String gameId;
    private String score;

    public UploadGameIdAndScoreBean(String gameId, String score) {
        this.gameId = gameId;
        this.score = score;
    }
}

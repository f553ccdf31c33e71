/*
 * Pairs a game id with a play time for upload; the play time is kept as a String, so the caller
 * must format any number before construction.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdAndPlayTimeBean extends UploadBaseInfo {

    /**
     * gameId 游戏id
     * playTime 游戏时长
     */

    private String gameId;
    private String playTime;

    public UploadGameIdAndPlayTimeBean(String gameId, String playTime) {
        this.gameId = gameId;
        this.playTime = playTime;
    }
}

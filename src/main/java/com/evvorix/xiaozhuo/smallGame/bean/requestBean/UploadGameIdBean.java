/*
 * Wraps a single game id string as an upload parameter, set once by the constructor.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdBean extends UploadBaseInfo {
    /**
     * gameId 游戏id
     */

    private String gameId;

    public UploadGameIdBean(String gameId) {
        this.gameId = gameId;
    }
}

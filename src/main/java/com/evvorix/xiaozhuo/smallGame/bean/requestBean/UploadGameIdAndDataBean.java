/*
 * Pairs a game id with a string of local data for upload; both values are set only in the
 * constructor, and no getters are declared.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdAndDataBean extends UploadBaseInfo {
    /**
     * gameId 游戏id
     * localData 本地数据
     */

    private String gameId;
    private String localData;



    public UploadGameIdAndDataBean(String gameId, String localData) {
        this.gameId = gameId;
        this.localData = localData;
    }
}

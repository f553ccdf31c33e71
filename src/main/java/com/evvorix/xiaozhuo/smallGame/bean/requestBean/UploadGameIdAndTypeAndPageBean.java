/*
 * Holds the parameters for one page of a per-game listing: type, page, pageSize and gameId, all
 * fixed in the constructor. Page and pageSize are both ints, so passing them in the wrong order
 * still compiles.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdAndTypeAndPageBean extends UploadBaseInfo {

    /**
     * type 排行榜类型
     * page 当前页码
     * pageSize 当页展示条数
     * gameId 游戏id
     */

    private int type;
    private int page;
    private int pageSize;
    private String gameId;

    public UploadGameIdAndTypeAndPageBean(int type, int page, int pageSize, String gameId) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.gameId = gameId;
    }
}

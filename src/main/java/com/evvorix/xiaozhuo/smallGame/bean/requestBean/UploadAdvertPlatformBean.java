/*
 * Holds an advert type code and a game id as the parameters of one upload; the class declares no
 * getters, so both values are fixed at construction.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadAdvertPlatformBean extends UploadBaseInfo {

    /**
     * advertType 广告平台类型
     * gameId 游戏id
     */

    private int advertType;
    private String gameId;

    public UploadAdvertPlatformBean(int advertType, String gameId) {
        this.advertType = advertType;
        this.gameId = gameId;
    }
}

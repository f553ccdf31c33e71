/*
 * Wraps one int game platform code for upload; the constructor is the only place it is set.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGamePlatformBean extends UploadBaseInfo {
    /**
     * gamePlatform 游戏所属平台
     */

    private int gamePlatform;

    public UploadGamePlatformBean(int gamePlatform) {
        this.gamePlatform = gamePlatform;
    }
}

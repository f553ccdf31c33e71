/*
 * Wraps one reward type, held as a String rather than a number, as an upload parameter set in the
 * constructor.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadRewardTypeBean extends UploadBaseInfo {
    /**
     * rewardType 游戏奖励模式
     */

    private String rewardType;

    public UploadRewardTypeBean(String rewardType) {
        this.rewardType = rewardType;
    }
}

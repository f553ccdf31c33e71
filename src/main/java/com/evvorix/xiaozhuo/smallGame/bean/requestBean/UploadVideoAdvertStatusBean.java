/*
 * Holds taskId, stepType, itemId and gameId for one upload. The first three are ints passed in
 * that order, so mixing them up still compiles.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadVideoAdvertStatusBean extends UploadBaseInfo {

    private int taskId;
    private int stepType;
    private int itemId;
    private String gameId;

    public UploadVideoAdvertStatusBean(int taskId, int stepType, int itemId, String gameId) {
        this.taskId = taskId;
        this.stepType = stepType;
        this.itemId = itemId;
        this.gameId = gameId;
    }
}

/*
 * Holds son task id, video data id, type and an isNeedClick flag; the field's initial 0 is always
 * replaced by the constructor argument.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadVideoTaskInfo extends UploadBaseInfo {
    public int sonTaskId;
    public int videoDataId;
    public int type;
    public int isNeedClick = 0;

    public UploadVideoTaskInfo(int sonTaskId, int videoDataId, int type, int isNeedClick) {
        this.sonTaskId = sonTaskId;
        this.videoDataId = videoDataId;
        this.type = type;
        this.isNeedClick = isNeedClick;
    }
}

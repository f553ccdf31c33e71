package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadSwitchVideoAdBean extends UploadBaseInfo {
    public int sonTaskId;
    public int videoDataId;
    public int videoGroupDataId;

    /**
     * All three ids are required, and argument order matches field order.
     */
    public UploadSwitchVideoAdBean(int sonTaskId, int videoDataId, int videoGroupDataId) {
        this.sonTaskId = sonTaskId;
        this.videoDataId = videoDataId;
        this.videoGroupDataId = videoGroupDataId;
    }
}

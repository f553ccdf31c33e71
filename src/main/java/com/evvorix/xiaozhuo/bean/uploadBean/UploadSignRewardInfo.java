/*
 * Holds one id string, which the constructor copies into both id and stepData.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadSignRewardInfo extends UploadBaseInfo {
    public String id;
    public String stepData;

    public UploadSignRewardInfo(String id) {
        this.id = id;
        this.stepData = id;
    }
}

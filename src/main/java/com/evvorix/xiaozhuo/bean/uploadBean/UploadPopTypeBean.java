/*
 * Holds a popType and optionally a ruleId and an isOpenedNotify flag, depending on which of the
 * three constructors is called.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadPopTypeBean extends UploadBaseInfo {
    private  int popType;
    public  int ruleId;

    /**
     * ruleId and isOpenedNotify stay 0 here.
     */
    public UploadPopTypeBean(int popType) {
        this.popType = popType;
    }

    public int isOpenedNotify;

    public UploadPopTypeBean(int popType, int ruleId) {
        this.popType = popType;
        this.ruleId = ruleId;
    }

    public UploadPopTypeBean(int popType, int ruleId, int isOpenedNotify) {
        this.popType = popType;
        this.ruleId = ruleId;
        this.isOpenedNotify = isOpenedNotify;
    }
}

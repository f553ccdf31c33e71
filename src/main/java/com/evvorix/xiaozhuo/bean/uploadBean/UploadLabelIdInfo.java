/*
 * Carries a single lableId with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadLabelIdInfo  extends UploadBaseInfo {
    private int lableId;

    public UploadLabelIdInfo(int lableId) {
        this.lableId = lableId;
    }
}

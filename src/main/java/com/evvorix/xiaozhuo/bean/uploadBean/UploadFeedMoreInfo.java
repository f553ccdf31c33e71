/*
 * Holds three ints, id, subId and lableId, set once by the constructor, plus the inherited device
 * fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadFeedMoreInfo  extends UploadBaseInfo {
    private int id;
    private int subId;
    private int lableId;

    public UploadFeedMoreInfo(int id, int subId, int lableId) {
        this.id = id;
        this.subId = subId;
        this.lableId = lableId;
    }
}

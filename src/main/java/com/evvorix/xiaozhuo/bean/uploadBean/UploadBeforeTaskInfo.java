/*
 * Holds two text ids, one for today and one for another day, with getters and setters, on top of
 * the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadBeforeTaskInfo  extends UploadBaseInfo {
    private  String todayId;
    private  String otherDayId;

    /**
     * Nothing checks the ids, so either one may be null.
     */
    public UploadBeforeTaskInfo(String todayId, String otherDayId) {
        this.todayId = todayId;
        this.otherDayId = otherDayId;
    }

    public String getOtherDayId() {
        return otherDayId;
    }

    public String getTodayId() {
        return todayId;
    }

    public void setOtherDayId(String otherDayId) {
        this.otherDayId = otherDayId;
    }

    public void setTodayId(String todayId) {
        this.todayId = todayId;
    }
}

/*
 * Carries a single private action code plus the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadActionBean extends UploadBaseInfo {
    private  int action;

    public UploadActionBean(int action) {
        this.action = action;
    }
}

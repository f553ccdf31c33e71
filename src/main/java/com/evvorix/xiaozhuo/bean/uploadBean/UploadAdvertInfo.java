/*
 * Carries one public position number plus the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAdvertInfo extends UploadBaseInfo {
    public int position;

    public UploadAdvertInfo(int position) {
        this.position = position;
    }
}

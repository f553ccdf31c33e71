/*
 * Holds a single id string in a public field.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadSignTaskInfo extends UploadBaseInfo {
    public String id;

    public UploadSignTaskInfo(String id) {
        this.id = id;
    }
}

/*
 * Carries a from code and optionally a taskId. With the one-argument constructor, taskId stays 0.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadFromBean  extends UploadBaseInfo {
    private  int from;

    public UploadFromBean(int from) {
        this.from = from;
    }
    public UploadFromBean(int from, int taskId) {
        this.from = from;
        this.taskId = taskId;
    }

    private int taskId;
}

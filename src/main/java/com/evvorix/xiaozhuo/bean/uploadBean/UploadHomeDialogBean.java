/*
 * Holds an isOpenedNotify flag as an int and a from code, both set by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadHomeDialogBean extends UploadBaseInfo {
    private int isOpenedNotify;
    private int from;

    public UploadHomeDialogBean(int isOpenedNotify, int from) {
        this.isOpenedNotify = isOpenedNotify;
        this.from = from;
    }
}

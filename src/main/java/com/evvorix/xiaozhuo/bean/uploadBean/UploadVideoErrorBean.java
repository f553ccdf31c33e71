/*
 * Holds an advert platform number and an exception string, set only by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadVideoErrorBean extends UploadBaseInfo {
    private int advertPlatform;
    private String exception;

    public UploadVideoErrorBean(int advertPlatform, String exception) {
        this.advertPlatform = advertPlatform;
        this.exception = exception;
    }
}

/*
 * Unlike the other classes here, it does not extend UploadBaseInfo, so it carries only its own six
 * public fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadPhoneStatusInfo {
    public String imei;
    public String uuid;
    public int type;
    public int isEmulator;
    public String authCode;
    public String mobile;

    /**
     * Leaves authCode and mobile null.
     */
    public UploadPhoneStatusInfo(String imei, String uuid, int type, int isEmulator) {
        this.imei = imei;
        this.uuid = uuid;
        this.type = type;
        this.isEmulator = isEmulator;
    }

    /**
     * Leaves imei null and type and isEmulator at 0.
     */
    public UploadPhoneStatusInfo(String uuid, String authCode, String mobile) {
        this.uuid = uuid;
        this.authCode = authCode;
        this.mobile = mobile;
    }
}

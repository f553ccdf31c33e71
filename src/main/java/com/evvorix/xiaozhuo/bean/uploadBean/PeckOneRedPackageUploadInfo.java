/*
 * Holds one public fromType value beside the device fields inherited from UploadBaseInfo.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class PeckOneRedPackageUploadInfo extends UploadBaseInfo {
    public int fromType;
    public PeckOneRedPackageUploadInfo(int fromType) {
        this.fromType = fromType;
    }
}

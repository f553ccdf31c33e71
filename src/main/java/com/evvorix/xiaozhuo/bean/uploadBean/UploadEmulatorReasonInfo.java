/*
 * Holds public errorType and detailMessage strings, assigned after construction.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 模拟器检测上报
 */
public class UploadEmulatorReasonInfo extends UploadBaseInfo {
    public String errorType;//异常类型
    public String detailMessage;//异常详细内容
}

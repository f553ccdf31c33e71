/*
 * Serializable code, message and DataBean payload; DataBean is Serializable too, so the nested
 * object serializes along with its parent.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

/**
 * 重复设备信息判断是否验证身份证或者手机号
 */
public class AuthDeviceStatusInfo implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {
        public int isNeedBindPhone;//是否需要绑定手机号码 0 不需要 1 需要
        public int isNeedIdentity;//是否绑定身份证 0 不需要 1 需要
        public String mobile;//绑定的手机号码
    }
}

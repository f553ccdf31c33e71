/*
 * Wraps one int type value as an upload parameter, fixed by the constructor.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadTypeBean extends UploadBaseInfo {
    /**
     * type 关卡类型
     */

    private int type;

    public UploadTypeBean(int type) {
        this.type = type;
    }
}

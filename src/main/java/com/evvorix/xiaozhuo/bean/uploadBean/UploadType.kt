/*
 * Data class carrying one integer type that defaults to zero; it has the same shape as
 * UploadTypeBean.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadType(val type: Int = 0) :
    UploadBaseInfo()

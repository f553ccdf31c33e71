/*
 * Data class carrying one integer type that defaults to zero; it has the same shape as UploadType.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadTypeBean(val type: Int = 0) :
    UploadBaseInfo()

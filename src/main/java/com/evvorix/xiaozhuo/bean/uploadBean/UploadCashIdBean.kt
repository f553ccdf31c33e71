/*
 * Upload payload with a required id; isEncash falls back to 0 when omitted.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadCashIdBean(val id: Int, val isEncash: Int = 0) : UploadBaseInfo()

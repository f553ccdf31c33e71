/*
 * Adds one configId integer to UploadBaseInfo, defaulting to zero when omitted.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqWeekRankChangeBean(
    val configId: Int = 0
) : UploadBaseInfo()

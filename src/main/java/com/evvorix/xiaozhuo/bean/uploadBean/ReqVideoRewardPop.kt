/*
 * Adds one position integer to UploadBaseInfo, defaulting to zero when omitted.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqVideoRewardPop(
    val position: Int = 0
) : UploadBaseInfo()

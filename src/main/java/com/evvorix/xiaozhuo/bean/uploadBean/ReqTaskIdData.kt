/*
 * Adds taskId and sonTaskIdStr to UploadBaseInfo, defaulting to zero and an empty string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqTaskIdData(
    val taskId: Int = 0,
    val sonTaskIdStr: String = ""
) : UploadBaseInfo()

/*
 * Adds userTaskDataId and upType to UploadBaseInfo; neither has a default, so both are required.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqReportStepBean(
    val userTaskDataId: Int,
    val upType: Int
): UploadBaseInfo()

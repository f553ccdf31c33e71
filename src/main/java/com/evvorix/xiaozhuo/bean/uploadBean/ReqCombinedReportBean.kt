package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *
 * @param mainTaskId 首单主任务Id
 * @param secondTaskId 首单二次次任务Id
 * @param mainPeckId 首单主任务红包Id
 * @param secondPeckId 首单二次次任务红包Id
 */
data class ReqCombinedReportBean(
    val mainTaskId: Int,
    val secondTaskId: Int,
    val mainPeckId: Int,
    val secondPeckId: Int
):UploadBaseInfo()

package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *
 * @param mainUserTaskDataId 主任务销账id
 * @param secondUserTaskDataId 二次任务销账id
 * @param failType 失败类型
 * @param failMsg 失败原始
 */
data class ReqCombinedTaskFailBean(
    val mainUserTaskDataId: Int = 0,
    val secondUserTaskDataId: Int = 0,
    val failType: Int = 0,
    val failMsg: String = ""
) :UploadBaseInfo()

/*
 * Adds six Int fields to UploadBaseInfo, all zero by default, so no arguments are needed.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class RequestKeepTaskBean(
    val userTaskDataId: Int = 0,
    val taskId: Int = 0,
    val taskTypeId: Int = 0,
    val from: Int = 0,
    val ruleId: Int = 0,
    val packetType: Int = 0
) : UploadBaseInfo()

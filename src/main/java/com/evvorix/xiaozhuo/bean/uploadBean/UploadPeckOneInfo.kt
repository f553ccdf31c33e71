/*
 * Upload payload pairing a label id, defaulting to 1, with a task id.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadPeckOneInfo(
    val labelId:Int = 1,   //标签id
    val taskId:Int = 0   //任务id
)  : UploadBaseInfo()

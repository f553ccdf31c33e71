/*
 * Upload request that pairs a main task and a second task, each with its own id and information
 * string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqCombinedReceiveBean(
    val mainUserTaskDataId: Int = 0,
    val secondUserTaskDataId: Int = 0,
    val mainTaskInformation: String = "",
    val secondTaskInformation: String = ""
) : UploadBaseInfo()

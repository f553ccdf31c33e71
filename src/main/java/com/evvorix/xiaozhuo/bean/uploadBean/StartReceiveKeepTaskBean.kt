/*
 * Upload payload of three task ids, each mutable and defaulting to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class StartReceiveKeepTaskBean(
    var userTaskDataId: Int = 0,
    var taskId: Int = 0,
    var taskTypeId: Int = 0
) : UploadBaseInfo()

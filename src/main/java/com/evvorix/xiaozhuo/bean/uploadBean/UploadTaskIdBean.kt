/*
 * Data class carrying only a task id, which defaults to zero when not given.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadTaskIdBean(val taskId: Int = 0) :
    UploadBaseInfo()

/*
 * Data class holding a packet label, a surprise id and a task id, each defaulting to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadSurpriseBean(val packetLabel: Int = 0,
                              val surpriseId: Int = 0, val taskId: Int = 0) :
    UploadBaseInfo()

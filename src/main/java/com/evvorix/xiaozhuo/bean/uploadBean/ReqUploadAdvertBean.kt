/*
 * Adds a single taskId, default zero; the trailing comma is legal Kotlin.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqUploadAdvertBean(
    val taskId: Int = 0,
) : UploadBaseInfo()

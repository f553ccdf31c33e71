/*
 * Upload request carrying a single ad position, which defaults to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqAdPosition(
    val position: Int = 0
) : UploadBaseInfo()

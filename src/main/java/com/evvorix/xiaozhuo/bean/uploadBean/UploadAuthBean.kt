/*
 * Upload payload of a code string and position; the defaults allow no-argument construction.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadAuthBean (
    val code : String = "",
    val position : Int = 0
) : UploadBaseInfo()

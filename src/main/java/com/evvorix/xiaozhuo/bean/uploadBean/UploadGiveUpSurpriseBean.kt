/*
 * Upload payload of surpriseId and failMessage; both are optional and have defaults.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadGiveUpSurpriseBean(
    val surpriseId : Int = 0,
    val failMessage : String = ""
) : UploadBaseInfo()

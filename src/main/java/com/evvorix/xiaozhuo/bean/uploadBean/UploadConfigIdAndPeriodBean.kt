/*
 * Upload payload with a required configId and period string; neither has a default.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadConfigIdAndPeriodBean(
    val configId : Int,
    val period : String
) : UploadBaseInfo() {

}

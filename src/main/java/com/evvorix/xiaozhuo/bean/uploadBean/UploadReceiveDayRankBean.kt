/*
 * Upload payload carrying a rank rule id together with a date string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadReceiveDayRankBean(
    val ruleId:Int = 0,   //rankBalanceId
    val date:String = ""
)  : UploadBaseInfo()

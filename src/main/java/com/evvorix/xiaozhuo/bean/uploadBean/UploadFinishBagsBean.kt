/*
 * Upload payload of three Int fields and a Long timePeriod, all zero by default.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadFinishBagsBean(
    val type: Int = 0,
    val isFirstClock: Int = 0,
    val timePeriod: Long = 0L,
    val isClickInVoice: Int = 0
) : UploadBaseInfo()

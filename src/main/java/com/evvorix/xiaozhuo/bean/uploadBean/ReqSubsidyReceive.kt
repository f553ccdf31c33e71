/*
 * Adds a packetType integer to UploadBaseInfo, falling back to zero when omitted.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqSubsidyReceive(
    val packetType: Int = 0
) : UploadBaseInfo()

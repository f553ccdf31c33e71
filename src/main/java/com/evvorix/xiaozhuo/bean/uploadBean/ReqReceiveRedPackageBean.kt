/*
 * Extends UploadBaseInfo with packetType and sendWay, defaulting to zero and empty.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqReceiveRedPackageBean(
    val packetType: Int = 0,
    val sendWay: String = ""
) : UploadBaseInfo()

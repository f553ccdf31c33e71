/*
 * Extends UploadBaseInfo with a single verifyCode string, empty unless supplied.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqReceiveLeakRewardData(
    val verifyCode: String = ""
) : UploadBaseInfo()

/*
 * Extends UploadBaseInfo with packageName, which has no default and must be passed.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqReceiveRushTaskBean(
    val packageName: String
) : UploadBaseInfo()

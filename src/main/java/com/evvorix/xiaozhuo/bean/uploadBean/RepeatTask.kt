/*
 * Upload request carrying one appId on top of the UploadBaseInfo fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class RepeatTask(
    /**
     *afterSaleAppId
     */
    val appId: Int = 0
) : UploadBaseInfo()

/*
 * Same fields as RequestKeepTaskOpenSuccessBean, but declared var so callers can reassign them.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UpReceiveKeepTaskBean(
    var keepDataId: Int = 0,
    var type: Int = 0,
) : UploadBaseInfo()

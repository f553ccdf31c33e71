/*
 * An upload payload that adds one integer itemId, defaulting to 0, to UploadBaseInfo.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo

data class UploadRechargeExplainBean(
    val itemId: Int = 0
): UploadBaseInfo()

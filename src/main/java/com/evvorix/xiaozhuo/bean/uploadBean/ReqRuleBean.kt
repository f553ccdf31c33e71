/*
 * Adds one ruleId integer to UploadBaseInfo, zero when the caller omits it.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqRuleBean(
    val ruleId: Int = 0
) : UploadBaseInfo()

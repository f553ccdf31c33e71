/*
 * Carries a code, a message and Data holding one period-time description string.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class WeekRankApplyDialogResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(val periodTimeDesc: String = "")
}

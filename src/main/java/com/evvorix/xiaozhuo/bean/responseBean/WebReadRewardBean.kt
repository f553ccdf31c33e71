/*
 * Wraps a code and message with Data holding only sendMoney, defaulted to empty.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class WebReadRewardBean(
    val data: Data = Data(),
    val message: String = "",
    val code: Int = 0
) {
    data class Data(val sendMoney: String = "")
}

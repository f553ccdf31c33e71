/*
 * Reward response with a code, a message and the money amount as text.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class RespRewardBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data(),
) {
    data class Data(
        val money: String = "0.0",
    )
}

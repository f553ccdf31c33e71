/*
 * Holds a response code, a message and a Data block of display text; defaults let any field be
 * omitted.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class ReceiveWebReadBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(
        val title: String = "",
        val rewardMoney: String = "",
        val description: String = "",
        val buttonMsg: String = ""
    )
}

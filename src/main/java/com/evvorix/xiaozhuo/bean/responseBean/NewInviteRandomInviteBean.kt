/*
 * Response carrying a reward amount string, plus a numeric code and a message, all defaulting to
 * zero or empty.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class NewInviteRandomInviteBean(
    val data: Data = Data(),
    val code: Int = 0,
    val message: String = ""
) {
    data class Data(
        val rewardMoney: String = ""
    )
}

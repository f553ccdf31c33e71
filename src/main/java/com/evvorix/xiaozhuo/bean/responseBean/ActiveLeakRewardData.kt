/*
 * Wraps a reward result as a status code plus an amount and message string, all defaulting to zero
 * or empty.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class ActiveLeakRewardData(
    val code: Int = 0,
    val data: DataBean = DataBean(),
) {
    data class DataBean(
        val rewardMoney: String = "",
        val rewardMsg: String = ""
    )
}

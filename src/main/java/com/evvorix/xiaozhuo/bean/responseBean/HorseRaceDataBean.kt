/*
 * Response holding a status code, a message and one data entry with a head image URL, a
 * description and a reward amount.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class HorseRaceDataBean(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean()
) {
    data class DataBean(
        val headImgUrl: String = "",
        val description: String = "",
        val rewardMoney: String = ""
    )
}

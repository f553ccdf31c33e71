/*
 * Response holding a status code, a message and an array of head image and description entries,
 * which is empty by default.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class HorseRaceLampBean(
    val code: Int = 0,
    val message: String = "",
    val data: Array<HorseRaceLamp> = arrayOf()
) {
    data class HorseRaceLamp(
        val headImgUrl: String = "",
        val description: String = ""
    )
}

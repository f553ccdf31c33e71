/*
 * Holds a code, message and data envelope with four card counts, all defaulting to zero, and is
 * not Parcelable.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class ReceiveCardRewardBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(
        val shakeCardNum: Int = 0,
        val changeCardNum: Int = 0,
        val totalShakeCardNum: Int = 0,
        val totalChangeCardNum: Int = 0
    )
}

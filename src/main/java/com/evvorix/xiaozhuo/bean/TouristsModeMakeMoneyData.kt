/*
 * Wraps status code, message and a list of income rank entries.
 */
package com.evvorix.xiaozhuo.bean

data class TouristsModeMakeMoneyData(
    val code: Int = 0,
    val message: String = "",
    val data: List<PeckMainInfo.InComeRankBean> = listOf()
)

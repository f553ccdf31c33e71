/*
 * Holds a response made of a status code, a message and a nested Data with read counts, money
 * amounts as strings, and step text.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class WebReadDetailBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * Every field has a default, so Data() builds an empty instance, and the outer class uses that
     * as its data default.
     */
    data class Data(
        val totalRewardMoney: String = "",
        val canReadNum: Int = 0,
        val hasReadNum: Int = 0,
        val todayCanRewardMoney: String = "",
        val todayHasRewardMoney: String = "",
        val kfUrl: String = "",
        val companyId: String = "",
        val description: String = "",
        val descriptionHighLight: String = "",
        val stepIntroduce: List<String> = arrayListOf(),
        val rewardType: Int = 0,
    )
}

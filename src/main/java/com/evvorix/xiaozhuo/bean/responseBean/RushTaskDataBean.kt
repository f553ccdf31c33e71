/*
 * Models a task-list response: a code and message around Data, which holds reward figures, reward
 * texts and a list of App entries. Every field has a default, so an instance can be built with any
 * subset of values or none.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class RushTaskDataBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val appList: List<App> = listOf(),
        val appListDesc: String = "",
        val extendCanReward: Float = 0F,
        val extendNeedTillReward: Float = 0F,
        val extendRewardDesc: String = "",
        val extendRewardTitle: String = "",
        val hasRewardMoney: Float = 0F,
        val perTaskPrice: String = "",
        val extendRewardStatus: Boolean = false,
        ) {
        data class App(
            val downloadUrl: String = "",
            val iconUrl: String = "",
            val itemName: String = "",
            val packageName: String = "",
            val packageSize: Long = 0,
            val rewardMoney: String = "",
            var status: Int = 0,
            val cpdPlatform: Int = 0,
            val needOpenTime: Long = 0,
            val openTime: Long = 0
        )
    }
}

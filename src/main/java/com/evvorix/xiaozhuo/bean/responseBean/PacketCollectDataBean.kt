/*
 * Models a response with a status code, a message and a data block of activities, rule text and a
 * reward amount kept as a string; every field has a default, so each class builds with no
 * arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/** 红包聚集数据实体类 */
data class PacketCollectDataBean(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val activityList: List<Activity> = listOf(),
        val activityRule: String = "",
        val rewardPacketMoney: String = ""
    ) {
        data class Activity(
            val activityType: Int = 0,
            val buttonMsg: String = "",
            val description: String = "",
            val iconUrl: String = "",
            val jumpUrl: String = "",
            val subTitle: String = "",
            val title: String = ""
        )
    }
}

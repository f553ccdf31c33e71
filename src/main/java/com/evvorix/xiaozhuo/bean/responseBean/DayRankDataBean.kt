/*
 * Models a day-ranking response as nested data classes whose fields all have defaults, so an empty
 * instance can be built.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * The data default refers to the nested Data declared below, not to the parcelable Data in this
 * package.
 */
data class DayRankDataBean(
    val `data`: Data = Data(),
    val code: Int = 0,
    val `message`: String = ""
) {
    data class Data(
        val count: Int = 0,
        val waitRewardCount: Int = 0,
        val list: List<TaskData> = ArrayList()
    ) {

        data class TaskData(
            val itemId: String = "",
            val taskDataId: Int = 0,
            val taskId: Int = 0,
            val itemName: String = "",
            val iconUrl: String = "",
            val startDate: String = "",
            val endDate: String = "",
            val stage: Int = 0,
            val rewardMoney: Float = 0.0f,
            val dateDesc: String = ""
        )
    }
}

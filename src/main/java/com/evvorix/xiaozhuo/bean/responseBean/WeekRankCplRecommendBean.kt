/*
 * Response envelope with a code, a message and a list of recommended tasks. Every field has a
 * default, so the bean can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class WeekRankCplRecommendBean(
    val data: Data = Data(),
    val code: Int = 0,
    val message: String = ""
) {
    data class Data(
        val taskList: List<TaskListBean> = listOf()
    ) {
        /**
         * Each recommended task keeps its price as two strings. It also carries a taskDataId
         * separate from taskId.
         */
        data class TaskListBean(
            val itemId: String = "",
            val taskId: Int = 0,
            val itemName: String = "",
            val iconUrl: String = "",
            val price: String = "",
            val priceText: String = "",
            val taskDataId: Int = 0
        )
    }
}

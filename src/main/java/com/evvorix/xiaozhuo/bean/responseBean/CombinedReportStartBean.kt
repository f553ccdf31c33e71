/*
 * Response wrapper holding a message, a status code and a payload of two integer ids and a Long
 * time value.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * 联合上报（开始）
 */

data class CombinedReportStartBean(
    val message: String = "",
    val code: Int = 0,
    val data: DataBean = DataBean(),
) {
    /**
     * userStartTime is a Long, while the two ids are Int; all three default to zero.
     */
    data class DataBean(
        val mainUserTaskDataId:Int = 0,
        val secondUserTaskDataId:Int = 0,
        val userStartTime:Long = 0L
    )
}

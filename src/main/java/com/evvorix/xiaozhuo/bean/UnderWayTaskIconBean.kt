/*
 * Models a response with a status code, a message and one nested DataBean of task display and id
 * fields; every property has a default, so an instance can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean

data class UnderWayTaskIconBean(
    val code: Int = 0,
    val data: DataBean = DataBean(),
    val message: String = ""
) {

    data class DataBean(
        val iconUrl: String = "",
        val description: String = "",
        val descriptionHighLight: String = "",
        val descriptionHighLightOther: String = "",
        val buttonDesc: String = "",
        val alertMsg: String = "",
        val taskId: Int = 0,
        val taskDataId: Int = 0,
        val allTaskId: IntArray = intArrayOf(),
        var packetType: Int = 0,

        // 双任务用的
        val mainIconUrl: String = "",
        val secondIconUrl: String = "",
        val mainAppName: String = "",
        val secondAppName: String = "",
        val mainTaskId: Int = 0,
        val secondTaskId: Int = 0,
        val mainTaskDataId: Int = 0,
        val secondTaskDataId: Int = 0,
        val price: String = "",
        val buttonMsg: String = "",

        val expireTime: Long = 0,
        val serverTime: Long = 0,
        val taskPacketMsg: String = "",

        var taskTypeId: Int = 0,
        var rewardType: Int = 0
    )
}

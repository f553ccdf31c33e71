/*
 * Models a response with a code, a message and a Data payload describing a red packet reward, its
 * required finish count and a list of task names and icons. Every field has a default.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class TaskRedPacketBean(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val rewardMoney: String = "",
        val rewardMsg: String = "",
        val taskList: List<TaskListBean> = arrayListOf(),
        val description: String= "",
        val isCanReward: Boolean= false,
        val taskNeedFinishNum: Int= 0,
        val packetType: Int= 0,
    ) {
        data class TaskListBean(
            val itemName: String = "",
            val iconUrl: String = ""
        )
    }
}

/*
 * Response to claiming all ranking rewards at once; data holds the success count.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * 一键领取榜单奖励 返回的数据
 */
data class ReceiveAllRankRewardResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(
        val successCount: Int = 0,
    )
}

/*
 * Holds a discover response: a code and message wrapping one data record that carries a mutable
 * list of activity blocks.
 */
package com.evvorix.xiaozhuo.bean

/**
 * Every property has a default, so a no-argument instance has code 0, an empty message and an
 * empty data record.
 */
data class DiscoverTotalInfo(
        val code: Int = 0,
        val message: String = "",
        val data: DiscoverDataBean = DiscoverDataBean()
) {
    /**
     * 返回的信息详情
     */
    data class DiscoverDataBean(
            val rewardMoney: String = "",
            val peckCount: String = "",
            val taskDataId: Int = 0,
            val taskId: Int = 0,
            val clickTask: String = "",
            val isNewUserRedPacket: Int = 0,
            val newUserRedPacketType: Int = 0,
            val blockActivity: MutableList<BlockActivityBean> = ArrayList(),
            val isShowAd: Int = 0,
            val adCode: String = ""
    )

    /**
     * All fields default to 0 or empty strings.
     */
    data class BlockActivityBean(
            val type: Int = 0,
            val title: String = "",
            val description: String = "",
            val iconUrl: String = "",
            val buttonText: String = "",
            val jumpUrl: String = ""
    )
}

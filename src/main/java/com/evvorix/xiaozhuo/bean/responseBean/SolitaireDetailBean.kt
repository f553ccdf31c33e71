/*
 * Models a response as a code, a message and a nested data payload, built from data classes where
 * every property has a default. Each level, including the ad record, can therefore be built with
 * no arguments, leaving zeros, empty strings, false and empty lists.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * The data property defaults to Data(), so an instance built without arguments still has a
 * non-null payload.
 */
data class SolitaireDetailBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val activityRule: String = "",
        val alipayActivityRules: List<AlipayActivityRule> = listOf(),
        val countdown: Long = 0L,
        val hour: String = "",
        val isNext: Int = 0,
        val lastRewardList: List<LastReward> = listOf(),
        val money: String = "",
        val isBindAlipay: Boolean = false,
        val adInfo: AdInfo = AdInfo(),
        val userReceiveList: List<UserReceiveList> = listOf(),
        val receiveTimeLimit: Long = 0L
    ) {
        /**
         * These flags are Int, unlike isBindAlipay in Data, which is a Boolean.
         */
        data class AdInfo(
            val itemId: Int = 0,
            val taskId: Int = 0,
            val advertCode: String = "",
            val advertPlatform: Int = 0,
            val position: Int = 0,
            val advertType: Int = 0,
            val isAsyncCheck: Int = 0,
            val baseType: Int = 0,
            val isNeedClick: Int = 0,
            val needClickMsg: String = "",
            val isShowFloatView: Int = 0,
            val showFloatView: String = "",
            val showFloatViewHighlight: String = ""
        )

        data class AlipayActivityRule(
            val activityStartHour: String = "",
            val endTime: String = "",
            val limitEndNumber: String = "",
            val limitStartNumber: String = "",
            val rewardCount: Int = 0,
            val rewardMoney: String = "",
            val rewardNumber: List<Int> = listOf(),
            val startTime: String = ""
        )

        data class LastReward(
            val hasRewardUser: Int = 0,
            val headImgUrl: String = "",
            val rewardMoney: String = "",
            val rewardNumber: Int = 0,
            val userId: Int = 0,
            val nickName: String = ""
        )

        /**
         * type is the only var in the file, so it can be changed on an existing instance while
         * every other property stays fixed.
         */
        data class UserReceiveList(
            val userId: Int = 0,
            val headImgUrl: String = "",
            val slogan: String = "",
            var type: Int = 0
        )
    }
}

/*
 * Nested data classes model one response: a status code and message wrapping a payload of
 * withdrawal options, linked payout accounts, identity details, withdrawal history and ad
 * settings. Every property has a default value, so each class can be built with no arguments, and
 * an absent value reads as zero, false, an empty string or an empty list.
 */
package com.evvorix.xiaozhuo.bean

data class WithDrawaStepTwoActivity3Bean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    /**
     * The options and encashOptions lists share the Option type. The adCode here is a Long, while
     * Option and AlipayPacketBean hold adCode as a String.
     */
    data class Data(
        val isFirstSign: Int = 0,
        val encash: Encash = Encash(),
        val identity: Identity = Identity(),
        val leftTip: String = "",
        val leftTitle: String = "",
        val options: List<Option> = listOf(),
        val encashOptions: List<Option> = listOf(),
        val redEnvelope: String = "",
        val remainingTime: Int = 0,
        val role: Int = 0,
        val rightTip: String = "",
        val rightTitle: String = "",
        val title: String = "",
        val userWallet: String = "",
        val withdrawalTotalMoney: String = "",
        val withdrawalList: List<WithdrawalHistoryInfo.DataBean> = listOf(),
        val alipayDownloadUrl: String = "",
        val alipayDownloadText: String = "",
        val isShowAd: Int = 0,
        val adCode: Long = 0L,

        val randomAlipayPacket: AlipayPacketBean = AlipayPacketBean(),
        val treasureTask: TreasureTask = TreasureTask(),
        val alipayDesc: String = ""

    ) {
        /**
         * Only leftTime is a Long among these numeric fields, and every field has a zero or empty
         * default.
         */
        data class TreasureTask(
            val taskId: Int = 0,
            //icon文案
            val putPrice: String = "",
            //任务item文案
            val itemName: String = "",
            //剩余次数
            val leftLimit: Int = 0,
            //icon
            val iconUrl: String = "",
            //剩余时间
            val leftTime: Long = 0L,
        )
        /**
         * The ali and wx entries hold account records of the same shape, each with an account
         * string and an avatar URL.
         */
        data class Encash(
            val ali: Ali = Ali(),
            val wx: Wx = Wx()
        ) {
            data class Ali(
                val account: String = "",
                val headimgUrl: String = ""
            )

            data class Wx(
                val account: String = "",
                val headimgUrl: String = ""
            )
        }

        data class Identity(
            val identityNumber: String = "",
            val isReal: Int = 0,
            val mobile: String = "",
            val realName: String = "",
            val nickName: String = "",
            val headimgUrl: String = ""
        )

        /**
         * viewedTimes is the only var here, so it can be changed in place; as it is a constructor
         * property, changing it also changes equals and hashCode results.
         */
        data class Option(
            val id: Int = 0,
            val label: String = "",
            val money: String = "",
            val subTitle: String = "",
            val type: Int = 0,
            val status: Int = 0,
            //当前次数
            var viewedTimes: Int = 0,
            //目标提现次数
            val targetTimes: Int = 0,
            val unit: String = "",
            val toast: String = "",
            val jumpType: Int = 0,
            val lowUnit: String = "",

            val isOpenThirdPay: Boolean = false,
            val agreementName: String = "",
            val agreementUrl: String = "",
            val iconUrl: String = "",
            val adCode: String = "",
            val adPlatform: Int = 0,
        )

        /**
         * The adCode, adPlatform and iconUrl fields repeat the same three fields and types found
         * in Option.
         */
        data class AlipayPacketBean(
            val adCode: String = "",
            val adPlatform: Int = 0,
            val iconUrl: String = "",
        )
    }
}

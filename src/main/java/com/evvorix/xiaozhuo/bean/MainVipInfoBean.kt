/*
 * Holds a VIP-page response as nested immutable data classes: an outer code and message wrap Data,
 * which groups the user's VIP status, a reward list, share data and upgrade packets. Every
 * property has a default, so each class can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean

data class MainVipInfoBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    /**
     * The share data reuses the nested ShareDatas type from PeckMainInfo instead of declaring its
     * own.
     */
    data class Data(
        val userVip: UserVip = UserVip(),
        val vipRewardList: List<VipReward> = listOf(),
        val shareData: PeckMainInfo.ShareDatas = PeckMainInfo.ShareDatas(),
        val vipUpPacketData: VipUpPacketData = VipUpPacketData()
    ) {
        data class UserVip(
            val avatar: String = "",
            val canExchangeMinimumEnvelope: Int = 0,
            val expireTime: Long = 0L,
            val leftEnvelope: Int = 0,
            val level: Int = 0,
            val levelDefaultExpireDesc: String = "",
            val serverTime: Long = 0L,
            val vipAvatarIcon: String = "",
            val vipLevelBg: String = "",
            val vipLine: String = "",
            val desc: String = "",
            val vipName: String = ""
        )

        /**
         * isLocked and isUp are flags typed as Int, not Boolean.
         */
        data class VipReward(
            val balance: Double = 0.0,
            val btnDesc: String = "",
            val btnToast: String = "",
            val envelope: Int = 0,
            val icon: String = "",
            val isLocked: Int = 0,
            val isUp: Int = 0,
            val level: Int = 0,
            val redPacket: Int = 0,
            val step: List<Int> = listOf(),
            val stepDesc: String = "",
            val taskType: Int = 0,
            val title: String = ""
        )

        data class VipUpPacketData(
            val packetList: List<Packet> = listOf(),
            val quickReward: String = ""
        ) {
            /**
             * money is a String here, while VipReward.balance is a Double, so packet amounts need
             * parsing before any arithmetic.
             */
            data class Packet(
                val level: Int = 0,
                val title: String = "",
                val money: String = "",
                val appType: Int = 0,
                val status: Int = 0
            )
        }
    }
}

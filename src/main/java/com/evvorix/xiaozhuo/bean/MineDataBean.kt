/*
 * Models a server reply carrying a status code, a message and one user-profile payload, nested as
 * MineDataBean, then MineDetailDataBean, then four item types. Every constructor parameter has a
 * default, so each class can be built with no arguments and a complete tree of empty values exists
 * from the start. Being data classes, each level gets value equality and copy; the list fields are
 * mutable collections, so their contents can change even though the references are read-only.
 */
package com.evvorix.xiaozhuo.bean

/**
 * data is typed non-null and defaults to an empty MineDetailDataBean, so code reading data never
 * needs a null check.
 */
data class MineDataBean(
    val code: Int = 0,
    val message: String = "",
    val data: MineDetailDataBean = MineDetailDataBean()
) {

    /**
     * Money amounts such as balance, income, encash and signMoney are Strings, not numbers, while
     * flags like isVip and isBindCardId are Ints read as 0 or 1, so the all-defaults object means
     * not a VIP and no card bound.
     */
    data class MineDetailDataBean(
        val userId: Int = 0,
        val nickName: String = "",
        val headimgUrl: String = "",
        val realName: String = "",
        val identityNumber: String = "",
        val joinDayCount: String = "",// 加入天数
        val balance: String = "",
        val income: String = "",
        val encash: String = "",
        val redPackMoney: String = "",// 红包余额
        val isOneEncash: Int = 0,
        val gold: Int = 0,// 金币
        val mobile: String = "",
        val isVip: Int = 0,// 0 不是会员; 1 是会员
        val extendVipSumMoney: String = "",
        val quckilyReciveOne: Int = 0,
        val isOver: Int = 0,
        val isBindCardId: Int = 0,// 0 未绑卡; 1 已绑卡
        val role: Int = 0,
        val isOpenSdk: Int = 0,
        val redEnvelopesCount: Int = 0,// 红包
        val userWalletList: MutableList<String> = arrayListOf(),
        val userRecommendList: MutableList<UserRecommendListBean> = mutableListOf(),
        val addRewardMoneyCount: Int = 0,
        val userSignCount: String = "",
        val surplusLuckyBag: String = "",
        val targetSignMoney: String = "",
        val signMoney: String = "",
        val signTotalMoney: String = "",
        val signDayDesc: String = "",
        val sort: String = "",
        val masterinviteUrl: String = "",
        val blockActivity: MutableList<BlockActivityBean> = arrayListOf(),
        val isShowAd: Int = 0,// 获取是否显示广告
        val adCode: String = "",
        val bottomAdType: Int = 0,
        val bottomAdCode: String = "",
        val bottomAdPlatform: Int = 0,
        val cpdBanner: String = "",
        val lotteryMoney: String = "",
        val lotteryTitle: String = "",
        val cpdMoney: String = "",
        val cpdOther: String = "",
        val inviteTitle: String = "",
        val numHighLight: String = "",
        val treasureTask: TreasureTask = TreasureTask(),
        val activityCenter: MutableList<ActivityCenter> = mutableListOf(),
    ) {

        data class UserRecommendListBean(
            val iconUrl: String = "",
            val title: String = "",
            val linkUrl: String = "",
            val isNeedCookie: Int = 0
        )

        data class BlockActivityBean(
            val type: Int = 0,
            val title: String = "",
            val description: String = "",
            val iconUrl: String = "",
            val buttonText: String = "",
            val jumpUrl: String = ""
        )
        // leftTime is a Long defaulting to 0, the same type and default as leftTime in
        // ActivityCenter.
        data class TreasureTask(
            val taskId: Int = 0,
            val putPrice: String = "",
            val itemName: String = "",
            val leftLimit: Int = 0,
            val iconUrl: String = "",
            val leftTime: Long = 0,
        )
        data class ActivityCenter(
            val blockImgUrl: String = "",
            val description: String = "",
            val activityType: Int = 0,
            val leftTime: Long = 0,
            val taskId: Int = 0,
        )
    }
}

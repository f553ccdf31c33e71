/*
 * Models the response for a weekly ranking activity: an outer wrapper with code and message around
 * a Data payload that holds the menu, reward settings, ranking list, the user's own rank,
 * introduction texts and accelerator entries. Every property has a default, so any of these types
 * can be built with no arguments, with lists empty, strings blank and numbers zero.
 * ActivityIntroduce is the one type that implements Parcelable, and it writes and reads its
 * strings by hand in a fixed order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * 活动数据
 */
data class WeekRankDataBean(
    val data: Data = Data(),
    val code: Int = 0,
    val message: String = ""
) {
    /**
     * This is the payload of the response. cplData here, and itemInfo in RankListBean, are typed
     * as MutableList, so code holding the object can change those lists in place.
     * RankListBean.isOpen is the only var. Because it is a constructor property of a data class,
     * toggling it changes equals and hashCode for that item.
     */
    data class Data(
        val isSignUp: Boolean = false, // 是否报名
        val periodTimeDesc: String = "", // 活动期限
        val menu: List<MenuBean> = listOf(), // Menu列表
        val rewardConfig: List<RewardConfig> = listOf(),
        val menuId: Int = 0, // Menu选中标志
        val webUrl: String = "", // 网页地址
        val rewardDetail: RewardDetailBean = RewardDetailBean(), // 奖励信息
        val rankList: List<RankListBean> = listOf(), // 排行榜
        val myRank: MyRankBean = MyRankBean(), // 自己的排行
        val activityIntroduce: ActivityIntroduce = ActivityIntroduce(), // 活动介绍
        val startLeftTime: Long = 0, // 活动倒计时
        val cplData: MutableList<CplData> = mutableListOf(), // 加速器
        val cplIntroduce: String = "", // 介绍
    ) {
        /**
         * 加速器配置
         */
        data class CplData(
            val type: Int = 0, // 类型
            val money: String = "",
            val description: String = "",
            val isReceive: Boolean = false,
            val isCanReceive: Boolean = false,
            val remainingQuantityDescription: String = "", // 剩余数量描述
            val remainingQuantity: Int = 0
        )


        /**
         * Implementing Parcelable lets the introduction texts be put into a Parcel on their own,
         * without the rest of the payload.
         */
        data class ActivityIntroduce(
            val activityTime: String = "", // 活动时间
            val activityRange: String = "", // 活动范围
            val joinCondition: String = "", // 参与条件
            val newUserRankIntroduce: String = "", // 新人榜
            val totalRankIntroduce: String = "", // 总排行榜
            val continueRankIntroduce: String = "", // 连续上榜礼
            val rewardWay: String = "" // 奖励发放
        ): Parcelable {
            /**
             * Returning zero declares that the parcel carries no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The seven strings are written in constructor order, and createFromParcel reads them
             * back by position. Adding, removing or reordering a field therefore means changing
             * both methods together; otherwise values land in the wrong properties.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(activityTime)
                dest.writeString(activityRange)
                dest.writeString(joinCondition)
                dest.writeString(newUserRankIntroduce)
                dest.writeString(totalRankIntroduce)
                dest.writeString(continueRankIntroduce)
                dest.writeString(rewardWay)
            }

            /**
             * Android looks up the Parcelable factory through a static member named CREATOR, which
             * is why the companion carries that name.
             */
            companion object CREATOR : Parcelable.Creator<ActivityIntroduce> {
                /**
                 * Each readString call takes the next string in write order. The !! throws if a
                 * null is read, but writeToParcel here never writes one, because every property is
                 * a non-null String.
                 */
                override fun createFromParcel(parcel: Parcel): ActivityIntroduce {
                    return ActivityIntroduce(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                /**
                 * This returns an array of the requested length filled with nulls, as the Creator
                 * contract expects; a size of zero gives an empty array.
                 */
                override fun newArray(size: Int): Array<ActivityIntroduce?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * 自己的排行数据
         */
        data class MyRankBean(
            val reciveMoney: String = "", // 累计赚了
            val mySort: Int = 0,
            val nickName: String = "",
            val headimgUrl: String = "", // 头像
            val difference: String = "", // 差几名能上榜
            val rewardMoney: String = "", // 奖励钱数
            val historySort: Int = 0, // 历史排行
            val nowSort: Int = 0, // 当前排行
        )

        /**
         * configId is an Int, the same name and type as configId on RewardConfig and RankListBean.
         */
        data class MenuBean(
            val configId: Int = 0, // 排行榜配置ID
            val title: String = "" // Menu标题
        )

        /**
         * 排行榜单数据
         */
        data class RankListBean(
            val userId: String = "", // 用户id
            val reciveMoney: String = "", // 收集的钱数
            val mySort: String = "", // 我的排序
            val rewardMoney: String = "", // 奖励钱数
            val itemInfo: MutableList<ItemInfoBean> = mutableListOf(), // item信息
            val nickName: String = "", // 昵称
            val headimgUrl: String = "", // 头像
            val configId: Int = 0, // 榜单ID
            val historySort: Int = 0, // 历史排序
            val nowSort: Int = 0, // 当前排序
            var isOpen: Boolean = false
        ) {
            /**
             * isNewUserRedPacket and newUserRedPacketType are plain Ints, so any flag or type
             * meaning comes only from the values sent, not from these types.
             */
            data class ItemInfoBean(
                val taskId: String = "",
                val reciveMoney: String = "",
                val itemName: String = "",
                val platfrom: Int = 0, // 任务平台
                val iconUrl: String = "", // 任务图标
                val isNewUserRedPacket: Int = 0,
                val newUserRedPacketType: Int = 0 // 新手任务类型
            )
        }

        /**
         * 奖励
         */
        data class RewardDetailBean(
            val description: String = "", // 描述
            val rewardData: List<RewardDataBean> = listOf(), // 奖励
            val money: String = "", // 钱数
            val rewardDescription: String = "" // 奖励描述
        ) {
            /**
             * Like the other money fields in this response, money is kept as text rather than a
             * parsed number.
             */
            data class RewardDataBean(
                val money: String = "", // 钱数
                val title: String = "" // 标题
            )
        }

        /**
         * 排行榜配置
         */
        data class RewardConfig(
            val configId: Int = 0, // id
            val title: String = "", // 标题
            val subTitle: String = "", // 副标题
            val rewardList: List<RewardList> = listOf(),
            val money: String = "", // 奖励钱数
            val description: String = "" // 描述
        ) {
            /**
             * Each entry pairs a money text with a description under one RewardConfig.
             */
            data class RewardList(
                val money: String = "", // 钱数
                val description: String = "", // 描述
            )
        }
    }
}

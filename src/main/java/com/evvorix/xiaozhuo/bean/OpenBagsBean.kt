/*
 * Holds the reply of the lucky bag calls. Data gives the bag id, texts, money strings and popType,
 * plus one nested object per popup kind: ClockPop, CommonPop, CommonOtherPop, ViewVideoPop and the
 * nullable shortVideoPop. Every nested object except shortVideoPop starts empty, so a reader picks
 * the popup by popType and reads that object without a null check. ClockPop in turn holds the task
 * packet, real-time card and new-user guide panels.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 拆福袋 / 福袋信息 / 行为上报 的返回
 * popType: 2 打卡卡片 16 短视频 50 下一个福袋引导 52 引导会员
 */
data class OpenBagsBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * Every parameter has a default, so Data() is a complete empty reply and Kotlin also generates
     * a no-argument constructor.
     */
    @Parcelize
    data class Data(
        val bagId: Int = 0,
        val title: String = "",
        val subTitle: String = "",
        val desc: String = "",
        val descExtra: String = "",
        val totalMoney: String = "",
        val maxSignMoney: String = "",
        val btnDesc: String = "",
        val popType: Int = 0,
        val nextActionType: Int = 0,
        val clockPop: ClockPop = ClockPop(),
        val shortVideoPop: LittleVideoBean.PopLine? = null,
        val commonPop: CommonPop = CommonPop(),
        val commonOtherPop: CommonOtherPop = CommonOtherPop(),
        val viewVideoPop: ViewVideoPop = ViewVideoPop()
    ) : Parcelable {

        /**
         * hadTaskPacketData and hadRealTimeCardData are int flags beside the objects they
         * describe; those objects exist either way and hold empty texts when not filled.
         */
        @Parcelize
        data class ClockPop(
            val title: String = "",
            val subTitle: String = "",
            val timeLeft: String = "",
            val btnDesc: String = "",
            val isOpenClose: Int = 0,
            val notShow3s: Int = 0,
            val notShowGoPeck: Int = 0,
            val nextActionType: Int = 0,
            val hadTaskPacketData: Int = 0,
            val taskPacketData: TaskPacketData = TaskPacketData(),
            val hadRealTimeCardData: Int = 0,
            val realTimeCardData: RealTimeCardData = RealTimeCardData(),
            val showNewUserGuideData: ShowNewUserGuideData = ShowNewUserGuideData()
        ) : Parcelable

        @Parcelize
        data class CommonPop(
            val isOpenClose: Int = 0,
            val subTitle: String = "",
            val btnDesc: String = "",
            val bagMoney: String = "",
            val openLuckyBagTitle: String = "",
            val bottomBoxDesc: String = "",
            val notShow3s: Int = 0,
            val notShowGoPeck: Int = 0,
            val nextActionType: Int = 0
        ) : Parcelable

        /**
         * A two-button variant: each button carries its own text and int action type, unlike
         * CommonPop with its single btnDesc and nextActionType.
         */
        @Parcelize
        data class CommonOtherPop(
            val isOpenClose: Int = 0,
            val subTitle: String = "",
            val bagMoney: String = "",
            val openLuckyBagTitle: String = "",
            val bottomBoxDesc: String = "",
            val btnOneDesc: String = "",
            val btnOneActionType: Int = 0,
            val btnTwoDesc: String = "",
            val btnTwoSubDesc: String = "",
            val btnTwoActionType: Int = 0
        ) : Parcelable

        /**
         * countDownTime is the only field here with a nonzero default, so an empty ViewVideoPop
         * reports 5, not 0.
         */
        @Parcelize
        data class ViewVideoPop(
            val title: String = "",
            val subTitle: String = "",
            val extraDesc: String = "",
            val bottomDesc: String = "",
            val btnDesc: String = "",
            val isNeedClick: Int = 0,
            val countDownTime: Int = 5,
            val isOpenClose: Int = 0
        ) : Parcelable

        @Parcelize
        data class TaskPacketData(
            val title: String = "",
            val subTitle: String = "",
            val subTitleHighlight: String = "",
            val btnDesc: String = ""
        ) : Parcelable

        @Parcelize
        data class RealTimeCardData(
            val title: String = "",
            val subTitle: String = "",
            val subTitleHighlight: String = "",
            val btnDesc: String = ""
        ) : Parcelable

        /**
         * type is an int selector defaulting to 0; taskCount and money are text, so any arithmetic
         * on them needs parsing first.
         */
        @Parcelize
        data class ShowNewUserGuideData(
            val type: Int = 0,
            val title: String = "",
            val subTitle: String = "",
            val topTitle: String = "",
            val topTitleHighlight: String = "",
            val taskCount: String = "",
            val money: String = "",
            val buttonText: String = ""
        ) : Parcelable
    }
}

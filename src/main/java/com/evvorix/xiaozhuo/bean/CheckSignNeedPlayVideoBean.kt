/*
 * Holds the check made before signing in: whether the user must watch a video, do a task first or
 * bind an account, with the popup texts for each case. NeedBindDataBean, DoTaskPopData and
 * PackageListBean are also @Parcelize because Data holds them and is parcelled whole.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 签到前检测：是否需要看视频 / 绑定支付宝 / 先做任务
 */
data class CheckSignNeedPlayVideoBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * Every parameter has a default, so Data() and the generated no-argument constructor give zero
     * flags, empty texts and empty nested objects.
     */
    @Parcelize
    data class Data(
        val isNeedPlayVideo: Int = 0, // 1 需要看视频才能签到
        val isNeedDoTask: Int = 0, // 1 需要先做任务
        val doTaskPopData: DoTaskPopData = DoTaskPopData(),
        val title: String = "",
        val subTitle: String = "",
        val subTitleHighlight: String = "",
        val subDesc: String = "",
        val desc: String = "",
        val totalMoney: String = "",
        val btnDesc: String = "",
        val btnShowSecond: Int = 0,
        val viewVideoTimes: Int = 0,
        val successViewVideoTimes: Int = 0,
        val isRewardVip: Int = 0,
        val remindTitle: String = "",
        val remindDesc: String = "",
        val needBindData: NeedBindDataBean = NeedBindDataBean(),
        // 达人新手红包
        val packetTitle: String = "",
        val packetMoney: String = "",
        val packetType: Int = 0,
        val packetList: List<PackageListBean> = listOf()
    ) : Parcelable {
        /**
         * One row of packetList: a packet name, its money as text and an int status.
         */
        @Parcelize
        data class PackageListBean(
            val packetName: String = "",
            val packetMoney: String = "",
            val packetStatus: Int = 0
        ) : Parcelable
    }

    /** 签到前需要绑定的数据：1 支付宝 2 手机号 3 手机号+实名 */
    @Parcelize
    data class NeedBindDataBean(
        val isNeedBind: Int = 0,
        val needBindDataType: Int = 0,
        val rewardMoney: String = "",
        val btnDesc: String = ""
    ) : Parcelable

    /**
     * Texts of the do-a-task-first popup, which goes with isNeedDoTask being 1.
     */
    @Parcelize
    data class DoTaskPopData(
        val desc: String = "",
        val extraDesc: String = "",
        val btnDesc: String = ""
    ) : Parcelable
}

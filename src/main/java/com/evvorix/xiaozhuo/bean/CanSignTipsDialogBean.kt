/*
 * Holds the sign-in tips popup reply. Only the inner Data is Parcelable, so Data, not the whole
 * reply, is what can go into a Bundle.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 可签到 / 签到次数 提示弹窗
 */
data class CanSignTipsDialogBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor that gives
     * all-empty texts.
     */
    @Parcelize
    data class Data(
        val title: String = "",
        val subTitle: String = "",
        val subTitleExtra: String = "",
        val subDesc: String = "",
        val desc: String = "",
        val signTime: String = "",
        val signTips: String = "",
        val rewardMoney: String = "",
        val targetMoney: String = "",
        val nowMoney: String = "",
        val nowSignTimes: String = "",
        val openLuckyBagTitle: String = "",
        val btnText: String = ""
    ) : Parcelable
}

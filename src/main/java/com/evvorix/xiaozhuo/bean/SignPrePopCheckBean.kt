/*
 * Holds the reply to the sign-in pre-check: the caller branches on data.popType and fills the
 * dialog from the other text fields. Data and RulesBean are Parcelable, so the whole payload can
 * be handed to a dialog through a Bundle.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 签到前置弹窗检测
 * popType: 0 直接签到 1 可签到提示 2 不能签到(福袋不足) 3 今日已签 4 有未使用的红包卡
 */
data class SignPrePopCheckBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * The constructor defaults give every text an empty string, every Int 0, and rules an empty
     * list.
     */
    @Parcelize
    data class Data(
        val popType: Int = 0,
        val title: String = "",
        val subTitle: String = "",
        val subTitleHighlight: String = "",
        val extraSubTitle: String = "",
        val desc: String = "",
        val nowMoney: String = "",
        val targetMoney: String = "",
        val openLuckyBagTitle: String = "",
        val btnDesc: String = "",
        val btnOneDesc: String = "",
        val btnOneDescMoney: String = "",
        val btnTwoDesc: String = "",
        val btnTwoDescMoney: String = "",
        val btnTwoActionType: Int = 0,
        val isOpenClose: Int = 0,
        val notShowGoPeck: Int = 0,
        val rulesTitle: String = "",
        val rules: MutableList<RulesBean> = mutableListOf()
    ) : Parcelable

    @Parcelize
    data class RulesBean(
        val desc: String = "",
        val descHighlight: String = ""
    ) : Parcelable
}
